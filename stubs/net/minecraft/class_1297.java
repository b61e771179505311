// Stand-in for the game's entity.
package net.minecraft;

public abstract class class_1297 {
}
