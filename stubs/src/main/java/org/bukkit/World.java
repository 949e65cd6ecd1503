// Stand-in for the Bukkit API's World (the real one is the server's): a name, a spawn and the blocks set in it.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;

public class World {

    private final String name;
    private final Map<String, Material> blocks = new HashMap<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    public Block getBlockAt(int x, int y, int z) {
        return new Block(this, x, y, z);
    }

    public Material getTypeAt(int x, int y, int z) {
        Material type = blocks.get(x + "," + y + "," + z);
        return type == null ? Material.AIR : type;
    }

    public void setTypeAt(int x, int y, int z, Material type) {
        blocks.put(x + "," + y + "," + z, type);
    }
}
