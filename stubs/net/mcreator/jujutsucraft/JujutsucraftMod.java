// Stand-in for the technique mod's main class: its packet channel, and the entity types it
// registers when it loads (two characters here; the others have no entity and show the
// dummy player).
package net.mcreator.jujutsucraft;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.network.simple.SimpleChannel;
import net.minecraftforge.registries.ForgeRegistries;

public class JujutsucraftMod {
    public static final String MODID = "jujutsucraft";
    public static final SimpleChannel PACKET_HANDLER = new SimpleChannel();

    public JujutsucraftMod() {
        ForgeRegistries.ENTITY_TYPES.register(new ResourceLocation(MODID, "gojo_satoru"), new EntityType<>(1.8f));
        ForgeRegistries.ENTITY_TYPES.register(
                new ResourceLocation(MODID, "eight_handled_sword_divergent_sila_divine_general_mahoraga"),
                new EntityType<>(3.6f));
    }
}
