/*
 * Lists the payment history newest first, paged through BaseDao, and counts every entry for
 * paging.
 */
package bb.access.dao;

import bb.access.po.PVFactory;
import bb.common.DBAccessException;
import bb.common.PaymentHistoryVO;
import bb.common2.BB2Account;

import java.util.Collection;

/**
 * Data access for the payment history, newest payment first.
 */
public class PaymentHistoryDao extends BaseDao {

    public PaymentHistoryDao(BB2Account account) {
        super(account);
    }

    public Collection<PaymentHistoryVO> findPaymentHistory(int firstIndex, int maxLength) throws DBAccessException {
        // The key breaks ties between payments on the same date, so the order stays the same from
        // one page to the next.
        String hql = "from PaymentHistory ph order by ph.paymentDate desc, ph.ii desc";
        return PVFactory.getInstance().getVOList(query(hql, firstIndex, maxLength));
    }

    public int getPaymentHistoryCount() throws DBAccessException {
        return getCount("select count(*) from PaymentHistory", null);
    }
}
