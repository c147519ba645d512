/*
 * Checks that each case-insensitive match becomes §f…§r, or §f…§a once §a is in force.
 */
package com.renvavik.femod.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringUtilTest {
	@Test
	void replaceIgnoreCaseRestoresColourInForce() {
		assertEquals("§fX§r §ahi §fX§a", StringUtil.replaceIgnoreCase(":SMILE: §ahi :smile:", ":smile:", "X"));
	}
}
