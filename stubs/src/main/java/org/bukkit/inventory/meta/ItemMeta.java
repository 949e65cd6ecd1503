// Stand-in for the Bukkit API's ItemMeta (the real one ships with the server): name, lore and enchantments.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.enchantments.Enchantment;

public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new LinkedHashMap<>();

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        this.displayName = name;
    }

    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    /**
     * ignoreLevelRestriction is ignored here, so any level is stored. The server refuses a level
     * outside the enchantment's range, returning false, unless the flag is set.
     */
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    public int getEnchantLevel(Enchantment ench) {
        Integer level = enchants.get(ench);
        return level == null ? 0 : level;
    }

    @Override
    public ItemMeta clone() {
        try {
            ItemMeta copy = (ItemMeta) super.clone();
            copy.lore = getLore();
            copy.enchants = new LinkedHashMap<>(enchants);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != getClass())
            return false;
        ItemMeta other = (ItemMeta) obj;
        return Objects.equals(displayName, other.displayName) && Objects.equals(lore, other.lore)
                && enchants.equals(other.enchants);
    }

    @Override
    public int hashCode() {
        return Objects.hash(displayName, lore, enchants);
    }

}
