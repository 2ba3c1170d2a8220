/*
 * Base list screen for manufacturer engineering changes. Subclasses supply the total count and the
 * page queries, while this class supplies the table layout, the action manager, the row type and
 * the default quick-search behaviour. createTable builds a HyperElementTable whose columns map
 * bb2-prefixed properties of BB2Node elements to localized headers and renderers. Clicking an ECN
 * number routes through the EcnActionManager created here to its detail action. The quick-search
 * defaults query general engineering changes; the number and part search panes replace them with
 * manufacturer queries.
 */
package bb.gui.man.mecn;

import bb.common.EngineeringChangeListResult;
import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.ecn.EcnActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.BB2RefDocEditor;
import bb.gui.swing.BB2RefDocWithLinkEditor;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartWithoutPARenderer;
import bb.gui.swing.renderer.BB2RefdocRenderer;
import bb.gui.swing.renderer.ECNPastDueDateRenderer;
import bb.gui.swing.renderer.RevRenderer;
import bb.gui.ware.WareHouseUtil;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class MEcnListUI extends AbstractListUI {
	/**
	 * The no-argument form creates the list without quick search.
	 */
	public MEcnListUI() {
		this(false);
	}
	public MEcnListUI(boolean needQuickSearch) {
		super(needQuickSearch);
	}

	/**
	 * The hyperlink handler in createTable casts the action manager back to EcnActionManager, so a
	 * subclass returning another manager type would break that cast.
	 */
	protected AbstractActionManager createActionManager() {
		return new EcnActionManager(this);
	}

	/**
	 * Returns fixed localized return-link text that does not depend on any search.
	 */
	public String getHeaderTitle() {
		return EngineeringUtil.getString("EcnListUI.ReturnText");
	}

	/**
	 * Rows are EngineeringChangeListResult values.
	 */
	protected Class getVOClass() {
		return EngineeringChangeListResult.class;
	}

	public TTable createTable() {
		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
		// Each column is declared by a property key, a header, an editable flag and an optional
		// renderer; the order of the adds is the column order.
		attribute.add(HyperElementTable.createClientProperty("bb2.ecnNumber",
				EngineeringUtil.getString("EngineeringChangeListResult.EcnNumber"),
				false,
				new CenteredHyperRenderer()));
		// The composite key is passed through as written for BB2PartWithoutPARenderer to resolve.
		attribute.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partPk+partFrom",
				EngineeringUtil.getString("EngineeringChangeListResult.ToolNumber"),
				false,
				new BB2PartWithoutPARenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.partPk.partType",
				EngineeringUtil.getString("EngineeringChangeListResult.ToolType"),
				false,
				new CenteredRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.partDescription",
				EngineeringUtil.getString("EngineeringChangeListResult.EngineeringDescription"),
				false,
				new CenteredRenderer()));
		ElementAttribute attr = HyperElementTable.createClientProperty("bb2.ecnDescription",
				EngineeringUtil.getString("EngineeringChangeListResult.EcnDescription"),
				false,
				new CenteredRenderer());
		// Only the ECN description column is marked as able to take spare width.
		attr.setExtraWidthAssignable(true);
		attribute.add(attr);
		attribute.add(HyperElementTable.createClientProperty("bb2.oldRevision",
				EngineeringUtil.getString("EngineeringChangeListResult.OldRev"),
				false,
				new CenteredRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.newRevision",
				EngineeringUtil.getString("EngineeringChangeListResult.NewRev"),
				false,
				new RevRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.importEcnNumber",
				EngineeringUtil.getString("EngineeringChangeListResult.ImportECN"),
				false,
				new CenteredRenderer()));
		// Import company and originator pass no renderer and so use the table's default.
		attribute.add(HyperElementTable.createClientProperty("bb2.importCompanyId",
				EngineeringUtil.getString("EngineeringChangeListResult.ImportCompany"),
				false));
		attribute.add(HyperElementTable.createClientProperty("bb2.originator",
				EngineeringUtil.getString("EngineeringChangeListResult.Originator"),
				false));
		attribute.add(HyperElementTable.createClientProperty("bb2.employeeName",
				EngineeringUtil.getString("EngineeringChangeListResult.Engineering"),
				false,
				new CenteredRenderer()));
		// The created-date header comes from the warehouse bundle rather than the engineering one.
		attribute.add(HyperElementTable.createClientProperty("bb2.engineeringChangeDate",
				WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.CreatedDate"),
				false,
				new CenteredRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.dueDate",
				EngineeringUtil.getString("EngineeringChangeListResult.DueDate"),
				false,
				new ECNPastDueDateRenderer()));
		attribute.add(HyperElementTable.createClientProperty("bb2.status",
				EngineeringUtil.getString("EngineeringChangeListResult.Status"),
				false,
				new StatusRenderer()));
		// The two reference document columns are the only ones flagged editable. Each gets a
		// renderer plus an editor named by class, and only the first uses the link-capable editor.
		attribute.add(HyperElementTable.createClientProperty("bb2.refDoc1",
				EngineeringUtil.getString("EngineeringChangeListResult.RefDoc1"),
				true,
				null, new BB2RefdocRenderer(), BB2RefDocWithLinkEditor.class.getName()));
		attribute.add(HyperElementTable.createClientProperty("bb2.refDoc2",
				EngineeringUtil.getString("EngineeringChangeListResult.RefDoc2"),
				true,
				null, new BB2RefdocRenderer(), BB2RefDocEditor.class.getName()));

		// Table-level editing is switched on alongside the per-column flags above, which mark only
		// the reference document columns editable.
		table.setEditable(true);
		// The attribute list is registered against BB2Node, so these columns apply to elements of
		// that class.
		table.registerElementClassAttributes(BB2Node.class, attribute);
		table.initExtendColumn();
		table.setHyperAction("bb2.ecnNumber", new HyperLinkAction() {
			// The handler ignores row, col and value and fires the detail action with a null
			// event, so which change opens is decided by the action manager, not by the clicked
			// cell.
			public void hyperLinkClicked(int row, int col, Object value) {
				EcnActionManager actionManager = (EcnActionManager)MEcnListUI.this.getActionManager();
				actionManager.getDetailAction().actionPerformed(null);
			}
		});
		return table;
	}

	/**
	 * The default quick search queries engineering changes by ECN number through
	 * EngServerActionManager; MEcnHomePageByEcnSearchPane and MEcnHomePageByPartSearchPane
	 * override it with manufacturer queries.
	 */
	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
		return EngServerActionManager.getInstance().findEngineeringChangeByEcnNumberLike(
				searchText, ClientContext.getLanguageCode(), firstIndex, length);
	}

	/**
	 * Count counterpart of the default quick search, run on the same text.
	 */
	public int getCountOnQuickSearch(String searchText) throws ServerActionException {
		return EngServerActionManager.getInstance().getEngineeringChangesCountByEcnNumberLike(searchText);
	}

	public String getQuickSearchTitle(String searchText) {
		// The title is the localized prefix followed directly by the search text, with no
		// separator added here.
		return EngineeringUtil.getString("EcnActionManager.ECNwhoseecnnumbersstartwith") + searchText;
	}
}
