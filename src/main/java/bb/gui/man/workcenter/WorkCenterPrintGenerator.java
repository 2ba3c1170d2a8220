/*
 * Turns one work center into a printout, either a PDF (through the addCustomInfo hook of
 * TemplateGenerator) or a sheet in an Excel workbook (addXLSData). Both outputs read the same VO
 * given to the constructor and share getCellValues, so the general section has the same
 * label-plus-value text in two columns in each format. After that, the PDF adds a vendor section
 * for non-group work centers and an item section with a workload total. The sheet adds one of
 * these blocks, and the item block only when the vendor block was not written.
 */
package bb.gui.man.workcenter;

import bb.common.BB2Util;
import bb.common.WorkCenterVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.GeneralUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.unit.CompanyUnitComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class WorkCenterPrintGenerator extends TemplateGenerator {

	/**
	 * Set once by the constructor and dereferenced by every output method, so it must be non-null
	 * before any output is produced.
	 */
	private WorkCenterVO vo = null;
	
	public WorkCenterPrintGenerator(WorkCenterVO vo) {
		this.vo = vo;
	}
	
	/**
	 * The call order here is the order of the sections in the PDF: title with barcode, general
	 * table, vendors, then items.
	 */
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		addHeaderTitle(document);
		addGeneralInfoTable(document);
		addVendorTable(document);
		addWcItemTable(document);
	}
	
	/**
	 * The centered title is the work center ID followed by the localized caption, and the barcode
	 * image below it encodes the same ID.
	 */
	private void addHeaderTitle(Document document) throws Exception {
		String title = vo.getWorkCenterId() + " " + ManufacturingUtil.getString("WorkCenterUI.WorkCenterProperties");
	    Paragraph p = new Paragraph();	
	    p.add(getPhraseFromText(title, PrintConstant.VALUE_FONT));
	    p.setAlignment(Paragraph.ALIGN_CENTER);
	    document.add(p);
	    
	    Image image = getBarcodeImage(vo.getWorkCenterId());
	    image.setAlignment(Image.MIDDLE ); 
	    document.add( image );
	}
	
	/**
	 * Returns twelve strings, each a localized label followed by its value. Their order matters
	 * because both outputs fill two columns, so entries 0 and 1 share the first row, 2 and 3 the
	 * second, and so on.
	 */
	private List getCellValues() {
		// Weekly hours are hours per day times days per week, for example 7.5 × 5 = 37.5. The same
		// is done for workers on the next line.
		float machineweekHours = Float.valueOf(String.valueOf(vo.getMachineHoursPerDay())) * Float.valueOf(String.valueOf(vo.getDaysPerWeek()));
		float workerWeekHours = Float.valueOf(String.valueOf(vo.getWorkerHoursPerDay())) * Float.valueOf(String.valueOf(vo.getDaysPerWeek()));
		
		List cellValues = new ArrayList();
		cellValues.add(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkCenter") + vo.getWorkCenterId());
		cellValues.add(ManufacturingUtil.getString("WorkCenterUIGeneralPane.MachinePayPerHour") + vo.getMachinePay());
		cellValues.add(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkCenterGroup") + vo.getWorkCenterGroupId());
		cellValues.add(ManufacturingUtil.getString("WorkCenterUIGeneralPane.MachineLoad") + ManufacturingUtil.getString("WorkCenterUIGeneralPane.machineQuantity") + vo.getMachineQty() + " " + ManufacturingUtil.getString("WorkCenterUIGeneralPane.HousePerDayMachine") + vo.getMachineHoursPerDay());
		cellValues.add(ManufacturingUtil.getString("WorkCenterUIGeneralPane.Department") + vo.getDepartment());
		cellValues.add(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkerPay") + vo.getWorkerPay());
		cellValues.add(ManufacturingUtil.getString("MPurchasingHomePageByDateSearchPane.CompanyUnit") + CompanyUnitComboBox.getCompanyUnitDisplay(vo.getCostCenter()));
		cellValues.add(ManufacturingUtil.getString("WorkCenterUIGeneralPane.LaborLoad") + ManufacturingUtil.getString("WorkCenterUIGeneralPane.workerQuantity")+ vo.getWorkerQty()+" "+ManufacturingUtil.getString("WorkCenterUIGeneralPane.hoursPerDayWorker") + vo.getWorkerHoursPerDay());
		// The type's label is looked up by appending the type value to the combo box key prefix,
		// so each type value needs its own resource key.
		cellValues.add(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkCenterType") + ManufacturingUtil.getString("WorkCenterTypeComboBox." + vo.getWorkCenterType()));
		cellValues.add(ManufacturingUtil.getString("WorkCenterUIGeneralPane.DaysperWeek") + vo.getDaysPerWeek());
		cellValues.add(ManufacturingUtil.getString("WorkCenterUIGeneralPane.EquipmentID") + vo.getEquipmentID());
		// Both weekly totals share one cell, machine first and then worker, and each is preceded
		// by the same HoursPerWeek label.
		cellValues.add(ManufacturingUtil.getString("WorkCenterUIGeneralPane.HoursPerWeek") + machineweekHours + ManufacturingUtil.getString("WorkCenterUIGeneralPane.HoursPerWeek") + workerWeekHours);
		return cellValues;
	}


	
	/**
	 * Twelve values in a two-column table fill exactly six rows. The two full-width description
	 * rows that follow therefore start on a fresh row.
	 */
	private void addGeneralInfoTable(Document document) throws Exception {
		PdfPTable table = new PdfPTable(2);
		table.setWidthPercentage(99);
		
		List cellValues = getCellValues();
        Iterator iter = cellValues.iterator();
        while(iter.hasNext()) {
        	String value = (String) iter.next();
        	PdfPCell cell = new PdfPCell();
			cell.addElement(getPhraseFromText(value, PrintConstant.VALUE_FONT));
			table.addCell(cell);
        }
        
        PdfPCell cell = new PdfPCell();
        cell.setColspan(2);
        // When no equipment is attached, the label is followed by an empty string.
        cell.addElement(getPhraseFromText(ManufacturingUtil.getString("WorkCenterUIGeneralPane.EquipmentDescription") + " " + (vo.getEquipment()==null? "" : vo.getEquipment().getDescription()), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		
		cell = new PdfPCell();
        cell.setColspan(2);
        cell.addElement(getPhraseFromText(ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkCenterDescription") + " " + vo.getDescription(), PrintConstant.VALUE_FONT));
		table.addCell(cell);
		
		// Leaves 10 points of space between the barcode image and the table.
		table.setSpacingBefore(10);
        document.add(table);
	}
	

	
	/**
	 * Vendors are printed only for a work center that is not a group, meaning its group flag is
	 * empty, and only when it has at least one vendor.
	 */
	private void addVendorTable(Document document) throws Exception {
		if(vo.getWorkCenterVendors()==null || vo.getWorkCenterVendors().isEmpty() || BB2Util.isNotEmptyString(vo.getWorkCenterGroupFlag())) {
			return;
		}
		
		String title = ManufacturingUtil.getString("WorkCenterUI.Vendors");
	    Paragraph p = new Paragraph();	
	    p.setAlignment(Paragraph.ALIGN_CENTER);
	    p.add(getPhraseFromText(title, PrintConstant.VALUE_FONT));
	    document.add(p);
	    
		// The Swing table model is filled from the VO, then ItextTableBuilder converts it into a
		// bordered PdfPTable.
		WorkCenterVendorTable vendorTable = new WorkCenterVendorTable(false);
		vendorTable.installTableData(vo.getWorkCenterVendors());
		
		ItextTableBuilder builder = new ItextTableBuilder(document, vendorTable);
		builder.setPrintBorder(true);
		
		PdfPTable table = builder.getItextTable();
		
		document.add(table);
	}
	
	/**
	 * Printed whenever items exist. Unlike the vendor section, this does not depend on the group
	 * flag.
	 */
	private void addWcItemTable(Document document) throws Exception{
		if(vo.getWorkCenterItems()==null || vo.getWorkCenterItems().isEmpty()){
			return;
		}
		String title = ManufacturingUtil.getString("WorkCenterUI.WorkCenter");
	    Paragraph p = new Paragraph();	
	    p.setAlignment(Paragraph.ALIGN_CENTER);
	    p.add(getPhraseFromText(title, PrintConstant.VALUE_FONT));
	    document.add(p);
	    
		// If reading the company setting fails, the error is shown and the items table falls back
		// to false, so printing still goes on.
		boolean useSpecific = false;
		try {
			useSpecific = CompanySettingsUtil.getBVaule("useSpecificForWC");
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		WorkCenterItemsTable itemsTable = new WorkCenterItemsTable(useSpecific);
		itemsTable.installTableData(vo.getWorkCenterItems());
		
		ItextTableBuilder builder = new ItextTableBuilder(document, itemsTable);
		builder.setPrintBorder(true);
		
		PdfPTable table = builder.getItextTable();
		
		document.add(table);	
		
		// Sums the workload of every item and prints it right-aligned with two digits, for example
		// 1.5 + 2.25 gives 3.75.
		BigDecimal workLoad = BigDecimal.ZERO;
		Set<WorkCenterVO> set = vo.getWorkCenterItems();
		Iterator<WorkCenterVO> iter = set.iterator();
		while(iter.hasNext()) {
			WorkCenterVO wcvo = iter.next();
			workLoad = workLoad.add(wcvo.getWorkLoad());
		}
		String total = GeneralUtil.getString("WorkCenterUI.WorkLoadTotal") + ClientUtil.getNumberStringWithTwoDigits(workLoad);
	    p = new Paragraph();	
	    p.setAlignment(Paragraph.ALIGN_RIGHT);
	    p.add(getPhraseFromText(total, PrintConstant.VALUE_FONT));
	    document.add(p);
	}
	
	/**
	 * The sheet is named after the work center ID and inserted at index 0. The title goes on row
	 * 1, the barcode at column 0 row 2, and the values start at row 3.
	 */
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = workbook.createSheet(vo.getWorkCenterId(), 0);
		
		String title = vo.getWorkCenterId() + " " + ManufacturingUtil.getString("WorkCenterUI.WorkCenterProperties");
	    Label titleLabel = new Label(0, 1, title);
	    sheet.addCell(titleLabel);
	    
	    addBarcodeExcelImage(sheet, vo.getWorkCenterId(), 0, 2);
	    
		int row = 3;
		int column = 0;
		List cellValues = getCellValues();
        Iterator it = cellValues.iterator();
        // The column alternates 0, 1, 0, 1, and the row advances after each column-1 cell. The
        // twelve values fill rows 3 to 8, leaving row at 9.
        while(it.hasNext()) {
        	String value = (String) it.next();
			Label lb = new Label(column, row, value);
			sheet.addCell(lb);
			column++;
			if(column > 1) {
				column = 0;
				row++;
			}
        }
        
        // Written at row 9 and merged across columns 0 and 1 so it fills the width of the
        // two-column block above. The work center description follows at row 10.
        Label lb = new Label(0, row, ManufacturingUtil.getString("WorkCenterUIGeneralPane.EquipmentDescription") + " " + (vo.getEquipment()==null? "" : vo.getEquipment().getDescription()));
		sheet.addCell(lb);
		sheet.mergeCells(0,row,1,row);	
		row++;
		
		lb = new Label(0, row, ManufacturingUtil.getString("WorkCenterUIGeneralPane.WorkCenterDescription") + " " + vo.getDescription());
		sheet.addCell(lb);
		sheet.mergeCells(0,row,1,row);	
		row++;
		// Same test as addVendorTable. One row is left blank, and the section title goes in column
		// 1 on the next row.
		if(!(vo.getWorkCenterVendors()==null || vo.getWorkCenterVendors().isEmpty()) && !BB2Util.isNotEmptyString(vo.getWorkCenterGroupFlag())) {
			row++; 
			title = ManufacturingUtil.getString("WorkCenterUI.Vendors");
			lb = new Label(1, row, title);
			sheet.addCell(lb);
			row++;
			WorkCenterVendorTable vendorTable = new WorkCenterVendorTable(false);
			vendorTable.installTableData(vo.getWorkCenterVendors());
			XlsPrintUtil.addTableToSheet(sheet, row, vendorTable, this);			
		} else if(!(vo.getWorkCenterItems()==null || vo.getWorkCenterItems().isEmpty())){
			row++;
			title = ManufacturingUtil.getString("WorkCenterUI.WorkCenter");
			lb = new Label(1, row, title);
			sheet.addCell(lb);
			row++;
			// A failed settings read is shown to the user and the table falls back to false, as in
			// the PDF path.
			boolean useSpecific = false;
			try {
				useSpecific = CompanySettingsUtil.getBVaule("useSpecificForWC");
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			WorkCenterItemsTable itemsTable = new WorkCenterItemsTable(useSpecific);
			itemsTable.installTableData(vo.getWorkCenterItems());
			
			// The row returned by addTableToSheet becomes the row where the workload total is
			// placed, in column 5.
			row = XlsPrintUtil.addTableToSheet(sheet, row, itemsTable, this);	
			
			BigDecimal workLoad = BigDecimal.ZERO;
			Set<WorkCenterVO> set = vo.getWorkCenterItems();
			Iterator<WorkCenterVO> iter = set.iterator();
			while(iter.hasNext()) {
				WorkCenterVO wcvo = iter.next();
				workLoad = workLoad.add(wcvo.getWorkLoad());
			}
			String total = GeneralUtil.getString("WorkCenterUI.WorkLoadTotal") + ClientUtil.getNumberStringWithTwoDigits(workLoad);
		    lb = new Label(5, row, total);
		    sheet.addCell(lb);
		}
		
		// jxl column widths are in characters, so the two-column general block gets 30 characters
		// per column.
		sheet.setColumnView(0, 30);
		sheet.setColumnView(1, 30);
		
	}
}
