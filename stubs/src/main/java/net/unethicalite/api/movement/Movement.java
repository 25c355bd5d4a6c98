// Stand-in for the game client's movement: a walk puts the local player on the tile at once.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

public class Movement {
    public static int runEnergy = 100;
    public static boolean staminaBoosted;

    public static boolean shouldWalk() {
        return true;
    }

    public static void walk(WorldPoint tile) {
        System.out.println("stand-in: walk to " + tile);
        // Arrives at once; the game walks over ticks.
        Players.getLocal().setWorldLocation(tile);
    }

    public static void walkTo(WorldPoint tile) {
        walk(tile);
    }

    public static void walkTo(WorldPoint tile, boolean run) {
        walk(tile);
    }

    public static int getRunEnergy() {
        return runEnergy;
    }

    public static boolean isStaminaBoosted() {
        return staminaBoosted;
    }
}
