/*
 * Stores and reads one tax rate per tax type and zip code, keyed by an integer ii, with BaseDao
 * running the queries. Lookups match the trimmed zip exactly against zipTo.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.ZipCodeTax;
import bb.common.DBAccessException;
import bb.common.ZipCodeTaxVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;

/**
 * Data access for the tax rates of tax types (e.g. SALES_TAXRATE) by zip code.
 */
public class ZipCodeTaxDao extends BaseDao {

    public ZipCodeTaxDao(BB2Account account) {
        super(account);
    }

    public ZipCodeTaxVO addZipCodeTax(ZipCodeTaxVO vo) throws DBAccessException {
        ZipCodeTax po = (ZipCodeTax) PVFactory.getInstance().getPO(vo);
        po = (ZipCodeTax) add(po, po.getIi());
        return (ZipCodeTaxVO) PVFactory.getInstance().getVO(po);
    }

    public ZipCodeTaxVO updateZipCodeTax(ZipCodeTaxVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
        // Re-reads the saved row by ii and returns it, so the caller sees what is stored. ii must
        // be set, since intValue is called on it.
        return getZipCodeTaxByPK(vo.getIi().intValue());
    }

    public void deleteZipCodeTax(ZipCodeTaxVO vo) throws DBAccessException {
        deletePO(ZipCodeTax.class, vo.getIi());
    }

    public ZipCodeTaxVO getZipCodeTaxByPK(int ii) throws DBAccessException {
        return (ZipCodeTaxVO) findByPk(ZipCodeTax.class, Integer.valueOf(ii));
    }

    public Collection<ZipCodeTaxVO> findAllZipCodeTaxByTaxType(String taxType, int firstIndex, int maxLength)
            throws DBAccessException {
        // Pages one tax type's rows in zipTo order; getAllZipCodeTaxByTaxType counts over the same
        // filter.
        String hql = "from ZipCodeTax ztax where ztax.taxType = :TAXTYPE order by ztax.zipTo";
        HashMap map = new HashMap();
        map.put("TAXTYPE", taxType);
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getAllZipCodeTaxByTaxType(String taxType) throws DBAccessException {
        String hql = "select count(*) from ZipCodeTax ztax where ztax.taxType = :TAXTYPE";
        HashMap map = new HashMap();
        map.put("TAXTYPE", taxType);
        return getCount(hql, map);
    }

    /**
     * The rate of the tax type for the zip code, or null when none is kept.
     */
    public BigDecimal getTaxRate(String taxType, String zipCode) throws DBAccessException {
        String hql = "select ztax.taxRate from ZipCodeTax ztax where ztax.taxType = :TAXTYPE and ztax.zipTo = :ZIP";
        HashMap map = new HashMap();
        map.put("TAXTYPE", taxType);
        // A null zip becomes an empty string and spaces are trimmed, so ' 12345 ' and '12345' find
        // the same row.
        map.put("ZIP", zipCode == null ? "" : zipCode.trim());
        return (BigDecimal) queryObject(hql, map);
    }

    public boolean isTaxRateExist(String taxType, String zipCode) throws DBAccessException {
        String hql = "select count(*) from ZipCodeTax ztax where ztax.taxType = :TAXTYPE and ztax.zipTo = :ZIP";
        HashMap map = new HashMap();
        map.put("TAXTYPE", taxType);
        map.put("ZIP", zipCode == null ? "" : zipCode.trim());
        // Uses the same filter and zip cleanup as getTaxRate, so a true here means that method's
        // filter matches a row.
        return isExist(hql, map);
    }
}
