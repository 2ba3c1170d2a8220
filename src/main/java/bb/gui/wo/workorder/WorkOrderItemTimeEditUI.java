/*
 * Window for the labor time records of one work order item, fixed by the pk given at construction.
 * init builds the layout and wires the buttons. refresh loads a WorkOrderItemTimeDetailResult into
 * vo and fills the header fields and the table from it. delete removes the selected record on the
 * server and then refreshes. The add dialogs are built with this window, and getVo exposes the
 * last detail that was loaded. The constructor does not call refresh, so the fields and table stay
 * empty until refresh runs.
 */
package bb.gui.wo.workorder;

import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemTimeDetailResult;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.TimeRenderer;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.ElementAttribute;

/**
 * The labor time of a work order item: the item, its part and dates, the time records
 * (WorkOrderItemTimeDetailVO) with their totals, and buttons adding time for the user or labor of
 * employees, and deleting the record selected.
 */
public class WorkOrderItemTimeEditUI extends ClientUI {

	/**
	 * pk must not be null, because init reads it for the title.
	 */
	private WorkOrderItemPK pk = null;
	/**
	 * vo is null until refresh gets a result, and it is replaced on every refresh that does not
	 * throw.
	 */
	private WorkOrderItemTimeDetailResult vo = null;

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|close");
	private JTextField txtItem = new DisplayTextField();
	private JTextField txtPart = new DisplayTextField();
	private JTextField txtDescription = new DisplayTextField();
	private JTextField txtQuantity = new DisplayTextField();
	private JTextField txtStartDate = new DisplayTextField();
	private JTextField txtDeliveryDate = new DisplayTextField();
	private JTextField txtStatus = new DisplayTextField();
	private JTextField txtTotalLabor = new DisplayTextField();
	private JTextField txtTotalCost = new DisplayTextField();
	private JTextField txtTotal = new DisplayTextField();
	private HyperElementTable table = new HyperElementTable();
	private BB2UIButton btnAddTime = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemTimeEditUI.AddTime"));
	private BB2UIButton btnAddLabor = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemTimeEditUI.AddEmployeeLabor"));
	private DeleteButton btnDelete = new DeleteButton();

	/**
	 * pk is stored before init because init uses it in the title.
	 */
	public WorkOrderItemTimeEditUI(WorkOrderItemPK pk) {
		this.pk = pk;
		init();
		ClientUtil.setupWindow(this);
	}

	private void init() {
		setTitle(WorkOrderUtil.getString("WorkOrderItemTimeEditUI.Title") + " " + pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber());
		setLayout(new BorderLayout());
		// Columns alternate label (p) and field (-1.0). This matches addField, which puts the
		// label at col and the field at col + 1.
		double p = -2.0;
		JPanel infoPane = new JPanel(new TableLayoutEx(new double[] { p, -1.0, p, -1.0, p, -1.0 }, new double[] { p, p, p, p }, 5, 0));
		infoPane.setBorder(ClientUtil.createTitleBorder(WorkOrderUtil.getString("WorkOrderItemTimeEditUI.GeneralInformation"),
				new Insets(0, 10, 0, 10)));
		// Three label and field pairs per row: columns 0-1, 2-3 and 4-5, on rows 0 to 2.
		addField(infoPane, "WorkOrderItemTimeEditUI.Item", txtItem, 0, 0);
		addField(infoPane, "WorkOrderItemTimeEditUI.Part", txtPart, 0, 1);
		addField(infoPane, "WorkOrderItemTimeEditUI.Quantity", txtQuantity, 0, 2);
		addField(infoPane, "WorkOrderItemTimeEditUI.StartDate", txtStartDate, 2, 0);
		addField(infoPane, "WorkOrderItemTimeEditUI.DeliveryDate", txtDeliveryDate, 2, 1);
		addField(infoPane, "WorkOrderItemTimeEditUI.Status", txtStatus, 2, 2);
		addField(infoPane, "WorkOrderItemTimeEditUI.TotalLabor", txtTotalLabor, 4, 0);
		addField(infoPane, "WorkOrderItemTimeEditUI.TotalCost", txtTotalCost, 4, 1);
		addField(infoPane, "WorkOrderItemTimeEditUI.Total", txtTotal, 4, 2);
		infoPane.add(new JLabel(WorkOrderUtil.getString("WorkOrderItemTimeEditUI.Description")), "0,3");
		// "1,3,5,3" spans the description field from column 1 to column 5 on row 3, next to its
		// label at "0,3".
		infoPane.add(txtDescription, "1,3,5,3");

		// Every column key is this prefix plus a property name, e.g. "bb2.hours".
		String prefix = "bb2.";
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		att.add(HyperElementTable.createClientProperty(prefix + "employee", WorkOrderUtil.getString("WorkOrderItemTimeEditUI.Employee"), false));
		att.add(HyperElementTable.createClientProperty(prefix + "workCenter", WorkOrderUtil.getString("WorkOrderItemTimeEditUI.WorkCenter"), false,
				new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "workInstructionSequence", WorkOrderUtil.getString("WorkOrderItemTimeEditUI.Sequence"),
				false, new CenteredRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "timeOn", WorkOrderUtil.getString("WorkOrderItemTimeEditUI.TimeOn"), false,
				new TimeRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "timeOff", WorkOrderUtil.getString("WorkOrderItemTimeEditUI.TimeOff"), false,
				new TimeRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "hours", WorkOrderUtil.getString("WorkOrderItemTimeEditUI.Hours"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "qty", WorkOrderUtil.getString("WorkOrderItemTimeEditUI.Qty"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "cost", WorkOrderUtil.getString("WorkOrderItemTimeEditUI.Cost"), false,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "comments", WorkOrderUtil.getString("WorkOrderItemTimeEditUI.Comments"), false,
				true));
		// The attributes are registered for BB2Node rows before initExtendColumn is called.
		table.registerElementClassAttributes(BB2Node.class, att);
		table.initExtendColumn();

		JPanel center = new JPanel(new BorderLayout(0, 5));
		center.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		center.add(infoPane, BorderLayout.NORTH);
		center.add(new JScrollPane(table), BorderLayout.CENTER);
		add(center, BorderLayout.CENTER);
		add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getLeftButtonPane().add(btnAddTime);
		buttonPane.getLeftButtonPane().add(btnAddLabor);
		buttonPane.getLeftButtonPane().add(btnDelete);

		// Both add buttons open dialogs built on this window. Their listeners do not call refresh
		// themselves.
		btnAddTime.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AddUI.createAddDialog(new WorkOrderItemTimeDetailAddUI(WorkOrderItemTimeEditUI.this),
						WorkOrderUtil.getString("WorkOrderItemTimeEditUI.AddTime"), true).setVisible();
			}
		});
		btnAddLabor.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				AddUI.createAddDialog(new AddEmployeeLaborPane(WorkOrderItemTimeEditUI.this),
						WorkOrderUtil.getString("WorkOrderItemTimeEditUI.AddEmployeeLabor"), true).setVisible();
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				delete();
			}
		});
		buttonPane.getRefreshButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
	}

	/**
	 * Puts the label at (col, row) and the field one column to the right. For col 2 and row 1 that
	 * gives "2,1" and "3,1".
	 */
	private static void addField(JPanel pane, String key, java.awt.Component field, int col, int row) {
		pane.add(new JLabel(WorkOrderUtil.getString(key)), col + "," + row);
		pane.add(field, (col + 1) + "," + row);
	}

	/**
	 * The time detail of the item shown.
	 */
	public WorkOrderItemTimeDetailResult getVo() {
		return vo;
	}

	/**
	 * Reads the item's time detail again from the server and shows it.
	 */
	public void refresh() {
		try {
			// If the call throws, vo keeps its previous value and no field changes.
			vo = WorkOrderServerActionManager.getInstance().getTimeDetailResult(pk);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
			return;
		}
		// A null answer still replaces vo, so getVo returns null afterwards while the fields keep
		// their old text.
		if (vo == null) {
			CommonUI.showNoData(this);
			return;
		}
		txtItem.setText(pk.getWorkOrderNumber() + "." + pk.getWorkOrderItemNumber());
		// The part shows as "number , type", e.g. "P100 , A". It is empty when there is no part
		// key.
		txtPart.setText(vo.getPartPk() == null ? "" : vo.getPartPk().getPartNumber() + " , " + vo.getPartPk().getPartType());
		txtDescription.setText(vo.getDescription());
		txtQuantity.setText(ClientUtil.getNumberString(vo.getQuantity()));
		txtStartDate.setText(ClientUtil.getDateLocalString(vo.getStartDate()));
		txtDeliveryDate.setText(ClientUtil.getDateLocalString(vo.getDeliveryDate()));
		txtStatus.setText(vo.getStatus());
		txtTotalLabor.setText(ClientUtil.getNumberString(vo.getTotalLabor()));
		// Costs use two decimals, while quantity and labor use the general number format.
		txtTotalCost.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotalCost()));
		txtTotal.setText(ClientUtil.getNumberStringWithTwoDigits(vo.getTotal()));
		// The table is refilled with the records of the new vo.
		table.installTableData(vo.getItems());
	}

	private void delete() {
		Object o = table.getSelectedObject();
		// With no selection, or a row that is not a WorkOrderItemTimeDetailVO, nothing happens and
		// no message is shown.
		if (!(o instanceof WorkOrderItemTimeDetailVO)) {
			return;
		}
		if (!CommonUI.showYesNoConfirm(this, WorkOrderUtil.getString("WorkOrderItemTimeEditUI.SureToDelete"))) {
			return;
		}
		try {
			// The record is deleted by its getIi() value. refresh runs only after a successful
			// delete, so on error the table is left as it was.
			WorkOrderServerActionManager.getInstance().deleteWorkOrderItemTimeDetail(((WorkOrderItemTimeDetailVO) o).getIi());
			refresh();
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}
}
