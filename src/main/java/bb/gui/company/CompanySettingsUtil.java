/*
 * Static helpers that read company, point-of-sale and accounting settings from the
 * CompanySettingServerActionManager singleton and turn them into flags, colors, numbers, strings
 * or typed extension values. They also open settings tabs, a zip-code picker and titled panels.
 * Each helper asks the manager for the settings afresh, so it holds no state besides the
 * translation module name. When the server call fails, most helpers show the exception in a dialog
 * and return a fixed fallback, so callers get a usable value instead of an exception. Some helpers
 * also show a "not exist" message when the settings object is null.
 */
package bb.gui.company;

import bb.common.AccountingConfigurationVO;
import bb.common.BB2Util;
import bb.common.CompanyExtVO;
import bb.common.CompanyVO;
import bb.common.PointOfSaleVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.picker.PickerUI;
import bb.gui.swing.picker.ZipCodeTarget;

import java.awt.Color;
import java.awt.Component;
import java.util.Date;
import java.util.Map;

import javax.swing.JPanel;

import pos.setting.PointOfSaleUI;

import twaver.swing.LabelValueLayout;

public final class CompanySettingsUtil {

    /**
     * Translation module passed by every getString overload, so keys such as
     * "CompanySettingHomePage.NotExist" resolve within this module; the field is not final, and
     * reassigning it would redirect every lookup.
     */
    private static String module = "CompanySettingsAccess";

    public static String getString(final String key) {
        return BB2Translator.getString(module, key);
    }

    public static String getString(final String key, final String arg) {
        return BB2Translator.getString(module, key, arg);
    }

    public static String getString(final String key, final Object[] args) {
        return BB2Translator.getString(module, key, args);
    }

    /**
     * Loads the company settings and opens a CompanyUI tab filled with them. A null settings
     * object shows the not-exist message, and any exception is printed and shown; both cases
     * return null, so callers must check the result before using it.
     */
    public static CompanyUI showCompanySettingsUI(final Component parent) {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                CommonUI.showMessage(parent, getString("CompanySettingHomePage.NotExist"));
                return null;
            } else {
                final CompanyUI ui = new CompanyUI();
                // The value object is set before showTab, so the tab is already populated when it
                // first appears.
                ui.setVO(vo);
                AbstractMainUI.getInstance().showTab(ui);
                return ui;
            }
        } catch (final Exception ex) {
            ex.printStackTrace();
            CommonUI.showException(parent, ex);
            return null;
        }
    }

    /**
     * Same flow as showCompanySettingsUI but for point-of-sale settings; only
     * ServerActionException is caught, so a runtime failure while building PointOfSaleUI reaches
     * the caller.
     */
    public static PointOfSaleUI showPointOfSaleUI(final Component parent) {
        try {
            final PointOfSaleVO vo = CompanySettingServerActionManager.getInstance().getPointOfSale();
            if (vo == null) {
                CommonUI.showMessage(parent, getString("CompanySettingHomePage.NotExist"));
                return null;
            } else {
                final PointOfSaleUI ui = new PointOfSaleUI();
                ui.setVO(vo);
                AbstractMainUI.getInstance().showTab(ui);
                return ui;
            }
        } catch (final ServerActionException e) {
            e.printStackTrace();
            CommonUI.showException(parent, e);
            return null;
        }
    }

    /**
     * Returns the point-of-sale settings, or null when the server call fails after the exception
     * is shown; a null from the server is passed through without a message.
     */
    public static PointOfSaleVO getPointOfSale() {
        PointOfSaleVO vo = null;
        try {
            vo = CompanySettingServerActionManager.getInstance().getPointOfSale();
        } catch (final ServerActionException e) {
            ClientUtil.showException(e);
        }
        return vo;
    }

    /**
     * Builds an empty panel laid out by LabelValueLayout and framed by a titled border, which
     * callers fill with label/value rows.
     */
    public static JPanel createPane(final String title) {
        final JPanel pane = new JPanel(new LabelValueLayout(10, 1));
        pane.setBorder(ClientUtil.createTitleBorder(title));
        return pane;
    }

    /**
     * Without the FIND_POS_SETTING permission, false is returned and the server is not queried. A
     * null point-of-sale object gives false.
     */
    public static boolean isUsePOSReceive() {
        boolean flag = false;
        try {
            // The permission check runs before the server call, so users lacking FIND_POS_SETTING
            // never trigger a request or an error dialog.
            if (!PermissionPanel.containPermission("FIND_POS_SETTING")) {
                return flag;
            }
            final PointOfSaleVO vo = CompanySettingServerActionManager.getInstance().getPointOfSale();
            flag = vo != null && vo.isUsePOSReceive();
        } catch (final ServerActionException e) {
            ClientUtil.showException(e);
        }
        return flag;
    }

    /**
     * Opens the zip-code picker over the window that holds parent and reads its selection once
     * setVisible returns.
     */
    public static String pickZipCode(final Component parent) {
        final PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(parent), new ZipCodeTarget());
        ui.setVisible(true);
        final String zipCode = (String) ui.getSelectedObject();
        // Both an empty selection and no selection map to null, so callers only need a null check;
        // for example, cancelling or choosing "" both give null.
        return zipCode != null && !zipCode.equals("") ? zipCode : null;

    }

    /**
     * Settings missing shows the not-exist message and gives false; any exception is shown against
     * parent and also gives false.
     */
    public static boolean isUseBomApproval(final Component parent) {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                CommonUI.showMessage(parent, getString("CompanySettingHomePage.NotExist"));
                return false;
            } else {
                return vo.isUseBomApproval();
            }
        } catch (final Exception ex) {
            ClientUtil.showException(parent, ex);
            return false;

        }
    }

    /**
     * Same missing/failed handling as isUseBomApproval, returning the show-org-and-level-for-part
     * flag.
     */
    public static boolean isShowOrgAndLevelForPart(final Component parent) {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                CommonUI.showMessage(parent, getString("CompanySettingHomePage.NotExist"));
                return false;
            } else {
                return vo.isShowOrgAndLevelForPart();
            }
        } catch (final Exception ex) {
            ClientUtil.showException(parent, ex);
            return false;
        }
    }

    public static boolean isShowEngGroupUser(final Component parent) {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                CommonUI.showMessage(parent, getString("CompanySettingHomePage.NotExist"));
                return false;
            } else {
                // Both flags must be on; for example, show-org-and-level false with eng-group-user
                // true gives false.
                return vo.isShowOrgAndLevelForPart() && vo.isUseEngGroupUser();
            }
        } catch (final Exception ex) {

            ClientUtil.showException(parent, ex);
            return false;
        }
    }

    /**
     * Returns the separate-CV flag from the company settings, with the not-exist message and false
     * when they are missing.
     */
    public static boolean isSeparateCVAddress(final Component parent) {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                CommonUI.showMessage(parent, getString("CompanySettingHomePage.NotExist"));
                return false;
            } else {
                return vo.isSeparateCV();
            }
        } catch (final Exception ex) {

            ClientUtil.showException(parent, ex);
            return false;
        }
    }

    /**
     * Reports the order-change approval flag; missing settings or failure give false.
     */
    public static boolean isUseChangedApproval(final Component parent) {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                CommonUI.showMessage(parent, getString("CompanySettingHomePage.NotExist"));
                return false;
            } else {
                return vo.isUseOrderChangeApproval();
            }
        } catch (final Exception ex) {

            ClientUtil.showException(parent, ex);
            return false;
        }
    }

    public static boolean isCosl(final Component parent) {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                CommonUI.showMessage(parent, getString("CompanySettingHomePage.NotExist"));
                return false;
            } else {
                // The company id is compared to "COSL" ignoring case, so "cosl" gives true and a
                // null id gives false.
                if (!"COSL".equalsIgnoreCase(vo.getCompanyId())) {
                    return false;
                }
                return true;
            }
        } catch (final Exception ex) {
            ClientUtil.showException(parent, ex);
            return false;
        }
    }


    /**
     * Yellow darkened when order-change approval is on, white otherwise.
     */
    public static Color getChangedApprovalColor(final Component parent) {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                // No return here: after the message, control falls to the final return, so missing
                // settings yield white just like a failure does.
                CommonUI.showMessage(parent, getString("CompanySettingHomePage.NotExist"));
            } else {
                if (vo.isUseOrderChangeApproval()) {
                    return Color.yellow.darker();
                } else {
                    return Color.white;
                }
            }
        } catch (final Exception ex) {
            ClientUtil.showException(parent, ex);
        }
        return Color.white;
    }

    /**
     * Unlike the helpers above, missing settings give false silently, without a message; only
     * ServerActionException is caught.
     */
    public static boolean isPrintBarCodeForOrder(final Component parent) {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                return false;
            } else {
                return vo.isPrintBarCodeForOrder();
            }
        } catch (final ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
        return false;
    }

    /**
     * Defaults to true, not false: missing settings or a failed call both show the time zone.
     */
    public static boolean isShowTimeZone(final Component parent) {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                return true;
            } else {
                return vo.isShowTimeZone();
            }
        } catch (final ServerActionException e) {
            ClientUtil.showException(parent, e);
        }
        return true;
    }
    
    /**
     * Same default-true handling as isShowTimeZone, reporting failures without a parent component.
     */
    public static boolean isproductSaleDate() {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                return true;
            } else {
                return vo.isProductSaleDate();
            }
        } catch (final ServerActionException e) {
            ClientUtil.showException(e);
        }
        return true;
    }

    /**
     * Reads accounting settings only; true requires local settings equal to "CHINA" ignoring case
     * and automatic GL approval off. For example, "china" with auto approval false gives true, and
     * "CHINA" with auto approval true gives false.
     */
    public static boolean setChinaAccountSummary() {
        try {
            final AccountingConfigurationVO vo = CompanySettingServerActionManager.getInstance().getAccountingConfiguration();
            if (vo == null) {
                return false;
            }
            return ("CHINA".equalsIgnoreCase(vo.getLocalSettings()) && !vo.isUseAutoApprovalGl());
        } catch (final Exception e) {
            ClientUtil.showException(e);
        }
        return false;
    }

    /**
     * True when the accounting local settings equal "CHINA" ignoring case; missing configuration
     * or failure give false.
     */
    public static boolean isChinaAccount() {
        try {
            final AccountingConfigurationVO vo = CompanySettingServerActionManager.getInstance().getAccountingConfiguration();
            if (vo == null) {
                return false;
            }
            return ("CHINA".equalsIgnoreCase(vo.getLocalSettings()));
        } catch (final Exception e) {
            ClientUtil.showException(e);
        }
        return false;
    }

    public static boolean isInDirectExchangeRate() {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            // This comparison is case-sensitive, unlike the CHINA checks: "IndirectExchangeRate"
            // gives false, as do missing settings and a null exchange rate.
            if (vo == null || !"INDIRECTEXCHANGERATE".equals(vo.getExchangeRate())) {
                return false;
            }
            return true;
        } catch (final Exception e) {
            ClientUtil.showException(e);
        }
        return false;
    }

    /**
     * Falls back to 4 decimal places when settings are missing or the call fails; otherwise the
     * stored length is returned unchanged.
     */
    public static int getDecimalLength() {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                return 4;
            }
            return vo.getDecimalLength();
        } catch (final Exception e) {
            ClientUtil.showException(e);
        }
        return 4;
    }

    /**
     * Returns the company's valuation-storage flag; missing settings or failure give false.
     */
    public static boolean isAPAccural() {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                return false;
            } else {
                return vo.isValuationStorage();
            }
        } catch (final Exception e) {
            ClientUtil.showException(e);
        }
        return false;
    }

    /**
     * Unbilled flag with false as fallback for missing settings or failure.
     */
    public static boolean isUnbilled() {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                return false;
            } else {
                return vo.isUnbilled();
            }
        } catch (final Exception e) {
            ClientUtil.showException(e);
        }
        return false;
    }

    /**
     * Defaults to true: missing settings or a failed call allow receiving purchase orders at zero
     * cost.
     */
    public static boolean isReceivingPOWithZeroCost() {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                return true;
            } else {
                return vo.isReceivingPOZeroCost();
            }
        } catch (final Exception e) {
            ClientUtil.showException(e);
        }
        return true;
    }

    /**
     * Whether an MPN may be used only once; false when settings are missing or unreadable.
     */
    public static boolean isMpnUsedOneTime() {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if (vo == null) {
                return false;
            } else {
                return vo.isMpnUsedOneTime();
            }
        } catch (final Exception e) {
            ClientUtil.showException(e);
        }
        return false;
    }

    public static boolean isUseJournalAccount() {
        try {
            // The configuration is not null-checked: a null result raises an exception inside the
            // try, which the Exception catch shows before false is returned.
            return CompanySettingServerActionManager.getInstance().getAccountingConfiguration().isUseJournalAccount();
        } catch (final Exception e) {
            ClientUtil.showException(e);
        }
        return false;
    }

    public static boolean isShowNumberTailZero() {
        try {
            // As with the journal-account check, a null settings object ends in the Exception
            // catch and gives false.
            return CompanySettingServerActionManager.getInstance().getCompanySettings().isShowNumberTailZero();
        } catch (final Exception e) {
            ClientUtil.showException(e);
        }
        return false;
    }

    public static boolean isEnableTracking() {
        // No exception handling here; whatever the manager's call raises reaches the caller.
        return CompanySettingServerActionManager.getInstance().isEnableTracking();
    }

    public static boolean isUseRecoilConsumable() {
        try {
            // A failed or null read is shown and treated as false.
            return CompanySettingServerActionManager.getInstance().getCompanySettings().isRecoil();
        } catch (final Exception e) {
            ClientUtil.showException(e);
        }
        return false;
    }
    
    public static String getWarehouseLocationSplitChar(){
        try {
            // Returns the stored separator unchanged, or "" after a shown failure.
            return CompanySettingServerActionManager.getInstance().getCompanySettings().getWarehouseLocationSplitChar();
        } catch (final Exception e) {
            ClientUtil.showException(e);
        }
        return "";
    }
    
    public static boolean isUseBranchWarehouse() {
        // Passes straight through to the manager with no fallback or error dialog.
        return CompanySettingServerActionManager.getInstance().isUseBranchWarehouse();
    }

    public static boolean isUseOperationScrap() {
        try {
            // A failed or null read is shown and treated as false.
            return CompanySettingServerActionManager.getInstance().getCompanySettings().isUseOperationScrap();
        } catch (final Exception e) {
            ClientUtil.showException(e);
        }
        return false;
    }

    /**
     * Only ServerActionException is caught, so a null settings object raises a
     * NullPointerException that reaches the caller instead of giving false.
     */
    public static boolean isUseIncludeTaxCostforPO() {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            return vo.isUseIncludeTaxCostforPO();
        } catch (final ServerActionException e) {
            ClientUtil.showException(e);
        }
        return false;
    }

    /**
     * Same handling as isUseIncludeTaxCostforPO: a server failure gives false, while a null
     * settings object propagates.
     */
    public static boolean isUseMultiQtyforApplying() {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();

            return vo.isUseMultiQtyforApplying();
        } catch (final ServerActionException e) {
            ClientUtil.showException(e);
        }
        return false;
    }
    
    /**
     * Returns the part revision as stored, or "" after a shown server failure.
     */
    public static String getPartRev(){
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            
            return vo.getPartRev();
        } catch (final ServerActionException e) {
            ClientUtil.showException(e);
        }
        return "";
    }
    
    /**
     * Same handling as isUseIncludeTaxCostforPO, for the reset-average-hours flag.
     */
    public static boolean isEnableResetAvgHrs(){
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            
            return vo.isEnableToResetAvgHrs();
        } catch (final ServerActionException e) {
            ClientUtil.showException(e);
        }
        return false;
    }

    /**
     * Reads the extension entry's B field; null occurs when the entry stores no boolean or the
     * server call fails, and is mapped to false.
     */
    public static boolean getCompanySettingBooleanValue(final String property) {
        final Object value = getCompanySettingValue(property, "b");
        if (value == null) {
            return false;
        }
        return (Boolean) value;
    }

    /**
     * A missing entry already gives "" from getCompanySettingValue; null comes back only when the
     * entry's V is null or the read failed.
     */
    public static String getCompanySettingStringValue(final String property) {
        final Object value = getCompanySettingValue(property, "v");
        if (value == null) {
            return null;
        }
        return (String) value;
    }

    public static int getCompanySettingIntValue(final String property) {
        final Object value = getCompanySettingValue(property, "i");
        if (value == null) {
            return 0;
        }
        return (Integer) value;
    }

    /**
     * Null covers a missing entry, an empty D field and a failed read alike.
     */
    public static Date getCompanySettingDateValue(final String property) {
        final Object value = getCompanySettingValue(property, "d");
        if (value == null) {
            return null;
        }
        return (Date) value;
    }

    /**
     * Looks the property up in the caller's settings map; an absent key gives null, and
     * companySettings itself must not be null.
     */
    public static CompanyExtVO getCompanySettingExtVO(final CompanyVO companySettings, final String property) {
        final Map companyExtVoList = companySettings.getCompanyExtVOs();
        return (CompanyExtVO) companyExtVoList.get(property);
    }

    /**
     * Fetches fresh settings and returns the entry, or null; a server failure is only printed, not
     * shown to the user.
     */
    public static CompanyExtVO getCompanySettingExtVO(final String property) {
        CompanyVO co;
        try {
            co = CompanySettingServerActionManager.getInstance().getCompanySettings();
            final Map companyExtVoList = co.getCompanyExtVOs();
            return (CompanyExtVO) companyExtVoList.get(property);
        } catch (final ServerActionException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fetches the settings and delegates to the two-argument overload, which picks the field by
     * the entry's stored type; a server failure is printed and gives null.
     */
    public static Object getCompanySettingExtValue(final String property) {
        final CompanyVO co;
        try {
            co = CompanySettingServerActionManager.getInstance().getCompanySettings();
            final Map companyExtVoList = co.getCompanyExtVOs();
            final CompanyExtVO vo = (CompanyExtVO) companyExtVoList.get(property);
            return getCompanySettingExtValue(co, property);
        } catch (final ServerActionException e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * The field returned follows the entry's own type code, matched ignoring case; for example, an
     * entry typed "B" returns getB(). An unknown type, an absent entry or an empty property name
     * gives null.
     */
    public static Object getCompanySettingExtValue(final CompanyVO co, final String property) {
        final CompanyExtVO vo = getCompanySettingExtVO(co, property);
        if (BB2Util.isEmptyString(property) || vo == null) {
            return null;
        }
        if ("v".equalsIgnoreCase(vo.getType())) {
            return vo.getV();
        } else if ("b".equalsIgnoreCase(vo.getType())) {
            return vo.getB();
        } else if ("d".equalsIgnoreCase(vo.getType())) {
            return vo.getD();
        } else if ("i".equalsIgnoreCase(vo.getType())) {
            return vo.getI();
        }
        return null;
    }

    /**
     * Reads an extended company setting; without an entry, a default for the type is returned.
     * 
     * @param property
     * @param type one of 'v', 'b', 'd', 'i'
     */
    public static Object getCompanySettingValue(final String property, final String type) {
        try {
            final CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            final Map companyExtVoList = vo.getCompanyExtVOs();
            final CompanyExtVO cvo = (CompanyExtVO) companyExtVoList.get(property);
            // When an entry exists, the caller's type picks the field, not the entry's stored
            // type; for example, an entry typed "v" read with "b" returns its B field.
            if (cvo != null) {
                if ("v".equalsIgnoreCase(type)) {
                    return cvo.getV();
                } else if ("b".equalsIgnoreCase(type)) {
                    return cvo.getB();
                } else if ("d".equalsIgnoreCase(type)) {
                    return cvo.getD();
                } else if ("i".equalsIgnoreCase(type)) {
                    return cvo.getI();
                }
                // An unrecognized type code gives null even though the entry exists.
                return null;
            }
            // Defaults for a missing entry: "" for "v", false for "b", null for "d", 0 for "i".
            if ("v".equalsIgnoreCase(type)) {
                return "";
            } else if ("b".equalsIgnoreCase(type)) {
                return false;
            } else if ("d".equalsIgnoreCase(type)) {
                return null;
            } else if ("i".equalsIgnoreCase(type)) {
                return 0;
            }
        } catch (final ServerActionException e) {
            ClientUtil.showException(e);
        }
        // Reached for an unknown type with no entry, or after a shown failure; the typed wrappers
        // turn this null into their own fallback.
        return null;
    }

    /**
     * true means initialized.
     * 
     * @return the wareHouseapp is initialized or not.
     * @throws ServerActionException
     */
    public static boolean isWareHouseAppInit() throws ServerActionException {
        // Server exceptions are not caught here and pass to the caller, as declared.
        final String installedFlag = CompanySettingServerActionManager.getInstance().getAppProperty("install_flag_app_warehouse");
        if (installedFlag == null) {
            return false;
        }
        // Surrounding spaces and letter case are ignored, so " Installed " counts as initialized;
        // any other value gives false.
        return installedFlag.trim().equalsIgnoreCase("installed");
    }

    /**
     * Gives the same result as getCompanySettingBooleanValue: the "b" field of the entry, or false
     * when the value is null.
     */
    public static boolean getBVaule(final String property) throws ServerActionException {
        final Object value = getCompanySettingValue(property, "b");
        if (value == null) {
            return false;
        }
        return (Boolean) value;
    }
}
