/*
 * Builds the printed sales order as a PDF and as an Excel sheet, with the print choices read from
 * the settings pane held in parent. The PDF item step and addXLSData both filter the order's items
 * by status. They recompute quantities and totals when closed or cancelled items are left out,
 * then merge the server's item results, keyed by item number, into a table built by createTable.
 * All hooks read the same vo, and the item steps replace its item set and may rewrite its totals,
 * so later reads see the filtered order. When requested, terms and conditions pages are added by
 * rendering the base custom info into a separate PDF and copying it, followed by the stored terms
 * document, into one output.
 */
package bb.gui.sales.so;

import bb.common.BB2Part;
import bb.common.BB2PartInventoryResult;
import bb.common.CustomerVendorAddressInfoVO;
import bb.common.PartTraceableInfoResult;
import bb.common.SalesOrderItemResult;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.TermsConditionVO;
import bb.gui.ClientConst;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.trace.PartTraceablePrintGenerator;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.CancelldOrderTableEvent;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintBarCodeOption;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintIncotermDescOption;
import bb.gui.print.PrintItemOption;
import bb.gui.print.PrintPageEvents;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.PriceNumberwithTwoRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.StatusTextField;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfCopy;
import com.lowagie.text.pdf.PdfImportedPage;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import twaver.DataBoxAdapter;
import twaver.DataBoxEvent;
import twaver.ElementAttribute;

public class SalesOrderPrintGenerator extends TemplateGenerator {
	/**
	 * The order being printed. addItemTable and addXLSData replace its item set and may overwrite
	 * its totals and per-item quantities, so printing changes this object.
	 */
	private SalesOrderVO vo=null;
	/**
	 * Settings pane whose option fields choose the columns, rows and sections that are printed.
	 * Its own parent, when present, decides whether on-hand mode is on.
	 */
	SalesOrderPrintSettingPane parent=null;
	
	/**
	 * Inventory figures per part, filled by addItemTable before the table data is installed, so
	 * the on-hand listener in createTable can look them up. Lookups rely on BB2Part equality,
	 * because a new BB2Part is built as the key each time.
	 */
	private HashMap<BB2Part,BB2PartInventoryResult> onhandMap=new HashMap<BB2Part,BB2PartInventoryResult>();
	
	/**
	 * Takes the order from the pane's data, which must be a SalesOrderVO or the cast fails.
	 */
	public SalesOrderPrintGenerator(SalesOrderPrintSettingPane parent){
		vo=(SalesOrderVO)(parent.getData());		 
		this.parent=parent;
	}
	
	/**
	 * Uses the given order instead of the pane's data.
	 */
	public SalesOrderPrintGenerator(SalesOrderPrintSettingPane parent,SalesOrderVO vo){
		this.vo=vo;		 
		this.parent=parent;
	}
	
	/**
	 * Returns true, so the page is rotated. addCustomInfo also rotates its page sizes to match.
	 */
	@Override
	protected boolean shouldRotate() {
		return true;
	}
	
	/**
	 * Fetches the item results for this order number from the server. The result rows carry the
	 * values shown in the table, while the VO items decide which rows appear.
	 */
	private Set<SalesOrderItemResult> getOrderItemResults() throws ServerActionException{
		return SalesServerActionManager.getInstance().findSOOrderItemResults(vo.getSalesOrderNumber());
	}
	
	/**
	 * Filters the items, gets on-hand figures, merges the server rows, and adds the item table and
	 * then the totals table to the document. Nothing is added when the order has no item set.
	 */
	@Override
	protected void addItemTable(Document document) throws Exception {
		if(vo.getSalesOrderItems()!=null){
			// A LinkedHashSet keeps the order's item sequence, and the strike-through row count in
			// the table event below depends on that sequence.
			Set<SalesOrderItemVO> items=new LinkedHashSet<SalesOrderItemVO>();
			for (Iterator it=vo.getSalesOrderItems().iterator();it.hasNext();) {
				SalesOrderItemVO item=(SalesOrderItemVO)it.next();
				// Closed items appear only when completed items are printed, and cancelled items
				// only when cancelled items are printed. Any other status always appears. Status
				// matching ignores case.
				if("CLOSED".equalsIgnoreCase(item.getStatus())){
					if(parent.txtPrintCompletedItems.getValue()){
						items.add(item);
					}
				}else if("CANCELLED".equalsIgnoreCase(item.getStatus())){
					if(parent.txtPrintCancelledItem.getValue()){
						items.add(item);
					}
				}else{
					items.add(item);
				}
			}
			// Replaces the order's item set with the filtered one, so later steps and hooks see
			// only the printed items.
			vo.setSalesOrderItems(items);	
			
			// Totals are recomputed only when at least one of the two filters is off. For example,
			// with completed items printed and cancelled items hidden, the totals are recounted.
			// With both filters on nothing was removed, and the stored totals stand.
			if(!(parent.txtPrintCompletedItems.getValue() && parent.txtPrintCancelledItem.getValue())){
				countSalesOrderVO(vo);
			}
			
			// The delivery column is 20 wide when it also carries transit time, which is a
			// combined column in createTable, and 13 otherwise.
			int deliveryDateWith=0;
			HyperElementTable table=createTable();
			if(parent.txtPrintTransitTime.getValue()){
				deliveryDateWith=20;
			}else{
				deliveryDateWith=13;
			}

			// Cleared on each call so on-hand figures from an earlier print are not reused.
			onhandMap.clear();
			if(!ClientUtil.isNullObject(items)){
				// Builds one BB2Part per distinct part number, type and source, because the set
				// drops duplicates. All of them are fetched in a single server call.
				HashSet<BB2Part> list=new HashSet<BB2Part>();
				for (Object o : items){
					SalesOrderItemVO item=(SalesOrderItemVO)o;
					BB2Part part=new BB2Part(item.getPartNumber(),item.getPartType(),item.getPartFrom());
					list.add(part);
				}
				try {
					Collection result=WarehouseServerActionManager.getInstance().findBB2PartInventoryResults(list);
					if(!ClientUtil.isNullObject(result)){
						for (Object o:result){
							BB2PartInventoryResult item=(BB2PartInventoryResult)o;
							onhandMap.put(item.getPart(), item);
						}
					}
				} catch (ServerActionException e) {
					// A server failure is shown to the user and printing continues. The listener
					// then finds no entries and leaves the on-hand cells empty.
					ClientUtil.showException(e);
				}
			}
			
			Set<SalesOrderItemResult> tempResults=getOrderItemResults();
			// Orders the results by item number. The set treats two results with the same item
			// number as one and keeps only the first.
			Set<SalesOrderItemResult> finalResults=new TreeSet<SalesOrderItemResult>(new Comparator(){
				public int compare(Object o1, Object o2) {
					if(!(o1 instanceof SalesOrderItemResult && o2 instanceof SalesOrderItemResult)){
						return 0;
					}
					SalesOrderItemResult item1=(SalesOrderItemResult)o1;
					SalesOrderItemResult item2=(SalesOrderItemResult)o2;
					return item1.getPk().getSalesOrderItemNumber().compareTo(item2.getPk().getSalesOrderItemNumber());
				}
			});
			// Each printed VO is matched to its server result by comparing the keys as strings,
			// ignoring case. Results with no printed VO are left out, which applies the status
			// filter to the server rows.
			for (SalesOrderItemVO salesOrderItemVO : items) {
				for (SalesOrderItemResult salesOrderItemResult : tempResults) {
					if(salesOrderItemVO.getPk().toString().equalsIgnoreCase(salesOrderItemResult.getPk().toString())) {
						// With completed items hidden the row shows the open quantity and its net, as the
						// net quantity header and the totals do.
						if(!parent.txtPrintCompletedItems.getValue()){
							salesOrderItemResult.setQuantityOrdered(salesOrderItemVO.getQuantityOrdered());
							salesOrderItemResult.setExtendPrice(salesOrderItemVO.getExtendPrice());
						}
						finalResults.add(salesOrderItemResult);
					}
				}
			}
			// In on-hand mode the listener added in createTable reads onhandMap as elements
			// arrive, so the map is filled before this call.
			table.installTableData(finalResults);
			ItextTableBuilder builder=new ItextTableBuilder(document,table);
			// Extra rows under each item: ship via always, manufacturer (plus part number when MPN
			// is ticked), comments, private notes, and HS code only when both the company setting
			// and the pane option are on.
			LinkedHashSet<PrintItemOption> option=new LinkedHashSet<PrintItemOption>();
			Font font=PrintConstant.TITLE_FONT_7;
			PrintItemOption itemOption=new PrintItemOption(true,SalesUtil.getString("SalesOrderPrintGenerator.shipVia"),"bb2.shipVia",false);
			itemOption.setFont(font);
			option.add(itemOption);
			itemOption=new PrintItemOption(parent.txtPrintMFG.getValue(),parent.txtPrintMPN.isSelected(),"bb2.salesOrderItemManufacturer","manufacturerName","ManufacturerPartNumber");
			itemOption.setFont(font);
			option.add(itemOption);
			itemOption=new PrintItemOption(parent.txtPrintComments.getValue(),SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"),"bb2.salesOrderItemComments",true,font);
			option.add(itemOption);	
			itemOption=new PrintItemOption(parent.txtPrintPrivateNotes.getValue(),SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"),"bb2.salesOrderItemPrivateNotes");
			option.add(itemOption);
			itemOption=new PrintItemOption(CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode") && parent.txtPrintHSCode.getValue(),SalesUtil.getString("SalesOrderItemResult.HSCode"),"bb2.hsCode");
			option.add(itemOption);
			itemOption.setFont(font);
			builder.setPrintOption(option);
			PdfPTable itemsTable=builder.getItextTable();
			itemsTable.setSpacingBefore(10);
			// Each width array must give one number per column built by createTable. There are 8
			// base columns, plus 2 (list price, discount) when overall is off, plus 3 (on hand, on
			// order, on demand) in on-hand mode. That gives 8, 10, 11 or 13 columns. Without a
			// grandparent pane, on-hand mode counts as off.
			if(parent.parent != null && !parent.parent.isOnhandMode() && parent.txtOverall.getValue()){
				itemsTable.setWidths(new int[]{8,17,8,43,deliveryDateWith,10,15,15});
			}else if(parent.parent != null && !parent.parent.isOnhandMode() && !parent.txtOverall.getValue()){
				itemsTable.setWidths(new int[]{8,17,8,43,deliveryDateWith,13,15,10,15,15});
			}else if(parent.parent != null && parent.parent.isOnhandMode() && parent.txtOverall.getValue()){
				itemsTable.setWidths(new int[]{8,17,8,43,deliveryDateWith,13,10,10,10,12,15});
			}else if(parent.parent != null && parent.parent.isOnhandMode() && !parent.txtOverall.getValue()){
				itemsTable.setWidths(new int[]{8,17,8,30,deliveryDateWith,12,10,10,12,11,10,11,15});
			}else if(parent.parent==null && parent.txtOverall.getValue()){
				itemsTable.setWidths(new int[]{8,17,8,43,deliveryDateWith,10,15,15});
			}else{
				itemsTable.setWidths(new int[]{8,17,8,43,deliveryDateWith,13,15,10,15,15});
			}
			
			// Cancelled items are struck through. The list holds the table row of each cancelled
			// item, taking the first item to start at row 2 and stepping past the extra rows each
			// item adds. For example, if the first item has ship via and printed comments, it
			// takes rows 2 to 4 and the second item starts at row 5. If option rows change above,
			// this count must follow them.
			itemsTable.setTableEvent(new CancelldOrderTableEvent(){
				public ArrayList<Integer> getStrikeList() {
					ArrayList<Integer>strikeList=new ArrayList<Integer>();
					int rowNumber=2;
					Iterator it=vo.getSalesOrderItems().iterator();
					SalesOrderItemVO itemVO=null;
					while(it.hasNext()){
						itemVO=(SalesOrderItemVO)it.next();
						if(itemVO.getStatus().equals("CANCELLED")){
							strikeList.add(new Integer(rowNumber));
						}
						rowNumber++;
						if(!ClientUtil.isNullObject(itemVO.getShipVia())){
							rowNumber++;
						}
						if(!ClientUtil.isNullObject(itemVO.getSalesOrderItemComments()) && parent.txtPrintComments.getValue()){
							rowNumber++;
						}	
						//MFG or MPN rows 
						if (itemVO.getSalesOrderItemManufacturer() != null && !itemVO.getSalesOrderItemManufacturer().isEmpty()&& parent.txtPrintMFG.getValue()) {
							// Each manufacturer adds one row, and one more when its part number
							// line is printed. So two manufacturers with MPN ticked add four rows.
							rowNumber+=itemVO.getSalesOrderItemManufacturer().size();
							if(parent.txtPrintMPN.isSelected()){
								rowNumber+=itemVO.getSalesOrderItemManufacturer().size();
							}
						}
						if(!ClientUtil.isNullObject(itemVO.getSalesOrderItemPrivateNotes()) && parent.txtPrintPrivateNotes.getValue()){
							rowNumber++;
						}																	
					}
					return strikeList;
				}
			});
			document.add(itemsTable);
			//SubTotal, discount, tax, freight and GrantTotal
			PdfPTable totalTable=new PdfPTable(2);
			totalTable.setHorizontalAlignment(Element.ALIGN_RIGHT);
			totalTable.setWidthPercentage(30);
			// The same two cells are refilled for each total line. Only a line added before the
			// border is cleared gets the top rule.
			PdfPCell cell=new PdfPCell();
			PdfPCell cell1=new PdfPCell();
			cell.setBorderWidth(0.0f);
			cell.setBorderWidthTop(1.0f);
			cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
			
			cell1.setBorderWidth(0.0f);
			cell1.setBorderWidthTop(1.0f);
			cell1.setHorizontalAlignment(Element.ALIGN_RIGHT);
			// Money lines need price permission. Without it, only a non-zero freight line can
			// appear.
			if(PermissionPanel.havePricePermission()){
				cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.SubTotal")+" ",PrintConstant.VALUE_FONT_8));
				cell1.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getSubTotal()),PrintConstant.VALUE_FONT_8));
				
				totalTable.addCell(cell);
				totalTable.addCell(cell1);		
			}

			// Clears the top rule so that lines after the subtotal print without it.
			cell.setBorderWidthTop(0.0f);
			cell1.setBorderWidthTop(0.0f);
			// The discount line needs both the pane option and price permission.
			if(parent.txtPrintTotalDiscount.getValue()){
				if(PermissionPanel.havePricePermission()){
					cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.TotalDiscount")+" ",PrintConstant.VALUE_FONT_8));
					cell1.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalDiscount())+"\n",PrintConstant.VALUE_FONT_8));
					
					totalTable.addCell(cell);
					totalTable.addCell(cell1);	
				}
			}

			cell.setBorderWidthTop(0.0f);
			cell1.setBorderWidthTop(0.0f);
			// The tax line is skipped when the tax is zero.
			if(BigDecimal.ZERO.compareTo(vo.getTotalTax())!=0 && PermissionPanel.havePricePermission() ){
				if(PermissionPanel.havePricePermission()){
					cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Tax")+" ",PrintConstant.VALUE_FONT_8));
					cell1.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalTax())+"\n",PrintConstant.VALUE_FONT_8));
					
					totalTable.addCell(cell);
					totalTable.addCell(cell1);				
				}

			}
			
			// Freight is shown whenever it is not zero, since countSalesOrderVO adds freight into
			// the grand total.
				if(BigDecimal.ZERO.compareTo(vo.getTotalFreight())!=0){
					cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Freight")+" ",PrintConstant.VALUE_FONT_8));
					cell1.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalFreight())+"\n",PrintConstant.VALUE_FONT_8));				
	
					totalTable.addCell(cell);
					totalTable.addCell(cell1);
				}			
			
			if(PermissionPanel.havePricePermission()){
				// The grand total label includes the order currency and uses the larger value
				// font.
				cell.setPhrase(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.GrantTotal",vo.getCurrency()),PrintConstant.VALUE_FONT));
				cell1.setPhrase(getPhraseFromText(ClientUtil.getNumberStringWithTwoDigits(vo.getGrantTotal())+"\n",PrintConstant.VALUE_FONT));
				
				totalTable.addCell(cell);
				totalTable.addCell(cell1);
			}

			// Label and amount columns share the block 60 to 50.
			totalTable.setWidths(new int[]{60, 50});
			document.add(totalTable);	
		}
			
	}

	/**
	 * The title is the order label and number, then the status in parentheses only for NOT
	 * REVIEWED orders, then the change-order label and value. Separating spaces are added only
	 * outside a Chinese locale.
	 */
	@Override
	protected String getHeadTableTitle() {
		boolean en = !ClientContext.isChineseLocale();
		if (vo.getStatus().equalsIgnoreCase("NOT REVIEWED")) {
			return SalesUtil.getString("SalesOrderUIGeneralPane.SalesOrder")+(en?" ":"")+vo.getSalesOrderNumber()+(en?"  ":"")+"("+StatusTextField.getShowingText(vo.getStatus())+") "+PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder")+(en?" ":"")+StringUtil.getChangeOrder(vo.getChangeOrder());
		} else {
			return SalesUtil.getString("SalesOrderUIGeneralPane.SalesOrder")+(en?" ":"")+vo.getSalesOrderNumber()+(en?"  ":"")+PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder")+(en?" ":"")+StringUtil.getChangeOrder(vo.getChangeOrder());
		}
	}

	@Override
	protected PrintBarCodeOption getPrintBarCodeOption() {
		// The barcode encodes the order number.
		return new PrintBarCodeOption(vo.getSalesOrderNumber());
	}

	@Override
	protected boolean isPrintCO() {
		// Returns true. This value is passed to the page events built in this class.
		return true;
	}

	/**
	 * Returns label and value pairs in order, each label followed by its value. The account ID
	 * joins the unit id and credit account with a dot and is empty when there is no credit
	 * account. The sales code is empty when null.
	 */
	@Override
	protected ArrayList<String> getHeardTableData() {
		ArrayList<String>result=new ArrayList<String>();
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.SODate"));
		result.add(ClientUtil.getDateLocalString(vo.getSalesOrderDate()));
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.CustomerPO"));
		result.add(vo.getCustomerPo());
		
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Salesman"));
		result.add(vo.getSalesman());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Currency"));
		result.add(vo.getCurrency());
		
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Contact"));
		result.add(vo.getContact());
		result.add(SalesUtil.getString("SalesOrderUIGeneralPane.Terms"));
		result.add(vo.getTerms());
		
		//print Account ID for so
		result.add(SalesUtil.getString("SalesOrderPrintGenerator.Account_ID"));
		if (vo.getCreditAccount() != null) {
			result.add(vo.getCompanyUnitId() + "." + vo.getCreditAccount());
		} else {
			result.add("");
		}
		
		result.add(SalesUtil.getString("SalesOrderPrintGenerator.SalesCode"));
		if (vo.getSalesCodeId()==null) {
			result.add("");
		} else {
			result.add(vo.getSalesCodeId()+"");
		}
		
		return result;
	}

	@Override
	protected ArrayList<Object> getAddressTableData() {
		ArrayList<Object> result=new ArrayList<Object>();
		result.add(SalesUtil.getString("SalesOrderPrintGenerator.CustomerTitle"));
		result.add(vo.getCustomerId());
		result.add(SalesUtil.getString("SalesOrderPrintGenerator.ShipToTitle"));
		result.add(vo.getShipToId());
		CustomerVendorAddressInfoVO info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getCustomerId(),
				parent.txtLanguage.getSelectedLanguageCode());
		if (info != null) {
			result.add(info);
		} else {
			result.add(vo.getCustomerAddressInfo());
		}
		
		// When the order's customer address info equals its ship-to id, the ship-to slot reuses
		// the customer lookup. Otherwise the ship-to id is looked up separately.
		if(vo.getCustomerAddressInfo().equals(vo.getShipToId())){
			if (info != null) {
				result.add(info);
			} else {
				result.add(vo.getShipToAddressInfo());
			}
		}else{
			info = CVAddressActionManager.getCustomerVendorAddressInfoVO(vo.getShipToId(),
					parent.txtLanguage.getSelectedLanguageCode());
			if (info != null) {
				result.add(info);
			} else {
				result.add(vo.getShipToAddressInfo());
			}
		}
		return result;
	}

	@Override
	protected ArrayList<String> getIncotermInfo() {
		ArrayList<String> list=new ArrayList<String>();
		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Incoterm"));
		list.add(vo.getIncoterm());
		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.IncotermPlacePort"));
		list.add(vo.getIncotermPlacePort());
		list.add(SalesUtil.getString("SalesOrderUIGeneralPane.Carrier"));
		list.add(vo.getCarrier());
		list.add(ManufacturingUtil.getString("ToolUI.CreateDate"));
		list.add(vo.getAdate()==null?"":vo.getAdate().toString());		
		list.add(ManufacturingUtil.getString("ToolUI.Origin"));
		list.add(vo.getOrigin());		
		list.add(ManufacturingUtil.getString("ToolUI.Lastchanged"));
		list.add(vo.getLastChangeDate()==null?"":vo.getLastChangeDate().toString());		
		list.add(ManufacturingUtil.getString("ToolUI.By"));
		list.add(vo.getLastUser());
		return list;
	}

	@Override
	protected PrintIncotermDescOption getIncotermDescOption() {
		// The incoterm description is printed only when the pane option is ticked.
		return new PrintIncotermDescOption(parent.txtPrintIncotermDescription.getValue(),vo.getIncoterm());
	}
	
	@Override
	protected void addDescription(Document document) throws Exception {
	 
		if (parent.txtPrintTraceable.getValue()) {
			Collection result = SalesServerActionManager.getInstance().findAllPartTraceableBySN(vo.getSalesOrderNumber());
			// The heading is printed whenever records exist, but only records whose detection
			// standard is set are printed below it.
			if (result.size()!=0) {
				Paragraph p=new Paragraph();	 
				p.add(SalesUtil.getString("SalesOrderPrintGenerator.PartTraceableInfo"));	
				p.add("\n");
				document.add(p);
				PartTraceablePrintGenerator tracePrint;
				for (Iterator it = result.iterator(); it.hasNext();) {
					PartTraceableInfoResult item = (PartTraceableInfoResult) it.next();
					if (item.getPartBasicInfo().getDetectionStandard() != null) {
						tracePrint = new PartTraceablePrintGenerator(item);
						tracePrint.partTraceablePrint(document);
					}
				}			
			}
		}

		
		if(parent.txtPrintComments.getValue() && !ClientUtil.isNullObject(vo.getSalesOrderComments())){
			Paragraph p=new Paragraph();
			p.add(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.SOComments"),PrintConstant.COLUMN_FONT));
			p.add("\n");
			p.add(getPhraseFromText(vo.getSalesOrderComments(),PrintConstant.VALUE_FONT));
			document.add(p);
		}
		
		if(parent.txtPrintPrivateNotes.getValue() && !ClientUtil.isNullObject(vo.getSalesOrderPrivateNotes())){
			Paragraph p=new Paragraph();
			p.add(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.SOPrivateNotes"),PrintConstant.COLUMN_FONT));
			p.add("\n");
			p.add(getPhraseFromText(vo.getSalesOrderPrivateNotes(),PrintConstant.VALUE_FONT));
			document.add(p);
		}
		
		if(parent.txtPrintApprovalComment.getValue() && !ClientUtil.isNullObject(vo.getOpinion())){
			Paragraph p=new Paragraph();
			p.add(getPhraseFromText(SalesUtil.getString("SalesOrderPrintGenerator.Opinion"),PrintConstant.COLUMN_FONT));
			p.add("\n");
			p.add(getPhraseFromText(vo.getOpinion(),PrintConstant.VALUE_FONT));
			document.add(p);
		}
		
		addBp(document, parent.txtPrintBoilerplate.getValue(),vo.getBoilerplates());
		if(parent.txtPrintCO.getValue() && !ClientUtil.isNullObject(vo.getCoComments())){
			document.add(new Paragraph(getLabelAndText(PurchasingUtil.getString("PurchaseOrderUIGeneralPane.ChangeOrder"),vo.getCoComments())));			
		}
		// This paragraph is always added and starts with a blank line. The underlined runs of
		// spaces give blank fields to sign or date.
		Paragraph p=new Paragraph();
		p.add("\n");
		if(parent.txtAcknowledgmentRequired.getValue()){
			p.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Acknowledgement"),"                                  "));
			p.add(getLabelAndTextUnderline(SalesUtil.getString("SalesOrderPrintGenerator.Date"),"                                 "));
		}
		if(parent.txtCertificateRequired.getValue()){
			p.add(getLabelAndTextUnderline("                                       "+SalesUtil.getString("SalesOrderPrintGenerator.AuthorizedSignature"),"                                "));
		}
		document.add(p);
	}
	
	//appends the terms and conditions document after the printed order when requested
	@Override
	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception{
		if(parent.txtPrintTerms.getValue()){
			try {
				// Terms are looked up for order type SO. With no record, or no stored document,
				// the base behavior runs on the main writer.
				TermsConditionVO termVo=CompanySettingServerActionManager.getInstance().getTermsConditionsByOrderType("SO");
				if(termVo!=null && termVo.getDocument()!=null){					
					// The merged output gets its own rotated document. PdfCopy writes the copied
					// pages into out.
					Document allDoc=new Document();	
					ByteArrayOutputStream out=new ByteArrayOutputStream();
					PdfCopy copy=new PdfCopy(allDoc,out);
					allDoc.setPageSize(getPageSize().rotate());
					allDoc.open();
					
					// The base custom info is rendered into a temporary PDF that uses the same
					// rotated size, margins and page events as the main print, so its pages match
					// before they are copied.
					Document tempDoc=new Document();
					ByteArrayOutputStream tempOut=new ByteArrayOutputStream();
					PdfWriter tempWriter = PdfWriter.getInstance(tempDoc, tempOut);	
					tempWriter.setPdfVersion(PdfWriter.VERSION_1_5);
					tempWriter.setPageEvent(new PrintPageEvents(getHeadTableTitle(),isPrintCO(),shouldRotate(),true,true,getPrintBarCodeOption()));
					tempDoc.setPageSize(getPageSize().rotate());
					tempDoc.setMargins(30.0f, 30.0f, getMarinTop(), 30.0f);
					
					tempDoc.open();
					super.addCustomInfo(tempWriter, tempDoc);
					tempDoc.close();
					
					// PDF pages are numbered from 1, so the index is raised before each import.
					// The loop copies every page of the temporary PDF and then every terms page.
					PdfReader reader=new PdfReader(tempOut.toByteArray());					
					int pageIndex=0;
					while(pageIndex<reader.getNumberOfPages()){
						pageIndex++;
						PdfImportedPage page = copy.getImportedPage(reader,pageIndex);
						copy.addPage(page);
					}
					
					PdfReader termsReader=new PdfReader(termVo.getDocument());
					int termsPageIndex=0;
					while(termsPageIndex<termsReader.getNumberOfPages()){
						termsPageIndex++;
						PdfImportedPage page = copy.getImportedPage(termsReader,termsPageIndex);
						copy.addPage(page);
					}
					
					allDoc.close();	
					
					// The merged bytes are handed to setOutPutStream. In this branch, the writer
					// and document passed in receive nothing from this method.
					setOutPutStream(out);
				}else{	
					super.addCustomInfo(writer, document);
				}
			} catch (Exception e) {
				// On any failure the stack trace is printed and the base behavior runs on the main
				// writer instead.
				e.printStackTrace();
				super.addCustomInfo(writer, document);
			}
		}else {
			super.addCustomInfo(writer, document);
		}
	}
	/**
	 * Works out the remaining open quantity when completed items are left out, and rebuilds the
	 * item's net and tax from its quantity. This changes the item in place.
	 */
	private void countSalesOrderItemVO(SalesOrderItemVO soiVo){
		//remove the shipped quantity from the item when completed items are left out
		if(!parent.txtPrintCompletedItems.getValue()){
			// For example, 10 ordered with 4 shipped becomes 6, and the rest of the method works
			// from that open quantity.
			soiVo.setQuantityOrdered(soiVo.getQuantityOrdered().subtract(soiVo.getQuantityShipped()));		
		}
		
		BigDecimal qtyOrdered=soiVo.getQuantityOrdered();
		BigDecimal pricePerUnit=soiVo.getPricePerUnit();
		// Discount and tax rate are stored as percents. movePointLeft(2) turns 10 into 0.10.
		BigDecimal discount=soiVo.getDiscount().movePointLeft(2);
		BigDecimal taxRate=soiVo.getTaxRate().movePointLeft(2);
		
		// Continuing the example, 6 at 2.50 gives a subtotal of 15.00. A 10% discount takes off
		// 1.50, leaving a net of 13.50, and 8% tax on the net is 1.08. Each step rounds half up to
		// two places, so the order totals are sums of rounded values.
		BigDecimal arSub=qtyOrdered.multiply(pricePerUnit).setScale(2,BigDecimal.ROUND_HALF_UP);	
		BigDecimal arDiscount=arSub.multiply(discount).setScale(2,BigDecimal.ROUND_HALF_UP);
		BigDecimal arNet=arSub.subtract(arDiscount);	
		BigDecimal arTax=arNet.multiply(taxRate).setScale(2,BigDecimal.ROUND_HALF_UP);				
		
		soiVo.setAccountReceivableTax(arTax);
		// The receivable discount is recomputed from the new quantity.
		soiVo.setAccountReceivableDiscount(arDiscount);
		soiVo.setExtendPrice(arNet);
	}
	
	//recalculates the totals when some items are left out of the print
	private void countSalesOrderVO(SalesOrderVO soVo){
		BigDecimal totalDiscount=BigDecimal.ZERO;
		BigDecimal arNet=BigDecimal.ZERO;
		BigDecimal arTax=BigDecimal.ZERO;
		BigDecimal arTotal=BigDecimal.ZERO;		
		// A null or empty item set leaves every sum at zero, so the grand total becomes the
		// freight alone.
		if(soVo.getSalesOrderItems()!=null && soVo.getSalesOrderItems().size()>0){
			for(Iterator iter=soVo.getSalesOrderItems().iterator();iter.hasNext();){
				SalesOrderItemVO item=(SalesOrderItemVO)iter.next();
				countSalesOrderItemVO(item);
				arNet=arNet.add(item.getExtendPrice());
				totalDiscount=totalDiscount.add(item.getAccountReceivableDiscount());
				arTax=arTax.add(item.getAccountReceivableTax());
			}
		}
		// The grand total is net plus tax plus freight. The discount is not subtracted again
		// because the net is already after discount. For example, 13.50 + 1.08 + 5.00 = 19.58.
		arTotal=arNet.add(arTax).add(vo.getTotalFreight());
		
		soVo.setTotalTax(arTax);
		soVo.setGrantTotal(arTotal);
		// The subtotal is set to the net sum after discount, not to the amount before discount.
		soVo.setSubTotal(arNet);
		soVo.setTotalDiscount(totalDiscount);		
	}
	
	@Override
	protected PdfPageEventHelper getPageEvent(){
		PrintPageEvents event=new PrintPageEvents(getHeadTableTitle(),shouldRotate(),isPrintCO(),true,true,getPrintBarCodeOption()){
			@Override
			public void onEndPage(PdfWriter writer, Document document) {
				super.onEndPage(writer, document);
			    PdfContentByte cb = writer.getDirectContent();    
				// x follows the rendered width of the title at size 12, measured from the right
				// margin, and is moved 35 points right when the print language is Chinese. y is
				// measured down from the page top.
				float dataLen = TemplateGenerator.getWidthPoint(SalesOrderPrintGenerator.this.getHeadTableTitle(), 12);
			    float x = document.right()-260+dataLen-15;
			    float y = document.getPageSize().height()-46;
			    
			    if(parent.txtLanguage.getSelectedLanguageCode().equals(ClientConst.CHINESE_LOCALE.toString())){
			    	x= x+35;
			    }
			    //strike through the status in the title of a cancelled order
			    if(vo.getStatus().equals("CANCELLED")){
			    	cb.moveTo(x-135, y+8);	
			    	cb.setColorStroke(Color.red);
					cb.lineTo(x-80,  y+8);
					cb.stroke();
			    }		    
			}
		};
		return event;
	}
	
	@Override
	public void addXLSData(WritableWorkbook workbook) throws Exception {
		WritableSheet sheet = workbook.createSheet(vo.getSalesOrderNumber(),0);      
		HyperElementTable table=createTable();
		Set<SalesOrderItemVO> items=new LinkedHashSet<SalesOrderItemVO>();
		for (Iterator it=vo.getSalesOrderItems().iterator();it.hasNext();) {
			SalesOrderItemVO item=(SalesOrderItemVO)it.next();
			if("CLOSED".equalsIgnoreCase(item.getStatus())){
				if(parent.txtPrintCompletedItems.getValue()){
					items.add(item);
				}
			}else if("CANCELLED".equalsIgnoreCase(item.getStatus())){
				if(parent.txtPrintCancelledItem.getValue()){
					items.add(item);
				}
			}else{
				items.add(item);
			}
		}
		vo.setSalesOrderItems(items);	
		if(!(parent.txtPrintCompletedItems.getValue() && parent.txtPrintCancelledItem.getValue())){
			countSalesOrderVO(vo);
		}
		Set<SalesOrderItemResult> tempResults=getOrderItemResults();
		Set<SalesOrderItemResult> finalResults=new TreeSet<SalesOrderItemResult>(new Comparator(){
			public int compare(Object o1, Object o2) {
				if(!(o1 instanceof SalesOrderItemResult && o2 instanceof SalesOrderItemResult)){
					return 0;
				}
				SalesOrderItemResult item1=(SalesOrderItemResult)o1;
				SalesOrderItemResult item2=(SalesOrderItemResult)o2;
				return item1.getPk().getSalesOrderItemNumber().compareTo(item2.getPk().getSalesOrderItemNumber());
			}
		});
		for (SalesOrderItemVO salesOrderItemVO : items) {
			for (SalesOrderItemResult salesOrderItemResult : tempResults) {
				if(salesOrderItemVO.getPk().toString().equalsIgnoreCase(salesOrderItemResult.getPk().toString())) {
					// With completed items hidden the row shows the open quantity and its net, as the
					// net quantity header and the totals do.
					if(!parent.txtPrintCompletedItems.getValue()){
						salesOrderItemResult.setQuantityOrdered(salesOrderItemVO.getQuantityOrdered());
						salesOrderItemResult.setExtendPrice(salesOrderItemVO.getExtendPrice());
					}
					finalResults.add(salesOrderItemResult);
				}
			}
		}
		
		table.installTableData(finalResults);
		// maxColumn is the table's column count plus three. The audit row splits columns 0 to
		// maxColumn into four merged ranges at the quarter points, using integer division. For
		// example, with 10 columns, maxColumn is 13 and c4, c5, c6 are 3, 6, 9, giving ranges 0-3,
		// 4-6, 7-9 and 10-13.
		int maxColumn=table.getColumnCount()+3;		
		int row=0;
		// Each print helper returns the next free row, which the following step writes from.
		row=printBasicXlsData(sheet, maxColumn);		
		row=printIncoterm(sheet, row, maxColumn, vo.getIncoterm(), vo.getIncotermPlacePort(), vo.getCarrier(),vo.getShipVia());	
		
		int c4 = maxColumn/4;
		int c5 = maxColumn*2/4;
		int c6 = maxColumn*3/4;
		row++;
		Label cell;
		
		/// Adate  Origin  LastChanged  LastUser;
		Date adate  = vo.getAdate();
		Date changeDate  = vo.getLastChangeDate();
		String strADate = "";
		String strChangeDate = "";
		if(adate != null){ 
			strADate = adate.toString();
		}
		if(changeDate != null){ 
			strChangeDate = changeDate.toString();
		}
		// The create date follows its label directly, with no spaces in between, unlike the origin
		// and By cells.
		cell=new Label(0,row,ManufacturingUtil.getString("ToolUI.CreateDate")+strADate+"",getFontCourierBorder10());
		sheet.mergeCells(0,row,c4,row);
		sheet.addCell(cell); 
		
		// A null origin is shown as an empty value.
		cell=new Label(c4+1,row,ManufacturingUtil.getString("ToolUI.Origin")+"  "+(vo.getOrigin()==null?"":vo.getOrigin().toString()),getFontCourierBorder10());
		sheet.mergeCells(c4+1,row,c5,row);
		sheet.addCell(cell);
		
		cell=new Label(c5+1,row,ManufacturingUtil.getString("ToolUI.Lastchanged")+strChangeDate,getFontCourierBorder10());
		sheet.mergeCells(c5+1,row,c6,row);
		sheet.addCell(cell);
		
		cell=new Label(c6+1,row,ManufacturingUtil.getString("ToolUI.By")+"  "+vo.getLastUser(),getFontCourierBorder10());
		sheet.mergeCells(c6+1,row,maxColumn,row);
		sheet.addCell(cell);
		row++;
		
		// Uses the same extra rows per item as the PDF, without the font settings.
		LinkedHashSet<PrintItemOption> option=new LinkedHashSet<PrintItemOption>();
		option.add(new PrintItemOption(true,SalesUtil.getString("SalesOrderPrintGenerator.shipVia"),"bb2.shipVia",false));
		option.add(new PrintItemOption(parent.txtPrintMFG.getValue(),parent.txtPrintMPN.isSelected(),"bb2.salesOrderItemManufacturer","manufacturerName","ManufacturerPartNumber"));
		option.add(new PrintItemOption(parent.txtPrintComments.getValue(),SalesUtil.getString("SalesOrderPrintGenerator.ItemComments"),"bb2.salesOrderItemComments"));	
		option.add(new PrintItemOption(parent.txtPrintPrivateNotes.getValue(),SalesUtil.getString("SalesOrderPrintGenerator.ItemPrivateNotes"),"bb2.salesOrderItemPrivateNotes"));
		option.add(new PrintItemOption(CompanySettingsUtil.getCompanySettingBooleanValue("showHSCode") && parent.txtPrintHSCode.getValue(),SalesUtil.getString("SalesOrderItemResult.HSCode"),"bb2.hsCode"));
		
		row=XlsPrintUtil.addTableToSheet(sheet,0,row,table,true,this,option);
		row++;
		
		// Totals are written only with price permission. Otherwise the sheet ends after the items.
		if(PermissionPanel.havePricePermission()){
			row=printTotal(sheet, row, maxColumn, vo.getSubTotal(), vo.getTotalTax(), vo.getTotalFreight(), vo.getGrantTotal(), vo.getCurrency());
		}			
	}
		
	/**
	 * Builds the item table's columns for BB2Node elements. Their number and order must match the
	 * width arrays in addItemTable.
	 */
	private HyperElementTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		attributes.add(HyperElementTable.createClientProperty("bb2.pk.salesOrderItemNumber", SalesUtil.getString("SalesOrderPrintGenerator.Item"), false,new CenteredRenderer()));
		if(parent.txtPrintTraceable.getValue()){		           
			attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.PartTracable(java.lang.String,java.lang.String):partNumber+traceable", SalesUtil.getString("SalesOrderPrintGenerator.Part"), false,new CenteredRenderer()));
		}else{
			attributes.add(HyperElementTable.createClientProperty("bb2.partNumber", SalesUtil.getString("SalesOrderPrintGenerator.Part"), false,new CenteredRenderer()));
		}
		attributes.add(HyperElementTable.createClientProperty("bb2.revision", SalesUtil.getString("SalesOrderPrintGenerator.Rev"), false,new CenteredRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.salesItemDescription", SalesUtil.getString("SalesOrderPrintGenerator.Description"), false));
		
		if(parent.txtPrintTransitTime.getValue()){
			//one column shows both the delivery date and the transit time
			attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.DeliveryDate(java.util.Date,java.lang.Integer):deliveryDate+delayDays", SalesUtil.getString("SalesOrderItemsTable.Delivery") , false,new CenteredRenderer()));
		}else{
			attributes.add(HyperElementTable.createClientProperty("bb2.deliveryDate", SalesUtil.getString("SalesOrderItemsTable.Delivery") , false,new CenteredRenderer()));
		}
	
		// Both branches read the same property, and only the header changes. With completed items
		// hidden, the quantity is the open amount left by countSalesOrderItemVO, so it is labeled
		// as net.
		if(!parent.txtPrintCompletedItems.getValue()){
			attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):quantityOrdered+unit", SalesUtil.getString("SalesOrderPrintGenerator.NetQty"), false, new RightRenderer()));
		}else{
			attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.QtyAndUnit(java.math.BigDecimal,java.lang.String):quantityOrdered+unit", SalesUtil.getString("SalesOrderPrintGenerator.QtyOrdered"), false, new RightRenderer()));
		}
		// In on-hand mode the three inventory columns are filled by a listener from onhandMap as
		// each element is added. A part with no entry leaves its three cells empty.
		if(parent.parent != null && parent.parent.isOnhandMode()){
			attributes.add(HyperElementTable.createClientProperty("onHand", SalesUtil.getString("SalesOrderPrintGenerator.OnHand"), false));
			attributes.add(HyperElementTable.createClientProperty("onOrder", SalesUtil.getString("SalesOrderPrintGenerator.OnOrder"), false));
			attributes.add(HyperElementTable.createClientProperty("onDemand", SalesUtil.getString("SalesOrderPrintGenerator.OnDemand"), false));
			
			table.getDataBox().addDataBoxListener(new DataBoxAdapter(){
				public void elementAdded(DataBoxEvent event) {
					SalesOrderItemResult item=(SalesOrderItemResult)event.getElement().getUserObject();
					BB2Part part=new BB2Part(item.getPartNumber(),item.getPartType(),item.getPartFrom());
					
					BB2PartInventoryResult result=onhandMap.get(part);
					if(result!=null){
						event.getElement().putClientProperty("onHand",result.getOnhand());
						event.getElement().putClientProperty("onOrder",result.getOnOrderQty());
						event.getElement().putClientProperty("onDemand",result.getOnDemandQty());
					}
				}
			});
		}
		
		// The list price and discount columns appear only when the overall option is off, matching
		// the wider width arrays.
		if (!parent.txtOverall.getValue()) { 	
			attributes.add(HyperElementTable.createClientProperty("bb2.pricePerUnit", SalesUtil.getString("SalesOrderPrintGenerator.ListPrice"), false,new PriceControlledDecimalRenderer()));		
			attributes.add(HyperElementTable.createClientProperty("bb2.discount", SalesUtil.getString("SalesOrderPrintGenerator.Disc"), false,new NumberRenderer()));	
		}
		
		attributes.add(HyperElementTable.createClientProperty("bb2.Object:bb.gui.base.RealPrice(java.math.BigDecimal,java.math.BigDecimal):pricePerUnit+discount", SalesUtil.getString("SalesOrderPrintGenerator.NetPrice"), false,new PriceNumberwithTwoRenderer()));
		attributes.add(HyperElementTable.createClientProperty("bb2.extendPrice", SalesUtil.getString("SalesOrderPrintGenerator.EXTENDED"), false,new PriceControlledDecimalRenderer()));
		table.registerElementClassAttributes(BB2Node.class, attributes);
		return table;
	}

}
