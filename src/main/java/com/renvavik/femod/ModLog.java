/*
 * Forwards info messages to a static SLF4J logger that must be set first.
 */
package com.renvavik.femod;

import org.slf4j.Logger;

public class ModLog {
	public static Logger logger;

	public static void info(String message) {
		logger.info(message);
	}
}
