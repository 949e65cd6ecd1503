/*
 * Runs one blocking licence check on the calling thread. register builds the query URL, waits for
 * the answer within the timeouts and logs the outcome through the plug-in's logger.
 */
package com.lanrarix.twisthub.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.bukkit.plugin.Plugin;

/**
 * Asks the validation server whether the licence key is good: a GET with the parameters key and plugin
 * (the plug-in's name). The server confirms with the single word VALID as the answer's body; anything
 * else, or no answer, refuses.
 */
public class FileLicense {

    private static final int TIMEOUT_MILLIS = 5000;

    private final String licenseKey;
    private final String validationServer;
    private final Plugin plugin;

    public FileLicense(String licenseKey, String validationServer, Plugin plugin) {
        this.licenseKey = licenseKey;
        this.validationServer = validationServer;
        this.plugin = plugin;
    }

    public boolean register() {
        // Missing settings refuse the licence without making any network call.
        if (licenseKey == null || licenseKey.isEmpty() || validationServer == null || validationServer.isEmpty()) {
            plugin.getLogger().warning("Licence refused: no licence key or validation server is set.");
            return false;
        }
        try {
            // Both values are URL-encoded, so spaces or & in the key or the plug-in name cannot
            // break the query string.
            URL url = new URL(validationServer + "?key=" + URLEncoder.encode(licenseKey, "UTF-8")
                    + "&plugin=" + URLEncoder.encode(plugin.getName(), "UTF-8"));
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            // Connecting and each read wait at most 5000 ms, so an unreachable server cannot hold
            // the caller indefinitely.
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            try {
                // Only a 200 status is read. Any other status falls through to the refusal.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                        // Only the first line counts, compared exactly, so "valid" or "VALID "
                        // with a trailing space is refused. An empty body gives a null line and is
                        // refused as well.
                        if ("VALID".equals(reader.readLine())) {
                            plugin.getLogger().info("Licence confirmed by the validation server.");
                            return true;
                        }
                    }
                }
            } finally {
                // Runs on every path, including the early return true.
                connection.disconnect();
            }
            plugin.getLogger().warning("Licence refused by the validation server.");
        } catch (Exception e) {
            // Bad URLs, timeouts and I/O errors all end here, so each of them refuses the licence.
            plugin.getLogger().warning("Licence refused: the validation server could not be asked (" + e + ").");
        }
        return false;
    }
}
