/*
 * Serves operation-log queries behind the LogBox interface by handing each call to a new LogDao
 * built for the bean's account. Most lookups come in pairs: a paged finder taking firstIndex and
 * maxLength, and a count method with the same filter, so a caller can size its pages from the
 * count and then fetch them. Each DBAccessException from the DAO is rethrown as an InvokeException
 * wrapping it, so callers handle one checked exception type. The bean declares no fields of its
 * own and keeps nothing between calls.
 */
package bb.access.bean;

import bb.access.dao.LogDao;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.IpAddressVO;
import bb.common.OperationLogVO;
import bb.common.box.LogBox;
import bb.common2.BB2Account;

import java.util.Collection;
import java.util.Date;

public class LogAccessBean extends BasicBean implements LogBox {

    /**
     * The account goes to the base class and is read back through getBB2Account() each time a DAO
     * is built.
     */
    public LogAccessBean(BB2Account account) {
        super(account);
    }

    @Override
    public int getAllLogsCount() throws InvokeException {
        try {
            // No LogDao instance is reused between calls; each request gets a DAO bound to the
            // current account.
            LogDao dao = new LogDao(getBB2Account());
            return dao.getAllLogsCount();
        } catch (DBAccessException ex) {
            // The DAO exception becomes the cause of the InvokeException, so its message and stack
            // trace still reach the caller.
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<OperationLogVO> findAllLogs(int firstIndex, int maxLength) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            // The paging arguments pass through unchanged; getAllLogsCount gives the total over
            // the same unfiltered set.
            return dao.findAllLogs(firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public OperationLogVO findLogByPk(Long pk) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            // The DAO's result is returned as is, with no extra handling here for a key that
            // matches no row.
            return dao.findLogByPk(pk);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<OperationLogVO> findLogs(String userName, String trueName,
            boolean isEmployee, String action,
            String target, String comment,
            java.util.Date fromDate, java.util.Date toDate,
            int firstIndex, int maxLength)
            throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            // The primitive isEmployee is boxed, so this path always sends the DAO a non-null
            // employee flag. The fourth DAO argument is always null. The other filters keep their
            // order, with paging appended last.
            return dao.findLogs(userName, trueName,
                    new Boolean(isEmployee), null,
                    action, target, comment,
                    fromDate, toDate, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getLogsCount(String userName, String trueName,
            boolean isEmployee, String action,
            String target, String comment,
            java.util.Date fromDate, java.util.Date toDate)
            throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            // The argument layout matches findLogs exactly, including the boxed flag and the null,
            // so a count and a page agree for identical filters. Change the two methods together.
            return dao.getLogsCount(userName, trueName,
                    new Boolean(isEmployee), null,
                    action, target, comment,
                    fromDate, toDate);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<OperationLogVO> findLogsByUserName(String userName, int firstIndex, int maxLength) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            // getLogsCountByUserName is the count for the same username filter.
            return dao.findLogsByUserName(userName, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getLogsCountByUserName(String userName) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            return dao.getLogsCountByUserName(userName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<OperationLogVO> findLogsByTrueName(String trueName, int firstIndex, int maxLength) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            // The true-name value is passed to the DAO's legal-name query. The matching count
            // method uses the legal-name count in the same way.
            return dao.findLogsByLegalName(trueName, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getLogsCountByTrueName(String trueName) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            return dao.getLogsCountByLegalName(trueName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<OperationLogVO> findLogsByLastName(String lastName, int firstIndex, int maxLength) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            // getLogsCountByLastName is the count for the same last-name filter.
            return dao.findLogsByLastName(lastName, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getLogsCountByLastName(String lastName) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            return dao.getLogsCountByLastName(lastName);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<OperationLogVO> findAllEmployeeLogs(int firstIndex, int maxLength) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            // The employee and not-employee finders each have their own count method, so the two
            // subsets can be paged independently.
            return dao.findAllEmployeeLogs(firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getAllEmployeeLogsCount() throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            return dao.getAllEmployeeLogsCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<OperationLogVO> findAllNotEmployeeLogs(int firstIndex, int maxLength) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            return dao.findAllNotEmployeeLogs(firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getAllNotEmployeeLogsCount() throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            return dao.getAllNotEmployeeLogsCount();
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<OperationLogVO> findLogsByAction(String action, int firstIndex, int maxLength) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            // getLogsCountByAction is the count for the same action filter.
            return dao.findLogsByAction(action, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getLogsCountByAction(String action) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            return dao.getLogsCountByAction(action);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public Collection<OperationLogVO> findLogsByTarget(String target, int firstIndex, int maxLength) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            // getLogsCountByTarget is the count for the same target filter.
            return dao.findLogsByTarget(target, firstIndex, maxLength);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public int getLogsCountByTarget(String target) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            return dao.getLogsCountByTarget(target);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }

    @Override
    public IpAddressVO getIpAddressInfo(String ipv4Address) throws InvokeException {
        try {
            LogDao dao = new LogDao(getBB2Account());
            // The address string is neither checked nor reformatted here before it reaches the
            // DAO.
            return dao.getIpAddressInfo(ipv4Address);
        } catch (DBAccessException ex) {
            throw new InvokeException(ex);
        }
    }
}
