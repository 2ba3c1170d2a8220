/*
 * Supplies the windows that a detail part's add and update buttons open.
 */
package bb.gui.base;

/**
 * A detail window part whose record can be updated and which offers adding a new one of its kind:
 * the windows its update and add buttons open.
 */
public interface UpdateableUI {

    ClientUI getAddUI();

    ClientUI getUpdateUI();
}
