package app.tasks;

import net.runelite.api.NPC;

/**
 * State of the shadow realm, kept current each tick by WhispererTaskT
 */
public class RealmState {
    private static boolean inRealm;
    private static boolean active;
    private static NPC target;

    public static boolean isInRealm() {
        return inRealm;
    }

    public static boolean isActive() {
        return active;
    }

    public static NPC getTarget() {
        return target;
    }

    static void update(boolean inRealm, NPC target) {
        RealmState.inRealm = inRealm;
        RealmState.target = target;
        RealmState.active = inRealm && target != null;
    }
}
