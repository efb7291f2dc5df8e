/*
 * Handles a player's right-click on a frog whose persistent data has "isMuddy" set. If the item in
 * the interacting hand is a ShovelItem, it clears the frog's texture through ILivingData, resets
 * the flag, drops an item entity holding Items.f_220216_ at the frog's position, and calls
 * m_21011_ for that hand.
 */
package me.alraTia.custom_mobs.events;

import me.alraTia.custom_mobs.ILivingData;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.frog.Frog;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class FrogOnRightClick {
    @SubscribeEvent
    public static void onRightClick(PlayerInteractEvent.EntityInteract event) {

        // Returns early when the level's f_46443_ flag is set or when the event hand differs from
        // what m_7655_ returns.
        if (event.getLevel().f_46443_ || event.getHand() != event.getEntity().m_7655_()) return;

        if (event.getTarget() instanceof Frog frog)
            if (frog.getPersistentData().m_128471_("isMuddy")) {
                if (event.getEntity().m_21120_(event.getHand()).m_41720_() instanceof ShovelItem) {


                    ((ILivingData)frog).setTexture("");
                    // Once the flag is cleared, later shovel clicks do nothing until something
                    // sets it again.
                    frog.getPersistentData().m_128379_("isMuddy", false);

                    ItemEntity newEntity = new ItemEntity(EntityType.f_20461_, event.getLevel());
                    newEntity.m_32045_(new ItemStack(Items.f_220216_));
                    newEntity.m_146884_(new Vec3(frog.m_20185_(), frog.m_20186_(), frog.m_20189_()));
                    event.getLevel().m_7967_(newEntity);

                    event.getEntity().m_21011_(event.getHand(), true);
                }
            }
    }
}
