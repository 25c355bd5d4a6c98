// Stand-in for the game client's NPC: a name, an animation and a tile, nothing more.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC {
    private final String name;
    private final int animation;
    private final WorldPoint worldLocation;

    public NPC(String name, int animation, WorldPoint worldLocation) {
        this.name = name;
        this.animation = animation;
        this.worldLocation = worldLocation;
    }

    public String getName() {
        return name;
    }

    public int getAnimation() {
        return animation;
    }

    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public void interact(String action) {
        System.out.println("stand-in: npc " + name + " -> " + action);
    }
}
