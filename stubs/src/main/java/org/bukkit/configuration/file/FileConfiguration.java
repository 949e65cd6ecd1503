// Stand-in for the Bukkit API's FileConfiguration (the real one ships with the server): a section kept in a file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration extends ConfigurationSection {

    public void load(File file) throws IOException, InvalidConfigurationException {
        if (file == null)
            throw new IllegalArgumentException("File cannot be null");
        loadFromString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
    }

    public void save(File file) throws IOException {
        if (file == null)
            throw new IllegalArgumentException("File cannot be null");
        if (file.getAbsoluteFile().getParentFile() != null)
            file.getAbsoluteFile().getParentFile().mkdirs();
        Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
    }

    public abstract String saveToString();

    public abstract void loadFromString(String contents) throws InvalidConfigurationException;
}
