// Stand-in for the game's Screen: a title, a size, a font and its buttons; no pixels.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) {
        this.title = title;
    }

    /** Lays the screen out for a window of the given size, as the client does when it opens it. */
    public void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.f_96547_ = new Font();
        this.f_96543_ = width;
        this.f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_7379_() {
        minecraft.m_91152_(null);
    }

    public List<Button> widgets() {
        return List.copyOf(widgets);
    }

    public void addWidget(Button button) {
        widgets.add(button);
    }

    public void removeWidget(Button button) {
        widgets.remove(button);
    }

    /** Presses the top-most button under the point, as a mouse click would; returns it, or null. */
    public Button click(double x, double y) {
        for (int i = widgets.size() - 1; i >= 0; i--) {
            Button button = widgets.get(i);
            if (x >= button.m_252754_() && x < button.m_252754_() + button.m_5711_()
                    && y >= button.m_252907_() && y < button.m_252907_() + button.m_93694_()) {
                button.press();
                return button;
            }
        }
        return null;
    }
}
