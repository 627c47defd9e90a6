// Stand-in for the game's item component keys.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
