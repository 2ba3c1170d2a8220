/*
 * Swing window that shows a work order's total pick list: header fields plus a table of item rows,
 * loaded by setVO from a WoTotalPickListResult. Two buttons run the same allocation pass over the
 * table rows. The pass sets each row's picked quantity from the row's onhand, the quantity still
 * to issue, and running per-part totals kept in three local maps; the auto-fill variant then
 * blanks zero quantities and repaints. The merge check box opens a new instance of this window in
 * a tab, loaded from the server either merged or by location prefix. Printing uses only selected
 * rows, and getConcretSettingPane must run before getConcretGenerator because the generator
 * receives the pane it stored.
 */
package bb.gui.ware.picklist;

import bb.common.BB2Util;
import bb.common.Constant;
import bb.common.PartInventoryVO;
import bb.common.WoItemPickListItemResult;
import bb.common.WoTotalPickListResult;
import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.base.GeneralUtil;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.print.PrintSettingPane;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.TemplatePrintableDetailUI;
import bb.gui.sales.SalesUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.server.WarehouseServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.StatusTextField;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.browserpane.AddressBrowserPane;
import bb.gui.swing.browserpane.WOBrowserPane;
import bb.gui.ware.WareHouseUtil;
import bb.gui.wo.WorkOrderUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class TotalPickListForWOUI extends ClientUI implements DetailUI,TemplatePrintableDetailUI
{
	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,print,refresh|close");
	JPanel mainPane = new JPanel(new BorderLayout(10, 10));
	JPanel infoPane = new JPanel(
			new TableLayoutEx(new double[] { -2.0, -1.0, -2.0, -1.0, -2.0, -1.0, -2.0, -1.0 },
					new double[] { -2.0, -2.0, -2.0, -2.0, -2.0, -2.0, -2.0 },
					5,5));
	JPanel tablePane = new JPanel(new BorderLayout());
	/**
	 * Row table; its data box and operation pane are wired up in init, and its selection decides
	 * what is printed.
	 */
	PickListForWOTable table = new PickListForWOTable(false,true,true);
	WOBrowserPane txtWoNumber = new WOBrowserPane();
	DisplayTextField txtWORev = new DisplayTextField();
	StatusTextField txtStatus = new StatusTextField();
	DisplayTextField txtDate = new DisplayTextField();
	private AddressBrowserPane txtVendorId = new AddressBrowserPane(Constant.CVAddressType.VENDOR);
	private JTextField txtVendorName = new DisplayTextField();
	JPanel topPane = new JPanel(new BorderLayout());
	/**
	 * Null until getConcretSettingPane succeeds; getConcretGenerator passes whatever pane the last
	 * such call stored.
	 */
	WorkOrderTotalPicklistPrintSettingPane printSettingPane = null;
	/**
	 * Current pick list, null until setVO receives a non-null result; retrieveVO, mergerPartAction
	 * and getTemplatePrintData read it without a null check.
	 */
	WoTotalPickListResult vo;

	/**
	 * Receives the location prefix in setVO; init does not place it in any panel.
	 */
	private JTextField txtLocaion = new JTextField();
	private BB2UIButton btnAutoFillQtyPicked = new BB2UIButton(
			WareHouseUtil.getString("PickListForWOUI.AutoFillQtyPicked"));

	/**
	 * init adds this box to the operation pane only when branch warehouses are on, but attaches
	 * its listener in every case.
	 */
	private JCheckBox mergerPart = new JCheckBox(WareHouseUtil.getString("TotalPickListForWOUI.MergePart"));

	/**
	 * Components must be built and laid out by init before ClientUtil.setupWindow sees the window.
	 */
	public TotalPickListForWOUI()
	{
		init();
		ClientUtil.setupWindow(this);
	}

	/**
	 * Builds the layout top to bottom: button bar south, general-information pane north, scrolled
	 * table in the centre with its operation pane below it.
	 */
	private void init()
	{
		BB2UIButton btnPickItemsCanIssue = new BB2UIButton(
				WareHouseUtil.getString("PickListForWOUI.PickItemsCanIssue"));
		btnPickItemsCanIssue.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				pickItemsCanIssue();
			}
		});
		// Every property change on a table element is checked by checkNodeData, which warns about
		// a negative picked quantity; its boolean result is ignored here, so the edit is not
		// rolled back.
		table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener()
		{
			public void propertyChange(PropertyChangeEvent evt)
			{
				BB2Node node = (BB2Node) evt.getSource();
				checkNodeData(node);
			}
		});

		this.add(buttonPane, BorderLayout.SOUTH);
		JLabel noteLabel = new JLabel(WareHouseUtil.getString("PickListForWOUI.NoteInPickListUI"));
		buttonPane.getLeftButtonPane().add(noteLabel, BorderLayout.CENTER);
		this.add(mainPane);
		mainPane.add(topPane, BorderLayout.NORTH);
		mainPane.add(tablePane);
		mainPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		topPane.setBorder(ClientUtil.createTitleBorder(WareHouseUtil.getString("PickListForWOUI.GeneralInformation"),
				new Insets(3, 10, 10, 10)));
		tablePane.add(new JScrollPane(table));
		// Reuses the table's own operation pane: its first two components are hidden and the pick
		// buttons are appended after them.
		JPanel operationPane = table.getOperationPane();
		operationPane.getComponent(0).setVisible(false);
		operationPane.getComponent(1).setVisible(false);
		// HTML non-breaking spaces give the blank labels a fixed width, so they act as spacers
		// between the added buttons.
		String stringBlank = "<html>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</html>";
		operationPane.add(new JLabel(stringBlank));
		operationPane.add(btnPickItemsCanIssue);
		operationPane.add(new JLabel(stringBlank));
		operationPane.add(btnAutoFillQtyPicked);
		btnAutoFillQtyPicked.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				autoFillQtyPicked();
			}
		});
		operationPane.add(new JLabel(stringBlank));
		// The merge option matters only when the company uses branch warehouses, so the box is
		// shown only then.
		if (CompanySettingsUtil.isUseBranchWarehouse())
		{
			operationPane.add(mergerPart);
		}

		mergerPart.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				mergerPartAction();
			}
		});

		tablePane.add(operationPane, BorderLayout.SOUTH);
		// Constraints are "column,row" cells of the table layout: labels sit in even columns,
		// values in odd columns, work order data on row 0 and vendor data on row 1.
		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.WorkOrder")), "0,0");
		infoPane.add(txtWoNumber, "1,0");
		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.WORev")), "2,0");
		infoPane.add(txtWORev, "3,0");
		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.WODate")), "4,0");
		infoPane.add(txtDate, "5,0");
		infoPane.add(new JLabel(WareHouseUtil.getString("PickListForWOUI.WOStatus")), "6,0");
		infoPane.add(txtStatus, "7,0");
		infoPane.add(new JLabel(WorkOrderUtil.getString("PickListForWOUI.VendorId")), "0,1");
		infoPane.add(txtVendorId, "1,1");
		infoPane.add(new JLabel(WorkOrderUtil.getString("PickListForWOUI.VendorName")), "2,1");
		infoPane.add(txtVendorName, "3,1");
		topPane.add(infoPane);
	}

	/**
	 * Fills the header fields and the table from a pick list result; a null result is ignored and
	 * the window keeps its previous contents.
	 */
	public void setVO(WoTotalPickListResult theVO)
	{
		if (theVO == null)
		{
			return;
		}
		this.setTitle(WareHouseUtil.getString("PickListForWOUI.PickListforWO") + theVO.getWorkOrderNumber());
		this.vo = theVO;
		txtWoNumber.setText(vo.getWorkOrderNumber());
		txtWORev.setText(vo.getChangeOrder());
		txtStatus.setText(vo.getWoStatus());
		txtLocaion.setText(vo.getLocationPrefix());
		txtDate.setText(vo.getWoDate());
		txtVendorId.setText(vo.getVendorId());
		txtVendorName.setText(vo.getVendorName());
		// Items come as a Set, so the 1-based item numbers follow the set's iteration order; the
		// counter is a short to match setItemNumber.
		Set<WoItemPickListItemResult> result = vo.getItems();
		short i = 1;
		if (result != null)
		{
			for (WoItemPickListItemResult woItemPickListItemResult : result)
			{
				woItemPickListItemResult.setItemNumber(i);
				i++;
			}
		}
		// Every row starts selected, so printing defaults to the whole list until the user
		// deselects rows.
		table.installTableData(result);
		table.selectAllRows();
	}

	/**
	 * The key is ignored: the list is reloaded for the current vo's work order number and location
	 * prefix, and an empty number yields null. setVO must have run first.
	 */
	public Object retrieveVO(Object key) throws ServerActionException
	{
		String woNumber = vo.getWorkOrderNumber();
		if (BB2Util.isNotEmptyString(woNumber))
		{
			return WarehouseServerActionManager.getInstance().getWoTotalPickListResult(woNumber, BigDecimal.ZERO,
					vo.getLocationPrefix());
		} else
		{
			return null;
		}
	}

	/**
	 * The lookup key is the typed text itself.
	 */
	public Object getLookUpPK(String text)
	{
		return text;
	}

	/**
	 * With no rows selected, the user is told to select items and null is returned. Otherwise a
	 * new pane is built on each call and kept for getConcretGenerator.
	 */
	public PrintSettingPane getConcretSettingPane()
	{
		if (table.getSelectedObjects().isEmpty())
		{
			CommonUI.showMessage(TotalPickListForWOUI.this, WareHouseUtil.getString("PickListForWOUI.Selectitemsyouwanttoprint"));
			return null;
		}
		printSettingPane = new WorkOrderTotalPicklistPrintSettingPane(this);
		return printSettingPane;
	}

	/**
	 * Returns null for an empty selection; otherwise it builds a generator around the pane stored
	 * by the last getConcretSettingPane call.
	 */
	public TemplateGenerator getConcretGenerator()
	{
		if (table.getSelectedObjects().isEmpty())
		{
			return null;
		}
		return new WorkOrderTotalPickListPrintGenerator(printSettingPane);
	}

	/**
	 * Allocation pass run by the pick-items button. Each eligible row gets a picked quantity
	 * limited by what the row still needs, what earlier rows of the same part and revision already
	 * took, the part's remaining inventory onhand, and, with branch warehouses, what earlier rows
	 * left at the same location. The row is selected only if it gets more than zero. The maps live
	 * only for one pass, so rows are processed in table order and earlier rows take stock first.
	 */
	private void pickItemsCanIssue()
	{
		// Part.type.revision to the sum of quantities already picked by earlier rows with that
		// key.
		Map<String, BigDecimal> qtyPickedMap = new LinkedHashMap<String, BigDecimal>();
		// Part.type.location to onhand still left at that location after earlier rows took from
		// it.
		Map<String, BigDecimal> onhandInOtherWarehouse = new LinkedHashMap<String, BigDecimal>();
		// Part.type to server inventory onhand, seeded by the first row of that part and reduced
		// by each pick.
		Map<String, BigDecimal> totalOnhand = new LinkedHashMap<String, BigDecimal>();

		for (int i = 0; i < table.getRowCount(); i++)
		{
			BB2Node node = (BB2Node) table.getElementByRowIndex(i);
			WoItemPickListItemResult item = (WoItemPickListItemResult) node.getUserObject();
			// Quantity still to issue: 10 required plus 2 scrap with 5 issued leaves 7.
			BigDecimal originalQtyPicked = (item.getQuantity().add(item.getScrapQty())).subtract(item.getQtyIssued());
			// Rows that need nothing, rows whose part number is "NA" (any case), and rows with no
			// positive onhand are deselected and skipped. Their picked quantity is left as it was
			// and none of the maps change.
			if (item.getQtyRequired().compareTo(BigDecimal.ZERO) == 0
					|| "NA".equalsIgnoreCase(item.getPartPk().getPartNumber())
					|| item.getOnhand().compareTo(BigDecimal.ZERO) <= 0)
			{
				node.putClientProperty("HyperElementTable.Select", false);
				continue;
			}

			// The server is asked for inventory on every eligible row, but only the first
			// successful answer per part seeds the total. A failed call prints the trace and
			// leaves inventory null, so that row's pick is not subtracted from the total at the
			// end.
			String typeOnhand = item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType();
			PartInventoryVO inventory = null;
			try
			{
				inventory = EngServerActionManager.getInstance().getPartInventoryByPk(item.getPartPk());
			} catch (ServerActionException e)
			{
				e.printStackTrace();
			}
			if (inventory != null)
			{
				if (totalOnhand.get(typeOnhand) == null)
				{
					totalOnhand.put(item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType(),
							inventory.getOnhand());
				}
			}

			// Keys share one "part.type" prefix so that rows of the same part pool their totals.
			String typeRevision = item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
					+ item.getRevision();

			String typeLocation = item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
					+ item.getLocation();

			// if the onhand enough
			if (item.getOnhand().compareTo(originalQtyPicked) > 0)
			{
				// The row's own onhand exceeds what it still needs. remainInOtherWarehouse is what
				// this location keeps after picking the full need, and virtual is what earlier
				// rows left at this location, or null if none took from it yet.
				BigDecimal qty = qtyPickedMap.get(typeRevision);
				BigDecimal remainOnhand = totalOnhand.get(typeOnhand);
				BigDecimal remainInOtherWarehouse = item.getOnhand().subtract(originalQtyPicked);
				BigDecimal virtual = onhandInOtherWarehouse.get(typeLocation);
				// An earlier row of the same revision has picked no more than this need, so only
				// the difference is picked, capped by the remaining total. With need 12, earlier
				// 10 and remaining total 5, the pick is 2.
				if ((qty != null && qty.compareTo(originalQtyPicked) <= 0))
				{
					if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
					{
						if (remainOnhand.compareTo(originalQtyPicked.subtract(qty)) > 0)
						{
							item.setQtyPicked(originalQtyPicked.subtract(qty));
						} else
						{
							item.setQtyPicked(remainOnhand);
						}
					} else
					{
						item.setQtyPicked(BigDecimal.ZERO);
					}
				} else
				{
					// No usable earlier pick for this revision. With branch warehouses, an earlier
					// figure for this location takes precedence over the row's own onhand.
					if (CompanySettingsUtil.isUseBranchWarehouse())
					{
						// With 8 left at the location and need 6, the pick is 6 and 2 stays. With
						// 8 left and need 9, the pick is 8 (location set to zero) if the total
						// exceeds 8; otherwise it is the total.
						if (virtual != null)
						{
							if (virtual.compareTo(originalQtyPicked) > 0)
							{
								item.setQtyPicked(originalQtyPicked);
								onhandInOtherWarehouse.put(
										item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
												+ item.getLocation(), virtual.subtract(originalQtyPicked));
							} else
							{
								if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
								{
									if (remainOnhand.compareTo(virtual) > 0)
									{
										onhandInOtherWarehouse.put(
												item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType()
														+ "." + item.getLocation(), BigDecimal.ZERO);
										item.setQtyPicked(virtual);
									} else
									{
										item.setQtyPicked(remainOnhand);
									}
								} else
								{
									item.setQtyPicked(BigDecimal.ZERO);
								}
							}
						} else
						{
							if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
							{
								if (remainOnhand.compareTo(originalQtyPicked) > 0)
								{
									onhandInOtherWarehouse.put(
											item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType()
													+ "." + item.getLocation(), remainInOtherWarehouse);
									item.setQtyPicked(originalQtyPicked);
								} else
								{
									item.setQtyPicked(remainOnhand);
								}
							} else
							{
								item.setQtyPicked(BigDecimal.ZERO);
							}
						}
					} else
					{
						// Without branch warehouses, the pick is the need capped by the remaining
						// total. With total 15 and need 10, the pick is 10 and 5 is left for the
						// next row of the part; a following row needing 8 then gets 5.
						if (remainOnhand == null)
						{
							item.setQtyPicked(BigDecimal.ZERO);
						} else if (remainOnhand.compareTo(originalQtyPicked) > 0)
						{
							item.setQtyPicked(originalQtyPicked);
						} else
						{
							item.setQtyPicked(remainOnhand);
						}
					}
				}
				// Only rows that end with a positive pick stay selected for printing.
				node.putClientProperty("HyperElementTable.Select",
						(item.getQtyPicked() != null && item.getQtyPicked().compareTo(BigDecimal.ZERO) > 0));
			} else
			{
				// The row's own onhand does not exceed its need, so at most that onhand can be
				// picked here. remainInOtherWarehouse is zero because picking the full onhand
				// leaves nothing at the location.
				BigDecimal qty = qtyPickedMap.get(typeRevision);
				BigDecimal remainOnhand = totalOnhand.get(typeOnhand);
				BigDecimal remainInOtherWarehouse = BigDecimal.ZERO;
				BigDecimal virtual = onhandInOtherWarehouse.get(typeLocation);
				if (qty != null && qty.compareTo(originalQtyPicked) <= 0 )
				{
					// Even after subtracting earlier picks of this revision, the need is at least
					// the row's onhand. The pick is then the location's leftover (virtual) or the
					// row's onhand, capped by the remaining total.
					if (originalQtyPicked.subtract(qty).compareTo(item.getOnhand()) >= 0)
					{
						if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
						{
							if (virtual != null)
							{
								if (remainOnhand.compareTo(virtual) > 0)
								{
									onhandInOtherWarehouse.put(
											item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType()
													+ "." + item.getLocation(), remainInOtherWarehouse);
									item.setQtyPicked(virtual);
								} else
								{
									item.setQtyPicked(remainOnhand);
								}
							} else
							{
								if (remainOnhand.compareTo(item.getOnhand()) > 0)
								{
									onhandInOtherWarehouse.put(
											item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType()
													+ "." + item.getLocation(), remainInOtherWarehouse);
									item.setQtyPicked(item.getOnhand());
								} else
								{
									item.setQtyPicked(remainOnhand);
								}
							}
						} else
						{
							item.setQtyPicked(BigDecimal.ZERO);
						}
					} else if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
					{
						// The rest of the need (need minus earlier picks) fits in the row's
						// onhand. With onhand 5, need 7 and earlier 4, the pick is 3 and 2 stays
						// at the location, unless the remaining total is 3 or less, in which case
						// the total is picked and the location is set to zero.
						if (remainOnhand.compareTo(originalQtyPicked.subtract(qty)) > 0)
						{
							onhandInOtherWarehouse.put(
									item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
											+ item.getLocation(),
									item.getOnhand().subtract(originalQtyPicked.subtract(qty)));
							item.setQtyPicked(originalQtyPicked.subtract(qty));
						} else
						{
							onhandInOtherWarehouse.put(
									item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
											+ item.getLocation(), BigDecimal.ZERO);
							item.setQtyPicked(remainOnhand);
						}
					} else
					{
						item.setQtyPicked(BigDecimal.ZERO);
					}
				}else{
					// No usable earlier pick for this revision. With branch warehouses, a location
					// already drawn on yields zero and stays at zero; otherwise the whole row
					// onhand is picked when the total is still positive.
					if (CompanySettingsUtil.isUseBranchWarehouse())
					{
						if (virtual != null)
						{
							onhandInOtherWarehouse
									.put(item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
											+ item.getLocation(), remainInOtherWarehouse);
							item.setQtyPicked(remainInOtherWarehouse);
						} else
						{
							if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
							{
								onhandInOtherWarehouse
										.put(item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType()
												+ "." + item.getLocation(), remainInOtherWarehouse);
								item.setQtyPicked(item.getOnhand());
							} else
							{
								item.setQtyPicked(BigDecimal.ZERO);
							}
						}
					} else
					{
						// Without branch warehouses, the pick is the smaller of the row's onhand
						// and the remaining total, or zero once the total is exhausted.
						if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
						{
							if (remainOnhand.compareTo(item.getOnhand()) > 0)
							{
								item.setQtyPicked(item.getOnhand());
							} else
							{
								item.setQtyPicked(remainOnhand);
							}
						} else
						{
							item.setQtyPicked(BigDecimal.ZERO);
						}
					}
				}
				
				node.putClientProperty("HyperElementTable.Select",
						(item.getQtyPicked() != null && item.getQtyPicked().compareTo(BigDecimal.ZERO) > 0));
			}

			// Adds this row's pick to its revision sum, so later rows of the same part and
			// revision only take what is still missing.
			if (qtyPickedMap.get(typeRevision) != null)
			{
				BigDecimal qty = qtyPickedMap.get(typeRevision);
				qty = qty.add(item.getQtyPicked());
				qtyPickedMap.put(
						item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
								+ item.getRevision(), qty);
			} else
			{
				qtyPickedMap.put(
						item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
								+ item.getRevision(), item.getQtyPicked());
			}
			// Draws the pick from the part's inventory total; this happens only when this row's
			// own inventory lookup succeeded.
			if (inventory != null)
			{
				if (totalOnhand.get(typeOnhand) != null)
				{
					BigDecimal qickedQty = totalOnhand.get(typeOnhand);
					qickedQty = qickedQty.subtract(item.getQtyPicked());
					totalOnhand.put(item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType(), qickedQty);
				}
			}

		}
	}

	/**
	 * Same allocation as pickItemsCanIssue, row for row, followed by a second pass that blanks
	 * zero picks and repaints every row. Changes to the allocation rules need to be made in both
	 * methods to keep the two buttons consistent.
	 */
	public void autoFillQtyPicked()
	{
		Map<String, BigDecimal> qtyPickedMap = new LinkedHashMap<String, BigDecimal>();
		Map<String, BigDecimal> onhandInOtherWarehouse = new LinkedHashMap<String, BigDecimal>();
		Map<String, BigDecimal> totalOnhand = new LinkedHashMap<String, BigDecimal>();

		for (int i = 0; i < table.getRowCount(); i++)
		{
			BB2Node node = (BB2Node) table.getElementByRowIndex(i);
			WoItemPickListItemResult item = (WoItemPickListItemResult) node.getUserObject();

			// Quantity still to issue, as in pickItemsCanIssue: quantity plus scrap minus issued.
			BigDecimal originalQtyPicked = (item.getQuantity().add(item.getScrapQty())).subtract(item.getQtyIssued());
			if (item.getQtyRequired().compareTo(BigDecimal.ZERO) == 0
					|| "NA".equalsIgnoreCase(item.getPartPk().getPartNumber())
					|| item.getOnhand().compareTo(BigDecimal.ZERO) <= 0)
			{
				node.putClientProperty("HyperElementTable.Select", false);
				continue;
			}

			String typeOnhand = item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType();
			PartInventoryVO inventory = null;
			try
			{
				inventory = EngServerActionManager.getInstance().getPartInventoryByPk(item.getPartPk());
			} catch (ServerActionException e)
			{
				e.printStackTrace();
			}
			if (inventory != null)
			{
				if (totalOnhand.get(typeOnhand) == null)
				{
					totalOnhand.put(item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType(),
							inventory.getOnhand());
				}
			}

			String typeRevision = item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
					+ item.getRevision();

			String typeLocation = item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
					+ item.getLocation();

			// if the onhand enough
			if (item.getOnhand().compareTo(originalQtyPicked) > 0)
			{
				BigDecimal qty = qtyPickedMap.get(typeRevision);
				BigDecimal remainOnhand = totalOnhand.get(typeOnhand);
				BigDecimal remainInOtherWarehouse = item.getOnhand().subtract(originalQtyPicked);
				BigDecimal virtual = onhandInOtherWarehouse.get(typeLocation);
				if ((qty != null && qty.compareTo(originalQtyPicked) <= 0))
				{
					if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
					{
						if (remainOnhand.compareTo(originalQtyPicked.subtract(qty)) > 0)
						{
							item.setQtyPicked(originalQtyPicked.subtract(qty));
						} else
						{
							item.setQtyPicked(remainOnhand);
						}
					} else
					{
						item.setQtyPicked(BigDecimal.ZERO);
					}
				} else
				{
					if (CompanySettingsUtil.isUseBranchWarehouse())
					{
						if (virtual != null)
						{
							if (virtual.compareTo(originalQtyPicked) > 0)
							{
								item.setQtyPicked(originalQtyPicked);
								onhandInOtherWarehouse.put(
										item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
												+ item.getLocation(), virtual.subtract(originalQtyPicked));
							} else
							{
								if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
								{
									if (remainOnhand.compareTo(virtual) > 0)
									{
										onhandInOtherWarehouse.put(
												item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType()
														+ "." + item.getLocation(), BigDecimal.ZERO);
										item.setQtyPicked(virtual);
									} else
									{
										item.setQtyPicked(remainOnhand);
									}
								} else
								{
									item.setQtyPicked(BigDecimal.ZERO);
								}
							}
						} else
						{
							if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
							{
								if (remainOnhand.compareTo(originalQtyPicked) > 0)
								{
									onhandInOtherWarehouse.put(
											item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType()
													+ "." + item.getLocation(), remainInOtherWarehouse);
									item.setQtyPicked(originalQtyPicked);
								} else
								{
									item.setQtyPicked(remainOnhand);
								}
							} else
							{
								item.setQtyPicked(BigDecimal.ZERO);
							}
						}
					} else
					{
						if (remainOnhand == null)
						{
							item.setQtyPicked(BigDecimal.ZERO);
						} else if (remainOnhand.compareTo(originalQtyPicked) > 0)
						{
							item.setQtyPicked(originalQtyPicked);
						} else
						{
							item.setQtyPicked(remainOnhand);
						}
					}
				}
				node.putClientProperty("HyperElementTable.Select",
						(item.getQtyPicked() != null && item.getQtyPicked().compareTo(BigDecimal.ZERO) > 0));
			} else
			{
				BigDecimal qty = qtyPickedMap.get(typeRevision);
				BigDecimal remainOnhand = totalOnhand.get(typeOnhand);
				BigDecimal remainInOtherWarehouse = BigDecimal.ZERO;
				BigDecimal virtual = onhandInOtherWarehouse.get(typeLocation);

				if (qty != null && qty.compareTo(originalQtyPicked) <= 0 )
				{
					if (originalQtyPicked.subtract(qty).compareTo(item.getOnhand()) >= 0)
					{
						if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
						{
							if (virtual != null)
							{
								if (remainOnhand.compareTo(virtual) > 0)
								{
									onhandInOtherWarehouse.put(
											item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType()
													+ "." + item.getLocation(), remainInOtherWarehouse);
									item.setQtyPicked(virtual);
								} else
								{
									item.setQtyPicked(remainOnhand);
								}
							} else
							{
								if (remainOnhand.compareTo(item.getOnhand()) > 0)
								{
									onhandInOtherWarehouse.put(
											item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType()
													+ "." + item.getLocation(), remainInOtherWarehouse);
									item.setQtyPicked(item.getOnhand());
								} else
								{
									item.setQtyPicked(remainOnhand);
								}
							}
						} else
						{
							item.setQtyPicked(BigDecimal.ZERO);
						}
					} else if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
					{
						if (remainOnhand.compareTo(originalQtyPicked.subtract(qty)) > 0)
						{
							onhandInOtherWarehouse.put(
									item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
											+ item.getLocation(),
									item.getOnhand().subtract(originalQtyPicked.subtract(qty)));
							item.setQtyPicked(originalQtyPicked.subtract(qty));
						} else
						{
							onhandInOtherWarehouse.put(
									item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
											+ item.getLocation(), BigDecimal.ZERO);
							item.setQtyPicked(remainOnhand);
						}
					} else
					{
						item.setQtyPicked(BigDecimal.ZERO);
					}
				}else{
					if (CompanySettingsUtil.isUseBranchWarehouse())
					{
						if (virtual != null)
						{
							onhandInOtherWarehouse
									.put(item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
											+ item.getLocation(), remainInOtherWarehouse);
							item.setQtyPicked(remainInOtherWarehouse);
						} else
						{
							if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
							{
								onhandInOtherWarehouse
										.put(item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType()
												+ "." + item.getLocation(), remainInOtherWarehouse);
								item.setQtyPicked(item.getOnhand());
							} else
							{
								item.setQtyPicked(BigDecimal.ZERO);
							}
						}
					} else
					{
						if (remainOnhand != null && remainOnhand.compareTo(BigDecimal.ZERO) > 0)
						{
							if (remainOnhand.compareTo(item.getOnhand()) > 0)
							{
								item.setQtyPicked(item.getOnhand());
							} else
							{
								item.setQtyPicked(remainOnhand);
							}
						} else
						{
							item.setQtyPicked(BigDecimal.ZERO);
						}
					}
				}
				
				node.putClientProperty("HyperElementTable.Select",
						(item.getQtyPicked() != null && item.getQtyPicked().compareTo(BigDecimal.ZERO) > 0));
			}

			if (qtyPickedMap.get(typeRevision) != null)
			{
				BigDecimal qty = qtyPickedMap.get(typeRevision);
				qty = qty.add(item.getQtyPicked());
				qtyPickedMap.put(
						item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
								+ item.getRevision(), qty);
			} else
			{
				qtyPickedMap.put(
						item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType() + "."
								+ item.getRevision(), item.getQtyPicked());
			}
			if (inventory != null)
			{
				if (totalOnhand.get(typeOnhand) != null)
				{
					BigDecimal qickedQty = totalOnhand.get(typeOnhand);
					qickedQty = qickedQty.subtract(item.getQtyPicked());
					totalOnhand.put(item.getPartPk().getPartNumber() + "." + item.getPartPk().getPartType(), qickedQty);
				}
			}
		}
		// Runs after allocation so that the running totals above still see numeric zeros. Only the
		// displayed values change here.
		for (int i = 0; i < table.getRowCount(); i++)
		{
			BB2Node node = (BB2Node) table.getElementByRowIndex(i);
			WoItemPickListItemResult item = (WoItemPickListItemResult) node.getUserObject();
			// A zero pick becomes null, so the cell shows empty; rows skipped during allocation
			// keep their earlier value.
			if (item.getQtyPicked() != null && item.getQtyPicked().compareTo(BigDecimal.ZERO) == 0)
			{
				item.setQtyPicked(null);
			}
			node.updateUI();

		}
	}

	/**
	 * Always false here.
	 */
	public boolean isPartExist()
	{
		return false;
	}

	/**
	 * show mergerPart data
	 */

	public void mergerPartAction()
	{
		// The current list is not changed: a new window instance is built, loaded from the server
		// and shown as a tab next to this one.
		String woNumber = vo.getWorkOrderNumber();

		// Checked: loads the merged list with an empty location prefix and hides the warehouse
		// prefix column in the new window. If the server call fails, the exception is shown and
		// setVO(null) leaves the new window empty.
		if (mergerPart.isSelected())
		{
			TotalPickListForWOUI ui = new TotalPickListForWOUI();
			WoTotalPickListResult result = null;
			try
			{
				result = WarehouseServerActionManager.getInstance().getMergerWoTotalPickListResult(woNumber,
						BigDecimal.ZERO, "");
			} catch (ServerActionException e)
			{
				ClientUtil.showException(e);
			}
			ui.setVO(result);

			ui.table.getColumnByName("bb2.warehousePrefix").setVisible(false);

			// Calling setSelected does not fire an action event, so this marks the new window as
			// merged without calling mergerPartAction again.
			ui.mergerPart.setSelected(true);
			AbstractMainUI.getInstance().showTab(ui, this);

		} else
		{
			// Unchecked: reloads the per-location list using this window's location prefix. The
			// new window's box starts unchecked.
			TotalPickListForWOUI ui = new TotalPickListForWOUI();
			WoTotalPickListResult result = null;
			try
			{
				result = WarehouseServerActionManager.getInstance().getWoTotalPickListResult(woNumber, BigDecimal.ZERO,
						vo.getLocationPrefix());
			} catch (ServerActionException e)
			{
				ClientUtil.showException(e);
			}
			ui.setVO(result);

			AbstractMainUI.getInstance().showTab(ui, this);

		}
	}

	/**
	 * A negative picked quantity shows an invalid-quantity message and gives false; a null or
	 * non-negative quantity gives true.
	 */
	protected boolean checkNodeData(BB2Node node)
	{
		WoItemPickListItemResult item = (WoItemPickListItemResult) node.getUserObject();
		BigDecimal qty = item.getQtyPicked();
		if (qty != null && qty.compareTo(BigDecimal.ZERO) < 0)
		{
			CommonUI.showMessage(this, GeneralUtil.getString("General.Invalid")
					+ SalesUtil.getString("BatchAddSalesOrderItemPane.Qty"));
			return false;
		}
		return true;
	}

	/**
	 * Copies the current result into a new object and replaces its items with the selected rows,
	 * so the printed pick list holds only the selection.
	 */
	public Object[] getTemplatePrintData()
	{
		WoTotalPickListResult v = new WoTotalPickListResult();
		v = (WoTotalPickListResult) ClientUtil.copyVO(vo, v);		
		v.getItems().clear();
		v.getItems().addAll(table.getSelectedObjects());
		return new Object[] { v };
	}

	/**
	 * Returns no print type when nothing is selected, matching the empty-selection checks in the
	 * two print factory methods.
	 */
	public String getTemplatePrintType()
	{
		if (table.getSelectedObjects().isEmpty())
		{
			return null;
		}
		return Constant.PrintTemplateType.PICKLIST;
	}

	/**
	 * No custom print data and no custom data pane are supplied: both methods return null.
	 */
	public Object getCustomData(JPanel pane)
	{
		return null;
	}

	public JPanel getCustomDataPane()
	{
		return null;
	}
}
