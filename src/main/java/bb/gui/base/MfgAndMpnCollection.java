/*
 * Builds one fixed multi-line text from a collection of manufacturer records when constructed and
 * uses it for both display and sorting. Values are read through ReflectUtil, so any bean or Map
 * with the two properties works.
 */
package bb.gui.base;

import java.util.Collection;
import java.util.Iterator;

/**
 * An item's manufacturers with their part numbers shown in one table cell, one "name: part number"
 * a line; read from the manufacturer records' manufacturerName and manufacturerPartNumber.
 */
public class MfgAndMpnCollection implements Comparable<MfgAndMpnCollection> {

    /**
     * Stays empty for a null collection, so toString and compareTo never see null.
     */
    private String text = "";

    public MfgAndMpnCollection(Collection manufacturers) {
        if (manufacturers == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        Iterator it = manufacturers.iterator();
        while (it.hasNext()) {
            Object m = it.next();
            String name = value(m, "manufacturerName");
            String mpn = value(m, "manufacturerPartNumber");
            // Records with neither value are skipped; a name with a part number shows as "Acme:
            // X1", and a name without one shows as the bare name.
            if (name.length() == 0 && mpn.length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(name);
            if (mpn.length() > 0) {
                sb.append(": ").append(mpn);
            }
        }
        text = sb.toString();
    }

    /**
     * A missing property or a failing getter counts as empty text instead of stopping the build.
     */
    private static String value(Object bean, String property) {
        try {
            Object v = ReflectUtil.getObjectBeanValue(bean, property);
            return v == null ? "" : v.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public int compareTo(MfgAndMpnCollection o) {
        return text.compareTo(o == null ? "" : o.text);
    }

    public String toString() {
        return text;
    }
}
