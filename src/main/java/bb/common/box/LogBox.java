/*
 * Declares queries over operation log records: a full paged listing and filtered listings by user
 * name, true name, last name, action, target and employee status, each paired with a count. It
 * also declares a lookup of one log by its Long key and of information for an IP address. Paging
 * arguments are named currentPage and range throughout.
 */
package bb.common.box;

import bb.common.IpAddressVO;
import bb.common.OperationLogVO;

import java.util.Collection;
import java.util.Date;

public interface LogBox {
    public int getAllLogsCount() throws Exception;

    public Collection<OperationLogVO> findAllLogs(int currentPage, int range) throws Exception;

    public OperationLogVO findLogByPk(Long pk) throws Exception;

    /**
     * The combined search takes eight filters, mixing begin and end Strings with beginDate and
     * endDate Dates. getLogsCount takes the same eight in the same order, so both signatures
     * change together.
     */
    public Collection<OperationLogVO> findLogs(String userId, String name, boolean employee, String begin, String end,
                                               String operation, Date beginDate, Date endDate, int currentPage, int range) throws Exception;

    public int getLogsCount(String userId, String name, boolean employee, String begin, String end, String operation,
                            Date beginDate, Date endDate) throws Exception;

    public Collection<OperationLogVO> findLogsByUserName(String userName, int currentPage, int range) throws Exception;

    public int getLogsCountByUserName(String userName) throws Exception;

    public Collection<OperationLogVO> findLogsByTrueName(String trueName, int currentPage, int range) throws Exception;

    public int getLogsCountByTrueName(String trueName) throws Exception;

    public Collection<OperationLogVO> findLogsByLastName(String lastName, int currentPage, int range) throws Exception;

    public int getLogsCountByLastName(String lastName) throws Exception;

    public Collection<OperationLogVO> findAllEmployeeLogs(int currentPage, int range) throws Exception;

    public int getAllEmployeeLogsCount() throws Exception;

    public Collection<OperationLogVO> findAllNotEmployeeLogs(int currentPage, int range) throws Exception;

    public int getAllNotEmployeeLogsCount() throws Exception;

    public Collection<OperationLogVO> findLogsByAction(String action, int currentPage, int range) throws Exception;

    public int getLogsCountByAction(String action) throws Exception;

    public Collection<OperationLogVO> findLogsByTarget(String target, int currentPage, int range) throws Exception;

    public int getLogsCountByTarget(String target) throws Exception;

    IpAddressVO getIpAddressInfo(String ip) throws Exception;
}
