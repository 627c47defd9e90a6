// Stand-in for the game: each line of standard input is one thing the player or the server does.
package net.minecraft.client.main;

import java.io.*;
import java.util.Arrays;

import com.terraformersmc.modmenu.api.ModMenuApi;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;

public final class Main {
    private Main() { }

    /**
     * The launch arguments are ignored here; the game's own main parses them as options and opens
     * the game window instead of reading commands.
     */
    public static void main(String[] args) throws IOException {
        Minecraft client = Minecraft.getInstance();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = (line.trim() + " ").split(" ", 2);
            String rest = words[1].trim();
            Screen screen = client.screen;
            switch (words[0]) {
                case "join" -> client.connection = new ClientPacketListener(rest.isEmpty() ? null : rest);
                case "open" -> {
                    AbstractContainerMenu menu = new AbstractContainerMenu() { };
                    Object chest = new Object();
                    Inventory inventory = new Inventory();
                    for (int i = 0; i < 27 + 36; i++) menu.slots.add(new Slot(i < 27 ? chest : inventory));
                    client.player.containerMenu = menu;
                    client.setScreen(new AbstractContainerScreen<>(menu, Component.literal(rest)) { });
                }
                case "put" -> {
                    String[] parts = rest.split("\\s*\\|\\s*");
                    String[] slotAndName = parts[0].split(" ", 2);
                    ItemStack stack = new ItemStack(slotAndName[1]);
                    stack.set(DataComponents.LORE,
                            new ItemLore(Arrays.stream(parts, 1, parts.length).map(Component::literal).toList()));
                    client.player.containerMenu.slots.get(Integer.parseInt(slotAndName[0])).set(stack);
                }
                case "click" -> {
                    String[] slotAndKind = (rest + " PICKUP").split(" ");
                    ((AbstractContainerScreen<?>) screen).clickSlot(Integer.parseInt(slotAndKind[0]),
                            ContainerInput.valueOf(slotAndKind[1]));
                }
                case "tick" -> {
                    for (int i = rest.isEmpty() ? 1 : Integer.parseInt(rest); i > 0; i--) client.screen.tick();
                }
                case "press" -> {
                    Button button = widget(screen, Button.class, rest);
                    String label = button.getMessage().getString();
                    System.out.println(button.active ? "pressed " + label : label + " is inactive");
                    button.onPress();
                }
                case "esc" -> screen.onClose();
                case "type" -> widget(screen, EditBox.class, "").setValue(rest);
                case "settings" -> client.setScreen(FabricLoader.getInstance().getEntrypoints("modmenu",
                        ModMenuApi.class).get(0).getModConfigScreenFactory().create(screen));
                case "show" -> {
                    GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                    screen.extractBackground(graphics, 0, 0, 0);
                    graphics.nextStratum();
                    screen.extractRenderState(graphics, 0, 0, 0);
                }
                default -> System.out.println("unknown command: " + words[0]);
            }
            System.out.println("screen: " + (client.screen == null ? "none" : client.screen.getTitle().getString()));
        }
    }

    private static <T extends AbstractWidget> T widget(Screen screen, Class<T> type, String label) {
        return type.cast(screen.children().stream().filter(widget -> type.isInstance(widget)
                && widget.getMessage().getString().startsWith(label)).findFirst().orElseThrow());
    }
}
