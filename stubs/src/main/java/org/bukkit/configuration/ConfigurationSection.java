// Stand-in for the Bukkit API's ConfigurationSection/MemorySection (the real ones ship with the server): nested
// values reached by paths whose parts are separated by dots.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Unlike Bukkit's MemorySection, this stub has no default values and no configurable path
 * separator, so a missing path gives only null, 0 or false.
 */
public class ConfigurationSection {

    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final String path;

    public ConfigurationSection() {
        this("");
    }

    protected ConfigurationSection(String path) {
        this.path = path;
    }

    /** The value at the path; the empty path is this section itself. */
    public Object get(String path) {
        return get(path, null);
    }

    public Object get(String path, Object def) {
        if (path == null)
            throw new IllegalArgumentException("Path cannot be null");
        if (path.isEmpty())
            return this;
        ConfigurationSection section = this;
        String[] keys = path.split("\\.", -1);
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.map.get(keys[i]);
            if (!(child instanceof ConfigurationSection))
                return def;
            section = (ConfigurationSection) child;
        }
        Object value = section.map.get(keys[keys.length - 1]);
        return value == null ? def : value;
    }

    /** Sets the value at the path, making the sections on the way; a null value removes it. */
    public void set(String path, Object value) {
        if (path == null || path.isEmpty())
            throw new IllegalArgumentException("Cannot set to an empty path");
        ConfigurationSection section = this;
        String[] keys = path.split("\\.", -1);
        for (int i = 0; i < keys.length - 1; i++) {
            Object child = section.map.get(keys[i]);
            if (!(child instanceof ConfigurationSection))
                child = section.createSection(keys[i]);
            section = (ConfigurationSection) child;
        }
        String key = keys[keys.length - 1];
        if (value == null)
            section.map.remove(key);
        else if (value instanceof Map)
            section.createSection(key).fill((Map<?, ?>) value);
        else
            section.map.put(key, value);
    }

    /**
     * Unlike Bukkit's createSection, the argument is taken as one key, not a dotted path, so a key
     * containing a dot is stored literally.
     */
    public ConfigurationSection createSection(String key) {
        ConfigurationSection child = new ConfigurationSection(path.isEmpty() ? key : path + "." + key);
        map.put(key, child);
        return child;
    }

    protected void fill(Map<?, ?> values) {
        for (Map.Entry<?, ?> entry : values.entrySet())
            set(String.valueOf(entry.getKey()), entry.getValue());
    }

    public boolean contains(String path) {
        return get(path) != null;
    }

    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
    }

    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof ConfigurationSection)
                for (String key : ((ConfigurationSection) entry.getValue()).getKeys(true))
                    keys.add(entry.getKey() + "." + key);
        }
        return keys;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public int getInt(String path) {
        Object value = get(path);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public boolean getBoolean(String path) {
        Object value = get(path);
        return value instanceof Boolean && (Boolean) value;
    }

    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    /** The list's strings and plain values as text; an empty list where there is none. */
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null)
            for (Object item : list)
                if (item instanceof String || item instanceof Number || item instanceof Boolean
                        || item instanceof Character)
                    result.add(String.valueOf(item));
        return result;
    }

    /** The section's values as plain maps and lists. */
    public Map<String, Object> getValues() {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet())
            values.put(entry.getKey(), entry.getValue() instanceof ConfigurationSection
                    ? ((ConfigurationSection) entry.getValue()).getValues() : entry.getValue());
        return values;
    }

    @Override
    public String toString() {
        return "MemorySection[path='" + path + "']";
    }
}
