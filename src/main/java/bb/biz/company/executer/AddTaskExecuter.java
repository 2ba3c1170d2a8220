/*
 * Checks in the constructor that the task name maps to a task class in BB2TasksList. Execute then
 * adds the converted Task through TaskDao and reloads the registered tasks.
 */
package bb.biz.company.executer;

import bb.access.dao.TaskDao;
import bb.access.po.PVFactory;
import bb.access.po.Task;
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
 * Stores a scheduled task (its name must be one of the known tasks) and reloads the company's
 * registered tasks so that it runs on its schedule.
 */
public class AddTaskExecuter extends Executer {

	private TaskVO vo;

	public AddTaskExecuter(TaskVO vo, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("TASK", vo));
		append(new NotEmptyStringChecker("TASK_NAME", vo.getName()));
		String className = BB2TasksList.getTaskClass(vo.getName());
		// An unknown name is thrown at once as an invalid argument instead of being queued like
		// the other checks.
		if (className == null || className.trim().length() == 0) {
			throw new BizException("TASK_NAME", BIZReason.INVALID_ARGUMENT, vo.getName());
		}
		// ii is cleared so the stored task does not take it from the input.
		vo.setIi(null);
		this.vo = vo;
	}

	@Override
	public Object execute() throws BizException {
		try {
			Task po = (Task) PVFactory.getInstance().getPO(vo);
			new TaskDao(getAccount()).add(po, null);
		} catch (DBAccessException e) {
			throw new BizException(e, "TASK", BIZReason.SAVE_TO_DB_ERROR);
		}
		// The reload sits after the try, so it runs only when the add succeeded; a failed add
		// leaves the loaded tasks as they were.
		BB2RegisterTasksLoader.loadTasks(getSystem());
		// Nothing is returned, not even the stored task.
		return null;
	}
}
