/*
 * Builds a six-input search form (date type, from and to dates, part, part type, status) whose
 * result is a read-only list of sales order items summed by part. The list's queryFromServer and
 * getTotalCount send the same filters to the sales server, so paging and the total agree. The
 * helper text() turns each input into a string, and the two dates go to the server as Date
 * objects, each possibly null. The header title repeats whichever dates are set. The action
 * manager turns off add, update and detail, so rows can only be viewed.
 */
package bb.gui.sales.so;

import bb.common.SalesOrderItemGroupByPartListResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

/**
 * Home page report of the sales order items of a date range summed up by part (ordered, shipped and
 * not shipped quantities, with the part's inventory). Input i of the pane is value i of the list.
 */
public class SalesOrderHomePageReportPane extends HomePageMultiRowSearchPane {

	public SalesOrderHomePageReportPane() {
		// The label and component arrays line up index by index. The from picker is seeded with
		// ClientUtil.getMonthFirstDay(), and the date type and status boxes get their fixed choice
		// lists here.
		super(new String[] { SalesUtil.getString("SalesOrderHomePageReportPane.DateType"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.From"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.To"),
				SalesUtil.getString("SalesOrderHomePageReportPane.Part"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.PartType"),
				SalesUtil.getString("SalesOrderHomePageByDateSearchPane.Status") },
				new JComponent[] { new DateTypeComboBox(new String[] { "SHIP DATE", "SO DATE", "ORIGINAL SHIP DATE" }),
						new JDatePicker(ClientUtil.getMonthFirstDay()), new JDatePicker(), new PartNumberBrowsePane(),
						new PartTypeWithAllComboBox(), new GeneralStatusComboBox(new String[] { "OPEN", "CLOSED", "ALL" }) },
				SalesUtil.getString("SalesOrderHomePageReportPane.2SOItemsByPart"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		return new AbstractListUI(false) {
			// A null input becomes the empty string rather than "null", so an unset part, type or
			// status reaches the server as "". Unlike the customer part search, the text is not
			// trimmed.
			private String text(int index) {
				return getValue(index) == null ? "" : getValue(index).toString();
			}

			protected Class getVOClass() {
				return SalesOrderItemGroupByPartListResult.class;
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				// The argument order differs from the input order: part (3), part type (4), status
				// (5) and date type (0) come first, then the from and to dates, then paging.
				return SalesServerActionManager.getInstance().findSalesOrderItemGroupByPart(text(3), text(4), text(5), text(0),
						(Date) getValue(1), (Date) getValue(2), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				// Keep the filters and their order identical to queryFromServer, or the total
				// would not match the rows fetched.
				return SalesServerActionManager.getInstance().getSalesOrderItemGroupByPartCount(text(3), text(4), text(5), text(0),
						(Date) getValue(1), (Date) getValue(2));
			}

			public String getHeaderTitle() {
				String title = SalesUtil.getString("SalesOrderHomePageReportPane.Title");
				// Each date is appended only when it is set. With only a to date, the title is the
				// base title plus the To label and that date.
				if (getValue(1) != null) {
					title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.From")
							+ ClientUtil.getDateLocalString((Date) getValue(1));
				}
				if (getValue(2) != null) {
					title += " " + SalesUtil.getString("SalesOrderHomePageByDateSearchPane.To")
							+ ClientUtil.getDateLocalString((Date) getValue(2));
				}
				return title;
			}

			// Every switch is off: no add dialog, no editing and no detail view.
			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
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

					protected ClientUI getDetailUI(Object vo) {
						return null;
					}
				};
			}
		};
	}
}
