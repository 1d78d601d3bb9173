// Stand-in for the game's EntityType: a kind of entity and its height.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    /** The player's type. */
    public static final EntityType<Player> f_20532_ = new EntityType<>(1.8f);

    private final float height;

    public EntityType(float height) {
        this.height = height;
    }

    public float height() {
        return height;
    }
}
