package bb.gui.manage;

import bb.common.SalesInfoCenterResult;
import bb.gui.ServerActionException;

import java.awt.BorderLayout;

/**
 * The info center of the sales order home page: the summary of sales orders and invoices
 * (SalesInfoCenterPane).
 */
public class ManagementHomePageSalesPane extends AbstractManagementHomePagePane {

	private SalesInfoCenterPane infoPane = new SalesInfoCenterPane();

	public ManagementHomePageSalesPane() {
		add(infoPane, BorderLayout.CENTER);
	}

	protected Object queryFromServer() throws ServerActionException {
		return infoPane.retrieveVO(null);
	}

	protected void showData(Object data) {
		infoPane.setVO((SalesInfoCenterResult) data);
	}
}
