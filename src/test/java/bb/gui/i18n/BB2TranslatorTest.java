package bb.gui.i18n;

import static org.junit.Assert.assertEquals;

import bb.gui.ClientContext;
import bb.gui.server.ServerUtil;

import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Decision 8: the text of a key comes from bb/gui/i18n/MODULE.properties of the module the caller
 * names; a key no bundle holds shows English made from the key; arguments fill {0}, {1}, ….
 */
public class BB2TranslatorTest {

	@Before
	public void english() { ClientContext.setLocale(Locale.US); }

	@After
	public void reset() { ClientContext.setLocale(null); }

	@Test
	public void keyIsReadFromTheNamedModulesBundle() {
		// only the Engineering bundle holds this key, with a colon the made-up text lacks
		assertEquals("ECN Document: E-7", BB2Translator.getString("EngineeringAccess", "EcnUI.ECNDocument", "E-7"));
		// General lacks this key, so the text is made from the part after the dot, with the
		// argument appended after a space.
		assertEquals("ECN Document E-7", BB2Translator.getString("General", "EcnUI.ECNDocument", "E-7"));
		assertEquals("Out of Range: 12 (1 - 10)",
				BB2Translator.getString("General", "ClientUtil.NumberOutOfRange", new Object[] { 12, 1, 10 }));
		// Without arguments, the placeholders stay as written.
		assertEquals("Out of Range: {0} ({1} - {2})", BB2Translator.getString("ClientUtil.NumberOutOfRange"));
		assertEquals("Account Number Already Exist: 1000", ServerUtil.getString("ACCOUNT_NUMBER_ALREADY_EXIST", "1000"));
	}

	@Test
	public void missingKeyGivesEnglishMadeFromTheKey() {
		assertEquals("Server Address Required", BB2Translator.getString("NoSuchModule", "LoginUI.ServerAddressRequired"));
		assertEquals("Invalid Ship Date", BB2Translator.getString("Server", "INVALID_SHIP_DATE"));
		// Only the part after the dot counts, split into words at capitals.
		assertEquals("ECN Document", BB2Translator.getString("General", "XyzUI.ECNDocument"));
		// A run of capitals such as PDF stays one word.
		assertEquals("PDF Export Done", BB2Translator.getString("EngineeringAccess", "XyzUI.PDFExportDone"));
		// Arguments with no placeholder to fill are appended in order, separated by spaces.
		assertEquals("Part Not Found P1 A", BB2Translator.getString("SalesAccess", "XyzUI.PartNotFound", new Object[] { "P1", "A" }));
		// A null key gives an empty string.
		assertEquals("", BB2Translator.getString("General", null));
	}
}
