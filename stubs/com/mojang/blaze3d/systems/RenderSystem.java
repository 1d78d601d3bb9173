// Stand-in for the game's render state: there is no renderer here, so these do nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void disableDepthTest() {
    }

    public static void enableDepthTest() {
    }

    public static void clear(int mask, boolean checkError) {
    }
}
