/*
 * Opens the invoice item list behind one row of the sales margin list, and allows no add, delete,
 * search or update from that list. getDetailUI reads the date range stored as client properties on
 * the list table and takes the customer id from the chosen row. It then builds an anonymous
 * invoice item list whose count, page and info pane queries all go to the accounting server with
 * that customer and range.
 */
package bb.gui.acc.ar;

import bb.common.SalesMarginListResult;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.ClientUI;
import bb.gui.server.AccountingServerActionManager;

import java.util.Collection;
import java.util.Date;

public class ARSalesMarginActionManager extends AbstractActionManager {

	ARSalesMarginListUI ui;

	
	public ARSalesMarginActionManager(ARSalesMarginListUI ui) {		
		super(ui);
		this.ui = ui;
	}
	
	@Override
	protected ClientUI getDetailUI(Object vo) {
		
		// fromDate and toDate must already be stored on the table as client properties; if they
		// are absent, both are null here and are sent to the server as null.
		Date from = (Date) ui.getTable().getClientProperty("fromDate");
		Date to = (Date) ui.getTable().getClientProperty("toDate");
		String partNumber="",partType="";
	    SalesMarginListResult res = null;
		
	    if(vo instanceof SalesMarginListResult){
			res = (SalesMarginListResult) vo;
		}
	    
	    final String customerId = res.getCustomerId();
	    final String dateType ="INVOICEDATE";
	    final boolean isCludeCmNumber = true;
	    final boolean isShowMar = true;
	    final String status = "ALL";
	
		final Date fromDate = from;
		final Date toDate = to;
		// The local ui shadows the field, so the lines below set up the new detail list. The
		// anonymous class captures the final locals and the effectively final partNumber and
		// partType, which are both empty.
		ARInvoiceItemListUI ui = new ARInvoiceItemListUI(){

			@Override
			public int getTotalCount() throws ServerActionException {
				
				return AccountingServerActionManager.getInstance().getInvoiceByDateCount("", true
					, "", null
					, customerId, false
					, partNumber, status, dateType, partType, "0", isCludeCmNumber, fromDate, toDate, null, null);
			}

			@Override
			public Collection queryFromServer(int firstIndex, int length)
					throws ServerActionException {
				return AccountingServerActionManager.getInstance().findInvoiceByDate("", true
					, "", null
					, customerId, false
					, partNumber, status, dateType, partType, "0", isCludeCmNumber, fromDate, toDate, null, null, firstIndex, length);
			}

			@Override
			public Object getInfoPaneData() throws ServerActionException {
				// The info pane totals pass literal arguments equal to status, dateType,
				// isCludeCmNumber and the empty part filters used by the count and page queries.
				return AccountingServerActionManager.getInstance()
					.findARTotalMoneyByDate("", "", true
					, "", customerId, false, ""
					, "ALL", "INVOICEDATE", ""
					, "0", true, fromDate
					, toDate, null, null);
			}

			@Override
			public boolean isShowMar() {
				return true;
			}
			
		};
		// Detail rows are read-only: once initData has set the list up, its add and edit buttons
		// are switched off.
		ui.initData();
		ui.setTitle(AccountingUtil.getString("ARHomePageByDateSearchPane.Title"));
		ui.setHeaderTitle(AccountingUtil.getString("ARHomePageByDateSearchPane.HeaderTitle") + ".");
		ui.getOperationPane().getAddButton().setEnabled(false);
		ui.getOperationPane().getEditButton().setEnabled(false);
		
		return ui;
	}

	@Override
	protected ClientUI getAddUI() {
		return null;
	}

	@Override
	protected boolean isAddable() {
		return false;
	}

	@Override
	protected boolean isDeletable() {
		return false;
	}

	@Override
	public boolean isSeatchable() {
		return false;
	}

	@Override
	protected boolean isUpdateable() {
		return false;
	}

}
