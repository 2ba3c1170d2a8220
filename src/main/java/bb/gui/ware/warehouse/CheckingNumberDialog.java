/*
 * Modal dialog that edits how a gate card item's check quantity is split across orders. Each entry
 * is an agent carrying an order, an item, a quantity and a check quantity. It is opened by
 * CheckingNumberEditor and works on that editor's current node. On OK it stores the agents on the
 * node, rebuilds the item's refdocs from them, validates the total, and passes the summed check
 * quantity back to the editor as the cell value.
 */
package bb.gui.ware.warehouse;

import bb.common.BB2Part;
import bb.common.CheckingNumberAgent;
import bb.common.GateCardItemVO;
import bb.common.RefdocVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.ware.WareHouseUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CheckingNumberDialog extends JDialog
{
	/**
	 * Cancel closes the dialog through the button pane; only OK has a listener here.
	 */
	private  ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|okWithoutClose,addCancel");;
	private CheckingNumberTable table=null;
	private CheckingNumberEditor editor=null;
	/**
	 * The owner window comes from the editor's table, so the editor must already have a table. The
	 * node is read later, in okAction.
	 */
	public CheckingNumberDialog(CheckingNumberEditor editor){
		super(ClientUtil.getWindowForComponent(editor.getTable()));
		this.editor=editor;
		// Created before init, because init places this table in the scroll pane.
		table=new CheckingNumberTable(true);
		init();
		this.setSize(600,400);
		ClientUtil.setupWindow(this);
		this.setDefaultCloseOperation(this.DISPOSE_ON_CLOSE);
		this.setModal(true);
		this.setTitle(WareHouseUtil.getString("CheckingNumberDialog.Title"));
		
	}
	public void init(){
		JPanel centerPane = new JPanel(new BorderLayout());
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        centerPane.add(new JScrollPane(table));
        this.add(centerPane);
		this.add(buttonPane, BorderLayout.SOUTH);
		ClientUtil.addMouseEnteredRequesetFocusListener(buttonPane.getOkButton());
		buttonPane.getOkButton().addActionListener(new ActionListener()
		{
            public void actionPerformed(ActionEvent e)
            {
            	okAction();
            }
		});
	}
	private Set<CheckingNumberAgent> getAgent(){
		return table.getAgent();
	}
	/**
	 * Sum of check quantities over all agents, e.g. 3 and 4 give 7; it is both the validated
	 * amount and the value handed back to the editor.
	 */
	private BigDecimal getTotalNewQty(){
		Set<CheckingNumberAgent> agents=getAgent();
		BigDecimal result=BigDecimal.ZERO;
		for(CheckingNumberAgent agent:agents){
			result=result.add(agent.getCheckQuantity());
		}
		return result;
	}
	/**
	 * With no saved agents the rows are built from the "order|item|qty" strings and the part;
	 * otherwise the saved agents are shown as they were last edited.
	 */
	public void setVO(List<String> itemNumbers,BB2Part part,Set<CheckingNumberAgent> agents){
		if(agents==null)
			table.installTableData(itemNumbers,part);
		else
			table.installTableData(agents);
	}
	/**
	 * The agents are stored on the node before validation. A rejected entry still leaves them
	 * changed, although the cell value stays the same.
	 */
	private void okAction(){
		ClientUtil.trimWindowTextFields(this);
		
		Set<CheckingNumberAgent> agents=getAgent();
		if(agents==null){
			return;
		}
		
	    editor.getBB2Node().putClientProperty(CheckingNumberEditor.AGENTS, agents);
		
		GateCardItemVO vo=(GateCardItemVO) editor.getBB2Node().getUserObject();
		Set<RefdocVO> refs=vo.getRefDocTwoes();
		List<RefdocVO> newRefs=new ArrayList<RefdocVO>();
		BigDecimal totalQty=BigDecimal.ZERO;
		for(CheckingNumberAgent checkingNumberAgent:agents){
			RefdocVO refVO=new RefdocVO();
			String workOrderNumber=checkingNumberAgent.getOrderNumber();
			String workOrderItemNumber=checkingNumberAgent.getItemNumber();
			BigDecimal checkQuantity=checkingNumberAgent.getCheckQuantity();
			// totalQty sums the agents' own quantities, not their check quantities; it is the
			// ceiling for the check below.
			totalQty=totalQty.add(checkingNumberAgent.getQuantity());
			
			refVO.setTorderNumber(workOrderNumber);
			refVO.setTitemNumber(workOrderItemNumber);
			refVO.setQty(checkQuantity);
			
			refVO.setForderNumber(vo.getPk().getGateCardNumber());
			refVO.setFitemNumber(vo.getPk().getGateCardItemNumber());
			newRefs.add(refVO);
		}
		// Example: already out 2 with checks 3+4=7 against quantities 5+3=8 gives 9 > 8, which is
		// rejected.
		if(vo.getOutedQuantity().add(getTotalNewQty()).compareTo(totalQty)>0){
			CommonUI.showMessage(this,WareHouseUtil.getString("CheckingNumberTable.CheckAndOutedQtyCannotMoreThanQty"));
			return;
		}
		
		// The item's refdoc set is cleared in place.
		refs.clear();
		refs.addAll(newRefs);
		vo.setRefDocTwoes(refs);
		
		// The value must be set before stopCellEditing so the table receives the new total.
		editor.setValue(getTotalNewQty());
		editor.stopCellEditing();
		this.dispose();
	}
}
