/*
 * Gives every Display entity three synced values, a physics flag, a rotating flag and a damage
 * amount, exposed through IDisplayData and saved under "physics", "rotating" and "damage". Each
 * tick these values drive extra behavior in sequence: gravity-style movement, random spin tied to
 * speed, and damage to living entities inside the display's scale box. A last tick step calls
 * m_146870_ when the "deleteWhenOnGround" persistent flag is set and the block or fluid below
 * fails its m_60795_ or m_76178_ check. CreeperMixin sets all three values on the displays it
 * spawns.
 */
package me.alraTia.custom_mobs.mixins;

import java.util.Random;

import me.alraTia.custom_mobs.IDisplayData;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Display.class)
public abstract class DisplayMixin implements IDisplayData{
	/**
	 * These entries are registered against Display.class, so every Display subclass carries them.
	 */
	@Unique
	private static final EntityDataAccessor<Boolean> PHYSICS = SynchedEntityData.m_135353_(Display.class, EntityDataSerializers.f_135035_);
	@Unique
	private static final EntityDataAccessor<Boolean> ROTATING = SynchedEntityData.m_135353_(Display.class, EntityDataSerializers.f_135035_);
	@Unique
	private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(Display.class, EntityDataSerializers.f_135029_);

	/**
	 * Runs at the tail of defineSynchedData so the three entries exist before any getter or setter
	 * touches them. The defaults give a display no movement, no spin and no damage.
	 */
	@Inject(method = "defineSynchedData", at = @At("TAIL"))
	private void onDefineData(CallbackInfo ci) {
		Display entity = (Display) (Object)this;
		entity.m_20088_().m_135372_(PHYSICS, false);
		entity.m_20088_().m_135372_(ROTATING, false);
		entity.m_20088_().m_135372_(DAMAGE, 0f);
	}

	@Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
	private void onSave(CompoundTag tag, CallbackInfo ci) {
		tag.m_128379_("physics", this.getPhysicsValue());
		tag.m_128379_("rotating", this.getRotatingValue());
		tag.m_128350_("damage", this.getDamageValue());
	}

	@Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
	private void onLoad(CompoundTag tag, CallbackInfo ci) {
		// Each key is applied only when m_128441_ reports it, so a tag that lacks a key keeps the
		// default from onDefineData.
		if (tag.m_128441_("physics")) this.setPhysicsValue(tag.m_128471_("physics"));
		if (tag.m_128441_("rotating")) this.setRotatingValue(tag.m_128471_("rotating"));
		if (tag.m_128441_("damage")) this.setDamageValue(tag.m_128457_("damage"));
	}

	@Override
	public void setPhysicsValue(boolean value) {
		Display display = (Display) (Object)this;
		display.m_20088_().m_135381_(PHYSICS, value);
	}

	@Override
	public boolean getPhysicsValue() {
		Display display = (Display) (Object)this;
		return display.m_20088_().m_135370_(PHYSICS);
	}

	@Override
	public void setRotatingValue(boolean value) {
		Display display = (Display) (Object)this;
		display.m_20088_().m_135381_(ROTATING, value);
	}

	@Override
	public boolean getRotatingValue() {
		Display display = (Display) (Object)this;
		return display.m_20088_().m_135370_(ROTATING);
	}

	@Override
	public void setDamageValue(float value) {
		Display display = (Display) (Object)this;
		display.m_20088_().m_135381_(DAMAGE, value);
	}

	@Override
	public float getDamageValue() {
		Display display = (Display) (Object)this;
		return display.m_20088_().m_135370_(DAMAGE);
	}

	@Inject(method = "tick", at = @At("TAIL"))
	public void onTick(CallbackInfo ci) {
		Display display = (Display) (Object)this;
		Level level = display.m_9236_();

		if(this.getPhysicsValue()){
			Vec3 motion = display.m_20184_();
			double gravity = 0.04;
			// Each tick subtracts 0.04 from vertical motion, with -3.92 as the floor, and keeps
			// 98% of horizontal motion. For example, motion (0.4, 0.3, 0) becomes (0.392, 0.26,
			// 0).
			double newYMovement = Math.max(-3.92, motion.f_82480_ - gravity);
			double newXMovement = motion.f_82479_ * 0.98;
			double newZMovement = motion.f_82481_ * 0.98;
			// The block checked sits where the new vertical motion would take the display, so a
			// landing is caught before the move rather than after it.
			BlockPos posBelow = BlockPos.m_274561_(display.m_20185_(), display.m_20186_() + newYMovement, display.m_20189_());
			BlockState stateBelow = level.m_8055_(posBelow);

			// On landing, all motion is cleared and the display is set one above posBelow's
			// m_123342_ value, so it rests on top of that block.
			if (!stateBelow.m_60795_() && stateBelow.m_60838_(level, posBelow)) {
				newYMovement = 0d;
				newXMovement = 0d;
				newZMovement = 0d;
				display.m_6034_(display.m_20185_(), posBelow.m_123342_()+1f, display.m_20189_());
			}

			display.m_20334_(newXMovement, newYMovement, newZMovement);

			// m_6478_ applies the motion just stored, so after a landing the move is zero.
			display.m_6478_(MoverType.SELF, display.m_20184_());
		}

		if(this.getRotatingValue()){
			CompoundTag compoundTag = new CompoundTag();
			ListTag rotation = new ListTag();

			// Rotation is edited by a round trip: write the entity into a tag, replace "Rotation",
			// then read the tag back.
			display.m_20240_(compoundTag);

			// Spin is the plain sum of the three motion components, clamped to -4..4. For example,
			// motion (0.3, 0.2, -0.1) sums to 0.4, which adds a random amount in [3.2, 6.4) to
			// both angles.
			float spinSpeed = (float) (display.m_20184_().f_82479_+ display.m_20184_().f_82480_+ display.m_20184_().f_82481_);
			if (spinSpeed > 4) {
				spinSpeed = 4;
			} else if (spinSpeed < -4) {
				spinSpeed = -4;
			}
			if(spinSpeed > 0){
				rotation.add(FloatTag.m_128566_(compoundTag.m_128437_("Rotation", 5).m_128775_(0) + new Random().nextFloat(spinSpeed * 8, spinSpeed * 16)));
				rotation.add(FloatTag.m_128566_(compoundTag.m_128437_("Rotation", 5).m_128775_(1) + new Random().nextFloat(spinSpeed * 8, spinSpeed * 16)));
			} else if(spinSpeed < 0){
				rotation.add(FloatTag.m_128566_(compoundTag.m_128437_("Rotation", 5).m_128775_(0)	+	new Random().nextFloat(spinSpeed * 16, spinSpeed * 8)));
				rotation.add(FloatTag.m_128566_(compoundTag.m_128437_("Rotation", 5).m_128775_(1) +	new Random().nextFloat(spinSpeed * 16, spinSpeed * 8)));
			}
			// At zero spin the list stays empty, so the saved "Rotation" is read back unchanged.
			if (!rotation.isEmpty()) compoundTag.m_128365_("Rotation", rotation);
			display.m_20258_(compoundTag);
		}
		if(this.getDamageValue() > 0){
			CompoundTag compoundTag = new CompoundTag();
			display.m_20240_(compoundTag);

			// The hit box runs from the position to the position plus the three "scale" values in
			// the saved "transformation" compound. It therefore grows only toward positive x, y
			// and z.
			double scaleX = ((CompoundTag) compoundTag.m_128423_("transformation")).m_128437_("scale", 5).m_128775_(0);
			double scaleY = ((CompoundTag) compoundTag.m_128423_("transformation")).m_128437_("scale", 5).m_128775_(1);
			double scaleZ = ((CompoundTag) compoundTag.m_128423_("transformation")).m_128437_("scale", 5).m_128775_(2);
			double x = display.m_20185_();
			double y = display.m_20186_();
			double z = display.m_20189_();
			for(LivingEntity livingEntityToDamage : level.m_45976_(LivingEntity.class, new AABB(x, y, z, x+scaleX, y+scaleY, z+scaleZ))){
				// An entity whose m_20149_ string equals the "dontHurt" persistent string is
				// skipped.
				if(!display.getPersistentData().m_128461_("dontHurt").equals(livingEntityToDamage.m_20149_())){
					livingEntityToDamage.m_6469_(level.m_269111_().m_269264_(), this.getDamageValue());
				}
			}
		}
		// The check looks at the block and the fluid one below the display's block position.
		if(display.getPersistentData().m_128471_("deleteWhenOnGround") && (!(display.m_9236_().m_8055_(new BlockPos(display.m_146903_(), display.m_146904_() - 1, display.m_146907_())).m_60795_()) || !(display.m_9236_().m_6425_(new BlockPos(display.m_146903_(), display.m_146904_() - 1, display.m_146907_())).m_76178_()))){
			display.m_146870_();
		}
	}
}
