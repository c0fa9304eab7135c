// Stand-in, not the real Paper API.
package io.papermc.paper.plugin.configuration;

public interface PluginMeta {
    String getVersion();
}
