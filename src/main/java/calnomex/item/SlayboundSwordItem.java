/*
 * Defines a sword item that keeps a kill count, a Godly flag and four skill flags in the stack's
 * custom data component, and works out its bonus damage, stage name, stage color and tooltip from
 * those values. The readers return 0 or false when the component or a key is missing. The writers
 * start from the existing compound, set one key and store a new component, so the other keys carry
 * over. LivingEntityMixin does the writing when something is killed, and the tooltip method only
 * reads.
 */
package calnomex.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1309;
import net.minecraft.class_1545;
import net.minecraft.class_1613;
import net.minecraft.class_1628;
import net.minecraft.class_1642;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.minecraft.class_9886;

public class SlayboundSwordItem extends class_1792 {

	/**
	 * Passed to the settings in the constructor and reused in the tooltip's total, so changing it
	 * moves both.
	 */
	private static final float BASE_DAMAGE = 8.0F;
	private static final float ATTACK_SPEED = -2.4F;
	private static final float DAMAGE_PER_KILL = 0.5F;
	/**
	 * Key names inside the stored compound; renaming them makes existing stacks read as 0 kills
	 * and not Godly.
	 */
	private static final String KILLS_KEY = "Kills";
	private static final String GODLY_KEY = "Godly";

	public SlayboundSwordItem(class_1792.class_1793 settings) {
		super(settings.method_66333(class_9886.field_52590, BASE_DAMAGE, ATTACK_SPEED));
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		// Always show the enchantment glint
		return true;
	}

	/**
	 * Skill flags are stored as booleans in the same compound as the kill count, and a missing key
	 * reads as false.
	 */
	public static final String SKILL_ZOMBIE_SOUL = "SkillZombieSoul";
	public static final String SKILL_BONE_BANE = "SkillBoneBane";
	public static final String SKILL_FIREBRAND = "SkillFirebrand";
	public static final String SKILL_WEBCUTTER = "SkillWebcutter";

	@Override
	public class_1799 method_7854() {
		return new class_1799(this);
	}

	/**
	 * Returns 0 both when the stack has no custom data component and when the compound lacks the
	 * Kills key.
	 */
	public static int getKills(class_1799 stack) {
		var nbtComponent = stack.method_58694(class_9334.field_49628);
		if (nbtComponent != null) {
			var nbt = nbtComponent.method_57461();
			return nbt.method_10550(KILLS_KEY).orElse(0);
		}
		return 0;
	}

	/**
	 * Starting from the existing compound keeps the Godly and skill keys, and the stack only
	 * changes once the new component is stored at the end. For example, a stack with no data gets
	 * Kills=1, and one at 9 gets 10.
	 */
	public static void addKill(class_1799 stack) {
		var nbt = new class_2487();
		var existingNbt = stack.method_58694(class_9334.field_49628);
		if (existingNbt != null) {
			nbt = existingNbt.method_57461();
		}

		var currentKills = nbt.method_10550(KILLS_KEY).orElse(0);
		nbt.method_10569(KILLS_KEY, currentKills + 1);

		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
	}

	/**
	 * Follows the same read-modify-write pattern as addKill, touching only the Godly key.
	 */
	public static void setGodly(class_1799 stack, boolean value) {
		var nbt = new class_2487();
		var existingNbt = stack.method_58694(class_9334.field_49628);
		if (existingNbt != null) {
			nbt = existingNbt.method_57461();
		}

		nbt.method_10556(GODLY_KEY, value);
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
	}

	public static boolean isGodly(class_1799 stack) {
		var nbtComponent = stack.method_58694(class_9334.field_49628);
		if (nbtComponent != null) {
			var nbt = nbtComponent.method_57461();
			return nbt.method_10577(GODLY_KEY).orElse(false);
		}
		return false;
	}

	/**
	 * Grows linearly with no cap: 10 kills give 5.0 and 1000 give 500.0.
	 */
	public static float getBonusDamage(class_1799 stack) {
		return getKills(stack) * DAMAGE_PER_KILL;
	}

	/**
	 * Thresholds are tested from highest down, so the first match is the largest one reached; 30
	 * kills fails 50 but passes 25 and gives Bloodthirsty. Keep these in step with
	 * getStageColor(int) and the milestones in getNextMilestone.
	 */
	public static String getEvolutionStage(int kills) {
		if (kills >= 1000)
			return "Legendary Slayer";
		if (kills >= 500)
			return "Epic Destroyer";
		if (kills >= 250)
			return "Master Killer";
		if (kills >= 100)
			return "Veteran Blade";
		if (kills >= 50)
			return "Seasoned Weapon";
		if (kills >= 25)
			return "Bloodthirsty";
		if (kills >= 10)
			return "Awakened";
		if (kills >= 5)
			return "Stirring";
		if (kills >= 1)
			return "Tainted";
		return "Dormant";
	}

	/**
	 * Godly needs both the flag and at least 1000 kills; with fewer kills a flagged stack still
	 * shows its kill-based stage.
	 */
	public static String getEvolutionStage(class_1799 stack) {
		int kills = getKills(stack);
		if (isGodly(stack) && kills >= 1000)
			return "Godly";
		return getEvolutionStage(kills);
	}

	// Skill helpers
	public static boolean hasSkill(class_1799 stack, String key) {
		var comp = stack.method_58694(class_9334.field_49628);
		if (comp != null) {
			var nbt = comp.method_57461();
			return nbt.method_10577(key).orElse(false);
		}
		return false;
	}

	/**
	 * Writes the given value under any key, so passing false stores an explicit false rather than
	 * removing the key.
	 */
	public static void setSkill(class_1799 stack, String key, boolean value) {
		var nbt = new class_2487();
		var existing = stack.method_58694(class_9334.field_49628);
		if (existing != null) {
			nbt = existing.method_57461();
		}
		nbt.method_10556(key, value);
		stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
	}

	/**
	 * The first matching type of the four wins and sets its skill flag. A flag that is already
	 * true is not rewritten, and any other entity type changes nothing.
	 */
	public static void learnSkillFromEntity(class_1799 stack, class_1309 entity) {
		if (entity instanceof class_1642) {
			if (!hasSkill(stack, SKILL_ZOMBIE_SOUL)) {
				setSkill(stack, SKILL_ZOMBIE_SOUL, true);
			}
		} else if (entity instanceof class_1613) {
			if (!hasSkill(stack, SKILL_BONE_BANE)) {
				setSkill(stack, SKILL_BONE_BANE, true);
			}
		} else if (entity instanceof class_1545) {
			if (!hasSkill(stack, SKILL_FIREBRAND)) {
				setSkill(stack, SKILL_FIREBRAND, true);
			}
		} else if (entity instanceof class_1628) {
			if (!hasSkill(stack, SKILL_WEBCUTTER)) {
				setSkill(stack, SKILL_WEBCUTTER, true);
			}
		}
	}

	/**
	 * Emits lines in a fixed order: flavor, stage, kills, bonus damage (only above zero), skills
	 * or a hint, kills left to the next stage, and total damage (only when settings.method_8035()
	 * is true).
	 */
	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context,
			class_10712 revealer, Consumer<class_2561> consumer,
			class_1836 settings) {
		int kills = getKills(stack);
		float bonusDamage = getBonusDamage(stack);
		String stage = getEvolutionStage(stack);

		// Flavor text
		consumer.accept(
				class_2561.method_43470("A living sword that grows stronger with every kill.").method_27692(class_124.field_1080));

		// Evolution stage
		consumer.accept(class_2561.method_43470("Stage: ").method_27692(class_124.field_1054)
				.method_10852(class_2561.method_43470(stage).method_27692(getStageColor(stack, kills))));

		// Kill count
		consumer.accept(class_2561.method_43470("Kills: ").method_27692(class_124.field_1061)
				.method_10852(class_2561.method_43470(String.valueOf(kills)).method_27692(class_124.field_1068)));

		// Bonus damage
		if (bonusDamage > 0) {
			consumer.accept(class_2561.method_43470("Bonus Damage: +").method_27692(class_124.field_1060)
					.method_10852(class_2561.method_43470(String.format("%.1f", bonusDamage)).method_27692(class_124.field_1068)));
		}

		// Show learned skills
		List<class_2561> learned = new ArrayList<>();
		if (hasSkill(stack, SKILL_ZOMBIE_SOUL)) {
			learned.add(class_2561.method_43470("Zombie Soul: Life Drain on kill").method_27692(class_124.field_1077));
		}
		if (hasSkill(stack, SKILL_BONE_BANE)) {
			learned.add(class_2561.method_43470("Bone Bane: +2 dmg vs Skeletons").method_27692(class_124.field_1080));
		}
		if (hasSkill(stack, SKILL_FIREBRAND)) {
			learned.add(class_2561.method_43470("Firebrand: Ignite targets on hit").method_27692(class_124.field_1065));
		}
		if (hasSkill(stack, SKILL_WEBCUTTER)) {
			learned.add(class_2561.method_43470("Webcutter: Slow targets on hit").method_27692(class_124.field_1078));
		}
		// The header is emitted only when at least one skill line was collected; otherwise a None
		// line and a hint take its place.
		if (!learned.isEmpty()) {
			consumer.accept(class_2561.method_43470("Learned Skills:").method_27692(class_124.field_1075));
			learned.forEach(consumer);
		} else {
			consumer.accept(class_2561.method_43470("Learned Skills: None").method_27692(class_124.field_1063));
			consumer.accept(class_2561.method_43470("Slay Zombies, Skeletons, Blazes or Spiders to absorb their traits.")
					.method_27692(class_124.field_1080));
		}

		// Milestone progress
		int nextMilestone = getNextMilestone(kills);
		// Zero means 1000 or more kills, so the line is hidden. For example, 30 kills give
		// milestone 50 and "Next stage: 20 kills".
		if (nextMilestone > 0) {
			consumer.accept(class_2561.method_43470("Next stage: ").method_27692(class_124.field_1063)
					.method_10852(class_2561.method_43470(nextMilestone - kills + " kills").method_27692(class_124.field_1080)));
		}

		// Attack damage
		if (settings.method_8035()) {
			// Shows the base damage plus the kill bonus, so 10 kills give 8.0 + 5.0 = 13.0; the
			// Bone Bane extra is not counted here.
			consumer.accept(class_2561.method_43470("Total Attack Damage: ").method_10852(class_2561
					.method_43470(String.format("%.1f", BASE_DAMAGE + bonusDamage)).method_27692(class_124.field_1075)));
		}
	}

	private class_124 getStageColor(int kills) {
		if (kills >= 1000)
			return class_124.field_1076; // Legendary
		if (kills >= 500)
			return class_124.field_1064; // Epic
		if (kills >= 250)
			return class_124.field_1065; // Master
		if (kills >= 100)
			return class_124.field_1054; // Veteran
		if (kills >= 50)
			return class_124.field_1060; // Seasoned
		if (kills >= 25)
			return class_124.field_1077; // Bloodthirsty
		if (kills >= 10)
			return class_124.field_1078; // Awakened
		if (kills >= 5)
			return class_124.field_1058; // Stirring
		if (kills >= 1)
			return class_124.field_1061; // Tainted
		return class_124.field_1063; // Dormant
	}

	/**
	 * Uses the same flag-plus-1000-kills condition as the Godly stage name.
	 */
	private class_124 getStageColor(class_1799 stack, int kills) {
		if (isGodly(stack) && kills >= 1000)
			return class_124.field_1075;
		return getStageColor(kills);
	}

	/**
	 * Returns the smallest milestone above kills, or 0 once every milestone is reached; 0 kills
	 * gives 1 and 999 gives 1000.
	 */
	private int getNextMilestone(int kills) {
		int[] milestones = { 1, 5, 10, 25, 50, 100, 250, 500, 1000 };
		for (int milestone : milestones) {
			if (kills < milestone)
				return milestone;
		}
		return 0; // Max stage reached
	}

	@Override
	public void method_7873(class_1799 stack, class_1309 target,
			class_1309 attacker) {
		// The kill count increment is handled in LivingEntityMixin only
		// for damage events that actually kill entities
		super.method_7873(stack, target, attacker);
	}
}
