/*
 * Drives the plug-in through a console server: before each test a fresh server loads it from
 * target/classes with a temporary plugins folder and adds steve, a survival player with no
 * options. Tests run console lines and compare what they print, and the config.yml left in the
 * plug-in's data folder. run clears the captured output first, so each check sees only its own
 * lines, and breakUnderSign places stone with the spruce sign on top, breaks the stone as the
 * named player, then prints the sign's spot and the drops.
 */
package com.welnolor.floatingsigns;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.craftbukkit.v1_17_R1.CraftServer;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FloatingSignsTest {

    private static final String SAYS = "CONSOLE: (FloatingSigns) ";
    /**
     * Read by set as material, face, colour, glowing and the four lines joined by |; show prints a
     * sign back in this same form.
     */
    private static final String SIGN = "SPRUCE_SIGN EAST RED true Floating|signs|stay|up";
    private static final String KEPT = SIGN + "\ndrops: STONE\n";
    /**
     * When the sign goes, the stone's turn to air breaks the standing sign above, so its spot
     * shows AIR and it drops after the stone.
     */
    private static final String LOST = "AIR\ndrops: STONE SPRUCE_SIGN\n";
    private static final String DEFAULTS = "standing-signs: true\nwall-signs: true\nuser-permissions: false\n";

    @TempDir
    Path folder;
    private final ByteArrayOutputStream output = new ByteArrayOutputStream();
    private CraftServer server;

    @BeforeEach
    void start() throws Exception {
        server = new CraftServer(new PrintStream(output, true));
        server.load(new File("target/classes"), folder.toFile());
        server.run("player steve");
    }

    // Runs console lines and gives what they printed
    private String run(String... lines) {
        output.reset();
        for (String line : lines)
            server.run(line);
        return output.toString();
    }

    private String config() throws Exception {
        return Files.readString(folder.resolve("FloatingSigns/config.yml"));
    }

    private String breakUnderSign(String player) {
        return run("set 0 64 0 STONE", "set 0 65 0 " + SIGN, "break " + player + " 0 64 0", "show 0 65 0", "drops");
    }

    @Test
    void startWritesTheDefaultConfigAndKeepsAnExistingOne() throws Exception {
        assertEquals("[FloatingSigns] FloatingSigns has been enabled!\n", output.toString());
        assertEquals(DEFAULTS, config());
        output.reset();
        server.stop();
        assertEquals("[FloatingSigns] FloatingSigns has been disabled!\n", output.toString());
        Files.writeString(folder.resolve("FloatingSigns/config.yml"), "standing-signs: false\n");
        // The second start makes a new server and plug-in that read the edited file; the last
        // check shows the default was not copied over it.
        start();
        assertEquals(LOST, breakUnderSign("steve"));
        assertEquals("standing-signs: false\n", config());
    }

    @Test
    void standingSignStaysAndItsBlockDropsInSurvivalOnly() {
        assertEquals(KEPT, breakUnderSign("steve"));
        run("player alex creative");
        // alex's creative option makes the break turn the stone to air with no drop, and the sign
        // still stays.
        assertEquals(SIGN + "\ndrops: \n", breakUnderSign("alex"));
    }

    @Test
    void wallSignsStayAndOneOnAnotherBlockIsLeftAlone() {
        String north = "OAK_WALL_SIGN NORTH BLUE false North|||", east = "BIRCH_WALL_SIGN EAST BLACK true |East||";
        String other = "OAK_WALL_SIGN NORTH BLACK false Other|||";
        // north hangs on the stone's north side facing north and east on its east side facing
        // east, so both rest on the stone; other, west of it, faces north and so rests on the dirt
        // at -1 64 1.
        run("set 0 64 0 STONE", "set 0 65 0 " + SIGN, "set 0 64 -1 " + north, "set 1 64 0 " + east, "set -1 64 1 DIRT",
                "set -1 64 0 " + other, "break steve 0 64 0");
        assertEquals(String.join("\n", north, east, other, KEPT), run("show 0 64 -1", "show 1 64 0", "show -1 64 0", "show 0 65 0", "drops"));
        // A wall sign above hangs on another block, so the block under it just breaks, with wall signs on it or not
        assertEquals("drops: STONE STONE\n", run("set 0 64 0 STONE", "set 0 65 0 OAK_WALL_SIGN", "break steve 0 64 0", "set 5 64 0 STONE",
                "set 5 65 0 OAK_WALL_SIGN", "break steve 5 64 0", "drops"));
    }

    @Test
    void aSwitchOffOrAPlayerWithoutPermissionLosesTheSign() {
        // With wall signs off, the sign on the stone's east side breaks with it, and
        // breakNaturally names its drop OAK_SIGN, the standing form.
        run("floatingsigns wallsigns off", "set 0 64 0 STONE", "set 1 64 0 OAK_WALL_SIGN EAST BLACK false a|||", "break steve 0 64 0");
        assertEquals("AIR\ndrops: STONE OAK_SIGN\n", run("show 1 64 0", "drops"));
        // With user permissions on, steve, who lacks floatingsigns.signs, loses the sign, while
        // alex keeps it.
        run("floatingsigns userperms on", "player alex floatingsigns.signs");
        assertEquals(LOST, breakUnderSign("steve"));
        assertEquals(KEPT, breakUnderSign("alex"));
    }

    @Test
    void infoAndHelp() {
        String info = SAYS + "This plugin was created by quillwright.\n";
        assertEquals(info + info, run("floatingsigns", "floatingsigns info"));
        assertEquals(SAYS + "/floatingsigns standingsigns [on/off]\n" + SAYS + "/floatingsigns wallsigns [on/off]\n" + SAYS
                + "/floatingsigns userperms [on/off]\n" + SAYS + "e.g. /floatingsigns standingsigns off\n", run("floatingsigns help"));
    }

    @Test
    void aSwitchIsSavedAndTheNextBreakFollowsIt() throws Exception {
        assertEquals(SAYS + "Success!\n", run("floatingsigns standingsigns off"));
        assertEquals(DEFAULTS.replace("standing-signs: true", "standing-signs: false"), config());
        assertEquals(LOST, breakUnderSign("steve"));
    }

    @Test
    void wrongUsageGetsTheHintAndANonAdminNoReply() throws Exception {
        String hint = SAYS + "Incorrect usage! Do /floatingsigns help\n";
        // A missing value, an extra word, a value other than on or off, and an unknown subcommand
        // each get the hint once.
        assertEquals(hint.repeat(4), run("floatingsigns userperms", "floatingsigns wallsigns on off", "floatingsigns standingsigns maybe",
                "floatingsigns fly"));
        // steve has no op option or permission, so neither the switch nor the bare command prints
        // anything, and the check below shows the file untouched.
        assertEquals("", run("as steve floatingsigns standingsigns off", "as steve floatingsigns"));
        assertEquals(DEFAULTS, config());
    }
}
