// Stand-in for the game client's player: the tile it stands on.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player {
    private WorldPoint worldLocation;

    public Player(WorldPoint worldLocation) {
        this.worldLocation = worldLocation;
    }

    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public void setWorldLocation(WorldPoint worldLocation) {
        this.worldLocation = worldLocation;
    }

    public int distanceTo(WorldPoint point) {
        return worldLocation.distanceTo(point);
    }
}
