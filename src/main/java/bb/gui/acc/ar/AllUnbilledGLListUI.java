/*
 * Abstract list screen for unbilled general-ledger results, shown as a hyperlink table with one
 * row per AllUnbilledGLResult. Its Cancel column voids the row's GL transaction. It then unlinks
 * the shipper items tied to that GL, updates each affected shipper, refreshes the list and opens
 * the resulting GL in a detail tab.
 */
package bb.gui.acc.ar;

import bb.common.AllUnbilledGLResult;
import bb.common.Constant;
import bb.common.GeneralLedgerVO;
import bb.common.ShipperItemVO;
import bb.common.ShipperVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.gl.GLDetailUI;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.CVAddressRenderer;
import bb.gui.swing.renderer.GeneralLedgerRenderer;
import bb.gui.swing.renderer.ShipperRenderer;
import bb.gui.swing.renderer.VoidUnBilledGLRenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class AllUnbilledGLListUI extends AbstractListUI {
	protected Class getVOClass() {
		return AllUnbilledGLResult.class;
	}
	
	public String getQuickSearchTitle(String searchText) {
	    return AccountingUtil.getString("ARHomePageAllUnbilledGLSearchPane.UnbilledGL")+" "+searchText+".";
	}
	
	public String getQuickSearchText()
    {
        // Quick searches are prefixed with "G" and the year.
        return ClientUtil.getSearchPrefixWithYear("G");
    }
	
	protected boolean hasInfoPane() {
		return true;
	}
	
	@SuppressWarnings("unchecked")	
	protected TTable createTable() {
		final HyperElementTable table= new HyperElementTable();

		ArrayList<ElementAttribute> attrs=new ArrayList<ElementAttribute>();
		// Property paths beginning with this prefix are read from the node's business object.
		String prefix = "bb2.";
		attrs.add(HyperElementTable.createClientProperty(prefix+"glNumber", SalesUtil.getString("TransactionTable.Transaction"), true,new GeneralLedgerRenderer()));
		attrs.add(HyperElementTable.createClientProperty(prefix+"shipperNumber", WareHouseUtil.getString("ShipperItemListResult.Shipper"), false,new ShipperRenderer()));
		attrs.add(HyperElementTable.createClientProperty(prefix+"shipperItemNumber",SalesUtil.getString("SalesOrderItemListResult.Item"), true,new CenteredRenderer()));
		attrs.add(HyperElementTable.createClientProperty(prefix+"customerID", SalesUtil.getString("SalesOrderItemListResult.Customer"), true, new CVAddressRenderer()));
		attrs.add(HyperElementTable.createClientProperty(prefix+"salesOrder", SalesUtil.getString("SalesOrderListResult.ID"), true,new CenteredRenderer()));
		// A composite path that displays a BB2Part built from three fields.
		attrs.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partNumber+partType+partFrom", WorkOrderUtil.getString("WorkOrderItemsTable.PartID"), false, new BB2PartWithoutPARenderer()));
		attrs.add(HyperElementTable.createClientProperty(prefix+"partType", EngineeringUtil.getString("PartBasicInfo.PartType"), true, new CenteredRenderer()));
        ElementAttribute att = HyperElementTable.createClientProperty(prefix+"description", EngineeringUtil.getString("PartBasicInfo.Description"), true);
        // The description column takes any spare table width.
        att.setExtraWidthAssignable(true);
		attrs.add(att);
		// The Cancel column draws fixed text through VoidUnBilledGLRenderer; clicks on it are
		// handled by the hyper action below.
		attrs.add(HyperElementTable.createClientProperty("bb2.text:Cancel", AccountingUtil.getString("AllUnbilledGLListUI.CancelGL"), false, new VoidUnBilledGLRenderer(),false,true));
		table.registerElementClassAttributes(BB2Node.class, attrs);
		table.setHyperAction("bb2.text:Cancel", new HyperLinkAction() {
            // Runs only after the user confirms. One GL can cover several rows, so the shipper
            // number of every row whose GL number matches the clicked row's, ignoring case, is
            // collected before the void.
            public void hyperLinkClicked(int row, int column, Object value) {
               BB2Node node = (BB2Node)table.getElementByRowIndex(row);
               AllUnbilledGLResult item = (AllUnbilledGLResult)node.getUserObject();
               String glNumber = item.getGlNumber();
               boolean option = CommonUI.showYesNoConfirm(AllUnbilledGLListUI.this, AccountingUtil.getString("AllUnbilledGLListUI.CancelGL"));
               if(option){
            	  try{
            	   List<String> glNums = new ArrayList<String>();
            	   Iterator it = table.getDataBox().iterator();
            	   while(it.hasNext()){
            		   BB2Node nd = (BB2Node) it.next();
            		   AllUnbilledGLResult im = (AllUnbilledGLResult)nd.getUserObject();
            		   if(im.getGlNumber().equalsIgnoreCase(glNumber)){
            			   glNums.add(im.getShipperNumber());
            		   }
            	   }
            	   AccountingServerActionManager server =  AccountingServerActionManager.getInstance();
            	   // The void returns a GL number that replaces glNumber and is opened at the end.
            	   // item still holds the original number, which is what shipper items are matched
            	   // against.
            	   glNumber = server.voidGlTransaction(glNumber, Constant.GLApprovedType.ARCM, true);
            	for(String num :glNums){
            	   ShipperVO spVO = WarehouseServerActionManager.getInstance().getShipperById(num);
           		   Set<ShipperItemVO> shipperItems = spVO.getShipperItems();
           		   // Items linked to the original GL go back to SHIPPED and lose their GL link.
           		   for (ShipperItemVO itemVO : shipperItems) {
					  String gl = itemVO.getGlNumber();			
					if (item.getGlNumber().equalsIgnoreCase(gl)) {
					  itemVO.setStatus("SHIPPED");
					  itemVO.setGlNumber("");
					}
				  }
					// The shipper becomes SHIPPED only when every item is SHIPPED or CLOSED;
					// otherwise its status is left as it was.
					boolean checkStatus = true;
					for (ShipperItemVO itemVO : shipperItems) {
						String status = itemVO.getStatus();
						if (!status.equalsIgnoreCase("SHIPPED")&&!status.equalsIgnoreCase("CLOSED")) {
							checkStatus = false;
						}						
					}
					if(checkStatus){
						spVO.setStatus("SHIPPED");
					}
					WarehouseServerActionManager.getInstance().updateShipper(spVO);
				}
                // Refreshes after the server updates so the voided rows drop out of the list.
                AllUnbilledGLListUI.this.refresh();
                GeneralLedgerVO vo = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(glNumber);
	        	GLDetailUI ui = new GLDetailUI();
	        	ui.setVO(vo);
	        	AbstractMainUI.getInstance().showTab(ui);
            	  }catch(ServerActionException e){
            		  ClientUtil.showException(e);
            	  }
               }
            }  
		});		
		// Runs after the column attributes are registered so the extra-width column can be sized.
		table.initExtendColumn();
		return table;
	}
}
