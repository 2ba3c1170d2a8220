/*
 * An editable combo box filled once, when it is built, with the distinct working_team values from
 * emp_id in ascending order, fetched through the company settings server action manager. Because
 * it is editable, users can also type a team that is not in the list.
 */
package bb.gui.base;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.CompanySettingServerActionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;

public class WorkingTeamComboBox extends JComboBox {

    public WorkingTeamComboBox() {
        super(getWorkingTeam().toArray());
        this.setEditable(true);
    }

    /**
     * A null or empty result, and rows that are null or empty, give no entries; a row with no
     * working_team value still adds null. A ServerActionException is shown to the user and yields
     * an empty list, so the box is still built.
     */
    private static List<String> getWorkingTeam() {
        try {
            String sql = "select distinct working_team from emp_id order by working_team asc ";
            Collection<Map> list = CompanySettingServerActionManager.getInstance().findAppDataBySql(sql, new HashMap<>(), 0,
                    Integer.MAX_VALUE);
            if (list == null || list.size() < 1) {
                return new ArrayList<String>();
            } else {
                List<String> result = new ArrayList<String>();
                for (Map obj : list) {
                    if (obj == null || obj.size() < 1) {
                        continue;
                    }
                    String workTeam = (String) obj.get("working_team");
                    result.add(workTeam);
                }

                return result;
            }
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return new ArrayList<String>();
        }
    }
}
