// Stand-in for Minecraft's block position.
package net.minecraft.core;

public record BlockPos(int getX, int getY, int getZ) {
    public boolean closerThan(BlockPos other, double distance) {
        double dx = getX - other.getX, dy = getY - other.getY, dz = getZ - other.getZ;
        return dx * dx + dy * dy + dz * dz < distance * distance;
    }
}
