/*
 * Builds three HyperElementTable tables stacked in equal thirds, each with translated column
 * titles and a titled border. setColumns registers the columns for BB2Node elements, each column
 * reading one of the listed bb2 properties. The card window installs the rows.
 */
package bb.gui.hr;

import bb.gui.base.BB2Node;
import bb.gui.base.ClientUI;
import bb.gui.swing.DateRenderer;
import bb.gui.swing.HyperElementTable;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import twaver.ElementAttribute;

/**
 * The training tab of an employee's (or a temporary worker's) card: the training records, the
 * former jobs and the education, one table each; the card window fills them.
 */
public class EmployeeUITrainingRecordPane extends JPanel {

    /**
     * Training records: type, date and description.
     */
    HyperElementTable table = new HyperElementTable();

    HyperElementTable jobTable = new HyperElementTable();

    HyperElementTable educationTable = new HyperElementTable();

    /**
     * @param cardUI the card window the tab is shown in
     */
    public EmployeeUITrainingRecordPane(ClientUI cardUI) {
        // Three rows in one column, with ten pixels between the tables.
        super(new GridLayout(3, 1, 0, 10));
        setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        setColumns(table, new String[] { "bb2.recordType", "bb2.recordDate", "bb2.description" },
                new String[] { "RecordType", "RecordDate", "Description" });
        setColumns(jobTable, new String[] { "bb2.company", "bb2.position", "bb2.fromDate", "bb2.toDate" },
                new String[] { "Company", "Position", "FromDate", "ToDate" });
        setColumns(educationTable, new String[] { "bb2.school", "bb2.degree", "bb2.fromDate", "bb2.toDate" },
                new String[] { "School", "Degree", "FromDate", "ToDate" });
        add(createPane(table, "TrainingRecord"));
        add(createPane(jobTable, "WorkExperience"));
        add(createPane(educationTable, "Education"));
    }

    /**
     * properties and keys run in parallel: entry i of each describes one column. The loop runs
     * over properties, so keys must be at least as long.
     */
    private static void setColumns(HyperElementTable table, String[] properties, String[] keys) {
        List<ElementAttribute> attributes = new ArrayList<ElementAttribute>();
        for (int i = 0; i < properties.length; i++) {
            String name = HumanResourceUtil.getString("EmployeeUITrainingRecordPane." + keys[i]);
            // Columns whose key ends in "Date" get a DateRenderer: RecordDate, FromDate and
            // ToDate.
            if (keys[i].endsWith("Date")) {
                attributes.add(HyperElementTable.createClientProperty(properties[i], name, false, new DateRenderer()));
            } else {
                // The last flag is true only for a table's last column. In the job and education
                // tables the last column is a date, so only Description in the training table gets
                // true here.
                attributes.add(HyperElementTable.createClientProperty(properties[i], name, false, i == properties.length - 1));
            }
        }
        table.registerElementClassAttributes(BB2Node.class, attributes);
        // Called after the attributes are registered, so the columns exist before the extension
        // step.
        table.initExtendColumn();
    }

    private static JPanel createPane(HyperElementTable table, String key) {
        JPanel pane = new JPanel(new java.awt.BorderLayout());
        // The border title is the translated section name, such as the one for "Education".
        pane.setBorder(BorderFactory.createTitledBorder(HumanResourceUtil.getString("EmployeeUITrainingRecordPane." + key)));
        pane.add(new JScrollPane(table));
        return pane;
    }
}
