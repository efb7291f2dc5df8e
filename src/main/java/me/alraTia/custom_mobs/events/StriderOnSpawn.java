/*
 * With a 12% chance, a newly created strider of type EntityType.f_20482_ that is not m_6162_ gets
 * two new wither skeletons, each holding a different main-hand item. Both are placed at the
 * strider's position and added to the strider's level before being linked with m_20329_.
 */
package me.alraTia.custom_mobs.events;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Strider;
import net.minecraft.world.entity.monster.WitherSkeleton;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class StriderOnSpawn {
	@SubscribeEvent
	public static void onSpawn(EntityJoinLevelEvent event) {
		if (!event.loadedFromDisk() && !event.getLevel().f_46443_) {
			if (event.getEntity() instanceof Strider strider && strider.m_6095_() == EntityType.f_20482_ && Math.random() < .12) {
				if (!strider.m_6162_()) {
					strider.m_5853_(null);
					WitherSkeleton newWitherSkeleton = new WitherSkeleton(EntityType.f_20497_, event.getLevel());
					WitherSkeleton otherWitherSkeleton = new WitherSkeleton(EntityType.f_20497_, event.getLevel());
					newWitherSkeleton.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42685_));
					otherWitherSkeleton.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(Items.f_42411_));
					newWitherSkeleton.m_146884_(new Vec3(strider.m_20185_(), strider.m_20186_(), strider.m_20189_()));
					otherWitherSkeleton.m_146884_(new Vec3(strider.m_20185_(), strider.m_20186_(), strider.m_20189_()));
					strider.m_9236_().m_7967_(newWitherSkeleton);
					strider.m_9236_().m_7967_(otherWitherSkeleton);
					// The chain runs strider, then newWitherSkeleton, then otherWitherSkeleton,
					// which links to the first skeleton, not to the strider.
					newWitherSkeleton.m_20329_(strider);
					otherWitherSkeleton.m_20329_(newWitherSkeleton);
				}
			}
		}
	}
}
