/*
 * Checks two client event handlers against the stub game. Once a technique selection screen is
 * open, the init handler must replace its random button with one that has the same bounds and
 * label and opens the spinner screen. It must change nothing when that button field is null. The
 * chat handler is judged only by whether it cancels each event.
 */
package com.obsavio.jjkrandom.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsavio.jjkrandom.client.screen.JJKRandomSpinnerScreen;

import java.lang.reflect.Field;
import java.util.List;

import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ScreenEvent;
import org.junit.jupiter.api.Test;

class ClientInputHandlerTest {
    private final Minecraft minecraft = new Minecraft();
    private final SelectTechniqueScreen screen = new SelectTechniqueScreen(1, 2, 3);

    @Test
    void swapsTheRandomButtonForOneThatOpensTheSpinner() throws Exception {
        // Opening lays the screen out at 640x360, so the random button already sits at 280,240
        // with size 80x20 when the handler runs.
        minecraft.m_91152_(screen);
        Button original = screen.widgets().get(0);

        ClientInputHandler.onScreenInit(new ScreenEvent.Init.Post(screen));

        Button swapped = (Button) randomButton().get(screen);
        // The new button must be the only widget, so the original was removed rather than kept
        // beside it.
        assertEquals(List.of(swapped), screen.widgets());
        assertEquals(List.of(original.m_252754_(), original.m_252907_(), original.m_5711_(), original.m_93694_()),
                List.of(swapped.m_252754_(), swapped.m_252907_(), swapped.m_5711_(), swapped.m_93694_()));
        assertEquals(original.m_6035_(), swapped.m_6035_());
        swapped.press();
        assertInstanceOf(JJKRandomSpinnerScreen.class, minecraft.screen);
    }

    @Test
    void leavesAScreenWithoutARandomButtonAsItWas() throws Exception {
        minecraft.m_91152_(screen);
        // Clearing the private field imitates a screen with no random button, while the widget
        // list still holds the button that init added.
        randomButton().set(screen, null);
        List<Button> before = screen.widgets();

        ClientInputHandler.onScreenInit(new ScreenEvent.Init.Post(screen));

        assertEquals(before, screen.widgets());
        assertEquals(null, randomButton().get(screen));
    }

    @Test
    void hidesCommandFeedbackAndShowsOtherChat() {
        assertTrue(hidden(Component.m_237113_("You used that too soon")));
        assertTrue(hidden(Component.m_237113_("Added tag 'rolled' to Steve")));
        assertTrue(hidden(Component.m_237113_("Given Speed effect to Steve")));
        assertTrue(hidden(Component.translatable("commands.effect.give.success.single")));
        // The key sits in a sibling after a literal prefix, so the check must look past the first
        // component's own text.
        assertTrue(hidden(Component.m_237113_("[Server] ").append(Component.translatable("commands.tag.add.success.single"))));

        assertFalse(hidden(Component.m_237113_("Good luck with the roll!")));
        assertFalse(hidden(Component.m_237113_("I added tag lines to my notes")));
        assertFalse(hidden(Component.m_237113_("Did you get my message?")));
        // These share words with feedback lines, such as added tag or a leading Given, yet must
        // stay visible.
        assertFalse(hidden(Component.m_237113_("Given up on rolling")));
    }

    private static Field randomButton() throws NoSuchFieldException {
        Field field = SelectTechniqueScreen.class.getDeclaredField("button_random1");
        field.setAccessible(true);
        return field;
    }

    /**
     * Runs the chat handler on a fresh event and returns whether it was cancelled.
     */
    private static boolean hidden(Component message) {
        ClientChatReceivedEvent event = new ClientChatReceivedEvent(message);
        ClientInputHandler.onClientChat(event);
        return event.isCanceled();
    }
}
