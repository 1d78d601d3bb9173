/*
 * Client-side Forge event handlers with two separate jobs. When the technique selection screen
 * finishes building its widgets, its random button is found by reflection and replaced by a button
 * in the same place that opens the spinner screen and passes it the selection screen. Separately,
 * each incoming chat message is tested recursively for command-feedback text or translation keys,
 * and any match is cancelled before it is shown. The two handlers share no state.
 */
package com.obsavio.jjkrandom.client;

import com.obsavio.jjkrandom.JJKRandom;
import com.obsavio.jjkrandom.client.screen.JJKRandomSpinnerScreen;

import java.lang.reflect.Field;

import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge bus for the client distribution only, so both static handlers are picked
 * up without manual registration and are not registered on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = JJKRandom.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientInputHandler {

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        // This is the Post stage, so the original random button already exists and can be swapped;
        // any other screen is ignored.
        if (screen instanceof SelectTechniqueScreen techScreen) {
            try {
                // The field is looked up by name on this exact class; if the name is absent,
                // NoSuchFieldException is logged below and the screen keeps its original button.
                Field randomButtonField = SelectTechniqueScreen.class.getDeclaredField("button_random1");
                // Lifts Java access checks so the get and set below work even if the field is not
                // public.
                randomButtonField.setAccessible(true);
                Button originalButton = (Button) randomButtonField.get(techScreen);

                // A null field means there is nothing to replace, so the screen is left untouched.
                if (originalButton != null) {
                    // remove the original random button
                    event.removeListener(originalButton);

                    // The values held as x, y, width, height and msg come from the original
                    // button, so the replacement gets the same geometry and label.
                    int x = originalButton.m_252754_();
                    int y = originalButton.m_252907_();
                    int width = originalButton.m_5711_();
                    int height = originalButton.m_93694_();
                    Component msg = originalButton.m_6035_();

                    // The click handler captures techScreen, so the spinner screen receives the
                    // selection screen it was opened from.
                    Button customButton = Button
                            .m_253074_(msg, btn -> Minecraft.m_91087_().m_91152_(new JJKRandomSpinnerScreen(techScreen)))
                            .m_252987_(x, y, width, height)
                            .m_253136_();

                    event.addListener(customButton);
                    // Writing the new button back into the field keeps the screen's own references
                    // pointing at the visible button rather than the removed one.
                    randomButtonField.set(techScreen, customButton);
                }
            } catch (NoSuchFieldException e) {
                JJKRandom.LOGGER.error("Failed to find button_random1 field in SelectTechniqueScreen", e);
            } catch (IllegalAccessException e) {
                JJKRandom.LOGGER.error("Security/access exception replacing random button", e);
            } catch (Exception e) {
                // This catch-all logs any other failure during the swap instead of letting it
                // break screen initialisation.
                JJKRandom.LOGGER.error("Error intercepting SelectTechniqueScreen", e);
            }
        }
    }

    @SubscribeEvent
    public static void onClientChat(ClientChatReceivedEvent event) {

        Component msg = event.getMessage();
        // A null message cannot be tested, so it is left alone.
        if (msg == null)
            return;

        if (isModifiedDataMessage(msg)) {
            // Cancelling the event keeps the line out of the chat display.
            event.setCanceled(true);
        }
    }

    /**
     * Returns true at the first rule that matches: text tests on the flattened string first, then
     * the translation key, then each sibling in turn. Example: "Given Speed effect" matches the
     * verb-plus-effect rule. "Removed 3 items" has the verb but no effect word, so it falls
     * through to the later checks. An empty message with no siblings returns false.
     */
    private static boolean isModifiedDataMessage(Component component) {
        String text = component.getString();
        // Only the next two checks use the lowercased copy; the tag and effect checks below are
        // case-sensitive and use text.
        String lower = text.toLowerCase();

        if (lower.contains("příliš brzy") || lower.contains("too soon")) {
            return true;
        }

        if (lower.contains("modified entity data of") || lower.contains("data entity") || lower.contains("upravena")
                || lower.contains("upraveny")) {
            return true;
        }

        if (text.contains("Added tag") || text.contains("Removed tag") || text.contains("Přidán tag")
                || text.contains("Odebrán tag") || text.contains("již má tento tag") || text.contains("has tag")) {
            return true;
        }

        // Needs both a give/remove verb and an effect word.
        if ((text.contains("Given ") || text.contains("Byl udělen ") || text.contains("Removed ")
                || text.contains("Odebrán "))
                && (text.contains("effect") || text.contains("efekt") || text.contains("efektu"))) {
            return true;
        }

        // Matching on the key rather than the displayed words catches feedback from data, tag,
        // effect, attribute and gamerule commands even when its wording matched none of the
        // phrases above.
        if (component.m_214077_() instanceof TranslatableContents trans) {
            String key = trans.m_237508_();
            if (key != null && (key.startsWith("commands.data.") ||
                    key.startsWith("commands.tag.") ||
                    key.startsWith("commands.effect.") ||
                    key.startsWith("commands.attribute.") ||
                    key.startsWith("commands.gamerule."))) {
                return true;
            }
        }

        // Recursing lets a matching key nested in any sibling mark the whole message, to whatever
        // depth the component tree reaches.
        for (Component sibling : component.m_7360_()) {
            if (isModifiedDataMessage(sibling)) {
                return true;
            }
        }

        return false;
    }
}
