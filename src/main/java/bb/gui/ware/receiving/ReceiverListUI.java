/*
 * Lists receivers as ReceiverInfoVO rows. Opening, editing and deleting a row all go through a
 * ReceiverActionManager built on this list.
 */
package bb.gui.ware.receiving;

import bb.common.ReceiverInfoVO;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;

/**
 * A list of receivers; a row opens the receiver, which can be edited or deleted from here. The
 * rows come from the subclass's query.
 */
public abstract class ReceiverListUI extends AbstractListUI {

    public ReceiverListUI() {
        super();
    }

    protected Class getVOClass() {
        return ReceiverInfoVO.class;
    }

    protected AbstractActionManager createActionManager() {
        return new ReceiverActionManager(this);
    }
}
