// Stand-in for the game's dedicated server: loads and drives the mod.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.UUID;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_2168;
import net.minecraft.class_3222;
import net.minecraft.class_3324;

public class MinecraftServer {
    static { // as the mod loader does, once per process
        JsonElement mod = JsonParser.parseReader(new InputStreamReader(MinecraftServer.class.getResourceAsStream("/fabric.mod.json")));
        for (JsonElement main : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            try {
                ((ModInitializer) Class.forName(main.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            } catch (ReflectiveOperationException e) {
                throw new ExceptionInInitializerError(e);
            }
        }
    }

    private final class_3324 playerManager = new class_3324(new ArrayList<>());
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        // Fabric passes real registry access and environment, while this stub passes null for
        // both.
        CommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(dispatcher, null, null));
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_3222 player(String name) {
        return playerManager.method_14571().stream().filter(player -> player.method_5477().getString().equals(name))
                .findFirst().orElse(null);
    }

    // A name that is not online stands for no player.
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("join") && words.length == 2) {
            playerManager.method_14571().add(new class_3222(words[1], UUID.randomUUID(), new ArrayList<>()));
        } else if (words[0].equals("kill") && words.length >= 2) {
            class_3222 victim = player(words[1]);
            class_1282 source = new class_1282(words.length > 2 ? player(words[2]) : null);
            ServerLivingEntityEvents.AFTER_DEATH.listeners.forEach(listener -> listener.afterDeath(victim, source));
            // respawns as a new entity, as in the game
            playerManager.method_14571().replaceAll(player -> player == victim ? new class_3222(words[1], player.method_5667(), player.lines) : player);
        } else {
            // Every line except join and kill goes whole to the dispatcher, which matches only
            // exact literals and parses no arguments as Brigadier would.
            dispatcher.execute(line.trim(), new class_2168(this));
        }
    }

    public static void main(String[] args) {
        MinecraftServer server = new MinecraftServer();
        new BufferedReader(new InputStreamReader(System.in)).lines().forEach(server::run);
    }
}
