/*
 * Shows the parts issued against one work order item as a table, with one row per BB2Node whose
 * user object is a WorkOrderItemPartDetailItemResult. The constructor registers the column
 * definitions, and each column key carries the same prefix that getColIndexByName and showMfg use
 * to find columns again. prepareRenderer finds the quantity, issued, on-hand and cost columns by
 * name and colours their cells when shortage or zero-cost conditions hold. getItems fills each
 * issue's detection-standard flag from a server part lookup, and the DetectionStandard column
 * shows that flag.
 */
package bb.gui.wo.workorder;

import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPartDetailItemResult;
import bb.gui.ColorStore;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.bom.BomTTreeTable;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CostControlledDecimalRenderer;
import bb.gui.swing.CostNumberwithTwoRenderer;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.RightRenderer;
import bb.gui.swing.TimeWithoutTimeZoneRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.OnDemandRenderer;
import bb.gui.swing.renderer.OnHandRenderer;
import bb.gui.swing.renderer.OnOrderRenderer;
import bb.gui.swing.renderer.SingleRefDocRenderer;
import bb.gui.swing.renderer.TraceableRenderer;
import bb.gui.swing.renderer.WorkOrderPartIssueDetailRenderer;
import bb.gui.wo.WorkOrderUtil;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import javax.swing.table.TableCellRenderer;

import twaver.ElementAttribute;
import twaver.table.TTableColumn;

public class WorkOrderItemPartDetailTable extends HyperElementTable {
	/**
	 * Every column key is built with this prefix, and lookups by name add it again, so a change
	 * here applies to all of them at once.
	 */
	private String prefix = "bb2.";

	public WorkOrderItemPartDetailTable() {
		registerElementClassAttributes(BB2Node.class, getAttributes());
		initExtendColumn();
	}

	/**
	 * The scrap quantity column exists only when company settings enable operation scrap, so the
	 * positions of the later columns depend on that setting; this is why the renderer looks
	 * columns up by name.
	 */
	private ArrayList<ElementAttribute> getAttributes() {
		ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();
		attrs.add(getElementAttribute("issueVo.pk.itemNumber", "itemNumber", new CenteredRenderer()));
		attrs.add(getElementAttribute("Object:bb.common.BB2Part:partPk+partFrom", "partNum",
				new BB2PartWithoutPARenderer()));
		attrs.add(getElementAttribute("issueVo.partType", "Type", new CenteredRenderer()));
		// Revision and manufacturer call createClientProperty directly because their titles come
		// from other resource keys, not from the "WOPartDetail." ones.
		attrs.add(createClientProperty(prefix + "issueVo.revision", WorkOrderUtil.getString("WorkOrderItemsTable.Rev"),
				false));
		attrs.add(getElementAttribute("Unit", "UOM", new CenteredRenderer()));
		attrs.add(getElementAttribute("description", "Description", null, true));
		attrs.add(getElementAttribute("issueVo.comments", "Comments", null, true));
		attrs.add(getElementAttribute("quantity", "Qty", new RightRenderer()));
		if (CompanySettingsUtil.isUseOperationScrap()) {
			attrs.add(getElementAttribute("issueVo.scrapQty", "ScrapQty", new RightRenderer()));
		}
		attrs.add(getElementAttribute("quantityIssued", "Issued", new RightRenderer()));
		attrs.add(getElementAttribute("onhand", "OnHand", new OnHandRenderer()));
		attrs.add(getElementAttribute("onorder", "OnOrder", new OnOrderRenderer()));
		attrs.add(getElementAttribute("ondemand", "OnDemand", new OnDemandRenderer()));
		attrs.add(getElementAttribute("dateIssued", "DateIssued", new DateRenderer()));
		attrs.add(getElementAttribute("issueVo.lastDate", "LastDate", new TimeWithoutTimeZoneRenderer()));
		attrs.add(getElementAttribute("serial", "Serial", null));
		attrs.add(getElementAttribute("lot", "Lot", null));
		attrs.add(getElementAttribute("issueVo.detectionStandard", "DetectionStandard", new TraceableRenderer()));
		attrs.add(getElementAttribute("ref", "Ref", new SingleRefDocRenderer()));
		attrs.add(getElementAttribute("avgCost", "Cost", new CostControlledDecimalRenderer()));
		attrs
				.add(getElementAttribute("cost", "IssuedAvgCostPerUnit",
						new CostControlledDecimalRenderer()));
		attrs.add(getElementAttribute("totalIssuedCost", "TotalIssuedCost", new CostNumberwithTwoRenderer()));
		attrs.add(getElementAttribute("stdCost", "StdCost", new CostControlledDecimalRenderer()));
		// Manufacturer column is declared as a Collection with BomTTreeTable's renderer and editor
		// class names; showMfg controls whether it is visible.
		attrs.add(createClientProperty(
				prefix + "partManufacturer",
				EngineeringUtil.getString("BomTreeTableModel.Column.MfgID"),
				true,
				Collection.class,
				BomTTreeTable.ManufactureCollectionRenderer.class.getName(),
				BomTTreeTable.ManufactureCollectionEditor.class.getName()));
		attrs.add(getElementAttribute("I18n:workorder:WOPartDetail.Detail", "Detail",
				new WorkOrderPartIssueDetailRenderer()));
		return attrs;
	}
	/**
	 * Shorthand for the common case where the max flag is false.
	 */
	private ElementAttribute getElementAttribute(String key, String displayKey, TableCellRenderer rendere) {
		return getElementAttribute(key, displayKey, rendere, false);
	}
	private ElementAttribute getElementAttribute(String key, String displayKey, TableCellRenderer rendere, boolean max) {
		// The prefixed key becomes the column name, and the title comes from getI18nString.
		return createClientProperty(prefix + key, getI18nString(displayKey), false, rendere, max);
	}

	private String getI18nString(String key) {
		// Display keys are resolved under "WOPartDetail.", so "Qty" becomes "WOPartDetail.Qty".
		return WorkOrderUtil.getString("WOPartDetail." + key);
	}

	public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {

		// The default rendering runs first, and the checks below only change the background of the
		// component it returns.
		Component component = super.prepareRenderer(renderer, row, col);
		// The row's node must hold a WorkOrderItemPartDetailItemResult, or the cast fails.
		BB2Node node = (BB2Node) getElementByRowIndex(row);
		WorkOrderItemPartDetailItemResult result = (WorkOrderItemPartDetailItemResult) node.getUserObject();
		// a visible check column shifts the view indices by one
		int checkSize = 0;
		if (getCheckColumn().isVisible()) {
			checkSize++;
		}
		// Highlights Qty while the required quantity exceeds the quantity issued, for example 10
		// required and 6 issued; both values must be non-null.
		if (col == getColIndexByName("quantity") + checkSize && result.getQuantity().compareTo(result.getQuantityIssued()) > 0) {
			// Selected rows keep the selection colour instead of the highlight.
			if (node.isSelected())
				;// do nothing.
			else {
				component.setBackground(ColorStore.BACKGROUND_HIGHLIGHT_FIELD);
			}
		}

		// Warns on Issued when on-hand cannot cover the remaining quantity: with qty 10 and issued
		// 6, 4 remain, so on-hand 3 warns and on-hand 4 does not.
		if (col == getColIndexByName("quantityIssued") + checkSize && result.getOnhand() != null
				&& result.getOnhand().compareTo(result.getQuantity().subtract(result.getQuantityIssued())) < 0) {
			component.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
		}

		// Warns on OnHand when on-hand plus on-order is below demand, for example 5 + 2 = 7
		// against a demand of 8; a null in any of the three skips the check.
		if (col == getColIndexByName("onhand") + checkSize && result.getOnhand() != null && result.getOnorder() != null
				&& result.getOndemand() != null
				&& result.getOnhand().add(result.getOnorder()).compareTo(result.getOndemand()) < 0) {
			component.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
		}

		// The Cost column is checked against getCost, not avgCost, and compareTo matches any scale
		// of zero, such as 0.00.
		if (col == getColIndexByName("avgCost") + checkSize && result.getCost() != null
				&& result.getCost().compareTo(BigDecimal.ZERO) == 0) {
			component.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
		}
		return component;
	}

	private int getColIndexByName(String name) {
		// Returns the model index, which prepareRenderer compares with the view column after
		// adding only the check-column offset.
		return getColumnByName(prefix + name).getModelIndex();
	}

	public void showMfg(boolean show) {
		TTableColumn column = getColumnByName(prefix + "partManufacturer");
		// Does nothing when no manufacturer column is registered.
		if (column != null)
			column.setVisible(show);
	}

	
	/**
	 * Marks each issue with whether its current part has a detection standard set.
	 * Parts that cannot be found are marked as having none.
	 */
	public Set<WorkOrderItemPartDetailItemResult> getItems(Set<WorkOrderItemPartDetailItemResult> item) {
		// A ServerActionException stops the loop, so later issues keep their previous flag; the
		// same set is returned, changed in place.
		try {
			for (WorkOrderItemPartDetailItemResult workOrderItemPartDetailItemResult : item) {
				WorkOrderItemIssueVO issueVo = workOrderItemPartDetailItemResult.getIssueVo();
				String partPn = issueVo.getPartNumber();
				String partPa = issueVo.getPartType();
				// Makes one server lookup per issue, keyed by the issue's part number and part
				// type.
				PartVO partVO = EngServerActionManager.getInstance().findPart(new PartPK(partPn,partPa));
				if(partVO == null){
					issueVo.setDetectionStandard(false);
					continue;
				}
				String detectionStandard = partVO.getDetectionStandard();
				// Null and empty standards both count as not set.
				if(detectionStandard == null || "".equals(detectionStandard)) {
					issueVo.setDetectionStandard(false);
				} else {
					issueVo.setDetectionStandard(true);
				}
			}
		} catch (ServerActionException e) {
			e.printStackTrace();
		}
		
		return item;
	}

}
