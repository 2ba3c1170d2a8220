/*
 * Shows three text areas, for comments, private notes and the field the vo calls bp, as one step
 * of a wizard, and moves their text to and from an AccountsPayableRequestVO. The constructor
 * builds the layout and loads the vo's three values. beforeLeave writes them back, and the other
 * UpdateStep methods do nothing or return true.
 */
package bb.gui.acc.apr;

import bb.common.AccountsPayableRequestVO;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * This class represents the description pane of the accounts payable request for payment wizard
 *
 */

public class UWAPRDescriptionPane extends JPanel implements UpdateStep {
  GridLayout layout = new GridLayout();
  JPanel commentsPane = new JPanel();
      JPanel bpPane = new JPanel();
      JPanel notesPane = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel jLabel1 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea txtComments = new JTextArea();
  JTextArea txtPrivateNotes = new JTextArea();
  JScrollPane jScrollPane2 = new JScrollPane();
  JLabel jLabel2 = new JLabel();
  JTextArea txtBP = new JTextArea();
  JScrollPane jScrollPane3 = new JScrollPane();
  JLabel jLabel3 = new JLabel();

  /**
   * Read in the constructor and written in beforeLeave. It stays null when the constructor got
   * null or init threw, and then nothing is loaded or saved.
   */
  AccountsPayableRequestVO vo = null;
  

  /**
   * Constructs the pane with the provided vo
   * @param vo the vo to use
   */
  public UWAPRDescriptionPane(AccountsPayableRequestVO vo) {
    super();
    try {
      // init runs before vo is assigned, so an exception from it skips the assignment and leaves
      // vo null. The catch only reports the error, and the pane is still constructed.
      init();
      this.vo = vo;
      if (vo != null) {
        txtBP.setText(vo.getBp());
        txtComments.setText(vo.getComments());
        txtPrivateNotes.setText(vo.getNotes());
      }
    }
    catch (Exception ex) {
      ClientUtil.showException(ex);
    }
  }
  
  private void init() {
    // With a nonzero row count, GridLayout ignores the column count. It stacks the three
    // sub-panels top to bottom in their add order below, at equal heights.
    layout.setColumns(1);
    layout.setRows(3);
    layout.setVgap(5);
    this.setLayout(layout);
    bpPane.setLayout(borderLayout1);
    notesPane.setLayout(borderLayout2);
    commentsPane.setLayout(borderLayout3);
    borderLayout3.setVgap(5);
    borderLayout2.setVgap(5);
    borderLayout1.setVgap(5);
    jLabel1.setText(AccountingUtil.getString("UWARDescriptionPane.Comments"));
    txtComments.setWrapStyleWord(true);
    txtPrivateNotes.setWrapStyleWord(true);
    jLabel2.setText(AccountingUtil.getString("UWARDescriptionPane.PrivateNotes"));
    txtBP.setWrapStyleWord(true);
    jLabel3.setText(AccountingUtil.getString("UWARDescriptionPane.BP"));
    add(commentsPane, null);
    commentsPane.add(jLabel1, BorderLayout.NORTH);
    commentsPane.add(jScrollPane1, BorderLayout.CENTER);
    jScrollPane1.getViewport().add(txtComments, null);
    add(notesPane, null);
    // BorderLayout places components by constraint rather than add order, so the label still sits
    // above the scroll pane although it is added second.
    notesPane.add(jScrollPane2, BorderLayout.CENTER);
    notesPane.add(jLabel2, BorderLayout.NORTH);
    jScrollPane2.getViewport().add(txtPrivateNotes, null);
    add(bpPane, null);
    bpPane.add(jScrollPane3, BorderLayout.CENTER);
    bpPane.add(jLabel3, BorderLayout.NORTH);
    jScrollPane3.getViewport().add(txtBP, null);
  }

  /**
   * Does nothing
   */
  public void afterActive() {
  }
  
  /**
   * Does nothing
   * @return <code>true</code>
   */
  public boolean beforeFinish() {
    return true;
  }
  
  /**
   * Does nothing
   */
  public void doHelp() {
  }
  
  /**
   * Returns <code>true</code>
   * @return the result
   */
  public boolean isCancelable() {
    return true;
  }
  
  /**
   * Returns <code>true</code>
   * @return the result
   */
  public boolean isFinishable() {
    return true;
  }
  
  /**
   * synchronizes the gui with the vo
   * @return <code>true</code>
   */
  public boolean beforeLeave() {
    // Edits reach the vo only here. The trim call runs first, so the texts read below are what it
    // leaves in the fields.
    ClientUtil.trimWindowTextFields(this);
    if (vo != null) {
      vo.setBp(txtBP.getText());
      vo.setComments(txtComments.getText());
      vo.setNotes(txtPrivateNotes.getText());
    }
    return true;
  }
  
}
