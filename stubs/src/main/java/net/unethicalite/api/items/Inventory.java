// Stand-in for the game client's inventory: the 28 slots of the stand-in world, one item a slot.
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;

/**
 * Plain item list, also edited by Bank; free slots are 28 minus list size.
 */
public class Inventory {
    public static final List<Item> items = new ArrayList<>();

    public static List<Item> getAll(Predicate<Item> filter) {
        return items.stream().filter(filter).toList();
    }

    public static Item getFirst(Predicate<Item> filter) {
        return items.stream().filter(filter).findFirst().orElse(null);
    }

    public static boolean contains(Predicate<Item> filter) {
        return items.stream().anyMatch(filter);
    }

    public static int getCount(Predicate<Item> filter) {
        return getAll(filter).size();
    }

    public static int getFreeSlots() {
        return 28 - items.size();
    }
}
