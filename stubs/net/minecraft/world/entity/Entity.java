// Stand-in for the game's Entity: position, motion, rotation and the counters a preview freezes.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Team;

public abstract class Entity {
    private static int lastId;

    /**
     * Ids come from a plain static counter here, unlike the game, which uses an atomic one.
     */
    private final int id = ++lastId;
    private final EntityType<?> type;
    private final Level level;
    public double x, y, z;
    public double motionX, motionY, motionZ;
    public float xRot, yRot;
    public boolean silent, noGravity;
    public double f_19854_, f_19855_, f_19856_;
    public float f_19859_, f_19860_;
    public float f_19787_, f_19867_;
    public int f_19797_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public int m_19879_() {
        return id;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public float m_20206_() {
        return type.height();
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_20334_(double x, double y, double z) {
        this.motionX = x;
        this.motionY = y;
        this.motionZ = z;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_20359_(Entity other) {
        m_6034_(other.x, other.y, other.z);
        this.xRot = other.xRot;
        this.yRot = other.yRot;
    }

    public void m_20225_(boolean silent) {
        this.silent = silent;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_6052_() {
        return m_20151_();
    }

    public boolean m_20151_() {
        return false;
    }

    /**
     * Always null in this stub, whereas the game's entity can return a team.
     */
    public Team m_5647_() {
        return null;
    }
}
