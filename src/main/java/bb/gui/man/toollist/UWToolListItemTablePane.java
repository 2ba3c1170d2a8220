/*
 * Panel step that shows a bill list's tool items in a table and lets the user add, edit and remove
 * rows. The constructor builds the layout, loads the rows for the list's key from the server and
 * suggests the next item number. addItemAction validates the bottom form and builds a row from the
 * tool's basic info. Editing opens EditToolItemUI, which changes the selected row in place, and a
 * quantity typed straight into the table is rolled back when it is not positive. Rows live only in
 * the table until beforeLeave converts them into ToolListItemVO objects and stores them on the
 * list value object.
 */
package bb.gui.man.toollist;

import bb.common.BillItemPK;
import bb.common.PartPK;
import bb.common.ToolBasicInfo;
import bb.common.ToolListItemVO;
import bb.common.ToolListItemWithToolInfoResult;
import bb.common.ToolListVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.EditButton;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JVerticalSpace;
import bb.gui.swing.ToolPickPane;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.regex.Pattern;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import twaver.Element;

public class UWToolListItemTablePane extends JPanel implements UpdateStep
{
	JTabbedPane tab = new JTabbedPane();
	JPanel mainPane = new JPanel();
	JScrollPane scroll = new JScrollPane();
	DeleteButton btnRemoveItem = new DeleteButton();

	JPanel itemPane = new JPanel();
	JPanel contentPane = new JPanel();
	JPanel labelPane = new JPanel();

	JPanel fieldPane = new JPanel();
	JTextField txtItem = new JTextField();
	PartTypeComboBox txtPartType = new PartTypeComboBox();
	ToolPickPane txtPartNumber = new ToolPickPane();
	JTextField txtQty = new JTextField();

	JPanel buttonPane = new JPanel();
	AddButton btnAddItem = new AddButton();

	JVerticalSpace space = new JVerticalSpace();

	/**
	 * List being edited. Its key supplies the bill number and type for new rows and dialog titles,
	 * and beforeLeave writes the items back into it. It is package-visible so EditToolItemUI can
	 * read it.
	 */
	ToolListVO vo = null;
	EditButton btnEdit = new EditButton();

	/**
	 * Row table configured from the XML resource; EditToolItemUI reads this field directly and
	 * edits its selected row.
	 */
	HyperElementTable table = new HyperElementTable("/bb/gui/conf/resource/ToolListItem.xml");

	public UWToolListItemTablePane(ToolListVO vo)
	{
		try
		{
			// init runs before vo is assigned, so the layout does not depend on the list. With a
			// null vo nothing is loaded and the item field stays empty. An exception while loading
			// is shown to the user rather than thrown, and the table keeps whatever rows were
			// installed.
			init();
			this.vo = vo;

			if (vo != null)
			{
				Collection data = ManServerActionManager.getInstance().findToolListItemWithToolInfoByBillPk(vo.getPk(), ClientContext.getLanguageCode());

				if (data != null)
					table.installTableData(data);
				txtItem.setText(getItemNumber());
			}

		} catch (Exception ex)
		{
			ClientUtil.showException(ex);
		}

	}

	private void init()
	{
		// Single selection lets the remove and edit actions rely on a selected row count of
		// exactly one.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setEditable(true);
		table.setEditingColumn(2);
		table.setUpdateButton(btnEdit);

		this.setLayout(new BorderLayout());
		mainPane.setLayout(new BorderLayout(0, 5));
		btnRemoveItem.setText(ManufacturingUtil.getString("UWToolListItemTablePane.Remove"));
		btnRemoveItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				removeItemAction(e);
			}
		});
		itemPane.setLayout(new BorderLayout());
		contentPane.setLayout(new GridLayout(2, 1));
		labelPane.setLayout(new GridLayout(0, 4));
		fieldPane.setLayout(new GridLayout(0, 4, 5, 0));

		txtItem.setHorizontalAlignment(SwingConstants.CENTER);
		txtQty.setHorizontalAlignment(SwingConstants.RIGHT);
		txtPartNumber.getTextField().setHorizontalAlignment(SwingConstants.CENTER);

		buttonPane.setLayout(new GridLayout(2, 1));

		btnAddItem.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				addItemAction(e);
			}
		});
		btnEdit.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				btnEdit_actionPerformed(e);
			}
		});

		this.add(tab, BorderLayout.CENTER);
		tab.add(mainPane, ManufacturingUtil.getString("UWToolListItemTablePane.ItemsofBOM"));
		mainPane.add(itemPane, BorderLayout.SOUTH);
		itemPane.add(contentPane, BorderLayout.CENTER);
		contentPane.add(labelPane, null);
		labelPane.add(new JLabel(ManufacturingUtil.getString("UWToolListItemTablePane.Item"), SwingConstants.CENTER), null);
		labelPane.add(new JLabel(ManufacturingUtil.getString("UWToolListItemTablePane.Qty"), SwingConstants.CENTER), null);
		labelPane.add(new JLabel(ManufacturingUtil.getString("UWToolListItemTablePane.ToolNumber"), SwingConstants.CENTER), null);
		labelPane.add(new JLabel(ManufacturingUtil.getString("UWToolListItemTablePane.ToolType"), SwingConstants.CENTER), null);
		contentPane.add(fieldPane, null);
		fieldPane.add(txtItem, null);
		fieldPane.add(txtQty, null);

		fieldPane.add(txtPartNumber, null);
		fieldPane.add(txtPartType, null);

		itemPane.add(buttonPane, BorderLayout.EAST);

		buttonPane.add(new JLabel(ManufacturingUtil.getString("UWToolListItemTablePane.Operation")));
		JPanel buttonItemPane = new JPanel(new GridLayout(1, 3, 10, 0));
		buttonPane.add(buttonItemPane);
		buttonItemPane.add(btnAddItem, null);
		buttonItemPane.add(btnEdit, null);
		buttonItemPane.add(btnRemoveItem);
		mainPane.add(scroll, BorderLayout.CENTER);
		scroll.getViewport().add(table, null);

		itemPane.add(new JSeparator(SwingConstants.HORIZONTAL), BorderLayout.NORTH);

		// New rows default to a quantity of 1, and addItemAction resets it to 1 after each add.
		txtQty.setText("1");

		// Reject non-positive quantities edited in the table by restoring the old value
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				if (evt.getPropertyName().equalsIgnoreCase("CP:bb2.PartQuantity"))
				{
					// The event name carries a CP: prefix while the stored client property key
					// does not. Putting the old value back under the bare key restores the cell,
					// so typing 0 or -2 shows the message and the earlier quantity returns.
					if (((java.math.BigDecimal) evt.getNewValue()).doubleValue() <= 0)
					{
						CommonUI.showMessage(UWToolListItemTablePane.this, ManufacturingUtil.getString("UWToolListItemTablePane.Thevaluemust"));
						((Element) evt.getSource()).putClientProperty("bb2.PartQuantity", evt.getOldValue());
					}
				}
			}
		});
	}

	public void removeItemAction(ActionEvent e)
	{
		// The removal changes only the table; it reaches the list when beforeLeave collects the
		// rows.
		if (table.getSelectedRowCount() == 1)
		{
			table.getDataBox().removeSelectedElements();
		} else
		{
			CommonUI.showMessage(this, ManufacturingUtil.getString("UWToolListItemTablePane.shouldselectedonerow"));
		}
	}

	public void addItemAction(ActionEvent e)
	{
		// Each check stops at the first failure and moves focus to the field at fault. The checks
		// are, in order: an empty item number; an item number that is not exactly four digits
		// (0012 passes, 12 or 12a fails); an item number already in the table; a non-numeric
		// quantity; an empty tool number; and no tool for the number and selected type.
		ClientUtil.trimWindowTextFields(this);
		String pn = txtPartNumber.getText();
		String pa = txtPartType.getSelectedItem().toString();
		PartPK pk = new PartPK(pn, pa);
		String itemNumber = txtItem.getText();

		if (itemNumber.equals(""))
		{
			CommonUI.showMessage(this, ManufacturingUtil.getString("UWToolListItemTablePane.ItemMessage"));
			txtItem.requestFocus();
		} else if (!Pattern.matches("[0-9]{4}", itemNumber))
		{
			CommonUI.showMessage(this, ManufacturingUtil.getString("UWToolListItemTablePane.ItemTipMessage"));
			txtItem.selectAll();
			txtItem.requestFocus();
		} else if (isItemNumberUsed(itemNumber))
		{
			CommonUI.showMessage(this, EngineeringUtil.getString("AddBomItemUI.DuplicateItemnumber"));
			txtItem.selectAll();
			txtItem.requestFocus();
		} else if (!ClientUtil.isDoubleDigit(ManufacturingUtil.getString("UWToolListItemTablePane.Qty"), txtQty, this))
		{
			return;
		} else if (pn.equals(""))
		{
			CommonUI.showMessage(this, ManufacturingUtil.getString("UWToolListItemTablePane.MissingPnMessage"));
			txtPartNumber.requestFocus();
		} else if (!ToolActionManager.isToolExistent(pk))
		{
			CommonUI.showMessage(this, ManufacturingUtil.getString("UWToolListItemTablePane.sorry", pn, pa));
			txtPartNumber.getTextField().selectAll();
			txtPartNumber.requestFocus();

		} else
		{
			try
			{
				// Tool details are fetched from the server for the new row; on
				// ServerActionException the error is shown and no row is added.
				ToolBasicInfo basicVo = ManServerActionManager.getInstance().getToolBasicInfo(pk);
				ToolListItemWithToolInfoResult itemResult = new ToolListItemWithToolInfoResult();
				// The row key combines the list's bill number and type with the item number.
				// Duplicate item numbers were rejected above, as in the edit dialog.
				BillItemPK itemPK = new BillItemPK(vo.getPk().getBillNumber(), vo.getPk().getBillType(), itemNumber);
				itemResult.setBillItemPk(itemPK);
				itemResult.setPartQuantity(new BigDecimal(ClientUtil.getStringNumber(txtQty.getText())));
				itemResult.setPartPk(pk);
				itemResult.setBill(basicVo.getBill());
				itemResult.setCalibration(basicVo.getCalibration());
				itemResult.setDescription(basicVo.getDescription());
				itemResult.setDrawing(basicVo.getDrawing());
				itemResult.setHold(basicVo.getHold());
				itemResult.setMakeBuy(basicVo.getMakeBuy());
				itemResult.setPartUnit(basicVo.getPartUnit());
				itemResult.setRevision(basicVo.getRevision());
				itemResult.setPartUnit(basicVo.getPartUnit());
				itemResult.setWeight(basicVo.getWeight());
				itemResult.setWeightUnit(basicVo.getWeightUnit());
				itemResult.setWi(basicVo.getWi());
				table.addElement(itemResult);
				// After a successful add the form is set up for the next row: the next free item
				// number, quantity 1 and a blank tool number.
				txtItem.setText(getItemNumber());
				txtQty.setText("1");
				txtPartNumber.setText("");

			} catch (ServerActionException e1)
			{
				ClientUtil.showException(e1);
			}
		}
	}

	public void btnEdit_actionPerformed(ActionEvent e)
	{
		// The dialog is modal, so setVisible returns only after it closes, by which time the row
		// has been changed in place if OK succeeded.
		if (table.getSelectedRowCount() == 1)
		{
			String title = EngineeringUtil.getString("UWToolItemTablePane.EditItemTitle", new String[] { vo.getPk().getBillNumber(),
					vo.getPk().getBillType() });

			EditToolItemUI dialog = new EditToolItemUI(this, title);

			dialog.setVisible(true);
		}
	}

	private boolean isItemNumberUsed(String itemNumber)
	{
		// Exact, case-sensitive comparison against every row's item number; an empty table reports
		// the number as unused.
		Iterator it = table.getAllObject().iterator();
		while (it.hasNext())
		{
			ToolListItemWithToolInfoResult result = (ToolListItemWithToolInfoResult) it.next();
			if (itemNumber.equals(result.getBillItemPk().getBillItemNumber()))
				return true;
		}
		return false;
	}

	// Next item number: highest existing number plus one, zero-padded to four digits
	public String getItemNumber()
	{
		// Worked cases: an empty table gives 0001, and a highest number of 41 gives 0042. Grouping
		// commas are stripped, so 1235 stays 1235, and 9999 yields 10000, which has five digits.
		// Every stored item number must parse as an integer, or Integer.parseInt throws
		// NumberFormatException.
		int item = 0;
		Iterator it = table.getAllObject().iterator();
		while (it.hasNext())
		{
			ToolListItemWithToolInfoResult result = (ToolListItemWithToolInfoResult) it.next();
			int number = Integer.parseInt(result.getBillItemPk().getBillItemNumber());
			item = number > item ? number : item;
		}

		NumberFormat format = NumberFormat.getIntegerInstance();
		format.setMinimumIntegerDigits(4);
		item = item + 1;
		String itemNumber = format.format(item);
		itemNumber = itemNumber.replaceAll(",", "");
		return itemNumber;
	}

	/**
	 * UpdateStep callbacks: activation and help do nothing, and beforeFinish, isFinishable and
	 * isCancelable all return true.
	 */
	public void afterActive()
	{
	}

	public boolean beforeFinish()
	{
		return true;
	}

	public void doHelp()
	{
	}

	public boolean beforeLeave()
	{
		// Replaces the list's items with a new set built from every table row, so added, edited
		// and removed rows all take effect at this point, and leaving is always allowed.
		ClientUtil.trimWindowTextFields(this);
		HashSet<ToolListItemVO> items = new HashSet<ToolListItemVO>();

		HashSet result = table.getAllObject();
		Iterator it = result.iterator();
		while (it.hasNext())
		{
			ToolListItemWithToolInfoResult item = (ToolListItemWithToolInfoResult) it.next();
			items.add(getToolListItemVO(item));
		}
		vo.setItems(items);

		return true;
	}

	private ToolListItemVO getToolListItemVO(ToolListItemWithToolInfoResult item)
	{
		// Copies only the key, tool number, tool type and quantity; the display-only tool details
		// on the row are dropped.
		ToolListItemVO billItem = new ToolListItemVO();
		billItem.setPk(item.getBillItemPk());
		billItem.setPartNumber(item.getPartPk().getPartNumber());
		billItem.setPartType(item.getPartPk().getPartType());
		billItem.setPartQuantity(item.getPartQuantity());
		return billItem;
	}

	public boolean isFinishable()
	{
		return true;
	}

	public boolean isCancelable()
	{
		return true;
	}

	public void scrollToBottom()
	{
		// EditToolItemUI calls this when no row is selected after an edit. It looks up a
		// JScrollPane through WindowUtil.findComponentInParent starting from this panel and does
		// nothing when none is found.
		JScrollPane scroll = (JScrollPane) WindowUtil.findComponentInParent(this, JScrollPane.class);
		if (scroll != null)
		{
			ClientUtil.scrollToBottom(scroll);
		}
	}
}
