/*
 * A non-editable JTextField with the panel background. Its setText overloads turn strings,
 * BigDecimals, Longs, longs and Dates into text and always scroll back to the first character.
 * plainFont keeps the font without strikethrough, bold if chosen at construction, so setText(text,
 * struck) can switch between the struck font and the normal one without piling up attributes.
 */
package bb.gui.swing;

import bb.gui.ClientUtil;

import java.awt.Font;
import java.awt.font.TextAttribute;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * A read-only field that shows a value of a record: text, a number as the client writes it or a
 * date. Its text is shown from the start, and a struck-out number (of a cancelled or deleted
 * record) is drawn crossed out.
 */
public class DisplayTextField extends JTextField {

	/**
	 * The font without strikethrough; struck fonts are always derived from it, never from the
	 * current font.
	 */
	private Font plainFont;

	public DisplayTextField() {
		super();
		init();
	}

	public DisplayTextField(String text) {
		this();
		setText(text);
	}

	/**
	 * @param bold true to show the value in bold (the number of the record shown)
	 */
	public DisplayTextField(boolean bold) {
		this();
		if (bold) {
			setFont(getFont().deriveFont(Font.BOLD));
			// Stored after the font is made bold, so clearing the strikethrough brings back the
			// bold font and not the plain one stored by init.
			plainFont = getFont();
		}
	}

	/**
	 * @param horizontalAlignment where the text sits, SwingConstants.LEFT, CENTER or RIGHT
	 */
	public DisplayTextField(int horizontalAlignment) {
		this();
		setHorizontalAlignment(horizontalAlignment);
	}

	public DisplayTextField(int horizontalAlignment, boolean bold) {
		this(bold);
		setHorizontalAlignment(horizontalAlignment);
	}

	public DisplayTextField(int horizontalAlignment, int columns) {
		this(horizontalAlignment);
		setColumns(columns);
	}

	private void init() {
		setEditable(false);
		setBackground(UIManager.getColor("Panel.background"));
		setHorizontalAlignment(SwingConstants.LEFT);
		// init runs from the no-argument constructor, which every other constructor reaches, so
		// this font is always stored before any other setting.
		plainFont = getFont();
	}

	public void setText(String text) {
		// Null shows as empty text.
		super.setText(text == null ? "" : text);
		// Putting the caret at 0 keeps the start of a long text in view rather than its end.
		setCaretPosition(0);
	}

	/**
	 * Shows the text, crossed out when struck is true.
	 */
	public void setText(String text, boolean struck) {
		setText(text);
		if (plainFont == null) {
			plainFont = getFont();
		}
		if (struck) {
			Map<TextAttribute, Object> attributes = new HashMap<TextAttribute, Object>();
			attributes.put(TextAttribute.STRIKETHROUGH, TextAttribute.STRIKETHROUGH_ON);
			setFont(plainFont.deriveFont(attributes));
		} else {
			setFont(plainFont);
		}
	}

	public void setText(BigDecimal number) {
		// A null BigDecimal shows as empty; otherwise ClientUtil.getNumberString formats it.
		setText(number == null ? "" : ClientUtil.getNumberString(number));
	}

	public void setText(Date date) {
		setText(ClientUtil.getDateLocalString(date));
	}

	public void setText(Long number) {
		setText(number == null ? "" : number.toString());
	}

	public void setText(long number) {
		setText(String.valueOf(number));
	}
}
