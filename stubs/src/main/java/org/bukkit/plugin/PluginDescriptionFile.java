// Stand-in for the Bukkit API's PluginDescriptionFile (the real one ships with the server): a plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

    private final String name;
    private final String version;
    private final String main;
    private final Map<String, Map<String, Object>> commands;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) {
        Map<String, Object> map = new Yaml().load(stream);
        if (map == null || map.get("name") == null || map.get("main") == null)
            throw new IllegalArgumentException("plugin.yml needs a name and a main class");
        name = map.get("name").toString();
        // A missing version gives the text "null" here. The server rejects such a plugin.yml, and
        // a missing name or main class, with a checked InvalidDescriptionException rather than
        // this IllegalArgumentException.
        version = String.valueOf(map.get("version"));
        main = map.get("main").toString();
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) map.get("commands");
        commands = declared == null ? Collections.<String, Map<String, Object>>emptyMap() : declared;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public String getFullName() {
        return name + " v" + version;
    }

    /** Each command's name with its settings (description, usage, aliases), as plugin.yml gives them. */
    public Map<String, Map<String, Object>> getCommands() {
        Map<String, Map<String, Object>> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Map<String, Object>> entry : commands.entrySet())
            copy.put(entry.getKey(), entry.getValue() == null
                    ? Collections.<String, Object>emptyMap() : entry.getValue());
        return copy;
    }
}
