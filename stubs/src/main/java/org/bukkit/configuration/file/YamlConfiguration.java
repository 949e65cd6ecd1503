// Stand-in for the Bukkit API's YamlConfiguration (the real one ships with the server): YAML through SnakeYAML.
package org.bukkit.configuration.file;

import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    /**
     * Writes no header and ignores any indent option, unlike Bukkit's, which puts the configured
     * header first.
     */
    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        String dump = new Yaml(options).dump(getValues());
        return dump.equals("{}\n") ? "" : dump;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = new Yaml().load(contents);
        } catch (YAMLException ex) {
            throw new InvalidConfigurationException(ex);
        }
        if (input != null && !(input instanceof Map))
            throw new InvalidConfigurationException("Top level is not a Map.");
        map.clear();
        if (input != null)
            fill((Map<?, ?>) input);
    }
}
