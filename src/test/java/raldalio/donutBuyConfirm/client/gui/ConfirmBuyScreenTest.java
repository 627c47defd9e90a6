/*
 * Checks that when the player's open menu is no longer the auction page's, pressing the confirm
 * screen's first widget replays nothing and leaves no screen.
 */
package raldalio.donutBuyConfirm.client.gui;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ConfirmBuyScreenTest {

    @Test
    void chestClosedMeanwhileLeavesNoScreenAndDropsTheClick() {
        Minecraft client = Minecraft.getInstance();
        AbstractContainerScreen<?> page = new AbstractContainerScreen<>(new AbstractContainerMenu() { },
                Component.literal("Auction")) { };
        client.setScreen(new ConfirmBuyScreen(page, new ItemStack("Sword"), "$5M", () -> fail("click replayed")));
        client.player.containerMenu = new AbstractContainerMenu() { };
        // Thirty ticks are what make Buy active in the start test; pressed while inactive, the
        // button would do nothing and the test would prove nothing.
        for (int i = 0; i < 30; i++) client.screen.tick();
        ((Button) client.screen.children().get(0)).onPress();
        assertNull(client.screen);
    }
}
