/*
 * Supplies a picker with employee cards searched by ID or by name and filtered by one of two
 * personnel kinds, group employee or temporary worker. The constructor orders the kind combo so
 * that index 0 is the default kind, and getEmployeeType turns the selection into the boolean the
 * server queries expect. setupComponent places the ID/name radio buttons and, when asked for, the
 * kind combo, whose changes reload from the first page. getResult returns a property named by key,
 * the user name, or the ID of the chosen card.
 */
package bb.gui.swing.picker;

import bb.app.lite2.Lite2MainUI;
import bb.common.BB2Util;
import bb.common.EmployeeCardVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.base.ReflectUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.HRServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import twaver.ElementAttribute;

public class EmployeeTarget implements PickerTarget {

    /**
     * Holds the two radio buttons; the ButtonGroup keeps at most one selected, and the constructor
     * selects ID.
     */
    JPanel searchBy = new JPanel(new BorderLayout());

    /**商务人员类型下拉框*/
    private JComboBox txtEmployeeType;

    JRadioButton rbByID = new JRadioButton(BB2Translator.getString("EmployeeTarget.ID"));

    JRadioButton rbByName = new JRadioButton(BB2Translator.getString("EmployeeTarget.Name"));

    /**是否以集团员工为默认类型*/
    private boolean isEmployee = false;

    /**返回的数据是否需要集团员工名字或员工编号*/
    private boolean needEmployeeName = false;

    ButtonGroup group = new ButtonGroup();

    /**
     * When not empty, getResult reads the bean property with this name instead of returning the
     * name or ID.
     */
    private String key = "";

    /**是否需要商务人员类型下拉框*/
    private boolean needEmployeeType = true;

    public EmployeeTarget() {
        this(true, false, true, "");
    }

    /**
     * @param isEmployee 是否以集团员工为默认类型
     */
    public EmployeeTarget(boolean isEmployee) {
        this(isEmployee, false, true, "");
    }

    /**
     * @param isEmployee 是否以集团员工为默认类型
     * @param neddEmployeeType 是否需要商务人员类型下拉框
     */
    public EmployeeTarget(boolean isEmployee, boolean neddEmployeeType) {
        this(isEmployee, false, neddEmployeeType, "");
    }

    /**
     * @param isEmployee 是否以集团员工为默认类型
     * @param needEmployeeName 返回的数据是否需要集团员工名字或员工编号
     */
    public EmployeeTarget(boolean isEmployee, boolean needEmployeeName, String key) {
        this(isEmployee, needEmployeeName, true, key);
    }

    /**
     * Every shorter constructor ends here. When needEmployeeType is false no combo is created and
     * txtEmployeeType stays null, which setupComponent and getEmployeeType both allow for.
     */
    public EmployeeTarget(boolean isEmployee, boolean needEmployeeName,
            boolean needEmployeeType, String key) {

        this.isEmployee = isEmployee;
        this.needEmployeeName = needEmployeeName;
        this.key = key;
        this.needEmployeeType = needEmployeeType;

        // The default kind goes first: with isEmployee true the list is Employee, temporary
        // worker; otherwise it is temporary worker, Employee.
        if (needEmployeeType) {
            if (isEmployee) {
                txtEmployeeType = new JComboBox(new String[] {
                        BB2Translator.getString("EmployeeTarget.Employee"),
                        BB2Translator.getString("EmployeeTarget.temporaryworker")
                });
            } else {
                txtEmployeeType = new JComboBox(new String[] {
                        BB2Translator.getString("EmployeeTarget.temporaryworker"),
                        BB2Translator.getString("EmployeeTarget.Employee")
                });
            }
            txtEmployeeType.setToolTipText(BB2Translator.getString("EmployeeTarget.SelectEmployeeType"));
        }
        group.add(rbByID);
        group.add(rbByName);
        rbByID.setSelected(true);
        searchBy.add(rbByID,BorderLayout.WEST);
        searchBy.add(rbByName,BorderLayout.EAST);
    }

    /**
     * The radio buttons have no listener, so switching between ID and name takes effect at the
     * next load. The offset is pageCount * pageSize.
     */
    @Override
    public Collection getObjects(final String input,final int pageCount, final int pageSize)
            throws Exception {
        if (rbByID.isSelected())
            return HRServerActionManager.getInstance().findEmployeeCardsByEmployeeId(input,getEmployeeType(),pageCount * pageSize, pageSize);
        return HRServerActionManager.getInstance().findEmployeeCardsByName(input,getEmployeeType(),pageCount * pageSize, pageSize);

    }

    @Override
    public int getObjectsCount(final String input) throws Exception {
        if (rbByID.isSelected())
            return HRServerActionManager.getInstance().getEmployeeCardsCountByEmployeeId(input,getEmployeeType());
        return HRServerActionManager.getInstance().getEmployeeCardsByNameCount(input,getEmployeeType());
    }

    @Override
    public String getWindowTitle() {
        // The temporary-worker title is used only when there is no kind combo and the default kind
        // is temporary worker.
        if (!needEmployeeType && !isEmployee) {
            return BB2Translator.getString("EmployeeTarget.PickTemporary");
        }
        return BB2Translator.getString("EmployeeTarget.PickEmployees");
    }

    @Override
    public ArrayList<ElementAttribute> getColumns() {
        ArrayList<ElementAttribute> columns = new ArrayList<ElementAttribute>();
        columns.add(PickerUI.createColumn("bb2.id", BB2Translator.getString("EmployeeTarget.EmployeeID"), false));
        columns.add(PickerUI.createColumn("bb2.userName", BB2Translator.getString("EmployeeTarget.UserName"), true));
        return columns;
    }

    @Override
    public Object getResult(final Object selectedObject) {
        // The key property is tried first. If reading it fails, the error is shown and the name or
        // ID is returned instead. Selections that are not EmployeeCardVO give null.
        if (selectedObject instanceof EmployeeCardVO) {
            if (BB2Util.isNotEmptyString(key)) {
                try {
                    return ReflectUtil.getObjectBeanValue(selectedObject, key);
                } catch (Exception e) {
                    ClientUtil.showException(e);
                }
            }

            if (needEmployeeName) {
                return ((EmployeeCardVO) selectedObject).getUserName();
            } else {
                return ((EmployeeCardVO) selectedObject).getId();
            }
        }
        return null;
    }

    @Override
    public void setupComponent(final PickerUI ui) {
        ui.getMap().get(this).getInputPane().add(searchBy,BorderLayout.WEST);
        // Returning here keeps the null combo from being used when needEmployeeType is false.
        if(!needEmployeeType) return;

        // Hidden under Lite2MainUI, yet still wired below and read by getEmployeeType, so queries
        // then keep its default kind.
        if (!(AbstractMainUI.getInstance() instanceof Lite2MainUI))
            ui.getMap().get(this).getInputPane().add(txtEmployeeType, BorderLayout.EAST);
        txtEmployeeType.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ui.getMap().get(EmployeeTarget.this).resetPageCount();
                ui.getMap().get(EmployeeTarget.this).updateData();
            }
        });
    }

    /**
     * 返回查询的商务人员类型
     * @return true:为 临时工 or false:为 集团员工
     */
    private boolean getEmployeeType() {
        // Index 0 always holds the default kind, so it maps to !isEmployee. For example, with
        // isEmployee true, index 0 (Employee) gives false and index 1 gives true, meaning
        // temporary workers. With isEmployee false, index 0 is temporary worker and gives true.
        if (!needEmployeeType) return !isEmployee;

        if (txtEmployeeType.getSelectedIndex() == 0)
            return !isEmployee;
        return isEmployee;
    }
}
