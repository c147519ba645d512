package net.fabricmc.fabric.api.resource;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.class_2960;
import net.minecraft.class_3300;

// Stand-in for Fabric API's SimpleResourceReloadListener: a reload loads the data, then applies it.
public interface SimpleResourceReloadListener<T> {
	CompletableFuture<T> load(class_3300 manager, Executor executor);

	CompletableFuture<Void> apply(T data, class_3300 manager, Executor executor);

	class_2960 getFabricId();

	default CompletableFuture<Void> reload(class_3300 manager, Executor executor) {
		// Apply follows load directly, with no reload synchronizer between them.
		return load(manager, executor).thenCompose(data -> apply(data, manager, executor));
	}
}
