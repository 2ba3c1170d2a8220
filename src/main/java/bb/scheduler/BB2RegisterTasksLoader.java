/*
 * Rebuilds a system's task registry from the stored task rows. The system's registry is cleared
 * and each row is matched to a task class by name. The row's month, date, day, hour and minute
 * become its TaskTime, and a task instance is built with the row's settings copied in before
 * registration.
 */
package bb.scheduler;

import bb.access.dao.TaskDao;
import bb.common.DBAccessException;
import bb.common.TaskVO;
import bb.common2.BB2Account;

import java.util.List;

public final class BB2RegisterTasksLoader
{

  public static void loadTasks(String system)
  {
    try
    {
      TaskDao dao = new TaskDao(BB2Account.getInstance(system));
      List<TaskVO> list = dao.findAllTasks(0, Integer.MAX_VALUE);
      System.out.println("BB2RegisterTasksLoader Tasks List: " + list.size());
      // The clear runs only after findAllTasks returns, so a DBAccessException from the query
      // leaves the earlier registrations in place.
      BB2TaskRegister.clear(system);
      if (!list.isEmpty())
      {
        for (TaskVO v : list)
        {
          String className = BB2TasksList.getTaskClass(v.getName());
          // Rows whose name maps to no class, or to a blank one, are skipped and not registered.
          if (className == null || "".equals(className.trim()))
            continue;
          TaskTime time = new TaskTime();
          time.setMonth(v.getTmonth());
          time.setDate(v.getTdate());
          time.setDay(v.getTday());
          time.setHour(v.getThrs());
          time.setMin(v.getTmin());

          String name = v.getName();
          // For example, description "Backup" and comments "nightly" give "Backup--nightly".
          String description = v.getDescription()+"--"+v.getComments();
          try
          {
            @SuppressWarnings("rawtypes")
            Class clazz = Class.forName(className);
            BB2BaseSchedulerTask task = BB2ScheduleTaskBuilder.getBB2BaseScheduleTask(clazz, time, system, name, description);
            if (task != null)
            {
              // System clear all task and load from DB, should initial all
              // parameters to task
              task.setParameters(v.getParams());
              task.setEmailto(v.getEmailto());
              task.setFailEmailto(v.getFailEmailto());
              // The retry count and delay set here are what run uses after a failed execution to
              // register a delayed retry task.
              task.setFailRepeat(v.getFailRepeat());
              task.setRepeatDalay(v.getRepeatDelay());
              task.setNeedLog(v.isNeedLog());

              task.setStartDate(v.getStartDate());
              task.setEndDate(v.getEndDate());
              //message sendto
              task.setSendNotice(v.isSendNotice());
              task.setNoticeto(v.getNoticeReceivers());
              task.setFailNoticeto(v.getFailNoticeReceivers());
              // This id is written as the task id on every execution log entry.
              task.setIi(v.getIi());
              BB2TaskRegister.register(system, task);
            }
          } 
          catch (ClassNotFoundException e)
          {
            // skip tasks whose class cannot be loaded
            continue;
          }
        }
      }
    } 
    catch (DBAccessException dae)
    {
      // sys access error
    }
  }

}
