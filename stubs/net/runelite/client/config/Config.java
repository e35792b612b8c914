// Stand-in for the client's config API: the type every plugin config interface extends.
package net.runelite.client.config;

public interface Config {
}
