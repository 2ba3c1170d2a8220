/*
 * Binds a TTree of named nodes to a CardLayout panel. addPage stores each page as a node's user
 * object and as a card named by the page's identity hash, and selecting a node shows the matching
 * card. OK and Reset walk the card panel's children rather than the tree, calling apply or reset
 * on those that implement PreferencesPane. Subclasses add pages in initPage, which runs from this
 * constructor, before a subclass's own field initialisers have run.
 */
package bb.gui.base;

import bb.gui.IconStore;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.Node;
import twaver.tree.TTree;

/**
 * A preferences window part: a tree of page names on the left shows the chosen page on the right;
 * OK applies every page that is a PreferencesPane, Reset puts their defaults back. Subclasses add
 * their pages in initPage().
 */
public class PreferencesUI extends ClientUI {

    /**
     * Built from a layout string; init hides its refresh button and adds Reset to its left pane.
     */
    protected ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh|ok,cancel");

    protected JButton resetButton = new BB2UIButton(GeneralUtil.getString("PreferencesUI.Reset"), IconStore.RESET_ICON);

    /**
     * Each node's user object is the page component it shows.
     */
    protected TTree tree = new TTree();

    /**
     * Cards are named by System.identityHashCode of the page, and showPage recomputes the same
     * string to find one.
     */
    private CardLayout mainPaneLayout = new CardLayout();

    private JPanel mainPane = new JPanel(mainPaneLayout);

    private JPanel centerPane = new JPanel(new BorderLayout(10, 0));

    private JScrollPane treeScroll = new JScrollPane(tree);

    public PreferencesUI() {
        this(false);
    }

    /**
     * isChangeColor: the window is embedded in another one (the set-up wizard), which gives the
     * colours and the buttons; its own button pane is hidden.
     */
    public PreferencesUI(boolean isChangeColor) {
        // init runs first, so the selection listener is in place before initPage adds pages.
        init(isChangeColor);
        initPage();
    }

    private void init(boolean isChangeColor) {
        tree.setRootVisible(false);
        // Sets a preferred width of 200 pixels for the tree column; in the WEST slot the height
        // stretches with the window.
        treeScroll.setPreferredSize(new Dimension(200, 72));
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        centerPane.add(treeScroll, BorderLayout.WEST);
        centerPane.add(mainPane, BorderLayout.CENTER);
        add(centerPane, BorderLayout.CENTER);
        add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getRefreshButton().setVisible(false);
        buttonPane.getLeftButtonPane().add(resetButton, null);
        // Hidden when embedded, which hides Reset along with OK, leaving the buttons to the outer
        // window.
        buttonPane.setVisible(!isChangeColor);

        tree.getDataBox().getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
            public void selectionChanged(DataBoxSelectionEvent event) {
                // Only the last selected element is shown; a cleared selection changes nothing.
                Element element = tree.getDataBox().getLastSelectedElement();
                if (element != null) {
                    showPage(element);
                }
            }
        });
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                applyPages();
            }
        });
        resetButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                resetPages();
            }
        });
    }

    /**
     * Adds the pages; none here.
     */
    protected void initPage() {
    }

    /**
     * Adds a page: a node named name in the tree (its user object the page) and the page itself.
     */
    public void addPage(String name, JComponent page) {
        // Pages whose nodes are gone from the tree are dropped from the card panel before the new
        // one is added.
        removeDroppedPages();
        Node node = new Node();
        node.setName(name);
        node.setUserObject(page);
        tree.getDataBox().addElement(node);
        // Identity hash as the card name, e.g. a page with hash 12345 becomes card "12345".
        mainPane.add(page, String.valueOf(System.identityHashCode(page)));
    }

    /**
     * Shows the page of the tree node.
     */
    protected void showPage(Element element) {
        Object page = element.getUserObject();
        // Only pages still inside this card panel are shown, so a node whose page was removed does
        // nothing.
        if (page instanceof Component && ((Component) page).getParent() == mainPane) {
            mainPaneLayout.show(mainPane, String.valueOf(System.identityHashCode(page)));
        }
    }

    /**
     * Drops the borders, for a window shown inside another.
     */
    public void setPaneBorder() {
        centerPane.setBorder(null);
        treeScroll.setBorder(null);
    }

    /**
     * Removes the pages whose tree nodes were removed (the tree was cleared to add them anew).
     */
    private void removeDroppedPages() {
        // Collects the user objects of all tree elements; every card not among them is removed.
        Set<Object> pages = new HashSet<Object>();
        Iterator it = tree.getDataBox().iterator();
        while (it.hasNext()) {
            pages.add(((Element) it.next()).getUserObject());
        }
        Component[] components = mainPane.getComponents();
        // The loop runs over the array of children taken before it starts, so removing cards
        // inside it skips none.
        for (int i = 0; i < components.length; i++) {
            if (!pages.contains(components[i])) {
                mainPane.remove(components[i]);
            }
        }
    }

    private void applyPages() {
        // Children that are not PreferencesPane are passed over, in card order.
        Component[] components = mainPane.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof PreferencesPane) {
                ((PreferencesPane) components[i]).apply();
            }
        }
    }

    /**
     * The same walk as applyPages, calling reset instead.
     */
    private void resetPages() {
        Component[] components = mainPane.getComponents();
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof PreferencesPane) {
                ((PreferencesPane) components[i]).reset();
            }
        }
    }
}
