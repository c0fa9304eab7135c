// Stand-in, not the real Paper API.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> T load(Class<T> service);
}
