/*
 * Lets other code read and replace a player's remembered bed position.
 */
package com.teltezo.getSLeepingPoints;

import net.minecraft.core.BlockPos;

public interface GetSleepingPoint {
    void villager_thats_my_bed$setBed(BlockPos bedPos);
    BlockPos villager_thats_my_bed$getBed();
}
