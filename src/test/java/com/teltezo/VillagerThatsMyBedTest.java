/*
 * Loads the mod once through the loader with the user name Alex and checks its behaviour against
 * the game classes. Standard error is captured during that load, so the client test can read the
 * setup log. The other tests build a server level with one player who claims BED. They expect
 * villagers to be refused that bed, to panic near it only in a server level, and the claim to
 * survive a save and reload of the player's data.
 */
package com.teltezo;

import static net.minecraft.world.entity.schedule.Activity.PANIC;
import static org.junit.jupiter.api.Assertions.*;

import com.teltezo.getSLeepingPoints.GetSleepingPoint;
import java.io.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.*;
import net.neoforged.fml.*;
import net.neoforged.neoforge.client.gui.*;
import org.junit.jupiter.api.*;

class VillagerThatsMyBedTest {
    static final BlockPos BED = new BlockPos(10, 64, -3);
    /**
     * Collects whatever the mod writes to standard error while loading; all tests share it, but
     * only the client test reads it.
     */
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();
    static ModContainer container;

    @BeforeAll
    static void start() throws Exception {
        var err = System.err;
        // Swapped in before loading so setup messages land in LOG; the original stream is put back
        // right after.
        System.setErr(new PrintStream(LOG, true));
        container = ModLoader.load("Alex", "com.teltezo.VillagerThatsMyBed", "com.teltezo.VillagerThatsMyBedClient");
        System.setErr(err);
    }

    @Test
    void clientRegistersConfigScreenAndLogsPlayerName() {
        var factory = container.getCustomExtension(IConfigScreenFactory.class);
        assertInstanceOf(ConfigurationScreen.class, factory.createScreen(container, new Screen()));
        // Both lines must appear with newline endings, and the name must match the "Alex" passed
        // to the loader.
        assertTrue(LOG.toString().contains("CLIENT SETUP READY\n") && LOG.toString().contains("MINECRAFT NAME >> Alex\n"));
    }

    @Test
    void villagerIsRefusedClaimedBed() {
        var level = new ServerLevel();
        var player = new ServerPlayer();
        level.players().add(player);
        // In this test, this call is what makes BED the player's bed; setting the bed to null
        // later frees it again.
        player.isReachableBedBlock(BED);
        var villager = new Villager(level, BED);
        villager.startSleeping(new BlockPos(10, 64, -3));
        // A separately built but equal position is still refused, so the bed check compares by
        // value; the different position next is accepted.
        assertNull(villager.getSleepingPos());
        villager.startSleeping(new BlockPos(0, 64, 0));
        assertNotNull(villager.getSleepingPos());
        ((GetSleepingPoint) player).villager_thats_my_bed$setBed(null);
        villager.startSleeping(BED);
        assertEquals(BED, villager.getSleepingPos());
    }

    @Test
    void villagerPanicsNearClaimedBedOnServer() {
        var level = new ServerLevel();
        var player = new ServerPlayer();
        level.players().add(player);
        // near is 4 blocks from BED along x, and far is 5 (15 - 10). Only near is expected to
        // panic, so the panic range lies between 4 and 5 blocks.
        var near = new Villager(level, new BlockPos(14, 64, -3));
        var far = new Villager(level, new BlockPos(15, 64, -3));
        // Same spot as the bed, but in a plain Level rather than a ServerLevel, and it is expected
        // not to panic.
        var client = new Villager(new Level(), BED);
        near.tick();
        // Before any bed is claimed, ticking must leave the villager calm.
        assertFalse(near.getBrain().isActive(PANIC));
        ((GetSleepingPoint) player).villager_thats_my_bed$setBed(BED);
        near.tick();
        far.tick();
        client.tick();
        assertTrue(near.getBrain().isActive(PANIC));
        assertFalse(far.getBrain().isActive(PANIC) || client.getBrain().isActive(PANIC));
    }

    @Test
    void savedBedIsRestored() {
        var player = new ServerPlayer();
        var none = new ValueOutput();
        var saved = new ValueOutput();
        // Written before any bed is claimed, so reading it back must give a player with no bed.
        player.addAdditionalSaveData(none);
        player.isReachableBedBlock(BED);
        player.addAdditionalSaveData(saved);
        var level = new ServerLevel();
        var loaded = new ServerPlayer();
        level.players().add(loaded);
        loaded.readAdditionalSaveData(new ValueInput(none));
        assertNull(((GetSleepingPoint) loaded).villager_thats_my_bed$getBed());
        // Reading the later save must restore BED for the loaded player, who is in the level, so
        // the new villager is refused it.
        loaded.readAdditionalSaveData(new ValueInput(saved));
        var villager = new Villager(level, BED);
        villager.startSleeping(BED);
        assertNull(villager.getSleepingPos());
    }
}
