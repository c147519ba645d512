package net.fabricmc.fabric.api.resource;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_3264;

// Stand-in for Fabric API's ResourceManagerHelper: keeps the client resources' reload listeners for the game's reload.
public class ResourceManagerHelper {
	private static final ResourceManagerHelper CLIENT = new ResourceManagerHelper();
	public final List<SimpleResourceReloadListener<?>> listeners = new ArrayList<>();

	public static ResourceManagerHelper get(class_3264 type) {
		// One helper for every resource type here, unlike Fabric.
		return CLIENT;
	}

	public void registerReloadListener(SimpleResourceReloadListener<?> listener) {
		listeners.add(listener);
	}
}
