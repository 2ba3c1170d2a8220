/*
 * Builds a TWaver tree from an XML resource and opens module home pages from it. The constructor
 * parses the resource into Node elements of one data box. It adds a filter that hides nodes whose
 * name key the user listed, and a click listener that asks getHomePage for the selected node's
 * page and shows it as a tab. Home pages sit in a static map by class name, shared by every tree
 * pane and emptied through CacheManager.
 */
package bb.gui.main;

import bb.gui.AbstractMainUI;
import bb.gui.CacheManager;
import bb.gui.ClientUtil;
import bb.gui.base.ClientUI;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.VisibleFilter;
import twaver.tree.TTree;

import free.FreeUtil;

/**
 * The module tree of the main window, read from its XML resource (see /bb/gui/conf/MainTree.xml):
 * groups of nodes, each node a module home page. A click on a node opens its home page in a tab;
 * the home pages are built once per session and kept. Above the tree is the quick action box.
 */
public class MainUITreePane extends JPanel {

    /** Client property of a node: the key of its home page (the home page's class name). */
    public static final String NAME_KEY = "nameKey";
    /** Client property of a node: the class of its home page. */
    public static final String HOME_PAGE_CLASS = "homePageClass";
    /** Client property of a node: its action code. */
    public static final String OPERATE_CODE = "operateCode";
    /** Client property the tree's home pages carry, so that opening one closes the one before. */
    private static final String MAIN_PAGE = "MainPage";
    /** Client property of the module keys the user has hidden from the tree (comma separated). */
    public static final String HIDDEN_MODULES = "MAIN_TREE_HIDDEN_MODULES";

    private TDataBox box = new TDataBox();
    private TTree tree = new TTree(box);
    private MainUIQuickSearchBox quickSearchBox = new MainUIQuickSearchBox();
    /** The home pages built so far, by class name; one of each for the session. */
    private static Map<String, ClientUI> homePages = new HashMap<String, ClientUI>();
    private Set<String> hiddenModules = new HashSet<String>();

    static {
        // The cache clearer is named here as a string, so the method name clearCache must stay in
        // step with it.
        CacheManager.registerCache(MainUITreePane.class, "clearCache");
    }

    public MainUITreePane(String treeXML) {
        super(new BorderLayout());
        loadTree(treeXML);
        tree.setRootVisible(false);
        tree.addVisibleFilter(new VisibleFilter() {
            // Group elements carry no name key, so they always show; a node hides only when its
            // key is in the hidden set.
            public boolean isVisible(Element element) {
                Object key = element.getClientProperty(NAME_KEY);
                return key == null || !hiddenModules.contains(key);
            }
        });
        tree.addTreeNodeClickedActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Takes the data box's last selected element rather than anything carried by the
                // event.
                Element element = box.getLastSelectedElement();
                if (element != null) {
                    showHomePage(element);
                }
            }
        });
        tree.expandAll();
        JScrollPane scroll = new JScrollPane(tree);
        scroll.setBorder(BorderFactory.createEmptyBorder());
        add(quickSearchBox, BorderLayout.NORTH);
        add(scroll, BorderLayout.CENTER);
        adjustMyTreeVisible();
    }

    private void loadTree(String treeXML) {
        try {
            InputStream in = MainUITreePane.class.getResourceAsStream(treeXML);
            // A missing resource is thrown into the catch below like a parse error: the user sees
            // it and the tree stays empty.
            if (in == null) {
                throw new IllegalStateException("Missing module tree resource " + treeXML);
            }
            Document doc;
            try {
                doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
            } finally {
                // Closed in finally, so a parse failure does not leave the stream open.
                in.close();
            }
            // The root element itself gets no tree node; its children form the top level.
            addChildren(doc.getDocumentElement(), null);
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    private void addChildren(org.w3c.dom.Element xml, Element parent) {
        NodeList list = xml.getChildNodes();
        for (int i = 0; i < list.getLength(); i++) {
            // Skips text and comment children, such as the whitespace between tags.
            if (!(list.item(i) instanceof org.w3c.dom.Element)) {
                continue;
            }
            org.w3c.dom.Element child = (org.w3c.dom.Element) list.item(i);
            Node node = new Node();
            node.setName(BB2Translator.getString(child.getAttribute("text")));
            // DOM reads a missing attribute as an empty string, so only nodes that name an icon
            // get one.
            if (child.getAttribute("icon").length() > 0) {
                node.putClientProperty("element.tree.icon", FreeUtil.getImageIcon(child.getAttribute("icon")));
            }
            // Only node tags get the home page properties. For example, a group element holding
            // one node element gives a group with no properties and a child whose HOME_PAGE_CLASS
            // is that node's class attribute.
            if ("node".equals(child.getTagName())) {
                node.putClientProperty(NAME_KEY, child.getAttribute("name"));
                node.putClientProperty(HOME_PAGE_CLASS, child.getAttribute("class"));
                node.putClientProperty(OPERATE_CODE, child.getAttribute("code"));
            }
            if (parent != null) {
                node.setParent(parent);
            }
            // Each element is added before its children are walked, so a parent is always in the
            // box before the nodes that point to it.
            box.addElement(node);
            addChildren(child, node);
        }
    }

    public TTree getMainTree() {
        return tree;
    }

    public MainUIQuickSearchBox getQuickSearchBox() {
        return quickSearchBox;
    }

    /**
     * The home page of a node, built the first time it is asked for; null for a group or when it
     * cannot be built (the user is told why).
     */
    public ClientUI getHomePage(Element element) {
        Object className = element.getClientProperty(HOME_PAGE_CLASS);
        // Groups, and nodes with an empty class attribute, have no home page.
        if (className == null || className.toString().length() == 0) {
            return null;
        }
        ClientUI page = homePages.get(className.toString());
        if (page != null) {
            return page;
        }
        try {
            // Built through its public no-argument constructor; a class that lacks one, cannot be
            // found or is no ClientUI ends in the catch.
            page = (ClientUI) Class.forName(className.toString()).getConstructor().newInstance();
            page.putClientProperty(MAIN_PAGE, Boolean.TRUE);
            // Cached only after it is built and marked, so a failed build is not remembered and
            // the next click tries again.
            homePages.put(className.toString(), page);
        } catch (Throwable e) {
            // Throwable is caught so that linkage errors are shown too; they are wrapped when they
            // are not Exceptions.
            ClientUtil.showException(e instanceof Exception ? (Exception) e : new Exception(e));
        }
        return page;
    }

    /**
     * Opens the node's home page in a tab.
     */
    public void showHomePage(Element element) {
        ClientUI page = getHomePage(element);
        if (page != null) {
            AbstractMainUI.getInstance().showTab(page);
        }
    }

    /**
     * Forgets the home page of that class, so the next click builds it anew.
     */
    public static void clearHomepageCache(String className) {
        homePages.remove(className);
    }

    /**
     * Forgets every home page built, for the next session; registered with CacheManager.
     */
    public static void clearCache() {
        homePages.clear();
    }

    /**
     * Hides the modules the user chose to hide in the preferences and shows the others.
     */
    public void adjustMyTreeVisible() {
        // Cleared first, so modules taken off the list show again.
        hiddenModules.clear();
        String hidden = ClientUtil.getClientProperty(HIDDEN_MODULES);
        if (hidden != null && hidden.trim().length() > 0) {
            // Splits on commas with any spaces around them: " orders , tools " becomes orders and
            // tools.
            hiddenModules.addAll(Arrays.asList(hidden.trim().split("\\s*,\\s*")));
        }
        // The same data box is set again and the tree is expanded, so the tree is rebuilt against
        // the new hidden set.
        tree.setDataBox(box);
        tree.expandAll();
    }
}
