// Stand-in for the technique mod's message that picks a technique of its second screen.
package net.mcreator.jujutsucraft.network;

import java.util.HashMap;

public record SelectTechnique2ButtonMessage(int buttonID, int x, int y, int z, HashMap<String, String> textstate) {
}
