/*
 * Runs a set-up wizard as a frame: subclasses call addPage for each step in order, then showPage
 * to start, often at getPageAfterStep of the company's saved step, and the Back, Next and Exit
 * buttons drive the rest. The pages, their step nodes in the disabled step list and their cards
 * share one index, so page i is card "i" and step node i. Next saves the current page and records
 * its init step on the server before moving on; on the last page it records Finished and calls
 * finished(). Exit and the window's close box both go through exit(), which ends in exited() once
 * the user confirms.
 */
package bb.gui.company.init;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.CompanySettingServerActionManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.Node;
import twaver.TDataBox;
import twaver.list.TList;

import free.FreeIconStore;

/**
 * A wizard window: the list of its steps on the left, the current page in the middle, Back, Next
 * (Finish on the last page) and Exit below. A saved page records its step on the company
 * (updateInitStep); the last one records Finished, and finished() is told.
 */
public abstract class WizardUI extends JFrame {

    /** The init step of a company whose set-up is done. */
    public static final String Finished = "Finished";

    public static final Color WIZARD_BACKGROUND = new Color(246, 249, 253);

    /**
     * Holds the step nodes shown in stepList; showPage selects the node of the current page here.
     */
    private TDataBox stepBox = new TDataBox();
    private TList stepList = new TList(stepBox);
    private CardLayout cards = new CardLayout();
    private JPanel pagePane = new JPanel(cards);
    private List<AbstractWizardPage> pages = new ArrayList<AbstractWizardPage>();
    /**
     * Parallel to pages: steps.get(i) is the node added together with pages.get(i).
     */
    private List<Node> steps = new ArrayList<Node>();
    /**
     * Index of the page on show; it stays -1 until showPage first succeeds, and next() reads
     * pages.get(current), so showPage must run before the buttons are used.
     */
    private int current = -1;

    private JButton btnBack = new JButton(CompanySettingsUtil.getString("WizardUI.Back"));
    private JButton btnNext = new JButton(CompanySettingsUtil.getString("WizardUI.Next"));
    private JButton btnExit = new JButton(CompanySettingsUtil.getString("WizardUI.Exit"));

    public WizardUI(String title) {
        setTitle(title);
        setIconImage(FreeIconStore.BB2_FRAME_ICON);
        // Closing is left to the window listener below, which goes through exit() and its confirm
        // instead of letting the frame close at once.
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        JPanel content = new JPanel(new BorderLayout(8, 8));
        content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        setContentPane(content);

        // Disabled so the user cannot jump between steps; only Back and Next move, and showPage
        // keeps the selection in step with the page.
        stepList.setEnabled(false);
        JScrollPane stepScroll = new JScrollPane(stepList);
        stepScroll.setPreferredSize(new Dimension(200, 300));
        content.add(stepScroll, BorderLayout.WEST);
        content.add(pagePane, BorderLayout.CENTER);

        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btnBack);
        buttons.add(btnNext);
        buttons.add(btnExit);
        content.add(buttons, BorderLayout.SOUTH);

        btnBack.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // showPage ignores an index out of range, so Back on the first page does nothing
                // even apart from the button being disabled there.
                showPage(current - 1);
            }
        });
        btnNext.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                next();
            }
        });
        btnExit.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                exit();
            }
        });
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
        setSize(1000, 700);
        setLocationRelativeTo(null);
    }

    /**
     * The list of the steps, as the pages may show it.
     */
    public TList getStepList() {
        return stepList;
    }

    /**
     * Appends a step in call order; the page's card is named by its index (the first page is card
     * "0"), the name showPage looks up.
     */
    public void addPage(String title, AbstractWizardPage page) {
        Node node = new Node();
        node.setName(title);
        stepBox.addElement(node);
        steps.add(node);
        pages.add(page);
        pagePane.add(page, String.valueOf(pages.size() - 1));
    }

    /**
     * Shows the page at the index and has it load its data.
     */
    public void showPage(int index) {
        if (index < 0 || index >= pages.size()) {
            return;
        }
        current = index;
        AbstractWizardPage page = pages.get(index);
        page.showDescription();
        // The page is recoloured each time it is shown, before its card becomes visible.
        WizardGeneralPane.setBgColor(page, WIZARD_BACKGROUND);
        cards.show(pagePane, String.valueOf(index));
        stepBox.getSelectionModel().setSelection(steps.get(index));
        btnBack.setEnabled(index > 0);
        // On the last page the Next button reads Finish; next() tells the last page the same way,
        // by comparing current with the last index.
        btnNext.setText(CompanySettingsUtil.getString(index == pages.size() - 1 ? "WizardUI.Finish" : "WizardUI.Next"));
        // A failing load is shown to the user, but the page stays on show.
        try {
            page.initUIData();
        } catch (Exception e) {
            ClientUtil.showException(this, e);
        }
    }

    /**
     * The index of the page after the one whose step the company has done; 0 when none is done.
     */
    public int getPageAfterStep(String initStep) {
        for (int i = 0; i < pages.size(); i++) {
            // Steps match ignoring case; a null step is read as empty and the given step is
            // trimmed.
            if (pages.get(i).getInitStep().equalsIgnoreCase(initStep == null ? "" : initStep.trim())) {
                // With pages whose steps are A, B and C: "b " gives 2; "C" gives min(3, 2) = 2, so
                // the last page is shown again; a step no page has gives 0.
                return Math.min(i + 1, pages.size() - 1);
            }
        }
        return 0;
    }

    private void next() {
        AbstractWizardPage page = pages.get(current);
        // A page that refuses to save keeps the wizard where it is, and nothing is recorded.
        if (!page.saveUIData()) {
            return;
        }
        boolean last = current == pages.size() - 1;
        try {
            // The step is recorded only after the page has saved; if recording fails, the error is
            // shown and the wizard does not advance.
            CompanySettingServerActionManager.getInstance().updateInitStep(last ? Finished : page.getInitStep());
        } catch (Exception e) {
            ClientUtil.showException(this, e);
            return;
        }
        if (last) {
            finished();
        } else {
            showPage(current + 1);
        }
    }

    /**
     * Leaving before the set-up is done: the page's errors and warnings are shown first, and the
     * user asked; the client then ends, since a company not set up cannot be used.
     */
    private void exit() {
        // Before the first page is shown there is nothing to check, and only the confirm is asked.
        if (current >= 0) {
            AbstractWizardPage page = pages.get(current);
            Vector<String> messages = new Vector<String>();
            // Errors and then warnings are gathered only when the page asks for them to be shown,
            // and each is shown in a dialog of its own before the confirm.
            if (page.showErrorMessage() && page.checkError() != null) {
                messages.addAll(page.checkError());
            }
            if (page.showWaringMessage() && page.checkWaring() != null) {
                messages.addAll(page.checkWaring());
            }
            for (String message : messages) {
                CommonUI.showWarning(this, message);
            }
        }
        // Declining leaves the wizard open on the same page.
        if (CommonUI.showYesNoConfirm(this, CompanySettingsUtil.getString("WizardUI.ExitConfirm"))) {
            exited();
        }
    }

    /**
     * The last page was saved and the company's set-up is done.
     */
    protected abstract void finished();

    /**
     * The user left the wizard before the end.
     */
    protected abstract void exited();
}
