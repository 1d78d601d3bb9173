/*
 * Checks packaged resources against the code. The first modId in mods.toml and the @Mod annotation
 * value must both equal JJKRandom.MODID. Each character skin that is set must exist on the
 * classpath under /assets/namespace/path.
 */
package com.obsavio.jjkrandom.client.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.obsavio.jjkrandom.JJKRandom;
import com.obsavio.jjkrandom.client.screen.JJKRandomSpinnerScreen.CharacterEntry;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraftforge.fml.common.Mod;
import org.junit.jupiter.api.Test;

class ResourcesTest {
    @Test
    void modsTomlAndTheModClassNameTheModId() throws Exception {
        String toml = new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes(), StandardCharsets.UTF_8);
        Matcher modId = Pattern.compile("modId=\"([^\"]*)\"").matcher(toml);
        // The find result is not checked; with no modId line, group throws IllegalStateException
        // and the test fails.
        modId.find();
        assertEquals(JJKRandom.MODID, modId.group(1));
        assertEquals(JJKRandom.MODID, JJKRandom.class.getAnnotation(Mod.class).value());
    }

    @Test
    void everySkinTheCharactersNameIsShipped() throws Exception {
        for (CharacterEntry character : JJKRandomSpinnerScreenTest.characters()) {
            if (character.skin != null) {
                assertNotNull(getClass().getResource("/assets/" + character.skin.namespace() + "/" + character.skin.m_135815_()),
                        character.name);
            }
        }
    }
}
