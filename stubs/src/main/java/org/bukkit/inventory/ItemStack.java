// Stand-in for the Bukkit API's ItemStack (the real one ships with the server): type, amount, damage and meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack implements Cloneable {

    private Material type;
    private int amount;
    private short durability;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this(type, amount, (short) 0);
    }

    public ItemStack(Material type, int amount, short damage) {
        if (type == null)
            throw new IllegalArgumentException("Material cannot be null");
        this.type = type;
        this.amount = amount;
        this.durability = damage;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDurability(short durability) {
        this.durability = durability;
    }

    /** A copy of the meta, of the kind the item's type takes; null for air. */
    public ItemMeta getItemMeta() {
        if (meta != null)
            return meta.clone();
        switch (type) {
            case AIR:
                return null;
            case SKULL_ITEM:
                return new SkullMeta();
            case LEATHER_HELMET:
            case LEATHER_CHESTPLATE:
            case LEATHER_LEGGINGS:
            case LEATHER_BOOTS:
                return new LeatherArmorMeta();
            // Any other type gets a plain ItemMeta here, whereas the server gives written books,
            // potions, banners and similar items their own meta kinds.
            default:
                return new ItemMeta();
        }
    }

    public boolean setItemMeta(ItemMeta itemMeta) {
        this.meta = itemMeta == null ? null : itemMeta.clone();
        // Any meta is kept and true returned here; the server returns false and keeps the old meta
        // when the meta does not apply to the item's type.
        return true;
    }

    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && durability == other.durability
                && Objects.equals(meta, other.meta);
    }

    @Override
    public ItemStack clone() {
        try {
            ItemStack copy = (ItemStack) super.clone();
            copy.meta = meta == null ? null : meta.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

}
