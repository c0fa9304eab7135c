// Stand-in, not real Paper.
package org.bukkit.plugin;

public interface ServicesManager {
    <T> T load(Class<T> service);
}
