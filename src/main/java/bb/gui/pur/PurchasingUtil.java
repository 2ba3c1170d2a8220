/*
 * Gives the purchasing screens their localized texts, always looked up under the PurchasingAccess
 * module. It also decides from a purchase order number whether that order's detail window opens in
 * manufacturing mode. Every method is static, and the module name is the only state.
 */
package bb.gui.pur;

import bb.gui.i18n.BB2Translator;
import bb.gui.pur.po.PurchaseOrderUI;

/**
 * PurchasingAccess common utility class: the module's texts and the purchase order helpers shared by
 * its screens.
 */
public final class PurchasingUtil {
    //i18n module name.
    private static String module = "PurchasingAccess";

    /**
     * get resource bundle associated string.
     * @param key resource bundle key
     * @return resource bundle value
     */
    public static String getString(String key) {
        // The key is resolved only in this module's bundle, so callers pass bare keys such as
        // "MRPUI.Title"; the overloads below add one format argument or an array of them.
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
     * Manufacturing purchase orders are the ones numbered "MP...", in any letter case.
     */
    public static boolean isMfgPurchase(String poNumber) {
        // A null number gives false instead of failing. Upper-casing first makes "mp1001" and
        // "Mp1001" count just as "MP1001" does.
        return poNumber != null && poNumber.toUpperCase().startsWith("MP");
    }

    /**
     * A new detail window for the order number, in manufacturing mode for an "MP" number.
     */
    public static PurchaseOrderUI getPurchaseOrderUI(String poNumber) {
        // Each call builds a fresh window. For example, "mp42" gives a manufacturing-mode window,
        // while "PO42" or null gives a regular one.
        return new PurchaseOrderUI(isMfgPurchase(poNumber));
    }
}
