// Stand-in for EzQueue's QueueInfo (the real one ships with EzQueue): a queue and the players waiting in it, in order.
package me.signatured.ezqueueshared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class QueueInfo {

    private static final Map<String, QueueInfo> QUEUES = new HashMap<>();

    private final List<UUID> playersInQueue = new ArrayList<>();

    // Stand-in only: makes the queue of that name.
    public QueueInfo(String name) {
        QUEUES.put(name, this);
    }

    public static QueueInfo getQueueInfo(String name) {
        return QUEUES.get(name);
    }

    public List<UUID> getPlayersInQueue() {
        return playersInQueue;
    }
}
