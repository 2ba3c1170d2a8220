/*
 * The only step of the inspection report update wizard that IcrActionManager builds. The
 * constructor fills three read-only header fields and loads the report's item set into an editable
 * table; each row's user object is an item VO. The add-item button reads the report's order again
 * and opens IcrAddItemPane on it. beforeLeave walks every row, checks each item's quantities and
 * replaces the report's item set with the rows, so the VO submitted on finish carries the edited
 * items.
 */
package bb.gui.quality.ir;

import bb.common.InspectionConformanceReportItemVO;
import bb.common.InspectionConformanceReportVO;
import bb.common.PurchaseOrderVO;
import bb.common.WorkOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.quality.QualityUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UpdateStep;
import bb.gui.swing.renderer.BB2PartRenderer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import twaver.Element;
import twaver.ElementAttribute;

/**
 * Items step of the update wizard of an inspection report: the items with the quantities checked,
 * qualified and rejected and the comments (editable); "add item" picks more items of the report's
 * order (IcrAddItemPane). Leaving the step writes the rows back into the report.
 */
public class UWIcrTablePane extends JPanel implements UpdateStep {

	InspectionConformanceReportVO vo = null;

	HyperElementTable icrItemTable = new HyperElementTable();

	private JTextField txtIcrNumber = new DisplayTextField();
	private JTextField txtOrder = new DisplayTextField();
	private JTextField txtVendor = new DisplayTextField();
	private BB2UIButton btnAddItem = new BB2UIButton(QualityUtil.getString("UWIcrTablePane.AddItem"));

	public UWIcrTablePane(InspectionConformanceReportVO vo) {
		// vo is stored before init; init does not read it, but the add-item listener set up there
		// does.
		this.vo = vo;
		init();
		if (vo != null) {
			txtIcrNumber.setText(vo.getIcrNumber());
			// Shows the purchase order when the report has one, and otherwise the work order.
			txtOrder.setText(ClientUtil.isNullObject(vo.getPurchaseOrder()) ? vo.getWorkOrder() : vo.getPurchaseOrder());
			txtVendor.setText(vo.getVendorId());
			icrItemTable.installTableData(vo.getIcrItems());
		}
	}

	private void init() {
		setLayout(new BorderLayout(0, 5));
		// The header is a single row of three label and field pairs: report number, order and
		// vendor.
		JPanel top = new JPanel(new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 }, new double[] { -2.0 }, 5, 0));
		top.add(new JLabel(QualityUtil.getString("IcrDetailUI.IcrNumber")), "0,0");
		top.add(txtIcrNumber, "1,0");
		top.add(new JLabel(QualityUtil.getString("UWIcrTablePane.Order")), "2,0");
		top.add(txtOrder, "3,0");
		top.add(new JLabel(QualityUtil.getString("UWIcrTablePane.Vendor")), "4,0");
		top.add(txtVendor, "5,0");
		add(top, BorderLayout.NORTH);

		String prefix = "bb2.";
		ArrayList<ElementAttribute> att = new ArrayList<ElementAttribute>();
		// This key reaches the item number inside each row's key object.
		att.add(HyperElementTable.createClientProperty(prefix + "pk.icrItemNumber", QualityUtil.getString("IcrAddItemPane.Item"), false,
				new CenteredRenderer()));
		// The part column is bound through a key naming BB2Part and three part fields, and it is
		// drawn by BB2PartRenderer.
		att.add(HyperElementTable.createClientProperty(prefix + "Object:bb.common.BB2Part:partNumber+partType+partFrom",
				QualityUtil.getString("IcrAddItemPane.partNumber"), false, new BB2PartRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "partDescription", QualityUtil.getString("IcrAddItemPane.description"),
				false, true));
		att.add(HyperElementTable.createClientProperty(prefix + "partRevision", QualityUtil.getString("IcrAddItemPane.partRevision"),
				false, new CenteredRenderer()));
		// Only the three quantities and the comments are editable; item number, part, description,
		// revision and status stay fixed.
		att.add(HyperElementTable.createClientProperty(prefix + "qtyCheck", QualityUtil.getString("IcrAddItemPane.qtyCheck"), true,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "qtyQualified", QualityUtil.getString("IcrAddItemPane.qtyQualified"),
				true, new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "qtyReject", QualityUtil.getString("IcrDetailUI.RejectQty"), true,
				new NumberRenderer()));
		att.add(HyperElementTable.createClientProperty(prefix + "comments", QualityUtil.getString("IcrDetailUI.Comments"), true));
		att.add(HyperElementTable.createClientProperty(prefix + "status", QualityUtil.getString("IcrAddItemPane.status"), false,
				new StatusRenderer()));
		icrItemTable.registerElementClassAttributes(BB2Node.class, att);
		icrItemTable.setEditable(true);
		icrItemTable.initExtendColumn();
		add(new JScrollPane(icrItemTable), BorderLayout.CENTER);

		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));
		buttonPane.add(btnAddItem);
		add(buttonPane, BorderLayout.SOUTH);
		btnAddItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addItem();
			}
		});
	}

	private void addItem() {
		// Without a report there is no order to pick items from.
		if (vo == null) {
			return;
		}
		try {
			Object order = null;
			// The purchase order is used first; the work order is read only when the report has no
			// purchase order.
			if (!ClientUtil.isNullObject(vo.getPurchaseOrder())) {
				PurchaseOrderVO po = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(vo.getPurchaseOrder());
				order = po;
			} else if (!ClientUtil.isNullObject(vo.getWorkOrder())) {
				WorkOrderVO wo = WorkOrderServerActionManager.getInstance().getWorkOrderByWo(vo.getWorkOrder());
				order = wo;
			}
			// The pick dialog gets this step as its parent.
			new IcrAddItemPane(true).showOpenAndSaveDialog(this, order);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	public void afterActive() {
	}

	public boolean beforeCancel() {
		return CommonUI.showCancelWarningMessage(this) == JOptionPane.YES_OPTION;
	}

	public boolean beforeFinish() {
		return true;
	}

	public String getDescription() {
		return QualityUtil.getString("UWIcrTablePane.HeaderDescription", vo == null ? "" : vo.getIcrNumber());
	}

	public String getTitle() {
		return QualityUtil.getString("UWIcrTablePane.ReturnText");
	}

	public void doHelp() {
	}

	public boolean isCancelable() {
		return true;
	}

	public boolean isFinishable() {
		return true;
	}

	/**
	 * No item may reject or qualify more than it checks; the rows go back into the report.
	 */
	public boolean beforeLeave() {
		Set<InspectionConformanceReportItemVO> items = new HashSet<InspectionConformanceReportItemVO>();
		Iterator it = icrItemTable.getDataBox().getAllElements().iterator();
		while (it.hasNext()) {
			InspectionConformanceReportItemVO item = (InspectionConformanceReportItemVO) ((Element) it.next()).getUserObject();
			// A missing quantity counts as zero in the check below.
			BigDecimal check = zero(item.getQtyCheck());
			// The rule is qualified plus rejected must not exceed checked. With 10 checked, 7
			// qualified and 4 rejected the total is 11, which is over 10, so leaving is blocked;
			// with 7 and 3 the total is 10, which passes.
			if (zero(item.getQtyQualified()).add(zero(item.getQtyReject())).compareTo(check) > 0) {
				CommonUI.showMessage(this, QualityUtil.getString("UWIcrTablePane.QualifiedAndRejectMoreThanChecked",
						item.getPk().getIcrItemNumber()));
				// Returning false keeps the user on the step, with the first item that fails named
				// in the message. The report's items are untouched, because the new set is stored
				// only after every row has passed.
				return false;
			}
			items.add(item);
		}
		if (vo != null) {
			// The set replaces the report's items as a whole, so the report ends up with exactly
			// the table's rows.
			vo.setIcrItems(items);
		}
		return true;
	}

	/**
	 * Maps null to zero, so the sum above never meets a null.
	 */
	private static BigDecimal zero(BigDecimal value) {
		return value == null ? BigDecimal.ZERO : value;
	}
}
