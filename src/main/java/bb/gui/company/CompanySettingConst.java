/*
 * Wraps three CompanySettingServerActionManager reads so callers get a value or null instead of a
 * checked exception. Each failure is shown through ClientUtil.showException before null is
 * returned. Nothing is kept here, so every call asks the server manager again.
 */
package bb.gui.company;

import bb.common.AccountingSettingsVO;
import bb.common.BuyerCodeVO;
import bb.common.CompanyVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.server.CompanySettingServerActionManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The company, accounting and buyer code settings read from the server for panes that take them
 * while they are built; a failed read is shown to the user and gives null.
 */
public final class CompanySettingConst {

    private CompanySettingConst() {
    }

    public static CompanyVO getCompanySettings() {
        try {
            return CompanySettingServerActionManager.getInstance().getCompanySettings();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return null;
        }
    }

    public static AccountingSettingsVO getAccountingSettings() {
        try {
            return CompanySettingServerActionManager.getInstance().getAccountingSettings();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return null;
        }
    }

    /**
     * The company's buyer codes; null when there are none or they cannot be read.
     */
    public static String[] getBuyerCodes() {
        try {
            // The arguments 0 and Integer.MAX_VALUE ask for the whole range in one call rather
            // than a page.
            Collection<BuyerCodeVO> codes = CompanySettingServerActionManager.getInstance().findAllBuyerCode(0, Integer.MAX_VALUE);
            if (codes == null || codes.isEmpty()) {
                // Callers get null both when there are no codes and when the read failed, and
                // cannot tell the two apart.
                return null;
            }
            List<String> list = new ArrayList<String>();
            for (BuyerCodeVO vo : codes) {
                list.add(vo.getBuyerCode());
            }
            // The array keeps the order in which the server's collection iterates.
            return list.toArray(new String[list.size()]);
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
            return null;
        }
    }
}
