/*
 * Lists the file names TaskFolder gives for a task and wraps each one in a TaskFileResult. The
 * name is set through JavaBeans introspection rather than a direct call.
 */
package bb.biz.company.executer;

import bb.biz.Executer;
import bb.biz.common.NotNullChecker;
import bb.common.BizException;
import bb.common.TaskFileResult;
import bb.common2.BB2Account;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

/**
 * The files in the FTP folder of a scheduled task, one result each (its "fileName" property set).
 */
public class GetSchedulerAllFilesExecuter extends Executer {

	private Long taskId;

	public GetSchedulerAllFilesExecuter(Long taskId, BB2Account account) throws BizException {
		super(account);
		append(new NotNullChecker("TASK", taskId));
		this.taskId = taskId;
	}

	@Override
	public Object execute() throws BizException {
		List<TaskFileResult> result = new ArrayList<TaskFileResult>();
		// Results keep the order in which names() returns the names.
		for (String name : new TaskFolder(taskId, getAccount()).names()) {
			TaskFileResult r = new TaskFileResult();
			setFileName(r, name);
			result.add(r);
		}
		return result;
	}

	/**
	 * Looks up the "fileName" property by JavaBeans introspection and invokes its setter only when
	 * the property is writable. Without such a setter, no call is made and the result is still
	 * returned.
	 */
	private static void setFileName(TaskFileResult r, String name) {
		try {
			for (PropertyDescriptor pd : java.beans.Introspector.getBeanInfo(TaskFileResult.class).getPropertyDescriptors()) {
				if (pd.getName().equals("fileName") && pd.getWriteMethod() != null) {
					pd.getWriteMethod().invoke(r, name);
				}
			}
		} catch (Exception e) {
			// the result keeps no name
		}
	}
}
