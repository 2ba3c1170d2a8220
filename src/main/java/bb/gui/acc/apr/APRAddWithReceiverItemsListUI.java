/*
 * Shows a dialog that lists one search's receivers and their items in a checkable tree table,
 * collects a vendor invoice number and date, and submits the checked items as a payable request.
 * setVO loads the receivers, looks up the vendor name and copies matching prepay data onto
 * receiver nodes by purchase order number. Each "selected" change on a node recomputes the item
 * total and the freight; the total is cached in a field and the freight text is parsed back when
 * the request is sent. addAPR checks the selection, the invoice fields, zero-cost items and
 * duplicate invoice numbers, in that order, then calls the server and opens the created request.
 */
package bb.gui.acc.apr;

import bb.common.Constant;
import bb.common.CustomerVendorAddressVO;
import bb.common.MakeAccountPayableRequestAgent;
import bb.common.ReceiverItemPK;
import bb.common.ReceiverItemVO;
import bb.common.ReceiverVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.acc.AccountingUtil;
import bb.gui.acc.ap.APActionManager;
import bb.gui.acc.ap.ReceiverWithItemsTreeTable;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.JDatePicker;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.AddressBrowserPane;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

public class APRAddWithReceiverItemsListUI extends ClientUI {

	/**
	 * Carries the search values and results from APRAddWithReceiverItemsPane into setVO; receivers
	 * fill the tree table and apPrepays is matched to receivers by their "purchaseOrderNumber"
	 * entry.
	 */
	public static class APRAddWithReceiverItemsListUIData {

		String vendorId = "";
		String currency = "";
		String buyerCode = "";
		Date dateFrom = null;
		Date dateTo = null;
		Collection<ReceiverVO> receivers = new ArrayList<ReceiverVO>();

		/**
		 * One map per prepay; setVO copies every entry of a matching map onto the receiver node as
		 * a client property.
		 */
		Collection<Map> apPrepays = new ArrayList<Map>();

		public APRAddWithReceiverItemsListUIData() {
		}

		public String getCurrency() {
			return currency;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public String getBuyerCode() {
			return this.buyerCode;
		}

		public void setBuyerCode(String buyerCode) {
			this.buyerCode = buyerCode;
		}

		public Collection<ReceiverVO> getReceivers() {
			return this.receivers;
		}

		public void setReceivers(Collection<ReceiverVO> receivers) {
			this.receivers = receivers;
		}

		public Date getDateFrom() {
			return dateFrom;
		}

		public void setDateFrom(Date dateFrom) {
			this.dateFrom = dateFrom;
		}

		public Date getDateTo() {
			return dateTo;
		}

		public void setDateTo(Date dateTo) {
			this.dateTo = dateTo;
		}

		public String getVendorId() {
			return vendorId;
		}

		public void setVendorId(String vendorId) {
			this.vendorId = vendorId;
		}

		public Collection<Map> getApPrepays() {
			return apPrepays;
		}

		public void setApPrepays(Collection<Map> apPrepays) {
			this.apPrepays = apPrepays;
		}

	}

	AddressBrowserPane txtId = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
	JTextField txtVendorName = new DisplayTextField();
	JTextField txtVendorInvoice = new JTextField();
	JDatePicker txtVendorInvoiceDate = new JDatePicker();
	JTextField txtTotal = new DisplayTextField();
	JTextField txtTotalFreight = new DisplayTextField();

	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");

	JPanel mainPane = new JPanel(new BorderLayout(0, 0));
	JPanel generalInfoPane = new JPanel();
	JPanel tablePane = new JPanel();

	ReceiverWithItemsTreeTable table = null;
	JTabbedPane tab = new JTabbedPane();
	JCheckBox btnSelectAll = new JCheckBox(AccountingUtil.getString("ARPaymentRunAddListUI.SelectAll"));
	JCheckBox btnUnSelectAll = new JCheckBox(AccountingUtil.getString("ARPaymentRunAddListUI.SelectNone"));

	MakeAccountPayableRequestAgent agent = new MakeAccountPayableRequestAgent();

	/**
	 * Null until setVO runs, and addAPR reads its currency, so setVO must be called before the OK
	 * button is used.
	 */
	APRAddWithReceiverItemsListUIData data = null;

	/**
	 * Holds the last result of calculateTotal (items plus freight) and is sent as both the
	 * pay-this total and the vendor invoice total; it stays zero until a selection changes.
	 */
	private BigDecimal total = BigDecimal.ZERO;

	public APRAddWithReceiverItemsListUI() {
		table = new ReceiverWithItemsTreeTable(false, true);
		init();
	}

	private void init() {
		this.setTitle(APRAddWithReceiverItemsPane.getAddTitle());

		this.setLayout(new BorderLayout());
		this.add(mainPane, BorderLayout.CENTER);
		this.add(buttonPane, BorderLayout.SOUTH);

		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		mainPane.add(generalInfoPane, BorderLayout.NORTH);
		tab.addTab(AccountingUtil.getString("UWApPrepayItemPane.Items"), new JScrollPane(table));
		mainPane.add(tab);

		TableLayoutEx layout = new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0 },
				new double[] { -2.0, -2.0, -2.0, -2.0, -2.0 }, 5, 5);
		generalInfoPane.setBorder(ClientUtil.createGeneralTitleBorder());
		generalInfoPane.setLayout(layout);

		buttonPane.getLeftButtonPane().add(btnSelectAll);
		buttonPane.getLeftButtonPane().add(btnUnSelectAll);
		// The group makes the two boxes behave like radio buttons: checking one unchecks the
		// other, so only one of selectAll or unSelectAll runs per click.
		ButtonGroup group = new ButtonGroup();
		group.add(btnSelectAll);
		group.add(btnUnSelectAll);

		generalInfoPane.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoice"))), "0,1");
		generalInfoPane.add(txtVendorInvoice, "1,1");
		generalInfoPane.add(new JLabel(ClientUtil.getRequisiteLabelString(WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceDate"))),
				"2,1");
		generalInfoPane.add(txtVendorInvoiceDate, "3,1");

		JPanel totalPane = new JPanel(new BorderLayout());
		totalPane.add(txtTotal);
		generalInfoPane.add(new JLabel(AccountingUtil.getString("UWReceiverOverviewPane.Total")), "0,3");
		generalInfoPane.add(totalPane, "1,3");

		generalInfoPane.add(new JLabel(BB2Translator.getString("TotalNumbersPane.Freight")), "0,2");
		generalInfoPane.add(txtTotalFreight, "1,2");

		buttonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				addAPR();
			}
		});

		// Only "selected" changes trigger a recalculation, which keeps the total and freight
		// fields in step with the checked nodes.
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				if ("selected".equalsIgnoreCase(evt.getPropertyName())) {
					calculateTotal();
					calculateFreight();
				}
			}
		});

		BB2UIButton btnExpandAll = new BB2UIButton(AccountingUtil.getString("BankReconciliationListUI.ExpandAll"));
		btnExpandAll.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				table.getTree().expandAll();

			}
		});

		BB2UIButton btnCollapseAll = new BB2UIButton(AccountingUtil.getString("BankReconciliationListUI.CollapseAll"));
		btnCollapseAll.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				table.getTree().collapseAll();
			}
		});

		buttonPane.getLeftButtonPane().add(btnExpandAll);
		buttonPane.getLeftButtonPane().add(btnCollapseAll);

		btnSelectAll.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				selectAll();
			}
		});

		btnUnSelectAll.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				unSelectAll();
			}
		});

		ClientUtil.setupWindow(this);
	}

	/**
	 * Walks the table rows and checks each row the checkable filter accepts (every row when there
	 * is no filter), plus each of its direct children the filter accepts; children of a rejected
	 * row are left as they are.
	 */
	private void selectAll() {
		for (int i = 0; i < table.getRowCount(); i++) {
			BB2Node node = (BB2Node) table.getElementByRowIndex(i);
			if (table.getTree().getCheckableFilter() == null || table.getTree().getCheckableFilter().isCheckable(node)) {
				node.setSelected(true);

				for (Iterator iter = node.children(); iter.hasNext();) {
					BB2Node childrenNode = (BB2Node) iter.next();

					if (table.getTree().getCheckableFilter() != null && !table.getTree().getCheckableFilter().isCheckable(childrenNode))
						continue;

					childrenNode.setSelected(true);
				}
			}
		}
	}

	/**
	 * Unlike selectAll, this ignores the checkable filter and unchecks every row and each of its
	 * direct children.
	 */
	private void unSelectAll() {
		for (int i = 0; i < table.getRowCount(); i++) {
			table.getElementByRowIndex(i).setSelected(false);

			for (Iterator iter = table.getElementByRowIndex(i).children(); iter.hasNext();) {
				BB2Node childrenNode = (BB2Node) iter.next();

				childrenNode.setSelected(false);
			}
		}
	}

	/**
	 * Adds getApTotal of every selected item node, skipping receiver nodes, then adds the freight;
	 * for example items of 100.00 and 50.50 plus a counted freight of 10 give 160.50, shown with
	 * two decimals and cached in the total field.
	 */
	private BigDecimal calculateTotal() {

		BigDecimal total = BigDecimal.ZERO;

		for (Iterator<BB2Node> it = table.getDataBox().getSelectionModel().getAllSelectedElement().iterator(); it.hasNext();) {
			BB2Node node = it.next();
			if (node.getUserObject() instanceof ReceiverItemVO) {
				ReceiverItemVO item = (ReceiverItemVO) node.getUserObject();
				BigDecimal subTotal = item.getApTotal();
				total = total.add(subTotal);
			}
		}

		total = total.add(calculateFreight());
		this.total = total;
		txtTotal.setText(ClientUtil.getNumberString(total, 2));

		return total;
	}

	// A receiver's freight counts only when all of its visible items are selected.
	private BigDecimal calculateFreight() {
		// Walks the root receiver nodes and reads freight from their "freight" client property;
		// null or zero freight is skipped, a hidden unchecked item does not block it, and a
		// receiver with no children counts in full. Example: freight 12 with item A checked and
		// item B unchecked counts 12 if B is hidden and 0 if B is visible.
		BigDecimal totalFreight = BigDecimal.ZERO;

		for (Iterator<BB2Node> it = table.getDataBox().getRootElementsReverse().iterator(); it.hasNext();) {
			BB2Node node = it.next();
			BigDecimal freight = (BigDecimal) node.getClientProperty("freight");
			if (freight != null && freight.compareTo(BigDecimal.ZERO) != 0) {
				boolean calculate = true;
				for (Iterator<BB2Node> childIt = node.children(); childIt.hasNext();) {
					BB2Node child = childIt.next();
					if (!child.isSelected() && child.isVisible()) {
						calculate = false;
						break;
					}
				}

				if (calculate) {
					totalFreight = totalFreight.add(freight);
				}
			}
		}

		txtTotalFreight.setText(ClientUtil.getNumberString(totalFreight));

		return totalFreight;
	}

	/**
	 * Receivers go into the table first, because the prepay matching below walks the table's
	 * nodes.
	 */
	public void setVO(APRAddWithReceiverItemsListUIData data) throws Exception {
		this.data = data;
		table.setVO(data.getReceivers());

		txtId.setText(data.getVendorId());

		CustomerVendorAddressVO cvvo = CVAddressActionManager.getAddressVO(this, Constant.CVAddressType.VENDOR, data.getVendorId());
		if (cvvo != null) {
			txtVendorName.setText(cvvo.getName());
		}

		Collection<Map> apPrepays = data.getApPrepays();
		// Prepays with a null or empty purchase order number are skipped; if two share a number,
		// the later one replaces the earlier.
		Map<String, Map> apPrepayMap = new HashMap<String, Map>();
		for (Iterator<Map> it = apPrepays.iterator(); it.hasNext();) {
			Map map = it.next();
			String poNumber = (String) map.get("purchaseOrderNumber");
			if (poNumber != null && !"".equalsIgnoreCase(poNumber)) {
				apPrepayMap.put(poNumber, map);
			}
		}
		if (apPrepays != null && !apPrepays.isEmpty()) {
			for (Iterator<BB2Node> it = table.getDataBox().iterator(); it.hasNext();) {
				BB2Node node = it.next();

				// Every node gets an explicit false first, so getPrepayApplyPoNumbers finds a
				// value; when there are no prepays the property stays unset and is read as not
				// applied.
				node.putClientProperty("prepayApplyCheck", false);

				// Only receiver nodes carry the "receiver" property; item nodes are skipped here.
				ReceiverVO vo = (ReceiverVO) node.getClientProperty("receiver");
				if (vo == null) {
					continue;
				}
				String soNumber = vo.getPurchaseOrderNumber();
				Map map = apPrepayMap.get(soNumber);
				if (map != null) {
					for (Iterator<String> keyIt = map.keySet().iterator(); keyIt.hasNext();) {
						String key = keyIt.next();
						node.putClientProperty(key, map.get(key));
					}
				}
			}
		}
	}

	/**
	 * Returns the keys of the checked item nodes and checks that all checked receiver nodes share
	 * one vendor: the first receiver fixes the vendor and any later one with a different vendor
	 * throws. For example, receivers of vendors V1, V1 and V2 throw on the third.
	 */
	private ArrayList<ReceiverItemPK> getSelectItemPks() throws Exception {
		ArrayList<ReceiverItemPK> itemPks = new ArrayList<ReceiverItemPK>();
		String vendorId = "";
		for (Iterator<BB2Node> it = table.getDataBox().getSelectionModel().getAllSelectedElement().iterator(); it.hasNext();) {
			BB2Node node = it.next();
			if (node.getUserObject() instanceof ReceiverItemVO) {
				ReceiverItemVO item = (ReceiverItemVO) node.getUserObject();
				itemPks.add(item.getPk());
			} else {
				String currentVendorId = (String) node.getClientProperty(ReceiverWithItemsTreeTable.VENDOR);
				if ("".equals(vendorId)) {
					vendorId = currentVendorId;
				} else {
					if (!vendorId.equals(currentVendorId)) {
						throw new Exception(
								AccountingUtil.getString("APAddWithReceiverItemsListUI.PleasechooseReceiverswiththesamevendor"));
					}
				}
			}

		}
		return itemPks;
	}

	/**
	 * Takes the vendor of the first checked receiver node, or "" when no receiver is checked.
	 */
	private String getVendorId() {
		for (Iterator<BB2Node> it = table.getDataBox().getSelectionModel().getAllSelectedElement().iterator(); it.hasNext();) {
			BB2Node node = it.next();
			if (!(node.getUserObject() instanceof ReceiverItemVO)) {
				return (String) node.getClientProperty(ReceiverWithItemsTreeTable.VENDOR);
			}
		}
		return "";
	}

	/**
	 * Builds a list such as "R100.2 R101.1 " of checked items whose cost per unit is zero; if any
	 * are found, any answer but Yes cancels the submit.
	 */
	private boolean checkData() {
		String itemNumbers = "";

		for (Iterator<BB2Node> it = table.getDataBox().getSelectionModel().getAllSelectedElement().iterator(); it.hasNext();) {
			BB2Node node = it.next();
			if (node.getUserObject() instanceof ReceiverItemVO) {
				ReceiverItemVO item = (ReceiverItemVO) node.getUserObject();
				if (item.getCostPerUnit().compareTo(BigDecimal.ZERO) == 0) {
					itemNumbers += item.getPk().getReceiverNumber() + "." + item.getPk().getReceiverItemNumber() + " ";
				}
			}
		}

		if (!itemNumbers.equalsIgnoreCase("")) {
			if (JOptionPane.YES_OPTION != CommonUI.showWarningConfirm(this,
					WareHouseUtil.getString("UWMakePayableItemPane.TheCostisZero", itemNumbers), JOptionPane.YES_NO_OPTION)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Adds one number per checked receiver whose prepayApplyCheck is true, so two checked
	 * receivers on the same order add that number twice.
	 */
	private ArrayList<String> getPrepayApplyPoNumbers() {
		ArrayList<String> list = new ArrayList<String>();
		for (Iterator<BB2Node> it = table.getDataBox().getSelectionModel().getAllSelectedElement().iterator(); it.hasNext();) {
			BB2Node node = it.next();
			ReceiverVO vo = (ReceiverVO) node.getClientProperty("receiver");
			Boolean prepayApplyCheck = (Boolean) node.getClientProperty("prepayApplyCheck");
			if (vo != null && prepayApplyCheck != null && prepayApplyCheck) {
				list.add(vo.getPurchaseOrderNumber());
			}
		}
		return list;
	}

	private void addAPR() {
		try {
			// getSelectItemPks also enforces the single-vendor rule; its exception is shown by the
			// catch block below and stops the submit.
			if (getSelectItemPks() == null || getSelectItemPks().isEmpty()) {
				CommonUI.showMessage(this, AccountingUtil.getString("APAddWithReceiverItemsListUI.Noitemchecked"));
				return;
			}
			if (txtVendorInvoice.getText().isEmpty()) {
				CommonUI.showInputRequied(txtVendorInvoice, WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoice"));
				return;
			}

			if (txtVendorInvoiceDate.getSelectedDate() == null) {
				CommonUI.showInputRequied(txtVendorInvoiceDate, WareHouseUtil.getString("UWReceiverOverviewPane.VendorInvoiceDate"));
				return;
			}

			boolean checked = checkData();
			if (!checked) {
				return;
			}

			// The duplicate check uses the vendor of the checked receivers, not the vendor from
			// the search.
			if (!APActionManager.checkDuplicateVendorInvoice(this, getVendorId(), txtVendorInvoice.getText()))
				return;

			// Freight is parsed back from the field's text, not recomputed, so it reflects the
			// last selection change.
			agent.setFreight(ClientUtil.getStringBigDeciaml(txtTotalFreight.getText()));
			agent.setPayThisTotal(total);
			agent.setCurrency(this.data.getCurrency());
			agent.setReceiverItemPKs(getSelectItemPks());
			agent.setPrepayApplyPoNumbers(getPrepayApplyPoNumbers());
			agent.setVendorId(getVendorId());
			agent.setVendorInvoiceTotal(total);

			String apNumber = "";
			agent.setVendorInvoiceNumber(txtVendorInvoice.getText());
			agent.setVendorInvoiceDate(txtVendorInvoiceDate.getDate());
			// The server returns the new request's number, which is used to open that request.
			apNumber = AccountingServerActionManager.getInstance().addPayableRequestWithReceiverItems(agent);

			APRActionManager.showAPaybleRequest(this, apNumber);

			// The dialog closes only after the request is created; any exception shows a message
			// and leaves it open.
			dispose();
		} catch (Exception e) {
			ClientUtil.showException(e);
		}
	}

}
