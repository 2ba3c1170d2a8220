/*
 * Wire variant of the run print dialog. Wire is always on, so the wire fee account header and the
 * wire column title appear, and prepayment is the opposite of isAR.
 */
package bb.gui.acc.arcashier;

import java.awt.Frame;

/**
 * Shown when the wire transfers of an AR wire payment (isAR) or wire prepayment run were
 * committed: the run and the wires received, which can be printed as the register of the run.
 */
public class MakeARWirePaymentPrintUI extends MakeARPaymentRunPrintUI {

	/**
	 * @param owner the window it is shown over; null for the main window
	 * @param isAR true for payments of invoices, false for prepayments
	 */
	public MakeARWirePaymentPrintUI(Frame owner, boolean isAR) {
		super(owner, !isAR, true);
	}

	/**
	 * Loads the run of this number.
	 */
	public void setParam(String paymentRunNumber) {
		setPaymentRunNumber(paymentRunNumber);
	}
}
