// Stand-in for the game's widgets; the text renderer needs no bounds.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean active = true;
    private Component message;

    protected AbstractWidget(Component message) { this.message = message; }

    public Component getMessage() { return this.message; }

    public void setMessage(Component message) { this.message = message; }

    public void extractRenderState(GuiGraphicsExtractor graphics, Font font) {
        // Marks an inactive widget with a text suffix, where the game draws it greyed out instead.
        String label = "[" + this.message.getString() + "]" + (this.active ? "" : " (inactive)");
        graphics.centeredText(font, Component.literal(label), 0, 0, 0xFFFFFFFF);
    }
}
