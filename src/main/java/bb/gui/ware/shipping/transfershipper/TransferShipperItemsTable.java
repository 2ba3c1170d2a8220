/*
 * Defines the item grid for a transfer shipper. The constructor registers one column per item
 * property, and each one is keyed by the "bb2." prefix plus a property path and gets a localized
 * header and a renderer; then it turns editing on. The tracking column is registered only when
 * company tracking is enabled, so the column count depends on that setting. For each row,
 * getDescriptionForRow supplies the description plus any comments and private notes from the row's
 * item value object. While the table is editable, beforeRowAdded passes each new row node to
 * ClientUtil.copyAndPutLocAndTraToNode.
 */
package bb.gui.ware.shipping.transfershipper;

import bb.common.TransferShipperItemVO;
import bb.gui.ClientUtil;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.quality.QualityUtil;
import bb.gui.swing.BB2RefDocEditor;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperElementWithDescriptionTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.TimeWithoutTimeZoneRenderer;
import bb.gui.swing.editor.MapEditor;
import bb.gui.swing.renderer.BB2PartRenderer;
import bb.gui.swing.renderer.BB2RefdocRenderer;
import bb.gui.swing.renderer.MapRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import twaver.ElementAttribute;

public class TransferShipperItemsTable extends HyperElementWithDescriptionTable {

	public TransferShipperItemsTable() {
		super();

		ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();

		// Every property key below starts with this prefix, and the print generator refers to item
		// fields in the same form, such as "bb2.itemComments".
		String prefix = "bb2.";

		attributes
				.add(HyperElementTable.createClientProperty(
						prefix + "pk.transferShipperItemNumber", GeneralUtil
								.getString("General.Item"), false,
						new CenteredRenderer()));

		attributes
				.add(HyperElementTable
						.createClientProperty(
								prefix
										+ "Object:bb.common.BB2Part:partNumber+partType+partFrom",
								WareHouseUtil
										.getString("TransferOrderItemsTable.PartNumber"),
								false, new BB2PartRenderer()));

		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "transferQty",
				WareHouseUtil.getString("TransferOrderItemsTable.TransferQty"),
				false, new NumberRenderer()));

		attributes
				.add(HyperElementTable
						.createClientProperty(
								prefix + "shippedQty",
								WareHouseUtil
										.getString("TransferOrderItemsTable.ShippedQty"),
								false, new NumberRenderer()));
		attributes
				.add(HyperElementTable
						.createClientProperty(
								prefix + "receivedQty",
								WareHouseUtil
										.getString("TransferOrderItemsTable.ReceivedQty"),
								false, new NumberRenderer()));

		attributes
				.add(HyperElementTable
						.createClientProperty(
								prefix + "shippedDate",
								WareHouseUtil
										.getString("TransferShipperListUI.ShippedDate"),
								false, new TimeWithoutTimeZoneRenderer()));

		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "stdCost", GeneralUtil.getString("General.StdCost"), false,
				new CostControlledDecimalRenderer()));

		// The location, tracking and second reference-document columns are the only ones passed
		// true together with an editor class, MapEditor or BB2RefDocEditor; the other columns get
		// false and a renderer alone.
		attributes
				.add(HyperElementTable
						.createClientProperty(
								prefix + "locations",
								WareHouseUtil
										.getString("TransferReceiverItemsTable.Location"),
								true, null, MapRenderer.class.getName(),
								MapEditor.class.getName()));

		// Adding this column only under the tracking setting shifts every later column by one and
		// changes getColumnCount, which the print generator uses when it writes the spreadsheet
		// header.
		if (CompanySettingsUtil.isEnableTracking()) {
			attributes
					.add(HyperElementTable
							.createClientProperty(prefix
									+ "trackings",
									QualityUtil
											.getString("TrackingHomepage.Title"),
									true, null, MapRenderer.class.getName(),
									MapEditor.class.getName()));
		}

		attributes
				.add(HyperElementTable
						.createClientProperty(prefix + "refDoc2:refDocTwoes",
								PurchasingUtil
										.getString("PurchaseOrderItemsTable.RefDoc2"),
								true, null, new BB2RefdocRenderer(), BB2RefDocEditor.class.getName()));

		attributes.add(HyperElementTable.createClientProperty(prefix + "status",
				GeneralUtil.getString("General.Status"), false,
				new StatusRenderer()));

		registerElementClassAttributes(attributes);

		initExtendColumn();

		// beforeRowAdded does its copying only while this flag is true, so turning editing off
		// also skips that step for new rows.
		setEditable(true);
	}

	public Map<String, String> getDescriptionForRow(BB2Node anItem) {
		// The cast requires each row's user object to be a TransferShipperItemVO, and any other
		// type throws ClassCastException.
		TransferShipperItemVO itemVo = (TransferShipperItemVO) anItem.getUserObject();

		Map<String, String> result = new HashMap<String, String>();

		// The description is always put, even when it is null. Comments and notes are added only
		// when ClientUtil.isNullObject rejects them, so a row with neither gives a map with one
		// entry.
		result.put(HyperElementWithDescriptionTable.description, itemVo.getDescription());

		if (!ClientUtil.isNullObject(itemVo.getItemComments()))
			result.put(HyperElementWithDescriptionTable.comments, itemVo.getItemComments());
		if (!ClientUtil.isNullObject(itemVo.getItemPrivateNotes()))
			result.put(HyperElementWithDescriptionTable.notes, itemVo.getItemPrivateNotes());

		return result;
	}

	@Override
	protected void beforeRowAdded(BB2Node rowData) {
		if (!isEditable()) {
			return;
		}

		// Any exception from the copy is shown to the user and not rethrown, so beforeRowAdded
		// returns normally either way.
		try {
			ClientUtil.copyAndPutLocAndTraToNode(rowData, TransferShipperItemVO.class);
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}

}
