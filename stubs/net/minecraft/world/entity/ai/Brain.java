// Stand-in for Minecraft's mob brain.
package net.minecraft.world.entity.ai;

import net.minecraft.world.entity.schedule.Activity;

public class Brain {
    private Activity active;

    /**
     * Sets the activity unconditionally, whereas Minecraft's brain first checks the activity's
     * requirements.
     */
    public void setActiveActivityIfPossible(Activity activity) { active = activity; }
    public boolean isActive(Activity activity) { return active == activity; }
}
