/*
 * Produces the work-order item part-detail report in two forms: a PDF, whose header table is built
 * by addCustomInfo before it calls addItemTable, and an Excel sheet built by addXLSData. Both read
 * the same result, taken from the settings pane at construction, and apply the same pane choices.
 * These are a part filter (all, short only, or not short only), whether the manufacturer name and
 * part number print, and whether the comments column shows. Before rows are laid out, each
 * remaining item has its manufacturer ids and part numbers looked up on the server and written
 * into its issue record, where the print options keyed bb2.issueVo.mfg and bb2.issueVo.mpn point.
 */
package bb.gui.wo.workorder;

import bb.common.PartPK;
import bb.common.RefdocVO;
import bb.common.WorkOrderItemPartDetailItemResult;
import bb.common.WorkOrderItemPartDetailResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.eng.EngineeringUtil;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintItemOption;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.renderer.CostRenderer;
import bb.gui.wo.WorkOrderUtil;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Vector;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.VisibleFilter;

public class WorkOrderItemPartDetailUIPrintGenerator extends TemplateGenerator{
	WorkOrderItemPartDetailUIPrintSettingPane parent = null;
	/**
	 * The reference is read once in the constructor, so a pane that later returns different data
	 * does not change what this generator prints.
	 */
	WorkOrderItemPartDetailResult result = null;
	/**
	 * When true, visibleFilter is added to every HyperElementTable built for PDF or XLS output;
	 * when false the filter is ignored even if it is non-null.
	 */
	private boolean hasFilter;
	private VisibleFilter visibleFilter;
	
	public WorkOrderItemPartDetailUIPrintGenerator(WorkOrderItemPartDetailUIPrintSettingPane parent,boolean hasFilter,VisibleFilter visibleFilter){
		super();
		this.parent = parent;
		// The pane's data must be a WorkOrderItemPartDetailResult, or this cast throws
		// ClassCastException.
		this.result = (WorkOrderItemPartDetailResult)parent.getData();
		this.hasFilter = hasFilter;
		this.visibleFilter = visibleFilter;
	}
	
	
	/**
	 * A null collection is a no-op; otherwise each item is filled in place, with one server query
	 * per inventory item.
	 */
	private void findItemsMfgAndMpn(Collection<WorkOrderItemPartDetailItemResult> items){
		if(items != null){
			Iterator<WorkOrderItemPartDetailItemResult> it = items.iterator();
			while(it.hasNext()){
				WorkOrderItemPartDetailItemResult item = it.next();
				findItemsMfgAndMpn(item);
			}
		}
	} 

	/**
	 * Collects every manufacturer id and manufacturer part number stored for the item's part and
	 * joins each list with commas. For example, rows (A, X1) and (B, X2) give mfg "A,B" and mpn
	 * "X1,X2". Items not from INVENTORY, items whose part number is "NA", and parts with no
	 * matching rows all get empty strings.
	 */
	private void findItemsMfgAndMpn(WorkOrderItemPartDetailItemResult item){
		String mfg = "";
		String mpn = "";
		CompanySettingServerActionManager manager = CompanySettingServerActionManager.getInstance();
		if(item.getPartFrom().equals("INVENTORY")){
			PartPK pk = item.getPartPk();
			if(!"NA".equals(pk.getPartNumber())){
    			// PN and PA are bound as named parameters to the part number and part type rather
    			// than being concatenated into the SQL text.
    			String sql = "select id,mpn from pm where pn = :PN and pa = :PA ";
    			HashMap parameters = new HashMap();
    			parameters.put("PN", pk.getPartNumber());
    			parameters.put("PA", pk.getPartType());
    			try {
    				Collection<Map> datas = manager.findAppDataBySql(sql, parameters, 0, Integer.MAX_VALUE);
    				Iterator<Map> it = datas.iterator();
    				while(it.hasNext()){
    					Map map = it.next();
    					String _mfg = (String)map.get("id");
    					String _mpn = (String)map.get("mpn");
    					if("".equals(mfg)){
    						mfg = _mfg;
    					}else{
    						mfg = mfg+","+_mfg;
    					}
    					if("".equals(mpn)){
    						mpn = _mpn;
    					}else{
    						mpn = mpn+","+_mpn;
    					}
    				}
    			} catch (ServerActionException e) {
    				// The failure is raised before any row is joined, so mfg and mpn stay empty
    				// and are still written below; the report prints without them instead of
    				// failing.
    				e.printStackTrace();
    			}
			}
		}
		// The lookup result is discarded when the item has no issue record.
		if(item.getIssueVo() != null){
			item.getIssueVo().setMfg(mfg);
			item.getIssueVo().setMpn(mpn);
		}
	}
	
	/**
	 * Builds the PDF item table from the filtered items, hiding the Detail column and, unless
	 * comments are selected, the comments column.
	 */
	@Override
	protected void addItemTable(Document document) throws Exception {
		// A null or empty item list adds no table at all, not even column headers.
		if(result.getItems()!=null && result.getItems().size()>0){
			Collection<WorkOrderItemPartDetailItemResult> items = result.getItems();
            //Print types : all, short and issued
		       Vector shortItems = new Vector();
		       
		       // Index 1 keeps only short items, index 2 keeps only items that are not short, and
		       // any other index prints all of them. The short list is built only when one of
		       // those two needs it.
		       if(this.parent.txtPart.getSelectedIndex() ==1 || this.parent.txtPart.getSelectedIndex() ==2){
	               Iterator it  = items.iterator();
	               while(it.hasNext()){
	                   WorkOrderItemPartDetailItemResult item = (WorkOrderItemPartDetailItemResult)it.next();
	                   // An item is short when its issued quantity is below its quantity. For
	                   // example, 3 issued of 5 is short, while 5 of 5 or 6 of 5 is not.
	                   if(item.getQuantityIssued().compareTo(item.getQuantity())<0){
	                       shortItems.addElement(item);
	                   }
	               }
	           }
		       
		       if(this.parent.txtPart.getSelectedIndex() ==1){
				   items = shortItems;
		       }else if(this.parent.txtPart.getSelectedIndex() ==2){
		    	  // Copying into a new Vector before removing leaves result.getItems() untouched,
		    	  // so later exports still see every item. Vector.remove drops the first element
		    	  // equal to each short item.
		    	  items = new Vector<WorkOrderItemPartDetailItemResult>(items);
		    	  Iterator it  = shortItems.iterator();
	               while(it.hasNext()){
	            	   items.remove(it.next());
	               }
		       }
		       // Must run before installTableData so the table reads the filled-in manufacturer
		       // values.
		       findItemsMfgAndMpn(items);
		       
		       // The manufacturer name prints only when the MFG setting is on; the manufacturer
		       // part number needs both the MFG setting and the MPN box.
		       LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
	           option.add(new PrintItemOption(
	                   parent.txtPrintMFG.getValue(),
	                   EngineeringUtil.getString("PartManufacturerEditUI.MfrName"),
	                   "bb2.issueVo.mfg",
	                   true)); 
	           
	           option.add(new PrintItemOption(
	                   parent.txtPrintMFG.getValue()&&parent.txtPrintMPN.isSelected(),
	                   EngineeringUtil.getString("PartManufacturerEditUI.MfrPart"),
	                   "bb2.issueVo.mpn",
	                   true));
			// The column layout comes from this XML resource, which addXLSData also loads, so a
			// column change there affects both outputs.
			HyperElementTable table = new HyperElementTable("/bb/gui/conf/resource/WorkOrderItemPartDetailWithoutTypeItemResult.xml");
			if(hasFilter){
				table.addVisibleFilter(visibleFilter);
			}
			
			table.getColumnByName("bb2.I18n:workorder:WOPartDetail.Detail").setVisible(false);

	           if(!parent.cbPrintItemComments.getValue()){
	               table.getColumnByName("bb2.issueVo.comments").setVisible(false);
	           } 
			table.installTableData(items);
			
			ItextTableBuilder builder = new ItextTableBuilder(document,table);			
			builder.setPrintOption(option); 
			builder.setPrintLine(true);
			builder.setPrintBorder(true); 
			PdfPTable itemsTable = builder.getItextTable();
            
			if (parent.cbPrintItemComments.getValue()) {
			    // PdfPTable.setWidths needs exactly one relative width per column and throws
			    // otherwise. Only the comments setting chooses between 22 and 21 entries, so any
			    // column added to the layout needs a width here too.
			    itemsTable.setWidths(new int[] {4,12,8,6,7,20,10,8,8,7,7,8,8,8,8,8,8,5,9,10,10,9});
            } else {
			    itemsTable.setWidths(new int[] {4,12,8,6,7,20,8,8,7,7,8,8,8,8,8,8,5,9,10,10,9});
            }
			itemsTable.setSpacingBefore(0);    
			document.add(itemsTable);
		}
	}

	/**
	 * Adds a centred one-column header: the work order and item number with the reference
	 * documents, then, for users allowed to see inventory cost, average-cost and standard-cost
	 * lines for BOM, issued and shortage amounts. It then calls addItemTable, so the item rows
	 * always follow this header.
	 */
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		PdfPTable table = new PdfPTable(1);		
		table.setWidthPercentage(100);
		String refDocGar = "";
		Collection data = result.getRefDocTwoes();
		if(data != null){
			Iterator it = data.iterator();
			while(it.hasNext()){
				RefdocVO item = (RefdocVO)it.next();
				// Each reference document is written as order.item followed by two spaces. For
				// example, 1001.2 and 1005.1 give "1001.2  1005.1  ".
				refDocGar += item.getTorderNumber()+"."+item.getTitemNumber()+"  ";
			}
		}
		String text = WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintGenerator.PartsDetailFor")+"  "+result.getWoItemPk().getWorkOrderNumber()+"."+result.getWoItemPk().getWorkOrderItemNumber()+"  "+
		WorkOrderUtil.getString("PickListForWOUI.RefDoc")+refDocGar;
		PdfPCell woCell = new PdfPCell(getPhraseFromText(text,PrintConstant.VALUE_FONT));
		woCell.setHorizontalAlignment(Element.ALIGN_CENTER);
		table.addCell(woCell);
		
		if(CostRenderer.canViewInventoryCost()){
			String avgCost = WorkOrderUtil.getString("WorkOrderUIGeneralPane.BOMAvgCost")+ClientUtil.getNumberStringControlledDecimal(result.getBomCost())+"       "+
			WorkOrderUtil.getString("WorkOrderUIGeneralPane.IssuedAvgCost")+"  "+ClientUtil.getNumberStringControlledDecimal(result.getIssuedCost())+"       "+
			WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShortageAvgCost")+"  "+ClientUtil.getNumberStringControlledDecimal(result.getShortageCost()) ;
			PdfPCell avtCostCell= new PdfPCell(getPhraseFromText(avgCost,PrintConstant.VALUE_FONT));
			avtCostCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(avtCostCell);
			
			String stdCost = WorkOrderUtil.getString("WorkOrderItemPartDetailUI.BOMStdCost")+ClientUtil.getNumberStringControlledDecimal(result.getBomStdCost())+"       "+
			WorkOrderUtil.getString("WorkOrderUIGeneralPane.IssuedStdCost")+"  "+ClientUtil.getNumberStringControlledDecimal(result.getIssuedStdCost())+"       "+
			WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShortageStdCost")+"  "+ClientUtil.getNumberStringControlledDecimal(result.getShortageStdCost()) ; 
			PdfPCell stdCostCell= new PdfPCell(getPhraseFromText(stdCost,PrintConstant.VALUE_FONT));
			stdCostCell.setHorizontalAlignment(Element.ALIGN_CENTER);
			table.addCell(stdCostCell);
		}
		document.add(table);
		
		addItemTable(document);
	} 
	
	/**
	 * Writes the Excel version on a single sheet named after the result's part number. It holds a
	 * title at row 0, cost rows at rows 2 and 3 for users who may see inventory cost, and then the
	 * item table. Unlike the PDF header, the title shows only the work order number, not the item
	 * number.
	 */
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception{
		WritableSheet sheet = workbook.createSheet(result.getPartPk().getPartNumber(),0);
		String refDocGar = "";
		Collection data = result.getRefDocTwoes();
		if(data != null){
			Iterator it = data.iterator();
			while(it.hasNext()){
				RefdocVO item = (RefdocVO)it.next();
				refDocGar += item.getTorderNumber()+"."+item.getTitemNumber()+"  ";
			}
		}
		
		int row = 0;
		
		 
		Label lbPart = new Label(0,0,WorkOrderUtil.getString("WorkOrderItemPartDetailUIPrintGenerator.WO")+"  "+result.getWoItemPk().getWorkOrderNumber()+"  "+
		 WorkOrderUtil.getString("PickListForWOUI.RefDoc")+refDocGar,getFont8());
		sheet.addCell(lbPart);
		// Merges columns 0 to 3 of the title row so the long title spans them.
		sheet.mergeCells(0,row,3,row);
		
		if(CostRenderer.canViewInventoryCost()){
			row+=2;
			sheet.addCell(new Label(0,row,WorkOrderUtil.getString("WorkOrderUIGeneralPane.BOMAvgCost"),getFont8()));
			sheet.addCell(new jxl.write.Number(1,row,result.getBomCost().doubleValue(),getMoneyCellFormat()));
			sheet.addCell(new Label(2,row,WorkOrderUtil.getString("WorkOrderUIGeneralPane.IssuedAvgCost"),getFont8()));
			sheet.mergeCells(2,row,3,row);
			sheet.addCell(new jxl.write.Number(4,row,result.getIssuedCost().doubleValue(),getMoneyCellFormat()));
			sheet.addCell(new Label(5,row,WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShortageAvgCost"),getFont8()));
			sheet.mergeCells(5,row,6,row);
			sheet.addCell(new jxl.write.Number(7,row,result.getShortageCost().doubleValue(),getMoneyCellFormat()));
			
			row++;
			
			sheet.addCell(new Label(0,row,WorkOrderUtil.getString("WorkOrderItemPartDetailUI.BOMStdCost"),getFont8()));
			sheet.addCell(new jxl.write.Number(1,row,result.getBomStdCost().doubleValue(),getMoneyCellFormat()));
			sheet.addCell(new Label(2,row,WorkOrderUtil.getString("WorkOrderUIGeneralPane.IssuedStdCost"),getFont8()));
			sheet.mergeCells(2,row,3,row);
			sheet.addCell(new jxl.write.Number(4,row,result.getIssuedStdCost().doubleValue(),getMoneyCellFormat()));
			sheet.addCell(new Label(5,row,WorkOrderUtil.getString("WorkOrderUIGeneralPane.ShortageStdCost"),getFont8()));
			sheet.mergeCells(5,row,6,row);
			sheet.addCell(new jxl.write.Number(7,row,result.getShortageStdCost().doubleValue(),getMoneyCellFormat()));
		}

		
		HyperElementTable table = new HyperElementTable("/bb/gui/conf/resource/WorkOrderItemPartDetailWithoutTypeItemResult.xml");
		
		if(hasFilter){
			table.addVisibleFilter(visibleFilter);
		}	
		
		   if(!parent.cbPrintItemComments.getValue()){
	           table.getColumnByName("bb2.issueVo.comments").setVisible(false);
	       }
		table.getColumnByName("bb2.I18n:workorder:WOPartDetail.Detail").setVisible(false);
		// Applies the same filtering as addItemTable. With no items, the table is still passed to
		// addTableToSheet below, but no data has been installed in it.
		if(result.getItems()!=null && result.getItems().size()>0){
			Collection<WorkOrderItemPartDetailItemResult> items = result.getItems();
            //Print types: all, short and issued
		       Vector shortItems = new Vector();
		       
		       if(this.parent.txtPart.getSelectedIndex() ==1 || this.parent.txtPart.getSelectedIndex() ==2){
	               Iterator it  = items.iterator();
	               while(it.hasNext()){
	                   WorkOrderItemPartDetailItemResult item = (WorkOrderItemPartDetailItemResult)it.next();
	                   if(item.getQuantityIssued().compareTo(item.getQuantity())<0){
	                       shortItems.addElement(item);
	                   }
	               }
	           }
		       
		       if(this.parent.txtPart.getSelectedIndex() ==1){
				   items = shortItems;
		       }else if(this.parent.txtPart.getSelectedIndex() ==2){
		    	  items = new Vector<WorkOrderItemPartDetailItemResult>(items);
		    	  Iterator it  = shortItems.iterator();
	               while(it.hasNext()){
	            	   items.remove(it.next());
	               }
		       }
		       
		       findItemsMfgAndMpn(items);
			table.installTableData(items);
		}
		
		int[] width = null;
		// These are widths in characters for the first 18 columns when cost is visible and the
		// first 15 otherwise; columns past these keep the sheet default.
		if(CostRenderer.canViewInventoryCost()){
			width = new int[]{8,15,10,7,12,40,12,12,12,12,12,12,15,12,12,12,15,8};
		}else{
			width = new int[]{8,15,10,7,12,40,12,12,12,12,12,12,15,12,12};
		}
		for(int i=0; i<width.length; i++){
			sheet.setColumnView(i,width[i]);
		}
		// The item table starts two rows below the last header row: row 2 without cost rows, and
		// row 5 with them (2, then 3, then plus 2).
		row+=2;
		
		 LinkedHashSet<PrintItemOption> option = new LinkedHashSet<PrintItemOption>();
         option.add(new PrintItemOption(
                 parent.txtPrintMFG.getValue(),
                 EngineeringUtil.getString("PartManufacturerEditUI.MfrName"),
                 "bb2.issueVo.mfg",
                 true)); 
         
         option.add(new PrintItemOption(
                 parent.txtPrintMFG.getValue()&&parent.txtPrintMPN.isSelected(),
                 EngineeringUtil.getString("PartManufacturerEditUI.MfrPart"),
                 "bb2.issueVo.mpn",
                 true));

		// Uses the same MFG/MPN option pair as the PDF, so both outputs show or hide those columns
		// alike.
		XlsPrintUtil.addTableToSheet(sheet,row,table,this,option);
	}

	/**
	 * Returns true unconditionally, whatever the settings or data.
	 */
	@Override
	protected boolean shouldRotate() {
		return true;
	}
	
}
