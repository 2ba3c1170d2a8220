/*
 * A text field with a pick button. Clicking the button opens the salesman picker from
 * EngineeringUtil and writes the chosen person's name into the field, which getValue and getText
 * then return as plain text. setEnabled, setEditable and setTextFieldEditable differ in whether
 * the button follows the field.
 */
package bb.gui.swing;

import bb.common.SalesmanVO;
import bb.gui.IconStore;
import bb.gui.eng.EngineeringUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SalesmanPickerPane extends JPanel implements HomePageBrowsePane {
	private JTextField textField;

	private BrowserButton btnPickGroup;

	public SalesmanPickerPane() {
		this(true);
	}

	public SalesmanPickerPane(boolean canSelectedMultiple) {
		this.textField = new JTextField(10);
		this.btnPickGroup = new BrowserButton(IconStore.PICK_PN_ICON);

		init();
	}

	private void init() {
		setLayout(new BorderLayout());
		add(textField, BorderLayout.CENTER);
		add(btnPickGroup, BorderLayout.EAST);

		btnPickGroup.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				btnPickGroup_actionPerformed(e);
			}

		});
	}

	/**
	 * First and last names are joined with one space: "Ann" and "Lee" give "Ann Lee", a null or
	 * empty first name gives "Lee", and an empty last name leaves the first name as it is. A null
	 * result keeps the old text.
	 */
	void btnPickGroup_actionPerformed(ActionEvent e) {
		SalesmanVO s = EngineeringUtil.salesmanPick(this);
		// The picked salesman replaces the text; the constructor's canSelectedMultiple is ignored.
		if (s != null) {
			String str = s.getFirstName();
			String lastName = s.getLastName();
			if(lastName != null && !"".equals(lastName)){
				str = (str != null && !"".equals(str))?(str+" "+lastName):lastName;
			}
			textField.setText(str);
		}
	}
	
	public Object getValue() {
		return textField.getText();
	}
	
	public void setValue(Object value) {
		// The value must be a String or null; any other type throws ClassCastException.
		textField.setText((String) value);
	}

	public String getText() {
		return textField.getText();
	}

	public void setText(String value) {
		textField.setText(value);
	}

	public JTextField getTextField() {
		return textField;
	}

	public JButton getPickButton() {
		return btnPickGroup;
	}

	/**
	 * 启用/禁用编辑框和选择按钮
	 * 
	 * @param value
	 */
	public void setEnabled(boolean value) {
		textField.setEnabled(value);
		btnPickGroup.setEnabled(value);
	}
	/**
	 * 是否允许编辑框和选择按钮
	 * 
	 * @param value
	 */
	public void setEditable(boolean value) {
		// The field stays enabled but read-only while the button is disabled.
		textField.setEditable(value);
		btnPickGroup.setEnabled(value);
	}
	/**
	 * 是否允许编辑框
	 * 
	 * @param value
	 */
	public void setTextFieldEditable(boolean value) {
		textField.setEditable(value);
	}
	
}
