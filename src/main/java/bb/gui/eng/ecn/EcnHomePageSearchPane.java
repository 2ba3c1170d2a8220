/*
 * Builds the home-page search form for engineering change notices (ECNs) and turns what it holds
 * into a paged ECN list. The two constructors give two layouts: one puts an engineering-group
 * picker at position 3, the other leaves it out. The index field records which layout is in use.
 * getSearchResultUI returns an anonymous EcnListUI whose getters read form values by position and
 * shift every position after the part type by index. That list asks EngServerActionManager for a
 * total count and for pages of rows, using the same criteria for both.
 */
package bb.gui.eng.ecn;

import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeWithAllComboBox;
import bb.gui.hr.EmployeeNamePickerPane;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.DateTypeComboBox;
import bb.gui.swing.EngGroupPickerPane;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartNumberBrowsePane;
import bb.gui.swing.homepage.HomePageMultiRowSearchPane;
import bb.gui.wo.WorkOrderUtil;

import java.util.Collection;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class EcnHomePageSearchPane extends HomePageMultiRowSearchPane {

	/**
	 * Each call builds a new list UI. Its getters call getValue only when the list counts or
	 * fetches, not when this method runs.
	 */
	@Override
	public ClientUI getSearchResultUI() throws ServerActionException{
		EcnListUI ui = new EcnListUI() {

			private String getEcnNumber() {
				return (String) getValue(0);
			}

			private String getPartNumber() {
				return (String) getValue(1);
			}

			private String getPartType() {
				return (String) getValue(2);
			}
	
			private String getEngGroup() {
				// With index 0 the layout has no group field and position 3 holds the originator,
				// so an empty string is sent instead of reading it.
				return index==1?(String) getValue(3):"";
			}

			private String getOriginator() {
				// From here on every position adds index. The originator is read from position 4
				// in the group-picker layout and from position 3 in the default one.
				return (String) getValue(3 + index);
			}
	
			private String getEngineering() {
				return (String) getValue(4 + index);
			}
			
			private String getStatus() {
				// For example, status is read from 5 + 1 = 6 with the group picker and from 5 + 0
				// = 5 without it. Both positions are the GeneralStatusComboBox slot in their
				// component array.
				return (String) getValue(5 + index);
			}
			private String getLanguageCode(){
				return (String) getValue(6 + index);
			}
			private String getImportEcn(){
				return (String) getValue(7 + index);
			}
			private String getDateType() {
				return (String) getValue(8 + index);
			}
			private Date getDateFrom() {
				return (Date) getValue(9 + index);
			}
			private Date getDateTo() {
				return (Date) getValue(10 + index);
			}
			private String getImportCompany() {
				return (String) getValue(11+index);
			}
			private String getECNDescription() {
				// This is the last field: position 13 in the fourteen-field layout and 12 in the
				// thirteen-field one.
				return (String) getValue(12+index);
			}
	
			// Uses the same criteria as queryFromServer except the language code, which this count
			// call does not take.
			public int getTotalCount() throws ServerActionException{
	
				return EngServerActionManager.getInstance().getEcnCountByConditions(getEcnNumber(), getPartNumber(), getPartType(),
						getEngGroup(), getOriginator(), getEngineering(), 
						getStatus(), getImportEcn(), getImportCompany(),getECNDescription(),
						getDateType(),getDateFrom(),getDateTo());
			}
	
			// firstIndex and length are passed straight through for paging, after the form
			// criteria and the language code.
			public Collection queryFromServer(int firstIndex, int length) throws ServerActionException{
	
				return EngServerActionManager.getInstance().findEcnByConditions(getEcnNumber(), getPartNumber(), getPartType(),
						getEngGroup(), getOriginator(), getEngineering(), 
						getStatus(), getLanguageCode(),getImportEcn(), getImportCompany(), getECNDescription(),
						getDateType(),getDateFrom(),getDateTo(),firstIndex, length);
			}
	
			// Returns the same localized title key as the EcnListUI implementation.
			public String getHeaderTitle() {
	
				return EngineeringUtil.getString("EcnListUI.ReturnText");
			}
		};
	
		return ui;
	}
	
	// 1 when the extra engineering group field is shown, shifting later fields by one
	private int index=0;
	
    /**
     * Builds the fourteen-field layout with the EngGroupPickerPane at position 3. Labels and
     * components must stay index-aligned, because the getters in getSearchResultUI read them by
     * position.
     */
    public EcnHomePageSearchPane(boolean byPartNumber) {
        super(new String[] { // labels of input fields
	    EngineeringUtil.getString("EcnHomePageSearchPane.ECN"),
	    EngineeringUtil.getString("EcnHomePageByPNSearchPane.PartNumber"),
	    EngineeringUtil.getString("EcnHomePageByPNSearchPane.Type"),
	    EngineeringUtil.getString("PartUIGeneralPane.EngGroup"),
	    EngineeringUtil.getString("EcnHomePageSearchPane.Originator"),
	    EngineeringUtil.getString("EcnUIGeneralPane.Engineering"),
	    EngineeringUtil.getString("EcnHomePageSearchPane.Status"),
	    EngineeringUtil.getString("PartHomePage.Language"),
		EngineeringUtil.getString("EcnHomePageSearchPane.ImportECN"),
		WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.DateType"),
		GeneralUtil.getString("General.FromDateSemicolon"),
		GeneralUtil.getString("General.ToDateSemicolon"),
		EngineeringUtil.getString("EcnHomePageSearchPane.ImportCompanyID"),
		EngineeringUtil.getString("EcnHomePageSearchPane.ECNDescription")
        }, new JComponent[] {
                    new JTextField(), // ecn number
                    new PartNumberBrowsePane(), // part number
                    new PartTypeWithAllComboBox(),
                    new EngGroupPickerPane(),
                    new JTextField(),  // originator
                    new EmployeeNamePickerPane(), // engineering
                    new GeneralStatusComboBox(new String[]{"ALL", "CANCELLED", "NOT APPROVED",
                    	"OPEN", "CLOSED", "HOLD", "OBSOLETE"}),
                    new LanguageComboBox(),
                    new JTextField(), // import ecn
                    new DateTypeComboBox(new String[] {"CREATE DATE","DUEDATE"}),
                    new JDatePicker(ClientUtil.getMonthFirstDay()),
                    new JDatePicker(),
                    new JTextField(), // import company
                    new JTextField()  // engineering change description
            }, 
            EngineeringUtil.getString("EcnHomePageByPNSearchPane.2SearchbyPN"));

        // Java runs the field initializer that sets index to 0 as soon as super(...) returns. This
        // later assignment of 1 is therefore what stays in effect for this layout.
        index = 1;
        ((EngGroupPickerPane)this.getInputComponent(3)).getPickButton().setEnabled(true);
    }
    
    /**
     * Thirteen-field layout without the group picker. index keeps its initial 0, so getEngGroup
     * returns an empty string and each later field is read one position earlier.
     */
    public EcnHomePageSearchPane(){
        // Apart from the missing group entry, labels and components appear in the same order as in
        // the other constructor. This includes the seven status choices, the two date types and
        // the From date starting at ClientUtil.getMonthFirstDay().
        super(new String[] { // labels of input fields
			    EngineeringUtil.getString("EcnHomePageSearchPane.ECN"),
			    EngineeringUtil.getString("EcnHomePageByPNSearchPane.PartNumber"),
			    EngineeringUtil.getString("EcnHomePageByPNSearchPane.Type"),
			    EngineeringUtil.getString("EcnHomePageSearchPane.Originator"),
			    EngineeringUtil.getString("EcnUIGeneralPane.Engineering"),
			    EngineeringUtil.getString("EcnHomePageSearchPane.Status"),
			    EngineeringUtil.getString("PartHomePage.Language"),
				EngineeringUtil.getString("EcnHomePageSearchPane.ImportECN"),
				WorkOrderUtil.getString("WorkOrderHomePageByDateSearchPane.DateType"),
				GeneralUtil.getString("General.FromDateSemicolon"),
				GeneralUtil.getString("General.ToDateSemicolon"),
				EngineeringUtil.getString("EcnHomePageSearchPane.ImportCompanyID"),
				EngineeringUtil.getString("EcnHomePageSearchPane.ECNDescription")
		        }, new JComponent[] {
		                    new JTextField(), // ecn number
		                    new PartNumberBrowsePane(), // part number
		                    new PartTypeWithAllComboBox(),
		                    new JTextField(),  // originator
		                    new EmployeeNamePickerPane(), // engineering
		                    new GeneralStatusComboBox(new String[]{"ALL", "CANCELLED", "NOT APPROVED",
		                    	"OPEN", "CLOSED", "HOLD", "OBSOLETE"}),
		                    new LanguageComboBox(),
		                    new JTextField(), // import ecn
		                    new DateTypeComboBox(new String[] {"CREATE DATE","DUEDATE"}),
		                    new JDatePicker(ClientUtil.getMonthFirstDay()),
		                    new JDatePicker(),
		                    new JTextField(), // import company
		                    new JTextField()  // engineering change description
		            }, 
		        EngineeringUtil.getString("EcnHomePageByPNSearchPane.2SearchbyPN"));
    }
    
}
