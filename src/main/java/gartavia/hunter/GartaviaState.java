package gartavia.hunter;

// The steps of the hunt, as GartaviaHelper.getState() tells them
public enum GartaviaState {
	/**
	 * Reported while no trail varbit is set, as the tests show.
	 */
	STARTING,
	PATHING,
	HARVESTING,
	INSPECTING,
	FINISHING
}
