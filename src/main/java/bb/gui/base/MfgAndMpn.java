/*
 * Holds a manufacturer name and part number, with nulls stored as empty, shows them as two lines
 * for one cell, and sorts by that shown text.
 */
package bb.gui.base;

/**
 * A manufacturer and its part number shown in one table cell, one above the other.
 */
public class MfgAndMpn implements Comparable<MfgAndMpn> {

    private String mfg;

    private String mpn;

    public MfgAndMpn(String mfg, String mpn) {
        this.mfg = mfg == null ? "" : mfg;
        this.mpn = mpn == null ? "" : mpn;
    }

    public String getMfg() {
        return mfg;
    }

    public String getMpn() {
        return mpn;
    }

    public int compareTo(MfgAndMpn o) {
        return toString().compareTo(o == null ? "" : o.toString());
    }

    public String toString() {
        // Without a part number only the name shows, so there is no trailing empty line.
        if (mpn.length() == 0) {
            return mfg;
        }
        return mfg + "\n" + mpn;
    }
}
