/*
 * A client-side player entity built from a level and a game profile. The caller can set its skin
 * and model name, which are returned in place of the inherited values. It also reports a fixed
 * anonymous team and gives fixed answers to several boolean queries.
 */
package com.obsavio.jjkrandom.client;

import com.mojang.authlib.GameProfile;

import java.util.Collection;
import java.util.Collections;

import javax.annotation.Nonnull;

import net.minecraft.ChatFormatting;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.RemotePlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.scores.Team;

public class JJKDummyPlayer extends RemotePlayer {

    /**
     * Stays null until setSkinLocation is called; while it is null, the inherited skin value is
     * returned.
     */
    private ResourceLocation skinLocation;
    /**
     * Returned unchanged by m_108564_ and starts as "default" until setModelName replaces it.
     */
    private String modelName = "default";

    public JJKDummyPlayer(ClientLevel level, GameProfile profile) {
        super(level, profile);
    }

    @Override
    public Team m_5647_() {
        // A new anonymous team is created on every call. It is named "dummy", has no members, uses
        // NEVER for both visibility values and for collision, uses white formatting and returns
        // false from every boolean method it declares.
        return new Team() {
            @Override
            public String m_5758_() {
                return "dummy";
            }

            @Override
            public MutableComponent m_6870_(Component name) {
                return name.m_6881_();
            }

            @Override
            public Collection<String> m_6809_() {
                return Collections.emptyList();
            }

            @Override
            public boolean m_6259_() {
                return false;
            }

            @Override
            public boolean m_83536_(Team other) {
                return false;
            }

            @Override
            public Team.Visibility m_7470_() {
                return Team.Visibility.NEVER;
            }

            @Override
            public Team.CollisionRule m_7156_() {
                return Team.CollisionRule.NEVER;
            }

            @Override
            public Team.Visibility m_7468_() {
                return Team.Visibility.NEVER;
            }

            @Override
            public ChatFormatting m_7414_() {
                return ChatFormatting.WHITE;
            }

            @Override
            public boolean m_6260_() {
                return false;
            }
        };
    }

    /**
     * No null check is made; passing null makes m_108560_ fall back to the inherited value again.
     */
    public void setSkinLocation(ResourceLocation skinLocation) {
        this.skinLocation = skinLocation;
    }

    /**
     * Stored without checks, so a null name would be returned as-is by m_108564_.
     */
    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    @Override
    public ResourceLocation m_108560_() {
        return skinLocation != null ? skinLocation : super.m_108560_();
    }

    @Override
    public boolean m_6052_() {
        return false;
    }

    @Override
    public boolean m_20151_() {
        return false;
    }

    @Override
    public boolean m_36170_(@Nonnull PlayerModelPart part) {
        // Answers true for every part, whatever the argument.
        return true;
    }

    @Override
    public String m_108564_() {
        return modelName;
    }
}
