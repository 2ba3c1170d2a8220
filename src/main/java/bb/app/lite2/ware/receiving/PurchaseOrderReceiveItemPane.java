/*
 * Shows one purchase-order line item during receiving and collects what the user enters for it.
 * The constructor builds a fixed layout through init and createDesPane. setUIData then fills the
 * read-only fields from a ReceivingItemResult and appends the inspection and comment rows to
 * rightPane. getItemFromUI reads the editable fields and the receive-to details back into a
 * ReceiverItemAgent. The shared item field is read by getItemFromUI, setReceiverShipAgent,
 * getPartNumber and the drawing button listener, so setUIData must have been given a non-null item
 * before any of them runs.
 */
package bb.app.lite2.ware.receiving;

import bb.common.BB2Part;
import bb.common.CompanyVO;
import bb.common.ReceiverItemAgent;
import bb.common.ReceiverShipAgent;
import bb.common.ReceivingItemResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.FontStyle;
import bb.gui.ServerActionException;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.eng.part.PartActionManager;
import bb.gui.man.toolroom.ToolActionManager;
import bb.gui.quality.QualityUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BrowserPane;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JTextAreaLabel;
import bb.gui.swing.NoMouseWheelScrollPane;
import bb.gui.swing.NumberTextField;
import bb.gui.swing.PartPKPane;
import bb.gui.swing.ReceiveConditonComboBox;
import bb.gui.swing.SearchPart;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayout;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.IRBrowserPane;
import bb.gui.swing.browserpane.ReceiverBrowserPane;
import bb.gui.swing.browserpane.RefDocBrowserPane;
import bb.gui.swing.browserpane.RevisionBrowserPane;
import bb.gui.ware.ReceivingToPane;
import bb.gui.ware.TrackingNumberDialog;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashSet;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import twaver.table.TElementTable;
import twaver.table.TTableColumn;

public class PurchaseOrderReceiveItemPane extends JTabbedPane implements SearchPart {
	JPanel mainPane = new JPanel(new BorderLayout(10, 10));
	JPanel leftPane = new JPanel(new TableLayout(3, 0, true));
	JPanel rightPane = new JPanel(new TableLayout(3, 0, true));
	JPanel centerPane = new JPanel(new BorderLayout(0, 0));
	JPanel desPane = new JPanel(new BorderLayout(10, 0));

	ReceivingToPane receivingToPane = new ReceivingToPane(false);

	JLabel lbPart = new JLabel();
	PartPKPane partPKPane = new PartPKPane();

	JLabel lbPartDrawing = new JLabel();
	BrowserPane partDrawingPane = new BrowserPane();

	JLabel lbPartRevision = new JLabel();
	RevisionBrowserPane partRevisionPane = new RevisionBrowserPane();
	BrowserPane mfrMpnPane = new BrowserPane();
	JLabel lbRefDoc = new JLabel();
	RefDocBrowserPane txtRefDoc = new RefDocBrowserPane();

	JLabel lbStatus = new JLabel();
	StatusTextField txtStatus = new StatusTextField();

	JLabel lbPartDescription = new JLabel();
	DisplayTextField txtPrivateNotes = new DisplayTextField();
	DisplayTextField txtDescription = new DisplayTextField();
	JLabel lbSerial = new JLabel();
	JTextField txtSerial = new JTextField();

	JLabel lbCondition = new JLabel();
	ReceiveConditonComboBox txtCondition = new ReceiveConditonComboBox();

	JLabel lbComments = new JLabel();
	JTextArea txtComments = new JTextArea();

	JLabel lbPOComments = new JLabel();
	JTextAreaLabel txtPOComments = new JTextAreaLabel();

	JLabel lbPrivateNotes = new JLabel();

	JLabel lbPoQty = new JLabel();
	DisplayTextField txtPoQty = new DisplayTextField();

	JLabel lbPurchaseUnit = new JLabel();
	DisplayTextField txtPurchaseUnit = new DisplayTextField();

	JLabel lbQtyRec = new JLabel();
	DisplayTextField txtQtyRec = new DisplayTextField();

	JLabel lbPOItemShipDate = new JLabel();
	DisplayTextField txtPOItemShipDate = new DisplayTextField();

	/**
	 * Null until setUIData receives a non-null item; it keeps the last item passed in.
	 */
	private ReceivingItemResult item = null;

	// 质检入库字段
	JLabel lbIrNumber = new JLabel(QualityUtil.getString("IcrDetailUI.IcrNumber"));

	private JLabel lbQtyQualified = new JLabel(QualityUtil.getString("IcrDetailUI.QtyQualified"));

	/**
	 * Joined with the item's order item number to form the default tracking value, e.g. "PO123"
	 * and item 3 give "PO123.3".
	 */
	String orderNumber;
	
	ReceiverBrowserPane txtReceiverNumber = new ReceiverBrowserPane(true);
	
	IRBrowserPane txtIrNumber = new IRBrowserPane();

	DisplayTextField txtQtyQualified = new DisplayTextField();
	
	NumberTextField txtCost = new NumberTextField();

	/**
	 * init runs first so that every component exists before ClientUtil.setupWindow is applied to
	 * the whole pane.
	 */
	public PurchaseOrderReceiveItemPane() {
		init();
		ClientUtil.setupWindow(this);
	}

	@Override
	public Dimension getPreferredSize() {
		// Only the height follows the content; the fixed width of 10 leaves the width to the
		// enclosing container instead of to long field text.
		return new Dimension(10, super.getPreferredSize().height);
	}

	public void setUIData(ReceivingItemResult item, String orderNumber) {
		// A null item changes nothing, so the fields, orderNumber and item keep whatever an
		// earlier call set.
		if (item == null) {
			return;
		}

		this.orderNumber = orderNumber;

		this.item = item;

		// Replaces the "Title" placeholder tab name given in init with the bold order item number.
		this.setTitleAt(0, "<html><b>" + item.getOrderItemNumber() + "</b></html>");

		txtDescription.setText(item.getDescription());
		txtPrivateNotes.setText(item.getPrivateNotes());
		txtPOComments.setText(item.getComments());

		partPKPane.setBB2Part(new BB2Part(item.getPartPk(), item.getPartFrom()));

		partDrawingPane.setValue(item.getDrawing());

		partRevisionPane.setBB2Part(new BB2Part(item.getPartPk(), item
				.getPartFrom()), item.getRevision());

		txtRefDoc.setText(item.getRefDoc2().toString());
		txtComments.setText(item.getComments());
		txtStatus.setText(item.getStatus());
		txtPOItemShipDate.setText(item.getPoItemShipDate());
		// Both quantity fields show "<number> <unit>", but only the PO quantity goes through
		// ClientUtil.getNumberString.
		txtQtyRec
				.setText(item.getQuantityReceived() + " " + item.getUnit());
		txtPoQty.setText(ClientUtil.getNumberString(item.getQuantity())+ " " + item.getUnit());
		txtPurchaseUnit.setText(ClientUtil.getNumberString(item.getPoUnitQty()) + " " + item.getPoUnit());
		txtCost.setText(item.getCostPerUnit(),CompanySettingsUtil.getDecimalLength());

		// receivingToPane must be filled first so that its location table exists. The table is
		// then cached for getReceiveTable.
		receivingToPane.setUIData(item);
		receiveTable = receivingToPane.getLocationTable();
		// The last column is taken to be the receive quantity, and the unit is appended to its
		// header, e.g. "Qty" with unit "EA" becomes "Qty(EA)".
		TTableColumn receiveQtyColumn = receiveTable.getColumnByIndex(receiveTable.getColumnCount() - 1);
		String displayName = receiveQtyColumn.getDisplayName()+"("+item.getUnit()+")";
		receiveQtyColumn.setDisplayName(displayName);

		try {
			// Asks the server for the company settings. If the company requires inspection on
			// receipt, four inspection components are appended after the rows added in init, and
			// the inspection label is marked as required. On ServerActionException the error is
			// shown and these rows are skipped, but the comment rows below are still added.
			CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if(co.isReceiveNeedIr()){
				rightPane.add(lbIrNumber);
				rightPane.add(txtIrNumber);
				rightPane.add(lbQtyQualified);
				rightPane.add(txtQtyQualified);
				if (!ClientUtil.isNullObject(item.getIrNumber())) {
					// Shown as "<inspection number>.<order item number>", e.g. "IR100.3";
					// getItemFromUI strips the part after the dot again.
					txtIrNumber.setText(item.getIrNumber()+"."+item.getOrderItemNumber());
				}
				txtQtyQualified.setText(item.getQtyQualified());
				ClientUtil.setRequisiteLabel(lbIrNumber);
			}
		} catch (ServerActionException e1) {
			ClientUtil.showException(e1);
		}
		
		// Added here rather than in init so the comments come after the optional inspection rows.
		rightPane.add(lbComments);
		rightPane.add(new NoMouseWheelScrollPane(txtComments));

		// Stored under TrackingNumberDialog.DefaultTracking so that a tracking dialog can offer
		// "<order>.<item>" as its default.
		putClientProperty(TrackingNumberDialog.DefaultTracking, this.orderNumber+"."+this.item.getOrderItemNumber());
	}
	
	/**
	 * The receiver number is filled in from outside and then locked against editing.
	 */
	public void setReceiverNumber(String receiverNumber) {
		txtReceiverNumber.setText(receiverNumber);
		txtReceiverNumber.setEnable(false);
	}

	public ReceiverItemAgent getItemFromUI() {
		// Trims every text field in the pane first, so the values read below carry no surrounding
		// spaces.
		ClientUtil.trimWindowTextFields(this);

		ReceiverItemAgent itemAgent = new ReceiverItemAgent();

		itemAgent.setNaRecTo(receivingToPane.getReceivingToOrdersPane()
				.getNaRecTo());

		itemAgent.setComments(txtComments.getText());
		itemAgent.setCondition(txtCondition.getSelectedItem().toString());
		itemAgent.setOrderItemNumber(this.item.getOrderItemNumber());

		Collection details = receivingToPane.getReceiverItemDetails();

		// The details are copied into a HashSet, so entries that are equal by equals() end up as
		// one.
		itemAgent.setReceivedToDetails(new HashSet(details));
		itemAgent.setReceiverNumber(txtReceiverNumber.getText());
		
		// 只取检验单号部分，去掉 "." 后的项号
		String irNumber = "";
		String irItemNumber = txtIrNumber.getText();
		// The split uses an escaped dot because split takes a regex. "IR100.3" gives "IR100", and
		// null or empty text gives "". If the number itself contains a dot, only the text before
		// the first dot is kept.
		if(irItemNumber!=null&&!"".equals(irItemNumber)){
			irNumber = irItemNumber.split("\\.")[0];
		}
		itemAgent.setIrNumber(irNumber);
		
		itemAgent.setCost(txtCost.getTextNumberZero());
		itemAgent.setSerial(txtSerial.getText());

		itemAgent.refresh();

		return itemAgent;
	}

	public void setReceiverShipAgent(ReceiverShipAgent agent) {
		// The serial is recorded under this line's order item number before the receive-to pane
		// adds its own data to the same agent.
		agent.setSerial(item.getOrderItemNumber(), txtSerial.getText());
		receivingToPane.setReceiverShipAgent(agent);
	}

	private void init() {

		partRevisionPane.getTextField().setHorizontalAlignment(SwingConstants.CENTER);

		partDrawingPane.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The item is read when the button is clicked, so the part source from the latest
				// setUIData decides the path. "TOOL ROOM" in any letter case opens a tool drawing;
				// any other source opens a part drawing.
				if(item.getPartFrom().equalsIgnoreCase("TOOL ROOM")){
					ToolActionManager.showToolDrawing(partDrawingPane, item.getPartPk());
				}else{
					PartActionManager.showPartDrawing(item.getPartPk());
				}
			}
		});

		Font pnFont = new Font(FontStyle.getInstance().getEnglishFontName(), Font.BOLD,14);

		partPKPane.getPartNumberTextField().setFont(pnFont);

		// The PO quantity and received quantity are shown in red and a large right-aligned font so
		// they stand out against the other fields.
		txtPoQty.setForeground(Color.RED);
		txtQtyRec.setForeground(Color.RED);

		Font bigFont = FontStyle.getInstance().getLargeFont();

		txtPoQty.setFont(bigFont);
		txtPurchaseUnit.setFont(bigFont);
		txtQtyRec.setFont(bigFont);

		// 告诉txtPoQty,txtQtyRec和txtPurchaseUnit不设置PartDefaultFont
		txtPoQty.putClientProperty("NotSetup", true);
		txtPurchaseUnit.putClientProperty("NotSetup", true);
		txtQtyRec.putClientProperty("NotSetup", true);

		lbPrivateNotes.setForeground(Color.red);
		txtPrivateNotes.setForeground(Color.red);

		txtPoQty.setHorizontalAlignment(SwingConstants.RIGHT);
		txtQtyRec.setHorizontalAlignment(SwingConstants.RIGHT);
		txtPurchaseUnit.setHorizontalAlignment(SwingConstants.RIGHT);

		txtComments.setLineWrap(true);
		txtComments.setWrapStyleWord(true);

		lbPart.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.Part"));

		lbPartRevision.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.PartRevision"));

		lbPartDrawing.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.PartDrawing"));

		lbPartDescription.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.PartDescription"));

		lbRefDoc.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.RefDoc2"));

		lbStatus.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.Status"));

		lbPoQty.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.POQty"));

		lbPurchaseUnit.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.POUnit"));

		lbQtyRec.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.QtyRec"));

		lbCondition.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.Condition"));

		lbComments.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.Comments"));

		lbPOComments.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.POComments"));

		lbPrivateNotes.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.POPrivateNotes"));

		lbPOItemShipDate.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.ShipDate"));

		lbSerial.setText(WareHouseUtil.getString("PurchaseOrderReceiveItemPane.Serial"));

		// Components are added as label and field pairs, in the order they should appear in the
		// right column.
		rightPane.add(lbPoQty);
		rightPane.add(txtPoQty);

		rightPane.add(lbPurchaseUnit);
		rightPane.add(txtPurchaseUnit);

		rightPane.add(lbQtyRec);
		rightPane.add(txtQtyRec);

		rightPane.add(lbPOItemShipDate);
		rightPane.add(txtPOItemShipDate);

		rightPane.add(lbStatus);
		rightPane.add(txtStatus);

		rightPane.add(lbSerial);
		rightPane.add(txtSerial);

		mainPane.add(centerPane, BorderLayout.CENTER);

		centerPane.add(receivingToPane, BorderLayout.CENTER);
		// The description area goes at the top and the receive-to pane in the middle of
		// centerPane. The receiver row is added to the bottom at the end of init.
		centerPane.add(createDesPane(), BorderLayout.NORTH);

		mainPane.add(rightPane, BorderLayout.EAST);

		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

		this.setBackground(Color.lightGray);

		// A single tab holds mainPane.
		this.add(mainPane, "Title");
		
		JPanel receiverPane = new JPanel(new BorderLayout());
		receiverPane.add(new JLabel(WareHouseUtil.getString("ReceiverUIGeneralPane.Receiver")), "West");
		receiverPane.add(txtReceiverNumber);
		centerPane.add(receiverPane, "South");
	}

	private JPanel createDesPane() {

		// Only columns 0, 1, 6 and 7 receive components below. The last column uses a different
		// size value from the seven before it.
		double columns[] = { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -1.0 };

		JPanel topPane = new JPanel(new TableLayoutEx(columns, new double[] { -2.0 }, 5, 5));

		partRevisionPane.setPreferredSize(new Dimension(35, 10));
		partDrawingPane.setPreferredSize(new Dimension(35, 10));

		final BrowserPane descriptionPane = new BrowserPane();
		descriptionPane.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				CommonUI.showTextArea(
						PurchaseOrderReceiveItemPane.this,
						WareHouseUtil.getString("PurchaseOrderReceiveItemPane.PartDescription"),
						txtDescription.getText());
			}
		});

		// Copies the description text once, after the current event has finished, so it picks up
		// text that was already set by that time. Clicking the button always shows the current
		// txtDescription text.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				descriptionPane.setText(txtDescription.getText());
			}

		});

		topPane.add(lbPart, "0,0");
		topPane.add(partPKPane, "1,0");

		topPane.add(lbPartDescription, "6,0");

		topPane.add(descriptionPane, "7,0");

		JPanel bottomPane = new JPanel(new TableLayoutEx(new double[] {
				-2.0, -1.0 }, new double[] { -2.0 }, 5, 5));

		final BrowserPane privateNotesPane = new BrowserPane();
		// Shown in red to match the red private-notes label and field set in init.
		privateNotesPane.setTextFieldForeground(Color.RED);
		privateNotesPane.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				CommonUI.showTextArea(
						PurchaseOrderReceiveItemPane.this,
						WareHouseUtil.getString("PurchaseOrderReceiveItemPane.POPrivateNotes"),
						txtPrivateNotes.getText());
			}
		});

		// Like the description, the private notes text is copied once on a later event pass, while
		// the popup reads txtPrivateNotes when clicked.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				privateNotesPane.setText(txtPrivateNotes.getText());
			}

		});

		bottomPane.add(lbPrivateNotes, "0,0");
		bottomPane.add(privateNotesPane, "1,0");

		// Replaces the layout from the field declaration with one using 5-pixel gaps before the
		// two sub-panels are added.
		desPane.setLayout(new BorderLayout(5, 5));
		desPane.add(topPane, BorderLayout.NORTH);

		desPane.add(bottomPane, BorderLayout.CENTER);

		return desPane;
	}

	@Override
	public String getPartNumber() {
		// Implements SearchPart by taking the part number from the current item's part key.
		return item.getPartPk().getPartNumber();
	}
	
	/**
	 * Set in setUIData from receivingToPane, and null before the first call with a non-null item.
	 */
	TElementTable receiveTable = null;
	
	public TElementTable getReceiveTable(){
		return receiveTable;
	}
}
