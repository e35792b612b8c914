package app.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.whisperer.config.SquireWhispererConfig;

import net.runelite.api.Client;

/**
 * Base abstract class for whisperer tasks; holds the injected config
 * and helpers.
 */
public abstract class WhispererBaseTask extends Task
{
    @Inject
    protected SquireWhispererConfig config;
    @Inject
    protected BankLoadoutHelper bankLoadoutHelper;
    @Inject
    protected Client client;
    @Inject
    protected RegionLocator regionLocator;
}
