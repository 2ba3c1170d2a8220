/*
 * Overrides only how CollectionRenderer turns each item into text.
 */
package bb.gui.swing.renderer;

import bb.common.PartPK;

/**
 * The replacement parts of a bill item, drawn as the part numbers (with their types) of the
 * replacements.
 */
public class BillItemReplaceCollectionRenderer extends CollectionRenderer {

	protected String getItemString(Object item) {
		PartPK pk = RendererSupport.getPartPK(item);
		// Items that yield no key or no part number keep the parent's text; otherwise part 100 of
		// type A gives "100,A".
		if (pk == null || pk.getPartNumber() == null) {
			return super.getItemString(item);
		}
		String type = pk.getPartType();
		return type == null || type.length() == 0 ? pk.getPartNumber() : pk.getPartNumber() + "," + type;
	}
}
