/*
 * Builds the paged list of past-valid-thru quotes from the server and adds a close button to the
 * list. The button collects the quote numbers of the selected rows and asks the user to confirm.
 * It then closes those quotes on the server in one call and reloads the list from the server.
 */
package bb.gui.sales.quote;

import bb.common.QuoteListResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIOperationButton;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

/**
 * Home page search of the open quotes past their valid-thru date; a button closes the selected
 * ones.
 */
public class FindAllPastedQuotePane extends HomePageBaseSearchPane {

	public FindAllPastedQuotePane() {
		super(SalesUtil.getString("FindAllPastedQuotePane.2SearchPastValidThruQuotes"));
	}

	@Override
	public ClientUI getSearchResultUI() throws ServerActionException {
		// ui is final so the button's listener can read its selection and refresh it.
		final QuoteListUI ui = new QuoteListUI(false) {
			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findAllPastedQuotes(firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getAllPastedQuotesCount();
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("FindAllPastedQuotePane.Title");
			}
		};
		ListUIOperationButton btnClose = new ListUIOperationButton(SalesUtil.getString("FindAllPastedQuotePane.CloseSelectedQuotes"));
		btnClose.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				List<String> numbers = new ArrayList<String>();
				for (Object row : ui.getTable().getSelectedRowData()) {
					// Each selected row is a Vector whose last element is the row's source object.
					// Only QuoteListResult entries give a quote number; any other row is skipped.
					Vector data = (Vector) row;
					Object o = data.get(data.size() - 1);
					if (o instanceof QuoteListResult) {
						numbers.add(((QuoteListResult) o).getQtNumber());
					}
				}
				// If nothing is selected, or the selection holds no quote, the no-data message is
				// shown and nothing is sent.
				if (numbers.isEmpty()) {
					CommonUI.showNoData(ui);
					return;
				}
				if (!CommonUI.showYesNoConfirm(ui, SalesUtil.getString("FindAllPastedQuotePane.SureToCloseQuotes"))) {
					return;
				}
				try {
					// All the numbers go to the server in one call. If the server reports an
					// error, the list is not refreshed.
					SalesServerActionManager.getInstance().closePastedQuotes(numbers.toArray(new String[numbers.size()]));
					ui.refresh();
				} catch (ServerActionException ex) {
					ClientUtil.showException(ui, ex);
				}
			}
		});
		ui.getOperationPane().addRelationButton(btnClose);
		return ui;
	}
}
