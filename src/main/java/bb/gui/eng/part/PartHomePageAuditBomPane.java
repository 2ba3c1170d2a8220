/*
 * Finds the parts under a number prefix whose BOM flag the server reports as needing an audit, and
 * shows them in an AuditUI. The audit button sends every listed part back for its flag to be set.
 * The nested AuditUI is shared: the drawing and work-instruction panes subclass it with their own
 * audit() call. When nothing is found, a message is shown and no window opens.
 */
package bb.gui.eng.part;

import bb.common.PartPK;
import bb.common.PartToAuditFlagResult;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.CenteredRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.homepage.HomePageSingleTextFieldSearchPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * Home page pane that checks the BOM flag of the parts whose numbers start with the text typed:
 * the parts whose flag does not match their bills show, and the audit sets their flags right.
 */
public class PartHomePageAuditBomPane extends HomePageSingleTextFieldSearchPane {

    public PartHomePageAuditBomPane() {
        super(EngineeringUtil.getString("PartHomePageAuditBomPane.SearchButton"), true);
    }

    protected ClientUI getSearchResultUI(String input) throws ServerActionException {
        Collection<PartToAuditFlagResult> result = EngServerActionManager.getInstance().getPartToAuditFlagResultsForBOM(input);
        // A null or empty result shows a message; returning null means no result window opens.
        if (result == null || result.isEmpty()) {
            CommonUI.showMessage(this, EngineeringUtil.getString("PartHomePageAuditBomPane.NothingToAudit"));
            return null;
        }
        return new AuditUI(EngineeringUtil.getString("PartHomePageAuditBomPane.Title"), result) {
            protected void audit(List<PartToAuditFlagResult> parts) throws ServerActionException {
                // The parts' keys are gathered into a set for the single server call.
                HashSet<PartPK> pks = new HashSet<PartPK>();
                for (PartToAuditFlagResult part : parts) {
                    pks.add(part.getPk());
                }
                EngServerActionManager.getInstance().auditPartBomFlag(pks);
            }
        };
    }

    /**
     * The parts whose flag is wrong, with the button that sets their flags right.
     */
    abstract static class AuditUI extends ClientUI {

        /**
         * Rows are the PartToAuditFlagResult objects themselves; each column reads one of their
         * properties.
         */
        private HyperElementTable table = new HyperElementTable();
        private BB2UIButton btnAudit = new BB2UIButton(EngineeringUtil.getString("PartHomePageAuditBomPane.Audit"));
        private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

        AuditUI(String title, Collection<PartToAuditFlagResult> parts) {
            setTitle(title);
            ArrayList<ElementAttribute> list = new ArrayList<ElementAttribute>();
            list.add(HyperElementTable.createClientProperty("bb2.pk.partNumber", EngineeringUtil.getString("PartBasicInfo.PartNumber"), false));
            list.add(HyperElementTable.createClientProperty("bb2.pk.partType", EngineeringUtil.getString("PartBasicInfo.PartType"), false,
                    new CenteredRenderer()));
            list.add(HyperElementTable.createClientProperty("bb2.partFrom", EngineeringUtil.getString("PartHomePageAuditBomPane.PartFrom"),
                    false, new CenteredRenderer()));
            list.add(HyperElementTable.createClientProperty("bb2.flagString", EngineeringUtil.getString("PartHomePageAuditBomPane.Flag"),
                    false, new CenteredRenderer()));
            list.add(HyperElementTable.createClientProperty("bb2.description", EngineeringUtil.getString("PartBasicInfo.Description"), false, true));
            table.registerElementClassAttributes(BB2Node.class, list);
            table.initExtendColumn();
            // Fills the table once from the results; the table is not reloaded from the server
            // later.
            table.installTableData(parts);
            setLayout(new BorderLayout());
            JPanel main = new JPanel(new BorderLayout(0, 5));
            main.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
            main.add(new JScrollPane(table), BorderLayout.CENTER);
            add(main, BorderLayout.CENTER);
            // The audit button sits in the left group, beside the help and close buttons.
            buttonPane.getLeftButtonPane().add(btnAudit);
            add(buttonPane, BorderLayout.SOUTH);
            btnAudit.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    auditAll();
                }
            });
            ClientUtil.setupWindow(this);
        }

        private void auditAll() {
            List<PartToAuditFlagResult> parts = new ArrayList<PartToAuditFlagResult>();
            // Every row is audited, whatever is selected.
            for (Object o : table.getAllObject()) {
                parts.add((PartToAuditFlagResult) o);
            }
            // An empty table sends nothing to the server.
            if (parts.isEmpty()) {
                return;
            }
            try {
                audit(parts);
                CommonUI.showSuccess(this);
                // The window closes only after a successful audit; after an error it stays open
                // with the same rows.
                dispose();
            } catch (ServerActionException e) {
                ClientUtil.showException(this, e);
            }
        }

        /**
         * Sets the flags of the parts right.
         */
        protected abstract void audit(List<PartToAuditFlagResult> parts) throws ServerActionException;
    }
}
