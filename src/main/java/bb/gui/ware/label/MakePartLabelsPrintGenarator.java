/*
 * Builds PDF part labels with iText, one page per label, with all content placed at absolute
 * coordinates. addCustomInfo works out a starting counter offset and passes each part, or the
 * agent's single part, to printOnePart. printOnePart refreshes the shared agent with on-hand,
 * location, description and revision, then calls addPage once per label copy. addPage reads the
 * agent and the setting pane to draw the part number, the description and lines that depend on the
 * print type: a date and stock line, or counters and order references. It then adds an optional
 * Code 128 barcode, comments and country of origin.
 */
package bb.gui.ware.label;

import bb.common.BB2Part;
import bb.common.BB2PartTotalOnhandDetailResult;
import bb.common.BB2TimeFactory;
import bb.common.BB2Util;
import bb.common.PartBasicInfo;
import bb.common.PartOnhandVO;
import bb.common.ToolOnhandVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageType;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.ware.WareHouseUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.Barcode128;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfTemplate;
import com.lowagie.text.pdf.PdfWriter;

import java.text.NumberFormat;
import java.util.Collection;
import java.util.Iterator;

public class MakePartLabelsPrintGenarator extends TemplateGenerator {

	/**
	 * Holds the label data; it is the same object as the setting pane's agent, and printOnePart
	 * overwrites its fields before each part is printed.
	 */
	PrintPartAgent agent;
	MakePartLabelsPrintSettingPane settingPane;
	
	/**
	 * Recomputed at the start of every addPage; true only for LABEL_106_38, which moves most lines
	 * up, for example the part number from y 65 to y 91.
	 */
	boolean wider = true;

	public MakePartLabelsPrintGenarator(MakePartLabelsPrintSettingPane settingPane) {
		this.settingPane = settingPane;
		this.agent = settingPane.agent;		
	}

	/**
	 * Draws one label on the current page; current is the counter shown on order labels and the
	 * sequence used in work order serials, and partNumber is the large heading and the default
	 * barcode value.
	 */
	private void addPage(PdfWriter writer, Document document, int current, String partNumber) throws Exception {
		wider = settingPane.getPrintPageType().equals(PrintPageType.LABEL_106_38);
		
		Rectangle pageSize = super.getPageSize();
		PdfContentByte cb = writer.getDirectContent();
		// The full-page template is placed at the origin before it is filled; the text calls below
		// draw into it.
		PdfTemplate header = cb.createTemplate(pageSize.width(), pageSize.height());
		cb.addTemplate(header, 0, 0);
		
		// Every showText up to endText at the end of this method must stay inside this text block.
		header.beginText();		
		header.setTextMatrix(19, wider ? 91 : 65);
		showText(header, partNumber, 22);
				
		// The fixed 30 point height clips a long description to what fits in a 199 point wide
		// cell; writeSelectedRows takes the top edge, here one point above the part number
		// baseline.
		PdfPTable descriptionTable = new PdfPTable(1);
		descriptionTable.setTotalWidth(199);
		PdfPCell descriptionCell = new PdfPCell(getPhraseFromText(agent.getDescription(), PrintConstant.TITLE_FONT_8));
		descriptionCell.setBorderWidth(0);
		descriptionCell.setPadding(0);
		descriptionCell.setFixedHeight(30);
		descriptionTable.addCell(descriptionCell);
		descriptionTable.writeSelectedRows(0, -1, 19, wider ? 92 : 66, cb);
		
		// This comment row only appears on wider labels that show a barcode; without a barcode the
		// comments are drawn lower down, in the barcode's area, instead.
		if(wider && !settingPane.txtComments.getText().isEmpty() && settingPane.txtShowBarCode.getValue()) {
			PdfPTable commentTable = new PdfPTable(2);
			commentTable.setTotalWidth(280);
			// Relative column widths that split the 280 point table between the caption and the
			// comment text.
			commentTable.setWidths(new int[] {42, 255});
			PdfPCell commentCell = new PdfPCell(getPhraseFromText(
						WareHouseUtil.getString("MakePartLabelsPrintGenarator.Comments"),
						PrintConstant.TITLE_FONT_7));
			commentCell.setBorderWidth(0);
			commentCell.setPadding(0);
			commentCell.setFixedHeight(15);
			commentTable.addCell(commentCell);
			
			commentCell = new PdfPCell(getPhraseFromText(settingPane.txtComments.getText(), PrintConstant.TITLE_FONT_7));
			commentCell.setBorderWidth(0);
			commentCell.setPadding(0);
			commentCell.setFixedHeight(15);
			commentTable.addCell(commentCell);
			if ("PART".equals(agent.getPrintType())) {
				commentTable.writeSelectedRows(0, -1, 19, 62, cb);
			}else {
				commentTable.writeSelectedRows(0, -1, 19, 72, cb);
			}
		}
		
		if(!ClientUtil.isNullObject(agent.getPartRev())) {
			// Places the revision after the part number: 19 points of start plus 11 points of gap
			// gives x = 30 + the part number's width at 22 points.
			header.setTextMatrix(30 + getWidthPoint(partNumber, 22), wider ? 91 : 65);
			showText(header, agent.getPartRev(), 22);
		}
		String woText = "";
		// PART labels show today's date and a stock line; every other print type shows counters
		// and order references.
		if("PART".equals(agent.getPrintType())) {
			header.setTextMatrix(218.3F, wider ? 81 : 55);
			showText(header, ClientUtil.getDateLocalString(BB2TimeFactory.getBB2Time()), 10);
			
			String onhand = null;			
			// INVENTORY parts use the part check boxes and any other source uses the tool check
			// boxes; when both are off, onhand stays null and nothing is printed.
			if("INVENTORY".equalsIgnoreCase(agent.getPartComeFrom())) {
				if(settingPane.txtShowOnHand.getValue() && settingPane.txtShowLocation.getValue()) {
					onhand = WareHouseUtil.getString("MakePartLabelsPrintGenarator.OnHand") + " " + ClientUtil.getNumberString(agent.getOnHand()) + "    " +
							WareHouseUtil.getString("MakePartLabelsPrintGenarator.Location") + "  " + agent.getLocation();
				}else if(settingPane.txtShowOnHand.getValue()) {
					onhand = WareHouseUtil.getString("MakePartLabelsPrintGenarator.OnHand") + " " + ClientUtil.getNumberString(agent.getOnHand());
				}else if(settingPane.txtShowLocation.getValue()) {
					onhand = "    " + WareHouseUtil.getString("MakePartLabelsPrintGenarator.Location") + "  " + agent.getLocation();
				}
			}else {
				if(settingPane.txtToolShowOnHand.getValue() && settingPane.txtToolShowLocation.getValue()) {
					onhand = WareHouseUtil.getString("MakePartLabelsPrintGenarator.OnHand") + " " + ClientUtil.getNumberString(agent.getOnHand()) + "    " +
							WareHouseUtil.getString("MakePartLabelsPrintGenarator.Location") + "  " + agent.getLocation();
				}else if(settingPane.txtToolShowOnHand.getValue()) {
					onhand = WareHouseUtil.getString("MakePartLabelsPrintGenarator.OnHand") + " " + ClientUtil.getNumberString(agent.getOnHand());
				}else if(settingPane.txtToolShowLocation.getValue()) {
					onhand = "    " + WareHouseUtil.getString("MakePartLabelsPrintGenarator.Location") + "  " + agent.getLocation();
				}
			}
			if(onhand != null) {
				// This y is fixed and does not depend on the label height.
				header.setTextMatrix(19, 37);
				showText(header, onhand, 10);
			}
		}else {

			if (agent.isPrintQty()) {
				// Clamps the counter, so with a quantity of 10 a count of 12 still prints "10 OF
				// 10".
				if (current > agent.getLabelQty()) {
					current = agent.getLabelQty();
				}
				// Right-aligns at x 285 by subtracting the text width, so counters of different
				// lengths end at the same edge.
				header.setTextMatrix(285 - getWidthPoint("" + current, 10), wider ? 91 : 65);
				showText(header, "" + current, 10);
				if (!"OEM".equals(agent.getPrintType())) {
					header.setTextMatrix(220, wider ? 81 : 55);
					showText(header, ClientContext.getCompany().toUpperCase(), 10);
				}
				header.setTextMatrix(285 - getWidthPoint(WareHouseUtil.getString("MakePartLabelsPrintGenarator.OF"), 10), wider ? 81 : 55);
				showText(header, WareHouseUtil.getString("MakePartLabelsPrintGenarator.OF"), 10);

				header.setTextMatrix(285 - getWidthPoint("" + agent.getLabelQty(), 10), wider ? 71 : 45);
				showText(header, "" + agent.getLabelQty(), 10);
			}

			// MPN is skipped for OEM labels, which use that space for the work order line.
			if (agent.isPrintMpn() && !ClientUtil.isNullObject(agent.getMpn()) && !"OEM".equals(agent.getPrintType())) {
				header.setTextMatrix(19, wider ? 55 : 45);
				showText(header, WareHouseUtil.getString("MakePartLabelsPrintGenarator.MFGPART") + " " + agent.getMpn(), 10);
			}

			if ("SO".equals(agent.getPrintType())) {
				if (agent.isPrintPo() && !ClientUtil.isNullObject(agent.getPo())) {
					header.setTextMatrix(19, wider ? 45 : 35);
					showText(header, WareHouseUtil.getString("MakePartLabelsPrintGenarator.PO") + " " + agent.getPo(), 10);
				}

				if (agent.isPrintSo() && !ClientUtil.isNullObject(agent.getSoItemPk())) {
					header.setTextMatrix(19, wider ? 35 : 25);
					showText(header, WareHouseUtil.getString("MakePartLabelsPrintGenarator.SO") + "  " + agent.getSoItemPk().getSalesOrderNumber() + " "
							+ WareHouseUtil.getString("MakePartLabelsPrintGenarator.ITEM") + "  " + agent.getSoItemPk().getSalesOrderItemNumber(), 10);
				}
			} else if ("WO".equals(agent.getPrintType())) {
				if (!ClientUtil.isNullObject(agent.getPo())) {
					header.setTextMatrix(19, wider ? 45 : 35);
					showText(header, WareHouseUtil.getString("WorKOrderListResuil.Project") + " " + agent.getPo(), 10);
				}
				header.setTextMatrix(19, wider ? 35 : 25);
				String prefix = settingPane.txtSerialPrefix.getText();
				// Integer.valueOf throws if the selected length is not numeric, and that aborts
				// the whole print.
				int itemLen = Integer.valueOf(settingPane.cbItemLength.getSelectedItem().toString());
				int seqLen = Integer.valueOf(settingPane.cbSeqLength.getSelectedItem().toString());
				// Builds the serial as prefix + work order number + padded item + padded counter;
				// for example prefix "S", order "100", item "3" with length 2 and counter 7 with
				// length 3 give "S10003007". A counter longer than its length loses its leading
				// digits.
				String item = agent.getWoItemPk().getWorkOrderItemNumber();
				if (BB2Util.isInteger(item, false))
					item = getString(item, itemLen);
				String seq = getString(current + "", seqLen);
				woText = prefix + agent.getWoItemPk().getWorkOrderNumber() + item + seq;
				
				String text = WareHouseUtil.getString("MakePartLabelsPrintGenarator.SerialNumber") + " " + woText;
				showText(header, text, 10);

			} else if ("OEM".equals(agent.getPrintType())) {
				// OEM labels use their own, lower y values on the narrow label.
				header.setTextMatrix(19, wider ? 45 : 24);
				showText(header, WareHouseUtil.getString("MakePartLabelsPrintGenarator.WO") + "  " + agent.getWoItemPk().getWorkOrderNumber() + " "
						+ WareHouseUtil.getString("MakePartLabelsPrintGenarator.ITEM") + "  "
						+ agent.getWoItemPk().getWorkOrderItemNumber(), 10);
				if (!ClientUtil.isNullObject(agent.getPo())) {
					header.setTextMatrix(19, wider ? 35 : 12);
					showText(header, WareHouseUtil.getString("MakePartLabelsPrintGenarator.PO") + " " + agent.getPo(), 10);
				}
			} else {
				// Any print type not named above is treated as a purchase order label, so poItemPk
				// must be set.
				if (agent.isPrintVendorSO() && !ClientUtil.isNullObject(settingPane.txtVendorSo.getText())) {
					header.setTextMatrix(19, wider ? 45 : 35);
					showText(header, WareHouseUtil.getString("MakePartLabelsPrintGenarator.VendorSO") + " " + settingPane.txtVendorSo.getText(), 10);
				}
				header.setTextMatrix(19, wider ? 35 : 25);
				showText(header, WareHouseUtil.getString("MakePartLabelsPrintGenarator.PO") + "  " + agent.getPoItemPk().getPurchaseOrderNumber() + " "
						+ WareHouseUtil.getString("MakePartLabelsPrintGenarator.ITEM") + "  " + agent.getPoItemPk().getPurchaseOrderItemNumber(), 10);
			}
		}
		
		if (settingPane.txtShowBarCode.getValue()) {
			Barcode128 code128 = new Barcode128();
			if ("WO".equalsIgnoreCase(agent.getPrintType())) {
				// Only work order labels in Serial mode encode the serial built above; all others
				// encode the part number.
				if (agent.getWoPrintType().equalsIgnoreCase(MakePartLabelsPrintSettingPane.Serial)) {
					code128.setCode(woText);
				} else {
					code128.setCode(partNumber);
				}
			} else {
				code128.setCode(partNumber);
			}
			// A null font leaves out the readable text under the bars.
			code128.setFont(null);
			Image image = code128.createImageWithBarcode(cb, null, null);
			image.scaleAbsoluteHeight(25);
			image.scaleAbsoluteWidth(150);
			// The template is the same size as the scaled image, so the centering offsets work out
			// to zero and the 150 by 25 barcode fills it.
			PdfTemplate template = cb.createTemplate(image.scaledWidth(), image.scaledHeight());
			image.setAlignment(Image.MIDDLE);
			image.setAbsolutePosition((template.getWidth() - image.scaledWidth()) / (float) 2.0, (template.getHeight() - image.scaledHeight()) / (float) 2.0);
			template.addImage(image);
			cb.addTemplate(template, 20, wider ? 8 : 5);
		}
		
		// Collects the comment text and an optional SO and item into one line; with no comment
		// text the SO part starts with a space.
		String comments = "";
		if (!settingPane.txtComments.getText().isEmpty()) {
			comments += WareHouseUtil.getString("MakePartLabelsPrintGenarator.Comments") + " "
					+ settingPane.txtComments.getText();
		}
		if (settingPane.cbPrintSO.isSelected() && !settingPane.txtSO.getText().isEmpty()) {
			comments += " " + WareHouseUtil.getString("ShipperInfoPane.SO") + settingPane.txtSO.getText();
			if (!settingPane.txtSOItem.getText().isEmpty()) {
				comments += " " + WareHouseUtil.getString("MakePartLabelsPrintSettingPane.Item")  + settingPane.txtSOItem.getText();
			}
		}
		// Drawn only without a barcode, since this box sits where the barcode would be (from y 2
		// to 32 on wider labels).
		if (!settingPane.txtShowBarCode.getValue() && !"".equalsIgnoreCase(comments)) {
			PdfPTable commentsTable = new PdfPTable(1);
			commentsTable.setTotalWidth(280);
			PdfPCell commentsCell = new PdfPCell(getPhraseFromText(comments, PrintConstant.TITLE_FONT));
			commentsCell.setBorderWidth(0);
			commentsCell.setPadding(0);
			commentsCell.setFixedHeight(wider ? 30 : 10);
			commentsTable.addCell(commentsCell);
			commentsTable.writeSelectedRows(0, -1, 19, wider ? 32 : 12, cb);
		}

		// Country of origin is only printed for INVENTORY parts, at 6 points in the bottom right
		// corner.
		if (settingPane.cbPrintCountryOrignin.isSelected() && "INVENTORY".equalsIgnoreCase(agent.getPartComeFrom())) {
			String countryOrigin = settingPane.cbCountryOrigin.getSelectedItem() == null ? ""
					: settingPane.cbCountryOrigin.getSelectedItem().toString();

			// A country chosen in the pane wins; otherwise the first part whose number matches
			// case-insensitively supplies its own country, if it has one.
			if (!"".equalsIgnoreCase(countryOrigin)) {
				header.setTextMatrix(239, 5);
				showText(header, countryOrigin, 6);
			} else {
				Collection<PartBasicInfo> parts = agent.getParts();
				if (parts != null) {
					Iterator<PartBasicInfo> it = parts.iterator();
					PartBasicInfo part = null;
					while (it.hasNext()) {
						PartBasicInfo pbi = it.next();
						if (pbi.getPartPk().getPartNumber().equalsIgnoreCase(partNumber)) {
							part = pbi;
							break;
						}
					}
					if (part != null) {
						if (part.getCountryOrigin() != null && !part.getCountryOrigin().isEmpty()) {
							header.setTextMatrix(239, 5);
							showText(header, part.getCountryOrigin(), 6);
						}
					}

				}
			}
		}
		header.endText();
	}

	/**
	 * Turns startAt into a zero-based step offset. For example startAt 10 with multiple 5 gives 10
	 * / 5 = 2, then 1. A zero multiple with a non-zero startAt throws on the division.
	 */
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		int start = 0;
		if (agent.getStartAt() != 0) {
			start = agent.getStartAt() / agent.getMultiple();
			start = --start < 0 ? 0 : start;
		}
		// Without a parts collection, result is null, so the agent's current description and
		// revision are used unchanged.
		if(agent.getParts() == null) {
			printOnePart(writer, document, start, agent.getPart().getPartNumber(), null);
		}else {
			Collection<PartBasicInfo> parts = agent.getParts();
			for(PartBasicInfo vo: parts) {
				printOnePart(writer, document, start, vo.getPartPk().getPartNumber(), vo);
				// printOnePart leaves no break after its last label, so this break separates one
				// part from the next.
				document.newPage();
			}
		}
	}
	/**
	 * Refreshes the agent from result, when present, and then prints times × eachTime labels for
	 * one part number.
	 */
	private void printOnePart(PdfWriter writer, Document document, int start, String partNumber, PartBasicInfo result) throws Exception {
		if(result != null) {
			// The server lookup runs only when some on-hand or location option is on; only the
			// first detail is used.
			if(settingPane.txtShowOnHand.getValue() || settingPane.txtShowLocation.getValue()
					|| settingPane.txtToolShowOnHand.getValue() || settingPane.txtToolShowLocation.getValue()) {
				BB2PartTotalOnhandDetailResult tempvo = WarehouseServerActionManager.getInstance()
						.getTotalOnhandDetail(new BB2Part(result.getPartPk(), agent.getPartComeFrom()));
				// With no stock records the stock line shows a null quantity and an empty
				// location.
				if(tempvo == null || tempvo.getDetails() == null || tempvo.getDetails().isEmpty()) {
					agent.setOnHand(null);
					agent.setLocation("");
				}else {
					// Sources other than INVENTORY and TOOL ROOM keep the quantity and location
					// set for the previous part.
					if("INVENTORY".equalsIgnoreCase(agent.getPartComeFrom())) {
						PartOnhandVO onhandVo =  (PartOnhandVO) tempvo.getDetails().iterator().next();
						agent.setOnHand(onhandVo.getOnHandQuantity());
						agent.setLocation(onhandVo.getPk().getLocation());
					}else if("TOOL ROOM".equalsIgnoreCase(agent.getPartComeFrom())) {
						ToolOnhandVO toolVO = (ToolOnhandVO) tempvo.getDetails().iterator().next();
						agent.setOnHand(toolVO.getOnHandQuantity());
						agent.setLocation(toolVO.getPk().getLocation());
					}
				}
			}
			
			agent.setDescription(result.getDescription());
			// The revision is only replaced when printing revisions; otherwise the agent keeps its
			// earlier value.
			if(agent.isPrintPartRev()) {
				agent.setPartRev(result.getRevision());
			}
		}
		// Each of the times passes prints eachTime copies with the same count.
		for (int i = 0; i < agent.getTimes(); i++) {
			for (int j = 0; j < agent.getEachTime(); j++) {
				int count;
				// The first pass prints startAt itself, and later passes continue from the offset.
				// With startAt 10, multiple 5 and start 1, the counts are 10, 15 and 20. With
				// startAt 0 they are 5, 10, 15.
				if (i == 0 && agent.getStartAt() != 0) {
					count = agent.getStartAt();
				} else {
					count = (i + 1 + start) * agent.getMultiple();
				}
				addPage(writer, document, count, partNumber);
				// Breaks the page between labels but not after the last one, so the caller decides
				// what follows.
				if (i != agent.getTimes() - 1 || j != agent.getEachTime() - 1) {
					document.newPage();
				}
			}
		}
		
	}

	@Override
	protected PdfPageEventHelper getPageEvent() {
		// A plain helper adds no page header or footer, since every label is drawn in addPage.
		return new PdfPageEventHelper();
	}

	/**
	 * Pads or cuts a whole number to exactly length integer digits. For example, "7" with length 3
	 * gives "007", and "1234" with length 3 gives "234". The text must parse as a long. Digit
	 * grouping is turned off, so no locale separator is included.
	 */
	private static String getString(String text, int length) {
		NumberFormat format = NumberFormat.getInstance();
		format.setGroupingUsed(false);
		format.setMinimumIntegerDigits(length);
		format.setMaximumIntegerDigits(length);
		// Long.valueOf throws on non-numeric text, which is why the item number is checked with
		// isInteger before it is padded.
		return format.format(Long.valueOf(text));
	}
}
