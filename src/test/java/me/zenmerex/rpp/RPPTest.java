/*
 * Runs the plug-in end to end through the stub server: each test feeds console lines to standard
 * input, calls Server.main and compares what was printed. The plug-in's data folder lives in a
 * temporary folder, so a config.yml written there by store is what the plug-in loads, and each
 * start call loads it again.
 */
package me.zenmerex.rpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RPPTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private String start(String... lines) throws Exception {
        System.setProperty("plugins", folder.getRoot().getPath());
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        Server.main(null);
        return printed.toString("UTF-8");
    }

    private void store(String stat, Object value) throws Exception {
        // Writes one flat key, Alex's name-derived id plus the stat, replacing any earlier file.
        Files.writeString(Files.createDirectories(folder.getRoot().toPath().resolve("RPP")).resolve("config.yml"), new Player("Alex").getUniqueId() + "." + stat + ": " + value);
    }

    @Test
    public void joinRollsStatsThatRppShowsAfterARestart() throws Exception {
        String joined = start("Alex join");
        assertTrue(joined.matches("(?s)\\[Alex\\] health (1[89]|[23]\\d|40)\\.0/\\1\\.0\n.*Path: .6(Archer|Paladin|Berserker|Tank)\n"
                + ".*Hearts: \\1\n.*Bonus: [1-6]\n.*Resistance: ([12]?\\d|30)%\n.*"));
        // The second run must print the same stats again, so they are reused rather than rolled
        // anew; rpp then repeats everything after the health line, and main prints the usage for
        // console only when onCommand returns false.
        assertEquals(joined + joined.substring(joined.indexOf('\n') + 1) + "[console] /rpp\n", start("Alex join", "Alex rpp", "console rpp"));
    }

    @Test
    public void rppusePlaysThePathsAbilityThenWaitsForTheCooldown() throws Exception {
        store("path", "Berserker");
        // The blank line is skipped by main, since it splits into fewer than two words.
        assertEquals("[sound] ENTITY_WARDEN_ROAR\n[Alex] §aRage activated!\n[Alex] §cAbility is on cooldown!\n", start("Alex rppuse", "", "Alex rppuse"));
    }

    @Test
    public void storedResistanceCutsHitsAndAZeroStays() throws Exception {
        store("res", 25);
        assertEquals("[Alex] took 6.0 damage\n", start("Alex hit 8"));
        store("res", 0);
        assertTrue(start("Alex join").contains("Resistance: 0%"));
    }
}
