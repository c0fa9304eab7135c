// Stand-in, not real Paper.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public class ConfigurationSection {

    protected final Map<String, Object> map;

    public ConfigurationSection(Map<String, Object> map) {
        this.map = map;
    }

    private Object get(String path) {
        int dot = path.indexOf('.');
        if (dot < 0) return map.get(path);
        ConfigurationSection section = getConfigurationSection(path.substring(0, dot));
        return section == null ? null : section.get(path.substring(dot + 1));
    }

    /**
     * The deep flag is ignored and only top-level keys come back; Bukkit also returns nested paths
     * when it is true.
     */
    public Set<String> getKeys(boolean deep) { return map.keySet(); }

    public ConfigurationSection getConfigurationSection(String path) {
        return get(path) instanceof Map<?, ?> m ? new ConfigurationSection((Map<String, Object>) m) : null;
    }

    public String getString(String path, String def) {
        Object value = get(path);
        return value == null ? def : value.toString();
    }

    public int getInt(String path) { return getInt(path, 0); }
    public int getInt(String path, int def) { return get(path) instanceof Number n ? n.intValue() : def; }
    public long getLong(String path, long def) { return get(path) instanceof Number n ? n.longValue() : def; }
    public double getDouble(String path, double def) { return get(path) instanceof Number n ? n.doubleValue() : def; }
    public List<?> getList(String path) { return get(path) instanceof List<?> l ? l : null; }

    public List<String> getStringList(String path) {
        List<?> list = getList(path);
        return list == null ? List.of() : list.stream().map(String::valueOf).toList();
    }

    /**
     * A null value is stored under its key here, whereas Bukkit removes the key.
     */
    public void set(String path, Object value) {
        int dot = path.indexOf('.');
        if (dot < 0) {
            map.put(path, value);
            return;
        }
        Object child = map.computeIfAbsent(path.substring(0, dot), k -> new LinkedHashMap<String, Object>());
        new ConfigurationSection((Map<String, Object>) child).set(path.substring(dot + 1), value);
    }
}
