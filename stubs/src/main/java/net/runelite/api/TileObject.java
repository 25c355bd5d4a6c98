// Stand-in for the game client's tile object: an id, a tile and its actions, nothing more.
package net.runelite.api;

import java.util.List;

import net.runelite.api.coords.WorldPoint;

public class TileObject {
    private final int id;
    private final WorldPoint worldLocation;
    private final List<String> actions;

    public TileObject(int id, WorldPoint worldLocation, String... actions) {
        this.id = id;
        this.worldLocation = worldLocation;
        this.actions = List.of(actions);
    }

    public int getId() {
        return id;
    }

    public WorldPoint getWorldLocation() {
        return worldLocation;
    }

    public boolean hasAction(String... names) {
        return List.of(names).stream().anyMatch(actions::contains);
    }

    public void interact(String action) {
        System.out.println("stand-in: object " + id + " at " + worldLocation + " -> " + action);
    }
}
