// Stand-in for the technique mod's Mahoraga: a tall character animated by GeckoLib.
package net.mcreator.jujutsucraft.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;

public class EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity extends Mob implements GeoEntity {
    /**
     * Unlike GeckoLib, where the cache is made from the animatable, this stub builds it from
     * controller names.
     */
    private final AnimatableInstanceCache cache = new AnimatableInstanceCache("movement", "procedure");

    public EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity(
            EntityType<EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity> type, Level level) {
        super(type, level);
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
