// Stand-in for the game's GUI renderer: a text renderer that prints what it is asked to draw.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public final class GuiGraphicsExtractor {
    public void nextStratum() { System.out.println("  ---"); }

    public void blitSprite(String pipeline, Identifier sprite, int x, int y, int width, int height) {
        System.out.printf("  sprite %s %d,%d %dx%d%n", sprite, x, y, width, height);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        System.out.println("  text: " + text.getString());
    }

    public void item(ItemStack stack, int x, int y) {
        System.out.println("  item: " + stack.getHoverName().getString());
    }

    // The stand-in's stacks have no count or damage bar.
    public void itemDecorations(Font font, ItemStack stack, int x, int y) { }
}
