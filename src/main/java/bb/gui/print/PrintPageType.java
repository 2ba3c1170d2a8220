/*
 * Defines the fixed set of page sizes a printout can use. Each one pairs a translation key, shown
 * in the size combo, with an iText rectangle measured in points. Papers use iText's standard
 * sizes, and labels are built from millimetres through mm. getDefault picks a paper from a locale,
 * and getPageSize hands out copies so the shared constants are never changed.
 */
package bb.gui.print;

import bb.gui.i18n.BB2Translator;

import com.lowagie.text.PageSize;
import com.lowagie.text.Rectangle;

import java.util.Locale;

/**
 * A size of paper or label a report is printed on. The instances are the only ones, so they
 * compare by identity.
 */
public class PrintPageType {

	public static final PrintPageType LETTER = new PrintPageType("PrintPageType.Letter", PageSize.LETTER);

	public static final PrintPageType A4 = new PrintPageType("PrintPageType.A4", PageSize.A4);

	public static final PrintPageType LEGAL = new PrintPageType("PrintPageType.Legal", PageSize.LEGAL);

	/**
	 * A label of 106 by 38 millimetres.
	 */
	public static final PrintPageType LABEL_106_38 = new PrintPageType("PrintPageType.Label106x38", new Rectangle(
			mm(106), mm(38)));

	/**
	 * A label of 106 by 29 millimetres.
	 */
	public static final PrintPageType LABEL_106_29 = new PrintPageType("PrintPageType.Label106x29", new Rectangle(
			mm(106), mm(29)));

	/**
	 * These arrays are declared after the constants on purpose: static fields initialise in order,
	 * so moving the arrays above the constants would fill them with nulls.
	 */
	static final PrintPageType[] PAPERS = { LETTER, A4, LEGAL };

	static final PrintPageType[] LABELS = { LABEL_106_38, LABEL_106_29 };

	private String key;

	private Rectangle pageSize;

	private PrintPageType(String key, Rectangle pageSize) {
		this.key = key;
		this.pageSize = pageSize;
	}

	/**
	 * A point is 1/72 inch and an inch is 25.4 mm, so mm(106) is about 300.5 points and mm(38)
	 * about 107.7.
	 */
	private static float mm(float millimetres) {
		return millimetres * 72f / 25.4f;
	}

	/**
	 * The page in portrait; a landscape print rotates it.
	 */
	public Rectangle getPageSize() {
		// Returns a copy, so a caller that changes or rotates its rectangle leaves the shared
		// constant untouched.
		return new Rectangle(pageSize);
	}

	/**
	 * The paper usual where the language is spoken: Letter in the United States and Canada, A4
	 * elsewhere.
	 */
	public static PrintPageType getDefault(Locale locale) {
		// The country is checked first, so fr_CA gives LETTER; a null locale skips both checks and
		// gives A4.
		if (locale != null && ("US".equals(locale.getCountry()) || "CA".equals(locale.getCountry()))) {
			return LETTER;
		}
		// English with no country, such as Locale.ENGLISH, also gives LETTER; en_GB has a country
		// and falls through to A4.
		if (locale != null && "en".equals(locale.getLanguage()) && locale.getCountry().length() == 0) {
			return LETTER;
		}
		return A4;
	}

	public String toString() {
		// The combo shows this translated name as the item's text.
		return BB2Translator.getString(key);
	}
}
