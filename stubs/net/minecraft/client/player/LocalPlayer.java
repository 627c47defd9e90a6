// Stand-in for the game's player.
package net.minecraft.client.player;

import net.minecraft.world.inventory.AbstractContainerMenu;

public final class LocalPlayer {
    public AbstractContainerMenu containerMenu;
}
