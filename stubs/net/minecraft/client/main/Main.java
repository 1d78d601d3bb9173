// Stand-in for the game client's launcher: plays one session of the host's part, as the game and
// Forge would, and prints what the mod did.
package net.minecraft.client.main;

import com.mojang.authlib.GameProfile;
import com.obsavio.jjkrandom.JJKRandom;
import com.obsavio.jjkrandom.client.ClientInputHandler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.mcreator.jujutsucraft.JujutsucraftMod;
import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.client.event.ScreenEvent;

public class Main {
    /**
     * Unlike the game's launcher, which reads named options, this takes the player name and X, Y,
     * Z by position. It exits with status 2 when a coordinate is missing or not a whole number.
     */
    public static void main(String[] args) throws Exception {
        int x, y, z;
        try {
            x = Integer.parseInt(args[1]);
            y = Integer.parseInt(args[2]);
            z = Integer.parseInt(args[3]);
        } catch (RuntimeException e) {
            System.err.println("usage: Main PLAYER X Y Z   (X, Y and Z whole numbers; chat lines on standard input)");
            System.exit(2);
            return;
        }

        Minecraft minecraft = new Minecraft();
        minecraft.f_91073_ = new ClientLevel();
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_,
                new GameProfile(UUID.nameUUIDFromBytes(args[0].getBytes(StandardCharsets.UTF_8)), args[0]));
        new JujutsucraftMod();
        new JJKRandom();

        SelectTechniqueScreen techniqueScreen = new SelectTechniqueScreen(x, y, z);
        minecraft.m_91152_(techniqueScreen);
        Button random = techniqueScreen.widgets().get(0);
        ClientInputHandler.onScreenInit(new ScreenEvent.Init.Post(techniqueScreen));
        Button pressed = techniqueScreen.click(random.m_252754_() + random.m_5711_() / 2.0,
                random.m_252907_() + random.m_93694_() / 2.0);
        System.out.printf("pressed: %s at %d,%d size %dx%d%n", pressed.m_6035_().getString(), pressed.m_252754_(),
                pressed.m_252907_(), pressed.m_5711_(), pressed.m_93694_());

        GuiGraphics frame = new GuiGraphics();
        long giveUp = System.currentTimeMillis() + 15000;
        while (minecraft.screen != null && System.currentTimeMillis() < giveUp) {
            frame = new GuiGraphics();
            minecraft.screen.m_88315_(frame, 0, 0, 0.0f);
            Thread.sleep(50);
        }
        if (minecraft.screen != null) {
            System.out.println("the spinner did not close within 15 s");
            System.exit(1);
        }
        List<String> drawn = frame.strings;
        System.out.println("reveal: " + String.join(" ", drawn.subList(drawn.indexOf("ROLLED CHARACTER:"), drawn.size())));
        JujutsucraftMod.PACKET_HANDLER.sent.forEach(message -> System.out.println("sent: " + message));
        System.out.println("sounds played: " + minecraft.m_91106_().played.size());

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        // Chat lines come from standard input, one message per line, until end of input, instead
        // of from a server.
        for (String line; (line = in.readLine()) != null;) {
            ClientChatReceivedEvent event = new ClientChatReceivedEvent(Component.m_237113_(line));
            ClientInputHandler.onClientChat(event);
            System.out.println((event.isCanceled() ? "hidden: " : "shown: ") + line);
        }
    }
}
