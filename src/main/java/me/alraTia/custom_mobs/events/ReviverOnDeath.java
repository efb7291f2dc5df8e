/*
 * Gives an entity flagged canRevive one second life. Its death event is cancelled, and m_21153_ is
 * called with its m_21233_ value. A burst of particles and a sound play at its position, and all
 * six equipment slots are set to ItemStack.f_41583_. The flag is cleared first, so a later death
 * goes through.
 */
package me.alraTia.custom_mobs.events;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ReviverOnDeath {
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity().getPersistentData().m_128471_("canRevive")) {

            // The flag is cleared before the cancel, so the next LivingDeathEvent for this entity
            // finds false and is not cancelled again.
            event.getEntity().getPersistentData().m_128379_("canRevive", false);
            event.getEntity().m_21153_(event.getEntity().m_21233_());
            // The particles are 20 centred 0.5 above the entity with spread 0.33, 0.66, 0.33 and
            // speed 0.5. The sound plays one up from m_20097_ in the HOSTILE source at volume and
            // pitch 1.
            event.setCanceled(true);

            ((ServerLevel) event.getEntity().m_9236_()).m_8767_(ParticleTypes.f_235902_, event.getEntity().m_20185_(), event.getEntity().m_20186_() + 0.5, event.getEntity().m_20189_(), 20, 0.33, 0.66, 0.33, 0.5);
            ((ServerLevel) event.getEntity().m_9236_()).m_5594_(null, event.getEntity().m_20097_().m_6630_(1), SoundEvents.f_215771_, SoundSource.HOSTILE, 1, 1);

            // The same f_41583_ stack is placed in each hand and armour slot, replacing whatever
            // the entity held or wore.
            event.getEntity().m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
            event.getEntity().m_8061_(EquipmentSlot.OFFHAND, ItemStack.f_41583_);
            event.getEntity().m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
            event.getEntity().m_8061_(EquipmentSlot.CHEST, ItemStack.f_41583_);
            event.getEntity().m_8061_(EquipmentSlot.LEGS, ItemStack.f_41583_);
            event.getEntity().m_8061_(EquipmentSlot.FEET, ItemStack.f_41583_);
        }
    }
}
