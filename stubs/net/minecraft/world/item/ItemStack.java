// Stand-in for the game's item stacks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;

public record ItemStack(Component getHoverName, Map<DataComponentType<?>, Object> components) {
    public static final ItemStack EMPTY = new ItemStack("Air");

    public ItemStack(String name) { this(Component.literal(name), new HashMap<>()); }

    /**
     * Only EMPTY is empty here; the game also counts air and zero counts.
     */
    public boolean isEmpty() { return this == EMPTY; }

    public <T> T get(DataComponentType<T> type) { return (T) this.components.get(type); }

    public <T> void set(DataComponentType<T> type, T value) { this.components.put(type, value); }

    public ItemStack copy() {
        return isEmpty() ? EMPTY : new ItemStack(this.getHoverName, new HashMap<>(this.components));
    }
}
