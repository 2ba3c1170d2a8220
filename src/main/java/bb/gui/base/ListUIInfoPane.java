/*
 * Describes a summary pane for a list view: where it sits next to the table, and how it receives
 * the list's summary data.
 */
package bb.gui.base;

/**
 * The summary pane of a list window part (totals of the records listed): shown above or below the
 * table as getLayoutLocation() says ("North" or "South"), and given the list's info data.
 */
public interface ListUIInfoPane {

    /**
     * Gives "North" or "South", a BorderLayout position.
     */
    String getLayoutLocation();

    /**
     * Shows the data (null: nothing to show).
     */
    void setData(Object data) throws Exception;
}
