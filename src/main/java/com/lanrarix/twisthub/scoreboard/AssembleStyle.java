/*
 * Sets how AssembleThread numbers sidebar lines. For 3 lines, MODERN gives scores 3, 2 and 1,
 * ending at 1 on the last line. VIPER gives 15, 14 and 13, starting at 15 on the first line.
 */
package com.lanrarix.twisthub.scoreboard;

public enum AssembleStyle {

    MODERN(false, 1),
    VIPER(true, 15);

    private final boolean descending;
    private final int startNumber;

    AssembleStyle(boolean descending, int startNumber) {
        this.descending = descending;
        this.startNumber = startNumber;
    }

    public boolean isDescending() {
        return this.descending;
    }

    public int getStartNumber() {
        return this.startNumber;
    }
}
