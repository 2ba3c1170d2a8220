/*
 * Three text getters only; implementers supply the values, and no state or behaviour is defined
 * here.
 */
package bb.gui.base;

/**
 * A detail window part whose record can be sent as a notice or e-mail: the module type, the record's
 * number and the name its kind of record is shown with.
 */
public interface NoticeableUI {

    String getModuelType();

    String getOrderID();

    String getOrderDisplayName();
}
