package bb.gui.swing;

/**
 * A window part that belongs to one customer or vendor, whose contacts can be listed.
 */
public interface CustomerVendorContactListUI {

	/**
	 * The id of the customer or vendor.
	 */
	public String getID();
}
