/*
 * Narrows the account picker to one company unit, and optionally to account sub-types instead of a
 * type. The constructor hands the sub-types and the preset account to AccountTarget and presets
 * the unit combo. setupComponent adds the unit combo and, when sub-types were given, swaps the
 * type combo for the sub-type combo. getObjects and getObjectsCount choose their server call by
 * whether sub-types were given, and pass the picker's input along with the unit id and the field
 * map.
 */
package bb.gui.swing.picker;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.company.unit.CompanyUnitComboBox;
import bb.gui.server.AccountingServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

public class CompanyUnitAccountTarget extends AccountTarget {

    private CompanyUnitComboBox cbCompanyUnit = new CompanyUnitComboBox();
    /**
     * Non-null means sub-type mode: the sub-type combo is shown, and both queries filter by
     * sub-type rather than by account type.
     */
    private String[] accountSubType = null ;

    public CompanyUnitAccountTarget(String companyUnitID,String account,String accountType,
                                    boolean enableAccountType) {
        this(companyUnitID,account,accountType, null, enableAccountType);
    }

    public  CompanyUnitAccountTarget(String companyUnitID,String account,
                                     String accountType, String[] accountSubType,boolean enableAccountType) {
        // The prefix is "" and categoryReportType stays null.
        super(account,accountType, accountSubType, enableAccountType, "");
        cbCompanyUnit.setCompanyUnitID(companyUnitID);
        this.accountSubType = accountSubType;
    }

    @Override
    public void setupComponent(final PickerUI ui) {
        // Runs first because the superclass clears the input pane; anything added before this call
        // would be removed.
        super.setupComponent(ui);
        // The unit combo is left out when ClientUtil.isA2() returns true, but the queries still
        // read its selection.
        if(!ClientUtil.isA2()) ui.getMap().get(this).getInputPane().add(cbCompanyUnit, BorderLayout.WEST);
        if (accountSubType != null){
            ui.getMap().get(this).getInputPane().remove(txtAccountType);
            ui.getMap().get(this).getInputPane().add(txtSubType,  BorderLayout.EAST);
        }
        cbCompanyUnit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ui.getMap().get(CompanyUnitAccountTarget.this).resetPageCount();
                ui.getMap().get(CompanyUnitAccountTarget.this).updateData();
            }
        });

    }

    @Override
    public Collection getObjects(final String input, int pageCount, int pageSize)
    throws Exception {
        // Sub-type mode passes getSubType, where "All" becomes an empty string, instead of
        // getAccountType. Both branches use the offset pageCount * pageSize.
        if (accountSubType != null)
            return AccountingServerActionManager.getInstance().findAccountsChartsBySubType(input, ClientContext.getLanguageCode(),
                    cbCompanyUnit.getCompanyUnitVO().getId(),getSubType(),getMap(), pageCount * pageSize, pageSize);
        return AccountingServerActionManager.getInstance().findAccountsChartsByCompanyUnit(input, ClientContext.getLanguageCode(),
                getAccountType(), cbCompanyUnit.getCompanyUnitVO().getId(),getMap(), pageCount * pageSize, pageSize);
    }

    @Override
    public int getObjectsCount(final String input) throws Exception {
        if (accountSubType != null)
            return AccountingServerActionManager.getInstance().getAccountsChartsBySubTypeCount(input, ClientContext.getLanguageCode(),
                cbCompanyUnit.getCompanyUnitVO().getId(), getSubType(),getMap());
        return AccountingServerActionManager.getInstance().getAccountsChartsCountByCompanyUnit(input, ClientContext.getLanguageCode(),
                getAccountType(), cbCompanyUnit.getCompanyUnitVO().getId(), getMap());
    }

    public CompanyUnitComboBox getCompanyUnitComboBox() {
        return cbCompanyUnit;
    }
}
