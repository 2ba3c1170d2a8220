/*
 * Draws the header and footer on every page of a PDF as an iText page-event handler. It adds the
 * print date and page number, an optional print time, a right-side title, a company logo, a
 * company or remit address block, page and head titles with an optional underline and barcode, a
 * terms box, and a linked footer mark. The page total uses a three-step handshake: onOpenDocument
 * creates tpl, onEndPage places tpl on every page, and onCloseDocument writes " of N" into it once
 * the page count is known. Address lookups go through static per-language caches shared by every
 * instance, and the class registers clearCache with CacheManager by name. Subclasses can hook in
 * through showRightSideTitle and addOption.
 */
package bb.gui.print;

import bb.common.BB2TimeFactory;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.PrintLogoVO;
import bb.gui.CacheManager;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.company.printlogo.PrintLogoActionManager;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.PdfAction;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import twaver.TWaverUtil;

public class PrintPageEvents extends PdfPageEventHelper {

	/**
	 * Drawn near the top right by onEndPage; every constructor except (String, boolean) sets it.
	 */
	private String headTitle = "";

	/**
	 * Centered bold title. Only the (String, boolean) constructor sets it.
	 */
	private String pageTitle = "";

	/**
	 * Reset to 0 at the start of each onEndPage and set to the logo height plus a vertical shift
	 * once a logo is drawn. It is passed to addOption and returned by getHeaderHigh.
	 */
	private float headerHight = 0.0f;

	/**
	 * Keyed by ClientContext language code, so each language gets its own return-address lookup.
	 */
	private static Map<String, CustomerVendorAddressInfoVO> addressCache = new HashMap<String, CustomerVendorAddressInfoVO>();

	private static Map<String, CustomerVendorAddressInfoVO> remitAddressCache = new HashMap<String, CustomerVendorAddressInfoVO>();

	static {
		// Registers clearCache by method name, so CacheManager can empty both address caches
		// without a direct reference.
		CacheManager.registerCache(PrintPageEvents.class, "clearCache");
	}

	private boolean rotate = false;
	private boolean needAddress = false;
	private boolean isPrintTime = false;
	/**
	 * Date and page number default to on; only the eight-flag constructor can turn them off.
	 */
	private boolean isPrintDate = true;
	private boolean isPrintPageSize = true;
	private boolean isPrintCO = false;

	private boolean isPrintLogo = true;

	/**
	 * When set, it is drawn as a fixed-height box just above the bottom margin of every page.
	 */
	private String termSummery = null;

	private PrintBarCodeOption printBarCodeOption = null;

	private Document document;

	/**
	 * Shared page-total placeholder. onOpenDocument must run before onEndPage, because onEndPage
	 * places this template.
	 */
	public PdfTemplate tpl;

	/**
	 * When true, the address block prefers the remit address and falls back to the return address.
	 */
	private boolean printRemitId = false;

	/**
	 * Holds a Boolean read from the client map, or null when none was given. When it is present
	 * and false, the logo named "Label" is used and the horizontal shift becomes -40.
	 */
	private Object isReset = null;

	public static final String ISRESET = "isReset";

	/**
	 * Constructor
	 * 
	 * @param rotate
	 * @param needAddress
	 */
	public PrintPageEvents(boolean rotate, boolean needAddress) {
		// Delegates with no head title, no underline, and the logo on.
		this(null, false, rotate, needAddress, true, false);
	}

	public PrintPageEvents(boolean rotate, boolean needAddress, boolean isPrintTime) {
		this(null, false, rotate, needAddress, true, isPrintTime);
	}

	public PrintPageEvents(String title, boolean isPrintCO, boolean rotate, boolean needAddress, boolean isPrintLogo) {
		this(title, isPrintCO, rotate, needAddress, isPrintLogo, false);
	}

	public PrintPageEvents(String title, boolean isPrintCO, boolean rotate, boolean needAddress, boolean isPrintLogo,
			PrintBarCodeOption printBarCodeOption, HashMap clientMap) {
		// Chains first so the base flags are set before the barcode option and client map are
		// applied.
		this(title, isPrintCO, rotate, needAddress, isPrintLogo, false);

		this.printBarCodeOption = printBarCodeOption;
		if (clientMap != null && clientMap.size() > 0) {
			Object obj = clientMap.get(ISRESET);
			// Only a Boolean stored under ISRESET is kept; any other value leaves isReset null.
			if (obj != null && obj instanceof Boolean) {
				isReset = (Boolean) obj;
			}
		}
	}

	public PrintPageEvents(String title, boolean isPrintCO, boolean rotate, boolean needAddress, boolean isPrintLogo,
			PrintBarCodeOption printBarCodeOption) {
		this(title, isPrintCO, rotate, needAddress, isPrintLogo, false);

		this.printBarCodeOption = printBarCodeOption;
	}

	public PrintPageEvents(String title, boolean isPrintCO, boolean rotate, boolean needAddress, boolean isPrintLogo,
			PrintBarCodeOption printBarCodeOption, boolean printRemitId) {
		this(title, isPrintCO, rotate, needAddress, isPrintLogo, false);

		this.printBarCodeOption = printBarCodeOption;
		this.printRemitId = printRemitId;
	}

	public PrintPageEvents(String title, boolean isPrintCO, boolean rotate, boolean needAddress, boolean isPrintLogo,
			PrintBarCodeOption printBarCodeOption, boolean printRemitId, HashMap clientMap) {
		// Goes through the client-map constructor so that isReset is also read.
		this(title, isPrintCO, rotate, needAddress, isPrintLogo, printBarCodeOption, clientMap);
		this.printRemitId = printRemitId;
	}

	public PrintPageEvents(String title, boolean isPrintCO, boolean rotate, boolean needAddress, boolean isPrintLogo,
			String termSummery) {
		this(title, isPrintCO, rotate, needAddress, isPrintLogo, false);
		this.termSummery = termSummery;
	}

	public PrintPageEvents(String title, boolean isPrintCO, boolean rotate, boolean needAddress, boolean isPrintLogo,
			String termSummery, PrintBarCodeOption printBarCodeOption) {
		this(title, isPrintCO, rotate, needAddress, isPrintLogo, false);
		this.termSummery = termSummery;

		this.printBarCodeOption = printBarCodeOption;
	}

	public PrintPageEvents(String title, boolean isPrintCO, boolean rotate, boolean needAddress, boolean isPrintLogo,
			String termSummery, PrintBarCodeOption printBarCodeOption, boolean printRemitId) {
		this(title, isPrintCO, rotate, needAddress, isPrintLogo, false);

		this.termSummery = termSummery;

		this.printBarCodeOption = printBarCodeOption;
		this.printRemitId = printRemitId;
	}

	/**
	 * Constructor
	 * 
	 * @param title
	 * @param isPrintCO
	 * @param rotate
	 * @param needAddress
	 * @param isPrintLogo
	 * @param isPrintTime
	 */
	public PrintPageEvents(String title, boolean isPrintCO, boolean rotate, boolean needAddress, boolean isPrintLogo,
			boolean isPrintTime) {
		// Base constructor; isPrintDate and isPrintPageSize keep their true defaults.
		headTitle = title;
		this.rotate = rotate;
		this.needAddress = needAddress;
		this.isPrintCO = isPrintCO;
		this.isPrintLogo = isPrintLogo;
		this.isPrintTime = isPrintTime;
	}

	/**
	 * Constructor
	 * 
	 * @param title
	 * @param isPrintCO
	 * @param rotate
	 * @param needAddress
	 * @param isPrintLogo
	 * @param isPrintTime
	 * @param isPrintDate
	 * @param isPrintPageSize
	 */
	public PrintPageEvents(String title, boolean isPrintCO, boolean rotate, boolean needAddress, boolean isPrintLogo,
			boolean isPrintTime, boolean isPrintDate, boolean isPrintPageSize) {
		headTitle = title;
		this.rotate = rotate;
		this.needAddress = needAddress;
		this.isPrintCO = isPrintCO;
		this.isPrintLogo = isPrintLogo;
		this.isPrintTime = isPrintTime;
		this.isPrintDate = isPrintDate;
		this.isPrintPageSize = isPrintPageSize;
	}

	/**
	 * Leaves headTitle empty, so the head-title, underline and barcode block is skipped; the logo
	 * stays on and needAddress stays false.
	 */
	public PrintPageEvents(String title, boolean rotate) {
		this.pageTitle = title;
		this.rotate = rotate;
	}

	/**
	 * @see com.lowagie.text.pdf.PdfPageEventHelper#onOpenDocument(PdfWriter,
	 *      Document)
	 * @param writer
	 * @param document
	 */
	public void onOpenDocument(PdfWriter writer, Document document) {
		// Reserves a 50 by 14 area whose content is unknown until the document closes.
		tpl = writer.getDirectContent().createTemplate(50, 14);
	}

	/**
	 * @see com.lowagie.text.pdf.PdfPageEventHelper#onCloseDocument(PdfWriter,
	 *      Document)
	 * @param writer
	 * @param document
	 */
	public void onCloseDocument(PdfWriter writer, Document document) {
		tpl.beginText();
		tpl.setTextMatrix(0, 4);
		// At close the writer's page number is already one past the last page, so after 3 pages it
		// reports 4 and the text becomes " of 3".
		TemplateGenerator.showText(tpl, " of " + (writer.getPageNumber() - 1), 8 + PrintConstant
				.getPrintSizeDiff());
		tpl.endText();
	}

	/**
	 * @see com.lowagie.text.pdf.PdfPageEventHelper#onEndPage(PdfWriter,
	 *      Document)
	 * @param writer
	 * @param document
	 */
	public void onEndPage(PdfWriter writer, Document document) {
		// Kept so getDocument can return the document being laid out.
		this.document = document;
		// Cleared per page so a page without a logo does not report the previous page's height.
		headerHight = 0.0f;
		PdfContentByte cb = writer.getDirectContent();
		// With both flags on, the text is the date label and date, five spaces, then the page
		// label and number.
		String headerStr = "";
		if (isPrintDate) {
			headerStr += BB2Translator.getString("PrintPageEvents.PrintDate") + " "
					+ ClientUtil.getDateLocalSystemString(BB2TimeFactory.getBB2Time());
		}
		if (isPrintPageSize) {
			headerStr += "     " + BB2Translator.getString("PrintPageEvents.Page") + " " + writer.getPageNumber();
		}
		// The width is measured at size 10. It is also reused below as an offset for the time, the
		// right-side title, the logo shift test and the footer, even when the text is empty.
		float dateLen = TemplateGenerator.getWidthPoint(headerStr, 10);
		PdfTemplate header = cb.createTemplate(dateLen, 12 + PrintConstant.getPrintSizeDiff());
		// The header ends 50 points left of the right edge, which leaves room for the 50-wide tpl.
		cb.addTemplate(header, document.right() - dateLen - 50, document.getPageSize().height() - 31);
		if (isPrintDate || isPrintPageSize) {
			header.beginText();
			header.setTextMatrix(0, 4);
			TemplateGenerator.showText(header, headerStr, PrintConstant.getValueSize());
			header.endText();
		}
		if (isPrintPageSize) {
			// Placed directly after the page number at the same height, so the line reads like
			// "Page 3 of 5".
			cb.addTemplate(tpl, document.right() - 50, document.getPageSize().height() - 31);
		}
		if (isPrintTime) {
			String printTime = "Print Time: " + StringUtil.getTimeStringNow();
			float timeLen = TemplateGenerator.getWidthPoint(printTime, PrintConstant.getValueSize());
			header = cb.createTemplate(timeLen, 12);
			// One line below the date header, 12 points lower, and aligned to the same left edge.
			cb.addTemplate(header, document.right() - dateLen - 50, document.getPageSize().height() - 43);
			header.beginText();
			header.setTextMatrix(0, 4);
			TemplateGenerator.showText(header, printTime, PrintConstant.getValueSize());
			header.endText();
		}

		String rightSideTitle = showRightSideTitle();

		// "".endsWith(rightSideTitle) is true only for an empty string, so any non-empty title is
		// drawn.
		if (rightSideTitle != null && !"".endsWith(rightSideTitle)) {
			float timeLen = TemplateGenerator.getWidthPoint(rightSideTitle, 15);
			header = cb.createTemplate(timeLen, 15);
			cb.addTemplate(header, document.right() - dateLen - 10, document.getPageSize().height() - 70);
			header.beginText();
			header.setTextMatrix(0, 4);
			TemplateGenerator.showText(header, rightSideTitle, 15);
			header.endText();
		}

		// The later assignments override the earlier ones. Rotated without an address gives -70.
		// Otherwise a false reset flag gives -40. Otherwise rotated gives -50, and unrotated with
		// an address gives 50. For example, rotated with an address and the reset flag false ends
		// at -40.
		int imageHeightShift = 0;
		int imageWidthShift = 0;
		if (rotate) {
			imageWidthShift = -50;
		}
		if (!rotate && needAddress) {
			imageWidthShift = 50;
		}
		if (isReset != null && !isReset()) {
			imageWidthShift = -40;
		}
		if (rotate && !needAddress) {
			imageWidthShift = -70;
		}
		PrintLogoVO vo;
		// A rotated page without an address uses the "Report" logo and a 15-point vertical gap.
		// Every other case uses a 30-point gap and the "Label" or "Detail" logo, chosen by the
		// reset flag.
		if (!needAddress && rotate) {
			imageHeightShift = 15;
			vo = PrintLogoActionManager.getPrintLogoVOfromName("Report");
		} else {
			imageHeightShift = 30;
			if (isReset != null && !isReset()) {
				vo = PrintLogoActionManager.getPrintLogoVOfromName("Label");
			} else {
				vo = PrintLogoActionManager.getPrintLogoVOfromName("Detail");
			}
		}
		if ((vo != null) && isPrintLogo) {
			try {
				// A PDF logo has its first page imported and drawn at natural size, centered
				// horizontally.
				if (vo.getExtension().equalsIgnoreCase("pdf")) {
					PdfReader reader = new PdfReader(new ByteArrayInputStream(vo.getLogo()));
					PdfImportedPage page = writer.getImportedPage(reader, 1);
					headerHight = page.getHeight() + imageHeightShift;
					float width = (document.getPageSize().width() - page.getWidth()) / 2;
					// The shift applies only when half the logo is wider than the gap from page
					// center to right() - dateLen - 150. For example, with page width 612, right
					// 576 and dateLen 150 that gap is -30, so any logo is shifted.
					if (page.getWidth() / 2 > document.right() - dateLen - 150 - document.getPageSize().width() / 2) {
						width = width + imageWidthShift;
					}
					cb.addTemplate(page, 1, 0, 0, 1, width, document.getPageSize().height() - headerHight);
				} else {
					Image image = null;
					// A raster logo is decoded with ImageIO and re-encoded as PNG before iText
					// wraps it.
					image = Image.getInstance(TWaverUtil.getByteArrayFromImage(ImageIO
							.read(new ByteArrayInputStream(vo.getLogo())), "png"));
					if (image != null) {
						PdfTemplate template = cb.createTemplate(document.getPageSize().width(), image
								.scaledHeight());
						image.setAlignment(Image.MIDDLE);
						image.setAbsolutePosition((template.getWidth() - image.scaledWidth()) / 2,
								(template.getHeight() - image.scaledHeight()) / 2);
						template.addImage(image);

						headerHight = template.getHeight() + imageHeightShift;
						// The template is as wide as the page, so the start is 0 and only the
						// shift moves it.
						float width = (document.getPageSize().width() - template.getWidth()) / 2;
						if (image.scaledWidth() / 2 > document.right() - dateLen - 150 - document.getPageSize().width()
								/ 2) {
							width = width + imageWidthShift;
						}
						cb.addTemplate(template, width, document.getPageSize().height() - headerHight);
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (needAddress) {
			CustomerVendorAddressInfoVO vo1 = null;
			if (printRemitId) {
				vo1 = getRemitCustomerVendorAddressInfoVO();
			}
			// Also covers the case where printRemitId is set but no remit address is found.
			if (vo1 == null) {
				vo1 = getCustomerVendorAddressInfoVO();
			}

			if (vo1 != null) {
				// Six lines are stepped about 12 points apart, and each grows by one point per
				// size-diff step. The height fits the top line at 64 + 5 × diff.
				PdfTemplate template = cb.createTemplate(document.getPageSize().width(), 76 + PrintConstant
						.getPrintSizeDiff()
						* 5 + 3);
				cb.addTemplate(template, document.left() + 2, document.getPageSize().height() - template.getHeight()
						- 12);
				template.beginText();
				template.setTextMatrix(0, 64 + PrintConstant.getPrintSizeDiff() * 5);
				TemplateGenerator.showText(template, vo1.getName(), PrintConstant.getValueSize());
				template.setTextMatrix(0, 52 + PrintConstant.getPrintSizeDiff() * 4);
				TemplateGenerator.showText(template, vo1.getAddress(), PrintConstant.getValueSize());
				template.setTextMatrix(0, 40 + PrintConstant.getPrintSizeDiff() * 3);
				TemplateGenerator.showText(template, vo1.getAddress2(), PrintConstant.getValueSize());
				template.setTextMatrix(0, 28 + PrintConstant.getPrintSizeDiff() * 2);
				TemplateGenerator.showText(template, vo1.getCity() + " " + vo1.getState() + " " + vo1.getZip(),
						PrintConstant.getValueSize());
				template.setTextMatrix(0, 16 + PrintConstant.getPrintSizeDiff());
				TemplateGenerator.showText(template, vo1.getCountry(), PrintConstant.getValueSize());
				template.setTextMatrix(0, 1);
				TemplateGenerator.showText(template, BB2Translator.getString("PrintPageEvents.Phone") + vo1.getPhone()
						+ "  " + BB2Translator.getString("PrintPageEvents.Fax") + vo1.getFax(), PrintConstant
						.getValueSize());
				template.endText();
			}
		}

		if ((pageTitle != null) && !pageTitle.equals("")) {
			String titleStr = pageTitle;
			// The width is measured in bold 12 plus 10 points of padding. The title is centered
			// and placed 94 points below the top.
			float len = TemplateGenerator.getWidthPoint(titleStr, true, 12, PrintConstant.BLOD_BASE_FONT_EN) + 10;
			PdfTemplate title = cb.createTemplate(len, 15);
			cb.addTemplate(title, (document.getPageSize().width() - title.getWidth()) / 2, document.getPageSize()
					.height()
					- 94);
			title.beginText();
			title.setTextMatrix(0, 3);
			TemplateGenerator.showText(title, titleStr, 12 + PrintConstant.getPrintSizeDiff());
			title.endText();
		}

		if ((headTitle != null) && !"".equals(headTitle)) {
			// The template width is measured at 12 points. In the unrotated case dataLen is
			// measured again at 8 points, but the template keeps the 12-point width.
			float dataLen = TemplateGenerator.getWidthPoint(headTitle, 12);
			PdfTemplate header1 = cb.createTemplate(dataLen, 16);
			// Offset from the right margin where the head title starts: 260 when rotated, 130
			// otherwise.
			float tablewidth = 260f;
			if (!rotate) {
				dataLen = TemplateGenerator.getWidthPoint(headTitle, 8);
				tablewidth = 130;
			}
			cb.addTemplate(header1, document.right() - tablewidth, document.getPageSize().height() - 42
					- PrintConstant.getPrintSizeDiff());
			header1.beginText();
			header1.setTextMatrix(0, 3);
			if (!rotate) {
				TemplateGenerator.showText(header1, headTitle, 8 + PrintConstant.getPrintSizeDiff());
			} else {
				TemplateGenerator.showText(header1, headTitle, 12 + PrintConstant.getPrintSizeDiff());
			}
			header1.endText();
			if (isPrintCO) {
				// An 18-point stroke on the title baseline that starts 15 points before the end of
				// the measured title width.
				float x = document.right() - tablewidth + dataLen - 15;
				float y = document.getPageSize().height() - 42 - PrintConstant.getPrintSizeDiff();
				cb.moveTo(x, y);
				cb.lineTo(x + 18, y);
				cb.stroke();
			}

			// A Code128 barcode with no text line, since the font is null. It is scaled to 110 by
			// 11, or 130 by 13 when rotated, and placed just under the head title at the same x. A
			// failure to add it is ignored.
			if ((printBarCodeOption != null) && printBarCodeOption.isPrintBarCode()) {
				Barcode128 code128 = new Barcode128();
				code128.setCode(printBarCodeOption.getBarCodeValue());
				code128.setFont(null);
				Image image = code128.createImageWithBarcode(cb, null, null);
				if (!rotate) {
					image.scaleAbsoluteHeight(11);
					image.scaleAbsoluteWidth(110);
				} else {
					image.scaleAbsoluteHeight(13);
					image.scaleAbsoluteWidth(130);
				}
				image.setAlignment(Image.MIDDLE);
				image.setAbsolutePosition(document.right() - tablewidth, document.getPageSize().height() - 46 - 9
						- PrintConstant.getPrintSizeDiff());
				try {
					cb.addImage(image);
				} catch (Exception e) {
				}
			}
		}

		if (!ClientUtil.isNullObject(termSummery)) {
			PdfPTable table = new PdfPTable(1);
			table.setTotalWidth(document.right() - document.left());
			// The table spans the text width with a fixed height of 60 and no side borders. Its
			// top edge is written 4 points above the bottom margin line.
			PdfPCell cell = new PdfPCell(TemplateGenerator.getPhraseFromText(termSummery,
					PrintConstant.ITALIC_FONT_6_CN));
			cell.setBorderWidthLeft(0);
			cell.setBorderWidthRight(0);
			cell.setFixedHeight(60);
			table.addCell(cell);
			table.writeSelectedRows(0, -1, document.left(), document.bottom() + 4, writer.getDirectContent());
		}

		try {
			PdfContentByte contentunder = writer.getDirectContentUnder();
			// Footer mark: blue Helvetica text with a link action, a blue underline, and a small ®
			// at size 5. Any error is reported through ClientUtil.showException rather than
			// stopping the page.
			BaseFont bf = BaseFont.createFont(BaseFont.HELVETICA, "", false);

			float dataLen = TemplateGenerator.getWidthPoint("2BizBox ERP", true, 8, bf);
			PdfTemplate powerby = contentunder.createTemplate(dataLen, 9 + PrintConstant.getPrintSizeDiff());
			// The horizontal position subtracts dateLen, so the footer moves with the width of the
			// header text.
			cb.addTemplate(powerby, document.right() + document.rightMargin() - dateLen + 97 + PrintConstant
					.getPrintSizeDiff()
					* 6, document.bottom() - document.bottomMargin() + 5);
			powerby.setAction(new PdfAction("http://" + ClientUtil.get2BizBoxWebsite()), document.right()
					+ document.rightMargin() - dataLen - 10 - 5, document.bottom() - document.bottomMargin() + 20,
					document.right() + document.rightMargin() / 2 + 10, document.bottom() - document.bottomMargin());
			powerby.beginText();
			powerby.setTextMatrix(0, 3);
			powerby.setColorFill(Color.blue);
			TemplateGenerator.showText(powerby, "2BizBox ERP", true, 8 + PrintConstant.getPrintSizeDiff(), bf);
			powerby.endText();

			// The underline runs from just left of the text to the middle of the right margin, 5
			// points above the page's bottom edge.
			float x = document.right() + document.rightMargin() - dataLen - 10;
			float y = document.bottom() - document.bottomMargin() + 5;
			cb.moveTo(x, y);
			x = document.right() + document.rightMargin() / 2;
			cb.setLineWidth(0.8f);
			cb.setColorStroke(Color.blue);
			cb.lineTo(x, y);
			cb.stroke();

			dataLen = TemplateGenerator.getWidthPoint("®", true, 8, bf);
			powerby = contentunder.createTemplate(dataLen, 8);
			cb.addTemplate(powerby, document.right() + document.rightMargin() / 2, document.bottom()
					- document.bottomMargin() + 10);
			powerby.setAction(new PdfAction("http://" + ClientUtil.get2BizBoxWebsite()), document.right()
					+ document.rightMargin() / 2 - dataLen, document.bottom() - document.bottomMargin() + 20,
					document.right() + document.rightMargin() / 2, document.bottom() - document.bottomMargin());
			powerby.beginText();
			powerby.setTextMatrix(0, 3);
			powerby.setColorFill(Color.blue);
			TemplateGenerator.showText(powerby, "®", true, 5, bf);
			powerby.endText();
		} catch (Exception e1) {
			ClientUtil.showException(e1);
		}

		try {
			// Subclass hook called last with this page's logo height. Its exceptions are swallowed
			// so the page still completes.
			addOption(writer, document, headerHight);
		} catch (Exception e) {
		}
	}

	/**
	 * Empty by default. Overrides can use hight to place extra content below the logo area.
	 */
	public void addOption(PdfWriter writer, Document document, float hight) throws Exception {
	}

	public float getHeaderHigh() {
		return headerHight;
	}

	public Document getDocument() {
		return document;
	}

	/**
	 * On a cache miss it reads the return address id from company settings and fetches the address
	 * for the current language. An empty id skips the fetch. A null result is not cached, so it is
	 * retried on the next call. A server error is printed and null is returned.
	 */
	public static CustomerVendorAddressInfoVO getCustomerVendorAddressInfoVO() {
		CustomerVendorAddressInfoVO vo = addressCache.get(ClientContext.getLanguageCode());
		if (vo == null) {
			try {
				String companyId = CompanySettingServerActionManager.getInstance().getCompanySettings()
						.getReturnAddressId();
				if (!"".equalsIgnoreCase(companyId)) {
					vo = CVAddressActionManager.getCustomerVendorAddressInfoVO(companyId,
							ClientContext.getLanguageCode());
					if (vo != null) {
						addressCache.put(ClientContext.getLanguageCode(), vo);
					}
				}
			} catch (ServerActionException e) {
				e.printStackTrace();
			}
		}
		return vo;
	}

	/**
	 * Same lookup as getCustomerVendorAddressInfoVO, but it uses the remit address id and its own
	 * cache.
	 */
	public static CustomerVendorAddressInfoVO getRemitCustomerVendorAddressInfoVO() {
		CustomerVendorAddressInfoVO vo = remitAddressCache.get(ClientContext.getLanguageCode());
		if (vo == null) {
			try {
				String companyId = CompanySettingServerActionManager.getInstance().getCompanySettings()
						.getRemitAddressId();
				if (!"".equalsIgnoreCase(companyId)) {
					vo = CVAddressActionManager.getCustomerVendorAddressInfoVO(companyId,
							ClientContext.getLanguageCode());
					if (vo != null) {
						remitAddressCache.put(ClientContext.getLanguageCode(), vo);
					}
				}
			} catch (ServerActionException e) {
				e.printStackTrace();
			}
		}
		return vo;
	}

	/**
	 * Empties both caches, so the next lookups fetch from the server again.
	 */
	public static void clearCache() {
		addressCache.clear();
		remitAddressCache.clear();
	}

	public PrintBarCodeOption getPrintBarCodeOption() {
		return printBarCodeOption;
	}

	public void setPrintBarCodeOption(PrintBarCodeOption printBarCodeOption) {
		this.printBarCodeOption = printBarCodeOption;
	}

	/**
	 * Hook for subclasses. A null or empty result means no right-side title is drawn; other text
	 * is drawn at size 15.
	 */
	public String showRightSideTitle() {
		return null;
	}

	/**
	 * Reset flag taken from the client map; false when it was not given.
	 * 
	 * @return
	 */
	private boolean isReset() {
		if (isReset != null && isReset instanceof Boolean) {
			return (Boolean) isReset;
		}
		return false;
	}
}
