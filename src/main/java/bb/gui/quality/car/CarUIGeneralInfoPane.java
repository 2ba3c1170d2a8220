/*
 * Lays out read-only fields of a request in three label-and-field column pairs over four rows,
 * with the description spanning the last row. Nothing in this class fills the fields; they are
 * package-visible, so other classes of the package set their values.
 */
package bb.gui.quality.car;

import bb.common.Constant;
import bb.gui.ClientUtil;
import bb.gui.quality.QualityUtil;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.AddressBrowserPane;

import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * General information of a corrective action request in CarUI: number, status, part, the
 * department (vendor) it is addressed to, dates and description.
 */
public class CarUIGeneralInfoPane extends JPanel {

	DisplayTextField txtCarNumber = new DisplayTextField(true);
	StatusPane txtStatus = new StatusPane();
	PartPKPane txtPartNumber = new PartPKPane();
	AddressBrowserPane txtVendorID = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
	JTextField txtName = new DisplayTextField();
	JTextField txtDueDate = new DisplayTextField();
	JTextField txtEnteredBy = new DisplayTextField();
	JTextField txtEnteredDate = new DisplayTextField();
	JTextField txtDescription = new DisplayTextField();
	JTextField txtResponsibility = new DisplayTextField();

	public CarUIGeneralInfoPane() {
		init();
	}

	private void init() {
		// The titled border has an inset of 10 on the left and right and none above or below.
		setBorder(ClientUtil.createTitleBorder(QualityUtil.getString("CarUIGeneralInfoPane.GeneralInformation"), new Insets(0, 10, 0, 10)));
		// Six columns alternate label and field: columns 0/1 hold number, status and part; 2/3 the
		// department ID, name and responsibility; 4/5 who entered it, when, and the due date.
		setLayout(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
				new double[] { -2.0, -2.0, -2.0, -2.0 }, 5, 0));
		add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.CAR")), "0,0");
		add(txtCarNumber, "1,0");
		add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Status")), "0,1");
		add(txtStatus, "1,1");
		add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Part")), "0,2");
		add(txtPartNumber, "1,2");
		add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.ID")), "2,0");
		add(txtVendorID, "3,0");
		add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Name")), "2,1");
		add(txtName, "3,1");
		add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Responsibility")), "2,2");
		add(txtResponsibility, "3,2");
		add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.EnteredBy")), "4,0");
		add(txtEnteredBy, "5,0");
		add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.EnteredDate")), "4,1");
		add(txtEnteredDate, "5,1");
		add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.DueDate")), "4,2");
		add(txtDueDate, "5,2");
		add(new JLabel(QualityUtil.getString("CarUIGeneralInfoPane.Description")), "0,3");
		// The cell 1,3,5,3 stretches the description from column 1 to column 5 of row 3, across
		// all three field pairs.
		add(txtDescription, "1,3,5,3");
	}
}
