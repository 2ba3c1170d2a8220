/*
 * Edits one work-order work-instruction sequence in a tabbed Swing pane. setUIData copies a
 * WorkOrderWorkInstructionSequenceVO into the fields, and setVOProperties writes the edited fields
 * back into that same object, so setUIData with a non-null value must run first. Durations are
 * shown as separate hour, minute and second fields but stored as decimal hours. Every change to
 * the work-center text asks the server for that work center and then refills or disables the
 * Specific combo. Remove takes the sequence out of the parent UI's work instruction and has the
 * parent rebuild its pane.
 */
package bb.gui.wo.workorder.wowi;

import bb.common.BB2TimeFactory;
import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.WorkCenterVO;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.common.WorkOrderWorkInstructionVO;
import bb.gui.ClientUtil;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.SpecificComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.man.ManufacturingUtil;
import bb.gui.man.mps.JFormattedDateBox;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BrowserButton;
import bb.gui.swing.DisplayTextField;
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Holds the edit widgets for one sequence on a single tab named "p"; the parent UI supplies the
 * work-instruction VO and the pane that removeCurrent rebuilds.
 */
public class UpdateWOWorkInstructionSequencePane extends JTabbedPane {
	JPanel p = new JPanel(new BorderLayout());
	JPanel operationButtonPane = new JPanel(new BorderLayout(0, 0));
	JPanel mainPane = new JPanel(new BorderLayout());

	JTextField txtEstSetUp = new JTextField();
	JTextField txtEstSetUpM = new JTextField();
	JTextField txtEstSetupS = new JTextField();

	JTextField txtEstHours = new JTextField();
	JTextField txtEstHoursM = new JTextField();
	JTextField txtEstHoursS = new JTextField();

	JTextField txtAvgHour = new JTextField();
	JTextField txtAvgHourM = new JTextField();
	JTextField txtAvgHourS = new JTextField();

	/**
	 * Each hour/minute/second group uses six columns, a stretching text field followed by its unit
	 * label, three times over.
	 */
	JPanel txtAvgHoursPane = new JPanel(new TableLayoutEx(
			new double[] { TableLayout.FILL, TableLayout.PREFERRED,
					TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL,
					TableLayout.PREFERRED }, new double[] { TableLayout.PREFERRED },
			0, 0));

	JTextField txtAvgSetUpHour = new JTextField();
	JTextField txtAvgSetUpHourM = new JTextField();
	JTextField txtAvgSetUpHourS = new JTextField();

	JPanel avgSetupPane = new JPanel(new TableLayoutEx(
			new double[] { TableLayout.FILL, TableLayout.PREFERRED,
					TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL,
					TableLayout.PREFERRED }, new double[] { TableLayout.PREFERRED },
			0, 0));

	/**
	 * Twelve columns give four slots of one label column plus two field columns. Row 0 holds the
	 * four duration groups, row 1 the tools and work center, and row 2 the optional Specific
	 * combo.
	 */
	JPanel topPane = new JPanel(
			new TableLayoutEx(
					new double[] { TableLayout.PREFERRED, TableLayout.FILL,
							TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL,
							TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL,
							TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL,
							TableLayout.FILL },
					new double[] { TableLayout.PREFERRED, TableLayout.PREFERRED,
							TableLayout.PREFERRED }, 5, 0));
	JPanel estHoursPane = new JPanel(new TableLayoutEx(
			new double[] { TableLayout.FILL, TableLayout.PREFERRED,
					TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL,
					TableLayout.PREFERRED }, new double[] { TableLayout.PREFERRED },
			0, 0));

	/**
	 * Replaces the inherited layout with its own text field and pick button; getText, setText and
	 * getTextField are overridden so callers see this inner field.
	 */
	WorkCenterPickPane txtWorkCenter = new WorkCenterPickPane(
			Constant.WorkCenterSearchType.All) {

		public JTextField textField = new JTextField(5);

		public BrowserButton btnPickWC = new BrowserButton(IconStore.PICK_PN_ICON);

		public String workCenterSearchType = Constant.WorkCenterSearchType.All;

		{
			init();
		}

		private void init() {
			setLayout(new BorderLayout());
			add(textField, BorderLayout.CENTER);
			// Any insert, removal or attribute change triggers doSpecificComboBox, so there is one
			// server lookup per edit, including each typed character and each programmatic
			// setText.
			textField.getDocument().addDocumentListener(
					new DocumentListener() {
						public void changedUpdate(DocumentEvent e) {
							doSpecificComboBox();
						}

						public void insertUpdate(DocumentEvent e) {
							doSpecificComboBox();
						}

						public void removeUpdate(DocumentEvent e) {
							doSpecificComboBox();
						}
					});
			add(btnPickWC, BorderLayout.EAST);
			btnPickWC.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					pickWC();
				}
			});
		}

		void pickWC() {

			PickerTarget[] targets = null;

			targets = new PickerTarget[] { new WorkCenterTarget(workCenterSearchType) };

			PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(this),
					targets);
			ui.setVisible(true);
			// The selection is read after the picker has been shown; a null or empty result leaves
			// the current text unchanged.
			String s = (String) ui.getSelectedObject();
			if (s == null || s.equals("")) {
				// do nothing
			} else {
				textField.setText(s);
			}

			// Runs even when nothing was picked; when text was set, the document listener has
			// already run it once.
			doSpecificComboBox();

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
			return textField;
		}
	};

	JPanel estSetupPane = new JPanel(new TableLayoutEx(
			new double[] { TableLayout.FILL, TableLayout.PREFERRED,
					TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL,
					TableLayout.PREFERRED }, new double[] { TableLayout.PREFERRED },
			0, 0));

	ToolPickPane txtToolMaster = new ToolPickPane(true, true);
	JTextField txtToolList = new DisplayTextField();

	JPanel buttonPane = new JPanel(new VerticalLayout(10));

	BB2UIButton jButton2 = new BB2UIButton();

	JButton btnRemove = new BB2UIButton(ManufacturingUtil
			.getString("UpdateWorkInstructionSequencePane.Remove"),
			IconStore.DELETE_ICON);

	JSeparator sep = new JSeparator();

	/**
	 * Status is limited to the two values OK and HOLD.
	 */
	GeneralStatusComboBox statusCombo = new GeneralStatusComboBox(new String[] {
			"OK", "HOLD" });

	YesNoComboBox specialProcessCombo = new YesNoComboBox(false);

	YesNoComboBox outSourcingCombo = new YesNoComboBox(false);

	/**
	 * Refreshed from the parent each time removeCurrent runs.
	 */
	WorkOrderWorkInstructionVO wi = null;

	/**
	 * The sequence being edited; set only by setUIData with a non-null value, and changed in place
	 * by setVOProperties.
	 */
	WorkOrderWorkInstructionSequenceVO seq = null;

	UpdateWOWorkInstructionUI parentUI = null;

	JTextArea txtContent = new JTextArea();

	JPanel datePane = new JPanel(new TableLayoutEx(new double[] {
			TableLayout.PREFERRED, TableLayout.FILL, TableLayout.PREFERRED,
			TableLayout.FILL, TableLayout.PREFERRED, TableLayout.FILL,
			TableLayout.PREFERRED, TableLayout.FILL },
			new double[] { TableLayout.PREFERRED, TableLayout.FILL }, 0, 0));

	JLabel lbStart = new JLabel(ManufacturingUtil
			.getString("WOWorkInstructionSeqItemPane.StartDate"));

	JLabel lbend = new JLabel(ManufacturingUtil
			.getString("WOWorkInstructionSeqItemPane.EndDate"));

	/**
	 * One pattern shared by all four date boxes, precise to the second.
	 */
	private final static String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

	JFormattedDateBox txtStart = new JFormattedDateBox(DATE_FORMAT);

	JFormattedDateBox txtEnd = new JFormattedDateBox(DATE_FORMAT);

	JLabel lbBeginDate = new JLabel(ManufacturingUtil
			.getString("WOWorkInstructionSeqItemPane.BeginDate"));

	JLabel lbFinishDate = new JLabel(ManufacturingUtil
			.getString("WOWorkInstructionSeqItemPane.FinishDate"));

	JFormattedDateBox txtBeginDate = new JFormattedDateBox(DATE_FORMAT);

	JFormattedDateBox txtFinishDate = new JFormattedDateBox(DATE_FORMAT);

	String seqNumber = "";
	
	private BigDecimal ItemQty = BigDecimal.ZERO;
	
	JComboBox cbSpecific = new SpecificComboBox();
	
	/**
	 * Decided once in init from the company setting. When false, the Specific row is never added
	 * to the layout, but work-center edits still refill the combo.
	 */
	boolean useSpecific = false;

	public UpdateWOWorkInstructionSequencePane(UpdateWOWorkInstructionUI parent) {
		parentUI = parent;
		init();
	}
	
	
	private void init() {
		txtStart.setPreferredSize(new Dimension(150, 25));
		txtEnd.setPreferredSize(new Dimension(150, 25));
		// The end date is shown but cannot be edited here; setVOProperties still writes its value
		// back.
		txtEnd.setEnabled(false);
		txtBeginDate.setPreferredSize(new Dimension(150, 25));
		txtFinishDate.setPreferredSize(new Dimension(150, 25));
		p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		sep.setOrientation(SwingConstants.VERTICAL);
		txtEstHours.setEditable(true);

		txtEstHours.setHorizontalAlignment(SwingConstants.RIGHT);
		txtEstSetUp.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgHour.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgHourM.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgHourS.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgSetUpHour.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgSetUpHourM.setHorizontalAlignment(SwingConstants.RIGHT);
		txtAvgSetUpHourS.setHorizontalAlignment(SwingConstants.RIGHT);

		txtContent.setWrapStyleWord(true);
		txtContent.setRows(4);
		txtContent.setLineWrap(true);
		txtContent.setText("");
		txtContent.setBorder(null);
		txtContent.setEditable(true);

		p.add(operationButtonPane, BorderLayout.EAST);
		operationButtonPane.add(buttonPane, BorderLayout.CENTER);
		// Everything sits on one tab. mainPane holds the fields and text area, the east side holds
		// the Remove button behind a vertical separator, and the south side holds the dates.
		this.add(p, "p");

		buttonPane.add(btnRemove);
		operationButtonPane.add(sep, BorderLayout.WEST);

		p.add(mainPane, BorderLayout.CENTER);

		datePane.add(lbBeginDate, "0,0");
		datePane.add(txtBeginDate, "1,0");
		
		datePane.add(lbFinishDate, "2,0");
		datePane.add(txtFinishDate, "3,0");
		
		datePane.add(lbStart, "4,0");
		datePane.add(txtStart, "5,0");
		
		datePane.add(lbend, "6,0");
		datePane.add(txtEnd, "7,0");
		p.add(datePane, BorderLayout.SOUTH);

		mainPane.add(topPane, BorderLayout.NORTH);

		topPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.EstSetup")), "0,0");
		// Cell strings are column,row, or column1,row1,column2,row2 for a span; "1,0,2,0" spans
		// columns 1 and 2 of row 0.
		topPane.add(estSetupPane, "1,0,2,0");
		estSetupPane.add(txtEstSetUp, "0,0");
		estSetupPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.Hour")), "1,0");
		estSetupPane.add(txtEstSetUpM, "2,0");
		estSetupPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.Minutes")), "3,0");
		estSetupPane.add(txtEstSetupS, "4,0");
		estSetupPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.Second")), "5,0");

		topPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.EstHrs")), "3,0");
		topPane.add(estHoursPane, "4,0,5,0");

		estHoursPane.add(txtEstHours, "0,0");
		estHoursPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.Hour")), "1,0");
		estHoursPane.add(txtEstHoursM, "2,0");
		estHoursPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.Minutes")), "3,0");
		estHoursPane.add(txtEstHoursS, "4,0");
		estHoursPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.Second")), "5,0");

		topPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.AvgHrs")), "6,0");
		topPane.add(txtAvgHoursPane, "7,0,8,0");
		txtAvgHoursPane.add(txtAvgHour, "0,0");
		txtAvgHoursPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.Hour")), "1,0");
		txtAvgHoursPane.add(txtAvgHourM, "2,0");
		txtAvgHoursPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.Minutes")), "3,0");
		txtAvgHoursPane.add(txtAvgHourS, "4,0");
		txtAvgHoursPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.Second")), "5,0");

		topPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.AvgSetup")), "9,0");
		topPane.add(avgSetupPane, "10,0,11,0");
		avgSetupPane.add(txtAvgSetUpHour, "0,0");
		avgSetupPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.Hour")), "1,0");
		avgSetupPane.add(txtAvgSetUpHourM, "2,0");
		avgSetupPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.Minutes")), "3,0");
		avgSetupPane.add(txtAvgSetUpHourS, "4,0");
		avgSetupPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.Second")), "5,0");

		topPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.ToolMaster")), "0,1");
		topPane.add(txtToolMaster, "1,1,2,1");

		topPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.ToolList")), "3,1");
		topPane.add(txtToolList, "4,1,5,1");

		topPane.add(new JLabel(ManufacturingUtil
				.getString("WorkInstructionSeqItemEditPane.WorkCenter")), "6,1");
		topPane.add(txtWorkCenter, "7,1,10,1");
		
		// If the setting cannot be read, the error is shown and useSpecific keeps its initial
		// false.
		try {
			useSpecific = CompanySettingsUtil.getBVaule("useSpecificForWC");
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		
		if(useSpecific){
			topPane.add(new JLabel(ManufacturingUtil
					.getString("WorkInstructionSeqItemPane.Specific")), "0,2");
			topPane.add(cbSpecific, "1,2,2,2");
		}


		mainPane.add(new NoMouseWheelScrollPane(txtContent), BorderLayout.CENTER);

		JPanel eastPane = new JPanel(new TableLayout());
		eastPane.add(new JLabel(ManufacturingUtil
				.getString("UpdateWOWorkInstructionSequencePane.Status")), null);
		eastPane.add(statusCombo, null);
		eastPane.add(new JLabel(ManufacturingUtil
				.getString("UpdateWOWorkInstructionSequencePane.SpecialProcess")),
				null);
		eastPane.add(specialProcessCombo, null);
		
		eastPane.add(new JLabel(ManufacturingUtil
				.getString("UpdateWorkInstructionSequencePane.lbOursourcing")),
				null);
		eastPane.add(outSourcingCombo, null);
		mainPane.add(eastPane, BorderLayout.EAST);

		btnRemove.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				removeCurrent();
			}

		});

	}

	public void setUIData(WorkOrderWorkInstructionSequenceVO vo,
			java.math.BigDecimal qty) {
		// The quantity is stored even when vo is null; nothing else changes in that case, so the
		// fields keep their earlier values.
		this.ItemQty = qty;
		if (vo == null)
			return;

		seq = vo;

		txtAvgHour.setText(vo.getAvgHrsH() + "");
		txtAvgHourM.setText(vo.getAvgHrsM() + "");
		txtAvgHourS.setText(vo.getAvgHrsS() + "");
		
		txtAvgSetUpHour.setText(vo.getAvgSetupH() + "");
		txtAvgSetUpHourM.setText(vo.getAvgSetupM() + "");
		txtAvgSetUpHourS.setText(vo.getAvgSetupS() + "");
		
		// When the company does not allow resetting averages, the six average fields become
		// read-only, and nothing in this class makes them editable again.
		if(!CompanySettingsUtil.isEnableResetAvgHrs()){
			txtAvgHour.setEditable(false);
			txtAvgHourM.setEditable(false);
			txtAvgHourS.setEditable(false);
			
			txtAvgSetUpHour.setEditable(false);
			txtAvgSetUpHourM.setEditable(false);
			txtAvgSetUpHourS.setEditable(false);
		}

		txtContent.setText(vo.getDescription());

		txtEstHours.setText(vo.getEstHrsH() + "");
		txtEstHoursM.setText(vo.getEstHrsM() + "");
		txtEstHoursS.setText(vo.getEstHrsS() + "");

		txtEstSetUp.setText(vo.getEstSetupH() + "");
		txtEstSetUpM.setText(vo.getEstSetupM() + "");
		txtEstSetupS.setText(vo.getEstSetupS() + "");
		
		// The tool list and the tool master both show the same tool number; only the tool master
		// is read back in setVOProperties.
		txtToolList.setText(vo.getToolNumber());

		txtToolMaster.setText(vo.getToolNumber());

		statusCombo.setSelectedItem(vo.getStatus());

		specialProcessCombo.setSelectedItem(vo.getSpecialProcess());
		
		outSourcingCombo.setSelectedItem(vo.getOutSourcing());

		// Setting this text fires the work-center document listener, so doSpecificComboBox runs
		// here and sets the combo's enabled state.
		txtWorkCenter.setText(vo.getWorkCenterId());
		// A missing start date defaults to the current time and is written into the VO itself, not
		// only into the date box.
		if (vo.getStartDate() == null)
			vo.setStartDate(BB2TimeFactory.getBB2Time());
		txtStart.setTime(vo.getStartDate());
		txtEnd.setTime(vo.getEndDate());
		txtBeginDate.setTime(vo.getBeginDate());
		txtFinishDate.setTime(vo.getFinishedDate());
		
		// Runs after the listener above has refilled the combo, so the model holds only the stored
		// Specific value until the work-center text changes again.
		DefaultComboBoxModel model = new DefaultComboBoxModel<String>(new String[]{vo.getSpecific()});
		cbSpecific.setModel(model);
	}

	public void setVOProperties() {
		// Fields are trimmed before they are read, so surrounding spaces reach neither the numeric
		// parsing nor the stored strings.
		ClientUtil.trimWindowTextFields(this);

		seq.setDescription(txtContent.getText());

		String estHours = txtEstHours.getText();

		// Minutes become hours by dividing by 60 at four decimals, rounded half up, so 45 minutes
		// gives 0.7500. The text passes through ClientUtil.getStringNumber and then new
		// BigDecimal, which throws NumberFormatException for a non-numeric result.
		BigDecimal estHoursM = new BigDecimal(ClientUtil.getStringNumber(txtEstHoursM.getText()));
		estHoursM = estHoursM == BigDecimal.ZERO ? BigDecimal.ZERO : estHoursM
				.divide(new BigDecimal(60), 4,
						BigDecimal.ROUND_HALF_UP);
		BigDecimal estHoursS = new BigDecimal(ClientUtil.getStringNumber(txtEstHoursS.getText()));
		// Seconds are divided by 3600, so 36 seconds gives 0.0100, while 1 second gives 0.000277…
		// rounded to 0.0003.
		estHoursS = estHoursS == BigDecimal.ZERO ? BigDecimal.ZERO : estHoursS
				.divide(new BigDecimal(3600), 4,
						BigDecimal.ROUND_HALF_UP);

		String estSetUp = txtEstSetUp.getText();

		BigDecimal estSetUpM = new BigDecimal(ClientUtil.getStringNumber(txtEstSetUpM.getText()));
		estSetUpM = estSetUpM == BigDecimal.ZERO ? BigDecimal.ZERO : estSetUpM
				.divide(new BigDecimal(60), 4,
						BigDecimal.ROUND_HALF_UP);
		BigDecimal estSetupS = new BigDecimal(ClientUtil.getStringNumber(txtEstSetupS.getText()));
		estSetupS = estSetupS == BigDecimal.ZERO ? BigDecimal.ZERO : estSetupS
				.divide(new BigDecimal(3600), 4,
						BigDecimal.ROUND_HALF_UP);

		String avgH = txtAvgHour.getText();
		BigDecimal avgM = new BigDecimal(ClientUtil.getStringNumber(txtAvgHourM.getText()));
		avgM = avgM == BigDecimal.ZERO ? BigDecimal.ZERO : avgM.divide(
				new BigDecimal(60), 4,
				BigDecimal.ROUND_HALF_UP);
		BigDecimal avgS = new BigDecimal(ClientUtil.getStringNumber(txtAvgHourS.getText()));
		avgS = avgS == BigDecimal.ZERO ? BigDecimal.ZERO : avgS.divide(
				new BigDecimal(3600), 4,
				BigDecimal.ROUND_HALF_UP);
		
		String avgSetUpHour = txtAvgSetUpHour.getText();
		BigDecimal avgSetUpM = new BigDecimal(ClientUtil.getStringNumber(txtAvgSetUpHourM.getText()));
		avgSetUpM = avgSetUpM == BigDecimal.ZERO ? BigDecimal.ZERO : avgSetUpM
				.divide(new BigDecimal(60), 4,
						BigDecimal.ROUND_HALF_UP);
		BigDecimal avgSetUpS = new BigDecimal(ClientUtil.getStringNumber(txtAvgSetUpHourS.getText()));
		avgSetUpS = avgSetUpS == BigDecimal.ZERO ? BigDecimal.ZERO : avgSetUpS
				.divide(new BigDecimal(3600), 4,
						BigDecimal.ROUND_HALF_UP);

		// Whole hours are added unscaled to the fractional parts, so 1 h 30 m 36 s gives 1 +
		// 0.5000 + 0.0100 = 1.5100 hours.
		BigDecimal esth = (new BigDecimal(ClientUtil.getStringNumber(
				estHours)).add(estHoursM)).add(estHoursS);
		BigDecimal setup = (new BigDecimal(ClientUtil.getStringNumber(
				estSetUp)).add(estSetUpM)).add(estSetupS);

		BigDecimal avg = (new BigDecimal(ClientUtil.getStringNumber(
				avgH)).add(avgM)).add(avgS);
		BigDecimal avgSetUp = (new BigDecimal(ClientUtil.getStringNumber(
				avgSetUpHour)).add(avgSetUpM)).add(avgSetUpS);

		// Only the combined decimal-hour totals are stored; the separate H, M and S values shown
		// by setUIData come from the VO's own getters.
		seq.setEstHrs(esth);
		seq.setEstSetup(setup);

		seq.setAvgHrs(avg);
		seq.setAvgSetup(avgSetUp);

		// Combo values are stored as their toString text, so each of these combos needs a selected
		// item at this point.
		seq.setSpecialProcess(specialProcessCombo.getSelectedItem().toString());
		seq.setStatus(statusCombo.getSelectedItem().toString());

		seq.setWorkCenterId(txtWorkCenter.getText());
		seq.setToolNumber(txtToolMaster.getText());

		seq.setStartDate(txtStart.getTime());
		seq.setEndDate(txtEnd.getTime());
		seq.setOutSourcing(outSourcingCombo.getSelectedItem().toString());
		
		seq.setBeginDate(txtBeginDate.getTime());
		seq.setFinishedDate(txtFinishDate.getTime());
		
		// An empty or unselected Specific combo is stored as an empty string.
		seq.setSpecific(cbSpecific.getSelectedItem() == null ? "" : cbSpecific.getSelectedItem().toString());

	}

	/**
	 * Needs seq to have been set by setUIData. The sequence is removed from the parent's current
	 * VO by List/Set remove, which matches by equals. In both branches the parent's pane is
	 * emptied and rebuilt from that VO, so the parent redraws even when the VO has no sequence
	 * collection.
	 */
	public void removeCurrent() {
		wi = parentUI.getVO();
		if (wi == null || seq == null)
			return;
		if (wi.getSequences() != null) {
			wi.getSequences().remove(seq);
			parentUI.pane.removeAll();
			parentUI.setUIData(wi, true);
		} else {
			parentUI.pane.removeAll();
			parentUI.setUIData(wi, true);
		}

	}

	/**
	 * Sequence number kept for the caller; nothing in this pane reads it.
	 */
	public void setSeq(String seqNumber) {
		this.seqNumber = seqNumber;
	}

	public String getSeq() {
		return this.seqNumber;
	}

	/**
	 * Keeps the layout's preferred height but always reports a width of 100.
	 */
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		size.width = 100;
		return size;
	}
 
	public void doSpecificComboBox(){
		WorkCenterVO vo = null;
		try {
			// The id is upper-cased before the lookup. If the call fails, the error is shown, vo
			// stays null and the combo is disabled, as for an unknown work center.
			vo = ManServerActionManager.getInstance().getWorkCenterById(txtWorkCenter.getText().toUpperCase());
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		// A work center with a non-empty group flag is treated as a group. The combo lists a blank
		// entry first, then each member's Specific value in set order, with duplicates dropped by
		// the LinkedHashSet.
		if(vo != null && BB2Util.isNotEmptyString(vo.getWorkCenterGroupFlag())){
			cbSpecific.setEnabled(true);
			Set<WorkCenterVO> items = vo.getWorkCenterItems();
			Set<String> wcs = new LinkedHashSet<String>();
			wcs.add("");
			for (Iterator nit = items.iterator(); nit.hasNext();){
				WorkCenterVO workCenterVO = (WorkCenterVO) nit.next();
				wcs.add(workCenterVO.getSpecific());
			}
			Object[] obs = wcs.toArray();
			DefaultComboBoxModel model = new DefaultComboBoxModel<Object>(obs);
			cbSpecific.setModel(model);
		}else{
			// A non-group or unknown work center clears and disables the combo.
			cbSpecific.removeAllItems();
			cbSpecific.setEnabled(false);
		}

	}
}
