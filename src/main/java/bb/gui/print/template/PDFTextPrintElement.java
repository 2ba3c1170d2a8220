/*
 * Draws one text string at a template position. The XML constructor resolves the key against the
 * bean map once. For the page-counter key, print resolves the key again on each page. print draws
 * the text through a PdfTemplate placed at x, y below the top margin, shifted left by its own
 * width for right alignment. An onPage of LAST limits it to the final page.
 */
package bb.gui.print.template;

import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.util.Map;

import org.w3c.dom.Element;

/**
 * 文本打印
 * 
 * 
 */
public class PDFTextPrintElement extends PDFPrintElement {

	static float scale = 28.353f;

	private float x = 0, y = 0;

	private String text = "";

	private int fontSize = 7;

	private String align = "left";

	private int decimalPlaces = 0;

	private boolean updateOnPage = false;

	private Map javaBeans = null;

	private String key = "";

	private String onPage = PDFPrintConstant.PDFPrintOnPageType.EVERY;

	public PDFTextPrintElement(Object javaBeans, Element element) {

		this.key = element.getAttribute("key");
		this.x = Float.valueOf(element.getAttribute("x"));
		this.y = Float.valueOf(element.getAttribute("y"));
		// DOM returns "" for a missing attribute, so fall back to "fontSize" when "FontSize" is empty
		this.fontSize = Integer.valueOf(element.getAttribute("FontSize") == null || "".equals(element.getAttribute("FontSize")) ? element.getAttribute("fontSize") : element.getAttribute("FontSize"));
		this.align = element.getAttribute("align");

		// Left at 0 when absent; a negative value is raised to 0.
		if (element.getAttribute("decimalPlaces") != null && !"".equals(element.getAttribute("decimalPlaces"))) {

			this.decimalPlaces = Integer.valueOf(element.getAttribute("decimalPlaces"));
			if (decimalPlaces < 0) {
				decimalPlaces = 0;
			}

		}

		this.updateOnPage = Boolean.valueOf(element.getAttribute("updateOnPage") == null ? "false" : element.getAttribute("updateOnPage"));

		// This replaces the attribute value just read: updateOnPage is true only when the trimmed
		// key equals this page-counter pattern, ignoring case, so its text is resolved again on
		// every page.
		this.updateOnPage = "{#PDF.currentPageNumber}/{#PageConfig.totalPageNumber}".equalsIgnoreCase(key.trim());
		this.onPage = element.getAttribute("onPage") == null ? onPage : element.getAttribute("onPage");

		this.javaBeans = (Map) javaBeans;

		Object o = TemplatePrintUtils.parseText(key, null, (Map) javaBeans, decimalPlaces);

		this.text = TemplatePrintUtils.getObjectString(o, decimalPlaces);

	}

	/**
	 * Fixed text with onPage left at EVERY and updateOnPage false, so the same string prints on
	 * every page.
	 */
	public PDFTextPrintElement(String text, float x, float y, int fontSize, String align) {
		this.text = text;
		this.x = x;
		this.y = y;
		this.fontSize = fontSize;
		this.align = align;
	}

	@Override
	public void print(PdfWriter writer, Document document) {
		if (onPage.equalsIgnoreCase(PDFPrintConstant.PDFPrintOnPageType.LAST)) {
			if (!isLastPage())
				return;
		}

		if (this.updateOnPage) {
			Object o = TemplatePrintUtils.parseText(key, null, this.javaBeans, decimalPlaces);

			this.text = TemplatePrintUtils.getObjectString(o, decimalPlaces);
		}

		PdfContentByte cb = writer.getDirectContent();

		float dateLen = TemplateGenerator.getWidthPoint(this.text, fontSize);

		// Room for twice the measured width; the height is at least 16, so size 7 gives 16 and
		// size 20 gives 20.
		PdfTemplate header = cb.createTemplate(dateLen * 2, fontSize > 16 ? fontSize : 16);

		// For "right", x marks where the text ends, so the start moves left by the text width; any
		// other align starts at x.
		if (this.align.equals("right")) {

			cb.addTemplate(header, x * scale - dateLen, document.top() - y * scale);

		} else {
			cb.addTemplate(header, x * scale, document.top() - y * scale);

		}

		header.beginText();
		// Raises the baseline 4 units inside the template so descenders stay within its box.
		header.setTextMatrix(0, 4);
		TemplateGenerator.showText(header, this.text, false, fontSize, PrintConstant.BASE_FONT);
		header.endText();

	}

}
