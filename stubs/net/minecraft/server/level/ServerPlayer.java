// Stand-in for Minecraft's server player.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.storage.*;

public class ServerPlayer {
    /**
     * Any non-null position counts as reachable here, whereas Minecraft checks how far the player
     * is from the bed.
     */
    public boolean isReachableBedBlock(BlockPos pos) { return pos != null; }
    public void addAdditionalSaveData(ValueOutput output) {}
    public void readAdditionalSaveData(ValueInput input) {}
}
