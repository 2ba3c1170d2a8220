/*
 * Provides a Swing edit window for a temporary worker's record. The constructor builds the form
 * through init and then copies the given EmployeeCardVO into the fields. Pressing Update runs
 * beforeLeave, which checks the input and writes every edited field back into that same vo.
 * UpdateTemp then sends the vo to HRServerActionManager, reloads the record by the id the server
 * returns and shows it in a new TemporaryUI tab, after which the window is disposed. The vo and
 * the icon chosen with the picture button are the state shared between the listeners, beforeLeave
 * and UpdateTemp.
 */
package bb.gui.hr;

import bb.common.BB2TimeFactory;
import bb.common.BB2Util;
import bb.common.EmployeeCardVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.base.ClientUI;
import bb.gui.base.DepartmentComboBox;
import bb.gui.base.WorkingTeamComboBox;
import bb.gui.server.HRServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.EmployeeLevelComboBox;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.YesNoComboBox;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

/**
 * Fills in the ClientUI hooks: beforeCancel asks for confirmation, beforeFinish, isCancelable and
 * isFinishable always return true, and afterActive and doHelp do nothing.
 */
public class UpdateTemporaryUI extends ClientUI {
	BorderLayout layout = new BorderLayout();

	/**
	 * The record being edited. The constructor reads it, beforeLeave overwrites its fields in
	 * place, and UpdateTemp sends this same object to the server.
	 */
	EmployeeCardVO vo = null;

	// main
	JLabel lbImage = new JLabel(); // Image

	JPanel mainPane = new JPanel(); // mainPane

	BorderLayout mainPaneLayout = new BorderLayout();

	ButtonPane buttonPane = ButtonPaneFactory
			.createStandardEditWithoutCloseUIButtonPane();

	// mainPane.center.infoPane
	JPanel infoPane = new JPanel();

	// mainPane.center.info
	JLabel lbManager = new JLabel(HumanResourceUtil
			.getString("UpdateTemporaryUI.Manager")); // Manager:

	JTextField txtManager = new JTextField();

	JLabel lbSystemName = new JLabel(); // User Name

	JTextField txtPosition = new JTextField(); // Position

	JDatePicker txtStartDate = new JDatePicker(); // Start Date

	JDatePicker txtTerminatedDate = new JDatePicker(); // Terminated Date

	JTextField txtEmail = new JTextField(); // E-mail

	JLabel lbFirstName = new JLabel(); // First Name

	JTextField txtWorkAddress = new JTextField(); // Work Address

	JLabel lbLastName = new JLabel(); // Last Name

	JLabel lbUploadPicture = new JLabel(HumanResourceUtil
			.getString("UpdateTemporaryUI.UploadPicture")); // Upload Picture :

	JTextField txtWorkPhone = new JTextField(); // WorkPhone

	JTextField txtFirstName = new JTextField();

	JLabel lbMiddleName = new JLabel(HumanResourceUtil
			.getString("UpdateTemporaryUI.MiddleName")); // MiddleName

	JTextField txtMiddleName = new JTextField();

	JLabel jLabelGender = new JLabel(HumanResourceUtil
			.getString("EmployeeUIGeneralPane.Gender")); // Gender

	JPanel genderPane = new JPanel();

	JLabel jLabelMale = new JLabel(HumanResourceUtil
			.getString("EmployeeUIGeneralPane.Male")); // Male

	JRadioButton btMale = new JRadioButton();

	JLabel jLabelFemale = new JLabel(HumanResourceUtil
			.getString("EmployeeUIGeneralPane.Female")); // Female

	JRadioButton btFemale = new JRadioButton();

	JTextField txtLastName = new JTextField(); // Last Name

	DepartmentComboBox txtDepartment = new DepartmentComboBox(); // Department

	OpenFileButton btnUploadPicture = new OpenFileButton();

	JPanel picPanel = new JPanel();

	JTextField txtPhoneExtension = new JTextField();

	JTextField txtSystemUserName = new JTextField();

	JLabel lbMobile = new JLabel(HumanResourceUtil
			.getString("UpdateTemporaryUI.Mobile")); // Mobile:

	JLabel lbTerminatedDate = new JLabel(HumanResourceUtil
			.getString("UpdateTemporaryUI.TerminatedDate")); // Terminated Date

	JLabel lbContractExpires = new JLabel(HumanResourceUtil
			.getString("EmployeeUIGeneralPane.ContractExpires")); // Contract
																	// Expires

	JDatePicker txtContractExpires = new JDatePicker();

	JTextField txtMobile = new JTextField();

	JLabel lbFax = new JLabel(
			HumanResourceUtil.getString("UpdateTemporaryUI.Fax")); // Fax:

	JTextField txtFax = new JTextField();

	JLabel jLabelBirth = new JLabel(
			HumanResourceUtil.getString("EmployeeUIGeneralPane.Birthday")); // Birthday

	JDatePicker txtBirth = new JDatePicker();

	JLabel lbIDCardNumber = new JLabel(HumanResourceUtil
			.getString("UpdateTemporaryUI.IDCard")); // ID Card Number

	JTextField txtIDCardNumber = new JTextField();

	JLabel lbCompanyAddressBookName = new JLabel(HumanResourceUtil
			.getString("UpdateTemporaryUI.CompanyAddressBookName")); // Company
																		// Address
																		// Book
																		// Name

	JTextField txtCompanyAddressBookName = new JTextField();

	JLabel lbListInCompanyAddressBook = new JLabel(HumanResourceUtil
			.getString("UpdateTemporaryUI.ListInCompanyAddressBook")); // List
																		// In
																		// Company
																		// Address
																		// Book:

	YesNoComboBox txtListInCompanyAddressBook = new YesNoComboBox();

	EmployeeLevelComboBox txtSecurityLevel = new EmployeeLevelComboBox();

	JTextField txtPicture = new JTextField();

	/**
	 * Shows the record id. beforeLeave never copies it back, so the id sent is whatever the vo
	 * already held.
	 */
	JTextField txtEmployeeID = new DisplayTextField();

	/**
	 * Stays null until the user picks an image, then holds the 200x300 thumbnail. beforeLeave
	 * turns it into bytes, and while it is null the vo keeps its existing picture.
	 */
	ImageIcon icon = null;

	JLabel txtWaterPrint = new JLabel();

	JPanel helpPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

	private JScrollPane scrollPane = new JScrollPane();

	private JPanel mPane = new JPanel(new BorderLayout());

	ButtonGroup btGroup = new ButtonGroup();

	/**
	 * The YES or NO choice read by isTerminated. It decides whether a terminated date is required
	 * and which status string beforeLeave stores.
	 */
	YesNoComboBox txtIsTerminated = new YesNoComboBox();

	JLabel lbComments = new JLabel(HumanResourceUtil
			.getString("EmployeeUIGeneralPane.Comments"));

	/**
	 * Three rows by five columns. It is wrapped in a JScrollPane when placed in row 25, so longer
	 * comments scroll instead of growing the grid.
	 */
	JTextArea txtComments = new JTextArea(3, 5);

	private WorkingTeamComboBox txtWorkingTeam = new WorkingTeamComboBox();

	// for edit
	public UpdateTemporaryUI(EmployeeCardVO vo) {
		this.vo = vo;

		// init must run before binding so every component already exists and is placed in the grid
		// when the values below are set.
		init();
		txtWaterPrint.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));

		// binding Data
		if (vo != null) {
			// The stored bytes are decoded to an image and scaled to a 200x300 thumbnail on a
			// white background. With no picture bytes the label stays without an icon.
			if (vo.getPicture() != null) {
				Icon icon = ClientUtil.getThumbnail(BB2Util
						.getImageIconFromByteArray(vo.getPicture()).getImage(),
						200, 300, Color.white);
				lbImage.setIcon(icon);
			}
			// true maps to male and false to female, so once bound exactly one of the two grouped
			// buttons is selected.
			if (vo.isGender()) {
				btMale.setSelected(true);
			} else {
				btFemale.setSelected(true);
			}
			// text
			txtDepartment.setSelectedItem(vo.getDepartment());
			txtEmail.setText(vo.getEmail());
			txtEmployeeID.setText(vo.getId());
			txtFirstName.setText(vo.getFirstName());
			txtMiddleName.setText(vo.getMiddleName());
			txtLastName.setText(vo.getLastName());
			txtSystemUserName.setText(vo.getUserName());
			txtBirth.setSelectedDate(vo.getBirthDate());
			txtPhoneExtension.setText(vo.getExtension());
			txtMobile.setText(vo.getMobile());
			txtFax.setText(vo.getFax());
			txtIDCardNumber.setText(vo.getIdCard());
			txtSecurityLevel.setSelectedItem(vo.getSecurityLevel());
			txtStartDate.setSelectedDate(vo.getStartDate());
			txtWorkAddress.setText(vo.getWorkAddress());
			txtWorkPhone.setText(vo.getPhone());
			txtPosition.setText(vo.getPosition());
			txtManager.setText(vo.getManager());
			txtContractExpires.setSelectedDate(vo.getContractExpires());

			txtTerminatedDate.setSelectedDate(vo.getTerminatedDate());

			// The comparison ignores case, and any status other than TERMINATED, such as the
			// "TEMPORARY WORKER" that beforeLeave writes, selects NO. getStatus must not return
			// null here.
			if (vo.getStatus().equalsIgnoreCase("TERMINATED")) {
				txtIsTerminated.setSelectedItem("YES");
			} else {
				txtIsTerminated.setSelectedItem("NO");
			}

			txtComments.setText(vo.getComments());

			txtWorkingTeam.setSelectedItem(vo.getWorkingTeam());

		}

	}

	/**
	 * Reads vo.getId() for the title, so a non-null vo is needed before the null check in the
	 * constructor is reached.
	 */
	private void init() {
		setTitle(HumanResourceUtil.getString("UpdateTemporaryUI.UpdateTemporary")
				+ " " + vo.getId());
		// Two column sizes and 27 row sizes. Cells are addressed below as "column,row", and rows 0
		// to 25 are used, so adding a field means adding a row entry here and shifting the later
		// cell strings.
		infoPane.setLayout(new TableLayoutEx(new double[] { 
				-2,
				-1 },
				new double[] { 
				-2, -2, -2, -2, -2, -2, -2, -2, -2, -2, 
				-2, -2, -2, -2, -2, -2, -2, -2, -2, -2,
				-2 ,-2 ,-2 ,-2 ,-2,-2,-2
				}, 
				5, 5));

		picPanel.setLayout(new BorderLayout());
		setLayout(layout);
		// The ButtonGroup makes male and female mutually exclusive. Without it both could be
		// selected, and beforeLeave would then store female because that check runs last.
		btGroup.add(btMale);
		btGroup.add(btFemale);
		genderPane.setLayout(new FlowLayout(FlowLayout.LEFT));
		genderPane.add(btMale);
		genderPane.add(jLabelMale);
		genderPane.add(btFemale);
		genderPane.add(jLabelFemale);

		// mainPane.Center.pane.lbImage
		lbImage.setBorder(BorderFactory.createEmptyBorder());
		lbImage.setOpaque(true);
		lbImage.setHorizontalAlignment(SwingConstants.CENTER);
		lbImage.setHorizontalTextPosition(SwingConstants.CENTER);
		lbImage.setVerticalAlignment(SwingConstants.CENTER);
		lbImage.setVerticalTextPosition(SwingConstants.BOTTOM);

		mPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		mPane.add(scrollPane);
		scrollPane.getVerticalScrollBar().setUnitIncrement(10);
		scrollPane.setViewportView(mainPane);
		mainPane.setLayout(mainPaneLayout);
		Border border = BorderFactory.createEmptyBorder(5, 10, 0, 10);
		mainPane.setBorder(border);
		lbSystemName.setText(HumanResourceUtil
				.getString("UpdateTemporaryUI.SystemUserName"));
		lbFirstName.setText(HumanResourceUtil
				.getString("UpdateTemporaryUI.FirstName"));

		lbLastName.setText(HumanResourceUtil
				.getString("UpdateTemporaryUI.LastName"));

		// Marks the same three fields whose emptiness beforeLeave rejects, so the visual cue
		// matches the validation.
		ClientUtil.setRequisiteLabel(lbLastName);
		ClientUtil.setRequisiteLabel(lbFirstName);
		ClientUtil.setRequisiteLabel(lbSystemName);

		this.add(mPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

		// ID TemporaryUI.ID
		infoPane.add(new JLabel(HumanResourceUtil.getString("TemporaryUI.ID")),
				"0,0");
		infoPane.add(txtEmployeeID, "1,0");
		// Last Name
		infoPane.add(lbLastName, "0,1");
		infoPane.add(txtLastName, "1,1");
		// Middle Name
		infoPane.add(lbMiddleName, "0,2");
		infoPane.add(txtMiddleName, "1,2");
		// First Name
		infoPane.add(lbFirstName, "0,3");
		infoPane.add(txtFirstName, "1,3");
		// System User Name
		infoPane.add(lbSystemName, "0,4");
		infoPane.add(txtSystemUserName, "1,4");
		// Birthday
		infoPane.add(jLabelBirth, "0,5");
		infoPane.add(txtBirth, "1,5");
		// Gender
		infoPane.add(jLabelGender, "0,6");
		infoPane.add(genderPane, "1,6");
		// id card number
		infoPane.add(lbIDCardNumber, "0,7");
		infoPane.add(txtIDCardNumber, "1,7");
		// E-mail
		
		
		infoPane.add(new JLabel(HumanResourceUtil
				.getString("UpdateTemporaryUI.E-mail")), "0,8");
		infoPane.add(txtEmail, "1,8");
		// Mobile Phone
		infoPane.add(lbMobile, "0,9");
		infoPane.add(txtMobile, "1,9");
		// Work Address
		infoPane.add(new JLabel(HumanResourceUtil
				.getString("UpdateTemporaryUI.WorkAddress")), "0,10");
		infoPane.add(txtWorkAddress, "1,10");
		// Department
		infoPane.add(new JLabel(HumanResourceUtil
				.getString("UpdateTemporaryUI.Department")), "0,11");
		infoPane.add(txtDepartment, "1,11");
		// Manager
		infoPane.add(lbManager, "0,12");
		infoPane.add(txtManager, "1,12");
		// Position
		infoPane.add(new JLabel(HumanResourceUtil
				.getString("UpdateTemporaryUI.Position")), "0,13");
		infoPane.add(txtPosition, "1,13");
		// working team
		infoPane.add(new JLabel(HumanResourceUtil
				.getString("EmployeeUIGeneralPane.WorkingTeam")), "0,14");
		infoPane.add(txtWorkingTeam, "1,14");
		// Work Phone
		infoPane.add(new JLabel(HumanResourceUtil
				.getString("UpdateTemporaryUI.WorkPhone")), "0,15");
		infoPane.add(txtWorkPhone, "1,15");
		// Phone extension
		infoPane.add(new JLabel(HumanResourceUtil
				.getString("UpdateTemporaryUI.PhoneExtension")), "0,16");
		infoPane.add(txtPhoneExtension, "1,16");
		// Fax
		infoPane.add(lbFax, "0,17");
		infoPane.add(txtFax, "1,17");

		// Start Date
		infoPane.add(new JLabel(HumanResourceUtil
				.getString("UpdateTemporaryUI.StartDate")), "0,18");
		infoPane.add(txtStartDate, "1,18");
		// Contract Expires
		infoPane.add(lbContractExpires, "0,19");
		infoPane.add(txtContractExpires, "1,19");
		// Change to Terminated
		infoPane.add(new JLabel(HumanResourceUtil
				.getString("UpdateTemporaryUI.ChangetoTerminated")), "0,20");
		infoPane.add(txtIsTerminated, "1,20");

		// Terminated Date
		infoPane.add(lbTerminatedDate, "0,21");
		infoPane.add(txtTerminatedDate, "1,21");
		// Security Level
		infoPane.add(new JLabel(HumanResourceUtil
				.getString("UpdateTemporaryUI.SecurityLevel")), "0,22");
		infoPane.add(txtSecurityLevel, "1,22");

		JLabel lbNotice = new JLabel(HumanResourceUtil
				.getString("UpdateTemporaryUI.picture"));
		lbNotice.setForeground(Color.red);
		// The red notice sits alone in column 1 so it appears directly above the upload row, with
		// no label in column 0.
		infoPane.add(lbNotice, "1,23");

		// Upload Picture
		infoPane.add(lbUploadPicture, "0,24");
		infoPane.add(picPanel, "1,24");

		infoPane.add(lbComments, "0,25");
		infoPane.add(new JScrollPane(txtComments), "1,25");
		picPanel.add(txtPicture, BorderLayout.CENTER);
		picPanel.add(btnUploadPicture, BorderLayout.EAST);
		// The field grid takes the centre and the image goes west. Placing the label at NORTH of
		// its own panel keeps it at its natural height instead of stretching to the grid's height.
		mainPane.add(infoPane, BorderLayout.CENTER);

	
		JPanel jp=new JPanel(new BorderLayout());
		jp.add(lbImage,BorderLayout.NORTH);
	
		mainPane.add( jp, BorderLayout.WEST);

		// action
		txtIsTerminated.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (isTerminated()) {
					ClientUtil.setRequisiteLabel(lbTerminatedDate);
					txtTerminatedDate.setEnabled(true);
				} else {
					lbTerminatedDate.setText(HumanResourceUtil
							.getString("UpdateTemporaryUI.TerminatedDate"));

					txtTerminatedDate.setEnabled(false);
				}
			}
		});

		btnUploadPicture.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The path field takes the icon's description before icon is replaced by the
				// thumbnail. The picture later saved is therefore the 200x300 thumbnail, not the
				// full-size image.
				icon = FileChooserManager.getSelectedImageIcon(mainPane);
				if (icon != null) {

					txtPicture.setText(icon.getDescription());
					icon = ClientUtil.getThumbnail(icon.getImage(), 200, 300,
							Color.white);
					lbImage.setIcon(icon);
				}

			}
		});
		// south
		buttonPane.getOkButton().setText(
				HumanResourceUtil.getString("UpdateTemporaryUI.2Update"));
		buttonPane.getOkButton().setMnemonic('U');

		// Validation and copying into vo come first. The window closes only when the server update
		// also succeeds, so a rejected field or a server error leaves the user's input in place.
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				if (beforeLeave()) {
					if (UpdateTemp()) {
						dispose();
					}
				}
			}
		});

		// A spacer label, then the help pane holding the legend that explains the required-field
		// marker.
		buttonPane.getLeftButtonPane().add(new JLabel("    "));
		buttonPane.getLeftButtonPane().add(helpPane, "West");
		helpPane.add(txtWaterPrint);

		txtWaterPrint.setOpaque(true);
		// The text starts with <html> so the marker string from ClientUtil can be rendered as HTML
		// ahead of the localized explanation.
		txtWaterPrint.setText("<html>" + ClientUtil.getRequisiteHTMLString()
				+ HumanResourceUtil.getString("UpdateTemporaryUI.Indicates"));

		ClientUtil.setupWindow(this);
		
		WindowUtil.setupWindow(this);

		// Every sub-pane of the button bar gets the same background colour as the bar itself, so
		// no inner pane shows a different colour.
		buttonPane.getLeftButtonPane().setBackground(
				ColorStore.BACKGROUND_UPDATE_UI);
		buttonPane.getRightPane().setBackground(
				ColorStore.BACKGROUND_UPDATE_UI);

		buttonPane.getRightLeftButtonPane().setBackground(
				ColorStore.BACKGROUND_UPDATE_UI);
		buttonPane.getRightButtonPane().setBackground(
				ColorStore.BACKGROUND_UPDATE_UI);
		buttonPane.setBackground(ColorStore.BACKGROUND_UPDATE_UI);

		ClientUtil.setUpdateHighlightBorder(this);

	}

	public void afterActive() {

	}

	/**
	 * Cancel proceeds only when the warning dialog returns OK_OPTION. Any other answer, including
	 * closing the dialog, keeps the window open.
	 */
	public boolean beforeCancel() {
		int answer = CommonUI.showCancelWarningMessage(this);
		return (answer == JOptionPane.OK_OPTION);
	}

	public boolean beforeFinish() {
		return true;
	}

	/**
	 * The localized description takes the record id as its argument.
	 */
	public String getDescription() {
		String key = "UWEmployeeGeneralPane.Description";
		return HumanResourceUtil.getString(key, vo.getId());
	}

	/**
	 * Builds the title the same way init does, from a localized prefix, a space and the record id.
	 */
	@Override
	public String getTitle() {

		return HumanResourceUtil.getString("UWEmployeeGeneralPane.UpdateTemporary")
				+ " " + vo.getId();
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
	 * Text fields are trimmed first so whitespace-only input counts as empty. The checks run in
	 * order (first name, last name, user name, terminated date, date order), and the first failure
	 * returns false without touching vo.
	 */
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);

		if (ClientUtil.isNullString(HumanResourceUtil
				.getString("UWEmployeeGeneralPane.FirstName"), txtFirstName,
				this)) {
			return false;
		}
		if (ClientUtil.isNullString(HumanResourceUtil
				.getString("UWEmployeeGeneralPane.LastName"), txtLastName,
				this)) {
			return false;
		}
		
		if (ClientUtil.isNullString(HumanResourceUtil
				.getString("UWEmployeeGeneralPane.SystemUserName"), txtSystemUserName,
				this)) {
			return false;
		}

		// A terminated date is required only when YES is chosen. If it is missing, the picker gets
		// focus and is prefilled with the current time so the user can confirm or change it.
		if (isTerminated()) {
			if (ClientUtil.isNullDate(HumanResourceUtil
					.getString("UWEmployeeGeneralPane.TerminatedDate"),
					txtTerminatedDate, this)) {
				txtTerminatedDate.requestFocus();
				txtTerminatedDate.setSelectedDate(BB2TimeFactory.getBB2Time());
				return false;
			}
		}

		// Runs only when both dates are set, whatever the YES or NO choice. A terminated date
		// earlier than the start date, for example the 5th against a start on the 10th, makes
		// compareTo return a negative value and is rejected. Equal dates pass.
		if (!ClientUtil.isNullObject(txtTerminatedDate.getSelectedDate())
				&& !ClientUtil.isNullObject(txtStartDate.getSelectedDate())) {
			if (txtTerminatedDate.getSelectedDate().compareTo(
					txtStartDate.getSelectedDate()) < 0) {
				CommonUI
						.showMessage(
								txtTerminatedDate,
								HumanResourceUtil
										.getString("UWEmployeeGeneralPane.WrongTerminatedDate"));
				txtTerminatedDate.requestFocus();
				txtTerminatedDate.setSelectedDate(BB2TimeFactory.getBB2Time());
				return false;
			}
		}
		// Copies the form back into the same vo that UpdateTemp sends. The department and security
		// level selections must be non-null because toString is called on them.
		if (vo != null) {
			
			vo.setDepartment(txtDepartment.getSelectedItem().toString());
			
			vo.setEmail(txtEmail.getText());
		
			vo.setExtension(txtPhoneExtension.getText());
		
			vo.setPosition(txtPosition.getText());
			vo.setManager(txtManager.getText());
			vo.setFirstName(txtFirstName.getText());
			vo.setMiddleName(txtMiddleName.getText());
			vo.setLastName(txtLastName.getText());
			vo.setPhone(txtWorkPhone.getText());
			vo.setContractExpires(txtContractExpires.getSelectedDate());
			if (icon != null) {
				vo.setPicture(BB2Util.getByteArrayFromImageIcon(icon));
			}
			// Only two statuses are written. Choosing NO turns a previously TERMINATED record back
			// into TEMPORARY WORKER.
			if (isTerminated()) {
				vo.setStatus("TERMINATED");
			} else {
				vo.setStatus("TEMPORARY WORKER");
			}
			// A cleared picker writes null, so removing the date in the form also removes it from
			// the record.
			if (!ClientUtil.isNullObject(txtTerminatedDate.getSelectedDate())) {
				vo.setTerminatedDate(txtTerminatedDate.getSelectedDate());
			} else {
				vo.setTerminatedDate(null);
			}
			// Starts as false and becomes true only when male is selected, so an unselected pair
			// is stored the same as female.
			boolean gender = false;
			if (btMale.isSelected()) {
				gender = Boolean.TRUE;
			}
			if (btFemale.isSelected()) {
				gender = Boolean.FALSE;
			}
			vo.setBirthDate(txtBirth.getDate());
			vo.setGender(gender);
			vo.setFax(txtFax.getText());
			vo.setMobile(txtMobile.getText());
			vo.setIdCard(txtIDCardNumber.getText());
			vo.setSecurityLevel(txtSecurityLevel.getSelectedItem().toString());
			vo.setStartDate(txtStartDate.getSelectedDate());
			vo.setUserName(txtSystemUserName.getText());
			vo.setWorkAddress(txtWorkAddress.getText());
			vo.setComments(txtComments.getText());
			// The working team may be unset, in which case null is stored rather than calling
			// toString on nothing.
			vo.setWorkingTeam(txtWorkingTeam.getSelectedItem() == null ? null
					: txtWorkingTeam.getSelectedItem().toString());
		}

		return true;
	}

	/**
	 * Matches YES ignoring case. Any other selection, including NO, counts as not terminated, and
	 * the selected item must be non-null.
	 */
	private boolean isTerminated() {
		return (txtIsTerminated.getSelectedItem().toString()
				.equalsIgnoreCase("YES"));
	}

	/**
	 * Sends the edited record to the server, reloads it by the id the server returns, and opens it
	 * in a new TemporaryUI tab. Returns whether the update went through.
	 */
	public boolean UpdateTemp() {
		String tempid = null;
		EmployeeCardVO tempvo = null;
		// A failed update is shown to the user and the method returns, so the window stays open
		// with the user's input and no reload runs.
		try {
			tempid = HRServerActionManager.getInstance()
					.updateTemporaryEmployee(vo);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			e.printStackTrace();
			return false;
		}
		// The reload uses the id returned by the update call rather than vo.getId(), so the tab
		// shows the record under the id the server reports.
		try {
			tempvo = HRServerActionManager.getInstance().getEmployeeCardById(
					tempid);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			e.printStackTrace();
		}
		// Runs whether or not the reload succeeded. The method returns true because the update
		// itself already went through, and that lets the caller dispose this window.
		TemporaryUI ui = new TemporaryUI();

		ui.setVO(tempvo);
		AbstractMainUI.getInstance().showTab(ui);
		return true;
	}
}
