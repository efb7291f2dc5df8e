/*
 * Adjusts newly spawned endermen of type f_20566_ on the server side according to where they
 * appear, skipping those loaded from disk. In biome f_48201_ the f_22276_ attribute base and
 * m_21153_ are both set to 60 and a warped texture is applied. In dimension Level.f_46430_ they
 * are set to 70 and a void texture is applied.
 */
package me.alraTia.custom_mobs.events;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class EndermanOnSpawn {

    @SubscribeEvent
    public static void onSpawn(EntityJoinLevelEvent event) {
        if (event.loadedFromDisk() || event.getLevel().f_46443_) return;

        Level level = event.getLevel();

        if (event.getEntity() instanceof EnderMan enderman && (enderman.m_6095_() == EntityType.f_20566_ && level.m_204166_(enderman.m_20097_()).m_203565_(Biomes.f_48201_))) {
            enderman.m_21051_(Attributes.f_22276_).m_22100_(60);
            enderman.m_21153_(60);

            if (enderman instanceof ILivingData livingData) {
                livingData.setTexture("custom_mobs:textures/entities/warped_enderman.png");
            }
        }
        // The two checks are separate ifs, so an enderman that meets both conditions first gets
        // the 60 settings and then has them replaced by 70 and the void texture.
        if (event.getEntity() instanceof EnderMan enderman && (enderman.m_6095_() == EntityType.f_20566_ && level.m_46472_() == Level.f_46430_)) {
            enderman.m_21051_(Attributes.f_22276_).m_22100_(70);
            enderman.m_21153_(70);

            if (enderman instanceof ILivingData livingData) {
                livingData.setTexture("custom_mobs:textures/entities/void_enderman.png");
            }
        }
    }
}
