/*
 * Displays one work-instruction sequence read-only inside a single tab and lets the user upload
 * files as pictures of that sequence. setSeq stores the sequence VO, fills the time, tool,
 * work-center, status and text fields from it, looks up the work-center description on the server,
 * and lays the sequence's pictures into picPane. The add button runs addPicture, which proposes an
 * item number from the pictures already in vo, builds the upload in agent and sends it through an
 * AbstractDetailThread whose result is shown and added to the sequence's picture set. setSeq must
 * have been called with a non-null VO before addPicture, because numbering and upload read vo. The
 * browse button opens the work center named in the number field in its own main tab.
 */
package bb.gui.man.wi;

import bb.common.BB2Util;
import bb.common.MiscDocAgent;
import bb.common.WorkCenterVO;
import bb.common.WorkInstructionPictureVO;
import bb.common.WorkInstructionSequenceVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.WindowUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.workcenter.WorkCenterUI;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.AbstractDetailThread;
import bb.gui.swing.AddButton;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.filechooser.FileFilter;

/**
 * Utiliza un tab para mostrar la información de una secuencia en
 * un Work instruction.
 */
public class WorkInstructionSeqItemPane extends JTabbedPane {

	/**
	 * One upload descriptor held for the pane's lifetime; addPicture sets all of its fields again
	 * before each upload.
	 */
	MiscDocAgent agent = new MiscDocAgent();

	JTextField txtWCDescription = new DisplayTextField();
	JTextField txtWCNumber = new DisplayTextField();

	JTextField txtEstHours = new DisplayTextField();
	JTextField txtAvgSetup = new DisplayTextField();
	JTextField txtAvgHours = new DisplayTextField();
	JTextField txtEstSetUp = new DisplayTextField();
	JTextField txtToolMaster = new DisplayTextField();
	JTextField txtToolList = new DisplayTextField();
	JTextArea txtContent = new JTextArea();
	JLabel lbStatus = new JLabel();
	JLabel lbSpecialProcess = new JLabel();
	JLabel lbOutsourcing = new JLabel();


	/**
	 * Sequence currently shown; null until setSeq, and getNextItemNumber and addPicture
	 * dereference it.
	 */
	WorkInstructionSequenceVO vo = null;

	AddButton btnAddPicture = new AddButton();

	/**
	 * Pnl que muestra los pics asociados a la Secuencia
	 */
	JPanel picPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));

	public WorkInstructionSeqItemPane() {
		init();
		WindowUtil.setBackground(this);
	}

	JTextField txtSpecific = new DisplayTextField();
	/**
	 * Read once in init from a company setting; only when true is the Specific row built, though
	 * setSeq fills txtSpecific either way.
	 */
	boolean useSpecific = false;

	private void init() {
		JPanel mainPanel = ClientUtil.createGeneralPane("");
		JPanel bodyPanel = new JPanel();

		// -2.0 = preferred size, -1.0 = fill
		bodyPanel.setLayout(new TableLayoutEx(new double[] { -2.0, -2.0, -2.0,
				-1.0, -2.0, -1.0, -2.0, -1.0, -2.0,
				-1.0, -2.0, -1.0 }, new double[] { -2.0, -2.0,
				-2.0, -2.0, -1.0 }, 15, 5));

		mainPanel.add(bodyPanel);
		super.add(mainPanel);

		// Cells are addressed as "column,row" or "col1,row1,col2,row2": 12 columns (0-11) and 5
		// rows (0-4), so row 0 holds six label/field pairs.
		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.ToolMaster")), "0,0");
		bodyPanel.add(txtToolMaster, "1,0");
		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.ToolList")), "2,0");
		bodyPanel.add(txtToolList, "3,0");
		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.EstSetup")), "4,0");
		bodyPanel.add(txtEstSetUp, "5,0");
		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.EstHours")), "6,0");
		bodyPanel.add(txtEstHours, "7,0");
		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.AvgSetup")), "8,0");
		bodyPanel.add(txtAvgSetup, "9,0");
		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.AvgHours")), "10,0");
		bodyPanel.add(txtAvgHours, "11,0");

		bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.WorkCenter")), "0,1");

		BrowserButton btnWC = new BrowserButton();
		btnWC.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				btnWC_actionPerformed(e);
			}
		});
		JPanel workCenterPanel = new JPanel();
		workCenterPanel.setLayout(new BorderLayout());
		workCenterPanel.add(txtWCNumber, BorderLayout.CENTER);
		workCenterPanel.add(btnWC, BorderLayout.EAST);

		// Work-center number with its browse button spans columns 1-2, and the description spans
		// columns 3-8.
		bodyPanel.add(workCenterPanel, "1,1,2,1");
		bodyPanel.add(txtWCDescription, "3,1,8,1");

		// The status, special-process and outsourcing labels each span rows 1 and 2 of their own
		// column.
		bodyPanel.add(lbStatus,"9,1,9,2,l,t");
		bodyPanel.add(lbSpecialProcess,"10,1,10,2,l,t");
		// Literal text shown until setSeq overwrites it.
		lbOutsourcing.setText("lbOutsourcing");
		bodyPanel.add(lbOutsourcing,"11,1,11,2,l,t");

		// If the setting lookup fails, the error is shown and useSpecific stays false, so the
		// Specific row is left out.
		try {
			useSpecific = CompanySettingsUtil.getBVaule("useSpecificForWC");
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		if (useSpecific) {
			bodyPanel.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.Specific")), "0,2");
			bodyPanel.add(txtSpecific, "1,2");

		}
		// Description area takes the fill row 3 across columns 0-8.
		bodyPanel.add(new JScrollPane(txtContent), "0,3,8,3");
		txtContent.setEditable(false);

		picPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		picPane.add(btnAddPicture);
		btnAddPicture.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.AddFile"));
		btnAddPicture.setIcon(IconStore.OPEN_ICON);
		btnAddPicture.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				addPicture();
			}
		});
		// picPane takes the last fill row across all 12 columns and holds thumbnails followed by
		// the add button.
		bodyPanel.add(picPane, "0,4,11,4");
	}

	/**
	 * Obten el proximo Item Number para el pic a ser agregado.
	 */
	private String getNextItemNumber() {
		// Starts at "001" when vo has no picture set. Otherwise it takes the highest numeric item
		// number plus one, skipping null pictures and non-numeric numbers: "001", "007", "A2" give
		// max 7, so "8", padded to "008"; an empty set gives "001".
		String result = "001";
		if (vo.getWorkInstructionPictures() != null) {
			int max = 0;
			for (Iterator it = vo.getWorkInstructionPictures().iterator(); it.hasNext();) {
				WorkInstructionPictureVO pic = (WorkInstructionPictureVO) it.next();
				if (pic != null) {
					try {
						int value = Integer.valueOf(pic.getItemNumber());
						max = Math.max(max, value);
					} catch (NumberFormatException nfe) {
						// do nothing
					}
				}
			}
			max++;
			result = max + "";
		}
		// Left-pads with zeros to three characters; values of 1000 or more stay unpadded.
		while (result.length() < 3) {
			result = "0" + result;
		}
		return result;
	}

	/**
	 * Muestra la imagen seteada en la vo en el panel que le es
	 * reservado
	 */
	private void showPictureInPane(WorkInstructionPictureVO pic) {
		// Null entries in the picture set are skipped.
		if (pic != null) {
			new WiPictureLabel(pic, picPane);
		}
	}

	/**
	 * Agrega un pic para asociar a esta sequence.
	 */
	private void addPicture() {
		File file = FileChooserManager.getSelectedFile(this, new FileFilter[] { FileChooserManager.ALL_FILTER,
				FileChooserManager.IMAGE_FILTER });

		if (file != null) {
			// ask for item number
			String defaultValue = getNextItemNumber();
			String itemNumber = CommonUI.getInputText(this,
					ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.PictureNumber"), defaultValue);
			// Cancelling or entering an empty number aborts before any file read or upload.
			if (null == itemNumber || "".equals(itemNumber)) {
				return;
			}
			try {
				ImageIcon image = new ImageIcon(file.toURI().toURL());
				int size = 50;
				// thumbnail of the image
				ImageIcon thumbnail = ClientUtil.getThumbnail(image.getImage(), 50, 50, null);
				if (image != null) {
					FileInputStream fin = new FileInputStream(file);

					// The file's bytes become the document payload sent to the server.
					byte[] arr = new byte[fin.available()];
					fin.read(arr);
					fin.close();

					agent.setDocName(file.getName());
					agent.setDocLength(arr.length);
					agent.setDocument(arr);
					// The sequence's primary key links the upload to this sequence: part fields
					// and set id come from it, orderNumber carries its sequence number and
					// orderItemNumber the chosen item number.
					agent.setPartNumber(vo.getPk().getPartNumber());
					agent.setPartType(vo.getPk().getPartType());
					agent.setPartFrom(vo.getPk().getPartFrom());
					agent.setSetId(vo.getPk().getSetId());
					// Width and height are cast to short before being stored.
					agent.setWidth((short) image.getIconWidth());
					agent.setHeight((short) image.getIconHeight());
					agent.setOrderItemNumber(itemNumber);

					String type = ClientUtil.getFileExtension(file);
					agent.setExtension(type);
					agent.setOrderNumber(vo.getPk().getSequenceNumber());

					// Files with a picture extension send the 50x50 thumbnail as preview; others
					// send the file's icon from FileChooserManager.
					if (ClientUtil.isPic(type)) {
						agent.setPicture(BB2Util.getByteArrayFromImageIcon(thumbnail));
					} else {
						thumbnail = (ImageIcon) FileChooserManager.getIcon(file);
						agent.setPicture(BB2Util.getByteArrayFromImageIcon(thumbnail));
					}

					// Local IP and hardware address travel with the upload.
					agent.setLanIp(ClientUtil.getLocalIpAddress());
					agent.setMacAdd(ClientUtil.getHardwareAddress());

					// queryFromServer sends the filled agent through uploadWorkInstructionPicture;
					// actionPerformed receives an object it casts to WorkInstructionPictureVO and
					// shows.
					AbstractDetailThread t = new AbstractDetailThread(this) {

						@Override
						public void actionPerformed(Object vo) throws Exception {
							WorkInstructionPictureVO pic = (WorkInstructionPictureVO) vo;
							showPictureInPane(pic);
							// add to the list
							if (WorkInstructionSeqItemPane.this.vo.getWorkInstructionPictures() == null) {
								WorkInstructionSeqItemPane.this.vo.setWorkInstructionPictures(new HashSet());
							}
							WorkInstructionSeqItemPane.this.vo.getWorkInstructionPictures().add(pic);
							// Re-adding the button moves it behind the new thumbnail, because
							// Container.add first removes a component from its current parent.
							picPane.add(btnAddPicture);
						}

						@Override
						public Object queryFromServer() throws ServerActionException {
							return ManServerActionManager.getInstance().uploadWorkInstructionPicture(agent);
						}

					};
					t.execute();
				}
			} catch (Exception ex) {
				ClientUtil.showException(this, ex);
			}
		}
	}

	/**
	 * Muestra la informacion que contiene la vo de la seq.
	 */
	public void setSeq(WorkInstructionSequenceVO vo) {
		this.vo = vo;
		// A null VO leaves the previous field contents unchanged.
		if (vo != null) {
			txtAvgHours.setText(getTimeString(vo.getAvgHoursH(), vo.getAvgHoursM(), vo.getAvgHoursS()));
			txtAvgSetup.setText(getTimeString(vo.getAvgSetupH(), vo.getAvgSetupM(), vo.getAvgSetupS()));
			txtContent.setText(vo.getDescription());
			txtEstHours.setText(getTimeString(vo.getEstHoursH(), vo.getEstHoursM(), vo.getEstHoursS()));
			txtEstSetUp.setText(getTimeString(vo.getEstSetupH(), vo.getEstSetupM(), vo.getEstSetupS()));
			txtToolList.setText(vo.getToolNumber());
			txtToolMaster.setText(vo.getToolNumber());
			// Cleared first so a failed or empty lookup does not keep the previous sequence's
			// description.
			txtWCDescription.setText("");
			txtWCNumber.setText(vo.getWorkCenter());
			txtSpecific.setText(vo.getSpecific());
			try {
				WorkCenterVO o = ManServerActionManager.getInstance().getWorkCenterById(vo.getWorkCenter());
				if (o != null) {
					txtWCDescription.setText(o.getDescription());
				}
			} catch (ServerActionException se) {
				se.printStackTrace();
				CommonUI.showException(this, se);
			}
			// Translation keys strip outer blanks and inner spaces, e.g. status " In Process "
			// becomes "GeneralStatusComboBox.InProcess"; special process and outsourcing use the
			// "MrpHomePage." prefix the same way.
			lbStatus.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.Status",
					BB2Translator.getString("GeneralStatusComboBox."+vo.getStatus().trim().replaceAll(" ", "")) ));
			lbSpecialProcess.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.Specialprocess",
					PurchasingUtil.getString("MrpHomePage."+vo.getSpecialProcess().trim().replaceAll(" ", "")) ));
			lbOutsourcing.setText(ManufacturingUtil.getString("WorkInstructionSeqItemPane.Outsourcing",
					PurchasingUtil.getString("MrpHomePage."+vo.getOutSourcing().trim().replaceAll(" ", "")) ));

			// show pictures
			if (vo.getWorkInstructionPictures() != null) {
				// Each picture is added in the set's iteration order, then the add button is moved
				// to the end.
				for (Iterator it = vo.getWorkInstructionPictures().iterator(); it.hasNext();) {
					WorkInstructionPictureVO pic = (WorkInstructionPictureVO) it.next();

					showPictureInPane(pic);
				}
				picPane.add(btnAddPicture);
			}
		}
	}

	void btnWC_actionPerformed(ActionEvent e) {
		try {
			String wc = txtWCNumber.getText();
			// Does nothing for an empty number; otherwise loads the work center and opens it in a
			// new main tab, showing any exception.
			if (wc != null && !wc.equals("")) {
				WorkCenterVO vo = ManServerActionManager.getInstance().getWorkCenterById(wc);
				WorkCenterUI ui = new WorkCenterUI();
				ui.setVO(vo);
				AbstractMainUI.getInstance().showTab(ui);
			}

		} catch (Exception ex) {
			ClientUtil.showException(ex);
		}

	}

	/**
	 * Fija el ancho preferido de las pestanas.
	 */
	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		// Width is fixed at 100 while the height keeps the computed preferred value.
		size.width = 100;
		return size;
	}

	/**
	 * create string for the given hour,minute,second.
	 */
	public static String getTimeString(int h, int m, int s) {
		// Appends only positive parts with their unit text: h=1, m=0, s=30 gives
		// "1"+Hour+"30"+Second. If no part is positive, it falls back to h with the hour unit, so
		// 0,0,0 gives "0"+Hour.
		String text = "";
		if (h > 0) {
			text += h + ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour");
		}
		if (m > 0) {
			text += m + ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes");
		}
		if (s > 0) {
			text += s + ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second");
		}
		if ("".equals(text)) {
			text = h + ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour");
		}
		return text;
	}

}
