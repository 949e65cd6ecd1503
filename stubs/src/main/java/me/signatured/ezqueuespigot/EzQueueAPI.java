// Stand-in for EzQueue's Spigot API (the real one ships with EzQueue): puts players in queues, kept in memory.
package me.signatured.ezqueuespigot;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.signatured.ezqueueshared.QueueInfo;

import org.bukkit.entity.Player;

public final class EzQueueAPI {

    private static final Map<UUID, String> QUEUE_OF = new HashMap<>();

    private EzQueueAPI() {
    }

    public static void addToQueue(Player player, String queue) {
        QueueInfo info = QueueInfo.getQueueInfo(queue);
        if (info == null) {
            info = new QueueInfo(queue);
        }
        info.getPlayersInQueue().add(player.getUniqueId());
        QUEUE_OF.put(player.getUniqueId(), queue);
    }

    // The queue the player waits in, or null.
    public static String getQueue(Player player) {
        return QUEUE_OF.get(player.getUniqueId());
    }

    // The player's place in its queue, counted from 1; 0 when in no queue.
    public static int getPosition(Player player) {
        String queue = getQueue(player);
        return queue == null ? 0 : QueueInfo.getQueueInfo(queue).getPlayersInQueue().indexOf(player.getUniqueId()) + 1;
    }
}
