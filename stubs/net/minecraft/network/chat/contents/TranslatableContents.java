// Stand-in for a translated chat message's contents: its translation key.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record TranslatableContents(String key) implements ComponentContents {
    public String m_237508_() {
        return key;
    }

    @Override
    public String text() {
        return key;
    }
}
