// Stand-in for the client's magic: records a spell cast on a target.
package net.unethicalite.api.magic;

import net.runelite.api.Actor;
import net.unethicalite.client.Static;

public class Magic {
    public static void cast(SpellBook.Ancient spell, Actor target) {
        Static.getClient().act("cast " + spell + " " + target.getName());
    }
}
