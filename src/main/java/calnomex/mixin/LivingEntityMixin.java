/*
 * Credits kills to a held sword at the end of living-entity damage handling. This happens only
 * when the damage was applied, the entity is left at zero health on the server side, and the
 * source's attacker is a player holding the sword. That stack then gains a kill and may learn a
 * skill, heal the player and become Godly. The main hand is checked before the off hand, so at
 * most one stack is credited per kill.
 */
package calnomex.mixin;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import calnomex.SlayboundSword;
import calnomex.item.SlayboundSwordItem;

@Mixin(class_1309.class)
public class LivingEntityMixin {

    /**
     * Runs at RETURN so the health read below already reflects this hit.
     */
    @Inject(method = "damage", at = @At("RETURN"), cancellable = true)
    private void slaybound$onDamage(class_3218 world, class_1282 damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        if (!cir.getReturnValueZ()) return; // Only if damage was applied

        class_1309 self = (class_1309) (Object) this;

        // Check if this entity died (health ended at <= 0)
        if (self.method_6032() <= 0.0F && !world.field_9236) {
            // Attribute to player if caused by a player
            var attacker = damageSource.method_5529();
            // Only player attackers count; any other attacker, or none, credits nothing.
            if (attacker instanceof class_1657 player) {
                // Only increment if the player is holding our custom sword
                class_1799 mainHand = player.method_6047();
                class_1799 offHand = player.method_6079();
                
                if (mainHand.method_7909() == SlayboundSword.SlayboundSword_ITEM) {
                    // The kill is added before the skill and Godly checks, so they see the new
                    // count: a sword at 999 kills that slays a class_1510 reaches 1000 and becomes
                    // Godly.
                    SlayboundSwordItem.addKill(mainHand);
                    SlayboundSwordItem.learnSkillFromEntity(mainHand, self);
                    SlayboundSword.LOGGER.info("Slaybound Sword kill count increased! Total: " + SlayboundSwordItem.getKills(mainHand));
                    // Immediate Zombie Soul heal on kill
                    if (SlayboundSwordItem.hasSkill(mainHand, SlayboundSwordItem.SKILL_ZOMBIE_SOUL)) {
                        // Since learnSkillFromEntity runs first, the kill that teaches Zombie Soul
                        // already heals 4.0.
                        player.method_6025(4.0F);
                    }
                    
                    // Check if the Ender Dragon was slain to make the sword Godly
                    if (self instanceof class_1510 && SlayboundSwordItem.getKills(mainHand) >= 1000) {
                        SlayboundSwordItem.setGodly(mainHand, true);
                        SlayboundSword.LOGGER.info("Slaybound Sword has ascended to GODLY after slaying the Ender Dragon!");
                    }
                } else if (offHand.method_7909() == SlayboundSword.SlayboundSword_ITEM) {
                    SlayboundSwordItem.addKill(offHand);
                    SlayboundSwordItem.learnSkillFromEntity(offHand, self);
                    SlayboundSword.LOGGER.info("Slaybound Sword kill count increased! Total: " + SlayboundSwordItem.getKills(offHand));
                    if (SlayboundSwordItem.hasSkill(offHand, SlayboundSwordItem.SKILL_ZOMBIE_SOUL)) {
                        player.method_6025(4.0F);
                    }
                    
                    // Check if the Ender Dragon was slain to make the sword Godly
                    if (self instanceof class_1510 && SlayboundSwordItem.getKills(offHand) >= 1000) {
                        SlayboundSwordItem.setGodly(offHand, true);
                        SlayboundSword.LOGGER.info("Slaybound Sword has ascended to GODLY after slaying the Ender Dragon!");
                    }
                }
            }
        }
    }
}
