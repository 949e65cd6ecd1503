/*
 * Holds one tablist's content: a header, a footer and a grid of 4 columns by 20 rows of cell text,
 * indexed by column and then by row.
 */
package com.lanrarix.twisthub.tablist.shared.entry;

public class TabElement {

    public static final int COLUMNS = 4;
    public static final int ROWS = 20;

    private String header = "";
    private String footer = "";
    private final String[][] texts = new String[COLUMNS][ROWS];

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getFooter() {
        return footer;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void add(int x, int y, String text) {
        texts[x][y] = text;
    }

    public String getText(int x, int y) {
        // Unset cells read as empty strings, so adapters never receive null. An x outside 0–3 or a
        // y outside 0–19 throws.
        return texts[x][y] == null ? "" : texts[x][y];
    }
}
