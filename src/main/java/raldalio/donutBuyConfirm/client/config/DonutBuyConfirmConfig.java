/*
 * Keeps one shared settings object: load replaces it from donutbuyconfirm.json in the loader's
 * config folder, get hands it out, and the settings screen changes it in place. Until load runs,
 * get returns defaults (enabled, threshold 1,000,000). Both load and closing the screen rewrite
 * the whole object as JSON. The toggle changes enabled as soon as it is pressed, while the
 * threshold box is read only when the screen closes.
 */
package raldalio.donutBuyConfirm.client.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import raldalio.donutBuyConfirm.client.price.AuctionPrice;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/** The mod's settings, kept as JSON in the config folder and edited from Mod Menu. */
public final class DonutBuyConfirmConfig {

    /**
     * load replaces this object rather than changing it, so a reference kept from an earlier get
     * would not see the loaded values.
     */
    private static DonutBuyConfirmConfig current = new DonutBuyConfirmConfig();

    /**
     * A file that lacks a key keeps these initial values, because Gson builds the object through
     * the no-argument constructor before filling in the keys it finds.
     */
    public boolean enabled = true;
    public double priceThreshold = 1_000_000;

    public static DonutBuyConfirmConfig get() {
        return current;
    }

    /** A missing or unreadable file gives the defaults, written out for the user to edit. */
    public static void load() {
        DonutBuyConfirmConfig loaded = null;
        try {
            loaded = new Gson().fromJson(Files.readString(path()), DonutBuyConfirmConfig.class);
        } catch (IOException | JsonParseException e) {
            // Falls back to the defaults.
        }
        // Gson returns null for an empty file, so that case is treated like a read or parse
        // failure.
        current = loaded != null ? loaded : new DonutBuyConfirmConfig();
        // Saving after a good read too rewrites the file in Gson's form and adds any keys it
        // lacked.
        save();
    }

    private static void save() {
        try {
            // The config folder may not exist on a first start, and the write would fail without
            // it.
            Files.createDirectories(path().getParent());
            Files.writeString(path(), new Gson().toJson(current));
        } catch (IOException e) {
            System.err.println("Could not save the settings: " + e);
        }
    }

    private static Path path() {
        return FabricLoader.getInstance().getConfigDir().resolve("donutbuyconfirm.json");
    }

    public static Screen createScreen(Screen parent) {
        return new SettingsScreen(parent);
    }

    /** Closing it, by Done or Escape, saves the settings and goes back to the parent. */
    private static final class SettingsScreen extends Screen {
        private final Screen parent;
        private EditBox threshold;

        private SettingsScreen(Screen parent) {
            super(Component.literal("Donut Buy Confirm"));
            this.parent = parent;
        }

        @Override
        protected void init() {
            int left = this.width / 2 - 100;
            // Three 20-pixel rows spaced 24 apart span 68 pixels, so starting 34 above the middle
            // centres them; likewise the 200-wide column starts 100 left of centre.
            int top = this.height / 2 - 34;
            addRenderableWidget(Button.builder(enabledLabel(), button -> {
                current.enabled = !current.enabled;
                button.setMessage(enabledLabel());
            }).bounds(left, top, 200, 20).build());
            this.threshold = addRenderableWidget(new EditBox(this.font, left, top + 24, 200, 20,
                    Component.literal("Price threshold")));
            this.threshold.setValue(String.valueOf(current.priceThreshold));
            addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                    .bounds(left, top + 48, 200, 20).build());
        }

        private Component enabledLabel() {
            return Component.literal("Confirm expensive buys: " + (current.enabled ? "ON" : "OFF"));
        }

        @Override
        public void onClose() {
            // Read the way prices are, so 1M, 1,500,000 and 2.5k work; no number keeps the old value.
            AuctionPrice parsed = AuctionPrice.parse("$" + this.threshold.getValue());
            if (parsed != null) current.priceThreshold = parsed.amount();
            save();
            this.minecraft.setScreen(this.parent);
        }
    }
}
