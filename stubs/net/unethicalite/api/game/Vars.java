// Stand-in for the client's game variables: a varbit of the world, 0 when unset.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars {
    public static int getBit(int id) {
        return Static.getClient().varbits.getOrDefault(id, 0);
    }
}
