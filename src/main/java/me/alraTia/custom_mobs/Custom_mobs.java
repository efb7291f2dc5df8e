/*
 * Entry class of the mod: its constructor registers the instance on the Forge event bus, and the
 * class holds the mod id, a logger and a network channel named after that id.
 */
package me.alraTia.custom_mobs;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.slf4j.Logger;

@Mod("custom_mobs")
public class Custom_mobs
{

    public static final String MODID = "custom_mobs";

    private static final Logger LOGGER = LogUtils.getLogger();

    private static final String PROTOCOL_VERSION = "1";

    public Custom_mobs() {
        MinecraftForge.EVENT_BUS.register(this);

        FMLJavaModLoadingContext.get().getModEventBus();
    }

    /**
     * Built once when the class loads; each side reports PROTOCOL_VERSION and accepts the other
     * side only when the received string equals it, so changing it makes peers still on "1" fail
     * both checks.
     */
    public static final SimpleChannel PACKET_HANDLER = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(MODID, MODID),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );
}
