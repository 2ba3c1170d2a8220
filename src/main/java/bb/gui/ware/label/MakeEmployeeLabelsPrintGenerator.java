/*
 * Renders employee cards into a PDF through TemplateGenerator's addCustomInfo hook. It reads the
 * copy count from the setting pane, then for each card and each copy starts a page (except before
 * the first) and draws the name, ID, department and barcode on the writer's direct content. The
 * setting pane is shared state: its data list, lbId label and txtLabelQty field are read when the
 * PDF is generated, so they must be filled in before printing.
 */
package bb.gui.ware.label;

import bb.common.EmployeeCardVO;
import bb.gui.ClientUtil;
import bb.gui.print.TemplateGenerator;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Employee (or temporary employee) labels, one label page per card and copy: the name, the ID
 * with its caption from the setting pane, the department and position, and the ID as a barcode.
 */
public class MakeEmployeeLabelsPrintGenerator extends TemplateGenerator {

	/**
	 * Read when the PDF is generated, not at construction.
	 */
	MakeEmployeeLabelsPrintSettingPane settingPane;

	public MakeEmployeeLabelsPrintGenerator(MakeEmployeeLabelsPrintSettingPane settingPane) {
		this.settingPane = settingPane;
	}

	/**
	 * Draws one label; the lines are placed from the top of the label down.
	 */
	private void addPage(PdfWriter writer, EmployeeCardVO card) throws Exception {
		// PDF coordinates start at the bottom left, so lines are placed by subtracting from the
		// page height: the name at top-26, the ID at top-42 and the department at top-55.
		Rectangle pageSize = getPageSize();
		float top = pageSize.height();
		PdfContentByte cb = writer.getDirectContent();
		// A full-page template placed at 0,0, so text drawn into it keeps page coordinates.
		PdfTemplate header = cb.createTemplate(pageSize.width(), pageSize.height());
		cb.addTemplate(header, 0, 0);

		header.beginText();
		header.setTextMatrix(19, top - 26);
		showText(header, getName(card), 16);

		header.setTextMatrix(19, top - 42);
		showText(header, settingPane.lbId.getText() + " " + ClientUtil.getStringWithoutNull(card.getId()), 10);

		String department = join(card.getDepartment(), card.getPosition());
		// When both department and position are empty, the third line is skipped rather than
		// printed blank.
		if (department.length() > 0) {
			header.setTextMatrix(19, top - 55);
			showText(header, department, 8);
		}
		header.endText();

		// When the card has no ID, no barcode is drawn.
		if (!ClientUtil.isNullObject(card.getId())) {
			Barcode128 code128 = new Barcode128();
			code128.setCode(card.getId());
			// no human-readable text under the bars; the ID is printed above
			code128.setFont(null);
			Image image = code128.createImageWithBarcode(cb, null, null);
			// Always scaled to 150 by 25 points whatever the ID length, so a longer ID gets
			// narrower bars.
			image.scaleAbsoluteHeight(25);
			image.scaleAbsoluteWidth(150);
			PdfTemplate template = cb.createTemplate(image.scaledWidth(), image.scaledHeight());
			image.setAbsolutePosition(0, 0);
			template.addImage(image);
			// Placed 20 points from the left and 8 from the bottom, below the text lines.
			cb.addTemplate(template, 20, 8);
		}
	}

	private static String getName(EmployeeCardVO card) {
		// A missing middle name leaves a single space, e.g. "Ann", null, "Lee" gives "Ann Lee".
		return join(join(card.getFirstName(), card.getMiddleName()), card.getLastName());
	}

	/**
	 * Trims both parts and adds a space only when both are non-empty: join(" Ann ", null) gives
	 * "Ann", join("Ann", "Lee") gives "Ann Lee", and two nulls give "".
	 */
	private static String join(String a, String b) {
		a = a == null ? "" : a.trim();
		b = b == null ? "" : b.trim();
		if (a.length() == 0) {
			return b;
		}
		return b.length() == 0 ? a : a + " " + b;
	}

	/**
	 * Each card is printed as many times as the pane's copy count (at least once), the copies of a
	 * card one after the other.
	 */
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		int times = 1;
		try {
			// "3" prints three copies; text that is not a number, such as "abc", falls back to
			// one, and the check below turns "0" or "-2" into one as well.
			times = Integer.parseInt(settingPane.txtLabelQty.getText().trim());
		} catch (NumberFormatException e) {
			times = 1;
		}
		if (times < 1) {
			times = 1;
		}
		List<EmployeeCardVO> cards = new ArrayList<EmployeeCardVO>();
		// With null or empty data the loop draws nothing.
		if (settingPane.data != null) {
			cards.addAll(settingPane.data);
		}
		boolean first = true;
		for (EmployeeCardVO card : cards) {
			for (int i = 0; i < times; i++) {
				// A new page is started before every label except the first, so there is no
				// trailing blank page; two cards at three copies give six pages.
				if (!first) {
					document.newPage();
				}
				first = false;
				addPage(writer, card);
			}
		}
	}

	@Override
	protected PdfPageEventHelper getPageEvent() {
		return new PdfPageEventHelper();
	}

	public int getMarinTop() {
		return 5;
	}

	public int getMarinLeft() {
		return 5;
	}

	public int getMarinRight() {
		return 5;
	}

	public int getMarinBottom() {
		return 5;
	}
}
