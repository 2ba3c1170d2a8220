/*
 * Lets the user paste a customer's purchase order exchange data as text and turns it into a new
 * sales order. add() checks that the text is not empty, reads an object from its trimmed UTF-8
 * bytes through BB2Util.readByBytes, and accepts it only if it is a PO2SOExchange; it then asks
 * the sales server to create the order and keeps the result in a field. getFollowingUI reads that
 * field, so it has an order to open only after add has returned true. It then opens that order's
 * update UI.
 */
package bb.gui.sales.so;

import bb.common.BB2Util;
import bb.common.PO2SOExchange;
import bb.common.SalesOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Home page entry that makes a sales order from the exchange data of a customer's purchase order
 * pasted by the user; the update wizard of the new order follows.
 */
public class SalesOrderHomepageAddByVG extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new CreateByExchangePane();
	}

	@Override
	public String getAddUiTitle() {
		return SalesUtil.getString("SalesOrderHomepageAddByVG.2AddSObyExchangeData");
	}

	/**
	 * The form: the exchange data.
	 */
	static class CreateByExchangePane extends AddActionPane {

		private JLabel lbData = new JLabel(SalesUtil.getString("SalesOrderCreateByVGPane.ExchangeData"));

		private JTextArea txtData = new JTextArea();

		/**
		 * Set by add. It stays null until a creation succeeds, and getFollowingUI returns null
		 * while it is null.
		 */
		private SalesOrderVO salesOrder = null;

		CreateByExchangePane() {
			setLayout(new TableLayout(10, 10, true));
			setPreferredSize(new Dimension(600, 400));
			add(new JLabel(SalesUtil.getString(
					"SalesOrderCreateByVGPane.NotePleasecopytheVGxchangedatafromyourcustomerVGwebsiteandpasteithere")), null);
			add(lbData, null);
			txtData.setBackground(Color.white);
			add(new JScrollPane(txtData), null);
			ClientUtil.setRequisiteLabel(lbData);
		}

		public boolean add() throws Exception {
			String data = txtData.getText();
			// Empty input keeps the dialog open: add returns false and focus goes back to the text
			// area.
			if (BB2Util.isEmptyString(data)) {
				CommonUI.showMessage(this, SalesUtil.getString("SalesOrderCreateByVGPane.Inputdataplease"));
				txtData.requestFocus();
				return false;
			}
			Object exchange;
			try {
				exchange = BB2Util.readByBytes(data.trim().getBytes("UTF-8"));
			} catch (Exception e) {
				CommonUI.showMessage(this, SalesUtil.getString("SalesOrderCreateByVGPane.Nodata") + e.getMessage());
				return false;
			}
			// instanceof is also false for a null result, so a read that yields nothing gets the
			// no-data message.
			if (!(exchange instanceof PO2SOExchange)) {
				CommonUI.showMessage(this, SalesUtil.getString("SalesOrderCreateByVGPane.Nodataavailablefromyourinput"));
				return false;
			}
			salesOrder = SalesServerActionManager.getInstance().createSalesOrderByExchange((PO2SOExchange) exchange);
			// A null order from the server makes add return false without a message of its own.
			return salesOrder != null;
		}

		public ClientUI getFollowingUI() throws Exception {
			if (salesOrder == null) {
				return null;
			}
			return SalesOrderActionManager.createUpdateUI(this, salesOrder.getSalesOrderNumber(), true);
		}
	}
}
