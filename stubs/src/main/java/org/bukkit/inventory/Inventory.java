// Stand-in for the Bukkit API's Inventory (the real one is the server's): a titled row of item slots.
package org.bukkit.inventory;

public class Inventory {

    private final InventoryHolder holder;
    private final String title;
    private final ItemStack[] items;

    public Inventory(InventoryHolder holder, int size, String title) {
        if (title == null)
            throw new IllegalArgumentException("Title cannot be null");
        if (size < 9 || size > 54 || size % 9 != 0)
            throw new IllegalArgumentException("Size for custom inventory must be a multiple of 9 between 9 and 54"
                    + " slots (got " + size + ")");
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return title;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void setContents(ItemStack[] items) {
        if (items.length > this.items.length)
            throw new IllegalArgumentException("Invalid inventory size; expected " + this.items.length + " or less");
        for (int i = 0; i < this.items.length; i++)
            setItem(i, i < items.length ? items[i] : null);
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }
}
