// Stand-in for the game's scoreboard team, with the members a team answers.
package net.minecraft.world.scores;

import java.util.Collection;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public abstract class Team {
    public abstract String m_5758_();

    public abstract MutableComponent m_6870_(Component name);

    public abstract Collection<String> m_6809_();

    public abstract boolean m_6259_();

    public abstract boolean m_83536_(Team other);

    public abstract Visibility m_7470_();

    public abstract CollisionRule m_7156_();

    public abstract Visibility m_7468_();

    public abstract ChatFormatting m_7414_();

    public abstract boolean m_6260_();

    public enum Visibility {
        ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM
    }

    public enum CollisionRule {
        ALWAYS, NEVER, PUSH_OTHER_TEAMS, PUSH_OWN_TEAM
    }
}
