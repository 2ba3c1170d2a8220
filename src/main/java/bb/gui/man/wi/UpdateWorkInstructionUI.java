/*
 * Edits an existing work instruction. setUIData fills the general fields and builds one sequence
 * pane per sequence inside pane. OK validates the input, copies everything into the same
 * WorkInstructionVO, sends it to the server and replaces this window with a WorkInstructionUI
 * showing the stored result. Each sequence pane edits its own WorkInstructionSequenceVO, and
 * saveEdit commits those edits before the update. Nothing is sent until OK, and a server failure
 * leaves the window open with the user's edits.
 */
package bb.gui.man.wi;

import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.GeneralStatusComboBox;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Update window of a work instruction: its general information, one editable pane per sequence
 * (UpdateWorkInstructionSequencePane, in pane) and AddSequencePane adding sequences. OK stores the
 * work instruction and opens it in WorkInstructionUI.
 */
public class UpdateWorkInstructionUI extends ClientUI {

	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|okWithoutClose,addCancel");
	JPanel mainPane = new JPanel(new BorderLayout(0, 5));
	JScrollPane centerScroll = new JScrollPane();
	/**
	 * Holds only UpdateWorkInstructionSequencePane children, because saveEdit and doUpdate cast
	 * every component to that type.
	 */
	JPanel pane = new JPanel(new VerticalLayout(5));
	AddSequencePane addPane = new AddSequencePane(this);

	JTextField txtPart = new DisplayTextField();
	JTextField txtSetId = new DisplayTextField();
	JTextField txtRevision = new JTextField();
	GeneralStatusComboBox txtStatus = new GeneralStatusComboBox(new String[] { "NOT APPROVED", "APPROVED", "HOLD", "DO NOT USE" });
	JTextField txtDescription = new JTextField();
	JTextField txtAuthor = new JTextField();
	JTextField txtProofreader = new JTextField();
	JDatePicker txtEffectiveDate = new JDatePicker();
	JTextField txtComment = new JTextField();

	private WorkInstructionVO vo = null;
	/**
	 * Taken from vo.getSequences() in setSequencesData or created by getSequences; null until
	 * then.
	 */
	private Set sequences = null;

	public UpdateWorkInstructionUI() {
		init();
		ClientUtil.setupWindow(this);
		ClientUtil.setUpdateHighlightBorder(this);
	}

	private void init() {
		setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		double p = -2.0;
		// Six columns of label-and-field pairs over four rows. addField puts a label at col and
		// its field at col + 1, so columns 0, 2 and 4 start the three pairs.
		JPanel generalPane = new JPanel(new TableLayoutEx(new double[] { p, -1.0, p, -1.0, p, -1.0 }, new double[] { p, p, p, p }, 5, 2));
		generalPane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("WorkInstructionUI.GeneralInformation"),
				new Insets(0, 10, 0, 10)));
		addField(generalPane, "WorkInstructionUI.Part", txtPart, 0, 0);
		addField(generalPane, "WorkInstructionUI.SetId", txtSetId, 0, 1);
		addField(generalPane, "WorkInstructionUI.Revision", txtRevision, 0, 2);
		addField(generalPane, "WorkInstructionUI.Status", txtStatus, 2, 0);
		addField(generalPane, "WorkInstructionUI.Author", txtAuthor, 2, 1);
		addField(generalPane, "WorkInstructionUI.Proofreader", txtProofreader, 2, 2);
		addField(generalPane, "WorkInstructionUI.EffectiveDate", txtEffectiveDate, 4, 0);
		addField(generalPane, "WorkInstructionUI.Comment", txtComment, 4, 1);
		generalPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionUI.Description")), "0,3");
		// The description field spans columns 1 to 5 on row 3, taking the full width of the last
		// row.
		generalPane.add(txtDescription, "1,3,5,3");

		pane.setBackground(Color.gray);
		pane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		centerScroll.getViewport().add(pane);
		centerScroll.getVerticalScrollBar().setUnitIncrement(10);
		mainPane.add(generalPane, BorderLayout.NORTH);
		mainPane.add(centerScroll, BorderLayout.CENTER);
		mainPane.add(addPane, BorderLayout.SOUTH);
		add(mainPane, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);

		// OK runs doUpdate, which disposes the window only after a successful update.
		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				doUpdate();
			}
		});
	}

	private static void addField(JPanel panel, String key, java.awt.Component field, int col, int row) {
		panel.add(new JLabel(ManufacturingUtil.getString(key)), col + "," + row);
		panel.add(field, (col + 1) + "," + row);
	}

	/**
	 * Shows the work instruction to update.
	 */
	public void setUIData(WorkInstructionVO vo) {
		if (vo == null) {
			return;
		}
		this.vo = vo;
		setTitle(ManufacturingUtil.getString("WorkInstructionAddPane.UpdateWorkInstructionPN") + vo.getPk().getPartNumber() + ", PA = "
				+ vo.getPk().getPartType() + "]");
		txtPart.setText(vo.getPk().getPartNumber() + " , " + vo.getPk().getPartType());
		txtSetId.setText(vo.getPk().getSetId());
		txtRevision.setText(vo.getWorkInstructionRev());
		txtStatus.setSelectedItem(vo.getStatus());
		txtDescription.setText(vo.getDescription());
		txtAuthor.setText(vo.getAuthor());
		txtProofreader.setText(vo.getProofreader());
		txtEffectiveDate.setSelectedDate(vo.getEffectiveDate());
		txtComment.setText(vo.getComment());
		setSequencesData(vo);
	}

	/**
	 * Builds one pane per sequence of the work instruction, in sequence order.
	 */
	public void setSequencesData(WorkInstructionVO vo) {
		this.vo = vo;
		sequences = vo.getSequences();
		if (sequences == null) {
			return;
		}
		// A TreeSet with SequenceComparator puts the panes in sequence order, whatever order the
		// VO's set has. When the comparator ranks two sequences equal, only the first one added is
		// kept.
		TreeSet set = new TreeSet(new AddSequencePane.SequenceComparator());
		set.addAll(sequences);
		for (Iterator it = set.iterator(); it.hasNext();) {
			WorkInstructionSequenceVO seq = (WorkInstructionSequenceVO) it.next();
			UpdateWorkInstructionSequencePane seqPane = new UpdateWorkInstructionSequencePane(this);
			ClientUtil.setTextFieldBorderAndTextAreaAction(seqPane);
			seqPane.setTitleAt(0, "<html><b>" + seq.getPk().getSequenceNumber() + "</b></html>");
			seqPane.setSeq(seq.getPk().getSequenceNumber());
			seqPane.setUIData(seq);
			pane.add(seqPane);
		}
		pane.repaint();
	}

	/**
	 * Writes what each sequence pane shows into its sequence.
	 */
	public void saveEdit() {
		// Each pane copies its fields into its own sequence VO; nothing is sent to the server
		// here.
		for (int i = 0; i < pane.getComponentCount(); i++) {
			((UpdateWorkInstructionSequencePane) pane.getComponent(i)).setVOProperties();
		}
	}

	public WorkInstructionVO getVO() {
		return vo;
	}

	/**
	 * The sequences being edited; never null.
	 */
	public Set getSequences() {
		// When no set was loaded, a new sorted set is created and attached to the VO, so sequences
		// added through it are the ones doUpdate sends.
		if (sequences == null) {
			sequences = new TreeSet(new AddSequencePane.SequenceComparator());
			if (vo != null) {
				vo.setSequences(sequences);
			}
		}
		return sequences;
	}

	private void doUpdate() {
		if (vo == null) {
			return;
		}
		ClientUtil.trimWindowTextFields(this);
		// Every sequence pane's six estimate fields must be integers before anything is copied. A
		// bad value aborts the whole update, and the VO is not changed.
		for (int i = 0; i < pane.getComponentCount(); i++) {
			UpdateWorkInstructionSequencePane seqPane = (UpdateWorkInstructionSequencePane) pane.getComponent(i);
			String seq = seqPane.getSeq();
			JTextField[] fields = new JTextField[] { seqPane.txtEstSetUp, seqPane.txtEstSetUpM, seqPane.txtEstSetUpS, seqPane.txtEstHours,
					seqPane.txtEstHoursM, seqPane.txtEstHoursS };
			for (int j = 0; j < fields.length; j++) {
				// Fields 0 to 2 are reported under the set-up hours message and fields 3 to 5
				// under the hours message, each filled in with the pane's sequence number. For
				// example, j = 4 is txtEstHoursM and uses EstimatedHours.
				String key = j < 3 ? "UpdateWorkInstructionSequencePane.EstimatedSetUpHours" : "UpdateWorkInstructionSequencePane.EstimatedHours";
				if (!ClientUtil.isInteger(ManufacturingUtil.getString(key, seq), fields[j], this)) {
					// Stops at the first field that fails, so later fields and panes are left
					// unchecked.
					return;
				}
			}
		}
		saveEdit();
		// getSequences never returns null, so a work instruction that never had a sequence set
		// gets an empty one here and is rejected.
		if (getSequences().isEmpty()) {
			CommonUI.showMessage(this, ManufacturingUtil.getString("UpdateWorkInstructionUI.SequenceRequired"));
			return;
		}
		vo.setSequences(sequences);
		vo.setWorkInstructionRev(txtRevision.getText());
		vo.setStatus((String) txtStatus.getSelectedItem());
		vo.setDescription(txtDescription.getText());
		vo.setAuthor(txtAuthor.getText());
		vo.setProofreader(txtProofreader.getText());
		vo.setEffectiveDate(txtEffectiveDate.getSelectedDate());
		vo.setComment(txtComment.getText());
		try {
			// The server returns the stored key, and the work instruction is read back by that
			// key, so the new window shows the server's copy rather than this VO.
			WorkInstructionPK pk = ManServerActionManager.getInstance().updateWorkInstruction(vo);
			WorkInstructionVO result = ManServerActionManager.getInstance().getWorkInstructionByPk(pk);
			WorkInstructionUI ui = new WorkInstructionUI();
			ui.setVO(result);
			AbstractMainUI.getInstance().showTab(ui);
			// This window is disposed only after the new tab is shown; on a ServerActionException
			// it stays open.
			dispose();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
