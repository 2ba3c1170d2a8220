/*
 * Shows a part number with " *" when the traceable flag is set, and sorts by the number alone, so
 * the mark never changes the order.
 */
package bb.gui.base;

/**
 * A part number with the part's traceable flag, shown as the part number followed by a mark when
 * the part is traceable.
 */
public class PartTracable implements Comparable<PartTracable> {

    private String partNumber;

    private String traceable;

    public PartTracable(String partNumber, String traceable) {
        this.partNumber = partNumber == null ? "" : partNumber;
        this.traceable = traceable;
    }

    public String getPartNumber() {
        return partNumber;
    }

    public String getTraceable() {
        return traceable;
    }

    public boolean isTraceable() {
        // Any non-blank flag except N or false counts as traceable, ignoring case and surrounding
        // spaces: "Y", "1" or "true" do; null, " " and "n" do not.
        return traceable != null && traceable.trim().length() > 0 && !"N".equalsIgnoreCase(traceable.trim())
                && !"false".equalsIgnoreCase(traceable.trim());
    }

    public int compareTo(PartTracable o) {
        return partNumber.compareTo(o == null ? "" : o.partNumber);
    }

    public String toString() {
        return isTraceable() ? partNumber + " *" : partNumber;
    }
}
