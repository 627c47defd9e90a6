// Stand-in for the game's text boxes: the label shows the text.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public final class EditBox extends AbstractWidget {
    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(Component.literal("")); }

    public String getValue() { return getMessage().getString(); }

    public void setValue(String value) { setMessage(Component.literal(value)); }
}
