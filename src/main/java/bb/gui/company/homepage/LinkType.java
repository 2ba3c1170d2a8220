/*
 * Defines the int codes for what a home page link opens (none, web page, action code) and their
 * display labels.
 */
package bb.gui.company.homepage;

import bb.gui.company.CompanySettingsUtil;

/**
 * What a link of the company home page opens (DocumentNode): a web page (its URL) or a window of
 * the client (its action code, e.g. "SN01").
 */
public final class LinkType {

	public static final int TYPE_NONE = 0;

	public static final int TYPE_WEB_LINK = 1;

	public static final int TYPE_ACTION_CODE = 2;

	private LinkType() {
	}

	/**
	 * Any code other than web link or action code, unknown ones included, gets the "none" label.
	 */
	public static String getLabel(int type) {
		if (type == TYPE_WEB_LINK) {
			return CompanySettingsUtil.getString("LinkType.WebLink");
		} else if (type == TYPE_ACTION_CODE) {
			return CompanySettingsUtil.getString("LinkType.ActionCode");
		}
		return CompanySettingsUtil.getString("LinkType.None");
	}
}
