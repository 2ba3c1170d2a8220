/*
 * Lists a part's manufacturers. The constructor registers the selectable check-box columns plus
 * four left-aligned manufacturer columns for BB2Node rows, and initData loads the rows from
 * EngServerActionManager by the part's key. A missing part or key, a partFrom of TOOL ROOM, or a
 * server failure leaves the table empty.
 */
package bb.gui.swing;

import bb.common.BB2Part;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.EngServerActionManager;

import java.util.ArrayList;

import twaver.ElementAttribute;

/**
 * The manufacturers of a part, one row each with a check box (all checked at first): the
 * manufacturer's id and name, its part number and revision. initData shows the manufacturers of
 * the part given; a part of the tool room has none here.
 */
public class MfgTable extends HyperElementTable {

	/**
	 * Compared with the part's partFrom, ignoring case.
	 */
	private static final String TOOL_ROOM = "TOOL ROOM";

	public MfgTable() {
		// Starts from the selectable columns; the four manufacturer columns follow them.
		ArrayList<ElementAttribute> attributes = getSelectableAttributes(true, true);
		attributes.add(createClientProperty("bb2.manufacturerId",
				BB2Translator.getString("MfgTable.ManufacturerID"), false, new LeftRenderer()));
		attributes.add(createClientProperty("bb2.manufacturerName",
				BB2Translator.getString("MfgTable.ManufacturerName"), false, new LeftRenderer()));
		attributes.add(createClientProperty("bb2.manufacturerPartNumber",
				BB2Translator.getString("MfgTable.ManufacturerPartNumber"), false, new LeftRenderer()));
		attributes.add(createClientProperty("bb2.manufacturerPartRev",
				BB2Translator.getString("MfgTable.ManufacturerPartRev"), false, new LeftRenderer()));
		registerElementClassAttributes(BB2Node.class, attributes);
		initExtendColumn();
	}

	/**
	 * Shows the manufacturers of the part; no rows for no part or a tool.
	 */
	public void initData(BB2Part part) {
		if (part == null || part.getPartPk() == null || TOOL_ROOM.equalsIgnoreCase(part.getPartFrom())) {
			installTableData(null);
			return;
		}
		try {
			installTableData(EngServerActionManager.getInstance().findPartManufacturersByPartPk(part.getPartPk()));
		} catch (Exception e) {
			// The table is cleared before the error is shown, so the previous part's rows never
			// stay on screen under the message.
			installTableData(null);
			ClientUtil.showException(this, e);
		}
	}
}
