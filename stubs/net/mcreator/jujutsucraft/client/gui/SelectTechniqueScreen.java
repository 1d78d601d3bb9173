// Stand-in for the technique mod's technique selection screen: the block position it was opened
// at, its text fields' state and its random button.
package net.mcreator.jujutsucraft.client.gui;

import java.util.HashMap;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class SelectTechniqueScreen extends Screen {
    public static final HashMap<String, String> textstate = new HashMap<>();
    private final int x, y, z;
    Button button_random1;

    public SelectTechniqueScreen(int x, int y, int z) {
        super(Component.m_237113_("Select Technique"));
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    protected void m_7856_() {
        // The technique mod's own random pick is made on its server, which is not here.
        button_random1 = Button.m_253074_(Component.m_237113_("Random"), button -> {
        }).m_252987_(this.f_96543_ / 2 - 40, this.f_96544_ / 2 + 60, 80, 20).m_253136_();
        addWidget(button_random1);
    }
}
