// Stand-in for Fabric Loader's main entrypoint type (stubs/ only).
package net.fabricmc.api;

public interface ModInitializer {
	void onInitialize();
}
