// Stand-in for the game client's tile object queries over the objects of the stand-in world.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;

public class TileObjects {
    public static final List<TileObject> all = new ArrayList<>();

    public static TileObject getNearest(Predicate<TileObject> filter) {
        return all.stream().filter(filter)
                .min(Comparator.comparingInt(object -> Players.getLocal().distanceTo(object.getWorldLocation())))
                .orElse(null);
    }

    public static TileObject getFirstAt(WorldPoint tile, Predicate<TileObject> filter) {
        return all.stream().filter(object -> object.getWorldLocation().equals(tile)).filter(filter)
                .findFirst().orElse(null);
    }
}
