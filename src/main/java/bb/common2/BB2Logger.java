/*
 * Wraps a log4j Logger looked up by name so callers can log info messages; the constructor is
 * private, so instances come only from buildLogger.
 */
package bb.common2;

import org.apache.log4j.Logger;

/**
 * The server's logger for its scheduled tasks, a thin wrapper over a log4j logger of the given
 * name.
 */
public final class BB2Logger {

	private final Logger logger;

	private BB2Logger(String name) {
		this.logger = Logger.getLogger(name);
	}

	public static BB2Logger buildLogger(String name) {
		return new BB2Logger(name);
	}

	public void info(String message) {
		logger.info(message);
	}
}
