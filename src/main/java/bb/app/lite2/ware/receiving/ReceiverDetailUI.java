/*
 * Gives this edition its receiver window by extending ReceiverUI and adding nothing of its own.
 * All layout and behaviour come from the parent. The nested CreateAPOrPA dialog differs from its
 * parent in one way: it always passes false as the parent's third constructor argument.
 */
package bb.app.lite2.ware.receiving;

import bb.gui.ware.receiving.ReceiverUI;

import java.awt.Component;

/**
 * The receiver window of the A2 edition.
 */
public class ReceiverDetailUI extends ReceiverUI {

    public ReceiverDetailUI() {
        super();
    }

    /**
     * The A2 edition's choice, once a receiver is saved with valuation storage on, between making
     * its payable (AP) and its payable accrual (PA).
     */
    public static class CreateAPOrPA extends ReceiverUI.CreateAPOrPA {

        public CreateAPOrPA(Component parent, String receiverNumber) {
            // The parent receives false as its third argument on every construction, so callers of
            // this edition cannot choose that option.
            super(parent, receiverNumber, false);
        }
    }
}
