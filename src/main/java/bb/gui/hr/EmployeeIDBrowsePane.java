/*
 * Wraps EmployeePickerPane with a different default and constructors that forward their flags to
 * it, so it gives the same ID text field and pick button.
 */
package bb.gui.hr;

/**
* 可以接受单个或者多个EmployeeID的选择器
*/
public class EmployeeIDBrowsePane extends EmployeePickerPane {

    /**
     * The no-argument form passes through each overload to the parent as (isEmployee true, single
     * selection, no name, editable, needEmployeeType false). The parent's own default leaves
     * needEmployeeType true, so the two defaults differ.
     */
    public EmployeeIDBrowsePane() {
        this(true, false);
    }

    /**
     * @param key 标题.
     */
    public EmployeeIDBrowsePane(String key) {
        // Unlike the boolean overloads, this keeps the parent's field default of needEmployeeType
        // true and stores key as the picker title.
        super(key);
    }

    public EmployeeIDBrowsePane(boolean isEmployee) {
        super(isEmployee);
    }

    public EmployeeIDBrowsePane(boolean isEmployee, boolean needEmployeeType) {
        this(isEmployee, false,false,needEmployeeType);
    }

    public EmployeeIDBrowsePane(boolean isEmployee, boolean canSelectedMultiple, boolean needEmployeeName,boolean needEmployeeType) {
        this(isEmployee, canSelectedMultiple, needEmployeeName, true,needEmployeeType);
    }

    public EmployeeIDBrowsePane(boolean isEmployee, boolean canSelectedMultiple, boolean needEmployeeName,
                                boolean isEditable,boolean needEmployeeType) {
        super(isEmployee, canSelectedMultiple, needEmployeeName, isEditable,needEmployeeType);
    }
}
