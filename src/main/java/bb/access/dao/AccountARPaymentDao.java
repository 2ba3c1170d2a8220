/*
 * Stores, deletes, updates, counts and pages through the customer payments received, each as an
 * AccountReceivablePaymentVO. Every method hands a query or a persistent object to BaseDao and
 * converts results back through PVFactory. The count methods build the same conditions as their
 * find methods, so a caller can page a list against its matching total.
 */
package bb.access.dao;

import bb.access.po.AccountReceivablePayment;
import bb.access.po.PVFactory;
import bb.common.AccountReceivablePaymentVO;
import bb.common.DBAccessException;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.HashMap;

/**
 * Data access for the customer payments received.
 */
public class AccountARPaymentDao extends BaseDao {

    public AccountARPaymentDao(BB2Account account) {
        super(account);
    }

    public AccountReceivablePaymentVO addAccountReceivablePayment(AccountReceivablePaymentVO vo)
            throws DBAccessException {
        // The VO is turned into its persistent object so BaseDao can store it; the payment's ii is
        // the key passed to add.
        AccountReceivablePayment po = (AccountReceivablePayment) PVFactory.getInstance().getPO(vo);
        po = (AccountReceivablePayment) add(po, po.getIi());
        // The VO returned is built from what add returns, not from the argument, so callers should
        // use the returned VO rather than the one they passed in.
        return (AccountReceivablePaymentVO) PVFactory.getInstance().getVO(po);
    }

    public void deleteAccountReceivablePayment(AccountReceivablePaymentVO vo) throws DBAccessException {
        // Only the payment's ii is read from the VO; the other fields play no part in the delete.
        deletePO(AccountReceivablePayment.class, vo.getIi());
    }

    public void updateAccountReceivablePayment(AccountReceivablePaymentVO vo) throws DBAccessException {
        update(PVFactory.getInstance().getPO(vo));
    }

    public int getAllAccountReceivablePaymentsCount() throws DBAccessException {
        return getCount("select count(*) from AccountReceivablePayment", null);
    }

    public Collection<AccountReceivablePaymentVO> findAllAccountReceivablePayments(int firstIndex, int maxLength)
            throws DBAccessException {
        // Highest ii first.
        String hql = "from AccountReceivablePayment pay order by pay.ii desc";
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }

    public AccountReceivablePaymentVO getARPaymentByPk(Long ii) throws DBAccessException {
        return (AccountReceivablePaymentVO) findByPk(AccountReceivablePayment.class, ii);
    }

    /**
     * The payment number is a prefix match.
     */
    public Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentNumberLike(String paymentNumber,
            int firstIndex, int maxLength) throws DBAccessException {
        String hql = "from AccountReceivablePayment pay where pay.paymentNumber like :PAYMENTNUMBER "
                + " order by pay.paymentNumber";
        HashMap map = new HashMap();
        // A null number becomes an empty prefix, so the pattern is just "%" and every payment
        // matches; otherwise the number is trimmed, so " PY01 " gives "PY01%".
        map.put("PAYMENTNUMBER", (paymentNumber == null ? "" : paymentNumber.trim()) + "%");
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getARPaymentsCountByPaymentNumberLike(String paymentNumber) throws DBAccessException {
        String hql = "select count(*) from AccountReceivablePayment pay where pay.paymentNumber like :PAYMENTNUMBER";
        HashMap map = new HashMap();
        // Builds the same pattern as findARPaymentsByPaymentNumberLike, so this count is the total
        // of that list.
        map.put("PAYMENTNUMBER", (paymentNumber == null ? "" : paymentNumber.trim()) + "%");
        return getCount(hql, map);
    }

    public Collection<AccountReceivablePaymentVO> findARPaymentsByPaymentRunNumber(String paymentRunNumber,
            int firstIndex, int maxLength) throws DBAccessException {
        // An exact match on the run number, unlike the prefix matches above; the value is passed
        // as given, without trimming.
        String hql = "from AccountReceivablePayment pay where pay.paymentRunNumber = :PAYMENTRUNNUMBER "
                + " order by pay.paymentNumber";
        HashMap map = new HashMap();
        map.put("PAYMENTRUNNUMBER", paymentRunNumber);
        return PVFactory.getInstance().getVOList(query(hql, map, firstIndex, maxLength));
    }

    public int getARPaymentsCountByPaymentRunNumber(String paymentRunNumber) throws DBAccessException {
        String hql = "select count(*) from AccountReceivablePayment pay where pay.paymentRunNumber = :PAYMENTRUNNUMBER";
        HashMap map = new HashMap();
        map.put("PAYMENTRUNNUMBER", paymentRunNumber);
        return getCount(hql, map);
    }
}
