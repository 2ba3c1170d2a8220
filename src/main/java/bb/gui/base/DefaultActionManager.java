/*
 * Gives AbstractActionManager a list with add, update and detail switched off: every flag returns
 * false and both window factories return null.
 */
package bb.gui.base;

/**
 * The action manager of a list that offers no add, update, delete or detail window of its own.
 */
public class DefaultActionManager extends AbstractActionManager {

    public DefaultActionManager(AbstractListUI listUI) {
        super(listUI);
    }

    protected ClientUI getAddUI() {
        return null;
    }

    protected ClientUI getDetailUI(Object vo) {
        return null;
    }

    protected boolean isAddable() {
        return false;
    }

    protected boolean isUpdateable() {
        return false;
    }

    protected boolean hasDetailUI() {
        return false;
    }
}
