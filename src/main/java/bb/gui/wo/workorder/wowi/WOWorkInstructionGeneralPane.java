/*
 * Lays out a work order's work-instruction header in a Swing grid, loads it from a
 * WorkOrderWorkInstructionVO in setVO, and writes the edited values back into that same object in
 * getVO. The editable flag given at construction decides which widgets go into the grid and
 * whether the instruction picker responds. The nested WIPickPane opens a modal picker listing
 * instructions for the same part. It copies the chosen instruction's sequences into the held vo,
 * then asks the parent UI to rebuild from it. setVO must run before getVO or any pick, because
 * both dereference vo.
 */
package bb.gui.wo.workorder.wowi;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.PartBasicInfo;
import bb.common.PartPK;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionVO;
import bb.common.WorkOrderWorkInstructionSequencePK;
import bb.common.WorkOrderWorkInstructionSequenceVO;
import bb.common.WorkOrderWorkInstructionVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.eng.part.PartActionManager;
import bb.gui.i18n.BB2Translator;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.PickerPane;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.WOBrowserPane;
import bb.gui.swing.picker.PickerTarget;
import bb.gui.swing.picker.PickerUI;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import twaver.ElementAttribute;

public class WOWorkInstructionGeneralPane extends JPanel {
	private StatusTextField txtWIStatus = new StatusTextField();
	private PartPKPane txtPart = new PartPKPane();
	private DisplayTextField txtAuthor = new DisplayTextField();
	private DisplayTextField txtPartRevision = new DisplayTextField();
	private DisplayTextField txtApproved = new DisplayTextField();
	private DisplayTextField txtWIRevision = new DisplayTextField();
	private DisplayTextField txtApprovedBy = new DisplayTextField();
	private DisplayTextField txtPartDescription = new DisplayTextField();
	private WOBrowserPane txtWO = new WOBrowserPane();
	private DisplayTextField txtWOStartTime = new DisplayTextField();
	private DisplayTextField txtWOEndTime = new DisplayTextField();
	private DisplayTextField txtWOItem = new DisplayTextField();
	private DisplayTextField txtWOIQty = new DisplayTextField();
	private DisplayTextField txtEffectiveDate = new DisplayTextField();
	private DisplayTextField txtProofreader = new DisplayTextField();
	private WIPickPane txtWI = new WIPickPane();
	/**
	 * Fixed status choices, placed in the grid only when the panel is editable; getVO reads its
	 * selection either way, relying on setVO having selected the loaded status.
	 */
	private GeneralStatusComboBox txtEditWIStatus = new GeneralStatusComboBox(new String[]{"NOT APPROVED",
			"APPROVED", "HOLD", "DO NOT USE"});
	private JDatePicker txtEditEffectiveDate = new JDatePicker();
	/**
	 * The object being shown and edited, null until setVO; getVO and the picker modify this same
	 * instance rather than a copy made here.
	 */
	private WorkOrderWorkInstructionVO vo = null;
	private DisplayTextField txtDescription = new DisplayTextField();

	private JTextArea txtComment = new JTextArea();
	private JScrollPane commentPane = new JScrollPane();
	private JLabel lbComment = new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Comment"));

	/**
	 * Set once by init; chooses edit or display widgets for status and effective date, enables the
	 * comment area, and gates the picker button.
	 */
	private boolean editable = false;
	/**
	 * May be null when the one-argument constructor is used; the picker's confirm dialog and
	 * reload step are the only code here that reads it.
	 */
	private UpdateWOWorkInstructionUI parent = null;

	public WOWorkInstructionGeneralPane(boolean editable) {
		this(editable, null);
	}

	public WOWorkInstructionGeneralPane(boolean editable, UpdateWOWorkInstructionUI parent) {

		init(editable);
		this.parent = parent;
	}

	private void init(boolean editable) {
		this.editable = editable;
		// The instruction revision is the only display field whose editability follows the flag at
		// construction, and getVO reads it back.
		txtWIRevision.setEditable(editable);

		this.setBorder(ClientUtil.createTitleBorder(
		        ManufacturingUtil.getString("WorkInstructionGeneralPane.GeneralInformation"), new Insets(3, 10, 5,
		                10)));

		// -2.0 = preferred size, -1.0 = fill
		this.setLayout(new TableLayoutEx(new double[]{-2.0, -1.0,
				-2.0, -1.0, -2.0, -1.0,
				-2.0, -1.0, -2.0, -1.0},
		        new double[]{-2.0, -2.0, -2.0,
						-2.0, -2.0, -2.0}, 5, 5));

		// Ten columns hold five label/field pairs and six rows hold the fields; "c,r" places a
		// component in one cell, while "c1,r1,c2,r2" spans a block, as with the description rows
		// below.
		this.add(new JLabel(ManufacturingUtil.getString("WOWorkInstructionGeneralPane.WO")), "0,0");
		add(txtWO, "1,0");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Part")), "2,0");
		add(txtPart, "3,0");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.WIStatus")), "4,0");
		// Both status widgets are filled by setVO, but only one is added, so switching modes
		// requires building a new panel.
		add(editable ? txtEditWIStatus : txtWIStatus, "5,0");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Approved")), "6,0");
		add(txtApproved, "7,0");

		add(new JLabel(ManufacturingUtil.getString("WOWorkInstructionGeneralPane.WOStartTime")), "8,0");
		add(txtWOStartTime, "9,0");

		this.add(new JLabel(ManufacturingUtil.getString("WOWorkInstructionGeneralPane.Item")), "0,1");
		add(txtWOItem, "1,1");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.PartRevision")), "2,1");
		add(txtPartRevision, "3,1");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.WIRevision")), "4,1");
		add(txtWIRevision, "5,1");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Approvedby")), "6,1");
		add(txtApprovedBy, "7,1");

		add(new JLabel(ManufacturingUtil.getString("WOWorkInstructionGeneralPane.WORequiredTime")), "8,1");
		add(txtWOEndTime, "9,1");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.WI")), "0,2");
		add(txtWI, "1,2");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Proofreader")), "2,2");
		add(txtProofreader, "3,2");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.EffectiveDate")), "4,2");
		add(editable ? txtEditEffectiveDate : txtEffectiveDate, "5,2");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Author")), "6,2");
		add(txtAuthor, "7,2");

		this.add(new JLabel(ManufacturingUtil.getString("WOWorkInstructionGeneralPane.lbWOIQty")), "8,2");
		add(txtWOIQty, "9,2");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.PartDescription")), "0,3");
		// Spans columns 1 through 9 of row 3, so the description takes the whole width right of
		// its label.
		add(txtPartDescription, "1,3,9,3");

		this.add(new JLabel(ManufacturingUtil.getString("WorkInstructionGeneralPane.Description")), "0,4");
		add(txtDescription, "1,4,9,4");

		// Left/top alignment keeps the label level with the first line of the taller comment area.
		this.add(lbComment, "0,5,l,t");
		// Placing the text area in the viewport makes long comments scroll instead of growing the
		// panel.
		commentPane.getViewport().add(txtComment);
		this.add(commentPane, "1,5,9,5");

		txtComment.setEditable(editable);

		// The work-instruction text is never typed; only setVO and a completed pick set it.
		txtWI.getTextField().setEditable(false);
	}

	/**
	 * isEditAble is separate from the constructor's editable flag: it only controls the author,
	 * proofreader and description fields below.
	 */
	public void setVO(WorkOrderWorkInstructionVO vo, boolean isEditAble) {
		this.vo = vo;

		BB2Part part = new BB2Part(vo.getPartNumber(), vo.getPartType(), vo.getPartFrom());
		txtPart.setBB2Part(part);

		// If the part lookup returns null, description and revision are left as they were, and the
		// revision check is skipped.
		PartBasicInfo info = PartActionManager.getPartBasicInfo(part);
		if (info != null) {
			txtPartDescription.setText(info.getDescription());
			txtPartRevision.setText(info.getRevision());

			// Red marks a mismatch with the part's current revision, compared ignoring case: "b"
			// against "B" stays uncoloured, while "A" against "B" turns red; an empty instruction
			// revision is never flagged.
			if (BB2Util.isNotEmptyString(vo.getWorkInstructionRev())) {
				if (!vo.getWorkInstructionRev().equalsIgnoreCase(info.getRevision()))
					txtWIRevision.setForeground(Color.RED);
			}
		}
		txtWIRevision.setText(vo.getWorkInstructionRev());

		txtApproved.setText(ClientUtil.getTimeLocalString(vo.getApproved(), false));
		txtApprovedBy.setText(vo.getApprovedBy());
		txtAuthor.setText(vo.getAuthor());
		txtWIStatus.setText(vo.getStatus());

		txtWO.setText(vo.getPk().getWorkOrderNumber());
		txtWOItem.setText(vo.getPk().getWorkOrderItemNumber());
		txtWOStartTime.setText(ClientUtil.getDateLocalString(vo.getWoStartDate()));
		
		txtWOEndTime.setText(ClientUtil.getDateLocalString(vo.getWoRequireDate()));
		txtWOIQty.setText(vo.getQty());
		// The label is built as "WI" + set id + "." + part number, so set "12" on part "P100"
		// shows "WI12.P100"; with an empty set id the field keeps its previous text.
		if (BB2Util.isNotEmptyString(vo.getSetId())) {
			txtWI.setText("WI" + vo.getSetId() + "." + vo.getPartNumber());
		}

		txtEffectiveDate.setText(vo.getEffectiveDate());
		txtProofreader.setText(vo.getProofreader());

		// Fill the edit widgets even in read-only mode, because getVO always reads from them.
		txtEditWIStatus.setSelectedItem(vo.getStatus());
		txtEditEffectiveDate.setSelectedDate(vo.getEffectiveDate());

		// When isEditAble is false, these three fields are made editable; nothing here turns them
		// back off.
		if (!isEditAble) {
			txtAuthor.setEditable(true);
			txtProofreader.setEditable(true);
			txtDescription.setEditable(true);
		}
		txtDescription.setText(vo.getDescription());

		// This reduces to "editable or comment not null". In read-only mode a null comment removes
		// the area and its label from the grid. Otherwise the text is shown, with 3 rows when
		// editable or when the text already spans 3 or more lines.
		if ((!editable && !ClientUtil.isNullObject(vo.getComment())) || editable) {
			txtComment.setText(vo.getComment());
			if ((!editable && txtComment.getLineCount() >= 3) || editable)
				txtComment.setRows(3);
		} else {
			this.remove(commentPane);
			this.remove(lbComment);
		}
	}

	/**
	 * Trims the window's text fields first so trimmed values are what get stored; returns true
	 * unconditionally, so callers cannot detect a rejected input from it.
	 */
	public boolean getVO() {
		ClientUtil.trimWindowTextFields(this);

		vo.setWorkInstructionRev(txtWIRevision.getText());
		vo.setEffectiveDate(txtEditEffectiveDate.getSelectedDate());
		// String concatenation turns the selected item into text; a null selection would be stored
		// as "null".
		vo.setStatus("" + txtEditWIStatus.getSelectedItem());
		vo.setComment(txtComment.getText());
		
		vo.setAuthor(txtAuthor.getText());
		
		vo.setProofreader(txtProofreader.getText());
		 
		vo.setDescription(txtDescription.getText());
		return true;
	}

	/**
	 * Serves two roles: as the displayed field and button, and as the PickerTarget that feeds rows
	 * and results to PickerUI; a fresh instance is passed as the target, and both share the outer
	 * vo.
	 */
	class WIPickPane extends PickerPane implements PickerTarget {
		public WIPickPane() {
			this.getButton().addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// Read-only panels ignore the button, so vo can only be changed through a pick
					// when the panel was built editable.
					if (!editable) {
						return;
					}
					PickerUI ui = new PickerUI(ClientUtil.getWindowForComponent(WIPickPane.this), new WIPickPane());
					ui.setVisible(true); // blocked on this line
					// 模态窗口，关闭后从这里取所选的元素
					WorkInstructionVO wiwo = (WorkInstructionVO) ui.getSelectedObject();

					if (wiwo != null) { // 这里将需要的步骤都提取出来
						// Declining the confirmation returns before any change, so vo and the
						// display stay as they were.
						if (!CommonUI.showYesNoConfirm(parent, ManufacturingUtil
						        .getString("WOWorkInstructionGeneralPane.UpdateWOWI"))) {
							return;
						}
						Set<WorkInstructionSequenceVO> seqsVO = wiwo.getSequences(); // 取所选WorkInstruction的工艺序列

						Set<WorkOrderWorkInstructionSequenceVO> sequences = new HashSet();

						// A chosen instruction with no sequence set ends the action silently after
						// confirmation, leaving vo unchanged.
						if (seqsVO == null) {
							return;
						}
						// Each instruction sequence becomes a work-order sequence keyed by its
						// sequence number plus this vo's work order and item numbers. Hour and
						// setup times are copied both as totals and as H/M/S parts, and part
						// identity comes from the source sequence's key.
						for (WorkInstructionSequenceVO seqVO : seqsVO) { // 将工序序列复制到sequences中
							WorkOrderWorkInstructionSequenceVO wowiseqVO = new WorkOrderWorkInstructionSequenceVO();
							WorkOrderWorkInstructionSequencePK pk = new WorkOrderWorkInstructionSequencePK();
							pk.setWorkInstructionSequence(seqVO.getPk().getSequenceNumber());
							pk.setWorkOrderNumber(vo.getPk().getWorkOrderNumber());
							pk.setWorkOrderItemNumber(vo.getPk().getWorkOrderItemNumber());
							wowiseqVO.setPk(pk);

							wowiseqVO.setAvgHrs(seqVO.getAvgHours());
							wowiseqVO.setAvgHrsH(seqVO.getAvgHoursH());
							wowiseqVO.setAvgHrsM(seqVO.getAvgHoursM());
							wowiseqVO.setAvgHrsS(seqVO.getAvgHoursS());

							wowiseqVO.setAvgSetup(seqVO.getAvgSetup());
							wowiseqVO.setAvgSetupH(seqVO.getAvgSetupH());
							wowiseqVO.setAvgSetupM(seqVO.getAvgSetupM());
							wowiseqVO.setAvgSetupS(seqVO.getAvgSetupS());

							wowiseqVO.setDescription(seqVO.getDescription());
							wowiseqVO.setDescription2(seqVO.getDescription2());
							wowiseqVO.setDescription3(seqVO.getDescription3());

							wowiseqVO.setEstHrs(seqVO.getEstHours());
							wowiseqVO.setEstHrsH(seqVO.getEstHoursH());
							wowiseqVO.setEstHrsM(seqVO.getEstHoursM());
							wowiseqVO.setEstHrsS(seqVO.getEstHoursS());

							wowiseqVO.setEstSetup(seqVO.getEstSetup());
							wowiseqVO.setEstSetupH(seqVO.getEstSetupH());
							wowiseqVO.setEstSetupM(seqVO.getEstSetupM());
							wowiseqVO.setEstSetupS(seqVO.getEstSetupS());

							wowiseqVO.setLanguage2(seqVO.getLanguage2());
							wowiseqVO.setLanguage3(seqVO.getLanguage3());

							wowiseqVO.setOutSourcing(seqVO.getOutSourcing());
							wowiseqVO.setRef(seqVO.getRef());
							wowiseqVO.setSequanceRev(seqVO.getSequenceRev());

							wowiseqVO.setSpecialProcess(seqVO.getSpecialProcess());
							wowiseqVO.setSpecific(seqVO.getSpecific());
							wowiseqVO.setStatus(seqVO.getStatus());

							wowiseqVO.setStdHrs(seqVO.getStdHours());
							wowiseqVO.setStdHrsH(seqVO.getStdHoursH());
							wowiseqVO.setStdHrsM(seqVO.getStdHoursM());
							wowiseqVO.setStdHrsS(seqVO.getStdHoursS());

							wowiseqVO.setStdSetup(seqVO.getStdSetup());
							wowiseqVO.setStdSetupH(seqVO.getStdSetupH());
							wowiseqVO.setStdSetupM(seqVO.getStdSetupM());

							wowiseqVO.setToolNumber(seqVO.getToolNumber());
							wowiseqVO.setPartFrom(seqVO.getPk().getPartFrom());
							wowiseqVO.setPartType(seqVO.getPk().getPartType());
							wowiseqVO.setPartNumber(seqVO.getPk().getPartNumber());
							wowiseqVO.setWorkCenterId(seqVO.getWorkCenter());

							sequences.add(wowiseqVO);
						}

						// If nothing was copied, vo keeps its old sequences and set id.
						if (sequences.isEmpty()) {
							return;
						}

						// The existing sequences are replaced wholesale, not merged, and the set
						// id follows the chosen instruction so setVO can rebuild the "WI..."
						// label.
						vo.setSequences(sequences);
						vo.setSetId(wiwo.getPk().getSetId());

						WIPickPane.this.getTextField().setText(wiwo.getPk().getSetId());

						// The parent clears its pane and reloads it from the modified vo with
						// false, rebuilding this panel from the new data.
						parent.pane.removeAll();
						parent.setUIData(vo, false); // 用更新后的vo重新加载界面
					}
				}
			});
		}

		@Override
		public void setupComponent(PickerUI ui) {
		}

		// 按零件分页查询WorkInstruction列表
		@Override
		public Collection getObjects(String input, int pageCount, int pageSize) throws Exception {
			// Queries instructions for vo's part filtered by the typed input; the offset is
			// pageCount × pageSize, so pageCount 2 with pageSize 20 starts at row 40 and returns
			// up to 20 rows.
			return ManServerActionManager.getInstance().findWorkInstructionByPart(
			        new BB2Part(new PartPK(vo.getPartNumber(), vo.getPartType()), vo.getPartFrom()), input,
			        pageCount * pageSize, pageSize);
		}

		@Override
		public int getObjectsCount(String input) throws Exception {
			// Uses the same part and input as getObjects so the picker's page count matches the
			// rows it can fetch.
			return ManServerActionManager.getInstance().getWorkInstructionByPartCount(
			        new BB2Part(new PartPK(vo.getPartNumber(), vo.getPartType()), vo.getPartFrom()), input);
		}

		@Override
		public String getWindowTitle() {
			return BB2Translator.getString("WIPickPane.PickWI");
		}

		@Override
		public ArrayList<ElementAttribute> getColumns() {
			// Four columns, each bound by property path to the picked object: set id, part number,
			// instruction revision and description.
			ArrayList<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
			attributes.add(HyperElementTable.createClientProperty("bb2.pk.setId", ManufacturingUtil
			        .getString("WorkInstructionListResult.SetID"), false));
			attributes.add(HyperElementTable.createClientProperty("bb2.pk.partNumber", ManufacturingUtil
			        .getString("WorkInstructionListResult.WorkInstructionforPart"), false));
			attributes.add(HyperElementTable.createClientProperty("bb2.workInstructionRev", ManufacturingUtil
			        .getString("WorkInstructionListResult.WorkInstructionRev"), false));
			attributes.add(HyperElementTable.createClientProperty("bb2.description", ManufacturingUtil
			        .getString("WorkInstructionListResult.WIDescription"), false));

			return attributes;
		}

		@Override
		public Object getResult(Object selectedObject) {
			// Any other selection yields null, which the button handler treats as "nothing
			// picked".
			if (selectedObject instanceof WorkInstructionVO) {
				return selectedObject;
			}
			return null;
		}
	}
}
