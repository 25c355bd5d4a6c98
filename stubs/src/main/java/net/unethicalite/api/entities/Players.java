// Stand-in for the game client's players: the local player of the stand-in world.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;

public class Players {
    private static final Player local = new Player(new WorldPoint(0, 0, 0));

    public static Player getLocal() {
        return local;
    }
}
