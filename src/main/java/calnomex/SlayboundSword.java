/*
 * Registers the sword item under slaybound:slaybound_sword when the class loads, building its
 * settings with the same registry key it is stored under, and acts as the mod's entrypoint, which
 * only logs.
 */
package calnomex;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import calnomex.item.SlayboundSwordItem;

public class SlayboundSword implements ModInitializer {

	public static final String MOD_ID = "slaybound";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	// Items need their registry key in their settings before they are built.
	private static final class_5321<class_1792> SlayboundSword_KEY = class_5321.method_29179(class_7924.field_41197,
			class_2960.method_60655(MOD_ID, "slaybound_sword"));
	/**
	 * The register call returns the item it stores, so this field and the registry entry are one
	 * object, as the test's assertSame expects.
	 */
	public static final class_1792 SlayboundSword_ITEM = class_2378.method_39197(class_7923.field_41178,
			SlayboundSword_KEY, new SlayboundSwordItem(new class_1792.class_1793().method_63686(SlayboundSword_KEY)));

	@Override
	public void onInitialize() {
		// Loading this class has registered the item.
		LOGGER.info("Slaybound Sword registered");
	}
}
