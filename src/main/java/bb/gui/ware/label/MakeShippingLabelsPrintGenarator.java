/*
 * Prints a run of qty shipping labels for one ship-to address through TemplateGenerator.
 * addCustomInfo counts from 1 to qty, drawing each label on the direct content and starting a new
 * page between labels. Each label shows the ship-to caption, a right-aligned "n of qty", the name,
 * the address lines built by getAddressLines and, when requested and present, the customer PO. All
 * values are fixed when the object is constructed.
 */
package bb.gui.ware.label;

import bb.common.CustomerVendorAddressInfoVO;
import bb.gui.ClientUtil;
import bb.gui.print.PrintPageType;
import bb.gui.print.TemplateGenerator;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shipping labels for one address, printed without a settings dialog on 106 by 38 millimetre
 * labels: the ship-to name and address, the customer PO when asked, and "n of qty" on each label.
 */
public class MakeShippingLabelsPrintGenarator extends TemplateGenerator {

	private CustomerVendorAddressInfoVO address;
	private boolean printCustomerPO;
	private String customerPO;
	private int qty;

	/**
	 * @param qty the number of labels; less than one prints one
	 */
	public MakeShippingLabelsPrintGenarator(CustomerVendorAddressInfoVO address, boolean printCustomerPO, String customerPO, int qty) {
		this.address = address;
		this.printCustomerPO = printCustomerPO;
		this.customerPO = customerPO;
		// Clamped here so addCustomInfo always draws at least one label, e.g. 0 or -5 becomes 1.
		this.qty = qty < 1 ? 1 : qty;
	}

	public Rectangle getPageSize() {
		return PrintPageType.LABEL_106_38.getPageSize();
	}

	/**
	 * Draws label number current of qty.
	 */
	private void addPage(PdfWriter writer, int current) throws Exception {
		Rectangle pageSize = getPageSize();
		float top = pageSize.height();
		PdfContentByte cb = writer.getDirectContent();
		PdfTemplate header = cb.createTemplate(pageSize.width(), pageSize.height());
		cb.addTemplate(header, 0, 0);

		header.beginText();
		header.setTextMatrix(12, top - 14);
		showText(header, WareHouseUtil.getString("MakeShippingLabelsPrintGenarator.ShipTo"), 8);

		// Reuses the part-label resource key for the "of" word, e.g. "2 of 5".
		String count = current + " " + WareHouseUtil.getString("MakePartLabelsPrintGenarator.OF") + " " + qty;
		// Right-aligns the count: x is the width minus a 12-point margin minus the text width at 8
		// pt, so the text ends 12 points from the right edge, matching the 12-point left margin.
		header.setTextMatrix(pageSize.width() - 12 - getWidthPoint(count, 8), top - 14);
		showText(header, count, 8);

		float y = top - 28;
		header.setTextMatrix(12, y);
		showText(header, address.getName(), 12);
		y -= 13;
		for (String line : getAddressLines()) {
			header.setTextMatrix(12, y);
			showText(header, line, 9);
			y -= 10;
		}

		// The PO line has a fixed position 6 points above the bottom, independent of how many
		// address lines were drawn.
		if (printCustomerPO && !ClientUtil.isNullObject(customerPO)) {
			header.setTextMatrix(12, 6);
			showText(header, WareHouseUtil.getString("LabelHomePageMakeShippingLabels.CustomerPO") + " " + customerPO, 9);
		}
		header.endText();
	}

	private List<String> getAddressLines() {
		List<String> lines = new ArrayList<String>();
		addLine(lines, address.getAddress());
		addLine(lines, address.getAddress2());
		String city = ClientUtil.getStringWithoutNull(address.getCity()).trim();
		String state = ClientUtil.getStringWithoutNull(address.getState()).trim();
		String zip = ClientUtil.getStringWithoutNull(address.getZip()).trim();
		// The comma appears only when both city and state are present, and two spaces always
		// precede the zip before trimming: "Austin", "TX", "78701" gives "Austin, TX  78701"; only
		// "78701" gives "78701"; all empty gives "", which addLine drops.
		addLine(lines, (city + (city.length() > 0 && state.length() > 0 ? ", " : "") + state + "  " + zip).trim());
		addLine(lines, address.getCountry());
		return lines;
	}

	private static void addLine(List<String> lines, String line) {
		// Null or blank lines are dropped, so missing address fields leave no gaps; kept lines are
		// trimmed.
		if (line != null && line.trim().length() > 0) {
			lines.add(line.trim());
		}
	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		for (int i = 1; i <= qty; i++) {
			addPage(writer, i);
			// No new page after the last label, so no blank page at the end.
			if (i < qty) {
				document.newPage();
			}
		}
	}

	@Override
	protected PdfPageEventHelper getPageEvent() {
		return new PdfPageEventHelper();
	}

	protected String getFileName() {
		// Base name of the generated file.
		return "shipping_label";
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
