/*
 * Opens request-for-quote windows for callers that know only a number. showRfq puts the detail
 * window in a main tab, and createUpdateUI builds a one-step update window whose finish action
 * saves the header and returns the saved request. Server failures are shown to the user and give a
 * null result, as does a number with no request.
 */
package bb.gui.pur.rfq;

import bb.common.RequestForQuoteVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AbstractFinishAction;
import bb.gui.swing.UpdateFinishAction;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.UpdateUIFactory;

import java.awt.Component;
import java.util.Vector;

/**
 * Actions on requests for quote that other screens reach by name: a referenced request for quote
 * in its detail window, and its update window.
 */
public class RfqActionManager {

	/**
	 * Reads through the purchasing service only; on success the window is both shown as a tab and
	 * returned.
	 */
	public static ClientUI showRfq(Component parent, String rfqNumber) {
		try {
			RequestForQuoteVO vo = PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(rfqNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			}
			RfqUI ui = new RfqUI();
			ui.setVO(vo);
			AbstractMainUI.getInstance().showTab(ui);
			return ui;
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
		return null;
	}

	/**
	 * The update window of a request for quote: its header; Finish saves it and shows it again.
	 * Manufacturing requests ("MR...") go through the manufacturing service.
	 */
	public static ClientUI createUpdateUI(Component parent, final String rfqNumber) {
		try {
			// The prefix test ignores case, so "mr0012" counts as manufacturing; a null number
			// throws NullPointerException, which is not caught here.
			final boolean isMRfq = rfqNumber.toUpperCase().startsWith("MR");
			RequestForQuoteVO vo = isMRfq ? ManServerActionManager.getInstance().getRequestForQuoteByRfqNumber(rfqNumber)
					: PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(rfqNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return null;
			}
			Vector<UpdateStep> steps = new Vector<UpdateStep>();
			steps.add(new UWRfqGeneralPane(vo));
			// isMRfq is final so the anonymous finish action can use the same service that loaded
			// vo.
			UpdateFinishAction finishAction = new AbstractFinishAction(vo, parent) {

				public Object submitToServer() throws ServerActionException {
					if (isMRfq) {
						return ManServerActionManager.getInstance().updateRequestForQuote((RequestForQuoteVO) this.vo);
					}
					// The purchasing update returns the request number, which is read again so the
					// result holds the saved request; the manufacturing update's return value is
					// used as it is.
					String number = PurchasingServerActionManager.getInstance().updateRequestForQuote((RequestForQuoteVO) this.vo);
					return PurchasingServerActionManager.getInstance().getRequestForQuoteByRfqNumber(number);
				}

				public ClientUI getDetailUI() throws Exception {
					return new RfqUI();
				}
			};
			return UpdateUIFactory.createUpdateUI(PurchasingUtil.getString("RfqActionManager.UpdateRFQ", rfqNumber), steps,
					finishAction);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
			return null;
		}
	}
}
