/*
 * Builds the printable PDF form for one engineering change notice, taking its data from the
 * setting pane's value object and the looked-up part record. The TemplateGenerator base calls
 * addCustomInfo to fill the document and getPageEvent for page handling. addCustomInfo writes six
 * sections in a fixed order: header, part info, actions, parts in inventory, parts on order, then
 * the change description. Each section is a centred title paragraph followed by a full-width table
 * built from label/value cells.
 */
package bb.gui.eng.ecn;

import bb.common.BB2Part;
import bb.common.EngineeringChangeVO;
import bb.common.PartBasicInfo;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.YesNoComboBox;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Image;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;


public class EcnPrintGenerator extends TemplateGenerator {

	
	/**
	 * Change record cast from the pane's data in the constructor; every section of the form reads
	 * from it.
	 */
	EngineeringChangeVO vo;
	/**
	 * Basic part info looked up from the change's part number, type and source; its only use is a
	 * null check that blanks the part description.
	 */
	PartBasicInfo part;
	
	/**
	 * The pane's data must be an EngineeringChangeVO, or the cast throws ClassCastException before
	 * any part lookup happens.
	 */
	public EcnPrintGenerator(EcnPrintSettingPane parent){
		 vo = (EngineeringChangeVO)parent.getData();
		 part= PartActionManager.getPartBasicInfo(new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom()));
	}
	
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		
		Paragraph title = new Paragraph();
		title.setAlignment(Paragraph.ALIGN_CENTER);
		title.add(getPhraseFromText(EngineeringUtil.getString("EcnUIGeneralPane.EngineeringChangNotice")+vo.getEngineeringChangeNumber(),PrintConstant.TITLE_FONT));

		// Four columns hold two label/value pairs per row, so the eight pairs below fill four rows
		// before the import comment row.
		PdfPTable table1 = new PdfPTable(4);
		table1.setWidthPercentage(100);
		table1.setSpacingBefore(10f);
		table1.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
		addTableValueEcn(table1,  EngineeringUtil.getString("EcnUIGeneralPane.Date"), ClientUtil.getDateLocalString(vo.getEngineeringChangeDate()));
		addTableValueEcn(table1,EngineeringUtil.getString("EcnUIGeneralPane.Status"), StatusTextField.getShowingText(vo.getStatus()));
		addTableValueEcn(table1,EngineeringUtil.getString("EcnUIGeneralPane.Originator"), vo.getOriginator());
		addTableValueEcn(table1,EngineeringUtil.getString("EcnUIGeneralPane.Approved"), vo.getApproved());
		addTableValueEcn(table1,EngineeringUtil.getString("EcnUIGeneralPane.RefDoc1"), vo.getRefDoc1());
		addTableValueEcn(table1,EngineeringUtil.getString("EcnUIGeneralPane.RefDoc2"), vo.getRefDoc2());
		addTableValueEcn(table1,EngineeringUtil.getString("EcnUIGeneralPane.ImportECN"), vo.getImportEc());
		addTableValueEcn(table1,EngineeringUtil.getString("EcnUIGeneralPane.ImportCompany"), vo.getImportCompany());
		// A single cell object serves first as the centred label and is then switched to left
		// alignment with a three-column span for the comment text, so label plus value fill
		// exactly one four-column row.
		PdfPCell commentCell = new PdfPCell();
		commentCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		commentCell.setPhrase(getPhraseFromText(EngineeringUtil.getString("EcnUIGeneralPane.ImportComments"),PrintConstant.TITLE_FONT_8));
		table1.addCell(commentCell);
		commentCell.setHorizontalAlignment(Element.ALIGN_LEFT);
		commentCell.setColspan(3);
		commentCell.setPhrase(getPhraseFromText(vo.getImportComment(),PrintConstant.VALUE_FONT_8));
		table1.addCell(commentCell);
		
		
		// Both the title and the table are built before anything is added, so each title lands
		// directly above its own table.
		document.add(title);
		document.add(table1);
		
		Paragraph titlePartInfo = new Paragraph();
		titlePartInfo.setAlignment(Paragraph.ALIGN_CENTER);
		titlePartInfo.add(getPhraseFromText(EngineeringUtil.getString("EcnUIGeneralPane.PartInfo"),PrintConstant.TITLE_FONT));
		
		// One pair, part and old revision, fills the first row, and the description below takes a
		// full row as one label cell plus a three-column value.
		PdfPTable tablePartInfo = new PdfPTable(4);
		tablePartInfo.setWidthPercentage(100);
		tablePartInfo.setSpacingBefore(10f);
		tablePartInfo.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
		addTableValueEcn(tablePartInfo, EngineeringUtil.getString("EcnUIGeneralPane.Part"), vo.getPartNumber());
		addTableValueEcn(tablePartInfo, EngineeringUtil.getString("EcnUIGeneralPane.OldRev"), vo.getOldRev());
		PdfPCell cell = new PdfPCell();
		cell.setHorizontalAlignment(Element.ALIGN_CENTER);
		cell.setPhrase(getPhraseFromText(EngineeringUtil.getString("EcnUIGeneralPane.PartDescription"),PrintConstant.TITLE_FONT_8));
		tablePartInfo.addCell(cell);
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		cell.setColspan(3);
		String language = ClientContext.getLanguageCode();
		// The server lookup runs even when the part record is null, but its result is used only
		// when a part was found; otherwise an empty string is printed.
		String description = EngServerActionManager.getInstance().getBB2PartDescription(new BB2Part(vo.getPartNumber(),vo.getPartType(),vo.getPartFrom()),language);
		cell.setPhrase(getPhraseFromText(part==null?"":description,PrintConstant.VALUE_FONT_8));
		tablePartInfo.addCell(cell);
		
		document.add(titlePartInfo);
		document.add(tablePartInfo);
		
		
		
		Paragraph titleActions = new Paragraph();
		titleActions.setAlignment(Paragraph.ALIGN_CENTER);
		titleActions.add(getPhraseFromText(EngineeringUtil.getString("EcnUIGeneralPane.Actions"),PrintConstant.TITLE_FONT));
		
		// Six pairs in four columns give three rows: new revision with effective date, drawing
		// revised with its date, work instruction revised with its date.
		PdfPTable tableActions = new PdfPTable(4);
		tableActions.setWidthPercentage(100);
		tableActions.setSpacingBefore(10f);
		tableActions.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
		addTableValueEcn(tableActions, EngineeringUtil.getString("EcnUIActionsPane.NewRev"), vo.getNewRev());
		addTableValueEcn(tableActions, EngineeringUtil.getString("EcnUIActionsPane.EffectiveDate"), ClientUtil.getDateLocalString(vo.getEffectiveDate()));
		// The drawing-revised flag is text and counts as yes only when it equals "YES" ignoring
		// case; the work instruction flag below is already a boolean.
		addTableValueEcn(tableActions, EngineeringUtil.getString("EcnUIActionsPane.DrawingRevised"), YesNoComboBox.getI18nString("YES".equalsIgnoreCase(vo.getHaveDrawingRevised())));
		addTableValueEcn(tableActions, EngineeringUtil.getString("EcnUIActionsPane.ReviseDate"), ClientUtil.getDateLocalString(vo.getDrawingRevisedDate()));		
		addTableValueEcn(tableActions, EngineeringUtil.getString("EcnUIActionsPane.WIRevised"), YesNoComboBox.getI18nString(vo.isHaveWIRevised()));
		addTableValueEcn(tableActions, EngineeringUtil.getString("EcnUIActionsPane.WIRevisedDate"), ClientUtil.getDateLocalString(vo.getWiRevisedDate()));
		

		document.add(titleActions);
		document.add(tableActions);
		
		
		Paragraph titlePartsinInventory = new Paragraph();
		titlePartsinInventory.setAlignment(Paragraph.ALIGN_CENTER);
		titlePartsinInventory.add(getPhraseFromText(EngineeringUtil.getString("EcnUIGeneralPane.PartsinInventory"),PrintConstant.TITLE_FONT));
		
		// Six columns fit the three label/mark pairs, use as is, modify and scrap, on a single
		// row; the parts-on-order table below has the same layout.
		PdfPTable tablePartsinInventory = new PdfPTable(6);
		tablePartsinInventory.setWidthPercentage(100);
		tablePartsinInventory.setSpacingBefore(10f);
		tablePartsinInventory.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
		
		addTableBooleanValue(tablePartsinInventory,EngineeringUtil.getString("EcnUIActionsPane.USE"),vo.getInventoryUseAsIs());
		addTableBooleanValue(tablePartsinInventory,EngineeringUtil.getString("EcnUIActionsPane.MODIFY"),vo.getInventoryModify());
		addTableBooleanValue(tablePartsinInventory,EngineeringUtil.getString("EcnUIActionsPane.SCRAP"),vo.getInventoryScrap());
		

		document.add(titlePartsinInventory);
		document.add(tablePartsinInventory);
		
		
		Paragraph titlePartsonOrder = new Paragraph();
		titlePartsonOrder.setAlignment(Paragraph.ALIGN_CENTER);
		titlePartsonOrder.add(getPhraseFromText(EngineeringUtil.getString("EcnUIGeneralPane.PartsonOrder"),PrintConstant.TITLE_FONT));
		
		PdfPTable tablePartsonOrder = new PdfPTable(6);
		tablePartsonOrder.setWidthPercentage(100);
		tablePartsonOrder.setSpacingBefore(10f);
		tablePartsonOrder.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);
		
		addTableBooleanValue(tablePartsonOrder,EngineeringUtil.getString("EcnUIActionsPane.USE"),vo.getOnorderUseAsIs());
		addTableBooleanValue(tablePartsonOrder,EngineeringUtil.getString("EcnUIActionsPane.MODIFY"),vo.getOnorderModify());
		addTableBooleanValue(tablePartsonOrder,EngineeringUtil.getString("EcnUIActionsPane.SCRAP"),vo.getOnorderScrap());
	

		document.add(titlePartsonOrder);
		document.add(tablePartsonOrder);
		
		// The description of change is a plain paragraph rather than a table, so the bold label
		// and the value text run on one line and wrap together.
		Paragraph des = new Paragraph();
		
		des.add(getPhraseFromText(EngineeringUtil.getString("EcnUIActionsPane.DescriptionofChange"),PrintConstant.TITLE_FONT_8));
		des.add(getPhraseFromText(vo.getDescription(),PrintConstant.VALUE_FONT_8));
		
		document.add(des);
	}

	/**
	 * Adds one label cell and one value cell with no column span, so in a four-column table two
	 * calls complete a row.
	 */
	private void addTableValueEcn(PdfPTable table, String title, String data) {
		table.addCell(getPhraseFromText(title,PrintConstant.TITLE_FONT_8));
		table.addCell(getPhraseFromText(data,PrintConstant.VALUE_FONT_8));
	}
	
	/**
	 * Prints a checkmark instead of the stored text: a value that ClientUtil.isNullObject reports
	 * as null becomes an empty cell, and any other value becomes a centred OK icon.
	 * Image.getInstance can throw, which is why the method declares Exception.
	 */
	private void addTableBooleanValue(PdfPTable table, String title, String data) throws Exception{
		table.addCell(getPhraseFromText(title,PrintConstant.TITLE_FONT_8));
		
		if (ClientUtil.isNullObject(data)){
			table.addCell("");
		}else{
			PdfPCell cell = new PdfPCell(Image.getInstance(IconStore.OK_ICON.getImage(), null));
			cell.setHorizontalAlignment(Element.ALIGN_CENTER);
			
			table.addCell(cell);
		}
	}
	
	/**
	 * Supplies the page event handler the base generator attaches to the writer, here built with
	 * both constructor flags false.
	 */
	@Override
	protected PdfPageEventHelper getPageEvent() {
		return new PrintPageEvents(false, false);
	}
}
