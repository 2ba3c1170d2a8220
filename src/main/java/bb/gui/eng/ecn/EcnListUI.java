/*
 * Provides the shared table layout and quick search for paged lists of ECN rows, whose value class
 * is EngineeringChangeListResult. Criteria-based counting and paging come from subclasses, such as
 * the anonymous one in the home-page search pane. createTable binds each column to a bb2 property
 * and registers the columns for BB2Node elements. It also makes the ECN number cell run the detail
 * action of the EcnActionManager that createActionManager supplies. The quick-search methods look
 * rows up by ECN number through EngServerActionManager.
 */
package bb.gui.eng.ecn;

import bb.common.EngineeringChangeListResult;
import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.BB2RefDocEditor;
import bb.gui.swing.BB2RefDocWithLinkEditor;
import bb.gui.swing.CenteredHyperRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.LeftRenderer;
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

public abstract class EcnListUI extends AbstractListUI {
    /**
     * The no-argument form passes false as the parent's needQuickSearch flag. This is the form the
     * search pane's anonymous subclass uses.
     */
    public EcnListUI() {
        super(false);
    }

    public EcnListUI(boolean needQuickSearch) {
        super(needQuickSearch);
    }
    /**
     * The hyperlink handler in createTable casts getActionManager() to EcnActionManager. A
     * subclass that overrides this method must still return that type, or a click throws
     * ClassCastException.
     */
    protected AbstractActionManager createActionManager() {
        return new EcnActionManager(this);
    }

    public String getHeaderTitle() {
        return EngineeringUtil.getString("EcnListUI.ReturnText");
    }

    /**
     * Tells the parent list which value class its rows hold.
     */
    protected Class getVOClass() {
        return EngineeringChangeListResult.class;
    }

    /**
     * Columns appear in the order they are added: number, part, type, two descriptions, revisions,
     * import data, people, dates, status and two reference documents.
     */
    public TTable createTable() {
        final HyperElementTable table = new HyperElementTable();

        ArrayList<ElementAttribute> attribute = new ArrayList<ElementAttribute>();
        attribute.add(HyperElementTable.createClientProperty("bb2.ecnNumber"
                , EngineeringUtil.getString(
                "EngineeringChangeListResult.EcnNumber")
                , false
                ,new CenteredHyperRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.Object:bb.common.BB2Part:partPk+partFrom",
                EngineeringUtil.getString(
                "EngineeringChangeListResult.PartNumber"),false,new BB2PartWithoutPARenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.partPk.partType", EngineeringUtil.getString(
                "EngineeringChangeListResult.PartType"), false, new CenteredRenderer()));
        attribute.add(HyperElementTable.
                createClientProperty("bb2.partDescription",
                EngineeringUtil.getString(
                "EngineeringChangeListResult.EngineeringDescription")
                ,false
                ,new LeftRenderer()));
        ElementAttribute attr = HyperElementTable.
        	createClientProperty("bb2.ecnDescription",
        			EngineeringUtil.getString(
                		"EngineeringChangeListResult.EcnDescription")
               ,false
               ,new LeftRenderer());
        // Only the ECN description column is flagged with setExtraWidthAssignable(true).
        attr.setExtraWidthAssignable(true);
        attribute.add(attr);
        attribute.add(HyperElementTable.createClientProperty("bb2.oldRevision",
                		EngineeringUtil.getString(
                		"EngineeringChangeListResult.OldRev"),
                        false, new CenteredRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.newRevision",
                		EngineeringUtil.getString(
                		"EngineeringChangeListResult.NewRev"),
                        false, new RevRenderer()));
        attribute.add(HyperElementTable.createClientProperty("bb2.importEcnNumber", 
        		EngineeringUtil.getString(
        		"EngineeringChangeListResult.ImportECN"), false, new CenteredRenderer()));
        // The import company and originator columns pass no renderer, unlike the columns around
        // them.
        attribute.add(HyperElementTable.createClientProperty("bb2.importCompanyId", 
        		EngineeringUtil.getString(
        		"EngineeringChangeListResult.ImportCompany"), false));
        attribute.add(HyperElementTable.createClientProperty("bb2.originator",
                EngineeringUtil.getString(
                "EngineeringChangeListResult.Originator"),
                false));
        attribute.add(HyperElementTable.
                createClientProperty("bb2.employeeName",
                 EngineeringUtil.getString(
                "EngineeringChangeListResult.Engineering")
                 , false,
                 new LeftRenderer()));

        attribute.add(HyperElementTable.createClientProperty("bb2.engineeringChangeDate", 
        		WareHouseUtil.getString("RollUpBomStdCostWorkSheetVO.CreatedDate"), false, new CenteredRenderer()));
        // The due date is the only column drawn by ECNPastDueDateRenderer.
        attribute.add(HyperElementTable.createClientProperty("bb2.dueDate", 
        		EngineeringUtil.getString(
        		"EngineeringChangeListResult.DueDate"), false, new ECNPastDueDateRenderer())); 
        attribute.add(HyperElementTable.createClientProperty("bb2.status"
        		, EngineeringUtil.getString(
        		"EngineeringChangeListResult.Status"), false,
        		new StatusRenderer()));
        // Only the two reference-document columns pass true as the third argument and name an
        // editor class. refDoc1 uses the editor with a link, and refDoc2 uses the plain one.
        attribute.add(HyperElementTable.createClientProperty("bb2.refDoc1",
				EngineeringUtil.getString(
				"EngineeringChangeListResult.RefDoc1"),
				true,
				null, 
				new BB2RefdocRenderer(), 
				BB2RefDocWithLinkEditor.class.getName()));
        attribute.add(HyperElementTable.createClientProperty("bb2.refDoc2",
				EngineeringUtil.getString(
				"EngineeringChangeListResult.RefDoc2"),
				true,
				null, 
				new BB2RefdocRenderer(), 
				BB2RefDocEditor.class.getName()));
        // The whole table is made editable. Columns are registered for BB2Node before
        // initExtendColumn runs.
        table.setEditable(true);
        table.registerElementClassAttributes(BB2Node.class, attribute);
        table.initExtendColumn();

        // Clicking an ECN number opens the detail action, reached through the cast manager.
        table.setHyperAction("bb2.ecnNumber", new HyperLinkAction() {
                    public void hyperLinkClicked(int row, int col, Object value) {
                        EcnActionManager actionManager = (EcnActionManager)
                                getActionManager();
                        // The row, column and value are not used, and the detail action receives a
                        // null event, so nothing about the clicked cell is passed to it.
                        actionManager.getDetailAction().actionPerformed(null);
                    }
                });
        return table;
    }

    public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length)
			throws ServerActionException {

		// Passes the client's current language code with the paging bounds. The count below takes
		// only the search text.
		return EngServerActionManager.getInstance().findEngineeringChangeByEcnNumberLike(searchText, ClientContext.getLanguageCode(),firstIndex,length);
	}

	public int getCountOnQuickSearch(String searchText) throws ServerActionException {

		// Supplies the total that pages of getDataOnQuickSearch are taken from.
		return EngServerActionManager.getInstance().getEngineeringChangesCountByEcnNumberLike(searchText);
	}

	public String getQuickSearchTitle(String searchText) {

		// Appends the raw search text directly to the localized prefix, with no separator added
		// here.
		return EngineeringUtil.getString("EcnActionManager.ECNwhoseecnnumbersstartwith")+searchText;
	}

}
