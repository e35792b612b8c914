// Stand-in for the game client's API: an item in the inventory or worn, with its menu actions.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item {
    private final int id;
    private final String name;
    private final List<String> actions;

    public Item(int id, String name, String... actions) {
        this.id = id;
        this.name = name;
        this.actions = Arrays.asList(actions);
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean hasAction(String... names) {
        return Arrays.stream(names).anyMatch(actions::contains);
    }

    public void interact(String... names) {
        Static.getClient().act(String.join("/", names) + " " + name);
    }

    public void interact(Predicate<String> predicate) {
        actions.stream().filter(predicate).findFirst().ifPresent(this::interact);
    }
}
