// Stand-in for the game's GuiGraphics: draws no pixels, but keeps the text and the entities it
// was asked to draw, in order.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.LivingEntity;

public class GuiGraphics {
    public record DrawnEntity(LivingEntity entity, int scale) {
    }

    public final List<String> strings = new ArrayList<>();
    public final List<DrawnEntity> entities = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280137_(Font font, String text, int x, int y, int color) {
        strings.add(text);
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        strings.add(text);
        return x + font.m_92895_(text);
    }

    public void m_280262_() {
    }
}
