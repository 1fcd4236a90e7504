package calnomex.mixin;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1613;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import calnomex.SlayboundSword;
import calnomex.item.SlayboundSwordItem;

@Mixin(class_1657.class)
public class PlayerEntityMixin {

	/**
	 * Runs at HEAD, before the vanilla attack, so the target's health is read before the hit
	 * lands.
	 */
	@Inject(method = "attack", at = @At("HEAD"))
	private void slaybound$beforeAttack(class_1297 target, CallbackInfo ci) {
		class_1657 self = (class_1657) (Object) this;
		
		// Check if target is a living entity and we're in the server world
		if (target instanceof class_1309 livingTarget && !self.method_37908().field_9236) {
			class_1799 mainHand = self.method_6047();
			
			// Check if the player is holding our custom sword
			if (mainHand.method_7909() == SlayboundSword.SlayboundSword_ITEM) {
				float bonusDamage = SlayboundSwordItem.getBonusDamage(mainHand);
				float skillExtraDamage = 0.0F;
				// Bone Bane: +2 damage vs skeletons
				if (livingTarget instanceof class_1613 && SlayboundSwordItem.hasSkill(mainHand, SlayboundSwordItem.SKILL_BONE_BANE)) {
					skillExtraDamage += 2.0F;
				}
				
				// Apply bonus damage by lowering the target's health after the hit
				if (bonusDamage > 0 || skillExtraDamage > 0) {
					// Firebrand and Webcutter run inside this branch, so they apply only when
					// there is kill bonus or Bone Bane damage.
					float currentHealth = livingTarget.method_6032();
					// Taken off the health left after the hit. For example, 7 health left with
					// 10 kills (+5) gives 2. The 0.1 floor keeps this adjustment from killing the target.
					float extraDamage = bonusDamage + skillExtraDamage;
					
					// Schedule the health modification on the server so it runs after the vanilla hit
					self.method_37908().method_8503().execute(() -> {
						// This runs after the vanilla hit and acts only if the target is still
						// alive and lost health, meaning the hit landed.
						if (livingTarget.method_5805() && livingTarget.method_6032() < currentHealth) {
							livingTarget.method_6033(Math.max(0.1F, livingTarget.method_6032() - extraDamage));
							// Apply secondary effects if skills are present
							if (SlayboundSwordItem.hasSkill(mainHand, SlayboundSwordItem.SKILL_FIREBRAND)) {
								livingTarget.method_5639(4.0F);
							}
							if (SlayboundSwordItem.hasSkill(mainHand, SlayboundSwordItem.SKILL_WEBCUTTER)) {
								// 60 ticks is 3 seconds, and amplifier 1 is level II.
								livingTarget.method_6092(new class_1293(class_1294.field_5909, 60, 1));
							}
						}
					});
				}
			}
		}
	}
}
