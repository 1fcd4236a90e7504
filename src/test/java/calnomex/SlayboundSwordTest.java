/*
 * Drives the sword through the game's classes: registration, tooltip text, kill credit by hand,
 * skills learned per mob kind, Zombie Soul healing, the godly state, on-hit effects and stage
 * thresholds. Static helpers from the item build and read stacks directly. Hit and kill go the way
 * play does: the player's attack, then the server's queued tasks.
 */
package calnomex;

import static calnomex.item.SlayboundSwordItem.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import calnomex.item.SlayboundSwordItem;
import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_124;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1545;
import net.minecraft.class_1613;
import net.minecraft.class_1628;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

// Defined by the stand-in loader, which has woven the mixins and initialized the mod.
class SlayboundSwordTest {
	private static final String FLAVOUR = "A living sword that grows stronger with every kill.";
	/**
	 * JUnit builds a new instance per test, so each test starts with a new world and a full-health
	 * player.
	 */
	private final class_3218 world = new class_3218();
	private final class_1657 player = new class_1657(world);

	@BeforeAll
	static void launch() throws ReflectiveOperationException {
		// The loader's launched flag makes later calls return at once, so the mod starts only once
		// per JVM.
		StandInLoader.launch();
	}

	private static class_1792 item() {
		return class_7923.field_41178.entries().get(class_2960.method_60655("slaybound", "slaybound_sword"));
	}

	/**
	 * Each kill is added by its own addKill call, and each named skill is set to true.
	 */
	private static class_1799 sword(int kills, String... skills) {
		class_1799 stack = item().method_7854();
		for (int i = 0; i < kills; i++)
			addKill(stack);
		for (String skill : skills)
			setSkill(stack, skill, true);
		return stack;
	}

	// The server runs its queued tasks after the attack.
	private void hit(class_1309 target) {
		player.method_7324(target);
		world.method_8503().runTasks();
	}

	private void kill(class_1309 target) {
		// The player's attack deals 1 plus the held item's damage, so even an empty hand wears a
		// target down and the loop ends.
		while (target.method_5805())
			hit(target);
	}

	private String log(Runnable job) {
		PrintStream err = System.err;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setErr(new PrintStream(out, true));
		// System.err is restored in finally, so a failing job does not leave later output
		// captured.
		try {
			job.run();
		} finally {
			System.setErr(err);
		}
		return out.toString();
	}

	private static List<class_5250> tooltip(class_1799 stack, boolean advanced) {
		List<class_5250> lines = new ArrayList<>();
		// Context and display are null, the lambda is the tooltip type answering the advanced
		// flag, and each line is cast so its appended texts can be read.
		stack.method_7909().method_67187(stack, null, null, line -> lines.add((class_5250) line), () -> advanced);
		return lines;
	}

	private static List<String> text(List<class_5250> lines) {
		return lines.stream().map(class_5250::getString).toList();
	}

	@Test
	void swordIsRegistered() {
		assertSame(SlayboundSword.SlayboundSword_ITEM, item());
		assertInstanceOf(SlayboundSwordItem.class, item());
		assertSame(item(), item().method_7854().method_7909());
		assertTrue(item().method_7886(item().method_7854()));
	}

	@Test
	void tooltipShowsTheSwordsState() {
		List<class_5250> dormant = tooltip(sword(0), true);
		assertEquals(List.of(FLAVOUR, "Stage: Dormant", "Kills: 0", "Learned Skills: None",
				"Slay Zombies, Skeletons, Blazes or Spiders to absorb their traits.", "Next stage: 1 kills",
				"Total Attack Damage: 8.0"), text(dormant));
		// The stage name is the line's first appended text, and Dormant and Godly get different
		// formatting constants.
		assertEquals(class_124.field_1063, ((class_5250) dormant.get(1).siblings.get(0)).formatting);
		// With the flag set and 1000 kills, the non-advanced tooltip shows a +500.0 bonus and
		// lists each learned skill instead of None.
		class_1799 godly = sword(1000, SKILL_BONE_BANE);
		setGodly(godly, true);
		List<class_5250> lines = tooltip(godly, false);
		assertEquals(List.of(FLAVOUR, "Stage: Godly", "Kills: 1000", "Bonus Damage: +500.0", "Learned Skills:",
				"Bone Bane: +2 dmg vs Skeletons"), text(lines));
		assertEquals(class_124.field_1075, ((class_5250) lines.get(1).siblings.get(0)).formatting);
	}

	@Test
	void killsAreCreditedToTheHeldSword() {
		class_1799 main = sword(0);
		class_1799 off = sword(0);
		player.mainHand = main;
		assertTrue(log(() -> kill(new class_1642(world))).contains("Slaybound Sword kill count increased! Total: 1"));
		player.mainHand = class_1799.field_8037;
		player.offHand = off;
		// With the main hand empty, the off-hand sword is credited.
		kill(new class_1642(world));
		assertEquals(1, getKills(off));
		player.mainHand = main;
		// With swords in both hands, only the main-hand one gains the kill, giving 2 and 1.
		kill(new class_1642(world));
		assertEquals(List.of(2, 1), List.of(getKills(main), getKills(off)));

		class_1642 zombie = new class_1642(world);
		hit(zombie);
		class_1642 holder = new class_1642(world);
		holder.mainHand = main;
		// A zombie holding the same sword finishes the zombie the player wounded, and the count
		// stays 2: a non-player holder's kill is not credited.
		zombie.method_64397(world, new class_1282(holder), 20.0F);
		assertEquals(2, getKills(main));
		player.mainHand = player.offHand = class_1799.field_8037;
		assertEquals("", log(() -> kill(new class_1642(world))));
	}

	@Test
	void eachMobKindTeachesItsSkillAndKeepsTheKills() {
		class_1799 stack = sword(0);
		player.mainHand = stack;
		// The dragon kill counts but teaches no skill, which is why four teaching kills end at 5.
		kill(new class_1510(world));
		class_1309[] mobs = { new class_1642(world), new class_1613(world), new class_1545(world), new class_1628(world) };
		String[] skills = { SKILL_ZOMBIE_SOUL, SKILL_BONE_BANE, SKILL_FIREBRAND, SKILL_WEBCUTTER };
		for (int i = 0; i < mobs.length; i++) {
			assertFalse(hasSkill(stack, skills[i]));
			kill(mobs[i]);
			assertTrue(hasSkill(stack, skills[i]));
		}
		assertEquals(5, getKills(stack));
	}

	@Test
	void zombieSoulHealsOnEachKillUpToMaxHealth() {
		player.mainHand = sword(0);
		player.method_6033(10.0F);
		kill(new class_1613(world));
		assertEquals(10.0F, player.method_6032());
		kill(new class_1642(world));
		// The zombie kill that teaches Zombie Soul already heals 4, from 10 to 14.
		assertEquals(14.0F, player.method_6032());
		kill(new class_1613(world));
		kill(new class_1613(world));
		// Two more kills heal to 18, then to 20 rather than 22, as health is held at the maximum.
		assertEquals(20.0F, player.method_6032());
	}

	@Test
	void slayingTheDragonAtAThousandKillsMakesItGodly() {
		class_1799 stack = sword(998);
		player.mainHand = stack;
		kill(new class_1510(world));
		assertFalse(isGodly(stack));
		kill(new class_1510(world));
		assertTrue(isGodly(stack));
		assertEquals("Godly", getEvolutionStage(stack));
		class_1799 flagged = sword(999);
		setGodly(flagged, true);
		// The flag alone at 999 kills still reads Epic Destroyer, so Godly also needs 1000 kills.
		assertEquals("Epic Destroyer", getEvolutionStage(flagged));
	}

	@Test
	void bonusDamageComesOffAfterTheHit() {
		class_1642 zombie = new class_1642(world);
		player.mainHand = sword(0, SKILL_FIREBRAND, SKILL_WEBCUTTER);
		hit(zombie);
		// At 0 kills the two skills add no fire and no slowness, and the zombie drops from 20 to
		// 7.
		assertEquals(7.0F, zombie.method_6032());
		assertEquals(0.0F, zombie.fireSeconds);
		assertTrue(zombie.effects.isEmpty());

		zombie = new class_1642(world);
		player.mainHand = sword(10, SKILL_FIREBRAND, SKILL_WEBCUTTER);
		hit(zombie);
		// At 10 kills the same skills burn for 4 seconds and slow with duration 60 and amplifier
		// 1, and the zombie is left at 2.
		assertEquals(2.0F, zombie.method_6032());
		assertEquals(4.0F, zombie.fireSeconds);
		class_1293 slowness = zombie.effects.get(0);
		assertEquals(List.of(class_1294.field_5909, 60, 1), List.of(slowness.effect, slowness.duration, slowness.amplifier));

		class_1613 skeleton = new class_1613(world);
		player.mainHand = sword(2, SKILL_BONE_BANE);
		hit(skeleton);
		assertEquals(4.0F, skeleton.method_6032());
		zombie = new class_1642(world);
		player.mainHand = sword(100);
		hit(zombie);
		assertEquals(0.1F, zombie.method_6032());
	}

	@Test
	void stagesChangeAtTheirThresholds() {
		String[] stages = { "Dormant", "Tainted", "Stirring", "Awakened", "Bloodthirsty", "Seasoned Weapon",
				"Veteran Blade", "Master Killer", "Epic Destroyer", "Legendary Slayer" };
		int[] from = { 0, 1, 5, 10, 25, 50, 100, 250, 500, 1000 };
		for (int i = 1; i < from.length; i++) {
			// Each threshold is checked on both sides, for example 24 kills is Awakened and 25 is
			// Bloodthirsty.
			assertEquals(stages[i - 1], getEvolutionStage(from[i] - 1));
			assertEquals(stages[i], getEvolutionStage(from[i]));
		}
	}
}
