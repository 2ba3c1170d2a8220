/*
 * A work order item's sequence and work center as one table value, carrying the manufacturing
 * status and set id alongside. Ordering and display both go through toString.
 */
package bb.gui.base;

/**
 * A work order item's current work instruction sequence and its work center, shown in one table
 * cell as "seq / work center" (empty while there is no current sequence).
 */
public class WiSeqAndWC implements Comparable<WiSeqAndWC> {

    private String mfgStatus;

    private String seq;

    private String workCenter;

    private String setId;

    public WiSeqAndWC(String mfgStatus, String seq, String workCenter, String setId) {
        this.mfgStatus = mfgStatus;
        this.seq = seq;
        this.workCenter = workCenter;
        this.setId = setId;
    }

    public String getMfgStatus() {
        return mfgStatus;
    }

    public String getSeq() {
        return seq;
    }

    public String getWorkCenter() {
        return workCenter;
    }

    public String getSetId() {
        return setId;
    }

    public int compareTo(WiSeqAndWC o) {
        // Compares the display strings, so the order is textual: "10 / A" sorts before "9 / B". A
        // null other is compared as "".
        return toString().compareTo(o == null ? "" : o.toString());
    }

    public String toString() {
        // With no sequence the cell is empty, even when a work center is set.
        if (seq == null || seq.length() == 0) {
            return "";
        }
        // For example, seq "20" with work center "WC1" gives "20 / WC1", and with no work center
        // just "20".
        return seq + (workCenter == null || workCenter.length() == 0 ? "" : " / " + workCenter);
    }
}
