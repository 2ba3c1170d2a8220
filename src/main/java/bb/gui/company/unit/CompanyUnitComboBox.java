/*
 * Offers the company's units in a combo box filled once from the server when it is built; every
 * item except the whole-company fallback is a CompanyUnitVO read from there. The renderer shows
 * each as "id - name", or as the id alone when the box is compact or the unit has no name. The
 * static getCompanyUnitDisplay formats a single id the same way but asks the server afresh on each
 * call. Selection works by unit id through setSelectedCompanyUnitID and by VO through
 * getSelectedCompanyUnitVO.
 */
package bb.gui.company.unit;

import bb.common.CompanyUnitVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.Component;
import java.util.Collection;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;

/**
 * A choice of the company's units (cost centers), read from the server; the items are the units'
 * CompanyUnitVOs, shown by id and name (by id alone when compact).
 */
public class CompanyUnitComboBox extends JComboBox {

    /**
     * Read by the renderer each time it paints, not copied into it.
     */
    private boolean compactSize = false;

    public CompanyUnitComboBox() {
        this(false);
    }

    public CompanyUnitComboBox(boolean compactSize) {
        this.compactSize = compactSize;
        for (CompanyUnitVO vo : findCompanyUnits()) {
            addItem(vo);
        }
        // A company without units has the whole company, id "0" (no unit to the server), to
        // choose, so a unit is always selected.
        if (getItemCount() == 0) {
            // This item has no name, so it shows as "0".
            CompanyUnitVO company = new CompanyUnitVO();
            company.setId("0");
            addItem(company);
        }
        setRenderer(new DefaultListCellRenderer() {
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                    boolean cellHasFocus) {
                // The default renderer sets the colours and focus first; only the text is
                // replaced.
                super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                if (value instanceof CompanyUnitVO) {
                    setText(getDisplay((CompanyUnitVO) value, CompanyUnitComboBox.this.compactSize));
                }
                return this;
            }
        });
    }

    private static Collection<CompanyUnitVO> findCompanyUnits() {
        try {
            // Asks for all units at once, from index 0 with no length limit.
            Collection<CompanyUnitVO> units = CompanySettingServerActionManager.getInstance().findAllCompanyUnit(0, Integer.MAX_VALUE);
            if (units != null) {
                return units;
            }
        } catch (ServerActionException e) {
            // A failure is shown and then treated like an empty result, so the box falls back to
            // the whole-company item.
            ClientUtil.showException(e);
        }
        return new java.util.ArrayList<CompanyUnitVO>();
    }

    private static String getDisplay(CompanyUnitVO vo, boolean compact) {
        // A null or blank name shows the id alone; for example, id "10" with name "Sales" shows
        // "10 - Sales", and only "10" when compact.
        if (compact || vo.getName() == null || vo.getName().trim().length() == 0) {
            return vo.getId();
        }
        return vo.getId() + " - " + vo.getName();
    }

    /**
     * How a unit is shown ("id - name"); the id as given when the company has no such unit.
     */
    public static String getCompanyUnitDisplay(String companyUnitID) {
        if (companyUnitID == null) {
            return "";
        }
        // Fetches the units on every call, so each id formatted costs one server request.
        for (CompanyUnitVO vo : findCompanyUnits()) {
            if (companyUnitID.equals(vo.getId())) {
                return getDisplay(vo, false);
            }
        }
        // An id with no unit is shown as given; this includes "0", which is not among the server's
        // units.
        return companyUnitID;
    }

    public CompanyUnitVO getSelectedCompanyUnitVO() {
        Object selected = getSelectedItem();
        // Null when nothing is selected.
        return selected instanceof CompanyUnitVO ? (CompanyUnitVO) selected : null;
    }

    public CompanyUnitVO getCompanyUnitVO() {
        return getSelectedCompanyUnitVO();
    }

    /**
     * Selects the unit of the id; an unknown or null id leaves the choice as it is.
     */
    public void setSelectedCompanyUnitID(String companyUnitID) {
        if (companyUnitID == null) {
            return;
        }
        for (int i = 0; i < getItemCount(); i++) {
            Object item = getItemAt(i);
            // Ids compare exactly, case included, and the first match wins.
            if (item instanceof CompanyUnitVO && companyUnitID.equals(((CompanyUnitVO) item).getId())) {
                setSelectedIndex(i);
                return;
            }
        }
    }

    public void setCompanyUnitID(String companyUnitID) {
        setSelectedCompanyUnitID(companyUnitID);
    }
}
