/*
 * Builds and runs the main application window: a menu bar on top, a status bar at the bottom, and
 * a center pane with the tree pane holder on the west and the tabbed pane in the middle. Field
 * initializers run before the constructor body, so the menu bar and tree holder already exist when
 * initSwing lays them out. Menu items and tree toolbar buttons all fire defaultAction, which
 * passes the action code to command and on to OperateCodeManager. After layout, the constructor
 * adds search panes to module home pages from server-stored custom searches and from locally
 * registered classes. showTab inserts client views as tabs and keeps the message glass pane
 * pointed at the shown view.
 */
package free;

import bb.common.CustomSearchVO;
import bb.gui.AbstractMainUI;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.base.BaseHomePage;
import bb.gui.base.ClientUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.MessageGlassPane;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.app.AppUtil;
import bb.gui.company.customsearch.CustomSearchModel;
import bb.gui.company.customsearch.CustomSearchUtil;
import bb.gui.company.customsearch.HomePageCustomSearchPane;
import bb.gui.main.MainTabbedPane;
import bb.gui.main.MainUIStatusBar;
import bb.gui.main.MainUITreePane;
import bb.gui.main.WhatsNewDialog;
import bb.gui.message.MessageUtil;
import bb.gui.message.notice.NoticeCenterUI;
import bb.gui.security.SecurityUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.DetachUI;
import bb.gui.swing.homepage.HomePageBaseSearchPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import twaver.TWaverConst;
import twaver.TWaverUtil;

public class MainUI extends AbstractMainUI {

    /**
     * Must stay declared above menubar, because createMenuBar reads this field during field
     * initialization and would see null if the order were swapped.
     */
    private String menuBarXML = getMenuBarXML();
    /**
     * Shared listener for menu items and tree toolbar buttons; the event's action command is the
     * operation code, for example "HOME" from the toolbar map. It must be initialized before
     * menubar for the same ordering reason.
     */
    private ActionListener defaultAction = new ActionListener() {
        public void actionPerformed(ActionEvent e) {
            String action = e.getActionCommand();
            command(action);
        }
    };
    /**
     * Placeholder only; initSwing overwrites it with the server and client company names before
     * the title is set.
     */
    private String companyName = "Acme Corp";
    private FreeMenuBar menubar = createMenuBar();
    private FreeStatusBar statusBar = new FreeStatusBar();
    private FreeTabbedPane tab = new FreeTabbedPane();
    /**
     * Null when isDisplayTree returns false; every later use of this field depends on that check.
     */
    private FreeTreePaneHolder treePaneHolder = createTreePaneHolder();
    private JPanel contentPane = new JPanel();
    private JPanel centerPane = new JPanel(new BorderLayout());

    public MainUI() {
        // initSwing must run first so the menu bar, status bar and tree holder are placed in the
        // content pane before toolbar buttons are added and the window is sized.
        initSwing();
        if (isDisplayTree()) {
            initTreeToolbar();
        }
        // Sets the restored (non-maximized) bounds; because it runs after initSwing, it replaces
        // the location chosen by TWaverUtil.centerWindow there.
        initWindowSize();
        // Deferred to the event queue so maximizing and the What's New check happen after
        // construction returns; showWhatsNew does nothing if the frame is not yet showing at that
        // point.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setExtendedState(JFrame.MAXIMIZED_BOTH);
                showWhatsNew();
            }
        });
        // Overrides the EXIT_ON_CLOSE set in initSwing, so closing the window no longer ends the
        // program on its own.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        // Runs after the layout is built because it looks up home pages and adds panes to them.
        loadApp();
        initUIMessagePane();
    }

    private void showWhatsNew() {
        // Waits 500 ms on a separate thread so the event thread is not blocked, then goes back to
        // the event thread, checking isShowing again because the window may have closed during the
        // wait.
        if (isShowing() && ClientUtil.isShowWhatsNewOnStart()) {
            Thread thread = new Thread() {
                public void run() {
                    try {
                        Thread.sleep(500);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            if (isShowing()) {
                                WhatsNewDialog dlg = new WhatsNewDialog(MainUI.this);
                                dlg.setVisible(true);
                            }
                        }
                    });
                }
            };
            thread.start();
        }
    }

    private void initUIMessagePane() {
        JLayeredPane layer = getRootPane().getLayeredPane();
        // DEFAULT_LAYER is 0, so the glass pane sits at layer 50: above normal content, below
        // Swing's palette layer (100).
        layer.add(MessageGlassPane.getInstance(), new Integer(JLayeredPane.DEFAULT_LAYER.intValue() + 50));
    }

    /**
     * The three loaders each catch their own exceptions, so a failure in one still lets the others
     * run. Search panes end up in group pane 0 in this call order.
     */
    private void loadApp() {
        loadLocalApp();
        loadCustomSearch();
        loadLocalAppHomePage();
    }

    private void loadCustomSearch() {
        try {
            // Each stored record holds XML for one module; a single XML document can yield several
            // search models, and each model becomes its own pane.
            Collection<CustomSearchVO> vos = CompanySettingServerActionManager.getInstance().findAllCustomSearch();
            Iterator<CustomSearchVO> it = vos.iterator();
            while (it.hasNext()) {
                CustomSearchVO vo = it.next();
                // The XML string is encoded as UTF-8 bytes, so the parser must read it as UTF-8.
                ByteArrayInputStream in = new ByteArrayInputStream(vo.getXml().getBytes("UTF-8"));
                ArrayList<CustomSearchModel> models = CustomSearchUtil.createCustomSearchModelsFromXml(in);
                Iterator<CustomSearchModel> subIt = models.iterator();
                while (subIt.hasNext()) {
                    CustomSearchModel model = subIt.next();
                    HomePageCustomSearchPane panel = new HomePageCustomSearchPane(model);
                    // Records whose module has no home page are skipped silently. Any exception
                    // aborts the remaining records, and the error is shown to the user.
                    BaseHomePage ui = (BaseHomePage) getHomePage(vo.getModule());
                    if (ui != null) {
                        ui.getAppTabPane().getGroupPane(0).addSearchPane(panel);
                    }
                }
            }
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    private void loadLocalApp() {
        try {
            AppUtil.loadAppHomePageSearchPane();
            AppUtil.loadAppShortcut();
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    private void loadLocalAppHomePage() {
        try {
            // Maps a home-page key to a list of class names. Each class is created through its
            // public no-argument constructor; the null argument to getConstructor means no
            // parameters.
            HashMap appHomePages = AppUtil.getAppHomePages();
            Iterator<String> it = appHomePages.keySet().iterator();
            while (it.hasNext()) {
                String nameKey = it.next();
                BaseHomePage homepage = (BaseHomePage) getHomePage(nameKey);
                if (homepage != null) {
                    ArrayList<String> classes = (ArrayList) appHomePages.get(nameKey);
                    if (classes != null && !classes.isEmpty()) {
                        Iterator<String> iter = classes.iterator();
                        while (iter.hasNext()) {
                            String className = iter.next();
                            Class clazz = Class.forName(className);
                            Constructor constructor = clazz.getConstructor(null);
                            Object ui = constructor.newInstance(null);
                            // Objects that are not HomePageBaseSearchPane are constructed but
                            // discarded. A missing class or constructor stops the whole loop at
                            // that entry.
                            if (ui instanceof HomePageBaseSearchPane) {
                                HomePageBaseSearchPane pane = (HomePageBaseSearchPane) ui;
                                homepage.getAppTabPane().getGroupPane(0).addSearchPane(pane);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            ClientUtil.showException(e);
        }

    }

    /**
     * Called from a field initializer, so it relies only on isDisplayTree and getMainTreeXML, not
     * on other fields.
     */
    private FreeTreePaneHolder createTreePaneHolder() {
        if (isDisplayTree()) {
            return new FreeTreePaneHolder(getMainTreeXML());
        }
        return null;
    }

    public String getGUIMainPackage() {
        return "bb.gui";
    }

    public static String getGUIPackage() {
        return "bb.gui";
    }

    protected FreeMenuBar createMenuBar() {
        return FreeUtil.loadMenuBar(menuBarXML, defaultAction);
    }

    public String getMenuBarXML() {
        return "/free/menubar.xml";
    }

    public String getMainTreeXML() {
        return "/bb/gui/conf/MainTree.xml";
    }

    /**
     * The window leaves a 20-pixel gap inside the usable screen area on every side. Example: a
     * 1920x1080 screen with a 40-pixel bottom inset gives x=20, y=20, width 1920-40=1880, height
     * 1080-40-40=1000. Without a graphics configuration, no insets are subtracted.
     */
    private void initWindowSize() {
        Dimension screenSize = getToolkit().getScreenSize();
        GraphicsConfiguration config = getGraphicsConfiguration();
        Insets screenInsets;
        if (config != null) {
            screenInsets = getToolkit().getScreenInsets(config);
        } else {
            screenInsets = TWaverConst.NONE_INSETS;
        }
        int gap = 20;
        int x = screenInsets.left + gap;
        int y = screenInsets.top + gap;

        int width = screenSize.width - screenInsets.left - screenInsets.right - 2 * gap;
        int height = screenSize.height - screenInsets.top - screenInsets.bottom - 2 * gap;
        setBounds(x, y, width, height);
    }

    private void initSwing() {
        contentPane.setLayout(new BorderLayout());
        contentPane.setBackground(FreeUtil.CONTENT_PANE_BACKGROUND);

        // Title text becomes "<server company name> - <CLIENT COMPANY>", with the client context's
        // company name upper-cased.
        companyName = CompanySettingServerActionManager.getInstance().getCompanyName() + " - " + ClientContext.getCompany().toUpperCase();

        setTitle(getProductName() + " [" + companyName + "]");
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        TWaverUtil.centerWindow(this);
        ClientUtil.setImageIcon(this);
        setContentPane(contentPane);

        contentPane.add(menubar, BorderLayout.NORTH);
        contentPane.add(statusBar, BorderLayout.SOUTH);

        // The tree holder is added only when displayed; adding a null holder would fail.
        if (isDisplayTree()) {
            centerPane.add(treePaneHolder, BorderLayout.WEST);
        }

        centerPane.add(tab, BorderLayout.CENTER);

        centerPane.setOpaque(true);
        centerPane.setBackground(FreeUtil.CONTENT_PANE_BACKGROUND);
        centerPane.setBorder(BorderFactory.createEmptyBorder(2, 0, 0, 0));

        contentPane.add(centerPane, BorderLayout.CENTER);
    }

    public FreeTreePaneHolder getFreeOutlookPane() {
        return treePaneHolder;
    }
    
    /**
     * Insertion order is kept, so buttons appear in exactly this order. Each key is the action
     * code sent to command, and each value is {icon file name, tooltip}.
     */
    protected LinkedHashMap<String, String[]> getTreeToolBarMap() {
        LinkedHashMap<String, String[]> map = new LinkedHashMap<String, String[]>();
        map.put("US011",new String[]{"user.png",SecurityUtil.getString("UserHomePage.AllOnlineUsers")});
        map.put("SN01",new String[]{"email.png",MessageUtil.getString("NoticeCenterUI.Title")});
        map.put("DEBUG",new String[]{"viewer.png",GeneralUtil.getString("DebugConsoleUI.DebugConsole")});
        map.put("DASH",new String[]{"chart.png",CompanySettingsUtil.getString("DashboardUI.Title")});
        map.put("VKF4",new String[]{"capture.png",GeneralUtil.getString("MainUIToolBar.CapturePage")});
        map.put("VKF6",new String[]{"image_edit.png",GeneralUtil.getString("MainUIToolBar.CaptureContent")});
        map.put("HOME",new String[]{"home.png",CompanySettingsUtil.getString("CompanyHomePage.CompanyHomePage")});
        return map;
    }

    private void initTreeToolbar() {
        HashMap<String,String[]> map=getTreeToolBarMap();
        Set<String> set=map.keySet();
        for (String key : set) {
            String[] toolBarData=map.get(key);
            String iconName="";
            String toolTip="";
            // A two-element array gives icon and tooltip, and a one-element array gives only the
            // icon. Any other length leaves both empty and still creates a button.
            if(toolBarData.length==2){
               iconName=toolBarData[0];
               toolTip=toolBarData[1];
            }
            if(toolBarData.length==1){
               iconName=toolBarData[0];
            }
            createTreeToolbarButton(iconName, key, toolTip);
            // A separator follows every button, including the last one.
            createTreeToolbarSeparator();
        }
    }

    private void createTreeToolbarButton(String iconName,String actionCode,String tooltip) {
        treePaneHolder.getHeader().addButton(FreeUtil.getImageIcon(iconName), tooltip, defaultAction, actionCode);
    }

    private void createTreeToolbarSeparator() {
        treePaneHolder.getHeader().addSeparator();
    }

    public FreeTabbedPane getTabbedPane() {
        return tab;
    }

    public NoticeCenterUI getNoticeCenterUI() {
        if (treePaneHolder != null) {
            return treePaneHolder.getNoticeCenterUI();
        } else {
            return null;
        }
    }

    /**
     * If oldUI is not in the tabs, this falls back to the single-argument showTab. Otherwise it
     * relies on FreeTabbedPane.addTab to place newUI relative to oldUI. The local tab shadows the
     * field but refers to the same pane.
     */
    public void showTab(ClientUI newUI, ClientUI oldUI) {
        MainTabbedPane tab = getTabbedPane();
        int index = tab.indexOfComponent(oldUI);
        if (index == -1) {
            showTab(newUI);
        } else {
            ((FreeTabbedPane) tab).addTab(newUI.getTitle(),  newUI, oldUI);
            tab.setSelectedComponent(newUI);
        }
        MessageGlassPane.getInstance().setClientUI(newUI);
    }

    public void showTab(ClientUI clientUI) {
        if (clientUI != null) {
            // Views marked with the MainPage property set to true are treated as replaceable
            // pages. A marked view held in a detached window has that window disposed so the view
            // can return to the tabbed pane.
            if (clientUI.getClientProperty(MainPage) instanceof Boolean && (Boolean) clientUI.getClientProperty(MainPage)) {
                Window win = ClientUtil.getWindowForComponent(clientUI);
                if (win instanceof DetachUI) {
                    DetachUI detachUI = (DetachUI) win;
                    detachUI.dispose();
                }
                // Only when the marked view is not already a tab are the marked pages in the tabs
                // removed to make room for it.
                if (tab.indexOfComponent(clientUI) == -1) {
                    for (int i = 0; i < tab.getTabCount(); i++) {
                        final JComponent component = (JComponent) tab.getComponentAt(i);
                        if (component.getClientProperty(MainPage) instanceof Boolean && (Boolean) component.getClientProperty(MainPage)) {
                            tab.remove(component);
                        }
                    }
                }
            }
            
            if (tab.indexOfComponent(clientUI) == -1) {

                // New tabs always go in at index 0, so the most recently opened view is leftmost.
                int index = 0;

                tab.add(clientUI, index);

                tab.setTitleAt(index, clientUI.getTitle());

                boolean showCloseButton = clientUI.isCloseable();
                // The custom tab header shows a close button only when the view reports it can be
                // closed; the plain title and tooltip are also set from the view's title.
                FreeTabComponent header = new FreeTabComponent(tab, showCloseButton);
                header.setTitle(clientUI.getTitle());
                tab.setTabComponentAt(index, header);
                tab.setToolTipTextAt(index, clientUI.getTitle());

                tab.setSelectedComponent(clientUI);
            } else {
                tab.setSelectedComponent(clientUI);
            }
            
            // Runs for both new and existing tabs, so the glass pane always targets the view the
            // user is looking at.
            clientUI.requestFocus();
            MessageGlassPane.getInstance().setClientUI(clientUI);
        }
    }

    /**
     * Single dispatch point for every action code from the menu bar and the tree toolbar.
     */
    public void command(String action) {
        OperateCodeManager.getInstance().doAction(action);
    }

    private FreePagePane createPage(JComponent pageContent, String title, Icon icon) {
        FreePagePane page = new FreePagePane(pageContent, icon);
        // Marks the page so showTab treats it as a replaceable main page.
        page.putClientProperty(MainPage, true);
        page.setTitle(title);
        return page;
    }

    public FreeMenuBar getFreeMenuBar() {
        return menubar;
    }

    public MainUIStatusBar getStatusBar() {
        return statusBar;
    }

    protected JPanel getCenterPane() {
        return centerPane;
    }

    public boolean isSelectRootOnStart() {
        return true;
    }

    /**
     * Fixed to true; this value decides whether the tree holder is built, laid out and given
     * toolbar buttons.
     */
    public boolean isDisplayTree() {
        return true;
    }

    protected String getProductName() {
        return "Acme " + GeneralUtil.getString("FreeMainUI.Title");
    }

    public MainUITreePane getMainTreePane() {
        if (treePaneHolder != null) {
            return treePaneHolder.getTreePane();
        }
        return null;
    }

    public FreeTreePaneHolder getTreePaneHolder() {
        return treePaneHolder;
    }

    /**
     * Client property key shared by createPage and showTab; its value must be Boolean true for a
     * view to count as a main page.
     */
    private static final String MainPage = "MainPage";
}
