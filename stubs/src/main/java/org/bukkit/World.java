// Stand-in for the Bukkit API's World (the real one is the server's): a name and a spawn.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

}
