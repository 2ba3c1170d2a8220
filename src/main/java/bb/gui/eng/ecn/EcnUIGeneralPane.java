/*
 * Shows the header fields of an ECN as read-only captions and values on a single six-column,
 * eight-row table layout. The constructor creates that layout before init, because init installs
 * it and then places every component by cell. Columns 0–1, 2–3 and 4–5 each hold caption/value
 * pairs on rows 0–5. The part description and import comments span the full width on rows 6 and 7.
 * The organization row appears only when a company setting allows it. The originator and approved
 * handlers only show a not-supported notice.
 */
package bb.gui.eng.ecn;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.multicom.organization.PartOrganizationPane;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UnderlineBorder;
import bb.gui.swing.browserpane.RefDocBrowserPane;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * ECN General pane at the UI
 */
public class EcnUIGeneralPane extends JPanel {

    BorderLayout layout = new BorderLayout();

    JPanel infoPane = new JPanel();

    JPanel partDescriptionPane = new JPanel();

    GridLayout infoPaneLayout = new GridLayout();

    BorderLayout partDescriptionPaneLayout = new BorderLayout();

    JPanel leftPane = new JPanel();

    JPanel rightPane = new JPanel();

    TableLayout leftPaneLayout = new TableLayout(10, 5);

    TableLayout rightPaneLayout = new TableLayout(10, 5);

    JLabel lbPartDescription = new JLabel();

    /**
     * Declared as JTextArea but created as JTextAreaLabel; it spans columns 1 to 5 of row 6.
     */
    JTextArea txtPartDescription = new JTextAreaLabel();

    JLabel lbEcn = new JLabel();

    JPanel pane = new JPanel();

    JLabel lbOldRev = new JLabel(); // Old Rev

    DisplayTextField txtEcnDate = new DisplayTextField(); // Date

    JLabel lbPart = new JLabel();

    PartPKPane txtPart = new PartPKPane();

    JLabel lbStatus = new JLabel();

    StatusPane txtStatus = new StatusPane();

    JLabel lbDate = new JLabel();

    DisplayTextField txtEcnNumber = new DisplayTextField();

    JLabel lbOriginator = new JLabel();

    JLabel lbApproved = new JLabel();

    JPanel originatorPane = new JPanel(new BorderLayout());

    DisplayTextField txtOriginator = new DisplayTextField();

    JLabel lbRefdoc1 = new JLabel();

    DisplayTextField txtApproved = new DisplayTextField();

    JLabel lbRefdoc2 = new JLabel();

    RefDocBrowserPane txtRefDoc1 = new RefDocBrowserPane();

    RefDocBrowserPane txtRefDoc2 = new RefDocBrowserPane();

    DisplayTextField txtDueDate = new DisplayTextField();

    JLabel lbOrganizationLevel = new JLabel(EngineeringUtil.getString("PartUIGeneralPane.EngGroup"));

    PartOrganizationPane txtOrganization = new PartOrganizationPane();

    JLabel lbDueDate = new JLabel();

    DisplayTextField txtOldRev = new DisplayTextField();
  
    EcnUI ui = null;

    JPanel jPanel1 = new JPanel();

	JLabel lbHold = new JLabel();

	BooleanTextField txtHold = new BooleanTextField();
	
	GridLayout gridLayout2 = new GridLayout();
    
	JButton btnOriginator = new BrowserButton();
	
	JButton btnApproved = new BrowserButton();

	JPanel approvedPane = new JPanel(new BorderLayout());
	
	BorderLayout borderLayout1 = new BorderLayout();
	/**
	 * The last-change, import, approved-date and engineering captions get their text here at
	 * declaration, while init sets the other captions' text.
	 */
	JLabel lbLastBy = new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.LastChangeBy"));
	JTextField txtLastBy = new DisplayTextField();
	JLabel lbLastChangeDate = new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.LastChangeDate"));
	JTextField txtLastChangeDate= new DisplayTextField();
	
	JLabel lbImportEcn = new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.ImportECN"));
	DisplayTextField txtImportEcn = new DisplayTextField();
	
	JLabel lbImportCompany = new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.ImportCompany"));
	DisplayTextField txtImportCompany = new DisplayTextField();

	JLabel lbImportComments = new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.ImportComments"));
	JTextAreaLabel txtImportComments = new JTextAreaLabel();
	
	JLabel lbApprovedDate = new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.ApprovedDate"));
	DisplayTextField txtApprovedDate = new DisplayTextField();
	 
	JLabel lemployee = new JLabel(EngineeringUtil.getString("EcnUIGeneralPane.Engineering"));
	JTextField txtemployee = new DisplayTextField();

	/**
	 * Stays null until the constructor builds it; init needs it already set.
	 */
	TableLayoutEx tableLayout = null;
    /**
     * Creates the general pane.
     * 
     * @param ui
     *            the <code>EcnUI</code> instance of this pane.
     */
    public EcnUIGeneralPane(EcnUI ui) {
        this.ui = ui;
        // Six column entries give three caption/value pairs across, and eight row entries give
        // rows 0–7. It must exist before init, or init would install a null layout and the cell
        // constraints below would have nothing to place them.
        tableLayout = new TableLayoutEx(new double[] { -2, -1, -2, -1, -2, -1}, new  double[]{-2,-2,-2,-2,-2,-2,-2,-2},5,6);
        init();
        // Runs after init, so txtEcnNumber has already been added to the pane when it is marked.
        ClientUtil.setHighlightComponent(txtEcnNumber);
    }

    /**
     * Initialize UI components.
     */
    private void init() {
        // Caption text comes from EngineeringUtil resources keyed by EcnUIGeneralPane names.
        lbPartDescription.setText(EngineeringUtil.getString("EcnUIGeneralPane.PartDescription"));
        lbEcn.setText(EngineeringUtil.getString("EcnUIGeneralPane.ECN"));
        lbOldRev.setOpaque(false);
        lbOldRev.setText(EngineeringUtil.getString("EcnUIGeneralPane.OldRev"));
        lbPart.setText(EngineeringUtil.getString("EcnUIGeneralPane.Part"));
        lbStatus.setText(EngineeringUtil.getString("EcnUIGeneralPane.Status"));
        lbDate.setText(EngineeringUtil.getString("EcnUIGeneralPane.Date"));
        lbOriginator.setText(EngineeringUtil.getString("EcnUIGeneralPane.Originator"));
        lbApproved.setText(EngineeringUtil.getString("EcnUIGeneralPane.Approved"));
        lbRefdoc1.setText(EngineeringUtil.getString("EcnUIGeneralPane.RefDoc1"));
        lbRefdoc2.setText(EngineeringUtil.getString("EcnUIGeneralPane.RefDoc2"));
        lbDueDate.setText(EngineeringUtil.getString("EcnUIGeneralPane.DueDate"));
        lbHold.setText(EngineeringUtil.getString("EcnUIGeneralPane.Hold"));
        
		txtImportComments.setBorder(UnderlineBorder.INSTANCE);
		
		// Constraints below are "column,row" cells; a four-value string spans from its first cell
		// to its second, e.g. "1,7,5,7" covers columns 1 through 5 of row 7.
		this.setLayout(tableLayout);

        // Left pair, rows 0–4: ECN number, date, status, part and old revision.
        add(lbEcn, "0,0");
        add(txtEcnNumber, "1,0");
        add(lbDate, "0,1");
        add(txtEcnDate, "1,1");
        add(lbStatus, "0,2");
        add(txtStatus, "1,2");
        add(lbPart, "0,3");
        add(txtPart, "1,3");
        add(lbOldRev, "0,4");
        add(txtOldRev, "1,4");
        // Middle pair: hold, two reference documents, import ECN and import company on rows 0–4,
        // with the organization on row 5 when it is enabled.
        add(lbHold, "2,0");
        add(txtHold, "3,0");
        add(lbRefdoc1, "2,1");
        add(txtRefDoc1, "3,1");
        add(lbRefdoc2, "2,2");
        add(txtRefDoc2, "3,2");
        
        add(lbImportEcn, "2,3");
        add(txtImportEcn, "3,3");
        
        add(lbImportCompany, "2,4");
        add(txtImportCompany, "3,4");
       
        // When the setting is off, cells 2,5 and 3,5 stay empty and every other component keeps
        // its cell.
        if (CompanySettingsUtil.isShowOrgAndLevelForPart(this)) {
            add(lbOrganizationLevel, "2,5");
            add(txtOrganization, "3,5");
        }
        
        // Right pair, rows 0–5: last change date, originator, due date, approved, last change by
        // and, added further down, approved date.
        add(lbLastChangeDate, "4,0");
        add(txtLastChangeDate, "5,0");
        add(lbOriginator, "4,1");
        add(txtOriginator, "5,1");
        add(lbDueDate, "4,2");
        add(txtDueDate, "5,2");
        add(lbApproved, "4,3");
        add(txtApproved, "5,3");
        
        add(lbLastBy, "4,4");
        add(txtLastBy, "5,4");
      
        // Rows 7 and 6 give the long text areas columns 1 to 5; each component's cell comes from
        // its constraint, not from the order of the add calls.
        add(lbImportComments, "0,7");
        add(txtImportComments, "1,7,5,7");
        
        add(lbApprovedDate, "4,5");
        add(txtApprovedDate, "5,5");
        
        add(lbPartDescription, "0,6");
        add(txtPartDescription, "1,6,5,6");
        // The engineering caption and value fill the left pair's row 5.
        add(lemployee, "0,5");
        add(txtemployee, "1,5");

    }

    /**
     * Ignores the event and shows the common not-supported notice; btnApproved_actionPerformed
     * below does the same.
     */
    void btnOriginator_actionPerformed(ActionEvent e)
    {
        CommonUI.showNotSupportMessage(this);
    }

    void btnApproved_actionPerformed(ActionEvent e)
    {
        CommonUI.showNotSupportMessage(this);
    }

}
