/*
 * Provides the form, placed inside an UpdateWOWorkInstructionUI, that adds one sequence to the
 * work order work instruction that dialog is editing. Pressing the add button runs addSequence,
 * which commits the parent's pending edits and validates the form through setVOProperties. A valid
 * sequence is inserted into the parent's collection, the collection is re-sorted by sequence
 * number, the parent redraws, and the form is reset. Each change to the work-center text looks
 * that center up on the server and refills or disables the Specific combo. The company setting
 * useSpecificForWC is read once while the layout is built, and the required sequence length is
 * read again on every add.
 */
package bb.gui.wo.workorder.wowi;

import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.PartPK;
import bb.common.WorkCenterVO;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkOrderWorkInstructionSequencePK;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.common.WorkOrderWorkInstructionVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.base.JDateField;
import bb.gui.base.SpecificComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.ToolPickPane;
import bb.gui.swing.VerticalLayout;
import bb.gui.swing.WorkCenterPickPane;
import bb.gui.swing.YesNoComboBox;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;
import bb.gui.swing.picker.WorkCenterTarget;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AddWOWISequencePane extends JPanel
{
	/**
	 * Outer titled panel that wraps mainPane; it is the only child added to this pane.
	 */
	JPanel p = new JPanel();
	BorderLayout pLayout = new BorderLayout();
	JPanel mainPane = new JPanel();
	BorderLayout mainPaneLayout = new BorderLayout();
	/**
	 * Whole-hours part of the estimated setup time; txtEstSetUpM and txtEstSetUpS hold the minutes
	 * and seconds parts, and setVOProperties combines all three into decimal hours.
	 */
	JTextField txtEstSetUp = new JTextField();
	
	JTextField txtEstSetUpM = new JTextField();
	JTextField txtEstSetUpS = new JTextField();
	
	JPanel jPanel4 = new JPanel();
	JPanel jPanel10 = new JPanel();
	JLabel jLabel1 = new JLabel();
	GridLayout gridLayout1 = new GridLayout(1,3);
	GridLayout gridLayout2 = new GridLayout(1,1);
	JLabel jLabel2 = new JLabel();
	BorderLayout borderLayout10 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	JTextField txtEstHours = new JTextField();
	
	JTextField txtEstHoursM = new JTextField();
	JTextField txtEstHoursS = new JTextField();
	
	JPanel jPanel5 = new JPanel();
	JPanel topPane = new JPanel();
	
	/**
	 * Labels sit in the even columns and the hours, minutes and seconds fields in columns 1, 3 and
	 * 5; estSetupPane uses the same grid.
	 */
	JPanel estHoursPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0}, new double[]{-2.0, -1.0}, 0, 0));
	/**
	 * Anonymous pick pane that builds its own text field and pick button and overrides setText and
	 * getText, so every read and write in this class goes through that text field.
	 */
	WorkCenterPickPane txtWorkCenter = new WorkCenterPickPane(Constant.WorkCenterSearchType.All){
		// This field and the two below are declared before the instance initializer, so they are
		// already assigned when init runs.
		public JTextField textField = new JTextField(5);
		public BrowserButton btnPickWC = new BrowserButton(IconStore.PICK_PN_ICON);
		public String workCenterSearchType = Constant.WorkCenterSearchType.All;
		{
			// Instance initializer; it runs after the superclass constructor and after the field
			// initializers above it, which is why the components exist here.
			init();
		}
		private void init(){
			this.setLayout(new BorderLayout());
			this.add(textField, BorderLayout.CENTER);
			// Every insert, removal or attribute change in the text calls the outer pane's
			// doSpecificComboBox, so the Specific combo follows each keystroke and each
			// programmatic setText.
			textField.getDocument().addDocumentListener(new DocumentListener(){
				public void removeUpdate(DocumentEvent e){
					doSpecificComboBox();
				}
				public void insertUpdate(DocumentEvent e){
					doSpecificComboBox();
				}
				public void changedUpdate(DocumentEvent e){
					doSpecificComboBox();
				}
			});
			this.add(btnPickWC, BorderLayout.EAST);
			btnPickWC.addActionListener(new ActionListener(){
				public void actionPerformed(ActionEvent e){
					pickWC();
				}
			});
		}
		// Opens a picker limited to the configured work-center search type and reads its selected
		// object once setVisible returns.
		void pickWC(){
			PickerTarget[] targets = null;
			targets = new PickerTarget[] { new WorkCenterTarget(workCenterSearchType) };
			PickerUI ui = new PickerUI( ClientUtil.getWindowForComponent(this), targets );
			ui.setVisible(true);
			// Only a non-empty selection replaces the current text; cancelling leaves the field as
			// it was.
			String s = (String)ui.getSelectedObject();
			if (s != null && !s.equals(""))
				textField.setText(s);
			// Refreshes the Specific combo even when the text did not change.
			doSpecificComboBox();
			
		}
		public void setText(String str){
			textField.setText(str);
		}
		public String getText(){
			return textField.getText();
		}

		public JTextField getTextField() {
			return textField;
		}
	};
	JPanel estSetupPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0}, new double[]{-2.0, -1.0}, 0, 0));
	/**
	 * Eight columns: sequence, work center, then either Specific and tool, or tool alone when
	 * useSpecific is false.
	 */
	JPanel firstPane = new JPanel(new TableLayoutEx(new double[]{-2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -2.0}, new double[]{-2.0},5,5));
	BorderLayout borderLayout2 = new BorderLayout();
	JLabel jLabel7 = new JLabel();
	JPanel jPanel1 = new JPanel();
	BorderLayout borderLayout9 = new BorderLayout();
	/**
	 * Tool entry field; its text is parsed and each tool is checked on the server in
	 * setVOProperties.
	 */
	ToolPickPane txtToolMaster = new ToolPickPane(true, true);
	JLabel jLabel6 = new JLabel();
	JTextField txtSeqNumber = new JTextField();
	JLabel jLabel5 = new JLabel();
	JPanel jPanel7 = new JPanel();
	GridLayout gridLayout6 = new GridLayout();
	/**
	 * Offers only OK and HOLD; addSequence puts the selection back to OK after a successful add.
	 */
	GeneralStatusComboBox statusCombo = new GeneralStatusComboBox(new String[]{"OK","HOLD"});
	JLabel jLabel8 = new JLabel();
	GridLayout gridLayout4 = new GridLayout();
	JPanel jPanel3 = new JPanel();
	JPanel jPanel6 = new JPanel();
	YesNoComboBox specialProcessCombo = new YesNoComboBox(false);
	JLabel lbSpecialProcess = new JLabel();
	JLabel lbOutsourcing = new JLabel(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.lbOursourcing"));
	YesNoComboBox outSourcingCombo = new YesNoComboBox(false);
	
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	/**
	 * Owning dialog; it supplies the work instruction VO, its sequence collection, the pane to
	 * redraw and saveEdit.
	 */
	UpdateWOWorkInstructionUI parentUI = null;
	/**
	 * Work instruction captured by the latest addSequence; setVOProperties reads its part fields,
	 * so it must be set before that method runs.
	 */
	WorkOrderWorkInstructionVO wi = null;
	JPanel jPanel8 = new JPanel();
	BorderLayout borderLayout11 = new BorderLayout();
	JSeparator jSeparator1 = new JSeparator();
	JPanel jPanel9 = new JPanel();
	JButton btnAddSeq = new BrowserButton(IconStore.ADD_ICON);
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtContent = new JTextArea();
	VerticalLayout borderLayout12 = new VerticalLayout(10);
	JLabel jLabel9 = new JLabel();
	JPanel startDatePane = new JPanel(new BorderLayout());
	JPanel endDatePane = new JPanel(new BorderLayout());
	JLabel lbStartDate = new JLabel(ManufacturingUtil.getString("AddWOWISequencePane.StartDate"));
	JLabel lbEndDate = new JLabel(" " + ManufacturingUtil.getString("AddWOWISequencePane.EndDate"));
	JDateField txtStartDate = new JDateField();
	JDateField txtEndDate = new JDateField();
	
	/**
	 * Holds the distinct Specific values of a grouped work center; doSpecificComboBox fills or
	 * empties it.
	 */
	JComboBox cbSpecific = new SpecificComboBox();
	GridLayout gridLayout7 = new GridLayout(1, 4);
	
	/**
	 * Set from the company setting useSpecificForWC during init; it stays false if that server
	 * call fails, and the Specific column is then left out of the layout.
	 */
	boolean useSpecific = false;
	
    /**
     * Errors raised while the layout is built are shown to the user rather than thrown, so the
     * pane is still created.
     */
    public AddWOWISequencePane(UpdateWOWorkInstructionUI parent) {
    	parentUI = parent;
        try  {
            init();
        }
        catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }
    private void init()
	{
    	txtStartDate.setPreferredSize(new Dimension(150,25));
    	txtEndDate.setPreferredSize(new Dimension(150,25));
		jLabel5.setText(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstSetup"));
		jLabel6.setText(ManufacturingUtil.getString("AddWOWISequencePane.Tool"));
		borderLayout9.setHgap(10);
		borderLayout9.setVgap(10);
		jPanel1.setLayout(borderLayout2);
		jLabel7.setText(ManufacturingUtil.getString("AddWOWISequencePane.Seq"));
		topPane.setLayout(new BorderLayout(5,5));
		
		jPanel5.setLayout(borderLayout1);
		borderLayout4.setVgap(10);
		borderLayout4.setHgap(10);
		borderLayout10.setHgap(10);
		borderLayout10.setVgap(10);
		jLabel2.setText(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstHrs"));
		gridLayout1.setVgap(2);
		gridLayout1.setHgap(2);
		jLabel1.setText(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.WorkCenter"));
		jPanel4.setLayout(gridLayout2);
		jPanel10.setLayout(gridLayout1);
		p.setLayout(pLayout);
		// The title reuses the add-sequence text that also labels btnAddSeq.
		p.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("AddWOWISequencePane.AddSequence"), new Insets(3, 10, 10, 10)));
		pLayout.setHgap(10);
		pLayout.setVgap(10);

		mainPane.setLayout(mainPaneLayout);
		mainPaneLayout.setHgap(5);
		mainPaneLayout.setVgap(5);
		txtEstHours.setHorizontalAlignment(JTextField.RIGHT);
		txtEstSetUp.setHorizontalAlignment(JTextField.RIGHT);
		jPanel7.setLayout(gridLayout6);
		gridLayout6.setColumns(1);
		gridLayout6.setHgap(5);
		gridLayout6.setRows(2);
		gridLayout6.setVgap(3);

		jLabel8.setText(ManufacturingUtil.getString("AddWOWISequencePane.Status"));
		gridLayout4.setColumns(1);
		gridLayout4.setRows(2);
		gridLayout4.setVgap(10);
		jPanel3.setLayout(new TableLayout(10, 10));
		jPanel6.setLayout(new TableLayout(10, 10));
		lbSpecialProcess.setText(ManufacturingUtil.getString("AddWOWISequencePane.SpecialProcess"));
		borderLayout1.setHgap(10);
		borderLayout1.setVgap(10);
		this.setLayout(borderLayout3);
		jPanel8.setLayout(borderLayout11);
		jSeparator1.setOrientation(JSeparator.VERTICAL);
		btnAddSeq.addActionListener(new ActionListener(){

			public void actionPerformed(ActionEvent e) {
				addSequence();
			}
			
		});
		txtContent.setWrapStyleWord(true);
		txtContent.setRows(4);
		txtContent.setLineWrap(true);
		txtContent.setText("");
		txtContent.setBorder(null);
		txtContent.setEditable(true);
		jPanel9.setLayout(borderLayout12);
		btnAddSeq.setText(ManufacturingUtil.getString("AddWOWISequencePane.AddSequence"));
		borderLayout11.setHgap(10);
		jLabel9.setBorder(BorderFactory.createEmptyBorder(13, 0, 13, 0));
		jLabel9.setText("");
		this.add(p, BorderLayout.CENTER);
		p.add(mainPane, BorderLayout.CENTER);
		jPanel4.add(firstPane);
		firstPane.add(jLabel7,"0,0");
		firstPane.add(txtSeqNumber,"1,0");
		firstPane.add(jLabel1,"2,0");
		firstPane.add(txtWorkCenter,"3,0");
		// The setting is read once here, so a later change takes effect only in a newly built
		// pane.
		try{
			useSpecific = CompanySettingsUtil.getBVaule("useSpecificForWC");
		}catch(ServerActionException e){
			ClientUtil.showException(e);
		}
		// With Specific shown, the tool label and field move from columns 4 and 5 to columns 6 and
		// 7.
		if(useSpecific){
			firstPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.Specific")),"4,0");
			firstPane.add(cbSpecific,"5,0");
			firstPane.add(jLabel6,"6,0");
			firstPane.add(txtToolMaster,"7,0");
		}else{
			firstPane.add(jLabel6,"4,0");
			firstPane.add(txtToolMaster,"5,0");
		}
		mainPane.add(topPane, BorderLayout.NORTH);
		topPane.add(jPanel4);
		topPane.add(jPanel10,BorderLayout.SOUTH);
		
		
		
		estHoursPane.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstHrs"))),"0,0");
		estHoursPane.add(txtEstHours,"1,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")),"2,0");
		estHoursPane.add(txtEstHoursM,"3,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")),"4,0");
		estHoursPane.add(txtEstHoursS,"5,0");
		// Hours, minutes and seconds start at zero so the integer checks in setVOProperties pass
		// when the user leaves them alone.
		txtEstHours.setText("0");
		txtEstHoursM.setText("0");
		txtEstHoursS.setText("0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")),"6,0");
		// jPanel10 is a one-row, three-column grid placed under the first row; setup goes in the
		// first cell and hours in the second.
		jPanel10.add(estSetupPane,null);
		jPanel10.add(estHoursPane,null);
		estSetupPane.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstSetup"))),"0,0");
		estSetupPane.add(txtEstSetUp,"1,0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")),"2,0");
		estSetupPane.add(txtEstSetUpM,"3,0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")),"4,0");
		estSetupPane.add(txtEstSetUpS,"5,0");
		txtEstSetUp.setText("0");
		txtEstSetUpM.setText("0");
		txtEstSetUpS.setText("0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")),"6,0");
		
		startDatePane.add(lbStartDate,BorderLayout.WEST);
		startDatePane.add(txtStartDate,BorderLayout.CENTER);
		endDatePane.add(lbEndDate,BorderLayout.WEST);
		endDatePane.add(txtEndDate,BorderLayout.CENTER);
		
		mainPane.add(jPanel1, BorderLayout.CENTER);
		jPanel1.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(txtContent, null);
		mainPane.add(jPanel5, BorderLayout.EAST);
		jPanel5.add(jPanel7, BorderLayout.CENTER);
		jPanel7.add(jPanel3, null);
		jPanel3.add(jLabel8, null);
		jPanel3.add(statusCombo, null);
		jPanel7.add(jPanel6, null);
		jPanel6.add(lbSpecialProcess, null);
		jPanel6.add(specialProcessCombo, null);
		jPanel6.add(lbOutsourcing,null);
		jPanel6.add(outSourcingCombo,null);
		
		// The right column holds a vertical separator followed by the date fields and the add
		// button, stacked by VerticalLayout with the empty-text label jLabel9 as top padding.
		jPanel5.add(jPanel8, BorderLayout.EAST);
		jPanel8.add(jSeparator1, BorderLayout.WEST);
		jPanel8.add(jPanel9, BorderLayout.CENTER);
		jPanel9.add(jLabel9, null);
		jPanel9.add(startDatePane);
		jPanel9.add(endDatePane);
		jPanel9.add(btnAddSeq);
		// Marks the sequence, estimated-hours, estimated-setup and work-center labels as required.
		ClientUtil.setRequisiteLabel(jLabel7);
		ClientUtil.setRequisiteLabel(jLabel2);
		ClientUtil.setRequisiteLabel(jLabel5);
		ClientUtil.setRequisiteLabel(jLabel1);
	
	}
	/**
	 * Adds the form's content as a new sequence of the parent's work instruction, then clears the
	 * form for the next entry.
	 */
	public void addSequence(){
		// Commits edits still pending in the parent before its VO is read, so the redraw below
		// does not drop them.
		parentUI.saveEdit();
		wi = parentUI.getVO();
		
		// Without a work instruction there is nothing to attach to, and the form is left
		// untouched.
		if(wi == null) return;
		
		WorkOrderWorkInstructionSequenceVO seq = new WorkOrderWorkInstructionSequenceVO();
		boolean canAdd = setVOProperties(seq);
		
		if(!canAdd) return;
		// The collection is changed only after setVOProperties accepted every field; a failed
		// check leaves it as it was.
		parentUI.getSequences().add(seq);
		// A TreeSet with WOWISequenceComparator orders the sequences by sequence string and keeps
		// a single entry for equal strings.
		TreeSet set = new TreeSet(new WOWISequenceComparator());
		set.addAll(parentUI.getSequences());
		wi.setSequences(set);
		// The parent's pane is emptied before setUIData rebuilds it from the updated VO.
		parentUI.pane.removeAll();
		parentUI.setUIData(wi,false);
		
		// Resets the inputs to their starting values; clearing the work-center text also runs
		// doSpecificComboBox through the field's document listener.
		txtSeqNumber.setText("");
		txtWorkCenter.setText("");
		txtToolMaster.setText("");
		txtEstHours.setText("0");
		txtEstHoursM.setText("0");
		txtEstHoursS.setText("0");
		txtEstSetUp.setText("0");
		txtEstSetUpM.setText("0");
		txtEstSetUpS.setText("0");
		statusCombo.setSelectedItem("OK");
		specialProcessCombo.setSelectedItem("NO");
		txtContent.setText("");
		outSourcingCombo.setSelectedItem("NO");
				
	}
	
	/**
	 * Validates the form and copies it into seq, returning false at the first failing check after
	 * showing a message and, for some fields, moving focus; the checks run in this order: sequence
	 * present, sequence length, duplicate, hours, work center, setup, tools.
	 */
	public boolean setVOProperties(WorkOrderWorkInstructionSequenceVO seq){
		if(seq == null) return false;
		
		
		WorkOrderWorkInstructionSequencePK pk = new WorkOrderWorkInstructionSequencePK();
		// Default required sequence length, kept when the company settings are null or cannot be
		// read.
		int setLength = 3;
		try{
			CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if(vo != null){
				setLength = vo.getWiSeqLength();
			}
		}catch(ServerActionException e){
			ClientUtil.showException(e);
		}
		String seqNumber = txtSeqNumber.getText();
		if(seqNumber != null && !seqNumber.equals("")) {
			
		}
		else{
			CommonUI.showMessage(this, ManufacturingUtil.getString("AddWOWISequencePane.SequenceRequired"));
			txtSeqNumber.requestFocus();
			return false;
		}
		
		// The number of characters entered must match the company's sequence length; only the
		// count is compared, the characters themselves are not checked here.
		if(ClientUtil.getNumberString(seqNumber.length()).equalsIgnoreCase(ClientUtil.getNumberString(setLength)) == false){
			CommonUI.showMessage(this, ManufacturingUtil.getString("AddWOWISequencePane.SequenceMustbedigits",setLength + ""));
			return false;
		}
		// Work order and item numbers come from the parent's current VO, and the sequence number
		// from the form.
		pk.setWorkOrderNumber(parentUI.getVO().getPk().getWorkOrderNumber());
		pk.setWorkOrderItemNumber(parentUI.getVO().getPk().getWorkOrderItemNumber());
		pk.setWorkInstructionSequence(seqNumber);
		// The part fields are taken from wi, which addSequence assigns before calling this method.
		seq.setPartFrom(wi.getPartFrom());
		seq.setPartNumber(wi.getPartNumber());
		seq.setPartType(wi.getPartType());
		
		// The key is set before the duplicate check so that check sees the work order, item and
		// sequence number.
		seq.setPk(pk);
		// The new sequence is rejected when the parent's collection already reports containing it;
		// the message appends the entered number and a closing quote.
		if(parentUI.getSequences() != null && parentUI.getSequences().contains(seq)){
			CommonUI.showMessage(this, ManufacturingUtil.getString("AddWOWISequencePane.DuplicateSequence")+seqNumber+"\"");
			return false;
		}
		
		seq.setDescription(txtContent.getText());
		// The three hours fields all report under the estimated-hours caption, so the message does
		// not say whether hours, minutes or seconds failed.
		if(!ClientUtil.isInteger(ManufacturingUtil.getString("AddWOWISequencePane.EstimatedHours"), txtEstHours, this)){
			return false;
		}
		if(!ClientUtil.isInteger(ManufacturingUtil.getString("AddWOWISequencePane.EstimatedHours"), txtEstHoursM, this)){
			return false;
		}
		if(!ClientUtil.isInteger(ManufacturingUtil.getString("AddWOWISequencePane.EstimatedHours"), txtEstHoursS, this)){
			return false;
		}
		
		// The work-center check comes after the hours checks, so bad hours are reported first.
		if(ClientUtil.isNullObject(txtWorkCenter.getText())){
			CommonUI.showMessage(this, ManufacturingUtil.getString("AddWOWISequencePane.WorkCenterRequired"));
			return false;
		}
		
		if(!ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedSetUpHours"), txtEstSetUp, this)){
			return false;
		}
		if(!ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedSetUpHours"), txtEstSetUpM, this)){
			return false;
		}
		if(!ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedSetUpHours"), txtEstSetUpS, this)){
			return false;
		}
		// Only the outer text is trimmed; each comma-separated entry keeps its own spaces.
		// Examples: "[T1;X]" gives number T1, type X; "[T1]" and "T1" give number T1, type P/A.
		if(!ClientUtil.isNullObject(txtToolMaster.getText())){
			// Tools are comma separated; an entry may be "[number;type]", otherwise type "P/A" is assumed
			String[] strs = txtToolMaster.getTextField().getText().trim().split(",");
			for(String str : strs){
				PartPK partPk = null;
				if(str.startsWith("[") && str.endsWith("]")){
					str = str.substring(1,str.length()-1);
					String[] texts = str.split(";");
					if(texts.length == 2){
						partPk = new PartPK(texts[0],texts[1]);
					}else{
						partPk = new PartPK(str, "P/A");
					}
				}else{
					partPk = new PartPK(str, "P/A");
				}
				// Stops at the first tool the server does not know, names the sequence, number and
				// type, and scrolls to, selects and focuses the tool field.
				if(!ToolActionManager.isToolExistent(partPk)){
					CommonUI.showMessage(this, ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.ToolNotExist", new Object[]{txtSeqNumber.getText(),partPk.getPartNumber(), partPk.getPartType()}));
					WindowUtil.setComponentVisableInScrollPane(txtToolMaster.getTextField());
					txtToolMaster.getTextField().selectAll();
					txtToolMaster.getTextField().requestFocus();
					return false;
				}
			}
		}
		
		// Builds decimal hours: whole hours plus minutes divided by 60 and seconds divided by
		// 3600, each quotient kept to 8 places, rounded half up. Example: 1 h 30 m 36 s gives 1 +
		// 0.50000000 + 0.01000000 = 1.51000000.
		String estHours = txtEstHours.getText();
		BigDecimal estHoursM = new BigDecimal(ClientUtil.getStringNumber(txtEstHoursM.getText()));
		estHoursM = estHoursM == BigDecimal.ZERO ? BigDecimal.ZERO : estHoursM.divide(new BigDecimal(60),8,BigDecimal.ROUND_HALF_UP);
		BigDecimal estHoursS = new BigDecimal(ClientUtil.getStringNumber(txtEstHoursS.getText())).divide(new BigDecimal(3600),8,BigDecimal.ROUND_HALF_UP);
		String estSetUp = txtEstSetUp.getText();
		BigDecimal estSetUpM = new BigDecimal(ClientUtil.getStringNumber(txtEstSetUpM.getText()));
		estSetUpM = estSetUpM == BigDecimal.ZERO ? BigDecimal.ZERO : estSetUpM.divide(new BigDecimal(60),8,BigDecimal.ROUND_HALF_UP);
		BigDecimal estSetUpS = new BigDecimal(ClientUtil.getStringNumber(txtEstSetUpS.getText())).divide(new BigDecimal(3600),8,BigDecimal.ROUND_HALF_UP);
		BigDecimal esth = new BigDecimal(ClientUtil.getStringNumber(estHours)).add(estHoursM).add(estHoursS);
		BigDecimal setup = new BigDecimal(ClientUtil.getStringNumber(estSetUp)).add(estSetUpM).add(estSetUpS);
		
		seq.setEstHrs(esth);
		seq.setEstSetup(setup);
		// The whole-hour fields are the decimal totals truncated toward zero, so 1.51 gives 1.
		seq.setEstSetupH(Integer.valueOf(setup.setScale(0,BigDecimal.ROUND_DOWN).toString()));
		seq.setEstHrsH(Integer.valueOf(esth.setScale(0,BigDecimal.ROUND_DOWN).toString()));
		
		
		
		// Combo values are stored as their displayed text; the tool number keeps the raw entry,
		// brackets included.
		seq.setSpecialProcess(specialProcessCombo.getSelectedItem().toString());		
		seq.setStatus(statusCombo.getSelectedItem().toString());
		seq.setWorkCenterId(txtWorkCenter.getText());
		seq.setToolNumber(txtToolMaster.getText());
		seq.setStartDate(txtStartDate.getDate());
		seq.setEndDate(txtEndDate.getDate());
		seq.setOutSourcing(outSourcingCombo.getSelectedItem().toString());
		// An empty or cleared Specific combo stores an empty string instead of null.
		seq.setSpecific(cbSpecific.getSelectedItem() == null ? "" : cbSpecific.getSelectedItem().toString());
		
		return true;
	}
	
	/**
	 * Orders plain work instruction sequences by sequence number string; equal numbers compare as
	 * 0, so a sorted set keeps one of them. With equal-length digit strings such as 005 and 010,
	 * string order matches numeric order.
	 */
	public static class SequenceComparator implements Comparator
	{
		public int compare(Object obj1, Object obj2)
		{
			WorkInstructionSequenceVO seq1 = (WorkInstructionSequenceVO)obj1;
			WorkInstructionSequenceVO seq2 = (WorkInstructionSequenceVO)obj2;
			String seqNumber1 = seq1.getPk().getSequenceNumber();
			String seqNumber2 = seq2.getPk().getSequenceNumber();
			
			return seqNumber1.compareTo(seqNumber2);
		}
	}

	/**
	 * Orders work order sequences by the sequence string in their key, the order addSequence uses
	 * to sort the parent's collection; it casts without checks, so any other element type fails
	 * with ClassCastException.
	 */
	public static class WOWISequenceComparator implements Comparator
	{
		public int compare(Object obj1, Object obj2)
		{
			WorkOrderWorkInstructionSequenceVO seq1 = (WorkOrderWorkInstructionSequenceVO)obj1;
			WorkOrderWorkInstructionSequenceVO seq2 = (WorkOrderWorkInstructionSequenceVO)obj2;
			String seqNumber1 = seq1.getPk().getWorkInstructionSequence();
			String seqNumber2 = seq2.getPk().getWorkInstructionSequence();
			
			return seqNumber1.compareTo(seqNumber2);
		}
	}
	/**
	 * Looks up the typed work center, upper-cased, on the server; a server error is shown and
	 * treated like an unknown center.
	 */
	public void doSpecificComboBox(){
		WorkCenterVO vo = null;
		try{
			vo = ManServerActionManager.getInstance().getWorkCenterById(txtWorkCenter.getText().toUpperCase());
		}catch(ServerActionException se){
			ClientUtil.showException(se);
		}
		// A center with a non-empty group flag enables the combo and lists its members' Specific
		// values; any other case empties and disables it.
		if(vo != null && BB2Util.isNotEmptyString(vo.getWorkCenterGroupFlag())){
			cbSpecific.setEnabled(true);
			Set<WorkCenterVO> items = vo.getWorkCenterItems();
			Set<String> wcs = new LinkedHashSet<String>();
			// An empty first entry lets the user choose no Specific, and the LinkedHashSet keeps
			// member order while dropping repeated values.
			wcs.add("");
			for(WorkCenterVO workCenterVO : items){
				wcs.add(workCenterVO.getSpecific());
			}
			Object[] obs = wcs.toArray();
			DefaultComboBoxModel model = new DefaultComboBoxModel(obs);
			cbSpecific.setModel(model);
		}else{
			cbSpecific.removeAllItems();
			cbSpecific.setEnabled(false);
		}
	}
}
