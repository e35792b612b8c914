// Stand-in for the client's price lookups: the world's item prices, 0 when unknown.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Prices {
    public static int getItemPrice(int id) {
        return Static.getClient().itemPrices.getOrDefault(id, 0);
    }
}
