/*
 * Search pane for change requests, filtered by part and other fields; its result screen pages
 * through matches from the engineering server. Of the two constructors, the one taking a flag adds
 * an engineering-group picker at position 2 and sets index to 1. The anonymous result list reads
 * the inputs by position and adds index to every position after the part type, so the same getters
 * serve both layouts. Its count query and page query send the same filters, with empty strings in
 * place of null inputs for all fields except the engineering group.
 */
package bb.gui.eng.ecr;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.ECRPriorityComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.EngGroupPickerPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;

import java.util.Collection;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EcrHomePageByPNSearchPane extends HomePageMultiRowSearchPane {
	/**
	 * Offset added to the input positions from status onward: 0 for the eight-field layout, 1 when
	 * the engineering-group field is present.
	 */
	private int index=0;
    public EcrHomePageByPNSearchPane() {
    	// Labels and input components are paired by array position, so both arrays must keep the
    	// same length and order. The getters in getSearchResultUI depend on these positions.
    	super(new String[] {
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.PartNumber"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.PartType"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.Status"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.ECRPriority"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.Originator"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.Description"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.Disposition"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.Notes")},

		new JComponent[] {new PartNumberBrowsePane(),
				new PartTypeWithAllComboBox(),
				new GeneralStatusComboBox(new String[] { "ALL", "CANCELLED",
						"NOT APPROVED", "OPEN", "CLOSED", "ACCEPTED",
						"NOT ACCEPTED", "ACCEPTED W/CHANGE"}),
				new ECRPriorityComboBox(new String[] { "00", "1", "2", "3", "4", "5" }), 
				new JTextField(), new JTextField(),
				new JTextField(), new JTextField() },

		 EngineeringUtil
                        .getString("EcrHomePageByPNSearchPane.SearchButton")); 
    }
    
    public EcrHomePageByPNSearchPane(boolean orgAndLevel) {
        super(new String[] {
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.PartNumber"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.PartType"),
                EngineeringUtil.getString("PartUIGeneralPane.EngGroup"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.Status"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.ECRPriority"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.Originator"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.Description"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.Disposition"),
                EngineeringUtil.getString("EcrHomePageByPNSearchPane.Notes")},

		new JComponent[] {
				new PartNumberBrowsePane(),
				new PartTypeWithAllComboBox(),
				new EngGroupPickerPane(),
				new GeneralStatusComboBox(new String[] { "ALL", "CANCELLED",
						"NOT APPROVED", "OPEN", "CLOSED", "ACCEPTED",
						"NOT ACCEPTED", "ACCEPTED W/CHANGE"}),
				new ECRPriorityComboBox(new String[] { "00", "1", "2", "3", "4", "5" }), 
				new JTextField(), new JTextField(),
				new JTextField(), new JTextField() },

		 EngineeringUtil
                        .getString("EcrHomePageByPNSearchPane.SearchButton")); 
		// With this layout status moves from position 2 to 3, priority from 3 to 4, and so on
		// through notes at 8.
		index=1;
		if (CompanySettingsUtil.isShowOrgAndLevelForPart(this)) {
			// Position 2 holds the EngGroupPickerPane in this layout, so the cast matches the
			// component array above. The pick button is enabled only when the company setting is
			// on.
			EngGroupPickerPane engGroup =(EngGroupPickerPane) this.getInputComponent(2);
			engGroup.getPickButton().setEnabled(true);
		}
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        EcrListUI ui = new EcrListUI(false) {
        	
            // Each getter turns a null input into an empty string, so these filters never reach
            // the server as null.
            private String getPartNumber() {
                return getValue(0) == null ? "" : getValue(0).toString();
            }

            private String getPartType() {
                return getValue(1) == null ? "" : getValue(1).toString();
            }
            
            private String getEngGroup() {
                // Without the picker this returns an empty string. With the picker, the value at
                // position 2 is cast to String as it is, with no null-to-empty step.
                return EcrHomePageByPNSearchPane.this.index==1 ?(String)getValue(2) : "";
            }

            private String getStatus() {
                // Example with the picker: index is 1, so status is read from position 3. Without
                // the picker it is read from position 2.
                return getValue(2+EcrHomePageByPNSearchPane.this.index) == null ? "" : getValue(2+EcrHomePageByPNSearchPane.this.index).toString();
            }
            
            private String getEcrPriority() {
                return getValue(3+EcrHomePageByPNSearchPane.this.index) == null ? "" : getValue(3+EcrHomePageByPNSearchPane.this.index).toString();
            }
            
            private String getOriginator() {
                return getValue(4+EcrHomePageByPNSearchPane.this.index) == null ? "" : getValue(4+EcrHomePageByPNSearchPane.this.index).toString();
            }

            private String getDescription() {
                return getValue(5+EcrHomePageByPNSearchPane.this.index) == null ? "" : getValue(5+EcrHomePageByPNSearchPane.this.index).toString();
            }
            
            private String getDisposition() {
                return getValue(6+EcrHomePageByPNSearchPane.this.index) == null ? "" : getValue(6+EcrHomePageByPNSearchPane.this.index).toString();
            }
            
            private String getNotes() {
                return getValue(7+EcrHomePageByPNSearchPane.this.index) == null ? "" : getValue(7+EcrHomePageByPNSearchPane.this.index).toString();
            }
            
            public int getTotalCount() throws ServerActionException{
                // Filters are passed in the order the count method takes them, with status,
                // originator and priority last. The page query below uses a different order, so
                // each call must follow its own server method's parameter order.
                return  EngServerActionManager.getInstance()
                        .getECRequestsCountByPartLike(getPartNumber(),getPartType(),getEngGroup(),
                                getDescription(),getDisposition(),getNotes(),getStatus(),getOriginator(),getEcrPriority());
            }
            
            public Collection queryFromServer(int firstIndex,int length) throws ServerActionException {
                // firstIndex and length come from the list's paging. The client's language code is
                // passed along with the filters.
                return EngServerActionManager.getInstance()
                        .findECRequestByPartLike(getPartNumber(),getPartType(),getEngGroup(),ClientContext.getLanguageCode(),
                                getDescription(),getDisposition(),getNotes(),getStatus(),getEcrPriority(),getOriginator(),firstIndex,length);
            }

			public String getHeaderTitle() {
				String title = EngineeringUtil
						.getString("EcrHomePageByPNSearchPane.Title");
				// Only non-empty filters among part number, part type, originator, description,
				// disposition and notes are added; status, priority and engineering group never
				// appear. For part number "P-100" alone, the title is the base title, then the
				// part-number label, then "P-100".
				if (!ClientUtil.isNullObject(getPartNumber()))
					title = title
							+ " "
							+ EngineeringUtil.getString("EcrHomePageByPNSearchPane.PartNumber")
							+ " " + getPartNumber(); 
				if (!ClientUtil.isNullObject(getPartType()))
					title = title
							+ " "
							+ EngineeringUtil.getString("EcrHomePageByPNSearchPane.PartType")
							+ " " + getPartType(); 
				if (!ClientUtil.isNullObject(getOriginator()))
					title = title
							+ " "
							+ EngineeringUtil.getString("EcrHomePageByPNSearchPane.Originator")
							+ " " + getOriginator();
				if (!ClientUtil.isNullObject(getDescription()))
					title = title
							+ " "
							+ EngineeringUtil.getString("EcrHomePageByPNSearchPane.Description")
							+ " " + getDescription();
				if (!ClientUtil.isNullObject(getDisposition()))
					title = title
							+ " "
							+ EngineeringUtil.getString("EcrHomePageByPNSearchPane.Disposition")
							+ " " + getDisposition();
				if (!ClientUtil.isNullObject(getNotes()))
					title = title
							+ " "
							+ EngineeringUtil.getString("EcrHomePageByPNSearchPane.Notes")
							+ " " + getNotes();
				return title;
			}
        };
        return ui;
    }
}
