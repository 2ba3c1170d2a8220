/*
 * Builds the pane that adds a part discount. add checks that a discount code is given and that the
 * discount text is accepted as a number, refuses a customer type and code pair the server already
 * has, and then stores the discount. Nothing opens after a successful add.
 */
package bb.gui.sales.so;

import bb.common.PartDiscountPK;
import bb.common.PartDiscountVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.CVAddressCustomerTypeComboBox;
import bb.gui.base.ClientUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.SalesServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;

import java.math.BigDecimal;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Home page entry that adds a discount: the discount (in percent) a customer type gets on the parts
 * of a discount code.
 */
public class SalesOrderHomePageAddPartDiscountPane extends HomePageAddPane {

	@Override
	public AddActionPane getAddActionPane() {
		return new AddActionPane() {
			private CVAddressCustomerTypeComboBox cbCustomerType = new CVAddressCustomerTypeComboBox(false);
			private JLabel lbCode = new JLabel(SalesUtil.getString("PartDiscount.DiscountCode"));
			private JTextField txtCode = new JTextField();
			private JLabel lbDiscount = new JLabel(SalesUtil.getString("PartDiscount.Discount"));
			private JTextField txtDiscount = new JTextField();
			{
				setLayout(new TableLayout(10, 10, true));
				add(new JLabel(SalesUtil.getString("PartDiscount.CustomerType")));
				add(cbCustomerType);
				add(lbCode);
				add(txtCode);
				add(lbDiscount);
				add(txtDiscount);
				ClientUtil.setRequisiteLabel(lbCode);
				ClientUtil.setRequisiteLabel(lbDiscount);
			}

			public boolean add() throws Exception {
				ClientUtil.trimWindowTextFields(this);
				// Fields are trimmed first, so a code of only spaces counts as empty.
				if (txtCode.getText().length() == 0) {
					CommonUI.showInputRequied(this, SalesUtil.getString("PartDiscount.DiscountCode"));
					return false;
				}
				// The discount text must pass ClientUtil.isDoubleDigit before it is turned into a
				// BigDecimal below.
				if (!ClientUtil.isDoubleDigit(SalesUtil.getString("PartDiscount.Discount"), txtDiscount, this)) {
					return false;
				}
				PartDiscountPK pk = new PartDiscountPK();
				// With no customer type selected, an empty string is used in the key.
				pk.setCustomerType(cbCustomerType.getSelectedItem() == null ? "" : cbCustomerType.getSelectedItem().toString());
				// The code is upper-cased, so a code typed in any case is checked and stored in
				// upper case.
				pk.setDiscountCode(txtCode.getText().toUpperCase());
				// The existence check and the add are two separate server calls.
				if (SalesServerActionManager.getInstance().getPartDiscountVOByPk(pk) != null) {
					CommonUI.showMessage(this, SalesUtil.getString("PartDiscount.DiscountExists"));
					return false;
				}
				PartDiscountVO vo = new PartDiscountVO();
				vo.setPk(pk);
				// The number is taken from the text by ClientUtil.getStringNumber before
				// BigDecimal parses it.
				vo.setDiscount(new BigDecimal(ClientUtil.getStringNumber(txtDiscount.getText())));
				SalesServerActionManager.getInstance().addPartDiscount(vo);
				return true;
			}

			public ClientUI getFollowingUI() throws Exception {
				return null;
			}
		};
	}

	@Override
	public String getAddUiTitle() {
		return SalesUtil.getString("SalesOrderHomePageAddPartDiscountPane.2AddDiscount");
	}
}
