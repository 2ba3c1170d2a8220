package bb.gui.base;

import bb.gui.ServerActionException;

/**
 * A window part that shows one record: it turns the text typed in its lookup field into the
 * record's key and reads the record for a key again from the server (lookup and refresh).
 */
public interface DetailUI {

    /**
     * The key of the record the lookup text names, or null when the text names none.
     */
    Object getLookUpPK(String text);

    /**
     * The record for the key from the server; a null key means the record shown now.
     */
    Object retrieveVO(Object key) throws ServerActionException;
}
