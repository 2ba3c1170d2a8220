/*
 * Reads and writes AccountPayableCheck rows through BaseDao, converting between persistent objects
 * and value objects with PVFactory. Listing and counting come in pairs that build the same where
 * clause and parameter, so a paged list agrees with its count. Check-number searches are prefix
 * matches, while run-number searches are exact. Every text argument passes through trim, which
 * turns null into an empty string.
 */
package bb.access.dao;

import bb.access.po.AccountPayableCheck;
import bb.access.po.PVFactory;
import bb.common.AccountPayableCheckVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * Data access for the vendor checks (and wire transfers) written for check runs.
 */
public class AccountAPCheckDao extends BaseDao {

    public AccountAPCheckDao(BB2Account account) {
        super(account);
    }

    public void addAccountPayableCheck(AccountPayableCheck po) throws DBAccessException {
        // po.getIi() supplies the key passed to add alongside the object.
        add(po, po.getIi());
    }

    public void deleteAccountPayableCheck(AccountPayableCheckVO vo) throws DBAccessException {
        // Deletes by ii alone; no other field of vo is read.
        deletePO(AccountPayableCheck.class, vo.getIi());
    }

    public void updateAccountPayableCheck(AccountPayableCheckVO vo) throws DBAccessException {
        // PVFactory converts the value object to its persistent form before update.
        update(PVFactory.getInstance().getPO(vo));
    }

    public int getAllAccountPayableChecksCount() throws DBAccessException {
        return getCount("select count(*) from AccountPayableCheck", null);
    }

    public Collection<AccountPayableCheckVO> findAllAccountPayableChecks(int firstIndex, int maxLength)
            throws DBAccessException {
        // Newest payment date comes first, and within one date the check number descending breaks
        // ties.
        String hql = "from AccountPayableCheck apc order by apc.datePaid desc, apc.checkNumber desc";
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }

    /**
     * The check number is a prefix match.
     */
    public Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckNumber(String checkNumber, int firstIndex,
            int maxLength) throws DBAccessException {
        String hql = "from AccountPayableCheck apc where apc.checkNumber like :CHECKNUMBER order by apc.checkNumber";
        HashMap map = new HashMap();
        // For example, " 10 " becomes the pattern "10%", which matches 10, 100 and 10A. A null
        // number trims to an empty string, leaving only the wildcard.
        map.put("CHECKNUMBER", trim(checkNumber) + "%");
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getAccountPayableChecksCountByCheckNumber(String checkNumber) throws DBAccessException {
        String hql = "select count(*) from AccountPayableCheck apc where apc.checkNumber like :CHECKNUMBER";
        HashMap map = new HashMap();
        // This must build the same pattern as findAccountPayableChecksByCheckNumber, so the count
        // matches the paged list.
        map.put("CHECKNUMBER", trim(checkNumber) + "%");
        return getCount(hql, map);
    }

    /**
     * The check of this number; the latest one when the number was used more than once, or null.
     */
    public AccountPayableCheckVO getAccountPayableCheckByCheckNo(String checkNumber) throws DBAccessException {
        // When a number repeats, ordering by ii descending decides which row comes first.
        String hql = "from AccountPayableCheck apc where apc.checkNumber = :CHECKNUMBER order by apc.ii desc";
        HashMap map = new HashMap();
        map.put("CHECKNUMBER", trim(checkNumber));
        Object po = queryObject(hql, map);
        // Only a found row reaches PVFactory; a miss stays null.
        return po == null ? null : (AccountPayableCheckVO) PVFactory.getInstance().getVO(po);
    }

    public Collection<AccountPayableCheckVO> findAccountPayableChecksByCheckRunNumber(String checkRunNumber,
            int firstIndex, int maxLength) throws DBAccessException {
        // The run number is an exact match here, not a prefix, and the checks come back in
        // check-number order.
        String hql = "from AccountPayableCheck apc where apc.checkRunNumber = :CHECKRUNNUMBER order by apc.checkNumber";
        HashMap map = new HashMap();
        map.put("CHECKRUNNUMBER", trim(checkRunNumber));
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getAccountPayableChecksCountByCheckRunNumber(String checkRunNumber) throws DBAccessException {
        String hql = "select count(*) from AccountPayableCheck apc where apc.checkRunNumber = :CHECKRUNNUMBER";
        HashMap map = new HashMap();
        map.put("CHECKRUNNUMBER", trim(checkRunNumber));
        return getCount(hql, map);
    }

    public AccountPayableCheck getAccountPayableCheckByCheckRunNumberAndCheckNo(String checkRunNumber,
            String checkNumber) throws DBAccessException {
        String hql = "from AccountPayableCheck apc where apc.checkRunNumber = :CHECKRUNNUMBER "
                + " and apc.checkNumber = :CHECKNUMBER";
        HashMap map = new HashMap();
        map.put("CHECKRUNNUMBER", trim(checkRunNumber));
        map.put("CHECKNUMBER", trim(checkNumber));
        // Unlike the other finders, this gives the persistent object itself and does no conversion
        // to a value object.
        return (AccountPayableCheck) queryObject(hql, map);
    }

    /**
     * Every query in this class uses this trim, so no parameter is ever bound as null.
     */
    private static String trim(String s) {
        return s == null ? "" : s.trim();
    }
}
