// Stand-in for the game's connection to a server.
package net.minecraft.client.multiplayer;

public record ClientPacketListener(String serverBrand) {
}
