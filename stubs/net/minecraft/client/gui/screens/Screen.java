// Stand-in for Minecraft's screen.
package net.minecraft.client.gui.screens;

public class Screen {}
