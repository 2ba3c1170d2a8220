/*
 * Provides one step of an update wizard that edits a CAR's root cause and who recorded it. The
 * constructor fills both fields from the record it is given. beforeLeave writes the field text
 * back into that same object, so the caller sees edits only through the shared record. Cancelling
 * asks the user to confirm, while finishing and leaving always go ahead.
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

public class UWCarRootCausePane extends JPanel implements UpdateStep {
  JLabel jLabel1 = new JLabel();
  JTextField txtRecordedBy = new JTextField();
  JLabel jLabel2 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextArea txtRootCause = new JTextArea();
  CorrectiveActionRequestVO vo = null;

  /**
   * Any exception from building or filling the pane is reported through ClientUtil.showException
   * instead of being thrown to the caller.
   */
  public UWCarRootCausePane(CorrectiveActionRequestVO vo) {
    try {
      init();
      this.vo = vo;
      if (vo != null) {
        txtRootCause.setText(vo.getRootCause());
        txtRecordedBy.setText(vo.getRecordedBy());
      }
    } catch (Exception ex) {
      ClientUtil.showException(ex);
    }
  }

  private void init() {
    this.setLayout(new TableLayout(38, 5));
    jLabel1.setText(QualityUtil.getString("UWCarRootCause.Recordedby"));
    jLabel2.setText(QualityUtil.getString("CarUI.RootCause"));
    txtRootCause.setText("");
    txtRootCause.setColumns(60);
    txtRootCause.setLineWrap(true);
    txtRootCause.setRows(5);
    txtRootCause.setWrapStyleWord(true);
    add(jLabel1, null);
    add(txtRecordedBy, null);
    add(jLabel2, null);
    add(jScrollPane1, null);
    jScrollPane1.getViewport().add(txtRootCause, null);
  }

  public void afterActive() {
  }

  /**
   * Returns true only when the user answers Yes to the cancel warning.
   */
  public boolean beforeCancel() {
    int answer = CommonUI.showCancelWarningMessage(this);
    return answer == JOptionPane.YES_OPTION;
  }

  public boolean beforeFinish() {
    return true;
  }

  /**
   * The header text embeds the car number, so vo must not be null when this is called.
   */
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
   * Copies the entered root cause and recorder back into the VO.
   */
  public boolean beforeLeave() {
    // The window's text fields go through ClientUtil.trimWindowTextFields before they are read, so
    // the record gets the processed text.
    ClientUtil.trimWindowTextFields(this);
    // Without a record nothing is copied, but the step still returns true and never blocks
    // leaving.
    if (vo != null) {
      vo.setRootCause(txtRootCause.getText());
      vo.setRecordedBy(txtRecordedBy.getText());
    }
    return true;
  }

}
