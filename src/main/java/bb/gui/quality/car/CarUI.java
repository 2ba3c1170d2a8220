/*
 * Shows one corrective action request (CAR) as a read-only detail window: a general-info header
 * above four tabs for condition, root cause, proposed action and close-out, with a standard detail
 * button bar at the bottom. retrieveVO fetches a record from the quality server action manager by
 * car number and caches it in vo, and setVO copies a record's fields into the tab widgets, the
 * header pane and the document helper. The Update button opens an update tab for the cached
 * record, and the Add button opens an empty add dialog. Printing needs getConcretSettingPane to
 * run before getConcretGenerator, because the generator is built from the settings pane that the
 * first call stores.
 */
package bb.gui.quality.car;

import bb.common.CorrectiveActionRequestVO;
import bb.common.PartPK;
import bb.gui.AbstractMainUI;
import bb.gui.AddOrderDocumentUtil;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.quality.QualityUtil;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.BB2TextPane;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Read-only detail window for a CAR that also supplies its own print settings, generator and print
 * data.
 */
public class CarUI extends ClientUI implements DetailUI, PrintableDetailUI {

  BorderLayout layout = new BorderLayout();
  JPanel mainPane = new JPanel();
  ButtonPane windowButtonPane = ButtonPaneFactory.createStandardDetailUIButtonPane(this);
  BorderLayout mainPaneLayout = new BorderLayout();
  CarUIGeneralInfoPane generalPane = new CarUIGeneralInfoPane();
  JTabbedPane tab = new JTabbedPane();
  JPanel conditionPane = new JPanel();
  JPanel proposedActionPane = new JPanel();
  JPanel closeOutPane = new JPanel();
  JPanel jPanel1 = new JPanel();
  BorderLayout conditionPaneLayout = new BorderLayout();
  GridLayout gridLayout1 = new GridLayout();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  TableLayout borderLayout1 = new TableLayout(10, 0);
  TableLayout borderLayout2 = new TableLayout(10, 0);
  JPanel jPanel4 = new JPanel();
  JScrollPane conditionScroll = new JScrollPane();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JTextArea txtCondition = new JTextArea();
  JLabel jLabel2 = new JLabel();
  JTextField txtNotedBy = new DisplayTextField();
  JLabel jLabel3 = new JLabel();
  JTextField txtAcknowlegedBy = new DisplayTextField();
  TableLayout borderLayout4 = new TableLayout(10, 0);
  JPanel jPanel5 = new JPanel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  BorderLayout borderLayout5 = new BorderLayout();
  JTextArea txtProposedAction = new JTextArea();
  JPanel jPanel6 = new JPanel();
  JPanel jPanel7 = new JPanel();
  GridLayout gridLayout2 = new GridLayout();
  JLabel jLabel6 = new JLabel();
  JTextField txtProposedBy = new DisplayTextField();
  JTextField txtApprovedBy = new DisplayTextField();
  JPanel jPanel8 = new JPanel();
  JScrollPane conditionScroll1 = new JScrollPane();
  TableLayout borderLayout6 = new TableLayout(10, 0);
  BorderLayout borderLayout7 = new BorderLayout();
  TableLayout borderLayout8 = new TableLayout(10, 0);
  JLabel jLabel8 = new JLabel();
  JPanel jPanel10 = new JPanel();
  JPanel jPanel11 = new JPanel();
  GridLayout gridLayout3 = new GridLayout();
  JLabel jLabel9 = new JLabel();
  JTextField txtCloseOutBy = new DisplayTextField();
  JTextField txtCloseOutDate = new DisplayTextField();
  JPanel jPanel12 = new JPanel();
  TableLayout borderLayout10 = new TableLayout(10, 0);
  BorderLayout borderLayout11 = new BorderLayout();
  JPanel jPanel9 = new JPanel();
  GridLayout gridLayout4 = new GridLayout();
  JLabel jLabel7 = new JLabel();
  BorderLayout borderLayout9 = new BorderLayout();
  JTextArea txtComments = new JTextArea();
  JPanel jPanel13 = new JPanel();
  JScrollPane conditionScroll2 = new JScrollPane();
  JLabel jLabel10 = new JLabel();
  BorderLayout borderLayout12 = new BorderLayout();
  BB2TextPane txtPrivateNotes = new BB2TextPane();
  JScrollPane conditionScroll3 = new JScrollPane();
  JPanel jPanel14 = new JPanel();

  /**
   * The record currently shown. retrieveVO sets it when a lookup succeeds and setVO sets it
   * directly; the Update button, a reload with a null key and printing all read it.
   */
  CorrectiveActionRequestVO vo = null;
  /**
   * Stays null until getConcretSettingPane runs, and is replaced on each call.
   */
  CARPrintSettingPane printSettingPane = null;
  /**
   * Created in init with the tab pane; setVO passes the record's car number and document list to
   * it.
   */
  private AddOrderDocumentUtil docUtil = null;
  JPanel rootCausePane = new JPanel();
  JLabel lbRootCause = new JLabel();
  JTextArea txtRootCause = new JTextArea();
  JPanel jPanel15 = new JPanel();
  JPanel jPanel16 = new JPanel();
  JLabel lbRecordedBy = new JLabel();
  JTextField txtRecordedBy = new DisplayTextField();
  JScrollPane rootCauseScroll = new JScrollPane();
  BorderLayout rootCausePaneLayout = new BorderLayout();
  TableLayout borderLayout14 = new TableLayout(10, 0);
  BorderLayout borderLayout13 = new BorderLayout();

  /**
   * init runs first, so the window is set up only after every pane and tab has been added.
   */
  public CarUI() {
    init();
    ClientUtil.setHighlightComponent(generalPane.txtCarNumber);
    ClientUtil.setupWindow(this);
  }

  /**
   * Each tab follows the same pattern: a NORTH strip of label and field pairs for people and
   * dates, over a CENTER scroll pane holding a long read-only text area.
   */
  private void init() {
    this.setLayout(layout);
    mainPane.setLayout(mainPaneLayout);
    mainPaneLayout.setHgap(10);
    mainPaneLayout.setVgap(10);

    conditionPane.setLayout(conditionPaneLayout);
    jPanel1.setLayout(gridLayout1);
    // One row and two columns put "noted by" and "acknowledged by" side by side.
    gridLayout1.setColumns(2);
    gridLayout1.setHgap(10);
    gridLayout1.setRows(1);
    gridLayout1.setVgap(10);
    jPanel2.setLayout(borderLayout1);
    jPanel3.setLayout(borderLayout2);
    jPanel4.setLayout(borderLayout3);
    jLabel1.setText(QualityUtil.getString("CarUI.Condition"));
    txtCondition.setEditable(false);
    txtCondition.setText("");
    txtCondition.setLineWrap(true);
    txtCondition.setWrapStyleWord(true);
    jLabel2.setText(QualityUtil.getString("CarUI.Notedby"));
    jLabel3.setText(QualityUtil.getString("CarUI.Acknowledgedby"));

    jPanel5.setLayout(borderLayout5);
    jLabel4.setText(QualityUtil.getString("CarUI.ProposedAction"));
    jLabel5.setText(QualityUtil.getString("CarUI.Approvedby"));

    rootCausePane.setLayout(rootCausePaneLayout);
    txtRootCause.setEditable(false);
    txtRootCause.setText("");
    txtRootCause.setLineWrap(true);
    txtRootCause.setWrapStyleWord(true);
    jPanel15.setLayout(borderLayout14);
    jPanel16.setLayout(borderLayout13);
    lbRootCause.setText(QualityUtil.getString("CarUI.RootCause"));
    lbRecordedBy.setText(QualityUtil.getString("CarUI.RecordedBy"));
    txtProposedAction.setEditable(false);
    txtProposedAction.setText("");
    txtProposedAction.setLineWrap(true);
    txtProposedAction.setWrapStyleWord(true);
    jPanel6.setLayout(borderLayout4);
    jPanel7.setLayout(gridLayout2);
    gridLayout2.setColumns(2);
    gridLayout2.setHgap(10);
    gridLayout2.setRows(1);
    gridLayout2.setVgap(10);
    jLabel6.setText(QualityUtil.getString("CarUI.Proposedby"));
    jPanel8.setLayout(borderLayout6);
    proposedActionPane.setLayout(borderLayout7);
    jLabel8.setText(QualityUtil.getString("CarUI.CloseOutDate"));
    jPanel10.setLayout(borderLayout8);
    jPanel11.setLayout(gridLayout3);
    gridLayout3.setColumns(2);
    gridLayout3.setHgap(10);
    gridLayout3.setRows(1);
    gridLayout3.setVgap(10);
    jLabel9.setText(QualityUtil.getString("CarUI.CloseOutby"));
    jPanel12.setLayout(borderLayout10);
    closeOutPane.setLayout(borderLayout11);
    jPanel9.setLayout(gridLayout4);
    // One column and two rows stack the comments area above the private notes.
    gridLayout4.setColumns(1);
    gridLayout4.setHgap(10);
    gridLayout4.setRows(2);
    gridLayout4.setVgap(5);
    jLabel7.setText(QualityUtil.getString("CarUI.Comments"));
    txtComments.setEditable(false);
    txtComments.setText("");
    txtComments.setLineWrap(true);
    txtComments.setWrapStyleWord(true);
    jPanel13.setLayout(borderLayout9);
    jLabel10.setText(QualityUtil.getString("CarUI.PrivateNotes"));
    txtPrivateNotes.setEditable(false);
    jPanel14.setLayout(borderLayout12);
    mainPane.setBorder(BorderFactory.createEmptyBorder(3, 10, 0, 10));
    conditionPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    rootCausePane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    proposedActionPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    closeOutPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    this.add(mainPane, BorderLayout.CENTER);
    mainPane.add(generalPane, java.awt.BorderLayout.NORTH);
    this.add(windowButtonPane, BorderLayout.SOUTH);
    mainPane.add(tab, java.awt.BorderLayout.CENTER);
    tab.add(conditionPane, QualityUtil.getString("CarUI.ConditionTitle"));
    tab.add(rootCausePane, QualityUtil.getString("CarUI.RootCauseTitle"));
    tab.add(proposedActionPane, QualityUtil.getString("CarUI.ProposedActionTitle"));
    tab.add(closeOutPane, QualityUtil.getString("CarUI.CloseOut"));
    // Built after the four fixed tabs are added, and given the tab pane, the key CAR_DOC and two
    // localized captions.
    docUtil = new AddOrderDocumentUtil(tab, "CAR_DOC", QualityUtil.getString("UWCarGeneralPane.CAR"), QualityUtil.getString("CarUI.Document"));
    conditionPane.add(jPanel1, java.awt.BorderLayout.NORTH);
    jPanel1.add(jPanel2, null);
    jPanel1.add(jPanel3, null);

    conditionPane.add(jPanel4, java.awt.BorderLayout.CENTER);
    jPanel4.add(conditionScroll, java.awt.BorderLayout.CENTER);
    // Each text area goes into its scroll pane's viewport, so long text scrolls inside the tab.
    conditionScroll.getViewport().add(txtCondition, null);
    jPanel4.add(jLabel1, java.awt.BorderLayout.NORTH);
    jPanel2.add(jLabel2, null);
    jPanel2.add(txtNotedBy, null);
    jPanel3.add(jLabel3, null);
    jPanel3.add(txtAcknowlegedBy, null);
    rootCausePane.add(jPanel15, java.awt.BorderLayout.NORTH);
    jPanel15.add(lbRecordedBy, null);
    jPanel15.add(txtRecordedBy, null);
    rootCausePane.add(jPanel16, java.awt.BorderLayout.CENTER);
    jPanel16.add(rootCauseScroll, java.awt.BorderLayout.CENTER);
    rootCauseScroll.getViewport().add(txtRootCause, null);
    jPanel16.add(lbRootCause, java.awt.BorderLayout.NORTH);
    jPanel5.add(conditionScroll1, java.awt.BorderLayout.CENTER);
    jPanel5.add(jLabel4, java.awt.BorderLayout.NORTH);
    proposedActionPane.add(jPanel7, java.awt.BorderLayout.NORTH);
    conditionScroll1.getViewport().add(txtProposedAction, null);
    jPanel8.add(jLabel6, null);
    jPanel8.add(txtProposedBy, null);
    jPanel7.add(jPanel6, null);
    jPanel7.add(jPanel8, null);
    jPanel6.add(jLabel5, null);
    jPanel6.add(txtApprovedBy, null);

    proposedActionPane.add(jPanel5, java.awt.BorderLayout.CENTER);
    closeOutPane.add(jPanel11, java.awt.BorderLayout.NORTH);
    jPanel12.add(jLabel9, null);
    jPanel12.add(txtCloseOutBy, null);
    jPanel11.add(jPanel10, null);
    jPanel11.add(jPanel12, null);
    jPanel10.add(jLabel8, null);
    jPanel10.add(txtCloseOutDate, null);

    closeOutPane.add(jPanel9, java.awt.BorderLayout.CENTER);
    jPanel9.add(jPanel13, null);
    jPanel13.add(conditionScroll2, java.awt.BorderLayout.CENTER);
    jPanel13.add(jLabel7, java.awt.BorderLayout.NORTH);
    jPanel9.add(jPanel14, null);
    jPanel14.add(conditionScroll3, java.awt.BorderLayout.CENTER);
    jPanel14.add(jLabel10, java.awt.BorderLayout.NORTH);

    conditionScroll3.getViewport().add(txtPrivateNotes, null);
    conditionScroll2.getViewport().add(txtComments, null);

    // Opens an update tab keyed by the car number of the record shown, so vo must be set before
    // this button is used.
    this.windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ClientUI ui = CarActionManager.createUpdateUI(CarUI.this, vo.getCarNumber());
        AbstractMainUI.getInstance().showTab(ui);
      }
    });
    // Opens a new add dialog in its own tab, whatever record this window is showing.
    this.windowButtonPane.getAddButton().addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ClientUI ui = AddUI.createAddDialog(new CarAddPane(), QualityUtil.getString("CarActionManager.AddNewCAR"));
        AbstractMainUI.getInstance().showTab(ui);
      }
    });

  }

  /**
   * Each call builds a new settings pane bound to this window and stores it for
   * getConcretGenerator.
   */
  public PrintSettingPane getConcretSettingPane() {
    printSettingPane = new CARPrintSettingPane(this);
    return printSettingPane;
  }

  /**
   * Uses the settings pane from the latest getConcretSettingPane call, and receives null if that
   * method has not run yet.
   */
  public TemplateGenerator getConcretGenerator() {
    return new CarPrintGenerator(printSettingPane);
  }

  /**
   * Loads the CAR for the given key, or reloads the current one when the key is null.
   */
  public Object retrieveVO(Object key) throws ServerActionException {
    String pk = null;
    // A null key means reload: the car number of the record already shown is reused, so vo must be
    // set.
    if (key == null) {
      pk = vo.getCarNumber();
    }
    else {
      // Any other key must be a String car number; another type fails this cast with a
      // ClassCastException.
      pk = (String) key;
    }
    CorrectiveActionRequestVO tempvo = QualityServerActionManager.getInstance().findCarByPk(pk);
    // On a miss the cached vo is kept and null is returned, so a failed lookup leaves the shown
    // record in place.
    if (tempvo != null) {
      vo = tempvo;
      return vo;
    }
    return null;
  }

  /**
   * The lookup text is used unchanged as the key, so it reaches retrieveVO as the String that
   * method casts to.
   */
  public Object getLookUpPK(String text) {
    return text;
  }

  public void setVO(CorrectiveActionRequestVO vo) {
    this.vo = vo;
    // A null record only clears vo; every widget keeps its previous text.
    if (vo != null) {
      windowButtonPane.getLookUpPane().setLookupText(vo.getCarNumber());
      // Update is disabled only when the status equals CLOSED in any letter case, such as "Closed"
      // or "closed"; any other status leaves it enabled.
      windowButtonPane.getUpdateButton().setEnabled(!vo.getStatus().equalsIgnoreCase("CLOSED"));
      // The car number is joined straight onto the localized suffix, so the suffix must supply any
      // space between them.
      this.setTitle(vo.getCarNumber() + QualityUtil.getString("CarUI.CARProperties"));
      txtAcknowlegedBy.setText(vo.getConditionAcknowledgedBy());
      txtApprovedBy.setText(vo.getApprovedBy());
      txtCloseOutBy.setText(vo.getClosedOutBy());
      // Dates go through ClientUtil.getDateLocalString instead of being shown raw, which keeps
      // them in the client's local date format.
      txtCloseOutDate.setText(ClientUtil.getDateLocalString(vo.getClosedOutDate()));
      txtNotedBy.setText(vo.getConditionNotedBy());
      txtProposedBy.setText(vo.getProposedBy());
      txtProposedAction.setText(vo.getProposedAction());
      txtComments.setText(vo.getClosedOutComments());
      txtRootCause.setText(vo.getRootCause());
      txtRecordedBy.setText(vo.getRecordedBy());
      txtCondition.setText(vo.getConditionDescription());
      // Private notes go into a BB2TextPane, whose setText takes a colour name as its second
      // argument, here "red".
      txtPrivateNotes.setText(vo.getClosedOutPrivateNotes(), "red");
      generalPane.txtCarNumber.setText(vo.getCarNumber());
      generalPane.txtVendorID.setText(vo.getDepartmentId());
      generalPane.txtName.setText(vo.getDepartName());
      generalPane.txtDueDate.setText(ClientUtil.getDateLocalString(vo.getDueDate()));
      generalPane.txtEnteredBy.setText(vo.getEnteredBy());
      generalPane.txtEnteredDate.setText(ClientUtil.getDateLocalString(vo.getDateEntered()));
      // The part field is keyed by number and type together through one PartPK.
      generalPane.txtPartNumber.setPK(new PartPK(vo.getPartNumber(), vo.getPartType()));
      // A part whose source is TOOL ROOM, in any case, is flagged as a tool.
      generalPane.txtPartNumber.setIsTool(vo.getPartFrom().equalsIgnoreCase("TOOL ROOM"));
      generalPane.txtStatus.setText(vo.getStatus());
      generalPane.txtDescription.setText(vo.getDescription());
      generalPane.txtResponsibility.setText(vo.getResponsibility());
      // The document helper receives the car number together with the record's document list.
      if (docUtil != null) {
        docUtil.setVo(vo.getCarNumber(), vo.getAcrDocuments());
      }
    }
  }

  /**
   * The print template gets a one-element array holding the current record, which is null until a
   * record has been loaded.
   */
  public Object[] getTemplatePrintData() {
    return new Object[] {
        vo
    };
  }
}
