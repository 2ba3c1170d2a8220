/*
 * Keeps the value as given; isPrintBarCode is false for null, empty or blank text such as "  ",
 * and getBarCodeValue returns the value untrimmed.
 */
package bb.gui.print;

/**
 * The bar code printed under a document's title: the number it encodes, or none when the number
 * is empty.
 */
public class PrintBarCodeOption {

	private String barCodeValue;

	public PrintBarCodeOption(String barCodeValue) {
		this.barCodeValue = barCodeValue;
	}

	public boolean isPrintBarCode() {
		return barCodeValue != null && barCodeValue.trim().length() > 0;
	}

	public String getBarCodeValue() {
		return barCodeValue;
	}
}
