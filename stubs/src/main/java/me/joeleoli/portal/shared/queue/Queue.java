// Stand-in for Portal's shared Queue (the real one ships with Portal): a named queue and the players waiting in it, in order.
package me.joeleoli.portal.shared.queue;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Queue {

    private static final Map<String, Queue> QUEUES = new LinkedHashMap<>();

    private final String name;
    private final List<UUID> players = new ArrayList<>();

    // Stand-in only: makes the queue of that name; players join through getPlayers().add(uuid).
    public Queue(String name) {
        this.name = name;
        QUEUES.put(name, this);
    }

    public static Queue getByName(String name) {
        return QUEUES.get(name);
    }

    // The queue the player waits in, or null.
    public static Queue getByPlayer(UUID uuid) {
        for (Queue queue : QUEUES.values()) {
            if (queue.players.contains(uuid)) {
                return queue;
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }

    public List<UUID> getPlayers() {
        return players;
    }

    // The player's place, counted from 1; 0 when not in this queue.
    public int getPosition(UUID uuid) {
        return players.indexOf(uuid) + 1;
    }
}
