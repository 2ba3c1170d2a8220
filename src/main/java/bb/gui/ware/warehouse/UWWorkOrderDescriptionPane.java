/*
 * Edits a gate card's comments in one wrapping, scrollable text area. The constructor builds the
 * layout and loads the card's comments; beforeLeave trims the window's text fields and copies the
 * comments back into the same card object. No check blocks leaving or finishing this step.
 */
package bb.gui.ware.warehouse;

import bb.common.GateCardVO;
import bb.gui.ClientUtil;
import bb.gui.swing.UpdateStep;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class UWWorkOrderDescriptionPane extends JPanel implements UpdateStep {
	GridLayout layout = new GridLayout();
	JPanel commentsPane = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();
	JLabel jLabel1 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtComments = new JTextArea();
	JLabel jLabel2 = new JLabel();
	/**
	 * The card is held by reference; beforeLeave writes the edited comments straight into it.
	 */
	GateCardVO vo = null;
	JPanel btnPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));

	public UWWorkOrderDescriptionPane(GateCardVO vo) {
		init();
		this.vo = vo;
		if (vo != null) {
			txtComments.setText(vo.getGateCardComments());
		}
		// The preferred size is set after init, so it applies to the finished panel rather than
		// being replaced during layout setup.
		this.setPreferredSize(new Dimension(800, 300));
	}

	private void init() {
		layout.setColumns(3);
		layout.setHgap(10);
		layout.setVgap(5);
		this.setLayout(layout);

		commentsPane.setLayout(borderLayout3);
		borderLayout3.setVgap(5);
		borderLayout2.setVgap(5);
		borderLayout1.setVgap(5);
		jLabel1.setText(WorkOrderUtil.getString("UWWorkOrderDescriptionPane.Comments"));

		// Wrapping on word boundaries keeps long comments inside the visible width, so the scroll
		// pane only needs to scroll vertically.
		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);
		this.add(commentsPane, null);
		commentsPane.add(jLabel1, BorderLayout.NORTH);
		commentsPane.add(jScrollPane1, BorderLayout.CENTER);
		// The text area becomes the scroll pane's view, which makes comments longer than the panel
		// scrollable.
		jScrollPane1.getViewport().add(txtComments, null);
	}

	@Override
	public void afterActive() {
	}

	@Override
	public boolean beforeFinish() {
		return true;
	}

	@Override
	public void doHelp() {
	}

	@Override
	public boolean isCancelable() {
		return true;
	}

	@Override
	public boolean isFinishable() {
		return true;
	}

	@Override
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			// With a null card nothing is saved, but leaving still returns true.
			vo.setGateCardComments(txtComments.getText());
		}
		return true;
	}
}
