/*
 * Keeps TaxAccount rows, each linking a tax type (SALES or PURCHASE) and a rate to an account
 * number, and answers lookups by type and rate. Each public sales or purchase method only passes
 * its type constant to a private helper (findByType, countByType, getAccount). The zero-rate
 * lookups find the single account used for every rate of a kind.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.access.po.TaxAccount;
import bb.common.DBAccessException;
import bb.common.TaxAccountVO;
import bb.common2.BB2Account;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.HashMap;

/**
 * Data access for the ledger accounts of sales and purchase tax rates. A rate of zero stands for
 * "all rates": when it is kept, every tax of that kind posts to its account.
 */
public class TaxAccountDao extends BaseDao {

    /**
     * These strings are matched against ta.taxType in every query here, so they must equal the
     * stored values.
     */
    private static final String SALES = "SALES";
    private static final String PURCHASE = "PURCHASE";

    public TaxAccountDao(BB2Account account) {
        super(account);
    }

    public TaxAccountVO addTaxAccount(TaxAccountVO vo) throws DBAccessException {
        // The VO is turned into a TaxAccount, saved with its own ii as the key, and the object add
        // returns is turned back into a VO for the caller.
        TaxAccount po = (TaxAccount) PVFactory.getInstance().getPO(vo);
        po = (TaxAccount) add(po, po.getIi());
        return (TaxAccountVO) PVFactory.getInstance().getVO(po);
    }

    public void updateTaxAccount(TaxAccountVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public void deleteTaxAccount(TaxAccountVO vo) throws DBAccessException {
        // Only the ii of the VO is used to find the row to delete.
        deletePO(TaxAccount.class, vo.getIi());
    }

    public Collection<TaxAccountVO> findAllSalesTaxAccount(int firstIndex, int maxLength) throws DBAccessException {
        return findByType(SALES, firstIndex, maxLength);
    }

    /**
     * Returns the number of SALES rows.
     */
    public int getAllSalesTaxAccount() throws DBAccessException {
        return countByType(SALES);
    }

    public Collection<TaxAccountVO> findAllPurchaseTaxAccount(int firstIndex, int maxLength)
            throws DBAccessException {
        return findByType(PURCHASE, firstIndex, maxLength);
    }

    /**
     * Returns the number of PURCHASE rows.
     */
    public int getAllPurchaseTaxAccount() throws DBAccessException {
        return countByType(PURCHASE);
    }

    public String getSalesTaxAccount(BigDecimal taxRate) throws DBAccessException {
        return getAccount(SALES, taxRate);
    }

    public String getPurchaseTaxAccount(BigDecimal taxRate) throws DBAccessException {
        return getAccount(PURCHASE, taxRate);
    }

    /**
     * True when getAccount finds an account number for SALES at rate zero. getZeroSalesTaxAccount
     * returns that number itself.
     */
    public boolean goToOneSalesTaxAccount() throws DBAccessException {
        return getAccount(SALES, BigDecimal.ZERO) != null;
    }

    /**
     * Same check as goToOneSalesTaxAccount, for PURCHASE.
     */
    public boolean goToOnePurchaseTaxAccount() throws DBAccessException {
        return getAccount(PURCHASE, BigDecimal.ZERO) != null;
    }

    public String getZeroSalesTaxAccount() throws DBAccessException {
        return getAccount(SALES, BigDecimal.ZERO);
    }

    public String getZeroPurchaseTaxAccount() throws DBAccessException {
        return getAccount(PURCHASE, BigDecimal.ZERO);
    }

    private Collection<TaxAccountVO> findByType(String taxType, int firstIndex, int maxLength)
            throws DBAccessException {
        // Rows are sorted by ascending rate, so a zero-rate row comes first.
        String hql = "from TaxAccount ta where ta.taxType = :TAXTYPE order by ta.taxRate";
        HashMap map = new HashMap();
        map.put("TAXTYPE", taxType);
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    private int countByType(String taxType) throws DBAccessException {
        HashMap map = new HashMap();
        map.put("TAXTYPE", taxType);
        return getCount("select count(*) from TaxAccount ta where ta.taxType = :TAXTYPE", map);
    }

    /**
     * The account of the rate (compared as a number, so 5 and 5.00 are the same rate), or null.
     */
    private String getAccount(String taxType, BigDecimal taxRate) throws DBAccessException {
        String hql = "select ta.accountNumber from TaxAccount ta where ta.taxType = :TAXTYPE and ta.taxRate = :TAXRATE";
        HashMap map = new HashMap();
        map.put("TAXTYPE", taxType);
        // A null rate is looked up as zero. For example, getSalesTaxAccount(null) returns the
        // zero-rate SALES account, if there is one.
        map.put("TAXRATE", taxRate == null ? BigDecimal.ZERO : taxRate);
        // Whatever queryObject returns is cast to the account number string.
        return (String) queryObject(hql, map);
    }
}
