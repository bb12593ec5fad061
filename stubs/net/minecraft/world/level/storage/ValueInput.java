// Stand-in for Minecraft's save data reader.
package net.minecraft.world.level.storage;

import java.util.Optional;

public record ValueInput(ValueOutput data) {
    public Optional<Integer> getInt(String key) { return Optional.ofNullable(data.get(key)); }
}
