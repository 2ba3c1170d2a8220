/*
 * A text field with a pick button. A pick writes the tool's number, marked with its type when
 * withType is set and the type is not the default. In a multiple pane that already has text, the
 * tool is appended after a comma unless an equal entry is listed; otherwise it replaces the text.
 * getValue and setValue hand over the raw text.
 */
package bb.gui.swing;

import bb.common.Constant;
import bb.common.PartPK;
import bb.common.ToolBasicInfo;
import bb.gui.IconStore;
import bb.gui.man.ManufacturingUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A field for a tool number with a button that picks a tool. A pane for several tools adds each
 * tool picked to a comma-separated list; one that shows types writes a tool whose type is not the
 * default one as "[number;type]" (e.g. "T1,[T2;X]").
 */
public class ToolPickPane extends JPanel implements HomePageBrowsePane {

	private JTextField textField = new JTextField();
	private BrowserButton button = new BrowserButton(IconStore.PICK_PN_ICON);
	private boolean canSelectedMultiple;
	private boolean withType;

	public ToolPickPane() {
		this(false, false);
	}

	/**
	 * @param canSelectedMultiple whether the field holds a list of tools
	 * @param withType whether a tool of another than the default type is written with its type
	 */
	public ToolPickPane(boolean canSelectedMultiple, boolean withType) {
		super(new BorderLayout());
		this.canSelectedMultiple = canSelectedMultiple;
		this.withType = withType;
		setOpaque(false);
		add(textField, BorderLayout.CENTER);
		add(button, BorderLayout.EAST);
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				pick();
			}
		});
	}

	private void pick() {
		ToolBasicInfo info = ManufacturingUtil.pickToolBasicInfo(this);
		if (info == null || info.getPartPk() == null) {
			return;
		}
		PartPK pk = info.getPartPk();
		String tool = pk.getPartNumber();
		// A null type counts as the default and is written as the bare number.
		if (withType && pk.getPartType() != null && !Constant.DefaultPartType.equals(pk.getPartType())) {
			tool = "[" + pk.getPartNumber() + ";" + pk.getPartType() + "]";
		}
		String text = textField.getText().trim();
		// The duplicate check compares trimmed entries with the new text exactly, so "T1" and
		// "[T1;X]" count as different entries.
		if (canSelectedMultiple && text.length() > 0) {
			for (String entry : text.split(",")) {
				if (entry.trim().equals(tool)) {
					return;
				}
			}
			textField.setText(text + "," + tool);
		} else {
			// In a single-tool pane, or when the field is empty, the picked tool replaces whatever
			// was typed.
			textField.setText(tool);
		}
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
		textField.requestFocus();
	}

	public Object getValue() {
		return getText();
	}

	public void setValue(Object value) {
		// null shows an empty field.
		setText(value == null ? "" : value.toString());
	}
}
