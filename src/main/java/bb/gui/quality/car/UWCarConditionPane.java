/*
 * Shows who noted and who acknowledged the condition of the request passed in, with its
 * description, and copies the edits back into that same VO object in beforeLeave. Cancel needs the
 * user's confirmation and finish is always allowed. With a null VO the fields stay blank and
 * leaving writes nothing.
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
 * Condition step of the update wizard of a corrective action request: who noted and who
 * acknowledged the condition, and its description. It edits the shared VO when the user leaves
 * the step.
 */
public class UWCarConditionPane extends JPanel implements UpdateStep {
  JTextField txtNotedBy = new JTextField();
  JTextField txtAcknowledgedBy = new JTextField();
  JTextArea txtCondition = new JTextArea();
  /**
   * The request being edited, held by reference so edits reach the caller's object; may be null.
   */
  CorrectiveActionRequestVO vo = null;

  public UWCarConditionPane(CorrectiveActionRequestVO vo) {
    init();
    this.vo = vo;
    if (vo != null) {
      txtNotedBy.setText(vo.getConditionNotedBy());
      txtAcknowledgedBy.setText(vo.getConditionAcknowledgedBy());
      txtCondition.setText(vo.getConditionDescription());
    }
  }

  private void init() {
    this.setLayout(new TableLayout(38, 5));
    // Five wrapped rows at 60 columns, one row more than the close-out text areas.
    txtCondition.setColumns(60);
    txtCondition.setRows(5);
    txtCondition.setLineWrap(true);
    txtCondition.setWrapStyleWord(true);
    add(new JLabel(QualityUtil.getString("CarUI.NotedBy")));
    add(txtNotedBy);
    add(new JLabel(QualityUtil.getString("CarUI.AcknowledgedBy")));
    add(txtAcknowledgedBy);
    add(new JLabel(QualityUtil.getString("CarUI.Condition")));
    add(new JScrollPane(txtCondition));
  }

  public void afterActive() {
  }

  public boolean beforeCancel() {
    // Cancel goes ahead only when the user answers YES in the cancel warning.
    return CommonUI.showCancelWarningMessage(this) == JOptionPane.YES_OPTION;
  }

  public boolean beforeFinish() {
    return true;
  }

  public String getDescription() {
    return QualityUtil.getString("UWCarConditionPane.HeaderDescription", vo.getCarNumber());
  }

  public String getTitle() {
    return QualityUtil.getString("UWCarConditionPane.ReturnText");
  }

  public void doHelp() {
  }

  public boolean isCancelable() {
    return true;
  }

  public boolean isFinishable() {
    return true;
  }

  /**
   * Always returns true: the step has no required fields, so leaving it never fails.
   */
  public boolean beforeLeave() {
    ClientUtil.trimWindowTextFields(this);
    if (vo != null) {
      vo.setConditionNotedBy(txtNotedBy.getText());
      vo.setConditionAcknowledgedBy(txtAcknowledgedBy.getText());
      vo.setConditionDescription(txtCondition.getText());
    }
    return true;
  }
}
