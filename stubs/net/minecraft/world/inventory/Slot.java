// Stand-in for the game's slots.
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Object container;
    /**
     * Holds the stack itself, where the game's slot reads it from its container.
     */
    private ItemStack item = ItemStack.EMPTY;

    public Slot(Object container) { this.container = container; }

    public boolean hasItem() { return !this.item.isEmpty(); }

    public ItemStack getItem() { return this.item; }

    public void set(ItemStack item) { this.item = item; }
}
