package bb.access.bean;
import bb.access.dao.BB2CommonDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.CompanyUnitDao;
import bb.access.dao.TaskDao;
import bb.biz.common.executer.AddMessageExecuter;
import bb.biz.common.executer.DeleteAllOldMessagesExecuter;
import bb.biz.common.executer.DeleteMessageExecuer;
import bb.biz.company.executer.AddAndUpdateMiscDocumentSettingsExecuter;
import bb.biz.company.executer.AddCompanyUnitAccountExecuter;
import bb.biz.company.executer.AddCompanyUnitExecuter;
import bb.biz.company.executer.AddSubcompanyExecuter;
import bb.biz.company.executer.AddTaskExecuter;
import bb.biz.company.executer.DeleteCompanyUnitAccountExecuter;
import bb.biz.company.executer.DeleteCompanyUnitExecuter;
import bb.biz.company.executer.DeleteSubcompanyExecuter;
import bb.biz.company.executer.UpdateCompanyIdExecuter;
import bb.biz.company.executer.UpdateCompanyUnitExecuter;
import bb.biz.company.executer.UpdateSubcompanyExecuter;
import bb.biz.company.executer.UpdateTaskExecuter;
import bb.common.BB2Task;
import bb.common.BizException;
import bb.common.CompanyUnitAccountPK;
import bb.common.CompanyUnitAccountVO;
import bb.common.CompanyUnitVO;
import bb.common.CompanyVO;
import bb.common.DBAccessException;
import bb.common.InvokeException;
import bb.common.LogMiscDocumentVO;
import bb.common.LogTaskVO;
import bb.common.MessageAgent;
import bb.common.MessageVO;
import bb.common.MiscDocumentSettingVO;
import bb.common.SubcompanyVO;
import bb.common.TaskVO;
import bb.common.ZipCodeVO;
import bb.common.box.CompanyBox;
import bb.scheduler.BB2TasksList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Implements CompanyBox by building a fresh DAO or executer per call from getBB2Account(), so
 * every operation runs with the caller's account; each checked BizException or DBAccessException
 * is rethrown wrapped in an InvokeException and nothing is caught and swallowed.
 */
public class CompanySettingsAccessBean extends BasicBean implements CompanyBox {

	@Override
	public MiscDocumentSettingVO updateMiscDocSetting(MiscDocumentSettingVO vo)throws InvokeException {
		try {
			// The third constructor argument is true here; the cast relies on this executer
			// returning a MiscDocumentSettingVO from execute(), and a different result type fails
			// with ClassCastException rather than InvokeException.
			return (MiscDocumentSettingVO) new AddAndUpdateMiscDocumentSettingsExecuter(vo,
					getBB2Account(),true).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}

	}
	
	@Override
	public void deleteMiscDocSetting(MiscDocumentSettingVO vo)
			throws InvokeException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			dao.deleteMiscDocSetting(vo);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<MiscDocumentSettingVO> findAllMiscDocSetting(int firstIndex, int maxLength)throws InvokeException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.findAllMiscDocSetting(firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getAllMiscDocSettingCount() throws InvokeException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.getAllMiscDocSettingCount();
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}

	}

	@Override
	public MiscDocumentSettingVO findMiscDocSettingByType(String docType)throws InvokeException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.findMiscDocSettingByType(docType);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<LogMiscDocumentVO> findMiscDocLog(String docType,
			String docFileName, String action, String operator, String wanIp,
			String lanIp, String macAddress, String description,
			String extension, String orderNumber, Date dateFrom, Date dateTo,
			int firstIndex, int maxLength)throws InvokeException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.findMiscDocLog(docType, docFileName, action, operator,
					wanIp, lanIp, macAddress, description, extension,
					orderNumber, dateFrom, dateTo, firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getMiscDocLogCount(String docType, String docFileName,
			String action, String operator, String wanIp, String lanIp,
			String macAddress, String description, String extension,
			String orderNumber, Date dateFrom, Date dateTo)throws InvokeException {
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.getMiscDocLogCount(docType, docFileName, action,
					operator, wanIp, lanIp, macAddress, description, extension,
					orderNumber, dateFrom, dateTo);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	
	
	// ZIP_CODE
	@Override
	public Collection<ZipCodeVO> findAllZipCode(String zipId, int firstIndex, int maxLength)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.findAllZipCode(zipId, firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public int getAllZipCodeCount(String zipId)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.getAllZipCodeCount(zipId);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public boolean isZipCodeExist(String zipId)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.isZipCodeExist(zipId);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public String getZipName(String zipId)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.getZipName(zipId);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public ZipCodeVO getZipCodeByPk(String zipId)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.getZipCodeByPk(zipId);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public ZipCodeVO addZipCode(ZipCodeVO vo)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.addZipCode(vo);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public ZipCodeVO updateZipCode(ZipCodeVO vo)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.updateZipCode(vo);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public void deleteZipCode(String zipId)throws InvokeException{
		try {
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			dao.deleteZipCode(zipId);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	// TASK
	@Override
	public Map<String, BB2Task> getAllTasksList()throws InvokeException {
		// Reads the task map straight from the static BB2TasksList, not from TaskDao, so it uses
		// no account and never throws InvokeException despite the declaration.
		return BB2TasksList.getTasks();
	}

	@Override
	public void addTask(TaskVO vo)throws InvokeException {
		try {
			// Adding and updating tasks go through executers so any BizException from their checks
			// surfaces as InvokeException; deletion, by contrast, calls TaskDao directly.
			new AddTaskExecuter(vo, this.getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public void updateTask(TaskVO vo)throws InvokeException {
		try {
			new UpdateTaskExecuter(vo, this.getBB2Account()).execute();
		} catch (BizException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public void deleteTask(Long id)throws InvokeException {
		try {
			// Deletes through the DAO directly, bypassing any executer-level checks that addTask
			// and updateTask pass through.
			TaskDao dao = new TaskDao(getBB2Account());
			dao.deleteTask(id);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public boolean isTaskExist(Long id)throws InvokeException {
		try {
			TaskDao dao = new TaskDao(getBB2Account());
			return dao.isTaskExist(id);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public TaskVO getTask(Long id)throws InvokeException {
		try {
			return new TaskDao(getBB2Account()).getTask(id);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public Collection<TaskVO> findAllTasks(int firstIndex, int maxLength)throws InvokeException {
		try {
			TaskDao dao = new TaskDao(getBB2Account());
			return dao.findAllTasks(firstIndex, maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	@Override
	public int getAllTasksCount()throws InvokeException {
		try {
			TaskDao dao = new TaskDao(getBB2Account());
			return dao.getAllTasksCount();
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public Collection<LogTaskVO> findLogTasks(String name, Date fromDate,
			Date toDate, int firstIndex, int maxLength)throws InvokeException {
		try {
			TaskDao dao = new TaskDao(getBB2Account());
			return dao.findLogTasks(name, fromDate, toDate, firstIndex,
					maxLength);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}
	
	@Override
	public int getLogTasksCount(String name, Date fromDate, Date toDate)throws InvokeException {
		try {
			TaskDao dao = new TaskDao(getBB2Account());
			return dao.getLogTasksCount(name, fromDate, toDate);
		} catch (DBAccessException ex) {
			throw new InvokeException(ex);
		}
	}

	// Message
	@Override
	public void addMessage(MessageAgent agent) throws InvokeException{
		try{
			new AddMessageExecuter(agent, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllOldMessageCount() throws InvokeException{
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.getAllOldMessageCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public List findAllOldMessgeId() throws InvokeException{
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.findAllOldMessgeId();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public void dealOldMessage(Long id) throws InvokeException{
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			// Handles one old message by id; pair with findAllOldMessgeId to process them one at a
			// time.
			dao.dealOldMessage(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	
	public void dealOldMessageByBackup(Map para) throws InvokeException{
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			dao.dealOldMessageByBackup(para);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public void readMessage(Long id) throws InvokeException{
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			dao.readMessage(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	

	@Override
	public MessageVO getMessage(Long id) throws InvokeException{
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.getMessage(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	

	@Override
	public void removeMessage(Long id, boolean isReceiver)
			throws InvokeException {
		try{
			// isReceiver is passed to the executer so removal can depend on whether the caller is
			// the receiver or the sender of the message.
			new DeleteMessageExecuer(id, isReceiver, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public void removeOldMessages(Date date) throws InvokeException {
		try{
			// Removal of old messages is bounded by the given date, which is handed unchanged to
			// the executer.
			new DeleteAllOldMessagesExecuter(date, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<MessageVO> findMessages(String subject, Date fromDate,
			Date toDate, int firstIndex, int length) throws InvokeException {
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.findMessages(subject, fromDate, toDate, 
					firstIndex, length);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getUnreadReceivedMessagesCount()throws InvokeException{
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.getUnreadReceivedMessagesCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<MessageVO> findUnreadReceivedMessages(long nextMinId,
			int length) throws InvokeException {
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			// Pages by id rather than by offset: nextMinId is the lower id bound and length the
			// page size, so callers feed the last id seen into the next call.
			return dao.findUnreadReceivedMessages(nextMinId, length);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public Collection<MessageVO> findAllReceivedMessages(String sendUserName,
			String sendFrom, String subject, String content, Date fromDate,
			Date toDate, int firstIndex, int length) throws InvokeException {
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.findAllReceivedMessages(sendUserName, sendFrom, subject, 
					content, fromDate, toDate, firstIndex, length);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public int getAllReceivedMessagesCount(String sendUserName,
			String sendFrom, String subject, String content, Date fromDate,
			Date toDate) throws InvokeException {
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.getAllReceivedMessagesCount(sendUserName, sendFrom, subject, 
					content, fromDate, toDate);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<MessageVO> findAllSentMessages(String receiver,
			String subject, String content, Date fromDate, Date toDate,
			int firstIndex, int length) throws InvokeException {
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.findAllSentMessages(receiver, subject, content, 
					fromDate, toDate, firstIndex, length);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllSentMessagesCount(String receiver, String subject,
			String content, Date fromDate, Date toDate) throws InvokeException {
		try{
			BB2CommonDao dao = new BB2CommonDao(getBB2Account());
			return dao.getAllSentMessagesCount(receiver, subject, content, 
					fromDate, toDate);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	// subcompany setting

	@Override
	public void addSubcompany(SubcompanyVO vo) throws InvokeException {
		try{
			new AddSubcompanyExecuter(vo, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public void updateSubcompany(SubcompanyVO vo) throws InvokeException {
		try{
			new UpdateSubcompanyExecuter(vo, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}

	}
	
	@Override
	public SubcompanyVO getSubcompanyById(String addressId)throws InvokeException{
		try{
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			// Subcompanies are keyed by an address id string, used the same way by the lookup,
			// list, count, exists and delete methods below.
			return dao.getSubcompanyById(addressId);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
		
	}

	@Override
	public void deleteSubcompanyById(String addressId) throws InvokeException {
		try{
			new DeleteSubcompanyExecuter(addressId, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public Collection<SubcompanyVO> findAllSubcompanysById(String addressId, 
			int firstIndex, int length) throws InvokeException {
		try{
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			// Delegates to findSubcompanyList, whose name differs from this method's; the paired
			// count uses getSubcompanyListCount with the same addressId so totals match the pages.
			return dao.findSubcompanyList(addressId, firstIndex, length);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public int getAllSubcompanysByIdCount(String addressId)throws InvokeException{
		try{
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.getSubcompanyListCount(addressId);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public boolean isSubcompanyExists(String addressId) throws InvokeException {
		try{
			CompanySettingsDao dao = new CompanySettingsDao(getBB2Account());
			return dao.isSubcompanyExist(addressId);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}
	}
	
	@Override
	public CompanyVO updateCompanyId(String addressId)throws InvokeException {
		try{
			// The cast requires UpdateCompanyIdExecuter to return a CompanyVO; another type fails
			// with ClassCastException, not InvokeException.
			return (CompanyVO)new UpdateCompanyIdExecuter(addressId, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}
	
	// Company Unit module
	
	@Override
	public CompanyUnitVO addCompanyUnit(CompanyUnitVO vo) throws InvokeException{
		try{
			// The returned VO comes from the executer, not the argument, so callers should use it
			// in place of the one they passed in.
			return (CompanyUnitVO)new AddCompanyUnitExecuter(vo, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

	@Override
	public CompanyUnitVO updateCompanyUnit(CompanyUnitVO vo)throws InvokeException {
		try{
			// As with add, the cast assumes execute() yields a CompanyUnitVO.
			return (CompanyUnitVO)new UpdateCompanyUnitExecuter(vo, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public void deleteCompanyUnit(String id)throws InvokeException {
		try{
			// Deletion goes through an executer, while existence and parent checks read
			// CompanyUnitDao directly; check isParentCompanyUnit beforehand if callers need to
			// know whether the unit has children.
			new DeleteCompanyUnitExecuter(id, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public boolean isCompanyUnitExistent(String id)throws InvokeException {
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			return dao.isCompanyUnitExistent(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public CompanyUnitVO getCompanyUnitByPk(String id)throws InvokeException {
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			return dao.getCompanyUnitByPk(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public Collection<CompanyUnitVO> findAllCompanyUnit(int firstIndex, int maxLength)
			throws InvokeException {
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			return dao.findAllCompanyUnit(firstIndex, maxLength);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public int getAllCompanyUnitCount()throws InvokeException {
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			return dao.getAllCompanyUnitCount();
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}
	
	@Override
	public boolean isParentCompanyUnit(String id)throws InvokeException{
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			return dao.isParentCompanyUnit(id);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}

	
	@Override
	public int getCompanyUnitListCount(String id, String name
			, String type) throws InvokeException{
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			// Takes the same id, name and type filters as findCompanyUnitList so the count matches
			// the paged results.
			return dao.getCompanyUnitListCount(id, name, type);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}
	
	
	@Override
	public Collection<CompanyUnitVO> findCompanyUnitList(String id,
			String name, String type, int firstIndex, int maxLength)
			throws InvokeException {
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			return dao.findCompanyUnitList(id, name, type, 
					firstIndex, maxLength);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public CompanyUnitAccountVO addCompanyUnitAccount(CompanyUnitAccountVO vo)
			throws InvokeException {
		try{
			// The cast assumes the executer returns a CompanyUnitAccountVO.
			return (CompanyUnitAccountVO)new AddCompanyUnitAccountExecuter
			(vo, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public void updateCompanyUnitAccount(CompanyUnitAccountVO vo)
			throws InvokeException {
		try{
			CompanyUnitDao dao = new CompanyUnitDao(getBB2Account());
			// Updates skip the executer layer and write through the DAO, unlike add and delete for
			// unit accounts, so only DBAccessException is wrapped here.
			dao.updateCompanyUnitAccount(vo);
		}catch(DBAccessException e){
			throw new InvokeException(e);
		}	
	}

	@Override
	public void deleteCompanyUnitAccount(CompanyUnitAccountPK pk)
			throws InvokeException {
		try{
			// The account is identified by its composite CompanyUnitAccountPK rather than a single
			// id.
			new DeleteCompanyUnitAccountExecuter(pk, getBB2Account()).execute();
		}catch(BizException e){
			throw new InvokeException(e);
		}
	}

}
