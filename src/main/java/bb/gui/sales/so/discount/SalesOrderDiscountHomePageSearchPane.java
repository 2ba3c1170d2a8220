/*
 * Lists every discount record page by page from the home page and lets the user add, change and
 * delete them. A change is made in a one-field prompt rather than a window. The typed value is
 * checked, written into the row's PartDiscountVO and sent to the server, then the list is
 * refreshed. Opening a row leads to the same prompt.
 */
package bb.gui.sales.so.discount;

import bb.common.PartDiscountVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.so.SalesOrderHomePageAddPartDiscountPane;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.math.BigDecimal;
import java.util.Collection;

import javax.swing.JOptionPane;

/**
 * Home page entry that lists the discounts of the customer types on the discount codes (rows are
 * PartDiscountVO); the list adds, updates and deletes them.
 */
public class SalesOrderDiscountHomePageSearchPane extends HomePageBaseSearchPane {

	public SalesOrderDiscountHomePageSearchPane() {
		super(SalesUtil.getString("SalesOrderDiscountHomePageSearchPane.2AllDiscounts"));
	}

	public ClientUI getSearchResultUI() throws ServerActionException {
		return new AbstractListUI(false) {
			protected Class getVOClass() {
				return PartDiscountVO.class;
			}

			public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
				return SalesServerActionManager.getInstance().findAllPartDiscount(firstIndex, maxLength);
			}

			public int getTotalCount() throws ServerActionException {
				return SalesServerActionManager.getInstance().getAllPartdiscount();
			}

			public String getHeaderTitle() {
				return SalesUtil.getString("SalesOrderHomePage.DiscountCodeSettings");
			}

			protected AbstractActionManager createActionManager() {
				return new AbstractActionManager(this) {
					protected ClientUI getAddUI() {
						return AddUI.createAddDialog(new SalesOrderHomePageAddPartDiscountPane().getAddActionPane(),
								SalesUtil.getString("SalesOrderHomePageAddPartDiscountPane.2AddDiscount"));
					}

					protected ClientUI getDetailUI(Object vo) {
						return getEditUI(vo);
					}

					protected ClientUI getEditUI(Object o) {
						PartDiscountVO vo = (PartDiscountVO) o;
						// The prompt is pre-filled with the current discount formatted by
						// getNumberString, or left empty when none is set. Cancelling returns null
						// and nothing changes.
						String text = (String) JOptionPane.showInputDialog(getListUI(), SalesUtil.getString("PartDiscount.Discount"),
								SalesUtil.getString("SalesOrderDiscountHomePageSearchPane.UpdateDiscount"), JOptionPane.PLAIN_MESSAGE, null,
								null, vo.getDiscount() == null ? "" : ClientUtil.getNumberString(vo.getDiscount()));
						if (text == null) {
							return null;
						}
						// The trimmed text goes through getStringNumber before both the check and
						// the BigDecimal parse, so the value stored is exactly the one that passed
						// isDoubleDigit. A rejected value shows a message naming the discount
						// field and leaves the row untouched.
						if (!ClientUtil.isDoubleDigit(ClientUtil.getStringNumber(text.trim()), false)) {
							ClientUtil.showMessage(getListUI(), SalesUtil.getString("PartDiscount.Discount"));
							return null;
						}
						// The row's VO is changed in place before the update is sent; the list
						// refreshes only when the server accepts it.
						vo.setDiscount(new BigDecimal(ClientUtil.getStringNumber(text.trim())));
						try {
							SalesServerActionManager.getInstance().updatePartDiscount(vo);
							getListUI().refresh();
						} catch (ServerActionException e) {
							ClientUtil.showException(getListUI(), e);
						}
						// Always null: the change is already made here and there is no window to
						// show.
						return null;
					}

					protected boolean isDeletable() {
						return true;
					}

					protected void deleteVO(Object vo) throws ServerActionException {
						SalesServerActionManager.getInstance().deletePartDiscount((PartDiscountVO) vo);
					}
				};
			}
		};
	}
}
