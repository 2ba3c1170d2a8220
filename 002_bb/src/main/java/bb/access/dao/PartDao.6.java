package bb.access.dao;
import bb.access.po.PO;
import bb.access.po.PVFactory;
import bb.access.po.PartInventory;
import bb.access.po.PartManufacturer;
import bb.access.po.PartOnhand;
import bb.access.po.PartVendor;
import bb.access.po.PurchaseOrderItem;
import bb.biz.CommonUtil;
import bb.common.BB2Part;
import bb.common.BB2Util;
import bb.common.DBAccessException;
import bb.common.PartManufacturerPK;
import bb.common.PartManufacturerVO;
import bb.common.PartOnhandPK;
import bb.common.PartPK;
import bb.common.PartVendorPK;
import bb.common.PartVendorVO;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PartDao extends BaseDao
{    
    /**
     * Null arguments or a missing inventory row make this a no-op.
     */
    public void setLastInDate(PartPK pk, java.util.Date date) throws DBAccessException
    {
        if ((pk == null) || (date == null))
        {
            return;
        }
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setLastInDate(date);
        update(po); 
    }
    
   
    
    public void setPartClass(PartPK pk, String partClass) throws DBAccessException
    {
        if (pk == null) return;
        // A null class is stored as an empty string; otherwise it is trimmed and upper-cased, e.g.
        // " ab " becomes "AB".
        partClass = (partClass == null) ? "" : partClass.trim().toUpperCase();
        
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setPartClass(partClass);
        update(po);
    }


    public String getPartClass(PartPK pk) throws DBAccessException
    {
        String hql = "select partClass from PartInventory pt " + 
                     " where pt.pk.partNumber = :PN and pt.pk.partType = :PTYPE";
        
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("PN", pk.getPartNumber());
        map.put("PTYPE", pk.getPartType());
        // Returns whatever single value the query yields for the part; the key must not be null.
        return (String)queryObject(hql, map);
    }

    /**
     * 是否有part_inventory记录
     *
     * @param pk toItemPartPK
     * @return boolean
     */
     public boolean isPartInventoryExist(PartPK pk) throws DBAccessException
     {
         String hql = "select count(*) from PartInventory pt " +
             " where pt.pk.partNumber = :PN and pt.pk.partType = :PTYPE";
         HashMap map = new HashMap();
         map.put("PN", pk.getPartNumber());
         map.put("PTYPE", pk.getPartType());

         // True when at least one inventory row exists for the part number and type.
         int count = getCount(hql, map);
         if (count > 0)
         {
             return true;
         }
         return false;
     }
    
    
    
    /**
     * Applies only the difference, e.g. old 5 and new 8 add 3 to the on-demand quantity.
     */
    public void updatePartOndemandQty(PartPK pk, BigDecimal oldQty, BigDecimal newQty) throws DBAccessException
    {
        BigDecimal changeQty = newQty.subtract(oldQty);
        addPartOndemandQty(pk, changeQty);
    }
    
    /**
     * Like the other add and subtract helpers that use getPartInventory, this silently does
     * nothing when the part has no inventory row.
     */
    public void addPartOndemandQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setOnDemandQty(po.getOnDemandQty().add(qty));
        update(po);
    }
    
    public void subtractPartOndemandQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        // Subtraction is addition of the negated quantity, so a negative qty here increases
        // demand.
        addPartOndemandQty(pk, qty.negate());
    }
    
    public void addPartOnLoanQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setOnloanQty(po.getOnloanQty().add(qty));
        update(po);
    }
    
    public void addPartInSTOQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setInSTO(po.getInSTO().add(qty));
        update(po);
    }    
    

    public void subtractPartOnLoanQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setOnloanQty(po.getOnloanQty().subtract(qty));
        update(po);
    }

    public void addPartOnOrderQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setOnOrderQty(po.getOnOrderQty().add(qty));
        update(po);
    }
    
    public void subtractPartOnOrderQty(PartPK pk, BigDecimal qty) throws DBAccessException
    {
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }
        
        po.setOnOrderQty(po.getOnOrderQty().subtract(qty));
        update(po);
    }
    
    public void setPartOnHandQty(PartOnhandPK pk, BigDecimal qty) throws DBAccessException
    {
        // The quantity is concatenated into the HQL text rather than bound, so its toString form
        // becomes part of the statement; only the location, type and number are parameters.
        String hql1 = "update PartOnhand " +
                      " set onHandQuantity =" + qty + 
                      " where locate = :LOCATE " +
                      " and pa = :PTYPE " +
                      " and pn = :PN ";
        
        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PTYPE", pk.getPartType());
        map.put("LOCATE", pk.getLocation());
        
        update(hql1, map);
        
        
        // The part-level total is recomputed from all location rows after the per-location update,
        // so the part total always reflects the sum over locations as stored after the first
        // statement.
        BigDecimal total = getTotalPartOnhandOf(new PartPK(pk.getPartNumber(), pk.getPartType()));
        // No PartOnhand rows for this part means no sum; the part-level onhand is then left
        // untouched rather than set to zero.
        if (total == null)
        {
            return;
        }
        
        String hql2 = "update PartInventory " +
                      " set onhand ='" + total + "'" +
                      " where pn = :PN " +     
                      " and pa = :PTYPE ";
        
        // The same parameter map is reused for the part-level update, which has no location
        // placeholder, so the location entry is dropped first.
        map.remove("LOCATE");
        
        update(hql2, map);
    }
    
    public BigDecimal getTotalPartOnhandOf(PartPK pk) throws DBAccessException
    {
        String hql = "select sum(onHandQuantity) from PartOnhand " +
                     "where pk.partNumber= :PN and pk.partType= :PTYPE " +
                     "group by pk.partNumber, pk.partType";

        HashMap map = new HashMap();
        map.put("PN", pk.getPartNumber());
        map.put("PTYPE", pk.getPartType());

        List list = query(hql, map);
        if (list != null && list.size() > 0)
        {
            return (BigDecimal) list.get(0);
        }

        return null;
    }    
    
    public void addPartOnHandQty(PartPK pk, BigDecimal qty, boolean canBeNegate, String locate) throws DBAccessException
    {
        PartInventory po = getPartInventory(pk);
        if (po == null)
        {
            return;
        }

        // The part-level onhand is updated and saved before the location row is looked up, so it
        // changes even when no row exists for the given location.
        po.setOnhand(po.getOnhand().add(qty));
        update(po);

        // update the on-hand quantity of the location
        PartOnhandPK ptOnhandPk = new PartOnhandPK();
        ptOnhandPk.setPartNumber(pk.getPartNumber());
        ptOnhandPk.setPartType(pk.getPartType());
        ptOnhandPk.setLocation(locate);

        PartOnhand ptOnhandPo = new WareHouseInventoryDao(getBB2Account()).findPartOnhandPoByPk(ptOnhandPk);
        // Without a row for this location the per-location quantity is not created; only the
        // part-level total has changed.
        if (ptOnhandPo == null)
        {
            return;
        }
        ptOnhandPo.setOnHandQuantity(ptOnhandPo.getOnHandQuantity().add(qty));
   
        // A location row is deleted only when this call decreased it (negative qty), the result is
        // exactly zero, and the company setting asks for it; an increase that lands on zero keeps
        // the row.
        if (BigDecimal.ZERO.compareTo(qty) > 0
                && BigDecimal.ZERO.compareTo(ptOnhandPo.getOnHandQuantity()) == 0
                && new CompanySettingsDao(getBB2Account()).getCompanySettings().isDeleteZeroLocation()) {
            new WareHouseInventoryDao(getBB2Account()).deletePartOnhandPo(ptOnhandPo);
        } else {
            CommonUtil.filter(ptOnhandPo, getBB2Account());
            update(ptOnhandPo);
        }
    }
    
    public java.lang.String getOneLocationOfPartOnHand(PartPK partPk) throws DBAccessException
    {
        String hql = "select pk.location from PartOnhand where " +
                     " pk.partNumber = :PN and pk.partType = :PTYPE";

        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PTYPE", partPk.getPartType());
        return (String)queryObject(hql, map);
    }

    public java.lang.String getAllLocationOfPartOnHand(PartPK partPk, String locationPrefix) throws DBAccessException {
        String hql = "select pk.location from PartOnhand where" +
                " pk.partNumber=:PARTNUMBER " +
                " and pk.partType= :PARTTYPE ";

        HashMap map = new HashMap();
        map.put("PARTNUMBER", partPk.getPartNumber());
        map.put("PARTTYPE", partPk.getPartType());
        if (BB2Util.isNotEmptyString(locationPrefix)) {
            // A comma only counts as a list separator past position 0; a prefix starting with a
            // comma is matched as one literal prefix.
            if (locationPrefix.indexOf(",") > 0) {
                String[] locations = locationPrefix.split(",");
                for (int i = 0; i < locations.length; i++) {
                    if (i == 0) {
                        hql += " and (";
                        // Each comma-separated prefix gets its own numbered parameter, and the
                        // alternatives are OR-ed inside one parenthesised group so they do not
                        // escape the part number and type conditions.
                        hql += "pk.location like :LOCATIONPREFIX" + i;
                    } else {
                        hql += " or pk.location like :LOCATIONPREFIX" + i;
                    }
                    // Each prefix matches any location beginning with it, e.g. "A1,B" matches
                    // "A1-03" and "B7".
                    map.put("LOCATIONPREFIX" + i, locations[i] + "%");
                }
                hql += " ) ";
            } else {
                hql += " and pk.location like :LOCATIONPREFIX ";
                map.put("LOCATIONPREFIX", locationPrefix + "%");
            }
        }
        hql += " order by pk.location ";

        // Locations come back in ascending order and are joined with ", "; no matches give an
        // empty string.
        List<String> list = query(hql, map);
        StringBuffer str = new StringBuffer();
        if (!list.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    str.append(", ");
                }
                str.append(list.get(i));
            }
        }

        return str.toString();
    }

    /**
     * Returns the first location holding at least minHand; when none does and random is set, it
     * falls back to the alphabetically first location of the part regardless of quantity.
     */
    public String getOneLocationOfPartOnHand(PartPK partPk, BigDecimal minHand, boolean random) throws DBAccessException
    {
        String hql = "select pk.location from PartOnhand where" +
                     " pk.partNumber = :PN and pk.partType = :PTYPE and onHandQuantity>='" + minHand + "'";
       
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PTYPE", partPk.getPartType());
        // Only the first row is fetched; with no ordering in this query, which qualifying location
        // comes first is up to the database.
        List list = query(hql, map, 0, 1);
        if (list != null && list.size() > 0)
        {
            return (String) list.get(0);
        }
        else if (!random)
        {
            // Without the fallback an empty string, never null, signals that no location
            // qualifies.
            return "";
        }
        
        hql = "select pk.location from PartOnhand where" +
        " pk.partNumber = :PN and pk.partType = :PTYPE order by pk.location asc";
        
        list = query(hql, map, 0, 1);
        if (list != null && list.size() > 0)
        {
            return (String) list.get(0);
        }
        return "";       
    }
    

   public java.math.BigDecimal getInQAQty(PartPK partPk) throws DBAccessException
   {
       String hql = "select inQualityCheckingQty from PartInventory where " +
                    " pk.partNumber = :PN and pk.partType = :PTYPE";

       HashMap map = new HashMap();
       map.put("PN", partPk.getPartNumber());
       map.put("PTYPE", partPk.getPartType());
       return (java.math.BigDecimal)queryObject(hql, map);
   }
   
   public void addPartInQAQty(PartPK pk, BigDecimal qty) throws DBAccessException
   {
       // Unlike the helpers above, these setters create the inventory row when it is missing, so
       // they take effect for parts not yet stocked.
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setInQualityCheckingQty(po.getInQualityCheckingQty().add(qty));
       update(po);
   }
   
   public void subtractPartInQAQty(PartPK pk, BigDecimal qty) throws DBAccessException
   {
       addPartInQAQty(pk, qty.negate());
   }
   
   public void setAverageCost(PartPK pk, BigDecimal cost) throws DBAccessException
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       
       if (po == null)
       {
           return;
       }
       
       po.setAverageCost(cost);
       update(po);
   }
   
   public void setStdCost(PartPK pk, BigDecimal stdCost) throws DBAccessException
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       po.setStandardCost(stdCost);
       update(po);
   }
   
   public void setOnhand(PartPK pk, BigDecimal totalOnhand) throws DBAccessException
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setOnhand(totalOnhand);
       update(po);
   }
   
   public void updateDemand(PartPK pk, BigDecimal ondemand) throws DBAccessException
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setOnDemandQty(ondemand); 
       update(po);
   }
   
   public void updateOrder(PartPK pk, BigDecimal onorder) throws DBAccessException
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setOnOrderQty(onorder);
       update(po);
   }
   
   public void updateWip(PartPK pk, BigDecimal inWip) throws DBAccessException
   {       
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setWorkInProcessQty(inWip);
       update(po);
   }
   
   public void updateQtrUsage(PartPK pk, BigDecimal qtrUsage) throws DBAccessException
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setQuarterUsage(qtrUsage);
       update(po);
   }
   
   public void updateYrUsage(PartPK pk, BigDecimal yrUsage) throws DBAccessException
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setYearUsage(yrUsage);
       update(po);
   }

   public void  updateYrQtrUsage(PartPK pk, BigDecimal yrUsage, BigDecimal qtrUsage) throws DBAccessException
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setYearUsage(yrUsage);
       po.setQuarterUsage(qtrUsage);
       update(po);
   }
   
   public void updateInSTO(PartPK pk, BigDecimal inSTO) throws DBAccessException 
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setInSTO(inSTO);
       update(po);
   }
   
   public void rebackSipQtyAndAddOnDemand(PartPK pk, BigDecimal qty) throws DBAccessException 
   {
       // Reverses addSipQtyAndSubtractOnDemand by passing the negated quantity: demand goes up and
       // ship-in-process goes down by qty.
       addSipQtyAndSubtractOnDemand(pk, qty.negate());
   }
   
   public void addSipQtyAndSubtractOnDemand(PartPK pk, BigDecimal qty) throws DBAccessException 
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       // Moves qty from demand to ship-in-process, leaving their sum unchanged.
       po.setOnDemandQty(po.getOnDemandQty().subtract(qty));
       po.setShipInProcessQty(po.getShipInProcessQty().add(qty));
       update(po);
   }
   
   public void substractSipQtyAndAddUsageQty(PartPK pk, BigDecimal qty) throws DBAccessException 
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       // The shipped quantity is counted into both year and quarter usage while being taken off
       // ship-in-process.
       po.setYearUsage(po.getYearUsage().add(qty));
       po.setQuarterUsage(po.getQuarterUsage().add(qty));
       po.setShipInProcessQty(po.getShipInProcessQty().subtract(qty));
       update(po);
   }
     
   public void addSitQty(PartPK pk, BigDecimal qty) throws DBAccessException 
   {
       PartInventory po = addPartInventoryIfnotExist(pk);
       if (po == null)
       {
           return;
       }
       
       po.setShipInTransactionQty(po.getShipInTransactionQty().add(qty));
       update(po);
   }
  
     
    //// Part Vendor CRUD
    public List findPartVendorsByPartPk(PartPK partPk) throws DBAccessException
    {
        String hql = "from PartVendor pv " + 
                     " where pv.pk.partNumber = :PN " + 
                     " and pv.pk.partType = :PA " + 
                     " order by pv.pk.vendorItem asc ";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());

        // The part version is read once and stamped onto every vendor entry returned.
        Integer partVersion = getPartVersion(partPk);
        getPartInventoryPoByPk(partPk);

        List poList = query(hql, map);
        List voList = PVFactory.getInstance().getVOList(poList);
        
        if (voList != null && voList.size() > 0)
        {
            Iterator iter = voList.iterator();
            while (iter.hasNext())
            {
                PartVendorVO item = (PartVendorVO)iter.next();
                item.setVersion(partVersion);
                
                // Each vendor entry is enriched with the cost and order and item numbers of the
                // last purchase order from that vendor; entries without one keep their own values.
                PurchaseOrderItem poi = new PurchaseOrderDao(getBB2Account()).getLastPurchaseOrderByPart(new BB2Part(partPk, "INVENTORY"), item.getVendorId());
                if(poi != null){
                	item.setLastPurchaseCost(poi.getCostPerUnit());
	                item.setLastPurchaseOrderNumber(poi.getPk().getPurchaseOrderNumber());
	                item.setLastPurchaseOrderItemNumber(poi.getPk().getPurchaseOrderItemNumber());
                }
            }
        }
        return voList;
    }
    
    public Byte getNextPartVendorItem(PartPK partPk) throws DBAccessException
    {
        String hql = "select pv.pk.vendorItem from PartVendor pv " +
                     " where pv.pk.partNumber = :PN " +
                     " and pv.pk.partType = :PA " +
                     " order by pv.pk.vendorItem DESC ";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        
        List poList = query(hql, map);
        if (poList == null || poList.isEmpty())
        {
            // A part with no vendor rows starts numbering at 1.
            return (byte)1;
        }
        
        // The highest existing vendorItem is first because of the descending order; the next one
        // is that plus one, and a byte past 127 wraps to a negative value.
        byte item = (byte)(Byte)poList.get(0);
        return (byte)(item + 1);
    }
    
    
    public void updatePartVendor(Set partVendorVOList, PartPK partPk) throws DBAccessException
    {
        int ii = 0;
        if (partVendorVOList != null && partVendorVOList.size() > 0)
        {
            Iterator iter = partVendorVOList.iterator();
            while (iter.hasNext())
            {
                PartVendorVO item = (PartVendorVO)iter.next();
                PartVendor po = (PartVendor)PVFactory.getInstance().getPO(item);
                // Remarks longer than 255 characters are cut to their first 255.
                if (po != null && po.getRemarks().length() > 255)
                {
                    po.setRemarks(po.getRemarks().substring(0, 255));
                }

                // the old vendors are removed only once, before the first new one is added
                if (ii == 0)
                {
                    deletePartVendorByPartPk(partPk);
                }
                ii = ii + 1;
                
                add(po, null);
            }
        }
        else
        {
            deletePartVendorByPartPk(partPk);
        }
    }
    
    public void deletePartVendorByPartPk(PartPK partPk) throws DBAccessException
    {
        String hql = "delete from PartVendor " + " where pn = :PN " + " and pa = :PTYPE";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PTYPE", partPk.getPartType());
        
        delete(hql, map);
    }
    
    public PartVendorVO getPartVendorByPk(PartVendorPK pvPk) throws DBAccessException
    {
        // Looks up one vendor row by its full key and returns it as a vendor value object.
        return (PartVendorVO)findByPk(PartVendor.class, pvPk);
    }
    
    public PartVendorVO getPartVendor(PartPK partPk, String vendorId) throws DBAccessException
    {
        String hql = "from PartVendor where pk.partNumber=:PN and pk.partType=:PA and vendorId=:VENDOR_ID";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        map.put("VENDOR_ID", vendorId);
        
        List poList = query(hql, map);
        
        PartVendorVO result = null;
        if (poList != null && poList.size() > 0)
        {
            // Only the first matching row is converted when a vendor appears more than once.
            result = (PartVendorVO)PVFactory.getInstance().getVO((PO)poList.get(0));
        }
        
        return result;
    }
    
    public PartVendor getPartVendorPO(PartPK partPk, String vendorId) throws DBAccessException
    {
        // When several rows match the vendor, the one with the latest effective date is returned.
        String hql = "from PartVendor  where pk.partNumber=:PN " + " and pk.partType=:PA " + " and vendorId=:VENDOR_ID " + " order by effectiveDate desc ";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        map.put("VENDOR_ID", vendorId);
        
        List poList = query(hql, map);
        
        PartVendor result = null;
        if (poList != null && poList.size() > 0)
        {
            result = (PartVendor)poList.get(0);
        }
        
        return result;
    }
    
    
    public PartVendor getPreferedPartVendorPO(PartPK partPk, String vendorId) throws DBAccessException
    {
        PartVendor result = null;
        
        // Only a row marked preferred is returned; the first one when more than one matches.
        String hql = "from PartVendor  where pk.partNumber=:PN " + " and pk.partType=:PA " + " and vendorId=:VENDOR_ID " + " and preferred = true ";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());
        map.put("VENDOR_ID", vendorId);
        
        List poList = query(hql, map);
        
        if (poList != null && poList.size() > 0)
        {
            result = (PartVendor)poList.get(0);
        }
        return result;
    }
    //// ------------------ End of Part Vendor CRUD
    
    //// Part Manufacturer CRUD
    public List<PartManufacturerVO> findPartManufacturersByPartPk(PartPK partPk) throws DBAccessException
    {
        String hql = "from PartManufacturer pm " + 
                     " where pm.pk.partNumber = :PN " + 
                     " and pm.pk.partType = :PA " + 
                     " order by pm.pk.manufacturerItem asc ";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PA", partPk.getPartType());

        // The part version is read once and stamped onto every manufacturer entry returned.
        Integer partVersion = getPartVersion(partPk);
        
        List poList = query(hql, map);
        List voList = PVFactory.getInstance().getVOList(poList);
        
        if (voList != null && voList.size() > 0)
        {
            Iterator iter = voList.iterator();
            while (iter.hasNext())
            {
                PartManufacturerVO item = (PartManufacturerVO)iter.next();
                item.setVersion(partVersion);
            }
        }
        return voList;
    }
    
    
    public void updatePartManufacturer(Set partManufacturerSet, PartPK partPk) throws DBAccessException
    {
        int ii = 0;
        if (partManufacturerSet != null && partManufacturerSet.size() > 0)
        {
            Iterator iter = partManufacturerSet.iterator();
            while (iter.hasNext())
            {
                PartManufacturerVO item = (PartManufacturerVO)iter.next();
                PartManufacturer po = (PartManufacturer)PVFactory.getInstance().getPO(item);
                // Remarks longer than 255 characters are cut to their first 255.
                if (po != null && po.getRemarks().length() > 255)
                {
                    po.setRemarks(po.getRemarks().substring(0, 255));
                }
                
                // the old manufacturers are removed only once, before the first new one is added
                if (ii == 0)
                {
                    deletePartManufacturerByPartPk(partPk);
                }
                ii = ii + 1;
                
                add(po, null);
            }
        }
        else
        {
            deletePartManufacturerByPartPk(partPk);
        }
    }
    
    public void deletePartManufacturerByPartPk(PartPK partPk) throws DBAccessException
    {
        String hql = "delete from PartManufacturer " + " where pn = :PN " + " and pa = :PTYPE";
        
        HashMap map = new HashMap();
        map.put("PN", partPk.getPartNumber());
        map.put("PTYPE", partPk.getPartType());
        
        delete(hql, map);
    }
    
    public PartManufacturerVO getPartManufacturerByPk(PartManufacturerPK pmPk) throws DBAccessException
    {
        return (PartManufacturerVO)findByPk(PartManufacturer.class, pmPk);
    }
    
    public void updatePartManufacturer(PartManufacturerVO vo) throws DBAccessException
    {
        // Saves one manufacturer entry as given, without the remark trimming applied by the
        // set-based update.
        PartManufacturer po = (PartManufacturer)PVFactory.getInstance().getPO(vo);
        update(po);
    }
    
    }
