// Stand-in for the game's LivingEntity: body and head rotation, hurt and death times, swing and attack animation.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    public int f_20916_, f_20919_;
    public float f_20920_, f_20921_;
    public boolean f_20911_;
    public int f_20913_;
    public float f_20883_, f_20885_, f_20886_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }
}
