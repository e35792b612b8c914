// Stand-in for the client's static access: the world the launcher injects.
package net.unethicalite.client;

import javax.inject.Inject;

import net.runelite.api.Client;

public class Static {
    @Inject
    private static Client client;

    public static Client getClient() {
        return client;
    }
}
