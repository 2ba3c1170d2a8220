/*
 * Adds no behaviour of its own to the employee picker it extends: each constructor either hands
 * its argument to the matching superclass constructor or fills in default flags and delegates to a
 * longer overload.
 */
package bb.gui.hr;

public class TemporaryIDBrowsePane extends EmployeePickerPane
{
    public TemporaryIDBrowsePane()
    {
        // Chains through the two- and four-flag overloads, so this ends as super(false, false,
        // false, true, false): a single-selection, editable picker.
        this(false, false);
    }

    public TemporaryIDBrowsePane(String key)
    {
        super(key);
    }

    public TemporaryIDBrowsePane(boolean isEmployee)
    {
        super(isEmployee);
    }

	public TemporaryIDBrowsePane(boolean isEmployee, boolean needEmployeeType)
	{
		this(isEmployee, false, false, needEmployeeType);
	}
		
    public TemporaryIDBrowsePane(boolean isEmployee, boolean canSelectedMultiple, boolean needEmployeeName, boolean needEmployeeType)
    {
        this(isEmployee, canSelectedMultiple, needEmployeeName, true, needEmployeeType);
    }

    public TemporaryIDBrowsePane(boolean isEmployee, boolean canSelectedMultiple, boolean needEmployeeName, boolean isEditable, boolean needEmployeeType)
    {
        super(isEmployee, canSelectedMultiple, needEmployeeName, isEditable, needEmployeeType);
    }

}
