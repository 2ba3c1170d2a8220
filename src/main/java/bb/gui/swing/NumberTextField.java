/*
 * Right-aligned text field that writes BigDecimal values through ClientUtil's formatting helpers
 * and reads the text back as a BigDecimal. The boolean constructor is the base that the others
 * chain to; the no-argument and columns constructors make the field editable.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.math.BigDecimal;

import javax.swing.JTextField;

/**
 * A text field for a number, right-aligned. Numbers are set with the company's decimals (or the
 * decimals given); getTextNumberZero reads the number back, zero when the text is blank or not a
 * number.
 */
public class NumberTextField extends JTextField {

	public NumberTextField() {
		this(true);
	}

	public NumberTextField(boolean editable) {
		super();
		setEditable(editable);
		setHorizontalAlignment(JTextField.RIGHT);
	}

	/**
	 * columns is the field's width in characters.
	 */
	public NumberTextField(int columns) {
		// Chains to the editable constructor so that alignment and editability are set before the
		// width.
		this(true);
		setColumns(columns);
	}

	/**
	 * The number with the company's decimals; empty for null.
	 */
	public void setText(BigDecimal number) {
		setText(ClientUtil.getNumberStringControlledDecimal(number));
	}

	/**
	 * The number with exactly that many decimals; empty for null.
	 */
	public void setText(BigDecimal number, int digits) {
		setText(ClientUtil.getNumberString(number, digits));
	}

	public void setText(int number) {
		// Plain decimal digits of the int, with no grouping or decimals, since String.valueOf is
		// used and no ClientUtil formatting.
		setText(String.valueOf(number));
	}

	/**
	 * The number as it is, up to four decimals, without the company's decimal setting.
	 */
	public void setTextWithoutControl(BigDecimal number) {
		// Goes through the same getNumberString used by the number renderers, so the field shows
		// what such a table cell would show.
		setText(ClientUtil.getNumberString(number));
	}

	/**
	 * The number rounded to that many decimals, without the company's decimal setting.
	 */
	public void setTextWithoutControl(BigDecimal number, int digits) {
		setText(ClientUtil.getNumberStringWithoutControl(number, digits));
	}

	/**
	 * The number in the field; zero when it is blank or not (yet) a number.
	 */
	public BigDecimal getTextNumberZero() {
		// Any NumberFormatException from the parse, such as text the user is still typing, yields
		// zero instead of reaching the caller.
		try {
			return ClientUtil.getStringBigDeciaml(getText());
		} catch (NumberFormatException e) {
			return BigDecimal.ZERO;
		}
	}
}
