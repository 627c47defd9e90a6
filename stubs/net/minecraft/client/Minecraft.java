// Stand-in for the game client; a null screen is gameplay.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public final Font font = new Font();
    public final LocalPlayer player = new LocalPlayer();
    public Screen screen;
    public ClientPacketListener connection;

    public static Minecraft getInstance() { return INSTANCE; }

    public ClientPacketListener getConnection() { return this.connection; }

    public void setScreen(Screen screen) {
        this.screen = screen;
        // Screens here always get 427 by 240; the game passes its window's scaled size.
        if (screen != null) screen.init(this, 427, 240);
    }
}
