/*
 * Adds effects after a creeper's explodeCreeper runs, but only on a ServerLevel, picked by two
 * flags in the creeper's persistent data. A creeper with "isBurned" sends particles and calls
 * m_7311_(100) on the living entities around it. Both the particles and the search box are sized
 * from f_32272_, doubled when m_7090_ is true. A creeper with "isCactusCreeper" spawns cactus
 * BlockDisplay entities, flagged through IDisplayData so that DisplayMixin's tick moves them,
 * spins them and lets them hurt, and queues a "lifeTime" task for each one.
 */
package me.alraTia.custom_mobs.mixins;

import java.util.Random;

import me.alraTia.custom_mobs.IDisplayData;
import me.alraTia.custom_mobs.TasksManager;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Creeper.class)
public abstract class CreeperMixin {
	@Shadow
	private int f_32272_;

	@Shadow
	public abstract boolean m_7090_();

	@Inject(method = "explodeCreeper", at = @At("TAIL"))
	private void onExplode(CallbackInfo ci) {
		Creeper creeper = (Creeper) (Object) this;
		if (creeper.m_9236_() instanceof ServerLevel serverLevel) {
			if(creeper.getPersistentData().m_128471_("isBurned")){
				// Worked number: an f_32272_ of 3 with m_7090_ true gives a scaled radius of 6.
				// That means 120 particles, spreads of 1.98, 3.96 and 1.98, and the m_20191_ box
				// passed through m_82400_ with 6.
				float explosionMultiplier = this.m_7090_() ? 2 : 1;
				float explosionRadius = this.f_32272_;
				serverLevel.m_8767_(ParticleTypes.f_123744_, creeper.m_20185_(), creeper.m_20186_(), creeper.m_20189_(), (int)(20*(explosionRadius * explosionMultiplier)), 0.33*(explosionRadius * explosionMultiplier), 0.66*(explosionRadius * explosionMultiplier), 0.33*(explosionRadius * explosionMultiplier), 0);
				for (LivingEntity livingEntity : serverLevel.m_45976_(LivingEntity.class, creeper.m_20191_().m_82400_(explosionRadius * explosionMultiplier))) {
					livingEntity.m_7311_(100);
				}
			}
		}
		if (creeper.m_9236_() instanceof ServerLevel serverLevel) {
			if(creeper.getPersistentData().m_128471_("isCactusCreeper")){
				// The bound is redrawn on every check as 3 or 4. So i of 0 to 2 always passes, i
				// of 3 passes only when that draw is 4, and the loop spawns three or four
				// displays.
				for(int i = 0; i < new Random().nextInt(3, 5); i++){
					Entity entity = new Display.BlockDisplay(EntityType.f_268573_, serverLevel);
					CompoundTag compoundTag = new CompoundTag();
					CompoundTag blockState = new CompoundTag();
					ListTag transformation = new ListTag();
					// Sixteen floats are written in order as a flat list under "transformation".
					// The 0.5 entries halve each axis and the -0.25 entries shift the block.
					float[] matrix = new float[]   {
							0.5f, 0, 0, 0,
							0, 0.5f, 0, 0,
							0, 0, 0.5f, 0,
							-0.25f, -0.25f, -0.25f, 1
					};
					for (float f : matrix) {
						transformation.add(FloatTag.m_128566_(f));
					}
					compoundTag.m_128365_("transformation", transformation);
					blockState.m_128359_("Name", "minecraft:cactus");
					compoundTag.m_128365_("block_state", blockState);
					entity.m_20258_(compoundTag);
					// The display is placed at the creeper's x and z, at the m_20188_ height.
					entity.m_6034_(creeper.m_20185_(), creeper.m_20188_(), creeper.m_20189_());
					((IDisplayData)entity).setPhysicsValue(true);
					((IDisplayData)entity).setRotatingValue(true);
					((IDisplayData)entity).setDamageValue(1.0f);
					serverLevel.m_7967_(entity);
					CompoundTag extraData = new CompoundTag();
					// The queued task receives only the display's UUID under "entity", so whatever
					// handles it at 200 must look the entity up again by that id.
					extraData.m_128362_("entity", entity.m_20148_());
					TasksManager.queueWork(serverLevel, "lifeTime", 200, extraData);
					// This is the random launch: horizontal components between -0.4 and 0.4 and
					// vertical between 0.25 and 0.4, so each display starts moving upward.
					entity.m_246865_(new Vec3(new Random().nextDouble(-0.4, 0.4), new Random().nextDouble(0.25, 0.4), new Random().nextDouble(-0.4, 0.4)));
				}

			}
		}
	}
}
