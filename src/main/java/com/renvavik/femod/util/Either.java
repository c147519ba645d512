/*
 * Holds either a left or a right value, tagged by isLeft; isLeft and isRight return whether the
 * tag matches and, only then, store the value in the given Ref.
 */
package com.renvavik.femod.util;

public class Either<L, R> {
	private final L left;
	private final R right;
	private final boolean isLeft;

	private Either(L left, R right, boolean isLeft) {
		this.left = left;
		this.right = right;
		this.isLeft = isLeft;
	}

	public static <L, R> Either<L, R> ofLeft(L value) {
		return new Either<>(value, null, true);
	}

	public static <L, R> Either<L, R> ofRight(R value) {
		return new Either<>(null, value, false);
	}

	public boolean isLeft(Ref<L> out) {
		if (isLeft)
			out.value = left;
		return isLeft;
	}

	public boolean isRight(Ref<R> out) {
		if (!isLeft)
			out.value = right;
		return !isLeft;
	}
}
