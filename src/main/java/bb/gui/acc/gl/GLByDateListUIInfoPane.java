/*
 * Shows summary rows (starting balance, period total and ending balance, each as debit and credit)
 * above and below a general-ledger-by-date list. Two identical header-less tables share the list
 * table's column model, so their columns stay aligned with the list's columns when those are
 * resized or moved. setData fills both from one GLByDateTotalResult and attaches them to the
 * list's scroll pane, or detaches them for any other data. Filling them also changes the pack
 * widths and renderers of some of the list's own columns.
 */
package bb.gui.acc.gl;

import bb.common.GLByDateTotalResult;
import bb.common.GeneralLedgerByDateListResult;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.ListUIInfoPane;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.renderer.BigDecimalAndStringRenderer;

import free.FreeUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.math.BigDecimal;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import twaver.table.TTableColumn;

public class GLByDateListUIInfoPane extends JPanel implements ListUIInfoPane 
{
	private HyperElementTable parentTable;
	private GLByDateInfoPane topPane;
	private GLByDateInfoPane bottomPane;
	private GeneralLedgerListUI listUI;
	
	public GLByDateListUIInfoPane(GeneralLedgerListUI listUI)
	{
		this.listUI = listUI;
		// The cast requires the list UI's table to be a HyperElementTable, because setVO later
		// looks up its columns by name.
		parentTable = (HyperElementTable) listUI.getTable();
		topPane = new GLByDateInfoPane(listUI);
		bottomPane = new GLByDateInfoPane(listUI);
		// Both panes are attached here, before any data arrives, and stay empty until setData
		// supplies a total.
		listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
		listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
	}
	
	public void setData(Object data) 
	{
		if(data instanceof GLByDateTotalResult){
			GLByDateTotalResult item = (GLByDateTotalResult)data;
			topPane.setVO(item);
			bottomPane.setVO(item);
		
			// Adding again restores panes that an earlier call removed. Swing detaches a component
			// from its current parent first, so repeated calls do not duplicate them.
			listUI.getScrollPane().add(topPane, BorderLayout.NORTH);
			listUI.getScrollPane().add(bottomPane, BorderLayout.SOUTH);
		}
		else {
				listUI.getScrollPane().remove(topPane);
				listUI.getScrollPane().remove(bottomPane);
		}
	}

	public String getLayoutLocation() {
		return null;
	}
	
	private class GLByDateInfoPane extends JScrollPane
	{
		private HyperElementTable table = new HyperElementTable("/bb/gui/conf/resource/GeneralLedgerByDateListResult.xml")
		{
			private RightRenderer renderer = new RightRenderer();
			
			public void paintComponent(Graphics g) 
			{
				// Both inherited flags are reset on every paint, before the superclass paints.
				invalidateRows = false;
				invalidateColumns = false;
				super.paintComponent(g);
			}
			
			public Component prepareRenderer(TableCellRenderer renderer, int row, int col) 
			{
				Component render = super.prepareRenderer(renderer, row, col);
				// Columns 3 and 4 are matched by position, not by name.
				if(col == 3 || col == 4){
					render.setBackground(FreeUtil.HighLighter);
				}
				return render;
			}

			public TableCellRenderer getCellRenderer(int row, int column) 
			{
				// Only column 0 gets this pane's own RightRenderer; every other column keeps the
				// inherited renderer.
				if(column != 0) return super.getCellRenderer(row, column);
				return renderer;
			}
		};
		
		public GLByDateInfoPane(GeneralLedgerListUI listUI)
		{
			// Sharing the list's column model keeps widths and order identical to the list. The
			// header is dropped so that only the list shows one.
			table.setColumnModel(listUI.getTable().getColumnModel());
			table.setTableHeader(null);
			table.getColumnByName("bb2.glNumber").setRenderer(new RightRenderer());
			setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
			setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
			getViewport().add(table);
		}
		
		public void setVO(GLByDateTotalResult item)
		{
			// Clearing first means a null item leaves the pane empty instead of showing an earlier
			// total.
			table.getDataBox().clear();
			if (item == null)
				return;
			// Each row reuses the list's result type and puts its label in the glNumber field, so
			// the label lines up under that column.
			addRow(AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.StartingBalance"), item.getStartingBalanceDebit(), item.getStartingBalanceCredit());
			addRow(AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.MonthTotal"), item.getTotalDebit(), item.getTotalCredit());
			addRow(AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.EndingBalance"), item.getEndingBalanceDebit(), item.getEndingBalanceCredit());
			TTableColumn colomn = parentTable.getColumnByName("bb2.totalBalance");
			colomn = parentTable.getColumnByName("bb2.glNumber");
			// Each of these list columns gets the widest summary cell as its minimum pack width,
			// so packing the list cannot cut off the summary labels or amounts.
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
			colomn = parentTable.getColumnByName("bb2.debit");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
			colomn = parentTable.getColumnByName("bb2.credit");
			colomn.setMinPackWidth(table.widestCellInColumn(colomn));
			colomn = parentTable.getColumnByName("bb2.paid");
			// Both panes run this code, so the paid and received columns get a new renderer every
			// time either pane is filled.
			colomn.setRenderer(new BigDecimalAndStringRenderer());
			colomn = parentTable.getColumnByName("bb2.received");
			colomn.setRenderer(new BigDecimalAndStringRenderer());
		}
		
		private void addRow(String title, BigDecimal debit, BigDecimal credit)
		{
			GeneralLedgerByDateListResult result = new GeneralLedgerByDateListResult();
			result.setGlNumber(title);
			result.setDebit(debit);
			result.setCredit(credit);
			table.addElement(result);
		}
		
		public Dimension getPreferredSize() 
		{
			Dimension size = super.getPreferredSize();
			// The height fits the three rows that setVO adds, plus 3 pixels; a row height of 18
			// gives 57.
			size.height = table.getRowHeight() * 3 + 3;
			return size;
		}
	
	}
}
