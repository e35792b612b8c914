/*
 * Declares the plugin's two settings under one config group: the bank to restock at, defaulting to
 * the enum's only constant, and the loadout to withdraw there.
 */
package gg.normetro.whisperer.config;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutSelection;

@ConfigGroup("squirewhisperer")
public interface SquireWhispererConfig extends Config {
    @ConfigItem(keyName = "bank", name = "Bank", description = "The bank to restock at")
    default BankLocation bank() {
        return BankLocation.FEROX_ENCLAVE;
    }

    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The loadout to withdraw at the bank")
    default BankLoadoutSelection bankLoadout() {
        // The default selection wraps null, so no loadout is chosen until one is set.
        return new BankLoadoutSelection(null);
    }
}
