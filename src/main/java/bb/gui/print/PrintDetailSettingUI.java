/*
 * Builds its fixed content once in init; setPrintSettingPane and setTemplatePrintSettingPane then
 * fill the tabs and are meant to be called before the dialog is shown. Generate and Save As both
 * end in generate, which checks and saves the settings, closes the dialog, and hands the printout
 * to a generator on a background thread. A null file means the printout is opened, and a file
 * means it is saved there. The template tab takes its own path through printTemplate.
 */
package bb.gui.print;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.base.GeneralUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.main.F1HelpKeyHelper;
import bb.gui.print.template.TemplatePrintGenerator;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.GradientPaintPane;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * The print dialog of a document: the format and page size, the options of the document's print
 * settings pane, and, when the document has print templates, a tab to print with one of them.
 * Generate builds the printout with the generator given (else the one of the window printed, a
 * PrintableDetailUI) and opens it; Save As saves it to a file chosen. A dialog made only to ask
 * for the settings closes on Generate and tells isPrintButtonClicked.
 */
public class PrintDetailSettingUI extends JDialog {

	/**
	 * Only Help and Cancel come from the factory; Generate and Save As are added to its button row
	 * in init.
	 */
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|cancel");

	private BB2UIButton btnGenerate = new BB2UIButton();

	private BB2UIButton btnSaveAs = new BB2UIButton(BB2Translator.getString("DetailPrintSettingUI.SaveAs"),
			IconStore.SAVE_ICON);

	private GradientPaintPane gradientPane = new GradientPaintPane();

	private JTabbedPane tab = new JTabbedPane();

	private JPanel centerPane = new JPanel(new BorderLayout());

	private JPanel mainPane = new JPanel(new TableLayout(10, 10, true));

	private Component parent;

	private boolean onlySetting;

	private boolean printButtonClicked = false;

	private PrintSettingPane settingPane;

	private TemplatePrintSettingPane templateSettingPane;

	private TemplateGenerator generator;

	public PrintDetailSettingUI(Component parent) {
		this(parent, false);
	}

	/**
	 * @param onlySetting true when the dialog only asks for the settings: Generate closes it
	 *            without printing
	 */
	public PrintDetailSettingUI(Component parent, boolean onlySetting) {
		// Application-modal, so showing the dialog blocks the caller until it is disposed, and
		// isPrintButtonClicked can be read right after.
		super(ClientUtil.getWindowForComponent(parent), ModalityType.APPLICATION_MODAL);
		this.parent = parent;
		this.onlySetting = onlySetting;
		init();
		F1HelpKeyHelper.installKeyListener(this);
	}

	private void init() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(true);
		setTitle(BB2Translator.getString("DetailPrintSettingUI.ReportSetting"));
		// Enter anywhere in the dialog presses Generate.
		getRootPane().setDefaultButton(btnGenerate);
		getContentPane().setLayout(new BorderLayout(10, 0));

		buttonPane.setMinimumSize(new Dimension(500, 45));
		buttonPane.setPreferredSize(new Dimension(500, 45));
		btnGenerate.setIcon(IconStore.PDF_ICON);
		btnGenerate.setText(BB2Translator.getString("DetailPrintSettingUI.Generate"));
		btnGenerate.setMnemonic('G');
		btnGenerate.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A null file means the printout is opened, not saved.
				generate(null);
			}
		});
		btnSaveAs.setMnemonic('S');
		btnSaveAs.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				saveAs();
			}
		});
		// Hidden when the dialog only asks for settings, since generate then prints nothing.
		btnSaveAs.setVisible(!onlySetting);
		buttonPane.getRightLeftButtonPane().add(btnGenerate);
		buttonPane.getRightLeftButtonPane().add(btnSaveAs);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);

		mainPane.setBorder(ClientUtil.createTitleBorder(BB2Translator.getString("DetailPrintSettingUI.ReportSetting"),
				new Insets(3, 10, 10, 10)));
		centerPane.setBorder(BorderFactory.createEmptyBorder(10, 0, 0, 10));
		centerPane.add(mainPane, BorderLayout.CENTER);
		tab.addTab(GeneralUtil.getString("PrintDetailSettingUI.Printbyparameters"), centerPane);
		getContentPane().add(tab, BorderLayout.CENTER);

		gradientPane.setPreferredSize(new Dimension(120, 10));
		JPanel gradientParent = new JPanel(new BorderLayout());
		gradientParent.add(gradientPane, BorderLayout.CENTER);
		gradientParent.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
		getContentPane().add(gradientParent, BorderLayout.WEST);

		// Escape clicks Cancel, so it behaves exactly like that button.
		final JButton cancel = buttonPane.getCancelButton();
		getRootPane().registerKeyboardAction(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancel.doClick();
			}
		}, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
	}

	public void setPrintSettingPane(PrintSettingPane settingPane) {
		setPrintSettingPane(settingPane, true);
	}

	/**
	 * Shows the settings of the document, as they were saved the last time it was printed.
	 * 
	 * @param pack whether the dialog takes the size its content wants (else the caller sizes it)
	 */
	public void setPrintSettingPane(PrintSettingPane settingPane, boolean pack) {
		this.settingPane = settingPane;
		mainPane.removeAll();
		if (settingPane != null) {
			// XLS is dropped unless the pane needs it, but only when PDF is also offered, so the
			// combo never ends up empty. Example: PDF and XLS with isNeedPrintXls false leaves
			// only PDF, and the format choice below is hidden.
			if (!settingPane.isNeedPrintXls() && hasItem(settingPane.cbReportType, PrintFormatItem.PDF_FORMAT)) {
				settingPane.cbReportType.removeItem(PrintFormatItem.XLS_FORMAT);
			}
			// Loaded before the item count and isPrintPdf are read below, so both reflect the
			// saved choice.
			settingPane.loadPrintProperties();
			boolean choice = settingPane.cbReportType.getItemCount() > 1;
			settingPane.lbReportType.setVisible(choice);
			settingPane.cbReportType.setVisible(choice);
			mainPane.add(settingPane.lbReportType);
			mainPane.add(settingPane.cbReportType);
			mainPane.add(settingPane.lbPageType);
			mainPane.add(settingPane.txtPageType);
			// Keeps the icon and the page size field in step with the chosen format.
			settingPane.cbReportType.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					changeReportType();
				}
			});
			// Called once directly to match the format just loaded.
			changeReportType();
			// mainPane moves to the top of a new panel with the document's own settings below it,
			// and that panel replaces centerPane's content.
			centerPane.remove(mainPane);
			JPanel pane = new JPanel(new BorderLayout(0, 10));
			pane.add(mainPane, BorderLayout.NORTH);
			pane.add(settingPane, BorderLayout.CENTER);
			centerPane.removeAll();
			centerPane.add(pane, BorderLayout.CENTER);
			String title = settingPane.getPrintDialogTitle();
			if (title != null && title.length() > 0) {
				setTitle(title);
			}
		}
		if (pack) {
			pack();
			ClientUtil.setupWindow(this);
		}
	}

	private static boolean hasItem(JComboBox comboBox, Object item) {
		for (int i = 0; i < comboBox.getItemCount(); i++) {
			// Compared by identity, which matches the PrintFormatItem constants.
			if (comboBox.getItemAt(i) == item) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The PDF icon and the page size go with the PDF format.
	 */
	private void changeReportType() {
		// Without a settings pane the printout counts as PDF.
		boolean pdf = settingPane == null || settingPane.isPrintPdf();
		btnGenerate.setIcon(pdf ? IconStore.PDF_ICON : IconStore.XLS_ICON);
		if (settingPane != null) {
			settingPane.txtPageType.setEnabled(pdf);
		}
	}

	/**
	 * Adds the tab that prints with a print template.
	 */
	public void setTemplatePrintSettingPane(TemplatePrintSettingPane templateSettingPane) {
		// The previous template tab is removed first, so at most one is shown.
		if (this.templateSettingPane != null) {
			tab.remove(this.templateSettingPane);
		}
		this.templateSettingPane = templateSettingPane;
		if (templateSettingPane != null) {
			tab.addTab(GeneralUtil.getString("PrintDetailSettingUI.Printbytemplate"), templateSettingPane);
		}
	}

	/**
	 * The generator of the printout, instead of the window's.
	 */
	public void setGenerator(TemplateGenerator generator) {
		this.generator = generator;
	}

	/**
	 * Whether the dialog was closed with Generate (its settings checked).
	 */
	public boolean isPrintButtonClicked() {
		return printButtonClicked;
	}

	private boolean isTemplateTab() {
		return templateSettingPane != null && tab.getSelectedComponent() == templateSettingPane;
	}

	/**
	 * Builds the printout with the settings, opened, or saved to the file when one is given.
	 */
	private void generate(File file) {
		// The template tab skips the settings pane entirely.
		if (isTemplateTab()) {
			printTemplate(file);
			return;
		}
		if (settingPane != null) {
			try {
				// A failed check or an exception leaves the dialog open for correction.
				if (!settingPane.checkInputAndGetData()) {
					return;
				}
			} catch (Exception e) {
				ClientUtil.showException(this, e);
				return;
			}
			// The mode follows the combo and is saved with the other properties, so
			// loadPrintProperties restores it next time.
			settingPane.setPrintMode(settingPane.isPrintPdf() ? PrintFormatItem.PDF_FORMAT : PrintFormatItem.XLS_FORMAT);
			settingPane.savePrintProperties();
		}
		// Marked and closed before printing; in settings-only mode nothing more happens here.
		printButtonClicked = true;
		dispose();
		if (onlySetting) {
			return;
		}
		// The generator set by setGenerator wins, else the parent's when it is a
		// PrintableDetailUI; with neither, the dialog just closes.
		final TemplateGenerator printGenerator = generator != null ? generator
				: (parent instanceof PrintableDetailUI ? ((PrintableDetailUI) parent).getConcretGenerator() : null);
		if (printGenerator == null) {
			return;
		}
		// The same settings pane and target file go to the generator; the file is null for
		// Generate.
		printGenerator.setPrintSettingPane(settingPane);
		printGenerator.setSaveAsFile(file);
		final Component owner = parent;
		if (owner != null) {
			// The wait cursor is reset in finally through invokeLater, so it returns on the event
			// thread even when generate throws.
			owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		}
		// Generating off the event thread keeps the interface responsive while the printout is
		// built.
		Thread thread = new Thread() {
			public void run() {
				try {
					printGenerator.generate(owner);
				} finally {
					if (owner != null) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								owner.setCursor(Cursor.getDefaultCursor());
							}
						});
					}
				}
			}
		};
		thread.start();
	}

	/**
	 * Asks for the file and prints into it.
	 */
	private void saveAs() {
		String fileName;
		if (isTemplateTab()) {
			TemplatePrintSettingPane.PrintTemplate template = templateSettingPane.getTemplate();
			if (template == null) {
				CommonUI.showMessage(this, GeneralUtil.getString("DetailPrintSettingUI.NoTemplateSelected"));
				return;
			}
			// The template's name with the extension of its format.
			fileName = template.getTemplateName() + (template.isXls() ? ".xls" : ".pdf");
		} else {
			// The pane's file name, trimmed, or "Print" when it is missing or blank, with .pdf or
			// .xls as the format chosen.
			fileName = settingPane == null ? "Print" : settingPane.getPrintFileName();
			fileName = (fileName == null || fileName.trim().length() == 0 ? "Print" : fileName.trim())
					+ (settingPane == null || settingPane.isPrintPdf() ? ".pdf" : ".xls");
		}
		JFileChooser chooser = new JFileChooser();
		// Each run of characters not allowed in file names becomes one underscore: "Order 1/2.pdf"
		// turns into "Order 1_2.pdf".
		chooser.setSelectedFile(new File(fileName.replaceAll("[\\\\/:*?\"<>|]+", "_")));
		// Gives the chooser the current look and feel.
		SwingUtilities.updateComponentTreeUI(chooser);
		// Cancelling the chooser does nothing and leaves this dialog open.
		if (chooser.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) {
			generate(chooser.getSelectedFile());
		}
	}

	/**
	 * Prints with the template chosen, opened, or saved to the file when one is given.
	 */
	private void printTemplate(File file) {
		TemplatePrintSettingPane.PrintTemplate template = templateSettingPane.getTemplate();
		// With no template chosen, a message is shown and the dialog stays open.
		if (template == null) {
			CommonUI.showMessage(this, GeneralUtil.getString("DetailPrintSettingUI.NoTemplateSelected"));
			return;
		}
		printButtonClicked = true;
		dispose();
		TemplatePrintGenerator printGenerator = new TemplatePrintGenerator(parent, template.getTemplateName(),
				templateSettingPane.getData(), template);
		// Without a file, the XLS or PDF is produced by the method for the template's format.
		if (file == null) {
			if (template.isXls()) {
				printGenerator.generateXls();
			} else {
				printGenerator.generatePDF();
			}
			return;
		}
		try {
			// The template's bytes are written to a file, and the result built from it is copied
			// byte for byte into the chosen file; then both files made along the way are deleted.
			File templateFile = TemplatePrintGenerator.getFileFromBytes(template.getFile(), template.getFileName());
			File result = printGenerator.createAndOpenFileFromTemplate(templateFile, false);
			if (result != null) {
				FileOutputStream output = new FileOutputStream(file);
				try {
					output.write(TemplatePrintGenerator.getBytesFromFile(result));
				} finally {
					output.close();
				}
				result.delete();
			}
			templateFile.delete();
		} catch (Exception e) {
			// Shown over parent, since this dialog is already disposed.
			ClientUtil.showException(parent, e);
		}
	}
}
