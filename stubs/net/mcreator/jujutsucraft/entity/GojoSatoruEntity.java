// Stand-in for the technique mod's Satoru Gojo: a character of ordinary height.
package net.mcreator.jujutsucraft.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GojoSatoruEntity extends Mob {
    public GojoSatoruEntity(EntityType<GojoSatoruEntity> type, Level level) {
        super(type, level);
    }
}
