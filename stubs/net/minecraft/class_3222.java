// Stand-in for the game's server player: prints and keeps what reaches it.
package net.minecraft;

import java.util.List;
import java.util.UUID;

public class class_3222 extends class_1297 {
    public final List<String> lines;
    private final String name;
    private final UUID uuid;

    public class_3222(String name, UUID uuid, List<String> lines) {
        this.name = name;
        this.uuid = uuid;
        this.lines = lines;
    }

    public class_2561 method_5477() {
        return class_2561.method_30163(name);
    }

    public UUID method_5667() {
        return uuid;
    }

    /**
     * This method and method_7336 only record text, where the game changes the player's name and
     * mode.
     */
    public void method_5665(class_2561 customName) {
        show("name: " + customName.getString());
    }

    public void method_7336(class_1934 gameMode) {
        show("game mode: " + gameMode);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        show(message.getString());
    }

    private void show(String line) {
        lines.add(line);
        System.out.println("[" + name + "] " + line);
    }
}
