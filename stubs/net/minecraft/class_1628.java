// Stand-in for Minecraft's SpiderEntity.
package net.minecraft;

public class class_1628 extends class_1309 {
	public class_1628(class_1937 world) {
		super(world, 16.0F);
	}
}
