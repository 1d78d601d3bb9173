// Stand-in for what a chat component holds before its siblings.
package net.minecraft.network.chat;

public interface ComponentContents {
    String text();
}
