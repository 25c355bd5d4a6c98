// Stand-in for the game client's bank: the bank items of the stand-in world and whether it is open.
package net.unethicalite.api.items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Item;

public class Bank {
    public static final List<Item> items = new ArrayList<>();
    private static boolean open;

    public enum WithdrawMode {
        ITEM
    }

    public static boolean isOpen() {
        return open;
    }

    public static boolean open() {
        System.out.println("stand-in: bank opened");
        open = true;
        return true;
    }

    public static void close() {
        System.out.println("stand-in: bank closed");
        open = false;
    }

    public static boolean contains(Predicate<Item> filter) {
        return items.stream().anyMatch(filter);
    }

    // Moves every inventory item with one of these ids into the bank
    public static void depositAll(int... ids) {
        List<Item> deposited = net.unethicalite.api.items.Inventory.getAll(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
        System.out.println("stand-in: deposited " + deposited.size() + " of " + Arrays.toString(ids));
        net.unethicalite.api.items.Inventory.items.removeAll(deposited);
        items.addAll(deposited);
    }

    // Moves up to amount matching bank items into the inventory
    public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode) {
        // Ignores mode, open state and free slots, though the game needs an open bank and room.
        List<Item> withdrawn = items.stream().filter(filter).limit(amount).toList();
        System.out.println("stand-in: withdrew " + withdrawn.size());
        items.removeAll(withdrawn);
        net.unethicalite.api.items.Inventory.items.addAll(withdrawn);
    }

    public static class Inventory {
        public static Item getFirst(Predicate<Item> filter) {
            return net.unethicalite.api.items.Inventory.getFirst(filter);
        }
    }
}
