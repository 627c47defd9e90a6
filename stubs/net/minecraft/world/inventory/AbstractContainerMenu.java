// Stand-in for the game's container menus.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
}
