// Stand-in for the game client's NPC queries over the NPCs of the stand-in world.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.NPC;

public class NPCs {
    public static final List<NPC> all = new ArrayList<>();

    public static NPC getNearest(Predicate<NPC> filter) {
        return all.stream().filter(filter)
                .min(Comparator.comparingInt(npc -> Players.getLocal().distanceTo(npc.getWorldLocation())))
                .orElse(null);
    }
}
