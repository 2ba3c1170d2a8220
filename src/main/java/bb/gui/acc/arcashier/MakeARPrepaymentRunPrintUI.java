/*
 * Prepayment run print dialog: prepayment on, wire off, no owner window; everything else comes
 * from the parent.
 */
package bb.gui.acc.arcashier;

/**
 * Shown when the customer prepayments of an AR prepayment run were received: the run and the
 * prepayments received, which can be printed as the register of the run.
 */
public class MakeARPrepaymentRunPrintUI extends MakeARPaymentRunPrintUI {

	public MakeARPrepaymentRunPrintUI() {
		super(null, true, false);
	}
}
