// Stand-in for the game's chat Component: contents followed by sibling components.
package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    static MutableComponent m_237113_(String text) {
        return new MutableComponent(() -> text);
    }

    /** A message to be translated; with no language loaded here, it reads as its key. */
    static MutableComponent translatable(String key) {
        return new MutableComponent(new TranslatableContents(key));
    }

    ComponentContents m_214077_();

    List<Component> m_7360_();

    default String getString() {
        StringBuilder text = new StringBuilder(m_214077_().text());
        for (Component sibling : m_7360_()) {
            text.append(sibling.getString());
        }
        return text.toString();
    }

    default MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(m_214077_());
        m_7360_().forEach(copy::append);
        return copy;
    }
}
