/*
 * Displays one JobProcessSheetResult in read-only fields laid out as label and value pairs, and
 * prints it as a process card. setVO fills the fields and keeps the result for printing. Printing
 * gets no setting pane, and the generator built on the kept result prints with a bar code and
 * without approvals. getTemplatePrintData hands the same result back as a one-element array.
 */
package bb.gui.man.shopfloor;

import bb.common.BB2Part;
import bb.common.JobProcessSheetResult;
import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;
import bb.gui.man.ManufacturingUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.PrintableDetailUI;
import bb.gui.print.TemplateGenerator;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.WOBrowserPane;

import java.awt.BorderLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * The job process sheet of a work order item (or of a part, without work order): the work order
 * and item, the part, quantity, due date, description and the comments; printing gives the
 * process card.
 */
public class JobProcessSheetUI extends ClientUI implements PrintableDetailUI {

	private ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("help,print|close");
	/**
	 * Held for printing; set by setVO even when null.
	 */
	private JobProcessSheetResult vo = null;

	private WOBrowserPane txtWorkOrder = new WOBrowserPane();
	private JTextField txtItem = new DisplayTextField();
	private PartPKPane txtPart = new PartPKPane();
	private JTextField txtQty = new DisplayTextField();
	private JTextField txtDueDate = new DisplayTextField();
	private JTextField txtDescription = new DisplayTextField();
	/**
	 * Comments are shown in wrapped, read-only areas three rows high.
	 */
	private JTextArea txtWoComments = new JTextArea(3, 30);
	private JTextArea txtItemComments = new JTextArea(3, 30);

	public JobProcessSheetUI() {
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setTitle(ManufacturingUtil.getString("JobProcessSheetUI.Title"));
		setLayout(new BorderLayout());
		double p = -2.0;
		// Four columns hold labels in 0 and 2 and values in 1 and 3. Of the five rows, the first
		// four hold the pairs and the fifth stays empty; constraints read "column,row".
		JPanel mainPane = new JPanel(new TableLayoutEx(new double[] { p, -1.0, p, -1.0 }, new double[] { p, p, p, p, -1.0 }, 5, 5));
		mainPane.setBorder(ClientUtil.createTitleBorder(ManufacturingUtil.getString("JobProcessSheetUI.Title"), new Insets(0, 10, 0, 10)));
		txtWoComments.setEditable(false);
		txtWoComments.setLineWrap(true);
		txtItemComments.setEditable(false);
		txtItemComments.setLineWrap(true);
		mainPane.add(new JLabel(ManufacturingUtil.getString("JobProcessSheetUI.WorkOrder")), "0,0");
		mainPane.add(txtWorkOrder, "1,0");
		mainPane.add(new JLabel(ManufacturingUtil.getString("JobProcessSheetUI.Item")), "2,0");
		mainPane.add(txtItem, "3,0");
		mainPane.add(new JLabel(ManufacturingUtil.getString("JobProcessSheetUI.Part")), "0,1");
		mainPane.add(txtPart, "1,1");
		mainPane.add(new JLabel(ManufacturingUtil.getString("JobProcessSheetUI.Qty")), "2,1");
		mainPane.add(txtQty, "3,1");
		mainPane.add(new JLabel(ManufacturingUtil.getString("JobProcessSheetUI.DueDate")), "0,2");
		mainPane.add(txtDueDate, "1,2");
		mainPane.add(new JLabel(ManufacturingUtil.getString("JobProcessSheetUI.Description")), "2,2");
		mainPane.add(txtDescription, "3,2");
		mainPane.add(new JLabel(ManufacturingUtil.getString("JobProcessSheetUI.WOComments")), "0,3");
		mainPane.add(new JScrollPane(txtWoComments), "1,3");
		mainPane.add(new JLabel(ManufacturingUtil.getString("JobProcessSheetUI.ItemComments")), "2,3");
		mainPane.add(new JScrollPane(txtItemComments), "3,3");
		JPanel center = new JPanel(new BorderLayout());
		center.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		center.add(mainPane, BorderLayout.NORTH);
		add(center, BorderLayout.CENTER);
		add(windowButtonPane, BorderLayout.SOUTH);
	}

	public void setVO(JobProcessSheetResult vo) {
		// The VO is stored before the null check, so a null clears what will print while the
		// fields keep their last values.
		this.vo = vo;
		if (vo == null) {
			return;
		}
		txtWorkOrder.setText(vo.getWoNumber());
		txtItem.setText(vo.getWoItemNumber());
		if (vo.getPartPK() != null) {
			// The part pane is given the part number and type, with "INVENTORY" as the third
			// value.
			txtPart.setBB2Part(new BB2Part(vo.getPartPK().getPartNumber(), vo.getPartPK().getPartType(), "INVENTORY"));
			// The title gains the part number only when there is a part; otherwise it stays as it
			// was.
			setTitle(ManufacturingUtil.getString("JobProcessSheetUI.Title") + " " + vo.getPartPK().getPartNumber());
		}
		txtQty.setText(ClientUtil.getNumberString(vo.getQty()));
		txtDueDate.setText(ClientUtil.getDateLocalString(vo.getDueDate()));
		txtDescription.setText(vo.getDescription());
		txtWoComments.setText(vo.getWoComments());
		txtItemComments.setText(vo.getItemComments());
	}

	/**
	 * The process card prints at once, without settings.
	 */
	public PrintSettingPane getConcretSettingPane() {
		return null;
	}

	public TemplateGenerator getConcretGenerator() {
		// Printing uses no approvals and a bar code.
		return new JobProcessSheetPrintGenerator(vo, false, true);
	}

	public Object[] getTemplatePrintData() {
		// The kept result, null when none was set.
		return new Object[] { vo };
	}
}
