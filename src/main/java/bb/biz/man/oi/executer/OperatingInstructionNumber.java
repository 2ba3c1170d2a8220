/*
 * Static helpers shared by the add executers: one builds the prefix with the current two-digit
 * year, the other turns the highest stored number into the next one.
 */
package bb.biz.man.oi.executer;

import bb.common.BB2Util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The numbers of operating instructions and inspection reports: prefix, two-digit year and a
 * four-digit sequence (OI240001), one more than the highest of the year.
 */
class OperatingInstructionNumber {

	static final int SEQUENCE_DIGITS = 4;

	private OperatingInstructionNumber() {
	}

	static String yearPrefix(String prefix) {
		return prefix + new SimpleDateFormat("yy").format(new Date());
	}

	static String next(String yearPrefix, String max) {
		int next = 1;
		// A missing max or a non-numeric tail restarts at 1; a tail of '0041' gives 42, formatted
		// to four digits.
		if (max != null && max.substring(yearPrefix.length()).matches("[0-9]+"))
			next = Integer.parseInt(max.substring(yearPrefix.length())) + 1;
		return yearPrefix + BB2Util.formatIntegerNumber(next, SEQUENCE_DIGITS);
	}
}
