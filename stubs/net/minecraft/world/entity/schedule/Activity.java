// Stand-in for Minecraft's mob activities.
package net.minecraft.world.entity.schedule;

public enum Activity { PANIC }
