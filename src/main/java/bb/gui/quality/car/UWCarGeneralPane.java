/*
 * Shows the editable general fields of the request passed in, with its number read-only. In
 * beforeLeave it validates the part and copies the values back into that same VO object. The
 * department name is looked up again only when the department ID has changed, through
 * getAddressName, which CarAddPane also uses when it builds a new request. Cancel needs the user's
 * confirmation and finish is always allowed.
 */
package bb.gui.quality.car;

import bb.common.BB2Part;
import bb.common.Constant;
import bb.common.CorrectiveActionRequestVO;
import bb.common.CustomerVendorAddressVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.eng.part.PartActionManager;
import bb.gui.quality.QualityUtil;
import bb.gui.server.AddressServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartEditBrowersPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.UpdateStep;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * General step of the update wizard of a corrective action request: the part, the department
 * (vendor) it is addressed to, the description, responsibility and due date. It edits the shared
 * VO when the user leaves the step.
 */
public class UWCarGeneralPane extends JPanel implements UpdateStep {
  JTextField txtCarNumber = new DisplayTextField();
  JLabel lbPart = new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Part"));
  PartEditBrowersPane txtPart = new PartEditBrowersPane();
  AddressBrowserPickPane txtVendorID = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
  JTextField txtDescription = new JTextField();
  JTextField txtResponsibility = new JTextField();
  JDatePicker txtDueDate = new JDatePicker();
  /**
   * The request being edited, held by reference; null leaves the fields blank and makes
   * beforeLeave return true at once.
   */
  CorrectiveActionRequestVO vo = null;

  public UWCarGeneralPane(CorrectiveActionRequestVO vo) {
    init();
    this.vo = vo;
    if (vo != null) {
      txtCarNumber.setText(vo.getCarNumber());
      // The part pane is set from the three part values together, as one BB2Part.
      txtPart.setBB2Part(new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom()));
      txtVendorID.setText(vo.getDepartmentId());
      txtDescription.setText(vo.getDescription());
      txtResponsibility.setText(vo.getResponsibility());
      txtDueDate.setSelectedDate(vo.getDueDate());
    }
  }

  private void init() {
    this.setLayout(new TableLayout(38, 5));
    add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.CAR")));
    add(txtCarNumber);
    add(lbPart);
    add(txtPart);
    add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.ID")));
    add(txtVendorID);
    add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Description")));
    add(txtDescription);
    add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Responsibility")));
    add(txtResponsibility);
    add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.DueDate")));
    add(txtDueDate);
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
    return QualityUtil.getString("UWCarGeneralPane.HeaderDescription", vo.getCarNumber());
  }

  public String getTitle() {
    return QualityUtil.getString("UWCarGeneralPane.ReturnText");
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
   * A part given must exist; the department's name is taken from its address.
   */
  public boolean beforeLeave() {
    ClientUtil.trimWindowTextFields(this);
    // With no VO there is nothing to write, so the part check is skipped too.
    if (vo == null) {
      return true;
    }
    // The part check runs before any VO write, so a failing check returns false and leaves the
    // request as it was; an empty part number is allowed.
    if (txtPart.getPartNumber().length() > 0
        && !PartActionManager.isBB2PartExistent(txtPart.getTxtPartNumber(), txtPart.getPartType(), txtPart.getPartFrom(), true)) {
      return false;
    }
    vo.setPartNumber(txtPart.getPartNumber());
    vo.setPartType(txtPart.getPartType());
    vo.setPartFrom(txtPart.getPartFrom());
    String id = txtVendorID.getText().trim();
    // Comparing with the stored ID avoids a server call when it is unchanged. V100 kept as V100
    // keeps the stored name, while V200 fetches the name of V200's address; an emptied field gives
    // an empty name.
    if (!id.equals(vo.getDepartmentId())) {
      vo.setDepartmentId(id);
      vo.setDepartName(getAddressName(id));
    }
    vo.setDescription(txtDescription.getText());
    vo.setResponsibility(txtResponsibility.getText());
    vo.setDueDate(txtDueDate.getSelectedDate());
    return true;
  }

  /**
   * Package-visible so CarAddPane can share it. A null or empty ID gives an empty name with no
   * server call. An unknown address gives an empty name too, and so does a server failure, after
   * the error is shown.
   */
  static String getAddressName(String id) {
    if (id == null || id.length() == 0) {
      return "";
    }
    try {
      CustomerVendorAddressVO address = AddressServerActionManager.getInstance().getCustomerVendorAddressById(id);
      return address == null ? "" : address.getName();
    } catch (ServerActionException e) {
      ClientUtil.showException(e);
      return "";
    }
  }
}
