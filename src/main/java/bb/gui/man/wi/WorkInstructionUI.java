/*
 * Read-only detail window for one work instruction. setVO fills the general information grid,
 * builds one pane per sequence in comparator order, and loads the document list from the server.
 * The edit button, the status action and the default button act on the vo field set by setVO and
 * do nothing useful before it. After a change on the server they fire the refresh button. For
 * printing, getConcretSettingPane must run before getConcretGenerator, because the generator is
 * given the settings pane that the first call stored.
 */
package bb.gui.man.wi;

import bb.common.BB2Part;
import bb.common.WorkInstructionPK;
import bb.common.WorkInstructionSequenceVO;
import bb.common.WorkInstructionVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.WIPrintSettingPane;
import bb.gui.server.ManServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.StatusPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Detail window of a work instruction (a part's or tool's set of sequences): its general
 * information, one pane per sequence (WorkInstructionSeqItemPane) and its documents. Edit opens
 * UpdateWorkInstructionUI; "default" makes it the part's default work instruction; the status's
 * Approve link approves it.
 */
public class WorkInstructionUI extends ClientUI implements DetailUI, PrintableDetailUI {

	/**
	 * Only the update and refresh buttons of this pane are used directly here: one opens the edit
	 * window, the other is fired after each change made on the server.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print,refresh,edit|close");
	/**
	 * Null until setVO receives a non-null value object. The edit button and setDefault check for
	 * this.
	 */
	WorkInstructionVO vo = null;

	PartPKPane txtPart = new PartPKPane();
	JTextField txtPartFrom = new DisplayTextField();
	JTextField txtSetId = new DisplayTextField();
	JTextField txtRevision = new DisplayTextField();
	StatusPane txtStatus = new StatusPane();
	JTextField txtDefault = new DisplayTextField();
	JTextField txtDescription = new DisplayTextField();
	JTextField txtAuthor = new DisplayTextField();
	JTextField txtProofreader = new DisplayTextField();
	JTextField txtApprovedBy = new DisplayTextField();
	JTextField txtApproved = new DisplayTextField();
	JTextField txtEffectiveDate = new DisplayTextField();
	JTextField txtComment = new DisplayTextField();

	JPanel itemPane = new JPanel(new VerticalLayout(10));
	JScrollPane scroll = new JScrollPane();
	JTabbedPane tab = new JTabbedPane();
	WorkInstructionDocumentPane documentPane = new WorkInstructionDocumentPane();
	BB2UIButton btnDefault = new BB2UIButton(ManufacturingUtil.getString("WorkInstructionUI.SetDefault"));

	/**
	 * Set only by getConcretSettingPane. Until that call, getConcretGenerator passes null to the
	 * generator.
	 */
	WIPrintSettingPane printSettingPane = null;

	public WorkInstructionUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setTitle(ManufacturingUtil.getString("WorkInstructionUI.Title"));
		setLayout(new BorderLayout());
		JPanel centerPane = new JPanel(new BorderLayout(10, 10));
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));

		// Even columns hold labels and use p; odd columns hold fields and use -1.0. There are four
		// rows, all p.
		double p = -2.0;
		JPanel infoPane = new JPanel(new TableLayoutEx(new double[] { p, -1.0, p, -1.0, p, -1.0, p, -1.0 }, new double[] { p, p, p, p },
				5, 0));
		infoPane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("WorkInstructionUI.GeneralInformation"),
				new Insets(0, 10, 0, 10)));
		// addField puts the label in the given column and the field in the next one, so labels
		// occupy columns 0, 2, 4 and 6 and fields 1, 3, 5 and 7.
		addField(infoPane, "WorkInstructionUI.Part", txtPart, 0, 0);
		addField(infoPane, "WorkInstructionUI.PartFrom", txtPartFrom, 0, 1);
		addField(infoPane, "WorkInstructionUI.SetId", txtSetId, 0, 2);
		addField(infoPane, "WorkInstructionUI.Revision", txtRevision, 2, 0);
		addField(infoPane, "WorkInstructionUI.Status", txtStatus, 2, 1);
		addField(infoPane, "WorkInstructionUI.Default", txtDefault, 2, 2);
		addField(infoPane, "WorkInstructionUI.Author", txtAuthor, 4, 0);
		addField(infoPane, "WorkInstructionUI.Proofreader", txtProofreader, 4, 1);
		addField(infoPane, "WorkInstructionUI.EffectiveDate", txtEffectiveDate, 4, 2);
		addField(infoPane, "WorkInstructionUI.ApprovedBy", txtApprovedBy, 6, 0);
		addField(infoPane, "WorkInstructionUI.Approved", txtApproved, 6, 1);
		addField(infoPane, "WorkInstructionUI.Comment", txtComment, 6, 2);
		infoPane.add(new JLabel(ManufacturingUtil.getString("WorkInstructionUI.Description")), "0,3");
		// The constraint "1,3,7,3" lets the description span field columns 1 through 7 of row 3.
		infoPane.add(txtDescription, "1,3,7,3");

		itemPane.setBackground(Color.gray);
		itemPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		scroll.getViewport().add(itemPane);
		// One scroll-arrow step moves the sequence list by 10 pixels.
		scroll.getVerticalScrollBar().setUnitIncrement(10);
		tab.add(scroll, ManufacturingUtil.getString("WorkInstructionUI.Sequences"));
		tab.add(documentPane, ManufacturingUtil.getString("WorkInstructionUI.Documents"));

		centerPane.add(infoPane, BorderLayout.NORTH);
		centerPane.add(tab, BorderLayout.CENTER);
		add(centerPane, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
		windowButtonPane.getLeftButtonPane().add(btnDefault);

		windowButtonPane.getUpdateButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Does nothing before a work instruction is shown. Otherwise the current vo is
				// handed to a new edit window in its own tab.
				if (vo != null) {
					UpdateWorkInstructionUI ui = new UpdateWorkInstructionUI();
					ui.setUIData(vo);
					AbstractMainUI.getInstance().showTab(ui);
				}
			}
		});
		txtStatus.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Sends the shown work instruction for approval, then fires refresh. If the server
				// refuses, the exception is shown and nothing is refreshed.
				try {
					ManServerActionManager.getInstance().approveWorkInstruction(vo);
					windowButtonPane.getRefreshButton().doClick();
				} catch (ServerActionException ex) {
					ClientUtil.showException(WorkInstructionUI.this, ex);
				}
			}
		});
		btnDefault.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setDefault();
			}
		});
	}

	private static void addField(JPanel pane, String key, java.awt.Component field, int col, int row) {
		// Constraints are written as "col,row" strings. For example, col 2 and row 1 give "2,1"
		// for the label and "3,1" for the field.
		pane.add(new JLabel(ManufacturingUtil.getString(key)), col + "," + row);
		pane.add(field, (col + 1) + "," + row);
	}

	private void setDefault() {
		if (vo == null) {
			return;
		}
		try {
			// The server call uses only the key. Refresh is fired only after it succeeds, so the
			// Default field is reread.
			ManServerActionManager.getInstance().setToDefaultWorkInstruction(vo.getPk());
			windowButtonPane.getRefreshButton().doClick();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	public PrintSettingPane getConcretSettingPane() {
		printSettingPane = new WIPrintSettingPane();
		return printSettingPane;
	}

	public TemplateGenerator getConcretGenerator() {
		return new WorkInstructionPrintGenerator(vo, printSettingPane);
	}

	public Object[] getTemplatePrintData() {
		return new Object[] { vo };
	}

	public Object getLookUpPK(String text) {
		// Always null; this window offers no lookup by typed text.
		return null;
	}

	/**
	 * A null key reloads the work instruction shown.
	 */
	public Object retrieveVO(Object key) throws ServerActionException {
		// A null key means reload the shown work instruction, which needs a non-null vo.
		WorkInstructionPK pk = key == null ? vo.getPk() : (WorkInstructionPK) key;
		return ManServerActionManager.getInstance().getWorkInstructionByPk(pk);
	}

	/**
	 * Shows the work instruction: its general information, its sequences in order and its
	 * documents.
	 */
	public void setVO(WorkInstructionVO vo) {
		// A null value object only triggers the no-data message. The previous vo and all fields
		// stay as they were.
		if (vo == null) {
			CommonUI.showNoData(this);
			return;
		}
		this.vo = vo;
		// For part "A1" of type "X" the title becomes the translated title followed by " A1 [X]".
		setTitle(ManufacturingUtil.getString("WorkInstructionUI.Title") + " " + vo.getPk().getPartNumber() + " ["
				+ vo.getPk().getPartType() + "]");
		txtPart.setBB2Part(new BB2Part(vo.getPk().getPartNumber(), vo.getPk().getPartType(), vo.getPk().getPartFrom()));
		txtPartFrom.setText(vo.getPk().getPartFrom());
		txtSetId.setText(vo.getPk().getSetId());
		txtRevision.setText(vo.getWorkInstructionRev());
		txtStatus.setText(vo.getStatus());
		txtDefault.setText(vo.getDefaultWi());
		txtDescription.setText(vo.getDescription());
		txtAuthor.setText(vo.getAuthor());
		txtProofreader.setText(vo.getProofreader());
		txtApprovedBy.setText(vo.getApprovedBy());
		txtApproved.setText(ClientUtil.getDateLocalString(vo.getApproved()));
		txtEffectiveDate.setText(ClientUtil.getDateLocalString(vo.getEffectiveDate()));
		txtComment.setText(vo.getComment());

		// Old sequence panes are cleared first, so a refresh does not add them a second time.
		itemPane.removeAll();
		if (vo.getSequences() != null) {
			// The TreeSet orders sequences by the comparator. Any two that compare as equal keep
			// only the first, so a duplicate sequence is not shown.
			TreeSet set = new TreeSet(new AddSequencePane.SequenceComparator());
			set.addAll(vo.getSequences());
			for (Iterator it = set.iterator(); it.hasNext();) {
				WorkInstructionSequenceVO seq = (WorkInstructionSequenceVO) it.next();
				WorkInstructionSeqItemPane seqPane = new WorkInstructionSeqItemPane();
				seqPane.setTitleAt(0, seq.getPk().getSequenceNumber());
				seqPane.setSeq(seq);
				itemPane.add(seqPane);
			}
		}
		// Clearing the set size first makes getPreferredSize compute the height from the new panes
		// instead of returning the last fixed size. The width is then fixed at 100 and the height
		// follows the content.
		itemPane.setPreferredSize(null);
		itemPane.setPreferredSize(new Dimension(100, itemPane.getPreferredSize().height));
		itemPane.revalidate();

		try {
			// Documents are loaded last. A failure here is shown, but the general information and
			// sequences are already filled.
			Collection docs = ManServerActionManager.getInstance().findWorkInstructionDocInfo(vo.getPk());
			documentPane.table.installTableData(docs);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
