/*
 * Builds the printed gate card as a PDF, and as an Excel sheet, from the GateCardVO that the
 * settings pane holds. The template base calls addCustomInfo, and the PDF content is added in a
 * fixed order: head table, centred title, barcode, item table, then comments. getHeadTableTitle
 * and getHeadTableData supply the head block, and addXLSData writes the Excel version. Every
 * method reads the single vo captured in the constructor, so the pane's getData must already
 * return the card when the generator is built.
 */
package bb.gui.ware.warehouse;

import bb.common.GateCardItemVO;
import bb.common.GateCardVO;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.StatusTextField;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Set;
import java.util.TreeSet;

import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class GateCardPrintGenerator extends TemplateGenerator {

	/**
	 * Settings pane this generator was built from; its getData supplies the card printed here.
	 */
	private GateCardPrintSettingPane parent = null;
	/**
	 * Card being printed; it is read by every output method and never reassigned after
	 * construction.
	 */
	private GateCardVO vo = null;

	/**
	 * The pane's data is set by checkInputAndGetData, so that must run before this constructor.
	 */
	public GateCardPrintGenerator(GateCardPrintSettingPane parent) {
		this.parent = parent;
		if(this.parent!=null){
			vo = (GateCardVO)this.parent.getData();
		}
		vo = (GateCardVO)this.parent.getData();
	}
	@Override
	protected String getHeadTableTitle(){
		// The title is the localized card-number label, two spaces, then the number.
		return WareHouseUtil.getString("UWGateCardOverviewPane.GateCardNumber")+"  "+vo.getGateCardNumber();
	}

	@Override
	protected void addItemTable(Document document) throws Exception {
		HyperElementTable table = new GateCardItemTable(false);
		table.getColumnByName("bb2.partType").setVisible(false);
		// Sorts items by item number, ignoring case. Because a TreeSet keeps one entry per equal
		// key, items whose numbers match apart from case, such as "a1" and "A1", print as one row.
		Set<GateCardItemVO> gcItems =  new TreeSet<GateCardItemVO>(new Comparator(){
			public int compare(Object o1,Object o2) {
				if(o1 instanceof GateCardItemVO && o2 instanceof GateCardItemVO){
					GateCardItemVO vo1 = (GateCardItemVO)o1;
					GateCardItemVO vo2 = (GateCardItemVO)o2;
					return vo1.getPk().getGateCardItemNumber().compareToIgnoreCase(vo2.getPk().getGateCardItemNumber());
				}
				return 0;
			}
		});
		gcItems.addAll(vo.getGateCardItem());
		table.installTableData(gcItems);
		ItextTableBuilder builder = new ItextTableBuilder(document,table);
		PdfPTable itemsTable = builder.getItextTable();
		// Only the default cell loses its border; cells the builder adds explicitly keep whatever
		// border it gave them.
		itemsTable.getDefaultCell().setBorder(Rectangle.NO_BORDER);
		itemsTable.setSpacingBefore(10f);
		// iText requires one relative width per table column, so this eight-value array must match
		// the column count the builder produces after partType is hidden. The third column gets 30
		// of 103 parts, about 29% of the width.
		itemsTable.setWidths(new int[]{8,15,30,10,10,10,10,10});
		document.add(itemsTable);
	}
	
	@Override
	protected void addDescription(Document document) throws Exception {
		Paragraph p1 = new Paragraph();
		// The label and the comment text are joined with no separator, and a null comment prints
		// as the text "null".
		p1.add(getPhraseFromText(WorkOrderUtil.getString("WorkOrderUIGeneralPane.Comments") + vo.getGateCardComments(),
				PrintConstant.TITLE_FONT));
		p1.setSpacingBefore(8f);
		document.add(p1);
		
		
	}

	@Override
	protected boolean shouldRotate() {
		// Returning true asks the template base to rotate the page for this document.
		return true;
	}

	@Override
	protected ArrayList<String> getHeardTableData() {

		// Entries alternate key, value, so the list length is always even (20 here) and each label
		// sits right before its value.
		ArrayList<String> result = new ArrayList<String>();
		result.add(WareHouseUtil.getString("UWGateCardOverviewPane.GCDate"));//key
		// String concatenation turns a null date into the text "null", whereas the reviewed date
		// below becomes "".
		result.add(vo.getOriginal()+"");//value
		result.add(WareHouseUtil.getString("UWGateCardOverviewPane.Originaor"));//key
		result.add(vo.getOriginator());//value
		result.add(WareHouseUtil.getString("UWGateCardOverviewPane.DepartmentID"));//key
		result.add(vo.getDepartmentID());//value
		result.add(WareHouseUtil.getString("UWGateCardOverviewPane.DepartmentName"));//key
		result.add(vo.getVendorAddressInfo().getName());//value
		result.add(SalesUtil.getString("QuoteUIGeneralPane.ReviewedDate"));//key
		// A null reviewed date is written as an empty string so the key still has a paired value.
		if(vo.getReviewed()==null)
			result.add("");
		else{
			result.add(vo.getReviewed().toString());//value
		}
		result.add(SalesUtil.getString("QuoteUIGeneralPane.Reviewedby"));//key
		result.add(vo.getReviewedBy());//value
		result.add(WareHouseUtil.getString("GateCardAddPane.Contact"));//key
		result.add(vo.getContact());//value
		result.add(WareHouseUtil.getString("GateCardAddPane.Phone"));//key
		result.add(vo.getPhone());//value
		result.add(WareHouseUtil.getString("UWGateCardOverviewPane.Status"));//key
		result.add(StatusTextField.getShowingText(vo.getStatus()));//value
		result.add(WareHouseUtil.getString("UWGateCardOverviewPane.RelatedOrder"));//key
		result.add(vo.getRelatedOrder());//value
		return result;
	}


	@Override
	/**
	 * add the customInfo to the pdf
	 */
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		// The order of adds is the order on the page: head table, title, barcode, item table,
		// comments.
		addHeadTable(writer,document);
		Paragraph p1 = new Paragraph();
		p1.setAlignment(Paragraph.ALIGN_CENTER);
		Phrase ch1 = getPhraseFromText(WareHouseUtil.getString("GateCardHomePageByGCSearchPane.GateCard")+" "+vo.getGateCardNumber(), PrintConstant.TITLE_FONT_15);
		
		p1.add(ch1);
		document.add(p1);
		Paragraph p2 = new Paragraph();
		// The barcode encodes the same card number as the title above it, and the newline after it
		// leaves a gap before the items.
		Image image = getBarcodeImage(vo.getGateCardNumber());
		image.setAlignment(Paragraph.ALIGN_CENTER);
		p2.add(image);
		p2.add("\n");
		document.add(p2);
		addItemTable(document);
		addDescription(document);
	}
	
	
	
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		// The sheet is named after the card number and inserted as the first sheet (index 0).
		WritableSheet sheet = workbook.createSheet(vo.getGateCardNumber(), 0);
		HyperElementTable table = new GateCardItemTable(false);
		table.getColumnByName("bb2.partType").setVisible(false);
		// Unlike the PDF, items go in the collection's own order, without the item-number sort.
		table.installTableData(vo.getGateCardItem());
		

		// jxl column widths are in characters; one width is set for each of the first eight
		// columns.
		int[] width = { 5, 11, 20, 25, 10, 10, 10, 6 };
		for (int i = 0; i < width.length; i++) {
			sheet.setColumnView(i, width[i]);
		}
		// maxColumn is the index of the last table column and is passed to the base so the header
		// block spans the table's width.
		int maxColumn = table.getColumnCount() - 1;
		int row = 0;
		
		row = printBasicXlsData(sheet, maxColumn);

		// print the item
		row++;
		// The item table starts one row below where the basic card data ends, leaving a blank row
		// between them.
		row = XlsPrintUtil.addTableToSheet(sheet, 0, row, table, true, this);

		
	}
}
