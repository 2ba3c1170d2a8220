/*
 * Every constructor ends up in init, which lays out the field with the pick and clear buttons and
 * hands the field to the ButtonAddressChoose through setTxtComponent. Each constructor keeps
 * either a single type or a types array, never both, and cloneComponent uses that to rebuild a
 * pane of the same kind. getTexts splits the field's comma-separated contents back into ids.
 */
package bb.gui.swing;

import bb.common.Constant;
import bb.gui.IconStore;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Field for a customer, vendor or department id with a button that picks one from the addresses
 * of the given type(s). A pane that may pick several keeps them as ids joined by commas. A clear
 * button, hidden unless shown by the user of the pane, empties the field.
 */
public class AddressBrowserPickPane extends JPanel implements CloneableComonent {

	private JTextField txtID = new JTextField();
	private ButtonAddressChoose btnPick;
	private BrowserButton btnDelete = new BrowserButton(IconStore.DELETE_ICON);
	private boolean canSelectedMultiple;
	private boolean isMfr;
	private String type;
	private String[] types;

	public AddressBrowserPickPane() {
		// Defaults to a single pick of a customer address, among addresses rather than
		// manufacturers.
		this(false, false, Constant.CVAddressType.CUSTOMER);
	}

	public AddressBrowserPickPane(String type) {
		this(false, false, type);
	}

	public AddressBrowserPickPane(String[] types) {
		this(false, types);
	}

	public AddressBrowserPickPane(boolean canSelectedMultiple) {
		this(canSelectedMultiple, Constant.CVAddressType.CUSTOMER);
	}

	public AddressBrowserPickPane(boolean canSelectedMultiple, String type) {
		// The private constructor takes its arguments in a different order: type first, then the
		// multiple flag, then isMfr.
		this(type, canSelectedMultiple, false);
	}

	/**
	 * @param isMfr true to pick among the manufacturers instead of the addresses
	 */
	public AddressBrowserPickPane(boolean canSelectedMultiple, boolean isMfr) {
		this(canSelectedMultiple, isMfr, Constant.CVAddressType.CUSTOMER);
	}

	/**
	 * A field for one id: the callers of this form (ship-to, bill-to, vendor and manufacturer fields
	 * and searches) read one id, whatever the first flag.
	 */
	public AddressBrowserPickPane(boolean flag, boolean isMfr, String type) {
		this(type, false, isMfr);
	}

	private AddressBrowserPickPane(String type, boolean canSelectedMultiple, boolean isMfr) {
		// init runs first; isMfr and type are read in this class only by cloneComponent.
		init(canSelectedMultiple, new ButtonAddressChoose(isMfr, type));
		this.isMfr = isMfr;
		this.type = type;
	}

	/**
	 * @param columns the width of the field in columns; 0 lets the layout decide
	 */
	public AddressBrowserPickPane(int columns, String[] types) {
		init(false, new ButtonAddressChoose(false, types));
		// The width is applied after init, to the field init has already placed.
		txtID.setColumns(columns);
		this.types = types;
	}

	private AddressBrowserPickPane(boolean canSelectedMultiple, String[] types) {
		init(canSelectedMultiple, new ButtonAddressChoose(false, types));
		this.types = types;
	}

	private void init(boolean canSelectedMultiple, ButtonAddressChoose button) {
		this.canSelectedMultiple = canSelectedMultiple;
		this.btnPick = button;
		setLayout(new BorderLayout());
		setOpaque(false);
		btnPick.setTxtComponent(txtID);
		btnPick.setCanSelectedMultiple(canSelectedMultiple);
		add(txtID, BorderLayout.CENTER);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
		buttons.setOpaque(false);
		buttons.add(btnPick);
		buttons.add(btnDelete);
		add(buttons, BorderLayout.EAST);
		// The clear button is laid out but hidden; callers show it through getDeleteButton.
		btnDelete.setVisible(false);
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				txtID.setText("");
			}
		});
	}

	/**
	 * A pane of the same kind holding the same text, for the search strip of a result list.
	 */
	public JComponent cloneComponent() throws Exception {
		// A non-null types array means one of the array constructors built this pane; the column
		// width and the text are copied as well, so the clone starts out like this one.
		AddressBrowserPickPane pane = types != null ? new AddressBrowserPickPane(canSelectedMultiple, types)
				: new AddressBrowserPickPane(type, canSelectedMultiple, isMfr);
		pane.txtID.setColumns(txtID.getColumns());
		pane.setText(getText());
		return pane;
	}

	public boolean canSelectedMultiple() {
		return canSelectedMultiple;
	}

	public String getText() {
		return txtID.getText();
	}

	public void setText(String text) {
		txtID.setText(text);
	}

	/**
	 * The ids in the field, split at commas; null when it is empty.
	 */
	public String[] getTexts() {
		String text = txtID.getText();
		// Blank or whitespace-only text gives null, not an empty array, so callers must check for
		// null.
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		// Each piece is trimmed, so "A, B ,C" gives A, B and C; an inner empty piece, as in
		// "A,,B", stays as an empty string.
		String[] ids = text.split(",");
		for (int i = 0; i < ids.length; i++) {
			ids[i] = ids[i].trim();
		}
		return ids;
	}

	public JTextField getTextField() {
		return txtID;
	}

	/**
	 * The button that empties the field; hidden until shown.
	 */
	public BrowserButton getDeleteButton() {
		return btnDelete;
	}

	public void setEditable(boolean editable) {
		txtID.setEditable(editable);
		// Making the pane read-only also disables the pick button, so a pick cannot change the
		// text.
		btnPick.setEnabled(editable);
	}

	public void requestFocus() {
		txtID.requestFocus();
	}
}
