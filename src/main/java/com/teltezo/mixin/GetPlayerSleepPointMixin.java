/*
 * Adds a remembered bed position to each server player and keeps it across saves. Whenever the
 * game checks whether a bed block is reachable for the player, the checked position is stored, and
 * the interface methods let villager code read or overwrite it. The position is written as three
 * integers with the player's extra save data and read back when that data loads, so it survives
 * leaving and rejoining.
 */
package com.teltezo.mixin;

import com.teltezo.getSLeepingPoints.GetSleepingPoint;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerPlayer.class)
public class GetPlayerSleepPointMixin implements GetSleepingPoint {
    @Unique private BlockPos villagerthatsmybed_neoforge$bedPos;
    @Unique private int villagerthatsmybed_neoforge$bedX;
    @Unique private int villagerthatsmybed_neoforge$bedY;
    @Unique private int villagerthatsmybed_neoforge$bedZ;

    /**
     * Runs before the reachability check itself, so the position is recorded whether or not the
     * bed turns out to be reachable, and each later check replaces the earlier one.
     */
    @Inject(method = "isReachableBedBlock", at = @At("HEAD"))
    private void GetPlayerSleepPoint(BlockPos pos, CallbackInfoReturnable<Boolean> cir) {
        this.villagerthatsmybed_neoforge$bedX = pos.getX();
        this.villagerthatsmybed_neoforge$bedY = pos.getY();
        this.villagerthatsmybed_neoforge$bedZ = pos.getZ();
        // Built from the copied coordinates, so a check at (10, 64, -3) stores a new BlockPos (10,
        // 64, -3).
        this.villagerthatsmybed_neoforge$bedPos = new BlockPos(villagerthatsmybed_neoforge$bedX, villagerthatsmybed_neoforge$bedY, villagerthatsmybed_neoforge$bedZ);
    }

    @Override
    public void villager_thats_my_bed$setBed(BlockPos bed) {
        this.villagerthatsmybed_neoforge$bedPos = bed;
    }

    @Override
    public BlockPos villager_thats_my_bed$getBed() {
        return this.villagerthatsmybed_neoforge$bedPos;
    }

    @Inject(method = "addAdditionalSaveData", at = @At("HEAD"))
    private void writeSleepPos(ValueOutput valueOutput, CallbackInfo ci) {
        // With no bed recorded nothing is written, so the loader below finds no "x" and leaves the
        // field null.
        if (villagerthatsmybed_neoforge$bedPos != null) {
            valueOutput.putInt("x", villagerthatsmybed_neoforge$bedPos.getX());
            valueOutput.putInt("y", villagerthatsmybed_neoforge$bedPos.getY());
            valueOutput.putInt("z", villagerthatsmybed_neoforge$bedPos.getZ());
        }
    }

    @Inject(method = "readAdditionalSaveData", at = @At("HEAD"))
    private void readSleepPos(ValueInput view, CallbackInfo ci) {
        if (view.getInt("x").isPresent()) {
            // A missing y or z reads as 0, and the loaded coordinates become the stored BlockPos.
            villagerthatsmybed_neoforge$bedX = view.getInt("x").orElse(0);
            villagerthatsmybed_neoforge$bedY = view.getInt("y").orElse(0);
            villagerthatsmybed_neoforge$bedZ = view.getInt("z").orElse(0);
            villagerthatsmybed_neoforge$bedPos = new BlockPos(villagerthatsmybed_neoforge$bedX, villagerthatsmybed_neoforge$bedY, villagerthatsmybed_neoforge$bedZ);
        }
    }
}
