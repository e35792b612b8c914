// Stand-in for the client's spell books: the spells the plugin casts.
package net.unethicalite.api.magic;

public class SpellBook {
    public enum Ancient {
        ICE_BLITZ, ICE_BARRAGE
    }
}
