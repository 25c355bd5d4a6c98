// Stand-in for the game client's world tile.
package net.runelite.api.coords;

import net.runelite.api.Player;

public record WorldPoint(int x, int y, int plane) {
    // The larger of the x and y gaps; tiles on other planes are out of reach
    public int distanceTo(WorldPoint other) {
        if (plane != other.plane) {
            return Integer.MAX_VALUE;
        }
        return Math.max(Math.abs(x - other.x), Math.abs(y - other.y));
    }

    public int distanceTo(Player player) {
        return distanceTo(player.getWorldLocation());
    }
}
