/*
 * Mutable box that holds one public value, set first by the constructor.
 */
package com.renvavik.femod.util;

public class Ref<T> {
	public T value;

	public Ref(T _default) {
		this.value = _default;
	}
}
