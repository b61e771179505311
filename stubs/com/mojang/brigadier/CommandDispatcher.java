// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, Command<S>> commands = new HashMap<>();

    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.literal(), command.command());
    }

    public int execute(String input, S source) {
        // Brigadier throws CommandSyntaxException here; this stub prints and returns 0.
        if (!commands.containsKey(input)) {
            System.out.println("Unknown command: " + input);
            return 0;
        }
        return commands.get(input).run(new CommandContext<>(source));
    }
}
