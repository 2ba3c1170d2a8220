/*
 * Defines an abstract, paged list of parts. By default it fetches every part, a page at a time,
 * and quick search sends the typed text to the server unchanged. It builds a table with link
 * columns that fire actions on a PartActionManager, and it picks its column configuration file
 * from a company setting. A static helper builds a separate table from the multi-company
 * configuration file.
 */
package bb.gui.eng.part;

import bb.common.PartBasicInfo;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BaseListTable;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.conf.ConfigurationBuilder;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;

import java.util.ArrayList;
import java.util.Collection;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class PartListUI extends AbstractListUI {
	public PartListUI() {
	}
	
	public PartListUI(boolean needQuickSearch) {
		super(needQuickSearch);
	}

	/**
	 * The link handlers below cast getActionManager() to PartActionManager, so a subclass that
	 * overrides this must still return that type.
	 */
	@Override
	protected AbstractActionManager createActionManager() {		
		return new PartActionManager(this);
	}

    public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
       return EngServerActionManager.getInstance().findAllParts(firstIndex,length);
    }
    
    public String getHeaderTitle() {
    	return EngineeringUtil.getString("PartListUI.HeaderTitle");
    }

	@Override
	protected Class getVOClass() {
		return PartBasicInfo.class;
	}

	@Override
	protected TTable createTable() {
		// The cast requires the base class to build a BaseListTable, and it throws
		// ClassCastException if it does not.
		BaseListTable table = (BaseListTable)super.createTable();
        // Every handler ignores the clicked row, column and value and fires its action with a null
        // event, so PartActionManager decides which part the action works on. Columns 0 and 2 to 7
        // get links, and column 1 gets none.
        table.setHyperAction(0,new HyperLinkAction() {

            public void hyperLinkClicked(int row, int column, Object value) {
                PartActionManager m = (PartActionManager)getActionManager();
                m.getPartAction().actionPerformed(null);
            }
        });		

        table.setHyperAction(2,new HyperLinkAction() {

            public void hyperLinkClicked(int row, int column, Object value) {
                PartActionManager m = (PartActionManager)getActionManager();
                m.getRevisionAction().actionPerformed(null);
            }
        });
        
        table.setHyperAction(3,new HyperLinkAction() {

            public void hyperLinkClicked(int row, int column, Object value) {
                PartActionManager m = (PartActionManager)getActionManager();
                m.getDrawingAction().actionPerformed(null);
            }
        });
        
        table.setHyperAction(4,new HyperLinkAction() {

            public void hyperLinkClicked(int row, int column, Object value) {
                PartActionManager m = (PartActionManager)getActionManager();
                m.getBomAction().actionPerformed(null);
            }
        });
        
        table.setHyperAction(5,new HyperLinkAction() {

            public void hyperLinkClicked(int row, int column, Object value) {
                PartActionManager m = (PartActionManager)getActionManager();
                m.getDocAction().actionPerformed(null);
            }
        });
        
        table.setHyperAction(6,new HyperLinkAction() {

            public void hyperLinkClicked(int row, int column, Object value) {
                PartActionManager m = (PartActionManager)getActionManager();
                m.getTraceAction().actionPerformed(null);
            }
        });
        
        table.setHyperAction(7,new HyperLinkAction() {

            public void hyperLinkClicked(int row, int column, Object value) {
                PartActionManager m = (PartActionManager)getActionManager();
                m.getWIAction().actionPerformed(null);
            }
        });
        return table;
	}
	
	@Override
	protected String getConfFileName() {
        // If the setting is true, for example when organisation and level are shown for parts, the
        // multi-company file is used. Otherwise the plain part file is used.
        return CompanySettingsUtil.isShowOrgAndLevelForPart(this)
        ? "MultiCompanyPartBasicInfo.xml"
        : "PartBasicInfo.xml";
	}
	
	/**
	 * The pattern is passed as typed, with no wildcard added here, unlike the containing-text
	 * search pane, which puts "%" in front.
	 */
	public Collection getDataOnQuickSearch(String searchText, int firstIndex, int length) throws ServerActionException {
		return EngServerActionManager.getInstance().findPartsByPartLike(searchText, "", firstIndex,length);
	}
	
	public int getCountOnQuickSearch(String searchText) throws ServerActionException {
		return EngServerActionManager.getInstance().getPartsCountByPartLike(searchText, "");
	}
	
	public String getQuickSearchTitle(String searchText) {
		// The search text is added to the end of the localized string instead of being filled into
		// a placeholder.
		return EngineeringUtil.getString("PartListUI.Partswhosepartnumbersstartwith")+searchText;
	}
	
	
	/**
	 * This is static and ignores the company setting: it always loads the multi-company file's
	 * attributes, registers them, and only then calls initExtendColumn.
	 */
	public static HyperElementTable getHyperElementTable() {		
		HyperElementTable table = new HyperElementTable();
        ArrayList<ElementAttribute> att = table.getSelectableAttributes(true, false);
        att = ConfigurationBuilder.getElementTableAttribute(att, "MultiCompanyPartBasicInfo.xml");
        table.registerElementClassAttributes(att);
        table.initExtendColumn();
        return table;
	}

}
