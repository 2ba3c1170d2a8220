/*
 * Shows four labelled count buttons for open and due change notices and change requests, filled
 * from the server at construction and on each refresh click. The four index constants tie together
 * the counts array, the label order, the table rows and the switch in createSearchPane, so each
 * count button opens the matching search. refreshCounts sets all four texts inside one try block.
 * A server error therefore stops at the failing count and leaves the later buttons showing their
 * earlier values.
 */
package bb.gui.eng;

import bb.gui.ClientUtil;
import bb.gui.ColorStore;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.eng.ecn.EcnHomePageDueSearchPane;
import bb.gui.eng.ecn.EcnHomePageOpenSearchPane;
import bb.gui.eng.ecr.EcrHomePageDueSearchPane;
import bb.gui.eng.ecr.EcrHomePageOpenSearchPane;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.TableLayoutEx;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Info center of the engineering module: how many change notices and requests are open or past
 * due; a count opens the list it counts. The counts are read again with the refresh button.
 */
public class EngineeringHomePageManagementPane extends JPanel {

    /**
     * These indices must match the order of the labels array in the constructor and the cases in
     * createSearchPane.
     */
    private static final int OPEN_ECN = 0;
    private static final int DUE_ECN = 1;
    private static final int OPEN_ECR = 2;
    private static final int DUE_ECR = 3;

    /**
     * The buttons start with empty text until the first refreshCounts call at the end of the
     * constructor.
     */
    private JButton[] counts = new JButton[4];
    private BB2UIButton btnRefresh = new BB2UIButton(IconStore.REFRESH_ICON);

    public EngineeringHomePageManagementPane() {
        setLayout(new BorderLayout());
        setBackground(ColorStore.BACKGROUND_HOMEPAGE);
        JPanel table = new JPanel(new TableLayoutEx(new double[] { -2, -2 }, new double[] { -2, -2, -2, -2 }, 10, 5));
        table.setOpaque(false);
        String[] labels = new String[] {
                EngineeringUtil.getString("EngineeringHomePageManagementPane.OpenECN"),
                EngineeringUtil.getString("EngineeringHomePageManagementPane.DueECN"),
                EngineeringUtil.getString("EngineeringHomePageManagementPane.OpenECR"),
                EngineeringUtil.getString("EngineeringHomePageManagementPane.DueECR") };
        for (int i = 0; i < counts.length; i++) {
            // Copied into a final local so that the anonymous listener can capture this row's
            // index.
            final int index = i;
            counts[i] = new BB2UIButton("");
            counts[i].addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Each click builds a fresh search pane and clicks its search button; this
                    // panel keeps no reference to the pane.
                    createSearchPane(index).getSearchButton().doClick();
                }
            });
            // Row i holds label i in column 0 and count i in column 1; DUE_ECR, for example, sits
            // in row 3.
            table.add(new JLabel(labels[i]), "0," + i);
            table.add(counts[i], "1," + i);
        }
        JPanel top = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
        top.setOpaque(false);
        btnRefresh.setToolTipText(EngineeringUtil.getString("EngineeringHomePageManagementPane.Refresh"));
        top.add(btnRefresh);
        add(top, BorderLayout.NORTH);
        add(table, BorderLayout.CENTER);
        btnRefresh.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                refreshCounts();
            }
        });
        // Fills the counts right away, so the panel never shows blank buttons once it is built.
        refreshCounts();
    }

    private static HomePageBaseSearchPane createSearchPane(int index) {
        switch (index) {
        case OPEN_ECN:
            return new EcnHomePageOpenSearchPane();
        case DUE_ECN:
            return new EcnHomePageDueSearchPane();
        case OPEN_ECR:
            return new EcrHomePageOpenSearchPane();
        // The default covers DUE_ECR and any other index.
        default:
            return new EcrHomePageDueSearchPane();
        }
    }

    private void refreshCounts() {
        try {
            // The four counts are read one after another, and each server call sets its button
            // before the next call is made.
            EngServerActionManager manager = EngServerActionManager.getInstance();
            counts[OPEN_ECN].setText(String.valueOf(manager.getOpenEngineeringChangesCount()));
            counts[DUE_ECN].setText(String.valueOf(manager.getDueEngineeringChangesCount()));
            counts[OPEN_ECR].setText(String.valueOf(manager.getOpenECRequestsCount()));
            counts[DUE_ECR].setText(String.valueOf(manager.getDueECRequestsCount()));
        } catch (ServerActionException e) {
            ClientUtil.showException(this, e);
        }
    }
}
