// Stand-in for the client's item variation table: it holds no table, so an item is only its own variation.
package net.runelite.client.game;

import java.util.Collection;
import java.util.List;

public class ItemVariationMapping {
    public static Collection<Integer> getVariations(int itemId) {
        return List.of(itemId);
    }
}
