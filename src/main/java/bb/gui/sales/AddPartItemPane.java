/*
 * Takes one part line from the user and hands it to a subclass. The add button runs checkInput,
 * which validates the fields in a fixed order and may ask the server whether the part or tool
 * exists. Only after that does it call operationAfterCheck, which reads the input back through
 * getPartPK, getBB2Part and getQuantity. On success the number and quantity fields are cleared for
 * the next line, while the type and part-from stay as chosen. isTool decides at each call whether
 * the tool room or the inventory is searched and checked.
 */
package bb.gui.sales;

import bb.common.BB2Part;
import bb.common.Constant;
import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common.ToolBasicInfo;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.WindowUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.swing.BrowserButton;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * The pane of an item list that adds one part: where it is kept (inventory or tool room, when
 * offered), its number (typed or picked), type and quantity. The add button checks the input and
 * then runs operationAfterCheck, which makes the item.
 */
public abstract class AddPartItemPane extends JPanel {

	private Component parent;
	private JComboBox cbPartFrom = new PartFromComboBox();
	private JTextField txtPartNumber = new JTextField(10);
	private JComboBox cbPartType = new PartTypeComboBox();
	private JTextField txtQuantity = new JTextField(7);
	private JButton btnAdd = new BrowserButton(IconStore.ADD_ICON);
	private boolean naAllowed;
	private boolean isPartFromExist;
	private boolean checkExistent;

	/**
	 * An inventory part, with a title, checked to exist.
	 */
	public AddPartItemPane(Component parent) {
		// Defaults are: NA refused, titled, inventory only, and existence checked.
		this(parent, false, true, false, true);
	}

	public AddPartItemPane(Component parent, boolean naAllowed, boolean hasTitle, boolean isPartFromExist) {
		this(parent, naAllowed, hasTitle, isPartFromExist, true);
	}

	/**
	 * @param naAllowed true to accept "NA" (no part of the inventory) as the part number
	 * @param hasTitle true to frame the pane with its title
	 * @param isPartFromExist true to let the user say where the part is kept
	 * @param checkExistent true to refuse a part (or tool) that does not exist
	 */
	public AddPartItemPane(Component parent, boolean naAllowed, boolean hasTitle, boolean isPartFromExist, boolean checkExistent) {
		super(new FlowLayout(FlowLayout.LEFT, 5, 0));
		this.parent = parent;
		this.naAllowed = naAllowed;
		this.isPartFromExist = isPartFromExist;
		this.checkExistent = checkExistent;
		if (hasTitle) {
			setBorder(new TitledBorder(null, SalesUtil.getString("AddPartItemPane.AddPart"), TitledBorder.DEFAULT_JUSTIFICATION,
					TitledBorder.DEFAULT_POSITION, null, new Color(0, 50, 255)));
		}
		if (isPartFromExist) {
			add(labelled(SalesUtil.getString("AddPartItemPane.PartFrom"), cbPartFrom));
		}
		JPanel numberPane = new JPanel(new BorderLayout());
		numberPane.add(txtPartNumber, BorderLayout.CENTER);
		BrowserButton btnPick = new BrowserButton(IconStore.PICK_PN_ICON);
		btnPick.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				choosePart();
			}
		});
		numberPane.add(btnPick, BorderLayout.EAST);
		add(labelled(SalesUtil.getString("AddPartItemPane.PartNumber"), numberPane));
		add(labelled(SalesUtil.getString("AddPartItemPane.PartType"), cbPartType));
		JPanel quantityPane = new JPanel(new BorderLayout());
		quantityPane.add(txtQuantity, BorderLayout.CENTER);
		btnAdd.setToolTipText(SalesUtil.getString("AddPartItemPane.Add"));
		quantityPane.add(btnAdd, BorderLayout.EAST);
		add(labelled(SalesUtil.getString("AddPartItemPane.Quantity"), quantityPane));

		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (checkInput()) {
					try {
						operationAfterCheck();
						// Cleared only after the subclass succeeds; if it throws, the input stays
						// in place to be corrected.
						txtPartNumber.setText("");
						txtQuantity.setText("");
						txtPartNumber.requestFocus();
					} catch (Exception ex) {
						ClientUtil.showException(AddPartItemPane.this, ex);
					}
				}
			}
		});
		ClientUtil.setupEnterKey(this, btnAdd);
		WindowUtil.setBackgroundColor(this, ColorStore.BACKGROUND_ADD_PANE);
	}

	private static JPanel labelled(String label, Component field) {
		JPanel pane = new JPanel(new BorderLayout());
		pane.setOpaque(false);
		pane.add(new JLabel(label), BorderLayout.NORTH);
		pane.add(field, BorderLayout.CENTER);
		return pane;
	}

	/**
	 * Makes the new item from the input, which has been checked.
	 */
	public abstract void operationAfterCheck() throws Exception;

	/**
	 * The window part the pane serves.
	 */
	public Component getParentComponent() {
		return parent;
	}

	private void choosePart() {
		// The picker follows the part-from choice at click time, so switching that choice changes
		// which list opens.
		if (isTool()) {
			ToolBasicInfo info = ManufacturingUtil.pickToolBasicInfo(this);
			if (info != null) {
				txtPartNumber.setText(info.getPartPk().getPartNumber());
				cbPartType.setSelectedItem(info.getPartPk().getPartType());
			}
		} else {
			PartBasicInfo info = EngineeringUtil.pickPartBasicInfo(this);
			if (info != null) {
				txtPartNumber.setText(info.getPartPk().getPartNumber());
				cbPartType.setSelectedItem(info.getPartPk().getPartType());
			}
		}
	}

	private boolean checkInput() {
		// Trims every text field in place first, so the stored text and the emptiness checks below
		// see the trimmed values.
		ClientUtil.trimWindowTextFields(this);
		String pn = txtPartNumber.getText();
		if (pn.length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("AddPartItemPane.PartNumber"));
			txtPartNumber.requestFocus();
			return false;
		}
		if (txtQuantity.getText().length() == 0) {
			CommonUI.showInputRequied(this, SalesUtil.getString("AddPartItemPane.Quantity"));
			txtQuantity.requestFocus();
			return false;
		}
		if (!ClientUtil.isDoubleDigit(SalesUtil.getString("AddPartItemPane.Quantity"), txtQuantity, this, true)) {
			return false;
		}
		// NA is matched in any case and, when allowed, skips the existence lookup. For example,
		// "na" passes when naAllowed is set and otherwise fails with the part-does-not-exist
		// message.
		if (pn.equalsIgnoreCase("NA")) {
			if (!naAllowed) {
				CommonUI.showMessage(this, GeneralUtil.getString("AbstractItemOperatePane.Partdoesnotexist", pn));
				return false;
			}
			return true;
		}
		if (checkExistent) {
			PartPK pk = getPartPK();
			// One server lookup per add, against tools or parts depending on isTool.
			boolean exists = isTool() ? ToolActionManager.isToolExistent(pk) : PartActionManager.isPartExistent(pk);
			if (!exists) {
				CommonUI.showMessage(this, GeneralUtil.getString(isTool() ? "AbstractItemOperatePane.Tooldoesnotexist"
						: "AbstractItemOperatePane.Partdoesnotexist", pn));
				txtPartNumber.requestFocus();
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether the part is one of the tool room's.
	 */
	public boolean isTool() {
		// False whenever the choice is not offered, whatever the hidden combo holds.
		return isPartFromExist && Constant.PartFrom.ToolRoom.equals(cbPartFrom.getSelectedItem());
	}

	public String getPartFrom() {
		return isTool() ? Constant.PartFrom.ToolRoom : Constant.PartFrom.Inventory;
	}

	public PartPK getPartPK() {
		// Upper-cased so that lower-case input names the same part; when no type is chosen, the
		// type is empty.
		return new PartPK(txtPartNumber.getText().trim().toUpperCase(), cbPartType.getSelectedItem() == null ? ""
				: cbPartType.getSelectedItem().toString());
	}

	public BB2Part getBB2Part() {
		return new BB2Part(getPartPK(), getPartFrom());
	}

	public BigDecimal getQuantity() {
		// Returns null for empty text or for text BigDecimal cannot parse, so a caller must allow
		// for null.
		String text = ClientUtil.getStringNumber(txtQuantity.getText().trim());
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			return new BigDecimal(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
