/*
 * Search pane for the history of list-price changes, filtered by part number, part type and a
 * from/to date range. Each search builds an anonymous AbstractListUI that reads the four inputs
 * back by index through getValue, in the same order the constructor lays them out. The server is
 * asked for a total count and for pages of ListPriceLogResult rows by first index and maximum
 * length. Both calls receive the same filters. The rows are shown in a nine-column table
 * registered for BB2Node.
 */
package bb.gui.eng.part;

import bb.common.ListPriceLogResult;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.BooleanRenderer;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.PriceControlledDecimalRenderer;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.swing.renderer.PartWithoutPARenderer;
import bb.gui.swing.renderer.RevRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;

import twaver.ElementAttribute;
import twaver.table.TTable;

public class ListPriceLogSearchPane extends HomePageMultiRowSearchPane {
/**
 * Labels and input components are paired by array position, so the two arrays must stay the same
 * length and order.
 */
public ListPriceLogSearchPane(){
    super(new String[]{
            EngineeringUtil.getString("PartHomePageSearchPane.Part_Number"),
            EngineeringUtil.getString("PartHomePageSearchPane.Part_Type"),
            GeneralUtil.getString("General.FromSemicolon"),
            GeneralUtil.getString("General.ToSemicolon")
        },
        new JComponent[]{
            new PartNumberBrowsePane(),
            new PartTypeWithAllComboBox(),
            new JDatePicker(ClientUtil.getMonthFirstDay()),
            new JDatePicker()
        },EngineeringUtil.getString("ListPriceLogSearchPane.2SearchListPriceLog"));

}
/**
 * Builds a new list UI on every call; its getters read indexes 0 to 3 in the constructor's field
 * order, so reordering those fields needs matching index changes here.
 */
@Override
public ClientUI getSearchResultUI() throws ServerActionException{
    ClientUI clientUI = new AbstractListUI(){

        public String getPartNumber() {
            return (String)getValue(0);
        }
        public String getPartType() {
            return (String)getValue(1);
        }
        public Date getDateFrom() {
            return (Date)getValue(2);
        }
        public Date getDateTo() {
            return (Date)getValue(3);
        }

        // getTotalCount and queryFromServer pass identical filters, so the total and the pages
        // cover the same rows; for example firstIndex 100 with maxLength 50 asks for up to fifty
        // rows after the first hundred.
        public int getTotalCount() throws ServerActionException {
            return EngServerActionManager.getInstance().getListPriceLogCount(getPartNumber(),getPartType(),getDateFrom(),getDateTo());
        }

        protected Class getVOClass() {
           return ListPriceLogResult.class;
        }

        public Collection<ListPriceLogResult> queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
            return EngServerActionManager.getInstance().findListPriceLog(getPartNumber(),getPartType(),getDateFrom(),getDateTo(),firstIndex,maxLength);
        }



    public TTable createTable() {
        HyperElementTable table =new HyperElementTable();

        ArrayList<ElementAttribute> attrs = new ArrayList<ElementAttribute>();
        String prefix = "bb2.";
        // The first column is keyed on PartPK built from partNumber joined with partType rather
        // than on a single field, and is drawn by PartWithoutPARenderer.
        attrs.add(HyperElementTable.createClientProperty(prefix+"Object:bb.common.PartPK:partNumber+partType", EngineeringUtil.getString("PartBasicInfo.PartNumber"), false, new PartWithoutPARenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix+"partType",EngineeringUtil.getString("PartBasicInfo.PartType"),false,new CenteredRenderer()));
        // Description is the only column marked to take extra width when the table is wider than
        // its columns need.
        ElementAttribute att = HyperElementTable.createClientProperty(prefix+"description", EngineeringUtil.getString("PartBasicInfo.Description"), true);
        att.setExtraWidthAssignable(true);
        attrs.add(att);
        attrs.add(HyperElementTable.createClientProperty(prefix+"revision", EngineeringUtil.getString("PartBasicInfo.Revision"),true,new RevRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix+"saleAble", EngineeringUtil.getString("PartMaterialListResult.Saleable"), true, new BooleanRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix+"oldPrice",EngineeringUtil.getString("ListPriceLogSearchPane.OldPrice"),true,new PriceControlledDecimalRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix+"newPrice",EngineeringUtil.getString("ListPriceLogSearchPane.NewPrice"),true,new PriceControlledDecimalRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix+"lastChangeUser",EngineeringUtil.getString("ListPriceLogSearchPane.UpdatedBy"),true,new CenteredRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix+"lastChangeDate",EngineeringUtil.getString("ListPriceLogSearchPane.UpdatedTime"),true,new CenteredRenderer()));
        // Attributes are registered for the BB2Node class, so rows are displayed as BB2Node
        // elements carrying these bb2.-prefixed properties.
        table.registerElementClassAttributes(BB2Node.class,attrs);
        table.initExtendColumn();

        return table;
    }

    @Override
    public String getHeaderTitle() {
        return EngineeringUtil.getString("ListPriceLogSearchPane.ListPriceLog");
    }
};
       return clientUI;
}

}
