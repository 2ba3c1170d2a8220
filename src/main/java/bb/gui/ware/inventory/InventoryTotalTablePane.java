/*
 * Shows a strip of inventory totals above the list UI's table, one row per inventory state: on
 * hand, in QA, in WIP, in SIP, on loan, an optional STO row, and an overall total. The outer panel
 * is built once and attached to the list's scroll pane. setData then fills the inner table or
 * detaches the panel, depending on the type of the data. The inner table shares the parent table's
 * column model, so each total sits under its list column. It also follows the list's horizontal
 * scroll bar, so the two stay aligned while scrolling.
 */
package bb.gui.ware.inventory;

import bb.common.InventoryListResult;
import bb.common.InventoryTotalCostResult;
import bb.gui.base.BB2Node;
import bb.gui.base.ListUIInfoPane;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.CostNumberwithTwoRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.PriceNumberwithTwoRenderer;
import bb.gui.ware.WareHouseUtil;
import bb.gui.ware.warehouse.InventoryListListUI;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableCellRenderer;

import twaver.table.TTableColumn;

public class InventoryTotalTablePane extends JPanel implements ListUIInfoPane {

    /**
     * The list's main table. Its column model is reused by the totals table, and its column count
     * decides which column layout the totals use.
     */
    private HyperElementTable parentTable;
    private InventortyTotalPane topPane;
    private InventoryListListUI listUI;
    /**
     * Holds the localized "total" label at NORTH and the totals pane at center. This whole panel
     * is what gets added to or removed from the list's scroll pane.
     */
    JPanel pane = new JPanel(new BorderLayout());

    public InventoryTotalTablePane(InventoryListListUI listUI) {
        this.listUI = listUI;
        // Assumes the list UI's table is a HyperElementTable; any other table type fails here with
        // a ClassCastException.
        parentTable = (HyperElementTable) listUI.getTable();
        topPane = new InventortyTotalPane(listUI);
        pane.add(topPane);
        pane.add(new JLabel(WareHouseUtil.getString("InventoryTotalTablePane.total")), BorderLayout.NORTH);
        // Attached straight away, so the strip is present even before any totals arrive.
        listUI.getScrollPane().add(pane, BorderLayout.NORTH);
    }

    /**
     * Anything other than an InventoryTotalCostResult removes the strip, and that includes null,
     * because instanceof is false for null. Totals re-add the panel before filling it.
     */
    public void setData(Object data) {
        if (data instanceof InventoryTotalCostResult) {
            listUI.getScrollPane().add(pane, BorderLayout.NORTH);
            InventoryTotalCostResult total = (InventoryTotalCostResult) data;
            topPane.setVO(total);
        } else {
            listUI.getScrollPane().remove(pane);
        }
    }

    public String getLayoutLocation() {
        return null;
    }

    /**
     * A scroll pane with both scroll bars hidden, so the totals can be moved sideways only by the
     * listener registered in the constructor.
     */
    private class InventortyTotalPane extends JScrollPane {

        /**
         * Labels for column 0, taken in row order by getValueAt.
         */
        private String onHandTotalString = WareHouseUtil.getString("InventoryTotalTablePane.OnHandTotalAmount");
        private String inQATotalString = WareHouseUtil.getString("InventoryTotalTablePane.InQATotalAmount");
        private String inWIPTotalString = WareHouseUtil.getString("InventoryTotalTablePane.InWIPTotalAmount");
        private String inSIPTotalString = WareHouseUtil.getString("InventoryTotalTablePane.InSIPTotalAmount");
        private String onLoanTotalString = WareHouseUtil.getString("InventoryTotalTablePane.OnLoanTotalAmount");
        private String inSTOTotalString = WareHouseUtil.getString("InventoryTotalTablePane.InSTOTotalAmount");
        private String inventoryTotalString = WareHouseUtil.getString("InventoryTotalTablePane.InventoryTotal");
        private HyperElementTable table;


        public InventortyTotalPane(InventoryListListUI listUI) {
            table = new HyperElementTable() {
                private CenteredRenderer renderer = new CenteredRenderer();
                private CostNumberwithTwoRenderer numberRenderer = new CostNumberwithTwoRenderer();


                public void paintComponent(Graphics g) {
                    invalidateRows = false;
                    invalidateColumns = false;
                    super.paintComponent(g);
                }

                // Colours the label column and columns 15 and 16 green. Column 14 is green only
                // when the parent has fewer than 19 columns or more than 20. For example, 18
                // columns makes it green, 19 or 20 columns leave it unchanged, and 21 makes it
                // green again.
                public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
                    Component render = super.prepareRenderer(renderer, row, col);
                    if (col == 0 || col == 15 || col == 16) {
                        render.setBackground(Color.green);
                    }
                    if (col == 14 && parentTable.getColumnModel().getColumnCount() < 19) {
                        render.setBackground(Color.green);
                    }
                    if (col == 14 && parentTable.getColumnModel().getColumnCount() > 20) {
                        render.setBackground(Color.green);
                    }
                    return render;
                }

                // Column 0 shows the row labels. Row 5 means STO when there are 7 rows and the
                // total when there are only 6, which matches setVO's optional STO row. Rows past 6
                // fall through to the element value. With fewer than 19 parent columns, columns 14
                // to 16 shift left by one: column 14 shows the value of model column 15. Column 17
                // is then blank. Otherwise columns 10 and 17 are blank.
                public Object getValueAt(int row, int column) {
                    if(column == 0) {
                        if (row == 0) {
                            return onHandTotalString;
                        } else if (row == 1) {
                            return inQATotalString;
                        } else if (row == 2) {
                            return inWIPTotalString;
                        } else if (row == 3) {
                            return inSIPTotalString;
                        } else if (row == 4) {
                            return onLoanTotalString;
                        } else if (row == 5 && getRowCount() == 7) {
                            return inSTOTotalString;
                        } else if (row == 5 && getRowCount() == 6) {
                            return inventoryTotalString;
                        } else if (row == 6) {
                            return inventoryTotalString;
                        } 
                    } else if (column>=14 && column < 17 && parentTable.getColumnModel().getColumnCount() < 19) {
                        System.out.println("column:"+table.getTableModel().getColumnName(column) +";values:"+super.getValueAt(row,column));
                        return super.getValueAt(row, column + 1);
                    } else if (column == 17 && parentTable.getColumnModel().getColumnCount() < 19) {
                        return "";
                    } else if (column == 10 || column == 17) {
                        return "";
                    }

                    return super.getValueAt(row, column);
                }

                // Columns 0 and 18 use the shared centered renderer, and 15 and 16 use the
                // two-decimal cost renderer. Column 17 gets a newly created price renderer on
                // every call.
                public TableCellRenderer getCellRenderer(int row, int column) {
                    if (column == 0 || column == 18) {
                        return renderer;
                    } else if (column == 15 || column == 16) {
                        return numberRenderer;
                    } else if (column == 17) {
                        return new PriceNumberwithTwoRenderer();
                    }
                    return super.getCellRenderer(row, column);
                }
            };


            // Registers the same attribute set that InventoryListListUI builds for the flag true.
            // The column model below is shared, so these attributes have to match the parent's
            // columns.
            table.registerElementClassAttributes(BB2Node.class, InventoryListListUI.initInventoryListListUITableAttribute(true));
            table.initExtendColumn();
            // Sharing the parent's column model means resizing or moving a list column moves the
            // matching totals column too.
            table.setColumnModel(parentTable.getColumnModel());
            // No header: the list's own header above serves both tables.
            table.setTableHeader(null);
            setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);
            setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            getViewport().add(table);
            // Copies each horizontal scroll value from the list's scroll bar into this pane,
            // keeping the totals under their columns.
            listUI.getScroll().getHorizontalScrollBar().addAdjustmentListener(new AdjustmentListener() {

                public void adjustmentValueChanged(AdjustmentEvent e) {
                    getHorizontalScrollBar().setValue(e.getValue());
                }
            });
        }

        /**
         * Always clears the old rows first; a null total leaves the table empty. Each inventory
         * state becomes one InventoryListResult that carries only the average cost (in cost), the
         * standard cost and the list price.
         */
        public void setVO(InventoryTotalCostResult total) {
            table.getDataBox().clear();
            if (total == null) {
                return;
            }
            InventoryListResult result = new InventoryListResult();
            result.setCost(total.getTotalOnhandAvgCost());
            result.setStandardCost(total.getTotalOnhandStdCost());
            result.setListPrice(total.getTotalOnhandListPrice());
            table.addElement(result);
            result = new InventoryListResult();
            result.setCost(total.getTotalInQaAvgCost());
            result.setStandardCost(total.getTotalInQaStdCost());
            result.setListPrice(total.getTotalInQaListPrice());
            table.addElement(result);
            result = new InventoryListResult();
            result.setCost(total.getTotalInWipAvgCost());
            result.setStandardCost(total.getTotalInWipStdCost());
            result.setListPrice(total.getTotalInWipListPrice());
            table.addElement(result);
            result = new InventoryListResult();
            result.setCost(total.getTotalInSipAvgCost());
            result.setStandardCost(total.getTotalInSipStdCost());
            result.setListPrice(total.getTotalInSipListPrice());
            table.addElement(result);
            result = new InventoryListResult();
            result.setCost(total.getTotalOnLoanAvgCost());
            result.setStandardCost(total.getTotalOnLoanStdCost());
            result.setListPrice(total.getTotalOnLoanListPrice());
            table.addElement(result);
            // The STO row is added only when its average cost is non-null. That gives 6 or 7 rows,
            // and getValueAt reads the count back to label row 5.
            if (total.getTotalInSTOAvgCost() != null) {
                result = new InventoryListResult();
                result.setCost(total.getTotalInSTOAvgCost());
                result.setStandardCost(total.getTotalInSTOStdCost());
                result.setListPrice(total.getTotalInSTOListPrice());
                table.addElement(result);
            }
            result = new InventoryListResult();
            result.setCost(total.getTotalInventoryAvgCost());
            result.setStandardCost(total.getTotalInventoryStdCost());
            result.setListPrice(total.getTotalInventoryListPrice());
            table.addElement(result);
            // Sets the minimum pack width of the parent's part, standard cost, list price and cost
            // columns to the widest cell here, so packing the list never makes those columns too
            // narrow for the totals. Columns not found in the parent are skipped.
            TTableColumn colomn = parentTable.getColumnByName("bb2.part");
            if (colomn != null) {
                colomn.setMinPackWidth(table.widestCellInColumn(colomn));
            }
            colomn = parentTable.getColumnByName("bb2.standardCost");
            if (colomn != null) {
                colomn.setMinPackWidth(table.widestCellInColumn(colomn));
            }
            colomn = parentTable.getColumnByName("bb2.listPrice");
            if (colomn != null) {
                colomn.setMinPackWidth(table.widestCellInColumn(colomn));
            }
            colomn = parentTable.getColumnByName("bb2.cost");
            if (colomn != null) {
                colomn.setMinPackWidth(table.widestCellInColumn(colomn));
            }
        }

        /**
         * The height is fixed at seven rows plus 3 pixels, whether or not the STO row is present.
         */
        public Dimension getPreferredSize() {
            Dimension size = super.getPreferredSize();
            size.height = table.getRowHeight() * 7 + 3;
            return size;
        }
    }
}
