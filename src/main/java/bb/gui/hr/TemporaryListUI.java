package bb.gui.hr;

/**
 * A list of temporary worker cards; the search pane that makes it gives the query. A row opens
 * the card, and temporary cards are added and updated from the list.
 */
public abstract class TemporaryListUI extends EmployeeListUI {
}
