package bb.access.bean;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.CompanyUnitDao;
import bb.access.dao.ImportDataDao;
import bb.access.dao.UserGroupDao;
import bb.biz.company.executer.AddGroupUserExecuter;
import bb.biz.company.executer.AddUserGroupExecuter;
import bb.common.AccountingConfigurationVO;
import bb.common.BB2DoubleString;
import bb.common.BizException;
import bb.common.CompanyUnitAccountPK;
import bb.common.CompanyUnitAccountVO;
import bb.common.DBAccessException;
import bb.common.GroupUserVO;
import bb.common.HelpServerVO;
import bb.common.ImportDataVO;
import bb.common.InvokeException;
import bb.common.NoticeUserEmployeeListResult;
import bb.common.OpCodeShortcutVO;
import bb.common.PartVO;
import bb.common.ToolVO;
import bb.common.UserGroupVO;
import bb.common.WorkFlowVO;
import bb.common.box.CompanyBox;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Facade over the company-settings DAOs and executers. Every method builds a fresh DAO or executer
 * bound to getBB2Account() for that single call, so no DAO state is shared between calls, and each
 * checked data-layer failure is rethrown wrapped in InvokeException with the original as its
 * cause.
 */
public class CompanySettingsAccessBean extends BasicBean implements CompanyBox {

	public boolean isCompanyUnitAccountExistent(CompanyUnitAccountPK pk) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).isCompanyUnitAccountExistent(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public CompanyUnitAccountVO getCompanyUnitAccountByPk(CompanyUnitAccountPK pk) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitAccountByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Paged read: firstIndex and maxLength go to the DAO unchanged. Pair it with
	 * getAllCompanyUnitAccountCount to size the pages, for example a count of 45 with maxLength 20
	 * gives pages starting at 0, 20 and 40.
	 */
	public Collection<CompanyUnitAccountVO> findAllCompanyUnitAccount(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).findAllCompanyUnitAccount(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllCompanyUnitAccountCount() throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getAllCompanyUnitAccountCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<CompanyUnitAccountVO> getCompanyUnitAccountByCompanyUnit(String companyUnitId) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitAccountByCompanyUnit(companyUnitId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The result is keyed by String with a list of Strings per key, as the DAO builds it; this
	 * method neither copies nor filters it.
	 */
	public Map<String, ArrayList<String>> getCompanyUnitAccountByAccount() throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitAccountByAccount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<String> getCompanyUnitsByAccountNumber(String accountNumber) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitsByAccountNumber(accountNumber);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Each key maps to a Set, so values the DAO returns as equal BB2DoubleString entries appear
	 * only once per key.
	 */
	public Map<String, Set<BB2DoubleString>> getAllCompanyUnitsByAccountNumber() throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getAllCompanyUnitsByAccountNumber();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<String> getCompanyUnitAccountWithChild(String companyUnitId) throws InvokeException {
		try {
			return new CompanyUnitDao(getBB2Account()).getCompanyUnitAccountWithChild(companyUnitId);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Adding a group goes through AddUserGroupExecuter rather than UserGroupDao, so whatever rules
	 * the executer applies run here; its BizException is wrapped the same way the DAO failures are
	 * elsewhere.
	 */
	public UserGroupVO addUserGroup(UserGroupVO vo) throws InvokeException {
		try {
			// The cast assumes the executer returns a UserGroupVO; any other result type fails
			// with ClassCastException, which is not wrapped in InvokeException.
			return (UserGroupVO) new AddUserGroupExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteUserGroup(UserGroupVO vo) throws InvokeException {
		try {
			new UserGroupDao(getBB2Account()).deleteUserGroup(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteUserGroup(String id) throws InvokeException {
		try {
			new UserGroupDao(getBB2Account()).deleteUserGroup(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Same pattern as addUserGroup: the executer, not the DAO, performs the insert, and
	 * BizException is the checked failure that gets wrapped.
	 */
	public GroupUserVO addGroupUser(GroupUserVO vo) throws InvokeException {
		try {
			// Unchecked cast of the executer result; a different return type surfaces as
			// ClassCastException rather than InvokeException.
			return (GroupUserVO) new AddGroupUserExecuter(vo, getBB2Account()).execute();
		} catch (BizException e) {
			throw new InvokeException(e);
		}
	}

	public void updateGroupUser(GroupUserVO vo) throws InvokeException {
		try {
			new UserGroupDao(getBB2Account()).updateGroupUser(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * List and count take the same three filters; keep the arguments identical across both calls
	 * so the count matches the pages being shown.
	 */
	public Collection<NoticeUserEmployeeListResult> findNoticeUserEmployee(String userName, String systemUserName, String userGroup, int firstIndex,
			int maxLength) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findNoticeUserEmployee(userName, systemUserName, userGroup, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Count companion to findNoticeUserEmployee, taking the same filter arguments without paging.
	 */
	public int getNoticeUserEmployeeCount(String userName, String systemUserName, String userGroup) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getNoticeUserEmployeeCount(userName, systemUserName, userGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteGroupUser(GroupUserVO vo) throws InvokeException {
		try {
			new UserGroupDao(getBB2Account()).deleteGroupUser(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pairs with getGroupUserCount, which takes the same userName and userGroup filters.
	 */
	public Collection<GroupUserVO> findGroupUserList(String userName, String userGroup, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findGroupUserList(userName, userGroup, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getGroupUserCount(String userName, String userGroup) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getGroupUserCount(userName, userGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Pairs with getGroupCountBySelf for paging; the current account comes from getBB2Account(),
	 * not from a parameter.
	 */
	public Collection<UserGroupVO> findGroupsBySelf(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findGroupsBySelf(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getGroupCountBySelf() throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getGroupCountBySelf();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<UserGroupVO> findGroupsByUserName(String userName, int firstIndex, int maxLength) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findGroupsByUserName(userName, firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The parameter is named owner but is passed to the DAO as the user name, matching
	 * findGroupsByUserName.
	 */
	public int getGroupCountByUserName(String owner) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getGroupCountByUserName(owner);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public UserGroupVO getUserGroupByPk(String id) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getUserGroupByPk(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isSystemUserGroup(String userGroup) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).isSystemUserGroup(userGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isUserGroupExist(String id) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).isUserGroupExist(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updateUserGroup(UserGroupVO vo) throws InvokeException {
		try {
			new UserGroupDao(getBB2Account()).updateUserGroup(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<UserGroupVO> findSystemUserGroup(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).findSystemUserGroup(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getSystemUserGroupCount() throws InvokeException {
		try {
			return new UserGroupDao(getBB2Account()).getSystemUserGroupCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Part of the CompanyBox contract; removes group memberships by group key only, and leaves the
	 * group record itself to deleteUserGroup.
	 */
	@Override
	public void deleteGroupUserByUserGroup(String userGroup) throws InvokeException {
		try {
			new UserGroupDao(getBB2Account()).deleteGroupUserByUserGroup(userGroup);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public HelpServerVO addHelpServer(HelpServerVO vo) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).addHelpServer(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteHelpServer(Long pk) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).deleteHelpServer(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<HelpServerVO> findAllHelpServers(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllHelpServers(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllHelpServerCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllHelpServerCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public HelpServerVO getHelpServerByPk(Long pk) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getHelpServerByPk(pk);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The result comes straight from the DAO; use isActiveHelpServerExist to check for an active
	 * server without fetching it.
	 */
	public HelpServerVO getActiveHelpServer() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getActiveHelpServer();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updateHelpServer(HelpServerVO vo) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateHelpServer(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public boolean isActiveHelpServerExist() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).isActiveHelpServerExist();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<OpCodeShortcutVO> getOpCodeShortcutByUserName(String userName) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getOpCodeShortcutByUserName(userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The whole list is handed over with the user name in one DAO call, so how existing shortcuts
	 * are replaced is decided entirely by the DAO.
	 */
	public void updateOpCodeShortcut(ArrayList<OpCodeShortcutVO> opCodeShortcuts, String userName) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateOpCodeShortcut(opCodeShortcuts, userName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void addWorkFlow(WorkFlowVO workFlowVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).addWorkFlow(workFlowVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<WorkFlowVO> findAllWorkFlow(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).findAllWorkFlow(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getAllWorkFlowCount() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAllWorkFlowCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public WorkFlowVO getWorkFlowByName(String workFlowName) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getWorkFlowByName(workFlowName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void updateWorkFlow(WorkFlowVO workFlowVO) throws InvokeException {
		try {
			new CompanySettingsDao(getBB2Account()).updateWorkFlow(workFlowVO);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Unlike its neighbours this declares throws Exception, so callers must handle the broader
	 * type even though the only failure rethrown here is an InvokeException wrapping a
	 * DBAccessException.
	 */
	public void deleteWorkFlow(String workFlowName) throws Exception {
		try {
			new CompanySettingsDao(getBB2Account()).deleteWorkFlow(workFlowName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Declares throws Exception like deleteWorkFlow; a DBAccessException still reaches the caller
	 * as InvokeException.
	 */
	public boolean isWorkFlowExist(String workFlowName) throws Exception {
		try {
			return new CompanySettingsDao(getBB2Account()).isWorkFlowExist(workFlowName);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public AccountingConfigurationVO getAccountingConfiguration() throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).getAccountingConfiguration();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Returns the VO the DAO hands back after the update, which callers should use in place of the
	 * one they passed in.
	 */
	public AccountingConfigurationVO updateAccountingConfiguration(AccountingConfigurationVO vo) throws InvokeException {
		try {
			return new CompanySettingsDao(getBB2Account()).updateAccountingConfiguration(vo);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void deleteTempPart(int id) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempPart(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * The temp-part import staging methods come in list and count pairs (duplicates, all temp
	 * rows); keep firstIndex and maxLength consistent with the matching count.
	 */
	public Collection<ImportDataVO> findDuplicateTempPart(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findDuplicateTempPart(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getDuplicateTempPartCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getDuplicateTempPartCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ImportDataVO> findExistPart() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistPart();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public Collection<ImportDataVO> findTempPart(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempPart(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public int getTempPartCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempPartCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Stages parts into temporary storage only; importPart later moves staged rows into the live
	 * data.
	 */
	public void importTempPart(ArrayList<PartVO> datas) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempPart(datas);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	public void importTempTool(ArrayList<ToolVO> datas) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importTempTool(datas);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateTempPart(ImportDataVO info) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).updateTempPart(info);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importPart(boolean update) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importPart(update);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteTempBOM(int id) throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteTempBOM(id);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	/**
	 * Reports staged BOM rows whose part is not known, so they can be checked before importBOM
	 * runs.
	 */
	@Override
	public Collection<ImportDataVO> findBOMNotPart() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findBOMNotPart();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findBOMItemNotPart() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findBOMItemNotPart();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findDuplicateTempBOM(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findDuplicateTempBOM(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getDuplicateTempBOMCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getDuplicateTempBOMCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findExistBOM() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findExistBOM();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<ImportDataVO> findTempBOM(int firstIndex, int maxLength) throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).findTempBOM(firstIndex, maxLength);
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public int getTempBOMCount() throws InvokeException {
		try {
			return new ImportDataDao(getBB2Account()).getTempBOMCount();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void importBOM() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).importBOM();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}

	@Override
	public void deleteAllTempBOM() throws InvokeException {
		try {
			new ImportDataDao(getBB2Account()).deleteAllTempBOM();
		} catch (DBAccessException e) {
			throw new InvokeException(e);
		}
	}
}
