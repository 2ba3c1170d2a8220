/*
 * Shows the sales margin totals as two header-less tables, one above and one below the list, that
 * share the list table's column model so each total sits under its column. setData shows both
 * panes with the same total results, or removes them when there are none. Each pane's setVO fills
 * its table and widens the list's amount columns to fit the totals. The date range given to the
 * constructor is used both to build the column set and to query the server for used currencies.
 */
package bb.gui.acc.ar;

import bb.common.BB2Util;
import bb.common.SalesMarginListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.ListUIInfoPane;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import twaver.table.TTableColumn;

public class ARSalesMarginListUITotalPane extends JPanel implements ListUIInfoPane{
	private HyperElementTable parentTable;
	private ARSalesMarginTotalPane topPane;
	private ARSalesMarginTotalPane bottomPane;
	private ARSalesMarginListUI listUI;
	private Date fromDate = null;
	private Date toDate = null;
	public ARSalesMarginListUITotalPane(ARSalesMarginListUI listUI, 
			Date fromDate,Date toDate) {
		this.listUI = listUI;
		this.fromDate = fromDate;
		this.toDate = toDate;
		parentTable = (HyperElementTable)listUI.getTable();
		topPane = new ARSalesMarginTotalPane(listUI);
		bottomPane = new ARSalesMarginTotalPane(listUI);
		// Both panes are attached at construction, before any data arrives; setData later removes
		// or re-adds them.
		listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
		listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
	}	
	@Override
	public void setData(Object data) {		
		// The condition reduces to data being a non-empty Collection; anything else, null
		// included, removes both panes.
		if(data instanceof Collection && (!(data instanceof Collection) || !((Collection)data).isEmpty())) {
			// Re-adding does not duplicate the panes, because Swing's add first removes a
			// component from its current parent.
			listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
			listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
			Collection items = (Collection)data;
			// Both panes get the same collection, so the total label that setVO writes into
			// customerId is set twice on the same objects.
			topPane.setVO(items);
			bottomPane.setVO(items);
		} else {
			listUI.getScrollPane().remove(topPane);
			listUI.getScrollPane().remove(bottomPane);
		}
	}

	public void clear() {
		listUI.getScrollPane().remove(topPane);
		listUI.getScrollPane().remove(bottomPane);
	}

	@Override
	public String getLayoutLocation() {
		return null;
	}

	private class ARSalesMarginTotalPane extends JScrollPane{
		Collection items = null;
		private HyperElementTable table = new HyperElementTable() {
			private CenteredRenderer rendererCustomerID = new CenteredRenderer();
			private CenteredRenderer rendererDetail = new CenteredRenderer();
			@Override
			public void paintComponent(Graphics g) {
				invalidateRows = false;
				invalidateColumns = false;
				super.paintComponent(g);
			}
			@Override
			public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
				Component render = super.prepareRenderer(renderer, row, col);
				if (render == null) {
					return null;
				}
				// Green marks column 0 and each column from 4 up to, but not including, the last
				// two; with 13 columns that is 0 and 4 to 10.
				if((col>=4 || col==0) && col<ARSalesMarginTotalPane.this.table.getColumnCount()-2){
					render.setBackground(Color.green);
				}
				return render;
			}
			
			@Override
			public Object getValueAt(int row, int column) {
				// Country and state (columns 2 and 3) and the last two columns, margin percent and
				// details, show blank in the totals rows; column 1 keeps its value.
				if((column<=3 && column>1) || column>= ARSalesMarginTotalPane.this.table.getColumnCount()-2) return "";
				return super.getValueAt(row, column);
			}
			
			@Override
			public TableCellRenderer getCellRenderer(int row, int column) {
				if (column == 0) {
					return rendererCustomerID;
				}
				if (column == ARSalesMarginTotalPane.this.table.getColumnCount()-1) {
					return rendererDetail;
				}
				if (column == ARSalesMarginTotalPane.this.table.getColumnCount()-2) {
					return new CenteredRenderer();
				}
				return super.getCellRenderer(row, column);
			}
		};
		
		public ARSalesMarginTotalPane(ARSalesMarginListUI listUI) {
			table.registerElementClassAttributes(
	            BB2Node.class, ARSalesMarginListUI.initARSalesMarginTableAttributes(fromDate,toDate));
			// Sharing the list's column model keeps widths and order in step with the list. With
			// no header of its own, the pane shows only total rows under the list's header.
			table.setColumnModel(parentTable.getColumnModel());
			table.setTableHeader(null);
			setVerticalScrollBarPolicy(VERTICAL_SCROLLBAR_NEVER);     				
			setHorizontalScrollBarPolicy(HORIZONTAL_SCROLLBAR_NEVER);	
			getViewport().add(table);
		}
		
		public void setVO(Collection items) {
			// The data box is cleared first; with null or empty items the table stays empty and no
			// column is resized.
			table.getDataBox().clear();
			if(items==null || items.isEmpty()){
				return;
			}
			this.items = items;
			SalesMarginListResult item;
			for (Iterator it = items.iterator(); it.hasNext();) {
				item = (SalesMarginListResult) it.next();
				// Each total result's customerId is overwritten with the total label, which column
				// 0 then shows.
				item.setCustomerId(AccountingUtil.getString("GLDebitCreditListTotalInfoPane.Total"));
				table.addElement(item);
			}
			TTableColumn colomn = parentTable.getColumnByName("bb2.customerId");
			// Each amount column's minimum pack width is raised to its widest total cell, so
			// packing the list keeps the totals visible.
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
			Collection<String> collection = null;
	    	try {
				// The used-currency query is repeated with the pane's dates to find the
				// per-currency columns by the property names initARSalesMarginTableAttributes
				// builds.
				collection = AccountingServerActionManager.getInstance().findGrossMarginUsedCurrencyByDate(fromDate,toDate);
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
	    	if(collection!=null){
	        	for(String usedCurrency : collection){
        			if( BB2Util.isEmptyString(usedCurrency))continue;
        			colomn = parentTable.getColumnByName("bb2.totalNetByCurrent" +
                        	"@" + usedCurrency);
        			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
        		}
	        }
			colomn = parentTable.getColumnByName("bb2.totalSales");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
			colomn = parentTable.getColumnByName("bb2.totalCost");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
			colomn = parentTable.getColumnByName("bb2.totalMargin");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
			colomn = parentTable.getColumnByName("bb2.freightTotal");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
			colomn = parentTable.getColumnByName("bb2.amountDue");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
		}
		
		
		@Override
		public Dimension getPreferredSize() {
			Dimension size = super.getPreferredSize();
			if(items!=null){
				// The height fits every total row plus one pixel each, so row height 16 and 2
				// results give 34. Without items it reserves two rows and 2 pixels.
				size.height = (table.getRowHeight() * items.size()) + items.size() ;			
			}else{
				size.height = table.getRowHeight() * 2 + 2;	
			}
			return size;
		}
	}
}
