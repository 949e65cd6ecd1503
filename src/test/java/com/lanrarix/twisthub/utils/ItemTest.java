/*
 * Checks the item builder: "&" colour codes become section-sign codes, the amount and lore are
 * applied, glow shows up as a level-1 durability enchantment, and setting a skull owner on an item
 * that is not a skull throws.
 */
package com.lanrarix.twisthub.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.junit.Test;

public class ItemTest {

    @Test
    public void builderTranslatesColoursAndAppliesAmountAndGlow() {
        ItemStack stack = new Item(Material.DIAMOND_SWORD).setName("&aSword")
                .setLore(Arrays.asList("&7one", "two")).setAmount(3).setGlow(true).get();
        assertEquals("\u00a7aSword", stack.getItemMeta().getDisplayName());
        // A lore line without a code is left as it is.
        assertEquals(Arrays.asList("\u00a77one", "two"), stack.getItemMeta().getLore());
        assertEquals(3, stack.getAmount());
        assertEquals(1, stack.getItemMeta().getEnchantLevel(Enchantment.DURABILITY));
    }

    @Test(expected = IllegalArgumentException.class)
    public void setOwnerOnAnItemThatIsNoSkullThrows() {
        new Item(Material.STONE).setOwner("Steve");
    }
}
