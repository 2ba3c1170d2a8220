/*
 * Holds one precompiled pattern; the private constructor keeps the class from being instantiated.
 */
package bb.gui.swing;

import java.util.regex.Pattern;

/**
 * Checks of typed text by regular expression.
 */
public class RegexUtil {

	/**
	 * An optional minus, then digits with an optional fraction, so "12." passes, or a fraction
	 * alone. "." and "-" on their own fail.
	 */
	private static final Pattern NUMBER = Pattern.compile("-?(\\d+(\\.\\d*)?|\\.\\d+)");

	private RegexUtil() {
	}

	/**
	 * Whether the text is a plain decimal number, such as "12", "-3.5" or ".25" (no grouping, no
	 * exponent); false for null or empty text.
	 */
	public static boolean isNumber(String text) {
		// The text is trimmed first, so " 5 " passes.
		return text != null && NUMBER.matcher(text.trim()).matches();
	}
}
