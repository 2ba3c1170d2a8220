/*
 * Renders one equipment record as a rotated PDF page on top of the TemplateGenerator base, which
 * calls back into addCustomInfo to fill the page. The constructor takes the record from the
 * settings pane once, and every section builder reads that snapshot in vo. addCustomInfo fixes the
 * section order: head table, title, general and run information, maintenance items, then address,
 * incoterm and description sections. Each builder appends its block straight to the iText
 * Document, so moving a call moves that block on the page.
 */
package bb.gui.man.equipment;

import bb.common.EquipmentVO;
import bb.gui.ClientUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.HyperElementTable;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

public class EquipmentPrintGenerator extends TemplateGenerator{
	EquipmentPrintSettingPane parent;
	/**
	 * Record read by every section builder; it is set in the constructor and nothing in this class
	 * reassigns it.
	 */
	EquipmentVO vo;
	
	public EquipmentPrintGenerator(EquipmentPrintSettingPane parent){
		this.parent = parent;
		// The cast throws ClassCastException if the pane holds anything other than an EquipmentVO,
		// so this generator must be built from a pane showing equipment.
		this.vo = (EquipmentVO)parent.getData();
	}
	
	@Override
	protected boolean shouldRotate() {
		return true;
	}

	@Override
	protected void addCustomInfo(PdfWriter writer, Document document)
			throws Exception {
		// Blocks appear in the order of these calls; addHeadTable is the one that also gets the
		// writer, and an exception from any call skips the sections after it.
		addHeadTable(writer, document);
		addMainTitles(document);
		addGeneralInfo(document);
		addItemTable(document);
		addAddressTable(document);
		addIncotermInfo(document);
		addDescription(document);	
	}
	
	/**
	 * Builds a general-information grid of label/value pairs, then a centered run-information
	 * heading and a smaller run grid. Both grids have six columns, so each row holds three pairs;
	 * cell and phrase are scratch objects for the cells that span a row.
	 */
	protected void addGeneralInfo(Document document) throws DocumentException {
		// Part One, General Info Part
		PdfPTable generalInfoTable = new PdfPTable(6);
		generalInfoTable.setWidthPercentage(100);
		// Relative widths of 10:20 per pair sum to 90, so each label column gets about 11% of the
		// table width and each value about 22%; iText rejects a widths array whose length differs
		// from the six columns with a DocumentException.
		generalInfoTable.setWidths(new int[] {10, 20, 10, 20, 10, 20});
		PdfPCell cell = new PdfPCell();
		Phrase phrase = new Phrase();
		
		// Equipment Number
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentUIGeneralPane.EquipmentNumber"), PrintConstant.COLUMN_FONT));
		// Pairs fill rows left to right: number, status, serial; asset, installed date, use
		// places; department, manufacturer, cost; used by, scrap date, model; power, type, ref;
		// work center, notes and a blank pair. Inserting or removing a pair shifts every later
		// cell.
		generalInfoTable.addCell(getPhraseFromText(vo.getEquipmentId(), PrintConstant.VALUE_FONT));
		
		// Status and Serial
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentUIGeneralPane.Status"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(GeneralStatusComboBox.getLabelString(vo.getStatus()), PrintConstant.VALUE_FONT));
		
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentPrintGenerator.Serial"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(vo.getSerial(), PrintConstant.VALUE_FONT));
		
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentUIGeneralPane.AsseNumber"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(vo.getAssetNum(), PrintConstant.VALUE_FONT));

		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentPrintGenerator.DateInstalled"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getInstalledDate()), PrintConstant.VALUE_FONT));
		
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentPrintGenerator.UsePlaces"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(vo.getUseplaces(), PrintConstant.VALUE_FONT));
		
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentPrintGenerator.Department"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(vo.getDepartmentId(), PrintConstant.VALUE_FONT));
		

		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentPrintGenerator.Manufacturer"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(vo.getManufacturerId(), PrintConstant.VALUE_FONT));
		
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentUIGeneralPane.OriginalCost"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(ClientUtil.getNumberString(vo.getOriginalCost()), PrintConstant.VALUE_FONT));		
				
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentUIGeneralPane.Usedby"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(vo.getMaintenanceBy(), PrintConstant.VALUE_FONT));
		
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentPrintGenerator.DateScrap"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getDatescrap()), PrintConstant.VALUE_FONT));	
		
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentPrintGenerator.Model"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(vo.getModel(), PrintConstant.VALUE_FONT));		
		
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentUIGeneralPane.TotalPower"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(ClientUtil.getNumberString( vo.getTotalPower()), PrintConstant.VALUE_FONT));		
		
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentUIGeneralPane.Type"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(vo.getType(), PrintConstant.VALUE_FONT));
		
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentPrintGenerator.Ref"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(vo.getRef(), PrintConstant.VALUE_FONT));		
		
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentUIGeneralPane.WorkCenter"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(vo.getWorkCenterId(), PrintConstant.VALUE_FONT));		
		
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentUIGeneralPane.EquiupmentNotes"), PrintConstant.COLUMN_FONT));
		generalInfoTable.addCell(getPhraseFromText(vo.getEquipmentNotes(), PrintConstant.VALUE_FONT));
		
		// The blank pair completes the sixth row, so the description label starts a new row;
		// without it the label would land in the fifth column of the notes row.
		generalInfoTable.addCell(getPhraseFromText(" ", PrintConstant.VALUE_FONT));
		generalInfoTable.addCell(getPhraseFromText(" ", PrintConstant.VALUE_FONT));
		
		generalInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentPrintGenerator.Description"), PrintConstant.COLUMN_FONT));
		// One label column plus five spanned columns fill the whole six-column row, so the
		// description runs across the table.
		cell.setColspan(5);		
		phrase.add(getPhraseFromText(vo.getDescription(), PrintConstant.VALUE_FONT));
		cell.setPhrase(phrase);
		generalInfoTable.addCell(cell);
		
		generalInfoTable.setSpacingAfter(20);

		document.add(generalInfoTable);
		
		Paragraph p1 = new Paragraph();
		p1.setAlignment(Paragraph.ALIGN_CENTER);
		Phrase ph = getPhraseFromText(ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.RunInformation"), PrintConstant.TITLE_FONT_15);
		p1.add(ph);
		p1.add("\n\n");
		document.add(p1);
		
		PdfPTable runInfoTable = new PdfPTable(6);
		runInfoTable.setWidthPercentage(100);
		runInfoTable.setWidths(new int[] {10, 20, 10, 20, 10, 20});
		cell.setColspan(1);

		// The first run row holds the total-hours pairs and the next maintenance date; the notes
		// pair then fills the second row the same way the description does above.
		runInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentPrintGenerator.TotalHours"), PrintConstant.COLUMN_FONT));
		runInfoTable.addCell(getPhraseFromText(ClientUtil.getNumberString( vo.getCurrentRunHours()), PrintConstant.VALUE_FONT));		

		runInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentPrintGenerator.TotalHours"), PrintConstant.COLUMN_FONT));
		runInfoTable.addCell(getPhraseFromText(ClientUtil.getNumberString( vo.getCurrentRunHours()), PrintConstant.VALUE_FONT));		

		runInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentPrintGenerator.NextMaintenace"), PrintConstant.COLUMN_FONT));
		runInfoTable.addCell(getPhraseFromText(ClientUtil.getDateLocalString(vo.getNextScheduledMaintenanceDate()), PrintConstant.VALUE_FONT));
		
		runInfoTable.addCell(getPhraseFromText(ManufacturingUtil.getString("EquipmentPrintGenerator.Notes"), PrintConstant.COLUMN_FONT));
		cell.setColspan(5);		
		// A fresh Phrase is needed because the old one still holds the description; adding to it
		// would print the description ahead of the notes.
		phrase = new Phrase();
		phrase.add(getPhraseFromText(vo.getEquipmentNotes(), PrintConstant.VALUE_FONT));
		cell.setPhrase(phrase);
		runInfoTable.addCell(cell);
		runInfoTable.setSpacingAfter(7);

		document.add(runInfoTable);
	}
	
	/**
	 * Overrides the base item section; with no maintenance items the section is left out entirely.
	 */
	@Override
	protected void addItemTable(Document document) throws DocumentException{
		if(!vo.getMaintenanceItems().isEmpty()){
			// Column definitions come from the MaintenanceItemVO XML resource; the Swing table is
			// filled with the items and ItextTableBuilder then converts it into a PdfPTable.
			HyperElementTable table = new HyperElementTable("/bb/gui/conf/resource/MaintenanceItemVO.xml");
			table.installTableData(vo.getMaintenanceItems());
			
			ItextTableBuilder itb = new ItextTableBuilder(document, table);
			PdfPTable itextTable = itb.getItextTable();
			
			itextTable.setWidthPercentage(100);
			// Five widths must match the column count built from the XML, or setWidths throws; the
			// last column gets 80 of 124 parts, about 65% of the width.
			itextTable.setWidths(new int[]{7, 15, 7, 15, 80});
			document.add(itextTable);
		}
	}
	
	/**
	 * Adds the centered maintenance-equipment title; the two trailing line breaks leave space
	 * before the general grid.
	 */
	protected void addMainTitles(Document document) throws DocumentException{
		 Paragraph p1 = new Paragraph();
		 p1.setAlignment(Paragraph.ALIGN_CENTER);
		 
		 Phrase ph = getPhraseFromText(
				 ManufacturingUtil.getString("WorkCenterHomePageByWCSearchPane.MaintenanceEquipmentInfo"), PrintConstant.TITLE_FONT_15);
		 p1.add(ph);
		 p1.add("\n\n");
		 
		 document.add(p1);
	}
}
