/*
 * A Swing panel for entering a part or tool key (number, type and source) and copying that item's
 * details from the server into fields owned by the enclosing form. Callers hand over those outside
 * fields through the bindParentComponent overloads. refresh() then looks up the key, through
 * EngServerActionManager for the INVENTORY source and ManServerActionManager for any other source,
 * and writes into each bound field that is not null. User edits to the number field or type combo
 * go through partNumberChanged, which ignores changes made while changePnByProgram is true.
 * Otherwise it refreshes at once or marks the panel stale, depending on autoRefresh, needRefresh
 * and focus.
 */
package bb.gui.swing;

import bb.app.lite2.Lite2MainUI;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.PartBasicInfo;
import bb.common.PartInventoryVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.ToolBasicInfo;
import bb.common.ToolInventoryVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.PartFromComboBox;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.browserpane.DWGBrowserPane;
import bb.gui.swing.browserpane.WOItemWIBrowserPane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.lang.reflect.Method;
import java.math.BigDecimal;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * The constructor places the number field and buttons in cell 0,0 and 1,0, the type and source
 * combos in 0,1, and the message label across row 2. Cell 1,1 stays empty until a
 * bindParentComponent call puts the refresh button there.
 */
public class PartEditBrowersPane
        extends JPanel {

    /**
     * Returns the same text field as getTxtPartNumber, typed as a plain JComponent.
     */
    public JComponent getPartEditor(){
      return txtPartNumber;
    }

  private PartTypeComboBox txtPartType = new PartTypeComboBox();
  private PartFromComboBox txtPartFrom = new PartFromComboBox();
  /**
   * Opens the detail view of the current part or tool, chosen by the source combo; see
   * btnLink_actionPerformed.
   */
  private BrowserButton btnLink = new BrowserButton();
  private JTextField txtPartNumber = new JTextField();
  /**
   * Opens a picker whose chosen number and type are written into the fields.
   */
  private JButton btnPickPart = new BB2UIButton(IconStore.PICK_PN_ICON);

  //parent component
  private JTextArea txtDescription = null;
  /**
   * Outside fields stay null until bound; refresh skips each one that is null.
   */
  private JTextField txtRevision = null;
  private JComponent txtDrawing = null;
  public WOItemWIBrowserPane txtWi = null;
  private JTextField txtPrice = null;
  /**
   * Set only through bindParentComponentCb, where it receives the list price in place of txtPrice.
   */
  private JComboBox cbPricePerUnit = null;
  private JTextField txtAvgCost = null;
  private JTextField txtStdCost = null;
  /**
   * Bound alone through bindParentComponent(JTextField); refresh fills it only in the INVENTORY
   * branch.
   */
  private JTextField txtPoUnitTransferRate = null;

  /**
   * Added to the layout only by the bind methods, and hidden by setAutoRefresh(true).
   */
  private BB2UIButton btnPartRefresh = new BB2UIButton(IconStore.REFRESH_ICON);
  JPanel btnPane = new JPanel(new BorderLayout());
  /**
   * Shows the stale note in manual mode; a completed refresh clears it.
   */
  JLabel lbMessage = new JLabel();

  //if need refresh
  private boolean needRefresh = false;
  //if loose part number or part type selection change is by program
  private boolean changePnByProgram = true;

  /**
   * Optional; after a lookup that finds the part or tool, refresh reloads it with the current key.
   */
  private MfgTable mfgTable;

  public PartEditBrowersPane() {
    this.setLayout(new TableLayoutEx(
        new double[] {-1.0, 40},
        new double[] {-1.0, -1.0, -1.0},
        0, 0));

    btnPane.add(btnPickPart, BorderLayout.CENTER);
    btnPane.add(btnLink, BorderLayout.WEST);
    this.add(txtPartNumber, "0,0");
    this.add(btnPane, "1,0");
    
    JPanel pane = new JPanel(new GridLayout());
    pane.add(txtPartType);
    // Under Lite2MainUI the source combo is not shown, but getBB2Part, refresh and the pick and
    // link buttons still read its selection, so its default decides which lookup runs.
    if(!(AbstractMainUI.getInstance() instanceof Lite2MainUI))
      pane.add(txtPartFrom);
    this.add(pane, "0,1");

    // The constraint spans from column 0 to column 1 of row 2, so the message uses the full width.
    this.add(lbMessage, "0,2,1,2");

    btnPartRefresh.setHorizontalAlignment(SwingConstants.CENTER);
    btnPartRefresh.setVerticalAlignment(SwingConstants.CENTER);
    btnPartRefresh.setToolTipText(BB2Translator.getString(
        "PartEditBrowersPane.clicktoRefresh"));
    // A click calls refresh directly; in manual mode refresh still asks for confirmation first.
    btnPartRefresh.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        refresh();
      }
    });

    btnPickPart.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnPickPart_actionPerformed(e);
      }
    });

    btnLink.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        btnLink_actionPerformed(e);
      }
    });

    ( (txtPartNumber.getDocument())).addDocumentListener(new DocumentListener() {
      // Typing and setText both arrive here; programmatic changes are filtered out inside
      // partNumberChanged by changePnByProgram.
      public void insertUpdate(DocumentEvent e) {
        partNumberChanged();
      }
      public void removeUpdate(DocumentEvent e) {
        partNumberChanged();
      }
      public void changedUpdate(DocumentEvent e) {
        partNumberChanged();
      }
    });

    // setSelectedItem on the combo also fires action events, which is why setBB2Part and the
    // picker raise changePnByProgram around it.
    txtPartType.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        partNumberChanged();
      }
    });

    // Runs the deferred lookup once the user leaves the field. Temporary focus loss, such as
    // switching to another window, is ignored, so the lookup waits until focus really moves
    // elsewhere in the form.
    txtPartNumber.addFocusListener(new FocusAdapter() {
      public void focusLost(FocusEvent e) {
        if (autoRefresh && needRefresh && !e.isTemporary()) {
          refresh();
        }
      }
    });
  }

  /**
   * Reacts only to user edits. With auto refresh, the server is queried only when the number field
   * has no focus, which avoids a lookup per keystroke; an edit typed in the field is looked up when
   * the field loses focus. Otherwise the field is marked stale until refresh() clears it.
   */
  private void partNumberChanged() {
    // changePnByProgram starts true, so edits are ignored completely until setBB2Part has run once
    // and lowered it.
    if(!changePnByProgram){
      if (autoRefresh) {
        if (!txtPartNumber.hasFocus()) {
          refresh();
        } else {
          needRefresh = true;
        }
      }else {
        needRefresh = true;
        // Manual mode only: the field is painted with the warning color and the note is shown
        // until refresh resets both.
        txtPartNumber.setBackground(ColorStore.BACKGROUND_WARNING_FIELD);
        lbMessage.setText(BB2Translator.getString("PartEditBrowersPane.note"));
        // Empty here; a subclass can override onClick to react when an edit leaves the panel
        // stale.
        onClick();
      }
    }
  }

  /**
   * True after a user edit that has not yet been looked up.
   */
  public boolean isNeedFresh() {
      return needRefresh;
  }

  /**
   * Takes the number text as typed, without the trim that refresh applies.
   */
  public BB2Part getBB2Part(){
    BB2Part part = new BB2Part(txtPartNumber.getText(),
                               txtPartType.getSelectedItem().toString(),
                               txtPartFrom.getSelectedItem().toString());
    return part;
  }

  public String getPartNumber(){
    return this.txtPartNumber.getText();
  }

  public JTextField getTxtPartNumber(){
    return this.txtPartNumber;
  }

  public String getPartType(){
    return this.txtPartType.getSelectedItem().toString();
  }

  public String getPartFrom() {
      return this.txtPartFrom.getSelectedItem().toString();
  }

  public void setBB2Part(String partNumber,
                         String partType,
                         String partFrom){
    setBB2Part(new BB2Part(partNumber, partType, partFrom));
  }

  public void setBB2Part(PartPK pk, String partFrom){
    setBB2Part(new BB2Part(pk, partFrom));
  }

  /**
   * The flag is raised around both setters so their events neither refresh nor mark the panel
   * stale. It is lowered afterwards, so later user edits count.
   */
  public void setBB2Part(BB2Part part){
    changePnByProgram = true;
    txtPartNumber.setText(part.getPartPk().getPartNumber());
    txtPartType.setSelectedItem(part.getPartPk().getPartType());
    txtPartFrom.setSelectedItem(part.getPartFrom());
    changePnByProgram = false;
    // Only the exact upper-case "NA" disables the link button here.
    if (part.getPartPk().getPartNumber().equals("NA"))
      btnLink.setEnabled(false);
  }

  /**
   * The main overload: the other bind overloads delegate here or to bindParentComponentCb with
   * nulls. Binding also puts the refresh button into cell 1,1.
   */
  public void bindParentComponent(JTextArea txtparentDesc,
                                  JTextField txtParentRev,
                                  JComponent txtParentDwg,
                                  JTextField txtParentPrice,
                                  JTextField  txtParentAvgCost,
                                  JTextField txtParentStdCost,
                                  WOItemWIBrowserPane txtWi){
    txtDescription = txtparentDesc;
    txtRevision= txtParentRev;
    txtDrawing= txtParentDwg;
    this.txtWi = txtWi;
    this.add(btnPartRefresh, "1,1");
    this.txtAvgCost = txtParentAvgCost;
    this.txtStdCost = txtParentStdCost;
    this.txtPrice = txtParentPrice;
  }

  /**
   * Same as the main overload, but the list price goes to a combo box. txtPrice is not touched, so
   * it keeps any earlier binding.
   */
  public void bindParentComponentCb(JTextArea txtparentDesc,
                                    JTextField txtParentRev,
                                    JComponent txtParentDwg,
                                    JComboBox cbPricePerUnit,
                                    JTextField  txtParentAvgCost,
                                    JTextField txtParentStdCost,
                                    WOItemWIBrowserPane txtWi) {
      txtDescription = txtparentDesc;
      txtRevision = txtParentRev;
      txtDrawing = txtParentDwg;
      this.txtWi = txtWi;
      this.add(btnPartRefresh, "1,1");
      this.txtAvgCost = txtParentAvgCost;
      this.txtStdCost = txtParentStdCost;
      this.cbPricePerUnit = cbPricePerUnit;
  }
  /**
   * Bound separately from the other fields; refresh writes the lead time with a translated days
   * suffix.
   */
  private JTextField txtLeadTime = null;
  public void setLeadTimeTextField(JTextField txtLeadTime){
    this.txtLeadTime = txtLeadTime;
  }

  /**
   * No work instruction pane; delegates with txtWi null.
   */
  public void bindParentComponent(JTextArea txtparentDesc,
                                  JTextField txtParentRev,
                                  JComponent txtParentDwg,
                                  JTextField txtParentPrice,
                                  JTextField  txtParentAvgCost,
                                  JTextField txtParentStdCost){
    bindParentComponent(txtparentDesc, txtParentRev, txtParentDwg,
                        txtParentPrice, txtParentAvgCost, txtParentStdCost, null);
  }

  public void bindParentComponentCb(JTextArea txtparentDesc,
                                    JTextField txtParentRev,
                                    JComponent txtParentDwg,
                                    JComboBox cbPricePerUnit,
                                    JTextField  txtParentAvgCost,
                                    JTextField txtParentStdCost){
      bindParentComponentCb(txtparentDesc, txtParentRev, txtParentDwg,
                          cbPricePerUnit, txtParentAvgCost, txtParentStdCost, null);
  }

  /**
   * Binds description, revision, drawing and work instruction only; cost and price stay unbound.
   */
  public void bindParentComponent(JTextArea txtparentDesc,
                                  JTextField txtParentRev,
                                  JComponent txtParentDwg,
                                  WOItemWIBrowserPane txtWi){
    bindParentComponent(txtparentDesc, txtParentRev, txtParentDwg,
                        null, null, null, txtWi);
  }

  public void bindParentComponent(JTextArea txtparentDesc,
                                  JTextField txtParentRev,
                                  JComponent txtParentDwg){
    bindParentComponent(txtparentDesc, txtParentRev, txtParentDwg, null, null, null);
  }

  /**
   * With only a description bound, refresh still passes its early exit, because it needs just one
   * of description, revision or drawing.
   */
  public void bindParentComponent(JTextArea txtparentDesc){
    bindParentComponent(txtparentDesc, null, null);
  }

  /**
   * Unlike the other overloads, this one neither touches the text targets nor adds the refresh
   * button.
   */
  public void bindParentComponent(JTextField txtPoUnitTransferRate) {
      this.txtPoUnitTransferRate = txtPoUnitTransferRate;
  }

  public void bindParentComponent(JTextArea txtparentDesc,
                                  JTextField txtparentRev){
    bindParentComponent(txtparentDesc, txtparentRev, null);
  }

  public void bindMfgTable(MfgTable mfgTable){
    this.mfgTable = mfgTable;
  }

  /**
   * Passed to the basic info lookups in both branches; the empty default is sent as is.
   */
  private String languageCode = "";
  public void setLanguageCode(String languageCode){
    this.languageCode = languageCode;
  }

  /**
   * Reads the key, handles the NA case, then runs either the inventory part lookup or the tool
   * lookup and copies the results into bound fields. Finally it reloads mfgTable and clears the
   * stale state. A key that is not found returns early with focus back on the number field.
   */
  void refresh() {
      
      // Manual mode asks before overwriting the bound fields.
      if(!autoRefresh){
        int selection = JOptionPane.showConfirmDialog(
            ClientUtil.getClientUIForComponent(this),
            BB2Translator.getString("PartEditBrowersPane.usedescription"),
            BB2Translator.getString("PartEditBrowersPane.Confirm"),
            JOptionPane.YES_NO_OPTION);
        // Choosing No or closing the dialog leaves the fields untouched.
        if (JOptionPane.YES_OPTION != selection) {
          return;
        }
      }
      

    // With none of description, revision or drawing bound, nothing is looked up, even if cost
    // fields, the rate or mfgTable are bound, and needRefresh stays as it was.
    if(txtDescription == null &&
       txtRevision == null &&
       txtDrawing == null )
      return;

    // The trimmed value is used for the lookup; the field text itself keeps its spaces.
    String partNumber = txtPartNumber.getText().trim();
    String partType = txtPartType.getSelectedItem().toString();
    // NA in any case means no part. For example, "na" is rewritten to "NA", text fields are
    // emptied, and costs and price are set to "0.0000" without calling the server.
    if (partNumber.equalsIgnoreCase("NA")) {
        txtPartNumber.setText(partNumber.toUpperCase());
        partNumber = partNumber.toUpperCase();
      if (txtDescription != null)
        txtDescription.setText("");
      if (txtRevision != null)
        txtRevision.setText("");
      if (txtDrawing != null) {
        if (txtDrawing instanceof JTextField) {
          ( (JTextField) txtDrawing).setText("");
        }
        else if (txtDrawing instanceof DWGBrowserPane) {
          ( (DWGBrowserPane) txtDrawing).setBB2Part(new BB2Part(partNumber, partType,
              "INVENTORY"), "");
        }
      }
     if (txtWi != null){
       txtWi.setText("");
       txtWi.setWiFlag("");
    }
    if (txtAvgCost!=null)
        txtAvgCost.setText("0.0000");
    if (txtStdCost!=null)
        txtStdCost.setText("0.0000");
    if (txtPrice!=null)
        txtPrice.setText("0.0000");

    if (cbPricePerUnit!=null)
        cbPricePerUnit.setSelectedItem("0.0000");
    
      return;
    }

    PartPK pk = new PartPK(partNumber, partType);

    // Only the INVENTORY source, in any case, uses the engineering part lookup; every other source
    // value takes the tool branch below.
    if (txtPartFrom.getSelectedItem().toString().equalsIgnoreCase("INVENTORY")) {
      PartBasicInfo vo = null;
      try {
        vo = EngServerActionManager.getInstance().getPartBasicInfo(pk, languageCode);
      }
      catch (ServerActionException ex) {
          // After a server error vo stays null, so the not-found message below is shown as well.
          ClientUtil.showException(ex);
      }

      if (vo == null) {
        CommonUI.showMessage(this,
                             BB2Translator.getString("PartEditBrowersPane.Thepartisnotexist"));
        txtPartNumber.requestFocus();
        return;
      }

      if(txtDescription!=null)
        txtDescription.setText(vo.getDescription());

      if(txtRevision!=null)
        txtRevision.setText(vo.getRevision());

      // The drawing target can be a plain text field or a DWGBrowserPane; any other component type
      // is left unchanged.
      if(txtDrawing!=null){
        if(txtDrawing instanceof JTextField){
          ( (JTextField) txtDrawing).setText(vo.getDrawing());
        }else if(txtDrawing instanceof DWGBrowserPane){
          ( (DWGBrowserPane) txtDrawing).setBB2Part(new BB2Part(partNumber, partType,
              "INVENTORY"), vo.getDrawing());
        }
      }

      if(txtWi != null){
        // The work instruction is filled only when the pane is empty, so a value already entered
        // is kept. The default set ID is fetched only when the part has a WI value; otherwise ""
        // is written.
        if (BB2Util.isEmptyString(txtWi.getText())){
          try {
              txtWi.setText(ClientUtil.isNullObject(vo.getWi()) ? "" :  ManServerActionManager.getInstance().getDefaultWISetId(new BB2Part(partNumber, partType, "INVENTORY")));
          } catch (ServerActionException e) {
              ClientUtil.showException(e);
          }

          txtWi.setWiFlag(vo.getWi());
        }
      }

      // One inventory fetch serves every cost, price and lead-time target; a missing inventory
      // record writes zero to each of them.
      if(txtAvgCost !=null ||
         txtStdCost !=null ||
         txtPrice !=null ||
         txtLeadTime != null ||
         cbPricePerUnit != null) {
        try {
          PartInventoryVO inventory = EngServerActionManager.getInstance().
              getPartInventoryByPk(pk);
          
          if(txtAvgCost !=null) {
            // Costs use the controlled-decimal format, while price and lead time use the plain
            // number format.
            txtAvgCost.setText(inventory == null ?
                ClientUtil.getNumberString(BigDecimal.ZERO) :
                ClientUtil.getNumberStringControlledDecimal(inventory.getAverageCost()));
          }
          if(txtStdCost != null) {
            txtStdCost.setText(inventory == null ?
                ClientUtil.getNumberString(BigDecimal.ZERO) :
                ClientUtil.getNumberStringControlledDecimal(inventory.getStandardCost()));
          }
          if(txtPrice != null) {
              txtPrice.setText(ClientUtil.getNumberString(
                  inventory == null ? BigDecimal.ZERO : inventory.getListPrice()));
          }
          if (cbPricePerUnit !=null){
              cbPricePerUnit.setSelectedItem(ClientUtil.getNumberString(
                      inventory == null ? BigDecimal.ZERO : inventory.getListPrice()));
          }
          if (txtLeadTime != null) {
            txtLeadTime.setText(ClientUtil.getNumberString(
                inventory == null ? BigDecimal.ZERO : inventory.getLeadTime()) + " " + EngineeringUtil.getString("PartUI.Days"));
          }
        }
        catch (ServerActionException e) {
          ClientUtil.showException(e);
        }
      }

      
      // Read from the full part record. A stored rate of zero is shown as 1, and the field is left
      // unchanged when the part is not found.
      if(txtPoUnitTransferRate != null) {
          try {
              PartVO partVo = EngServerActionManager.getInstance().findPart(pk);
              if(partVo != null) {
                  BigDecimal rate = partVo.getPartPoUnitRate().compareTo(BigDecimal.ZERO) == 0 ? BigDecimal.ONE : partVo.getPartPoUnitRate(); 
                  txtPoUnitTransferRate.setText(ClientUtil.getNumberString(rate));
              }
          } catch (ServerActionException e) {
              ClientUtil.showException(this, e);
          }
      }
    }
    else {
      // Tool branch: same order of steps, with the data taken from the tool room services.
      ToolBasicInfo vo = null;
      try {
          vo = ManServerActionManager.getInstance().getToolBasicInfo(pk,
              languageCode);
      }
      catch (ServerActionException e) {
        ClientUtil.showException(e);
      }

      if (vo == null) {
        CommonUI.showMessage(this,
                             BB2Translator.getString("PartEditBrowersPane.Thetoolisnotexist"));
        txtPartNumber.requestFocus();
        return;
      }

      if(txtDescription!=null)
        txtDescription.setText(vo.getDescription());

      if(txtRevision!=null)
        txtRevision.setText(vo.getRevision());

      if(txtDrawing!=null){
        if(txtDrawing instanceof JTextField){
          ( (JTextField) txtDrawing).setText(vo.getDrawing());
        }
        else if (txtDrawing instanceof DWGBrowserPane) {
          ( (DWGBrowserPane) txtDrawing).setBB2Part(new BB2Part(partNumber, partType,
              "TOOL ROOM"), vo.getDrawing());
        }
      }

      // Unlike the part branch, the work instruction pane is overwritten even when it already has
      // text. The default set is still looked up with the INVENTORY source.
      if (txtWi != null) {
          try {
              txtWi.setText(ClientUtil.isNullObject(vo.getWi()) ? "" :
                 ManServerActionManager.getInstance().getDefaultWISetId(
                     new BB2Part(partNumber, partType, "INVENTORY")));
          } catch (ServerActionException e) {
              ClientUtil.showException(e);
          }

          txtWi.setWiFlag(vo.getWi());
      }

      // The lead time is missing from this condition, so for tools it is written only when one of
      // the other cost or price targets is bound.
      if(txtAvgCost !=null ||
         txtStdCost !=null ||
         txtPrice !=null ||  cbPricePerUnit != null) {
        try {
          ToolInventoryVO inventory = ManServerActionManager.getInstance().
              getToolInventoryByPk(pk);
          // A missing tool inventory record leaves every cost field unchanged instead of writing
          // zeros.
          if (inventory != null) {
            if(txtAvgCost !=null)
              txtAvgCost.setText(ClientUtil.getNumberString(inventory.getAverageCost()));
            if(txtStdCost != null)
              txtStdCost.setText(ClientUtil.getNumberString(inventory.getStandardCost()));
            if(txtPrice != null)
              txtPrice.setText(ClientUtil.getNumberString(inventory.getListPrice()));
            if (cbPricePerUnit !=null){
              cbPricePerUnit.setSelectedItem(ClientUtil.getNumberString(inventory.getListPrice()));
            }
            if (txtLeadTime != null) {
              txtLeadTime.setText(ClientUtil.getNumberString(
                  inventory == null ? BigDecimal.ZERO : inventory.getLeadTime()) + " " + EngineeringUtil.getString("PartUI.Days"));
            }
          }
        }
        catch (ServerActionException e) {
          ClientUtil.showException(e);
        }
      }
    }

    
    // Runs after either branch, even when a WI, cost or rate lookup failed, because those errors
    // are caught above.
    if(mfgTable != null){
      mfgTable.initData(new BB2Part(pk,
                                    txtPartFrom.getSelectedItem().
                                    toString()));
    }

    // Reached only after a completed lookup, so the warning color and note stay after a cancelled
    // or failed one.
    needRefresh = false;
    txtPartNumber.setBackground(Color.white);
    lbMessage.setText("");
  }
  
  /**
   * Sets only the number and type, then marks the panel stale or refreshes it once, as for a typed
   * change, so no lookup runs for the half-set pair.
   */
  void btnPickPart_actionPerformed(ActionEvent e) {
    // The source combo decides between the tool picker and the part picker.
    if (!txtPartFrom.isSelectToolRoom()) {
      PartBasicInfo info = EngineeringUtil.pickPartBasicInfo(this);
      if (info != null) {
        // The flag is saved and restored rather than set to false. If the panel is still in its
        // initial state with the flag true, the following partNumberChanged call does nothing.
        boolean byProgram = changePnByProgram;
        changePnByProgram = true;
        txtPartNumber.setText(info.getPartPk().getPartNumber());
        txtPartType.setSelectedItem(info.getPartPk().getPartType());
        changePnByProgram = byProgram;
        // A single call covers both the number and the type change, so no lookup runs with a new
        // number and the old type.
        partNumberChanged();
      }
    }
    else {
      ToolBasicInfo info = ManufacturingUtil.pickToolBasicInfo(this);
      if (info != null) {
        boolean byProgram = changePnByProgram;
        changePnByProgram = true;
        txtPartNumber.setText(info.getPartPk().getPartNumber());
        txtPartType.setSelectedItem(info.getPartPk().getPartType());
        changePnByProgram = byProgram;
        partNumberChanged();
      }
    }
  }

  void btnLink_actionPerformed(ActionEvent e) {
    // Uses the untrimmed text, unlike refresh.
    PartPK pk = new PartPK(txtPartNumber.getText().toString(),
                           txtPartType.getSelectedItem().toString());

    if(!txtPartFrom.isSelectToolRoom()){
      // PartActionManager is found by reflection under the main UI's package, and its static
      // showPart(Component, PartPK) is called. The receiver argument is ignored for a static
      // method, and any failure on the way is shown as an exception.
      String className = AbstractMainUI.getInstance().getGUIMainPackage() + ".eng.part.PartActionManager";
      try {
        Class clazz = Class.forName(className);
        Method m = clazz.getMethod("showPart",
                                   new Class[]{Component.class,
                                   PartPK.class});
        m.invoke(clazz, new Object[] {this, pk});
      }
      catch (Exception e1) {
        ClientUtil.showException(e1);
      }
    }
    else{
      // The tool room source opens the tool view directly.
      ToolActionManager.showTool(this, pk);
    }
  }

  /**
   * Toggles only the source combo; number, type and the buttons keep their state.
   */
  public void setPartFormEnable(boolean isEnable){
    txtPartFrom.setEnabled(isEnable);
  }

  /**
   * The link and refresh buttons are not included, so they stay usable on a read-only panel.
   */
  public void setEditable(boolean b){
    txtPartNumber.setEditable(b);
    txtPartFrom.setEnabled(b);
    txtPartType.setEnabled(b);
    btnPickPart.setEnabled(b);
  }


  public BB2UIButton getPartRefreshButton() {
      return btnPartRefresh;
  }

  /**
   * Hook called when a user edit marks the panel stale in manual mode.
   */
  public void onClick(){}

    /**
     * False by default: edits mark the panel stale, and refresh asks for confirmation.
     */
    private boolean autoRefresh = false;

    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * In auto mode the refresh button is hidden, and revalidate lets the layout take in the
     * change.
     */
    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        btnPartRefresh.setVisible(!autoRefresh);
        this.revalidate();
    }
    
}
