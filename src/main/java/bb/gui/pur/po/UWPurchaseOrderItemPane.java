/*
 * Swing pane that edits the items of one purchase order: items sit in a table inside a tab, with a
 * totals pane and edit, remove and ship-date buttons below it, and two add panes at the bottom for
 * a single part or for BOM items. A property-change listener on the table's data box recomputes
 * each item's net amount and its unit price with or without tax whenever quantity, price, discount
 * or tax changes, and a TotalCalculate keeps the totals pane in step. Adding a single part asks
 * the server for a new item and opens it in an edit tab, while BOM items go straight into the
 * table. The constructor fills totals and rows before init() builds the UI, and beforeLeave
 * validates the input and writes freight and the table's items back into vo.
 */
package bb.gui.pur.po;

import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.RefdocVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.GeneralUtil;
import bb.gui.base.QtyAndQty;
import bb.gui.base.TotalNumbersPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.AddBomItemPane;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.AbstractPOSOItemAddPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DefaultUIUpdateItemPane;
import bb.gui.swing.ItemTotalObject;
import bb.gui.swing.OrderUtil;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.TotalCalculate;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

import twaver.TWaverUtil;

public class UWPurchaseOrderItemPane extends DefaultUIUpdateItemPane {
	/**
	 * Parent panel with border layout.<br>
	 * Center: tab
	 */
	JPanel mainPane = new JPanel();
	/**
	 * Parent panel with table layout<br>
	 * 0,0:add part item<br>
	 * 2,0: add bom item
	 */
	JPanel addPane = new JPanel(new TableLayoutEx(new double[] { -1, -2, -2 }, new double[] { -2 }, 10, 10));
	/**
	 * Tab pane.<br>
	 * Items
	 */
	JTabbedPane tab = new JTabbedPane();
	/**
	 * Panel in the Item tab. With border layout<br>
	 * Center: scroll<br>
	 * South: number pane
	 */
	JPanel tablePane = new JPanel();
	/**
	 * Scroll pane that the item table in
	 */
	JScrollPane scroll = new JScrollPane();
	/**
	 * Purchase order items table
	 */
	PurchaseOrderItemsTable table = createItemsTable();
	/**
	 * Add part item panel
	 */
	AbstractPOSOItemAddPane addPartItem = null;
	/**
	 * Purchase order VOs
	 */
	PurchaseOrderVO vo = null;
	/**
	 * Panel that with border layout<br>
	 * Center: number pane<br>
	 * East: operation pane
	 */
	JPanel southPane = new JPanel();
	/**
	 * Edit button that belong to edit button in number pane
	 */
	JButton btnEdit = new BB2UIButton(IconStore.UPDATE_ICON);
	/**
	 * Remove button
	 */
	JButton btnRemove = new BB2UIButton(IconStore.DELETE_ICON);
	/**
	 * Change all items PO ship date button
	 */
	BB2UIButton btnTimeChange = new BB2UIButton(PurchasingUtil
			.getString("UWPurchaseOrderItemPane.ChangeAllItemShipDate"));
	/**
	 * Operation panel: time change button, edit button, remove button
	 */
	JPanel operationPane = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
	/**
	 * Numbers panel
	 */
	TotalNumbersPane numberPane = new TotalNumbersPane(true, true, 0);
	/**
	 * Panel title
	 */
	String title = PurchasingUtil.getString("UWPurchaseOrderItemPane.Title"); 
	/**
	 * Panel description
	 */
	String descriptionKey = PurchasingUtil.getString("UWPurchaseOrderItemPane.Desc");
	/**
	 * If current purchase order is PO
	 */
	boolean isPO;
	/**
	 * If current ui is updating parts value
	 */
	boolean isUpdate = false;
	
	/**
	 * the description pane that display the description when it is needed
	 */
	UWPurchaseOrderDescriptionPane descriptionPane;
	/**
	 * Treats the order as a PO.
	 */
	public UWPurchaseOrderItemPane(PurchaseOrderVO vo){
		this(vo,true);
	}
	
	/**
	 * Uses no description pane.
	 */
	public UWPurchaseOrderItemPane(PurchaseOrderVO vo, boolean isPO) {
		this(vo, isPO, null);
	}
	
	/**
	 * A non-null vo must have non-null totals, because each one is converted with toString. The
	 * totals and rows are loaded before init(), but the order date can only be set after it, since
	 * addPartItem is created inside init(). A null vo skips both steps.
	 */
	public UWPurchaseOrderItemPane(PurchaseOrderVO vo, boolean isPO, UWPurchaseOrderDescriptionPane descriptionPane) {
		this.vo = vo;
		this.isPO = isPO;
		this.descriptionPane = descriptionPane;
		if (vo != null) {
			//set numbers VOs data
			numberPane.setSubTotal(vo.getSubTotal().toString());
			numberPane.setDiscount(vo.getTotalDiscount().toString());
			numberPane.setTax(vo.getTotalTax().toString());
			numberPane.setFreight(vo.getTotalFreight().toString());
			numberPane.setGrantTotal(vo.getGrantTotal().toString());
			if (vo.getPurchaseOrderItem() != null)
				table.installTableData(vo.getPurchaseOrderItem());
		}
		init();
		if (vo != null)
			addPartItem.setOrderDate(vo.getPoDate());
	}

	/**
	 * Called from the field initializer of table, which runs before any constructor body. A
	 * subclass override therefore sees its own fields still unset.
	 */
	protected PurchaseOrderItemsTable createItemsTable() {
		return new PurchaseOrderItemsTable(1, true);
	}

	//get edit panel that using to create/edit VO
	protected UpdatePurchaseOrderItemUI getUpdatePurchaseOrderItemUI(PurchaseOrderItemVO item, String currency,
			UWPurchaseOrderItemPane itemPane, boolean isAdd, boolean isPO) {
		// isAdd is true when called from the add-part pane and false when called from the edit
		// button.
		return new UpdatePurchaseOrderItemUI(item, currency, itemPane, isAdd, isPO);
	}

	private void init() {
		this.setLayout(new BorderLayout());
		mainPane.setLayout(new BorderLayout());
		tablePane.setLayout(new BorderLayout(0, 2));
		southPane.setLayout(new BorderLayout(5, 0));

		//add action listener
		btnEdit.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.Edit"));
		btnEdit.addActionListener(new java.awt.event.ActionListener() {
			@Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
				btnEdit_actionPerformed(e);
			}
		});
		btnRemove.setText(PurchasingUtil.getString("UWPurchaseOrderItemPane.Remove"));
		btnTimeChange.addActionListener(new ActionListener(){
			@Override
            public void actionPerformed(ActionEvent e) {
				btnTimeChange_actionPerformed(e);
			}
			
		});
		btnRemove.addActionListener(new java.awt.event.ActionListener() {
			@Override
            public void actionPerformed(java.awt.event.ActionEvent e) {
				btnRemove_actionPerformed(e);
			}
		});
		
		//add panes
		this.add(mainPane, BorderLayout.CENTER);
		// Keeps each item's derived prices and net amount consistent with whichever value the user
		// just edited in the table.
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {
			@Override
            public void propertyChange(PropertyChangeEvent evt) {
				// Any property event raised while this handler is running is ignored, so the
				// handler's own updates to the item and the node cannot re-enter it.
				if (isUpdate) {
					return;
				}
				isUpdate = true;
				try {
				String name = TWaverUtil.getPropertyName(evt);
				BB2Node node = (BB2Node) evt.getSource();
				PurchaseOrderItemVO vo = (PurchaseOrderItemVO) node.getUserObject();
				// The PO-unit quantity follows the ordered quantity, divided by the unit rate to
				// four places with half-up rounding. For example, 10 ordered at rate 3 gives
				// 3.3333.
				if (name.equals("bb2.Object:bb.gui.base.QtyAndQty:quantityOrdered+quantityReceived")) {
					if (vo.isUsePoUnit()) {
						vo.setPoUnitQty(vo.getQuantityOrdered().divide(vo.getPoUnitRate(), 4, BigDecimal.ROUND_HALF_UP));
					} else {
						vo.setPoUnitQty(vo.getQuantityOrdered());
					}
				}
				if (name.equals("bb2.Object:bb.gui.base.QtyAndQty:discount+taxRate")) {
					QtyAndQty oldQQ = (QtyAndQty) evt.getOldValue();
					// The discount must lie between 0 and 100. An out-of-range value is replaced
					// by the old value carried in the event, and the recalculation below then runs
					// on that restored discount.
					if (!ClientUtil.isDoubleDigit(
							PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.Discount"),
							vo.getDiscount() + "",
							UWPurchaseOrderItemPane.this, false, true, BigDecimal.ZERO, new BigDecimal(100), false)) {
						ClientUtil.showMessage(UWPurchaseOrderItemPane.this, 
								GeneralUtil.getString("DiscountTextField.Needtoinputdiscountnumber"));
						vo.setDiscount(oldQQ.getQty());
					}
				}
				// Recalculation runs for changes to quantity, unit price, price with tax, discount
				// or tax rate, and also for the explicit "element.update.ui" event.
				if (name.equals("bb2.Object:bb.gui.base.QtyAndQty:quantityOrdered+quantityReceived") || 
						name.equals("bb2.Object:bb.gui.base.ControlledDecimalPriceAndTotal:costPerUnit+apNet") ||
						name.equals("bb2.costPerUnitWithTax") || 
						name.equals("element.update.ui") || name.equals("bb2.Object:bb.gui.base.QtyAndQty:discount+taxRate")) {
					final BigDecimal HUNDRED = BigDecimal.valueOf(100);
         		BigDecimal qty = vo.getQuantityOrdered();
         		// Turns the percentage into a fraction, so 15 becomes 0.15. Dividing by 100 always
         		// terminates, so divide needs no scale here.
         		BigDecimal discount = vo.getDiscount().divide(HUNDRED);
         		// In tax-exclusive mode costPerUnit is the input. With price 10, qty 3, discount
         		// 10% and tax 8%: net price 9, price with tax 9.72, subtotal 30.00, discount 3.00,
         		// apNet 27.00. apNet never includes tax.
         		if (!vo.isUsePriceWithTax()) {
         			BigDecimal price = vo.getCostPerUnit();
         			BigDecimal netPrice = price.multiply(BigDecimal.ONE.subtract(discount));
         			BigDecimal priceWithTax = netPrice.multiply(BigDecimal.ONE.add(vo.getTaxRate().movePointLeft(2)));
         			BigDecimal subTotal = qty.multiply(price).setScale(2,BigDecimal.ROUND_HALF_UP);
         			BigDecimal discountTotal = subTotal.multiply(discount).setScale(2,BigDecimal.ROUND_HALF_UP);
         			BigDecimal extPrice = subTotal.subtract(discountTotal);
         			vo.setApNet(extPrice);
         			vo.setCostPerUnitWithTax(priceWithTax);
         			node.updateUI();
         		} else {
         			BigDecimal priceWithTax = vo.getCostPerUnitWithTax();
         			BigDecimal taxRate = vo.getTaxRate().movePointLeft(2);
         			BigDecimal netPrice = priceWithTax.divide(BigDecimal.ONE.add(taxRate), CompanySettingsUtil.getDecimalLength(), BigDecimal.ROUND_HALF_UP);
         			BigDecimal price = netPrice.divide(BigDecimal.ONE.subtract(discount), CompanySettingsUtil.getDecimalLength(), BigDecimal.ROUND_HALF_UP);
         			BigDecimal subTotal = qty.multiply(price).setScale(2,BigDecimal.ROUND_HALF_UP);
         			BigDecimal discountTotal = subTotal.multiply(discount).setScale(2,BigDecimal.ROUND_HALF_UP);
         			BigDecimal extPrice = subTotal.subtract(discountTotal);
         			vo.setCostPerUnit(price);
         			vo.setApNet(extPrice);
         			node.updateUI();
         		}
				}
				} finally {
				// The flag is reset on every path, so an exception thrown above cannot leave
				// isUpdate true.
				isUpdate = false;
				}
			}
		});
		this.add(addPane, BorderLayout.SOUTH);
		
		
		//totals calculation
		new TotalCalculate(table, "PO") {
			@Override
            public void doSetTotal(ItemTotalObject total) {
				numberPane.setSubTotal(total.getSubTotal().toString());
				numberPane.setDiscount(total.getDiscount().toString());
				numberPane.setGrantTotal(total.getGrandTotal().toString());
				numberPane.setTax(total.getTaxTotal().toString());
				numberPane.reCalculateFreight();
			}

			@Override
            public String getPricePerUnitProperty() {
				return "costPerUnit";
			}
			@Override
            public String getQuantityOrdered() {
				return "quantityOrdered";
			}	
		};
		//add add part item pane
		addPartItem = new AbstractPOSOItemAddPane(false, isPO) {
			@Override
			public boolean isTool() {
				// Manufacturing purchase orders, as judged from the PO number, add tools rather
				// than parts.
				return PurchasingUtil.isMfgPurchase(vo.getPurchaseOrderNumber());
			}

			@Override
			public void operationAfterCheck() throws Exception {
				// The new item is built on the server, by the purchasing or the manufacturing
				// manager according to the PO number, and receives the table's next item number.
				PurchaseOrderItemVO item = null;
				if (!PurchasingUtil.isMfgPurchase(vo.getPurchaseOrderNumber())) {				
					item = PurchasingServerActionManager.getInstance().initPurchaseOrderItemForPart(
							vo.getPurchaseOrderNumber(), table.getNextItemNumber("pk.purchaseOrderItemNumber", 3),
							getPartPK(), getQuantity());
				} else {
					item = ManServerActionManager.getInstance().initPurchaseOrderItemForTool(
							vo.getPurchaseOrderNumber(), table.getNextItemNumber("pk.purchaseOrderItemNumber", 3),
							getPartPK(), getQuantity());
				}
				if (item != null) {
					PurchaseOrderItemVO last = null;
					// A fallback row is used only when vo's item collection counts as null to
					// ClientUtil.isNullObject and the table has rows; the fallback is then the
					// last row.
					if (ClientUtil.isNullObject(vo.getPurchaseOrderItem()) && table.getRowCount() > 0) {
						last = (PurchaseOrderItemVO) table.getElementByRowIndex(table.getRowCount() - 1).getUserObject();
					}
					// For each field, a value entered in the add pane wins, then the fallback
					// row's value. Otherwise the server's default stays.
					if(!ClientUtil.isNullObject(getTax())){
						item.setTaxRate(getTax());
					} else if (last!=null) {
						item.setTaxRate(last.getTaxRate());
					}
					if(!ClientUtil.isNullObject(getDiscount())){
						item.setDiscount(getDiscount());
					} else if (last!=null) {
						item.setDiscount(last.getDiscount());
					}
					if(!ClientUtil.isNullObject(getShipVia())){
						item.setShipVia(getShipVia());
					} else if (last!=null) {
						item.setShipVia(last.getShipVia());
					}
					if(!ClientUtil.isNullObject(getDelayDays())){
						item.setDelayDays(getDelayDays().intValue());
					} else if (last!=null) {
						item.setDelayDays(last.getDelayDays());
					}
					// Delay days are assigned above, before this point, so the arrival date uses
					// the new item's delay. A delay of 5 puts arrival 5 days after the required
					// date.
					if(!ClientUtil.isNullObject(getShipDate())){
						item.setDateRequired(getShipDate());
						item.setOriginal(getShipDate());
						item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));
					} else if (last!=null) {
						item.setDateRequired(last.getDateRequired());
						item.setOriginal(last.getOriginal());
						item.setArriveDate(BB2Util.getDateAfter(item.getDateRequired(), item.getDelayDays()));
					}
					OrderUtil.restItemPartDescription(vo, item);
					// The item is not placed in the table here. It opens in an edit tab with isAdd
					// true and a reference back to this pane.
					UpdatePurchaseOrderItemUI editUI = getUpdatePurchaseOrderItemUI(item, vo.getCurrency(),
							UWPurchaseOrderItemPane.this, true, isPO);
					editUI.generalInfoPane.updateAvgCostGrouth();
					AbstractMainUI.getInstance().showTab(editUI);
				} else
					CommonUI.showNoData(this);
			}
		};
		// The part pane spans columns 0 to 1 and the BOM pane takes column 2.
		addPane.add(addPartItem, "0,0,1,0");
		addPane.add(getAddBomItemPane(), "2,0");
		
		mainPane.add(tab,BorderLayout.CENTER);
		tab.add(tablePane, PurchasingUtil.getString("UWPurchaseOrderItemPane.Items"));
		tablePane.add(scroll, BorderLayout.CENTER);
		tablePane.add(southPane, BorderLayout.SOUTH);
		scroll.getViewport().add(table, null);
		operationPane.add(btnTimeChange,null);
		operationPane.add(btnEdit, null);
		operationPane.add(btnRemove, null);
		southPane.add(numberPane, BorderLayout.CENTER);
		southPane.add(operationPane, BorderLayout.EAST);
		
		table.setUpdateButton(btnEdit);
		table.setDeleteButton(btnRemove);
		ClientUtil.setupWindow(this);
	}

	/**
	 * Removes the selected rows one at a time after a single confirmation.
	 */
	void btnRemove_actionPerformed(ActionEvent e) {
		List result = table.getDataBox().getSelectionModel().getAllSelectedElement();
		if (result == null || result.isEmpty()) {
			CommonUI.showMessage(this,
					SalesUtil.getString("UWSalesOrderItemPane.NoSelectedrows"));
			return;
		}

		String message = SalesUtil.getString("UWSalesOrderItemPane.Selecteditemswillberemovedareyousure");
		int option = CommonUI.showWarningConfirm(this, message,
				JOptionPane.YES_NO_OPTION);
		if (option != JOptionPane.YES_OPTION) {
			return;
		}
		// remove
		for (Object o : result) {
			BB2Node node = (BB2Node) o;
			PurchaseOrderItemVO item = (PurchaseOrderItemVO) node.getUserObject();
			// An item with received or in-transit quantity stops the whole loop. Items earlier in
			// the selection have already been removed by then.
			if (item.getQuantityReceived().compareTo(BigDecimal.ZERO) != 0
					|| item.getSitQty().compareTo(BigDecimal.ZERO) != 0) {
				CommonUI.showMessage(UWPurchaseOrderItemPane.this, PurchasingUtil
						.getString("UWPurchaseOrderItemPane.POItemhasbeenreceivedorInSIT"));
				return;
			} else if (item.getRefDocTwoes()!=null && item.getRefDocTwoes().size()!=0) {
						boolean refDocExist = false;
						String relatedOrders = "";
						isUsePOOfNARel();
						for (Object ref : item.getRefDocTwoes()) {
							RefdocVO vo = (RefdocVO) ref;
							refDocExist = false;
							try {
								refDocExist = ClientUtil.isRefDocLinkedToExistOrder(vo);
							} catch (ServerActionException e1) {
								ClientUtil.showException(e1);
							}
							if ( refDocExist ) {
								relatedOrders = relatedOrders + vo.getTorderNumber() + " ";
							} 
						}
						int option_RefTwo = CommonUI.showWarningConfirm(
								this, SalesUtil.getString("UWSalesOrderItemPane.IsDeleteRefDoc", 
										new Object[]{item.getPk().getPurchaseOrderItemNumber(), relatedOrders}), JOptionPane.YES_NO_OPTION);
						// Answering yes clears the list so the item is removed. Answering no with
						// linked orders stops the whole loop. Answering no with no links still
						// removes the item.
						if (option_RefTwo == JOptionPane.YES_OPTION) 
							relatedOrders = "";
						if (!relatedOrders.equalsIgnoreCase("")) {
							return;
						}
			}
			table.getDataBox().removeElement(node);
		}
	}

	void btnEdit_actionPerformed(ActionEvent e) {
		// Edits exactly one selected row; the edit UI is opened with isAdd false and isPO true.
		if (table.getSelectedRow() < 0) {
			CommonUI.showMessage(this,
					PurchasingUtil.getString("UWPurchaseOrderItemPane.NoSelectedRow"));
			return;
		}
		PurchaseOrderItemVO item = (PurchaseOrderItemVO) table.getSelectedObject();
		UpdatePurchaseOrderItemUI editUI = getUpdatePurchaseOrderItemUI(item, vo.getCurrency(), this, false, true);
		editUI.generalInfoPane.updateAvgCostGrouth();
		AbstractMainUI.getInstance().showTab(editUI);
	}

	void btnTimeChange_actionPerformed(ActionEvent e) {
		// The ship-date dialog receives every item in the table together with this pane.
		Set<PurchaseOrderItemVO> items = table.getAllObject();
		new TimeChangePane(vo,items,this).setVisible(true);
	}


	@Override
    public void afterActive() {
	}

	public String getDescription() {
		// descriptionKey is passed to PurchasingUtil.getString together with the PO number. This
		// needs a non-null vo, and setDescriptionKey replaces the key.
		return PurchasingUtil.getString(descriptionKey, vo.getPurchaseOrderNumber());
	}
	public void setDescriptionKey(String s){
		descriptionKey = s;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String s){
		title = s;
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
	
	/**
	 * Returning false keeps the user on this pane.
	 */
	@Override
    public boolean beforeLeave() {
		// With a null vo only the text fields are trimmed, and leaving is always allowed.
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			if (!numberPane.checkInput()) {
				return false;
			}
			vo.setTotalFreight(numberPane.getFreight());
			HashSet set = table.getAllObject();
			if (set != null) {
				Iterator iter = set.iterator();
				PurchaseOrderItemVO item;
				while (iter.hasNext()) {
					item = (PurchaseOrderItemVO) iter.next();
					//NA items must be related to another order when the company requires it
					if (PurchaseOrderItemActionManager.isUsePOOfNARel() && item.getPartNumber().equals("NA") 
							&& item.getRefDocTwoes().isEmpty()) {
						ClientUtil.showMessage(this, PurchasingUtil.getString("UpdatePurchaseOrderItemUI.POOfNARelation"));
						return false;
					}

				}
			}
			// The table's current items replace vo's item collection only after every check has
			// passed.
			vo.setPurchaseOrderItem(table.getAllObject());
		}
		return true;

	}
	public JPanel getAddBomItemPane() {
		// The BOM pane gets the inverse of isPO. Selected parts with a null or non-positive
		// quantity are skipped.
		return new AddBomItemPane(this,!isPO) {
			@Override
            public void operationAfterCheck() throws Exception {
				Map map = getSelectedItem();
				for (Iterator iterator = map.keySet().iterator(); iterator.hasNext();) {
					PartPK pk = (PartPK) iterator.next();
					BigDecimal qty = (BigDecimal) map.get(pk);
					if (qty == null || qty.floatValue() <= 0) {
						continue;
					}
					try {
	
						PurchaseOrderItemVO item = null;
						String poNumber = vo.getPurchaseOrderNumber();
						if(!PurchasingUtil.isMfgPurchase(poNumber)){
							// As in the single-part path, the server manager is chosen by the PO
							// number. Here the item is added to the table directly, with no edit
							// tab.
							item = PurchasingServerActionManager.getInstance().initPurchaseOrderItemForPart(
									vo.getPurchaseOrderNumber(), 
									table.getNextItemNumber("pk.purchaseOrderItemNumber", 3),
									pk, qty);
						} else {
							item = ManServerActionManager.getInstance().initPurchaseOrderItemForTool(
									vo.getPurchaseOrderNumber(),
									table.getNextItemNumber("pk.purchaseOrderItemNumber", 3),
									pk, qty);
						}
						OrderUtil.restItemPartDescription(vo, item);
						if (item != null) {
							table.addElement(item);
						}
						
					} catch (ServerActionException ex) {
						ClientUtil.showException(ex);
					}
				}
			}
		};
	}
    /**
     * Reads the company's NA purchase order relation setting.
     * @return the setting, or false when the settings can't be loaded
     */
    public boolean isUsePOOfNARel() {
    	CompanyVO company;
		try {
			company = CompanySettingServerActionManager.getInstance().getCompanySettings();
			if (company == null) return false;
			return company.isRefNAPO();
		} catch (ServerActionException e) {
			// The exception is shown to the user before false is returned.
			ClientUtil.showException(e);
		}
		return false;
    }

	public boolean isPO() {
		return isPO;
	}

	public PurchaseOrderVO getVo() {
		return vo;
	}

	/**
	 * Returns the displayed table itself, so items added through it appear in this pane and are
	 * written back to vo by beforeLeave.
	 */
	public PurchaseOrderItemsTable getTable() {
		return table;
	}
}
