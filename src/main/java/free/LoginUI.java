/*
 * Runs the client's login window as an undecorated, draggable frame whose server, database, user,
 * password and language fields are prefilled from saved client properties. A login reads the
 * fields, or in auto-login mode a separate login-mess properties file, into ClientContext, then
 * calls FacadeWrapper.login() on a background thread. A connection-level failure on an
 * automatically chosen port records that port in failPorts and retries with the next untried one
 * from the saved last port or config/port_list.properties. On success the frame hides, either the
 * class named by mainClassName or an InitDatabaseUI is opened, the fields are saved back as
 * defaults, and the frame is disposed.
 */
package free;

import bb.common.BB2Util;
import bb.common.CompanyVO;
import bb.common.Configure;
import bb.common.VersionInformation;
import bb.gui.BBConfiguration;
import bb.gui.ClientConst;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.WindowUtil;
import bb.gui.base.CompanyComboBox;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.base.ServerComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.company.init.InitDatabaseUI;
import bb.gui.company.init.WizardUI;
import bb.gui.i18n.BB2Translator;
import bb.gui.main.ClientInitializer;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.FacadeWrapper;
import bb.gui.swing.WaitingGlassPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TexturePaint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.ConnectException;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.MetalTextFieldUI;

import twaver.TWaverConst;
import twaver.TWaverUtil;
import twaver.swing.LabelValueLayout;

public class LoginUI extends JFrame {

    /**
     * Keys shared by the client properties file and the login-mess file; the selected database is
     * stored under the key "system", and LAST_PORT records the port that getPort resolved when a
     * login succeeded.
     */
    public static final String PROP_KEY_SERVER = "server";
    private static final String PROP_KEY_PORT = "port";
    private static final String PROP_KEY_USER = "user";
    private static final String PROP_KEY_LANG = "language";
    private static final String PROP_KEY_COMPANY = "system";
    private static final String PROP_KEY_LAST_PORT = "last_port";

    /**
     * Read only from the login-mess file during auto-login; saveToDefault never writes a password.
     */
    private static final String PROP_KEY_PASSWORD = "password";

    /**
     * Fully qualified name of the frame built by reflection after a successful login on an
     * initialized database; it must be set through setMainClassName before that point.
     */
    private static String mainClassName = null;
    private static String IMAGE_URL_PREFIX = BBConfiguration.getImageURLPrefix();

    private ImageIcon closeButtonIcon = FreeUtil.getImageIcon("login_close_top.png");
    private ImageIcon closeButtonRoverIcon = FreeUtil.getImageIcon("login_close_rover_top.png");
    private ImageIcon closeButtonPressedIcon = FreeUtil.getImageIcon("login_close_pressed_top.png");

    private ImageIcon closeWhiteButtonIcon = FreeUtil.getImageIcon("login_close_rover_botton.png");

    // close white button
    private JButton whiteBtn = createTransparentButton(closeWhiteButtonIcon, closeWhiteButtonIcon, closeWhiteButtonIcon, null);

    private JLabel lbServer = new JLabel();
    private JLabel lbUser = new JLabel();
    private JLabel lbCompany = new JLabel();
    private JLabel lbLanguage = new JLabel();
    private JLabel lbPassword = new JLabel();

    private JButton btnLogin = createTransparentButton(null, null, null, null);
    private JButton btnClose = createTransparentButton(closeButtonIcon, closeButtonRoverIcon, closeButtonPressedIcon, null);

    private ImageIcon leftTopIcon = FreeUtil.getImageIcon("login_left_top.png");
    private ImageIcon leftIcon = FreeUtil.getImageIcon("login_left.png");
    private ImageIcon rightIcon = FreeUtil.getImageIcon("login_right.png");
    // logo label
    private JLabel logoLabel = createDraggableLabel(null);

    /**
     * Accepts either a bare host or "host:port"; getServer and getUserInputPort split that text at
     * the colon.
     */
    private ServerComboBox txtServer = new ServerComboBox();
    private CompanyComboBox txtCompany = new CompanyComboBox();
    /**
     * The initial "admin" text is replaced by the saved user name when initToDefault finds one.
     */
    private FreeTextField txtUserName = new FreeTextField("admin");
    private JPasswordField txtPassword = new JPasswordField();

    private LanguageComboBox cbLanguage = new LanguageComboBox(true);

    private static final String DefaultPort = "2025";
    /**
     * True only when the frame was created for auto-login; it is cleared when a non-connection
     * error forces the frame to be shown.
     */
    private boolean autoLogon = false;

    /**
     * Fills the whole panel with a tiled texture from the login background image after the normal
     * paint, so the fields sit on that image.
     */
    private JPanel inputPane = new JPanel() {
        private String backgroundImageURL = FreeUtil.getImageURL("login_background.png");
        private TexturePaint paint = FreeUtil.createTexturePaint(backgroundImageURL);

        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            Graphics2D g2d = (Graphics2D) g;
            g2d.setPaint(paint);
            g2d.fillRect(0, 0, getWidth(), getHeight());
        }
    };
    /**
     * One listener is shared by the logo, side images, top panel and input panel so that dragging
     * any of them moves the undecorated frame.
     */
    private MouseAdapter moveWindowListener = new MouseAdapter() {
        private Point lastPoint = null;

        public void mousePressed(MouseEvent e) {
            lastPoint = e.getLocationOnScreen();
        }

        // Moves the frame by the pointer's screen delta since the last event and relies on
        // mousePressed having set lastPoint; for example, pressing at (100,100) and dragging to
        // (110,95) shifts the frame bounds by +10, -5.
        public void mouseDragged(MouseEvent e) {
            Point point = e.getLocationOnScreen();
            int offsetX = point.x - lastPoint.x;
            int offsetY = point.y - lastPoint.y;
            Rectangle bounds = LoginUI.this.getBounds();
            bounds.x += offsetX;
            bounds.y += offsetY;
            LoginUI.this.setBounds(bounds);
            lastPoint = point;
        }

        // The hover logo swap is limited to logoLabel even though other components share this
        // listener.
        public void mouseEntered(MouseEvent e) {
            if (e.getSource() == logoLabel) {
                ImageIcon logoRoverIcon = FreeUtil.getImageIcon("login_logo_rover", "png", ClientContext.getLocale(), IMAGE_URL_PREFIX);
                logoLabel.setIcon(logoRoverIcon);
            }
        }

        public void mouseExited(MouseEvent e) {
            if (e.getSource() == logoLabel) {
                ImageIcon logoIcon = FreeUtil.getImageIcon("login_logo", "png", ClientContext.getLocale(), IMAGE_URL_PREFIX);
                logoLabel.setIcon(logoIcon);
            }
        }
    };
    /**
     * Created lazily by getInstance, so only the first call's autoLogon argument takes effect.
     */
    private static LoginUI instance = null;

    private JLabel versionLabel = new JLabel();

    /**
     * Ports that failed to connect during the current login chain; getPort skips them, and a click
     * on the login button clears the list.
     */
    private ArrayList<String> failPorts = new ArrayList<String>();

    /**
     * Order matters: the widgets must exist before a login can read them, auto-login is started
     * before the saved defaults are loaded, and window setup comes last.
     */
    public LoginUI(boolean autoLogon) {
        this.autoLogon = autoLogon;

        init();

        // Starts auto-login only when the login-mess file has a non-empty server, database and
        // user; the frame is not yet visible, so login() skips field validation and takes the file
        // branch.
        if (autoLogon && loginMessIsNotNull()) {
            login();
        }

        initToDefault();

        WindowUtil.setupWindow(this);
    }

    public static LoginUI getInstance() {
        return getInstance(false);
    }

    /**
     * Each call resets the login button as the root pane's default button, so Enter triggers a
     * login even if another caller changed the default.
     */
    public static LoginUI getInstance(boolean autoLogon) {
        if (instance == null) {
            instance = new LoginUI(autoLogon);
        }
        instance.getRootPane().setDefaultButton(instance.btnLogin);
        return instance;
    }

    public void setDefaultButton() {
        getRootPane().setDefaultButton(btnLogin);
    }

    /**
     * Builds the frame: the login button goes south, a top bar with the corner image, logo and
     * close buttons goes north, side images go west and east, and the textured input panel fills
     * the center.
     */
    private void init() {
        // The version label is placed on the layered pane at fixed coordinates, outside the
        // content pane's layout, so it overlays the top area.
        versionLabel.setBounds(0, 78, 315, 15);
        versionLabel.setHorizontalAlignment(SwingConstants.RIGHT);
        getLayeredPane().add(versionLabel);
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // setUndecorated must run before the frame becomes displayable, otherwise Swing throws
        // IllegalComponentStateException.
        setUndecorated(true);

        ClientUtil.setWindowOpaque(this, false);

        JPanel centerPane = new JPanel(new BorderLayout());
        centerPane.add(btnLogin, BorderLayout.SOUTH);

        centerPane.setOpaque(false);
        btnLogin.setToolTipText(GeneralUtil.getString("FreeLoginUI.Login"));

        setContentPane(centerPane);

        setSize(377, 325);

        TWaverUtil.centerWindow(this);

        // Each click is a fresh attempt, so ports that failed in an earlier chain are eligible
        // again.
        btnLogin.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                failPorts.clear();
                login();
            }
        });

        // Closing exits the whole JVM, because no other window exists while the login frame is up.
        btnClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                System.exit(0);
            }
        });

        btnClose.setToolTipText(GeneralUtil.getString("FreeLoginUI.Close"));

        JPanel topPane = new JPanel(new BorderLayout());

        logoLabel.setOpaque(false);
        topPane.setOpaque(false);
        // move window by drag
        logoLabel.addMouseListener(moveWindowListener);
        logoLabel.addMouseMotionListener(moveWindowListener);
        topPane.addMouseListener(moveWindowListener);
        topPane.addMouseMotionListener(moveWindowListener);

        topPane.add(logoLabel, BorderLayout.CENTER);

        JLabel lbLeftTop = createDraggableLabel(leftTopIcon);
        topPane.add(lbLeftTop, BorderLayout.WEST);

        topPane.add(getBtnClosePanel(), BorderLayout.EAST);

        centerPane.add(createDraggableLabel(leftIcon), BorderLayout.WEST);
        centerPane.add(createDraggableLabel(rightIcon), BorderLayout.EAST);

        centerPane.add(topPane, BorderLayout.NORTH);
        centerPane.add(inputPane, BorderLayout.CENTER);

        inputPane.setBorder(BorderFactory.createEmptyBorder(20, 0, 0, 0));

        // The second value passed here is recomputed as a font-dependent gap each time revalidate
        // runs.
        inputPane.setLayout(new LabelValueLayout(10, 12, false));

        lbServer.setText(BB2Translator.getString("LoginUI.Server"));
        lbCompany.setText(BB2Translator.getString("LoginUI.Database"));
        lbUser.setText(BB2Translator.getString("LoginUI.User"));
        lbPassword.setText(BB2Translator.getString("LoginUI.Password"));
        lbLanguage.setText(BB2Translator.getString("LoginUI.Language"));

        // Labels and their fields are added in alternating label, field order; the language combo
        // is added after its listener is installed below.
        inputPane.add(lbServer);
        inputPane.add(txtServer);
        inputPane.add(lbCompany);
        inputPane.add(txtCompany);
        inputPane.add(lbUser);
        inputPane.add(txtUserName);
        inputPane.add(lbPassword);
        inputPane.add(txtPassword);
        inputPane.add(lbLanguage);

        cbLanguage.setUI(new FreeMetalComboBoxUI());

        cbLanguage.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                changeLocal();
            }
        });

        inputPane.add(cbLanguage);

        inputPane.addMouseListener(moveWindowListener);
        inputPane.addMouseMotionListener(moveWindowListener);

        setIconImage(FreeIconStore.BB2_FRAME_ICON);
        setTitle("2BizBox");

        // Choosing a server refreshes the database choices for that server; editable text that is
        // typed in only fires this listener when it becomes the selected item.
        txtServer.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    setCompanyList();
                }
            }
        });
        txtServer.setEditable(true);

        // The custom UI skips the background paint while the field is read-only, which happens
        // while a login is in progress.
        txtUserName.setUI(createTextFieldUI(txtUserName));

        // The combo boxes and password field copy the user field's preferred size so all rows line
        // up; componentShown repeats this after fonts may have changed.
        txtCompany.setPreferredSize(txtUserName.getPreferredSize());
        txtServer.setPreferredSize(txtUserName.getPreferredSize());
        txtPassword.setPreferredSize(txtUserName.getPreferredSize());

        // dispose after a successful login fires windowClosed, so the typed password is cleared
        // from the field.
        addWindowListener(new WindowAdapter() {

            public void windowClosed(WindowEvent e) {
                txtPassword.setText("");
            }
        });
        // Deferred so the focus request runs after the frame has been built and shown.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                txtPassword.requestFocus();
            }
        });

        getRootPane().setDefaultButton(btnLogin);

        addComponentListener(new ComponentAdapter() {

            // Called on every show, so a font change made by revalidate is reflected in the shared
            // field sizes before the layout is redone.
            public void componentShown(ComponentEvent e) {
                txtCompany.setPreferredSize(txtUserName.getPreferredSize());
                txtServer.setPreferredSize(txtUserName.getPreferredSize());
                txtPassword.setPreferredSize(txtUserName.getPreferredSize());
                revalidate();
            }
        });

        ClientUtil.setupCancelKey(this, btnClose);
    }

    /**
     * Rebuilds the database combo from the list configured for the selected server, falling back
     * to the full organization list when the server has no entry.
     */
    private void setCompanyList() {
        // String concatenation turns a null selection into the key "null", which normally falls
        // through to the full list.
        String server = "" + txtServer.getSelectedItem();
        Object selected = txtCompany.getSelectedItem();

        txtCompany.removeAllItems();

        if (Configure.Organization.serverAndOrg.containsKey(server)) {
            for (String company : Configure.Organization.serverAndOrg.get(server)) {
                txtCompany.addItem(company);
            }
        } else {
            for (String company : Configure.Organization.organizations) {
                txtCompany.addItem(company);
            }
        }
        // Restores the previous choice; if it is not in the new list, a non-editable combo keeps
        // its current selection rather than showing it.
        txtCompany.setSelectedItem(selected);
        // One more row than the item count lets the dropdown show every entry without a scrollbar.
        txtCompany.setMaximumRowCount(txtCompany.getItemCount() + 1);

    }

    private MetalTextFieldUI createTextFieldUI(final JTextField txtField) {
        return new MetalTextFieldUI() {
            protected void paintBackground(Graphics g) {
                if (txtField.isEditable()) {
                    super.paintBackground(g);
                }
            }
        };
    }

    private JPanel getBtnClosePanel() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        panel.setOpaque(false);
        panel.add(btnClose, BorderLayout.NORTH);
        panel.add(whiteBtn, BorderLayout.CENTER);
        return panel;
    }

    /**
     * Builds a button drawn only by its icons: no margin, fill, focus ring or border, and it does
     * not take focus on click; a null disabled icon leaves Swing's default in place.
     */
    private JButton createTransparentButton(ImageIcon icon, ImageIcon roverIcon, ImageIcon pressedIcon, ImageIcon disableIcon) {
        JButton button = new JButton();
        button.setMargin(null);
        button.setOpaque(false);
        button.setIcon(icon);
        button.setRolloverIcon(roverIcon);
        button.setPressedIcon(pressedIcon);
        if (disableIcon != null) {
            button.setDisabledIcon(disableIcon);
        }
        button.setContentAreaFilled(false);
        button.setFocusPainted(false);
        button.setRequestFocusEnabled(false);
        button.setBorder(null);

        return button;
    }

    /**
     * Wraps an image in a label that also drags the window.
     */
    private JLabel createDraggableLabel(ImageIcon icon) {
        JLabel label = new JLabel(icon);
        label.addMouseListener(moveWindowListener);
        label.addMouseMotionListener(moveWindowListener);
        return label;
    }

    /**
     * Locks every input while a login runs and switches the login tooltip between the login and
     * connecting texts; the password and user fields become read-only rather than disabled.
     */
    private void setComponentEditable(boolean editable) {
        btnLogin.setEnabled(editable);
        if (editable) {
            btnLogin.setToolTipText(GeneralUtil.getString("FreeLoginUI.Login"));
        } else {
            btnLogin.setToolTipText(GeneralUtil.getString("FreeLoginUI.Connecting"));
        }
        txtServer.setEnabled(editable);
        txtCompany.setEnabled(editable);
        txtUserName.setEditable(editable);
        txtPassword.setEditable(editable);
        cbLanguage.setEnabled(editable);
    }

    /**
     * Asks the server to drop the session of the current context user and then logs in again with
     * whatever the fields or auto-login file currently hold; any failure is only shown.
     */
    public void reLogin() {
        try {
            FacadeWrapper.getInstance().kickOut(ClientContext.getUserName());
            login();
        } catch (Exception e) {
            ClientUtil.showException(e);
        }
    }

    /**
     * Called from the connection-failure handler with the port that just failed, so getPort picks
     * a different one on the retry.
     */
    public void login(String lastFailPort) {
        failPorts.add(lastFailPort);
        login();
    }


    /**
     * Field checks run unless this is an auto-login from a complete login-mess file while the
     * frame is hidden; the server, database and user name must then be non-empty, and the user
     * name is trimmed and lowercased first.
     */
    protected void login() {
        final String server = txtServer.getSelectedServer();
        final String company = (String) txtCompany.getSelectedItem();
        final String userName = txtUserName.getText().trim().toLowerCase();

        if (!autoLogon || !loginMessIsNotNull() || isVisible()) {
            if (server.equals("")) {
                txtServer.requestFocus();
                CommonUI.showMessage(this, BB2Translator.getString("LoginUI.ServerAddressRequired"));
                return;
            }

            if (company.equals("")) {
                txtCompany.requestFocus();
                CommonUI.showMessage(this, BB2Translator.getString("LoginUI.CompanyRequired"));
                return;
            }

            if (userName.equals("")) {
                txtUserName.requestFocus();
                CommonUI.showMessage(this, BB2Translator.getString("LoginUI.UserNameRequired"));
                return;
            }
        }

        this.setComponentEditable(false);
        // The port is resolved here, before the worker thread starts, so failPorts as of this call
        // decides which port is tried.
        final String port = getPort(server);
        Thread thread = new Thread() {
            public void run() {
                try {
                    // Re-checks the auto-login condition on the worker thread; in that branch the
                    // host, database, user and password come from the login-mess file, and a
                    // missing password becomes an empty string.
                    if (autoLogon && loginMessIsNotNull() && !isVisible()) {
                        Properties p = loadLoginMessProperties();
                        if (p != null) {
                            ClientContext.setHost(getServer(p.getProperty(PROP_KEY_SERVER).trim()));
                            ClientContext.setCompany(p.getProperty(PROP_KEY_COMPANY));
                            ClientContext.setPort(getPort(p.getProperty(PROP_KEY_SERVER)));
                            ClientContext.setUserName(p.getProperty(PROP_KEY_USER));
                            String pwd = p.getProperty(PROP_KEY_PASSWORD);
                            if (pwd == null) {
                                pwd = "";
                            }
                            ClientContext.setPassword(pwd);
                            // Once the file's values are in ClientContext, the saved server, port,
                            // user and database in the client properties are blanked.
                            clearToDefault();
                        }
                    } else {
                        ClientContext.setHost(getServer(server.trim()));
                        ClientContext.setCompany(company);
                        ClientContext.setPort(port);
                        ClientContext.setUserName(userName);
                        ClientContext.setPassword(new String(txtPassword.getPassword()));
                    }

                    // The chosen language is pushed to ClientContext, JOptionPane and TWaver,
                    // while the JVM default locale is set to TWaver's ZH_CN constant regardless of
                    // the selection.
                    ClientContext.setLocale(cbLanguage.getSelectedLocale());
                    JOptionPane.setDefaultLocale(ClientContext.getLocale());
                    TWaverUtil.setLocale(ClientContext.getLocale());
                    Locale.setDefault(TWaverConst.ZH_CN);
                    // A false result re-enables the fields below without any message; failures
                    // arrive as exceptions and are handled in the catch block.
                    boolean b = FacadeWrapper.getInstance().login();
                    if (b) {
                        setVisible(false);
                        CompanyVO co = CompanySettingServerActionManager.getInstance().getCompanySettings();
                        // The database counts as initialized only when its init step, trimmed and
                        // compared ignoring case, equals WizardUI.Finished; a null step counts as
                        // not initialized.
                        final boolean inited = co.getInitStep() != null && WizardUI.Finished.equalsIgnoreCase(co.getInitStep().trim());
                        ClientInitializer.initBB2(inited);
                        // Make sure operateCodeCache exist
                        OperateCodeManager.getInstance();
                        
                        // The follow-up runs on the event thread because it creates and shows
                        // windows.
                        FreeSplashUI.getInstance().setMessage(CompanySettingsUtil.getString("FreeLoginUI.InitializeSystemMessage"));
                        SwingUtilities.invokeLater(new Runnable() {

                            public void run() {
                                try {
                                    if (inited) {
                                        try {
                                            // Requires a public no-argument constructor and a
                                            // JFrame subclass; a failure is shown, but the
                                            // defaults are still saved and this frame is disposed
                                            // below.
                                            Class clazz = Class.forName(mainClassName);
                                            Constructor con = clazz.getConstructor();
                                            Object o = con.newInstance();
                                            JFrame mainUI = (JFrame) o;
                                            mainUI.setVisible(true);
                                        } catch (Exception ex) {
                                            ClientUtil.showException(LoginUI.this, ex);
                                        }
                                    } else {
                                        // An uninitialized database opens the setup UI instead,
                                        // which receives the main class name.
                                        final InitDatabaseUI ui = new InitDatabaseUI(mainClassName);
                                        ui.setVisible(true);
                                    }
                                    
                                    // Saves the fields as the next start's defaults only after a
                                    // successful login.
                                    saveToDefault();
                                    CommonUI.closeSplashWindow();
                                    dispose();
                                } catch (Exception e) {
                                    ClientUtil.showException(e);
                                }
                            }
                        });
                    }
                    // Runs after both a false result and a success; on success the re-enabled
                    // frame is already hidden and is disposed later on the event thread.
                    setComponentEditable(true);

                } catch (Exception e) {
                    // Only an exception whose cause's cause is a ConnectException or
                    // SocketException counts as a connection failure; anything else, including a
                    // missing cause, turns off auto-login and shows the frame with the error.
                    if (e.getCause() == null || (!(e.getCause().getCause() instanceof ConnectException) && !(e.getCause().getCause() instanceof SocketException))) {
                        autoLogon = false;
                        setVisible(true);
                        ClientUtil.showException(e);
                        CommonUI.closeSplashWindow();
                        setComponentEditable(true);
                    } else {
                        String userInputPort = getUserInputPort(server);
                        // A connection failure is final when the user typed a port after the colon
                        // or when getPort had no untried port left, because retrying could not
                        // change the port.
                        if (userInputPort != null && !"".equals(userInputPort) || port == null || port.isEmpty()) {
                            setVisible(true);
                            ClientUtil.showException(e);
                            CommonUI.closeSplashWindow();
                            setComponentEditable(true);
                        } else {
                            // connection failed on a port chosen automatically: retry with the next untried port
                            setComponentEditable(false);
                            // The retry runs on this worker thread; login(port) adds the port to
                            // failPorts and starts another worker with the next port. For example,
                            // if last_port A fails, getPort next returns the first list entry
                            // other than A.
                            login(port);
                        }
                    }
                }
            }
        };

        thread.start();

        // Called on the caller's thread right after the worker starts, without waiting for the
        // login result.
        CommonUI.closeSplashWindow();

    }

    /**
     * changeLocal runs first so the labels match the combo's initial locale; with no saved
     * properties, only the look and feel is set up.
     */
    private void initToDefault() {
        changeLocal();
        Properties p = ClientUtil.loadClientProperties();

        if (p == null || p.size() == 0) {
            ClientUtil.setupLookAndFeel();
            return;
        }

        String value = p.getProperty(PROP_KEY_SERVER);
        
        if (value != null) {
            txtServer.setSelectedItem(value);
            ClientContext.setHost(value);
        }

        value = p.getProperty(PROP_KEY_USER);
        if (value != null) {
            txtUserName.setText(value);
            ClientContext.setUserName(value);
        }

        // The stored port value only acts as a flag; the context port is recomputed by getPort
        // from the selected server.
        value = p.getProperty(PROP_KEY_PORT);
        if (value != null) {
            ClientContext.setPort(getPort(txtServer.getSelectedServer()));
        }

        value = p.getProperty(PROP_KEY_LANG);
        if (value != null) {
            // Short codes are widened first, so "cn" becomes "zh_CN" and is split into new
            // Locale("zh", "CN").
            value = filterLanguageCode(value);
            Locale locale = null;
            if (value.contains("_")) {
                String[] splits = value.split("_");
                locale = new Locale(splits[0], splits[1]);
            } else {
                locale = ClientUtil.getLocaleByCode(value);
            }
            cbLanguage.setSelectedItem(locale);
            ClientContext.setLocale(locale);

            // TWaver gets a copy with a lowercase language and uppercase country; the splash icon
            // set next is replaced again by the locale lookup in changeImage.
            Locale twaverLocale = new Locale(locale.getLanguage().toLowerCase(), locale.getCountry().toUpperCase());
            TWaverUtil.setLocale(twaverLocale);
            FreeSplashUI.getInstance().setIcon(FreeUtil.getImageIcon("FreeSplash_" + locale + ".png", IMAGE_URL_PREFIX));

            ClientUtil.setupLookAndFeel();
            changeImage(locale);
        }

        value = p.getProperty(PROP_KEY_COMPANY);
        if (value != null) {
            txtCompany.setSelectedItem(value);
            ClientContext.setCompany(value);
        }
        
        // The look and feel is set up again at the end, so it runs whether or not a language was
        // stored.
        ClientUtil.setupLookAndFeel();

    }
    
    /**
     * Maps the short codes "cn" and "en", in any case, to "zh_CN" and "en_US"; any other value,
     * including null, is returned unchanged.
     */
    private String filterLanguageCode(String value) {
        if (value != null) {
            if (value.equalsIgnoreCase("cn")) {
                value = "zh_CN";
            } else if (value.equalsIgnoreCase("en")) {
                value = "en_US";
            }
        }
        return value;
    }

    /**
     * Merges the current fields into the existing client properties rather than replacing the
     * file, so keys this method does not write are kept.
     */
    private void saveToDefault() {
        Properties p = ClientUtil.loadClientProperties();
        if (p == null) {
            p = new Properties();
        }

        p.setProperty(PROP_KEY_SERVER, txtServer.getSelectedServer());
        // Both port keys hold the port getPort resolves now; after last_port A failed and B
        // succeeded, getPort skips A and returns B, so the next start tries B first.
        p.setProperty(PROP_KEY_PORT, getPort(txtServer.getSelectedServer()));
        p.setProperty(PROP_KEY_USER, txtUserName.getText());
        p.setProperty(PROP_KEY_LANG, cbLanguage.getSelectedItem().toString());
        p.setProperty(PROP_KEY_COMPANY, (String) txtCompany.getSelectedItem());
        p.setProperty(PROP_KEY_LAST_PORT, getPort(txtServer.getSelectedServer()));
        
        ClientUtil.saveClientProperties(p);
    }

    /**
     * Binds Escape on the given frame's root pane for any focused descendant: it cancels a visible
     * WaitingGlassPane, or otherwise disposes the frame.
     */
    public void installKeyListener(final LoginUI mainUI) {

        final String ESC_ACTION_KEY = "ESC_ACTION_KEY";
        final int noModifiers = 0;
        final KeyStroke escKey = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, noModifiers, false);

        final InputMap inputMap = mainUI.getRootPane().getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        inputMap.put(escKey, ESC_ACTION_KEY);

        final AbstractAction escAction = new AbstractAction() {

            public void actionPerformed(ActionEvent e) {
                final Component glassPane = mainUI.getGlassPane();
                if ((glassPane instanceof WaitingGlassPane) && (glassPane.isVisible())) {
                    final WaitingGlassPane waitingPane = (WaitingGlassPane) glassPane;
                    waitingPane.doCancel();
                } else {
                    mainUI.dispose();
                }
            }
        };

        mainUI.getRootPane().getActionMap().put(ESC_ACTION_KEY, escAction);
    }

    /**
     * Replaces the frame's own revalidate with a deferred pass on the event thread that reapplies
     * the look and feel and fonts for the selected locale, then rebuilds the input layout with a
     * font-dependent gap.
     */
    @Override
    public void revalidate() {
        final Locale locale = cbLanguage.getSelectedLocale();

        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                ClientUtil.setupLookAndFeel();

                ClientUtil.updateComponentTreeFont(LoginUI.this, locale);

                // The gap is 22 minus the font size, clamped to the range 2 to 20; size 12 gives
                // 10, size 24 gives -2 and becomes 2, and size 1 gives 21 and becomes 20.
                int gap = 22 - FreeUtil.getFontSize();
                gap = gap > 20 ? 20 : gap;
                gap = gap < 2 ? 2 : gap;

                inputPane.setLayout(new LabelValueLayout(10, gap, false));
                inputPane.revalidate();
            }
        });
    }

    /**
     * Stores the combo's locale in ClientContext before reloading every label, tooltip, image and
     * the title, then relayouts and refreshes the version text; it runs at startup and on every
     * language change.
     */
    private void changeLocal() {
        Locale locale = cbLanguage.getSelectedLocale();
        ClientContext.setLocale(locale);

        lbLanguage.setText(BB2Translator.getString("LoginUI.Language"));

        lbUser.setText(BB2Translator.getString("LoginUI.User"));
        lbPassword.setText(BB2Translator.getString("LoginUI.Password"));

        lbServer.setText(BB2Translator.getString("LoginUI.Server"));
        lbCompany.setText(BB2Translator.getString("LoginUI.Database"));

        btnLogin.setToolTipText(GeneralUtil.getString("FreeLoginUI.Login"));

        changeImage(locale);

        setTitle(BB2Translator.getString("LoginUI.Title"));

        revalidate();

        updateVersion();
    }

    /* 多语种读单个图片 */
    private void changeImage(Locale locale) {
        logoLabel.setIcon(FreeUtil.getImageIcon("login_logo", "png", locale, IMAGE_URL_PREFIX));
        btnLogin.setIcon(FreeUtil.getImageIcon("login_button", "png", locale, IMAGE_URL_PREFIX));
        btnLogin.setRolloverIcon(FreeUtil.getImageIcon("login_button_rover", "png", locale, IMAGE_URL_PREFIX));
        btnLogin.setPressedIcon(FreeUtil.getImageIcon("login_button_pressed", "png", locale, IMAGE_URL_PREFIX));
        btnLogin.setDisabledIcon(FreeUtil.getImageIcon("login_button_disable", "png", locale, IMAGE_URL_PREFIX));
        btnLogin.setBorder(null);
        FreeSplashUI.getInstance().setIcon(FreeUtil.getImageIcon("FreeSplash", "png", locale, IMAGE_URL_PREFIX));
    }

    /**
     * Port precedence: a port typed after the colon, then the saved last_port unless it already
     * failed, then the first untried entry of config/port_list.properties in the working
     * directory, and finally an empty string.
     */
    private String getPort(String server) {
        String userInputPort = getUserInputPort(server);
        if (userInputPort != null && !"".equals(userInputPort)) {
            return userInputPort;
        }
        Properties p = ClientUtil.loadClientProperties();
        String lastPort = "";
        if (p != null && p.size() != 0) {
            lastPort = p.getProperty(PROP_KEY_LAST_PORT);
        }
        // An empty client properties file leaves lastPort empty, and a missing key leaves it null;
        // both go to the port list.
        if (lastPort == null || "".equals(lastPort) || failPorts.contains(lastPort)) {
            String filePath = System.getProperty("user.dir") + File.separatorChar + "config" + File.separatorChar + "port_list.properties";
            Properties ports = BBConfiguration.loadOutsideProperties(filePath);
            // An empty or missing port list gets the single fallback entry "2025" so at least one
            // port is tried.
            if (ports.isEmpty()) {
                ports.put("port", "2025");
            }
            // Properties is a Hashtable, so entries come out in hash order, not file order, and
            // the keys are ignored.
            Enumeration<Object> portsIt = ports.elements();

            while (portsIt.hasMoreElements()) {
                String portElement = (String) portsIt.nextElement();
                if (!failPorts.contains(portElement)) {
                    return portElement;
                }
            }
        } else {
            return lastPort;
        }
        // Reached when every listed port is in failPorts; the caller treats the empty port as the
        // end of the retry chain.
        return "";
    }

    /**
     * Returns the trimmed text between the first and second colon: "host:3000" gives "3000", and
     * "host" or "host:" give "" because split drops trailing empty parts.
     */
    private String getUserInputPort(String server) {
        String port = "";
        if (server.split(":").length > 1) {
            port = server.split(":")[1].trim();
        }
        return port;
    }

    /**
     * Returns the trimmed text before the first colon, so "host:3000" gives "host"; text with no
     * port part after a colon is returned unchanged and untrimmed.
     */
    private String getServer(String server) {
        if (server.split(":").length > 1) {
            server = server.split(":")[0].trim();
        }
        return server;
    }

    /**
     * Returns the client version, the part of the version info before the first '@'.
     */
    private String getClientVersion() {
        // Text without '@' is returned whole; StringTokenizer throws NoSuchElementException if the
        // info holds no token at all.
        String guiInfo = VersionInformation.getVersionInfo();
        StringTokenizer token = new StringTokenizer(guiInfo, "@");
        return token.nextToken();
    }

    private void updateVersion() {
        String appName = BBConfiguration.getAppName();
        String prefix = " ";
        String text = prefix + getClientVersion();
        // A null app name becomes an empty string, and the two joins put two spaces before the
        // version, for example "App  1.0".
        text = ((appName == null) ? "" : appName) + " " + text;
        versionLabel.setText(text);
    }

    public JPasswordField getPasswordField() {
        return this.txtPassword;
    }

    public static String getMainClassName() {
        return mainClassName;
    }

    public static void setMainClassName(String mainClassName) {
        LoginUI.mainClassName = mainClassName;
    }

    /**
     * Always returns a Properties object, which is empty when the file is absent or reading fails,
     * so callers' null checks never fire and an empty result reads as incomplete data.
     */
    private static Properties loadLoginMessProperties() {
        Properties result = new Properties();
        File file = new File(ClientConst.getLoginMessPropertyFile());
        if (file.exists()) {
            try {
                FileInputStream is = new FileInputStream(file);
                result.load(is);
                is.close();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        return result;
    }

    /**
     * True only when the login-mess file holds a non-empty server, database and user; the password
     * is not required.
     */
    public static boolean loginMessIsNotNull() {
        Properties p = loadLoginMessProperties();
        if (p == null) {
            return false;
        }
        String server = p.getProperty(PROP_KEY_SERVER);
        String company = p.getProperty(PROP_KEY_COMPANY);
        String user = p.getProperty(PROP_KEY_USER);
        if (BB2Util.isEmptyString(server) || BB2Util.isEmptyString(company) || BB2Util.isEmptyString(user)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Blanks the saved server, port, user and database but keeps the language and last_port, so
     * after an auto-login the next manual start shows empty fields.
     */
    private void clearToDefault() {
        Properties p = ClientUtil.loadClientProperties();
        if (p == null) {
            p = new Properties();
        }
        p.setProperty(PROP_KEY_SERVER, "");
        p.setProperty(PROP_KEY_PORT, "");
        p.setProperty(PROP_KEY_USER, "");
        p.setProperty(PROP_KEY_COMPANY, "");
        ClientUtil.saveClientProperties(p);
    }

}
