/*
 * Table of BB2Node elements that shows the leaf rows of a bill of materials, together with the
 * static builders for its column list. A caller gets a list from getColumnDefination and passes it
 * to the constructor, which registers it for BB2Node before init sets up the table. Each column
 * maps a "bb2." client-property path to a localized header and an optional renderer. The two flags
 * add optional ECN/ECR and cost columns.
 */
package bb.gui.eng.bom;

import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.renderer.BuyerCodeRenderer;
import bb.gui.swing.renderer.DwgRenderer;
import bb.gui.swing.renderer.MakeBuyRenderer;
import bb.gui.swing.renderer.PartWithoutPARenderer;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.swing.renderer.TraceableRenderer;
import bb.gui.swing.renderer.WIRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import twaver.ElementAttribute;

public class BomLeafTable extends HyperElementTable {

	/**
	 * The attributes must be registered for BB2Node before init, because init fixes the element
	 * class and builds extended columns from the same class.
	 */
	public BomLeafTable(List<ElementAttribute> attributes) {
		registerElementClassAttributes(BB2Node.class, attributes);
		init();
	}

	private void init() {
		setElementClass(BB2Node.class);
		initExtendColumn();
		// Sorting on column 0 uses the first entry of the definition list, which is the
		// part-number column in every list that getColumnDefination builds.
		getTableModel().sortColumn(0, false);
		setEditable(true);
	}

	/**
	 * Both flags default to false, which gives the 16 base columns.
	 */
	public static List<ElementAttribute> getColumnDefination() {
		return getColumnDefination(false, false);
	}

	public static List<ElementAttribute> getColumnDefination(boolean withCost) {
		return getColumnDefination(withCost, false);
	}

	/**
	 * Builds the columns in display order. There are 16 base columns, ECN and ECR add 2 after the
	 * weight column, and the cost flag adds 3 at the end. For example, withCost true with
	 * needECNAndECR false gives 19 entries, and both flags true give 21.
	 */
	public static List<ElementAttribute> getColumnDefination(boolean withCost,
			boolean needECNAndECR) {

		List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
		// The part-number column is bound to the whole partPk object, and the next column reads
		// only its partType.
		attributes.add(HyperElementTable.createClientProperty("bb2.partPk",
				EngineeringUtil.getString("BomTreeTableModel.Column.PartNumber"),
				false, new PartWithoutPARenderer()));

		attributes.add(HyperElementTable.createClientProperty(
				"bb2.partPk.partType", EngineeringUtil
						.getString("BomTreeTableModel.Column.PartType"), false,
				new CenteredRenderer()));

		// The header comes from WareHouseUtil's strings instead of the engineering bundle, and no
		// renderer is given.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.commodityCode", WareHouseUtil
						.getString("InventoryListResu.CommodityCode"), false));

		attributes.add(HyperElementTable.createClientProperty("bb2.saleable",
				EngineeringUtil.getString("BomTreeTableModel.Column.Saleable"),
				false, new BooleanRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.makeBuy",
				EngineeringUtil.getString("BomTreeTableModel.Column.MakeBuy"),
				false, new MakeBuyRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.fixedQty",
				EngineeringUtil.getString("BomTreeTableModel.Column.FixedQty"),
				false, new NumberRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.spareQty",
				EngineeringUtil.getString("BomTreeTableModel.Column.SpareQty"),
				false, new NumberRenderer()));

		// Total quantity uses its own BomLeafTotalRenderer, while fixed and spare quantities share
		// NumberRenderer.
		attributes.add(HyperElementTable.createClientProperty("bb2.totalQty",
				EngineeringUtil.getString("BomTreeTableModel.Column.TotalQty"),
				false, new BomLeafTotalRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.drawing",
				EngineeringUtil.getString("BomTreeTableModel.Column.DWG"),
				false, new DwgRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.revision",
				EngineeringUtil.getString("BomTreeTableModel.Column.Revision"),
				false, new RevRenderer()));

		attributes.add(HyperElementTable.createClientProperty(
				"bb2.detectionStandard",
				EngineeringUtil.getString("PartBasicInfo.DetectionStandard"),
				false, new TraceableRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.wi",
				EngineeringUtil.getString("BomTreeTableModel.Column.WI"),
				false, new WIRenderer()));

		attributes.add(HyperElementTable.createClientProperty("bb2.partUnit",
				EngineeringUtil.getString("BomTreeTableModel.Column.Unit"),
				false, new CenteredRenderer()));

		// weight and weight unit combined into one WeightUnit column
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.Object:bb.gui.base.WeightUnit(java.lang.Float,java.lang.String):weight+weightUnit",
				EngineeringUtil.getString("BomTreeTableModel.Column.WT_unit"),
				false, new RightRenderer()));

		if (needECNAndECR) {
			// Unlike the other columns, ECN and ECR pass true as the third argument and give a
			// Collection value type plus both a renderer and an editor class by name, both taken
			// from BomTTreeTable.
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.ecnList",
					EngineeringUtil.getString("EngineeringChangeListResult.EcnNumber"),
					true, Collection.class, BomTTreeTable.ECNCollectionRenderer.class
							.getName(), BomTTreeTable.ECNCollectionEditor.class.getName()));

			// The ECR column reuses the ECN renderer and editor classes.
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.ecrList",
					EngineeringUtil.getString("EngineeringChangeListResult.EcrNumber"),
					true, Collection.class, BomTTreeTable.ECNCollectionRenderer.class
							.getName(), BomTTreeTable.ECNCollectionEditor.class.getName()));
		}

		// Description is the only column built with the two-boolean overload and no renderer.
		attributes.add(HyperElementTable.createClientProperty(
				"bb2.description", EngineeringUtil
						.getString("BomTreeTableModel.Column.Description"),
				false, true));

		attributes.add(HyperElementTable.createClientProperty("bb2.buyerCode",
				EngineeringUtil.getString("BomTreeTableModel.Column.BuyerCode"),
				false, new BuyerCodeRenderer()));

		// The price and cost columns go at the end of the list and use the price-controlled and
		// cost-controlled decimal renderers.
		if (withCost) {
			attributes.add(HyperElementTable.createClientProperty(
					"bb2.listPrice", EngineeringUtil
							.getString("BomTreeTableModel.ListPrice"), false,
					new PriceControlledDecimalRenderer()));

			attributes.add(HyperElementTable.createClientProperty(
					"bb2.standardCost", EngineeringUtil
							.getString("BomTreeTableModel.StdCost"), false,
					new CostControlledDecimalRenderer()));

			attributes.add(HyperElementTable.createClientProperty(
					"bb2.averageCost", EngineeringUtil
							.getString("BomTreeTableModel.AvgCost"), false,
					new CostControlledDecimalRenderer()));
		}

		return attributes;
	}
}
