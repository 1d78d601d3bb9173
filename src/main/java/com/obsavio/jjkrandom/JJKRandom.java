/*
 * Forge entry class for the mod id jjkrandom, holding the shared id constant and a logger that the
 * client handlers send their errors to.
 */
package com.obsavio.jjkrandom;

import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod("jjkrandom")
public class JJKRandom {
    public static final String MODID = "jjkrandom";
    public static final Logger LOGGER = LogManager.getLogger(JJKRandom.class.getSimpleName());

    public JJKRandom() {
    }
}
