/*
 * Wizard step with three free-text areas for an invoice. They are filled from the
 * AccountsReceivableVO when the pane is built and copied back into that same VO when the user
 * leaves the step. Every other UpdateStep hook either does nothing or always lets the wizard go
 * on, except cancelling, which asks for confirmation.
 */
package bb.gui.acc.ar;

import bb.common.AccountsReceivableVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.swing.UpdateStep;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Invoice update step that edits the invoice's comments, private notes and BP text, stacked in
 * three equal rows.
 */
public class UWARDescriptionPane extends JPanel  implements UpdateStep {
	/**
	 * Three rows with a 5-pixel vertical gap. The row count is what fixes the stacking, and the
	 * single column follows from it.
	 */
	GridLayout layout = new GridLayout();
	JPanel commentsPane = new JPanel();
	JPanel bpPane = new JPanel();
	JPanel notesPane = new JPanel();
	BorderLayout borderLayout1 = new BorderLayout();
	BorderLayout borderLayout2 = new BorderLayout();
	BorderLayout borderLayout3 = new BorderLayout();

	JLabel jLabel1 = new JLabel();
	JScrollPane jScrollPane1 = new JScrollPane();
	JTextArea txtComments = new JTextArea();
	JTextArea txtPrivateNotes = new JTextArea();
	JScrollPane jScrollPane2 = new JScrollPane();
	JLabel jLabel2 = new JLabel();
	JTextArea txtBP = new JTextArea();
	JScrollPane jScrollPane3 = new JScrollPane();
	JLabel jLabel3 = new JLabel();

	/**
	 * Kept so beforeLeave writes into the same object the caller passed in. It is the only link
	 * back to the invoice.
	 */
	AccountsReceivableVO vo = null;
	/**
	 * Building the layout comes before filling the text. A null VO leaves all three areas empty,
	 * and beforeLeave then writes nothing back. Any exception during setup is only printed, so the
	 * pane may show up partly built.
	 */
	public UWARDescriptionPane(AccountsReceivableVO vo) {
		try {
			init();
			this.vo = vo;
			if (vo != null){

				txtBP.setText(vo.getBp());
				txtComments.setText(vo.getInvoiceComments());
				txtPrivateNotes.setText(vo.getInvoiceNotes());
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	private void init() {
		layout.setColumns(1);
		layout.setRows(3);
		layout.setVgap(5);
		this.setLayout(layout);
		// Each sub-pane puts its label above a scrolling text area, with a 5-pixel gap between
		// them.
		bpPane.setLayout(borderLayout1);
		notesPane.setLayout(borderLayout2);
		commentsPane.setLayout(borderLayout3);
		borderLayout3.setVgap(5);
		borderLayout2.setVgap(5);
		borderLayout1.setVgap(5);
		jLabel1.setText(AccountingUtil.getString("UWARDescriptionPane.Comments"));
		txtComments.setWrapStyleWord(true);
		txtPrivateNotes.setWrapStyleWord(true);
		// Three visible rows set the preferred height of the comments and notes areas. The BP area
		// gets no row count, so it sizes from its text.
		txtComments.setRows(3);
		txtPrivateNotes.setRows(3);
		jLabel2.setText(AccountingUtil.getString("UWARDescriptionPane.PrivateNotes"));
		txtBP.setWrapStyleWord(true);
		jLabel3.setText(AccountingUtil.getString("UWARDescriptionPane.BP"));
		// Rows are filled in the order panes are added, so the order from top to bottom is
		// comments, private notes, then BP.
		this.add(commentsPane, null);
		commentsPane.add(jLabel1, BorderLayout.NORTH);
		commentsPane.add(jScrollPane1, BorderLayout.CENTER);
		jScrollPane1.getViewport().add(txtComments, null);
		this.add(notesPane, null);
		notesPane.add(jScrollPane2, BorderLayout.CENTER);
		notesPane.add(jLabel2, BorderLayout.NORTH);
		jScrollPane2.getViewport().add(txtPrivateNotes, null);
		this.add(bpPane, null);
		bpPane.add(jScrollPane3, BorderLayout.CENTER);
		bpPane.add(jLabel3, BorderLayout.NORTH);
		jScrollPane3.getViewport().add(txtBP, null);
	}

	/**
	 * Nothing is refreshed when the step becomes active, so the text reflects the VO only as it
	 * was at construction.
	 */
	public void afterActive() {

	}

	public boolean beforeCancel() {
		// Cancelling is allowed only when the user confirms the warning dialog with OK.
		int answer = CommonUI.showCancelWarningMessage(this);
		return answer == JOptionPane.OK_OPTION;
	}

	/**
	 * This step never blocks finishing, and getDescription and getTitle return null, so the wizard
	 * gets no text from here.
	 */
	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return null;
	}

	public String getTitle() {
		return null;
	}

	public void doHelp() {

	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	// Writes the edited texts back into the VO
	public boolean beforeLeave() {
		// Trimming runs before the texts are read, so the VO receives values with the surrounding
		// whitespace removed.
		ClientUtil.trimWindowTextFields(this);
		if (vo != null){
			vo.setBp(txtBP.getText());
			vo.setInvoiceComments(txtComments.getText());
			vo.setInvoiceNotes(txtPrivateNotes.getText());
		}
		// Always true: this step never stops the user from moving on.
		return true;
	}
}
