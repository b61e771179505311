/*
 * Runs a lives-and-bounty game on the server. The startHunt command gives each player from
 * method_3760().method_14571() a target, in one shuffled cycle. The AFTER_DEATH hook takes a life
 * from each dying player and gives a life to a hunter who killed their own target. The endHunt
 * command takes a life from every hunter still holding a target, then clears all targets. Targets
 * and lives sit in two static maps keyed by method_5667, and every change to lives ends by
 * rewriting the player's displayed name.
 */
package me.fensaren.thirdlife;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1934;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ThirdlifeBountyHuntersEdition implements ModInitializer {
    public static final String MOD_ID = "thirdlife-bounty-hunters-edition";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    // Tracks each player's target
    private static final Map<class_3222, class_3222> playerTargets = new TreeMap<>(Comparator.comparing(class_3222::method_5667));

    @Override
    public void onInitialize() {
        // Register commands
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            dispatcher.register(class_2170.method_9247("startHunt")
                    .executes(context -> {
                        // Both commands act on the whole server reached from the command source,
                        // not only on the caller; returning 1 reports success.
                        startHunt(context.getSource().method_9211());
                        return 1;
                    })
            );

            dispatcher.register(class_2170.method_9247("endHunt")
                    .executes(context -> {
                        endHunt(context.getSource().method_9211());
                        return 1;
                    })
            );
        });

        // Player death event
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_3222 player) {
                // A killer that is not a class_3222, or no killer at all, becomes a null attacker,
                // so the victim still loses a life and nobody is rewarded.
                class_1297 sourceEntity = source.method_5529();
                if (sourceEntity instanceof class_3222 attacker) {
                    handlePlayerDeath(player, attacker);
                } else {
                    handlePlayerDeath(player, null);
                }
            }
        });

        LOGGER.info("Thirdlife: Bounty Hunters Edition has been initialized!");
    }

    private static void startHunt(MinecraftServer server) {
        List<class_3222> players = server.method_3760().method_14571();

        // With fewer than two there is nobody to hunt, and the targets from any earlier hunt are
        // left untouched.
        if (players.size() < 2) {
            LOGGER.info("Not enough players to start a hunt.");
            return;
        }

        // Shuffle the list of players to ensure randomness
        Collections.shuffle(players);

        // Temporary mapping to hold target assignments
        Map<class_3222, class_3222> tempAssignments = new HashMap<>();

        // Assign each player a unique target in a circular manner
        for (int i = 0; i < players.size(); i++) {
            class_3222 hunter = players.get(i);
            class_3222 target = players.get((i + 1) % players.size());
            tempAssignments.put(hunter, target);
        }

        // Handle cases where two players would hunt each other
        for (Map.Entry<class_3222, class_3222> entry : tempAssignments.entrySet()) {
            class_3222 hunter = entry.getKey();
            class_3222 target = entry.getValue();

            // Only values of existing keys are replaced, so the map is not structurally changed
            // during iteration. With two players, A hunts B and B hunts A; the only other
            // candidate B fails the second check, so the pair stays as it is.
            if (tempAssignments.get(target) == hunter) {
                // Find another player to swap targets with
                for (class_3222 other : tempAssignments.keySet()) {
                    if (other != hunter && tempAssignments.get(other) != hunter && tempAssignments.get(target) != other) {
                        // Swap the targets
                        tempAssignments.put(hunter, other);
                        tempAssignments.put(other, target);
                        break;
                    }
                }
            }
        }

        // Finalize assignments
        playerTargets.clear();
        playerTargets.putAll(tempAssignments);

        // Notify players of their targets
        for (Map.Entry<class_3222, class_3222> entry : playerTargets.entrySet()) {
            class_3222 hunter = entry.getKey();
            class_3222 target = entry.getValue();
            hunter.method_7353(class_2561.method_30163("Your target is: " + target.method_5477().getString()), false);
        }

        LOGGER.info("Hunt has started!");
    }

    private static void endHunt(MinecraftServer server) {
        for (class_3222 hunter : server.method_3760().method_14571()) {
            // Hunters who killed their target were removed in handlePlayerDeath, so only those
            // still holding a target lose a life here.
            if (playerTargets.get(hunter) != null) {
                // If hunter didn't succeed in hunting the target
                decrementLives(hunter);
                hunter.method_7353(class_2561.method_30163("You failed to hunt your target and lost a life."), false);
            }
        }

        // Entries for hunters missing from the list are dropped here without any penalty.
        playerTargets.clear();
        LOGGER.info("Hunt has ended!");
    }

    private static void handlePlayerDeath(class_3222 player, class_3222 attacker) {
        // A player absent from playerLives starts at STARTING_LIVES, so a first death takes them
        // from 3 to 2. A death at 1 stores 0 and calls method_7336 with class_1934.field_9219, and
        // later deaths keep them clamped at 0.
        int currentLives = playerLives.getOrDefault(player, STARTING_LIVES);
        currentLives--;

        if (currentLives <= 0) {
            playerLives.put(player, 0);
            player.method_7336(class_1934.field_9219);
        } else {
            playerLives.put(player, currentLives);
        }

        // If the attacker was hunting this player, give them a life
        if (attacker != null && playerTargets.containsKey(attacker) && playerTargets.get(attacker).method_5667().equals(player.method_5667())) {
            addLife(attacker);
            playerTargets.remove(attacker);
            attacker.method_7353(class_2561.method_30163("You successfully hunted your target and gained a life!"), false);
        }

        // Update player's tab list
        updatePlayerTabList(player);
    }

    private static void addLife(class_3222 player) {
        int currentLives = playerLives.getOrDefault(player, STARTING_LIVES);
        // Capped at MAX_LIVES: a player at 6 stays at 6, yet the displayed name is still
        // rewritten.
        if (currentLives < MAX_LIVES) {
            playerLives.put(player, currentLives + 1);
        }
        updatePlayerTabList(player);
    }

    private static void decrementLives(class_3222 player) {
        // Same clamp to 0 as a death, without the reward check; endHunt uses it for failed
        // hunters.
        int currentLives = playerLives.getOrDefault(player, STARTING_LIVES);
        currentLives--;

        if (currentLives <= 0) {
            playerLives.put(player, 0);
            player.method_7336(class_1934.field_9219);
        } else {
            playerLives.put(player, currentLives);
        }
        updatePlayerTabList(player);
    }

    private static void updatePlayerTabList(class_3222 player) {
        int lives = playerLives.getOrDefault(player, STARTING_LIVES);
        // Gives a name followed by " [3 Lives]" for a player with no entry, since the count comes
        // from the map with STARTING_LIVES as default.
        String displayName = player.method_5477().getString() + " [" + lives + " Lives]";
        player.method_5665(class_2561.method_30163(displayName));
    }

    /**
     * Declared last but still set during class initialization, before any method runs; ordered by
     * method_5667 like playerTargets.
     */
    private static final Map<class_3222, Integer> playerLives = new TreeMap<>(Comparator.comparing(class_3222::method_5667));
    /**
     * MAX_LIVES only bounds gains in addLife; STARTING_LIVES is the count for any player without
     * an entry.
     */
    private static final int MAX_LIVES = 6;
    private static final int STARTING_LIVES = 3;
}
