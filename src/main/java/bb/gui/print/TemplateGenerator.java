/*
 * Turns a record into a printout. generate switches the client locale to the language chosen in
 * the settings, builds either a PDF through iText or a workbook through jxl, restores the locale
 * and then writes or opens the bytes. Subclasses override the protected hooks (the data lists,
 * page event, margins, rotation, addCustomInfo and addXLSData) and call the shared helpers to lay
 * out tables, phrases and cells. The writer field is set only while a PDF is being written, by
 * createPdf or print, and getBarcodeImage reads it to choose between a vector and a raster bar
 * code. Workbook cell formats are cached by name in cellFormats, which createXls empties before
 * each workbook.
 */
package bb.gui.print;

import bb.common.BB2TimeFactory;
import bb.common.CurrencyVO;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.IncotermVO;
import bb.common.OrderBoilerplateVO;
import bb.common.PrintLogoVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.company.printlogo.PrintLogoActionManager;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.SalesServerActionManager;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.VerticalAlignment;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableImage;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.TWaverUtil;

/**
 * The base of the document printouts (orders, invoices, shippers, labels ...). generate builds a
 * PDF, or an XLS workbook when the print settings ask for one, and opens it (or saves it where the
 * user chose). A PDF gets the page header of getPageEvent and then what addCustomInfo adds: by
 * default the head table (getHeardTableData), the address table (getAddressTableData), the
 * incoterm line (getIncotermInfo), the items (addItemTable) and the closing text
 * (addDescription). A workbook gets what addXLSData adds. The helpers below lay out the common
 * parts and give the fonts and cell formats the printouts share.
 */
public abstract class TemplateGenerator {

	/**
	 * When this is null, generate builds a PDF in the current locale and getPageSize falls back to
	 * the locale's usual paper.
	 */
	private PrintSettingPane printSettingPane;

	/**
	 * When this is null, output opens a new file named after getFileName instead.
	 */
	private File saveAsFile;

	/**
	 * Kept between calls: each PDF build overwrites it, while an XLS build leaves the previous PDF
	 * in place.
	 */
	private byte[] bytePdf;

	/**
	 * Set by a subclass during addCustomInfo; createPdf resets it to null before each build, so a
	 * stream from an earlier run never replaces the new document.
	 */
	private ByteArrayOutputStream outPutStream;

	/**
	 * Non-null only inside createPdf or print; getBarcodeImage draws into its direct content.
	 */
	private PdfWriter writer;

	/**
	 * Holds one cached format per name, so two calls with the same name get the same object
	 * whatever their other arguments are.
	 */
	private Map<String, WritableCellFormat> cellFormats = new HashMap<String, WritableCellFormat>();

	public TemplateGenerator() {
	}

	// ------------------------------------------------------------------ generating

	/**
	 * The print settings the user chose: format, page size and language.
	 */
	void setPrintSettingPane(PrintSettingPane printSettingPane) {
		this.printSettingPane = printSettingPane;
	}

	/**
	 * The file the printout is saved to instead of being opened.
	 */
	void setSaveAsFile(File saveAsFile) {
		this.saveAsFile = saveAsFile;
	}

	/**
	 * Builds the printout and opens it (or saves it to the file chosen); failures are shown to the
	 * user.
	 */
	public void generate(Component parent) {
		generate(parent, false);
	}

	/**
	 * @param onlyPdf true to build the PDF only, kept for getBytePdf, without opening it
	 */
	public void generate(Component parent, boolean onlyPdf) {
		// Captured before any change, so both the normal path and the finally block can put the
		// user's locale back.
		Locale oldLocale = ClientContext.getLocale();
		try {
			// If there are no settings or no language is selected, the current locale is kept.
			Locale printLocale = printSettingPane == null ? null : printSettingPane.getSelectedLocale();
			if (printLocale != null) {
				// Everything built until the restore reads this locale through ClientContext,
				// including the default paper in getPageSize.
				ClientContext.setLocale(printLocale);
			}
			// XLS is built only when settings exist and ask for something other than PDF; onlyPdf
			// forces the PDF path whatever the settings say.
			if (!onlyPdf && printSettingPane != null && !printSettingPane.isPrintPdf()) {
				byte[] xls = createXls();
				// The locale is restored before output, so writing or opening the file runs under
				// the user's own locale; the finally block restores it again if building throws.
				ClientContext.setLocale(oldLocale);
				output(parent, xls, ".xls");
			} else {
				bytePdf = createPdf();
				ClientContext.setLocale(oldLocale);
				if (!onlyPdf) {
					output(parent, bytePdf, ".pdf");
				}
			}
			// This runs after an onlyPdf build too, even though nothing was opened; it is skipped
			// when any earlier step throws.
			generateOver();
		} catch (Exception e) {
			// Every failure, whether in building or writing, is shown to the user here and not
			// thrown, so the caller gets no sign of it.
			ClientUtil.showException(parent, e);
		} finally {
			ClientContext.setLocale(oldLocale);
		}
	}

	/**
	 * The PDF the last generate built; null before.
	 */
	public byte[] getBytePdf() {
		return bytePdf;
	}

	/**
	 * Adds this printout's content to a document another printout is writing.
	 */
	public void print(PdfWriter writer, Document document) throws Exception {
		// The previous writer is put back afterwards, so a print nested inside this generator's
		// own createPdf leaves that writer intact.
		PdfWriter old = this.writer;
		this.writer = writer;
		try {
			// The other document's page size, margins and page event apply; only this generator's
			// addCustomInfo runs.
			addCustomInfo(writer, document);
		} finally {
			this.writer = old;
		}
	}

	/**
	 * Makes the PDF written to this stream (while adding the content, e.g. merged with other
	 * documents) the printout, instead of the document being written.
	 */
	protected void setOutPutStream(ByteArrayOutputStream outPutStream) {
		this.outPutStream = outPutStream;
	}

	private byte[] createPdf() throws Exception {
		// Cleared first; a subclass's addCustomInfo may set it again through setOutPutStream.
		outPutStream = null;
		Rectangle pageSize = getPageSize();
		// Rotating a portrait size gives landscape, so LETTER at 612 x 792 points becomes 792 x
		// 612.
		if (shouldRotate()) {
			pageSize = pageSize.rotate();
		}
		Document document = new Document(pageSize, getMarinLeft(), getMarinRight(), getMarinTop(), getMarinBottom());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Stored in the field so getBarcodeImage and subclasses can reach the writer while content
		// is added.
		writer = PdfWriter.getInstance(document, out);
		writer.setPdfVersion(PdfWriter.VERSION_1_5);
		// The page event is registered before open, so the header is drawn from the first page on.
		PdfPageEventHelper pageEvent = getPageEvent();
		if (pageEvent != null) {
			writer.setPageEvent(pageEvent);
		}
		// Author and creation date are set before open, because iText accepts metadata only until
		// the document is opened.
		document.addAuthor(ClientUtil.getStringFromObject(ClientContext.getUserName()));
		document.addCreationDate();
		try {
			document.open();
			addCustomInfo(writer, document);
			try {
				document.close();
			} catch (RuntimeException e) {
				// a document whose content went to another stream has no pages of its own
				if (outPutStream == null) {
					throw e;
				}
			}
		} finally {
			// Reset even when building fails, so a later getBarcodeImage outside a build makes a
			// raster image and does not reach a closed writer.
			writer = null;
		}
		// A stream set by the subclass takes precedence over the document's own bytes.
		return outPutStream != null ? outPutStream.toByteArray() : out.toByteArray();
	}

	private byte[] createXls() throws Exception {
		// Emptied so this workbook gets newly created formats and none left from an earlier
		// workbook.
		cellFormats.clear();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		WritableWorkbook workbook = Workbook.createWorkbook(out);
		addXLSData(workbook);
		if (workbook.getNumberOfSheets() == 0) {
			workbook.createSheet("Sheet1", 0);
		}
		// The workbook is written and then closed; the bytes are read from out only after both
		// steps.
		workbook.write();
		workbook.close();
		return out.toByteArray();
	}

	private void output(Component parent, byte[] data, String suffix) throws Exception {
		if (saveAsFile != null) {
			// An existing file at that path is overwritten.
			FileOutputStream out = new FileOutputStream(saveAsFile);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} else {
			String name;
			try {
				// A subclass getFileName that throws does not stop the output; the name then falls
				// back to Print.
				name = getFileName();
			} catch (RuntimeException e) {
				name = null;
			}
			// Each run of characters that file systems forbid, and each run of whitespace, becomes
			// one underscore: "Sales Order: 12/3" gives "Sales_Order_12_3".
			name = (name == null ? "Print" : name.replaceAll("[\\\\/:*?\"<>|\\s]+", "_"));
			// Pads the name to at least three characters, so "PO" becomes "PO_" and the prefix
			// passed on is "PO__".
			while (name.length() < 3) {
				name += "_";
			}
			ClientUtil.createAndOpenFile(parent, name + "_", suffix, data);
		}
	}

	// ------------------------------------------------------------------ what subclasses give

	/**
	 * Whether the pages are printed in landscape; portrait here.
	 */
	protected boolean shouldRotate() {
		return false;
	}

	/**
	 * Whether the title in the page header marks a change order; no here.
	 */
	protected boolean isPrintCO() {
		return false;
	}

	/**
	 * Whether the printout is for the company's own use (it shows margins and costs); no here.
	 */
	protected boolean isCompanyUseOnly() {
		return false;
	}

	/**
	 * The title of the page header (the document and its number); none here.
	 */
	protected String getHeadTableTitle() {
		return "";
	}

	/**
	 * The head table: labels and their values, one after the other; none here.
	 */
	protected ArrayList<String> getHeardTableData() {
		return null;
	}

	/**
	 * The address table: the title and id of the first address, the title and id of the second,
	 * the two addresses (CustomerVendorAddressInfoVO, or null), then optionally the title, id and
	 * address of a third; none here.
	 */
	protected ArrayList<Object> getAddressTableData() {
		return null;
	}

	/**
	 * The incoterm line: labels and their values, one after the other; none here.
	 */
	protected ArrayList<String> getIncotermInfo() {
		return null;
	}

	/**
	 * Whether the incoterm's description is printed; not here.
	 */
	protected PrintIncotermDescOption getIncotermDescOption() {
		return null;
	}

	/**
	 * The bar code under the title of the page header; none here.
	 */
	protected PrintBarCodeOption getPrintBarCodeOption() {
		return null;
	}

	/**
	 * The page header: the company's logo and address, the title, the print date and the page.
	 */
	protected PdfPageEventHelper getPageEvent() {
		// The title, change-order flag and landscape flag are read from the hooks when this is
		// called; createPdf calls it once per build, before any content is added.
		return new PrintPageEvents(getHeadTableTitle(), isPrintCO(), shouldRotate(), true, true, getPrintBarCodeOption());
	}

	/**
	 * The content of the PDF.
	 */
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		// Each part is added to the document flow after the one before it, so this order is the
		// top-to-bottom order of the page body.
		addHeadTable(writer, document);
		addAddressTable(document);
		addIncotermInfo(document);
		addItemTable(document);
		addDescription(document);
	}

	/**
	 * The items of the document; none here.
	 */
	protected void addItemTable(Document document) throws Exception {
	}

	/**
	 * What follows the items (comments, notes, signatures); nothing here.
	 */
	protected void addDescription(Document document) throws Exception {
	}

	/**
	 * The usual closing of a document: its comments and private notes when they are to be
	 * printed, then lines for the acknowledgement (with its date) and for the authorised
	 * signature when they are required.
	 */
	protected void addDescription(Document document, boolean printComments, String comments, boolean printNotes,
			String notes, boolean acknowledgment, boolean certificate) throws Exception {
		// Comments and notes print only when their flag is set and ClientUtil.isNullObject finds
		// text.
		if (printComments && !ClientUtil.isNullObject(comments)) {
			document.add(new Paragraph(getLabelAndText(BB2Translator.getString("TemplateGenerator.Comments"), comments)));
		}
		if (printNotes && !ClientUtil.isNullObject(notes)) {
			document.add(new Paragraph(getLabelAndText(BB2Translator.getString("TemplateGenerator.PrivateNotes"), notes)));
		}
		if (acknowledgment || certificate) {
			// Six columns hold three label and value pairs: the acknowledgement and its date take
			// four cells and the signature takes two.
			PdfPTable table = new PdfPTable(6);
			table.setWidthPercentage(100);
			table.setSpacingBefore(10f);
			int cells = 0;
			if (acknowledgment) {
				addTableValue(table, BB2Translator.getString("TemplateGenerator.Acknowledgement"), "");
				addTableValue(table, BB2Translator.getString("TemplateGenerator.Date"), "");
				cells += 4;
			}
			if (certificate) {
				addTableValue(table, BB2Translator.getString("TemplateGenerator.AuthorizedSignature"), "");
				cells += 2;
			}
			// With only the signature there are 2 cells, so 4 borderless cells complete the row;
			// with both flags there are 6 and nothing is added.
			fillRow(table, cells, 6);
			document.add(table);
		}
	}

	/**
	 * The description of the incoterm, when it is to be printed.
	 */
	protected void addIncotermDesc(Document document, boolean print, String incoterm) throws Exception {
		// The server is not called when the description is not wanted or there is no incoterm.
		if (!print || ClientUtil.isNullObject(incoterm)) {
			return;
		}
		// Looked up on the server on every call; an unknown incoterm (null) or one without a
		// description prints nothing.
		IncotermVO vo = SalesServerActionManager.getInstance().getIncotermById(incoterm);
		if (vo != null && !ClientUtil.isNullObject(vo.getDescription())) {
			Paragraph p = new Paragraph(getLabelAndText(BB2Translator.getString("TemplateGenerator.IncotermDescription"),
					vo.getIncoterm() + " - " + vo.getDescription()));
			p.setSpacingAfter(4f);
			document.add(p);
		}
	}

	/**
	 * The content of the workbook; a workbook without sheets gets an empty one.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
	}

	/**
	 * The name the printout's file starts with: the title of the page header, else "Print".
	 */
	protected String getFileName() {
		String title = getHeadTableTitle();
		// A null or blank title falls back to Print; output later replaces the characters that
		// file names cannot hold.
		return title == null || title.trim().length() == 0 ? "Print" : title.trim();
	}

	/**
	 * Called after the printout was built and opened; nothing here.
	 */
	public void generateOver() {
	}

	/**
	 * The page in portrait: the size chosen in the print settings, else the paper usual for the
	 * language.
	 */
	public Rectangle getPageSize() {
		// If the pane's page type lookup throws or gives null, the code falls through to the
		// locale's default paper.
		if (printSettingPane != null) {
			try {
				PrintPageType type = printSettingPane.getPrintPageType();
				if (type != null) {
					return type.getPageSize();
				}
			} catch (RuntimeException e) {
				// the settings have no page size
			}
		}
		// Uses the current ClientContext locale, which during generate is the printing language.
		return PrintPageType.getDefault(ClientContext.getLocale()).getPageSize();
	}

	/**
	 * The top margin, below the page header.
	 */
	public int getMarinTop() {
		// Leaves room for the page header; for example, a size difference of 2 gives 100 + 2 * 5 =
		// 110 points.
		return 100 + PrintConstant.getPrintSizeDiff() * 5;
	}

	public int getMarinLeft() {
		return 30;
	}

	public int getMarinRight() {
		return 30;
	}

	public int getMarinBottom() {
		return 30;
	}

	// ------------------------------------------------------------------ text of the PDF

	/**
	 * The text in the font; the characters the font has no glyph for are set in a font of their
	 * script of the same size. Null prints as nothing.
	 */
	public static Phrase getPhraseFromText(String text, Font font) {
		// A null font means the printouts' value font.
		if (font == null) {
			font = PrintConstant.VALUE_FONT;
		}
		// The leading is 1.5 times the font size, so 15 points for a 10-point font; the phrase
		// starts empty and carries the font for the chunks that follow.
		Phrase phrase = new Phrase(font.getCalculatedLeading(1.5f), "", font);
		// Null or empty text still returns the phrase, so a cell keeps its line height.
		if (text == null || text.length() == 0) {
			return phrase;
		}
		BaseFont base = getBaseFont(font);
		List<String> runs = new ArrayList<String>();
		List<BaseFont> fonts = new ArrayList<BaseFont>();
		// CR LF pairs and lone CRs become single newlines before splitting.
		splitText(text.replace("\r\n", "\n").replace('\r', '\n'), base, runs, fonts);
		for (int i = 0; i < runs.size(); i++) {
			BaseFont runFont = fonts.get(i);
			// Fonts are compared by identity: a run that kept the base font uses the caller's Font
			// unchanged, with its style and colour.
			if (runFont == base) {
				phrase.add(new Chunk(runs.get(i), font));
			} else {
				// A fallback run copies the size, style and colour; an undefined style is first
				// turned into normal so the OR below works.
				int style = font.getStyle() == Font.UNDEFINED ? Font.NORMAL : font.getStyle();
				// A bold base font, as PrintConstant.isBold judges it, makes the fallback bold
				// too, so fallback characters match the weight of the text around them.
				if (PrintConstant.isBold(base)) {
					style |= Font.BOLD;
				}
				phrase.add(new Chunk(runs.get(i), new Font(runFont, font.getSize(), style, font.getColor())));
			}
		}
		return phrase;
	}

	/**
	 * The text in the first font where it has the glyphs, the other characters in the second.
	 */
	public static Phrase getPhraseFromText(String text, Font font, Font otherFont) {
		// Without two usable base fonts this falls back to the single-font form, using whichever
		// font is not null.
		if (font == null || otherFont == null || getBaseFont(font) == null || getBaseFont(otherFont) == null) {
			return getPhraseFromText(text, font == null ? otherFont : font);
		}
		Phrase phrase = new Phrase(font.getCalculatedLeading(1.5f), "", font);
		if (text == null || text.length() == 0) {
			return phrase;
		}
		BaseFont base = getBaseFont(font);
		StringBuilder run = new StringBuilder();
		Boolean inFirst = null;
		text = text.replace("\r\n", "\n").replace('\r', '\n');
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// ASCII and whitespace always count as first-font characters without a glyph check, so
			// "Ref 日本" gives "Ref " in font and "日本" in otherFont.
			boolean first = c <= 127 || Character.isWhitespace(c) || base.charExists(c);
			if (inFirst != null && first != inFirst.booleanValue()) {
				// Each run goes through the single-font form, so characters that otherFont lacks
				// too still get a script fallback.
				phrase.add(getPhraseFromText(run.toString(), inFirst.booleanValue() ? font : otherFont));
				run.setLength(0);
			}
			inFirst = Boolean.valueOf(first);
			run.append(c);
		}
		// Adds the last run; inFirst is set at this point because the text is not empty.
		if (run.length() > 0) {
			phrase.add(getPhraseFromText(run.toString(), inFirst.booleanValue() ? font : otherFont));
		}
		return phrase;
	}

	/**
	 * The text in the font, underlined.
	 */
	public static Phrase getPhraseFromTextUnderline(String text, Font font) {
		// Works on a copy, so the caller's font keeps its own style.
		Font underline = new Font(font == null ? PrintConstant.VALUE_FONT : font);
		// iText's UNDEFINED is -1, so OR-ing with it would set every flag; it is replaced by
		// NORMAL first.
		int style = underline.getStyle() == Font.UNDEFINED ? Font.NORMAL : underline.getStyle();
		underline.setStyle(style | Font.UNDERLINE);
		return getPhraseFromText(text, underline);
	}

	/**
	 * The text in the font, struck through.
	 */
	public static Phrase getPhraseFromTextStrikeThrough(String text, Font font) {
		Font struck = new Font(font == null ? PrintConstant.VALUE_FONT : font);
		// UNDEFINED is replaced here for the same reason as in the underline form.
		int style = struck.getStyle() == Font.UNDEFINED ? Font.NORMAL : struck.getStyle();
		struck.setStyle(style | Font.STRIKETHRU);
		return getPhraseFromText(text, struck);
	}

	/**
	 * The width in points of the text in the printouts' value font at that size.
	 */
	public static float getWidthPoint(String text, int size) {
		return getWidthPoint(text, false, size, PrintConstant.BASE_FONT);
	}

	/**
	 * @param onlyThisFont true to measure every character in the font given, false to measure
	 *            those it has no glyph for in a font of their script
	 */
	public static float getWidthPoint(String text, boolean onlyThisFont, int size, BaseFont font) {
		// Null or empty text is 0 points wide.
		if (text == null || text.length() == 0) {
			return 0;
		}
		if (onlyThisFont) {
			return font.getWidthPoint(text, size);
		}
		List<String> runs = new ArrayList<String>();
		List<BaseFont> fonts = new ArrayList<BaseFont>();
		// Each run is measured in the font it will be shown in, so the width matches what showText
		// draws.
		splitText(text, font, runs, fonts);
		float width = 0;
		for (int i = 0; i < runs.size(); i++) {
			width += fonts.get(i).getWidthPoint(runs.get(i), size);
		}
		return width;
	}

	/**
	 * Shows the text in the printouts' value font at that size; between beginText and endText.
	 */
	public static void showText(PdfTemplate template, String text, int size) {
		showText(template, text, false, size, PrintConstant.BASE_FONT);
	}

	/**
	 * Shows the text at that size; between beginText and endText.
	 * 
	 * @param onlyThisFont true to show every character in the font given, false to show those it
	 *            has no glyph for in a font of their script
	 */
	public static void showText(PdfTemplate template, String text, boolean onlyThisFont, int size, BaseFont font) {
		if (text == null) {
			text = "";
		}
		// Empty text still sets the font and size, so later text on the template has them.
		if (onlyThisFont || text.length() == 0) {
			template.setFontAndSize(font, size);
			template.showText(text);
			return;
		}
		List<String> runs = new ArrayList<String>();
		List<BaseFont> fonts = new ArrayList<BaseFont>();
		splitText(text, font, runs, fonts);
		for (int i = 0; i < runs.size(); i++) {
			// Each run sets its own font, so the template is left in the last run's font.
			template.setFontAndSize(fonts.get(i), size);
			template.showText(runs.get(i));
		}
	}

	private static BaseFont getBaseFont(Font font) {
		// A Font built from a family name has no BaseFont, so one is derived from it.
		BaseFont base = font.getBaseFont();
		if (base == null) {
			base = font.getCalculatedBaseFont(false);
		}
		return base;
	}

	/**
	 * Cuts the text into runs of characters printed in one font: the font given where it has the
	 * glyph, else a font of the character's script.
	 */
	private static void splitText(String text, BaseFont base, List<String> runs, List<BaseFont> fonts) {
		StringBuilder run = new StringBuilder();
		BaseFont runFont = null;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			BaseFont charFont = base;
			// A character above 127 that is not whitespace tries a fallback font only when the
			// base font lacks its glyph; if there is no fallback, it stays in the base font.
			if (c > 127 && !Character.isWhitespace(c) && !base.charExists(c)) {
				BaseFont fallback = PrintConstant.getFallbackBaseFont(c);
				if (fallback != null) {
					charFont = fallback;
				}
			}
			// A new run starts whenever the font object changes; fonts are compared by identity.
			if (runFont != null && charFont != runFont) {
				runs.add(run.toString());
				fonts.add(runFont);
				run.setLength(0);
			}
			runFont = charFont;
			run.append(c);
		}
		// runs and fonts end up the same length, and entry i of one matches entry i of the other.
		if (run.length() > 0) {
			runs.add(run.toString());
			fonts.add(runFont);
		}
	}

	// ------------------------------------------------------------------ parts of the PDF

	/**
	 * The head table: the labels and values of getHeardTableData, four to a row.
	 */
	protected void addHeadTable(PdfWriter writer, Document document) throws Exception {
		ArrayList<String> data = getHeardTableData();
		if (data == null || data.isEmpty()) {
			return;
		}
		// Rounded up so an odd count keeps its last label: 5 entries give 3 pairs.
		int pairs = (data.size() + 1) / 2;
		// At most four pairs fit in a row: 3 pairs give 6 columns, and 6 pairs give 8.
		int columns = Math.min(4, pairs) * 2;
		PdfPTable table = new PdfPTable(columns);
		table.setWidthPercentage(100);
		float[] widths = new float[columns];
		for (int i = 0; i < columns; i++) {
			// Value columns are 1.6 times as wide as label columns.
			widths[i] = i % 2 == 0 ? 1f : 1.6f;
		}
		table.setWidths(widths);
		table.setSpacingAfter(6f);
		for (int i = 0; i < pairs * 2; i++) {
			// A missing last value is printed as an empty cell.
			String text = i < data.size() ? data.get(i) : "";
			PdfPCell cell;
			if (i % 2 == 0) {
				cell = new PdfPCell(getPhraseFromText(text, PrintConstant.TITLE_FONT_8));
				cell.setBackgroundColor(new Color(230, 230, 230));
			} else {
				cell = new PdfPCell(getPhraseFromText(text, PrintConstant.VALUE_FONT_8));
			}
			cell.setBorderWidth(0.5f);
			cell.setPadding(3f);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			table.addCell(cell);
		}
		// With 6 pairs in 8 columns, the 12 cells are followed by 4 blank ones.
		fillRow(table, pairs * 2, columns);
		document.add(table);
	}

	/**
	 * The address table: the addresses of getAddressTableData side by side, each under its title
	 * and id.
	 */
	protected void addAddressTable(Document document) throws Exception {
		ArrayList<Object> data = getAddressTableData();
		// Fewer than four entries cannot hold two titles and ids, so nothing is printed.
		if (data == null || data.size() < 4) {
			return;
		}
		List<Object[]> groups = new ArrayList<Object[]>();
		// Each triple gives the index of a group's title, id and address.
		addAddressGroup(groups, data, 0, 1, 4);
		addAddressGroup(groups, data, 2, 3, 5);
		addAddressGroup(groups, data, 6, 7, 8);
		// Groups whose title, id and address were all empty have been dropped.
		if (groups.isEmpty()) {
			return;
		}
		// One column per remaining group, so two addresses take half the width each.
		PdfPTable table = new PdfPTable(groups.size());
		table.setWidthPercentage(100);
		table.setSpacingAfter(6f);
		for (Object[] group : groups) {
			// The first row holds each group's title and id; the second row holds the addresses,
			// in the same group order.
			PdfPCell cell = new PdfPCell(getPhraseFromText(group[0] + " " + group[1], PrintConstant.TITLE_FONT_8));
			cell.setBorderWidth(0f);
			cell.setBorderWidthBottom(0.5f);
			table.addCell(cell);
		}
		for (Object[] group : groups) {
			// Addresses print without a border but with phone and fax.
			addAddress(table, (CustomerVendorAddressInfoVO) group[2], false, true);
		}
		document.add(table);
	}

	private static void addAddressGroup(List<Object[]> groups, ArrayList<Object> data, int title, int id, int address) {
		// Indexes past the end of the list read as empty, so a list of 4 or 5 entries works; any
		// object that is not an address counts as no address.
		String titleText = title < data.size() ? ClientUtil.getStringFromObject(data.get(title)).trim() : "";
		String idText = id < data.size() ? ClientUtil.getStringFromObject(data.get(id)).trim() : "";
		Object info = address < data.size() ? data.get(address) : null;
		if (!(info instanceof CustomerVendorAddressInfoVO)) {
			info = null;
		}
		if (titleText.length() == 0 && idText.length() == 0 && info == null) {
			return;
		}
		groups.add(new Object[] { titleText, idText, info });
	}

	/**
	 * Adds a cell with the address: name, street, city, country and, when asked, phone and fax.
	 * 
	 * @param border whether the cell has a border
	 * @param phone whether the phone and fax are printed
	 */
	protected void addAddress(PdfPTable table, CustomerVendorAddressInfoVO vo, boolean border, boolean phone) {
		StringBuilder text = new StringBuilder();
		if (vo != null) {
			appendLine(text, vo.getName());
			appendLine(text, vo.getAddress());
			appendLine(text, vo.getAddress2());
			// City, state and zip share one line, two spaces apart: "Lyon", null, "69001" gives
			// "Lyon  69001".
			appendLine(text, join(join(vo.getCity(), vo.getState()), vo.getZip()));
			appendLine(text, vo.getCountry());
			if (phone) {
				// Phone and fax share one line; if only one is present, it prints alone.
				String phoneFax = "";
				if (!ClientUtil.isNullObject(vo.getPhone())) {
					phoneFax = BB2Translator.getString("PrintPageEvents.Phone") + vo.getPhone();
				}
				if (!ClientUtil.isNullObject(vo.getFax())) {
					phoneFax = join(phoneFax, BB2Translator.getString("PrintPageEvents.Fax") + vo.getFax());
				}
				appendLine(text, phoneFax);
			}
		}
		// A null address still adds an empty cell, so the table row stays complete.
		PdfPCell cell = new PdfPCell(getPhraseFromText(text.toString(), PrintConstant.VALUE_FONT_8));
		cell.setBorderWidth(border ? 0.5f : 0f);
		cell.setPadding(3f);
		table.addCell(cell);
	}

	private static void appendLine(StringBuilder text, String line) {
		// Blank lines are skipped, and no newline comes before the first line.
		if (line != null && line.trim().length() > 0) {
			if (text.length() > 0) {
				text.append('\n');
			}
			text.append(line.trim());
		}
	}

	private static String join(String a, String b) {
		a = a == null ? "" : a.trim();
		b = b == null ? "" : b.trim();
		if (a.length() == 0) {
			return b;
		}
		// An empty side is dropped, so no stray spaces are left.
		return b.length() == 0 ? a : a + "  " + b;
	}

	/**
	 * The incoterm line: the labels and values of getIncotermInfo, five to a row, and the
	 * incoterm's description when getIncotermDescOption asks for it.
	 */
	protected void addIncotermInfo(Document document) throws Exception {
		ArrayList<String> data = getIncotermInfo();
		if (data != null && !data.isEmpty()) {
			// Ten columns fit five label and value pairs in a row.
			PdfPTable table = new PdfPTable(10);
			table.setWidthPercentage(100);
			int cells = 0;
			for (int i = 0; i < data.size(); i += 2) {
				// An odd count leaves the last label with an empty, underlined value.
				addTableValue(table, data.get(i), i + 1 < data.size() ? data.get(i + 1) : "");
				cells += 2;
			}
			// For example, 3 pairs fill 6 cells and 4 blank cells complete the row.
			fillRow(table, cells, 10);
			table.setSpacingAfter(4f);
			document.add(table);
		}
		// The description is checked even when there is no incoterm line.
		PrintIncotermDescOption option = getIncotermDescOption();
		if (option != null) {
			addIncotermDesc(document, option.isPrint(), option.getIncoterm());
		}
	}

	/**
	 * Adds a label and its value to a table of label and value columns; the value is underlined,
	 * so an empty one leaves a line to write on.
	 */
	protected void addTableValue(PdfPTable table, String label, String value) {
		PdfPCell labelCell = new PdfPCell(getPhraseFromText(label, PrintConstant.COLUMN_FONT));
		labelCell.setBorderWidth(0f);
		// The label is right-aligned against its value; only the value cell has a line, along its
		// bottom.
		labelCell.setHorizontalAlignment(Element.ALIGN_RIGHT);
		labelCell.setPaddingBottom(4f);
		table.addCell(labelCell);
		PdfPCell valueCell = new PdfPCell(getPhraseFromText(value, PrintConstant.VALUE_FONT));
		valueCell.setBorderWidth(0f);
		valueCell.setBorderWidthBottom(0.5f);
		valueCell.setPaddingBottom(4f);
		table.addCell(valueCell);
	}

	/**
	 * Adds a cell of the text in the font to a table.
	 */
	protected void addTableValue(PdfPTable table, String text, Font font) {
		addTableValue(table, text, font, 1, Element.ALIGN_LEFT);
	}

	/**
	 * Adds a cell of the text in the font to a table, over colspan columns, aligned as given (an
	 * Element.ALIGN_ value).
	 */
	protected void addTableValue(PdfPTable table, String text, Font font, int colspan, int alignment) {
		PdfPCell cell = new PdfPCell(getPhraseFromText(text, font));
		// A colspan below 1 is raised to 1.
		cell.setColspan(Math.max(1, colspan));
		cell.setHorizontalAlignment(alignment);
		cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
		cell.setPadding(3f);
		table.addCell(cell);
	}

	/**
	 * Adds a cell for each text, in the font, aligned as given (an Element.ALIGN_ value).
	 */
	protected void addParagraphCell(PdfPTable table, String[] texts, Font font, int alignment) {
		if (texts == null) {
			return;
		}
		for (String text : texts) {
			PdfPCell cell = new PdfPCell(getPhraseFromText(text, font));
			cell.setHorizontalAlignment(alignment);
			cell.setVerticalAlignment(Element.ALIGN_MIDDLE);
			cell.setPadding(3f);
			table.addCell(cell);
		}
	}

	/**
	 * Completes the last row of a table with empty cells.
	 */
	private static void fillRow(PdfPTable table, int cells, int columns) {
		// Adds borderless cells until the count is a multiple of columns, because PdfPTable leaves
		// out an incomplete last row.
		while (cells % columns != 0) {
			PdfPCell cell = new PdfPCell(new Phrase(""));
			cell.setBorderWidth(0f);
			table.addCell(cell);
			cells++;
		}
	}

	/**
	 * The label in the column font, then the text in the value font.
	 */
	protected Phrase getLabelAndText(String label, String text) {
		// A null label gives no label; otherwise a space separates the label from the text.
		Phrase phrase = getPhraseFromText(label == null ? "" : label + " ", PrintConstant.COLUMN_FONT);
		phrase.add(getPhraseFromText(text, PrintConstant.VALUE_FONT));
		return phrase;
	}

	/**
	 * The label in the first font, then the text in the second.
	 */
	protected Phrase getLabelAndText(String label, String text, Font labelFont, Font textFont) {
		Phrase phrase = getPhraseFromText(label == null ? "" : label + " ", labelFont);
		phrase.add(getPhraseFromText(text, textFont));
		return phrase;
	}

	/**
	 * The label in the column font, then the text underlined.
	 */
	protected Phrase getLabelAndTextUnderline(String label, String text) {
		Phrase phrase = getPhraseFromText(label == null ? "" : label + " ", PrintConstant.COLUMN_FONT);
		Font underline = new Font(PrintConstant.VALUE_FONT);
		// The style is set to underline alone, replacing any style of the value font.
		underline.setStyle(Font.UNDERLINE);
		phrase.add(getPhraseFromText(text, underline));
		// Two spaces after the value keep it apart from whatever follows on the line.
		phrase.add(new Chunk("  ", PrintConstant.VALUE_FONT));
		return phrase;
	}

	/**
	 * The boilerplate texts of the document, when they are to be printed.
	 */
	protected void addBp(Document document, boolean print, Set boilerplates) throws Exception {
		// Nothing is printed, not even the heading, when printing is off or there are no
		// boilerplates.
		if (!print || boilerplates == null || boilerplates.isEmpty()) {
			return;
		}
		Paragraph p = new Paragraph();
		p.add(getPhraseFromText(BB2Translator.getString("TemplateGenerator.Boilerplate"), PrintConstant.COLUMN_FONT));
		for (Iterator it = boilerplates.iterator(); it.hasNext();) {
			Object bp = it.next();
			// The order follows the set's iterator; objects that are not boilerplates print their
			// string form.
			String text = bp instanceof OrderBoilerplateVO ? ((OrderBoilerplateVO) bp).getBplate() : ClientUtil
					.getStringFromObject(bp);
			// Blank texts are skipped, so no empty lines appear.
			if (!ClientUtil.isNullObject(text)) {
				p.add("\n");
				p.add(getPhraseFromText(text, PrintConstant.VALUE_FONT));
			}
		}
		p.setSpacingBefore(4f);
		document.add(p);
	}

	/**
	 * A code 128 bar code of the text, with the text under it.
	 */
	protected Image getBarcodeImage(String code) throws Exception {
		Barcode128 barcode = new Barcode128();
		barcode.setCode(code == null ? "" : code);
		// Inside a PDF build the bar code is a vector image in that writer's content; otherwise it
		// is a black-on-white raster image.
		if (writer != null) {
			return barcode.createImageWithBarcode(writer.getDirectContent(), null, null);
		}
		return Image.getInstance(barcode.createAwtImage(Color.black, Color.white), null);
	}

	// ------------------------------------------------------------------ parts of the workbook

	/**
	 * The top of a sheet: the title, the print date, the head table and the addresses, across the
	 * columns up to maxColumn.
	 * 
	 * @return the first free row below
	 */
	protected int printBasicXlsData(WritableSheet sheet, int maxColumn) throws Exception {
		// Raised to at least 1, so merged rows always span two columns or more.
		maxColumn = Math.max(maxColumn, 1);
		int row = 0;
		Label title = new Label(0, row, getHeadTableTitle(), getFontBoldCenter14());
		sheet.addCell(title);
		sheet.mergeCells(0, row, maxColumn, row);
		row++;
		sheet.addCell(new Label(0, row, BB2Translator.getString("PrintPageEvents.PrintDate") + " "
				+ ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()), getFont8()));
		sheet.mergeCells(0, row, maxColumn, row);
		row++;
		if (isCompanyUseOnly()) {
			sheet.addCell(new Label(0, row, BB2Translator.getString("TemplateGenerator.ForCompanyUseOnly"),
					getFontBoldCenter10()));
			sheet.mergeCells(0, row, maxColumn, row);
			row++;
		}
		// Leaves one blank row under the heading rows.
		row++;

		ArrayList<String> head = getHeardTableData();
		if (head != null && !head.isEmpty()) {
			// Each pair takes two columns, with at most four pairs per row: maxColumn 7 gives 4
			// pairs per row and maxColumn 2 gives 1.
			int pairsPerRow = Math.max(1, Math.min(4, (maxColumn + 1) / 2));
			int column = 0;
			for (int i = 0; i < head.size(); i += 2) {
				// When a row is full, writing wraps to column 0 of the next row.
				if (column >= pairsPerRow * 2) {
					column = 0;
					row++;
				}
				addXLSCell(sheet, column, row, head.get(i), getFontBoldBorder8());
				addXLSCell(sheet, column + 1, row, i + 1 < head.size() ? head.get(i + 1) : "", getFontBorder8());
				column += 2;
			}
			// Moves past the last head row and leaves one blank row.
			row += 2;
		}

		ArrayList<Object> addresses = getAddressTableData();
		if (addresses != null && addresses.size() >= 4) {
			List<Object[]> groups = new ArrayList<Object[]>();
			addAddressGroup(groups, addresses, 0, 1, 4);
			addAddressGroup(groups, addresses, 2, 3, 5);
			addAddressGroup(groups, addresses, 6, 7, 8);
			if (!groups.isEmpty()) {
				// Columns are shared evenly: maxColumn 7 with 3 groups gives 2 columns each,
				// starting at columns 0, 2 and 4.
				int span = Math.max(1, (maxColumn + 1) / groups.size());
				// Keeps at least one row under the titles, even when there are no address lines.
				int next = row + 1;
				for (int i = 0; i < groups.size(); i++) {
					Object[] group = groups.get(i);
					int column = i * span;
					addXLSCell(sheet, column, row, group[0] + " " + group[1], getFontBold8());
					if (group[2] != null) {
						// The tallest address decides where the next part starts.
						next = Math.max(next, printAddressInfo(sheet, column, row + 1,
								(CustomerVendorAddressInfoVO) group[2]));
					}
				}
				// Leaves a blank row under the addresses.
				row = next + 1;
			}
		}
		return row;
	}

	/**
	 * A title across the columns up to maxColumn.
	 * 
	 * @return the row below
	 */
	protected int printTitle(WritableSheet sheet, String title, int row, int maxColumn) throws Exception {
		sheet.addCell(new Label(0, row, title == null ? "" : title, getFontBoldCenter10()));
		// Merged only when the title covers more than one column.
		if (maxColumn > 0) {
			sheet.mergeCells(0, row, maxColumn, row);
		}
		return row + 1;
	}

	/**
	 * The incoterm, its place or port, the carrier and the ship via in one row across the columns
	 * up to maxColumn.
	 * 
	 * @return the row below
	 */
	protected int printIncoterm(WritableSheet sheet, int row, int maxColumn, String incoterm, String placePort,
			String carrier, String shipVia) throws Exception {
		String[] texts = {
				BB2Translator.getString("TemplateGenerator.Incoterm") + " " + ClientUtil.getStringFromObject(incoterm),
				BB2Translator.getString("TemplateGenerator.IncotermPlacePort") + " "
						+ ClientUtil.getStringFromObject(placePort),
				BB2Translator.getString("TemplateGenerator.Carrier") + " " + ClientUtil.getStringFromObject(carrier),
				BB2Translator.getString("TemplateGenerator.ShipVia") + " " + ClientUtil.getStringFromObject(shipVia) };
		// Keeps at least one column per text.
		int columns = Math.max(maxColumn + 1, texts.length);
		for (int i = 0; i < texts.length; i++) {
			// Splits the columns as evenly as integer division allows: 10 columns give 0-1, 2-4,
			// 5-6 and 7-9; with 4 columns each text gets one.
			int from = i * columns / texts.length;
			int to = (i + 1) * columns / texts.length - 1;
			addXLSCell(sheet, from, row, texts[i], getFontCourierBorder10());
			// Single-column ranges are not merged.
			if (to > from) {
				sheet.mergeCells(from, row, to, row);
			}
		}
		return row + 1;
	}

	/**
	 * The sub total, tax, freight and total, labels in the column before maxColumn and amounts in
	 * maxColumn.
	 * 
	 * @return the row below
	 */
	protected int printTotal(WritableSheet sheet, int row, int maxColumn, BigDecimal subTotal, BigDecimal tax,
			BigDecimal freight, BigDecimal total, String currency) throws Exception {
		// Amounts go in maxColumn and labels just to their left; with maxColumn 0, labels go in
		// column 0 and amounts in column 1.
		int labelColumn = Math.max(0, maxColumn - 1);
		String[] labels = { "TemplateGenerator.SubTotal", "TemplateGenerator.Tax", "TemplateGenerator.Freight",
				"TemplateGenerator.Total" };
		BigDecimal[] amounts = { subTotal, tax, freight, total };
		for (int i = 0; i < labels.length; i++) {
			String label = BB2Translator.getString(labels[i]);
			// Only the total's label names the currency.
			if (i == labels.length - 1 && !ClientUtil.isNullObject(currency)) {
				label += " (" + currency + ")";
			}
			addXLSCell(sheet, labelColumn, row, label, getFontBoldRight10());
			// A null amount gives an empty bordered cell; the format is cached separately for each
			// currency.
			addXLSCell(sheet, labelColumn + 1, row, amounts[i], getFontCurrencyBoldBorder10(currency));
			row++;
		}
		return row;
	}

	/**
	 * The address, a line to a row, from the row and column given.
	 * 
	 * @return the row below
	 */
	protected int printAddressInfo(WritableSheet sheet, int column, int row, CustomerVendorAddressInfoVO vo)
			throws Exception {
		if (vo == null) {
			return row;
		}
		// Builds the same lines as the PDF address, always including phone and fax.
		StringBuilder text = new StringBuilder();
		appendLine(text, vo.getName());
		appendLine(text, vo.getAddress());
		appendLine(text, vo.getAddress2());
		appendLine(text, join(join(vo.getCity(), vo.getState()), vo.getZip()));
		appendLine(text, vo.getCountry());
		String phoneFax = "";
		if (!ClientUtil.isNullObject(vo.getPhone())) {
			phoneFax = BB2Translator.getString("PrintPageEvents.Phone") + vo.getPhone();
		}
		if (!ClientUtil.isNullObject(vo.getFax())) {
			phoneFax = join(phoneFax, BB2Translator.getString("PrintPageEvents.Fax") + vo.getFax());
		}
		appendLine(text, phoneFax);
		// An address with no text takes no rows.
		if (text.length() == 0) {
			return row;
		}
		// One row per line: 5 lines starting at row 10 fill rows 10 to 14 and return 15.
		for (String line : text.toString().split("\n")) {
			addXLSCell(sheet, column, row, line, getFont8());
			row++;
		}
		return row;
	}

	protected void addXLSCell(WritableSheet sheet, int column, int row, String text, WritableCellFormat format)
			throws Exception {
		sheet.addCell(new Label(column, row, text == null ? "" : text, format));
	}

	/**
	 * The amount as a number; an empty cell in the format when it is null.
	 */
	protected void addXLSCell(WritableSheet sheet, int column, int row, BigDecimal value, WritableCellFormat format)
			throws Exception {
		if (value == null) {
			sheet.addCell(new Label(column, row, "", format));
		} else {
			sheet.addCell(new jxl.write.Number(column, row, value.doubleValue(), format));
		}
	}

	/**
	 * The date as a date; an empty cell in the format when it is null.
	 */
	protected void addXLSCell(WritableSheet sheet, int column, int row, Date value, WritableCellFormat format)
			throws Exception {
		if (value == null) {
			sheet.addCell(new Label(column, row, "", format));
		} else {
			sheet.addCell(new DateTime(column, row, value, format));
		}
	}

	protected void addXLSCell(WritableSheet sheet, int column, int row, double value, WritableCellFormat format)
			throws Exception {
		sheet.addCell(new jxl.write.Number(column, row, value, format));
	}

	/**
	 * The company's logo over the cells from (column, row) to (toColumn, toRow); nothing when the
	 * company has no picture logo.
	 */
	protected void addXLSLogo(WritableSheet sheet, int column, int row, int toColumn, int toRow) {
		try {
			// Uses the logo stored under the name Detail; a missing logo, or one kept as PDF, is
			// not drawn.
			PrintLogoVO vo = PrintLogoActionManager.getPrintLogoVOfromName("Detail");
			if (vo == null || vo.getLogo() == null || "pdf".equalsIgnoreCase(vo.getExtension())) {
				return;
			}
			// ImageIO returns null for formats it cannot read, which also leaves the logo out.
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(vo.getLogo()));
			if (image == null) {
				return;
			}
			// Re-encoded as PNG and stretched over the cell range, at least one cell each way:
			// from (0,0) to (3,4) it covers 3 columns and 4 rows.
			sheet.addImage(new WritableImage(column, row, Math.max(1, toColumn - column), Math.max(1, toRow - row),
					TWaverUtil.getByteArrayFromImage(image, "png")));
		} catch (Exception e) {
			// a logo that cannot be read is left out
		}
	}

	/**
	 * A code 128 bar code of the text over three columns and two rows from (column, row).
	 */
	protected void addBarcodeExcelImage(WritableSheet sheet, String code, int column, int row) throws Exception {
		Barcode128 barcode = new Barcode128();
		barcode.setCode(code == null ? "" : code);
		java.awt.Image awtImage = barcode.createAwtImage(Color.black, Color.white);
		int width = Math.max(1, awtImage.getWidth(null));
		int height = Math.max(1, awtImage.getHeight(null));
		// The bar code is drawn at twice its pixel size onto an RGB image, which the sheet then
		// places over three columns and two rows.
		BufferedImage image = new BufferedImage(width * 2, height * 2, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.drawImage(awtImage, 0, 0, width * 2, height * 2, null);
		g.dispose();
		sheet.addImage(new WritableImage(column, row, 3, 2, TWaverUtil.getByteArrayFromImage(image, "png")));
	}

	// ------------------------------------------------------------------ cell formats of the workbook

	private WritableCellFormat getFormat(String name, String fontName, int size, boolean bold, Colour colour,
			Colour background, boolean border, Alignment alignment, boolean wrap, Object display) {
		// A cached format is returned as it is, and the other arguments are ignored.
		WritableCellFormat format = cellFormats.get(name);
		if (format != null) {
			return format;
		}
		// jxl's checked exceptions are wrapped below as IllegalStateException, so the getters
		// declare none.
		try {
			WritableFont font = new WritableFont(WritableFont.createFont(fontName), size, bold ? WritableFont.BOLD
					: WritableFont.NO_BOLD);
			if (colour != null) {
				font.setColour(colour);
			}
			// The display object picks a number or date format; anything else gives a plain text
			// format.
			if (display instanceof NumberFormat) {
				format = new WritableCellFormat(font, (NumberFormat) display);
			} else if (display instanceof DateFormat) {
				format = new WritableCellFormat(font, (DateFormat) display);
			} else {
				format = new WritableCellFormat(font);
			}
			if (background != null) {
				format.setBackground(background);
			}
			if (border) {
				format.setBorder(Border.ALL, BorderLineStyle.THIN);
			}
			if (alignment != null) {
				format.setAlignment(alignment);
			}
			format.setVerticalAlignment(VerticalAlignment.TOP);
			format.setWrap(wrap);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Cached only after it is fully set up.
		cellFormats.put(name, format);
		return format;
	}

	private WritableCellFormat getFormat(String name, int size, boolean bold, boolean border, Alignment alignment,
			boolean wrap) {
		return getFormat(name, "Arial", size, bold, null, null, border, alignment, wrap, null);
	}

	private WritableCellFormat getRedTopFormat(String name, Object display) {
		WritableCellFormat format = cellFormats.get(name);
		// The red top line is added only when the format is first created, and it is set on the
		// same object getFormat has cached.
		if (format == null) {
			format = getFormat(name, "Arial", 8, false, null, null, false, null, false, display);
			try {
				format.setBorder(Border.TOP, BorderLineStyle.THIN, Colour.RED);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		}
		return format;
	}

	public WritableCellFormat getFont8() {
		return getFormat("font8", 8, false, false, null, false);
	}

	public WritableCellFormat getFontBold8() {
		return getFormat("bold8", 8, true, false, null, false);
	}

	public WritableCellFormat getFontBold12() {
		return getFormat("bold12", 12, true, false, null, false);
	}

	/**
	 * Bold white text on black.
	 */
	public WritableCellFormat getFontBoldBlack10() {
		return getFormat("boldBlack10", "Arial", 10, true, Colour.WHITE, Colour.BLACK, false, null, false, null);
	}

	public WritableCellFormat getFontBoldBorder8() {
		return getFormat("boldBorder8", 8, true, true, null, false);
	}

	public WritableCellFormat getFontBoldBorderCenter8() {
		return getFormat("boldBorderCenter8", 8, true, true, Alignment.CENTRE, false);
	}

	public WritableCellFormat getFontBoldBorderCenterWrap10() {
		return getFormat("boldBorderCenterWrap10", 10, true, true, Alignment.CENTRE, true);
	}

	public WritableCellFormat getFontBoldBorderRight8() {
		return getFormat("boldBorderRight8", 8, true, true, Alignment.RIGHT, false);
	}

	public WritableCellFormat getFontBoldBorderWrap8() {
		return getFormat("boldBorderWrap8", 8, true, true, null, true);
	}

	public WritableCellFormat getFontBoldCenter10() {
		return getFormat("boldCenter10", 10, true, false, Alignment.CENTRE, false);
	}

	public WritableCellFormat getFontBoldCenter14() {
		return getFormat("boldCenter14", 14, true, false, Alignment.CENTRE, false);
	}

	public WritableCellFormat getFontBoldRight10() {
		return getFormat("boldRight10", 10, true, false, Alignment.RIGHT, false);
	}

	public WritableCellFormat getFontBorder8() {
		return getFormat("border8", 8, false, true, null, false);
	}

	public WritableCellFormat getFontBorderCenter10() {
		return getFormat("borderCenter10", 10, false, true, Alignment.CENTRE, false);
	}

	public WritableCellFormat getFontCourierBorder10() {
		return getFormat("courierBorder10", "Courier New", 10, false, null, null, true, null, false, null);
	}

	public WritableCellFormat getFontCourierBorderWrap8() {
		return getFormat("courierBorderWrap8", "Courier New", 8, false, null, null, true, null, true, null);
	}

	/**
	 * Bold amounts with the currency's symbol, bordered.
	 */
	public WritableCellFormat getFontCurrencyBoldBorder10(String currency) {
		// The cache key includes the currency, so each currency gets its own symbol; the pattern,
		// with its server lookup, is still built on every call.
		return getFormat("currencyBoldBorder10:" + currency, "Arial", 10, true, null, null, true, Alignment.RIGHT,
				false, new NumberFormat(getCurrencyPattern(currency)));
	}

	public WritableCellFormat getFontCurrencyBoldBorder8(String currency) {
		return getFormat("currencyBoldBorder8:" + currency, "Arial", 8, true, null, null, true, Alignment.RIGHT,
				false, new NumberFormat(getCurrencyPattern(currency)));
	}

	/**
	 * "#,##0.00" after the currency's symbol (quoted), or without one when the currency has none.
	 */
	private static String getCurrencyPattern(String currency) {
		String symbol = "";
		// No currency, a failed lookup or a missing symbol all give the plain pattern.
		if (!ClientUtil.isNullObject(currency)) {
			try {
				CurrencyVO vo = CompanySettingServerActionManager.getInstance().getCurrencyByPk(currency);
				if (vo != null && vo.getSymbol() != null) {
					symbol = vo.getSymbol().trim();
				}
			} catch (Exception e) {
				symbol = "";
			}
		}
		// Quotes are removed from the symbol so it cannot end the quoted text early: the symbol $
		// gives "$"#,##0.00.
		return symbol.length() == 0 ? "#,##0.00" : "\"" + symbol.replace("\"", "") + "\"#,##0.00";
	}

	public WritableCellFormat getFontDateBold8() {
		return getFormat("dateBold8", "Arial", 8, true, null, null, false, Alignment.LEFT, false, new DateFormat(
				"yyyy-MM-dd"));
	}

	public WritableCellFormat getFontDateBoldBorder8() {
		return getFormat("dateBoldBorder8", "Arial", 8, true, null, null, true, Alignment.LEFT, false, new DateFormat(
				"yyyy-MM-dd"));
	}

	public WritableCellFormat getFontIntBold8() {
		return getFormat("intBold8", "Arial", 8, true, null, null, false, Alignment.RIGHT, false, new NumberFormat(
				"#,##0"));
	}

	public WritableCellFormat getFontNumberBoldBorder8() {
		return getFormat("numberBoldBorder8", "Arial", 8, true, null, null, true, Alignment.RIGHT, false,
				new NumberFormat("#,##0.0000"));
	}

	/**
	 * The headings of a table: bold, bordered, centred, on grey.
	 */
	public WritableCellFormat getTableHeaderFormat() {
		return getFormat("tableHeader", "Arial", 8, true, null, Colour.GRAY_25, true, Alignment.CENTRE, true, null);
	}

	public WritableCellFormat getMoneyCellFormat() {
		return getFormat("money", "Arial", 8, false, null, null, false, null, false, new NumberFormat("#,##0.00"));
	}

	public WritableCellFormat getNumberCellFormat() {
		return getFormat("number", "Arial", 8, false, null, null, false, null, false, new NumberFormat("#,##0.0000"));
	}

	public WritableCellFormat getIntCellFormat() {
		return getFormat("int", "Arial", 8, false, null, null, false, null, false, new NumberFormat("#,##0"));
	}

	public WritableCellFormat getDateCellFormat() {
		return getFormat("date", "Arial", 8, false, null, null, false, null, false, new DateFormat("yyyy-MM-dd"));
	}

	/**
	 * Text under a red line, starting a group of rows.
	 */
	public WritableCellFormat getFontRedTop8() {
		return getRedTopFormat("redTop8", null);
	}

	public WritableCellFormat getDateRedTopCellFormat() {
		return getRedTopFormat("dateRedTop", new DateFormat("yyyy-MM-dd"));
	}

	public WritableCellFormat getNumberRedTopCellFormat() {
		return getRedTopFormat("numberRedTop", new NumberFormat("#,##0.0000"));
	}

	public WritableCellFormat getIntRedTopCellFormat() {
		return getRedTopFormat("intRedTop", new NumberFormat("#,##0"));
	}
}
