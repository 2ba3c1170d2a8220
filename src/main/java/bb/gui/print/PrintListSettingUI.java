/*
 * Builds a modal dialog that collects print options for a list screen and starts the print either
 * from typed parameters or from a stored template. The constructor reads the list's current page
 * and page count into a range pane. When the user holds the template permission, it also loads the
 * server's templates for that list class, and then it lays everything out in init. Generate copies
 * the range, language and page size into the shared printParas and hands them to a
 * PrintJobSwingWorker; in the template tab it passes the list's data to a TemplatePrintGenerator.
 * Save As picks a target file first, and the nested PrintRangePane turns the range choice into
 * zero-based page indexes.
 */
package bb.gui.print;

import bb.common.BB2TimeFactory;
import bb.gui.AbstractMainUI;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.IconStore;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractListUI;
import bb.gui.base.GeneralUtil;
import bb.gui.base.LanguageComboBox;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.i18n.BB2Translator;
import bb.gui.main.F1HelpKeyHelper;
import bb.gui.print.template.TemplatePrintGenerator;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;
import bb.gui.swing.GradientPaintPane;
import bb.gui.swing.PermissionPanel;
import bb.gui.swing.TableLayout;
import bb.gui.swing.VerticalLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * bb gui list print setting ui
 * 
 *  
 */
public class PrintListSettingUI extends JDialog {

	ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|cancel");
	JPanel mainPane = new JPanel();

	TableLayout mainPaneLayout = new TableLayout(10, 10, true);

	JLabel lbReportType = new JLabel();

	PrintReportTypeComboBox reportTypeJComboBox = new PrintReportTypeComboBox();

	BB2UIButton btnGenerate = new BB2UIButton();

	BB2UIButton btnSaveAs = new BB2UIButton(BB2Translator
			.getString("DetailPrintSettingUI.SaveAs"), IconStore.SAVE_ICON);

	JLabel lbReportRange = new JLabel(BB2Translator.getString("PrintSettingUI.PrintRange"));
	
	JPanel centerPane = new JPanel();
	
	BorderLayout centerPaneLayout = new BorderLayout();

	/**
	 * The list screen being printed; its paging pane, extra print options, default format and
	 * template data all feed this dialog.
	 */
	AbstractListUI ui = null;

	/**
	 * Filled in stages: print mode on report-type changes, the save-as file in saveAs, and pages,
	 * locale and page type just before the job starts.
	 */
	PrintConfigParameters printParas = new PrintConfigParameters();
    
    PrintRangePane rangePane;
    
    GradientPaintPane gradientPane = new GradientPaintPane();
    
    protected JLabel lbPageType = new JLabel(BB2Translator
			.getString("PrintSettingPane.PrintPageSize"));

	protected JComboBox txtPageType = new PrintPageSizeComboBox();

	JLabel lbLanguage = new JLabel(BB2Translator.getString("PrintSettingUI.Language"));

	LanguageComboBox txtLanguage = new LanguageComboBox();
	
	JTabbedPane tab = new JTabbedPane();
	
	PrintListSettingAdvancePane advancePane = new PrintListSettingAdvancePane();
	/**
	 * Stays null unless the permission check passes and the server call succeeds; init adds the
	 * template tab only when it is set.
	 */
	TemplatePrintSettingPane templateSettingPane = null;
	
	public PrintListSettingUI(AbstractListUI ui) {
		super(AbstractMainUI.getInstance(), true);
		this.ui = ui;
		advancePane.initData(ui);
		// Created before init because init places it in the layout; it keeps its own copy of the
		// current page and page count.
		rangePane = new PrintRangePane(this.ui
				.getPagingPane().getCurrentPage(), ui.getPagingPane()
				.getPageCount());
		Collection templates =null;
		try {
			// Templates are looked up by the list UI's class name, from offset 0 with
			// Integer.MAX_VALUE as the size, so no limit is applied.
			if(PermissionPanel.containPermission("FIND_PRINT_TEMPLATE")){
				templates = CompanySettingServerActionManager.getInstance().findPrintTemplatebyClazz(ui.getClass().getName(),0,Integer.MAX_VALUE);
				templateSettingPane = new TemplatePrintSettingPane(ui,templates,null,ui);
				
			}else{
				templates = null;
			}
		} catch (ServerActionException e) {
			// A failed lookup is reported, and the dialog still opens with only the parameters
			// tab.
			ClientUtil.showException(e);
		}
		// Must follow the template lookup, since init decides from templateSettingPane whether to
		// add the second tab.
		init();
		
		if(ui.getDefaultPrintFormat() != null){
			// Done after init so the listeners registered there see the change and update the
			// print mode, the Generate icon and the page-size field.
			reportTypeJComboBox.setSelectedItem(ui.getDefaultPrintFormat());
		}
		pack();
		ClientUtil.setupWindow(PrintListSettingUI.this);
		txtLanguage.setSelectedLocal(ClientContext.getLocale());
		F1HelpKeyHelper.installKeyListener(this);
	}

	/**
	 * 
	 * initialize ui
	 *  
	 */
	private void init() {
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		// Pressing Enter anywhere in the dialog triggers Generate.
		this.getRootPane().setDefaultButton(btnGenerate);
		
		centerPane.setLayout(centerPaneLayout);
		centerPane.setBorder(BorderFactory.createEmptyBorder(10,0,0,10));
		this.getContentPane().setLayout(new BorderLayout(10, 0));
		buttonPane.setMinimumSize(new Dimension(500, 45));
		buttonPane.setPreferredSize(new Dimension(500, 45));
		
		mainPane.setForeground(Color.black);
		mainPane.setBorder(ClientUtil.createTitleBorder(
						BB2Translator.getString("DetailPrintSettingUI.ReportSetting"),
						new Insets(3, 10, 10, 10)));
		mainPane.setPreferredSize(new Dimension(400, 300));
		mainPane.setLayout(mainPaneLayout);
		lbReportType.setText(BB2Translator.getString("DetailPrintSettingUI.ReportType"));
		reportTypeJComboBox.addItemListener(new java.awt.event.ItemListener() {

			public void itemStateChanged(ItemEvent e) {
				reportTypeJComboBox_itemStateChanged(e);
			}
		});

		btnGenerate.setIcon(IconStore.PDF_ICON);
		btnGenerate.setText(BB2Translator.getString("DetailPrintSettingUI.Generate"));
		btnGenerate.setMnemonic('G');
		btnGenerate.addActionListener(new java.awt.event.ActionListener() {

			public void actionPerformed(ActionEvent e) {
				okButton_actionPerformed();
			}
		});
		btnSaveAs.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				saveAs();
			}
		});
		this.setResizable(true);
		this.setTitle(BB2Translator.getString("DetailPrintSettingUI.ReportSetting"));
		
		gradientPane.setPreferredSize(new Dimension(120,10));
		this.getContentPane().add(buttonPane, BorderLayout.SOUTH);
		buttonPane.getRightLeftButtonPane().add(btnGenerate);
		buttonPane.getRightLeftButtonPane().add(btnSaveAs);
		btnSaveAs.setMnemonic('S');
		this.getContentPane().add(centerPane,BorderLayout.CENTER);
		// BorderLayout keeps one component per region, so the tab pane replaces centerPane in
		// CENTER, and centerPane then becomes the first tab. Both okButton_actionPerformed and
		// saveAs assume index 0 is parameters and index 1 is templates.
		this.getContentPane().add(tab, BorderLayout.CENTER);
		tab.addTab(GeneralUtil.getString("PrintDetailSettingUI.Printbyparameters"), centerPane);
		if(templateSettingPane != null){
			tab.addTab(GeneralUtil.getString("PrintDetailSettingUI.Printbytemplate"), templateSettingPane);
		}
		centerPane.add(mainPane, BorderLayout.CENTER);
		mainPane.add(lbReportType, null);
		mainPane.add(reportTypeJComboBox, null);
		mainPane.add(lbLanguage, null);
		mainPane.add(txtLanguage, null);
		mainPane.add(lbPageType, null);
		mainPane.add(txtPageType, null);
		// Extra options from the list screen are added as a label with the key as text, followed
		// by its component, in map iteration order, between page size and the range rows.
		Map<String,JComponent> ocs = ui.getPrintOptionComponents();
		if(ocs != null){
			Iterator<String> it = ocs.keySet().iterator();
			while(it.hasNext()){
				String key = it.next();
				mainPane.add(new JLabel(key));
				mainPane.add(ocs.get(key));
			}
		}
		mainPane.add(lbReportRange,null);
		mainPane.add(rangePane,null);

		JPanel gradientParent = new JPanel(new BorderLayout());
		gradientParent.add(gradientPane, BorderLayout.CENTER);
		gradientParent.setBorder(BorderFactory.createEmptyBorder(5,5,5,0));
		this.getContentPane().add(gradientParent,BorderLayout.WEST);
		
		reportTypeJComboBox.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				// Only PDF uses a page size; any other format shows the XLS icon and disables the
				// page-size field.
				if(PrintFormatItem.PDF_FORMAT.equals(reportTypeJComboBox.getSelectedItem())){
					btnGenerate.setIcon(IconStore.PDF_ICON);
					txtPageType.setEnabled(true);
				}else{
					btnGenerate.setIcon(IconStore.XLS_ICON);
					txtPageType.setEnabled(false);
				}
				
				
			}
		});

		txtLanguage.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Changing the language resets the page size to the one ClientUtil maps for that
				// locale, overwriting a manual choice.
				txtPageType.setSelectedItem(ClientUtil.getPrintPageType(txtLanguage.getSelectedLocale()));
			}
		});
		
		ClientUtil.setupCancelKey(this, buttonPane.getCancelButton());
	}

	private void reportTypeJComboBox_itemStateChanged(ItemEvent e) {
		// Print mode is stored only from this listener, so printParas has a mode only after a
		// selection change has fired it.
		printParas.setPrintMode((PrintFormatItem) reportTypeJComboBox.getSelectedItem());
	}

	/**
	 * 
	 * change print args and print page
	 *  
	 */
	private void okButton_actionPerformed() {
		if(tab.getSelectedIndex() == 0){
			PrintConfigParameters tempPrintParas = rangePane.getPrintParas();
			// A null result means the range was empty or invalid; the range pane has already shown
			// a message and the dialog stays open.
			if (tempPrintParas == null) {
				return;
			}
			printParas.setSelectedPages(tempPrintParas.getSelectedPages());
			printParas.setSelectedLocale(txtLanguage.getSelectedLocale());
			printParas.setPrintPageType((PrintPageType)txtPageType.getSelectedItem());
		    // The dialog is closed before the worker starts, so the job runs with the dialog gone.
		    this.dispose();
			new PrintJobSwingWorker(this.ui, printParas,advancePane.getPrintJobAdvanceModel()).execute();
		}
		else{
			if(templateSettingPane != null && templateSettingPane.getTemplate() != null){
				this.dispose();				
				TemplatePrintGenerator t = new TemplatePrintGenerator(this,templateSettingPane.getTemplate().getTemplateName(),getTemplatePrintData(),templateSettingPane.getTemplate());
				// Output is XLS when the template file name ends with "xls", otherwise PDF.
				if(templateSettingPane.getTemplate().getFileName().endsWith("xls")){
					t.generateXls();
				}else{
					t.generatePDF();
				}
			}else{
				CommonUI.showMessage(this, GeneralUtil.getString("DetailPrintSettingUI.NoTemplateSelected"));
			}
		}
	}
	
	private Object[] getTemplatePrintData(){		
		// Template printing takes its pages from the template pane's own settings, not from
		// rangePane.
		PrintPage []pages = templateSettingPane.getTempPrintParas().getPages();
		return this.ui.getTemplatePrintData(pages);	
	}
         
	private void saveAs(){
		try {

			if (tab.getSelectedIndex() == 0) {
				String fileName = "List_print_"
						+ BB2TimeFactory.getBB2Time().getTime();
				// The default name gets .xls or .pdf from the stored print mode; if neither
				// matches, no extension is added.
				if (printParas.getPrintMode() == PrintFormatItem.XLS_FORMAT) {
					fileName += ".xls";
				} else if (printParas.getPrintMode() == PrintFormatItem.PDF_FORMAT) {
					fileName += ".pdf";
				}
				JFileChooser chooser = new JFileChooser();

				File file = new File(fileName);
				chooser.setSelectedFile(file);
				SwingUtilities.updateComponentTreeUI(chooser);
				int result = chooser.showSaveDialog(this);
				if (result == JFileChooser.APPROVE_OPTION) {
					file = chooser.getSelectedFile();
					printParas.setSaveAsFile(file);
					// Reuses the Generate path with saveAsFile set. If the range is invalid,
					// nothing prints, but the file stays recorded in printParas.
					okButton_actionPerformed();
				}
			} else {
				if(templateSettingPane.getTemplate() == null){
					CommonUI.showMessage(this, GeneralUtil.getString("DetailPrintSettingUI.NoTemplateSelected"));
					return;
				}				
				String fileName = templateSettingPane.getTemplate().getTemplateName();
				String templateFileName = templateSettingPane.getTemplate().getFileName();
				// A template ending in ".xls" gives an .xls file, and one ending in "xml" gives a
				// .pdf; anything else is refused with a message.
				if(templateFileName.toLowerCase().endsWith(".xls")){
					fileName+= ".xls";
				}else if(templateFileName.toLowerCase().endsWith("xml")){
					fileName+= ".pdf";
				}else{
					CommonUI.showMessage(this, CompanySettingsUtil.getString("PrintTemplateAddPane.Templateshouldbexmlorxlsfile"));
					return;
				}
				TemplatePrintGenerator t = new TemplatePrintGenerator(this,templateSettingPane.getTemplate().getTemplateName(),getTemplatePrintData(),templateSettingPane.getTemplate());
				JFileChooser chooser = new JFileChooser();
				File file = new File(fileName);
				chooser.setSelectedFile(file);
				SwingUtilities.updateComponentTreeUI(chooser);
				int result = chooser.showSaveDialog(this);
				// The dialog closes whether the user approved or cancelled the file chooser.
				this.dispose();
				if (result == JFileChooser.APPROVE_OPTION) {
					// The stored template bytes are written to a working file named after
					// fileName. The generator fills it, its bytes are copied into the chosen file,
					// and then the working template file is deleted.
					File templateFile = TemplatePrintGenerator.getFileFromBytes(templateSettingPane.getTemplate().getFile(),fileName);
					file = chooser.getSelectedFile();
					FileOutputStream output = new FileOutputStream(file);
					
					File f =t.createAndOpenFileFromTemplate(templateFile,false);
					output.write(TemplatePrintGenerator.getBytesFromFile(f));
					output.close();
					templateFile.delete();
				}
			}
		} catch (Exception e) {
			// Any failure here, including file I/O, is shown to the user instead of being thrown.
			ClientUtil.showException(e);
		}
	}
	
	/**
	 * Offers three mutually exclusive range choices (all, current, typed range) and turns the
	 * choice into a PrintConfigParameters of zero-based pages.
	 */
	public static class PrintRangePane extends JPanel{
		
		ButtonGroup rangeGroup = new ButtonGroup();
		
		JRadioButton rbAllPage = new JRadioButton(BB2Translator.getString("PrintSettingUI.AllPages"));

		JRadioButton rbCurrentPage = new JRadioButton(
				BB2Translator.getString("PrintSettingUI.CurrentPage"));

		JRadioButton rbPageRange = new JRadioButton(BB2Translator.getString("PrintSettingUI.PageRange"));

		JTextField txtPageRange = new JTextField();

		JLabel txtAreaPageRangeNote = new JLabel(
						BB2Translator.getString("PrintSettingUI.Inputpagerangelike"));

		JPanel pageRangePane = new JPanel(new TableLayout(10, 10));

		private int currentPage;

		private int pageCount;
		
		public PrintRangePane(int currentPage,int pageCount){
			this(currentPage,pageCount,false);
		}

		public PrintRangePane(int currentPage, int pageCount,boolean selectAll){
			
			this.currentPage = currentPage;
			this.pageCount = pageCount;
			txtPageRange.setEditable(false);

			pageRangePane.add(rbPageRange, null);
			pageRangePane.add(txtPageRange, null);

			this.setBorder(ClientUtil.createTitleBorder(""));

			// selectAll picks which radio starts selected; the two-argument constructor passes
			// false, so the current page is the default.
			if(selectAll){
				rbAllPage.setSelected(true);
			}else{
				rbCurrentPage.setSelected(true);
			}
			
			rbPageRange.addChangeListener(new javax.swing.event.ChangeListener() {

				public void stateChanged(ChangeEvent e) {
					rbPageRange_stateChanged(e);
				}
			});
			rbPageRange.setVerticalAlignment(SwingConstants.CENTER);

			rangeGroup.add(rbAllPage);
			rangeGroup.add(rbCurrentPage);
			rangeGroup.add(rbPageRange);


			this.setLayout(new VerticalLayout());
			this.add(rbAllPage, null);
			this.add(rbCurrentPage, null);
			this.add(pageRangePane, null);
			this.add(txtAreaPageRangeNote, null);
		}

		/**
		 * Returns "1" for all pages and "0" for both the current-page and range choices.
		 */
		public String getPrintType(){
			if (rbAllPage.isSelected())
				return "1";
			else
				return "0";
		}

		/**
		 * Current page adds the single index currentPage. A typed range returns null when invalid,
		 * and all pages is the fall-through case.
		 */
		public PrintConfigParameters getPrintParas() {
			if (rbCurrentPage.isSelected()) {

				PrintConfigParameters printParas = new PrintConfigParameters();
				printParas.addPage(this.currentPage);
				return printParas;
			}else if (rbPageRange.isSelected()) {

				return addTxtPageRangeToPrintParas();
			}

			PrintConfigParameters printParas = new PrintConfigParameters();
			// All pages passes 0 and pageCount as the bounds.
			printParas.addPage(0, pageCount);

			return printParas;
		}

		private PrintConfigParameters addTxtPageRangeToPrintParas() {
			// When ClientUtil reports the field empty, focus goes back to it and null tells the
			// caller to stop.
			if (ClientUtil.isNullString(BB2Translator.getString("PrintSettingUI.PageRange"),
					txtPageRange, this)) {
				txtPageRange.requestFocus();
				return null;
			}
			String paras = txtPageRange.getText().trim();
			// Accepts a comma-separated list of numbers or number-number ranges with optional
			// spaces: "1-3, 5" passes, while "1-", "3,,4" or "a" fail.
			if (!paras
					.matches("(\\d{1,}|(\\d{1,}\\s*\\-\\s*\\d{1,}))(\\s*,\\s*(\\d{1,}|(\\d{1,}\\s*\\-\\s*\\d{1,})))*")) {
				CommonUI.showMessage(this, BB2Translator.getString("PrintSettingUI.Invalidpagerange"));
				txtPageRange.requestFocus();
				return null;
			}

			PrintConfigParameters printParas = new PrintConfigParameters();
			// Input is one-based, so each value is reduced by one: "1-3, 5" gives addPage(0, 2)
			// and then addPage(4).
			StringTokenizer st = new StringTokenizer(paras, ",");
			while (st.hasMoreTokens()) {
				String token = st.nextToken().trim();

				if (token.indexOf("-") == -1) {
					printParas.addPage(new Integer(token).intValue() - 1);
				} else {
					String[] splits = token.split("-");
					int start = new Integer(splits[0].trim());
					// The regex allows a single dash per token, so splitting gives exactly a start
					// part and an end part.
					int end = new Integer(splits[splits.length - 1].trim());
					printParas.addPage(start - 1, end - 1);
				}
			}
			return printParas;
		}
		private void rbPageRange_stateChanged(ChangeEvent e) {
			if (rbPageRange.isSelected()) {
				txtPageRange.setEditable(true);
				// Prefills the field when the range radio is chosen. With currentPage 0 it shows
				// "1-" followed by pageCount; otherwise it runs to the current page, e.g.
				// currentPage 2 gives "1-3".
				if (currentPage == 0) {
					txtPageRange.setText("1-" + pageCount);
				} else {
					txtPageRange.setText("1-" + (currentPage + 1));
				}
			} else {
				// Leaving the range choice clears and locks the field, so a stale range is never
				// read later.
				txtPageRange.setEditable(false);
				txtPageRange.setText("");
			}
			ClientUtil.setTextFieldBorder(pageRangePane);
		}
	}
}
