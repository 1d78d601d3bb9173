// Stand-in for a player as the game client sees it: no skin server here, so each player wears a
// skin named after its profile, on the default model.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    public ResourceLocation m_108560_() {
        return new ResourceLocation("minecraft", "skins/" + m_36316_().getName().toLowerCase());
    }

    public String m_108564_() {
        return "default";
    }
}
