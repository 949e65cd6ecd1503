// Stand-in for the Bukkit API's Enchantment (the real one ships with the server): the enchantments the plug-in uses.
package org.bukkit.enchantments;

public class Enchantment {

    public static final Enchantment DURABILITY = new Enchantment("DURABILITY");

    private final String name;

    private Enchantment(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
