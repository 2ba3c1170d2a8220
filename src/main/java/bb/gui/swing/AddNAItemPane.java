/*
 * Lays out one row of labelled fields and an add button. When the button is pressed, it checks the
 * typed values and then calls the subclass's operationAfterCheck, which reads them back through
 * getQty, getQtyIssued, getCost and getDescription. The fields are cleared only when
 * operationAfterCheck returns normally; if it throws, the exception is shown and the input stays
 * so the user can correct it.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.WindowUtil;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * The pane that adds an NA item (no part of the inventory) to a work order's issued material: its
 * quantity, quantity issued, cost and description. The add button checks the input and then runs
 * operationAfterCheck.
 */
public abstract class AddNAItemPane extends JPanel {

	private JTextField txtQty = new JTextField(6);
	private JTextField txtQtyIssued = new JTextField(6);
	private JTextField txtCost = new JTextField(6);
	private JTextField txtDescription = new JTextField(16);
	private JButton btnAdd = new BrowserButton(IconStore.ADD_ICON);
	/**
	 * Fixed at construction; it decides whether the issued field is laid out, whether it is
	 * checked, and where getQtyIssued reads from.
	 */
	private boolean qtyIssuedShown;

	public AddNAItemPane() {
		this(true);
	}

	/**
	 * @param qtyIssuedShown false to leave out the issued quantity, which is then the quantity
	 */
	public AddNAItemPane(boolean qtyIssuedShown) {
		super(new FlowLayout(FlowLayout.LEFT, 5, 0));
		this.qtyIssuedShown = qtyIssuedShown;
		setBorder(new TitledBorder(null, BB2Translator.getString("AddNAItemPane.AddNAItem"),
				TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, new Color(0, 50, 255)));
		add(labelled(BB2Translator.getString("AddNAItemPane.Quantity"), txtQty));
		if (qtyIssuedShown) {
			add(labelled(BB2Translator.getString("AddNAItemPane.QuantityIssued"), txtQtyIssued));
		}
		add(labelled(BB2Translator.getString("AddNAItemPane.Cost"), txtCost));
		JPanel descriptionPane = new JPanel(new BorderLayout());
		descriptionPane.add(txtDescription, BorderLayout.CENTER);
		btnAdd.setToolTipText(BB2Translator.getString("AddButton.Add"));
		descriptionPane.add(btnAdd, BorderLayout.EAST);
		add(labelled(BB2Translator.getString("AddNAItemPane.Description"), descriptionPane));
		btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (checkInput()) {
					// Clearing comes after operationAfterCheck succeeds, so a failed add keeps
					// everything the user typed.
					try {
						operationAfterCheck();
						txtQty.setText("");
						// Cleared even when the issued field is not shown; in that case
						// getQtyIssued never reads it.
						txtQtyIssued.setText("");
						txtCost.setText("");
						txtDescription.setText("");
					} catch (Exception ex) {
						ClientUtil.showException(AddNAItemPane.this, ex);
					}
				}
			}
		});
		ClientUtil.setupEnterKey(this, btnAdd);
		WindowUtil.setBackgroundColor(this, ColorStore.BACKGROUND_ADD_PANE);
	}

	/**
	 * Puts the caption above the field; the wrapper is transparent so the pane's background colour
	 * shows through it.
	 */
	private static JPanel labelled(String label, java.awt.Component field) {
		JPanel pane = new JPanel(new BorderLayout());
		pane.setOpaque(false);
		pane.add(new JLabel(label), BorderLayout.NORTH);
		pane.add(field, BorderLayout.CENTER);
		return pane;
	}

	/**
	 * Adds the NA item from the input, which has been checked.
	 */
	public abstract void operationAfterCheck() throws Exception;

	private boolean checkInput() {
		// Quantity is the only required number and the only check made with the extra true
		// argument; the other numeric fields are checked only when non-blank.
		if (!ClientUtil.isDoubleDigit(BB2Translator.getString("AddNAItemPane.Quantity"), txtQty, this, true)) {
			return false;
		}
		// Issued quantity and cost may be left blank, and they then read as zero; when something
		// is typed it must pass the same number check.
		if (qtyIssuedShown && txtQtyIssued.getText().trim().length() > 0
				&& !ClientUtil.isDoubleDigit(BB2Translator.getString("AddNAItemPane.QuantityIssued"), txtQtyIssued, this)) {
			return false;
		}
		if (txtCost.getText().trim().length() > 0
				&& !ClientUtil.isDoubleDigit(BB2Translator.getString("AddNAItemPane.Cost"), txtCost, this)) {
			return false;
		}
		// Description is required; focus goes back to the field so the user can type straight
		// away.
		if (txtDescription.getText().trim().length() == 0) {
			CommonUI.showInputRequied(this, BB2Translator.getString("AddNAItemPane.Description"));
			txtDescription.requestFocus();
			return false;
		}
		return true;
	}

	public BigDecimal getQty() {
		return number(txtQty);
	}

	/**
	 * The quantity issued: as typed (zero when blank), or the quantity when the field is left out.
	 */
	public BigDecimal getQtyIssued() {
		return qtyIssuedShown ? number(txtQtyIssued) : getQty();
	}

	public BigDecimal getCost() {
		return number(txtCost);
	}

	public String getDescription() {
		return txtDescription.getText().trim();
	}

	private static BigDecimal number(JTextField field) {
		// Blank input gives zero instead of a parse error; otherwise the text returned by
		// ClientUtil.getStringNumber goes to BigDecimal, which throws NumberFormatException for
		// anything it cannot parse.
		String text = ClientUtil.getStringNumber(field.getText().trim());
		if (text == null || text.length() == 0) {
			return BigDecimal.ZERO;
		}
		return new BigDecimal(text);
	}
}
