// Stand-in for the technique mod's message that picks a technique of its first screen.
package net.mcreator.jujutsucraft.network;

import java.util.HashMap;

public record SelectTechniqueButtonMessage(int buttonID, int x, int y, int z, HashMap<String, String> textstate) {
}
