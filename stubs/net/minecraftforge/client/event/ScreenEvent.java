// Stand-in for Forge's ScreenEvent: Init.Post is posted after a screen has built its widgets,
// and its listener calls add and remove widgets on that screen.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;

public class ScreenEvent {
    private final Screen screen;

    protected ScreenEvent(Screen screen) {
        this.screen = screen;
    }

    public Screen getScreen() {
        return screen;
    }

    public static class Init extends ScreenEvent {
        protected Init(Screen screen) {
            super(screen);
        }

        public void addListener(Button listener) {
            getScreen().addWidget(listener);
        }

        public void removeListener(Button listener) {
            getScreen().removeWidget(listener);
        }

        public static class Post extends Init {
            public Post(Screen screen) {
                super(screen);
            }
        }
    }
}
