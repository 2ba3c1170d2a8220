/*
 * Gathers human-resources helpers: text lookup from the "HumanResourceAccess" translation module,
 * and picker dialogs that return selected employee IDs as strings. The pickEmployeeID overloads
 * that take Component first choose between multiple and single selection. The single path goes to
 * the overloads that take isEmployee first. Each path returns null instead of an empty string when
 * nothing is selected.
 */
package bb.gui.hr;

import bb.gui.ClientUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.picker.EmployeeTarget;
import bb.gui.swing.picker.PickerUI;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * HumanResourceAccess common utility class.
 *
 */
public final class HumanResourceUtil {
    //i18n module name.
    private static String module = "HumanResourceAccess";

    /**
     * get resource bundle associated string.
     * @param key resource bundle key
     * @return resource bundle value
     */
    public static String getString(String key) {
        return BB2Translator.getString(module, key);
    }

    /**
     * get resource bundle associated string.
     * @param key resource bundle key
     * @param arg format arg
     * @return resource bundle value
     */
    public static String getString(String key, String arg) {
        return BB2Translator.getString(module, key, arg);
    }

    /**
     * get resource bundle associated string.
     * @param key resource bundle key
     * @param args format args
     * @return resource bundle value
     */
    public static String getString(String key, Object[] args) {
        return BB2Translator.getString(module, key, args);
    }

    /**
     * This overload defaults needEmployeeType to true. Its parameter order (isEmployee before
     * parent) is what separates it from the multi-capable overloads.
     */
    public static String pickEmployeeID(boolean isEmployee,Component parent, boolean needEmployeeName, String key) {
        return pickEmployeeID(isEmployee,parent, needEmployeeName,true,key);
    }

    public static String pickEmployeeID(boolean isEmployee,Component parent, boolean needEmployeeName,
                                        boolean needEmployeeType ,String key) {
        // The selection is read only after setVisible(true) returns, so this code relies on the
        // picker having finished interacting by then.
        PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),
                new EmployeeTarget(isEmployee, needEmployeeName,needEmployeeType,key));
        ui.setVisible(true);
        String employee = (String)ui.getSelectedObject();
        // An empty selection is treated the same as none, so callers only need to check for null.
        if (employee == null || employee.equals("")){
            employee = null;
        }
        return employee;
    }
    public static String pickEmployeeID(Component parent, boolean isEmployee, boolean canSelectedMultiple,
                                        boolean needEmployeeName,String title) {
        return pickEmployeeID( parent,isEmployee, canSelectedMultiple, needEmployeeName, true, title );
    }

    @SuppressWarnings("unchecked")
    public static String pickEmployeeID(Component parent, boolean isEmployee, boolean canSelectedMultiple,
                                        boolean needEmployeeName, boolean needEmployeeType,String title) {
        // In multiple mode the PickerUI gets a third argument of true, and its selection is
        // expected to be an ArrayList of ID strings.
        if (canSelectedMultiple == true) {
            PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent),
                    new EmployeeTarget(isEmployee, needEmployeeName,needEmployeeType,title), true);
            ui.setVisible(true);
            ArrayList employeelist = (ArrayList)ui.getSelectedObject();
            if (ClientUtil.isNullObject(employeelist)){
                return null;
            }
            Iterator it = employeelist.iterator();
            String employeeStr = "";
            // IDs are joined with a comma only between items, so ["E1","E2"] gives "E1,E2" with no
            // trailing comma.
            while (it.hasNext()) {
                employeeStr += (String)it.next() + (it.hasNext() ? "," : "");
            }
            // An empty joined string is returned as null, matching the single-pick path.
            if (employeeStr == null || employeeStr.equals("")){
                employeeStr = null;
            }
            return employeeStr;
        } else {
            return pickEmployeeID(isEmployee,parent, needEmployeeName,needEmployeeType, title);
        }
    }

}
