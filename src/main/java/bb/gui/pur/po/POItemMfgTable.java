/*
 * Adapts the manufacturer check-box table to one purchase order item. initData fills the table
 * from the part. When the item already names manufacturers, it sets each row's check to whether
 * the item names that row. getCheckedData turns the checked rows back into item manufacturer
 * records. The item passed to initData is kept and supplies the order keys for getCheckedData, so
 * initData must run first for those keys to be set.
 */
package bb.gui.pur.po;

import bb.common.BB2Part;
import bb.common.PartManufacturerVO;
import bb.common.PurchaseOrderItemManufacturerPK;
import bb.common.PurchaseOrderItemManufacturerVO;
import bb.common.PurchaseOrderItemVO;
import bb.gui.swing.HyperElementTable;
import bb.gui.swing.MfgTable;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import twaver.Element;

/**
 * The manufacturers of a purchase order item's part, each with a check box: the ones the item
 * already names are checked, and the checked ones become the item's manufacturers.
 */
public class POItemMfgTable extends MfgTable {

    /**
     * Null until initData is called; getCheckedData reads it for the order and item numbers.
     */
    private PurchaseOrderItemVO itemVo = null;

    /**
     * Shows the part's manufacturers; when the item names some, only those stay checked.
     */
    public void initData(BB2Part part, PurchaseOrderItemVO vo) {
        this.itemVo = vo;
        // The base fill runs first. An item with no manufacturers keeps whatever checks the base
        // table set.
        initData(part);
        if (vo == null || vo.getPurchaseOrderItemManufacturer() == null
                || vo.getPurchaseOrderItemManufacturer().isEmpty()) {
            return;
        }
        for (Object o : getDataBox().getAllElements()) {
            Element element = (Element) o;
            if (element.getUserObject() instanceof PartManufacturerVO) {
                PartManufacturerVO mfg = (PartManufacturerVO) element.getUserObject();
                // Every manufacturer row is set explicitly to checked or unchecked, so any check
                // left by the base fill is overridden on each such row.
                element.putClientProperty(HyperElementTable.SELECT,
                        Boolean.valueOf(isNamed(vo.getPurchaseOrderItemManufacturer(), mfg)));
            }
        }
    }

    private static boolean isNamed(Set<PurchaseOrderItemManufacturerVO> mfgs, PartManufacturerVO mfg) {
        for (PurchaseOrderItemManufacturerVO itemMfg : mfgs) {
            // A match needs both the name and the manufacturer part number to be equal; the first
            // match ends the search.
            if (equal(itemMfg.getManufacturerName(), mfg.getManufacturerName())
                    && equal(itemMfg.getManufacturerPartNumber(), mfg.getManufacturerPartNumber())) {
                return true;
            }
        }
        return false;
    }

    private static boolean equal(String a, String b) {
        // Null and empty compare equal. A null name on the item matches an empty name on the part,
        // because both become "".
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }

    /**
     * The checked manufacturers as manufacturers of the item, numbered 1, 2, ... in table order.
     */
    public Set<PurchaseOrderItemManufacturerVO> getCheckedData() {
        Set<PurchaseOrderItemManufacturerVO> result = new LinkedHashSet<PurchaseOrderItemManufacturerVO>();
        // Numbers count only rows that hold a PartManufacturerVO. With three checked rows where
        // the second holds something else, the two records get 1 and 2.
        short itemNumber = 1;
        Iterator it = getAllCheckedElements().iterator();
        while (it.hasNext()) {
            Object o = ((Element) it.next()).getUserObject();
            if (!(o instanceof PartManufacturerVO)) {
                continue;
            }
            PartManufacturerVO mfg = (PartManufacturerVO) o;
            PurchaseOrderItemManufacturerPK pk = new PurchaseOrderItemManufacturerPK();
            // Without an item or its key, the new key carries only the item number and no order
            // numbers.
            if (itemVo != null && itemVo.getPk() != null) {
                pk.setPurchaseOrderNumber(itemVo.getPk().getPurchaseOrderNumber());
                pk.setPurchaseOrderItemNumber(itemVo.getPk().getPurchaseOrderItemNumber());
            }
            pk.setItemNumber(Short.valueOf(itemNumber++));
            PurchaseOrderItemManufacturerVO itemMfg = new PurchaseOrderItemManufacturerVO();
            itemMfg.setPk(pk);
            itemMfg.setManufacturerName(mfg.getManufacturerName());
            itemMfg.setManufacturerPartNumber(mfg.getManufacturerPartNumber());
            result.add(itemMfg);
        }
        return result;
    }
}
