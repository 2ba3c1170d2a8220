/*
 * A GeneralComboBox of the given exchange-rate type codes, labelled through GeneralUtil keys.
 */
package bb.gui.swing;

import bb.gui.base.GeneralUtil;

/**
 * A choice of how the company writes exchange rates (direct or indirect), shown by label.
 */
public class ExchangeRateTypeComboBox extends GeneralComboBox {

	public ExchangeRateTypeComboBox(String[] types) {
		super(types);
	}

	protected String getLabel(String code) {
		if (code == null || code.trim().length() == 0) {
			return "";
		}
		// Unlike the other boxes, this one keeps spaces in the key.
		return GeneralUtil.getString("ExchangeRateTypeComboBox." + code);
	}
}
