/*
 * Builds one step of the wizard that updates a corrective action request, with three fields for
 * the proposer, the approver and the proposed action. The constructor lays out the fields and then
 * fills them from the request it is given. beforeLeave is the only method that writes to that
 * request, so what the user types reaches it only when the step is left. The other UpdateStep
 * methods give fixed answers, except for the confirmation asked on cancel.
 */
package bb.gui.quality.car;

import bb.common.CorrectiveActionRequestVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.quality.QualityUtil;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Proposed action step of the update wizard of a corrective action request: who proposed and who
 * approved the action, and the action. It edits the shared VO when the user leaves the step.
 */
public class UWCarProposedActionPane extends JPanel implements UpdateStep {
  JTextField txtProposedBy = new JTextField();
  JTextField txtApprovedBy = new JTextField();
  JTextArea txtProposedAction = new JTextArea();
  CorrectiveActionRequestVO vo = null;

  public UWCarProposedActionPane(CorrectiveActionRequestVO vo) {
    // init runs before vo is stored, so building the fields never depends on the request; a null
    // request leaves all three fields empty.
    init();
    this.vo = vo;
    if (vo != null) {
      txtProposedBy.setText(vo.getProposedBy());
      txtApprovedBy.setText(vo.getApprovedBy());
      txtProposedAction.setText(vo.getProposedAction());
    }
  }

  private void init() {
    this.setLayout(new TableLayout(38, 5));
    // The action area is five rows of sixty columns and wraps at word boundaries; the scroll pane
    // it is added in below lets longer text scroll instead of stretching the form.
    txtProposedAction.setColumns(60);
    txtProposedAction.setRows(5);
    txtProposedAction.setLineWrap(true);
    txtProposedAction.setWrapStyleWord(true);
    add(new JLabel(QualityUtil.getString("CarUI.ProposedBy")));
    add(txtProposedBy);
    add(new JLabel(QualityUtil.getString("CarUI.ApprovedBy")));
    add(txtApprovedBy);
    add(new JLabel(QualityUtil.getString("CarUI.ProposedAction")));
    add(new JScrollPane(txtProposedAction));
  }

  public void afterActive() {
  }

  public boolean beforeCancel() {
    // Cancel goes ahead only on a Yes answer to the warning; any other answer keeps the wizard
    // open.
    return CommonUI.showCancelWarningMessage(this) == JOptionPane.YES_OPTION;
  }

  public boolean beforeFinish() {
    return true;
  }

  public String getDescription() {
    // The header text is built from the request's number.
    return QualityUtil.getString("UWCarProposedActionPane.HeaderDescription", vo.getCarNumber());
  }

  public String getTitle() {
    return QualityUtil.getString("UWCarProposedActionPane.ReturnText");
  }

  public void doHelp() {
  }

  public boolean isCancelable() {
    return true;
  }

  public boolean isFinishable() {
    return true;
  }

  public boolean beforeLeave() {
    // Called before any text is read, so the values copied into the VO are the ones left in the
    // fields after this call.
    ClientUtil.trimWindowTextFields(this);
    if (vo != null) {
      vo.setProposedBy(txtProposedBy.getText());
      vo.setApprovedBy(txtApprovedBy.getText());
      vo.setProposedAction(txtProposedAction.getText());
    }
    // There is no validation in this step, so leaving it always succeeds.
    return true;
  }
}
