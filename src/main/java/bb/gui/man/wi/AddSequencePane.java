/*
 * Builds a Swing form that collects one work-instruction sequence and appends it to the parent
 * UpdateWorkInstructionUI. The form takes a number, a work center, an optional specific, tools,
 * setup and run times as hours, minutes and seconds, a status, special-process and outsourcing
 * flags, and a description. The add button calls addSequence. It first validates the time fields
 * of the existing sequence panes, then has the parent save its edits and return its VO. It then
 * fills a new VO through setVOProperties, which checks the input against company settings and
 * server lookups. On success the parent's sequences are re-sorted, its pane is rebuilt and
 * scrolled to the new row, and the form is reset. Typing or picking a work center calls
 * doSpecificComboBox, which refills or clears the specific combo.
 */
package bb.gui.man.wi;

import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.PartPK;
import bb.common.WorkCenterVO;
import bb.common.WorkInstructionSequencePK;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.base.SpecificComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.man.workcenter.WorkCenterActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.ToolPickPane;
import bb.gui.swing.WorkCenterPickPane;
import bb.gui.swing.YesNoComboBox;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;
import bb.gui.swing.picker.WorkCenterTarget;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <p>Title: AddSequencePane</p>
 *
 * <p>Description: Add a sequence in UpdateWorkInstructionUI</p>
 */

public class AddSequencePane extends JPanel
{
    /**
     * Outer panel that carries the titled border; it holds mainPane and is placed at the centre of
     * this pane.
     */
    JPanel p=new JPanel();
    BorderLayout pLayout=new BorderLayout();
    JPanel mainPane=new JPanel();
    BorderLayout mainPaneLayout=new BorderLayout();
    /**
     * Setup time uses three fields (hours, minutes, seconds), as run time does below. Each starts
     * at "0" and must pass an integer check before it is copied into the VO.
     */
    JTextField txtEstSetUp = new JTextField(4);
    JTextField txtEstSetUpM = new JTextField(4);
    JTextField txtEstSetUpS = new JTextField(4);
    JPanel jPanel4 = new JPanel();
    JLabel lbWorkCenter = new JLabel();
    GridLayout gridLayout1 = new GridLayout(1, 1);
    JLabel lbEstHrs = new JLabel();
    BorderLayout borderLayout10 = new BorderLayout();
    BorderLayout borderLayout4 = new BorderLayout();
    JTextField txtEstHours = new JTextField(4);
    JTextField txtEstHoursM = new JTextField(4);
    JTextField txtEstHoursS = new JTextField(4);
    JPanel jPanel5 = new JPanel();
    JPanel topPane=new JPanel();
    /**
     * Seven columns in one row, filled by init as field/label pairs: caption, hours, "Hour",
     * minutes, "Minutes", seconds, "Second".
     */
    JPanel estHoursPane = new  JPanel(new TableLayoutEx(new double[]{-2.0,-1.0,-2.0,
    -1.0,-2.0,-1.0,-2.0},new double[]{-2.0,-1.0},0,0));
    /**
     * Anonymous subclass that installs its own text field and pick button. Any text change or pick
     * then reaches the enclosing pane's doSpecificComboBox, so the specific combo follows the work
     * center.
     */
    WorkCenterPickPane txtWorkCenter =  new WorkCenterPickPane(Constant.WorkCenterSearchType.All){
    
        public JTextField textField=new JTextField(5);
        public BrowserButton btnPickWC=new BrowserButton(IconStore.PICK_PN_ICON);
        public String workCenterSearchType = Constant.WorkCenterSearchType.All;
        
         {
         // The instance initializer runs after the three field initializers above it, because
         // initializers run in textual order. If it were placed earlier, textField and btnPickWC
         // would still be null inside init.
         init();
      }
       private void init(){
            this.setLayout(new BorderLayout());
            this.add(textField,BorderLayout.CENTER);
            // Each insert, remove or attribute change fires a fresh server lookup in
            // doSpecificComboBox, so every keystroke costs one call.
            textField.getDocument().addDocumentListener(new DocumentListener(){

            public void removeUpdate(DocumentEvent e) {
               AddSequencePane.this.doSpecificComboBox();
            }
            
            public void insertUpdate(DocumentEvent e) {
                AddSequencePane.this.doSpecificComboBox();
            }
            
            public void changedUpdate(DocumentEvent e) {
                AddSequencePane.this.doSpecificComboBox();
            }
            });
            this.add(btnPickWC,BorderLayout.EAST);
            btnPickWC.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e){
                    pickWC();
                }
            });
      }
       // Opens the picker limited to the stored search type and reads its selection as soon as
       // setVisible returns. Only a non-empty selection replaces the text.
       void pickWC(){
           
            
            PickerTarget[] targets = null;
                
                targets = new PickerTarget[] { new WorkCenterTarget(workCenterSearchType) };
            
            
            PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this),targets);
            ui.setVisible(true);
            String s=(String)ui.getSelectedObject();
            if(s!=null && !s.equals(""))
                textField.setText(s);
            // Runs even when nothing was picked. When text was set, the document listener has
            // already run it once, so it runs twice in that case.
            AddSequencePane.this.doSpecificComboBox();
      }

    // Text access is routed to this subclass's own field, so the getText and setText calls in
    // setVOProperties and addSequence reach the visible field.
    @Override
    public void setText(String str) {
         textField.setText(str);
    }

    @Override
    public String getText() {
      return textField.getText();               
    }

    @Override
    public JTextField getTextField() {
      return textField;
    }
    };
    /**
     * Same seven-column layout as estHoursPane, used here for the setup time.
     */
    JPanel estSetupPane = new  JPanel(new TableLayoutEx(new double[]{-2.0,-1.0,-2.0,
    -1.0,-2.0,-1.0,-2.0},new double[]{-2.0,-1.0},0,0));
    /**
     * Eight columns. Sequence and work center take columns 0 to 3. Columns 4 to 7 hold the
     * specific and tool pairs when useSpecific is set; otherwise only the tool pair is used, in
     * columns 4 and 5.
     */
    JPanel firstPane = new JPanel(new TableLayoutEx(new double[]{-2.0,-1.0,-2.0,
    -1.0,-2.0,-1.0,-2.0,-2.0},new double[]{-2.0},5,5));
    BorderLayout borderLayout2 = new BorderLayout();
    JLabel lbSeq = new JLabel();
    JPanel wcPane = new JPanel();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout9 = new BorderLayout();
    ToolPickPane txtToolMaster = new ToolPickPane(true,true);
    JLabel lbTool = new JLabel();
    JTextField txtSeqNumber = new JTextField();
    JLabel lbEstSetup = new JLabel();
    JPanel jPanel7 = new JPanel();
    GridLayout gridLayout6 = new GridLayout();
    /**
     * Offers "OK" and "HOLD"; addSequence resets it to "OK" after each successful add.
     */
    GeneralStatusComboBox statusCombo = new GeneralStatusComboBox(new String[]{"OK","HOLD"});
    JLabel lbStatus = new JLabel();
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
     * Set once by the constructor. It supplies saveEdit, the instruction VO, the sequence
     * collection, the pane of sequence rows and the scroll pane.
     */
    UpdateWorkInstructionUI parentUI=null;
    /**
     * Refreshed from parentUI.getVO() inside addSequence. setVOProperties reads this VO's key, so
     * it must be set before that method runs.
     */
    WorkInstructionVO wi=null;
    JPanel addButtonPane=new JPanel();
    BorderLayout borderLayout11 = new BorderLayout();
    JSeparator jSeparator1 = new JSeparator();
    JButton btnAddSeq=new BrowserButton(IconStore.ADD_ICON);
    JScrollPane jScrollPane1 = new JScrollPane();
    JTextArea txtContent = new JTextArea();
    /**
     * Added to the form only when useSpecific is true. doSpecificComboBox still fills it and
     * setVOProperties still reads it either way.
     */
    JComboBox cbSpecific =new SpecificComboBox();
    /**
     * Read once during init from the company setting; it stays false if that read throws.
     */
    boolean useSpecific = false;

    public AddSequencePane(UpdateWorkInstructionUI parent){
        parentUI=parent;
        init();
        WindowUtil.setBackgroundColor(this,ColorStore.BACKGROUND_ADD_PANE);
    }
    private void init(){
       // Every caption comes from ManufacturingUtil resource keys; no literal label text is set
       // here.
       lbEstSetup.setText(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstSetup"));
       lbTool.setText(ManufacturingUtil.getString("AddSequencePane.Tool"));

       borderLayout9.setHgap(10);
       borderLayout9.setVgap(10);
       jPanel1.setLayout(borderLayout2);
       wcPane.setLayout(borderLayout10);
       lbSeq.setText(ManufacturingUtil.getString("AddSequencePane.Seq"));
       topPane.setLayout(new BorderLayout(5,5));
       jPanel5.setLayout(borderLayout1);
       borderLayout4.setVgap(10);
       borderLayout4.setHgap(10);
       borderLayout10.setHgap(10);
       borderLayout10.setVgap(10);
       lbEstHrs.setText(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.EstHrs"));
       gridLayout1.setVgap(50);
       gridLayout1.setHgap(50);
       lbWorkCenter.setText(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.WorkCenter"));
       jPanel4.setLayout(gridLayout1);
       p.setLayout(pLayout);
       p.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("AddSequencePane.AddSequence"), new Insets(3,10,10,10)));
       pLayout.setHgap(10);
       pLayout.setVgap(10);
       mainPane.setLayout(mainPaneLayout);
       mainPaneLayout.setHgap(5);
       mainPaneLayout.setVgap(5);
       txtEstHours.setHorizontalAlignment(JTextField.RIGHT);
       txtEstHoursM.setHorizontalAlignment(JTextField.RIGHT);
       txtEstHoursS.setHorizontalAlignment(JTextField.RIGHT);
       txtEstSetUp.setHorizontalAlignment(JTextField.RIGHT);
       txtEstSetUpM.setHorizontalAlignment(JTextField.RIGHT);
       txtEstSetUpS.setHorizontalAlignment(JTextField.RIGHT);
       // Defaults of "0" let an untouched time field pass the integer checks in setVOProperties.
       txtEstHours.setText("0");
       txtEstHoursM.setText("0");
       txtEstHoursS.setText("0");
       txtEstSetUp.setText("0");
       txtEstSetUpM.setText("0");
       txtEstSetUpS.setText("0");
       jPanel7.setLayout(gridLayout6);
       gridLayout6.setColumns(1);
       gridLayout6.setHgap(5);
       gridLayout6.setRows(2);
       gridLayout6.setVgap(3);
       lbStatus.setText(ManufacturingUtil.getString("AddSequencePane.Status"));
       gridLayout4.setColumns(1);
       gridLayout4.setRows(2);
       gridLayout4.setVgap(10);
       jPanel3.setLayout(new TableLayout(10, 10));
       jPanel6.setLayout(new TableLayout(10, 10));
       lbSpecialProcess.setText(ManufacturingUtil.getString("AddSequencePane.SpecialProcess"));
       borderLayout1.setHgap(10);
       borderLayout1.setVgap(10);
       this.setLayout(borderLayout3);
       addButtonPane.setLayout(borderLayout11);
       jSeparator1.setOrientation(SwingConstants.VERTICAL);
       // The add button is the only trigger for addSequence in this class.
       btnAddSeq.addActionListener(new ActionListener(){
           public void actionPerformed(ActionEvent e)
           {
               addSequence();
           }
       });
       txtContent.setWrapStyleWord(true);
       txtContent.setRows(4);
       txtContent.setLineWrap(true);
       txtContent.setText("");
       txtContent.setBorder(null);
       txtContent.setEditable(true);
       btnAddSeq.setText(ManufacturingUtil.getString("AddSequencePane.AddSequence"));
       borderLayout11.setHgap(10);
       this.add(p, BorderLayout.CENTER);
       p.add(mainPane, BorderLayout.CENTER);
       jPanel4.add(firstPane);
       firstPane.add(lbSeq,"0,0");
       firstPane.add(txtSeqNumber,"1,0");
       firstPane.add(lbWorkCenter,"2,0");
       firstPane.add(txtWorkCenter,"3,0");
        
      
        // If the setting cannot be read, the error is shown and the form falls back to the layout
        // without a specific column.
        try{
            useSpecific=CompanySettingsUtil.getBVaule("useSpecificForWC");
        }catch (ServerActionException e){
            ClientUtil.showException(e);
        }
        // With the specific pair occupying columns 4 and 5, the tool pair moves to columns 6 and
        // 7.
        if (useSpecific){
            firstPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.Specific")),"4,0");
            firstPane.add(cbSpecific,"5,0");
            firstPane.add(lbTool,"6,0");
            firstPane.add(txtToolMaster,"7,0");
        }else{
            firstPane.add(lbTool,"4,0");
            firstPane.add(txtToolMaster,"5,0");
        }
       mainPane.add(topPane, BorderLayout.NORTH);
       estHoursPane.add(lbEstHrs,"0,0");
       estHoursPane.add(txtEstHours,"1,0");
       estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")),"2,0");
       estHoursPane.add(this.txtEstHoursM,"3,0");
       estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")),"4,0");
       estHoursPane.add(this.txtEstHoursS,"5,0");
       txtEstHoursS.setText("0");
       estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")),"6,0");
       // Two equal-width halves: setup time on the left and run time on the right.
       JPanel estHoursPanes=new JPanel(new GridLayout(1,2));
       estHoursPanes.add(estSetupPane);
       estHoursPanes.add(estHoursPane);
       topPane.add(jPanel4);
       topPane.add(estHoursPanes,BorderLayout.SOUTH);
       estSetupPane.add(lbEstSetup,"0,0");
       estSetupPane.add(txtEstSetUp,"1,0");
       estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")),"2,0");
       estSetupPane.add(txtEstSetUpM,"3,0");
       estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")),"4,0");
       estSetupPane.add(this.txtEstSetUpS,"5,0");
       estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")),"6,0");
      
       mainPane.add(jPanel1, BorderLayout.CENTER);
       jPanel1.add(jScrollPane1,BorderLayout.CENTER);
       jScrollPane1.getViewport().add(txtContent, null);
       mainPane.add(jPanel5, BorderLayout.EAST);
       jPanel5.add(jPanel7, BorderLayout.CENTER);
       jPanel7.add(jPanel3, null);
       jPanel3.add(lbStatus, null);
       jPanel3.add(statusCombo, null);
       jPanel7.add(jPanel6, null);
       jPanel6.add(lbSpecialProcess, null);
       jPanel6.add(specialProcessCombo, null);
       jPanel6.add(lbOutsourcing, null);
       jPanel6.add(outSourcingCombo, null);
       jPanel5.add(addButtonPane, BorderLayout.EAST);
       addButtonPane.add(jSeparator1,BorderLayout.WEST);
        JPanel buttonParent=new JPanel(new BorderLayout());
        buttonParent.add(btnAddSeq,BorderLayout.SOUTH);
       addButtonPane.add(buttonParent, BorderLayout.CENTER);      
       // Marks sequence, estimated hours, estimated setup and work center as required inputs.
       ClientUtil.setRequisiteLabel(lbSeq);
       ClientUtil.setRequisiteLabel(lbEstHrs);
       ClientUtil.setRequisiteLabel(lbEstSetup);
       ClientUtil.setRequisiteLabel(lbWorkCenter);
       txtEstSetUpM.setText("0");
    }

    /**
     * add a sequence to parent UI
     */
    public void addSequence(){
        // Trims first, so the empty and length checks in setVOProperties see the trimmed text.
        ClientUtil.trimWindowTextFields(this);
        
        // Every existing row's time fields are checked before parentUI.saveEdit runs, so a bad
        // value in an earlier row stops the add before anything changes.
        if(!checkSequenceDecimalFormat()) return;
        
        // saveEdit is called before getVO so the fetched VO reflects the rows' current edits. A
        // null VO ends the add with no message.
        parentUI.saveEdit();
        wi=parentUI.getVO();
        if(wi == null)
           return;
        WorkInstructionSequenceVO seq=new WorkInstructionSequenceVO();
        boolean canAdd=setVOProperties(seq);
        if(!canAdd)
            return;
        // The new VO joins the parent's collection. A TreeSet copy ordered by SequenceComparator
        // then becomes the instruction's sequence set. For example, "010", "030", "020" end up as
        // "010", "020", "030".
        parentUI.getSequences().add(seq);
        TreeSet set=new TreeSet(new SequenceComparator());
        set.addAll(parentUI.getSequences());
        wi.setSequences(set);
        // The rows are rebuilt from the sorted VO, then revalidate schedules layout of the new row
        // components.
        parentUI.pane.removeAll();
        parentUI.setSequencesData(wi);
        parentUI.pane.revalidate();
        
        // Captured in a final local for the Runnable, because the text field is cleared below
        // before the Runnable runs.
        final String seqNumber=txtSeqNumber.getText().toString();
        
        //move scroll bar to added part
        SwingUtilities.invokeLater(new Runnable(){
            public void run() {
                int count=parentUI.pane.getComponentCount();
                // max is the largest valid view offset. For example, a pane 1200 high in a
                // viewport 400 high gives 800, so a row at y=1000 scrolls to 800 instead of past
                // the end.
                double max=parentUI.pane.getSize().getHeight()-parentUI.centerScroll.getViewport().getSize().getHeight();
                for(int i=0; i<count;i++){
                    Component c=parentUI.pane.getComponent(i);
                    // Every child of the pane is cast to UpdateWorkInstructionSequencePane. The
                    // row is matched by sequence text, ignoring case.
                    UpdateWorkInstructionSequencePane partPane=(UpdateWorkInstructionSequencePane)c;
                    if(partPane.getSeq().equalsIgnoreCase(seqNumber)){
                        parentUI.centerScroll.getViewport().setViewPosition(new Point(0,(int)Math.min(max,c.getBounds().y)));
                        break;
                    }
                }
            }
        });
        
        // Resets the form only after a successful add; each failure returns earlier and keeps the
        // input so the user can correct it.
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
     * compose a VO but do not add it to DB
     * @param seq WorkInstructionSequenceVO
     */
    public boolean setVOProperties(WorkInstructionSequenceVO seq){
        // Returns true only after every check passes and seq is filled. A null seq returns false
        // with no message.
        if(seq == null)
            return false;
        
        WorkInstructionSequencePK pk=new WorkInstructionSequencePK();
        
        // Sequence length used when the company settings call throws or returns null.
        int setLength = 3;
        
        //test sequence length
        try{
            CompanyVO vo = CompanySettingServerActionManager.getInstance().getCompanySettings();
            if(vo != null)
                setLength = vo.getWiSeqLength();
        }catch(ServerActionException e){
            ClientUtil.showException(e);
        }
        
        String seqNumber = txtSeqNumber.getText();
        if(seqNumber == null || seqNumber.equals("")){
            CommonUI.showMessage(this,ManufacturingUtil.getString("AddSequencePane.SequenceRequired"));     
            txtSeqNumber.requestFocus();
            return false;
        }else{
            // Compares the entry's character count with setLength, both passed through
            // ClientUtil.getNumberString. For example, with setLength 3 the entry "10" compares a
            // count of 2 against 3 and is rejected.
            if(!ClientUtil.getNumberString(seqNumber.length()).equalsIgnoreCase(ClientUtil.getNumberString(setLength))){
                CommonUI.showMessage(this,ManufacturingUtil.getString("AddWOWISequencePane.SequenceMustbedigits",setLength+""));
                return false;
            }
        }
        
        // Apart from the sequence number, every key field is copied from the parent instruction.
        // The contains check below then relies on WorkInstructionSequenceVO's own equality.
        pk.setSequenceNumber(seqNumber);
        pk.setPartFrom(wi.getPk().getPartFrom());
        pk.setPartNumber(wi.getPk().getPartNumber());
        pk.setPartType(wi.getPk().getPartType());
        pk.setSetId(wi.getPk().getSetId());
        seq.setPk(pk);
        if(parentUI.getSequences().contains(seq)){
            CommonUI.showMessage(parentUI,ManufacturingUtil.getString("AddSequencePane.DuplicateSequence")+seqNumber+"\"");
            txtSeqNumber.selectAll();
            txtSeqNumber.requestFocus();
            return false;
        }
    
        // All three run-time fields use the same caption in their messages.
        if (!ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedHours"),txtEstHours,this))
            return false;
        if (!ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedHours"),txtEstHoursM,this))
            return false;
        if (!ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedHours"),txtEstHoursS,this))
            return false;
        // All remaining checks and every VO assignment sit inside this branch. When this
        // work-center check does not pass, control skips to the final return false.
        if(!ClientUtil.isNullString(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.WorkCenter"), txtWorkCenter.getTextField(), this))
        {
            // The work center must exist on the server; that check shows its own message.
            if(!WorkCenterActionManager.isWorkCenterExist(this, txtWorkCenter.getTextField(), true))
            {
                return false;
            }
            if (!ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedSetUpHours"),txtEstSetUp,this))
                return false;
            if (!ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedSetUpHours"),txtEstSetUpM,this))
                return false;
            if (!ClientUtil.isInteger(ManufacturingUtil.getString("AddSequencePane.EstimatedSetUpHours"),txtEstSetUpS,this))
                return false;
            
            // The tool text is a comma-separated list. An entry "[number;type]" with exactly one
            // ';' gives that pair; any other entry keeps its text and uses type "P/A". For
            // example, "[T1;TL],T2" gives (T1,TL) and (T2,P/A). Spaces after commas are kept.
            if(!ClientUtil.isNullObject(txtToolMaster.getText().trim()))
            {
                String[] strs = txtToolMaster.getTextField().getText().trim().split(",");
                for(String str: strs)
                {
                    PartPK partPk = null;
                    if(str.startsWith("[") && str.endsWith("]"))
                    {
                        str = str.substring(1, str.length() -1);
                        String[] texts = str.split(";");
                        if(texts.length == 2)
                        {
                            partPk = new PartPK(texts[0],texts[1]);
                        }
                        else
                        {
                            partPk = new PartPK(str,"P/A");
                        }
                    }
                    else
                    {
                        partPk = new PartPK(str,"P/A");
                    }
                    // The first tool that does not exist stops the loop. The field is scrolled
                    // into view and selected, and the sequence number appears in the message.
                    if(!ToolActionManager.isToolExistent(partPk))
                    {
                        CommonUI.showMessage(this,ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.ToolNotExist",
                                                                          txtSeqNumber.getText(),partPk.getPartNumber(),
                                                                          partPk.getPartType()));
                        WindowUtil.setComponentVisableInScrollPane(txtToolMaster.getTextField());
                        txtToolMaster.getTextField().selectAll();
                        txtToolMaster.getTextField().requestFocus();
                        return false;
                    }
                }

            }
 
            // Each time value is converted through ClientUtil.getStringNumber into an Integer; the
            // fields already passed the integer checks above.
            seq.setEstSetupM(new Integer(ClientUtil.getStringNumber(txtEstSetUpM.getText())));
            seq.setEstHoursM(new Integer(ClientUtil.getStringNumber(txtEstHoursM.getText())));
            seq.setEstSetupH(new Integer(ClientUtil.getStringNumber(txtEstSetUp.getText())));
            seq.setEstHoursH(new Integer(ClientUtil.getStringNumber(txtEstHours.getText())));
            seq.setEstSetupS(new Integer(ClientUtil.getStringNumber(txtEstSetUpS.getText())));
            seq.setEstHoursS(new Integer(ClientUtil.getStringNumber(txtEstHoursS.getText())));
            seq.setDescription(txtContent.getText());
            // Combo selections are stored as their string form, so each of these combos needs a
            // selected item.
            seq.setSpecialProcess(specialProcessCombo.getSelectedItem().toString());
            seq.setStatus(statusCombo.getSelectedItem().toString());
            seq.setWorkCenter(txtWorkCenter.getText());
            seq.setToolNumber(txtToolMaster.getText().trim());
            seq.setOutSourcing(outSourcingCombo.getSelectedItem().toString());
            // Stored as an empty string when nothing is selected, for example after
            // doSpecificComboBox has cleared the combo.
            seq.setSpecific(cbSpecific.getSelectedItem()==null?"":cbSpecific.getSelectedItem().toString());
            return true;
                 
      } 
  // Reached only when the work-center branch above was not entered.
  return false;
  }

    /**
     * class to sort sequences by sequence
     */
    public static class SequenceComparator implements Comparator, Serializable
    {
        public int compare(Object obj1,Object obj2){
            WorkInstructionSequenceVO seq1=(WorkInstructionSequenceVO)obj1;
            WorkInstructionSequenceVO seq2=(WorkInstructionSequenceVO)obj2;
    
            String seqNumber1=seq1.getPk().getSequenceNumber();
            String seqNumber2=seq2.getPk().getSequenceNumber();

            return seqNumber1.compareTo(seqNumber2);
        }
    }

    /**
     * Same string ordering for WorkOrderWorkInstructionSequenceVO objects, keyed on their
     * instruction sequence field.
     */
    public static class WOWISequenceComparator implements Comparator, Serializable
    {
    public int compare(Object obj1,Object obj2)
    {

        WorkOrderWorkInstructionSequenceVO seq1=(WorkOrderWorkInstructionSequenceVO)obj1;
        WorkOrderWorkInstructionSequenceVO seq2=(WorkOrderWorkInstructionSequenceVO)obj2;

        String seqNumber1=seq1.getPk().getWorkInstructionSequence();
        String seqNumber2=seq2.getPk().getWorkInstructionSequence();

        return seqNumber1.compareTo(seqNumber2);
    }
    }
    
    /**
     * check if the Est.SetUp Hours and Est.Hours are numeric or not.
     */
    private boolean checkSequenceDecimalFormat(){
               
        // Walks every existing row pane and checks its setup fields, then its run-time fields, as
        // integers. It stops at the first failure and names that row's sequence in the message.
        int count=parentUI.pane.getComponentCount();
        UpdateWorkInstructionSequencePane seqPane = null;
        for(int i=0; i<count;i++){
            seqPane = (UpdateWorkInstructionSequencePane)parentUI.pane.getComponent(i);
            String seq = seqPane.getSeq();
            
            // Index 0, 1 and 2 select the hours, minutes and seconds field in turn.
            for(int j = 0;j < 3;j++)
            {
                JTextField txt = null;
                if(j==0) txt = seqPane.txtEstSetUp;
                if(j==1) txt = seqPane.txtEstSetUpM;
                if(j==2) txt = seqPane.txtEstSetUpS;

                if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedSetUpHours",seq),txt,AddSequencePane.this))
                    return false;
                
            }
            
            // Same walk over the run-time hours, minutes and seconds fields.
            for(int j =0;j <3 ;j++)
            {
                JTextField txt = null;
                if(j==0) txt = seqPane.txtEstHours;
                if(j==1) txt = seqPane.txtEstHoursM;
                if(j==2) txt = seqPane.txtEstHoursS;
                if (!ClientUtil.isInteger(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.EstimatedHours",seq),txt, AddSequencePane.this))
                    return false;
            }
        }
        
        return true;
    }
    
        /**
         * Looks up the typed work center in upper case. If it exists and its group flag is
         * non-empty, the combo is enabled and filled from the group's items. Otherwise, including
         * when the lookup throws, the combo is emptied and disabled.
         */
        public void doSpecificComboBox(){
        WorkCenterVO vo=null;
        try {
            vo=ManServerActionManager.getInstance().getWorkCenterById(txtWorkCenter.getText().toUpperCase());
        } catch (ServerActionException e) {
           ClientUtil.showException(e);            
        }
        if (vo!=null&&BB2Util.isNotEmptyString(vo.getWorkCenterGroupFlag())){
            cbSpecific.setEnabled(true);
            Set<WorkCenterVO> items=vo.getWorkCenterItems();
            Set<String> wcs=new LinkedHashSet<String>();
            // A blank first entry lets the user choose no specific, which setVOProperties stores
            // as "".
            wcs.add("");
                // The LinkedHashSet keeps the first-seen order and drops repeats. For example,
                // item specifics "A", "B", "A" give the entries "", "A", "B".
                for(WorkCenterVO workCenterVO:items){
                    wcs.add(workCenterVO.getSpecific());
                }
                Object[] obs =wcs.toArray();             
                DefaultComboBoxModel model = new DefaultComboBoxModel(obs);
                cbSpecific.setModel(model);
        }else{            
            cbSpecific.removeAllItems( );
            cbSpecific.setEnabled(false);
        }
    }


}
