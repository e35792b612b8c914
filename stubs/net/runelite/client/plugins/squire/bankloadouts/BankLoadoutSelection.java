// Stand-in for the client's bank loadouts: the loadout chosen in a plugin's config, or none.
package net.runelite.client.plugins.squire.bankloadouts;

public class BankLoadoutSelection {
    private final BankLoadout loadout;

    public BankLoadoutSelection(BankLoadout loadout) {
        this.loadout = loadout;
    }

    public <T> T selected(Class<T> type) {
        return type.isInstance(loadout) ? type.cast(loadout) : null;
    }
}
