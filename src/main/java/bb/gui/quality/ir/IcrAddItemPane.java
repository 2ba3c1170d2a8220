/*
 * Builds a dialog that lists the open items of a purchase order or work order as candidate rows
 * for an inspection conformance report, and either saves a new report or appends the chosen rows
 * to an existing report table. showOpenAndSaveDialog fills the table and the shared header vo, the
 * table's property listener validates edits to the check and qualified quantities, and saveFile
 * sends or hands over the selected rows. The order, parent and work-order caps kept in fields must
 * be set by showOpenAndSaveDialog before refresh, validation or saving use them.
 */
package bb.gui.quality.ir;

import bb.common.BB2TimeFactory;
import bb.common.BB2Util;
import bb.common.InspectionConformanceReportItemPK;
import bb.common.InspectionConformanceReportItemVO;
import bb.common.InspectionConformanceReportVO;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.quality.QualityUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.QualityServerActionManager;
import bb.gui.server.SecurityServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.CancelButton;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberRenderer;
import bb.gui.swing.RefreshButton;
import bb.gui.swing.StatusRenderer;
import bb.gui.swing.renderer.BB2PartRenderer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Element;
import twaver.ElementAttribute;
import twaver.TWaverUtil;

public class IcrAddItemPane extends ClientUI {
	private AddButton btnAdd = new AddButton();
	private CancelButton btnCancel = new CancelButton();
	private HyperElementTable table = createTable();
	/**
	 * Report header that is filled from the chosen order while rows are built, then sent whole to
	 * the server by saveFile; the validators also read its order numbers to tell a PO report from
	 * a WO report.
	 */
	private InspectionConformanceReportVO vo = new InspectionConformanceReportVO();
	/**
	 * When true, saveFile appends the selected rows to uwPane's item table instead of creating a
	 * new report on the server.
	 */
	private boolean forAddItem = false;
	/**
	 * Set only when the dialog's parent is a UWIcrTablePane; it is used both to skip items already
	 * in that report and as the target of appended rows, so it stays null for a brand-new report.
	 */
	UWIcrTablePane uwPane = null;
	/**
	 * Re-entry guard for the table listener: reverting a value with putClientProperty fires the
	 * listener again, and this flag makes that nested call return at once.
	 */
	boolean isUpdate = false;

	/**
	 * Parent and order object remembered from the last showOpenAndSaveDialog call so that setVO
	 * can rebuild the table from them.
	 */
	private Component parent;
	private Object objectVo;

	/**
	 * Upper limit for the check quantity of each work-order item, computed as quantity minus
	 * assembled quantity when its row is built; the qtyCheck validator looks its cap up here by
	 * work order and item number.
	 */
	private HashMap<WorkOrderItemPK, BigDecimal> woMaxIrQtyMap = new HashMap<WorkOrderItemPK, BigDecimal>();

	/**
	 * Hidden refresh control whose click rebuilds the rows from the remembered order.
	 */
	private RefreshButton refreshButton = new RefreshButton() {
		public void onClick() {
			super.onClick();
			setVO();
		}
	};
	/**
	 * Copied from an IcrAddPane parent for work orders; when false, the qualified-quantity
	 * validator also caps the total against the order quantity.
	 */
	private boolean isProcessInspection = false;

	public IcrAddItemPane() {

		this(false);
	}

	/**
	 * forAddItem chooses between saving a new report and appending rows to an open one; the layout
	 * is built here, but rows appear only after showOpenAndSaveDialog.
	 */
	public IcrAddItemPane(boolean forAddItem) {
		this.forAddItem = forAddItem;
		init();
	}

	private void init() {
		this.setTitle(QualityUtil.getString("IcrAddItemPane.PickPOItem"));
		btnAdd.setMnemonic('A');
		btnCancel.setMnemonic('C');
		JPanel mainPane = new JPanel(new BorderLayout(5, 5));

		table.setEditable(true);
		JScrollPane panel = new JScrollPane();
		panel.getViewport().add(table);
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.TRAILING, 0,
				0));
		this.add(mainPane);
		mainPane.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
		mainPane.add(buttonPane, BorderLayout.SOUTH);
		mainPane.add(panel, BorderLayout.CENTER);
		buttonPane.add(refreshButton);
		buttonPane.add(btnAdd);
		buttonPane.add(btnCancel);
		btnCancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dispose();
			}
		});
		this.btnAdd.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					saveFile();
				} catch (Exception e1) {
					ClientUtil.showException(e1);
				}
			}
		});
		refreshButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setVO();
			}
		});
		refreshButton.setVisible(false);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Drops every row and reruns showOpenAndSaveDialog with the stored parent and order, so it
	 * needs an earlier call to that method.
	 */
	public void setVO() {
		table.getDataBox().clear();
		showOpenAndSaveDialog(parent, objectVo);
	}

	/**
	 * Accepts a PurchaseOrderVO or WorkOrderVO; any other non-null object adds no rows and ends in
	 * the no-item warning. The window is only shown when at least one row was added.
	 */
	public void showOpenAndSaveDialog(Component parent, Object vo) {
		this.parent = parent;
		this.objectVo = vo;
		Iterator it = null;

		if (vo == null) {
			CommonUI.showNoData(parent);
			return;
		}
		// Any other parent leaves uwPane as it was, so containsItem skips nothing for a new
		// report.
		if (parent instanceof UWIcrTablePane) {
			uwPane = (UWIcrTablePane) parent;
		}
		if (vo instanceof PurchaseOrderVO) {
			PurchaseOrderVO po = (PurchaseOrderVO) vo;
			this.setTitle(QualityUtil.getString("IcrAddItemPane.PickOrdersItem",
					po.getPurchaseOrderNumber()));
			if (po.getPurchaseOrderItem() == null
					|| po.getPurchaseOrderItem().isEmpty()) {
				CommonUI
						.showWarning(
								parent,
								QualityUtil
										.getString("IcrAddItemPane.NoItemCanBeInspection"));
				return;
			}
			// Only OPEN PO items not already in the target report become rows; the row's item
			// number is the PO item number, which later serves as the key for server lookups.
			it = po.getPurchaseOrderItem().iterator();
			while (it.hasNext()) {
				PurchaseOrderItemVO pi = (PurchaseOrderItemVO) it.next();
				if (containsItem(uwPane, pi))
					continue;
				if (pi.getStatus().equalsIgnoreCase("OPEN")) {
					InspectionConformanceReportItemVO itemVO = new InspectionConformanceReportItemVO();
					InspectionConformanceReportItemPK pk = new InspectionConformanceReportItemPK();
					pk.setIcrItemNumber(pi.getPk().getPurchaseOrderItemNumber());
					itemVO.setPk(pk);
					itemVO.setPartDescription(pi.getDescription());
					itemVO.setPartNumber(pi.getPartNumber());
					itemVO.setPartType(pi.getPartType());
					itemVO.setPartFrom(pi.getPartFrom());
					itemVO.setPartRevision(pi.getRevision());
					// Default check quantity is what is still unreceived, e.g. ordered 100,
					// received 30 gives 70.
					itemVO.setQtyCheck(pi.getQuantityOrdered().subtract(
							pi.getQuantityReceived()));
					itemVO.setStatus("OPEN");
					try {
						// Quantity already recorded for this PO item in other reports; if it is
						// below the ordered quantity it replaces the default, e.g. ordered 100
						// with 40 recorded gives 60, and if it reaches 100 or more the item is
						// skipped as fully covered.
						BigDecimal qtyCheck = getAviableQty(true, pi.getPk()
								.getPurchaseOrderNumber(), pi.getPk()
								.getPurchaseOrderItemNumber());
						if (qtyCheck == null
								|| qtyCheck.compareTo(pi.getQuantityOrdered()) < 0) {
							if (qtyCheck != null) {
								itemVO.setQtyCheck(pi.getQuantityOrdered()
										.subtract(qtyCheck));
							}
						} else {
							continue;// already full
						}
					} catch (ServerActionException e) {
						// On a lookup failure the error is shown and the row is still added with
						// the unreceived quantity.
						ClientUtil.showException(this, e);
					}
					table.addElement(itemVO);
					// Header fields are rewritten for each added row with the same order values,
					// so they end up set only if at least one row was added.
					this.vo.setPurchaseOrder(po.getPurchaseOrderNumber());
					this.vo.setStatus("OPEN");
					this.vo.setVendorId(po.getVendorId());
				}
			}
		}
		if (vo instanceof WorkOrderVO) {
			if(this.parent instanceof IcrAddPane){
				isProcessInspection = ((IcrAddPane)this.parent).isProcessInspection();
			}
			WorkOrderVO wo = (WorkOrderVO) vo;
			this.setTitle(QualityUtil.getString("IcrAddItemPane.PickOrdersItem",
					wo.getWorkOrderNumber()));
			if (wo.getWorkOrderItem() == null
					|| wo.getWorkOrderItem().isEmpty()) {
				CommonUI
						.showWarning(
								parent,
								QualityUtil
										.getString("IcrAddItemPane.NoItemCanBeInspection"));

				return;
			}
			it = wo.getWorkOrderItem().iterator();
			while (it.hasNext()) {
				WorkOrderItemVO pi = (WorkOrderItemVO) it.next();
				if (containsItem(uwPane, pi))
					continue;
				// Work-order items need OPEN status and a manufacturing status of SETUP or RUN;
				// unlike the PO branch, other reports are not subtracted here.
				if (pi.getStatus().equalsIgnoreCase("OPEN")) {
					if (pi.getMfgStatus().equalsIgnoreCase("SETUP")
							|| pi.getMfgStatus().equalsIgnoreCase("RUN")) {
						InspectionConformanceReportItemVO itemVO = new InspectionConformanceReportItemVO();
						InspectionConformanceReportItemPK pk = new InspectionConformanceReportItemPK();
						pk.setIcrItemNumber(pi.getPk().getWorkOrderItemNumber());
						itemVO.setPk(pk);
						itemVO.setPartDescription(pi.getDescription());
						itemVO.setPartNumber(pi.getPartNumber());
						itemVO.setPartRevision(pi.getRevision());
						itemVO.setPartType(pi.getPartType());
						itemVO.setPartFrom(pi.getPartFrom());
						// Check quantity is quantity minus assembled quantity, e.g. 50 and 20 give
						// 30, and the same value is stored in woMaxIrQtyMap as the edit cap for
						// that item.
						itemVO.setQtyCheck(pi.getQuantity().subtract(
								pi.getQuantityAsm()));
						itemVO.setStatus("OPEN");
						table.addElement(itemVO);
						this.vo.setWorkOrder(wo.getWorkOrderNumber());
						this.vo.setStatus("OPEN");
						this.vo.setVendorId(wo.getVendorId());
						this.vo.setProcessInspection(isProcessInspection);
						woMaxIrQtyMap.put(pi.getPk(), pi.getQuantity().subtract(
								pi.getQuantityAsm()));
					}
				}
			}

		}

		// Both branches can leave the table empty when every item is filtered out, so one warning
		// covers all of them and the window stays hidden.
		if (table.getDataBox().size() == 0) {
			CommonUI
					.showWarning(
							parent,
							QualityUtil
									.getString("IcrAddItemPane.NoItemCanBeInspection"));
			return;
		}
		ClientUtil.setupWindow(this);
		setVisible();
	}

	/**
	 * Sums the quantity already recorded in other inspection reports for the
	 * given order item.
	 */
	private BigDecimal getAviableQty(boolean isPO, String orderNumber,
			String itemNumber) throws ServerActionException {
		// Returns zero, not null, when either key is empty, so callers can add or compare the
		// result directly.
		BigDecimal qtyInIR = BigDecimal.ZERO;
		if (BB2Util.isEmptyString(orderNumber)
				|| BB2Util.isEmptyString(itemNumber)) {
			return qtyInIR;
		}
		HashMap map = new HashMap();
		// Sums qty_con over report items joined to their report header for this item number,
		// leaving out reports whose is_seq_ir flag equals 1; the order column is po or wo
		// depending on isPO.
		String sql = " select sum(qty_con)  as qtycheck ";
		sql += " from icr , qir ";
		sql += " where  icr.icr = qir.icr ";
		sql += " and icri = :ITEMNUMBER ";
		sql += " and icr.is_seq_ir <> 1 ";
		map.put("ITEMNUMBER", itemNumber);
		if (isPO) {
			sql += " and icr.po = :ORDERNUMBER ";
		} else {
			sql += " and icr.wo = :ORDERNUMBER ";
		}
		map.put("ORDERNUMBER", orderNumber);
		Collection<Map> list = CompanySettingServerActionManager.getInstance()
				.findAppDataBySql(sql, map, Integer.MIN_VALUE, Integer.MAX_VALUE);
		if (list != null && list.size() > 0) {
			Iterator rows = list.iterator();
			if (rows.hasNext()) {
				Map row = (Map) rows.next();
				Object qtycheck = row.get("qtycheck");
				// The aggregate comes back under the qtycheck alias and is converted by BB2Util,
				// whose result the PO branch of showOpenAndSaveDialog allows to be null.
				qtyInIR = BB2Util.getBigDecimal(qtycheck);
			}

		}
		return qtyInIR;
	}

	/**
	 * Builds the table whose columns read "bb2."-prefixed client properties of each row, and
	 * attaches the listener that validates edits to the two quantity columns.
	 */
	private HyperElementTable createTable() {

		HyperElementTable table = new HyperElementTable();
		ArrayList<ElementAttribute> attributes = table.getSelectableAttributes(
				true, false);

		final String prefix = "bb2.";

		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "pk.icrItemNumber", QualityUtil
				.getString("IcrAddItemPane.Item"), false,
				new CenteredRenderer()));
		attributes
				.add(HyperElementTable
						.createClientProperty(
								prefix
										+ "Object:bb.common.BB2Part:partNumber+partType+partFrom",
								QualityUtil
										.getString("IcrAddItemPane.partNumber"),
								false, new BB2PartRenderer()));
		attributes
				.add(HyperElementTable.createClientProperty(prefix
						+ "partDescription", QualityUtil
						.getString("IcrAddItemPane.description"), false));
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "partRevision", QualityUtil
				.getString("IcrAddItemPane.partRevision"), false,
				new NumberRenderer()));
		// The check and qualified quantity columns are the two created with the flag set to true,
		// and they are the ones the listener below validates.
		attributes
				.add(HyperElementTable.createClientProperty(prefix + "qtyCheck",
						QualityUtil.getString("IcrAddItemPane.qtyCheck"), true,
						new NumberRenderer()));
		attributes.add(HyperElementTable.createClientProperty(prefix
				+ "qtyQualified", QualityUtil
				.getString("IcrAddItemPane.qtyQualified"), true,
				new NumberRenderer()));

		attributes
				.add(HyperElementTable.createClientProperty(prefix + "status",
						QualityUtil.getString("IcrAddItemPane.status"), false,
						new StatusRenderer()));

		// Registering the attributes for BB2Node makes every row node show these columns.
		table.registerElementClassAttributes(BB2Node.class, attributes);

		table.initExtendColumn();

		// Each rule that fails shows a message and puts the old value back; the rules are checked
		// one after another against the new value, so one edit can show more than one message.
		table.getDataBox().addElementPropertyChangeListener(
				new PropertyChangeListener() {
					public void propertyChange(PropertyChangeEvent evt) {
						if (isUpdate)// 在事件循环中，再次触发事件，故取消之
							return;
						String prefix = "bb2.";
						String propertyName = TWaverUtil.getPropertyName(evt);
						BB2Node node = (BB2Node) evt.getSource();
						if (propertyName.equals(prefix + "qtyCheck")) {
							isUpdate = true;
							BigDecimal qq = (BigDecimal) node
									.getClientProperty(prefix + "qtyQualified");
							BigDecimal qr = (BigDecimal) evt.getNewValue();

							// Negative check quantities are refused.
							if (qr.compareTo(BigDecimal.ZERO) < 0) {
								CommonUI
										.showMessage(
												IcrAddItemPane.this,
												QualityUtil
														.getString("IcrAddItemPane.QuantityCheckCantbeSmallerthanZero"));

								BigDecimal oldQr = (BigDecimal) evt
										.getOldValue();
								node.putClientProperty(prefix + "qtyCheck",
										oldQr);

							}

							// The check quantity may not drop below the qualified quantity already
							// entered, e.g. qualified 10 refuses a check quantity of 8.
							if (qq.compareTo(qr) > 0) {
								CommonUI
										.showMessage(
												IcrAddItemPane.this,
												QualityUtil
														.getString("IcrAddItemPane.QuantityCheckCantbeSmallerthanQuantityCheck"));

								BigDecimal oldQr = (BigDecimal) evt
										.getOldValue();
								node.putClientProperty(prefix + "qtyCheck",
										oldQr);
							}

							// For a PO report the check quantity is capped by the item's ordered
							// quantity, fetched from the server each time; if the fetch fails the
							// cap stays at zero, so any positive value is refused.
							if (vo.getPurchaseOrder() != null
									&& !vo.getPurchaseOrder().equalsIgnoreCase(
											"")) {
								BigDecimal poTotalnum = BigDecimal.ZERO;
								try {
									poTotalnum = PurchasingServerActionManager
											.getInstance()
											.getPurchaseOrderItemByPk(
													new PurchaseOrderItemPK(vo
															.getPurchaseOrder(),
															(String) node
																	.getClientProperty(prefix
																			+ "pk.icrItemNumber")))
											.getQuantityOrdered();

								} catch (ServerActionException e) {
									ClientUtil.showException(e);
								}

								if (poTotalnum.compareTo(qr) < 0) {
									CommonUI
											.showMessage(
													IcrAddItemPane.this,
													QualityUtil
															.getString("IcrAddItemPane.QuantityCheckCantbeBigthanQuantityOrder"));

									BigDecimal oldQr = (BigDecimal) evt
											.getOldValue();
									node.putClientProperty(prefix
											+ "qtyCheck", oldQr);
								}

							}

							// For a WO report the cap comes from woMaxIrQtyMap first; only when
							// that passes is the item's full quantity fetched and compared as a
							// second cap.
							if (vo.getWorkOrder() != null
									&& !vo.getWorkOrder().equalsIgnoreCase("")) {
								BigDecimal maxQty = woMaxIrQtyMap.get(new WorkOrderItemPK(vo
										.getWorkOrder(),(String) node
										.getClientProperty(prefix
												+ "pk.icrItemNumber")));
								if (maxQty.compareTo(qr) < 0) {
									CommonUI
											.showMessage(
													IcrAddItemPane.this,
													QualityUtil
															.getString("IcrAddItemPane.QuantityCheckCantbeBigthanWoQuantity"));

									BigDecimal oldQr = (BigDecimal) evt
											.getOldValue();
									node.putClientProperty(prefix
											+ "qtyCheck", oldQr);
								} else {
									BigDecimal woTotalnum = BigDecimal.ZERO;
									try {
										woTotalnum = WorkOrderServerActionManager
												.getInstance()
												.getWorkOrderItemById(
														new WorkOrderItemPK(vo
																.getWorkOrder(),
																(String) node
																		.getClientProperty(prefix
																				+ "pk.icrItemNumber")))
												.getQuantity();

									} catch (ServerActionException e) {
										ClientUtil.showException(e);
									}
									if (woTotalnum.compareTo(qr) < 0) {
										CommonUI
												.showMessage(
														IcrAddItemPane.this,
														QualityUtil
																.getString("IcrAddItemPane.QuantityCheckCantbeBigthanQuantity"));

										BigDecimal oldQr = (BigDecimal) evt
												.getOldValue();
										node.putClientProperty(prefix
												+ "qtyCheck", oldQr);
									}
								}
							}
							isUpdate = false;
						}
						// Qualified quantity rules: not negative, not above the row's check
						// quantity, and, outside process inspection, not above the order total
						// when added to what other reports already hold.
						if (propertyName.equals(prefix + "qtyQualified")) {
							isUpdate = true;
							BigDecimal qr = (BigDecimal) node
									.getClientProperty(prefix + "qtyCheck");
							BigDecimal qq = (BigDecimal) evt.getNewValue();
							if (qq.compareTo(BigDecimal.ZERO) < 0) {
								CommonUI
										.showMessage(
												IcrAddItemPane.this,
												QualityUtil
														.getString("IcrAddItemPane.QuantityQualifiedCantbeSmallerthanZero"));

								BigDecimal oldQq = (BigDecimal) evt
										.getOldValue();
								node.putClientProperty(prefix
										+ "qtyQualified", oldQq);

							}
							if (qq.compareTo(qr) > 0) {
								CommonUI
										.showMessage(
												IcrAddItemPane.this,
												QualityUtil
														.getString("IcrAddItemPane.QuantityQualifiedCantbeBiggerthanQuantityCheck"));

								BigDecimal oldQr = (BigDecimal) evt
										.getOldValue();
								node.putClientProperty(prefix
										+ "qtyQualified", oldQr);
							}
							// 终检不允许合格数超过订单总数
							if(!isProcessInspection){
								//check in others ir
								String itemNumber = (String)node.getClientProperty(prefix + "pk.icrItemNumber");
								BigDecimal totalQqInOther = BigDecimal.ZERO;
								try {
									totalQqInOther =  getTotalQualified(itemNumber);
								} catch (ServerActionException e) {
									ClientUtil.showException(e);

								}
								//check in order total num
								BigDecimal totalNum = BigDecimal.ZERO;
								try {
									totalNum = getOrderQty(itemNumber);
								} catch (ServerActionException e) {
									ClientUtil.showException(e);
								}
								// Example: order total 100, 70 already recorded in other reports,
								// so entering 40 gives 110 and is reverted, while 30 is accepted;
								// if either lookup failed its value stays zero.
								if(qq.add(totalQqInOther).compareTo(totalNum) > 0){
									CommonUI
									.showMessage(
											IcrAddItemPane.this,
											QualityUtil
													.getString("IcrAddItemPane.QuantityQualifiedCantbeBiggerThanTotalOrderNum"));

									BigDecimal oldQr = (BigDecimal) evt
									.getOldValue();
									node.putClientProperty(prefix + "qtyQualified", oldQr);
								}
							}
							isUpdate = false;
						}
					}
				});

		return table;
	}

	/**
	 * Chooses PO over WO when both numbers are set, and returns zero when the header has neither;
	 * the total itself comes from getAviableQty.
	 */
	private BigDecimal getTotalQualified(String itemNumber) throws ServerActionException {
		String orderNumber = "";
        boolean isPO = true;
        if (vo.getPurchaseOrder() != null
                && !vo.getPurchaseOrder().equalsIgnoreCase("")) {
           isPO = true;
           orderNumber = vo.getPurchaseOrder();
        }else if(vo.getWorkOrder() != null && !vo.getWorkOrder().equalsIgnoreCase("")){
        	isPO = false;
        	orderNumber = vo.getWorkOrder();
        }else{
        	return BigDecimal.ZERO;
        }
		return getAviableQty(isPO,orderNumber,itemNumber);
	}

	/**
	 * Returns the ordered quantity for a PO item or the item quantity for a WO item, keyed by the
	 * header order number and the given item number, and zero when the header has no order.
	 */
	private BigDecimal getOrderQty(String itemNumber) throws ServerActionException {
		BigDecimal totalNum = BigDecimal.ZERO;
		if (vo.getPurchaseOrder() != null
				&& !vo.getPurchaseOrder().equalsIgnoreCase("")) {
			totalNum = PurchasingServerActionManager
					.getInstance()
					.getPurchaseOrderItemByPk(
							new PurchaseOrderItemPK(vo
									.getPurchaseOrder(),itemNumber))
					.getQuantityOrdered();
		}else if(vo.getWorkOrder() != null && !vo.getWorkOrder().equalsIgnoreCase("")){
			WorkOrderItemVO itemVO = WorkOrderServerActionManager
			.getInstance()
			.getWorkOrderItemById(
					new WorkOrderItemPK(vo
							.getWorkOrder(),itemNumber));
			totalNum = itemVO.getQuantity();
		}
		return totalNum;
	}

	/**
	 * Both paths first require at least one selected row; with none, a message is shown and the
	 * dialog stays open.
	 */
	private void saveFile() throws Exception {
		if (!forAddItem) {
			Set<InspectionConformanceReportItemVO> items = getItems();
			if (items == null || items.isEmpty()) {
				CommonUI.showMessage(this, QualityUtil
						.getString("IcrAddItemPane.SelectItems"));

				return;
			}
			vo.setIcrItems(items);
			// The server returns the new report number; when it is non-null an edit window for
			// that report is opened before this dialog closes.
			String irNumber = QualityServerActionManager.getInstance().addICR(
					vo);
			if (irNumber != null)
				IcrActionManager.createUpdateUI(this, irNumber).setVisible();
		} else {
			Set<InspectionConformanceReportItemVO> items = getItems();
			if (items == null || items.isEmpty()) {
				CommonUI.showMessage(this, QualityUtil
						.getString("IcrAddItemPane.SelectItems"));
				return;
			}
			Iterator<InspectionConformanceReportItemVO> it = items.iterator();
			while (it.hasNext()) {
				InspectionConformanceReportItemVO itemVO = it.next();
				// Appended rows take the open report's number into their key and are only added to
				// its table here, with no server call.
				itemVO.getPk().setIcrNumber(uwPane.vo.getIcrNumber());
				uwPane.icrItemTable.addElement(itemVO);
			}

		}

		this.dispose();
	}

	/**
	 * Each selected row's item object is stamped with the current time and the user's full name
	 * before it is collected.
	 */
	public Set<InspectionConformanceReportItemVO> getItems() {
		Set<InspectionConformanceReportItemVO> items = new HashSet<InspectionConformanceReportItemVO>();
		ArrayList<Element> selectElements = table.getSelectedElements();
		Iterator<Element> it = selectElements.iterator();
		while (it.hasNext()) {
			Element element = it.next();
			InspectionConformanceReportItemVO item = (InspectionConformanceReportItemVO) element
					.getUserObject();
			item.setDateCheck(BB2TimeFactory.getBB2Time());
			try {
				new SecurityServerActionManager();
				String trueName = SecurityServerActionManager.getInstance()
						.findTrueName(ClientContext.getUserName());
				item.setInspector(trueName);
			} catch (ServerActionException e) {
				ClientUtil.showException(e);
			}
			items.add(item);
		}
		return items;
	}

	/**
	 * Checks whether the order item is already in the report's item table.
	 * 
	 * @param uwPane
	 * @param item
	 * @return
	 */
	private boolean containsItem(UWIcrTablePane uwPane, Object item) {
		// Matching uses the item number alone, compared with the icrItemNumber of each row in the
		// report table; the order number is not compared.
		if (uwPane == null)// from new
			return false;
		else {
			Iterator<Element> it = uwPane.icrItemTable.getDataBox()
					.getAllElements().iterator();
			while (it.hasNext()) {
				Element e = it.next();
				InspectionConformanceReportItemVO vo = (InspectionConformanceReportItemVO) e
						.getUserObject();
				String voItemNumber = "";
				if (item instanceof PurchaseOrderItemVO) {
					voItemNumber = (((PurchaseOrderItemVO) item).getPk())
							.getPurchaseOrderItemNumber();
				}
				if (item instanceof WorkOrderItemVO) {
					voItemNumber = (((WorkOrderItemVO) item).getPk())
							.getWorkOrderItemNumber();
				}
				if (vo.getPk().getIcrItemNumber().equals(voItemNumber))
					return true;
			}
			return false;

		}
	}
}
