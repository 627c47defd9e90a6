// Stand-in for the player's own inventory.
package net.minecraft.world.entity.player;

public final class Inventory {
}
