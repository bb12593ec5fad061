// Stand-in for Minecraft's villager.
package net.minecraft.world.entity.npc;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.level.Level;

public class Villager {
    private final Level level;
    private final BlockPos position;
    private final Brain brain = new Brain();
    private BlockPos sleepingPos;

    public Villager(Level level, BlockPos position) { this.level = level; this.position = position; }
    public Level level() { return level; }
    public BlockPos blockPosition() { return position; }
    public Brain getBrain() { return brain; }
    /**
     * This only stores the position, whereas Minecraft's version also changes pose and bed state.
     */
    public void startSleeping(BlockPos pos) { sleepingPos = pos; }
    public BlockPos getSleepingPos() { return sleepingPos; }
    public void tick() {}
}
