/*
 * Lays out a part row (source, number with picker, type, and quantity with the add button) above a
 * row of item defaults. The add button runs only after checkInput passes, and its checks run in a
 * fixed order, each failure showing one message and returning. The server lookup of the part comes
 * last, so it runs only on input that is otherwise valid. After a successful operationAfterCheck,
 * the number and quantity are cleared for the next part, while type, source and defaults stay. The
 * typed defaults are read back as nullable values through the getters.
 */
package bb.gui.swing;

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
import bb.gui.i18n.BB2Translator;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolActionManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * The pane of an order's item list that adds a part: its source (inventory or tool room, when
 * shown), number, type and quantity, and the defaults of the new item (tax, discount, ship via,
 * delay days, ship date). The add button checks the input and then runs operationAfterCheck,
 * which makes the item.
 */
public abstract class AbstractPOSOItemAddPane extends JPanel {

	private JComboBox cbPartFrom = new PartFromComboBox();
	private JTextField txtPartNumber = new JTextField(10);
	private JComboBox cbPartType = new PartTypeComboBox();
	private JTextField txtQuantity = new JTextField(7);
	private JTextField txtTax = new JTextField(4);
	private JTextField txtDiscount = new JTextField(4);
	private JTextField txtShipVia = new JTextField(8);
	private JTextField txtDelayDays = new JTextField(4);
	private JDatePicker txtShipDate = new JDatePicker();
	private JButton btnAdd = new BrowserButton(IconStore.ADD_ICON);
	/**
	 * isPO changes only the label of the last default field and is exposed through isPO(); it does
	 * not change any check.
	 */
	private boolean isPO;
	/**
	 * Null until setOrderDate is called; while null, the ship-date check is off.
	 */
	private Date orderDate;
	/**
	 * One row of five equal cells, one per default field, hidden as a whole by
	 * setParameterVisible.
	 */
	private JPanel paraPane = new JPanel(new GridLayout(1, 5, 5, 0));

	/**
	 * @param isPartFromExist true to let the user say where the part is kept
	 * @param isPO true for a purchase order (the ship date is the date required)
	 */
	public AbstractPOSOItemAddPane(boolean isPartFromExist, boolean isPO) {
		super(new BorderLayout(5, 0));
		this.isPO = isPO;
		setBorder(new TitledBorder(null, BB2Translator.getString("AbstractItemOperatePane.AddPart"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(0, 50, 255)));

		JPanel partPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		// Without the source combo shown, cbPartFrom keeps its initial selection, and isTool and
		// getPartFrom still answer from that hidden combo.
		if (isPartFromExist) {
			partPane.add(labelled(BB2Translator.getString("AbstractItemOperatePane.PartFrom"), cbPartFrom));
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
		partPane.add(labelled(BB2Translator.getString("AbstractItemOperatePane.PartNumberorNA"), numberPane));
		partPane.add(labelled(BB2Translator.getString("AbstractItemOperatePane.PartType"), cbPartType));
		JPanel quantityPane = new JPanel(new BorderLayout());
		quantityPane.add(txtQuantity, BorderLayout.CENTER);
		btnAdd.setToolTipText(BB2Translator.getString("AddButton.Add"));
		quantityPane.add(btnAdd, BorderLayout.EAST);
		partPane.add(labelled(BB2Translator.getString("AbstractItemOperatePane.Quantity"), quantityPane));
		add(partPane, BorderLayout.NORTH);

		paraPane.add(labelled(BB2Translator.getString("AbstractItemOperatePane.Tax"), txtTax));
		paraPane.add(labelled(BB2Translator.getString("AbstractItemOperatePane.Discount"), txtDiscount));
		paraPane.add(labelled(BB2Translator.getString("AbstractItemOperatePane.ShipVia"), txtShipVia));
		paraPane.add(labelled(BB2Translator.getString("AbstractItemOperatePane.DelayDays"), txtDelayDays));
		// For a purchase order, the same date field is labelled as the date required.
		paraPane.add(labelled(BB2Translator.getString(isPO ? "AbstractItemOperatePane.DateRequired"
				: "AbstractItemOperatePane.ShipDate"), txtShipDate));
		add(paraPane, BorderLayout.CENTER);

		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The fields are cleared only on success; when operationAfterCheck throws, the
				// input stays for correction and the error is shown over this pane.
				if (checkInput()) {
					try {
						operationAfterCheck();
						txtPartNumber.setText("");
						txtQuantity.setText("");
					} catch (Exception ex) {
						ClientUtil.showException(AbstractPOSOItemAddPane.this, ex);
					}
				}
			}
		});
		ClientUtil.setupEnterKey(this, btnAdd);
		WindowUtil.setBackgroundColor(this, ColorStore.BACKGROUND_ADD_PANE);
	}

	/**
	 * Puts the label above the field; the wrapper is not opaque, so the background behind it shows
	 * through.
	 */
	private static JPanel labelled(String label, java.awt.Component field) {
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

	private void choosePart() {
		// Picks from the tool room list or the parts list according to the source selected now. A
		// cancelled pick (null) leaves the fields as they were, and only the number and type are
		// copied.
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
		String pn = txtPartNumber.getText().trim();
		if (pn.length() == 0) {
			CommonUI.showMessage(this, BB2Translator.getString("AbstractItemOperatePane.PartRequired"));
			txtPartNumber.requestFocus();
			return false;
		}
		// The emptiness test comes before the number check, so an empty quantity gets its own
		// message instead of a format error.
		if (txtQuantity.getText().trim().length() == 0) {
			CommonUI.showMessage(this, BB2Translator.getString("AbstractItemOperatePane.QuantityRequired"));
			txtQuantity.requestFocus();
			return false;
		}
		if (!ClientUtil.isDoubleDigit(BB2Translator.getString("AbstractItemOperatePane.Quantity"), txtQuantity, this, true)) {
			return false;
		}
		// Tax, discount and delay days may be left empty, and only typed text must pass the number
		// check; the first field that fails stops the rest.
		if (!isNumberOrEmpty("AbstractItemOperatePane.Tax", txtTax) || !isNumberOrEmpty("AbstractItemOperatePane.Discount", txtDiscount)
				|| !isNumberOrEmpty("AbstractItemOperatePane.DelayDays", txtDelayDays)) {
			return false;
		}
		// Applies only when both dates exist; a ship date equal to the order date passes, because
		// Date.before is strict.
		if (orderDate != null && txtShipDate.getSelectedDate() != null && txtShipDate.getSelectedDate().before(orderDate)) {
			CommonUI.showMessage(this, BB2Translator.getString("AbstractItemOperatePane.ShipDateBeforeOrderDate"));
			return false;
		}
		// "NA", in any letter case, skips the existence lookup. Any other number must exist on the
		// server, in the tool list or the parts list according to the source.
		if (!pn.equalsIgnoreCase("NA")) {
			PartPK pk = getPartPK();
			// This server round trip comes last, so input that fails an earlier check never costs
			// a call.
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

	private boolean isNumberOrEmpty(String labelKey, JTextField field) {
		return field.getText().trim().length() == 0
				|| ClientUtil.isDoubleDigit(BB2Translator.getString(labelKey), field, this);
	}

	/**
	 * The order's date: a ship date before it is refused.
	 */
	public void setOrderDate(Date orderDate) {
		this.orderDate = orderDate;
	}

	/**
	 * Shows or hides the defaults of the new item.
	 */
	void setParameterVisible(boolean visible) {
		paraPane.setVisible(visible);
	}

	public boolean isPO() {
		return isPO;
	}

	/**
	 * Whether the part is one of the tool room's.
	 */
	public boolean isTool() {
		return Constant.PartFrom.ToolRoom.equals(cbPartFrom.getSelectedItem());
	}

	public String getPartFrom() {
		// A null selection counts as inventory; otherwise the selection's text is used.
		return cbPartFrom.getSelectedItem() == null ? Constant.PartFrom.Inventory : cbPartFrom.getSelectedItem().toString();
	}

	public PartPK getPartPK() {
		// Trimmed as in checkInput, so the key passed on matches the number that was checked; a
		// null type becomes the empty string.
		return new PartPK(txtPartNumber.getText().trim(), cbPartType.getSelectedItem() == null ? ""
				: cbPartType.getSelectedItem().toString());
	}

	public BigDecimal getQuantity() {
		return number(txtQuantity);
	}

	/**
	 * The tax rate typed, or null.
	 */
	public BigDecimal getTax() {
		return number(txtTax);
	}

	/**
	 * The discount typed, or null.
	 */
	public BigDecimal getDiscount() {
		return number(txtDiscount);
	}

	/**
	 * The ship via typed, or null.
	 */
	public String getShipVia() {
		String text = txtShipVia.getText().trim();
		return text.length() == 0 ? null : text;
	}

	/**
	 * The delay days typed, or null.
	 */
	public Integer getDelayDays() {
		BigDecimal n = number(txtDelayDays);
		// intValue drops the fraction, so "2.7" gives 2 delay days.
		return n == null ? null : Integer.valueOf(n.intValue());
	}

	/**
	 * The ship date chosen, or null.
	 */
	public Date getShipDate() {
		return txtShipDate.getSelectedDate();
	}

	private static BigDecimal number(JTextField field) {
		String text = ClientUtil.getStringNumber(field.getText().trim());
		// An empty result and text BigDecimal cannot parse both give null, so the getters return
		// null for bad input instead of throwing.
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
