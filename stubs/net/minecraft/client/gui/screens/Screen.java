// Stand-in for the game's screens.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return this.title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        this.widgets.clear();
        init();
    }

    protected void init() { }

    public void tick() { }

    public void onClose() { this.minecraft.setScreen(null); }

    public boolean isPauseScreen() { return true; }

    public boolean isInGameUi() { return false; }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        this.widgets.add(widget);
        return widget;
    }

    public List<AbstractWidget> children() { return this.widgets; }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The game's screen may also draw a blur, a panorama or a menu background here; this stub
        // only calls the transparent shading, which it leaves empty.
        extractTransparentBackground(graphics);
    }

    // Shading, which the text renderer leaves out.
    public void extractTransparentBackground(GuiGraphicsExtractor graphics) { }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        this.widgets.forEach(widget -> widget.extractRenderState(graphics, this.font));
    }
}
