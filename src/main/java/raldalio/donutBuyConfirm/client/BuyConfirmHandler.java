package raldalio.donutBuyConfirm.client;

import raldalio.donutBuyConfirm.client.config.DonutBuyConfirmConfig;
import raldalio.donutBuyConfirm.client.gui.ConfirmBuyScreen;
import raldalio.donutBuyConfirm.client.price.AuctionPrice;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Decides whether an inventory click on DonutSMP should open the confirm-buy
 * dialog instead of clicking straight through to the purchase.
 */
public final class BuyConfirmHandler {

    /**
     * Set while a confirmed click is replayed, so the replay passes through intercept instead of
     * opening the dialog again.
     */
    private static boolean replaying;

    private BuyConfirmHandler() {
    }

    /**
     * @param slot  the slot that was clicked, may be {@code null} for clicks outside the window.
     * @param quickCraft true for {@code ContainerInput.QUICK_CRAFT} clicks, which are never intercepted.
     * @param click replays the original click.
     * @return {@code true} when the caller must cancel the click.
     */
    public static boolean intercept(AbstractContainerScreen<?> screen, Slot slot,
                                    boolean quickCraft, Runnable click) {
        if (replaying || quickCraft) return false;

        DonutBuyConfirmConfig config = DonutBuyConfirmConfig.get();
        if (!config.enabled || !DonutBuyConfirmClient.isDonutSMP()) return false;
        if (slot == null || !slot.hasItem()) return false;
        // Clicks in the player's own inventory are not purchases.
        if (slot.container instanceof Inventory) return false;
        // Only the auction house screens are guarded.
        if (!screen.getTitle().getString().trim().startsWith("Auction (Page")) return false;

        // Copied so the dialog keeps showing the item even if the slot changes while it is open.
        ItemStack stack = slot.getItem().copy();
        AuctionPrice price = AuctionPrice.fromStack(stack);
        // A price equal to the threshold is still guarded; with a threshold of 1000000, "$1M" and
        // "$1.5M" both open the dialog.
        if (price == null || price.amount() < config.priceThreshold) return false;

        Minecraft client = Minecraft.getInstance();
        if (client == null) return false;

        // The original click is cancelled now and only replayed if the dialog confirms while the
        // chest is still open.
        client.setScreen(new ConfirmBuyScreen(screen, stack, price.display(),
                () -> replay(click)));
        return true;
    }

    /**
     * The flag is cleared in finally so a throwing click cannot leave every later click unguarded.
     */
    private static void replay(Runnable click) {
        replaying = true;
        try {
            click.run();
        } finally {
            replaying = false;
        }
    }
}
