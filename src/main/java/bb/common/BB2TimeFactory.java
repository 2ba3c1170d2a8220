/*
 * Gives the current time as a new Date on each call; BB2Util takes every "now" from here, so its
 * current-date helpers share one clock.
 */
package bb.common;

import java.util.Date;

/**
 * Where the program takes "now" from.
 */
public class BB2TimeFactory {

	private BB2TimeFactory() {
	}

	public static Date getBB2Time() {
		return new Date();
	}
}
