/*
 * Gives some newly spawned frogs a muddy look. On a join that is not a load from disk, and on a
 * level without f_46443_ set, a frog whose m_6095_ is f_217012_ has a one-in-five chance to be
 * picked. A picked frog gets a texture chosen from its m_28554_ variant and an isMuddy flag in its
 * persistent data.
 */
package me.alraTia.custom_mobs.events;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.FrogVariant;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FrogOnSpawn {
    @SubscribeEvent
    public static void onSpawn(EntityJoinLevelEvent event) {


        if (event.loadedFromDisk() || event.getLevel().f_46443_) return;

        if (event.getEntity() instanceof Frog frog)
            if (frog.m_6095_() == EntityType.f_217012_ && Math.random() < 0.2) {

                // The texture is set only when the frog also implements ILivingData, and only for
                // the three variants below; any other variant keeps its texture.
                if (frog instanceof ILivingData livingData) {
                    if (frog.m_28554_() == FrogVariant.f_218185_)
                        livingData.setTexture("custom_mobs:textures/entities/muddy_temperate_frog.png");

                    if (frog.m_28554_() == FrogVariant.f_218187_)
                        livingData.setTexture("custom_mobs:textures/entities/muddy_cold_frog.png");

                    if (frog.m_28554_() == FrogVariant.f_218186_)
                        livingData.setTexture("custom_mobs:textures/entities/muddy_warm_frog.png");
                }

                // This sits outside the ILivingData check, so every picked frog is flagged
                // isMuddy, even one whose texture was not changed.
                frog.getPersistentData().m_128379_("isMuddy", true);
            }
    }
}
