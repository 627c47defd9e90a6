/*
 * Runs the mod end to end in a separate Java process. start launches FabricLoader's main on this
 * test's class path, with fabric.gameDir set to a fresh temporary folder, feeds it game commands
 * on standard input and returns all it printed. assertInOrder checks that fragments appear in the
 * given order.
 */
package raldalio.donutBuyConfirm;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    /**
     * Joins a server branded DonutFolia, opens an auction page and puts a Sword in chest slot 3
     * whose lore carries $1.5M and $9M.
     */
    private static final String PAGE = "join DonutFolia\nopen Auction (Page 1/3)\nput 3 Sword | By Bob | $1.5M | $9M\n";

    @TempDir
    Path gameDir;

    private String start(String commands) throws Exception {
        Process game = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "-Dfabric.gameDir=" + this.gameDir, "-cp", System.getProperty("java.class.path"),
                "net.fabricmc.loader.api.FabricLoader").redirectErrorStream(true).start();
        game.getOutputStream().write(commands.getBytes());
        // Closing standard input ends the game's read loop, which lets readAllBytes return.
        game.getOutputStream().close();
        return new String(game.getInputStream().readAllBytes());
    }

    private static void assertInOrder(String out, String... parts) {
        int at = 0;
        for (String part : parts) {
            at = out.indexOf(part, at);
            assertTrue(at >= 0, part + " missing or out of order in:\n" + out);
        }
    }

    @Test
    void onlyAnExpensiveAuctionClickWaitsForBuyThenReachesTheServerOnce() throws Exception {
        // Straight through: other server, none, quick-craft, empty, own inventory, cheap; later other title, off.
        String out = start(PAGE.replace("DonutFolia", "Paper") + "click 3\njoin\nclick 3\njoin DonutFolia\n"
                + "click 3 QUICK_CRAFT\nclick 4\nput 30 S | $5M\nclick 30\nput 5 S | $999,999\nclick 5\nclick 3\n"
                + "show\npress Cancel\nclick 3\ntick 29\npress Buy\ntick\npress Buy\n"
                + "open Shop\nput 3 S | $5M\nclick 3\n" + PAGE + "settings\npress Confirm\npress Done\nclick 3\n");
        // Server click numbers trace the script: Paper, no brand, quick-craft, empty slot 4,
        // inventory slot 30 and cheap slot 5 pass as #1 to #6; the held click reaches the server
        // as #7 only after Buy is active; the Shop page and the disabled setting give #8 and #9.
        assertInOrder(out, "click #6 on slot 5", "text: Sword", "text: $1,500,000", "[Buy (2)] (inactive)",
                "screen: Auction", "Buy (1) is inactive", "click #7 on slot 3", "screen: Auction",
                "click #9 on slot 3");
        assertFalse(out.contains("click #10"), out);
    }

    @Test
    void savedThresholdGovernsTheNextClickAndTheNextStart() throws Exception {
        // An unreadable file gives the default threshold, and text that is no number keeps it.
        Path file = Files.createDirectories(this.gameDir.resolve("config")).resolve("donutbuyconfirm.json");
        Files.writeString(file, "{");
        // $1.5M exceeds the default million, so the first click is held; after 2M is saved, the
        // same click goes straight through as the server's first.
        assertInOrder(start("settings\ntype lots\npress Done\n" + PAGE + "click 3\nesc\nsettings\ntype 2M\n"
                + "press Done\nclick 3\n"), "screen: Confirm purchase", "click #1 on slot 3");
        assertTrue(Files.readString(file).contains("2000000.0"));
        assertInOrder(start(PAGE + "click 3\n"), "click #1 on slot 3");
    }
}
