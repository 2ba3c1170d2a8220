/*
 * Shows the general-ledger lines of one bank account for one month as a tree grouped by check
 * number, lets the user tick lines as cleared, and sends the changed flags to the server.
 * checkInput checks the account and month and resets pending edits. getTotalCount then loads every
 * matching row into datas in a single call, and queryFromServer hands that same collection back.
 * getInfoPaneData loads the totals into totalData. Inside the table, setData builds one summing
 * parent per check number, and a property listener keeps parent and child clear flags consistent
 * while recording changed GL numbers for Save. The PDF and XLS exports build a fresh tree from
 * datas, and addXlsContent also reads totalData, so both queries must have run first.
 */
package bb.gui.acc.gl;

import bb.common.AccountMonthPK;
import bb.common.GLByDateTotalResult;
import bb.common.GeneralLedgerByDateListResult;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.acc.AccountingUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.base.BB2Node;
import bb.gui.base.GLMonthComboBox;
import bb.gui.base.ListUIInfoPane;
import bb.gui.print.ItextTableBuilder;
import bb.gui.print.PrintConfigParameters;
import bb.gui.print.PrintConstant;
import bb.gui.print.PrintJobSwingWorker;
import bb.gui.print.TemplateGenerator;
import bb.gui.print.XlsPrintUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.BooleanEditor;
import bb.gui.swing.CompanyUnitAccountPickPane;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.HyperTTreeTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.renderer.CVAddressAndEmployeeRenderer;
import bb.gui.swing.renderer.CheckRenderer;
import bb.gui.swing.renderer.GLTypeRenderer;
import bb.gui.swing.renderer.GeneralLedgerRenderer;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import jxl.format.Alignment;
import jxl.format.Colour;
import jxl.write.Formula;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;

import pos.swing.PosCheckBoxRenderer;

import twaver.ElementAttribute;
import twaver.TWaverUtil;
import twaver.table.TTable;

public class BankReconciliationListUI extends AbstractListUI {

    /**
     * Account and month key sent with the clear flags on save. checkInput replaces it with the
     * account, company unit and month picked in the search pane.
     */
    private AccountMonthPK pk;
    /**
     * Pending clear-flag changes, keyed by GL number, with true meaning cleared. It is filled by
     * edits in the table and by selectAll, and emptied by checkInput. A second edit to the same GL
     * number overwrites the first, so only the last state is sent.
     */
    private Map<String, Boolean> glNumbers = new HashMap();
    /**
     * The whole result of the last getTotalCount call. queryFromServer returns it as is, and both
     * export methods build their trees from it.
     */
    private Collection datas;
    /**
     * Totals from the last getInfoPaneData call. addXlsContent dereferences it without a null
     * check, so the info pane query must have run before an XLS export.
     */
    private GLByDateTotalResult totalData;

    public BankReconciliationListUI(AccountMonthPK pk) {
        super(false);
        this.pk = pk;
        // The expand and collapse buttons cast getTable() to HyperTTreeTable, which is what
        // createTable returns.
        BB2UIButton btnExpandAll = new BB2UIButton(AccountingUtil.getString("BankReconciliationListUI.ExpandAll"));
        btnExpandAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ((HyperTTreeTable) getTable()).getTree().expandAll();
            }
        });
        getOperationPane().add(btnExpandAll);

        BB2UIButton btnCollapseAll = new BB2UIButton(AccountingUtil.getString("BankReconciliationListUI.CollapseAll"));
        btnCollapseAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ((HyperTTreeTable) getTable()).getTree().collapseAll();
            }
        });
        getOperationPane().add(btnCollapseAll);

        // Marks every uncleared row and group as cleared. It only records the changes; nothing
        // reaches the server until Save.
        BB2UIButton btnSelectAll = new BB2UIButton(AccountingUtil.getString("BankReconciliationListUI.SelectAll"));
        btnSelectAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectAll();
            }
        });
        getOperationPane().add(btnSelectAll);

        // Posts the pending clear changes in glNumbers for the current pk.
        BB2UIButton btnSave = new BB2UIButton(AccountingUtil.getString("BankReconciliationListUI.Save"));
        btnSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                saveClearData();
            }
        });
        getOperationPane().add(btnSave);
        // Paging is hidden because queryFromServer ignores its paging arguments and always returns
        // the full result.
        getOperationPane().getCustomizeButton().setVisible(false);
        getPagingPane().getPageComboBox().setVisible(false);
    }

    protected Class getVOClass() {
        return GeneralLedgerByDateListResult.class;
    }

    protected boolean hasInfoPane() {
        return true;
    }

    @Override
    protected TTable createTable() {

        // The tree table overrides setData so that the flat server rows become a two-level tree: a
        // check-number group on top with the ledger lines under it.
        final HyperTTreeTable table = new HyperTTreeTable() {

            @Override
            protected void setData(Object data) {
                // Every row is first added as a leaf node. The grouping loop below then walks
                // exactly those leaves, because the group nodes are only added to the box after
                // the loop.
                getDataBox().clear();
                Collection datas = (Collection) data;
                for (Object value : datas) {
                    addElement(value);
                }

                // One group node per distinct check number. A group starts with zero debit and
                // credit and clear set to true. Each child adds its amounts, and any uncleared
                // child turns the group's clear flag off. Example: lines under check 1001 with
                // debits 50 and 25, one cleared and one not, give a group with debit 75 and clear
                // false.
                Map<String, BB2Node> parents = new HashMap();
                for (Object o : getDataBox().getAllElements()) {
                    BB2Node element = (BB2Node) o;
                    GeneralLedgerByDateListResult result = (GeneralLedgerByDateListResult) element.getUserObject();
                    BB2Node parent = parents.get(result.getCheckNumber());
                    GeneralLedgerByDateListResult parentResult;
                    if (parent == null) {
                        parent = new BB2Node(result.getCheckNumber());
                        parent.setName(result.getCheckNumber());
                        parentResult = new GeneralLedgerByDateListResult();
                        parentResult.setDebit(BigDecimal.ZERO);
                        parentResult.setCredit(BigDecimal.ZERO);
                        parentResult.setCheckNumber(result.getCheckNumber());
                        parentResult.setClear(true);
                        parent.setUserObject(parentResult);
                        // The unprefixed checkNumber column reads this client property, which is
                        // set on group nodes here.
                        parent.putClientProperty("checkNumber", result.getCheckNumber());
                        parents.put(result.getCheckNumber(), parent);
                    } else {
                        parentResult = (GeneralLedgerByDateListResult) parent.getUserObject();
                    }
                    // A null debit or credit is skipped, so it counts as zero in the group total.
                    if (result.getDebit() != null) {
                        parentResult.setDebit(result.getDebit().add(parentResult.getDebit()));
                    }
                    if (result.getCredit() != null) {
                        parentResult.setCredit(result.getCredit().add(parentResult.getCredit()));
                    }
                    if (result.isClear() == false) {
                        parentResult.setClear(false);
                    }
                    element.updateUI();
                    parent.addChild(element);
                }
                // Groups are added after the loop so that they are never treated as leaves to be
                // regrouped.
                getDataBox().addElements(parents.values());
            }

            // Leaves get an empty name, so the tree column stays blank for ledger lines and shows
            // the check number only on group rows.
            @Override
            public BB2Node addElement(Object value) {
                BB2Node element = new BB2Node();
                element.setName("");
                element.setUserObject(value);
                getDataBox().addElement(element);
                return element;
            }
        };
        // The root is hidden so that the check-number groups appear as the top level.
        table.getTree().setRootVisible(false);
        table.setElementClass(BB2Node.class);
        table.getColumnByName("table.column.tree").setDisplayName(AccountingUtil.getString("GeneralLedgerByDateListResult.Check"));
        ArrayList<ElementAttribute> attrs = new ArrayList();
        // Columns with the bb2. prefix are matched by property name in the change listener below,
        // for example bb2.clear.
        String prefix = "bb2.";
        attrs.add(HyperElementTable.createClientProperty(prefix + "glNumber", AccountingUtil.getString("GeneralLedgerByDateListResult.GL"), false, new GeneralLedgerRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix + "accountType", AccountingUtil.getString("GeneralLedgerByDateListResult.Type"), false, new GLTypeRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix + "transactionDate", AccountingUtil.getString("GeneralLedgerByDateListResult.Date"), false, new DateRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix + "description", AccountingUtil.getString("GeneralLedgerByDateListResult.GLDesctiption"), false));
        attrs.add(HyperElementTable.createClientProperty(prefix + "addressId", AccountingUtil.getString("GeneralLedgerByDateListResult.VendorID"), false, new CVAddressAndEmployeeRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix + "addressName", AccountingUtil.getString("GeneralLedgerByDateListResult.Name"), false));
        attrs.add(HyperElementTable.createClientProperty(prefix + "debit", AccountingUtil.getString("GeneralLedgerByDateListResult.DEBIT"), false, new NumberwithTwoRenderer()));
        attrs.add(HyperElementTable.createClientProperty(prefix + "credit", AccountingUtil.getString("GeneralLedgerByDateListResult.CREDIT"), false, new NumberwithTwoRenderer()));
        attrs.add(HyperElementTable.createClientProperty("checkNumber", AccountingUtil.getString("GeneralLedgerByDateListResult.Check"), false, new CheckRenderer()));
        // The clear column is the only one registered as editable. It uses a checkbox renderer
        // with a boolean editor.
        attrs.add(HyperElementTable.createClientProperty(prefix + "clear", AccountingUtil.getString("BankReconciliationListUI.Clear"), true, PosCheckBoxRenderer.class.getName(), BooleanEditor.class.getName(), 100));
        table.registerElementClassAttributes(BB2Node.class, attrs);

        table.initExtendColumn();
        table.setEditable(true);

        // Reacts only to changes of the clear property, and handles ledger lines and group rows
        // differently.
        table.getDataBox().addElementPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                if ("bb2.clear".equals(TWaverUtil.getPropertyName(evt))) {
                    BB2Node node = (BB2Node) evt.getSource();
                    GeneralLedgerByDateListResult result = (GeneralLedgerByDateListResult) node.getUserObject();
                    // A ledger line was toggled. Its new flag is recorded, and the group is
                    // recomputed as cleared only if every child is cleared. Example: unticking one
                    // of three cleared lines turns the group off; ticking it again turns the group
                    // back on.
                    if (node.getParent() != null) {
                        glNumbers.put(result.getGlNumber(), result.isClear());
                        boolean isAllClear = true;
                        BB2Node parent = (BB2Node) node.getParent();
                        GeneralLedgerByDateListResult parentResult = (GeneralLedgerByDateListResult) parent.getUserObject();
                        for (Object o1 : parent.getChildren()) {
                            BB2Node child = (BB2Node) o1;
                            GeneralLedgerByDateListResult childResult = (GeneralLedgerByDateListResult) child.getUserObject();
                            if (childResult.isClear() == false) {
                                isAllClear = false;
                                break;
                            }
                        }
                        parentResult.setClear(isAllClear);
                        parent.updateUI();
                    } else {
                        for (Object o : node.getChildren()) {
                            BB2Node child = (BB2Node) o;
                            GeneralLedgerByDateListResult childResult = (GeneralLedgerByDateListResult) child.getUserObject();
                            if (childResult.isClear() != result.isClear()) {
                                glNumbers.put(childResult.getGlNumber(), result.isClear());
                            }
                            childResult.setClear(result.isClear());
                            child.updateUI();
                        }
                    }
                }
            }
        });

        // Top-level groups sort uncleared before cleared, then by check number. Ledger lines
        // within a group sort uncleared before cleared, then by GL number. A group compared with a
        // ledger line counts as equal.
        table.getTree().setSortComparator(new Comparator() {

            public int compare(Object o1, Object o2) {
                BB2Node node1 = (BB2Node) o1;
                BB2Node node2 = (BB2Node) o2;
                GeneralLedgerByDateListResult result1 = (GeneralLedgerByDateListResult) node1.getUserObject();
                GeneralLedgerByDateListResult result2 = (GeneralLedgerByDateListResult) node2.getUserObject();
                if (node1.getParent() == null && node2.getParent() == null) {
                    if ((result1.isClear() && result2.isClear()) || (result1.isClear() == false && result2.isClear() == false)) {
                        return node1.getName().compareTo(node2.getName());
                    } else if (result1.isClear() && result2.isClear() == false) {
                        return 1;
                    } else if (result1.isClear() == false && result2.isClear()) {
                        return -1;
                    }
                } else if (node1.getParent() != null && node2.getParent() != null) {
                    if ((result1.isClear() && result2.isClear()) || (result1.isClear() == false && result2.isClear() == false)) {
                        return result1.getGlNumber().compareTo(result2.getGlNumber());
                    } else if (result1.isClear() && result2.isClear() == false) {
                        return 1;
                    } else if (result1.isClear() == false && result2.isClear()) {
                        return -1;
                    }
                }
                return 0;
            }
        });
        return table;
    }

    /**
     * Walks groups and ledger lines alike and skips rows that are already cleared. Only ledger
     * lines are recorded in glNumbers, because group rows are built on the client and have no GL
     * number of their own.
     */
    private void selectAll() {
        Collection datas = ((HyperTTreeTable) getTable()).getDataBox().getAllElements();
        for (Object o : datas) {
            BB2Node node = (BB2Node) o;
            GeneralLedgerByDateListResult data = (GeneralLedgerByDateListResult) node.getUserObject();
            if (data.isClear() == false) {
                if (node.getParent() != null) {
                    glNumbers.put(data.getGlNumber(), true);
                }
                data.setClear(true);
                node.updateUI();
            }
        }
    }

    /**
     * With no pending changes it shows the no-data message and makes no server call.
     */
    private void saveClearData() {
        if (glNumbers.isEmpty()) {
            CommonUI.showNoData(this);
            return;
        }
        try {
            AccountingServerActionManager.getInstance().clearGeneralLedgers(pk, glNumbers);
            // Reloads the list after a successful save so that sorting and totals reflect the new
            // flags. If the save fails, the exception is shown and glNumbers is kept.
            refresh();
        } catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
    }

    private String getAccountNumber() {
        // Search value 0 is a two-element array holding the company unit at index 0 and the
        // chart-of-account number at index 1. Null yields null here and in getCompanyUnit.
        String[] companyUnitAndChartofAccountNumber = (String[]) getValue(0);
        return companyUnitAndChartofAccountNumber == null ? null : companyUnitAndChartofAccountNumber[1];
    }

    private String getMonth() {
        // Search value 1 is the month string. Value 2 is the clear status filter and value 3 is
        // the address id filter.
        return (String) getValue(1);
    }

    private String getCompanyUnit() {
        String[] companyUnitAndChartofAccountNumber = (String[]) getValue(0);
        return companyUnitAndChartofAccountNumber == null ? null : companyUnitAndChartofAccountNumber[0];
    }

    private Date getFromDate() {
        // The month string is turned into a date, with false here and true in getToDate. The pair
        // bounds the range used by both the row query and the totals query.
        return ClientUtil.getYearMonthDate((String) getValue(1), false);
    }

    private Date getToDate() {
        return ClientUtil.getYearMonthDate((String) getValue(1), true);
    }

    private String getClearStatus() {
        return (String) getValue(2);
    }

    private String getAddressId() {
        return (String) getValue(3);
    }

    @Override
    public boolean checkInput() throws ServerActionException {
        // Search component 0 is the account picker and component 1 is the month combo. A new pk is
        // built only when both are non-empty according to ClientUtil.isNullString.
        CompanyUnitAccountPickPane txtAccountNumber = (CompanyUnitAccountPickPane) getCacheComponent(0);
        GLMonthComboBox txtMonth = (GLMonthComboBox) getCacheComponent(1);
        if (!ClientUtil.isNullString(AccountingUtil.getString("GLHomePageSearchPane.ChartofAccounts"), txtAccountNumber.getTextField(), this) &&
                !ClientUtil.isNullString(AccountingUtil.getString("BankReconciliationReportHomePagePane.Month"), txtMonth, this)) {
            pk = new AccountMonthPK(txtAccountNumber.getChartOfAccount(), txtAccountNumber.getCompanyUnitID(), txtMonth.getSelectedItem().toString());
            // Pending flags are dropped so that edits made for the previous account or month are
            // never saved under the new pk.
            glNumbers.clear();
            return true;
        }
        return false;
    }

    public int getTotalCount() throws ServerActionException {
        // Asks the server for every row at once, from offset 0 with length Integer.MAX_VALUE. A
        // null result counts as zero rows.
        datas = AccountingServerActionManager.getInstance().findGeneralLedgerByDate(getCompanyUnit(), getAccountNumber(), ClientContext.getLanguageCode(), getFromDate(), getToDate(), getClearStatus(), getAddressId(), 0, Integer.MAX_VALUE);
        return datas == null ? 0 : datas.size();
    }

    public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
        return datas;
    }

    @Override
    public Object getInfoPaneData() throws ServerActionException {
        // Uses the same company unit, account, date range, clear status and address filters as the
        // row query, so the totals match the listed rows.
        totalData = AccountingServerActionManager.getInstance().getGeneralLedgerTotalByDate(getCompanyUnit(), getAccountNumber(), getFromDate(), getToDate(), getClearStatus(), getAddressId());
        return totalData;
    }

    @Override
    public String getHeaderTitle() {
        // Builds the title from localized labels, the month and the account number followed by its
        // description. addXlsContent also writes this text into the sheet.
        return AccountingUtil.getString("BankReconciliationHomePage.BankReconciliation") + "    " + AccountingUtil.getString("BankReconciliationReportHomePagePane.Month") + getMonth() + "    " + AccountingUtil.getString("GLHomePageSearchBalence.Accounts") + getAccountNumber() + ", " + AccountPickPane.getDescriptionForAccount(getAccountNumber());
    }

    @Override
    public ListUIInfoPane getInfoPane() {
        return new BankReconciliationTotalTablePane(this);
    }

    @Override
    public boolean isCustomPrint() {
        return true;
    }

    /**
     * A separate table is built from datas and fully expanded, so exporting does not touch the
     * on-screen tree. The selected print locale is in force while the iText table is built, and
     * the previous locale is restored afterwards.
     */
    public void addPdfContent(Document document, PrintConfigParameters printParas) throws Exception {
        HyperTTreeTable table = (HyperTTreeTable) createTable();
        ItextTableBuilder builder = new ItextTableBuilder(document, table);
        table.installTableData(datas);
        table.getTree().expandAll();
        Locale oldLocale = ClientContext.getLocale();
        ClientContext.setLocale(printParas.getSelectedLocale());
        PdfPTable pTable = builder.getItextTable();
        // The eleven relative widths line up with the tree column followed by the ten attributes
        // registered in createTable, in the order they were added.
        pTable.setWidths(new float[]{20, 10, 5, 8, 20, 5, 20, 15, 15, 20, 5});
        document.add(pTable);
        ClientContext.setLocale(oldLocale);
    }

    private static WritableCellFormat createNumberFormat(Colour backgroundColor) throws Exception {
        // Two decimal places with thousands separators. The background colour distinguishes the
        // kinds of input and result cells in the sheet.
        NumberFormat twodps = new NumberFormat("#,##0.00");
        // Font is placed at the heart of the format
        WritableFont arial12pt = new WritableFont(WritableFont.ARIAL, 8);
        // Now we initialize the format object itself, tell it to use
        // the given number format, define other qualities
        // (background colour, etc.) if required
        WritableCellFormat format = new WritableCellFormat(arial12pt, twodps);
        format.setBackground(backgroundColor);
        return format;
    }

    private static WritableCellFormat createBoldFormat() throws Exception {
        // Bold 8-point Arial, used for the section headings in the XLS export.
        WritableFont arial12pt = new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD);
        return new WritableCellFormat(arial12pt);
    }

    private static WritableCellFormat createRightFormat() throws Exception {
        WritableFont arial12pt = new WritableFont(WritableFont.ARIAL, 8);
        WritableCellFormat format = new WritableCellFormat(arial12pt);
        // Right-aligned, used for the Add and Substract prefixes so they sit against the
        // descriptions in column 1.
        format.setAlignment(Alignment.RIGHT);
        return format;
    }

    /**
     * The incoming currentRow is ignored: the title goes in row 1, and the layout always starts at
     * row 2. All amounts are in column 7, which is column H in the spreadsheet.
     */
    public void addXlsContent(WritableSheet sheet, PrintConfigParameters printParas, int currentRow) throws Exception {
        HyperTTreeTable table = (HyperTTreeTable) createTable();
        table.installTableData(datas);
        table.getTree().expandAll();
        Locale oldLocale = ClientContext.getLocale();
        ClientContext.setLocale(printParas.getSelectedLocale());

        final BigDecimal credit = totalData.getTotalCredit();
        final BigDecimal debit = totalData.getTotalDebit();
        final BigDecimal startCre = totalData.getStartingBalanceCredit();
        final BigDecimal startDeb = totalData.getStartingBalanceDebit();
        final BigDecimal endCre = totalData.getEndingBalanceCredit();
        final BigDecimal endDeb = totalData.getEndingBalanceDebit();
        final int column = 7;
        currentRow = 2;
        WritableCellFormat boldFormat = createBoldFormat();
        WritableCellFormat rightFormat = createRightFormat();

        //================some compute==========
        sheet.addCell(new Label(0, 1, getHeaderTitle(), boldFormat));
        sheet.addCell(new Label(0, currentRow, "Enter Bank's Ending Balance", boldFormat));
        // Blank bank figures, prefilled with zero, for the user to type into after export. Row
        // indexes 2 to 5 are spreadsheet rows 3 to 6.
        sheet.addCell(new jxl.write.Number(column, currentRow, 0, createNumberFormat(Colour.LIGHT_TURQUOISE2)));
        currentRow++;
        sheet.addCell(new Label(0, currentRow, "Add:      ", rightFormat));
        sheet.addCell(new Label(1, currentRow, "Outstanding deposits (Data computed from General Ledger selected as clear or not cleared)"));
        sheet.addCell(new jxl.write.Number(column, currentRow, 0, createNumberFormat(Colour.DARK_RED)));
        currentRow++;
        sheet.addCell(new Label(0, currentRow, "Substract:      ", rightFormat));
        sheet.addCell(new Label(1, currentRow, "Outstanding wires (Data computed from General Ledger selected as clear or not cleared)"));
        sheet.addCell(new jxl.write.Number(column, currentRow, 0, createNumberFormat(Colour.LIGHT_BLUE)));
        currentRow++;
        sheet.addCell(new Label(0, currentRow, "Substract:      ", rightFormat));
        sheet.addCell(new Label(1, currentRow, "Outstanding Checks (Data computed from General Ledger selected as clear or not cleared)"));
        sheet.addCell(new jxl.write.Number(column, currentRow, 0, createNumberFormat(Colour.LIGHT_BLUE)));
        currentRow++;
        sheet.addCell(new Label(0, currentRow, "Final Bank's Balance", boldFormat));
        // The final balance is ending balance plus deposits minus wires minus checks. Example:
        // 1000 + 200 - 50 - 300 gives 850. The cell references are fixed, so moving any of the
        // rows above means editing this formula.
        sheet.addCell(new Formula(column, currentRow, "SUM(H3+H4-H5-H6)", createNumberFormat(Colour.SKY_BLUE)));
        currentRow++;
        currentRow++;

        //========== 2BIZBOX BEGINNING BALANCE
        sheet.addCell(new Label(0, currentRow, "2BizBox Beginning Balance", boldFormat));
        // Two increments leave row 7 blank, so this block fills rows 8 to 11. The starting balance
        // takes the debit when it is present, otherwise the credit, otherwise zero.
        sheet.addCell(new jxl.write.Number(column, currentRow, startDeb != null ? startDeb.doubleValue() : startCre != null ? startCre.doubleValue() : 0, createNumberFormat(Colour.LIGHT_GREEN)));
        currentRow++;
        sheet.addCell(new Label(0, currentRow, "Add:      ", rightFormat));
        sheet.addCell(new Label(1, currentRow, "Deposits"));
        sheet.addCell(new jxl.write.Number(column, currentRow, debit != null ? debit.doubleValue() : 0, createNumberFormat(Colour.ORANGE)));
        currentRow++;
        sheet.addCell(new Label(0, currentRow, "Substract:      ", rightFormat));
        sheet.addCell(new Label(1, currentRow, "Payments/Charges"));
        sheet.addCell(new jxl.write.Number(column, currentRow, credit != null ? credit.doubleValue() : 0, createNumberFormat(Colour.ORANGE)));
        currentRow++;
        sheet.addCell(new Label(0, currentRow, "2BizBox Ending Balance", boldFormat));
        // The ending balance uses the same debit-then-credit-then-zero choice as the beginning
        // balance.
        sheet.addCell(new jxl.write.Number(column, currentRow, endDeb != null ? endDeb.doubleValue() : endCre != null ? endCre.doubleValue() : 0, createNumberFormat(Colour.SKY_BLUE)));

        //add table
        currentRow++;
        // Leaves row 12 blank, so the ledger tree starts at row 13.
        currentRow++;
        XlsPrintUtil.addTreeTableToSheet(sheet, currentRow, table, false);

        // Column widths for the sheet, in the same column order as the PDF widths, with wider
        // description and amount columns.
        int[] widths = new int[]{20, 10, 5, 8, 30, 5, 20, 12, 12, 20, 5};
        for (int i = 0; i < widths.length; i++) {
            sheet.setColumnView(i, widths[i]);
        }
        // Restores the locale that was in force before the export switched to the print locale.
        ClientContext.setLocale(oldLocale);
    }

    /**
     * Writes one total row: a right-aligned title spanning two cells, a six-cell blank gap, then
     * the debit and credit amounts each rounded to two places, and a two-cell blank tail.
     */
    private void addPfdTotal(PdfPTable table, String title, BigDecimal debit, BigDecimal credit) {
        //title
        Phrase phrase = TemplateGenerator.getPhraseFromText(title, PrintConstant.VALUE_FONT_8);
        PdfPCell cell = new PdfPCell(phrase);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        cell.setColspan(2);
        table.addCell(cell);

        cell = new PdfPCell();
        cell.setColspan(6);
        table.addCell(cell);

        //debit
        phrase = TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(debit, 2), PrintConstant.VALUE_FONT_8);
        cell = new PdfPCell(phrase);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);

        //credit
        phrase = TemplateGenerator.getPhraseFromText(ClientUtil.getNumberString(credit, 2), PrintConstant.VALUE_FONT_8);
        cell = new PdfPCell(phrase);
        cell.setHorizontalAlignment(Element.ALIGN_RIGHT);
        table.addCell(cell);

        //trailing empty cell
        cell = new PdfPCell();
        cell.setColspan(2);
        table.addCell(cell);
    }

    /**
     * Adds the starting, month and ending rows and returns 3, the number of rows added. A null
     * total adds nothing and returns 0.
     */
    public int printTotalPdf(PdfPTable table, Object total, PrintJobSwingWorker worker) throws Exception {

        final GLByDateTotalResult item = (GLByDateTotalResult) total;
        if (item == null) {
            return 0;
        }

        //starting total
        addPfdTotal(table, AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.StartingBalance"), item.getStartingBalanceDebit(), item.getStartingBalanceCredit());

        //month total
        addPfdTotal(table, AccountingUtil.getString("GLLedgerListUI.MonthTotal"), item.getTotalDebit(), item.getTotalCredit());

        //Ending balance
        addPfdTotal(table, AccountingUtil.getString("GLLedgerListUI.EndingBalance"), item.getEndingBalanceDebit(), item.getEndingBalanceCredit());


        return 3;

    }

    /**
     * Writes a debit and credit header in columns 8 and 9, then the starting, month and ending
     * rows, leaving a cell empty when its amount is null. Example: given 20, the header goes in
     * row 21, the totals in rows 22 to 24, and 25 is returned. A null total returns currentRow
     * unchanged.
     */
    public int printTotalXLS(int currentRow, WritableSheet sheet, Object object, PrintJobSwingWorker worker) throws Exception {

        final GLByDateTotalResult item = (GLByDateTotalResult) object;
        if (item == null) {
            return currentRow;
        }

        final BigDecimal credit = item.getTotalCredit();
        final BigDecimal debit = item.getTotalDebit();
        final BigDecimal startCre = item.getStartingBalanceCredit();
        final BigDecimal startDeb = item.getStartingBalanceDebit();
        final BigDecimal endCre = item.getEndingBalanceCredit();
        final BigDecimal endDeb = item.getEndingBalanceDebit();
        int col = 0;


        // Moves down one row before writing the header.
        currentRow++;//empty row 

        WritableCell label = new Label(col + 8, currentRow, AccountingUtil.getString("GeneralLedgerByDateListResult.DEBIT"));
        sheet.addCell(label);
        label = new Label(col + 9, currentRow, AccountingUtil.getString("GeneralLedgerByDateListResult.CREDIT"));
        sheet.addCell(label);

        //starting total
        currentRow++;
        label = new Label(col, currentRow, AccountingUtil.getString("GLCurrentBalanceForSpecifiedGLAccountUI.StartingBalance"));
        sheet.addCell(label);

        if (startDeb != null) {
            worker.addXLSCell(startDeb, currentRow, col + 8, sheet);
        }

        if (startCre != null) {
            worker.addXLSCell(startCre, currentRow, col + 9, sheet);
        }

        //month total
        currentRow++;
        label = new Label(col, currentRow, AccountingUtil.getString("GLLedgerListUI.MonthTotal"));
        sheet.addCell(label);

        if (debit != null) {
            worker.addXLSCell(debit, currentRow, col + 8, sheet);
        }

        if (credit != null) {
            worker.addXLSCell(credit, currentRow, col + 9, sheet);
        }

        //Ending balance
        currentRow++;
        label = new Label(col, currentRow, AccountingUtil.getString("GLLedgerListUI.EndingBalance"));
        sheet.addCell(label);

        if (endDeb != null) {
            worker.addXLSCell(endDeb, currentRow, col + 8, sheet);
        }

        if (endCre != null) {
            worker.addXLSCell(endCre, currentRow, col + 9, sheet);
        }

        currentRow++;
        return currentRow;

    }
}
