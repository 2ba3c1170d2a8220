/*
 * Keeps the shared font objects in static fields that every printout reads; initFont builds them
 * when the class loads and again whenever the preferences change. getFallbackBaseFont finds a font
 * that can draw a given character and caches the result by Unicode block. initFont resets those
 * caches and the lazily built candidate list, while the scan of the system font folders runs at
 * most once per run. Every method that touches this shared state is synchronized on the class.
 */
package bb.gui.print;

import bb.gui.ClientUtil;

import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.pdf.BaseFont;

import free.FreeUtil;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The fonts of the printouts. Their sizes grow with the print size chosen in the preferences
 * (small, middle or large); initFont builds them again after the preferences change. Latin text
 * prints in Helvetica (Courier for COURIER ones); characters Helvetica has no glyph for print in
 * the font for other scripts: STSong when the Asian fonts of iText are at hand, else a font of the
 * system that has them, the display font first when the preferences ask for it.
 */
public class PrintConstant {

	public static BaseFont BASE_FONT;

	public static BaseFont BLOD_BASE_FONT_EN;

	public static BaseFont BASE_FONT_COURIER_EN;

	private static BaseFont ITALIC_BASE_FONT_EN;

	public static Font VALUE_FONT;

	public static Font VALUE_FONT_8;

	public static Font VALUE_FONT_6;

	public static Font VALUE_FONT_EN_6;

	public static Font VALUE_FONT_EN_8;

	public static Font COLUMN_FONT;

	public static Font ITALIC_COLUMN_FONT;

	public static Font ITALIC_FONT_6_EN;

	public static Font ITALIC_FONT_6_CN;

	public static Font TITLE_FONT;

	public static Font TITLE_FONT_7;

	public static Font TITLE_FONT_8;

	public static Font TITLE_FONT_12;

	public static Font TITLE_FONT_15;

	public static Font TITLE_FONT_20;

	public static Font TITLE_FONT_EN;

	public static Font TITLE_FONT_EN_8;

	public static Font TITLE_WHITEFONT;

	/**
	 * Points added to every size: 0, 1 or 2 for the small, middle or large print size.
	 */
	private static int printSizeDiff = 0;

	private static boolean displayFontFirst = false;

	/**
	 * The fonts for other scripts found so far, by the block of the characters they were found
	 * for; a block without any maps to null.
	 */
	private static Map<Character.UnicodeBlock, BaseFont> fallbackFonts = new HashMap<Character.UnicodeBlock, BaseFont>();

	private static List<BaseFont> candidateFonts = null;

	private static Iterator<String> systemFontNames = null;

	private static boolean systemFontsRegistered = false;

	static {
		// Any exception thrown by createFont here surfaces as an ExceptionInInitializerError on
		// first use of the class.
		initFont();
	}

	/**
	 * Builds the fonts again from the print preferences.
	 */
	public static synchronized void initFont() {
		String printSize = ClientUtil.loadClientProperty("PrintSize");
		// Reset first, so a missing or non-integer PrintSize leaves every font at its base size.
		printSizeDiff = 0;
		if (printSize != null && ClientUtil.isInteger(printSize, false)) {
			// Example: PrintSize 4 gives 4 / 3 = 1, so VALUE_FONT becomes 9 + 1 = 10 points; a
			// negative value is clamped to 0.
			printSizeDiff = Math.max(0, Integer.parseInt(printSize.trim()) / 3);
		}
		// Both preferences must match; otherwise STSong is tried before the display font.
		displayFontFirst = "true".equalsIgnoreCase(ClientUtil.loadClientProperty("enableNonEngCharPrintFont"))
				&& "DisplayFont".equals(ClientUtil.loadClientProperty("printFont"));
		// Emptied so the fallback search starts again under the new preference.
		fallbackFonts.clear();
		candidateFonts = null;
		systemFontNames = null;

		BASE_FONT = createFont(BaseFont.HELVETICA);
		BLOD_BASE_FONT_EN = createFont(BaseFont.HELVETICA_BOLD);
		ITALIC_BASE_FONT_EN = createFont(BaseFont.HELVETICA_OBLIQUE);
		BASE_FONT_COURIER_EN = createFont(BaseFont.COURIER);

		VALUE_FONT = new Font(BASE_FONT, 9 + printSizeDiff, Font.NORMAL);
		VALUE_FONT_8 = new Font(BASE_FONT, 8 + printSizeDiff, Font.NORMAL);
		VALUE_FONT_6 = new Font(BASE_FONT, 6 + printSizeDiff, Font.NORMAL);
		// Same base font and size as VALUE_FONT_6; likewise ITALIC_FONT_6_CN matches
		// ITALIC_FONT_6_EN, and TITLE_FONT_EN matches TITLE_FONT.
		VALUE_FONT_EN_6 = new Font(BASE_FONT, 6 + printSizeDiff, Font.NORMAL);
		VALUE_FONT_EN_8 = new Font(BASE_FONT, 8 + printSizeDiff, Font.NORMAL);
		COLUMN_FONT = new Font(BLOD_BASE_FONT_EN, 9 + printSizeDiff, Font.NORMAL);
		ITALIC_COLUMN_FONT = new Font(ITALIC_BASE_FONT_EN, 8 + printSizeDiff, Font.NORMAL);
		ITALIC_FONT_6_EN = new Font(ITALIC_BASE_FONT_EN, 6 + printSizeDiff, Font.NORMAL);
		ITALIC_FONT_6_CN = new Font(ITALIC_BASE_FONT_EN, 6 + printSizeDiff, Font.NORMAL);
		TITLE_FONT = new Font(BLOD_BASE_FONT_EN, 10 + printSizeDiff, Font.NORMAL);
		TITLE_FONT_7 = new Font(BLOD_BASE_FONT_EN, 7 + printSizeDiff, Font.NORMAL);
		TITLE_FONT_8 = new Font(BLOD_BASE_FONT_EN, 8 + printSizeDiff, Font.NORMAL);
		TITLE_FONT_12 = new Font(BLOD_BASE_FONT_EN, 12 + printSizeDiff, Font.NORMAL);
		TITLE_FONT_15 = new Font(BLOD_BASE_FONT_EN, 15 + printSizeDiff, Font.NORMAL);
		TITLE_FONT_20 = new Font(BLOD_BASE_FONT_EN, 20 + printSizeDiff, Font.NORMAL);
		TITLE_FONT_EN = new Font(BLOD_BASE_FONT_EN, 10 + printSizeDiff, Font.NORMAL);
		TITLE_FONT_EN_8 = new Font(BLOD_BASE_FONT_EN, 8 + printSizeDiff, Font.NORMAL);
		TITLE_WHITEFONT = new Font(BLOD_BASE_FONT_EN, 10 + printSizeDiff, Font.NORMAL, Color.white);
	}

	private static BaseFont createFont(String name) {
		try {
			// WINANSI and not embedded, so these built-in fonts hold only Latin characters; a
			// failure becomes an unchecked IllegalStateException.
			return BaseFont.createFont(name, BaseFont.WINANSI, BaseFont.NOT_EMBEDDED);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static int getPrintSizeDiff() {
		return printSizeDiff;
	}

	/**
	 * The size of the value fonts of a page's header: 8 points and the print size.
	 */
	public static int getValueSize() {
		return 8 + printSizeDiff;
	}

	/**
	 * A value font of the given size, the print size not added.
	 */
	public static Font getValueFont(int size) {
		// A new Font on every call, so callers may change it without affecting others.
		return new Font(BASE_FONT, size, Font.NORMAL);
	}

	/**
	 * Whether the base font is one of the printouts' bold ones.
	 */
	static boolean isBold(BaseFont font) {
		// Compared by identity with the current BLOD_BASE_FONT_EN, so any other BaseFont, even one
		// of the same face, counts as not bold.
		return font == BLOD_BASE_FONT_EN;
	}

	/**
	 * A font of another script that has the character; null when no font at hand has it.
	 */
	static synchronized BaseFont getFallbackBaseFont(char c) {
		// Results are cached per Unicode block, so one lookup usually serves the block's other
		// characters as well.
		Character.UnicodeBlock block = Character.UnicodeBlock.of(c);
		if (fallbackFonts.containsKey(block)) {
			BaseFont font = fallbackFonts.get(block);
			// A cached null ends the search at once; a cached font that lacks this character falls
			// through to a new search, which may replace the block's entry.
			if (font == null || font.charExists(c)) {
				return font;
			}
		}
		// Built once per initFont, and list order is the priority: the display font comes first
		// when displayFontFirst is set, otherwise STSong comes first.
		if (candidateFonts == null) {
			candidateFonts = new ArrayList<BaseFont>();
			if (displayFontFirst) {
				addCandidate(getSystemFont(FreeUtil.getFontName()));
			}
			try {
				addCandidate(BaseFont.createFont("STSong-Light", "UniGB-UCS2-H", BaseFont.NOT_EMBEDDED));
			} catch (Exception e) {
				// the Asian fonts of iText are not on the class path
			}
			if (!displayFontFirst) {
				addCandidate(getSystemFont(FreeUtil.getFontName()));
			}
		}
		// The first candidate in list order that has the character wins and becomes the block's
		// cached font.
		for (BaseFont font : candidateFonts) {
			if (font.charExists(c)) {
				fallbackFonts.put(block, font);
				return font;
			}
		}
		// The name list is copied once and the iterator is kept, so each later miss resumes the
		// scan where the last one stopped instead of retrying fonts already loaded.
		if (systemFontNames == null) {
			registerSystemFonts();
			systemFontNames = new ArrayList<String>(FontFactory.getRegisteredFonts()).iterator();
		}
		while (systemFontNames.hasNext()) {
			BaseFont font = getSystemFont(systemFontNames.next());
			// Fonts already in candidateFonts were checked by the loop above, so they are skipped;
			// every new font joins the list whether or not it has this character.
			if (font != null && !candidateFonts.contains(font)) {
				addCandidate(font);
				if (font.charExists(c)) {
					fallbackFonts.put(block, font);
					return font;
				}
			}
		}
		// The block is remembered as having no font until initFont clears the cache.
		fallbackFonts.put(block, null);
		return null;
	}

	private static void addCandidate(BaseFont font) {
		if (font != null) {
			candidateFonts.add(font);
		}
	}

	/**
	 * Registers the fonts of the system: the folders iText knows, and those below the usual font
	 * folders of Linux and of the user.
	 */
	private static void registerSystemFonts() {
		if (!systemFontsRegistered) {
			// Set before registering and never reset, even by initFont, so the folders are scanned
			// at most once per run.
			systemFontsRegistered = true;
			FontFactory.registerDirectories();
			String[] roots = { "/usr/share/fonts", "/usr/local/share/fonts",
					System.getProperty("user.home") + File.separator + ".fonts",
					System.getProperty("user.home") + File.separator + ".local/share/fonts" };
			for (String root : roots) {
				registerFolder(new File(root), 0);
			}
		}
	}

	private static void registerFolder(File folder, int depth) {
		// Roots have depth 0, so up to four levels below a root are registered; deeper folders are
		// ignored.
		if (!folder.isDirectory() || depth > 4) {
			return;
		}
		FontFactory.registerDirectory(folder.getPath());
		// listFiles gives null for a folder it cannot read, and that folder is then skipped.
		File[] children = folder.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					registerFolder(child, depth + 1);
				}
			}
		}
	}

	/**
	 * The system's font of that name, embedded; null when the system has none.
	 */
	private static BaseFont getSystemFont(String name) {
		if (name == null || name.length() == 0) {
			return null;
		}
		try {
			// An unknown name triggers the folder scan, so a first lookup may be slow.
			if (!FontFactory.isRegistered(name)) {
				registerSystemFonts();
			}
			// IDENTITY_H with embedding lets any character the font holds be written to the PDF;
			// any exception gives null, the same as a missing font.
			return FontFactory.getFont(name, BaseFont.IDENTITY_H, BaseFont.EMBEDDED).getBaseFont();
		} catch (Exception e) {
			return null;
		}
	}
}
