/*
 * Provides an employee-ID input made of a text field and a pick button that opens
 * HumanResourceUtil's picker dialog. The flags stored in the fields are read only when the button
 * is clicked, so constructors can set them before or after init. The chosen ID replaces the text
 * in single mode, or is appended with a comma in multiple mode. getValue, setValue, getText and
 * setText all act on that one text field.
 */
package bb.gui.hr;

import bb.gui.IconStore;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.HomePageBrowsePane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
* 显示EmployeeID的选择器
*/
public class EmployeePickerPane extends JPanel implements HomePageBrowsePane {
    private JTextField textField = new JTextField(5);
    private BrowserButton btnPickPart = new BrowserButton(IconStore.PICK_PN_ICON);
    private boolean canSelectedMultiple = false;
    private boolean needEmployeeName = false;
    private boolean isEmployee = true;
    private String  key = "";
    /**
     * Set only by the five-argument constructor; every other constructor leaves it true.
     */
    private boolean needEmployeeType = true;

    public EmployeePickerPane() {
        this(true, false);
    }
    
    public EmployeePickerPane(boolean isEmployee){
      this(isEmployee,false);
    }

    /**
     * @param key 标题.
     */
    public EmployeePickerPane(String key) {
        this(true, false);
        // key is set after the delegated constructor has finished, and it is passed to the picker
        // as its title.
        this.key = key;
    }

    public EmployeePickerPane(boolean isEmployee, boolean canSelectedMultiple) {
        this(isEmployee, canSelectedMultiple, false);
    }

    public EmployeePickerPane(boolean isEmployee, boolean canSelectedMultiple, boolean needEmployeeName) {
        // init runs before the flags are set, which works because its listener reads them only at
        // click time.
        init();
        this.isEmployee = isEmployee;
        this.canSelectedMultiple = canSelectedMultiple;
        this.needEmployeeName = needEmployeeName;
    }

    public EmployeePickerPane(boolean isEmployee, boolean canSelectedMultiple, boolean needEmployeeName,
                              boolean isEditable) {
        this(isEmployee, canSelectedMultiple, needEmployeeName);
        this.textField.setEditable(isEditable);
    }
    
    
    public EmployeePickerPane(boolean isEmployee, boolean canSelectedMultiple, boolean needEmployeeName,
            boolean isEditable,boolean needEmployeeType) {
        this.needEmployeeType = needEmployeeType;
        this.isEmployee = isEmployee;
        this.canSelectedMultiple = canSelectedMultiple;
        this.needEmployeeName = needEmployeeName;
        init();
        this.textField.setEditable(isEditable);
    }

    private void init() {
        setLayout(new BorderLayout());
        add(textField, BorderLayout.CENTER);
        add(btnPickPart, BorderLayout.EAST);
        btnPickPart.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                btnPickPart_actionPerformed(e);
            }
        });
    }

    /**
     * A null from the picker, meaning the dialog gave no selection, leaves the text unchanged.
     */
    void btnPickPart_actionPerformed(ActionEvent e) {
        String s = HumanResourceUtil.pickEmployeeID(this, isEmployee, canSelectedMultiple, needEmployeeName,this.needEmployeeType,key);
        if (s != null) {
            if (canSelectedMultiple) {
                String str = textField.getText();
                str = str == null ? "" : str.trim();
                // Trailing commas are stripped before a comma and the new IDs are appended. For
                // example, "E1,E2,," plus "E3" becomes "E1,E2,E3", and an empty field plus "E3"
                // becomes just "E3".
                while (str.endsWith(",")) {
                    str = str.substring(0, str.length() - 1);
                }
                textField.setText(str + (str.equals("") ? "" : ",") + s);
            } else {
                textField.setText(s);
            }
        }
    }

    public Object getValue() {
        return textField.getText();
    }

    /**
     * The value is cast to String, so a non-String value throws ClassCastException.
     */
    public void setValue(Object value) {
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
        return btnPickPart;
    }

    //修改setEnabled行为
    public void setEnabled(boolean value) {
        // Enabling or disabling the panel acts on both child components, so the field and the
        // button follow one state.
        textField.setEnabled(value);
        btnPickPart.setEnabled(value);
    }
    public void setEditable(boolean value) {
        // Read-only mode also disables the pick button, so no ID can be picked;
        // setTextFieldEditable changes only the field and leaves the button usable.
        textField.setEditable(value);
        btnPickPart.setEnabled(value);
    }

    public void setTextFieldEditable(boolean value) {
        textField.setEditable(value);
    }
}
