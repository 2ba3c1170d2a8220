/*
 * Lists the requests for RMA whose status is "NOT APPROVED", filtered by the typed number. The
 * list's query and count share one input and one status, so the total the pager uses matches the
 * rows it pages through.
 */
package bb.gui.sales.rrma;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.util.Collection;

/**
 * Home page search of the requests for RMA not approved yet whose number starts with the text
 * typed (all of them for none).
 */
public class RrmaHomePageSearchNotApprovedRrmaByPk extends HomePageSingleTextFieldSearchPane {

	private static final String NOT_APPROVED = "NOT APPROVED";

	public RrmaHomePageSearchNotApprovedRrmaByPk() {
		super(SalesUtil.getString("RrmaHomePageSearchNotApprovedRrmaByPk.2SearchNotApprovedCRTV"), true);
	}

	/**
	 * input is final so the anonymous list can keep it. Each page is fetched with the text as it
	 * was when the search ran.
	 */
	protected ClientUI getSearchResultUI(final String input) throws ServerActionException {
		return new RRMAActionManager.RrmaListUI() {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findRRMAListResultByIdAndStatus(input, NOT_APPROVED, firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getRRMAListResultByIdAndStatusCount(input, NOT_APPROVED);
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("RrmaHomePageSearchNotApprovedRrmaByPk.Title");
			}
		};
	}
}
