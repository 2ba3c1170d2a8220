/*
 * Lays out a module's home page as a tabbed pane of HomePageTabPane tabs and binds Ctrl+N to the
 * button of one chosen search pane. Tabs are kept in tabPanes in the order added, so
 * getTabPane(index) matches the tab order, and the app tab is made lazily and appended after
 * whatever tabs exist at that time. Subclasses pick a constructor, add their tabs and call
 * setAddPane.
 */
package bb.gui.base;

import bb.gui.i18n.BB2Translator;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageTabPane;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;

/**
 * A module's home page: tabs of search panes (HomePageTabPane, each a grid of HomePageGroupPanes)
 * that open list, detail and add windows. The first tab ("General") is made by the constructor
 * with the number of group columns asked for.
 */
public class BaseHomePage extends ClientUI {

    private static final String ADD_ACTION_KEY = "BaseHomePage.add";

    private JTabbedPane tabbedPane = new JTabbedPane();

    private ArrayList<HomePageTabPane> tabPanes = new ArrayList<HomePageTabPane>();

    /**
     * Set by getAppTabPane on first use; null until then.
     */
    private HomePageTabPane appTabPane = null;

    /**
     * The pane whose button Ctrl+N clicks on this page.
     */
    private HomePageBaseSearchPane addPane = null;

    /**
     * A home page with no tab yet; addGeneralTab or addTabPane add them.
     */
    public BaseHomePage() {
        add(tabbedPane, BorderLayout.CENTER);
        // WHEN_IN_FOCUSED_WINDOW makes Ctrl+N work wherever focus is in the window, not only
        // inside this page.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_N, InputEvent.CTRL_DOWN_MASK), ADD_ACTION_KEY);
        getActionMap().put(ADD_ACTION_KEY, new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                // Several pages can sit in one window; isShowing lets only the visible one react,
                // and nothing happens before setAddPane is called.
                if (addPane != null && addPane.isShowing()) {
                    addPane.getSearchButton().doClick();
                }
            }
        });
    }

    /**
     * A home page whose first tab has the given number of group columns.
     */
    public BaseHomePage(int columns) {
        this();
        addGeneralTab(columns);
    }

    /**
     * A home page that shows the given component instead of tabs (null: the subclass lays out the
     * page itself).
     */
    public BaseHomePage(JComponent content) {
        this();
        // With null the page is left empty for the subclass to fill; the tabbed pane leaves the
        // layout in both branches, so tabs added afterwards are not on screen.
        if (content == null) {
            remove(tabbedPane);
        } else {
            remove(tabbedPane);
            add(content, BorderLayout.CENTER);
        }
    }

    /**
     * Adds the "General" tab with one row of the given number of group columns.
     */
    protected void addGeneralTab(int columns) {
        addTabPane(new HomePageTabPane(1, columns), BB2Translator.getString("BaseHomePage.General"));
    }

    /**
     * The tab at index (in the order the tabs were added).
     */
    public HomePageTabPane getTabPane(int index) {
        return tabPanes.get(index);
    }

    public void addTabPane(HomePageTabPane tabPane, String title) {
        // tabPanes and the tabbed pane are added together so index i names the same tab in both.
        tabPanes.add(tabPane);
        tabbedPane.addTab(title, tabPane);
    }

    /**
     * Adds the info center tab showing the management pane; the search panes added to the returned
     * group follow it.
     */
    protected HomePageGroupPane addInfoCenterTab(BaseHomePage page, JPanel managementPane) {
        // The tab goes onto the page passed in, not necessarily this one; its single group holds
        // the management pane first.
        HomePageTabPane tabPane = new HomePageTabPane(1, 1);
        HomePageGroupPane group = tabPane.getGroupPane(0);
        group.addSearchPane(managementPane);
        page.addTabPane(tabPane, BB2Translator.getString("BaseHomePage.InfoCenter"));
        return group;
    }

    /**
     * The tab holding the search panes added by applications and custom searches; made on first
     * use.
     */
    public HomePageTabPane getAppTabPane() {
        // The app tab lands after the tabs that exist when it is first asked for.
        if (appTabPane == null) {
            appTabPane = new HomePageTabPane(1, 1);
            addTabPane(appTabPane, BB2Translator.getString("BaseHomePage.App"));
        }
        return appTabPane;
    }

    /**
     * The pane whose button Ctrl+N clicks while this page is shown.
     */
    protected void setAddPane(HomePageBaseSearchPane addPane) {
        this.addPane = addPane;
    }
}
