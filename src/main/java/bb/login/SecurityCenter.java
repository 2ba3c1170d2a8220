/*
 * Checks logins against a company's database, the lowercased company name choosing the database,
 * and after a login is accepted prepare copies the system's permission tree into that company's
 * tables once. hasPermission answers with one count query over UserRole and RolePermission. log
 * writes the operation log, and isLogMethod decides by name prefix which bean calls FacadeServlet
 * sends to it. The permission map and the reading prefixes stay empty until loadSystemPemissions
 * and loadLogMethod run; until then prepare adds no permissions and every named method counts as
 * logged.
 */
package bb.login;

import bb.access.dao.BaseDao;
import bb.access.dao.LogDao;
import bb.access.po.BizboxUser;
import bb.access.po.Permission;
import bb.access.po.Role;
import bb.access.po.RolePermission;
import bb.access.po.UserRole;
import bb.common.BIZReason;
import bb.common.BB2Login;
import bb.common.BizException;
import bb.common.Constant;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.OperationLogVO;
import bb.common.Reason;
import bb.common.RolePermissionPK;
import bb.common2.BB2Account;
import bb.common2.BB2JCE;
import bb.common2.CompanyContext;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The server's security: logging in against a company's users, the permissions users hold through
 * their roles, and the operation log of the calls that change data.
 * <p>
 * The system's permissions form a tree of groups (one per module) and the permissions the code
 * asks for. Each company's Permission table is brought up to date with it when the company is first
 * logged in to; the role ADMIN, made with the first permissions and given to the user admin of the
 * seed, is granted every permission as it is added, so admin holds them all.
 */
public final class SecurityCenter {

	private static final Logger log = Logger.getLogger(SecurityCenter.class);

	/** The role every permission is granted to, and the user it is first given to. */
	private static final String ADMIN_ROLE = "ADMIN";
	private static final String ADMIN_USER = "admin";

	/** The database server's own schemas, which are no company. */
	private static final Set<String> SERVER_SCHEMAS = new HashSet<String>(Arrays.asList("mysql",
			"information_schema", "performance_schema", "sys"));

	/** The system's permission tree: id, parent id ("" at the top), and false for a group. */
	private static final Object[][] SYSTEM_PERMISSIONS = {
			{ "SALES", "", false },
			{ "VIEW_PRICE", "SALES", true },
			{ "PURCHASING", "", false },
			{ "FIND_VENDOR_ADDRESS", "PURCHASING", true },
			{ "FIND_REF_PO_BY_PF", "PURCHASING", true },
			{ "WAREHOUSE", "", false },
			{ "FIND_RECEIVER", "WAREHOUSE", true },
			{ "VIEW_INVENTORY_COST", "WAREHOUSE", true },
			{ "RECEIVE_PO_WITH_ZERO_COST", "WAREHOUSE", true },
			{ "ACCOUNTING", "", false },
			{ "UPDATE_GL", "ACCOUNTING", true },
			{ "ENGINEERING", "", false },
			{ "VIEW_PART_VENDOR", "ENGINEERING", true },
			{ "COMPANY", "", false },
			{ "FIND_PRINT_TEMPLATE", "COMPANY", true },
			{ "FIND_POS_SETTING", "COMPANY", true } };

	/**
	 * Bean methods whose names start with one of these only read: their calls are not logged.
	 * Every other bean call, and logging in and out, is written to the operation log.
	 */
	private static final String[] READING_METHODS = { "get", "find", "is", "has", "can", "check", "count",
			"search", "list", "load", "query", "download", "print", "preview", "refresh", "validate" };

	/**
	 * Kept in the order of SYSTEM_PERMISSIONS, so prepare adds each group before the permissions
	 * under it.
	 */
	private static final Map<String, Permission> permissions = new LinkedHashMap<String, Permission>();
	/**
	 * Companies already brought up to date; cleared at each load so every company is checked again
	 * at its next login.
	 */
	private static final Set<String> preparedSystems = Collections.synchronizedSet(new HashSet<String>());
	/**
	 * Empty until loadLogMethod; while it is empty, isLogMethod answers true for every method
	 * name.
	 */
	private static String[] readingMethods = new String[0];

	private SecurityCenter() {
	}

	/**
	 * Loads the system's permission tree; each company's tables are brought up to date with it at
	 * its next login.
	 */
	public static synchronized void loadSystemPemissions() {
		// Rebuilt under the class lock that prepare also holds, so prepare never sees a
		// half-filled map.
		permissions.clear();
		for (Object[] p : SYSTEM_PERMISSIONS)
			permissions.put((String) p[0], new Permission((String) p[0], (String) p[1], (Boolean) p[2]));
		preparedSystems.clear();
	}

	/**
	 * Loads which bean calls go to the operation log.
	 */
	public static synchronized void loadLogMethod() {
		// A copy, so the constant array is never changed through this field.
		readingMethods = READING_METHODS.clone();
	}

	/**
	 * Whether a bean method's calls are written to the operation log.
	 */
	public static synchronized boolean isLogMethod(String methodName) {
		// A prefix counts only at a word boundary: "getOrders", "list" and "checkOut" only read,
		// while "hash" and "checkout" are logged, since a lowercase letter follows the prefix.
		if (methodName == null)
			return false;
		for (String prefix : readingMethods) {
			if (methodName.startsWith(prefix) && (methodName.length() == prefix.length()
					|| !Character.isLowerCase(methodName.charAt(prefix.length()))))
				return false;
		}
		return true;
	}

	/**
	 * Whether the user of the company holds the permission through one of his roles; false when it
	 * cannot be read.
	 */
	public static boolean hasPermission(String system, String userName, String permissionId) {
		// A missing argument answers false without a query.
		if (system == null || userName == null || permissionId == null)
			return false;
		// Joins the user's roles to those roles' permissions; any row means the permission is
		// held.
		String hql = "select count(*) from UserRole ur, RolePermission rp"
				+ " where ur.roleId = rp.pk.roleId and ur.userName = :USERNAME and rp.pk.permissionId = :PERMISSION";
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("USERNAME", userName);
		map.put("PERMISSION", permissionId);
		try {
			return new BaseDao(BB2Account.getInstance(system)).isExist(hql, map);
		} catch (DBAccessException e) {
			log.warn("cannot read the permissions of " + userName + " in " + system, e);
			return false;
		}
	}

	/**
	 * Checks the user and password against the company's users and makes the account of the new
	 * session. Refused (InvokeException with the reason): missing user or company
	 * (LOGIN_DATA_NOT_COMPLETED), company logins locked (SYSTEM_LOGIN_LOCKED), a company whose
	 * database cannot be opened or is one of the database server's own (FAIL_LOGIN), an unknown
	 * user (USER_NOT_EXIST), a user whose employee is terminated (USER_LOCKED), a wrong password
	 * (WRONG_PASSWORD).
	 */
	public static BB2Account login(BB2Login login, String remoteAddress) throws InvokeException {
		// Each refusal is an exception built by refused, carrying the reason and a parameter for
		// the message.
		if (login == null || isEmpty(login.getUserName()) || isEmpty(login.getCompany()))
			throw refused(BIZReason.LOGIN_DATA_NOT_COMPLETED, null);
		// The trimmed, lowercased company is the system key, so "Sys1 " and "sys1" are one
		// company; the user name is trimmed but keeps its case.
		String system = login.getCompany().trim().toLowerCase();
		String userName = login.getUserName().trim();
		// The database server's own schemas are refused before any database access.
		if (SERVER_SCHEMAS.contains(system))
			throw refused(BIZReason.FAIL_LOGIN, system);
		if (CompanyContext.getInstance(system).isLoginLocked())
			throw refused(BIZReason.SYSTEM_LOGIN_LOCKED, system);
		BaseDao dao = new BaseDao(BB2Account.getInstance(system));
		BizboxUser user;
		boolean encrypted;
		String status = null;
		try {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("USERNAME", userName);
			user = (BizboxUser) dao.getPo("from BizboxUser u where u.userName = :USERNAME", map);
			// Whether the company encrypts passwords is read at each login and stored in the
			// company context before the stored password is decrypted below.
			encrypted = dao.isExist("select count(*) from Company where passwordEncrypt = 1", null);
			// Employee status is looked up only for users tied to an employee; otherwise it stays
			// null, which never equals TERMINATED.
			if (user != null && !isEmpty(user.getRefId())) {
				map.clear();
				map.put("ID", user.getRefId());
				status = (String) dao.queryObject("select ec.status from EmployeeCard ec where ec.id = :ID", map);
			}
		} catch (DBAccessException e) {
			log.warn("login to " + system + " failed: " + e.getMessage());
			throw refused(BIZReason.FAIL_LOGIN, system);
		}
		if (user == null)
			throw refused(BIZReason.USER_NOT_EXIST, userName);
		if (Constant.EmployeeStatus.TERMINATED.equalsIgnoreCase(status))
			throw refused(BIZReason.USER_LOCKED, userName);
		CompanyContext.getInstance(system).setEncryptPW(encrypted);
		String stored = BB2JCE.getInstance(system).decrypt(user.getPassword());
		String typed = login.getPassword();
		// A null password counts as empty on both sides, so a missing typed password matches a
		// stored one that decrypts to null or "".
		if (!(typed == null ? "" : typed).equals(stored == null ? "" : stored))
			throw refused(BIZReason.WRONG_PASSWORD, userName);
		// Runs only once the password is accepted.
		prepare(system);
		BB2Account account = new BB2Account();
		account.setSystem(system);
		// The name is taken from the database row, not as it was typed.
		account.setUserName(user.getUserName());
		account.setTrueName(user.getTrueName());
		account.setEmployeeId(user.getRefId());
		account.setCompanyUnitId(user.getCompanyUnitId());
		account.setLanguage(login.getLanguage());
		account.setRemoteAddress(remoteAddress);
		return account;
	}

	/**
	 * Writes one entry of the operation log for the account; a failure is only logged.
	 */
	public static void log(BB2Account account, String action, String target, String comment) {
		// Without an account and its system nothing is written.
		if (account == null || account.getSystem() == null)
			return;
		OperationLogVO vo = new OperationLogVO();
		vo.setUserName(account.getUserName());
		vo.setTrueName(account.getTrueName());
		vo.setEmployeeID(account.getEmployeeId());
		// Every entry written here has type 0.
		vo.setType((byte) 0);
		vo.setAction(action);
		vo.setTarget(target);
		vo.setComment(comment);
		vo.setActionTime(new Date());
		try {
			new LogDao(account).addLog(vo);
		} catch (DBAccessException e) {
			log.warn("cannot write the operation log of " + account.getSystem(), e);
		}
	}

	/**
	 * Brings the company's permission tables up to date with the system's permissions, once per
	 * company after each load: missing permissions are added and granted to the role ADMIN; a
	 * company without any role gets the role ADMIN, given to the user admin.
	 */
	private static synchronized void prepare(String system) {
		// Synchronized with the loads, so a company is prepared against a complete tree and only
		// by one thread at a time.
		if (preparedSystems.contains(system))
			return;
		BaseDao dao = new BaseDao(BB2Account.getInstance(system));
		try {
			// Seeds the role ADMIN and gives it to admin only when the company has no role at all.
			if (!dao.isExist("select count(*) from Role", null)) {
				dao.add(new Role(ADMIN_ROLE, "Administrator"), ADMIN_ROLE);
				dao.add(new UserRole(ADMIN_USER, ADMIN_ROLE), null);
			}
			// If ADMIN has been deleted, new permissions are still added but granted to no one.
			boolean adminRole = dao.isExist(Role.class, ADMIN_ROLE);
			for (Permission p : permissions.values()) {
				// Only missing ids are added; an existing row keeps its parent even when the tree
				// places it elsewhere.
				if (dao.isExist(Permission.class, p.getPermissionId()))
					continue;
				dao.add(new Permission(p.getPermissionId(), p.getParentId(), p.isPermission()), p.getPermissionId());
				// Only permissions are granted to ADMIN; groups are not.
				if (adminRole && p.isPermission()) {
					RolePermissionPK pk = new RolePermissionPK();
					pk.setRoleId(ADMIN_ROLE);
					pk.setPermissionId(p.getPermissionId());
					dao.add(new RolePermission(pk), pk);
				}
			}
			// Marked only after every step succeeded; on a database failure the company stays
			// unmarked and is tried again at its next login.
			preparedSystems.add(system);
		} catch (DBAccessException e) {
			log.warn("cannot bring the permissions of " + system + " up to date", e);
		}
	}

	private static InvokeException refused(Reason reason, Object parameter) {
		// Every refusal names "LOGIN" as the call it belongs to.
		return new InvokeException(new BizException("LOGIN", reason, parameter));
	}

	private static boolean isEmpty(String s) {
		// A string of only whitespace counts as empty.
		return s == null || s.trim().length() == 0;
	}
}
