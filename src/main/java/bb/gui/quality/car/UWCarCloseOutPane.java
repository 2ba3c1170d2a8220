/*
 * Shows the close-out fields of the request passed in and writes them back to that same VO object
 * in beforeLeave, so whoever holds that object sees the edits. Cancel needs the user's
 * confirmation; finish is always allowed. A null VO leaves the fields blank, and beforeLeave then
 * writes nothing and still returns true.
 */
package bb.gui.quality.car;

import bb.common.CorrectiveActionRequestVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.quality.QualityUtil;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Close-out step of the update wizard of a corrective action request: who closed it and when, the
 * comments and private notes; ticking "close" sets the status CLOSED. It edits the shared VO when
 * the user leaves the step.
 */
public class UWCarCloseOutPane extends JPanel implements UpdateStep {
  JTextField txtCloseOutBy = new JTextField();
  JDatePicker txtCloseOutDate = new JDatePicker();
  JTextArea txtComments = new JTextArea();
  JTextArea txtPrivateNotes = new JTextArea();
  JCheckBox cbClose = new JCheckBox(QualityUtil.getString("UWCarCloseOutPane.CloseCAR"));
  /**
   * The request being edited, held by reference with the caller; may be null.
   */
  CorrectiveActionRequestVO vo = null;

  public UWCarCloseOutPane(CorrectiveActionRequestVO vo) {
    init();
    this.vo = vo;
    if (vo != null) {
      txtCloseOutBy.setText(vo.getClosedOutBy());
      txtCloseOutDate.setSelectedDate(vo.getClosedOutDate());
      txtComments.setText(vo.getClosedOutComments());
      txtPrivateNotes.setText(vo.getClosedOutPrivateNotes());
      // The box starts ticked for a CLOSED status in any letter case.
      cbClose.setSelected("CLOSED".equalsIgnoreCase(vo.getStatus()));
    }
  }

  private void init() {
    this.setLayout(new TableLayout(38, 5));
    setTextArea(txtComments);
    setTextArea(txtPrivateNotes);
    add(new JLabel(QualityUtil.getString("CarUI.CloseOutBy")));
    add(txtCloseOutBy);
    add(new JLabel(QualityUtil.getString("CarUI.CloseOutDate")));
    add(txtCloseOutDate);
    add(new JLabel(QualityUtil.getString("CarUI.Comments")));
    add(new JScrollPane(txtComments));
    add(new JLabel(QualityUtil.getString("CarUI.PrivateNotes")));
    add(new JScrollPane(txtPrivateNotes));
    add(new JLabel(""));
    add(cbClose);
  }

  /**
   * Shared by both text areas: 60 columns, 4 rows, wrapping at word boundaries.
   */
  private static void setTextArea(JTextArea area) {
    area.setColumns(60);
    area.setRows(4);
    area.setLineWrap(true);
    area.setWrapStyleWord(true);
  }

  public void afterActive() {
  }

  public boolean beforeCancel() {
    return CommonUI.showCancelWarningMessage(this) == JOptionPane.YES_OPTION;
  }

  public boolean beforeFinish() {
    return true;
  }

  public String getDescription() {
    return QualityUtil.getString("UWCarCloseOutPane.HeaderDescription", vo.getCarNumber());
  }

  public String getTitle() {
    return QualityUtil.getString("UWCarCloseOutPane.ReturnText");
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
    // Text fields are trimmed before their values are copied into the VO.
    ClientUtil.trimWindowTextFields(this);
    if (vo != null) {
      vo.setClosedOutBy(txtCloseOutBy.getText());
      vo.setClosedOutDate(txtCloseOutDate.getSelectedDate());
      vo.setClosedOutComments(txtComments.getText());
      vo.setClosedOutPrivateNotes(txtPrivateNotes.getText());
      // Ticked always sets CLOSED. Unticked changes only a CLOSED status, to OPEN; any other
      // status is left as it is, so unticking never moves a request to OPEN from a status other
      // than CLOSED.
      if (cbClose.isSelected()) {
        vo.setStatus("CLOSED");
      } else if ("CLOSED".equalsIgnoreCase(vo.getStatus())) {
        vo.setStatus("OPEN");
      }
    }
    return true;
  }
}
