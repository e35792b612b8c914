// Stand-in for the client's entity queries: the projectiles in flight; nearest to the local player.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.function.Predicate;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles {
    public static Projectile getNearest(Predicate<Projectile> filter) {
        return Static.getClient().projectiles.stream()
                .filter(filter)
                .min(Comparator.comparingInt(projectile -> projectile.distanceTo(Players.getLocal())))
                .orElse(null);
    }
}
