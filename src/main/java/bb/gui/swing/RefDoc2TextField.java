/*
 * Checks the typed order number when focus would leave. A blank field passes; otherwise a RefdocVO
 * carrying only the number goes to ClientUtil.isRefDocLinkedToExistOrder.
 */
package bb.gui.swing;

import bb.common.RefdocVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.i18n.BB2Translator;

import javax.swing.JTextField;

/**
 * A text field for a reference document given by its order number (a sales order, quote,
 * purchase order or work order). isCanLeave accepts an empty field or the number of an order that
 * exists; otherwise it tells the user and keeps the focus here.
 */
public class RefDoc2TextField extends JTextField {

	public RefDoc2TextField() {
		super();
	}

	public boolean isCanLeave() {
		String number = getText() == null ? "" : getText().trim();
		if (number.length() == 0) {
			return true;
		}
		try {
			RefdocVO vo = new RefdocVO();
			vo.setForderNumber(number);
			if (ClientUtil.isRefDocLinkedToExistOrder(vo)) {
				return true;
			}
			CommonUI.showMessage(this, BB2Translator.getString("General",
					"RefDoc2TextField.OrderNotExist", number));
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
		// Both the not-found message and a failed check end here. The focus returns to the field
		// and leaving is refused.
		requestFocus();
		return false;
	}
}
