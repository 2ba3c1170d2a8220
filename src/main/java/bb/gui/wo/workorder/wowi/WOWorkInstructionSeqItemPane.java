/*
 * Shows one work order work-instruction sequence in a single tab: its work center, time estimates,
 * tools, description, dates and status, beside a table of the work center's vendors. setSeq copies
 * a WorkOrderWorkInstructionSequenceVO into every field and fills the vendor table through
 * setDefaultVendor. The finish toggle and the percent button change that same object, send it to
 * WorkOrderServerActionManager and then click the parent's refresh button. getVendorId,
 * getVendorPrice, getShipDate and canCreatePO report the user's vendor, price, ship date and
 * purchase-order choices. setSeq must run before any listener or getter that reads the sequence,
 * because the stored object starts as null.
 */
package bb.gui.wo.workorder.wowi;

import bb.common.WorkCenterVO;
import bb.common.WorkCenterVendorVO;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.wi.WorkInstructionSeqItemPane;
import bb.gui.man.workcenter.WCLoadDetailResultListUI;
import bb.gui.man.workcenter.WorkCenterActionManager;
import bb.gui.man.workcenter.WorkCenterVendorTable;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BooleanTextField;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.WrapLayout;
import bb.gui.swing.browserpane.POBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class WOWorkInstructionSeqItemPane extends JTabbedPane{

    /**
     * Sequence currently shown, null until setSeq. All button listeners read and modify this
     * object in place before sending it to the server.
     */
    WorkOrderWorkInstructionSequenceVO vo=null;
    /**
     * Owning UI. Its window button pane's refresh button is clicked after each successful server
     * update so the view reloads.
     */
    WOWorkInstructionUI parent=null;
    /**
     * Filled with the work center's vendors in setDefaultVendor. Its selection and per-row client
     * properties feed getVendorId and getVendorPrice.
     */
    WorkCenterVendorTable table = new WorkCenterVendorTable(true, true, true);
    JScrollPane tableSP = new JScrollPane(table);
    JPanel tablePane = new JPanel(new BorderLayout());
    JPanel tableButtonPane = new JPanel(new WrapLayout(FlowLayout.LEFT, 5, 5));
    BB2UIButton btnWCLoad = new BB2UIButton(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.WCLoad"));
    /**
     * When selected it reveals the ship date picker, and canCreatePO reports its state. setSeq
     * enables it only for an unfinished sequence whose ref is empty.
     */
    JCheckBox box = new JCheckBox(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.2CreatePO"));
    POBrowserPane txtRefPO = new POBrowserPane();
    /**
     * Shows the sequence's finished flag. The finish toggle reads this field, not the object, to
     * decide which way to flip.
     */
    BooleanTextField txtFinished = new BooleanTextField();
    BB2UIButton btnUnfinish = new BB2UIButton();
    BB2UIButton btnCompletePercent = new BB2UIButton(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.CompleteParcentButton"));
    /**
     * Integer spinner from 0 to 100 in steps of 5, starting at 0. setSeq loads the sequence's
     * percent into it as a whole number, and btnCompletePercent reads it back.
     */
    JSpinner txtCompletePercent = new JSpinner(new SpinnerNumberModel(0,Integer.valueOf(0).intValue(),Integer.valueOf(100).intValue(),5));
    JPanel p = new JPanel();
    BorderLayout pLayout = new BorderLayout();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel topPane = new JPanel();
    JPanel workcenterPane = new JPanel();
    JLabel lbWorkCenter = new JLabel();
    JTextField txtWCDescription = new DisplayTextField();
    JPanel jPanel3 = new JPanel();
    BorderLayout borderLayout3 = new BorderLayout();
    BrowserButton btnWC = new BrowserButton();
    JTextField txtWCNumber = new DisplayTextField();
    BorderLayout borderLayout4 = new BorderLayout();
    JPanel timePane = new JPanel();
    GridLayout gridLayout1 = new GridLayout();
    JPanel estHoursPane = new JPanel();
    BorderLayout borderLayout5 = new BorderLayout();
    JLabel lbEstHours = new JLabel();
    JTextField txtEstHours = new DisplayTextField();
    JLabel jLabel3 = new JLabel();
    BorderLayout borderLayout6 = new BorderLayout();
    JTextField txtAvgSetup = new DisplayTextField();
    JPanel avgSetupPane = new JPanel();
    JLabel jLabel4 = new JLabel();
    BorderLayout borderLayout7 = new BorderLayout();
    JTextField txtAvgHours = new DisplayTextField();
    JPanel avgHoursPane = new JPanel();
    JLabel lbEstSetup = new JLabel();
    BorderLayout borderLayout8 = new BorderLayout();
    JTextField txtEstSetUp = new DisplayTextField();
    JPanel estSetupPane = new JPanel();
    GridLayout gridLayout2 = new GridLayout();
    JPanel toolMasterPane = new JPanel();
    JLabel jLabel6 = new JLabel();
    BorderLayout borderLayout9 = new BorderLayout();
    JTextField txtToolMaster = new DisplayTextField();
    JPanel toolListPane = new JPanel();
    JLabel lbToolList = new JLabel();
    BorderLayout borderLayout10 = new BorderLayout();
    JTextField txtToolList = new DisplayTextField();
    JPanel jPanel1 = new JPanel();
    JTextArea txtContent = new JTextArea();
    GridLayout borderLayout2 = new GridLayout(1,2);
    Border border1 ;
    JPanel jPanel5 = new JPanel();
    GridLayout statusLayout = new GridLayout();
    JPanel statusPane = new JPanel(statusLayout);
    JPanel picPane = new JPanel(new BorderLayout());
    GridLayout gridLayout3 = new GridLayout();
    JLabel lbStatus = new JLabel();
    JLabel lbSpecialProcess = new JLabel();
    JLabel lbOutSourcing = new JLabel();
    /**
     * True while picPane sits inside jPanel5. Only btnShowPic toggles it, so it is false when init
     * checks it and no picture is shown at start.
     */
    boolean isShowPic = false;
    BB2UIButton btnShowPic = new BB2UIButton(ManufacturingUtil.getString("WorkInstructionSeqItemPane.wPic"));
    JScrollPane sp = new JScrollPane(txtContent);
    JLabel lbShipDate = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.ShipDate"));
    JDatePicker txtShipDate = new JDatePicker();
    /**
     * Two rows of eight columns, holding four label/value pairs of dates that init places in row
     * 0.
     */
    JPanel bottomPane=new JPanel(new TableLayoutEx(new double[]{-2, -1,-2,-1,-2,-1,-2,-1}
    , new double[]{-2,-1}, 0,0));
    JLabel lbStartDate = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.StartDate"));
    JTextField txtStartDate=new DisplayTextField();
    JLabel lbEndDate = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.EndDate"));
    JTextField txtEndDate=new DisplayTextField();
    JLabel lbBeginDate = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.BeginDate"));
    JTextField txtBeginDate=new DisplayTextField();
    JLabel lbFinishDate = new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.FinishDate"));
    JTextField txtFinishDate=new DisplayTextField();
    JLabel lbFinish= new JLabel();
    JTextField txtSpecific=new DisplayTextField();
    /**
     * Set in init from the company setting "useSpecificForWC". When true, a Specific label and
     * txtSpecific go into row 1 of the work center pane.
     */
    boolean useSpecific=false;//is use wo specific for wi seq?

    /**
     * Any exception from init is shown to the user instead of thrown, so the pane can end up only
     * partly built.
     */
    public WOWorkInstructionSeqItemPane(WOWorkInstructionUI parent) {
        super();
        this.parent = parent;
        try {
            init();
        }
        catch (Exception ex) {
            ClientUtil.showException(ex);
        }
    }
    private void init() {

        p.setLayout(pLayout);
        picPane.setPreferredSize(new Dimension(100,130));
        topPane.setLayout(gridLayout2);
        lbWorkCenter.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.WorkCenter"));
        txtWCDescription.setMinimumSize(new Dimension(4,22));
        jPanel3.setLayout(borderLayout3);
        txtWCNumber.setPreferredSize(new Dimension(150,22));
        borderLayout3.setHgap(1);
        timePane.setLayout(gridLayout1);
        // The time pane receives six label/value sub-panes later in init: est setup, est hours,
        // avg hours, avg setup, tool list and tool master.
        gridLayout1.setColumns(6);
        gridLayout1.setHgap(5);
        gridLayout1.setVgap(5);
        estHoursPane.setLayout(borderLayout5);
        lbEstHours.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.EstHours"));
        borderLayout5.setHgap(10);
        borderLayout5.setVgap(10);
        jLabel3.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.AvgSetup"));
        borderLayout6.setVgap(10);
        borderLayout6.setHgap(10);
        avgSetupPane.setLayout(borderLayout6);
        jLabel4.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.AvgHours"));
        borderLayout7.setVgap(10);
        borderLayout7.setHgap(10);
        avgHoursPane.setLayout(borderLayout7);
        lbEstSetup.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.EstSetup"));
        borderLayout8.setVgap(10);
        borderLayout8.setHgap(10);
        estSetupPane.setLayout(borderLayout8);
        borderLayout4.setHgap(10);
        borderLayout4.setVgap(10);
        // One column and two rows, so timePane sits above workcenterPane in the order they are
        // added.
        gridLayout2.setColumns(1);
        gridLayout2.setHgap(5);
        gridLayout2.setRows(2);
        gridLayout2.setVgap(5);
        toolMasterPane.setLayout(borderLayout9);
        jLabel6.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.ToolMaster"));
        borderLayout9.setVgap(10);
        borderLayout9.setHgap(10);
        toolListPane.setLayout(borderLayout10);
        lbToolList.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.ToolList"));
        borderLayout10.setVgap(10);
        borderLayout10.setHgap(10);
        // Read-only description area that wraps at word boundaries; it is shown through the scroll
        // pane sp.
        txtContent.setEditable(false);
        txtContent.setText("");
        txtContent.setLineWrap(true);
        txtContent.setRows(1);
        txtContent.setWrapStyleWord(true);
        // GridLayout(1,2) puts the description scroll pane and the vendor table pane side by side,
        // each taking half the width.
        jPanel1.setLayout(borderLayout2);
       borderLayout1.setHgap(3);
        borderLayout1.setVgap(3);

       jPanel5.setLayout(new BorderLayout());
        tableButtonPane.add(box);
        ClientUtil.setBoldFont(box);
        tableButtonPane.add(lbShipDate);
        tableButtonPane.add(txtShipDate);
        // Hidden until the checkbox is selected. getShipDate returns null while the picker is
        // hidden.
        lbShipDate.setVisible(false);
        txtShipDate.setVisible(false);
        tableButtonPane.add(new JLabel("  "+ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.RefPO")));
        tableButtonPane.add(txtRefPO);
        tableButtonPane.add(new JLabel(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.NotesSetVendorIdInWC")));
        txtRefPO.getTextField().setColumns(10);
        lbFinish.setText(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.Finished"));

        p.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        pLayout.setHgap(10);
        pLayout.setVgap(10);

        btnWC.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                btnWC_actionPerformed(e);
            }
        });

        // The first click loads an image from a fixed path, scales it through setPic(ImageIcon),
        // adds picPane and relabels the button to hide. The next click removes picPane and
        // restores the label.
        btnShowPic.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                if(!isShowPic){
                    isShowPic=true;
                    setPic(new ImageIcon("c:\\08.jpg"));
                    jPanel5.add(picPane,"Center");
                    btnShowPic.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.hidden"));
                }
                else{
                    isShowPic=false;
                    jPanel5.remove(picPane);
                    btnShowPic.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.wPic"));
                }
            }
        });
        // Asks the server for load details of the current sequence's work center once. It then
        // opens a list tab whose count and query both answer from that prefetched collection, so
        // the sequence must already be set.
        btnWCLoad.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                try {
                    final Collection list = ManServerActionManager.getInstance().getWCLoadDetailResults(vo.getWorkCenterId());
                    WCLoadDetailResultListUI ui = new WCLoadDetailResultListUI() {
                        public int getTotalCount() throws ServerActionException {
                            return list.size();
                        }

                        // The paging arguments are not used; every call returns the whole
                        // prefetched collection.
                        public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                            return list;
                        }
                    };
                    AbstractMainUI.getInstance().showTab(ui);
                } catch (ServerActionException e1) {
                    ClientUtil.showException(e1);
                }
            }
        });
        // Keeps the ship date label and picker visibility in step with the checkbox, in both
        // directions.
        box.addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e){
                if (box.isSelected()){
                    lbShipDate.setVisible(true);
                    txtShipDate.setVisible(true);
                }else{
                    lbShipDate.setVisible(false);
                    txtShipDate.setVisible(false);
                }
            }
        });
        // Confirms, then flips the finished state. The prompt wording follows the object's
        // isFinished, but the direction of the flip follows txtFinished, which setSeq set from the
        // same flag.
        btnUnfinish.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                String message="";
                if(vo.isFinished()){
                    message=ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.ContinuetoopenthisSeq");
                }else{
                    message=ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.ContinuetoclosethisSeq");
                }
                int count=JOptionPane.showConfirmDialog(WOWorkInstructionSeqItemPane.this,message,ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.Confirm"),JOptionPane.YES_NO_OPTION);
                if (count==JOptionPane.YES_OPTION){
                    try {
                        // Closing forces the percent to 100. Reopening leaves the percent as it
                        // was unless it is exactly 99.99, so a closed sequence at 100 stays at
                        // 100.
                        if(!txtFinished.getValue()){
                            vo.setFinishPercent(BigDecimal.valueOf(100));
                        }else{
                            // BigDecimal.equals compares scale as well as value. Only a percent
                            // that equals valueOf(99.99), which has scale 2, is lowered to 95.
                            if(vo.getFinishPercent().equals(BigDecimal.valueOf(99.99))){
                                vo.setFinishPercent(BigDecimal.valueOf(95));
                            }
                        }
                        vo.setFinished(!txtFinished.getValue());
                        // The server update runs before the refresh click, so the reload shows the
                        // saved state. On failure the exception is shown and no refresh happens.
                        WorkOrderServerActionManager.getInstance().updateWorkOrderWorkInstructionSequence(vo);
                        parent.windowButtonPane.getRefreshButton().doClick(); ;
                    } catch (ServerActionException e1) {
                        ClientUtil.showException(e1);
                    }
                }
            }
        });
        // Sets the percent from the spinner and derives the finished flag from it. For example,
        // 100 marks the sequence finished, while 95 sets it unfinished and so also reopens a
        // finished sequence.
        btnCompletePercent.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                try {
                    // The spinner model holds Integer values, so the cast holds.
                    // BigDecimal.valueOf(int) gives scale 0, so the later equals test against
                    // valueOf(100) matches a value of 100.
                    BigDecimal finishPercent =BigDecimal.valueOf(((Integer)txtCompletePercent.getValue()).intValue());
                    vo.setFinishPercent(finishPercent);
                    if(finishPercent.equals(BigDecimal.valueOf(100))){
                        vo.setFinished(true);
                    }else{
                        vo.setFinished(false);
                    }
                    WorkOrderServerActionManager.getInstance().updateWorkOrderWorkInstructionSequence(vo);
                    parent.windowButtonPane.getRefreshButton().doClick(); ;
                } catch (ServerActionException e1) {
                    ClientUtil.showException(e1);
                }
            }
        });
      // Fourteen columns and two rows with gaps of 5. Row 0 holds the label, number, description,
      // browse button and, at column 6, the load button; the finish panel spans columns 9 to 13.
      workcenterPane.setLayout(new TableLayoutEx(new double[]{-2,-1,-1,
                                          -2,-2,-2,
                                          -2,-2,-2,
                                          -2,-1,-2,
                                          -1,-2},
      new double[]{-2,-2},5,5));
        workcenterPane.add(lbWorkCenter,"0,0");
        workcenterPane.add(txtWCNumber,"1,0");
        workcenterPane.add(txtWCDescription,"2,0");
        workcenterPane.add(btnWC,"3,0");

      workcenterPane.add(btnWCLoad,"6,0");
        // If the setting lookup fails, the error is shown and useSpecific stays false, so the
        // Specific row is left out.
        try {
            useSpecific = CompanySettingsUtil.getBVaule("useSpecificForWC");
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        if(useSpecific){
            workcenterPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.Specific")),"0,1");
            workcenterPane.add(txtSpecific,"1,1");
        }
        // Groups the finish controls in reading order: label, percent spinner, percent button,
        // finished display and finish toggle.
        JPanel finishPanel=new JPanel();
        workcenterPane.add(finishPanel,"9,0,13,0,l,t");
        finishPanel.add(lbFinish);
        finishPanel.add(txtCompletePercent);
        finishPanel.add(btnCompletePercent);
        finishPanel.add(txtFinished);
        finishPanel.add(btnUnfinish);


     topPane.add(timePane, null);
    topPane.add(workcenterPane, null);
    estHoursPane.add(lbEstHours, BorderLayout.WEST);
    estHoursPane.add(txtEstHours, BorderLayout.CENTER);

    timePane.add(estSetupPane, null);

    timePane.add(estHoursPane, null);
    estSetupPane.add(lbEstSetup, BorderLayout.WEST);
    estSetupPane.add(txtEstSetUp, BorderLayout.CENTER);
 timePane.add(avgHoursPane, null);
 toolListPane.add(lbToolList, BorderLayout.WEST);


  toolListPane.add(txtToolList, BorderLayout.CENTER);

  // Assembles p with the description and vendor table in the center, the picture and status column
  // east, the work center and times north, and the dates south.
  p.add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(sp);
  tablePane.add(tableSP, BorderLayout.CENTER);
        tablePane.add(tableButtonPane,BorderLayout.SOUTH);
        jPanel1.add(tablePane);
  p.add(jPanel5, BorderLayout.EAST);
  avgHoursPane.add(jLabel4, BorderLayout.WEST);
    avgHoursPane.add(txtAvgHours, BorderLayout.CENTER);
     timePane.add(avgSetupPane, null);

  toolMasterPane.add(jLabel6, BorderLayout.WEST);
    toolMasterPane.add(txtToolMaster, BorderLayout.CENTER);
 timePane.add(toolListPane, null);
    avgSetupPane.add(jLabel3, BorderLayout.WEST);
    avgSetupPane.add(txtAvgSetup, BorderLayout.CENTER);
   timePane.add(toolMasterPane, null);
  p.add(topPane, BorderLayout.NORTH);

        // Date pairs in the order begin, finish, start, end, matching the label/value column
        // pattern of bottomPane's layout.
        bottomPane.add(lbBeginDate,"0,0");
        bottomPane.add(txtBeginDate,"1,0");
        bottomPane.add(lbFinishDate,"2,0");
        bottomPane.add(txtFinishDate,"3,0");
        bottomPane.add(lbStartDate,"4,0");
        bottomPane.add(txtStartDate,"5,0");
        bottomPane.add(lbEndDate,"6,0");
        bottomPane.add(txtEndDate,"7,0");
        p.add(bottomPane,BorderLayout.SOUTH);


    // With two fixed rows and three labels, GridLayout computes (3+2-1)/2 = 2 columns. Status and
    // special process fill row 0, and outsourcing starts row 1.
    statusLayout.setRows(2);
    lbStatus.setText(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.statusok"));
    lbOutSourcing.setText(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.outSourcing"));
  statusPane.add(lbStatus, null);
    statusPane.add(lbSpecialProcess, null);
    statusPane.add(lbOutSourcing, null);
  if(isShowPic){
    jPanel5.add(picPane,BorderLayout.CENTER);
  }
        jPanel5.add(statusPane, BorderLayout.EAST);
        // The pane holds this one tab, titled with the sequence caption string.
        this.add(p, ManufacturingUtil.getString("WorkInstructionSeqItemPane.Seq001"));
        picPane.setBorder(new EmptyBorder(0,0,0,5));

  }

  /**
   * Fits the image inside the 100 by 130 picture area, keeping its proportions with integer
   * arithmetic. A wide 400x200 image becomes 100x50, and a tall 200x400 image becomes 65x130. The
   * image's size must already be known, because Image.getWidth and getHeight return -1 until
   * loading finishes.
   */
  public void setPic(Image pic){
         JLabel lbPic = new JLabel();
         Image scaled ;
         if( pic.getHeight(lbPic) < pic.getWidth(lbPic)){
           scaled = pic.getScaledInstance(100, pic.getHeight(lbPic)*100/pic.getWidth(lbPic), Image.SCALE_FAST);
         }else{
           scaled = pic.getScaledInstance(pic.getWidth(lbPic)*130/pic.getHeight(lbPic),130, Image.SCALE_FAST);
         }
         picPane.add(new JLabel(new ImageIcon( scaled)));
   }
  /**
   * Always scales to width 80 with proportional height, truncated. A 400x300 icon becomes 80x60.
   * Each call adds another label to picPane without removing earlier ones.
   */
  public void setPic(ImageIcon pic){
         JLabel lbPic = new JLabel();
     Image scaled = pic.getImage().getScaledInstance(80,
           pic.getImage().getHeight(lbPic)*80/pic.getImage().getWidth(lbPic),
           Image.SCALE_FAST);
         picPane.add(new JLabel(new ImageIcon( scaled)));
   }

    /**
     * Looks up the work center by the current sequence's work center id, so the sequence must be
     * set first. If the lookup returns null, the table and description are left as they were.
     */
    public void setDefaultVendor(String wcId){
      try {
          WorkCenterVO wc = ManServerActionManager.getInstance().getWorkCenterById(vo.getWorkCenterId());
          if (wc != null) {
              table.installTableData(wc.getWorkCenterVendors());

              // Assumes getAllElements returns an ArrayList; any other Collection would throw
              // ClassCastException here.
              ArrayList list=(ArrayList)table.getDataBox().getAllElements();
              // preselect the work center's default vendor
              for(Iterator it=list.iterator();it.hasNext();){
                  BB2Node node=(BB2Node) it.next();
                  // Every node must carry the default-vendor property, since a null value would
                  // throw here. Each node with a non-empty value gets the single-select flag that
                  // getVendorPrice later looks for.
                  if(!node.getClientProperty("bb2.defaultVendor").equals("")){
                      node.putClientProperty("HyperElementTable.SingleSelect",true);
                  }
                  // Every row, not only the default vendor, gets the same zero price property.
                  node.putClientProperty("price",ClientUtil.getDecimalControlledString("0.0000"));
              }
              txtWCDescription.setText(wc.getDescription());
          }
      }
      catch (ServerActionException e) {
          CommonUI.showException(this,e);
      }
  }

  /**
   * Clears the description first so a work center that cannot be found leaves it blank. Stores the
   * sequence before setDefaultVendor, which reads it.
   */
  public void setSeq(WorkOrderWorkInstructionSequenceVO vo) {

        txtWCDescription.setText("");
        this.vo = vo;

        setDefaultVendor(vo.getWorkCenterId());
        txtRefPO.setText(vo.getRef());
        txtFinished.setValue(vo.isFinished());
        btnUnfinish.setText(vo.isFinished()?ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.Unfinish"):ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.Finish"));
        // For example, a finished sequence, or one whose ref already names a PO, disables the
        // create-PO checkbox. Only an unfinished sequence with an empty ref can request a PO.
        box.setEnabled(!vo.isFinished()&&vo.getRef().equals(""));
        // Sized after setDefaultVendor has loaded the rows, so the scroll pane matches the filled
        // table.
        tableSP.setPreferredSize(table.getPreferredSize());
        txtAvgHours.setText(WorkInstructionSeqItemPane.getTimeString(vo.getAvgHrsH(),vo.getAvgHrsM(),vo.getAvgHrsS()));
        txtAvgSetup.setText(WorkInstructionSeqItemPane.getTimeString(vo.getAvgSetupH(),vo.getAvgSetupM(),vo.getAvgSetupS()));
        txtContent.setText(vo.getDescription());
        txtEstHours.setText(WorkInstructionSeqItemPane.getTimeString(vo.getEstHrsH(),vo.getEstHrsM(),vo.getEstHrsS()));
        txtEstSetUp.setText(WorkInstructionSeqItemPane.getTimeString(vo.getEstSetupH(),vo.getEstSetupM(),vo.getEstSetupS()));
        txtToolList.setText(vo.getToolNumber());
        // Both the tool list and tool master fields show the tool number.
        txtToolMaster.setText(vo.getToolNumber());
        txtWCNumber.setText(vo.getWorkCenterId());
        // Only the finished case sets a background colour here.
        if(vo.isFinished())
            txtFinished.setBackground(Color.red);
        lbStatus.setText(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.status",vo.getStatus()));
        lbSpecialProcess.setText(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.specialprocess",vo.getSpecialProcess()));
        lbOutSourcing.setText(ManufacturingUtil.getString("WOWorkInstructionSeqItemPane.outSourcing")+":"+vo.getOutSourcing());
        //bottom pane
        txtStartDate.setText(ClientUtil.getTimeLocalString(vo.getStartDate(),false));
        txtEndDate.setText(ClientUtil.getTimeLocalString(vo.getEndDate(),false));
        // The begin and finish fields copy the start date field's preferred size so all four date
        // fields line up.
        txtBeginDate.setPreferredSize(txtStartDate.getPreferredSize());
        txtBeginDate.setText(ClientUtil.getTimeLocalString(vo.getBeginDate(),false));
        txtFinishDate.setPreferredSize(txtStartDate.getPreferredSize());
        txtFinishDate.setText(ClientUtil.getTimeLocalString(vo.getFinishedDate(),false));
        BigDecimal completeParcent=vo.getFinishPercent();
        // The spinner model holds Integer values, so the percent is formatted with zero decimals
        // and parsed back into an Integer.
        txtCompletePercent.setValue(Integer.valueOf(ClientUtil.getNumberString(completeParcent,0)));

        txtSpecific.setText(vo.getSpecific());
    }

    /**
     * Opens the work center named in the number field. Does nothing when that field is empty.
     */
    void btnWC_actionPerformed(ActionEvent e) {
        String wc = txtWCNumber.getText();
        if (wc != null && !wc.equals("")) {
            WorkCenterActionManager.showWorkCenter(this, wc);
        }
    }

    /**
     * Returns the vendor id from the table's single selected vendor row, or null when nothing is
     * selected.
     */
    public String getVendorId() {
        if (table.getSingleSelectedObject() != null) {
            WorkCenterVendorVO selected = (WorkCenterVendorVO) table.getSingleSelectedObject();
            return selected.getPk().getVendorId();
        }else {
            return null;
        }
    }
    /**
     * Returns the price of the first node that carries the single-select flag, found by reading
     * node flags rather than the table's selection. Returns BigDecimal.ZERO when no node is
     * flagged.
     */
    public BigDecimal getVendorPrice(){
        for(Iterator it=table.getDataBox().iterator();it.hasNext();){
            BB2Node node=(BB2Node) it.next();
            if(Boolean.TRUE.equals(node.getClientProperty("HyperElementTable.SingleSelect"))){
                return (BigDecimal) node.getClientProperty("price");
            }
        }
        return BigDecimal.ZERO;
    }

    /**
     * The picker is visible only while the create-PO checkbox is selected, so this returns null
     * otherwise.
     */
    public Date getShipDate(){
        if(txtShipDate.isVisible()){
            return txtShipDate.getSelectedDate();
        }else{
            return null;
        }
    }

    /**
     * True when the user has ticked the create-PO checkbox, which setSeq can disable for finished
     * or already referenced sequences.
     */
    public boolean canCreatePO(){
        return box.isSelected();
    }

}
