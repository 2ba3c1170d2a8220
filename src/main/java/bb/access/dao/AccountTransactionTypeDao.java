/*
 * Maintains the general ledger transaction types of an account. Types are added, updated and
 * deleted by their transactionType key, and listed whole, paged, filtered to manual types, or by
 * key prefix. Each write converts the VO to a persistence object through PVFactory, and each read
 * converts the results back to VOs.
 */
package bb.access.dao;

import bb.access.po.AccountingTransactionType;
import bb.access.po.PVFactory;
import bb.common.AccountingTransactionTypeVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * Data access for the general ledger transaction types.
 */
public class AccountTransactionTypeDao extends BaseDao {

    public AccountTransactionTypeDao(BB2Account account) {
        super(account);
    }

    public AccountingTransactionTypeVO addTransactionType(AccountingTransactionTypeVO vo) throws DBAccessException {
        AccountingTransactionType po = (AccountingTransactionType) PVFactory.getInstance().getPO(vo);
        // The returned VO is built from the object add returns, not from the argument.
        po = (AccountingTransactionType) add(po, po.getTransactionType());
        return (AccountingTransactionTypeVO) PVFactory.getInstance().getVO(po);
    }

    public void deleteTransactionType(AccountingTransactionTypeVO vo) throws DBAccessException {
        // Only the key is taken from the VO; its other fields play no part in the delete.
        deletePO(AccountingTransactionType.class, vo.getTransactionType());
    }

    public void updateTransactionType(AccountingTransactionTypeVO vo) throws DBAccessException {
        // The whole VO is converted, so every field it holds goes into the object handed to
        // update.
        update(PVFactory.getInstance().getPO(vo));
    }

    public AccountingTransactionTypeVO findAccountingTransactionTypeByPk(String transactionType)
            throws DBAccessException {
        return (AccountingTransactionTypeVO) findByPk(AccountingTransactionType.class, transactionType);
    }

    public boolean isTransactionTypeExist(String transactionType) throws DBAccessException {
        return isExist(AccountingTransactionType.class, transactionType);
    }

    public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypes() throws DBAccessException {
        String hql = "from AccountingTransactionType tt order by tt.transactionType";
        // Unpaged: every type is returned.
        return PVFactory.getInstance().getVOList(queryWithOutOrderBy(hql, null));
    }

    /**
     * All types, or only the manual ones (those journal entries may use).
     */
    public Collection<AccountingTransactionTypeVO> findAllAccountingTransactionTypes(boolean manualOnly,
            int firstIndex, int maxLength) throws DBAccessException {
        // The filter is added only when manualOnly is set; getAllAccountingTransactionTypesCount
        // counts all types either way.
        String hql = "from AccountingTransactionType tt " + (manualOnly ? " where tt.manual = true " : "")
                + " order by tt.transactionType";
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }

    public int getAllAccountingTransactionTypesCount() throws DBAccessException {
        return getCount("select count(*) from AccountingTransactionType", null);
    }

    /**
     * The type is a prefix match.
     */
    public Collection<AccountingTransactionTypeVO> findAccountingTransactionTypesByType(String transactionType,
            int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from AccountingTransactionType tt where tt.transactionType like :TYPE order by tt.transactionType";
        HashMap map = new HashMap();
        // The text is trimmed and "%" is appended; null or blank becomes "%" and lists every type.
        // The count method below builds the same pattern, so paging totals agree.
        map.put("TYPE", (transactionType == null ? "" : transactionType.trim()) + "%");
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getAccountingTransactionTypesCountByType(String transactionType) throws DBAccessException {
        String hql = "select count(*) from AccountingTransactionType tt where tt.transactionType like :TYPE";
        HashMap map = new HashMap();
        map.put("TYPE", (transactionType == null ? "" : transactionType.trim()) + "%");
        return getCount(hql, map);
    }
}
