/*
 * Modal dialog that draws the pending item, its name and its price over a frozen render of the
 * parent screen, with Buy and Cancel buttons. Buy starts inactive, and tick counts it down once
 * per client tick until BUY_DELAY_TICKS are used up, relabeling it with the whole seconds left.
 * Both buttons and Escape close through onClose. onClose reopens the parent, or closes all screens
 * when the parent's menu is no longer the player's open menu, and only after reopening the parent
 * runs onConfirm if Buy was pressed.
 */
package raldalio.donutBuyConfirm.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Small confirmation dialog shown before an expensive auction purchase.
 * Cancelling (or pressing Escape) returns to the auction screen; confirming
 * replays the original click.
 *
 * <p>If the chest is no longer open when the dialog closes, the game returns
 * to gameplay instead of the parent screen and the click is not replayed.
 */
public class ConfirmBuyScreen extends Screen {

    /**
     * Gap on every side between the popup sprite's edge and the content area.
     */
    private static final int PANEL_BORDER = 18;
    private static final int BUTTON_WIDTH = 100;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_SPACING = 6;
    private static final int BUY_DELAY_TICKS = 30; // 1.5 seconds
    /**
     * Offsets below contentTop for icon, name, price and button row; the button row ends at 79 +
     * 20 = 99, which is CONTENT_HEIGHT.
     */
    private static final int ITEM_OFFSET = 21;
    private static final int NAME_OFFSET = 45;
    private static final int PRICE_OFFSET = 58;
    private static final int BUTTONS_OFFSET = 79;
    private static final int CONTENT_HEIGHT = 99;
    private static final int TEXT_COLOR = 0xFFFFFFFF;
    private static final int PRICE_COLOR = 0xFF55FF55;

    private static final Identifier BACKGROUND_SPRITE = Identifier.withDefaultNamespace("popup/background");

    private final Screen parent;
    private final ItemStack stack;
    private final Component itemName;
    private final Component priceLine;
    private final Runnable onConfirm;

    /**
     * Kept so tick can update its label and active state; null until init runs.
     */
    private Button buyButton;
    /**
     * A field, not set in init, so a resize that reruns init does not restart the delay.
     */
    private int ticksUntilBuyable = BUY_DELAY_TICKS;
    /**
     * Set only by the Buy button and read in onClose to decide whether to replay the click.
     */
    private boolean confirmed;

    private int contentWidth;
    private int contentLeft;
    private int contentTop;

    public ConfirmBuyScreen(Screen parent, ItemStack stack, String priceText, Runnable onConfirm) {
        super(Component.literal("Confirm purchase"));
        this.parent = parent;
        this.stack = stack;
        this.itemName = stack.getHoverName();
        this.priceLine = Component.literal(priceText);
        this.onConfirm = onConfirm;
    }

    @Override
    protected void init() {
        // Width is the larger of the widest text and the button row (2 * 100 + 6 = 206), capped so
        // panel plus borders fit; e.g. a 150-pixel name in a 427-wide window gives min(391, 206) =
        // 206.
        int textWidth = Math.max(this.font.width(this.title),
                Math.max(this.font.width(this.itemName), this.font.width(this.priceLine)));
        int buttonRowWidth = BUTTON_WIDTH * 2 + BUTTON_SPACING;
        this.contentWidth = Math.min(this.width - PANEL_BORDER * 2,
                Math.max(buttonRowWidth, textWidth));
        this.contentLeft = (this.width - this.contentWidth) / 2;
        this.contentTop = (this.height - CONTENT_HEIGHT) / 2;

        int buttonY = this.contentTop + BUTTONS_OFFSET;
        // Wider content centres the buttons inside it; if the window cap makes content narrower
        // than 206, the offset goes negative and the buttons overhang both sides equally.
        int buttonLeft = this.contentLeft + (this.contentWidth - buttonRowWidth) / 2;
        this.buyButton = Button.builder(buyLabel(), button -> {
            // Checked again here so a press can never confirm while the countdown is running.
            if (this.ticksUntilBuyable > 0) return;
            this.confirmed = true;
            onClose();
        }).bounds(buttonLeft, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT).build();
        // Needed because a rebuilt button starts active, so a resize mid-countdown would otherwise
        // unlock Buy early.
        this.buyButton.active = this.ticksUntilBuyable <= 0;
        addRenderableWidget(this.buyButton);
        addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, button -> onClose())
                .bounds(buttonLeft + BUTTON_WIDTH + BUTTON_SPACING, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT).build());
    }

    @Override
    public void tick() {
        super.tick();
        if (this.ticksUntilBuyable > 0) {
            this.ticksUntilBuyable--;
            if (this.buyButton != null) {
                this.buyButton.active = this.ticksUntilBuyable <= 0;
                this.buyButton.setMessage(buyLabel());
            }
        }
    }

    private Component buyLabel() {
        if (this.ticksUntilBuyable <= 0) return Component.literal("Buy");

        // Rounds up to whole seconds: 30 ticks shows 2, 20 shows 1 and 1 shows 1, so a locked
        // button never reads 0.
        int seconds = (this.ticksUntilBuyable + 19) / 20;
        return Component.literal("Buy (" + seconds + ")");
    }

    @Override
    public void onClose() {
        Minecraft client = this.minecraft;
        if (client == null) return;

        // A confirmed click is dropped here, since its chest is gone.
        if (!parentStillOpen(client)) {
            client.setScreen(null);
            return;
        }

        // Reopening first means that if the replayed click changes the screen, this call cannot
        // overwrite that change.
        client.setScreen(this.parent);
        if (this.confirmed) {
            this.onConfirm.run();
        }
    }

    /**
     * Stops the dialog from returning to a chest that was closed elsewhere.
     */
    private boolean parentStillOpen(Minecraft client) {
        // Open means the player's current menu is the very same object this screen was built on,
        // compared by identity.
        if (this.parent instanceof AbstractContainerScreen<?> containerScreen) {
            return client.player != null && client.player.containerMenu == containerScreen.getMenu();
        }
        return this.parent != null;
    }

    @Override
    public boolean isPauseScreen() {
        // False keeps the world running in singleplayer while the dialog is up.
        return false;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Keep the auction screen visible behind the dialog, but render the
        // parent without real mouse coordinates so its slots and tooltips
        // don't react to the cursor over the dialog.
        if (this.parent != null) {
            this.parent.extractBackground(graphics, mouseX, mouseY, partialTick);
            // Each nextStratum starts a new layer, so the parent's contents and then the dimming
            // overlay draw above what came before.
            graphics.nextStratum();
            this.parent.extractRenderState(graphics, -1, -1, partialTick);
            graphics.nextStratum();
            extractTransparentBackground(graphics);
        } else {
            super.extractBackground(graphics, mouseX, mouseY, partialTick);
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        int centerX = this.contentLeft + this.contentWidth / 2;
        // Sprite covers the content plus PANEL_BORDER on each side, e.g. 206 + 36 = 242 wide and
        // 99 + 36 = 135 tall.
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, BACKGROUND_SPRITE,
                this.contentLeft - PANEL_BORDER, this.contentTop - PANEL_BORDER,
                this.contentWidth + PANEL_BORDER * 2, CONTENT_HEIGHT + PANEL_BORDER * 2);
        graphics.centeredText(this.font, this.title, centerX, this.contentTop, TEXT_COLOR);
        // Item icons are 16 pixels wide, so subtracting 8 centres it; decorations such as the
        // count share its position.
        graphics.item(this.stack, centerX - 8, this.contentTop + ITEM_OFFSET);
        graphics.itemDecorations(this.font, this.stack, centerX - 8, this.contentTop + ITEM_OFFSET);
        graphics.centeredText(this.font, this.itemName, centerX, this.contentTop + NAME_OFFSET, TEXT_COLOR);
        graphics.centeredText(this.font, this.priceLine, centerX, this.contentTop + PRICE_OFFSET, PRICE_COLOR);
        // Drawn last so the buttons appear on top of the panel.
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean isInGameUi() {
        return true;
    }
}
