/*
 * Builds the text that a table cell shows for the order a received quantity goes to; the text is
 * fixed when the object is made.
 */
package bb.gui.ware;

/**
 * The order a received quantity goes to (a sales order, work order or NCR and its item), shown in
 * one table cell as "order.item", or the order alone when it has no item.
 */
public class ReceivedToOrder {

    private String text;

    public ReceivedToOrder(String toOrderNumber, String toItemNumber, Short itemNumber, String receivedTo) {
        text = toOrderNumber == null ? "" : toOrderNumber;
        // A blank item is left out, so order "SO1" with item " 3 " gives "SO1.3".
        if (toItemNumber != null && toItemNumber.trim().length() > 0) {
            text = text + "." + toItemNumber.trim();
        }
    }

    public String toString() {
        return text;
    }
}
