/*
 * Drives the mod through the stub server with text lines such as join, kill and startHunt, then
 * checks the messages each player has received. JUnit makes a new test instance, and so a new
 * server, for each test.
 */
package me.fensaren.thirdlife;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import java.util.List;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class ThirdlifeBountyHuntersEditionTest {
    private final MinecraftServer server = new MinecraftServer();

    /**
     * Runs the lines in order, then returns the named player's whole message history, which
     * respawns keep. With no lines it only reads that history.
     */
    private List<String> run(String player, String... lines) {
        for (String line : lines) {
            server.run(line);
        }
        return server.player(player).lines;
    }

    @Test
    void startHuntNeedsTwoPlayersAndGivesEachAnotherAsTarget() {
        assertEquals(List.of(), run("Ann", "join Ann", "startHunt"));
        Set<String> players = Set.of("Ann", "Ben", "Cal");
        run("Ann", "join Ben", "join Cal", "startHunt");
        // No player's only message may name that player as its own target.
        players.forEach(player -> assertNotEquals(List.of("Your target is: " + player), run(player)));
        // Three different histories mean three different targets.
        assertEquals(3, players.stream().map(this::run).distinct().count());
    }

    @Test
    void endHuntTakesALifeFromEachFailedHunter() {
        assertEquals(List.of("Your target is: Ben", "name: Ann [2 Lives]",
                "You failed to hunt your target and lost a life."),
                run("Ann", "join Ann", "join Ben", "startHunt", "endHunt"));
    }

    @Test
    void playerAtZeroLivesIsPutInSpectatorMode() {
        assertEquals(List.of("name: Ann [2 Lives]", "name: Ann [1 Lives]", "game mode: spectator", "name: Ann [0 Lives]"),
                run("Ann", "join Ann", "kill Ann", "kill Ann", "kill Ann"));
    }

    @Test
    void onlyAHunterWhoKillsItsTargetGainsALifeAndIsSpared() {
        // Cal joins after startHunt, so Cal has no target. Cal's kill of Ben earns nothing, while
        // Ann's kill of Ben takes her from 2 back to 3 lives.
        run("Ann", "join Ann", "join Ben", "startHunt", "join Cal", "kill Ann", "kill Ben Cal", "kill Ben Ann", "endHunt");
        assertEquals(List.of("Your target is: Ben", "name: Ann [2 Lives]", "name: Ann [3 Lives]",
                "You successfully hunted your target and gained a life!"), run("Ann"));
        assertEquals(List.of(), run("Cal"));
    }
}
