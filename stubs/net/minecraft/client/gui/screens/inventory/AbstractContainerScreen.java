// Stand-in for the game's container screens: draws the page; the server prints and counts each click.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private static int serverClicks;
    protected final T menu;

    protected AbstractContainerScreen(T menu, Component title) {
        super(title);
        this.menu = menu;
    }

    public T getMenu() { return this.menu; }

    public void clickSlot(int slotId, ContainerInput input) {
        slotClicked(this.menu.slots.get(slotId), slotId, 0, input);
    }

    /**
     * Only counts and prints the click, where the game's screen passes it on to be sent to the
     * server.
     */
    protected void slotClicked(Slot slot, int slotId, int button, ContainerInput input) {
        serverClicks++;
        System.out.println("server: click #" + serverClicks + " on slot " + slotId + ", button " + button + ", " + input);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.centeredText(this.font, this.title, this.width / 2, 6, 0xFF404040);
        this.menu.slots.stream().filter(Slot::hasItem).forEach(slot -> graphics.item(slot.getItem(), 0, 0));
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }
}
