/*
 * Static helpers only. The date and mail methods just hand on to BB2Util and MailUtil. The rest
 * fit values to fixed-width fields: descriptions split into three 30-character parts, units mapped
 * to short codes, and numbers written at a fixed scale.
 */
package bb.scheduler;

import bb.common.BB2MessagingException;
import bb.common.BB2Notice;
import bb.common.BB2Util;
import bb.common2.BB2Account;
import bb.mail.BB2Mail;
import bb.mail.MailUtil;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Helpers of the export to the outside planning system: day bounds, mail, and the fixed-width
 * fields of its files.
 */
public final class ExportUtil {

	/**
	 * The width of each of the three description fields.
	 */
	private static final int DESCRIPTION_WIDTH = 30;

	/**
	 * Keys are upper-case names; getMappingUOM upper-cases its input before looking it up.
	 */
	private static final Map<String, String> UOM = new HashMap<String, String>();

	static {
		UOM.put("EACH", "EA");
		UOM.put("PC", "EA");
		UOM.put("PCS", "EA");
		UOM.put("PIECE", "EA");
		UOM.put("FEET", "FT");
		UOM.put("FOOT", "FT");
		UOM.put("INCH", "IN");
		UOM.put("METER", "M");
		UOM.put("KILOGRAM", "KG");
		UOM.put("POUND", "LB");
		UOM.put("LBS", "LB");
		UOM.put("GALLON", "GA");
		UOM.put("LITER", "L");
		UOM.put("SET", "ST");
	}

	private ExportUtil() {
	}

	public static Date getDateWithMinTime(Date date) {
		return BB2Util.getDateWithMinTime(date);
	}

	public static Date getDateWithMaxTime(Date date) {
		return BB2Util.getDateWithMaxTime(date);
	}

	public static BB2Mail initMailFor(BB2Notice notice, BB2Account account) throws BB2MessagingException {
		return MailUtil.initMailFor(notice, account);
	}

	/**
	 * The description wrapped at word ends into three fields of at most 30 characters; what does
	 * not fit is dropped, and missing fields are empty.
	 */
	public static String[] getWordWrapDescription(String description) {
		String[] result = { "", "", "" };
		// Runs of whitespace collapse to one space first, so line breaks and tabs never end up
		// inside a field.
		String rest = description == null ? "" : description.replaceAll("\\s+", " ").trim();
		for (int i = 0; i < result.length && rest.length() > 0; i++) {
			if (rest.length() <= DESCRIPTION_WIDTH) {
				result[i] = rest;
				rest = "";
			} else {
				// Searches backwards from index 30, so a space at index 30 still gives a full
				// 30-character field; e.g. "Hex bolt stainless steel M8 x 40 mm zinc plated"
				// splits at index 29 into "Hex bolt stainless steel M8 x" and "40 mm zinc plated".
				int cut = rest.lastIndexOf(' ', DESCRIPTION_WIDTH);
				// No space within reach means one long word, which is cut hard at 30 characters.
				if (cut <= 0) {
					cut = DESCRIPTION_WIDTH;
				}
				result[i] = rest.substring(0, cut).trim();
				rest = rest.substring(cut).trim();
			}
		}
		return result;
	}

	/**
	 * The planning system's code of the unit of measure: the usual names mapped to their short
	 * codes, any other unit upper-cased.
	 */
	public static String getMappingUOM(String unit) {
		// A missing or blank unit counts as each, "EA".
		if (unit == null || unit.trim().length() == 0) {
			return "EA";
		}
		String u = unit.trim().toUpperCase();
		String mapped = UOM.get(u);
		// e.g. " pcs" gives "EA", while "box", not in the map, gives "BOX".
		return mapped == null ? u : mapped;
	}

	/**
	 * The number with the given count of decimals, without grouping; 0 for none.
	 */
	public static String getNumberString(BigDecimal number, int decimals) {
		// Rounds half up: 2.345 with 2 decimals gives "2.35", and null gives "0.00"; toPlainString
		// avoids exponent notation.
		return (number == null ? BigDecimal.ZERO : number).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
	}
}
