// The example (stubs/ only): plays the game's part. The stand-in loader starts the mod, then a wounded
// player with the sword attacks each mob named on the command line until it dies.
package example;

import java.util.Map;
import java.util.function.Function;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.class_1309;
import net.minecraft.class_1510;
import net.minecraft.class_1545;
import net.minecraft.class_1613;
import net.minecraft.class_1628;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;

public class SlayboundExample {
	public static void main(String[] args) throws Exception {
		StandInLoader.launch();
		Map<String, Function<class_1937, class_1309>> mobs = Map.of("zombie", class_1642::new, "skeleton",
				class_1613::new, "blaze", class_1545::new, "spider", class_1628::new, "ender_dragon", class_1510::new);
		class_3218 world = new class_3218();
		class_1657 player = new class_1657(world);
		player.method_6033(10.0F);
		player.mainHand = class_7923.field_41178.entries().get(class_2960.method_60655("slaybound", "slaybound_sword"))
				.method_7854();
		for (String name : args) {
			if (!mobs.containsKey(name)) {
				System.out.println("Unknown mob: " + name);
				continue;
			}
			class_1309 mob = mobs.get(name).apply(world);
			while (mob.method_5805()) {
				player.method_7324(mob);
				world.method_8503().runTasks();
				System.out.println(name + " health: " + mob.method_6032());
			}
			System.out.println("Player health: " + player.method_6032());
		}
		player.mainHand.method_7909().method_67187(player.mainHand, null, null,
				line -> System.out.println(line.getString()), () -> true);
	}
}
