/*
 * Turns a typed or clicked code into an action through a per-session singleton. doAction
 * normalises the text, maps a user shortcut to its code, then checks the built-in codes, then the
 * app classes AppUtil knows, then the operate codes on the module tree's nodes, and reports an
 * unknown code otherwise. Shortcuts are read from the server once, when the instance is first made
 * for the logged-in user. clearCache, registered with CacheManager, drops the instance so that the
 * next getInstance reads them again.
 */
package free;

import bb.common.OpCodeShortcutVO;
import bb.gui.AbstractMainUI;
import bb.gui.CacheManager;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.ClientUI;
import bb.gui.company.app.AppUtil;
import bb.gui.company.acc.setup.SetupUI;
import bb.gui.help.HelpUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.main.MainUIActionManager;
import bb.gui.main.MainUITreePane;
import bb.gui.main.WhatsNewDialog;
import bb.gui.message.notice.NoticeCenterUI;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileNameExtensionFilter;

import twaver.Element;

/**
 * Runs the client's action codes: those of the menu bar and the tree's button row, the codes of the
 * module tree's nodes (which open the module's home page, e.g. "HOME" the company home page), the
 * codes of the client's apps (AppUtil), and the user's own shortcuts for any of them (kept on the
 * server). A code may be typed with a leading slash and in any case.
 */
public class OperateCodeManager {

    public static final String ONLINE_USERS = "US011";
    public static final String NOTICE_CENTER = "SN01";
    public static final String DEBUG = "DEBUG";
    public static final String DASHBOARD = "DASH";
    public static final String CAPTURE_PAGE = "VKF4";
    public static final String CAPTURE_CONTENT = "VKF6";
    public static final String COMPANY_SETTINGS = "COMPANY";
    public static final String ACCOUNTING_SETUP = "SETUP";
    public static final String PREFERENCES = "PREF";
    public static final String WHATS_NEW = "WHATSNEW";
    public static final String HELP = "HELP";
    public static final String LOGOUT = "LOGOUT";
    public static final String EXIT = "EXIT";

    /** The dashboard of the client's apps. */
    private static final String DASHBOARD_CLASS = "bb.app.dashboard.HistorySalesandShippedAmountChartUI";

    /**
     * Null until the first getInstance after start or after clearCache.
     */
    private static OperateCodeManager instance = null;

    /** The user's shortcuts: shortcut (upper case) to action code. */
    private Map<String, String> shortcuts = new HashMap<String, String>();

    static {
        // The cache is registered by the method's name as a string, so this name must stay in step
        // with clearCache.
        CacheManager.registerCache(OperateCodeManager.class, "clearCache");
    }

    private OperateCodeManager() {
        // Runs on the first getInstance and asks the server for the current user's shortcuts; a
        // failure is shown and leaves the map with whatever was read.
        try {
            Collection<OpCodeShortcutVO> list = CompanySettingServerActionManager.getInstance()
                    .getOpCodeShortcutByUserName(ClientContext.getUserName());
            if (list != null) {
                for (OpCodeShortcutVO vo : list) {
                    // Entries lacking a shortcut or key are skipped. Keys are trimmed and
                    // upper-cased to match the normalised input, and a repeated shortcut keeps the
                    // last code read.
                    if (vo.getShortcut() != null && vo.getOpCodeShortcutPK() != null) {
                        shortcuts.put(vo.getShortcut().trim().toUpperCase(), vo.getOpCodeShortcutPK().getOperateCode());
                    }
                }
            }
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * The codes of the session; made when first asked for after a login (with the user's
     * shortcuts).
     */
    public static synchronized OperateCodeManager getInstance() {
        // Synchronized so two first calls cannot both load the shortcuts.
        if (instance == null) {
            instance = new OperateCodeManager();
        }
        return instance;
    }

    /**
     * Forgets the session's codes, so the next user's shortcuts are read.
     */
    public static synchronized void clearCache() {
        // The next getInstance builds a new manager and reads the shortcuts again.
        instance = null;
    }

    /**
     * Runs the action of a code or shortcut; tells the user when there is none.
     */
    public void doAction(String action) {
        if (action == null || action.trim().length() == 0) {
            return;
        }
        String code = action.trim();
        if (code.startsWith("/")) {
            code = code.substring(1).trim();
        }
        // The slash is removed before the case change, so " /dash " becomes DASH.
        code = code.toUpperCase();
        if (shortcuts.containsKey(code)) {
            // A shortcut is resolved only once; the code it names is upper-cased but not stripped
            // of a slash or looked up as a shortcut again.
            code = shortcuts.get(code).toUpperCase();
        }
        AbstractMainUI main = AbstractMainUI.getInstance();
        try {
            // Built-in codes are checked first, so an app or tree code equal to one of them never
            // reaches its own action.
            if (NOTICE_CENTER.equals(code)) {
                showNoticeCenter(main);
            } else if (DASHBOARD.equals(code)) {
                showClientUI(DASHBOARD_CLASS);
            } else if (DEBUG.equals(code)) {
                showDebugConsole(main);
            } else if (CAPTURE_PAGE.equals(code)) {
                capture(main, main);
            } else if (CAPTURE_CONTENT.equals(code)) {
                // Captures the selected tab's content, or the whole window when there is no tab
                // pane or no selected tab.
                Component content = main.getTabbedPane() == null ? null : main.getTabbedPane().getSelectedComponent();
                capture(main, content == null ? main : content);
            } else if (COMPANY_SETTINGS.equals(code)) {
                // The class and the method are given by name, so the target is found only at run
                // time.
                main.invokeMethod("company.CompanySettingsUtil", "showCompanySettingsUI", new Class[]{Component.class},
                        new Object[]{main});
            } else if (ACCOUNTING_SETUP.equals(code)) {
                main.showTab(new SetupUI());
            } else if (PREFERENCES.equals(code)) {
                new FreePreferencesUI(main).setVisible(true);
            } else if (WHATS_NEW.equals(code)) {
                new WhatsNewDialog(main).setVisible(true);
            } else if (HELP.equals(code)) {
                HelpUtil.showHelp(main, null);
            } else if (LOGOUT.equals(code)) {
                // Logs out only after the user confirms.
                if (CommonUI.showYesNoConfirm(main, BB2Translator.getString("OperateCodeManager.Logout"))) {
                    MainUIActionManager.logout();
                }
            } else if (EXIT.equals(code)) {
                main.closing();
            } else if (ONLINE_USERS.equals(code)) {
                // This code only shows a not-supported message.
                CommonUI.showNotSupportMessage(main);
            } else if (AppUtil.getAppShortcutClass(code) != null) {
                showClientUI(AppUtil.getAppShortcutClass(code));
            } else if (!showModule(main, code)) {
                CommonUI.showMessage(main, BB2Translator.getGeneralString("OperateCodeManager.UnknownCode", action.trim()));
            }
        } catch (Exception e) {
            // Any failure of an action, such as a class that cannot be made or a component not on
            // screen, is shown to the user instead of thrown.
            ClientUtil.showException(main, e);
        }
    }

    /**
     * Opens the home page of the tree node whose code it is; false when no node has the code.
     */
    private boolean showModule(AbstractMainUI main, String code) {
        MainUITreePane treePane = main.getMainTreePane();
        if (treePane == null) {
            return false;
        }
        // Walks every element of the tree's data box in its iteration order; the first node whose
        // operate code matches wins.
        Iterator it = treePane.getMainTree().getDataBox().iterator();
        while (it.hasNext()) {
            Element element = (Element) it.next();
            Object nodeCode = element.getClientProperty(MainUITreePane.OPERATE_CODE);
            // Compared ignoring case, so node codes need not be upper case.
            if (nodeCode != null && code.equalsIgnoreCase(nodeCode.toString())) {
                // The node is selected first, so the tree shows which module the opened home page
                // belongs to.
                treePane.getMainTree().getDataBox().getSelectionModel().setSelection(element);
                treePane.showHomePage(element);
                return true;
            }
        }
        return false;
    }

    private void showNoticeCenter(AbstractMainUI main) {
        NoticeCenterUI ui = main.getNoticeCenterUI();
        // Made only when the main window has none. With the free MainUI, the new notice center is
        // stored on the tree holder, which keeps it for the session.
        if (ui == null) {
            ui = new NoticeCenterUI();
            if (main instanceof MainUI && ((MainUI) main).getTreePaneHolder() != null) {
                ((MainUI) main).getTreePaneHolder().setNoticeCenterUI(ui);
            }
        }
        main.showTab(ui);
    }

    private void showClientUI(String className) throws Exception {
        // Needs a public no-argument constructor and a ClientUI subclass; any failure goes to
        // doAction's handler.
        ClientUI ui = (ClientUI) Class.forName(className).getConstructor().newInstance();
        AbstractMainUI.getInstance().showTab(ui);
    }

    /**
     * What the client knows of its session, for whoever looks into a problem.
     */
    private void showDebugConsole(AbstractMainUI main) {
        Runtime rt = Runtime.getRuntime();
        StringBuilder sb = new StringBuilder();
        sb.append("Server: ").append(ClientContext.getServer()).append(':').append(ClientContext.getPort()).append('\n');
        sb.append("Company: ").append(ClientContext.getCompany()).append('\n');
        sb.append("User: ").append(ClientContext.getUserName()).append('\n');
        sb.append("Language: ").append(ClientContext.getLanguageCode()).append('\n');
        sb.append("Client version: ").append(ClientUtil.getBB2DatabaseVersion()).append('\n');
        sb.append("Java: ").append(System.getProperty("java.version")).append(' ').append(System.getProperty("java.vendor")).append('\n');
        sb.append("System: ").append(System.getProperty("os.name")).append(' ').append(System.getProperty("os.version")).append('\n');
        // Used memory is total minus free, in whole megabytes: 256 MB total with 100 MB free shows
        // 156 MB.
        sb.append("Memory: ").append((rt.totalMemory() - rt.freeMemory()) / (1024 * 1024)).append(" MB of ")
                .append(rt.maxMemory() / (1024 * 1024)).append(" MB\n");
        JTextArea area = new JTextArea(sb.toString(), 12, 60);
        area.setEditable(false);
        javax.swing.JOptionPane.showMessageDialog(main, new JScrollPane(area), BB2Translator.getString("DebugConsoleUI.DebugConsole"),
                javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }

    /**
     * Saves a picture of the component, as it shows on the screen, to a PNG file the user picks.
     */
    private void capture(Window owner, Component component) throws Exception {
        // Uses screen coordinates, so the component must be showing; getLocationOnScreen throws
        // otherwise.
        Rectangle bounds = new Rectangle(component.getLocationOnScreen(), component.getSize());
        // Captured before the file dialog opens, so the dialog is not in the picture, but whatever
        // covers the component on screen is.
        BufferedImage image = new Robot().createScreenCapture(bounds);
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new FileNameExtensionFilter("PNG", "png"));
        // The default name carries the current time in milliseconds, so successive captures do not
        // propose the same file.
        chooser.setSelectedFile(new File("capture_" + System.currentTimeMillis() + ".png"));
        if (chooser.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION) {
            File file = chooser.getSelectedFile();
            // The check ignores case, so picture.PNG keeps its name while picture becomes
            // picture.png.
            if (!file.getName().toLowerCase().endsWith(".png")) {
                file = new File(file.getPath() + ".png");
            }
            ImageIO.write(image, "png", file);
        }
    }
}
