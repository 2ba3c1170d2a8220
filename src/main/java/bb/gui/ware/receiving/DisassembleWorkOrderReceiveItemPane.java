/*
 * Single-tab pane for receiving one disassemble work order item. It shows a part header, read-only
 * quantity and status fields, editable condition, serial, lot and comments fields, and a
 * ReceivingToPane location table. setUIData must be called first. It stores the
 * ReceivingItemResult that the drawing button, the gap hyperlink, getItemFromUI,
 * setReceiverShipAgent and getPartNumber all read. It also fills the fields, adds the unit to the
 * last column header and installs the receive-gap hyperlink. getItemFromUI then packs the edited
 * values, the location details and the result's order data into a ReceiverItemAgent.
 */
package bb.gui.ware.receiving;

import bb.common.BB2Part;
import bb.common.Constant;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverShipAgent;
import bb.common.ReceivingItemResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperLinkAction;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.ReceiveConditonComboBox;
import bb.gui.swing.SearchPart;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.UnderlineBorder;
import bb.gui.swing.browserpane.RevisionBrowserPane;
import bb.gui.ware.ReceivingToPane;
import bb.gui.ware.TrackingNumberDialog;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import twaver.table.TElementTable;
import twaver.table.TTableColumn;

public class DisassembleWorkOrderReceiveItemPane extends JTabbedPane implements SearchPart {
	/**
	 * Null until setUIData receives a non-null value; every method that reads it needs setUIData
	 * to have run first.
	 */
	private ReceivingItemResult result;

	/**
	 * Field initializers run before this body, so the fields declared further down already exist
	 * when init uses them.
	 */
	public DisassembleWorkOrderReceiveItemPane() {
		init();
	}

	private JTextField txtQty = new DisplayTextField();
	private JTextField txtUnit = new DisplayTextField();
	private JTextField txtQtyReceived = new DisplayTextField();
	private JTextField txtStatus = new DisplayTextField();
	private ReceiveConditonComboBox txtCondition = new ReceiveConditonComboBox();
	private JTextField txtSerial = new JTextField();
	private JTextField txtLot = new JTextField();
	private JTextArea txtComments = new JTextArea();
	protected HyperElementTable receiveTable = null;

	private JPanel createRightPane() {
		// Only the ordered and received quantities are drawn in red; the other display fields keep
		// their default color.
		txtQty.setForeground(Color.RED);
		txtQtyReceived.setForeground(Color.RED);

		txtSerial.setColumns(13);

		JPanel rightPane = new JPanel(new TableLayout(3, 0, true));

		JLabel lbQty = new JLabel(WorkOrderUtil.getString("DisassembleWorkOrderReceiveItemPane.DWOQty"));
		rightPane.add(lbQty);
		rightPane.add(txtQty);

		JLabel lbUnit = new JLabel(WareHouseUtil.getString("OnLoanReceiveItemPane.Unit"));
		rightPane.add(lbUnit);
		rightPane.add(txtUnit);

		JLabel lbQtyShipped = new JLabel(WareHouseUtil.getString("ReceivingToOrdersPane.ReceiveQty"));
		rightPane.add(lbQtyShipped);
		rightPane.add(txtQtyReceived);

		JLabel lbStatus = new JLabel(WorkOrderUtil.getString("UpdateWorkOrderItemUI.Status"));
		rightPane.add(lbStatus);
		rightPane.add(txtStatus);

		JLabel lbCondition = new JLabel(WareHouseUtil.getString("WorkOrderReceiveItemPane.Condition"));
		rightPane.add(lbCondition);
		rightPane.add(txtCondition);

		JLabel lbSerial = new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.Serial"));
		rightPane.add(lbSerial);
		rightPane.add(txtSerial);

		JLabel lbLot = new JLabel(WareHouseUtil.getString("WorkOrderIssueItemPane.Lot"));
		rightPane.add(lbLot);
		rightPane.add(txtLot);

		JLabel lbComments = new JLabel(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.Comments"));
		rightPane.add(lbComments);
		rightPane.add(new JScrollPane(txtComments));

		return rightPane;
	}

	ReceivingToPane receivingToPane = new ReceivingToPane(true, false);

	private void init() {
		JPanel mainPane = new JPanel(new BorderLayout());
		JPanel centerPane = new JPanel(new BorderLayout());

		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		mainPane.add(createRightPane(), BorderLayout.EAST);
		mainPane.add(centerPane);

		centerPane.add(receivingToPane, BorderLayout.CENTER);
		centerPane.add(getPartPanel(), BorderLayout.NORTH);

		// the tab title is replaced by the part number in setUIData
		add(mainPane, "Title");

		setTabPlacement(JTabbedPane.TOP);
	}

	private PartPKPane txtPart = new PartPKPane();
	private RevisionBrowserPane partRevisionPane = new RevisionBrowserPane();
	private BrowserPane partDrawingPane = new BrowserPane();
	private JTextAreaLabel txtPartDescription = new JTextAreaLabel();
	private JTextField txtPrivateNotes = new DisplayTextField();

	private JPanel getPartPanel() {
		// The grid has eight columns and two rows, which matches the "column,row" constraints
		// below. The notes pane in row 1 spans columns 1 through 7.
		TableLayoutEx tableLayout = new TableLayoutEx(new double[] { -2, -2, -2, -2, -2, -2, -2, -1 }, new double[] { -2, -2 }, 5, 5);
		JPanel partPane = new JPanel(tableLayout);

		partRevisionPane.setPreferredSize(new Dimension(35, 10));
		partDrawingPane.setPreferredSize(new Dimension(35, 10));

		JLabel lbPartNumber = new JLabel(WareHouseUtil.getString("WorkOrderIssueItemPane.Part"));
		partPane.add(lbPartNumber, "0,0");
		partPane.add(txtPart, "1,0");

		JLabel lbPartRevision = new JLabel(WareHouseUtil.getString("SalesOrderShipItemPane.PartRevision"));
		partPane.add(lbPartRevision, "2,0");
		partPane.add(partRevisionPane, "3,0");

		JLabel lbPartDrawing = new JLabel(WareHouseUtil.getString("SalesOrderShipItemPane.PartDrawing"));
		partPane.add(lbPartDrawing, "4,0");
		partPane.add(partDrawingPane, "5,0");

		JLabel lbPartDescription = new JLabel(WareHouseUtil.getString("SalesOrderShipItemPane.PartDescription"));
		partPane.add(lbPartDescription, "6,0");
		partPane.add(txtPartDescription, "7,0");
		txtPartDescription.setBorder(UnderlineBorder.INSTANCE);
		// The action reads result, so it depends on setUIData having run. A part whose source is
		// "TOOL ROOM" (in any letter case) opens the tool drawing; any other source opens the part
		// drawing.
		partDrawingPane.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				if (result.getPartFrom().equalsIgnoreCase("TOOL ROOM")) {
					ToolActionManager.showToolDrawing(partDrawingPane, result.getPartPk());
				} else {
					PartActionManager.showPartDrawing(result.getPartPk());
				}
			}
		});

		final BrowserPane soNotesPane = new BrowserPane();
		soNotesPane.setTextFieldForeground(Color.RED);
		soNotesPane.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Reads the private notes text at click time.
				CommonUI.showTextArea(DisassembleWorkOrderReceiveItemPane.this, WareHouseUtil.getString("PurchaseOrderReceiveItemPane.POPrivateNotes"), txtPrivateNotes.getText());
			}

		});
		// Copies the private notes into the red notes field once, on a later event-queue turn.
		// Changes made to txtPrivateNotes after that copy are not shown in the field.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				soNotesPane.setText(txtPrivateNotes.getText());
			}
		});
		JLabel lbPrivateNotes = new JLabel(WareHouseUtil.getString("SalesOrderShipItemPane.SOPrivateNotes"));
		lbPrivateNotes.setForeground(Color.red);
		partPane.add(lbPrivateNotes, "0,1");
		partPane.add(soNotesPane, "1,1,7,1");

		return partPane;
	}

	public void setUIData(ReceivingItemResult result) {
		if (result == null) {
			return;
		}
		this.result = result;
		// The tab title comes from getPartNumber, which reads this.result, so the assignment above
		// must happen first.
		setTitleAt(0, getPartNumber());
		txtPart.setPK(result.getPartPk());
		partRevisionPane.setBB2Part(new BB2Part(result.getPartPk(), result.getPartFrom()), result.getRevision());

		txtQty.setText(ClientUtil.getNumberString(result.getQuantity()));
		txtUnit.setText(result.getUnit());
		txtQtyReceived.setText(ClientUtil.getNumberString(result.getQuantityReceived()));
		txtStatus.setText(GeneralUtil.getString("GeneralStatusComboBox." + result.getStatus()));
		txtCondition.setSelectedItem(Constant.ReceiveCondition.SENT_TO_QC);

		receiveTable = (HyperElementTable) receivingToPane.getLocationTable();

		// The unit is appended to the last column's header, so a header "Qty" with unit "EA"
		// becomes "Qty(EA)".
		TTableColumn receiveQtyColumn = receiveTable.getColumnByIndex(receiveTable.getColumnCount() - 1);
		String displayName = receiveQtyColumn.getDisplayName() + "(" + result.getUnit() + ")";
		receiveQtyColumn.setDisplayName(displayName);

		receivingToPane.setUIData(result);

		txtPartDescription.setText(result.getDescription());

		partDrawingPane.setValue(result.getDrawing());

		// Clicking the gap link fills that row with the quantity still to receive, after the
		// amounts entered in the other rows are subtracted. Every other row's "newQtyRec" must
		// already hold a BigDecimal. For example, quantity 10 and received 4 give a gap of 6. If
		// the other rows hold 2 and 1, the clicked row gets 3.
		receiveTable.setHyperAction("bb2.text:" + WareHouseUtil.getString("ReceivingLocationsPane.ReceiveGap"), new HyperLinkAction() {
			public void hyperLinkClicked(int row, int column, Object value) {
				BB2Node node = (BB2Node) receiveTable.getElementByRowIndex(row);
				BigDecimal gap = result.getQuantity().subtract(result.getQuantityReceived());
				// With a negative quantity, a positive minReceived replaces the computed gap. With
				// a zero or positive quantity, a positive maxReceived replaces it. Null or
				// non-positive limits keep quantity minus received.
				if (result.getQuantity().compareTo(BigDecimal.ZERO) < 0) {
					if (result.getMinReceived() != null && result.getMinReceived().compareTo(BigDecimal.ZERO) > 0) {
						gap = result.getMinReceived();
					}
				} else {
					if (result.getMaxReceived() != null && result.getMaxReceived().compareTo(BigDecimal.ZERO) > 0) {
						gap = result.getMaxReceived();
					}
				}

				for (int i = 0; i < receiveTable.getRowCount(); i++) {
					BB2Node otherNode = (BB2Node) receiveTable.getElementByRowIndex(i);
					if (i != row) {
						BigDecimal issued = (BigDecimal) otherNode.getClientProperty("newQtyRec");
						gap = gap.subtract(issued);
					}
				}

				node.putClientProperty("newQtyRec", gap);
				node.updateUI();
			}
		});
		// Stores a default tracking value of "orderNumber.orderItemNumber", for example order 100
		// and item 3 give "100.3".
		putClientProperty(TrackingNumberDialog.DefaultTracking, this.result.getOrderNumber() + "." + this.result.getOrderItemNumber());
	}

	/**
	 * Trims the text fields first, so the serial, lot and comments are stored without surrounding
	 * spaces. refresh is called only after every field of the agent has been set.
	 */
	public ReceiverItemAgent getItemFromUI() {
		ClientUtil.trimWindowTextFields(this);
		ReceiverItemAgent itemAgent = new ReceiverItemAgent();

		itemAgent.setOrderNumber(result.getOrderNumber());
		itemAgent.setOrderItemNumber(result.getOrderItemNumber());
		itemAgent.setNaRecTo(receivingToPane.getReceivingToOrdersPane().getNaRecTo());

		itemAgent.setComments(txtComments.getText());
		// setUIData preselects SENT_TO_QC, so this holds that value unless the user picked another
		// condition.
		itemAgent.setCondition(txtCondition.getSelectedItem().toString());

		itemAgent.setItemNumber(result.getItemNumber());

		Collection details = receivingToPane.getReceiverItemDetails();
		// The details are copied into a HashSet, so entries that are equal by equals are kept
		// once.
		itemAgent.setReceivedToDetails(new HashSet(details));

		itemAgent.setSerial(txtSerial.getText());
		itemAgent.setReceiverNumber("");
		itemAgent.setLot(txtLot.getText());
		itemAgent.setCost(result.getCostPerUnit());
		BB2Part part = new BB2Part(result.getPartPk(), result.getPartFrom());
		itemAgent.setPart(part);
		itemAgent.refresh();
		return itemAgent;
	}

	public void setReceiverShipAgent(ReceiverShipAgent agent) {
		// The serial is recorded under the order item number before the location pane adds its own
		// data to the agent.
		agent.setSerial(result.getOrderItemNumber(), txtSerial.getText());
		receivingToPane.setReceiverShipAgent(agent);
	}

	public String getPartNumber() {
		return result.getPartPk().getPartNumber();
	}

	protected ReceivingItemResult getReceivingItemResult() {
		return result;
	}

	/**
	 * Null until setUIData has run; after that it is the location table from receivingToPane.
	 */
	public TElementTable getReceiveTable() {
		return receiveTable;
	}
}
