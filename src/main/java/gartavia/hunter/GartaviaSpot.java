package gartavia.hunter;

import net.runelite.api.coords.WorldPoint;

// One trail a constant: its varbit and, for each of the two values that light it, the pair of object tiles (null: no tile)
public enum GartaviaSpot {
	TRAIL_31303(5737, null, null, point(3697, 3875), point(3699, 3875)),
	TRAIL_31306(5738, null, null, point(3672, 3890), point(3670, 3889)),
	TRAIL_31309(5739, null, null, point(3681, 3859), point(3681, 3860)),
	TRAIL_31312(5740, point(3699, 3875), point(3697, 3875), point(3710, 3877), point(3708, 3876)),
	TRAIL_31315(5741, point(3699, 3875), point(3697, 3875), point(3728, 3893), null),
	TRAIL_31318(5742, point(3670, 3889), point(3672, 3890), point(3728, 3893), null),
	TRAIL_31321(5743, point(3670, 3889), point(3672, 3890), point(3667, 3862), point(3668, 3865)),
	TRAIL_31324(5744, point(3681, 3860), point(3681, 3859), point(3680, 3836), point(3680, 3838)),
	TRAIL_31327(5745, point(3681, 3860), point(3681, 3859), point(3698, 3847), point(3694, 3847)),
	TRAIL_31330(5746, point(3708, 3876), point(3710, 3877), point(3713, 3850), point(3715, 3851)),
	TRAIL_31333(5768, point(3708, 3876), point(3710, 3877), point(3694, 3847), point(3698, 3847)),
	TRAIL_31336(5769, point(3728, 3893), null, null, null),
	TRAIL_31339(5770, point(3728, 3893), null, point(3710, 3877), point(3708, 3876)),
	TRAIL_31342(5771, point(3668, 3865), point(3667, 3862), point(3681, 3860), point(3681, 3859)),
	TRAIL_31345(5772, point(3668, 3865), point(3667, 3862), point(3680, 3836), point(3680, 3838)),
	TRAIL_31348(5773, point(3680, 3838), point(3680, 3836), point(3706, 3811), null),
	TRAIL_31351(5774, point(3680, 3838), point(3680, 3836), null, null),
	TRAIL_31354(5775, point(3694, 3847), point(3698, 3847), null, null),
	TRAIL_31357(5776, point(3715, 3851), point(3713, 3850), point(3713, 3840), null),
	TRAIL_31360(5777, point(3715, 3851), point(3713, 3850), null, null),
	TRAIL_31363(5747, point(3713, 3850), point(3715, 3851), null, null),
	TRAIL_31366(5748, null, null, null, null),
	TRAIL_31369(5749, point(3706, 3811), null, null, null),
	TRAIL_31372(5750, point(3713, 3840), null, null, null);
	
	private final int varbitId;
	
	private final WorldPoint[][] points;
	
	/**
	 * The state is held on the enum constant, so one value is shared by every user in the process
	 * and outlives a plugin's stop. It is -1 until setState is called.
	 */
	private int state = -1;
	
	GartaviaSpot(final int varbitId, final WorldPoint state1First, final WorldPoint state1Second, final WorldPoint state2First, final WorldPoint state2Second) {
		this.varbitId = varbitId;
		// Row 0 holds the pair for state 1, row 1 the pair for state 2; either tile may be null.
		this.points = new WorldPoint[][] { { state1First, state1Second }, { state2First, state2Second } };
	}
	
	private static WorldPoint point(final int x, final int y) {
		return new WorldPoint(x, y, 0);
	}
	
	public int getVarbitId() {
		return this.varbitId;
	}
	
	// 1 or 2 as read from the varbit, -1 while the trail is not lit
	public void setState(final int state) {
		this.state = state;
	}
	
	// The pair of tiles for the stored state
	public WorldPoint[] getPoints() {
		// Only states 1 and 2 are in range. State 2 reads points[1]; the initial -1, or a 0,
		// throws ArrayIndexOutOfBoundsException.
		return this.points[this.state - 1];
	}
	
	/**
	 * Returns the internal array itself, so writing into it changes this constant's table.
	 */
	public WorldPoint[] getSpawnPoints() {
		return this.getPoints();
	}
}
