// Stand-in for Minecraft's Component: a text shown to the player.
package net.minecraft.network.chat;

public record Component(String text) {
    public String getString() {
        return text;
    }
}
