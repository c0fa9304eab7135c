// Stand-in, not real Paper.
package org.bukkit.plugin.java;

import io.papermc.paper.plugin.configuration.PluginMeta;

import java.io.*;
import java.nio.file.*;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.*;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {

    private final Map<String, PluginCommand> commands = new HashMap<>();
    private ClassLoader loader;
    private ConfigurationSection description;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    // Called by the server when it loads the plug-in, before onEnable.
    public final void init(ClassLoader loader, ConfigurationSection description, File dataFolder) {
        this.loader = loader;
        this.description = description;
        this.dataFolder = dataFolder;
        String name = description.getString("name", "");
        this.logger = new Logger(name, null) {
            @Override
            public void log(LogRecord record) {
                Bukkit.getServer().print("[" + record.getLevel() + "] [" + name + "] " + record.getMessage());
            }
        };
        ConfigurationSection section = description.getConfigurationSection("commands");
        for (String command : section.getKeys(false)) {
            commands.put(command, new PluginCommand(section.getString(command + ".usage", "/" + command)));
        }
    }

    public void onEnable() {}
    public void onDisable() {}

    public Logger getLogger() { return logger; }
    public Server getServer() { return Bukkit.getServer(); }
    public File getDataFolder() { return dataFolder; }
    public PluginCommand getCommand(String name) { return commands.get(name); }
    public PluginMeta getPluginMeta() { return () -> description.getString("version", ""); }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() {
        // Loads only the data-folder file, without the defaults from the jar's config.yml that
        // Paper adds.
        config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
    }

    public void saveDefaultConfig() {
        saveResource("config.yml", false);
    }

    public void saveResource(String name, boolean replace) {
        File file = new File(dataFolder, name);
        // Returns silently here, while Paper logs a warning when the file already exists.
        if (file.exists() && !replace) return;
        try (InputStream in = loader.getResourceAsStream(name)) {
            file.getParentFile().mkdirs();
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
