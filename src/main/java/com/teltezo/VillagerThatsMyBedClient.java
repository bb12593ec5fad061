package com.teltezo;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = "villagerthatsmybed", dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = "villagerthatsmybed", value = Dist.CLIENT)
public class VillagerThatsMyBedClient {
    public VillagerThatsMyBedClient(ModContainer container) {
    // Registers NeoForge's generic config screen so the mod list offers a settings button; it only
    // lists config values the mod registers.
    container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // Some client setup code
        VillagerThatsMyBed.LOGGER.info("CLIENT SETUP READY");
        // Reads the logged-in user's name, so this must run on the client after the Minecraft
        // instance exists.
        VillagerThatsMyBed.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }
}
