/*
 * Extends the manufacturer table of a part so it can load and return the manufacturers chosen for
 * one sales order item. initData fills the table from the part through the inherited initData,
 * then sets each row's check box by whether the item already names that manufacturer.
 * getCheckedData turns the checked rows back into item manufacturer objects keyed to the item
 * given to the last initData call, so initData must come first.
 */
package bb.gui.sales.so;

import bb.common.BB2Part;
import bb.common.PartManufacturerVO;
import bb.common.SalesOrderItemManufacturerPK;
import bb.common.SalesOrderItemManufacturerVO;
import bb.common.SalesOrderItemVO;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.MfgTable;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import twaver.Element;

/**
 * The manufacturers of a sales order item's part, each with a check box: the ones the item already
 * names are checked, and the checked ones become the item's manufacturers.
 */
public class SOItemMfgTable extends MfgTable {

    /**
     * Item from the last initData call; getCheckedData copies the sales order and item numbers
     * from its key.
     */
    private SalesOrderItemVO itemVo = null;

    /**
     * Shows the part's manufacturers; when the item names some, only those stay checked.
     */
    public void initData(BB2Part part, SalesOrderItemVO vo) {
        this.itemVo = vo;
        initData(part);
        // With no item or no named manufacturers, the check boxes stay as the inherited initData
        // left them.
        if (vo == null || vo.getSalesOrderItemManufacturer() == null || vo.getSalesOrderItemManufacturer().isEmpty()) {
            return;
        }
        for (Object o : getDataBox().getAllElements()) {
            Element element = (Element) o;
            if (element.getUserObject() instanceof PartManufacturerVO) {
                PartManufacturerVO mfg = (PartManufacturerVO) element.getUserObject();
                // Every manufacturer row is set to true or false, so rows the item does not name
                // end up unchecked.
                element.putClientProperty(HyperElementTable.SELECT,
                        Boolean.valueOf(isNamed(vo.getSalesOrderItemManufacturer(), mfg)));
            }
        }
    }

    private static boolean isNamed(Set mfgs, PartManufacturerVO mfg) {
        for (Object o : mfgs) {
            SalesOrderItemManufacturerVO itemMfg = (SalesOrderItemManufacturerVO) o;
            // A match needs both the manufacturer name and the manufacturer part number to be
            // equal, compared through equal.
            if (equal(itemMfg.getManufacturerName(), mfg.getManufacturerName())
                    && equal(itemMfg.getManufacturerPartNumber(), mfg.getManufacturerPartNumber())) {
                return true;
            }
        }
        return false;
    }

    private static boolean equal(String a, String b) {
        // Null is compared as an empty string, so two nulls match and a null matches an empty
        // value.
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }

    /**
     * The checked manufacturers as manufacturers of the item, numbered 1, 2, ... in table order.
     */
    public Set<SalesOrderItemManufacturerVO> getCheckedData() {
        Set<SalesOrderItemManufacturerVO> result = new LinkedHashSet<SalesOrderItemManufacturerVO>();
        short itemNumber = 1;
        // Rows whose user object is not a PartManufacturerVO are skipped and take no number, so
        // the numbers stay consecutive: three checked manufacturers get 1, 2 and 3.
        Iterator it = getAllCheckedElements().iterator();
        while (it.hasNext()) {
            Object o = ((Element) it.next()).getUserObject();
            if (!(o instanceof PartManufacturerVO)) {
                continue;
            }
            PartManufacturerVO mfg = (PartManufacturerVO) o;
            SalesOrderItemManufacturerPK pk = new SalesOrderItemManufacturerPK();
            // Without an item or an item key, each new key carries only its running number; the
            // order and item numbers stay unset.
            if (itemVo != null && itemVo.getPk() != null) {
                pk.setSalesOrderNumber(itemVo.getPk().getSalesOrderNumber());
                pk.setSalesOrderItemNumber(itemVo.getPk().getSalesOrderItemNumber());
            }
            pk.setIi(Short.valueOf(itemNumber++));
            SalesOrderItemManufacturerVO itemMfg = new SalesOrderItemManufacturerVO();
            itemMfg.setPk(pk);
            itemMfg.setManufacturerName(mfg.getManufacturerName());
            itemMfg.setManufacturerPartNumber(mfg.getManufacturerPartNumber());
            result.add(itemMfg);
        }
        return result;
    }
}
