/*
 * Builds a paged list of requests for RMA from seven inputs. Input i of the pane is read by
 * text(i) and passed at the same position to both the query and the count. The two calls therefore
 * always build the same arguments, and the total matches the rows paged through. Values are
 * trimmed, and "ALL" status becomes "".
 */
package bb.gui.sales.rrma;

import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Home page search of the requests for RMA by number, status, project, requester, sales order,
 * invoice and customer. Input i of the pane is value i of the list.
 */
public class RrmaHomePageSearchRrmaByDateSearchPane extends HomePageMultiRowSearchPane {

	public RrmaHomePageSearchRrmaByDateSearchPane() {
		super(new String[] { SalesUtil.getString("CrtvConcretGenerator.CRTV"), SalesUtil.getString("RmaHomePageByDateSearchPane.Status"),
				SalesUtil.getString("RRMAActionManager.Project"), SalesUtil.getString("RRMAActionManager.Requester"),
				SalesUtil.getString("RRMAActionManager.SalesOrder"), SalesUtil.getString("RRMAActionManager.Invoice"),
				SalesUtil.getString("RmaHomePageByDateSearchPane.CustomerID") },
				new JComponent[] { new JTextField(), new GeneralStatusComboBox(new String[] { "ALL", "OPEN", "NOT APPROVED", "CLOSED" }),
						new JTextField(), new JTextField(), new JTextField(), new JTextField(), new JTextField() },
				SalesUtil.getString("RrmaHomePageSearchRrmaByDateSearchPane.2SearchCRTV"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		return new RRMAActionManager.RrmaListUI() {
			// A null value becomes "", and any other is trimmed. For example, " r5 " gives "r5",
			// and upper-casing then sends "R5".
			private String text(int index) {
				return getValue(index) == null ? "" : getValue(index).toString().trim();
			}

			private String getStatus() {
				// "ALL" in any case becomes "", while every other status is passed as chosen.
				return "ALL".equalsIgnoreCase(text(1)) ? "" : text(1);
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// Number, sales order, invoice and customer are upper-cased. Project and requester
				// are passed exactly as typed.
				return SalesServerActionManager.getInstance().findRRMAListResult(text(0).toUpperCase(), getStatus(), text(2), text(3),
						text(4).toUpperCase(), text(5).toUpperCase(), text(6).toUpperCase(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getRRMAListResultCount(text(0).toUpperCase(), getStatus(), text(2), text(3),
						text(4).toUpperCase(), text(5).toUpperCase(), text(6).toUpperCase());
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("CrtvHomePage.Title");
			}
		};
	}
}
