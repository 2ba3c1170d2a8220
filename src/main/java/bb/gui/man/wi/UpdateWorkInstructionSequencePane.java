/*
 * Edits one work-instruction sequence inside a tab. setUIData copies a WorkInstructionSequenceVO
 * into the hour, minute and second fields, the combos and the description, and setVOProperties
 * later writes the edited values back into that same object, so setUIData must run first. Each of
 * the four durations is entered as hours, minutes and seconds, summed into decimal hours for the
 * object and then split back into whole parts. The work center field asks the server on every edit
 * and, for a work center group, offers the group's specific values in a combo that is laid out
 * only when the company setting for specifics is on. The remove button drops the sequence from the
 * parent window's work instruction and has the parent rebuild its sequence list.
 */
package bb.gui.man.wi;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.MiscDocAgent;
import bb.common.WorkCenterVO;
import bb.common.WorkInstructionPictureVO;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.SpecificComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.NoMouseWheelScrollPane;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.ToolPickPane;
import bb.gui.swing.VerticalLayout;
import bb.gui.swing.WorkCenterPickPane;
import bb.gui.swing.YesNoComboBox;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;
import bb.gui.swing.picker.WorkCenterTarget;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class UpdateWorkInstructionSequencePane extends JTabbedPane {
	JPanel p = new JPanel();
	JPanel operationButtonPane = new JPanel(new BorderLayout(0, 10));
	JPanel mainPane = new JPanel(new BorderLayout(5, 5));
	/**
	 * The estimated setup and hours fields start at "0". The unsuffixed field holds whole hours
	 * and the M and S fields hold minutes and seconds; setVOProperties combines all three.
	 */
	JTextField txtEstSetUp = new JTextField("0");
	JTextField txtEstSetUpM = new JTextField("0");
	JTextField txtEstSetUpS = new JTextField("0");
	JTextField txtEstHours = new JTextField("0");
	JTextField txtEstHoursM = new JTextField("0");
	JTextField txtEstHoursS = new JTextField("0");
	JPanel jPanel4 = new JPanel(new GridLayout(1, 6, 5, 5));
	/**
	 * init picks one of these by useSpecific. layout1 holds the tool, work-center label and
	 * work-center field in cells 0 to 2, and layout2 adds the specific label and combo in cells 3
	 * and 4.
	 */
	TableLayoutEx layout1 = new TableLayoutEx(new double[] { -1.0, -2.0, -1.0,
			-2.0 }, new double[] { -2.0 }, 0, 0);
	TableLayoutEx layout2 = new TableLayoutEx(new double[] { -1.0, -2.0, -1.0,
			-2.0, -1.0, -2.0 }, new double[] { -2.0 }, 0, 0);
	JPanel jPanel2 = new JPanel();
	JPanel jPanel5 = new JPanel();
	JPanel topPane = new JPanel(new GridLayout(3, 1, 5, 5));
	JPanel estHoursPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0,
			-2.0, -1.0, -2.0, -1.0, -2.0 },
			new double[] { -2.0 }, 0, 0));

	/**
	 * Gives the pick pane its own text field and pick button. The getText, setText and
	 * getTextField overrides route to this field, so every read or write of the work center goes
	 * through what the user typed or picked.
	 */
	WorkCenterPickPane txtWorkCenter = new WorkCenterPickPane(Constant.WorkCenterSearchType.All) {
		public JTextField textField = new JTextField(5);
		public BrowserButton btnPickWC = new BrowserButton(IconStore.PICK_PN_ICON);
		public String workCenterSearchType = Constant.WorkCenterSearchType.All;
		{
			init();
		}

		private void init() {
			this.setLayout(new BorderLayout());
			this.add(textField, BorderLayout.CENTER);
			// Every insert, removal or attribute change re-runs doSpecificComboBox, which queries
			// the server. Each keystroke and each setText therefore refreshes the specific combo.
			textField.getDocument().addDocumentListener(new DocumentListener() {
				@Override
				public void removeUpdate(DocumentEvent e) {
					doSpecificComboBox();
				}

				@Override
				public void insertUpdate(DocumentEvent e) {
					doSpecificComboBox();
				}

				@Override
				public void changedUpdate(DocumentEvent e) {
					doSpecificComboBox();
				}
			});
			this.add(btnPickWC, BorderLayout.EAST);
			btnPickWC.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					pickWC();
				}
			});
		}


		// Shows a picker limited to the work-center search type and copies its selection into the
		// field. A null or empty selection keeps the old text, but the combo refresh at the end
		// runs in both cases.
		void pickWC() {
			PickerTarget[] targets = null;

				targets = new PickerTarget[] { new WorkCenterTarget(workCenterSearchType) };

				PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this), targets);
				ui.setVisible(true);

				String s = (String) ui.getSelectedObject();
				if (s != null && !s.equals("")) {
					textField.setText(s);
				}
			UpdateWorkInstructionSequencePane.this.doSpecificComboBox();
		}


		@Override
		public void setText(String str) {
			textField.setText(str);
		}
		@Override
		public String getText() {
			return textField.getText();
		}

		@Override
		public JTextField getTextField() {
			return this.textField;
		}
	};

	JPanel estSetupPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0,
			-2.0, -1.0, -2.0, -1.0, -2.0 },
			new double[] { -2.0 }, 0, 0));
	JPanel toolMasterPane = new JPanel(new BorderLayout(10, 10));
	ToolPickPane txtToolMaster = new ToolPickPane(true, true);
	JTextField txtAvgHour = new JTextField();
	JTextField txtAvgHourM = new JTextField();
	JTextField txtAvgHourS = new JTextField();
	JPanel txtAvgHoursPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0,
			-2.0, -1.0, -2.0, -1.0, -2.0 },
			new double[] { -2.0 }, 0, 0));
	JTextField txtAvgSetUpHour = new JTextField();
	JTextField txtAvgSetUpHourM = new JTextField();
	JTextField txtAvgSetUpHourS = new JTextField();
	JPanel avgSetupPane = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0,
			-2.0, -1.0, -2.0, -1.0, -2.0 },
			new double[] { -2.0 }, 0, 0));
	JPanel buttonPane = new JPanel(new VerticalLayout(10));
	JButton btnRemove = new BB2UIButton(IconStore.DELETE_ICON);
	JSeparator sep = new JSeparator();
	GridLayout gridLayout4 = new GridLayout();
	GridLayout gridLayout5 = new GridLayout();
	GeneralStatusComboBox statusCombo = new GeneralStatusComboBox(new String[] { "OK", "HOLD" });

	JLabel jLabel8 = new JLabel();
	JPanel picturePane = new JPanel(new FlowLayout(FlowLayout.CENTER, 5, 0));

	YesNoComboBox specialProcessCombo = new YesNoComboBox(false);
	JLabel lbSpecialProcess = new JLabel();
	YesNoComboBox outSourcingCombo = new YesNoComboBox(false);
	JLabel lbOutsourcing = new JLabel(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.lbOursourcing"));
	WorkInstructionVO wiVO = null;
	WorkInstructionSequenceVO vo = null;
	UpdateWorkInstructionUI parentUI = null;
	NoMouseWheelScrollPane scroll = new NoMouseWheelScrollPane();
	JTextArea txtContent = new JTextArea();
	String seqNumber = null;
	MiscDocAgent agent = new MiscDocAgent();
	WorkInstructionPictureVO pic = new WorkInstructionPictureVO();

	JComboBox cbSpecific = new SpecificComboBox();
	boolean useSpecific = false;

	/**
	 * init reads a company setting from the server, so constructing the pane can show an exception
	 * dialog.
	 */
	public UpdateWorkInstructionSequencePane(UpdateWorkInstructionUI parent) {
		this.parentUI = parent;
		init();
	}

	private void init() {
		picturePane.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 0, 10));
		jPanel5.setLayout(new TableLayout(5, 10));
		p.setLayout(new BorderLayout(10, 10));
		p.setBorder(javax.swing.BorderFactory.createEmptyBorder(10, 10, 0, 10));
		sep.setOrientation(javax.swing.SwingConstants.VERTICAL);
		txtEstHours.setEditable(true);
		txtEstHours.setHorizontalAlignment(SwingConstants.RIGHT);
		gridLayout4.setColumns(1);
		gridLayout4.setRows(2);
		gridLayout4.setVgap(10);
		gridLayout5.setColumns(1);
		gridLayout5.setRows(2);
		gridLayout5.setVgap(10);
		jLabel8.setText(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.Status"));
		lbSpecialProcess.setText(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.SpecialProcess"));
		txtEstSetUp.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgHour.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgHourM.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgHourS.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgSetUpHour.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgSetUpHourM.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgSetUpHourS.setHorizontalAlignment(SwingConstants.RIGHT);

		txtEstSetUp.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEstSetUpM.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEstSetUpS.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEstHours.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEstHoursM.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEstHoursS.setHorizontalAlignment(SwingConstants.RIGHT);

		txtContent.setWrapStyleWord(true);
		txtContent.setRows(4);
		txtContent.setLineWrap(true);
		txtContent.setText("");
		txtContent.setBorder(null);
		txtContent.setEditable(true);
		p.add(operationButtonPane, java.awt.BorderLayout.EAST);

		btnRemove.setText(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.Remove"));
		btnRemove.setToolTipText(ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.Removethisworkinstruction"));

		operationButtonPane.add(buttonPane, java.awt.BorderLayout.CENTER);
		this.add(p, "p");
		buttonPane.add(btnRemove);
		operationButtonPane.add(sep, java.awt.BorderLayout.WEST);

		p.add(mainPane, java.awt.BorderLayout.CENTER);
		mainPane.add(topPane, java.awt.BorderLayout.NORTH);
		// If the setting cannot be read, the error is shown and useSpecific stays false, which
		// gives the layout without the specific combo.
		try {
			useSpecific = CompanySettingsUtil.getBVaule("useSpecificForWC");
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		// The specific combo is placed on screen only in this branch. When specifics are off it
		// still exists, and setUIData and setVOProperties still read and write it.
		if (useSpecific) {
			jPanel2.setLayout(layout2);
			jPanel2.add(toolMasterPane, "0,0");
			jPanel2.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil
							.getString("WorkInstructionSeqItemEditPane.WorkCenter"))), "1,0");
			jPanel2.add(txtWorkCenter, "2,0");
			jPanel2.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemPane.Specific")), "3,0");
			jPanel2.add(cbSpecific, "4,0");
		} else {
			jPanel2.setLayout(layout1);
			jPanel2.add(toolMasterPane, "0,0");
			jPanel2.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil
					.getString("WorkInstructionSeqItemEditPane.WorkCenter"))), "1,0");
			jPanel2.add(txtWorkCenter, "2,0");
		}
		// topPane's three grid rows follow add order: average times first, then estimated setup
		// beside estimated hours, then tool and work center.
		topPane.add(jPanel4, null);
		estHoursPane.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.EstHrs"))), "0,0");
		estHoursPane.add(txtEstHours, "1,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")), "2,0");
		estHoursPane.add(txtEstHoursM, "3,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")), "4,0");
		estHoursPane.add(txtEstHoursS, "5,0");
		estHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")), "6,0");
		JPanel houresPanel = new JPanel(new GridLayout(1, 2, 5, 5));
		// Setup is added before hours, so estimated setup appears on the left.
		houresPanel.add(estSetupPane);
		houresPanel.add(estHoursPane);
		topPane.add(houresPanel, null);
		topPane.add(jPanel2, null);
		estSetupPane.add(new JLabel(ClientUtil.getRequisiteLabelString(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.EstSetup"))), "0,0");
		estSetupPane.add(txtEstSetUp, "1,0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")), "2,0");
		estSetupPane.add(txtEstSetUpM, "3,0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")), "4,0");
		estSetupPane.add(txtEstSetUpS, "5,0");
		estSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")), "6,0");
		jPanel4.add(txtAvgHoursPane, null);
		txtAvgHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.AvgHrs")),
				"0,0");
		txtAvgHoursPane.add(txtAvgHour, "1,0");
		txtAvgHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")), "2,0");
		txtAvgHoursPane.add(txtAvgHourM, "3,0");
		txtAvgHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")), "4,0");
		txtAvgHoursPane.add(txtAvgHourS, "5,0");
		txtAvgHoursPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")), "6,0");
		jPanel4.add(avgSetupPane, null);
		avgSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.AvgSetup")),
				"0,0");
		avgSetupPane.add(txtAvgSetUpHour, "1,0");
		avgSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Hour")), "2,0");
		avgSetupPane.add(txtAvgSetUpHourM, "3,0");
		avgSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Minutes")), "4,0");
		avgSetupPane.add(txtAvgSetUpHourS, "5,0");
		avgSetupPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.Second")), "6,0");
		toolMasterPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionSeqItemEditPane.ToolMaster")),
				java.awt.BorderLayout.WEST);
		toolMasterPane.add(txtToolMaster, java.awt.BorderLayout.CENTER);

		JPanel scrollPane = new JPanel(new BorderLayout());
		mainPane.add(scrollPane, java.awt.BorderLayout.CENTER);
		mainPane.add(picturePane, java.awt.BorderLayout.SOUTH);
		scrollPane.add(scroll, BorderLayout.CENTER);
		scroll.setBorder(null);
		scroll.getViewport().add(txtContent, null);
		mainPane.add(jPanel5, java.awt.BorderLayout.EAST);
		jPanel5.add(jLabel8, null);
		jPanel5.add(statusCombo, null);
		jPanel5.add(lbSpecialProcess, null);
		jPanel5.add(specialProcessCombo, null);
		jPanel5.add(lbOutsourcing, null);
		jPanel5.add(outSourcingCombo, null);

		// Removal goes through removeCurrent, which asks for confirmation before changing
		// anything.
		btnRemove.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				removeCurrent();
			}
		});
	}

	/**
	 * A null argument is ignored and the previously loaded sequence stays in place. Otherwise vo
	 * becomes the object that setVOProperties and removeCurrent later use.
	 */
	public void setUIData(WorkInstructionSequenceVO vo) {
		if (vo == null)
			return;
		this.vo = vo;
		txtAvgHour.setText(vo.getAvgHoursH() + "");
		txtAvgHourM.setText(vo.getAvgHoursM() + "");
		txtAvgHourS.setText(vo.getAvgHoursS() + "");
		txtAvgSetUpHour.setText(vo.getAvgSetupH() + "");
		txtAvgSetUpHourM.setText(vo.getAvgSetupM() + "");
		txtAvgSetUpHourS.setText(vo.getAvgSetupS() + "");
		// When resetting averages is disabled, the six average fields become read-only, and
		// nothing in this class makes them editable again.
		if (!CompanySettingsUtil.isEnableResetAvgHrs()) {
			txtAvgHour.setEditable(false);
			txtAvgHourM.setEditable(false);
			txtAvgHourS.setEditable(false);
			txtAvgSetUpHour.setEditable(false);
			txtAvgSetUpHourM.setEditable(false);
			txtAvgSetUpHourS.setEditable(false);
		}
		txtContent.setText(vo.getDescription());

		txtEstHours.setText(vo.getEstHoursH() + "");
		txtEstHoursM.setText(vo.getEstHoursM() + "");
		txtEstHoursS.setText(vo.getEstHoursS() + "");
		txtEstSetUp.setText(vo.getEstSetupH() + "");
		txtEstSetUpM.setText(vo.getEstSetupM() + "");
		txtEstSetUpS.setText(vo.getEstSetupS() + "");
		txtToolMaster.setText(vo.getToolNumber());
		statusCombo.setSelectedItem(vo.getStatus());
		specialProcessCombo.setSelectedItem(vo.getSpecialProcess());
		// Setting the work center fires the document listener, which rebuilds cbSpecific from the
		// server. The model set two lines below then replaces it with a single entry holding the
		// stored specific, so after loading the combo shows only the saved value until the work
		// center text changes again.
		txtWorkCenter.setText(vo.getWorkCenter());
		outSourcingCombo.setSelectedItem(vo.getOutSourcing());
		DefaultComboBoxModel model = new DefaultComboBoxModel(new String[]{ vo.getSpecific()});
		cbSpecific.setModel(model);
	}

	/**
	 * Reads every field into the object loaded by setUIData. Each duration is stored both as
	 * decimal hours and as normalized whole hours, minutes and seconds.
	 */
	public void setVOProperties() {
		// Fields are trimmed first, so stray spaces do not reach the number parsing below.
		ClientUtil.trimWindowTextFields(this);

		String estHours = txtEstHours.getText();
		// Minutes become hours at eight decimal places, rounded half-up; for example, 30 minutes
		// gives 0.5.
		BigDecimal estHoursM = new BigDecimal(ClientUtil.getStringNumber(txtEstHoursM.getText()));
		estHoursM = estHoursM == BigDecimal.ZERO ? BigDecimal.ZERO : (estHoursM.divide(new BigDecimal(60),
				8, BigDecimal.ROUND_HALF_UP));
		// Seconds become hours the same way; for example, 45 seconds gives 45/3600 = 0.0125.
		BigDecimal estHoursS = new BigDecimal(ClientUtil.getStringNumber(txtEstHoursS.getText())).divide(new BigDecimal(
				3600), 8, BigDecimal.ROUND_HALF_UP);

		String estSetUp = txtEstSetUp.getText();
		BigDecimal estSetUpM = new BigDecimal(ClientUtil.getStringNumber(txtEstSetUpM.getText()));
		estSetUpM = estSetUpM == BigDecimal.ZERO ? BigDecimal.ZERO : (estSetUpM.divide(new BigDecimal(60),
				8, BigDecimal.ROUND_HALF_UP));
		BigDecimal estSetUpS = new BigDecimal(ClientUtil.getStringNumber(txtEstSetUpS.getText())).divide(new BigDecimal(
				3600), 8, BigDecimal.ROUND_HALF_UP);

		String avgH = txtAvgHour.getText();
		BigDecimal avgM = new BigDecimal(ClientUtil.getStringNumber(txtAvgHourM.getText()));
		avgM = avgM == BigDecimal.ZERO ? BigDecimal.ZERO : (avgM.divide(new BigDecimal(60),
				8, BigDecimal.ROUND_HALF_UP));
		BigDecimal avgS = new BigDecimal(ClientUtil.getStringNumber(txtAvgHourS.getText())).divide(new BigDecimal(3600),
				8, BigDecimal.ROUND_HALF_UP);

		String avgSetUpHour = txtAvgSetUpHour.getText();
		BigDecimal avgSetUpM = new BigDecimal(ClientUtil.getStringNumber(txtAvgSetUpHourM.getText()));
		avgSetUpM = avgSetUpM == BigDecimal.ZERO ? BigDecimal.ZERO : (avgSetUpM.divide(new BigDecimal(60),
				8, BigDecimal.ROUND_HALF_UP));
		BigDecimal avgSetUpS = new BigDecimal(ClientUtil.getStringNumber(txtAvgSetUpHourS.getText())).divide(
				new BigDecimal(3600), 8, BigDecimal.ROUND_HALF_UP);

		// The parts are summed into decimal hours. For example, "1", "30" and "45" give 1 + 0.5 +
		// 0.0125 = 1.5125, and "1", "90" and "0" give 2.5, so minutes or seconds above their usual
		// range carry into hours.
		BigDecimal esth = (new BigDecimal(ClientUtil.getStringNumber(estHours))).add(estHoursM).add(estHoursS);
		BigDecimal setup = (new BigDecimal(ClientUtil.getStringNumber(estSetUp))).add(estSetUpM).add(estSetUpS);
		BigDecimal avg = (new BigDecimal(ClientUtil.getStringNumber(avgH))).add(avgM).add(avgS);
		BigDecimal avgSetUp = (new BigDecimal(ClientUtil.getStringNumber(avgSetUpHour))).add(avgSetUpM)
				.add(avgSetUpS);
		// vo must already be set by setUIData; if it is null, these calls throw a
		// NullPointerException.
		vo.setDescription(txtContent.getText());
		vo.setEstHours(esth);
		vo.setEstSetup(setup);
		vo.setAvgHours(avg);
		vo.setAvgSetup(avgSetUp);
		// toString on the selected item requires each of these combos to have a selection.
		vo.setSpecialProcess(specialProcessCombo.getSelectedItem().toString());
		vo.setStatus(statusCombo.getSelectedItem().toString());
		vo.setWorkCenter(txtWorkCenter.getText());
		vo.setToolNumber(txtToolMaster.getText());
		vo.setOutSourcing(outSourcingCombo.getSelectedItem().toString());

		// The split re-normalizes the total. For example, 2.5 gives 2 hours, 30 minutes and 0
		// seconds even when the user typed 1 hour and 90 minutes.
		vo.setEstHoursH(getH(esth));
		vo.setEstHoursM(getM(esth));
		vo.setEstHoursS(getS(esth));

		vo.setEstSetupH(getH(setup));
		vo.setEstSetupM(getM(setup));
		vo.setEstSetupS(getS(setup));

		vo.setAvgHoursH(getH(avg));
		vo.setAvgHoursM(getM(avg));
		vo.setAvgHoursS(getS(avg));

		vo.setAvgSetupH(getH(avgSetUp));
		vo.setAvgSetupM(getM(avgSetUp));
		vo.setAvgSetupS(getS(avgSetUp));

		// After doSpecificComboBox empties the combo, getSelectedItem returns null, and null is
		// stored.
		vo.setSpecific((String)cbSpecific.getSelectedItem());
	}

	/**
	 * Cancelling the confirmation, or having no parent VO or loaded sequence, leaves everything
	 * unchanged.
	 */
	public void removeCurrent(){
		if(!(CommonUI.showWarningConfirm(this, ManufacturingUtil.getString("UpdateWorkInstructionSequencePane.Areyousuretodelete"), JOptionPane.OK_CANCEL_OPTION)==JOptionPane.OK_OPTION)){
			return;
		}
		wiVO = parentUI.getVO();
		if(wiVO ==null||vo==null){
			return;
		}
		// After the removal, the parent's whole sequence pane is cleared and rebuilt from wiVO,
		// which also discards this pane. revalidate then lays out the new children.
		wiVO.getSequences().remove(vo);
		parentUI.pane.removeAll();
		parentUI.setSequencesData(wiVO);
		parentUI.pane.revalidate();
	}
	/**
	 * seqNumber is only stored here and returned by getSeq; nothing else in this class reads it.
	 */
	public void setSeq(String s){
		this.seqNumber = s;
	}
	public String getSeq(){
		return this.seqNumber;
	}
	/**
	 * Only the height comes from the children. The preferred width is pinned to 100 pixels, so
	 * wide content does not raise the width this pane asks of its container.
	 */
	public Dimension getPreferredSize(){
		Dimension d = super.getPreferredSize();
		d.width = 100;
		return d;
	}
	
	/**
	 * intValue drops the fraction; for example, 2.5 gives 2.
	 */
	private int getH(BigDecimal hours){
		 return hours.intValue();
	}

	/**
	 * Seconds are the distance between the exact minutes and the whole minutes chosen by getM,
	 * times 60. For example, 1.5125 hours gives 30.75 minutes, getM gives 30, and the result is
	 * 45.
	 */
	private int getS(BigDecimal hours) {
		double estHoursd = hours.doubleValue();
		double estHoursMd = (estHoursd - Math.floor(estHoursd)) * 60;
		// abs covers the case where getM rounded up. For example, 30.995 minutes gives 31 from
		// getM, and |30.995 − 31| × 60 = 0.3, which rounds to 0 rather than a negative count.
		double estHoursSd = Math.abs(estHoursMd - getM(hours)) * 60;
		return (int) Math.round(estHoursSd);

	}

	// Minutes are rounded, but rounded down when that would add more than half a second.
	private int getM(BigDecimal hours) {
		// Example: 1.5125 hours leaves 30.75 minutes. Rounding to 31 would add 15 seconds, which
		// is more than half a second, so 30 is returned. With 30.995 minutes the gap is only 0.3
		// seconds, so 31 is kept.
		double stdSetupd = hours.doubleValue();
		double stdSetupMd = (stdSetupd - Math.floor(stdSetupd)) * 60;
		if (stdSetupMd < Math.round(stdSetupMd)) {
			if ((Math.round(stdSetupMd) - stdSetupMd) * 60 > 0.5) {
				return (int) Math.floor(stdSetupMd);
			}
		}
		return (int) Math.round(stdSetupMd);
	}
	/**
	 * Rebuilds the specific choices for the current work center text. It runs on every edit of
	 * that field and after each pick.
	 */
	public void doSpecificComboBox(){
		// This local vo shadows the field, so the edited sequence is not touched here.
		WorkCenterVO vo= null;
		try {
			 // The lookup uses the upper-cased text. On a server error the dialog is shown and vo
			 // stays null, which leads to the disabled branch below.
			 vo = ManServerActionManager.getInstance().getWorkCenterById(txtWorkCenter.getText().toUpperCase());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		// Only a work center whose group flag is non-empty gets choices. Any other work center,
		// including one the server does not find, empties and disables the combo.
		if(vo!=null&&BB2Util.isNotEmptyString(vo.getWorkCenterGroupFlag())){
			cbSpecific.setEnabled(true);

			Set<WorkCenterVO> items = vo.getWorkCenterItems();
			// The leading "" makes a blank choice come first. The LinkedHashSet drops repeated
			// specifics and keeps first-seen order, so item specifics "A", "B", "A" give "", "A",
			// "B", and an item whose specific is "" merges into the blank entry.
			Set<String> wcs =  new LinkedHashSet<String>();
			wcs.add("");
			for (WorkCenterVO workCenterVO : items) {
				wcs.add(workCenterVO.getSpecific());
			}
			Object[] obs = wcs.toArray();
			DefaultComboBoxModel model = new DefaultComboBoxModel(obs);
			cbSpecific.setModel(model);
		}else{
			cbSpecific.removeAllItems();
			cbSpecific.setEnabled(false);
		}
	}
}
