/*
 * Fills the PDF template for one temporary card. The constructor takes the card from the setting
 * pane's data. The header methods supply the title and the id and status pairs. addCustomInfo
 * writes that header table, then a four-column table of the card's fields. Without a card, the
 * header table is still written with no id or status rows, and no detail table follows.
 */
package bb.gui.hr;

import bb.common.EmployeeCardVO;
import bb.gui.ClientUtil;
import bb.gui.print.PrintConstant;
import bb.gui.print.TemplateGenerator;

import java.util.ArrayList;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

/**
 * The PDF print of a temporary worker's card: its id and status in the page header, then the
 * fields of the card.
 */
public class TemporaryPrintGenerator extends TemplateGenerator {

    private EmployeeCardVO vo;

    public TemporaryPrintGenerator(TemporaryPrintSettingPane settingPane) {
        // A null pane leaves vo null. The cast expects the pane's data to be an EmployeeCardVO,
        // which is what TemporaryPrintSettingPane puts there from its UI's card.
        this.vo = settingPane == null ? null : (EmployeeCardVO) settingPane.getData();
    }

    protected String getHeadTableTitle() {
        return HumanResourceUtil.getString("TemporaryPrintGenerator.TemporaryCard");
    }

    /**
     * The list alternates label and value: the id label, the id, the status label, then the status
     * as display text.
     */
    protected ArrayList<String> getHeardTableData() {
        ArrayList<String> data = new ArrayList<String>();
        if (vo != null) {
            data.add(HumanResourceUtil.getString("TemporaryAddPane.TemporaryID"));
            data.add(vo.getId());
            data.add(HumanResourceUtil.getString("EmployeeHomePageByStatusSearchPane.Status"));
            // The stored status code is turned into its display label before it is printed.
            data.add(EmployeeStatusComboBox.getLabel(vo.getStatus()));
        }
        return data;
    }

    protected void addCustomInfo(PdfWriter writer, Document document) throws Exception {
        addHeadTable(writer, document);
        if (vo == null) {
            return;
        }
        // The widths are relative. 15, 35, 15, 35 out of 100 gives label columns of 15% and value
        // columns of 35% of the full width, room for two label and value pairs per row.
        PdfPTable table = new PdfPTable(4);
        table.setWidthPercentage(100);
        table.setWidths(new int[] { 15, 35, 15, 35 });
        addTableValue(table, label("LastName"), vo.getLastName());
        addTableValue(table, label("FirstName"), vo.getFirstName());
        addTableValue(table, label("MiddleName"), vo.getMiddleName());
        // Gender is a boolean: true prints the male label, false the female label.
        addTableValue(table, label("Gender"), HumanResourceUtil.getString(vo.isGender() ? "EmployeeUIGeneralPane.Male"
                : "EmployeeUIGeneralPane.Female"));
        addTableValue(table, label("Birthday"), ClientUtil.getDateLocalString(vo.getBirthDate()));
        addTableValue(table, label("IDCardNumber"), vo.getIdCard());
        addTableValue(table, label("Department"), vo.getDepartment());
        addTableValue(table, label("Manager"), vo.getManager());
        addTableValue(table, label("Position"), vo.getPosition());
        addTableValue(table, label("WorkingTeam"), vo.getWorkingTeam());
        addTableValue(table, label("WorkAddress"), vo.getWorkAddress());
        addTableValue(table, label("Phone"), vo.getPhone());
        addTableValue(table, label("Mobile"), vo.getMobile());
        addTableValue(table, label("Fax"), vo.getFax());
        addTableValue(table, label("Email"), vo.getEmail());
        addTableValue(table, label("StartDate"), ClientUtil.getDateLocalString(vo.getStartDate()));
        addTableValue(table, label("TerminatedDate"), ClientUtil.getDateLocalString(vo.getTerminatedDate()));
        addTableValue(table, label("ContractExpires"), ClientUtil.getDateLocalString(vo.getContractExpires()));
        // The comments label takes one right-aligned column, and the comments text spans the other
        // three columns, left-aligned, so the long text gets the rest of the row.
        addTableValue(table, label("Comments"), PrintConstant.COLUMN_FONT, 1, Element.ALIGN_RIGHT);
        addTableValue(table, vo.getComments(), PrintConstant.VALUE_FONT, 3, Element.ALIGN_LEFT);
        document.add(table);
    }

    /**
     * Reuses the entry form's keys. For example, "LastName" reads
     * "EmployeeUIGeneralPane.LastName", so the print and the form show the same label text.
     */
    private static String label(String key) {
        return HumanResourceUtil.getString("EmployeeUIGeneralPane." + key);
    }
}
