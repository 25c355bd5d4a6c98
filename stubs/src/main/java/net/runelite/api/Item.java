// Stand-in for the game client's item: an id, a name and its actions, nothing more.
package net.runelite.api;

import java.util.List;

public class Item {
    private final int id;
    private final String name;
    private final List<String> actions;

    public Item(int id, String name, String... actions) {
        this.id = id;
        this.name = name;
        this.actions = List.of(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean hasAction(String... names) {
        return List.of(names).stream().anyMatch(actions::contains);
    }

    public void interact(String action) {
        System.out.println("stand-in: item " + name + " -> " + action);
    }
}
