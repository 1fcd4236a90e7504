// Stand-in for Fabric Loader (stubs/ only). Set as the system class loader, it defines the game's, the
// mod's and the example's classes itself, woven by real Sponge Mixin; launch() does the loader's part.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ModInitializer;

public class StandInLoader extends ClassLoader {
	private static IMixinTransformer transformer;
	private static JsonObject mod;
	private static boolean launched;

	public StandInLoader(ClassLoader parent) {
		super(parent);
	}

	/** Reads fabric.mod.json and starts Mixin with its configs, before the first game or mod class is defined. */
	private static synchronized void boot() {
		if (mod != null)
			return;
		try (InputStream in = getSystemClassLoader().getResourceAsStream("fabric.mod.json")) {
			mod = new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject();
			MixinBootstrap.init();
			// Only this one file's mixin configs are added; Fabric Loader adds those of every
			// loaded mod.
			for (JsonElement config : mod.getAsJsonArray("mixins"))
				Mixins.addConfiguration(config.getAsString());
			// Without the DEFAULT phase no mixin is applied, and nothing says so.
			Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
			gotoPhase.setAccessible(true);
			gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		} catch (IOException | ReflectiveOperationException e) {
			throw new IllegalStateException("Mixin did not start", e);
		}
	}

	/** Calls each main entrypoint that fabric.mod.json lists, once. */
	public static synchronized void launch() throws ReflectiveOperationException {
		if (launched)
			return;
		launched = true;
		boot();
		// Only main entrypoints from that one file run, whereas Fabric Loader runs those declared
		// by every mod.
		for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main"))
			((ModInitializer) Class.forName(main.getAsString(), true, getSystemClassLoader()).getDeclaredConstructor()
					.newInstance()).onInitialize();
	}

	private static boolean ours(String name) {
		return name.startsWith("net.minecraft.") || name.startsWith("calnomex.") || name.startsWith("example.");
	}

	private byte[] bytes(String name) throws ClassNotFoundException {
		try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null)
				throw new ClassNotFoundException(name);
			return in.readAllBytes();
		} catch (IOException e) {
			throw new ClassNotFoundException(name, e);
		}
	}

	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		if (!ours(name))
			return super.loadClass(name, resolve);
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded == null) {
				boot();
				byte[] code = bytes(name);
				if (transformer != null)
					code = transformer.transformClassBytes(name, name, code);
				loaded = defineClass(name, code, 0, code.length);
			}
			return loaded;
		}
	}

	/** The Mixin service: this loader's classes and their bytes, and the transformer Mixin offers. */
	public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
		private static StandInLoader loader() {
			return (StandInLoader) getSystemClassLoader();
		}

		@Override
		public void offer(IMixinInternal internal) {
			if (internal instanceof IMixinTransformerFactory factory)
				transformer = factory.createTransformer();
			super.offer(internal);
		}

		public String getName() {
			return "StandInLoader";
		}

		public boolean isValid() {
			return getSystemClassLoader() instanceof StandInLoader;
		}

		public IClassProvider getClassProvider() {
			return this;
		}

		public IClassBytecodeProvider getBytecodeProvider() {
			return this;
		}

		public ITransformerProvider getTransformerProvider() {
			return null;
		}

		public IClassTracker getClassTracker() {
			return null;
		}

		public IMixinAuditTrail getAuditTrail() {
			return null;
		}

		public Collection<String> getPlatformAgents() {
			return List.of();
		}

		public IContainerHandle getPrimaryContainer() {
			return new ContainerHandleVirtual(getName());
		}

		public InputStream getResourceAsStream(String name) {
			return loader().getResourceAsStream(name);
		}

		public URL[] getClassPath() {
			return new URL[0];
		}

		public Class<?> findClass(String name) throws ClassNotFoundException {
			return findClass(name, true);
		}

		public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
			return Class.forName(name, initialize, loader());
		}

		public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
			return findClass(name, initialize);
		}

		public ClassNode getClassNode(String name) throws ClassNotFoundException {
			return getClassNode(name, true, 0);
		}

		public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
			return getClassNode(name, runTransformers, 0);
		}

		public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws ClassNotFoundException {
			ClassNode node = new ClassNode();
			new ClassReader(loader().bytes(name.replace('/', '.'))).accept(node, flags);
			return node;
		}
	}

	/** Mixin's global properties, kept in a map. */
	public static class Properties implements IGlobalPropertyService {
		private final Map<IPropertyKey, Object> values = new HashMap<>();

		record Key(String name) implements IPropertyKey {
		}

		public IPropertyKey resolveKey(String name) {
			return new Key(name);
		}

		public <T> T getProperty(IPropertyKey key) {
			return getProperty(key, null);
		}

		public void setProperty(IPropertyKey key, Object value) {
			values.put(key, value);
		}

		@SuppressWarnings("unchecked")
		public <T> T getProperty(IPropertyKey key, T defaultValue) {
			return (T) values.getOrDefault(key, defaultValue);
		}

		public String getPropertyString(IPropertyKey key, String defaultValue) {
			Object value = getProperty(key, defaultValue);
			return value != null ? value.toString() : null;
		}
	}
}
