/*
 * Fills an editable combo box with the distinct departments found in the employee table, fetched
 * once through the company-setting server manager when the box is built. A blank entry always
 * comes first, so nothing is chosen by default.
 */
package bb.gui.base;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.CompanySettingServerActionManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;

/**
 * The department of an employee: the departments the employees already have, with a blank first
 * item, or a new one typed in.
 */
public class DepartmentComboBox extends JComboBox {

    public DepartmentComboBox() {
        // The blank item is added before the query, so it stays first and is still there if the
        // server call fails.
        addItem("");
        try {
            String sql = "select distinct department from emp_id order by department asc ";
            // An empty parameter map and the range 0 to Integer.MAX_VALUE ask for every row.
            Collection<Map> list = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, new HashMap(), 0,
                    Integer.MAX_VALUE);
            if (list != null) {
                for (Map row : list) {
                    // Null rows and null or empty departments are skipped, so the blank entry
                    // appears only once.
                    Object department = row == null ? null : row.get("department");
                    if (department != null && department.toString().length() > 0) {
                        addItem(department.toString());
                    }
                }
            }
        } catch (ServerActionException e) {
            // A server error is shown to the user and the box is still built, holding only the
            // blank item.
            ClientUtil.showException(e);
        }
        // Editable, so a department that no employee has yet can be typed in.
        setEditable(true);
    }
}
