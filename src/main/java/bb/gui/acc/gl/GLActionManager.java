/*
 * Static helpers that the GL screens call instead of the server managers. Each wraps one call to
 * the accounting or company setting server manager, shows any ServerActionException to the user
 * and turns it into a fallback value (false or null), so callers never handle the exception
 * themselves. showGeneralLedger is the one path that builds a window: it fetches the transaction
 * first, then creates a GLDetailUI and hands it to the main window as a tab.
 */
package bb.gui.acc.gl;

import bb.common.Constant;
import bb.common.GeneralLedgerVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.Component;
import java.util.Collection;

/**
 * Shared actions of the general ledger screens: the GL style of the company, account checks, the
 * transactions of an order and opening one transaction.
 */
public class GLActionManager {

	/**
	 * Private constructor, because the class holds only static methods and is never instantiated.
	 */
	private GLActionManager() {
	}

	/**
	 * True when the company keeps its ledger in the CN style (categories and sequence numbers).
	 * When the configuration cannot be read the EN style is assumed.
	 */
	public static boolean isCNglStyle() {
		try {
			String style = CompanySettingServerActionManager.getInstance().getAccountingConfiguration().getGlStyle();
			// The constant comes first in equals, so a null style from the configuration gives
			// false instead of an exception.
			return Constant.GLStyle.CNSTYLE.equals(style);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}

	/**
	 * Whether the chart of accounts holds the account; a server error is shown and counts as no.
	 */
	public static boolean isAccountsExist(String accountNumber) {
		// A null or empty number returns false with no server round trip.
		if (ClientUtil.stringIsEmpty(accountNumber)) {
			return false;
		}
		try {
			return AccountingServerActionManager.getInstance().isAccountsExist(accountNumber);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}

	/**
	 * The transactions of a purchase order; null when the server call fails.
	 */
	public static Collection getTransactionCountByPONumber(String poNumber) {
		try {
			// Start 0 and length Integer.MAX_VALUE ask for every matching transaction in a single
			// page.
			return AccountingServerActionManager.getInstance().findTransactionByPONumber(poNumber, 0, Integer.MAX_VALUE);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return null;
		}
	}

	/**
	 * The transactions of a manufacturing purchase order; null when the server call fails.
	 */
	public static Collection getTransactionCountByMPONumber(String poNumber) {
		try {
			return AccountingServerActionManager.getInstance().findTransactionByMPONumber(poNumber, 0, Integer.MAX_VALUE);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return null;
		}
	}

	/**
	 * Opens the transaction as a tab; an unknown number shows the no-data message.
	 */
	public static void showGeneralLedger(Component parent, String transactionNumber) {
		// The number first goes through StringUtil.removeVOID, so the lookup uses that result and
		// not the text exactly as given.
		transactionNumber = StringUtil.removeVOID(transactionNumber);
		try {
			GeneralLedgerVO vo = AccountingServerActionManager.getInstance().getGeneralLedgerByPk(transactionNumber);
			if (vo == null) {
				CommonUI.showNoData(parent);
				return;
			}
			GLDetailUI ui = new GLDetailUI();
			ui.setVO(vo);
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(parent, e);
		}
	}
}
