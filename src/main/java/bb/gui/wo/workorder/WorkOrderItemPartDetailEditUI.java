/*
 * Edits the part-issue lines of one work order item in a window with a general pane, a totals
 * pane, an editable table and three add panes (single part, BOM, NA item). setVO stores the
 * part-detail result and fills every pane from it. Each later action takes the work order item key
 * from that stored result, makes its change through the work order server manager, and then
 * reloads, either through refresh or by clicking the refresh button. Deleting issue lines also
 * deletes reference documents to purchase order items for the same part. OK reloads the result,
 * shows it in a WorkOrderItemPartDetailUI tab and disposes this window.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Part;
import bb.common.BB2RefdocPK;
import bb.common.PartPK;
import bb.common.PurchaseOrderItemPK;
import bb.common.PurchaseOrderItemVO;
import bb.common.RefdocVO;
import bb.common.WorkOrderItemIssuePK;
import bb.common.WorkOrderItemIssueVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemPartDetailItemResult;
import bb.common.WorkOrderItemPartDetailResult;
import bb.common.WorkOrderItemVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.eng.part.PartActionManager;
import bb.gui.sales.AddBomItemPane;
import bb.gui.sales.AddPartItemPane;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AddNAItemPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.EditWithoutCloseButton;
import bb.gui.swing.TableLayoutEx;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;

import twaver.Element;

public class WorkOrderItemPartDetailEditUI extends ClientUI implements DetailUI{
	JPanel mainPane = new JPanel(new BorderLayout(10, 5));
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|ok,addCancel");
    WorkOrderItemPartDetailTotalPane totalPane = new WorkOrderItemPartDetailTotalPane(false);
    JPanel addPane = new JPanel(new TableLayoutEx(new double[]{ -1, -1},  new double[] { -2, -2}, 5, 5));
    WorkOrderItemPartDetailGeneralPane generalPane = new WorkOrderItemPartDetailGeneralPane();
    JPanel topPane = new JPanel(new BorderLayout());
    JPanel addPartItem = new JPanel();
    /**
     * Set by setVO and replaced on each refresh and on OK. The add panes, retrieveVO, refresh and
     * the OK button all call result.getWoItemPk(), so setVO must run before any of them.
     */
    WorkOrderItemPartDetailResult result;
    final JTextField txtPartNumber = new JTextField(8);
    JButton btnLookUp = new BB2UIButton(WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.LookUp"));
    /**
     * Splits the parts selected in the BOM into new parts, which are added as new issue lines, and
     * parts already in the table, whose quantities are raised after the user confirms.
     */
    AddBomItemPane addBomItem = new AddBomItemPane(this, false, true){
        @Override
        public void operationAfterCheck() throws Exception {
            LinkedHashMap<BB2Part,BigDecimal> map = getSelectedBB2PartItem();
            LinkedHashMap<BB2Part,BigDecimal> updateMap = new LinkedHashMap<BB2Part,BigDecimal>();
            LinkedHashMap<BB2Part, String> updateCommentsMap = new LinkedHashMap<BB2Part, String>();
            LinkedHashMap<BB2Part, String> commentsMap = getSelectedBB2PartItemAndComments();
            int count = WorkOrderItemPartDetailEditUI.this.table.getRowCount();
            // Table rows are matched to BOM parts by part key and part source. Example: the table
            // holds X with 3, and the BOM selects X with 2 and Y with 5. This gives updateMap {X:
            // 5} and leaves map as {Y: 5}.
            for (int i = 0; i < count; i++) {
            	WorkOrderItemPartDetailItemResult item = ((WorkOrderItemPartDetailItemResult)WorkOrderItemPartDetailEditUI.this.table.getElementByRowIndex(i).getUserObject());
            	BB2Part part = new BB2Part(item.getPartPk(), item.getPartFrom());
                // A part with a null BOM quantity stays in map and is added as new. The part is
                // removed from map after its first match, so a second table row for the same part
                // adds nothing more.
                if (map.containsKey(part) && map.get(part)!=null) {
                	String comments = "";
                	updateMap.put(part, map.get(part).add(item.getQuantity()));
                	Object objComments = commentsMap.get(part);
                	if(objComments != null)
                		comments = (String)objComments;
                	updateCommentsMap.put(part, comments);
                    map.remove(part);
                }
            }
            if(!updateMap.isEmpty()) {
                String partNumbers = "";
                Collection<BB2Part> c = updateMap.keySet();
                for(Iterator it = c.iterator(); it.hasNext();) {
                	partNumbers += ((BB2Part)it.next()).getPartNumber() + ",";
                }
                // The local int result hides the field, so the field is reached through the outer
                // instance. The substring drops the trailing comma from the list of part numbers.
                int result = CommonUI.showWarningConfirm(WorkOrderItemPartDetailEditUI.this,
                        WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.DuplicatePart",
                        partNumbers.substring(0, partNumbers.length() - 1)),
                        JOptionPane.YES_NO_OPTION);
                // On No, the duplicate parts are dropped completely, because they were already
                // removed from map. Only the parts not yet in the table are added.
                if (result == JOptionPane.NO_OPTION) {
                    updateMap.clear();
                    updateCommentsMap.clear();
                }
            }
            // New lines are added first, then existing lines are updated, then the view reloads. A
            // server failure is thrown out of operationAfterCheck and skips the refresh.
            WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(WorkOrderItemPartDetailEditUI.this.result.getWoItemPk(),
                    map, commentsMap);
            WorkOrderServerActionManager.getInstance().updateWorkOrderItemIssue(WorkOrderItemPartDetailEditUI.this.result.getWoItemPk(),
                    updateMap, updateCommentsMap);
            WorkOrderItemPartDetailEditUI.this.refresh();
        }
		@Override
		public String getTitle() {
			// The title is built from the work order number and the work order item number of the
			// stored result.
			return WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.addbomtopartdetail", 
					new String[]{WorkOrderItemPartDetailEditUI.this.result.getWoItemPk().getWorkOrderNumber(), WorkOrderItemPartDetailEditUI.this.result
                            .getWoItemPk().getWorkOrderItemNumber()});
		}
    };
    AddNAItemPane addNAItemPane = new AddNAItemPane(){
		@Override
		public void operationAfterCheck() throws Exception {
			WorkOrderItemPartDetailEditUI.this.addNAItem(getQty(), getQtyIssued(), getCost(), getDescription());
		}
    };
    WorkOrderItemPartDetailTable table = new WorkOrderItemPartDetailTable();
    DeleteButton btnDelete = new DeleteButton();
    DeleteButton btnDeleteAll = new DeleteButton();
    DeleteButton btnClearQty = new DeleteButton();
    JPanel tablePane = new JPanel(new BorderLayout());
    EditWithoutCloseButton btnEdit = new EditWithoutCloseButton();
    JPanel btnPane = new JPanel();
    JLabel lbTableTitle = new JLabel();
    /**
     * Holds the item number of the last line opened by editAction, kept as a short, so refresh can
     * select it again. It stays 0 until the first edit.
     */
    int lastEditItemNumber = 0;
	public WorkOrderItemPartDetailEditUI() {
		// init builds and wires every component before the title is set and the window is set up.
		init();
		setTitle(WorkOrderUtil
				.getString("WorkOrderItemPartDetailEditUI.UpdatePartDetail"));
		ClientUtil.setupWindow(this);
	}
	private void init() {
		table.setEditable(true);
		table.setEnsureVisibleOnSelected(true);
		this.setLayout(new BorderLayout());
		mainPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
        topPane.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));

		btnDelete.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deleteAction();
			}
		});
		btnDeleteAll.setText(WorkOrderUtil
				.getString("WorkOrderItemPartDetailEditUI.DeleteAll"));
		btnDeleteAll.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				deletAllAction();
			}
		});
		btnClearQty.setText(WorkOrderUtil
				.getString("WorkOrderItemPartDetailEditUI.ClearQty"));
		btnClearQty.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				clearQty();
			}
		});
		btnEdit.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				editAction();
			}
		});
		// Select the rows whose part number matches the entered text
		btnLookUp.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent e) {
				// The trimmed, upper-cased text is written back to the field so the user sees the
				// value that was matched.
				String partNumber = txtPartNumber.getText().trim().toUpperCase();
				txtPartNumber.setText(partNumber);
				for (Object o : table.getDataBox().getAllElements()) {
					BB2Node node = (BB2Node) o;
					WorkOrderItemPartDetailItemResult result = (WorkOrderItemPartDetailItemResult) node.getUserObject();
					// The match is exact and case-sensitive against the stored part number. Every
					// row that does not match is deselected, so one lookup never adds to the
					// selection left by an earlier one.
					if (result.getPartPk().getPartNumber().equals(
							partNumber)) 
						node.setSelected(true);
					else 
						node.setSelected(false);
				}
			}
		});

        btnPane.setLayout(new FlowLayout(FlowLayout.RIGHT, 0, 0));
		tablePane.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED,Color.white,Color.white,new Color(103, 101, 98), new Color(148, 145, 140)));
        lbTableTitle.setHorizontalAlignment(SwingConstants.CENTER);
        lbTableTitle.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.PartDetailfor"));
        this.add(mainPane,BorderLayout.CENTER);
        mainPane.add(totalPane,BorderLayout.SOUTH);
        this.add(buttonPane, BorderLayout.SOUTH);
        topPane.add(generalPane,BorderLayout.CENTER);
        this.add(topPane, BorderLayout.NORTH);
        mainPane.add(addPane, BorderLayout.NORTH);
    	// Replaces the plain panel first assigned to this field. The anonymous subclass passes the
    	// chosen part and quantity to addItem.
    	addPartItem = new AddPartItemPane(this,false, false,true) {
			@Override
			public void operationAfterCheck() throws Exception {
				WorkOrderItemPartDetailEditUI.this.addItem(getBB2Part(),getQuantity());
			}
		};
		// The part pane and the BOM pane share the first row. The NA pane's constraint spans both
		// columns of the second row.
		addPane.add(addPartItem, "0,0");
		addPane.add(addBomItem, "1,0");
		addPane.add(addNAItemPane, "0,1,1,1");
        
        mainPane.add(tablePane, java.awt.BorderLayout.CENTER);
        tablePane.add(new JScrollPane(table), java.awt.BorderLayout.CENTER);
        buttonPane.getOkButton().addActionListener(new java.awt.event.ActionListener() {
        	public void actionPerformed(java.awt.event.ActionEvent e) {
        		try {
					// Reloads from the server so the new tab shows current data. On failure the
					// exception is shown, the field keeps its old value, and this window stays
					// open.
					result = WorkOrderServerActionManager.getInstance().getPartDetailResult(result.getWoItemPk());
				    WorkOrderItemPartDetailUI ui = new WorkOrderItemPartDetailUI();
					ui.setVO(result);
    				AbstractMainUI.getInstance().showTab(ui);
    				dispose();
				} catch (ServerActionException ex) {
					ClientUtil.showException(WorkOrderItemPartDetailEditUI.this,ex);
				}
        	}
        });
        // editAction and deleteAction act on the last element of the selection, so single
        // selection ties them to the one highlighted row.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tablePane.add(btnPane, java.awt.BorderLayout.SOUTH);
        btnPane.add(btnDeleteAll, null);
        btnPane.add(btnClearQty);
        btnPane.add(btnEdit, null);
        btnPane.add(btnDelete, null);
        btnPane.add(txtPartNumber);
        btnPane.add(btnLookUp);
        tablePane.add(lbTableTitle, BorderLayout.NORTH);
        table.setUpdateButton(btnEdit);
        table.setDeleteButton(btnDelete);
	}
	/**
	 * @param qty BigDecimal
	 * @param qtyIssued BigDecimal
	 * @param cost BigDecimal
	 * @throws Exception
	 */
	private void addNAItem(BigDecimal qty, BigDecimal qtyIssued, BigDecimal cost,
			String description) throws Exception {
		// An NA line is sent with raw quantity, issued quantity, cost and description and no part
		// key. It is then shown by reloading the view.
		WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(result.getWoItemPk(), qty, qtyIssued, cost, description);
		refresh();
	}
	/**
	 * @param part BB2Part
	 * @param qty BigDecimal
	 * @throws Exception
	 */
	private void addItem(BB2Part part, BigDecimal qty) throws Exception {
		int count = table.getRowCount();
		// Zero and positive quantities go through duplicate detection or are added and reloaded.
		// Negative quantities go to the else branch.
		if(qty.compareTo(BigDecimal.ZERO)>=0){
            boolean isExist = false;
            int index=0;
            for (int i = 0; i < count; i++) {
            	WorkOrderItemPartDetailItemResult item = ((WorkOrderItemPartDetailItemResult)table.getElementByRowIndex(i).getUserObject());
                // A row counts as a duplicate only if its quantity and the new quantity are both
                // above zero. A zero quantity therefore always creates a separate line. Example: X
                // already has 4 and X is added with 2; on Yes the line becomes 6.
                if (part.equals(new BB2Part(item.getPartPk(), item.getPartFrom())) && item.getQuantity().compareTo(BigDecimal.ZERO)>0 && qty.compareTo(BigDecimal.ZERO)>0) {
                    isExist = true;
                    index=i;
                    break;
                }
            }
            if (isExist) {
            	WorkOrderItemPartDetailItemResult item = (WorkOrderItemPartDetailItemResult)table.getElementByRowIndex(index).getUserObject();
                // This local int hides the field result only inside this block. The else branch
                // below uses the field's work order item key.
                int result = CommonUI.showWarningConfirm(
                		WorkOrderItemPartDetailEditUI.this,
                        WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.DuplicatePart", item.getPartPk().getPartNumber()),
                        JOptionPane.YES_NO_OPTION);

                if (result == JOptionPane.YES_OPTION) {
                	// The issue VO held by the table row is changed in place and then sent to the
                	// server as a whole.
                	item.getIssueVo().setQuantity(item.getIssueVo().getQuantity().add(qty));
                    WorkOrderServerActionManager.getInstance().updateWorkOrderItemIssue(item.getIssueVo());
                    refresh();
                } else {
                	// On No, nothing is changed on the server and the existing row is selected to
                	// point the user to it.
                	table.getSelectionModel().setSelectionInterval(index, index);
                }
            } else {
                WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(result.getWoItemPk(), part, qty);
                refresh();
            }
		}else{
			// A negative quantity always creates a new issue line. The returned row is appended to
			// the table directly, with no reload and no reselection.
			WorkOrderItemPartDetailItemResult issue = WorkOrderServerActionManager.getInstance().addWorkOrderItemIssue(result.getWoItemPk(), 
					part, qty);
			table.addElement(issue);
		}

	}
	
	private void editAction(){
		if(table.getSelectedRow() < 0){
			CommonUI.showMessage(this, WorkOrderUtil
			.getString("WorkOrderItemPartDetailEditUI.NoItemisSelected"));
			return;
		}
		WorkOrderItemPartDetailItemResult tabelItem = (WorkOrderItemPartDetailItemResult)table.getDataBox().getSelectionModel().lastElement().getUserObject();
		// Recorded before the server call, so refresh selects this line again after the edit
		// window saves.
		lastEditItemNumber = tabelItem.getIssueVo().getPk().getItemNumber().shortValue();
		WorkOrderItemPartDetailItemResult item = null;
		// The line is fetched again so the edit window starts from server data. If the fetch
		// fails, item stays null and the no-data message is shown instead of the tab.
		try{
			item = WorkOrderServerActionManager.getInstance()
		        .getWorkOrderItemPartDetailItemResult(tabelItem.getItemIssuePk());
		}catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
		WorkOrderItemPartDetailItemEditUI ui = new WorkOrderItemPartDetailItemEditUI(this);
		if (item == null) {
			CommonUI.showNoData(ui);
			return;
		}
		// For lines whose part number is NA in any letter case, the on-hand button of the edit
		// window is disabled.
		if(item.getPartPk().getPartNumber().equalsIgnoreCase("NA"))
			ui.txtOnhand.setButtonEnable(false);
		ui.setUIData(item);
		AbstractMainUI.getInstance().showTab(ui);
	}
	/**
	 * Resets the quantity of every item to its issued quantity, called by Clear Qty button.
	 */
	private void clearQty(){
		int answer = CommonUI.showWarningConfirm(this,WorkOrderUtil
				.getString("WorkOrderItemPartDetailEditUI.ClearConfirm"),JOptionPane.YES_NO_OPTION);
		if(answer!=JOptionPane.YES_OPTION)
			return;
		try{
	        List<WorkOrderItemPartDetailItemResult> list = table.getAllObjectToList();
	        Iterator it = list.iterator();
	        while (it.hasNext()) {
	        	WorkOrderItemPartDetailItemResult tabelItem = (WorkOrderItemPartDetailItemResult)it.next();
				// Each row is fetched fresh, so the comparison uses server values rather than the
				// table's copy.
				WorkOrderItemPartDetailItemResult item = WorkOrderServerActionManager.getInstance()
			        .getWorkOrderItemPartDetailItemResult(tabelItem.getItemIssuePk());
	        	// Only lines whose quantity differs from the issued quantity are written. Example:
	        	// quantity 5 with 3 issued becomes 3, while 4 with 4 issued is skipped.
	        	if(item.getQuantity().compareTo(item.getQuantityIssued())!=0){
        			item.getIssueVo().setQuantity(item.getIssueVo().getIssueQuantity());
					WorkOrderServerActionManager.getInstance()
					.updateWorkOrderItemIssue(item.getIssueVo());
		        }
			}
	        // This runs only after every row is processed. A server failure stops the loop, keeps
	        // the updates already made, and skips this click.
	        this.buttonPane.getRefreshButton().doClick();
		}catch(ServerActionException e){
			ClientUtil.showException(this,e);
		}
	}
	private void deleteAction(){
		
		if(table.getSelectedRow() < 0){
			CommonUI.showMessage(this, WorkOrderUtil
			.getString("WorkOrderItemPartDetailEditUI.NoItemisSelected"));
			return;
		}
		WorkOrderItemPartDetailItemResult vo = (WorkOrderItemPartDetailItemResult)table.getDataBox().getSelectionModel().lastElement().getUserObject();
		
		WorkOrderItemIssueVO item = vo.getIssueVo();
		// A line is blocked only when checkFlushMaterial returns false for its part and some
		// quantity has already been issued. Lines with nothing issued can always be deleted.
		if(!PartActionManager.checkFlushMaterial(new PartPK(item.getPartNumber(), item.getPartType()), 
                false,false, true) && item.getIssueQuantity().compareTo(BigDecimal.ZERO)>0){
			CommonUI.showMessage(this, WorkOrderUtil
			.getString("WorkOrderItemPartDetailEditUI.Thisitemhasbeenissuedcannotbedeleted"));
			return;
		}else{
			try {
				// The issue line is deleted before its reference documents. If that delete fails,
				// the method returns without removing reference documents or refreshing.
				WorkOrderServerActionManager.getInstance().deleteWorkOrderItemIssue(item.getPk());
				deleteRefDoc(item);
			}catch (ServerActionException se) {
				ClientUtil.showException(this, se);
				return;
			}
			refresh();
		}
		
	}
	private void deletAllAction(){
		List<WorkOrderItemPartDetailItemResult> list = table.getAllObjectToList();
        Iterator it = list.iterator();
        ArrayList<WorkOrderItemIssuePK> pkList = new ArrayList<WorkOrderItemIssuePK>();
        ArrayList<WorkOrderItemIssueVO> voList = new ArrayList<WorkOrderItemIssueVO>();
        while(it.hasNext()){
        	WorkOrderItemPartDetailItemResult item = (WorkOrderItemPartDetailItemResult)it.next();
        	// Only lines with an issued quantity of exactly zero are collected. Issued lines are
        	// kept without any message.
        	if(item.getIssueVo().getIssueQuantity().compareTo(BigDecimal.ZERO)==0){
        		WorkOrderItemIssuePK pk = item.getIssueVo().getPk();
        		pkList.add(pk);
        		voList.add(item.getIssueVo());
        	}
        }
		// The confirmation comes after the lines are collected. On No, nothing is deleted and
		// nothing is refreshed.
		int answer = CommonUI.showWarningConfirm(this,WorkOrderUtil
				.getString("WorkOrderItemPartDetailEditUI.DeleteConfirm"),JOptionPane.YES_NO_OPTION);
		if(answer==JOptionPane.YES_OPTION){
			try{
				// Reference documents are removed only after the batch delete returns without an
				// exception.
				WorkOrderServerActionManager.getInstance()
				.deleteWorkOrderItemIssues(pkList);
				for (WorkOrderItemIssueVO issueVo : voList) {
					deleteRefDoc(issueVo);
				}
			}catch(ServerActionException e){
				ClientUtil.showException(e);
			}
			// This click runs whether or not the delete failed, so the table always shows the
			// server state after a confirmed Delete All.
			this.buttonPane.getRefreshButton().doClick();
		}
		
	}
	/**
	 * @param item WorkOrderItemIssueVO
	 */
	private void deleteRefDoc(WorkOrderItemIssueVO item) {
		try {
		    // Reference documents belong to the parent work order item, so that item is loaded by
		    // its work order number and item number. An exception from either removal stops the
		    // rest and is shown here.
		    WorkOrderItemVO woiVO = WorkOrderServerActionManager.getInstance().getWorkOrderItemById(
		            new WorkOrderItemPK(item.getPk().getWorkOrderNumber(), item.getPk().getWorkOrderItemNumber()));
		    removeRefdocVOOnes(woiVO.getRefDocOnes(), item);
			removeRefdocVOTwos(woiVO.getRefDocTwoes(), item);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}		
	}
	private void removeRefdocVOOnes(Set<RefdocVO> refdocOnes, WorkOrderItemIssueVO item) throws ServerActionException{
	    if (refdocOnes != null) {
            for (RefdocVO refdocVO : refdocOnes) {
                // Links whose getForderNumber value starts with W are skipped and those starting
                // with P are handled. Any other prefix is ignored.
                if (refdocVO.getForderNumber().startsWith("W"))
                    continue;
                if (refdocVO.getForderNumber().startsWith("P")) {
                    PurchaseOrderItemVO poiVO = PurchasingServerActionManager
                            .getInstance().getPurchaseOrderItemByPk(
                                    new PurchaseOrderItemPK(refdocVO.getForderNumber(),refdocVO.getFitemNumber()));
                    // The link is deleted only when part source, part number and part type all
                    // match the issue line, ignoring case.
                    if(poiVO.getPartFrom().equalsIgnoreCase(item.getPartFrom()) && 
                            poiVO.getPartNumber().equalsIgnoreCase(item.getPartNumber()) &&
                            poiVO.getPartType().equalsIgnoreCase(item.getPartType()))
                        WorkOrderServerActionManager.getInstance()
                                .deleteRefdocOne(new BB2RefdocPK(refdocVO));
                }
            }
        }
	}
	private void removeRefdocVOTwos(Set<RefdocVO> refdocOnes, WorkOrderItemIssueVO item) throws ServerActionException{
        if (refdocOnes != null) {
            for (RefdocVO refdocVO : refdocOnes) {
                // The same rules as removeRefdocVOOnes, applied to the getTorderNumber side and
                // deleted through deleteRefdocTwo.
                if (refdocVO.getTorderNumber().startsWith("W"))
                    continue;
                if (refdocVO.getTorderNumber().startsWith("P")) {
                    PurchaseOrderItemVO poiVO = PurchasingServerActionManager
                            .getInstance().getPurchaseOrderItemByPk(
                                    new PurchaseOrderItemPK(refdocVO.getTorderNumber(),refdocVO.getTitemNumber()));
                    if(poiVO.getPartFrom().equalsIgnoreCase(item.getPartFrom()) && 
                            poiVO.getPartNumber().equalsIgnoreCase(item.getPartNumber()) &&
                            poiVO.getPartType().equalsIgnoreCase(item.getPartType()))
                        WorkOrderServerActionManager.getInstance()
                                .deleteRefdocTwo(new BB2RefdocPK(refdocVO));
                }
            }
        }
	}	
	public void setVO(WorkOrderItemPartDetailResult result) {
        this.result = result;
        // The table converts the result's items and replaces its data with them.
        Set<WorkOrderItemPartDetailItemResult> items = table.getItems(result.getItems());
        table.installTableData(items);
        generalPane.setVO(result);
        totalPane.setVO(result);
        // The label shows its text followed by the work order number and item number, for example
        // "… 1234.2".
        lbTableTitle.setText(WorkOrderUtil.getString("WorkOrderItemPartDetailEditUI.PartDetailfor") + " " + result.getWoItemPk().getWorkOrderNumber() + "."+ result.getWoItemPk().getWorkOrderItemNumber());
    }
	@Override
	public Object retrieveVO(Object key) throws ServerActionException {
		// The key argument is ignored; data is always loaded for the stored work order item.
		return WorkOrderServerActionManager.getInstance().getPartDetailResult(result.getWoItemPk());
	}

	@Override
	public Object getLookUpPK(String text) {
		return null;
	}

	/**
	 * Reloads the table and the general and total panes from the server, then selects the first
	 * row whose item number equals lastEditItemNumber. If no row matches, nothing is selected.
	 */
	public void refresh(){
		try{
			// setVO replaces the stored result and rebuilds the table, so the rows searched below
			// are the fresh ones.
			setVO(WorkOrderServerActionManager.getInstance().getPartDetailResult(result.getWoItemPk()));
			// Reselect the last edited item
			for (Object o : table.getDataBox().getAllElements()) {
				Element node = (Element) o;
				WorkOrderItemPartDetailItemResult item = (WorkOrderItemPartDetailItemResult) node.getUserObject();
				// Both sides use shortValue, so they compare consistently. Before any edit, only a
				// line with item number 0 would be selected.
				if(lastEditItemNumber == item.getIssueVo().getPk().getItemNumber().shortValue()) {
					node.setSelected(true);
					break;
				}
			}
		}catch(ServerActionException e){
			ClientUtil.showException(e);
		}
	}
}
