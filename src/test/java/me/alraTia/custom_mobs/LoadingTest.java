/*
 * Checks that loading the mod registers it, its 35 event subscribers, its network channel and the
 * mixins that give mobs ILivingData and block displays IDisplayData. It also checks that scale and
 * texture set through ILivingData change m_20205_ and m_20192_, survive a save and load, and
 * decide what LivingEntityRenderer draws and at what scale.
 */
package me.alraTia.custom_mobs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Zombie;

import org.junit.jupiter.api.Test;

import standin.ModLoader;

class LoadingTest extends ModTest {
    /** The mod is constructed, its handlers registered and run, its channel made, its mixins applied. */
    @Test
    void modLoadsWithItsHandlersChannelAndMixins() {
        assertInstanceOf(Custom_mobs.class, ModLoader.mods.get(0));
        // The subscriber count is exact, so adding or dropping one handler makes this fail.
        assertEquals(35, ModLoader.subscribers.size());
        assertTrue(Custom_mobs.PACKET_HANDLER.clientAcceptedVersions.test("1"));
        ServerLevel level = level("plains");
        // Textures are chosen at random per spawn, so 200 zombies are spawned and only one of them
        // needs a texture.
        assertTrue(spawnMany(level, Zombie::new, EntityType.f_20501_, 200).stream().anyMatch(zombie -> !texture(zombie).isEmpty()));
        assertInstanceOf(ILivingData.class, new Creeper(EntityType.f_20558_, level));
        assertInstanceOf(IDisplayData.class, new Display.BlockDisplay(EntityType.f_268573_, level));
    }

    /** Scale and texture are synched, saved, loaded, resize the box and eyes, and are drawn with. */
    @Test
    void scaleAndTextureResizeSurviveSavingAndAreDrawn() {
        ServerLevel level = level("plains");
        Zombie zombie = new Zombie(EntityType.f_20501_, level);
        float width = zombie.m_20205_(), eyeHeight = zombie.m_20192_();
        ILivingData data = (ILivingData) zombie;
        data.setScaleValue(2);
        data.setTexture("custom_mobs:textures/entities/giant_zombie.png");
        assertEquals(width * 2, zombie.m_20205_(), 1e-5);
        assertEquals(eyeHeight * 2, zombie.m_20192_(), 1e-4);
        Zombie loaded = new Zombie(EntityType.f_20501_, level);
        // The loaded zombie gets its scale only from saved data, and must also get the doubled
        // m_20205_ from it.
        loaded.m_20258_(zombie.m_20240_(new CompoundTag()));
        assertEquals(2, ((ILivingData) loaded).getScaleValue());
        assertEquals(width * 2, loaded.m_20205_(), 1e-5);
        PoseStack poseStack = new PoseStack();
        assertEquals("custom_mobs:textures/entities/giant_zombie.png", draw(loaded, poseStack));
        // The renderer scales the pose stack by the entity's scale value of 2.
        assertEquals(2, poseStack.scaleX);
        loaded.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 20, 0));
        assertNull(new LivingEntityRenderer<>().render(loaded, new PoseStack())); // invisible: not drawn
        data.setTexture("custom_mobs:textures/entities/missing.png");
        // A texture path that does not resolve, and an empty one, both fall back to the vanilla
        // zombie texture.
        assertEquals("minecraft:textures/entity/zombie.png", draw(zombie, new PoseStack()));
        data.setTexture("");
        assertEquals("minecraft:textures/entity/zombie.png", draw(zombie, new PoseStack()));
    }

    /**
     * Returns the texture chosen by the renderer. Use it only for entities that will be drawn,
     * because a skipped render returns null.
     */
    private static String draw(LivingEntity livingEntity, PoseStack poseStack) {
        return new LivingEntityRenderer<>().render(livingEntity, poseStack).texture().toString();
    }
}
