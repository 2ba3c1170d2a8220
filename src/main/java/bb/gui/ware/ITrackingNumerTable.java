/*
 * Lets a tracking-number editor read, from any table it edits, which row properties hold location
 * and quantity.
 */
package bb.gui.ware;

/**
 * A table whose quantity cells can be split over tracking numbers (TrackingNumberEditor): it
 * names the row's client property of the place the quantity goes to, and of the quantity on hand
 * there (null when there is none to respect).
 */
public interface ITrackingNumerTable {

    public String getLocationKey();

    public String getQtyKey();
}
