// Stand-in for the game client's API: the prayers the plugin uses.
package net.runelite.api;

public enum Prayer {
    PROTECT_FROM_MAGIC, PROTECT_FROM_MISSILES, PROTECT_FROM_MELEE, AUGURY, MYSTIC_MIGHT
}
