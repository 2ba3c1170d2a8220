/*
 * Maps each human resources call onto one generic helper. The method's own name, taken from the
 * stack, picks the bean method, so several methods here share identical bodies yet reach different
 * server methods. Calls with booleans, ints or nullable filters pass explicit type arrays; the
 * others let the helpers infer types from the arguments' runtime classes.
 */
package bb.gui.server;

import bb.common.EmployeeCardVO;
import bb.gui.ServerActionException;
import java.util.Collection;

/**
 * Client side of the human resources (employees, temporary workers, their cards and records) module: every method hands its arguments to the
 * AbstractServerActionManager helpers, which call the method of the same name on the server's
 * "HumanResourceAccess" bean.
 */
public class HRServerActionManager extends AbstractServerActionManager {

    /**
     * Holder idiom: the JVM initialises this nested class, and with it the single instance, once
     * and thread-safely on the first getInstance call.
     */
    static class HRServerActionManagerHolder {
        static HRServerActionManager instance = new HRServerActionManager();
    }

    public static HRServerActionManager getInstance() {
        return HRServerActionManagerHolder.instance;
    }

    @Override
    protected String getModuleName() {
        return "HumanResourceAccess";
    }

    public EmployeeCardVO getEmployeeSelf() throws ServerActionException {
        // With no arguments the empty varargs array gives an empty type list, so the bean's
        // no-argument getEmployeeSelf is called.
        return (EmployeeCardVO) invoke();
    }

    public EmployeeCardVO getEmployeeCardById(String id) throws ServerActionException {
        return (EmployeeCardVO) getObject(id);
    }

    /**
     * isTemporary tells whether the id is a temporary worker's.
     */
    public EmployeeCardVO getEmployeeCardById(String id, boolean isTemporary) throws ServerActionException {
        // boolean.class is given because inference would send Boolean for the boxed flag.
        return (EmployeeCardVO) invoke(new Object[]{id, isTemporary}, new Class[]{String.class, boolean.class});
    }

    public boolean isEmployeeExistent(String id) throws ServerActionException {
        return isObjectExistent(id);
    }

    /**
     * Saves a temporary worker's card; gives the worker's id.
     */
    public String updateTemporaryEmployee(EmployeeCardVO vo) throws ServerActionException {
        return (String) updateObject(vo);
    }

    /**
     * Explicit types let a null id, name, department or status array still carry its declared
     * type. They also keep listIn, isTemporary and the page numbers primitive.
     */
    @SuppressWarnings("unchecked")
    public Collection<EmployeeCardVO> findEmployeeCards(String employeeId, String lastName, String department,
            String[] status, boolean listIn, boolean isTemporary, int firstIndex, int maxLength) throws ServerActionException {
        return (Collection<EmployeeCardVO>) invoke(
                new Object[]{employeeId, lastName, department, status, listIn, isTemporary, firstIndex, maxLength},
                new Class[]{String.class, String.class, String.class, String[].class, boolean.class, boolean.class,
                    int.class, int.class});
    }

    public int getEmployeeCount(String employeeId, String lastName, String department, String[] status,
            boolean listIn, boolean isTemporary) throws ServerActionException {
        // The reply is unboxed from Integer.
        return (Integer) invoke(new Object[]{employeeId, lastName, department, status, listIn, isTemporary},
                new Class[]{String.class, String.class, String.class, String[].class, boolean.class, boolean.class});
    }

    public Collection getEmployeeRecordsOfEmployee(String employeeId) throws ServerActionException {
        // This body and the next two are the same single-argument call. Only the method name read
        // off the stack sends each to a different bean method, so renaming any of them changes the
        // server method called.
        return findObjectsWithRestriction(employeeId);
    }

    /**
     * The worker's former jobs.
     */
    public Collection getEWEByEmployeeId(String employeeId) throws ServerActionException {
        return findObjectsWithRestriction(employeeId);
    }

    /**
     * The worker's education and experience.
     */
    public Collection getEEByEmployeeId(String employeeId) throws ServerActionException {
        return findObjectsWithRestriction(employeeId);
    }

    public Collection findEmployeeRecords(String employeeId, String recordType, boolean isTemporary, int firstIndex,
            int maxLength) throws ServerActionException {
        return (Collection) invoke(new Object[]{employeeId, recordType, isTemporary, firstIndex, maxLength},
                new Class[]{String.class, String.class, boolean.class, int.class, int.class});
    }

    public int getEmployeeRecordsCount(String employeeId, String recordType, boolean isTemporary) throws ServerActionException {
        return (Integer) invoke(new Object[]{employeeId, recordType, isTemporary},
                new Class[]{String.class, String.class, boolean.class});
    }

    public Collection findEmployeeCardsByEmployeeId(String employeeId, boolean isTemporary, int firstIndex, int maxLength)
            throws ServerActionException {
        // Types are inferred here: ("E1", true, 0, 50) sends {String, Boolean, Integer, Integer},
        // and a null employeeId sends a null type.
        return findObjectsWithRestriction(employeeId, isTemporary, firstIndex, maxLength);
    }

    public Collection findEmployeeCardsByName(String name, boolean isTemporary, int firstIndex, int maxLength)
            throws ServerActionException {
        return findObjectsWithRestriction(name, isTemporary, firstIndex, maxLength);
    }

    public int getEmployeeCardsCountByEmployeeId(String employeeId, boolean isTemporary) throws ServerActionException {
        // The same inference applies: (id, flag) sends {String, Boolean}.
        return getObjectsCountByRestriction(employeeId, isTemporary);
    }

    public int getEmployeeCardsByNameCount(String name, boolean isTemporary) throws ServerActionException {
        return getObjectsCountByRestriction(name, isTemporary);
    }
}
