/*
 * Rolls a variant for each newly joined plain zombie and applies its gear, attributes, persistent
 * flags and ILivingData scale and texture. A first roll may give a main-hand item. An if/else
 * chain then tries leader, vomiting, giant, rooted, mossy, frozen and tank in that order, and only
 * the first match applies. Zombies loaded from disk are skipped, so a variant is rolled once per
 * zombie.
 */
package me.alraTia.custom_mobs.events;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biomes;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class ZombieOnSpawn {

    @SubscribeEvent
    public static void onSpawn(EntityJoinLevelEvent event) {
        // Only fresh joins on a level whose f_46443_ is false pass, so reloaded zombies keep what
        // they got at first spawn instead of being rolled again.
        if (!event.loadedFromDisk() && !event.getLevel().f_46443_) {
            Level level = event.getLevel();

            if (event.getEntity() instanceof Zombie zombie && zombie.m_6095_() == EntityType.f_20501_) {
                double random = Math.random();
                if (random < 0.11) zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42424_));
                // A roll of exactly 0.11 matches neither test and gives no item; leader gear set
                // below replaces this item.
                if (random > 0.11 && random < 0.17) zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42423_));

                // Each branch draws its own Math.random(), so the chances stack: leader is 2%,
                // vomiting is 0.98 × 0.16 ≈ 15.7% of all zombies, and later branches only get what
                // is left.
                if (Math.random() < 0.02) { // Leader
                    zombie.m_21051_(Attributes.f_22276_).m_22100_(50);
                    // m_21153_ gets the same 50 as the attribute base; the giant, mossy and tank
                    // branches repeat this pairing with their own values.
                    zombie.m_21153_(50);

                    zombie.m_21051_(Attributes.f_22279_).m_22100_(0.265);

                    zombie.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42386_));
                    zombie.m_8061_(EquipmentSlot.CHEST, new ItemStack(Items.f_42469_));
                    zombie.m_8061_(EquipmentSlot.FEET, new ItemStack(Items.f_42475_));
                    zombie.m_8061_(EquipmentSlot.HEAD, new ItemStack(Items.f_42468_));

                    if (zombie instanceof ILivingData livingData) livingData.setTexture("custom_mobs:textures/entities/zombie_leader.png");
                } else if (Math.random() < 0.16) { // Vomiting zombie
                    zombie.getPersistentData().m_128379_("isVomiting", true);
                    zombie.getPersistentData().m_128405_("vomitCooldown", 0);
                    zombie.getPersistentData().m_128405_("vomitingTime", 0);

                    if (zombie instanceof ILivingData livingData) livingData.setTexture("custom_mobs:textures/entities/vomiting_zombie.png");
                } else if (level.m_204166_(zombie.m_20097_()).m_203565_(Biomes.f_48202_) && Math.random() < 0.07) { // Giant zombie
                    zombie.getPersistentData().m_128379_("isGiant", true);
                    zombie.getPersistentData().m_128405_("walkTime", 0);

                    zombie.m_21051_(Attributes.f_22276_).m_22100_(50);
                    zombie.m_21153_(50);

                    zombie.m_21051_(Attributes.f_22281_).m_22100_(8);

                    if (zombie instanceof ILivingData livingData) {
                        // A scale of 1.5 also lowers the target end of the WitherOnTick beam,
                        // which subtracts half of the target's scale value.
                        livingData.setScaleValue(1.5f);
                        livingData.setTexture("custom_mobs:textures/entities/giant_zombie.png");
                    }
                } else if (level.m_204166_(zombie.m_20097_()).m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("custom_mobs:rooted_zombie_biome"))) && Math.random() < 0.12) { // Rooted zombie
                    zombie.getPersistentData().m_128379_("isRooted", true);

                    if (zombie instanceof ILivingData livingData) livingData.setTexture("custom_mobs:textures/entities/rooted_zombie.png");
                } else if (level.m_204166_(zombie.m_20097_()).m_203565_(Biomes.f_151785_)) { // Mossy zombie
                    zombie.m_21051_(Attributes.f_22276_).m_22100_(30);
                    zombie.m_21153_(30);

                    if (zombie instanceof ILivingData livingData) livingData.setTexture("custom_mobs:textures/entities/mossy_zombie.png");
                } else if (level.m_204166_(zombie.m_20097_()).m_203656_(TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("custom_mobs:frozen_zombie_biome"))) && Math.random() < 0.43) { // Frozen zombie
                    zombie.getPersistentData().m_128379_("isFrozen", true);

                    if (zombie instanceof ILivingData livingData) livingData.setTexture("custom_mobs:textures/entities/frozen_zombie_0.png");
                } else if (Math.random() < 0.09) { // Tank zombie
                    zombie.m_21051_(Attributes.f_22276_).m_22100_(40);
                    zombie.m_21153_(40);

                    if (zombie instanceof ILivingData livingData) {
                        livingData.setScaleValue(1.2f);
                        livingData.setTexture("custom_mobs:textures/entities/tanky_zombie.png");
                    }
                }
            }
        }
    }
    
}
