/*
 * Sales home page pane. It loads and shows the sales summary through its SalesInfoCenterPane, and
 * it adds a print button that prints the loaded summary.
 */
package bb.gui.manage;

import bb.common.SalesInfoCenterResult;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.i18n.BB2Translator;
import bb.gui.swing.BB2UIButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The info center of the sales order home page: the summary of sales orders and invoices
 * (SalesInfoCenterPane), which its print button prints (SOInfoCenterPrintGenerator).
 */
public class ManagementHomePageSalesPane extends AbstractManagementHomePagePane {

	private SalesInfoCenterPane infoPane = new SalesInfoCenterPane();

	public ManagementHomePageSalesPane() {
		add(infoPane, BorderLayout.CENTER);
		BB2UIButton btnPrint = new BB2UIButton(BB2Translator.getString("PrintButton.Print"), IconStore.PRINT_ICON);
		// Index 0 places Print ahead of the buttons already in the inherited button pane.
		buttonPane.add(btnPrint, 0);
		btnPrint.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Nothing is printed until data have been loaded into the info pane.
				if (infoPane.vo != null) {
					new SOInfoCenterPrintGenerator(infoPane.vo).generate(ManagementHomePageSalesPane.this);
				}
			}
		});
	}

	protected Object queryFromServer() throws ServerActionException {
		return infoPane.retrieveVO(null);
	}

	protected void showData(Object data) {
		// The same info pane is reused here and simply given the new result.
		infoPane.setVO((SalesInfoCenterResult) data);
	}
}
