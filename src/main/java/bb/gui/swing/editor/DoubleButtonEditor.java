/*
 * A table cell editor that shows approve, reject and/or delete buttons in a cell of a
 * HyperTTreeTable of order-change approvals. getTableCellEditorComponent records the table and row
 * and enables the buttons only when column 1 reads WAITING. Each button handler then takes that
 * row's OrderApprovalVO, asks for a message or a confirmation, calls WorkOrderServerActionManager
 * and reloads the table. Approving an order whose number starts with "S" first compares each
 * item's net price with the part's costs and warns if it is lower. The editor's value is always
 * null.
 */
package bb.gui.swing.editor;

import bb.common.OrderApprovalItemsVO;
import bb.common.OrderApprovalVO;
import bb.common.PartInventoryVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.common.SalesOrderItemVO;
import bb.common.SalesOrderVO;
import bb.common.ToolInventoryVO;
import bb.common.ToolVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.GeneralUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.sales.so.SalesOrderUI;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.SalesServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AbstractCellEditor;
import bb.gui.swing.CancelButton;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.OKButton;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Set;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

public class DoubleButtonEditor extends AbstractCellEditor implements
		TableCellEditor {
	/**
	 * Each constructor fills this panel with a different set of buttons: approve and reject, all
	 * three, or delete only.
	 */
	private JPanel pane;

	// 同意按钮
	private JButton btnApproval = new OKButton() {
		public void onClick() {
			approvalBtnClick();
		}
	};

	// 不同意按钮
	private JButton btnNotApproval = new CancelButton() {
		public void onClick() {
			notApprovalBtnClick();
		}
	};

	// 删除按钮
	private JButton btnDelete = new DeleteButton() {
		public void onClick() {
			btnDeleteBtnClick();
		}
	};

	/**
	 * Shared between the editor callback and the button handlers. The handlers do nothing until an
	 * edit has started in a HyperTTreeTable.
	 */
	HyperTTreeTable table2 = null;
	int row = -1;

	public DoubleButtonEditor(String property1, String property2) {
		btnApproval.setText(property1);
		btnNotApproval.setText(property2);

		pane = new JPanel();
		pane.setFocusCycleRoot(true);
		pane.add(btnApproval);
		pane.add(btnNotApproval);
		pane.add(Box.createVerticalGlue());

		ClientUtil.setTextFieldBorderAndTextAreaAction(pane);

	}

	public DoubleButtonEditor(String approvalProperty, String rejectProperty,
			String cancelProperty) {
		btnApproval.setText(approvalProperty);
		btnNotApproval.setText(rejectProperty);
		btnDelete.setText(cancelProperty);

		pane = new JPanel();
		pane.setFocusCycleRoot(true);
		pane.add(btnApproval);
		pane.add(btnNotApproval);
		pane.add(btnDelete);
		pane.add(Box.createVerticalGlue());

		ClientUtil.setTextFieldBorderAndTextAreaAction(pane);

	}

	public DoubleButtonEditor(String property1) {
		btnDelete.setText(property1);

		pane = new JPanel();
		pane.setFocusCycleRoot(true);
		pane.add(btnDelete);
		pane.add(Box.createVerticalGlue());

		ClientUtil.setTextFieldBorderAndTextAreaAction(pane);
	}

	public Component getTableCellEditorComponent(JTable table, Object value,
			boolean isSelected, int row, int column) {
		// For any other kind of table, the previous table, row and button states are kept.
		if (table instanceof HyperTTreeTable) {
			table2 = (HyperTTreeTable) table;

			this.row = row;
			// 这时row是界面所在行
			boolean waiting = "WAITING".equals((String) table.getValueAt(row, 1));
			btnApproval.setEnabled(waiting);
			btnNotApproval.setEnabled(waiting);
			btnDelete.setEnabled(waiting);
		}
		return pane;
	}

	public Object getCellEditorValue() {

		return null;
	}

	/**
	 * 同意按钮
	 */
	protected void approvalBtnClick() {
		if (table2 != null) {
			// row is the view row recorded when editing started, and it is resolved through
			// getElementByRowIndex.
			OrderApprovalVO vo=(OrderApprovalVO) table2.getElementByRowIndex(row).getUserObject();
			 if(vo.getOrderNumber().startsWith("S")){
				//判断净价是否低于标准成本和平均成本
			    boolean isShowWarning=false;//是否显示警告框
			    SalesOrderVO salesOrderVo=null;
			    Set<OrderApprovalItemsVO> oaitemSet=null;
			    try {
				    if(vo !=null){
				        salesOrderVo=SalesServerActionManager.getInstance().getSalesOrderById(vo.getOrderNumber());
				        oaitemSet=vo.getItems();
				    }
				      
				} catch (ServerActionException e1) {
					e1.printStackTrace();
				}
				  if(oaitemSet!=null && oaitemSet.size()>0){
					   for(OrderApprovalItemsVO apvoi:oaitemSet){
						  if(apvoi !=null && salesOrderVo !=null){
							 // Both costs start at zero. An item without inventory, or an UPDATE
							 // without a matching order line, is therefore compared against zero.
							 BigDecimal partAvgCost=new BigDecimal(0);//部件平均成本
							 BigDecimal partStdCost=new BigDecimal(0);//部件标准成本 
						   	 // For ADD items the costs come from the part's inventory. When
						   	 // findPart returns null, the tool's inventory is used instead.
						   	 if("ADD".equals(apvoi.getAction())){
								   PartVO partVo=null;
								   ToolVO toolVo=null;
								   //部件
								   try {
									partVo=EngServerActionManager.getInstance().findPart(new PartPK(apvoi.getPartNumber(),apvoi.getPartType()));
								   if(partVo !=null){//部件
										  PartInventoryVO inventory=partVo.getPartInventory();
										  if(inventory !=null){
											  partAvgCost=inventory.getAverageCost();//部件平均成本
											  partStdCost=inventory.getStandardCost();//部件标准成本
									     }
								   }else{
									    toolVo=ManServerActionManager.getInstance().getToolByPk(new PartPK(apvoi.getPartNumber(),apvoi.getPartType()));
										ToolInventoryVO inventory=toolVo.getPartInventory();
										if(inventory !=null){
											  partAvgCost=inventory.getAverageCost();//部件平均成本
											  partStdCost=inventory.getStandardCost();//部件标准成本
									     }
								   }
								} catch (ServerActionException e) {
									e.printStackTrace();
								}
							 }else if("UPDATE".equals(apvoi.getAction())){
								  Set<SalesOrderItemVO> salesOrderItems=salesOrderVo.getSalesOrderItems();
								  for(SalesOrderItemVO itemVo:salesOrderItems){
									     String item=itemVo.getPk().getSalesOrderItemNumber();
									     String apItem=apvoi.getOriginalOrderItem();
									     if(item !=null && apItem !=null && item.equals(apItem)){
									    	 partAvgCost=itemVo.getCost();//部件平均成本
											 partStdCost=itemVo.getStdCost();//部件标准成本 
								  
										 }
								  }
							  }
						      // The item's getAvgCost value is used as the gross price. For
						      // example, with a discount of 20, a value of 50 and an exchange rate
						      // of 1.5, the net rate is 0.2, the net price is 50 × 0.8 = 40, and
						      // the converted price is 60.
						      BigDecimal discount =apvoi.getDiscount();
							  BigDecimal netRat =discount.divide(new BigDecimal(100));
							  BigDecimal one=new BigDecimal(1);
							  BigDecimal hanshujia =apvoi.getAvgCost();
						      BigDecimal netPrice=hanshujia.multiply(one.subtract(netRat));
					    	  //净价转成部件标准成本的币种
						      BigDecimal netPriceToExchange =netPrice.multiply(new BigDecimal(ClientUtil.getExchangeRateNumberString(salesOrderVo.getExchange())));
						      // The converted price must be at least both the standard and the
						      // average cost. The first item that falls short sets the warning and
						      // ends the loop.
						      if(netPriceToExchange.compareTo(partStdCost)>=0 && netPriceToExchange.compareTo(partAvgCost)>=0){
						      }else{
						    	  isShowWarning=true;
						    	  break;
						      }
						    }
						  
						  
					   }
				    }    
				  // Any answer other than YES stops the approval before the message prompt is
				  // shown.
				  if(isShowWarning){
					  SalesOrderUI ui = new SalesOrderUI();
					  int option = CommonUI.showWarningConfirm(ui,SalesUtil
									.getString("UpdateSalesOrderItemUI.NetPriceIsLoweThanTheAvgCost"), JOptionPane.YES_NO_OPTION);
								if (option != JOptionPane.YES_OPTION) {	
									return;
								} 
				  }
			 }
			 
			try {
				String message = CommonUI
						.showInputMessage(GeneralUtil
								.getString("NoticeAction.approvalNotice"));
				// A null message skips the server call and leaves the status unchanged.
				if (message != null) {
					WorkOrderServerActionManager.getInstance()
							.approveOrderChangeByID(vo.getIi(), message);
					// Updates the local row object to match the server before reloading, so the
					// table shows the new status.
					vo.setStatus("APPROVED");
					vo.setDescription(message);
					table2.reloadData();
					ClientUtil.refreshClientUI(table2);
				}
			} catch (Exception e) {
				ClientUtil.showException(e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * 不同意按钮
	 */
	protected void notApprovalBtnClick() {
		// Mirrors approval without the cost check. A non-null message rejects the change on the
		// server and sets the status to REJECT.
		if (table2 != null) {
			OrderApprovalVO vo = (OrderApprovalVO) table2
					.getElementByRowIndex(row).getUserObject();
			try {
				String message = CommonUI
						.showInputMessage(GeneralUtil
								.getString("NoticeAction.NotApprovalNotice"));
				if (message != null) {
					WorkOrderServerActionManager.getInstance()
							.cancelOrderChangeByID(vo.getIi(), message);
					vo.setStatus("REJECT");
					vo.setDescription(message);
					table2.reloadData();
					ClientUtil.refreshClientUI(table2);
				}
			} catch (Exception e) {
				ClientUtil.showException(e);
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除按钮
	 */
	protected void btnDeleteBtnClick() {
		if (table2 != null) {
			OrderApprovalVO vo = (OrderApprovalVO) table2
					.getElementByRowIndex(row).getUserObject();
			try {
				if (CommonUI.showYesNoConfirm(null,
						GeneralUtil.getString("NoticeAction.cancelConfirm"))) {
					WorkOrderServerActionManager.getInstance()
							.deleteOrderChangeByID(vo.getIi());
					// After the server delete, the table model's selected rows are removed before
					// the reload.
					table2.getTableModel().removeSelectedRows();
					table2.reloadData();
					ClientUtil.refreshClientUI(table2);
				}
			} catch (Exception e) {
				ClientUtil.showException(e);
				e.printStackTrace();
			}
		}
	}

}
