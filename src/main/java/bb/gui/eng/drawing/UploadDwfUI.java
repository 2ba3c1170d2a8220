/*
 * Dialog that uploads a drawing file for a part or a tool. The user chooses the part, its type and
 * source, an optional preview image, the language, the revision and the file. Choosing a file
 * whose name follows the part_revision_language pattern fills in the part, revision and language.
 * The chooser handlers store the chosen file in selectedFile and the preview thumbnail in icon,
 * and add reads both. add runs its checks in order and stops at the first failure with a message.
 * It then reads the file into a PartDwfAgent, uploads it, closes the dialog and opens the view of
 * the stored drawing.
 */
package bb.gui.eng.drawing;

import bb.common.BB2Util;
import bb.common.DwfUploadSettingsVO;
import bb.common.PartBasicInfo;
import bb.common.PartDwfAgent;
import bb.common.PartDwfWithPartInfoResult;
import bb.common.PartPK;
import bb.common.ToolBasicInfo;
import bb.gui.AbstractMainUI;
import bb.gui.ClientConst;
import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.base.ClientUI;
import bb.gui.base.LanguageComboBox;
import bb.gui.base.PartFromComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.DwfServerSettingsEditUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.eng.part.PartTypeComboBox;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ServerUtil;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.OpenFileButton;
import bb.gui.swing.TableLayoutEx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.filechooser.FileFilter;

public class UploadDwfUI extends ClientUI {
	JPanel filePane = new JPanel();

	JTextField txtFileName = new DisplayTextField();

	OpenFileButton btnExplore = new OpenFileButton();

	JLabel lbFileName = new JLabel();

	JLabel lbPartNumber = new JLabel();

	BrowserPane txtPartNumber = new BrowserPane();

	PartTypeComboBox cbType = new PartTypeComboBox();

	JLabel lbRev = new JLabel();

	JLabel lbLanguage = new JLabel();

	JTextField txtRevision = new JTextField();

	LanguageComboBox cbLanguage = new LanguageComboBox();

	JPanel pnPane = new JPanel();

	BrowserButton btnPartPickUp = new BrowserButton();

	ButtonPane buttonPane = ButtonPaneFactory.createStandardAddUIButtonPane();

	/**
	 * Set only by btnExplore_actionPerformed; add refuses to continue while it is null.
	 */
	File selectedFile = null;

	/**
	 * Keeps the dialog at least 400 pixels wide: a preferred width of 320 becomes 400, and 520
	 * stays 520.
	 */
	JPanel mainPane = new JPanel(new BorderLayout()) {

		public Dimension getPreferredSize() {
			Dimension s = super.getPreferredSize();
			int height = s.height;
			int width = s.width;
			width = Math.max(400, width); // Make the diaglog a minimum of 400
			// pixels
			return new Dimension(width, height);
		}

	};

	JPanel generalPane = new JPanel();

	JProgressBar bar = new JProgressBar();

	PartFromComboBox txtPartFrom = new PartFromComboBox();

	JLabel lbPreviewPic = new JLabel(EngineeringUtil.getString("UploadDwfUI.PreviewPicture"));

	OpenFileButton btnUploadPicture = new OpenFileButton();

	JPanel picPane = new JPanel();

	JTextField txtPicture = new JTextField();

	/**
	 * Holds the scaled thumbnail rather than the chosen image, and that thumbnail is what gets
	 * uploaded as the picture.
	 */
	ImageIcon icon = null;

	JLabel lbImage = new JLabel();

	/**
	 * Assigned only when no upload settings exist for the chosen source and the user agrees to
	 * create them.
	 */
	DwfUploadSettingsVO vo = null;

	public UploadDwfUI() {
		super();
		init();
		ClientUtil.setupWindow(this);
		ClientUtil.setAddHighlightBorder(this);

	}

	private void init() {
		// Two columns and nine rows. Constraints are given as "column,row", and a four-number
		// constraint such as "0,7,1,7" spans both columns of that row.
		generalPane.setLayout(new TableLayoutEx(new double[] { -2.0,
				-1.0 }, new double[] { -2.0,
				-2.0, -2.0,
				-2.0, -2.0,
				-2.0, -2.0,
				-2.0, -2.0 }, 5, 5));
		setTitle(EngineeringUtil.getString("DrawingHomePage.AddDrawing")); //$NON-NLS-1$
		setLayout(new BorderLayout());
		lbImage.setBorder(BorderFactory.createEmptyBorder());
		lbImage.setOpaque(true);
		lbImage.setHorizontalAlignment(SwingConstants.CENTER);
		lbImage.setHorizontalTextPosition(SwingConstants.CENTER);
		lbImage.setVerticalAlignment(SwingConstants.CENTER);
		lbImage.setVerticalTextPosition(SwingConstants.BOTTOM);
		pnPane.setLayout(new BorderLayout());
		filePane.setLayout(new BorderLayout());
		lbFileName.setText(EngineeringUtil.getString("AddDrawingPane.DrawingFile")); //$NON-NLS-1$
		lbPartNumber.setText(EngineeringUtil.getString("AddDrawingPane.Part")); //$NON-NLS-1$
		lbRev.setText(EngineeringUtil.getString("AddDrawingPane.DrawingRevision")); //$NON-NLS-1$
		lbLanguage.setText(EngineeringUtil.getString("AddDrawingPane.DrawingLanguage")); //$NON-NLS-1$
		btnPartPickUp.setIcon(IconStore.PICK_PN_ICON);
		btnPartPickUp.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnPartPickUp_actionPerformed();
			}
		});
		btnExplore.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnExplore_actionPerformed();
			}
		});
		bar.setStringPainted(true);
		generalPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		generalPane.add(lbPartNumber, "0,0");
		generalPane.add(pnPane, "1,0");
		generalPane.add(new JLabel(EngineeringUtil.getString("AddPartUI.PartType")), "0,1");		
		generalPane.add(cbType, "1,1");
		generalPane.add(new JLabel(EngineeringUtil.getString("DwfHomePageByPNSearchPane.PartFrom")), "0,2");
		generalPane.add(txtPartFrom, "1,2");
		generalPane.add(lbPreviewPic, "0,3");
        picPane.setLayout(new BorderLayout());
		picPane.add(txtPicture,"Center");
		picPane.add(btnUploadPicture,"East");
		generalPane.add(picPane, "1,3");
		generalPane.add(lbLanguage, "0,4");
		generalPane.add(cbLanguage, "1,4");
		generalPane.add(lbRev, "0,5");
		generalPane.add(txtRevision, "1,5");
        pnPane.add(txtPartNumber,BorderLayout.CENTER);
        // Pressing Enter in the part field opens the tool list when the source is the tool room,
        // and the part list otherwise, filtered by the trimmed text.
        txtPartNumber.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {

                if(txtPartFrom.isSelectToolRoom()){
                    ToolActionManager.showToolListUI(txtPartNumber.getText().trim());
                }else{
                    PartActionManager.showPartListUI(txtPartNumber
                            .getText().trim());
                }
            }
        });
		pnPane.add(btnPartPickUp,BorderLayout.EAST);
		generalPane.add(lbFileName, "0,6");
		generalPane.add(filePane, "1,6");
		generalPane.add(new JLabel(EngineeringUtil.getString("AddDrawingPane.notes")), "0,7,1,7");
		generalPane.add(bar, "0,8,1,8");
		filePane.add(txtFileName, BorderLayout.CENTER);
		filePane.add(btnExplore, BorderLayout.EAST);
		filePane.setPreferredSize(new Dimension(200, filePane
				.getPreferredSize().height));
		ClientUtil.setRequisiteLabel(lbFileName);
		ClientUtil.setRequisiteLabel(lbPartNumber);
		ClientUtil.setRequisiteLabel(lbLanguage);
		ClientUtil.setRequisiteLabel(lbRev);
		JPanel centerPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10)) {

		    public Dimension getPreferredSize() {
		        Dimension s = super.getPreferredSize();
		        int height = s.height;
		        int width = s.width;
		        width = Math.max(400, width); // Make the diaglog a minimum of 400 pixels
		        return new Dimension(width, height);
		    }

		};
		centerPane.add(mainPane);
		mainPane.add(lbImage, BorderLayout.WEST);
		mainPane.add(generalPane, BorderLayout.CENTER);
		mainPane.add(buttonPane, BorderLayout.SOUTH);
		mainPane.setBorder(ClientUtil.createTitleBorder("", new Insets(0, 0, 0, 0)));
		add(centerPane, BorderLayout.CENTER);
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		setBackground(ColorStore.BACKGROUND_HOMEPAGE_ADD);
		btnUploadPicture.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// The file description is copied to the text field first, because icon is then
				// replaced by a thumbnail no larger than 200 by 300 on a white background.
				icon = FileChooserManager.getSelectedImageIcon(mainPane);
				if (icon != null) {
					txtPicture.setText(icon.getDescription());
					icon = ClientUtil.getThumbnail(icon.getImage(), 200, 300,
							Color.white);
					lbImage.setIcon(icon);
				}
			}
		});
		// Any exception from add is shown to the user and the dialog stays open.
		buttonPane.getAddButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					add();
				} catch (Exception e1) {
					ClientUtil.showException(e1);
				}
			}
		});
	}

	void btnExplore_actionPerformed() {
		selectedFile = FileChooserManager.getSelectedFile(this, new FileFilter[] {FileChooserManager.PDF_FILTER,FileChooserManager.DWF_FILTER,FileChooserManager.ALL_FILTER });
		if (selectedFile != null) {
			String fileName = selectedFile.getName();
			txtFileName.setText(fileName);
			// Only the text after the last dot is removed, so "A.B_c_en.pdf" is tested as
			// "A.B_c_en".
			int dotIndex = fileName.lastIndexOf(".");
			if (dotIndex >= 0) {
				fileName = fileName.substring(0, dotIndex);
			}
			// file name pattern: <part number>_<revision>_<language>
			String reg = "[\\.A-Za-z0-9\\(\\)-/]+_[\\w\\.]+_\\w+";
			// For example, "P-100_b_cn" splits into part "P-100", revision "b" and language "cn".
			// A name without two underscores leaves the fields unchanged.
			if (fileName.matches(reg)) {
				String[] data = fileName.split("_");
				String pn = data[0];
				String rev = data[1];
				String lang = data[2];
				txtPartNumber.setText(pn);
				txtRevision.setText(rev);
				// Only a lowercase "cn" exactly selects Chinese, and any other language code falls
				// back to the default locale.
				if (lang.equals("cn")) {
					cbLanguage.setSelectedLocal(ClientConst.CHINESE_LOCALE);
				} else {
					cbLanguage.setSelectedLocal(ClientConst.DEFAULT_LOCALE);
				}
			}
		}
	}

	public void add() throws Exception {
		// Text fields are trimmed first so every later check sees the trimmed values.
		ClientUtil.trimWindowTextFields(this);
		// The part number is upper-cased, and the lower-cased revision is used only for the checks
		// below.
		String pn = txtPartNumber.getText().toUpperCase();
		String rev = txtRevision.getText().toLowerCase();
		String partType = cbType.getSelectedItem().toString();
		String partFrom = txtPartFrom.getSelectedItem().toString();
		if (selectedFile == null) {
			CommonUI.showMessage(this, EngineeringUtil.getString("AddDrawingPane.Nodrawingselected"));
			btnExplore.requestFocus();
			return;
		}
		// Stops when the part with this number, type and source cannot be found.
		if (!PartActionManager.isBB2PartExistent(txtPartNumber.getTextField(),
				partType, partFrom, true))
			return;
		// The engineering group permission is checked only when the company setting is on and the
		// source is INVENTORY, ignoring case.
		if(CompanySettingsUtil.isShowEngGroupUser(AbstractMainUI.getInstance()) && (partFrom.trim().equalsIgnoreCase("INVENTORY"))){
            boolean hasPermission = EngServerActionManager.getInstance()
            .isCurrentUserHasEngGroupPermission(new PartPK(pn, partType));
            if (!hasPermission) {
                CommonUI.showMessage(AbstractMainUI.getInstance(), EngineeringUtil.getString("UploadDwgUI.noPremission"));
                return;
            } 
        }
		// Counts the upload settings rows stored for the chosen source, and the upload needs at
		// least one.
		String sql = "select count(*) from dwf_settings where drawing_type = :PARTFROM";
		HashMap parameters = new HashMap();
		parameters.put("PARTFROM", partFrom);
		int count = CompanySettingServerActionManager.getInstance().getAppDataCountBySql(sql, parameters);
		if (count == 0) {
			// Spaces become underscores to build the translation key, so a source "TOOL ROOM"
			// looks up "DrawingTypeComboBox.TOOL_ROOM".
			String key = ClientUtil.replaceStringNew(partFrom, " ", "_");
			String type = BB2Translator.getString("DrawingTypeComboBox."+key);
			boolean yes = CommonUI.showYesNoConfirm(this, ServerUtil.getString("CAN_NOT_FIND_DWF_SETTINGS",type));
			if (yes) {
				DwfServerSettingsEditUI addUI = new DwfServerSettingsEditUI(
						true);

				vo = new DwfUploadSettingsVO();
				vo.setDrawingType(partFrom);
				addUI.setVO(vo);
				addUI.setSaveToFtp(true);
				addUI.setVisible();
			}
			// Returns whether or not the settings editor was opened, so the user must press Add
			// again after saving the settings.
			return;
		}
		if (ClientUtil.isNullObject(rev)) {
			CommonUI.showMessage(this, EngineeringUtil
					.getString("AddDrawingPane.MissingRevisionMessage"));
			txtRevision.requestFocus();
			return;
		} else if (!rev.matches(".{1,10}")) {
			CommonUI.showMessage(this, EngineeringUtil.getString("AddDrawingPane.RevisionTipMessage"));
			txtRevision.requestFocus();
			txtRevision.selectAll();
			return;
		}else if (!selectedFile.exists()) {
			CommonUI.showMessage(this, EngineeringUtil.getString("UploadDwfUI.Cannotfindsystemfileinthepath"));
			return;
		}
		if (selectedFile == null) {
			CommonUI.showMessage(this, EngineeringUtil.getString("AddDrawingPane.NoSelectionMessage"));
			return;
		}
		// An empty file is rejected even though it exists.
		if (selectedFile.length() <= 0) {
			CommonUI.showMessage(this, EngineeringUtil.getString("UploadDwfUI.DrawingLengthmustbelargerthanzero"));
			return;
		}
		PartDwfAgent agent = new PartDwfAgent();
		agent.setPartNumber(pn);
		agent.setPartType(partType);
		agent.setPartFrom(partFrom);
		agent.setLanguage(cbLanguage.getSelectedLanguageCode());
		agent.setDrawingRevision(txtRevision.getText());
		agent.setLanIp(ClientUtil.getLocalIpAddress());
		agent.setMacAdd(ClientUtil.getHardwareAddress());
		agent.setExtension(ClientUtil.getFileExtension(selectedFile));
		byte[] bytes = null;
		FileInputStream fin = new FileInputStream(selectedFile);
		BufferedInputStream bin = new BufferedInputStream(fin);
		// The buffer is sized from the stream's available byte count and filled with a single
		// read.
		bytes = new byte[fin.available()];
		bin.read(bytes);
		if (fin != null) {
			fin.close();
		}
		if (bin != null) {
			bin.close();
		}
		agent.setDrawing(bytes);
		// The preview picture is optional and is sent only when one was chosen.
		if (icon != null) {
			agent.setPicture(BB2Util.getByteArrayFromImageIcon(icon));
		}
		// The upload happens before dispose, so if it throws, the dialog stays open and the Add
		// handler shows the error.
		EngServerActionManager.getInstance().uploadFtpDWF(agent);

		dispose();
		// The stored drawing is fetched again by the key read from the agent after the upload and
		// shown in its own view.
		PartDwfWithPartInfoResult vo = EngServerActionManager.getInstance()
				.getPartDwfWithPartInfoResult(agent.getPartDwfPk());
		DwfDrawingActionManager.showDwfUI(vo);
	}

	void btnPartPickUp_actionPerformed() {
	    // The picker follows the selected source. Cancelling it leaves the part number and type
	    // unchanged.
	    if(txtPartFrom.isSelectToolRoom()){
	        ToolBasicInfo info = ManufacturingUtil.pickToolBasicInfo(this);
	        if (info != null) {
	            txtPartNumber.setText(info.getPartPk().getPartNumber());
	            cbType.setSelectedItem(info.getPartPk().getPartType());
	        }
	    }else{
	        PartBasicInfo info = EngineeringUtil.pickPartBasicInfo(this, "");
	        if (info != null) {
	            txtPartNumber.setText(info.getPartPk().getPartNumber());
	            cbType.setSelectedItem(info.getPartPk().getPartType());
	        }
	    }
		
	}

	public ButtonPane getButtonPane() {
		return buttonPane;
	}

}
