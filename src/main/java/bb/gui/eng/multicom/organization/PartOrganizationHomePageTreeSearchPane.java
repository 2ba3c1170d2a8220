/*
 * Loads every engineering group from the server and shows them as a fully expanded tree built from
 * each group's parentId. getSearchResultUI creates OrganizationTreeUI and loads it before
 * returning, so the window opens already filled. Refresh, add and delete all end by calling load
 * again, which empties the root and rebuilds the whole tree, so no old nodes survive a change.
 * Adding opens AddPartOrganizationPane preset with the selected node's ID, and deleting is refused
 * while the node has children.
 */
package bb.gui.eng.multicom.organization;

import bb.common.EngGroupVO;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.base.ReflectUtil;
import bb.gui.eng.EngineeringUtil;
import bb.gui.server.EngServerActionManager;
import bb.gui.swing.AddButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.DeleteButton;
import bb.gui.swing.RefreshButton;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Home page pane that shows the engineering groups as a tree of parent and child groups; groups
 * are added under the one selected, or deleted.
 */
public class PartOrganizationHomePageTreeSearchPane extends HomePageBaseSearchPane {

    public PartOrganizationHomePageTreeSearchPane() {
        super(EngineeringUtil.getString("PartOrganizationHomePageTreeSearchPane.SearchButton"));
    }

    public ClientUI getSearchResultUI() throws ServerActionException {
        OrganizationTreeUI ui = new OrganizationTreeUI();
        ui.load();
        return ui;
    }

    /**
     * Reads a bean property by name; a null value or any reflection failure gives "", so a group
     * without a parentId is keyed as if it had none.
     */
    private static String property(Object vo, String name) {
        try {
            Object value = ReflectUtil.getObjectBeanValue(vo, name);
            return value == null ? "" : value.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The tree of the engineering groups.
     */
    static class OrganizationTreeUI extends ClientUI {

        /**
         * The root holds a localized label rather than a group; getSelectedId treats a selected
         * root as no selection.
         */
        DefaultMutableTreeNode root = new DefaultMutableTreeNode(EngineeringUtil.getString("PartOrganizationHomePageTreeSearchPane.Root"));
        JTree tree = new JTree(root);
        AddButton btnAdd = new AddButton();
        DeleteButton btnDelete = new DeleteButton();
        RefreshButton btnRefresh = new RefreshButton();
        ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

        OrganizationTreeUI() {
            setTitle(EngineeringUtil.getString("PartOrganizationHomePageTreeSearchPane.Title"));
            setLayout(new BorderLayout());
            JPanel main = new JPanel(new BorderLayout(0, 5));
            main.setBorder(BorderFactory.createEmptyBorder(5, 10, 0, 10));
            main.add(new JScrollPane(tree), BorderLayout.CENTER);
            JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT, 0, 0));
            buttons.add(btnRefresh);
            buttons.add(btnAdd);
            buttons.add(btnDelete);
            main.add(buttons, BorderLayout.SOUTH);
            add(main, BorderLayout.CENTER);
            add(buttonPane, BorderLayout.SOUTH);
            btnRefresh.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    reload();
                }
            });
            btnAdd.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    AddPartOrganizationPane pane = new AddPartOrganizationPane();
                    // getSelectedId returns "" for no selection or the root, so in that case the
                    // new group is added at the top level.
                    pane.setParentId(getSelectedId());
                    AddUI.createAddDialog(pane, EngineeringUtil.getString("AddPartOrganizationPane.AddTitle"), true).setVisible();
                    // reload() runs once setVisible returns and rebuilds the tree whether or not a
                    // group was added.
                    reload();
                }
            });
            btnDelete.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    delete();
                }
            });
            ClientUtil.setupWindow(this);
        }

        void load() throws ServerActionException {
            // All groups are fetched in one call, from index 0 with Integer.MAX_VALUE as the
            // length, so there is no paging here.
            Collection<EngGroupVO> groups = EngServerActionManager.getInstance().findAllEngGroup(0, Integer.MAX_VALUE);
            // The root is cleared first because load runs again after every change, and old nodes
            // would otherwise stay in the tree.
            root.removeAllChildren();
            // The tree is built in two passes: the first creates a node for every ID, so in the
            // second a child listed before its parent still finds that parent in the map.
            Map<String, DefaultMutableTreeNode> nodes = new HashMap<String, DefaultMutableTreeNode>();
            if (groups != null) {
                for (EngGroupVO group : groups) {
                    nodes.put(property(group, "id"), new DefaultMutableTreeNode(property(group, "id")));
                }
                for (EngGroupVO group : groups) {
                    DefaultMutableTreeNode node = nodes.get(property(group, "id"));
                    DefaultMutableTreeNode parent = nodes.get(property(group, "parentId"));
                    // A node goes under the root when its parent is unknown or empty, when it
                    // names itself, or when the parent already sits below it. That last case
                    // avoids a cycle, which DefaultMutableTreeNode.add rejects. For example, if
                    // A's parent is B and B's parent is A, then A is placed under B first; B then
                    // finds that A sits below it and goes to the root, giving root, B, A.
                    if (parent == null || parent == node || parent.isNodeAncestor(node)) {
                        parent = root;
                    }
                    parent.add(node);
                }
            }
            ((DefaultTreeModel) tree.getModel()).reload();
            // getRowCount is read again on each pass and grows as rows expand, so this loop opens
            // every level, not just the first.
            for (int i = 0; i < tree.getRowCount(); i++) {
                tree.expandRow(i);
            }
        }

        /**
         * Wraps load for the button listeners and shows a server error in a dialog instead of
         * throwing it.
         */
        private void reload() {
            try {
                load();
            } catch (ServerActionException e) {
                ClientUtil.showException(this, e);
            }
        }

        private String getSelectedId() {
            TreePath path = tree.getSelectionPath();
            if (path == null || path.getLastPathComponent() == root) {
                return "";
            }
            // The node's user object is the group ID string set in load.
            return String.valueOf(((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject());
        }

        private void delete() {
            String id = getSelectedId();
            if (id.length() == 0) {
                return;
            }
            // The path is not null here, because a non-empty ID means a non-root node is selected.
            TreePath path = tree.getSelectionPath();
            // Children are counted in the tree as last loaded, so a group with sub-groups is
            // refused before the server is asked.
            if (((DefaultMutableTreeNode) path.getLastPathComponent()).getChildCount() > 0) {
                CommonUI.showMessage(this, EngineeringUtil.getString("PartOrganizationHomePageTreeSearchPane.HasChildren", id));
                return;
            }
            if (!CommonUI.showYesNoConfirm(this, EngineeringUtil.getString("PartOrganizationHomePageTreeSearchPane.SureToDelete", id))) {
                return;
            }
            try {
                // The tree is rebuilt only after a successful delete; on failure the error is
                // shown and the tree is left as it was.
                EngServerActionManager.getInstance().deleteEngGroup(id);
                load();
            } catch (ServerActionException e) {
                ClientUtil.showException(this, e);
            }
        }
    }
}
