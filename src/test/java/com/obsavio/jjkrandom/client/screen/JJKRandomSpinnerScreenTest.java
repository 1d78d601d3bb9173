/*
 * Drives the spinner screen through the stub client. The first test draws a frame every 50 ms
 * until the screen closes or 15 s pass, and resizes the screen once after a message goes out. It
 * then matches the revealed name to a character entry and expects exactly one message built from
 * that entry's screen number and button id. It also expects a run of one sound ending in a
 * different sound. The other two tests call private drawing methods by reflection. A registered
 * character must be drawn as its own entity, reset to a still pose. Other characters are drawn as
 * a dummy player wearing the character's skin or the local player's.
 */
package com.obsavio.jjkrandom.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.obsavio.jjkrandom.client.JJKDummyPlayer;
import com.obsavio.jjkrandom.client.screen.JJKRandomSpinnerScreen.CharacterEntry;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.mcreator.jujutsucraft.JujutsucraftMod;
import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.mcreator.jujutsucraft.network.SelectTechnique2ButtonMessage;
import net.mcreator.jujutsucraft.network.SelectTechniqueButtonMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphics.DrawnEntity;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimationController;

class JJKRandomSpinnerScreenTest {
    /**
     * Constructing the stub client makes it the static instance, so the screen under test finds
     * this client, its world and its player.
     */
    private final Minecraft minecraft = new Minecraft();
    private final SelectTechniqueScreen parent = new SelectTechniqueScreen(4, 70, -9);

    @BeforeEach
    void loadTheClient() {
        minecraft.f_91073_ = new ClientLevel();
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_, new GameProfile(UUID.randomUUID(), "Steve"));
        // Constructing the mod stub registers the two character entity types. The sent list is
        // static, so it is cleared or it would keep messages from an earlier test.
        new JujutsucraftMod();
        JujutsucraftMod.PACKET_HANDLER.sent.clear();
    }

    @Test
    void spinsRevealsAndSendsThePickOnceThenCloses() throws Exception {
        // The text state map is static and shared; the expected message below passes this same
        // map, so the comparison holds whatever it contains.
        SelectTechniqueScreen.textstate.put("technique", "random");
        minecraft.m_91152_(new JJKRandomSpinnerScreen(parent));
        GuiGraphics frame = null;
        boolean resized = false;
        // Each pass draws into a fresh GuiGraphics, so after the loop frame holds only the last
        // frame drawn before the close. The 15 s limit stops a stuck spinner from hanging the run,
        // and the null assertion then fails.
        for (long giveUp = System.currentTimeMillis() + 15000; minecraft.screen != null
                && System.currentTimeMillis() < giveUp; Thread.sleep(50)) {
            frame = new GuiGraphics();
            minecraft.screen.m_88315_(frame, 0, 0, 0.0f);
            // Resizing re-runs init on the open reveal; the single-message assertion below then
            // shows the pick is not sent again.
            if (!resized && !JujutsucraftMod.PACKET_HANDLER.sent.isEmpty() && minecraft.screen != null) {
                // The window is resized while the reveal shows, after the pick was sent.
                minecraft.screen.init(minecraft, 800, 450);
                resized = true;
            }
        }

        assertNull(minecraft.screen);
        // The reveal draws the name upper-cased right after its label, so entries are matched by
        // upper-casing their names, for example Mahoraga against MAHORAGA.
        String name = frame.strings.get(frame.strings.indexOf("ROLLED CHARACTER:") + 1);
        CharacterEntry rolled = characters().stream().filter(c -> c.name.toUpperCase().equals(name)).findFirst().get();
        // Screen number 1 selects the first screen's message and any other number the second, each
        // carrying the parent's position 4, 70, -9.
        Object expected = rolled.screenNum == 1
                ? new SelectTechniqueButtonMessage(rolled.buttonID, 4, 70, -9, SelectTechniqueScreen.textstate)
                : new SelectTechnique2ButtonMessage(rolled.buttonID, 4, 70, -9, SelectTechniqueScreen.textstate);
        assertEquals(List.of(expected), JujutsucraftMod.PACKET_HANDLER.sent);
        List<SoundEvent> sounds = minecraft.m_91106_().played.stream().map(SimpleSoundInstance::sound).toList();
        // The final sound must differ in role from the rest: at least one earlier sound played,
        // and every earlier one is the same sound.
        assertEquals(SoundEvents.f_12275_, sounds.get(sounds.size() - 1));
        assertTrue(sounds.size() > 1);
        assertTrue(sounds.subList(0, sounds.size() - 1).stream().allMatch(SoundEvents.f_12490_::equals));
    }

    @Test
    void drawsARegisteredCharacterAsItsOwnEntityFrozenAndScaled() throws Exception {
        JJKRandomSpinnerScreen screen = new JJKRandomSpinnerScreen(parent);
        minecraft.m_91152_(screen);
        CharacterEntry mahoraga = entry("Mahoraga");
        // The entity returned here must be the very one renderCard draws, so the screen reuses it
        // rather than building another.
        LivingEntity entity = (LivingEntity) call(screen, "getOrCreateEntity", mahoraga);
        AnimationController controller = ((GeoEntity) entity).getAnimatableInstanceCache()
                .getManagerForId(entity.m_19879_()).getAnimationControllers().get("movement");
        // Moves, pushes, ages and animates the entity so every value the card is expected to reset
        // starts nonzero or true.
        entity.m_6034_(5, 6, 7);
        entity.m_20334_(1, 1, 1);
        entity.f_19854_ = 5;
        entity.f_19797_ = entity.f_20916_ = entity.f_20919_ = entity.f_20913_ = 9;
        entity.f_19787_ = entity.f_20920_ = 2;
        entity.f_20911_ = true;
        controller.animationTick = 30;

        GuiGraphics card = new GuiGraphics();
        call(screen, "renderCard", card, 0, 0, mahoraga);

        // A card draws at scale 13; the reveal below draws the same entity at 20.
        assertEquals(List.of(new DrawnEntity(entity, 13)), card.entities);
        assertEquals(List.of(0.0, 0.0, 0.0, 0.0, 0.0), List.of(entity.x, entity.z, entity.motionX, entity.motionY, entity.f_19854_));
        assertEquals(List.of(0, 0, 0, 0), List.of(entity.f_19797_, entity.f_20916_, entity.f_20919_, entity.f_20913_));
        assertEquals(List.of(0.0f, 0.0f), List.of(entity.f_19787_, entity.f_20920_));
        assertFalse(entity.f_20911_);
        // The movement controller is rewound to tick 0 and stopped, so the drawn pose does not
        // depend on elapsed time.
        assertEquals(0.0, controller.animationTick);
        assertTrue(controller.stopped);

        GuiGraphics reveal = new GuiGraphics();
        call(screen, "drawSelectionReveal", reveal, mahoraga);
        assertEquals(List.of(new DrawnEntity(entity, 20)), reveal.entities);
    }

    @Test
    void drawsTheDummyPlayerInTheCharactersSkinOrThePlayersOwn() throws Exception {
        JJKRandomSpinnerScreen screen = new JJKRandomSpinnerScreen(parent);
        minecraft.m_91152_(screen);
        GuiGraphics card = new GuiGraphics();

        // An entry with no registered entity is drawn as a JJKDummyPlayer, here wearing a skin
        // from the jjkrandom namespace.
        call(screen, "renderCard", card, 0, 0, entry("Megumi Fushiguro"));
        assertEquals(ResourceLocation.fromNamespaceAndPath("jjkrandom", "textures/skins/megumi.png"),
                ((JJKDummyPlayer) card.entities.get(0).entity()).m_108560_());

        // The same graphics object is reused, so this draw is at index 1. With no skin, the entry
        // falls back to the local player's skin, which in the stub is minecraft:skins/steve.
        call(screen, "renderCard", card, 0, 0, entry("Non-Sorcerer"));
        assertEquals(minecraft.f_91074_.m_108560_(), ((JJKDummyPlayer) card.entities.get(1).entity()).m_108560_());
    }

    @SuppressWarnings("unchecked")
    static List<CharacterEntry> characters() throws Exception {
        Field field = JJKRandomSpinnerScreen.class.getDeclaredField("CHARACTERS");
        field.setAccessible(true);
        return (List<CharacterEntry>) field.get(null);
    }

    private static CharacterEntry entry(String name) throws Exception {
        // Throws NoSuchElementException when no entry has exactly this name, which fails the
        // calling test.
        return characters().stream().filter(c -> c.name.equals(name)).findFirst().get();
    }

    private static Object call(JJKRandomSpinnerScreen screen, String name, Object... args) throws Exception {
        // Matches on name alone, ignoring parameter types, so with overloads the pick depends on
        // the unspecified order of getDeclaredMethods. A renamed method fails only at run time.
        Method method = Arrays.stream(JJKRandomSpinnerScreen.class.getDeclaredMethods())
                .filter(m -> m.getName().equals(name)).findFirst().get();
        method.setAccessible(true);
        return method.invoke(screen, args);
    }
}
