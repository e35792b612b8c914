// Stand-in for the client's entity queries: the world's tile objects by id or filter; nearest to the local player.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects {
    public static List<TileObject> getAll(Predicate<TileObject> filter) {
        return Static.getClient().tileObjects.stream().filter(filter).collect(Collectors.toList());
    }

    public static List<TileObject> getAll(int... ids) {
        return getAll(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
    }

    public static TileObject getNearest(int... ids) {
        return getAll(ids).stream()
                .min(Comparator.comparingInt(object -> object.distanceTo(Players.getLocal())))
                .orElse(null);
    }
}
