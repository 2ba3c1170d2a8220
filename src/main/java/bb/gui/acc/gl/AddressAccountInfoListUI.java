/*
 * Shows per-address accounting figures in a table whose money columns sit under grouped headers.
 * The list's value class is AddressAccountInfo, and createTable builds a HyperElementTable with
 * three identifying columns followed by four blocks of six amount columns. After the columns are
 * registered, createTable moves them into a GroupableTableColumnModel and installs
 * GroupableTableHeaderUI. It then walks the amount columns and starts a new header group at every
 * sixth one. Subclasses supply the remaining list behaviour.
 */
package bb.gui.acc.gl;

import bb.common.AddressAccountInfo;
import bb.gui.acc.AccountingUtil;
import bb.gui.addr.AddressUtil;
import bb.gui.base.AbstractListUI;
import bb.gui.swing.ColumnGroup;
import bb.gui.swing.GroupableTableColumnModel;
import bb.gui.swing.GroupableTableHeaderUI;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.NumberwithTwoRenderer;
import bb.gui.swing.renderer.CVAddressWithAllRenderer;
import bb.gui.swing.renderer.CurrencyRenderer;

import java.util.ArrayList;

import javax.swing.table.TableColumnModel;

import twaver.ElementAttribute;
import twaver.table.TTable;

public abstract class AddressAccountInfoListUI  extends AbstractListUI {

    /**
     * Tells the list base class which value type the rows hold, so every row is read as an
     * AddressAccountInfo.
     */
    @Override
    protected Class getVOClass() {
        return AddressAccountInfo.class;
    }

    /**
     * Builds a new table on each call: 27 columns are registered (indices 0 to 26), then the
     * header is regrouped, so column order here decides which group each column lands in.
     */
    @Override
    protected TTable createTable() {
        HyperElementTable result = new HyperElementTable();
        ArrayList<ElementAttribute> attaList = new ArrayList<>();
        // Every column key is this prefix plus the AddressAccountInfo property name, for example
        // "bb2.apAmount".
        String prefix = "bb2.";
        // Columns 0 to 2 (id, name, currency) stay outside any header group because the grouping
        // loop below starts at index 3.
        attaList.add(HyperElementTable.createClientProperty(prefix + "id", AddressUtil.getString("CVAddressActionManager.ID"), false, new CVAddressWithAllRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "name", AddressUtil.getString("ContactTarget.ContactName"), false,true));
        attaList.add(HyperElementTable.createClientProperty(prefix + "currency", AccountingUtil.getString("ARAndAPResultsPrintGenerator.Currency"), false, new CurrencyRenderer()));
        // Columns 3 to 8: start balance, amount and end balance, each followed by its "Original"
        // twin; the AR, APP and ARP blocks below repeat this same six-column pattern.
        attaList.add(HyperElementTable.createClientProperty(prefix + "apStartBalance", AccountingUtil.getString("AddressAccountInfoListUI.ApStartBalance"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "apOriginalStartBalance", AccountingUtil.getString("AddressAccountInfoListUI.ApOriginalStartBalance"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "apAmount", AccountingUtil.getString("AddressAccountInfoListUI.ApAmount"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "apOriginalAmount", AccountingUtil.getString("AddressAccountInfoListUI.ApOriginalAmount"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "apEndBalance", AccountingUtil.getString("AddressAccountInfoListUI.ApEndBalance"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "apOriginalEndBalance", AccountingUtil.getString("AddressAccountInfoListUI.ApOriginalEndBalance"), false, new NumberwithTwoRenderer()));
        // Columns 9 to 14, which the loop puts under the second group.
        attaList.add(HyperElementTable.createClientProperty(prefix + "arStartBalance", AccountingUtil.getString("AddressAccountInfoListUI.ArStartBalance"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "arOriginalStartBalance", AccountingUtil.getString("AddressAccountInfoListUI.ArOriginalStartBalance"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "arAmount", AccountingUtil.getString("AddressAccountInfoListUI.ArAmount"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "arOriginalAmount", AccountingUtil.getString("AddressAccountInfoListUI.ArOriginalAmount"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "arEndBalance", AccountingUtil.getString("AddressAccountInfoListUI.ArEndBalance"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "arOriginalEndBalance", AccountingUtil.getString("AddressAccountInfoListUI.ArOriginalEndBalance"), false, new NumberwithTwoRenderer()));
        // Columns 15 to 20, the third group.
        attaList.add(HyperElementTable.createClientProperty(prefix + "appStartBalance", AccountingUtil.getString("AddressAccountInfoListUI.AppStartBalance"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "appOriginalStartBalance", AccountingUtil.getString("AddressAccountInfoListUI.AppOriginalStartBalance"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "appAmount", AccountingUtil.getString("AddressAccountInfoListUI.AppAmount"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "appOriginalAmount", AccountingUtil.getString("AddressAccountInfoListUI.AppOriginalAmount"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "appEndBalance", AccountingUtil.getString("AddressAccountInfoListUI.AppEndBalance"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "appOriginalEndBalance", AccountingUtil.getString("AddressAccountInfoListUI.AppOriginalEndBalance"), false, new NumberwithTwoRenderer()));
        // Columns 21 to 26, the fourth and last group.
        attaList.add(HyperElementTable.createClientProperty(prefix + "arpStartBalance", AccountingUtil.getString("AddressAccountInfoListUI.ArpStartBalance"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "arpOriginalStartBalance", AccountingUtil.getString("AddressAccountInfoListUI.ArpOriginalStartBalance"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "arpAmount", AccountingUtil.getString("AddressAccountInfoListUI.ArpAmount"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "arpOriginalAmount", AccountingUtil.getString("AddressAccountInfoListUI.ArpOriginalAmount"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "arpEndBalance", AccountingUtil.getString("AddressAccountInfoListUI.ArpEndBalance"), false, new NumberwithTwoRenderer()));
        attaList.add(HyperElementTable.createClientProperty(prefix + "arpOriginalEndBalance", AccountingUtil.getString("AddressAccountInfoListUI.ArpOriginalEndBalance"), false, new NumberwithTwoRenderer()));
        // Attributes must be registered before initExtendColumn and before the column model is
        // read, because the copy below only sees columns that exist by then.
        result.registerElementClassAttributes(attaList);
        result.initExtendColumn();
         // set up GroupableTableHeader GUI

        GroupableTableColumnModel newModel = new  GroupableTableColumnModel();
        // The existing TableColumn objects are moved into the groupable model in their current
        // order, so indices 0 to 26 keep the meaning given above.
        TableColumnModel oldModel = result.getColumnModel();
         for (int i = 0; i < oldModel.getColumnCount(); i++) {
             newModel.addColumn(oldModel.getColumn(i));
         }
         result.setColumnModel(newModel);
         // The header UI is swapped only after the table uses the new model, since that UI draws
         // groups held by the table's column model.
         result.getTableHeader().setUI(new GroupableTableHeaderUI());
        // The first group is labelled with the AP resource key and covers indices 3 to 8.
        ColumnGroup g_name = new   ColumnGroup(AccountingUtil.getString("AddressAccountInfoListUI.AP"));
        // The three later group names are looked up as "AddressAccountInfoListUI.AR", ".APP" and
        // ".ARP"; with only three entries, columns past index 26 would index past this array.
        String [] title = new String[]{"AR","APP","ARP"};
         for (int i = 3; i < newModel.getColumnCount(); i++){
               // A new group starts when (i-3) is a non-zero multiple of six: i=9 gives 6/6-1=0
               // (AR), i=15 gives 1 (APP), i=21 gives 2 (ARP).
               if( i-3 !=0 && (i-3)%6==0)
                 g_name = new   ColumnGroup(AccountingUtil.getString("AddressAccountInfoListUI."+ title[(i-3)/6-1]) );
                // Each column joins whichever group is current, and that group is handed to the
                // model on every pass.
                g_name.add(newModel.getColumn(i));
                newModel.addColumnGroup(g_name);
            }

        return result;
    }

}
