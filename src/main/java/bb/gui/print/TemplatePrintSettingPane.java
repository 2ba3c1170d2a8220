/*
 * Builds the template tab of a print dialog. The templates given are wrapped as PrintTemplate
 * items in a single-selection list, with the first one preselected. For a list, a range pane is
 * added below it, set to the list's current page and page count. The dialog later reads the chosen
 * template, the page range and the data passed in, which the pane only keeps. PrintTemplate
 * derives a display name and a file name from the template's name, falling back on the template's
 * id and on a check of the file's first bytes.
 */
package bb.gui.print;

import bb.common.PrintTemplateVO;
import bb.gui.ClientUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Collection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * The tab of a print dialog that prints with one of the company's print templates of the window
 * printed (an XLS workbook or an XML layout of a PDF). For a list, the pages to print are chosen
 * too; for a document, the data the template is filled with is given.
 */
public class TemplatePrintSettingPane extends JPanel {

	/**
	 * Held as given and never read by the pane itself; the dialog gets it back through getData.
	 */
	private Object[] data;

	private JList templateList = new JList();

	/**
	 * Stays null when no list is given, which getTempPrintParas treats as having no range.
	 */
	private PrintListSettingUI.PrintRangePane rangePane;

	public TemplatePrintSettingPane(Component parent, Collection templates, Object[] data) {
		this(parent, templates, data, null);
	}

	/**
	 * @param listUI the list printed, whose pages are to be chosen; null for a document
	 */
	public TemplatePrintSettingPane(Component parent, Collection templates, Object[] data, AbstractListUI listUI) {
		super(new BorderLayout(10, 10));
		this.data = data;
		setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		Vector<PrintTemplate> items = new Vector<PrintTemplate>();
		if (templates != null) {
			// A null collection, or elements other than PrintTemplateVO, leave the list shorter or
			// empty without any error.
			for (Object template : templates) {
				if (template instanceof PrintTemplateVO) {
					items.add(new PrintTemplate((PrintTemplateVO) template));
				}
			}
		}
		templateList.setListData(items);
		templateList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		if (!items.isEmpty()) {
			// Preselecting the first item makes getTemplate non-null whenever any template exists;
			// with no templates it stays null.
			templateList.setSelectedIndex(0);
		}
		add(new JLabel(BB2Translator.getString("TemplatePrintSettingPane.Templates")), BorderLayout.NORTH);
		add(new JScrollPane(templateList), BorderLayout.CENTER);
		if (listUI != null) {
			rangePane = new PrintListSettingUI.PrintRangePane(listUI.getPagingPane().getCurrentPage(), listUI
					.getPagingPane().getPageCount());
			JPanel rangeParent = new JPanel(new BorderLayout(10, 0));
			rangeParent.add(new JLabel(BB2Translator.getString("PrintSettingUI.PrintRange")), BorderLayout.WEST);
			rangeParent.add(rangePane, BorderLayout.CENTER);
			add(rangeParent, BorderLayout.SOUTH);
		}
	}

	/**
	 * The template chosen; null when none is.
	 */
	public PrintTemplate getTemplate() {
		return (PrintTemplate) templateList.getSelectedValue();
	}

	/**
	 * The pages of the list chosen; none when the range typed is wrong (the user was told) or
	 * there is no list.
	 */
	public PrintConfigParameters getTempPrintParas() {
		PrintConfigParameters parameters = rangePane == null ? null : rangePane.getPrintParas();
		// Never returns null: with no list, or when the range pane yields null, an empty
		// PrintConfigParameters stands in.
		return parameters == null ? new PrintConfigParameters() : parameters;
	}

	/**
	 * The data the template of a document is filled with.
	 */
	Object[] getData() {
		return data;
	}

	/**
	 * A print template of the company: its name, its file (an XLS workbook or an XML layout) and
	 * the file's name, whose extension tells which.
	 */
	public static class PrintTemplate {

		private PrintTemplateVO vo;

		PrintTemplate(PrintTemplateVO vo) {
			this.vo = vo;
		}

		/**
		 * The name without the extension of its file.
		 */
		public String getTemplateName() {
			String name = ClientUtil.getStringFromObject(vo.getName()).trim();
			String lower = name.toLowerCase();
			if (lower.endsWith(".xls") || lower.endsWith(".xml")) {
				// Cuts the four characters of the extension and keeps the case of the rest, so
				// "Invoice.XLS" gives "Invoice". A name that is only ".xml" becomes empty and so
				// turns into "Template" plus the id.
				name = name.substring(0, name.length() - 4);
			}
			return name.length() == 0 ? "Template" + vo.getId() : name;
		}

		/**
		 * The name of the file: the template's name, with the extension its content shows when
		 * the name has none.
		 */
		public String getFileName() {
			String name = ClientUtil.getStringFromObject(vo.getName()).trim();
			String lower = name.toLowerCase();
			if (lower.endsWith(".xls") || lower.endsWith(".xml")) {
				return name;
			}
			// A name without a known extension gets one from the content: "Invoice" becomes
			// "Invoice.xls" for a workbook and "Invoice.xml" otherwise, and isXls follows that
			// choice.
			return getTemplateName() + (isXlsContent() ? ".xls" : ".xml");
		}

		public byte[] getFile() {
			return vo.getTemplate();
		}

		/**
		 * Whether the template is an XLS workbook (else an XML layout of a PDF).
		 */
		public boolean isXls() {
			return getFileName().toLowerCase().endsWith(".xls");
		}

		/**
		 * Whether the content starts as an OLE2 compound file, the form of an XLS workbook.
		 */
		private boolean isXlsContent() {
			byte[] file = vo.getTemplate();
			// A null file, or one shorter than four bytes, counts as not XLS and therefore gets an
			// .xml name.
			return file != null && file.length >= 4 && (file[0] & 0xff) == 0xD0 && (file[1] & 0xff) == 0xCF
					&& (file[2] & 0xff) == 0x11 && (file[3] & 0xff) == 0xE0;
		}

		public String toString() {
			return getTemplateName();
		}
	}
}
