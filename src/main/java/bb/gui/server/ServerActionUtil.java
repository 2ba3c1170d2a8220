/*
 * Holds, per thread, the sort order a list wants for its next server request. setOrderBy stores
 * it, and the package-private takeOrderBy hands it over once and clears both per-thread slots. As
 * a result, a value set on one thread never reaches another thread's call or a later call on the
 * same thread.
 */
package bb.gui.server;

import bb.common.OrderBy;

/**
 * What a list sets before it asks the server for a page: the sort order of its table and the
 * extra search filter. Both belong to the thread that makes the next server call, and the next
 * call made through AbstractServerActionManager on that thread takes them.
 */
public class ServerActionUtil {

    /**
     * A shared zero-length array for calls with no arguments; since it has no slots, sharing it
     * cannot let one caller change another's data.
     */
    public static final Object[] EMPTY_OBJECT_ARRAY = new Object[0];

    private static ThreadLocal<OrderBy> orderBy = new ThreadLocal<OrderBy>();
    private static ThreadLocal<String> dynamicSearchFilter = new ThreadLocal<String>();

    private ServerActionUtil() {
    }

    /**
     * A null order clears the one set before, so the next call goes in the server's own order.
     */
    public static void setOrderBy(OrderBy order) {
        orderBy.set(order);
    }

    /**
     * The filter is kept for the thread's next call only. A ServerAction has no place for a
     * filter, so the server restricts the list by the call's own arguments.
     */
    public static void setDynamicSearchFilter(String filter) {
        dynamicSearchFilter.set(filter);
    }

    /**
     * Hands over the order set for this thread and clears it, so it goes with one call only.
     */
    static OrderBy takeOrderBy() {
        OrderBy order = orderBy.get();
        // remove, rather than set(null), also drops the thread's entry, so long-lived pooled
        // threads hold nothing between calls.
        orderBy.remove();
        dynamicSearchFilter.remove();
        return order;
    }
}
