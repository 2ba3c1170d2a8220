/*
 * Updates a stored scheduled task and then reloads the registered tasks so the scheduler sees the
 * change.
 */
package bb.biz.company.executer;

import bb.access.dao.TaskDao;
import bb.access.po.PVFactory;
import bb.biz.Executer;
import bb.biz.common.NotEmptyStringChecker;
import bb.biz.common.NotNullChecker;
import bb.common.BIZReason;
import bb.common.BizException;
import bb.common.DBAccessException;
import bb.common.TaskVO;
import bb.common2.BB2Account;
import bb.scheduler.BB2RegisterTasksLoader;
import bb.scheduler.BB2TasksList;

/**
 * Saves a changed scheduled task and reloads the company's registered tasks.
 */
public class UpdateTaskExecuter extends Executer {

	private TaskVO vo;

	public UpdateTaskExecuter(TaskVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("TASK", vo));
		append(new NotNullChecker("TASK_ID", vo.getIi()));
		append(new NotEmptyStringChecker("TASK_NAME", vo.getName()));
		// The task name must map to a class in BB2TasksList; an unknown name is refused at once in
		// the constructor.
		String className = BB2TasksList.getTaskClass(vo.getName());
		if (className == null || className.trim().length() == 0) {
			throw new BizException("TASK_NAME", BIZReason.INVALID_ARGUMENT, vo.getName());
		}
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			TaskDao dao = new TaskDao(getAccount());
			if (!dao.isTaskExist(vo.getIi())) {
				throw new BizException("TASK", BIZReason.TASK_NOT_EXIST, vo.getIi());
			}
			dao.update(PVFactory.getInstance().getPO(vo));
		} catch (DBAccessException e) {
			throw new BizException(e, "TASK", BIZReason.SAVE_TO_DB_ERROR);
		}
		// Runs after the try block, so the reload happens only when the save succeeded; a missing
		// task or a failed update throws before it.
		BB2RegisterTasksLoader.loadTasks(getSystem());
		return null;
	}
}
