/*
 * Read-only after construction except for the font. The first three constructors chain, each
 * adding one setting. The manufacturer constructor sets its own fields and leaves labelName null,
 * printBracket true and font null.
 */
package bb.gui.print;

import com.lowagie.text.Font;

/**
 * An extra line printed under each item of a table when chosen: a labelled value (comments,
 * notes, ship via ...) read from the item's property valueKey, or the item's manufacturers. For
 * manufacturers, mfrKey and mpnKey name the manufacturer and its part number: properties of the
 * item when valueKey is null, else of each element of the item's collection valueKey. With
 * printMFR both lines print, else only the part number as the OEM number it replaces.
 */
public class PrintItemOption {

	private boolean print;

	private boolean printMFR;

	private String labelName;

	private String valueKey;

	private String mfrKey;

	private String mpnKey;

	/**
	 * True unless a constructor taking printBracket sets it.
	 */
	private boolean printBracket = true;

	private Font font;

	public PrintItemOption(boolean print, String labelName, String valueKey) {
		this.print = print;
		this.labelName = labelName;
		this.valueKey = valueKey;
	}

	/**
	 * @param printBracket whether the line is put in brackets
	 */
	public PrintItemOption(boolean print, String labelName, String valueKey, boolean printBracket) {
		this(print, labelName, valueKey);
		this.printBracket = printBracket;
	}

	public PrintItemOption(boolean print, String labelName, String valueKey, boolean printBracket, Font font) {
		this(print, labelName, valueKey, printBracket);
		this.font = font;
	}

	/**
	 * Manufacturer form: it has no label, so getLabelName gives an empty string.
	 */
	public PrintItemOption(boolean print, boolean printMFR, String valueKey, String mfrKey, String mpnKey) {
		this.print = print;
		this.printMFR = printMFR;
		this.valueKey = valueKey;
		this.mfrKey = mfrKey;
		this.mpnKey = mpnKey;
	}

	public boolean isPrint() {
		// Returns only the flag; whether valueKey or the manufacturer keys are set is not checked.
		return print;
	}

	public boolean isPrintMFR() {
		// Set only by the manufacturer constructor, so it is false for a labelled value.
		return printMFR;
	}

	public String getLabelName() {
		// Never null, so a caller can print the label without a check.
		return labelName == null ? "" : labelName;
	}

	public String getValueKey() {
		return valueKey;
	}

	public String getMFRKey() {
		return mfrKey;
	}

	public String getMPNKey() {
		return mpnKey;
	}

	public boolean isPrintBracket() {
		return printBracket;
	}

	/**
	 * The font of the line; null for the table's value font.
	 */
	public Font getFont() {
		return font;
	}

	public void setFont(Font font) {
		this.font = font;
	}
}
