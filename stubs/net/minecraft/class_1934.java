// Stand-in for the game's game mode.
package net.minecraft;

public enum class_1934 {
    field_9219 {
        @Override
        public String toString() {
            return "spectator";
        }
    }
}
