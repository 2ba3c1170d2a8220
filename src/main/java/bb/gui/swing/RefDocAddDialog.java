/*
 * A modal dialog that collects a reference document number, an item number and a quantity for a
 * BB2RefDocListPane, checks them and leaves the accepted values for the caller. The full
 * constructor stores its options, builds the form in init and then shows the dialog. Because the
 * dialog is modal, the constructor returns only after the dialog closes, and getRefDocString and
 * getQty then give the result. The OK button runs btnAdd_action, which checks the number's prefix
 * against a rule chosen by the label text. It then either takes a free-form number with a
 * quantity, or joins order and item as "order.item" after checking existence, remaining quantity
 * and part. The dialog is disposed only when every check passes.
 */
package bb.gui.swing;

import bb.common.InvokeException;
import bb.common.OrderPK;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.PurchaseOrderVO;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.StringUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.SalesServerActionManager;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RefDocAddDialog extends JDialog{
	/**
	 * btnAdd_action disposes the dialog itself once every check passes, so a failed check leaves
	 * the dialog open for correction.
	 */
	ButtonPane windowButtonPane = ButtonPaneFactory.createButtonPane("okWithoutClose,cancel");
	JPanel mainPane = new JPanel(new BorderLayout());
	// 列: 标签取首选宽度, 输入框填满; 行: 均取首选高度
	JPanel centerPane = new JPanel(new TableLayoutEx(
			new double[] { -2.0, -1.0 },
			new double[] { -2.0, -2.0, -2.0, -2.0 }, 5, 5));
	
	JLabel lbOrderNumber = new JLabel(BB2Translator.getString("RefDocAddDialog.RefDoc"));
	JTextField txtOrderNumber = new JTextField();
	JLabel lbItem = new JLabel(BB2Translator.getString("RefDocAddDialog.Item"));
	JTextField txtItem = new JTextField();
	JLabel lbQty = new JLabel(BB2Translator.getString("RefDocAddDialog.Qty"));
	JTextField txtQty = new JTextField();
	/**
	 * refdocString stays null and qty stays zero unless OK succeeds or cancel is pressed, and
	 * cancel restores the defaults passed in.
	 */
	String refdocString = null;
	BigDecimal qty = BigDecimal.ZERO;
	
	BigDecimal defaultQty = BigDecimal.ZERO;
	String defaultString = "";
	/**
	 * When true, the quantity is not capped at defaultQty.
	 */
	boolean isRefDoc1 = false;
	/**
	 * When set, this value is shown in the quantity box instead of defaultQty, but the cap check
	 * still compares against defaultQty.
	 */
	BigDecimal editQty = null;
	BB2RefDocListPane parent = null; 
	/**
	 * Free-form mode takes the whole number with a quantity: there is no item row and no
	 * existence, remaining-quantity or part check.
	 */
	boolean anything = false;
	/**
	 * False skips both the defaultQty cap and the remaining-quantity check for sales orders.
	 */
	boolean needCheckQty = true;
	/**
	 * True switches the label to the ref doc 1 wording and widens the dialog, and that wording
	 * selects the purchase prefix rule in btnAdd_action.
	 */
	boolean isRefDoc1Edit = false;
	
	public RefDocAddDialog(BB2RefDocListPane parent, BigDecimal defaultQty, boolean isRefDoc1){
		this(parent, defaultQty, isRefDoc1, "", null);
	}
	
	public RefDocAddDialog(BB2RefDocListPane parent, BigDecimal defaultQty, boolean isRefDoc1, boolean anything){
		this(parent, defaultQty, isRefDoc1, "", null, anything,true, false, "");
	}
	
	public RefDocAddDialog(BB2RefDocListPane parent, BigDecimal defaultQty, boolean isRefDoc1, String defaultString, BigDecimal editQty){
		this(parent, defaultQty, isRefDoc1, defaultString, editQty, false,true, false, "");
	}
	
	/**
	 * This overload always passes false for anything, so the dialog is never in free-form mode.
	 */
	public RefDocAddDialog(BB2RefDocListPane parent, BigDecimal defaultQty, boolean isRefDoc1, String defaultString, BigDecimal editQty, boolean needCheckQty, boolean isRefDoc1Edit, String labelString){
		this(parent, defaultQty, isRefDoc1, defaultString, editQty, false, needCheckQty, isRefDoc1Edit, labelString);
	}
	
	/**
	 * This overload turns off quantity checking and ref doc 1 editing.
	 */
	public RefDocAddDialog(BB2RefDocListPane parent, BigDecimal defaultQty, boolean isRefDoc1, String defaultString, BigDecimal editQty, boolean anything, String labelString){
		this(parent, defaultQty, isRefDoc1, defaultString, editQty, anything, false, false, labelString);
	}
	
	public RefDocAddDialog(BB2RefDocListPane parent, BigDecimal defaultQty, boolean isRefDoc1, String defaultString, BigDecimal editQty, boolean anything, boolean needCheckQty, boolean isRefDoc1Edit, String labelString){
		super(ClientUtil.getWindowForComponent(parent));
		this.setModal(true);
		this.parent = parent;
		this.defaultQty = defaultQty;
		this.defaultString = defaultString;
		this.isRefDoc1 = isRefDoc1;
		this.editQty = editQty;
		this.anything = anything;
		this.needCheckQty = needCheckQty;
		this.isRefDoc1Edit = isRefDoc1Edit;
		// A non-blank label replaces the default one, but init may still overwrite its text for
		// A2, ref doc 1 editing or free-form mode.
		if(null!=labelString&&!"".equals(labelString.trim())){
			lbOrderNumber = new JLabel(labelString);
		}
		init();
		ClientUtil.setupWindow(this);
		ClientUtil.setupWindow(this);
		// Since the dialog is modal, this call blocks until the dialog is disposed or closed, so
		// the constructor returns with the result already set.
		this.setVisible(true);
	}
	
	private void init(){
		this.setSize(350, 200);
		this.setTitle(BB2Translator.getString("RefDocAddDialog.InputRefdoc"));
		this.setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		this.add(mainPane, BorderLayout.CENTER);
		
		// Later branches overwrite the A2 text, and btnAdd_action picks its prefix rule from
		// whatever text the label ends up with.
		if(ClientUtil.isA2()){
			lbOrderNumber.setText(BB2Translator.getString("RefDocAddDialog.A2RefDoc"));
		}
		
		if(this.isRefDoc1Edit){
			this.setSize(400, 200);
			if(ClientUtil.isA2()){
				lbOrderNumber.setText(BB2Translator.getString("RefDocAddDialog.A2RefDoc1"));
			}
			else{
				lbOrderNumber.setText(BB2Translator.getString("RefDocAddDialog.refDoc1"));
			}
		}
		
		centerPane.add(lbOrderNumber, "0, 0");
		centerPane.add(txtOrderNumber, "1, 0");
		
		// Free-form mode uses only rows 0 and 1; otherwise row 1 stays empty and item and quantity
		// take rows 2 and 3.
		if(anything){
			lbOrderNumber.setText(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.RefDoc1"));
			centerPane.add(lbQty, "0, 1");
			centerPane.add(txtQty, "1, 1");
		}else{		
			centerPane.add(lbItem, "0, 2");
			centerPane.add(txtItem, "1, 2");
			centerPane.add(lbQty, "0, 3");
			centerPane.add(txtQty, "1, 3");
		}
		mainPane.add(centerPane);
		
		if(editQty == null){
			txtQty.setText(ClientUtil.getNumberString(defaultQty));
		}else{
			txtQty.setText(ClientUtil.getNumberString(editQty));
		}
		
		// A default such as "SO12.3" puts "SO12" in the order box and "3" in the item box, while a
		// leading dot or no dot leaves both boxes empty. defaultString must not be null, and
		// free-form mode then overwrites the order box with the whole string.
		if(defaultString.indexOf(".") > 0){
			txtOrderNumber.setText(defaultString.split("\\.")[0]);
			txtItem.setText(defaultString.split("\\.")[1]);
		}
		if(anything){
			txtOrderNumber.setText(defaultString);
		}
		
		windowButtonPane.setBorder(BorderFactory
				.createEmptyBorder(0, 0, 0, 0));
		mainPane.add(windowButtonPane, BorderLayout.SOUTH);
		
		windowButtonPane.getOkButton().addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				btnAdd_action();
			}
		});
		
		windowButtonPane.getCancelButton().addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Cancel sets the results to the defaults rather than leaving them null.
				refdocString = defaultString;
				qty = defaultQty;
			}
		});
	}
	
	/**
	 * This repeats the parsing done in init; with no dot and outside free-form mode, both boxes
	 * keep their current text.
	 */
	public void setDefaultString(String defaultString){
		this.defaultString = defaultString;
		
		if(defaultString.indexOf(".") > 0){
			txtOrderNumber.setText(defaultString.split("\\.")[0]);
			txtItem.setText(defaultString.split("\\.")[1]);
		}
		
		if(anything){
			txtOrderNumber.setText(defaultString);
		}
	}
	
	void btnAdd_action(){
		String orderNumber = txtOrderNumber.getText().trim();
		// An empty number returns silently, with no message, and the dialog stays open.
		if(orderNumber==null||"".equals(orderNumber)){
			return;
		}else{
			String uppercaseOrder = orderNumber.toUpperCase();
			// 检测录入的ref doc
			// 销售单然 ref doc 区包含 S W 
			if(BB2Translator.getString("RefDocAddDialog.RefDoc").equalsIgnoreCase(lbOrderNumber.getText())){
				if(!(uppercaseOrder.startsWith("S")||uppercaseOrder.startsWith("W"))){
					CommonUI.showMessage(this, BB2Translator.getString("RefDocAddDialog.InvalidinputforRefDoc"));
					return;
				}
			}
			// 采购单然 ref doc1 区包含 P Q W MP
			else if(BB2Translator.getString("RefDocAddDialog.refDoc1").equalsIgnoreCase(lbOrderNumber.getText())){
				if(!(uppercaseOrder.startsWith("P")||uppercaseOrder.startsWith("Q")||uppercaseOrder.startsWith("W")||uppercaseOrder.startsWith("MP"))){
					CommonUI.showMessage(this, BB2Translator.getString("RefDocAddDialog.InvalidinputforRefDoc"));
					return;
				}
			}
			// A2 中 采购单 ref doc1 区包含 P Q MP
			else if(BB2Translator.getString("RefDocAddDialog.A2RefDoc1").equalsIgnoreCase(lbOrderNumber.getText())){
				if(!(uppercaseOrder.startsWith("P")||uppercaseOrder.startsWith("Q")||uppercaseOrder.startsWith("MP"))){
					CommonUI.showMessage(this, BB2Translator.getString("RefDocAddDialog.InvalidinputforRefDoc"));
					return;
				}
			}
			// A2 中 销售单然 ref doc 区包含 S ; 
			else if(BB2Translator.getString("RefDocAddDialog.A2RefDoc").equalsIgnoreCase(lbOrderNumber.getText())){
				if(!(uppercaseOrder.startsWith("S"))){
					CommonUI.showMessage(this, BB2Translator.getString("RefDocAddDialog.InvalidinputforRefDoc"));
					return;
				}
			}
			//检测录入的ref doc 结束
			if(anything){
				String qtyString = txtQty.getText().trim();
				if(qtyString==null||qtyString.equals("")) qtyString = "0";
				if(!ClientUtil.isDoubleDigit(BB2Translator.getString("RefDocAddDialog.Qty"),txtQty,RefDocAddDialog.this)){
					return;
				}
				qty = new BigDecimal(ClientUtil.getStringNumber(qtyString));
				if(ClientUtil.isNullString(StringUtil.removeLastColon(PurchasingUtil.getString("UpdatePurchaseOrderItemGeneralPane.RefDoc1")),txtOrderNumber,RefDocAddDialog.this)){
					return;
				}
				// Stored only once the checks pass, so a rejected entry is not read after a close.
				refdocString = orderNumber;
			}else{
				String item = txtItem.getText().trim();
				if(ClientUtil.isNullString(StringUtil.removeLastColon(BB2Translator.getString("RefDocAddDialog.RefDoc")),txtOrderNumber,RefDocAddDialog.this)){
					return;
				}
				if(ClientUtil.isNullString(StringUtil.removeLastColon(BB2Translator.getString("RefDocAddDialog.Item")),txtItem,RefDocAddDialog.this)){
					return;
				}
				
				String qtyString = txtQty.getText().trim();
				if(qtyString==null||qtyString.equals("")) qtyString = "0";
				// Joining and then splitting rejects a dot inside the order or item: "SO1.2" with
				// item "3" gives three parts and the not-exist message.
				String[] strs = (orderNumber+"."+item).split("\\.");
				if(strs.length != 2){
					CommonUI.showMessage(this, GeneralUtil.getString("RefDocAddDialog.RefDocNotExist", (orderNumber+"."+item)));
					return;
				}
				if(!ClientUtil.isDoubleDigit(BB2Translator.getString("RefDocAddDialog.Qty"),txtQty,RefDocAddDialog.this)){
					return;
				}
				BigDecimal qtyInput = new BigDecimal(ClientUtil.getStringNumber(qtyString));
				// 不是ref doc1的情况且需要检查时, qty 不能超过默认值
				if(!isRefDoc1 && needCheckQty && qtyInput.subtract(defaultQty).compareTo(BigDecimal.ZERO)>0){
					CommonUI.showMessage(this, GeneralUtil.getString("RefDocAddDialog.Qtycannotmorethan", ClientUtil.getNumberString(defaultQty)));
					return;
				}
				boolean isExsit = false;
				OrderPK pk = new OrderPK(strs[0], strs[1]);
				// Existence is checked first against the parent's list, ignoring case, then
				// against the parent's own order, and only then on the server. A server error is
				// shown and leaves isExsit false, so the not-exist message follows.
				if(!parent.getOrderPKs().isEmpty() ){
					 for(OrderPK orderPK : parent.getOrderPKs()){
						 isExsit = this.orderPKEqualsIgnoreCase(orderPK, pk);
						 if(isExsit){
							 break;
						 }
					 }
				}
				// if not in the memory then find it in the database
				if(!isExsit){
					// the parent's own order counts as existing
					if(this.orderPKEqualsIgnoreCase(parent.getOrderPK(), new OrderPK(strs[0], strs[1]))){
						isExsit = true;
					}
					else{
						try {
							isExsit = PurchasingServerActionManager.getInstance().checkOrderItemExist(new OrderPK(strs[0], strs[1]));
						} catch (Exception e) {
							ClientUtil.showException(e);
						}
					}
				}
				if(!isExsit){
					CommonUI.showMessage(this, GeneralUtil.getString("RefDocAddDialog.RefDocNotExist", (orderNumber+"."+item)));
					return;
				}
				// 检验qty 是否超过剩下的
				if((orderNumber.startsWith("S")||orderNumber.startsWith("s")) && this.needCheckQty){
					try {
						SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(orderNumber);
						for(SalesOrderItemVO itemVO:vo.getSalesOrderItems()){
							if(itemVO.getPk().getSalesOrderItemNumber().equals(item)){
								BigDecimal qty = new BigDecimal(ClientUtil.getStringNumber(qtyString));
								BigDecimal controlQty = itemVO.getQuantityOrdered().subtract(itemVO.getQuantityShipped());
								if(controlQty.compareTo(qty) < 0){
									
									CommonUI.showMessage(this, 
											GeneralUtil.getString("RefDocAddDialog.theqtycantbiggerthan", 
													new String[]{(orderNumber+"."+item), ClientUtil.getNumberString(controlQty)}));
									txtQty.setText(ClientUtil.getNumberString(controlQty));
									return;
								}
								break;
							}
						}
	
					} catch (ServerActionException e) {
						boolean isPermissionException = isPermissionException(e);
						if(!isPermissionException){
							ClientUtil.showException(e);
						}
					}
				}
				// 检验part 是否相同, 当前part为NA时不检验
				if(orderNumber.startsWith("S")||orderNumber.startsWith("s")){
						try {
							SalesOrderVO vo = SalesServerActionManager.getInstance().getSalesOrderById(orderNumber);
							for(SalesOrderItemVO itemVO:vo.getSalesOrderItems()){
								if(itemVO.getPk().getSalesOrderItemNumber().equals(item)){
									// 检查ref doc中的产品与当前产品是否一致
							        if(parent.pk != null && !parent.pk.getPartNumber().equals("NA")){
							        	if(!parent.pk.equals(new PartPK(itemVO.getPartNumber(), itemVO.getPartType()))){
											CommonUI.showMessage(this, 
													GeneralUtil.getString("RefDocAddDialog.ThePartisnotthesame", 
															new String[]{(parent.pk.getPartNumber()+"."+parent.pk.getPartType()), (orderNumber+"."+item), new String(itemVO.getPartNumber()+"."+itemVO.getPartType())}));
											return;
							        	}
									}
									break;
								}
							}
		
						} catch (ServerActionException e) {
							boolean isPermissionException = isPermissionException(e);
							if(!isPermissionException){
								ClientUtil.showException(e);
							}
						}
				} else if(orderNumber.startsWith("P") || orderNumber.startsWith("p")){
					try {
						PurchaseOrderVO vo = PurchasingServerActionManager.getInstance().getPurchaseOrderByPoNumber(orderNumber);
						for(PurchaseOrderItemVO itemVO:vo.getPurchaseOrderItem()){
							if(itemVO.getPk().getPurchaseOrderItemNumber().equals(item)){
								// 检查ref doc中的产品与当前产品是否一致
						        if(parent.pk != null && !parent.pk.getPartNumber().equals("NA")){
						        	if(!parent.pk.equals(new PartPK(itemVO.getPartNumber(), itemVO.getPartType()))){
										CommonUI.showMessage(this, 
												GeneralUtil.getString("RefDocAddDialog.ThePartisnotthesame", 
														new String[]{(parent.pk.getPartNumber()+"."+parent.pk.getPartType()), (orderNumber+"."+item), new String(itemVO.getPartNumber()+"."+itemVO.getPartType())}));
										return;
						        	}
								}
								break;
							}
						}
	
					} catch (ServerActionException e) {
						boolean isPermissionException = isPermissionException(e);
						if(!isPermissionException){
							ClientUtil.showException(e);
						}
					}
				}
				// The results are set only after every check passes, and qty is parsed from the
				// same text as qtyInput.
				refdocString = orderNumber+"."+item;
				qty = new BigDecimal(ClientUtil.getStringNumber(qtyString));
				
			}
			
			this.dispose();
		}
	}
	
	/**
	 * Prints the stack trace, then walks the cause chain looking for an InvokeException, examining
	 * the thrown exception and at most five causes. It returns true only when that exception's
	 * reason code equals AUTHORIZATION_REQUIRED, ignoring case, and callers then skip the check
	 * without showing an error.
	 */
	private boolean isPermissionException(Throwable e) {
		e.printStackTrace();
		int i = 0;
		// 沿cause链最多查找5层
		while (e != null && !(e instanceof InvokeException)) {
			e = e.getCause();
			if (++i == 5)
				break;
		}
		if (e instanceof InvokeException) {
			InvokeException invokeEx = (InvokeException) e;
			return invokeEx.getReason().getReason().equalsIgnoreCase(
					"AUTHORIZATION_REQUIRED");
		}
		return false;
	}

	public String getRefDocString() {
		return refdocString;
	}

	public BigDecimal getQty() {
		return qty;
	}
	
	/**
	 * Both the order number and the item number must match ignoring case, so "so1"/"A" equals
	 * "SO1"/"a"; neither key may be null.
	 */
	public boolean orderPKEqualsIgnoreCase(OrderPK pk1, OrderPK pk2){
		return pk1.getOrderNumber().equalsIgnoreCase(pk2.getOrderNumber()) && pk1.getItemNumber().equalsIgnoreCase(pk2.getItemNumber());
	}

	/**
	 * Returns the current untrimmed box text whatever the outcome, unlike getRefDocString, which
	 * is set only on success or cancel.
	 */
	public String getItem() {
		return txtItem.getText();
	}

	public String getOrderNumber() {
		return txtOrderNumber.getText();
	}
}
