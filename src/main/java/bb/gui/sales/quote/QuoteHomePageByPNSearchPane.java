/*
 * Home page search with a part number row and a part type row, whose result is a paged list of
 * open quote items for that part. The part key is rebuilt from the search fields each time the
 * list queries, counts or builds its title. The number is upper-cased, and a missing value becomes
 * an empty string. A link button opens a second list, of all the part's quote items, in a new tab;
 * its key is fixed when the button is pressed.
 */
package bb.gui.sales.quote;

import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageDoubleRowSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

/**
 * Home page search of the open quote items of a part (number and type); the list offers all the
 * part's quote items as well.
 */
public class QuoteHomePageByPNSearchPane extends HomePageDoubleRowSearchPane {

	public QuoteHomePageByPNSearchPane() {
		super(SalesUtil.getString("SalesOrderHomePageByPNSearchPane.PartNumber"),
				SalesUtil.getString("SalesOrderHomePageByPNSearchPane.PartType"), new PartNumberBrowsePane(), new PartTypeComboBox(),
				SalesUtil.getString("QuoteHomePageByPNSearchPane.2SearchOpenQuotebyPN"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		final QuoteItemListUI ui = new QuoteItemListUI(false) {
			// Value 0 is the part number row and value 1 is the type row. For example, number
			// "ab-1" with no type gives the key ("AB-1", "").
			private PartPK getPartPk() {
				Object type = getValue(1);
				return new PartPK(getValue(0) == null ? "" : getValue(0).toString().toUpperCase(), type == null ? "" : type.toString());
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findOpenQuoteItemByPartPk(getPartPk(), firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getOpenQuoteItemCountByPartPk(getPartPk());
			}

			public String getHeaderTitle() {
				PartPK pk = getPartPk();
				// The title reads the fields again, so it always matches the key used by the
				// latest query.
				return SalesUtil.getString("QuoteActionManager.OpenQuoteSearchbyPN") + pk.getPartNumber() + "," + pk.getPartType() + "]";
			}
		};
		ui.addLinkButton(SalesUtil.getString("QuoteActionManager.AllQuote"), new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Object type = ui.getValue(1);
				// The key is captured once, so the all-items tab keeps its part even if the search
				// fields change later.
				final PartPK pk = new PartPK(ui.getValue(0) == null ? "" : ui.getValue(0).toString().toUpperCase(),
						type == null ? "" : type.toString());
				QuoteItemListUI all = new QuoteItemListUI(false) {
					public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
						return SalesServerActionManager.getInstance().findQuoteItemByPartPk(pk, firstIndex, maxLength);
					}

					public int getTotalCount() throws ServerActionException {
						return SalesServerActionManager.getInstance().getQuoteItemCountByPartPK(pk);
					}

					public String getHeaderTitle() {
						return SalesUtil.getString("QuoteActionManager.AllQuoteSearchbyPN") + pk.getPartNumber() + "," + pk.getPartType()
								+ "]";
					}
				};
				// The new list opens as its own tab of the main window, and the open-items list
				// stays as it is.
				AbstractMainUI.getInstance().showTab(all);
			}
		});
		return ui;
	}
}
