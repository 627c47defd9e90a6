// Stand-in for the game's shared button labels.
package net.minecraft.network.chat;

public final class CommonComponents {
    /**
     * Plain English text here; the game's labels are translated from language keys.
     */
    public static final Component GUI_DONE = Component.literal("Done");
    public static final Component GUI_CANCEL = Component.literal("Cancel");

    private CommonComponents() { }
}
