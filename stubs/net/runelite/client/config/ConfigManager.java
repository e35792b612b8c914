// Stand-in for the client's config manager: a config interface answers the value set for its key, else its default.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, Object> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value) {
        // Kept only in memory, unlike the client's manager, which saves settings to the user's
        // profile.
        values.put(group + "." + key, value);
    }

    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            ConfigItem item = method.getAnnotation(ConfigItem.class);
            if (item != null && values.containsKey(group + "." + item.keyName())) {
                return values.get(group + "." + item.keyName());
            }
            return InvocationHandler.invokeDefault(proxy, method, args);
        }));
    }
}
