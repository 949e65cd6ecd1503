/*
 * Names the queue systems the hub can use, with NONE for no queue.
 */
package com.lanrarix.twisthub.queues;

public enum Queues {
    EZQUEUE,
    PORTAL,
    NONE
}
