/*
 * Fixes the three EmployeePickerPane flags; what they select is decided in that class.
 */
package bb.gui.hr;

/**
 * A field for an employee's name, picked from the employees with its button.
 */
public class EmployeeNamePickerPane extends EmployeePickerPane {

    public EmployeeNamePickerPane() {
        super(true, false, true);
    }
}
