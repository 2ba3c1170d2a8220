package bb.access.dao;

import bb.access.po.IpAddress;
import bb.access.po.OperationLog;
import bb.access.po.PVFactory;
import bb.common.DBAccessException;
import bb.common.IpAddressVO;
import bb.common.OperationLogVO;
import bb.common2.BB2Account;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class LogDao extends BaseDao {
	/**
	 * Values stored in the log type column to tell employee entries from customer entries.
	 */
	private final static byte EMPLOYEE = 0;
	private final static byte CUSTOMER = 1;

	public LogDao(BB2Account operator) {
		super(operator);
	}

	/**
	 * method:addLog
	 * description:
	 * 		操作LOG出力
	 * @param log
	 *		OperationLogVO 操作LOG
	 * @throws DBAccessException
	 */
	public void addLog(OperationLogVO log) throws DBAccessException {
		OperationLog po = (OperationLog) PVFactory.getInstance().getPO(log);
		// A blank or missing comment is replaced with "target;action" so every stored log carries
		// a description.
		if (po.getComment() == null
				|| po.getComment().trim().equalsIgnoreCase(""))
			po.setComment(po.getTarget() + ";" + po.getAction());
		add(po, po.getId());
	}

	/**
	 * method:addLogPo
	 * description:
	 * 		操作LOG出力
	 * @param po
	 *		OperationLog 操作PO
	 * @throws DBAccessException
	 */
	public void addLogPo(OperationLog po) throws DBAccessException {
		if (po.getComment() == null
				|| po.getComment().trim().equalsIgnoreCase(""))
			po.setComment(po.getTarget() + ";" + po.getAction());
		add(po, po.getId());
	}

	/**
	 * method:deleteLog
	 * description:
	 * 		删除操作LOG
	 * @param log
	 *		OperationLogVO 操作LOG
	 * @throws DBAccessException
	 */
	public void deleteLog(OperationLogVO log) throws DBAccessException {
		OperationLog po = (OperationLog) PVFactory.getInstance().getPO(log);
		delete(po);
	}

	/**
	 * method:getAllLogsCount
	 * description:
	 * 		获取操作LOG总数
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
	public int getAllLogsCount() throws DBAccessException {
		return getObjectCount("OperationLog");
	}

	/**
	 * method:findAllLogs
	 * description:
	 * 		执行获取操作LOG语句
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<OperationLogVO> 操作LOG列表
	 * @throws DBAccessException
	 */
	public List findAllLogs(int firstIndex, int maxLength)
			throws DBAccessException {
		String hql = "from OperationLog log"
				+ " order by log.actionTime desc ";
		return PVFactory.getInstance().getVOList(
				query(hql, firstIndex, maxLength));
	}

	/**
	 * method:findLogByPk
	 * description:
	 * 		根据主键获取操作LOG
	 * @param pk
	 *		Long 主键
	 * @return
	 * 		OperationLogVO 操作log
	 * @throws DBAccessException
	 */
	public OperationLogVO findLogByPk(Long pk) throws DBAccessException {
		return (OperationLogVO) findByPk(OperationLog.class, pk);
	}

	/**
	 * method:findLogsByUserName
	 * description:
	 * 		根据公司帐户名获取操作LOG
	 * @param userName
	 *		String 公司帐户名
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<OperationLogVO> 操作LOG列表
	 * @throws DBAccessException
	 */
	public List findLogsByUserName(String userName, int firstIndex,
			int maxLength) throws DBAccessException {
		return this.findLogs(userName, "", null, null, "", "", "", null, null,
				firstIndex, maxLength);
	}

	/**
	 * method:getLogsCountByUserName
	 * description:
	 * 		根据公司帐户名获取操作LOG总数
	 * @param userName
	 *		String 公司帐户名
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
	public int getLogsCountByUserName(String userName) throws DBAccessException {
		return this.getLogsCount(userName, "", null, null, "", "", "", null,
				null);
	}

	/**
	 * method:findLogsByLegalName
	 * description:
	 * 		根据真名获取操作LOG
	 * @param trueName
	 *		String 真名
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<OperationLogVO> 操作LOG列表
	 * @throws DBAccessException
	 */
	public List findLogsByLegalName(String trueName, int firstIndex,
			int maxLength) throws DBAccessException {
		return this.findLogs("", trueName, null, null, "", "", "", null, null,
				firstIndex, maxLength);
	}

	/**
	 * method:getLogsCountByLegalName
	 * description:
	 * 		根据真名获取操作LOG总数
	 * @param trueName
	 *		String 真名
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
	public int getLogsCountByLegalName(String trueName)
			throws DBAccessException {
		return this.getLogsCount("", trueName, null, null, "", "", "", null,
				null);
	}

	/**
	 * method:findLogsByLastName
	 * description:
	 * 		根据姓获取操作LOG
	 * @param lastName
	 *		String 姓
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<OperationLogVO> 操作LOG列表
	 * @throws DBAccessException
	 */
	public List findLogsByLastName(String lastName, int firstIndex,
			int maxLength) throws DBAccessException {
		// A leading % turns the prefix match on trueName into a match on any part of the name, so
		// the given text can sit after a first name.
		if (lastName != null && !lastName.trim().equalsIgnoreCase(""))
			lastName = "%" + lastName;
		return this.findLogs("", lastName, null, null, "", "", "", null, null,
				firstIndex, maxLength);
	}

	/**
	 * method:getLogsCountByLastName
	 * description:
	 * 		根据姓获取操作LOG总数
	 * @param lastName
	 *		String 姓
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
	public int getLogsCountByLastName(String lastName)
			throws DBAccessException {
		if (lastName != null && !lastName.trim().equalsIgnoreCase(""))
			lastName = "%" + lastName;
		return this.getLogsCount("", lastName, null, null, "", "", "", null,
				null);
	}

	/**
	 * method:findAllEmployeeLogs
	 * description:
	 * 		获取所有作业者的操作LOG
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<OperationLogVO> 操作LOG列表
	 * @throws DBAccessException
	 */
	public List findAllEmployeeLogs(int firstIndex, int maxLength)
			throws DBAccessException {
		return this.findLogs("", "", new Boolean(true), null, "", "", "", null,
				null, firstIndex, maxLength);
	}

	/**
	 * method:getAllEmployeeLogsCount
	 * description:
	 * 		获取所有作业者的操作LOG总数
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
	public int getAllEmployeeLogsCount() throws DBAccessException {
		return this.getLogsCount("", "", new Boolean(true), null, "", "", "",
				null, null);
	}

	/**
	 * method:findAllNotEmployeeLogs
	 * description:
	 * 		获取所有非Employee账户的操作LOG
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<OperationLogVO> 操作LOG列表
	 * @throws DBAccessException
	 */
	public List findAllNotEmployeeLogs(int firstIndex, int maxLength)
			throws DBAccessException {
		return this.findLogs("", "", new Boolean(false), null, "", "", "",
				null, null, firstIndex, maxLength);
	}

	/**
	 * method:getAllNotEmployeeLogsCount
	 * description:
	 * 		获取所有非作业者的操作LOG总数
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
	public int getAllNotEmployeeLogsCount() throws DBAccessException {
		return this.getLogsCount("", "", new Boolean(false), null, "", "", null,
				null, null);
	}

	/**
	 * method:findLogsByAction
	 * description:
	 * 		根据作业获取操作LOG
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<OperationLogVO> 操作LOG列表
	 * @throws DBAccessException
	 */
	public List findLogsByAction(String action, int firstIndex, int maxLength)
			throws DBAccessException {
		return this.findLogs("", "", null, null, action, "", null, null, null,
				firstIndex, maxLength);
	}

	/**
	 * method:getLogsCountByAction
	 * description:
	 * 		根据作业获取操作LOG总数
	 * @param action
	 *		String 作业
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
	public int getLogsCountByAction(String action) throws DBAccessException {
		return this.getLogsCount("", "", null, null, action, null, "", null,
				null);
	}

	/**
	 * method:findLogsByTarget
	 * description:
	 * 		根据Target获取操作LOG
	 * @param target
	 *		String Target
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<OperationLogVO> 操作LOG列表
	 * @throws DBAccessException
	 */
	public List findLogsByTarget(String target, int firstIndex, int maxLength)
			throws DBAccessException {
		return this.findLogs("", "", null, null, "", target, null, null, null,
				firstIndex, maxLength);
	}

	/**
	 * method:getLogsCountByTarget
	 * description:
	 * 		根据Target获取操作LOG总数
	 * @param target
	 *		String Target
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
	public int getLogsCountByTarget(String target) throws DBAccessException {
		return this.getLogsCount("", "", null, null, "", target, null, null,
				null);
	}

	/**
	 * method:findLogs
	 * description:
	 * 		获取条件指定的操作LOG
	 * @param userName
	 *		String 公司帐户名
	 * @param trueName
	 *		String 真名
	 * @param isEmploy
	 *		Boolean 是否是作业者
	 * @param employID
	 *		String 作业者ID
	 * @param action
	 *		String 作业
	 * @param target
	 *		String Target
	 * @param comment
	 *		String 操作LOG描述
	 * @param fromDate
	 *		Date 开始日期
	 * @param toDate
	 *		Date 结束日期
	 * @param firstIndex
	 *		int 查询的最小下标
	 * @param maxLength
	 *		int 查询的最大数量
	 * @return
	 * 		List<OperationLogVO> 操作LOG列表
	 * @throws DBAccessException
	 */
	public List findLogs(String userName, String trueName, Boolean isEmploy,
			String employID, String action, String target, String comment,
			java.util.Date fromDate, java.util.Date toDate, int firstIndex,
			int maxLength) throws DBAccessException {
		// "where 1=1" lets every optional filter below be appended uniformly with " and ...".
		String hql = "from OperationLog as log "
				+ "where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (userName != null && !userName.trim().equals("")) {
			hql += " and log.userName = :USERNAME";
			map.put("USERNAME", userName.trim());
		}
		if (trueName != null && !trueName.trim().equals("")) {
			hql += " and log.trueName like :TRUENAME";
			map.put("TRUENAME", trueName.trim() + "%");
		}

		// A null flag applies no type filter; true restricts to EMPLOYEE (0) and false to CUSTOMER
		// (1).
		if (isEmploy != null) {
			if (isEmploy.booleanValue() == true) {
				hql += " and log.type=:TYPE";
				map.put("TYPE", Byte.valueOf(EMPLOYEE));
			} else {
				hql += " and log.type=:TYPE";
				map.put("TYPE", Byte.valueOf(CUSTOMER));
			}
		}

		if (employID != null && !employID.trim().equals("")) {
			hql += " and log.employeeID like :EMPID";
			map.put("EMPID", employID.trim() + "%");
		}

		if (action != null && !action.trim().equals("")) {
			hql += " and log.action like :ACTION";
			map.put("ACTION", action + "%");
		}

		if (target != null && !target.trim().equals("")) {
			hql += " and log.target like :TARGET";
			map.put("TARGET", target + "%");
		}

		if (comment != null && !comment.trim().equals("")) {
			hql += " and log.comment like :COMMENT";
			// Comment is matched anywhere in the text, while the other like filters are prefix
			// matches.
			map.put("COMMENT", "%" + comment + "%");
		}

		if (fromDate != null) {
			hql += " and log.actionTime >= :FDATE";
			// Both bounds are inclusive and keep the full time of day from the given dates.
			map.put("FDATE", new Date(fromDate.getTime()));
		}

		if (toDate != null) {
			hql += " and log.actionTime <= :TDATE";
			map.put("TDATE", new Date(toDate.getTime()));
		}

		// Newest entries first, so firstIndex/maxLength page backwards through time.
		hql += " order by log.actionTime desc ";
		List l = query(hql, map, firstIndex, maxLength);
		l = PVFactory.getInstance().getVOList(l);
		return l;
	}

	/**
	 * method:getLogsCount
	 * description:
	 * 		获取条件指定的操作LOG总数
	 * @param userName
	 *		String 公司帐户名
	 * @param trueName
	 *		String 真名
	 * @param isEmployee
	 *		Boolean 是否是作业者
	 * @param employeeID
	 *		String 作业者ID
	 * @param action
	 *		String 作业
	 * @param target
	 *		String Target
	 * @param comment
	 *		String 操作LOG描述
	 * @param fromDate
	 *		Date 开始日期
	 * @param toDate
	 *		Date 结束日期
	 * @return
	 * 		int
	 * @throws DBAccessException
	 */
	public int getLogsCount(String userName, String trueName,
			Boolean isEmployee, String employeeID, String action,
			String target, String comment, java.util.Date fromDate,
			java.util.Date toDate) throws DBAccessException {
		// Builds the same filters as findLogs so counts and pages agree; any filter change must be
		// made in both methods.
		String hql = "select count(*) from OperationLog as "
				+ "log where 1=1";
		HashMap<String, Object> map = new HashMap<String, Object>();
		if (userName != null && !userName.trim().equals("")) {
			hql += " and log.userName = :USERNAME";
			map.put("USERNAME", userName.trim());
		}
		if (trueName != null && !trueName.trim().equals("")) {
			hql += " and log.trueName like :TRUENAME";
			map.put("TRUENAME", trueName.trim() + "%");
		}

		if (isEmployee != null) {
			if (isEmployee.booleanValue() == true) {
				hql += " and log.type=:TYPE";
				map.put("TYPE", Byte.valueOf(EMPLOYEE));
			} else {
				hql += " and log.type=:TYPE";
				map.put("TYPE", Byte.valueOf(CUSTOMER));
			}
		}
		if (employeeID != null && !employeeID.trim().equals("")) {
			hql += " and log.employeeID like :EMPID";
			map.put("EMPID", employeeID.trim() + "%");
		};
		if (action != null && !action.trim().equals("")) {
			hql += " and log.action like :ACTION";
			map.put("ACTION", action + "%");
		}

		if (target != null && !target.trim().equals("")) {
			hql += " and log.target like :TARGET";
			map.put("TARGET", target + "%");
		}

		if (comment != null && !comment.trim().equals("")) {
			hql += " and log.comment like :COMMENT";
			map.put("COMMENT", "%" + comment + "%");
		}

		if (fromDate != null) {
			hql += " and log.actionTime >= :FDATE";
			map.put("FDATE", new Date(fromDate.getTime()));
		}

		if (toDate != null) {
			hql += " and log.actionTime <= :TDATE";
			map.put("TDATE", new Date(toDate.getTime()));
		}
		return getCount(hql, map);
	}

	/**
	 * method:getIpAddressInfo
	 * description:
	 * 		获取IPAddress的信息
	 * @param ipv4Address
	 *		String 登录IP地址
	 * @return
	 * 		IpAddressVO
	 * @throws DBAccessException
	 */
	public IpAddressVO getIpAddressInfo(String ipv4Address)
			throws DBAccessException {
		// IP转换为长型数值
		String ipv4 = ipv4Address.trim();
		System.out.println(ipv4);
		if (ipv4.length() > 15 || ipv4.split("\\.", -1).length != 4) {
			logger.info("IP Address Format Wrong : " + ipv4);
			return null;
		}
		// Splits the dotted quad by successive indexOf/substring; input without exactly three dots
		// returns null above, and a non-numeric octet throws NumberFormatException.
		long ipA = Integer.valueOf(ipv4.substring(0, ipv4.indexOf(".")))
				.intValue();
		ipv4 = ipv4.substring(ipv4.indexOf(".") + 1);
		long ipB = Integer.valueOf(ipv4.substring(0, ipv4.indexOf(".")))
				.intValue();
		ipv4 = ipv4.substring(ipv4.indexOf(".") + 1);
		long ipC = Integer.valueOf(ipv4.substring(0, ipv4.indexOf(".")))
				.intValue();
		long ipD = Integer.valueOf(ipv4.substring(ipv4.indexOf(".") + 1))
				.intValue();
		//ipA * 256^3 + ipB * 256^2 + ipC * 256 + ipD
		long controlNumber = ipA * 256l * 256l * 256l + ipB * 256l * 256l + ipC
				* 256l + ipD;
		// The value is concatenated as a number rather than bound, and matches a row whose range
		// ip1..ip2 includes it; only the first row returned is used.
		String hql = "from IpAddress ip "
				+ " where ip.ip1 <= " + controlNumber + " and ip.ip2 >= "
				+ controlNumber;
		List poList = query(hql, 0, 1);
		if (poList != null && poList.size() > 0)
			return (IpAddressVO) PVFactory.getInstance().getVO(
					(IpAddress) poList.get(0));
		return null;
	}

}
