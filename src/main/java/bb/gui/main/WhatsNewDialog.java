/*
 * Shows a modal dialog with the release notes text, a row of link buttons and a button that saves
 * the notes to disk. The notes come from a classpath text resource chosen by the locale's country,
 * and the same resource name is used both for display and for saving. The link buttons open
 * localized URLs, and which of them appear depends on whether the client language matches the
 * default locale. Pressing OK and closing the window both record the last seen version.
 */
package bb.gui.main;

import bb.gui.ClientConst;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.GeneralUtil;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.FileChooserManager;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import twaver.TWaverUtil;

/**
 * 此类为了提示用户有关版本改进的信息。
 */
public class WhatsNewDialog extends JDialog {
    /**
     * Supplies the OK button used later to record the version; its left area also holds the
     * download button.
     */
    private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("|ok");
    private JTextArea txtContent = new JTextArea();
    private JButton downloadWhatsNewButton = new JButton(GeneralUtil.getString("WhatsNewDialog.DownloadWhatsNew"));

    public WhatsNewDialog(Frame frame) {
        // Modal, so the owner frame is blocked until this dialog closes.
        super(frame, true);
        init();
    }

    public WhatsNewDialog(Dialog frame) {
        super(frame, true);
        init();
    }

    private void init() {
        // The localized title is filled in with the product full name and the database version.
        setTitle(GeneralUtil.getString("WhatsNewDialog.Title", ClientUtil.getBB2ProductFullName(), ClientUtil.getBB2DatabaseVersion()));
        setSize(900, 700);
        TWaverUtil.centerWindow(this);

        JPanel pane = new JPanel(new BorderLayout());
        pane.add(buttonPane, BorderLayout.SOUTH);
        buttonPane.getLeftButtonPane().add(downloadWhatsNewButton);
        setContentPane(pane);

        JPanel centerPane = new JPanel(new BorderLayout(0, 10));
        centerPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        pane.add(centerPane, BorderLayout.CENTER);

        txtContent.setEditable(false);
        txtContent.setLineWrap(true);
        // On any load failure this receives an empty string, so the dialog still opens with a
        // blank text area.
        txtContent.setText(loadWhatsNew());
        final JScrollPane scroll = new JScrollPane(txtContent);
        centerPane.add(scroll, BorderLayout.CENTER);
        JPanel linkPane = new JPanel(new GridLayout(1, 3, 10, 0));
        String buttonTitle1 = GeneralUtil.getString("WhatsNewDialog.ButtonTitle1");
        String buttonDescription1 = GeneralUtil.getString("WhatsNewDialog.ButtonDescription1");
        // The leading html tag makes Swing render the button text as HTML, so the title shows
        // large and bold above a blank line and the description.
        String buttonText1 = "<html><center><b><font size=5>" + buttonTitle1 + "</font></b><br><br>" + buttonDescription1;
        final String buttonLink1 = GeneralUtil.getString("WhatsNewDialog.ButtonLink1");
        String buttonTitle2 = GeneralUtil.getString("WhatsNewDialog.ButtonTitle2");
        String buttonDescription2 = GeneralUtil.getString("WhatsNewDialog.ButtonDescription2");
        String buttonText2 = "<html><center><b><font size=5>" + buttonTitle2 + "</font></b><br><br>" + buttonDescription2;
        final String buttonLink2 = GeneralUtil.getString("WhatsNewDialog.ButtonLink2");
        String buttonTitle3 = GeneralUtil.getString("WhatsNewDialog.ButtonTitle3");
        String buttonDescription3 = GeneralUtil.getString("WhatsNewDialog.ButtonDescription3");
        String buttonText3 = "<html><center><b><font size=5>" + buttonTitle3 + "</font></b><br><br>" + buttonDescription3;
        final String buttonLink3 = GeneralUtil.getString("WhatsNewDialog.ButtonLink3");
        JButton btnBook = new JButton("");
        btnBook.setToolTipText("");
        btnBook.setHorizontalTextPosition(SwingConstants.CENTER);
        btnBook.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnBook.setIcon(ClientUtil.getIcon("whats_new_book.png"));
        // Only when the client language code matches the default locale does the book button get
        // the alternate icon plus its text and tooltip; otherwise it keeps the plain icon with
        // empty text and tooltip.
        if (ClientContext.getLanguageCode().equalsIgnoreCase(ClientConst.DEFAULT_LOCALE.toString())) {
            btnBook.setIcon(ClientUtil.getIcon("whats_new_book01.png"));
            btnBook.setText(buttonText1);
            btnBook.setToolTipText(buttonText1);
        }
        btnBook.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ClientUtil.openHttpUrl(WhatsNewDialog.this, buttonLink1);
            }
        });
        linkPane.add(btnBook);
        JButton btnCloud = new JButton(buttonText2);
        btnCloud.setHorizontalTextPosition(SwingConstants.CENTER);
        btnCloud.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnCloud.setIcon(ClientUtil.getIcon("whats_new_cloud.png"));
        btnCloud.setToolTipText(buttonText2);
        btnCloud.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ClientUtil.openHttpUrl(WhatsNewDialog.this, buttonLink2);
            }
        });
        // This button and the cloud button are always built, but they reach the grid only in the
        // default locale.
        JButton btnTraining = new JButton(buttonText3);
        btnTraining.setHorizontalTextPosition(SwingConstants.CENTER);
        btnTraining.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnTraining.setIcon(ClientUtil.getIcon("whats_new_training.png"));
        btnTraining.setToolTipText(buttonText3);
        btnTraining.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ClientUtil.openHttpUrl(WhatsNewDialog.this, buttonLink3);
            }
        });
        // With a single row fixed, GridLayout derives the column count from the number of
        // children, so outside the default locale the book button alone fills the whole row
        // instead of a third of it.
        if (ClientContext.getLanguageCode().equalsIgnoreCase(ClientConst.DEFAULT_LOCALE.toString())) {
            linkPane.add(btnCloud);
            linkPane.add(btnTraining);
        }
        centerPane.add(linkPane, BorderLayout.SOUTH);

        ClientUtil.setupWindow(this);

        txtContent.setBorder(null);

        // Queued on the event thread so it runs after the current setup work, leaving the view at
        // the first line of the notes rather than wherever setting the text left it.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                scroll.getViewport().setViewPosition(new Point(0, 0));
            }
        });

        // OK and the window closing both call the same method, so the notes are marked as seen for
        // this version however the dialog is dismissed.
        buttonPane.getOkButton().addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dontShowAgainForThisVersion();
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                dontShowAgainForThisVersion();
            }
        });
        downloadWhatsNewButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveWhatsNew();
            }
        });
    }

    private void dontShowAgainForThisVersion() {
        ClientUtil.saveLastWhatsNewVersion();
    }

    /**
     * Reads the resource line by line as UTF-8 and rejoins the lines with newline characters, so
     * every line, including the last, ends in a newline. A missing resource yields a null stream
     * that fails when the reader is built; that failure and any other are printed and turned into
     * an empty string.
     */
    private String loadWhatsNew() {
        try {
            String filename = "/whatsnew_en.txt";
            // The country check ignores case, so both "CN" and "cn" select the Chinese notes.
            if (ClientContext.getLocale().getCountry().equalsIgnoreCase("cn")) {
                filename = "/whatsnew_cn.txt";
            }
            InputStream input = this.getClass().getResourceAsStream(filename);
            BufferedReader br = new BufferedReader(new InputStreamReader(input, "utf8"));
            StringBuilder sb = new StringBuilder();
            String line = br.readLine();
            while (line != null) {
                sb.append(line);
                sb.append("\n");
                line = br.readLine();
            }
            return sb.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * A null directory, as returned when no directory is chosen, does nothing. An existing file of
     * the same name is never overwritten; the user gets a message instead. Otherwise the resource
     * is copied to the file and the file is opened with the desktop's default application. IO
     * failures are printed and shown to the user.
     */
    private void saveWhatsNew() {
        File selectedFile = FileChooserManager.getSelectedDirectory(this);
        try {
            if (selectedFile != null) {
                String fileName = "/whatsnew_en.txt";
                if (ClientContext.getLocale().getCountry().equalsIgnoreCase("cn")) {
                    fileName = "/whatsnew_cn.txt";
                }
                // The resource name's leading slash also acts as the path separator, e.g.
                // "/home/u" becomes "/home/u/whatsnew_en.txt".
                selectedFile = new File(selectedFile.getPath() + fileName);
                if (!selectedFile.exists()) {
                    selectedFile.createNewFile();
                    InputStream in = this.getClass().getResourceAsStream(fileName);
                    OutputStream out = new FileOutputStream(selectedFile);
                    ClientUtil.copyFile(in, out);
                    Desktop.getDesktop().open(selectedFile);
                } else {
                    CommonUI.showMessage(this, GeneralUtil.getString("WhatsNewDialog.FileAlreadyExists"));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            ClientUtil.showException(e);
        }
    }
}
