/*
 * Runs a timed, spinning card strip that picks one entry at random from a fixed table, reveals it
 * and then sends the matching selection message to the server. The constructor copies position and
 * text state out of the parent SelectTechniqueScreen by reflection, because those values go into
 * the outgoing message. m_7856_ builds a 50-card sequence once and computes how far the strip must
 * scroll so the planted target card stops under the centre marker. Each m_88315_ call derives the
 * scroll from elapsed wall-clock time, draws the visible cards and then runs a fixed timeline:
 * stop and reveal at 5.5 s, send at +1.5 s, close at +3.2 s. Card previews use cached, frozen
 * entity instances, or a shared dummy player wearing a skin when an entry has no entity.
 */
package com.obsavio.jjkrandom.client.screen;

import com.obsavio.jjkrandom.JJKRandom;
import com.obsavio.jjkrandom.client.JJKDummyPlayer;
import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.mcreator.jujutsucraft.JujutsucraftMod;
import net.mcreator.jujutsucraft.client.gui.SelectTechniqueScreen;
import net.mcreator.jujutsucraft.network.SelectTechnique2ButtonMessage;
import net.mcreator.jujutsucraft.network.SelectTechniqueButtonMessage;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.lwjgl.opengl.GL11;

/**
 * Holds all spin state per instance, so each opened screen rolls independently; only the character
 * table and the dummy player are static.
 */
public class JJKRandomSpinnerScreen extends Screen {
    /**
     * Kept only as the reflection source in the constructor; the screen does not return to it when
     * closing.
     */
    private final SelectTechniqueScreen parent;
    /**
     * Copied once at construction and passed unchanged into the selection message; all three are 0
     * if reflection fails.
     */
    private int parentX;
    private int parentY;
    private int parentZ;
    /**
     * Read from a static field of the parent class, not from the parent instance. It is never null
     * after the constructor, because a null or failed read is replaced by an empty map.
     */
    private HashMap<String, String> parentTextstate;

    /**
     * Card width is also the scroll step: card i sits at i * 90 minus the scroll position, so
     * index and pixel offset convert through this value.
     */
    private static final int CARD_WIDTH = 90;
    /**
     * The card is 20 px shorter than the strip, so the card top is inset (130 - 110) / 2 = 10 px
     * from the strip's top edge.
     */
    private static final int CARD_HEIGHT = 110;
    private static final int SPINNER_HEIGHT = 130;

    /**
     * The ease-out curve reaches the target scroll exactly at this duration, and both later
     * timeline delays are measured from that moment.
     */
    private static final int TOTAL_SPIN_TIME = 5500; // 5.5 seconds
    /**
     * Static so one instance is reused across cards, reveals and screens; getDummyPlayer replaces
     * it when the client's level changes.
     */
    private static JJKDummyPlayer dummyPlayer = null;

    /**
     * One rollable option: the button ID and screen number choose which message is sent, and
     * registryName and entityClass choose the preview model.
     */
    public static class CharacterEntry {
        public final String name;
        public final int buttonID;
        public final int screenNum; // 1 or 2
        public final String registryName;
        public final String entityClass;
        public final ResourceLocation skin;
        public final int color;

        /**
         * registryName and entityClass may be null. getOrCreateEntity then returns null, and the
         * card falls back to the dummy player.
         */
        public CharacterEntry(String name, int buttonID, int screenNum, String registryName, String entityClass, String skinFile, int color) {
            this.name = name;
            this.buttonID = buttonID;
            this.screenNum = screenNum;
            this.registryName = registryName;
            this.entityClass = entityClass;
            // An empty or null skin file leaves skin null, and the dummy player then shows the
            // local player's own skin.
            if (skinFile != null && !skinFile.isEmpty()) {
                this.skin = ResourceLocation.fromNamespaceAndPath("jjkrandom", "textures/skins/" + skinFile);
            } else {
                this.skin = null;
            }
            this.color = color;
        }
    }

    /**
     * Order only affects the sequence index; picks use nextInt(size), so every entry is equally
     * likely whatever its position.
     */
    private static final List<CharacterEntry> CHARACTERS = new ArrayList<>();

    static {
        // Screen 1
        CHARACTERS.add(new CharacterEntry("Satoru Gojo", 1, 1, "gojo_satoru", "net.mcreator.jujutsucraft.entity.GojoSatoruEntity", "gojo.png", 0xFF33CCFF));
        CHARACTERS.add(new CharacterEntry("Megumi Fushiguro", 2, 1, "fushiguro_megumi", "net.mcreator.jujutsucraft.entity.FushiguroMegumiEntity", "megumi.png", 0xFF0033CC));
        CHARACTERS.add(new CharacterEntry("Maki Zenin", 3, 1, "zenin_maki", "net.mcreator.jujutsucraft.entity.ZeninMakiEntity", "maki.png", 0xFF888888));
        CHARACTERS.add(new CharacterEntry("Ryomen Sukuna", 4, 1, "sukuna_perfect", "net.mcreator.jujutsucraft.entity.SukunaPerfectEntity", "sukuna.png", 0xFFFF3333));
        CHARACTERS.add(new CharacterEntry("Toge Inumaki", 5, 1, "inumaki_toge", "net.mcreator.jujutsucraft.entity.InumakiTogeEntity", "toge.png", 0xFF9933FF));
        CHARACTERS.add(new CharacterEntry("Yuta Okkotsu", 6, 1, "okkotsu_yuta", "net.mcreator.jujutsucraft.entity.OkkotsuYutaEntity", "yuta.png", 0xFFFFFFFF));
        CHARACTERS.add(new CharacterEntry("Jogo", 7, 1, "jogo", "net.mcreator.jujutsucraft.entity.JogoEntity", "jogo.png", 0xFFFF9900));
        CHARACTERS.add(new CharacterEntry("Hajime Kashimo", 8, 1, "kashimo_hajime", "net.mcreator.jujutsucraft.entity.KashimoHajimeEntity", "kashimo.png", 0xFF33FFFF));
        CHARACTERS.add(new CharacterEntry("Dagon", 9, 1, "dagon", "net.mcreator.jujutsucraft.entity.DagonEntity", "dagon.png", 0xFF006699));
        CHARACTERS.add(new CharacterEntry("Yuki Tsukumo", 10, 1, "tsukumo_yuki", "net.mcreator.jujutsucraft.entity.TsukumoYukiEntity", "yuki.png", 0xFFFFFF33));
        CHARACTERS.add(new CharacterEntry("Choso", 11, 1, "choso", "net.mcreator.jujutsucraft.entity.ChosoEntity", "choso.png", 0xFF990000));
        CHARACTERS.add(new CharacterEntry("Mei Mei", 12, 1, "mei_mei", "net.mcreator.jujutsucraft.entity.MeiMeiEntity", "mei.png", 0xFFCC99FF));
        CHARACTERS.add(new CharacterEntry("Ryu Ishigori", 13, 1, "ishigori_ryu", "net.mcreator.jujutsucraft.entity.IshigoriRyuEntity", "ishigori.png", 0xFF996633));
        CHARACTERS.add(new CharacterEntry("Kento Nanami", 14, 1, "nanami_kento", "net.mcreator.jujutsucraft.entity.NanamiKentoEntity", "nanami.png", 0xFFCCCC00));
        CHARACTERS.add(new CharacterEntry("Hanami", 15, 1, "hanami", "net.mcreator.jujutsucraft.entity.HanamiEntity", "hanami.png", 0xFF339933));
        CHARACTERS.add(new CharacterEntry("Mahito", 16, 1, "mahito", "net.mcreator.jujutsucraft.entity.MahitoEntity", "mahito.png", 0xFF99BBBB));
        CHARACTERS.add(new CharacterEntry("Mahoraga", 17, 1, "eight_handled_sword_divergent_sila_divine_general_mahoraga", "net.mcreator.jujutsucraft.entity.EightHandledSwordDivergentSilaDivineGeneralMahoragaEntity", "mahoraga.png", 0xFFFFAA00));
        // Has no entity and no skin, so its preview is the dummy player in the local player's own
        // skin.
        CHARACTERS.add(new CharacterEntry("Non-Sorcerer", 18, 1, null, null, null, 0xFF777777));
        CHARACTERS.add(new CharacterEntry("Fumihiko Takaba", 19, 1, "takaba_fumihiko", "net.mcreator.jujutsucraft.entity.TakabaFumihikoEntity", "takaba.png", 0xFFFF3399));
        CHARACTERS.add(new CharacterEntry("Suguru Geto", 20, 1, "geto_suguru", "net.mcreator.jujutsucraft.entity.GetoSuguruEntity", "geto.png", 0xFF440088));
        CHARACTERS.add(new CharacterEntry("Naoya Zenin", 21, 1, "zenin_naoya", "net.mcreator.jujutsucraft.entity.ZeninNaoyaEntity", "naoya.png", 0xFF66FF66));
        CHARACTERS.add(new CharacterEntry("Aoi Todo", 22, 1, "todo_aoi", "net.mcreator.jujutsucraft.entity.TodoAoiEntity", "todo.png", 0xFF777777));
        CHARACTERS.add(new CharacterEntry("Yuji Itadori", 23, 1, "itadori_yuji", "net.mcreator.jujutsucraft.entity.ItadoriYujiEntity", "yuji.png", 0xFFFF66CC));
        CHARACTERS.add(new CharacterEntry("Jinichi Zenin", 24, 1, "zenin_jinichi", "net.mcreator.jujutsucraft.entity.ZeninJinichiEntity", "jinichi.png", 0xFF005500));
        CHARACTERS.add(new CharacterEntry("Kurourushi", 25, 1, "cursed_spirit_grade_04", "net.mcreator.jujutsucraft.entity.CursedSpiritGrade04Entity", "kurourushi.png", 0xFF222222));
        CHARACTERS.add(new CharacterEntry("Uraume", 26, 1, "uraume", "net.mcreator.jujutsucraft.entity.UraumeEntity", "uraume.png", 0xFFCCEEFF));
        CHARACTERS.add(new CharacterEntry("Ogi Zenin", 27, 1, "zenin_ogi", "net.mcreator.jujutsucraft.entity.ZeninOgiEntity", "ogi.png", 0xFF555555));
        CHARACTERS.add(new CharacterEntry("Hiromi Higuruma", 28, 1, "higuruma_hiromi", "net.mcreator.jujutsucraft.entity.HigurumaHiromiEntity", "higuruma.png", 0xFF111111));
        CHARACTERS.add(new CharacterEntry("Angel", 29, 1, "kurusu_hana", "net.mcreator.jujutsucraft.entity.KurusuHanaEntity", "angel.png", 0xFFFFEE33));
        CHARACTERS.add(new CharacterEntry("Kinji Hakari", 30, 1, "hakari_kinji", "net.mcreator.jujutsucraft.entity.HakariKinjiEntity", "hakari.png", 0xFF33FF33));
        CHARACTERS.add(new CharacterEntry("Miguel Oduol", 31, 1, "miguel", "net.mcreator.jujutsucraft.entity.MiguelEntity", "miguel.png", 0xFF888888));
        CHARACTERS.add(new CharacterEntry("Atsuya Kusakabe", 32, 1, "kusakabe_atsuya", "net.mcreator.jujutsucraft.entity.KusakabeAtsuyaEntity", "kusakabe.png", 0xFF885522));
        CHARACTERS.add(new CharacterEntry("Chojuro Zenin", 33, 1, "zenin_chojuro", "net.mcreator.jujutsucraft.entity.ZeninChojuroEntity", "chojuro.png", 0xFF666666));
        CHARACTERS.add(new CharacterEntry("Masamichi Yaga", 34, 1, "yaga_masamichi", "net.mcreator.jujutsucraft.entity.YagaMasamichiEntity", "yaga.png", 0xFF555555));
        CHARACTERS.add(new CharacterEntry("Nobara Kugisaki", 35, 1, "nobara_kugisaki", "net.mcreator.jujutsucraft.entity.NobaraKugisakiEntity", "nobara.png", 0xFFFF5500));
        CHARACTERS.add(new CharacterEntry("Junpei Yoshino", 36, 1, "yoshino_junpei", "net.mcreator.jujutsucraft.entity.YoshinoJunpeiEntity", "junpei.png", 0xFF226622));
        CHARACTERS.add(new CharacterEntry("Momo Nishimiya", 37, 1, "nishimiya_momo", "net.mcreator.jujutsucraft.entity.NishimiyaMomoEntity", "momo.png", 0xFFFFDD00));
        CHARACTERS.add(new CharacterEntry("Dhruv Lakdawalla", 38, 1, "dhruv_lakdawalla", "net.mcreator.jujutsucraft.entity.DhruvLakdawallaEntity", "dhruv.png", 0xFF886644));
        CHARACTERS.add(new CharacterEntry("Yorozu", 39, 1, "yorozu", "net.mcreator.jujutsucraft.entity.YorozuEntity", "yorozu.png", 0xFF550055));
        CHARACTERS.add(new CharacterEntry("Takako Uro", 40, 1, "uro_takako", "net.mcreator.jujutsucraft.entity.UroTakakoEntity", "uro.png", 0xFFFF8888));
        CHARACTERS.add(new CharacterEntry("Takuma Ino", 41, 1, "ino_takuma", "net.mcreator.jujutsucraft.entity.InoTakumaEntity", "ino.png", 0xFF777777));
        // Has a skin but no entity, so it is previewed on the dummy player wearing that skin.
        CHARACTERS.add(new CharacterEntry("Kaori Itadori", 42, 1, null, null, "kaori.png", 0xFFFF9999));
        CHARACTERS.add(new CharacterEntry("Reggie Star", 43, 1, "reggie_star", "net.mcreator.jujutsucraft.entity.ReggieStarEntity", "reggie.png", 0xFF666666));
        CHARACTERS.add(new CharacterEntry("Iori Hazenoki", 44, 1, "hazenoki", "net.mcreator.jujutsucraft.entity.HazenokiEntity", "hazenoki.png", 0xFFFF3300));
        CHARACTERS.add(new CharacterEntry("Ranta Zenin", 45, 1, "zenin_ranta", "net.mcreator.jujutsucraft.entity.ZeninRantaEntity", "ranta.png", 0xFF555555));

        // Screen 2
        CHARACTERS.add(new CharacterEntry("Smallpox Deity", 0, 2, "cursed_spirit_grade_05", "net.mcreator.jujutsucraft.entity.CursedSpiritGrade05Entity", "dagon.png", 0xFF335533));
        // Screen-2 entries go through sendSelectionPacket's second branch; their IDs count within
        // screen 2, separate from screen-1 IDs.
        CHARACTERS.add(new CharacterEntry("Rozetsu", 1, 2, "rozetsu", "net.mcreator.jujutsucraft.entity.RozetsuEntity", "rozetsu.png", 0xFF888888));
        CHARACTERS.add(new CharacterEntry("Crystal Curse", 3, 2, "cursed_spirit_grade_112", "net.mcreator.jujutsucraft.entity.CursedSpiritGrade112Entity", "rozetsu.png", 0xFF77BBFF));
    }

    /**
     * Empty until the first m_7856_ call; that emptiness is the flag that stops a repeat call from
     * re-rolling.
     */
    private final List<CharacterEntry> spinSequence = new ArrayList<>();
    private long startTime;
    /**
     * Pixel offset at which the target card's centre, shifted by innerOffset, lines up with the
     * screen centre. It is recomputed on every m_7856_ call, because it depends on the width.
     */
    private double targetScrollPos;
    private double currentScrollPos;
    private int targetIndex;
    /**
     * A random shift of -15 to +15 px, so the strip stops somewhere across the winning card rather
     * than dead centre. Because 15 is under half the card width (45), the marker always stays on
     * the target card.
     */
    private int innerOffset;
    /**
     * -1 never matches a real index, so the first drawn call always plays a tick sound.
     */
    private int lastCenterCard = -1;
    /**
     * Once true, the strip and header are no longer drawn and only the reveal card shows.
     */
    private boolean stopped = false;
    private long stopTime = 0;
    /**
     * Guards against sending twice, since m_88315_ keeps being called between 1.5 s and 3.2 s
     * after the stop.
     */
    private boolean packetSent = false;
    /**
     * Keyed by display name. Only successful creations are stored, so an entry that failed is
     * tried again on its next draw.
     */
    private final Map<String, LivingEntity> entityCache = new HashMap<>();

    /**
     * Every field read sits in one try block, so a failure on any of them resets all four values
     * to defaults, including ones already read.
     */
    public JJKRandomSpinnerScreen(SelectTechniqueScreen parent) {
        super(Component.m_237113_("Jujutsu Better Random"));
        this.parent = parent;
        try {
            Field xField = SelectTechniqueScreen.class.getDeclaredField("x");
            xField.setAccessible(true);
            this.parentX = xField.getInt(parent);

            Field yField = SelectTechniqueScreen.class.getDeclaredField("y");
            yField.setAccessible(true);
            this.parentY = yField.getInt(parent);

            Field zField = SelectTechniqueScreen.class.getDeclaredField("z");
            zField.setAccessible(true);
            this.parentZ = zField.getInt(parent);

            Field textstateField = SelectTechniqueScreen.class.getDeclaredField("textstate");
            textstateField.setAccessible(true);
            // get(null) reads the field as static, with no instance; the unchecked cast assumes
            // the field holds a HashMap of strings.
            HashMap<String, String> state = (HashMap<String, String>) textstateField.get(null);
            this.parentTextstate = state != null ? state : new HashMap<>();
        } catch (Exception e) {
            JJKRandom.LOGGER.error("Failed to read fields from SelectTechniqueScreen via reflection", e);
            this.parentX = 0;
            this.parentY = 0;
            this.parentZ = 0;
            this.parentTextstate = new HashMap<>();
        }
    }

    @Override
    protected void m_7856_() {
        // The spin's start and its random picks are set on the first call only. A later call, as on
        // a window resize, keeps them and only aims the strip at the new width.
        if (spinSequence.isEmpty()) {
            // The whole timeline is measured from this timestamp, so it is set once, at the first
            // call, and not reset on a resize.
            this.startTime = System.currentTimeMillis();

            // Picks are independent and may repeat, so one entry can appear many times in the
            // strip.
            Random rand = new Random();
            for (int i = 0; i < 50; i++) {
                spinSequence.add(CHARACTERS.get(rand.nextInt(CHARACTERS.size())));
            }

            // Index 38, 39 or 40. That leaves at least 9 cards after the target, so the strip
            // still shows cards to the right of the marker when it stops.
            this.targetIndex = 38 + rand.nextInt(3);
            // The winner is drawn separately and written over whatever random pick sat at that
            // index, so the result is uniform over the table.
            CharacterEntry target = CHARACTERS.get(rand.nextInt(CHARACTERS.size()));
            spinSequence.set(targetIndex, target);

            this.innerOffset = rand.nextInt(31) - 15;
        }

        int centerX = this.f_96543_ / 2;

        // Example with width 400, targetIndex 39 and innerOffset 5: 39*90 - 200 + 45 + 5 = 3360,
        // which puts the card's centre plus 5 px under the centre line at x = 200.
        this.targetScrollPos = targetIndex * CARD_WIDTH - centerX + (CARD_WIDTH / 2) + innerOffset;
        // The scroll is recomputed from elapsed time on each draw, so this reset is overwritten by
        // the next m_88315_ call.
        this.currentScrollPos = 0;
        this.lastCenterCard = -1;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xCC000000);

        long now = System.currentTimeMillis();
        long elapsed = now - startTime;
        // Wall-clock based, so the spin takes 5.5 s whatever the frame rate; progress is 0 at the
        // start and passes 1 after the duration.
        double progress = (double) elapsed / TOTAL_SPIN_TIME;

        // Clamping keeps the easing at exactly 1, so the strip holds at targetScrollPos and does
        // not overshoot.
        if (progress > 1.0) progress = 1.0;

        // Quartic ease-out: fast at first, slowing to a stop. For example, progress 0.5 gives 1 -
        // 0.5^4 = 0.9375 of the distance already covered.
        double easeProgress = 1.0 - Math.pow(1.0 - progress, 4);
        currentScrollPos = easeProgress * targetScrollPos;

        int centerX = this.f_96543_ / 2;
        // Inverts the card layout to find which index sits under the centre line. With scroll 3360
        // and width 400: (3360 + 200 - 45) / 90 = 39.06, which rounds to 39.
        int currentCenterIndex = (int) Math.round((currentScrollPos + centerX - (CARD_WIDTH / 2)) / CARD_WIDTH);
        // The tick plays only when a new card reaches the centre. It stops in the last 4% of the
        // spin, so the final slow creep is silent.
        if (currentCenterIndex != lastCenterCard && progress < 0.96) {
            // Pitch drops from 1.4 at the start toward 1.0 at the end; at progress 0.5 it is 1.2.
            float pitch = 1.4F - (float) progress * 0.4F;
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, pitch));
            lastCenterCard = currentCenterIndex;
        }

        if (!stopped) {
            guiGraphics.m_280137_(this.f_96547_, "SELECTING TECHNIQUES...", centerX, 25, 0xFFDDDDDD);
        }

        // Skipped when there is no client player, so no name label is drawn without one.
        if (Minecraft.m_91087_().f_91074_ != null) {
            String playerName = Minecraft.m_91087_().f_91074_.m_36316_().getName();
            String label = "ROLLER: " + playerName;
            int textW = this.f_96547_.m_92895_(label);
            guiGraphics.m_280509_(10, 10, 20 + textW, 26, 0x88000000);
            guiGraphics.m_280488_(this.f_96547_, label, 15, 14, 0xFFAAAAAA);
        }

        // Centres the 130 px strip vertically; the reveal card is centred on the same screen
        // midpoint.
        int spinnerY = (this.f_96544_ - SPINNER_HEIGHT) / 2;

        if (!stopped) {
            guiGraphics.m_280509_(0, spinnerY, this.f_96543_, spinnerY + SPINNER_HEIGHT, 0x9908080A);
            guiGraphics.m_280509_(0, spinnerY, this.f_96543_, spinnerY + 2, 0xFF333333);
            guiGraphics.m_280509_(0, spinnerY + SPINNER_HEIGHT - 2, this.f_96543_, spinnerY + SPINNER_HEIGHT, 0xFF333333);

            int cardY = spinnerY + (SPINNER_HEIGHT - CARD_HEIGHT) / 2;
            for (int i = 0; i < spinSequence.size(); i++) {
                // Card 0 starts at x = 0 and cards shift left as the scroll grows.
                double cardX = i * CARD_WIDTH - currentScrollPos;
                // Cards wholly off screen are skipped; a card partly visible on the left, with
                // cardX above -90, is still drawn.
                if (cardX > -CARD_WIDTH && cardX < this.f_96543_) {
                    renderCard(guiGraphics, (int) cardX, cardY, spinSequence.get(i));
                }
            }

            // Draws a 2 px red marker on the centre line, extended 5 px above and below the strip,
            // with small caps at each end.
            guiGraphics.m_280509_(centerX - 1, spinnerY - 5, centerX + 1, spinnerY + SPINNER_HEIGHT + 5, 0xFFFF0033);
            guiGraphics.m_280509_(centerX - 5, spinnerY - 5, centerX + 5, spinnerY - 3, 0xFFFF0033);
            guiGraphics.m_280509_(centerX - 5, spinnerY + SPINNER_HEIGHT + 3, centerX + 5, spinnerY + SPINNER_HEIGHT + 5, 0xFFFF0033);

            guiGraphics.m_280262_();
        }

        // Everything in this block runs on every call after the spin ends. Only the sound, the
        // send and the close are guarded, by stopped, packetSent and the elapsed time.
        if (progress >= 1.0) {
            if (!stopped) {
                stopped = true;
                stopTime = now;
                Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12275_, 0.75f));
            }

            // Reads the planted winner by index, not by position, so the reveal always matches
            // what was written in m_7856_ whatever the final rounding.
            CharacterEntry rolled = spinSequence.get(targetIndex);
            drawSelectionReveal(guiGraphics, rolled);

            // The message goes out 1.5 s after the stop, while the reveal is still showing.
            if (now - stopTime > 1500 && !packetSent) {
                packetSent = true;
                sendSelectionPacket(rolled);
            }

            // Closes 3.2 s after the stop; the message was already sent at 1.5 s, so closing never
            // skips it.
            if (now - stopTime > 3200) {
                this.m_7379_();
            }
        }

        // Called last, so anything drawn by the superclass lands on top of the strip and the
        // reveal.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws the card frame, then a preview model, then a shortened name. The model comes from the
     * entity cache or, failing that, the dummy player.
     */
    private void renderCard(GuiGraphics guiGraphics, int x, int y, CharacterEntry entry) {
        // Frame and fill are inset 2 px inside the 90x110 slot, leaving a 4 px gap between
        // adjacent cards.
        guiGraphics.m_280509_(x + 2, y + 2, x + CARD_WIDTH - 2, y + CARD_HEIGHT - 2, 0xD015151A);
        int borderCol = entry.color;
        guiGraphics.m_280509_(x + 2, y + 2, x + CARD_WIDTH - 2, y + 3, borderCol);
        guiGraphics.m_280509_(x + 2, y + CARD_HEIGHT - 3, x + CARD_WIDTH - 2, y + CARD_HEIGHT - 2, borderCol);
        guiGraphics.m_280509_(x + 2, y + 2, x + 3, y + CARD_HEIGHT - 2, borderCol);
        guiGraphics.m_280509_(x + CARD_WIDTH - 3, y + 2, x + CARD_WIDTH - 2, y + CARD_HEIGHT - 2, borderCol);

        // The dummy player is fetched only when no real entity exists for the entry.
        LivingEntity entity = getOrCreateEntity(entry);
        LivingEntity targetEntity = entity != null ? entity : getDummyPlayer(entry.skin);
        
        // The dummy player is not passed to freezeEntity; its pose is set inside getDummyPlayer
        // instead.
        if (entity != null) {
            freezeEntity(entity);
        }
        
        if (targetEntity != null) {
            // One full head swing takes about 2.5 s (2π × 400 ms), between -15 and +15.
            float time = (float) (System.currentTimeMillis() / 400.0);
            float headWiggle = (float) Math.sin(time) * 15.0f;

            try {
                int scale = 34;
                float bbHeight = targetEntity.m_20206_();
                // Only models taller than 1.8 are shrunk, never enlarged. For example, height 2.7
                // gives ratio 0.667 and scale (int)(34 × 0.667) = 22. The 0.1 floor avoids
                // dividing by zero.
                float ratio = 1.8f / Math.max(0.1f, bbHeight);
                if (ratio < 1.0f) {
                    scale = (int) (34 * ratio);
                }

                float customMultiplier = 1.0f;
                // Per-model shrink factors keyed on substrings of the registry path. The first
                // matching branch wins, so a path containing several keys gets only one factor.
                ResourceLocation registryKey = ForgeRegistries.ENTITY_TYPES.getKey(targetEntity.m_6095_());
                if (registryKey != null) {
                    String path = registryKey.m_135815_().toLowerCase();
                    if (path.contains("cursed_spirit_grade_04") || path.contains("kurourushi")) {
                        customMultiplier = 0.80f;
                    } else if (path.contains("mahoraga")) {
                        customMultiplier = 0.80f;
                    } else if (path.contains("todo")) {
                        customMultiplier = 0.85f;
                    } else if (path.contains("sukuna")) {
                        customMultiplier = 0.90f;
                    } else if (path.contains("hanami")) {
                        customMultiplier = 0.85f;
                    } else if (path.contains("dagon")) {
                        customMultiplier = 0.85f;
                    }
                }

                // Continuing the example: 22 × 0.85 = 18.7, truncated to 18. The floor of 8 keeps
                // very tall models from vanishing.
                scale = (int) (scale * customMultiplier);
                if (scale < 8) scale = 8;

                // The model's feet are placed 22 px above the card bottom, leaving room for the
                // name drawn below.
                InventoryScreen.m_274545_(guiGraphics, x + (CARD_WIDTH / 2), y + CARD_HEIGHT - 22, scale, headWiggle, 0.0f, targetEntity);
            } catch (Exception e) {
                // Suppress
            }
        }

        // Most names are cut to their first word (for example, "Yuji Itadori" becomes "Yuji"). The
        // listed names are matched first so that they keep their chosen labels.
        String shortName = entry.name;
        if (shortName.equals("Satoru Gojo")) shortName = "Gojo";
        else if (shortName.equals("Ryomen Sukuna")) shortName = "Sukuna";
        else if (shortName.equals("Mei Mei")) shortName = "Mei Mei";
        else if (shortName.equals("Smallpox Deity")) shortName = "Smallpox Deity";
        else if (shortName.contains(" ")) shortName = shortName.substring(0, shortName.indexOf(" "));

        guiGraphics.m_280137_(this.f_96547_, shortName, x + (CARD_WIDTH / 2), y + CARD_HEIGHT - 13, 0xFFDDDDDD);
    }

    /**
     * Draws a 160x200 double-bordered card centred on screen, with the rolled model in it; it uses
     * the same scaling scheme as the strip cards with larger numbers.
     */
    private void drawSelectionReveal(GuiGraphics guiGraphics, CharacterEntry entry) {
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;

        int cardW = 160;
        int cardH = 200;
        int lx = centerX - cardW / 2;
        int ty = centerY - cardH / 2;

        // The frame rectangles are drawn with depth testing off. The depth buffer is then cleared,
        // so the model drawn next is not hidden by depth values left from earlier drawing.
        RenderSystem.disableDepthTest();
        guiGraphics.m_280509_(lx, ty, lx + cardW, ty + cardH, 0xFF0B0B0F);
        int col = entry.color;
        guiGraphics.m_280509_(lx, ty, lx + cardW, ty + 2, col);
        guiGraphics.m_280509_(lx, ty + cardH - 2, lx + cardW, ty + cardH, col);
        guiGraphics.m_280509_(lx, ty, lx + 2, ty + cardH, col);
        guiGraphics.m_280509_(lx + cardW - 2, ty, lx + cardW, ty + cardH, col);

        guiGraphics.m_280509_(lx + 4, ty + 4, lx + cardW - 4, ty + 5, col);
        guiGraphics.m_280509_(lx + 4, ty + cardH - 5, lx + cardW - 4, ty + cardH - 4, col);
        guiGraphics.m_280509_(lx + 4, ty + 4, lx + 5, ty + cardH - 4, col);
        guiGraphics.m_280509_(lx + cardW - 5, ty + 4, lx + cardW - 4, ty + cardH - 4, col);

        RenderSystem.enableDepthTest();
        guiGraphics.m_280262_();
        RenderSystem.clear(GL11.GL_DEPTH_BUFFER_BIT, Minecraft.f_91002_);

        // Uses the same cache as the strip, so the rolled entity is usually already created and
        // frozen.
        LivingEntity entity = getOrCreateEntity(entry);
        LivingEntity targetEntity = entity != null ? entity : getDummyPlayer(entry.skin);

        if (entity != null) {
            freezeEntity(entity);
        }

        if (targetEntity != null) {
            // Sways faster than the strip cards, about 1.6 s per cycle, and wider, ±20.
            float time = (float) (System.currentTimeMillis() / 250.0);
            float bodyRotation = (float) Math.sin(time) * 20.0f;

            try {
                // Base 52 with a floor of 12. For example, height 2.7 with a 0.80 factor gives
                // (int)(52 × 0.667) = 34, then 34 × 0.8 = 27.
                int scale = 52;
                float bbHeight = targetEntity.m_20206_();
                float ratio = 1.8f / Math.max(0.1f, bbHeight);
                if (ratio < 1.0f) {
                    scale = (int) (52 * ratio);
                }

                float customMultiplier = 1.0f;
                ResourceLocation registryKey = ForgeRegistries.ENTITY_TYPES.getKey(targetEntity.m_6095_());
                if (registryKey != null) {
                    String path = registryKey.m_135815_().toLowerCase();
                    if (path.contains("cursed_spirit_grade_04") || path.contains("kurourushi")) {
                        customMultiplier = 0.80f;
                    } else if (path.contains("mahoraga")) {
                        customMultiplier = 0.80f;
                    } else if (path.contains("todo")) {
                        customMultiplier = 0.85f;
                    } else if (path.contains("sukuna")) {
                        customMultiplier = 0.90f;
                    } else if (path.contains("hanami")) {
                        customMultiplier = 0.85f;
                    } else if (path.contains("dagon")) {
                        customMultiplier = 0.85f;
                    }
                }

                scale = (int) (scale * customMultiplier);
                if (scale < 12) scale = 12;

                // The anchor is 40 px below the screen centre, inside the card, whose bottom sits
                // 100 px below the centre.
                InventoryScreen.m_274545_(guiGraphics, centerX, centerY + 40, scale, bodyRotation, 0.0f, targetEntity);
            } catch (Exception e) {
                // Suppress
            }
        }

        // Drawn after the model, so the title and the coloured name sit above it in draw order.
        guiGraphics.m_280137_(this.f_96547_, "ROLLED CHARACTER:", centerX, ty + 16, 0xFFAAAAAA);
        guiGraphics.m_280137_(this.f_96547_, entry.name.toUpperCase(), centerX, ty + cardH - 22, col);
    }

    /**
     * screenNum picks the message type; any other value sends nothing. Both carry the button ID
     * and the position and text state copied from the parent.
     */
    private void sendSelectionPacket(CharacterEntry entry) {
        try {
            if (entry.screenNum == 1) {
                SelectTechniqueButtonMessage message = new SelectTechniqueButtonMessage(
                        entry.buttonID, parentX, parentY, parentZ, parentTextstate
                );
                JujutsucraftMod.PACKET_HANDLER.sendToServer(message);
                JJKRandom.LOGGER.info("Sent SelectTechniqueButtonMessage for buttonID: " + entry.buttonID);
            } else if (entry.screenNum == 2) {
                SelectTechnique2ButtonMessage message = new SelectTechnique2ButtonMessage(
                        entry.buttonID, parentX, parentY, parentZ, parentTextstate
                );
                JujutsucraftMod.PACKET_HANDLER.sendToServer(message);
                JJKRandom.LOGGER.info("Sent SelectTechnique2ButtonMessage for buttonID: " + entry.buttonID);
            }
        } catch (Exception e) {
            JJKRandom.LOGGER.error("Failed to send selection packet to server", e);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Invoked by this class 3.2 s after the stop; it passes null to m_91152_ rather than returning
     * to parent.
     */
    @Override
    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }

    /**
     * Returns null for entries without entity data, for no client level, for an unregistered type
     * and for any reflection failure; callers then use the dummy player.
     */
    private LivingEntity getOrCreateEntity(CharacterEntry entry) {
        if (entry.registryName == null || entry.entityClass == null) {
            return null;
        }

        // Checked before the level, so a cached entity keeps being returned even if the level
        // later becomes null.
        if (entityCache.containsKey(entry.name)) {
            return entityCache.get(entry.name);
        }

        try {
            Minecraft mc = Minecraft.m_91087_();
            ClientLevel world = mc.f_91073_;
            if (world == null) return null;

            // The entity type is looked up under the jujutsucraft namespace using registryName; if
            // the name is absent, no class loading is tried.
            EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("jujutsucraft", entry.registryName));
            if (type == null) {
                JJKRandom.LOGGER.warn("EntityType not found in registry: " + entry.registryName);
                return null;
            }

            // Requires the class to have a public (EntityType, Level) constructor; otherwise
            // getConstructor throws and the entry returns null.
            Class<?> clazz = Class.forName(entry.entityClass);
            Constructor<?> constructor = clazz.getConstructor(EntityType.class, Level.class);
            LivingEntity entity = (LivingEntity) constructor.newInstance(type, world);

            // Preview settings
            entity.m_20225_(true);
            entity.m_20242_(true);
            // The extra setting applies only to Mob subclasses; other living entities skip it.
            if (entity instanceof Mob mob) {
                mob.m_21557_(true);
            }

            // Frozen once on creation and again before every draw, because the same cached
            // instance is reused across calls.
            freezeEntity(entity);

            entityCache.put(entry.name, entity);
            return entity;
        } catch (Exception e) {
            JJKRandom.LOGGER.error("Failed to instantiate entity: " + entry.name, e);
            return null;
        }
    }

    /**
     * Writes fixed values into position, rotation, counter and animation fields of the entity, and
     * asks any GeckoLib animation controllers to reset and stop.
     */
    private void freezeEntity(LivingEntity entity) {
        // Position locking
        entity.m_6034_(0.0, 0.0, 0.0);
        // The companion fields are zeroed too, so values from before a reset do not carry into a
        // draw.
        entity.f_19854_ = 0.0;
        entity.f_19855_ = 0.0;
        entity.f_19856_ = 0.0;
        entity.m_20334_(0.0, 0.0, 0.0);

        // Lock pitch
        entity.m_146926_(0.0f);
        // Only pitch is fixed here; yaw is left as is.
        entity.f_19860_ = 0.0f;

        // Action/Tick freeze
        entity.f_20916_ = 0;
        // Counters on the entity are forced to 0 before each draw.
        entity.f_20919_ = 0;

        // Animation/Frame reset
        entity.f_19787_ = 0.0f;
        // Animation-related float fields and a tick counter are reset to 0 so each draw starts
        // from the same state.
        entity.f_19867_ = 0.0f;
        entity.f_20921_ = 0.0f;
        entity.f_20920_ = 0.0f;
        entity.f_19797_ = 0;

        // Clear swing
        try {
            // Kept in its own try so any exception here does not skip the GeckoLib step below.
            entity.f_20911_ = false;
            entity.f_20913_ = 0;
        } catch (Exception ignored) {}

        // GeckoLib freeze (via reflection)
        try {
            // Loading the interface by name avoids a hard dependency: if GeckoLib is missing, the
            // ClassNotFoundException is caught and nothing happens.
            Class<?> geoEntityClass = Class.forName("software.bernie.geckolib.animatable.GeoEntity");
            if (geoEntityClass.isInstance(entity)) {
                Method getCacheMethod = null;
                // Takes the first public method with this name and no parameters; if there is
                // none, the chain quietly stops.
                for (Method m : entity.getClass().getMethods()) {
                    if (m.getName().equals("getAnimatableInstanceCache") && m.getParameterCount() == 0) {
                        getCacheMethod = m;
                        break;
                    }
                }
                if (getCacheMethod != null) {
                    Object cache = getCacheMethod.invoke(entity);
                    if (cache != null) {
                        Method getManagerMethod = null;
                        for (Method m : cache.getClass().getMethods()) {
                            // Matched by name only, and the call passes the entity's m_19879_()
                            // value as its one argument.
                            if (m.getName().equals("getManagerForId")) {
                                getManagerMethod = m;
                                break;
                            }
                        }
                        if (getManagerMethod != null) {
                            Object manager = getManagerMethod.invoke(cache, entity.m_19879_());
                            if (manager != null) {
                                Method getControllersMethod = null;
                                for (Method m : manager.getClass().getMethods()) {
                                    if (m.getName().equals("getAnimationControllers")) {
                                        getControllersMethod = m;
                                        break;
                                    }
                                }
                                if (getControllersMethod != null) {
                                    Object controllers = getControllersMethod.invoke(manager);
                                    // The result is used only if it is a Map; its values are
                                    // treated as controllers.
                                    if (controllers instanceof Map<?, ?> controllerMap) {
                                        for (Object controller : controllerMap.values()) {
                                            try {
                                                // Each call has its own try, so a controller lacking
                                                // one method still gets the other. A failure on one
                                                // controller does not stop the loop.
                                                Method resetMethod = controller.getClass().getMethod("forceAnimationReset");
                                                resetMethod.invoke(controller);
                                            } catch (Exception ignored) {}
                                            try {
                                                Method stopMethod = controller.getClass().getMethod("stop");
                                                stopMethod.invoke(controller);
                                            } catch (Exception ignored) {}
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            // GeckoLib not present
        } catch (Exception e) {
            // Other reflection failures are logged at debug level only, and drawing goes on
            // unfrozen.
            JJKRandom.LOGGER.debug("GeckoLib freeze failed for {}: {}", entity.getClass().getSimpleName(), e.getMessage());
        }
    }

    /**
     * Returns null when there is no client player or level; otherwise it returns the shared
     * instance, restyled for the requested skin on each call.
     */
    private static JJKDummyPlayer getDummyPlayer(ResourceLocation skinLoc) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return null;

        // Also rebuilt when its level is no longer the client's current level, so a stale instance
        // is not reused after a level change.
        if (dummyPlayer == null || dummyPlayer.m_9236_() != mc.f_91073_) {
            dummyPlayer = new JJKDummyPlayer(mc.f_91073_, mc.f_91074_.m_36316_());
        }

        try {
            // A null skin means the entry has none, so the local player's own skin is used
            // instead.
            if (skinLoc != null) {
                dummyPlayer.setSkinLocation(skinLoc);
            } else {
                dummyPlayer.setSkinLocation(mc.f_91074_.m_108560_());
            }
            dummyPlayer.setModelName(mc.f_91074_.m_108564_());
            // Copies state from the client player first, then overrides the pitch and the yaw
            // fields, so the copy does not set the final pose.
            dummyPlayer.m_20359_(mc.f_91074_);
            dummyPlayer.m_146926_(0.0f);
            // The yaw fields are all set to 180, so every dummy is drawn in the same fixed pose,
            // unlike the freshly created entities.
            dummyPlayer.m_146922_(180.0f);
            dummyPlayer.f_19859_ = 180.0f;
            dummyPlayer.f_20883_ = 180.0f;
            dummyPlayer.f_20885_ = 180.0f;
            dummyPlayer.f_20886_ = 180.0f;
        } catch (Exception e) {}

        // Returned even if the styling block threw, in which case it keeps whatever skin and pose
        // it had before.
        return dummyPlayer;
    }
}
