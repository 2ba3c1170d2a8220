/*
 * Provides the base frame of the client's main window: a single frame held in static fields, tab
 * closing that listeners can veto, reflective calls into classes under the GUI package, and hook
 * methods that subclasses override. The constructor installs Escape, F5 and F1 key helpers, a
 * window listener and the Mac OS X quit handler, then records itself as the instance. Closing goes
 * through closing(), which disposes only after the user confirms. windowClosed then clears the
 * static state and either exits the client or only closes the main UI. getInstance lazily builds a
 * free.MainUI when no frame is registered.
 */
package bb.gui;

import bb.gui.base.BaseHomePage;
import bb.gui.base.ClientUI;
import bb.gui.base.MessageGlassPane;
import bb.gui.i18n.BB2Translator;
import bb.gui.main.ClientChecker;
import bb.gui.main.EscapeKeyHelper;
import bb.gui.main.F1HelpKeyHelper;
import bb.gui.main.F5RefreshKeyHelper;
import bb.gui.main.MainTabCloseListener;
import bb.gui.main.MainTabbedPane;
import bb.gui.main.MainUIActionManager;
import bb.gui.main.MainUIMenuBar;
import bb.gui.main.MainUIStatusBar;
import bb.gui.main.MainUIToolBar;
import bb.gui.main.MainUITreePane;
import bb.gui.message.notice.NoticeCenterUI;

import free.MainUI;

import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import twaver.DataBoxQuickFinder;
import twaver.Element;
import twaver.TDataBox;

public abstract class AbstractMainUI extends JFrame {

    /**
     * The most recently constructed or lazily created frame; it is cleared in windowClosed so the
     * next getInstance builds a new one.
     */
    private static AbstractMainUI instance = null;

    /**
     * Reported by isInstanced; set true by construction and getInstance, and false once closing is
     * confirmed or any frame's window is closed.
     */
    private static boolean instanced = false;
    
    /**
     * When false, closing() shows no prompt and does not dispose, which also affects the Mac quit
     * handler that calls closing().
     */
    private boolean closeAble = true;
    
    protected JPanel messagePane = new JPanel();

    /**
     * Evaluated once at class load by a lowercase prefix match on the os.name property.
     */
    public static boolean MAC_OS_X = (System.getProperty("os.name").toLowerCase()
            .startsWith("mac os x"));

    public AbstractMainUI(){
        EscapeKeyHelper.installKeyListener(this);
        F5RefreshKeyHelper.installKeyListener(this);
        F1HelpKeyHelper.installKeyListener(this);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                closing();
            }
            public void windowClosed(WindowEvent e){
                // Cleared even when the closed frame is not the registered instance.
                instanced = false;
                if(instance != null){
                    // Closing the registered frame exits the whole client; closing any other frame
                    // only closes the main UI through the action manager.
                    if(e.getSource() == instance){
                        MainUIActionManager.exitClient();
                    }
                    else{
                        MainUIActionManager.closeMainUI();
                    }
                    instance = null;
                }
            }
            public void windowOpened(WindowEvent e){
                // Passes the static instance, which after a second construction refers to the
                // newest frame rather than the opened one.
                ClientChecker.checkBB2(instance);
            }
        });
        registerForMacOSXEvents();
        // Assigned last, so a second frame replaces the first as instance, and a later
        // windowClosed from the first frame takes the closeMainUI branch.
        AbstractMainUI.instanced = true;
        AbstractMainUI.instance = this;
    }

    public void closing(){
        if (closeAble){
            // Only a YES answer disposes; dispose then fires windowClosed, which performs the exit
            // or close.
            int ans = CommonUI.showWarningConfirm(AbstractMainUI.this, BB2Translator.getString("MainUI.CloseBizBox"),
                    JOptionPane.YES_NO_OPTION);
            if(ans == JOptionPane.YES_OPTION){
                AbstractMainUI.instanced = false;
                AbstractMainUI.this.dispose();
            }
        }
    }

    /**
     * Registers the quit handler with the OS when running on Mac OS X.
     */
    public void registerForMacOSXEvents() {
        if (MAC_OS_X) {
            try {
                // Looks up the public no-argument closing method on the runtime class, so a
                // subclass override is the one called. A lookup failure is printed, and the frame
                // still starts.
                OSXAdapter.setQuitHandler(this, this.getClass().getMethod("closing", (Class[]) null));
            } catch (Exception e) {
                System.err.println("Error while loading the OSXAdapter:");
                e.printStackTrace();
            }
        }
    }

    public static synchronized AbstractMainUI getInstance(){
        if(instance == null){
            // The MainUI constructor runs this class's constructor, which already sets instance
            // and instanced before the assignment here.
            instance = new MainUI();
            AbstractMainUI.instanced = true;
        }
        return instance;
    }
    
    public void checkLicense(){}

    /**
     * Shares the class lock with getInstance.
     */
    public static synchronized boolean isInstanced(){
        return instanced;
    }

    public boolean isCloseAble() {
        return closeAble;
    }

    public void setCloseAble(boolean closeAble) {
        this.closeAble = closeAble;
    }

    public JPanel getMessagePane() {
        return messagePane;
    }

    public String getGUIMainPackage(){
        return "bb.gui";
    }

    public Object invokeMethod(String className, String methodName, Class[] parameterTypes, Object[] parameters){
        // Defaults to a static call with no target object.
        return invokeMethod(className, methodName, parameterTypes, parameters, true);
    }

    public Object invokeMethod(String className, String methodName, Class[] parameterTypes, Object[] parameters, boolean isStatic){
        try{
            // The name is relative to getGUIMainPackage, so "acc.ap.APActionManager" resolves to
            // "bb.gui.acc.ap.APActionManager". getDeclaredMethod finds only methods declared on
            // that class, not inherited ones. A non-static call builds a fresh instance with the
            // no-argument constructor on each call. Any failure is shown to the user and yields
            // null, which cannot be told apart from a void or null result.
            className = getGUIMainPackage() + "." + className;
            Class clazz = Class.forName(className);
            Method m = clazz.getDeclaredMethod(methodName, parameterTypes);
            return m.invoke(isStatic ? null : clazz.newInstance(), parameters);
        }
        catch(Exception e){
            ClientUtil.showException(e);
            return null;
        }
    }

    /**
     * Empty hook that subclasses may override.
     */
    public void showTab(ClientUI newUI, ClientUI oldUI){
    }

    /**
     * 切换Tab标签。
     */
    public abstract void showTab(final ClientUI ui);

    /**
     *  关闭Tab标签。
     */
    public boolean removeTab(final ClientUI ui){
        // First pass: each non-null listener may veto, and the first false returns before anything
        // is removed.
        MainTabbedPane tab = getTabbedPane();
        ArrayList<MainTabCloseListener> listeners = ui.getTabCloseListeners();
        Iterator<MainTabCloseListener> it = listeners.iterator();
        while(it.hasNext()){
            MainTabCloseListener listener = it.next();
            if(listener != null) {
                boolean pass = listener.tabClosing();
                if(!pass) {
                    return false;
                }
            }
        }
        // Removal happens only after every listener agrees; tabClosed is then sent in the same
        // listener order.
        tab.remove(ui);
        messagePane.setVisible(false);
        it = listeners.iterator();
        while(it.hasNext()){
            MainTabCloseListener listener = it.next();
            if(listener != null) {
                listener.tabClosed();
            }
        }
        if(ui instanceof BaseHomePage){
            // Clears the selection in the tree of the frame returned by getInstance(), which may
            // be a different frame from this one.
            getInstance().getMainTreePane().getMainTree().getDataBox().getSelectionModel().clearSelection();
        }
        // Points the glass pane at whatever tab is now selected; the cast expects a ClientUI, or
        // null when nothing is selected.
        MessageGlassPane.getInstance().setClientUI((ClientUI)getTabbedPane().getSelectedComponent());
        // With exactly three components left, the one at index 2 receives focus.
        if(tab.getComponentCount() == 3)
            tab.getComponent(2).requestFocus();
        return true;
    }

    public void adjustMyTreeVisible(){
        getMainTreePane().adjustMyTreeVisible();
    }

    /**
     * Base hooks below return null, empty or default values until a subclass overrides them.
     */
    public MainUIToolBar getToolbar(){
        return null;
    }

    public abstract MainUIStatusBar getStatusBar();

    public abstract String getMenuBarXML();

    public abstract String getMainTreeXML();

    public MainUITreePane getMainTreePane(){
        return null;
    }

    /**
     * Finds elements whose "nameKey" client property equals the argument and returns the first
     * match. Returns null when there is no tree pane or no match.
     */
    public Element getMainTreeNode(String nameKey){
        MainUITreePane pane = getMainTreePane();
        if(pane == null){
            return null;
        }
        TDataBox box = pane.getMainTree().getDataBox();
        DataBoxQuickFinder finder = box.createClientPropertyFinder("nameKey");
        List<Element> result = finder.find(nameKey);
        if(result != null && !result.isEmpty()){
            return result.get(0);
        }
        return null;
    }

    public ClientUI getHomePage(String nameKey){
        // A null tree node yields null without asking the tree pane.
        Element element = getMainTreeNode(nameKey);
        if(element != null){
            return getMainTreePane().getHomePage(element);
        }
        return null;
    }

    public JSplitPane getSplitPane(){
        return null;
    }

    public MainTabbedPane getTabbedPane(){
        return null;
    }

    public void removeTreePane(){}
    public void addTreePane(){}
    public JInternalFrame getTreeFrame(){
        return null;
    }
    public Dimension getMainAreaSize(){
        return null;
    }
    public String getActionCodeFile(){
        return "";
    }
    public abstract boolean isSelectRootOnStart();
    public boolean isNeedSetupDetailUICustomPane(){
        return true;
    }
    public NoticeCenterUI getNoticeCenterUI() {
        return null;
    }
    public MainUIMenuBar getMainUIMenuBar(){
        return null;
    }
}
