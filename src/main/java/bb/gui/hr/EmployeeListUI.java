/*
 * Ties the list to EmployeeActionManager, which uses the list's type to decide whether adding is
 * offered, and to EmployeeCardVO rows.
 */
package bb.gui.hr;

import bb.common.EmployeeCardVO;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;

/**
 * A list of employee cards; the search pane that makes it gives the query. A row opens the card.
 */
public abstract class EmployeeListUI extends AbstractListUI {

    protected AbstractActionManager createActionManager() {
        return new EmployeeActionManager(this);
    }

    protected Class getVOClass() {
        return EmployeeCardVO.class;
    }
}
