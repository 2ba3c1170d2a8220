/*
 * Wraps a text field and a pick button that opens a picker and writes the chosen part number into
 * the field. With no part-from box, or one not set to the tool room, the engineering part picker
 * is used; otherwise the tool picker, and the tool's part number is written. getValue and setValue
 * expose the field's text as the HomePageBrowsePane value.
 */
package bb.gui.swing;

import bb.common.PartBasicInfo;
import bb.common.ToolBasicInfo;
import bb.gui.IconStore;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.man.ManufacturingUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A field for a part number with a button that picks a part. When a part-from box is given
 * (setPartFromComboBox) and it is set to the tool room, the button picks a tool instead.
 */
public class PartNumberBrowsePane extends JPanel implements HomePageBrowsePane {

	private JTextField textField = new JTextField();
	private BrowserButton button = new BrowserButton(IconStore.PICK_PN_ICON);
	/**
	 * While this is null the button always uses the part picker.
	 */
	private PartFromComboBox partFromComboBox = null;

	public PartNumberBrowsePane() {
		this(true);
	}

	/**
	 * @param withPickButton whether the pane has its pick button (false for a plain field, e.g.
	 *            for a part number pattern)
	 */
	public PartNumberBrowsePane(boolean withPickButton) {
		super(new BorderLayout());
		setOpaque(false);
		add(textField, BorderLayout.CENTER);
		// Without the pick button the pane shows only the field; the listener below is still
		// attached, but the button is never displayed to fire it.
		if (withPickButton) {
			add(button, BorderLayout.EAST);
		}
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pick();
			}
		});
	}

	private void pick() {
		// The part-from box is read at each click, so changing its selection later changes which
		// picker opens.
		if (partFromComboBox != null && partFromComboBox.isSelectToolRoom()) {
			ToolBasicInfo tool = ManufacturingUtil.pickToolBasicInfo(this);
			// A cancelled pick (null) or a result without a key leaves the field unchanged.
			if (tool != null && tool.getPartPk() != null) {
				textField.setText(tool.getPartPk().getPartNumber());
			}
		} else {
			PartBasicInfo part = EngineeringUtil.pickPartBasicInfo(this);
			if (part != null && part.getPartPk() != null) {
				textField.setText(part.getPartPk().getPartNumber());
			}
		}
	}

	/**
	 * The box whose part-from (inventory or tool room) decides what the button picks.
	 */
	public void setPartFromComboBox(PartFromComboBox partFromComboBox) {
		this.partFromComboBox = partFromComboBox;
	}

	public String getText() {
		return textField.getText();
	}

	public void setText(String text) {
		textField.setText(text);
	}

	public JTextField getTextField() {
		return textField;
	}

	public void requestFocus() {
		// Focus requests on the pane go to the field, so typing starts in it.
		textField.requestFocus();
	}

	public Object getValue() {
		return getText();
	}

	public void setValue(Object value) {
		// null clears the field; any other value is shown by its toString.
		setText(value == null ? "" : value.toString());
	}
}
