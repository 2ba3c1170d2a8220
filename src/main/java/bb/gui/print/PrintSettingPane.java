/*
 * Base Swing panel for print-settings dialogs, holding a report-format combo (PDF or XLS) and a
 * page-size combo. Subclasses supply the file name, locale, dialog title and input check. Each
 * option component registered through addPrintOption goes into one map keyed by option name.
 * loadPrintProperties and savePrintProperties pass that map to ClientUtil under a path built from
 * the subclass's simple name, so each subclass keeps its own settings. The shorter constructors
 * all chain to the four-argument one with false for each missing flag.
 */
package bb.gui.print;

import bb.gui.ClientUtil;
import bb.gui.i18n.BB2Translator;

import com.lowagie.text.Rectangle;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public abstract class PrintSettingPane extends JPanel {

	/**
	 * Each key's value is the same as its name, so a stored setting reads the same as the
	 * constant.
	 */
	public static final String PRINT_CO = "PRINT_CO";

	public static final String PRINT_MPN = "PRINT_MPN";

	public static final String PRINT_MFG = "PRINT_MFG";

	public static final String PRINT_PURHCASE_UOM_QTY = "PRINT_PURHCASE_UOM_QTY";

	public static final String PRINT_INCOTERMDESCRIPTION = "PRINT_INCOTERMDESCRIPTION";

	public static final String PRINT_TRANSITTIME = "PRINT_TRANSITTIME";

	public static final String PRINT_OVERALL = "PRINT_OVERALL";

	public static final String PRINT_PRICEWITHTAX = "PRINT_PRICEWITHTAX";

	public static final String PRINT_COMPLETEDITEMS = "PRINT_COMPLETEDITEMS";

	public static final String PRINT_ACKNOWLEDGMENT = "PRINT_ACKNOWLEDGMENT";

	public static final String PRINT_CERTIFICATE = "PRINT_CERTIFICATE";

	public static final String PRINT_COMMENTS = "PRINT_COMMENTS";

	public static final String PRINT_PRIVATENOTES = "PRINT_PRIVATENOTES";

	public static final String PRINT_BOILERPLATE = "PRINT_BOILERPLATE";

	public static final String PRINT_TERMS = "PRINT_TERMS";

	public static final String PRINT_TRACEABLE = "PRINT_TRACEABLE";
	
	public static final String PRINT_PARTFROM = "PRINT_PARTFROM";
	
	public static final String PRINT_SOCOST = "PRINT_SOCOST";
	
	public static final String PRINT_WEIGHT = "PRINT_WEIGHT";

	public static final String PRINT_PAGE_SIZE = "PRINT_PAGE_SIZE";

	public static final String PRINT_BAR_CODE = "PRINT_BAR_CODE";

	public static final String PRINT_DATE = "PRINT_DATE";

	public static final String PRINT_PRINT_NAME = "PRINT_PRINT_NAME";

	public static final String PRINT_UOM = "PRINT_UOM";

	public static final String PRINT_TRIAL_BALANCE = "PRINT_TRIAL_BALANCE";

	public static final String PRINT_SERIAL = "PRINT_SERIAL";

	public static final String PRINT_HS_CODE = "PRINT_HS_CODE";

	/**
	 * Set only by the constructor and read only by isNeedPrintXls; operationReportType uses its
	 * own argument and leaves this field as it is.
	 */
	private boolean needPrintXls = false;

	/**
	 * Separate from cbReportType: isPrintPdf reads the combo, while this value changes only
	 * through setPrintMode.
	 */
	private PrintFormatItem printMode = PrintFormatItem.PDF_FORMAT;

	protected Object data = null;

	protected JLabel lbPageType = new JLabel(BB2Translator.getString("PrintSettingPane.PrintPageSize"));

	/**
	 * Assigned a PrintPageSizeComboBox in the constructor; getPageSize and getPrintPageType cast
	 * its selection to PrintPageType.
	 */
	protected JComboBox txtPageType = null;

	/**
	 * 打印纸张类型(横向或者纵向)
	 * 
	 */
	public static final class Orientation {

		/**
		 * 打印格式：竖版
		 */
		public static final String PORTRAIT = "Portrait";

		/**
		 * 打印格式：横版
		 */
		public static final String LANDSCAPE = "Landscape";

	}

	JLabel lbReportType = new JLabel(BB2Translator.getString("DetailPrintSettingUI.ReportType"));

	protected PrintReportTypeComboBox cbReportType = new PrintReportTypeComboBox();

	/**
	 * Option name to component, and the only thing load and save persist; registering a name twice
	 * keeps the later component.
	 */
	private HashMap<String, JComponent> map = new HashMap<String, JComponent>();

	protected boolean printInfos = false;

	/**
	 * 是否打印单据头部信息
	 * 
	 * @return
	 */
	public boolean getPrintGeneralInfos() {
		return printInfos;
	}

	public PrintSettingPane() {
		this(false);
	}

	public PrintSettingPane(boolean needPrintXls) {
		this(needPrintXls, false);
	}

	public PrintSettingPane(boolean needPrintXls, boolean defaultXls) {
		this(needPrintXls, defaultXls, false);
	}

	public PrintSettingPane(boolean needPrintXls, boolean defaultXls, boolean onlyXls) {
		this(needPrintXls, defaultXls, onlyXls, false);
	}

	/**
	 * The XLS selection is made before PDF is removed, so onlyXls together with defaultXls leaves
	 * XLS selected. The format combo is registered as "PRINT_TYPE" so its choice is saved along
	 * with the subclass's options.
	 */
	public PrintSettingPane(boolean needPrintXls, boolean defaultXls, boolean onlyXls, boolean printLabel) {
		this.needPrintXls = needPrintXls;
		if (defaultXls) {
			cbReportType.setSelectedItem(PrintFormatItem.XLS_FORMAT);
		}
		if (onlyXls) {
			cbReportType.removeItem(PrintFormatItem.PDF_FORMAT);
		}
		txtPageType = new PrintPageSizeComboBox(printLabel);

		addPrintOption("PRINT_TYPE", cbReportType);
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	/**
	 * 根据打印form界面的选择确定是否打印报表
	 * 
	 * @return true：打印pdf，false：打印excel
	 */
	public boolean isPrintPdf() {
		// Compares against the selected item, so a null selection (an emptied combo, for example)
		// counts as not PDF.
		return PrintFormatItem.PDF_FORMAT.equals(cbReportType.getSelectedItem());
	}

	public abstract String getPrintFileName();

	public abstract boolean checkInputAndGetData() throws Exception;

	public abstract Locale getSelectedLocale();

	public abstract String getPrintDialogTitle();

	/**
	 * For an anonymous subclass getSimpleName returns an empty string, so load and save then do
	 * nothing.
	 */
	protected String getID() {
		return this.getClass().getSimpleName();
	}

	protected void addPrintOption(String text, JComponent component) {
		map.put(text, component);
	}

	public boolean isNeedPrintXls() {
		return needPrintXls;
	}

	/**
	 * 获取打印的模式，pdf为给用户看的，xls为给用户二次编辑用的。
	 * 
	 * @return
	 */
	public PrintFormatItem getPrintMode() {
		return printMode;
	}

	/**
	 * 设定打印模式
	 * 
	 * @param printMode
	 */
	public void setPrintMode(PrintFormatItem printMode) {
		this.printMode = printMode;
	}

	public Rectangle getPageSize() {

		// With no selection the cast gives null and the getPageSize call throws a
		// NullPointerException.
		return ((PrintPageType) txtPageType.getSelectedItem()).getPageSize();
	}

	public PrintPageType getPrintPageType() {
		return ((PrintPageType) txtPageType.getSelectedItem());
	}

	/**
	 * 加载打印界面信息
	 */
	public void loadPrintProperties() {
		String fileName = getID();
		if (fileName == null || fileName.equals("")) {
			return;
		}
		// A subclass named FooPane gives "PrintSetting/FooPane" where the separator is "/", so
		// settings are kept apart per class.
		ClientUtil.loadProperties("PrintSetting" + File.separator + fileName, map);
	}

	/**
	 * 保存打印界面信息
	 */
	public void savePrintProperties() {
		String fileName = getID();
		if (fileName == null || fileName.equals("")) {
			return;
		}
		ClientUtil.saveProperties("PrintSetting" + File.separator + fileName, map);

	}

	/**
	 * Rebuilds the list from scratch, always with PDF first; XLS is added only when the argument
	 * is true.
	 */
	public void operationReportType(boolean needPrintXls) {

		if (needPrintXls) {
			cbReportType.removeAllItems();
			cbReportType.addItem(PrintFormatItem.PDF_FORMAT);
			cbReportType.addItem(PrintFormatItem.XLS_FORMAT);
		} else {
			cbReportType.removeAllItems();
			cbReportType.addItem(PrintFormatItem.PDF_FORMAT);
		}
	}

}
