/*
 * Handles one account's human resources calls. Each method builds a fresh HumanResourceDao on the
 * account held by BasicBean, passes its arguments through unchanged, and rethrows a
 * DBAccessException as an InvokeException. updateTemporaryEmployee is the one call that writes
 * back to that shared account: after saving a card it refreshes the session's employee id, which
 * getEmployeeSelf then reads. The lookups, searches and counts form pairs that take the same
 * filters, so a caller can page a list and size it. The employee record queries never reach the
 * database and answer with empty lists or zero.
 */
package bb.access.bean;

import bb.access.dao.HumanResourceDao;
import bb.access.dao.WorkOrderDao;
import bb.common.DBAccessException;
import bb.common.EmployeeCardVO;
import bb.common.InvokeException;
import bb.common2.BB2Account;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Facade of the human resources module (the client's HRServerActionManager): the cards of the
 * employees and of the temporary workers (status TEMPORARY WORKER). Each call opens a
 * HumanResourceDao for the account and turns DBAccessException into InvokeException.
 * <p>
 * The program keeps no employee records (training, former jobs, education): no persistent class
 * holds them and no call adds one, so their lists are empty.
 */
public class HumanResourceAccessBean extends BasicBean {

    /**
     * The account goes to BasicBean, and every method reads it back through getBB2Account() each
     * time it builds a DAO.
     */
    public HumanResourceAccessBean(BB2Account account) {
        super(account);
    }

    /**
     * The card of the employee the user of this account stands for, or null.
     */
    public EmployeeCardVO getEmployeeSelf() throws InvokeException {
        try {
            // The id looked up is whatever the account holds now; updateTemporaryEmployee
            // refreshes it, so after that call this returns the card of the newly linked employee.
            return new HumanResourceDao(getBB2Account()).getEmployeeCardById(getBB2Account().getEmployeeId());
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * This is the same DAO lookup as getEmployeeSelf, but for any id the caller names; the
     * overload below adds the temporary-worker flag.
     */
    public EmployeeCardVO getEmployeeCardById(String id) throws InvokeException {
        try {
            return new HumanResourceDao(getBB2Account()).getEmployeeCardById(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * isTemporary goes to the DAO unchanged, so one method serves both employee cards and
     * temporary-worker cards.
     */
    public EmployeeCardVO getEmployeeCardById(String id, boolean isTemporary) throws InvokeException {
        try {
            return new HumanResourceDao(getBB2Account()).getEmployeeCardById(id, isTemporary);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * This only checks that the employee exists and loads no card; use getEmployeeCardById when
     * the card itself is needed.
     */
    public boolean isEmployeeExistent(String id) throws InvokeException {
        try {
            return new HumanResourceDao(getBB2Account()).isEmployeeExistent(id);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Saves the temporary worker's card; gives its id. The card may name this session's user: the
     * session then stands for the employee the user now stands for.
     */
    public String updateTemporaryEmployee(EmployeeCardVO vo) throws InvokeException {
        try {
            // The card must be saved before the employee id is read back, so that a card which now
            // names this session's user is already stored when the lookup below runs.
            new HumanResourceDao(getBB2Account()).updateEmployeeCard(vo);
            // The account's employee id is overwritten on every save, even when the card belongs
            // to another worker. The value is reread through WorkOrderDao from the session's user
            // name, not taken from the card.
            getBB2Account().setEmployeeId(new WorkOrderDao(getBB2Account()).getEmployeeIdOfUser(getBB2Account().getUserName()));
            // The id returned is the one held by the card passed in; any result of the DAO save is
            // not read.
            return vo.getId();
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * firstIndex and maxLength are the page window. getEmployeeCount takes the same six filters,
     * so a caller can compute the number of pages.
     */
    public Collection<EmployeeCardVO> findEmployeeCards(String employeeId, String lastName, String department,
            String[] status, boolean listIn, boolean isTemporary, int firstIndex, int maxLength) throws InvokeException {
        try {
            return new HumanResourceDao(getBB2Account()).findEmployeeCards(employeeId, lastName, department, status,
                    listIn, isTemporary, firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Pass exactly the filter values given to findEmployeeCards, or the count will describe a
     * different list from the one being paged.
     */
    public int getEmployeeCount(String employeeId, String lastName, String department, String[] status,
            boolean listIn, boolean isTemporary) throws InvokeException {
        try {
            return new HumanResourceDao(getBB2Account()).getEmployeeCount(employeeId, lastName, department, status,
                    listIn, isTemporary);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * The employee's records: none are kept.
     */
    public Collection getEmployeeRecordsOfEmployee(String employeeId) throws InvokeException {
        return new ArrayList();
    }

    /**
     * The worker's former jobs: none are kept.
     */
    public Collection getEWEByEmployeeId(String employeeId) throws InvokeException {
        return new ArrayList();
    }

    /**
     * The worker's education and experience: none are kept.
     */
    public Collection getEEByEmployeeId(String employeeId) throws InvokeException {
        return new ArrayList();
    }

    /**
     * Returns a new empty list on every call, whatever the filters or page window, so a caller may
     * add to it without affecting later results.
     */
    public Collection findEmployeeRecords(String employeeId, String recordType, boolean isTemporary, int firstIndex,
            int maxLength) throws InvokeException {
        return new ArrayList();
    }

    public int getEmployeeRecordsCount(String employeeId, String recordType, boolean isTemporary)
            throws InvokeException {
        // Zero, which agrees with the always-empty findEmployeeRecords so that a pager shows no
        // pages.
        return 0;
    }

    /**
     * A paged lookup by employee id; getEmployeeCardsCountByEmployeeId is its matching count and
     * takes the same id and flag.
     */
    public Collection<EmployeeCardVO> findEmployeeCardsByEmployeeId(String employeeId, boolean isTemporary,
            int firstIndex, int maxLength) throws InvokeException {
        try {
            return new HumanResourceDao(getBB2Account()).findEmployeeCardsByEmployeeId(employeeId, isTemporary,
                    firstIndex, maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * A paged lookup by name; getEmployeeCardsByNameCount is its count and takes the same name and
     * temporary flag.
     */
    public Collection<EmployeeCardVO> findEmployeeCardsByName(String name, boolean isTemporary, int firstIndex,
            int maxLength) throws InvokeException {
        try {
            return new HumanResourceDao(getBB2Account()).findEmployeeCardsByName(name, isTemporary, firstIndex,
                    maxLength);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Pass the same employeeId and isTemporary values as findEmployeeCardsByEmployeeId so the
     * count agrees with the pages.
     */
    public int getEmployeeCardsCountByEmployeeId(String employeeId, boolean isTemporary) throws InvokeException {
        try {
            return new HumanResourceDao(getBB2Account()).getEmployeeCardsCountByEmployeeId(employeeId, isTemporary);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }

    /**
     * Pass the same name and isTemporary values as findEmployeeCardsByName.
     */
    public int getEmployeeCardsByNameCount(String name, boolean isTemporary) throws InvokeException {
        try {
            return new HumanResourceDao(getBB2Account()).getEmployeeCardsByNameCount(name, isTemporary);
        } catch (DBAccessException e) {
            throw new InvokeException(e);
        }
    }
}
