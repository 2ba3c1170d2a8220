/*
 * Implements LogBox by routing every method through the inherited helpers, so each interface
 * method's name becomes the LogAccess bean method called. Several methods share one body and
 * differ only by name. findAllLogs, findAllEmployeeLogs and findAllNotEmployeeLogs send the same
 * arguments, and so do their three counts. The many-filter search passes explicit types; the
 * single-filter searches and counts infer them.
 */
package bb.gui.server;

import bb.common.IpAddressVO;
import bb.common.OperationLogVO;
import bb.common.box.LogBox;
import bb.gui.ServerActionException;

import java.util.Collection;
import java.util.Date;

/**
 * Client side of the operation log: every method hands its arguments to the
 * AbstractServerActionManager helpers, which call the method of the same name on the server's
 * "LogAccess" bean (bb.access.bean.LogAccessBean).
 */
public class LogServerActionManager extends AbstractServerActionManager implements LogBox {

    /**
     * The JVM initialises this nested holder once, under its class-initialisation lock, on the
     * first getInstance call.
     */
    static class LogServerActionManagerHolder {
        static LogServerActionManager instance = new LogServerActionManager();
    }

    public static LogServerActionManager getInstance() {
        return LogServerActionManagerHolder.instance;
    }

    @Override
    protected String getModuleName() {
        return "LogAccess";
    }

    @Override
    public int getAllLogsCount() throws ServerActionException {
        // Sends no arguments with an empty type list; a null reply reads as 0.
        return getAllCount();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<OperationLogVO> findAllLogs(int currentPage, int range) throws ServerActionException {
        // currentPage and range go out as int through findAllObjects.
        return (Collection<OperationLogVO>) findAllObjects(currentPage, range);
    }

    @Override
    public OperationLogVO findLogByPk(Long pk) throws ServerActionException {
        return (OperationLogVO) getObject(pk);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<OperationLogVO> findLogs(String userId, String name, boolean employee, String begin, String end,
            String operation, Date beginDate, Date endDate, int currentPage, int range) throws ServerActionException {
        // Explicit types keep employee, currentPage and range primitive, and let a null String or
        // Date filter still carry its declared type. A call with only userId set therefore still
        // resolves to the same ten-parameter bean method.
        return (Collection<OperationLogVO>) invoke(
                new Object[]{userId, name, employee, begin, end, operation, beginDate, endDate, currentPage, range},
                new Class[]{String.class, String.class, boolean.class, String.class, String.class, String.class,
                    Date.class, Date.class, int.class, int.class});
    }

    @Override
    public int getLogsCount(String userId, String name, boolean employee, String begin, String end, String operation,
            Date beginDate, Date endDate) throws ServerActionException {
        // The count takes the first eight filters of findLogs and leaves out the page arguments;
        // the reply is unboxed from Integer.
        return (Integer) invoke(new Object[]{userId, name, employee, begin, end, operation, beginDate, endDate},
                new Class[]{String.class, String.class, boolean.class, String.class, String.class, String.class,
                    Date.class, Date.class});
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<OperationLogVO> findLogsByUserName(String userName, int currentPage, int range) throws ServerActionException {
        // Types are inferred: ("abc", 0, 20) sends {String, Integer, Integer}, and a null userName
        // sends a null type.
        return (Collection<OperationLogVO>) findObjectsWithRestriction(userName, currentPage, range);
    }

    @Override
    public int getLogsCountByUserName(String userName) throws ServerActionException {
        return getObjectsCountByRestriction(userName);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<OperationLogVO> findLogsByTrueName(String trueName, int currentPage, int range) throws ServerActionException {
        return (Collection<OperationLogVO>) findObjectsWithRestriction(trueName, currentPage, range);
    }

    @Override
    public int getLogsCountByTrueName(String trueName) throws ServerActionException {
        return getObjectsCountByRestriction(trueName);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<OperationLogVO> findLogsByLastName(String lastName, int currentPage, int range) throws ServerActionException {
        return (Collection<OperationLogVO>) findObjectsWithRestriction(lastName, currentPage, range);
    }

    @Override
    public int getLogsCountByLastName(String lastName) throws ServerActionException {
        return getObjectsCountByRestriction(lastName);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<OperationLogVO> findAllEmployeeLogs(int currentPage, int range) throws ServerActionException {
        // The arguments are the same as findAllLogs; only this method's name, read off the stack,
        // tells the server which list to return.
        return (Collection<OperationLogVO>) findAllObjects(currentPage, range);
    }

    @Override
    public int getAllEmployeeLogsCount() throws ServerActionException {
        // Identical to getAllLogsCount except for the name the stack gives.
        return getAllCount();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<OperationLogVO> findAllNotEmployeeLogs(int currentPage, int range) throws ServerActionException {
        return (Collection<OperationLogVO>) findAllObjects(currentPage, range);
    }

    @Override
    public int getAllNotEmployeeLogsCount() throws ServerActionException {
        return getAllCount();
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<OperationLogVO> findLogsByAction(String action, int currentPage, int range) throws ServerActionException {
        return (Collection<OperationLogVO>) findObjectsWithRestriction(action, currentPage, range);
    }

    @Override
    public int getLogsCountByAction(String action) throws ServerActionException {
        return getObjectsCountByRestriction(action);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Collection<OperationLogVO> findLogsByTarget(String target, int currentPage, int range) throws ServerActionException {
        return (Collection<OperationLogVO>) findObjectsWithRestriction(target, currentPage, range);
    }

    @Override
    public int getLogsCountByTarget(String target) throws ServerActionException {
        return getObjectsCountByRestriction(target);
    }

    @Override
    public IpAddressVO getIpAddressInfo(String ip) throws ServerActionException {
        // The ip string is sent as the key, typed String by inference.
        return (IpAddressVO) getObject(ip);
    }
}
