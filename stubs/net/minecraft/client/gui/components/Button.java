// Stand-in for the game's buttons.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public final class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    /** What a click on the button does: nothing while it is inactive. */
    public void onPress() {
        if (this.active) this.onPress.onPress(this);
    }

    public interface OnPress { void onPress(Button button); }

    public record Builder(Button build) {
        /**
         * Bounds are dropped here; the game's builder applies them to the button.
         */
        public Builder bounds(int x, int y, int width, int height) { return this; }
    }
}
