/*
 * Home-page search form that filters incidents by a chosen date type and date range, plus optional
 * text and combo-box criteria, and builds the list UI that runs the search. The constructor passes
 * parallel arrays of labels and input components. The anonymous IncidentItemListUI subclass in
 * getSearchResultUI reads the inputs back by position and hands them to CSServerActionManager,
 * once for a page of rows and once for the total count.
 */
package bb.gui.cs.incident;

import bb.common.PartPK;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.cs.CustomerServiceUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.CSServerActionManager;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class IncidentPageSearchbyDatePane extends HomePageMultiRowSearchPane {
    public IncidentPageSearchbyDatePane() {
        // Labels and components are matched by index. The getValue positions used in
        // getSearchResultUI, from 0 for the CSI number through 13 for the to-date, depend on this
        // order, so inserting a field means renumbering every getter. The priority and status
        // boxes list ALL first. The from-date picker is seeded from ClientUtil.getMonthFirstDay(),
        // while the to-date picker is created without a date.
        super(new String[] {
              CustomerServiceUtil.getString(
                "IncidentPageSearchbyDatePane.CSINumber"),
              CustomerServiceUtil.getString(
                "UWIncidentGeneralPane.IncidentType"),
              CustomerServiceUtil.getString(
                "IncidentPageSearchbyDatePane.PartNumber"),
              CustomerServiceUtil.getString(
                "IncidentPageSearchbyDatePane.PartType"),
              CustomerServiceUtil.getString(
                "IncidentPageSearchbyDatePane.CustomerID"),
              CustomerServiceUtil.getString(
                "IncidentPageSearchbyDatePane.origin"),
              CustomerServiceUtil.getString(
                "IncidentPageSearchbyDatePane.Priority"),
              CustomerServiceUtil.getString(
                "IncidentPageSearchbyDatePane.Status"),
              CustomerServiceUtil.getString(
                "IncidentPageSearchbyDatePane.Shipper"),
              CustomerServiceUtil.getString(
                "IncidentPageSearchbyDatePane.WO"),
              CustomerServiceUtil.getString(
                "IncidentPageSearchbyDatePane.SO"),
              CustomerServiceUtil.getString(
                "IncidentPageSearchbyDatePane.DateType"),
              GeneralUtil.getString("General.FromDateSemicolon"),
              GeneralUtil.getString("General.ToDateSemicolon")},
              new JComponent[] {
              new JTextField(), new JTextField(), new PartNumberBrowsePane(),
              new PartTypeWithAllComboBox(), new JTextField(), new JTextField(),
              new GeneralStatusComboBox(new String[] {"ALL", "NORMAL", "HIGH", "LOW"}),
              new GeneralStatusComboBox(new String[] {"ALL", "OPEN","IN PROGRESS", "CLOSED"}),
              new JTextField(),new JTextField(),new JTextField(),
              new DateTypeComboBox(new String[]{"OPEN DATE","DUE DATE","CLOSED DATE"}),
              new JDatePicker(ClientUtil.getMonthFirstDay()),
              new JDatePicker()
    },
        CustomerServiceUtil.getString(
        "IncidentPageSearchbyDatePane.2SearchbyDate"));
    }

    @Override
    public ClientUI getSearchResultUI() throws ServerActionException {
        // Each getter calls getValue at the moment it is invoked. A later query or count therefore
        // uses the form values current at that time, not the values present when this UI was
        // created.
        IncidentItemListUI ui = new IncidentItemListUI() {
            private String getCSI() {
                return (String)getValue(0);
            }

            // Builds a new PartPK on each call from the part number text at position 2 and the
            // selected part type at position 3.
            private PartPK getPartPk() {
                String pn = (String)getValue(2);
                String pa = (String)getValue(3);
                return new PartPK(pn, pa);
            }

            private String getCustID() {
                return (String)getValue(4);
            }

            private String getOrigin(){
            	return (String)getValue(5);
            }

            private String getPriority() {
                return (String)getValue(6);
            }

            private String getStatus() {
                return (String)getValue(7);
            }
            private String getShipper(){
            	return (String)getValue(8);
            }
            private String getWoNumber() {
                return (String)getValue(9);
            }
            private String getSoNumber() {
                return (String)getValue(10);
            }
            private boolean isOpenDate() {
                return ((String)getValue(11)).equals("OPEN DATE");
            }

            // The date type is sent as the display string of the selected item, for example "DUE
            // DATE".
            private String getDateType() {
            	return (String)getValue(11);
            }
            
            private Date getFromDate() {
                return (Date)getValue(12);
            }

            private Date getToDate() {
                return (Date)getValue(13);
            }

            // The incident type at position 1 is not a separate parameter. It travels in a fresh
            // map under the key incidentType, and a new map is built on each call.
            private Map getMap() {
                Map map = new HashMap();
                map.put("incidentType",(String)getValue(1));
                return map;
            }

            // firstIndex and maxLength select one page of results. The other arguments are the
            // same as in getTotalCount, so the count and the pages describe the same filter.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                return CSServerActionManager.getInstance().
                        findIncidentsByDate(getCSI(), getPartPk(), getCustID(),getOrigin(),
                         getPriority(), getStatus(), getShipper(),getWoNumber(),getSoNumber(),
                         getDateType(), getFromDate(),
                        getToDate(),getMap(),firstIndex, maxLength);
            }

            // Makes the same getter calls as queryFromServer, minus the paging arguments.
            public int getTotalCount() throws ServerActionException {
                return CSServerActionManager.getInstance().
                        getIncidentCountByDate(getCSI(), getPartPk(), getCustID(), getOrigin(), 
                        		getPriority(), getStatus(), getShipper(), getWoNumber(),getSoNumber(),
                        		 getDateType(),  getFromDate(),
                        		getToDate(),getMap());
            }
        };
        return ui;
    }

}
