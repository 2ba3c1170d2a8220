/*
 * Modal dialog that edits the one selected row of the tool-list table owned by a
 * UWToolListItemTablePane. The constructor builds the form. initData then copies the selected row
 * and the list's bill key into the fields. Changing the tool number or type runs a tool lookup
 * that refreshes the unit field. On OK, okAction validates the input, checks that the tool exists
 * and that no other row uses the item number, then writes the values straight into the row object
 * taken from the table and repaints that row. Nothing is saved here; the owning pane's beforeLeave
 * later turns the rows into the list's items.
 */
package bb.gui.man.toollist;

import bb.common.PartPK;
import bb.common.ToolBasicInfo;
import bb.common.ToolListItemWithToolInfoResult;
import bb.common.ToolListVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.TableLayout;
import bb.gui.swing.ToolPickPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import twaver.Element;

public class EditToolItemUI extends JDialog
{

	JPanel mainPane = new JPanel();
	/**
	 * The OK button does not close the dialog itself, so okAction calls dispose only after every
	 * check passes, and each failed check leaves the dialog open for correction.
	 */
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("okWithoutClose,cancel");
	BorderLayout mainLayout = new BorderLayout(0, 10);
	JPanel pane = new JPanel();
	TableLayout layout = new TableLayout();
	JLabel lbBillNumber = new JLabel();
	ToolPickPane txtPartNumber = new ToolPickPane();
	JLabel lbPartType = new JLabel();
	JTextField txtQty = new JTextField();
	JLabel lbPartNumber = new JLabel();
	JTextField txtItemNumber = new JTextField();
	JLabel lbQty = new JLabel();
	JTextField txtBillNumber = new DisplayTextField();
	JLabel lbItemNumber = new JLabel();
	PartTypeComboBox txtPartType = new PartTypeComboBox();
	JPanel bomPane = new JPanel();
	BorderLayout bomLayout = new BorderLayout();
	JPanel bomPane2 = new JPanel();
	BorderLayout bomLayout2 = new BorderLayout();
	JLabel lbBillType = new JLabel();
	JTextField txtBillType = new DisplayTextField();
	JTextField txtUom = new DisplayTextField();

	/**
	 * Bill list whose number and type are shown read-only, taken from the owning pane.
	 */
	private ToolListVO vo = null;
	private UWToolListItemTablePane uwPane = null;

	/**
	 * The same table the owning pane displays; its selected row is the one being edited.
	 */
	HyperElementTable table = null;
	/**
	 * Row object being edited, set by initData and changed in place by okAction, so the table
	 * shows the new values without a new element being added.
	 */
	ToolListItemWithToolInfoResult item = null;

	public EditToolItemUI(UWToolListItemTablePane uwPane, String title)
	{
		super(ClientUtil.getWindowForComponent(uwPane), title);
		this.setModal(true);
		this.uwPane = uwPane;
		table = uwPane.table;
		this.vo = this.uwPane.vo;
		init();
		setResizable(false);
		this.setPreferredSize(new Dimension(400, 260));
		pack();
		this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		ClientUtil.setupWindow(this);
		// initData runs after init has installed the listeners, so filling the tool fields fires
		// getPartUnit. The later unit assignment in initData then puts back the unit stored on the
		// row.
		initData();
	}

	private void init()
	{
		this.setLocationRelativeTo(this.getOwner());
		this.mainPane.setLayout(mainLayout);
		this.pane.setLayout(layout);
		this.lbBillNumber.setText(EngineeringUtil.getString("EditToolItemUI.Tool"));
		this.txtPartNumber.requestFocus();
		this.lbPartType.setText(EngineeringUtil.getString("AddBomItemUI.Type"));
		this.lbPartNumber.setText(EngineeringUtil.getString("EditToolItemUI.ToolNumber"));
		this.lbQty.setText(EngineeringUtil.getString("AddBomItemUI.Qty"));
		this.lbItemNumber.setText(EngineeringUtil.getString("AddBomItemUI.Item"));
		this.lbBillType.setText(EngineeringUtil.getString("AddBomItemUI.Type"));
		ClientUtil.setRequisiteLabel(lbQty);
		ClientUtil.setRequisiteLabel(lbItemNumber);
		ClientUtil.setRequisiteLabel(lbPartNumber);

		bomPane.setLayout(bomLayout);
		txtBillType.setColumns(10);
		bomLayout.setHgap(5);
		bomPane.add(txtBillNumber, BorderLayout.CENTER);
		bomPane.add(bomPane2, BorderLayout.EAST);
		bomPane2.setLayout(bomLayout2);
		bomPane2.add(lbBillType, BorderLayout.WEST);
		bomPane2.add(txtBillType, BorderLayout.CENTER);

		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

		mainPane.add(pane, BorderLayout.CENTER);

		// Components are added in label and field pairs, and the two blank labels pad out the row
		// after the bill fields.
		pane.add(lbBillNumber);
		pane.add(bomPane);
		pane.add(new JLabel(" "));
		pane.add(new JLabel(" "));
		pane.add(lbItemNumber);
		pane.add(txtItemNumber);
		pane.add(lbPartNumber);
		pane.add(txtPartNumber);
		pane.add(lbPartType);
		pane.add(txtPartType);
		pane.add(lbQty);
		pane.add(txtQty);
		pane.add(new JLabel(EngineeringUtil.getString("AddBomItemUI.UOM")));
		pane.add(txtUom);
		pane.add(new JLabel(""));

		buttonPane.getOkButton().addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				okAction();
			}
		});
		// Every insert or removal in the tool number text runs a lookup, so the unit field follows
		// typing character by character.
		txtPartNumber.getTextField().getDocument().addDocumentListener(new DocumentListener()
		{
			public void changedUpdate(DocumentEvent e)
			{
				getPartUnit();
			}

			public void insertUpdate(DocumentEvent e)
			{
				getPartUnit();
			}

			public void removeUpdate(DocumentEvent e)
			{
				getPartUnit();
			}

		});
		txtPartType.addItemListener(new ItemListener()
		{
			public void itemStateChanged(ItemEvent e)
			{
				// A combo box change fires DESELECTED for the old choice and SELECTED for the new
				// one; reacting only to SELECTED gives one lookup per change.
				if (ItemEvent.SELECTED == e.getStateChange())
				{
					getPartUnit();
				}
			}
		});
	}

	private void getPartUnit()
	{
		// Builds the same upper-cased, trimmed key that okAction uses. A key with no matching
		// tool, such as a partly typed number, blanks the unit field.
		String pn = txtPartNumber.getText().trim().toUpperCase();
		String pa = txtPartType.getSelectedItem().toString();
		PartPK pk = new PartPK(pn, pa);
		ToolBasicInfo tool = ToolActionManager.getToolBasicInfo(pk);
		if (tool == null)
		{
			txtUom.setText("");
		} else
		{
			txtUom.setText(tool.getPartUnit());
		}

	}

	private void okAction()
	{
		// Checks run in a fixed order, and the first failure shows a message and returns: tool
		// number present, item number present, quantity numeric, and a tool found for the key.
		ClientUtil.trimWindowTextFields(this);
		if (txtPartNumber.getText().trim().equalsIgnoreCase(""))
		{
			CommonUI.showMessage(this, EngineeringUtil.getString("EditToolItemUI.ToolRequired"));
			txtPartNumber.requestFocus();
			return;
		}
		if (ClientUtil.isNullString(EngineeringUtil.getString("EditToolItemUI.Item"), txtItemNumber, this))
			return;

		if (!ClientUtil.isDoubleDigit(EngineeringUtil.getString("EditToolItemUI.Qty"), txtQty, this))
			return;

		String qty = txtQty.getText().trim();
		String pn = txtPartNumber.getText().trim().toUpperCase();
		String pa = txtPartType.getSelectedItem().toString();
		PartPK pk = new PartPK(pn, pa);
		ToolBasicInfo tool = ToolActionManager.getToolBasicInfo(pk);

		if (tool == null)
		{
			CommonUI.showMessage(this, EngineeringUtil.getString("EngineeringUtil.ToolNotExist", new String[] { pk.getPartNumber(),
					pk.getPartType() }));
			txtPartNumber.requestFocus();
			return;
		}
		// Another row with the same item number, ignoring case, blocks the save. A match is
		// skipped when the selected row, the one being edited, holds that number, so keeping the
		// current number passes. For example, editing 0003 and leaving it as 0003 continues, but
		// changing it to 0005 while another row holds 0005 stops here.
		Iterator elements = table.getAllObjectToList().iterator();
		while (elements.hasNext())
		{
			ToolListItemWithToolInfoResult obj = (ToolListItemWithToolInfoResult) elements.next();

			if (obj.getBillItemPk().getBillItemNumber().equalsIgnoreCase(txtItemNumber.getText()))
			{
				ToolListItemWithToolInfoResult selectItem = (ToolListItemWithToolInfoResult) table.getSelectedObject();
				if (selectItem.getBillItemPk().getBillItemNumber().equalsIgnoreCase(txtItemNumber.getText()))
				{
					continue;
				}
				CommonUI.showMessage(this, EngineeringUtil.getString("AddBomItemUI.DuplicateItemnumber"));
				return;
			}
		}

		// Revision, unit and description are refreshed from the looked-up tool; the row's other
		// tool details are left as they were.
		item.getBillItemPk().setBillItemNumber(txtItemNumber.getText());
		item.setPartQuantity(new BigDecimal(ClientUtil.getStringNumber(qty)));
		item.setPartPk(pk);
		item.setRevision(tool.getRevision());
		item.setPartUnit(tool.getPartUnit());
		item.setDescription(tool.getDescription());

		Element selectedElement = null;
		// The edited element is repainted and reselected so the table shows the new values and
		// keeps the row in view. With no selection, the list is scrolled to its end instead.
		selectedElement = uwPane.table.getDataBox().getSelectionModel().lastElement();

		if (selectedElement != null)
		{
			selectedElement.updateUI();
			uwPane.table.getDataBox().getSelectionModel().clearSelection();
			selectedElement.setSelected(true);
			uwPane.table.ensureVisible(selectedElement);
		} else
		{
			uwPane.scrollToBottom();
		}

		this.dispose();
	}

	public void initData()
	{
		// Fills the form only for exactly one selected row, showing a null quantity as 0. With any
		// other selection count the fields stay empty and item stays null.
		if (table.getSelectedRowCount() == 1)
		{
			item = (ToolListItemWithToolInfoResult) table.getSelectedObject();
			txtBillNumber.setText(vo.getPk().getBillNumber());
			txtBillType.setText(vo.getPk().getBillType());
			txtItemNumber.setText(item.getBillItemPk().getBillItemNumber());
			txtQty.setText(item.getPartQuantity() == null ? "0" : item.getPartQuantity().toString());
			txtPartNumber.setText(item.getPartPk().getPartNumber());
			txtPartType.setSelectedItem(item.getPartPk().getPartType());
			txtUom.setText(item.getPartUnit());
		}
	}
}
