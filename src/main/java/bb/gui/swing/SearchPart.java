package bb.gui.swing;

/**
 * An item pane of a receiving or issuing window that can be found by its part number
 * (ReceiverSearchPartTabPane).
 */
public interface SearchPart {

	public String getPartNumber();
}
