// Stand-in for the game's world: entities only need one to live in.
package net.minecraft.world.level;

public abstract class Level {
}
