package bb.gui.pur.rfq;

import bb.common.RequestForQuoteVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.server.PurchasingServerActionManager;

import java.awt.Component;

/**
 * Actions on requests for quote that other screens reach by name: a referenced request for quote
 * in its detail window.
 */
public class RfqActionManager {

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
}
