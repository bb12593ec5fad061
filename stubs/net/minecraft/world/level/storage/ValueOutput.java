// Stand-in for Minecraft's save data writer.
package net.minecraft.world.level.storage;

public class ValueOutput extends java.util.HashMap<String, Integer> {
    public void putInt(String key, int value) { put(key, value); }
}
