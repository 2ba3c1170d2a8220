/*
 * Home page entry that lists the parts whose on-demand quantities, as worked out by the server,
 * need auditing. An operation button sends the selected parts back to be audited and then
 * refreshes the list. The server returns every result in one call, so the list pages and counts on
 * the client side, calling getAll again for each page and for the count. Opening a row shows its
 * part instead of a detail window.
 */
package bb.gui.pur.mrp;

import bb.common.AuditOnDemandResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ListUIOperationButton;
import bb.gui.eng.part.PartActionManager;
import bb.gui.pur.PurchasingUtil;
import bb.gui.server.PurchasingServerActionManager;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Home page entry that lists the parts whose on demand quantity (work in process and year usage)
 * differs from what the orders give; the parts chosen are audited, which sets their quantities
 * again.
 */
public class MRPHomePageOnDemandSearchPane extends HomePageBaseSearchPane {

    public MRPHomePageOnDemandSearchPane() {
        super(PurchasingUtil.getString("MRPHomePageOnDemandSearchPane.AuditOnDemand"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        final AbstractListUI ui = new AbstractListUI(false) {
            // The server is asked again on every call, so each page and the count see the latest
            // results. A null answer becomes an empty list.
            private List getAll() throws ServerActionException {
                Collection all = PurchasingServerActionManager.getInstance().getAuditResults();
                return all == null ? new ArrayList() : new ArrayList(all);
            }

            protected Class getVOClass() {
                return AuditOnDemandResult.class;
            }

            protected AbstractActionManager createActionManager() {
                return new AbstractActionManager(this) {
                    protected ClientUI getAddUI() {
                        return null;
                    }

                    // Adding and updating are both turned off, because the rows are results that
                    // come from the server.
                    protected boolean isAddable() {
                        return false;
                    }

                    protected boolean isUpdateable() {
                        return false;
                    }

                    // A row with a part key opens that part through PartActionManager. Returning
                    // null means the list itself opens nothing, including for a row without a part
                    // key.
                    protected ClientUI getDetailUI(Object o) {
                        if (o instanceof AuditOnDemandResult && ((AuditOnDemandResult) o).getPartPk() != null) {
                            PartActionManager.showPart(getListUI(), ((AuditOnDemandResult) o).getPartPk());
                        }
                        return null;
                    }
                };
            }

            // The server gives all the results at once, so the page is cut from them.
            public Collection queryFromServer(int firstIndex, int maxLength) throws ServerActionException {
                List all = getAll();
                // Both ends are clamped to the list. For example, with 25 results, firstIndex 20
                // and maxLength 10 give from 20 and to 25, which is five rows. A firstIndex of 30
                // gives from 25 to 25, an empty page, and negative values count as 0.
                int from = Math.min(Math.max(firstIndex, 0), all.size());
                int to = Math.min(from + Math.max(maxLength, 0), all.size());
                // subList is a view of getAll's list, so the page is copied into a list of its
                // own.
                return new ArrayList(all.subList(from, to));
            }

            public int getTotalCount() throws ServerActionException {
                return getAll().size();
            }

            public String getHeaderTitle() {
                return PurchasingUtil.getString("MRPHomePageOnDemandSearchPane.AuditOnDemand");
            }
        };
        ListUIOperationButton btnAudit = new ListUIOperationButton(
                PurchasingUtil.getString("MRPHomePageOnDemandSearchPane.AuditSelectedParts"));
        btnAudit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Nothing selected gets a message and sends nothing to the server.
                List rows = ui.getTable().getSelectedRowData();
                if (rows == null || rows.isEmpty()) {
                    CommonUI.showMessage(ui, PurchasingUtil.getString("MRPHomePageOnDemandSearchPane.SelectParts"));
                    return;
                }
                ArrayList parts = new ArrayList();
                for (Object row : rows) {
                    List data = (List) row;
                    // Each selected row is a List of cell values whose last element is the
                    // AuditOnDemandResult itself, so the part key is read from that element.
                    AuditOnDemandResult result = (AuditOnDemandResult) data.get(data.size() - 1);
                    parts.add(result.getPartPk());
                }
                try {
                    // All selected parts go in one call. Afterwards the list is refreshed to show
                    // the server's results after the audit.
                    PurchasingServerActionManager.getInstance().auditing(parts);
                    ui.refresh();
                } catch (ServerActionException ex) {
                    // On failure the list is not refreshed, and the error is shown over it.
                    ClientUtil.showException(ui, ex);
                }
            }
        });
        ui.getOperationPane().addRelationButton(btnAudit);
        ui.setTitle(PurchasingUtil.getString("MRPHomePageOnDemandSearchPane.AuditOnDemand"));
        return ui;
    }
}
