/*
 * Provides the Swing pane for editing a work order's items. It wraps an AbstractItemOperatePane,
 * which builds items from the BOM tree through the server, opens the part edit pane, supplies the
 * totals panel and numbers new rows, and which asks for confirmations before removing rows. Two
 * extra buttons are added: batch update, which opens a ship date dialog, and batch copy, which is
 * enabled only while exactly one row is selected. A TotalCalculate pushes running totals into the
 * same totals panel that mainPane shows. On leaving, the edited items and freight are written back
 * into vo and checked against the saved order.
 */
package bb.gui.wo.workorder;

import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.PartPK;
import bb.common.RefdocVO;
import bb.common.WorkOrderItemPK;
import bb.common.WorkOrderItemVO;
import bb.common.WorkOrderVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.pur.PurchasingUtil;
import bb.gui.sales.SalesUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.ManServerActionManager;
import bb.gui.server.WorkOrderServerActionManager;
import bb.gui.swing.AbstractBomEditUI;
import bb.gui.swing.AbstractItemOperatePane;
import bb.gui.swing.AbstractPartEditUI;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DefaultUIUpdateItemPane;
import bb.gui.swing.ItemTotalObject;
import bb.gui.swing.OrderUtil;
import bb.gui.swing.SingleFiledLayout;
import bb.gui.swing.TotalCalculate;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;

public class UWWorkOrderItemPane extends DefaultUIUpdateItemPane {
	/**
	 * The work order being edited. Its item set is refreshed from the table before the part edit
	 * pane opens and again in beforeLeave.
	 */
	WorkOrderVO vo = null;
	AbstractItemOperatePane mainPane;
	WorkOrderItemsTable table = null;

	JButton btnBatchUpdate = new BB2UIButton(WorkOrderUtil
			.getString("UWWorkOrderItemPane.BatchUpdate"));

	JButton btnBatchCopy = new BB2UIButton(WorkOrderUtil
			.getString("UWWorkOrderItemPane.BatchCopy"));

	public UWWorkOrderItemPane(WorkOrderVO vo) {
		this.vo = vo;

		table = new WorkOrderItemsTable(true, false);
		// Declared final so that getTotalPane and the TotalCalculate below both use this one panel
		// instance.
		final WOItemUpdateTotalPane totalPane = new WOItemUpdateTotalPane();
		mainPane = new AbstractItemOperatePane(vo, vo.getWorkOrderItem(),
				table, true, true) {
			@Override
			public AbstractBomEditUI getBomEditUI() {
				return new AbstractBomEditUI() {
					@Override
					public Object getSinalItemFromTree(Object o, PartPK pk,
							BigDecimal qty) {
						// This local variable shadows the field. The cast assumes the caller
						// passes the WorkOrderVO that mainPane was built with.
						WorkOrderVO vo = (WorkOrderVO) o;
						WorkOrderItemVO item = null;
						try {

							// Both branches number the new item with the table's next free item
							// number; isTool only chooses whether the server initializes it as a
							// tool or as a part.
							if (!isTool()) {
								item = WorkOrderServerActionManager.getInstance()
										.initWorkOrderItemForPart(
												vo.getWorkOrderNumber(),
												getNextItemNumber(), pk, qty);
							} else {
								item = WorkOrderServerActionManager.getInstance()
										.initWorkOrderItemForTool(
												vo.getWorkOrderNumber(),
												getNextItemNumber(), pk, qty);
							}
						} catch (ServerActionException e) {
							// On a server failure the exception is shown, item stays null, and
							// that null is what gets passed on and returned.
							ClientUtil.showException(UWWorkOrderItemPane.this,
									e);
						}

						OrderUtil.restItemPartDescription(vo, item);
						return item;
					}
				};
			}

			@Override
			public AbstractPartEditUI getPartItemEditUI() {
				// Syncs vo with the rows now in the table, so the edit pane sees unsaved changes;
				// the pane is built for the last selected element.
				vo.setWorkOrderItem(mainPane.getItems());
				return new WOPartEditPane(
						UWWorkOrderItemPane.this, table.getDataBox()
								.getSelectionModel().lastElement());
			}

			@Override
			public JPanel getTotalPane(Object vo) {
				totalPane.setDate(vo);
				return totalPane;
			}

			@Override
			public String getNextItemNumber() {
				// The number is derived from the pk.workOrderItemNumber values of the rows already
				// in the table.
				return getTable().getNextItemNumber(
						"pk.workOrderItemNumber", 3);
			}

			@Override
			protected void doItemRemove() {
				List result = table.getDataBox().getSelectionModel()
						.getAllSelectedElement();
				if (result != null && !result.isEmpty()) {
					int option = CommonUI
							.showWarningConfirm(
									this,
									SalesUtil
											.getString("UWSalesOrderItemPane.Selecteditemswillberemovedareyousure"),
									JOptionPane.YES_NO_OPTION);
					if (option != JOptionPane.YES_OPTION)
						return;
					// Read once before the loop, because each call asks the server for the company
					// settings.
					boolean isUsePOOfNARel = isUsePOOfNARel();
					RefdocVO vo;
					WorkOrderItemVO item;
					for (Object o : result) {
						BB2Node node = (BB2Node) o;
						item = (WorkOrderItemVO) node.getUserObject();
						// An item with refDocTwoes is checked only against those; its refDocOnes
						// are consulted only when it has no refDocTwoes.
						if (item.getRefDocTwoes() != null
								&& item.getRefDocTwoes().size() != 0) {
							// Each reference doc gets its own confirmation. A "no" stops the
							// prompts for this item.
							String relatedOrders = "";
							Iterator it = item.getRefDocTwoes().iterator();
							while (it.hasNext()) {
								vo = (RefdocVO) it.next();
								boolean refDocExist = false;
								try {
									refDocExist = ClientUtil
											.isRefDocLinkedToExistOrder(vo);
								} catch (ServerActionException e1) {
									// A failed existence check ends the whole removal. Nodes
									// already removed on earlier passes are not restored.
									ClientUtil.showException(e1);
									return;
								}

								if (refDocExist) {
									// The text appended here is overwritten by the answer to the
									// prompt below, so only yes or no decides the outcome.
									relatedOrders += vo.getTorderNumber() + " ";
								}
								int iselect = CommonUI
										.showWarningConfirm(
												this,
												SalesUtil
														.getString(
																"UWSalesOrderItemPane.IsDeleteRefDoc",
																new Object[] {
																		item.getPk().getWorkOrderItemNumber(),
																		vo.getTorderNumber() }),
												JOptionPane.YES_NO_OPTION);
								if (iselect == JOptionPane.YES_OPTION) {
									relatedOrders = "";
								} else {
									relatedOrders = "false";
									break;
								}
							}
							// relatedOrders ends as "" only if the user answered yes to every
							// reference doc prompt. Any "no" aborts the whole removal, and rows
							// already removed earlier in the loop stay removed.
							if (!relatedOrders.equalsIgnoreCase("")) {
								return;
							}

						} else if (item.getRefDocOnes() != null
								&& item.getRefDocOnes().size() != 0) {
							// Mirrors the branch above for refDocOnes, with one extra rule that
							// can block deletion outright without a prompt.
							String relatedOrders = "";
							Iterator it = item.getRefDocOnes().iterator();
							while (it.hasNext()) {
								vo = (RefdocVO) it.next();
								boolean refDocExist = false;
								try {
									refDocExist = ClientUtil
											.isRefDocLinkedToExistOrder(vo);
								} catch (ServerActionException e1) {
									ClientUtil.showException(e1);
									return;
								}
								if (refDocExist) {
									// The block applies when the part number is NA (ignoring
									// case), the company's NA purchase order setting is on, and
									// the linked from-order number starts with P. It shows a
									// warning and ends the removal.
									if ((item.getPartNumber()
											.equalsIgnoreCase("NA"))
											&& isUsePOOfNARel
											&& (vo.getForderNumber()
													.startsWith("P"))) {
										CommonUI.showWarning(
												this,
												PurchasingUtil
														.getString(
																"UWPurchaseOrderItemPane.ItemLinkedPOCannotDelete",
																vo.getForderNumber()));
										return;
									}
									relatedOrders += vo.getForderNumber() + " ";
								}
								int iselect = CommonUI
										.showWarningConfirm(
												this,
												SalesUtil
														.getString(
																"UWSalesOrderItemPane.IsDeleteRefDoc",
																new Object[] {
																		item.getPk().getWorkOrderItemNumber(),
																		vo.getTorderNumber() }),
												JOptionPane.YES_NO_OPTION);
								if (iselect == JOptionPane.YES_OPTION) {
									relatedOrders = "";
								} else {
									relatedOrders = "false";
									break;
								}
							}
							if (!relatedOrders.equalsIgnoreCase("")) {
								return;
							}

						}

						table.getDataBox().removeElement(node);
					}
					return;
				} else {
					// Reached only when nothing is selected; no rows change.
					CommonUI.showMessage(this,
							SalesUtil.getString("UWSalesOrderItemPane.NoSelectedrows"));
				}
			}

		};

		this.setLayout(new BorderLayout());

		// Both buttons go into mainPane's batch update area, beside whatever that pane already
		// puts there.
		mainPane.getBatchUpdatePane().add(btnBatchUpdate);
		btnBatchUpdate.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				batchUpdate();
				
			}
		});
		mainPane.getBatchUpdatePane().add(btnBatchCopy);
		btnBatchCopy.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				batchCopy();
				
			}
		});

		this.add(mainPane);

		// The property names tell the calculator which item fields hold the unit price and the
		// quantity; every total it produces goes to totalPane.
		new TotalCalculate(table, "WO") {
			@Override
			public void doSetTotal(ItemTotalObject total) {
				totalPane.setDynamicDate(total);
			}

			@Override
			public String getPricePerUnitProperty() {
				return "CostPerUnit";
			}

			@Override
			public String getQuantityOrdered() {
				return "Quantity";
			}
		};

		// Sets the initial state before the listener exists, so the button is right even if no
		// selection event fires.
		this.updateBatchCopyButtonEnabled();
		table.getDataBox().getSelectionModel()
				.addDataBoxSelectionListener(new DataBoxSelectionListener() {
					public void selectionChanged(DataBoxSelectionEvent e) {
						updateBatchCopyButtonEnabled();
					}
				});
	}

	private void updateBatchCopyButtonEnabled() {
		// batchCopy takes the last selected element as its source, so this rule keeps that element
		// unambiguous.
		boolean enableCopyButton = (table.getDataBox().getSelectionModel()
				.size() == 1);
		btnBatchCopy.setEnabled(enableCopyButton);
	}

	private void batchUpdate() {
		// The dialog receives this pane as its parent.
		new BatchUpdateWOShipDateDialog(this).setVisible(true);
	}

	/**
	 * Copies the single selected item copyCount times. It fetches one server-initialized template
	 * item, then builds each copy from the source row, with master data and defaults taken from
	 * that template.
	 */
	private void batchCopy() {
		String inputMessageString = WorkOrderUtil
				.getString("UWWorkOrderItemPane.InputCopyNumber");
		String input = CommonUI.getInputText(this.mainPane,
				inputMessageString, "1");
		int copyCount = 1;
		// Cancelling or entering blank text ends silently; the prompt starts at 1.
		if (input == null || input.trim().isEmpty()) {
			return;
		}
		try {
			// The text is not trimmed first, so " 3" fails here and shows the invalid-input
			// message. "0" or "-2" parse, but the copyCount > 0 check below then adds nothing.
			copyCount = Integer.valueOf(input);
		} catch (NumberFormatException ex) {
			JOptionPane.showMessageDialog(mainPane,
					WorkOrderUtil.getString("UWWorkOrderItemPane.InvalidInput"));
			return;
		}
		// With change approval on, the options dialog is skipped and each copy has its related
		// doc, ref doc twos, comments and private notes cleared.
		boolean orderChangeApproveEnabled = CompanySettingsUtil
				.isUseChangedApproval(this);
		JPanel pane = new JPanel(new SingleFiledLayout(0, 2, 2));
		JCheckBox cbRelatedDoc = new JCheckBox(WorkOrderUtil
				.getString("UWWorkOrderItemPane.CopyRelatedDoc"));
		pane.add(cbRelatedDoc);
		JCheckBox cbRefDocTwo = new JCheckBox(WorkOrderUtil
				.getString("UWWorkOrderItemPane.CopyRefDocTwo"));
		pane.add(cbRefDocTwo);
		JCheckBox cbComments = new JCheckBox(WorkOrderUtil
				.getString("UWWorkOrderItemPane.CopyComments"));
		pane.add(cbComments);
		JCheckBox cbPrivateNotes = new JCheckBox(WorkOrderUtil
				.getString("UWWorkOrderItemPane.CopyPrivateNotes"));
		pane.add(cbPrivateNotes);
		String copyOptionConfirmTitle = WorkOrderUtil
				.getString("UWWorkOrderItemPane.CopyOptionConfirmTitle");
		if (!orderChangeApproveEnabled) {
			int answer = JOptionPane
					.showConfirmDialog(this, pane, copyOptionConfirmTitle,
							JOptionPane.OK_CANCEL_OPTION);
			if(answer != JOptionPane.OK_OPTION){
				return;
			}
		}
		if (copyCount > 0) {
			Element element = this.table.getDataBox().getSelectionModel()
					.lastElement();
			// Selection is cleared so that, once the copies are added as selected, only the new
			// rows remain selected.
			this.table.getDataBox().getSelectionModel().clearSelection();
			WorkOrderItemVO sourceItem = (WorkOrderItemVO) element
					.getUserObject();
			// The template is fetched once and reused for every copy; the item number computed
			// just below is used only to initialize it.
			WorkOrderItemVO ifNewAdditem = null;
			WorkOrderServerActionManager server = WorkOrderServerActionManager
					.getInstance();
			String sourceWoNumber = sourceItem.getPk().getWorkOrderNumber();
			String nextItemNumber = this.mainPane.getNextItemNumber();
			PartPK sourceParkPK = new PartPK(sourceItem.getPartNumber(),
					sourceItem.getPartType());
			BigDecimal sourceQty = sourceItem.getQuantity();
			try {
				// An NA part number (ignoring case) uses the NA initializer. Otherwise a partFrom
				// of TOOL ROOM (ignoring case) picks tool initialization, and anything else picks
				// part initialization.
				if (sourceItem.getPartNumber().equalsIgnoreCase("NA")) {
					ifNewAdditem = server.initWorkOrderItemForNA(sourceWoNumber, nextItemNumber, "", sourceQty);
				} else {
					if (!sourceItem.getPartFrom().equalsIgnoreCase(
							"TOOL ROOM")) {
						ifNewAdditem = server.initWorkOrderItemForPart(
								sourceWoNumber, nextItemNumber, sourceParkPK,
								sourceQty);
					} else {
						ifNewAdditem = server.initWorkOrderItemForTool(
								sourceWoNumber, nextItemNumber, sourceParkPK,
								sourceQty);
					}
				}
			} catch (Exception ex) {
				// Any failure, not only a server error, shows the invalid-input message, and no
				// copies are made.
				JOptionPane
						.showMessageDialog(
								this.mainPane,
								WorkOrderUtil
										.getString("UWWorkOrderItemPane.InvalidInput"));
				return;
			}
			for (int i = 0; i < copyCount; i++) {
				BB2Node copiedElement = new BB2Node();
				WorkOrderItemVO newItemVO = new WorkOrderItemVO();
				ClientUtil.copyVO(sourceItem, newItemVO);
				// Recomputed on each pass after the previous copy has been added to the table, so
				// each copy is numbered with all earlier copies present.
				nextItemNumber = this.mainPane.getNextItemNumber();
				WorkOrderItemPK newItemPK = new WorkOrderItemPK(sourceItem.getPk().getWorkOrderNumber(),
						nextItemNumber);
				newItemVO.setPk(newItemPK);
				// Quantity and other fields come from the source through copyVO; description,
				// revision, drawing, unit and both costs come from the template.
				newItemVO.setDescription(ifNewAdditem.getDescription());
				newItemVO.setRevision(ifNewAdditem.getRevision());
				newItemVO.setDwg(ifNewAdditem.getDwg());
				newItemVO.setUnit(ifNewAdditem.getUnit());
				newItemVO.setCostPerUnit(ifNewAdditem.getCostPerUnit());
				newItemVO.setStdCostPerUnit(ifNewAdditem.getStdCostPerUnit());
				
				// Always reset, whatever the options say: no ref doc ones, zero assembled
				// quantity, and not a master work order.
				newItemVO.setRefDocOnes(null);
				newItemVO.setQuantityAsm(BigDecimal.ZERO);
				newItemVO.setMasterWorkOrder(false);
				
				if (orderChangeApproveEnabled) {
					newItemVO.setRelatedDoc(null);
					newItemVO.setRefDocTwoes(new HashSet<RefdocVO>());
					newItemVO.setWorkOrderItemComments(null);
					newItemVO.setWorkOrderItemPrivateNotes(null);
				}
				
				if (!orderChangeApproveEnabled) {
					// A checked box keeps the value copied from the source; an unchecked box
					// replaces it with the template's value.
					if (!cbRelatedDoc.isSelected()) {
						newItemVO.setRelatedDoc(ifNewAdditem.getRelatedDoc());
					}
					if (!cbRefDocTwo.isSelected()) {
						newItemVO.setRefDocTwoes(ifNewAdditem.getRefDocTwoes());
					}
					if (!cbComments.isSelected()) {
						newItemVO.setWorkOrderItemComments(ifNewAdditem.getWorkOrderItemComments());
					}
					if (!cbPrivateNotes.isSelected()) {
						newItemVO.setWorkOrderItemPrivateNotes(ifNewAdditem.getWorkOrderItemPrivateNotes());
					}
				}
				
				newItemVO.setMfgStatus("NOT SETUP");
				// A copy is NOT APPROVED when the order's status is NOT APPROVED (ignoring case),
				// and OPEN otherwise; its manufacturing status always starts as NOT SETUP.
				if (this.vo.getStatus().equalsIgnoreCase("NOT APPROVED")) {
					newItemVO.setStatus("NOT APPROVED");
				} else {
					newItemVO.setStatus("OPEN");
				}
				
				String wiSetid = "";
				try {
					wiSetid = ManServerActionManager.getInstance().getDefaultWISetId(new BB2Part(newItemVO.getPartNumber(), newItemVO.getPartType(),newItemVO.getPartFrom()));
				} catch (ServerActionException e) {
					// The failure is shown and the copy is still added with its copied WI flag and
					// set id.
					ClientUtil.showException(e);
				}
				if (BB2Util.isNotEmptyString(wiSetid)) {
					newItemVO.setWiFlag(wiSetid);
					newItemVO.setSetId(wiSetid);
				}
				// An empty WI flag forces an empty set id, so a set id never stays on a copy that
				// has no flag.
				if (BB2Util.isEmptyString(newItemVO.getWiFlag())) {
					newItemVO.setSetId("");
				}
				
				copiedElement.setUserObject(newItemVO);
				copiedElement.setSelected(true);
				this.table.getDataBox().addElement(copiedElement);
			}
			// Column widths and row heights are recomputed once, after all copies are in.
			this.table.packColumns();
			this.table.packAllRows();
		}
	}

	@Override
	public void afterActive() {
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

	@Override
	public boolean beforeLeave() {
		ClientUtil.trimWindowTextFields(this);
		if (vo != null) {
			vo.setTotalFreight(((WOItemUpdateTotalPane) mainPane
					.getTotalPane()).getFreightValue());
			vo.setWorkOrderItem(mainPane.getItems());
			return showMessage();
		}

		return true;
	}

	private boolean showMessage() {
		// Compares the edited items with the order as saved on the server. It returns false, which
		// blocks leaving, only when an item's ref doc two quantities add up to more than its
		// quantity. For example, a quantity of 10 with refs of 6 and 5 sums to 11 and is blocked,
		// while 6 and 4 pass. A server failure is shown and leaving is still allowed.
		try {
			WorkOrderVO oldVo = WorkOrderServerActionManager.getInstance()
					.getWorkOrderByWo(vo.getWorkOrderNumber());
			Set<WorkOrderItemVO> newItems = vo.getWorkOrderItem();
			Set<WorkOrderItemVO> oldItems = oldVo.getWorkOrderItem();
			boolean qtyNoticeShown = false;
			for (WorkOrderItemVO newItem : newItems) {
				BigDecimal qty = newItem.getQuantity();
				BigDecimal refQty = BigDecimal.ZERO;
				Set<RefdocVO> set = newItem.getRefDocTwoes();
				if (set != null && !set.isEmpty()) {
					for (RefdocVO ref : set) {
						if (ref != null) {

							// Null entries in the set are skipped, so they add nothing to the sum.
							refQty = refQty.add(ref.getQty());
						}
					}
					if (refQty.compareTo(qty) > 0) {
						CommonUI
								.showMessage(
										this,
										WorkOrderUtil
												.getString("WOPartEditPane.Thetotalofallrefdoc2isbiggerthanquantityordered"));
						return false;
					}
				}
				for (WorkOrderItemVO oldItem : oldItems) {
					// Each new item is compared with every saved item. The quantity notice appears
					// at most once per call and never blocks leaving.
					if (!qtyNoticeShown && this.isQuanlityChange(oldItem, newItem)) {
						CommonUI
								.showMessage(
										this,
										WorkOrderUtil
												.getString("UWWorkOrderItemPane.QuantityHasBeenChangedMaybeYouNeedChangeThePartDetail"));
						// A quantity change only shows the notice, once; the remaining items are
						// still checked against the ref doc two limit.
						qtyNoticeShown = true;
						break;
					}
				}
			}
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}
		return true;
	}

	private boolean isQuanlityChange(WorkOrderItemVO oldItem,
			WorkOrderItemVO newItem) {
		// A change is reported only for an item whose manufacturing status is SETUP and which
		// matches a saved item by pk, by part source (case-sensitive), and by part number and type
		// (ignoring case). compareTo ignores scale, so 5 and 5.00 count as the same quantity.
		if (newItem.getMfgStatus().equalsIgnoreCase("SETUP")
				&& oldItem.getPk().equals(newItem.getPk())
				&& oldItem.getPartFrom().equals(newItem.getPartFrom())
				&& oldItem.getPartNumber().equalsIgnoreCase(
						newItem.getPartNumber())
				&& oldItem.getPartType().equalsIgnoreCase(
						newItem.getPartType())
				&& oldItem.getQuantity().compareTo(newItem.getQuantity()) != 0) {
			return true;
		}
		return false;
	}
	
	public boolean isUsePOOfNARel() {
		// Reads the company's NA purchase order setting from the server; a null company gives
		// false, and a server failure is shown and also gives false.
		try {
			CompanyVO company = CompanySettingServerActionManager.getInstance()
					.getCompanySettings();
			if (company == null)
				return false;
			return company.isRefNAPO();
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
			return false;
		}
	}

}
