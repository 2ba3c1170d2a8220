/*
 * Pairs an order number with a status for one table cell; display and sorting use only the number,
 * and the status stays available through getStatus.
 */
package bb.gui.base;

/**
 * An order number together with the order's status, shown as the number; printed lists strike
 * through the cancelled ones.
 */
public class OrderAndStatus implements Comparable<OrderAndStatus> {

    private String order;

    private String status;

    public OrderAndStatus(String order, String status) {
        // The order may stay null, and toString maps it to empty text; only the status is
        // normalised here.
        this.order = order;
        this.status = status == null ? "" : status;
    }

    public String getOrder() {
        return order;
    }

    public String getStatus() {
        return status;
    }

    public int compareTo(OrderAndStatus o) {
        return toString().compareTo(o == null ? "" : o.toString());
    }

    public String toString() {
        return order == null ? "" : order;
    }
}
