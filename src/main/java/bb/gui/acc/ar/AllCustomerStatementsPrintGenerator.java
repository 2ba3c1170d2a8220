package bb.gui.acc.ar;

import bb.common.AllStatementsListResult;
import bb.common.CustomerStatementResult;
import bb.gui.ClientUtil;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.BB2Node;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintPageEvents;
import bb.gui.server.AccountingServerActionManager;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfPageEventHelper;
import com.lowagie.text.pdf.PdfWriter;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Prints the statements of the customers checked in the batch print window into one PDF, one
 * statement per customer and currency, each starting on a new page. The statements cover the
 * calendar month of the period chosen in the setting pane.
 */
public class AllCustomerStatementsPrintGenerator extends CustomerStatementPrintGenertor {

	private CustomerStatementBatchPrintSettingPane settingPane;

	private Date startDate;

	private Date endDate;

	/**
	 * The statements to print keyed by customer id and currency, in id order; a customer checked
	 * twice for the same currency is printed once.
	 */
	private Map<String, AllStatementsListResult> selected = new TreeMap<String, AllStatementsListResult>();

	public AllCustomerStatementsPrintGenerator(CustomerStatementBatchPrintSettingPane settingPane) {
		this.settingPane = settingPane;
		Date period = settingPane.getPeriod();
		startDate = ClientUtil.getMonthFirstDay(period);
		endDate = ClientUtil.getMonthEndDay(period);

		Collection nodes = (Collection) settingPane.getData();
		if (nodes != null) {
			Iterator it = nodes.iterator();
			while (it.hasNext()) {
				Object next = it.next();
				if (!(next instanceof BB2Node))
					continue;
				Object userObject = ((BB2Node) next).getUserObject();
				// parent rows of the tree carry no statement
				if (!(userObject instanceof AllStatementsListResult))
					continue;
				AllStatementsListResult item = (AllStatementsListResult) userObject;
				if (item.getCustomerId() == null)
					continue;
				selected.put(item.getCustomerId() + "\u0000" + (item.getArCurrency() == null ? "" : item.getArCurrency()), item);
			}
		}
	}

	protected boolean shouldRotate() {
		// landscape unless the orientation chosen is portrait
		if (settingPane.comOrientation != null && settingPane.comOrientation.getSelectedItem() != null) {
			return !"Portrait".equalsIgnoreCase(settingPane.comOrientation.getSelectedItem().toString());
		}
		return true;
	}

	public int getMarinTop() {
		// room for the page header
		return 92;
	}

	protected PdfPageEventHelper getPageEvent() {
		return new PrintPageEvents("", false, shouldRotate(), true, true, null, true) {
			public String showRightSideTitle() {
				return getMonthTitle();
			}
		};
	}

	/**
	 * The right hand title of every page, e.g. "March Statement".
	 */
	String getMonthTitle() {
		return new SimpleDateFormat("MMMM").format(startDate) + " "
				+ AccountingUtil.getString("AllCustomerStatementsPrintGenerator.Statement");
	}

	protected String getFileName() {
		return AccountingUtil.getString("AllCustomerStatementsUI.AllCustomerStatements") + " "
				+ new SimpleDateFormat("yyyy-MM").format(startDate);
	}

	protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
		Map<String, CustomerStatementResult> statements = new LinkedHashMap<String, CustomerStatementResult>();
		for (Map.Entry<String, AllStatementsListResult> entry : selected.entrySet()) {
			AllStatementsListResult item = entry.getValue();
			CustomerStatementResult data = AccountingServerActionManager.getInstance().getCustomerStatementByDate(
					item.getCustomerId(), startDate, endDate, item.getArCurrency());
			if (data != null)
				statements.put(entry.getKey(), data);
		}

		boolean first = true;
		for (Map.Entry<String, CustomerStatementResult> entry : statements.entrySet()) {
			CustomerStatementResult data = entry.getValue();
			AllStatementsListResult item = selected.get(entry.getKey());
			if (!first)
				document.newPage();
			first = false;

			addSoldToAndShipToInfo(document, data, endDate, item.getArCurrency());

			addPhraseTableFromText(document, AccountingUtil.getString("CutomerStatementTotalPrintGenertor.AccountActivity"),
					PrintConstant.TITLE_FONT);
			addTableHeader(document);
			addBalanceForward(document, data);
			addPaymentInfo(document, data);
			addTransactionInvoices(document, data);
			addArAging(document, data);
			addTotalInfo(document, data);
		}

		if (first) {
			// nothing was found: say so rather than leave the document without pages
			addPhraseTableFromText(document, AccountingUtil.getString("AllCustomerStatementsPrintGenerator.NoStatement"),
					PrintConstant.TITLE_FONT);
		}
	}
}
