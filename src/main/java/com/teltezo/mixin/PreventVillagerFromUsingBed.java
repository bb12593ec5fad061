/*
 * Keeps villagers out of beds that players have recorded through the player mixin. Before a
 * villager starts sleeping, every player in its server level is checked, and the sleep is
 * cancelled if any player's bed matches the target position. Each tick, a villager standing near
 * any such bed is pushed into panic.
 */
package com.teltezo.mixin;

import com.teltezo.getSLeepingPoints.GetSleepingPoint;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.schedule.Activity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Villager.class)
public class PreventVillagerFromUsingBed {
    @Unique private BlockPos oldPos;
    @Unique private boolean posChanged;
    @Unique private BlockPos bedPos;

    @Inject(method = "startSleeping", at = @At("HEAD"), cancellable = true)
    private void PreventSleep(BlockPos pos, CallbackInfo ci) {
        Villager villager = ((Villager) (Object) this);
        ServerLevel level = (ServerLevel) villager.level();
        List<ServerPlayer> players = level.players();

        for (ServerPlayer player : players) {
            GetSleepingPoint sleepingPoint = (GetSleepingPoint) player;
            if (sleepingPoint.villager_thats_my_bed$getBed() != oldPos) {
                posChanged = true;
                oldPos = sleepingPoint.villager_thats_my_bed$getBed();
            }
            // The null check comes first because a player who never had a bed checked has none
            // recorded. Cancelling does not stop the loop, so the remaining players are still
            // visited.
            if (sleepingPoint.villager_thats_my_bed$getBed() != null && sleepingPoint.villager_thats_my_bed$getBed().equals(pos)) {
                ci.cancel();
            }
        }
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void onTick(CallbackInfo ci) {
        Villager villager = ((Villager) (Object) this);
        if (villager.level() instanceof ServerLevel level) {
            List<ServerPlayer> players = level.players();
            for (ServerPlayer player : players) {
                GetSleepingPoint sleepingPoint = (GetSleepingPoint) player;
                // closerThan needs the distance to be strictly under 5 blocks, so a villager
                // offset by (3, 4, 0) from the bed, exactly 5 away, does not panic, while one
                // offset by (3, 3, 0) does.
                if (sleepingPoint.villager_thats_my_bed$getBed() != null && villager.blockPosition().closerThan(sleepingPoint.villager_thats_my_bed$getBed(), 5)) {
                    villager.getBrain().setActiveActivityIfPossible(Activity.PANIC);
                }
            }
        }
    }
}
