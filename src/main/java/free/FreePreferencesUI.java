/*
 * Shows a modal preferences dialog with a tree of page names on the left and the matching page on
 * the right. addPage adds a tree node and a CardLayout card under the same name, and the tree
 * selection listener uses that name to bring up the card. OK applies every page that is a
 * PreferencesPane and then, based on flags the pages carry as client properties, may offer a
 * restart or a logout. Reset asks each such page to restore its values.
 */
package free;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.StringUtil;
import bb.gui.base.GeneralUtil;
import bb.gui.base.PreferencesPane;
import bb.gui.i18n.BB2Translator;
import bb.gui.main.MainUIActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

public class FreePreferencesUI extends JDialog {

    BorderLayout layout = new BorderLayout();
    JPanel treePane = new JPanel();
    JPanel mainPane = new JPanel();
    BorderLayout treePaneLayout = new BorderLayout();
    JScrollPane treeScroll = new JScrollPane();
    ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|ok,cancel");
    JPanel centerPane = new JPanel();
    BorderLayout centerPaneLayout = new BorderLayout();
    /**
     * The root is hidden, so each page name appears as a top-level row; the node's user object is
     * the page name string that the selection listener casts back.
     */
    DefaultMutableTreeNode root = new DefaultMutableTreeNode("");
    DefaultTreeModel model = new DefaultTreeModel(root);
    JTree tree = new JTree(model);
    /**
     * Cards are keyed by page name, so every name passed to addPage must be distinct to reach its
     * own page.
     */
    CardLayout mainPaneLayout = new CardLayout();
    JButton resetButton = new BB2UIButton(GeneralUtil.getString("PreferencesUI.Reset"), IconStore.RESET_ICON);

    public FreePreferencesUI(Window parent) {
        super(parent);
        // The layout must exist before initPage adds cards, and the pages must be added before row
        // 0 is selected, so that the selection listener shows the first page.
        jbInit();

        initPage();

        pack();
        // Calling setSize after pack replaces the packed size with a fixed 850 by 550.
        setSize(850, 550);
        setIconImage(FreeIconStore.BB2_FRAME_ICON);
        ClientUtil.setupWindow(this);
        setModal(true);

        tree.setSelectionRow(0);
    }

    private void initPage() {
        addPage(BB2Translator.getString("PreferencesUI.Display"), new FreePreferencesUIFontPane());
        addPage(StringUtil.removeLastColon(GeneralUtil.getString("FreePagePane.NoteForDisconnection")), new FreePreferencesNoteDisconnectionPane());
        addPage(BB2Translator.getString("PreferencesUI.PopupMainTree"), new FreePreferencesUITreePane());
        addPage(BB2Translator.getString("PreferencesUI.Print"), new FreePreferencesUIPrintPane());
    }

    public void addPage(String name, JComponent component) {
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(name);
        root.add(node);
        // Adding to root does not notify the tree, so a new model over the same root is set after
        // each page to make the node appear.
        model = new DefaultTreeModel(root);
        tree.setModel(model);

        mainPane.add(component, name);
    }

    private void jbInit() {
        this.setTitle(GeneralUtil.getString("SystemMenu.Preferences"));
        getContentPane().setLayout(layout);
        treePane.setLayout(treePaneLayout);
        tree.setPreferredSize(new Dimension(150, 72));
        mainPane.setLayout(mainPaneLayout);
        layout.setHgap(10);
        centerPane.setLayout(centerPaneLayout);
        centerPaneLayout.setHgap(10);
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        getContentPane().add(centerPane, BorderLayout.CENTER);
        centerPane.add(mainPane, BorderLayout.CENTER);
        centerPane.add(treePane, BorderLayout.WEST);
        treePane.add(treeScroll, BorderLayout.CENTER);
        treeScroll.getViewport().add(tree, null);
        tree.setShowsRootHandles(true);
        tree.setRootVisible(false);

        tree.setCellRenderer(new DefaultTreeCellRenderer() {

            public Component getTreeCellRendererComponent(JTree tree, Object value,
                    boolean sel, boolean expanded, boolean leaf, int row,
                    boolean hasFocus) {
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                //remove status icon
                setIcon(null);
                return this;
            }
        });
        tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);

        tree.getSelectionModel().addTreeSelectionListener(new TreeSelectionListener() {

            public void valueChanged(TreeSelectionEvent e) {
                TreePath path = tree.getSelectionPath();
                // The path is null when the selection is cleared, and then the current card stays
                // shown.
                if (path == null) {
                    return;
                }
                Object o = path.getLastPathComponent();
                DefaultMutableTreeNode selectedNode = (DefaultMutableTreeNode) o;
                String name = (String) selectedNode.getUserObject();
                mainPaneLayout.show(mainPane, name);
            }
        });

        buttonPane.getOkButton().addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onClose();
            }
        });
        buttonPane.getLeftButtonPane().add(resetButton, null);
        resetButton.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                onReset();
            }
        });
    }

    private void onClose() {
        boolean needReLogin = false;
        boolean needReStart = false;

        // Each card is applied in container order, and its flags are read after apply, so a flag a
        // page sets while applying still counts; once a flag is true, later pages are not checked
        // for it.
        for (int i = 0; i < mainPane.getComponentCount(); i++) {
            Component c = mainPane.getComponent(i);
            if (c instanceof PreferencesPane) {
                ((PreferencesPane) c).apply();
            }

            if (!needReLogin && c instanceof JComponent) {
                JComponent jc = (JComponent) c;
                Object object = jc.getClientProperty("NeedReLogin");
                // Any value whose text equals "true" ignoring case turns the flag on, so both
                // Boolean.TRUE and the string "TRUE" count.
                if (object != null && object.toString().equalsIgnoreCase("true")) {
                    needReLogin = true;
                }
            }

            if (!needReStart && c instanceof JComponent) {
                JComponent jc = (JComponent) c;
                Object object = jc.getClientProperty("NeedReStart");
                if (object != null && object.toString().equalsIgnoreCase("true")) {
                    needReStart = true;
                }
            }
        }

        // A restart request takes precedence over a re-login request: if both flags are set only
        // the restart question is asked, and declining it does nothing further.
        if (needReStart) {
            boolean restart = CommonUI.showYesNoConfirm(this, GeneralUtil.getString("FreePreferencesUI.NeedReStart"));
            if (restart) {
                MainUIActionManager.exitClient();
            }
        } else if (needReLogin) {
            boolean loginout = CommonUI.showYesNoConfirm(this, GeneralUtil.getString("FreePreferencesUI.NeedReLogin"));
            if (loginout) {
                MainUIActionManager.logout();
            }
        }
    }

    private void onReset() {
        // Cards that are not PreferencesPane instances are skipped, so plain components can serve
        // as pages without supporting reset.
        for (int i = 0; i < mainPane.getComponentCount(); i++) {
            Component c = mainPane.getComponent(i);
            if (c instanceof PreferencesPane) {
                ((PreferencesPane) c).reset();
            }
        }
    }
}
