/*
 * Validates the add form in a fixed order: required fields, then an unused number, then an
 * existing part. It stops at the first failure. A passing form becomes a new request saved through
 * updateCar; the saved VO is kept in vo, and getFollowingUI opens it in CarUI. Until add succeeds,
 * vo stays null and no following window is given.
 */
package bb.gui.quality.car;

import bb.common.Constant;
import bb.common.CorrectiveActionRequestVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.ClientUI;
import bb.gui.eng.part.PartActionManager;
import bb.gui.quality.QualityUtil;
import bb.gui.server.QualityServerActionManager;
import bb.gui.swing.AddressBrowserPickPane;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartEditBrowersPane;
import bb.gui.swing.TableLayout;

import java.util.Date;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Form of the add window of a corrective action request: its number, the part, the department
 * (vendor) it is addressed to, the description, responsibility and due date. The request added
 * (OPEN, entered by the user now) opens in CarUI.
 */
public class CarAddPane extends AddActionPane {

  JLabel lbCarNumber = new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.CAR"));
  JTextField txtCarNumber = new JTextField(15);
  PartEditBrowersPane txtPart = new PartEditBrowersPane();
  JLabel lbVendorID = new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.ID"));
  AddressBrowserPickPane txtVendorID = new AddressBrowserPickPane(Constant.CVAddressType.VENDOR);
  JLabel lbDescription = new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Description"));
  JTextField txtDescription = new JTextField();
  JTextField txtResponsibility = new JTextField();
  JDatePicker txtDueDate = new JDatePicker();
  /**
   * Set only by a successful add; getFollowingUI reads it.
   */
  private CorrectiveActionRequestVO vo = null;

  public CarAddPane() {
    init();
    // Runs after init, so the window setup sees the laid-out fields.
    ClientUtil.setupWindow(this);
  }

  private void init() {
    setLayout(new TableLayout(10, 5));
    add(lbCarNumber);
    add(txtCarNumber);
    add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Part")));
    add(txtPart);
    add(lbVendorID);
    add(txtVendorID);
    add(lbDescription);
    add(txtDescription);
    add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Responsibility")));
    add(txtResponsibility);
    add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.DueDate")));
    add(txtDueDate);
    // The three marked labels match the fields add() requires; their texts also name those fields
    // in its missing-input message.
    ClientUtil.setRequisiteLabel(new JLabel[] { lbCarNumber, lbVendorID, lbDescription });
  }

  /**
   * The number must be new, the department and description given, and a part given must exist.
   */
  public boolean add() throws Exception {
    ClientUtil.trimWindowTextFields(this);
    // The number is upper-cased before both the duplicate check and the save. Typing ab-12 when
    // AB-12 exists is therefore rejected, and a new ab-12 is stored as AB-12.
    String carNumber = txtCarNumber.getText().toUpperCase();
    if (!CommonUI.showInputRequired(new JTextField[] { txtCarNumber, txtVendorID.getTextField(), txtDescription },
        new String[] { lbCarNumber.getText(), lbVendorID.getText(), lbDescription.getText() })) {
      return false;
    }
    if (QualityServerActionManager.getInstance().findCarByPk(carNumber) != null) {
      CommonUI.showMessage(this, QualityUtil.getString("CarAddPane.CARExists", carNumber));
      txtCarNumber.requestFocus();
      return false;
    }
    // The part is optional: an empty part number skips the existence check, and a failed check
    // returns false without a message from this method.
    if (txtPart.getPartNumber().length() > 0
        && !PartActionManager.isBB2PartExistent(txtPart.getTxtPartNumber(), txtPart.getPartType(), txtPart.getPartFrom(), true)) {
      return false;
    }
    CorrectiveActionRequestVO car = new CorrectiveActionRequestVO();
    car.setCarNumber(carNumber);
    car.setStatus("OPEN");
    car.setDateEntered(new Date());
    car.setEnteredBy(ClientContext.getUserName());
    car.setPartNumber(txtPart.getPartNumber());
    car.setPartType(txtPart.getPartType());
    car.setPartFrom(txtPart.getPartFrom());
    car.setDepartmentId(txtVendorID.getText().trim());
    // The department name is derived from the address of the ID; getAddressName gives an empty
    // name for an unknown ID or a server failure.
    car.setDepartName(UWCarGeneralPane.getAddressName(car.getDepartmentId()));
    car.setDescription(txtDescription.getText());
    car.setResponsibility(txtResponsibility.getText());
    car.setDueDate(txtDueDate.getSelectedDate());
    // The VO returned by the server, not the one built here, is kept for the following window.
    vo = QualityServerActionManager.getInstance().updateCar(car);
    return true;
  }

  public ClientUI getFollowingUI() throws Exception {
    if (vo == null) {
      return null;
    }
    CarUI ui = new CarUI();
    ui.setVO(vo);
    return ui;
  }
}
