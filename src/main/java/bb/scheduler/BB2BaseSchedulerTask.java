package bb.scheduler;

import bb.access.po.Message;
import bb.common.BB2Notice;
import bb.common.BB2Util;
import bb.common.LogTaskVO;
import bb.common2.BB2Account;
import bb.common2.BB2Logger;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * <pre>
 * Base class for all scheduler tasks
 * BB2BaseSchedulerTask has paramters as <property name=param value=key1=value1;key2=value2;key=value.../>
 * emailto and failEmailto parameters: 
 * emailto - Notice all receivers after a scheduler's task success
 * failEmailto - Notice receivers after a scheduler's task fail
 * failRepeat - Redo the scheduler's task if failure happens
 * </pre>
 */
public abstract class BB2BaseSchedulerTask extends BB2SchedulerNaming implements BB2SchedulerTask, Runnable
{

  public static BB2Logger        logger           = BB2Logger.buildLogger(BB2BaseSchedulerTask.class.getName());
  private HashMap<String, String> paras            = new HashMap<String, String>();
  // timer ==========
  private TaskTime               time;
  private String                 system           = "";
  private Long					ii;
  private String                 emailto          = "";
  private String                 failEmailto      = "";
  private int                    failRepeat       = 0;                                                         // will not repeat for failure
  private int                    repeatDalay      = 0;                                                         // repeat in mins
  private boolean                needLog          = true;

  private Date                   startDate        = null;
  private Date                   endDate          = null;
  private boolean                sendNotice       = false;
  private String                 noticeto         = "";
  private String                 failNoticeto     = "";
  private boolean                repeatTask 	  = false;

  public BB2BaseSchedulerTask(TaskTime time, String system, String name, String description)
  {
    super(name, description);
    this.time = time;
    // The system key is trimmed and lower-cased here and in setSystem, so account, mailer and
    // logger lookups see one form; a null system throws here.
    this.system = system.trim().toLowerCase();
    repeatTask = false;
  }

  protected BB2Account getAccount()
  {
    return BB2Account.getInstance(system);
  }

  /**
   * @param system
   *          the system to set
   */
  public void setSystem(String system)
  {
    this.system = system.trim().toLowerCase();
  }

  /**
   * @return the time
   */
  public TaskTime getTime()
  {
    return time;
  }


  /**
   * @param time the time to set
   */
  public void setTime(TaskTime time)
  {
    this.time = time;
  }

  @Override
  public boolean onTime(Date date)
  {
      // A task whose time was cleared never fires again; repeat tasks clear it after their last
      // run.
      return time==null?false:time.onTime(date);
  }

  /**
   * @param param
   *          , such as "=key1=value1;key2=value2;key=value..."
   */
  public void setParameters(String param)
  {
    if (param == null || "".equals(param.trim()))
      return;
    param = param.trim();
    // A leading "=" comes from the property form param="=key1=value1;...", so it is dropped before
    // splitting.
    if (param.startsWith("="))
      param = param.substring(1, param.length());
    String[] vs = param.split(";");
    for (String v : vs)
    {
      // Only the first two parts count: "a=b=c" stores a -> "b", "flag" stores flag -> "", and a
      // later duplicate key overwrites an earlier one.
      String[] ks = v.split("=");
      if (ks.length >= 2)
      {
        paras.put(ks[0].trim(), ks[1].trim());
      } 
      else if (ks.length == 1)
      {
        paras.put(ks[0].trim(), "");
      }
    }
  }

  public String getParameter(String key)
  {
    return paras.get(key);
  }

  /**
   * @return the emailto
   */
  public String getEmailto()
  {
    return emailto;
  }

  /**
   * @param emailto
   *          the emailto to set
   */
  public void setEmailto(String emailto)
  {
    this.emailto = emailto;
  }

  /**
   * @return the failEmailto
   */
  public String getFailEmailto()
  {
    return failEmailto;
  }

  /**
   * @param failEmailto
   *          the failEmailto to set
   */
  public void setFailEmailto(String failEmailto)
  {
    this.failEmailto = failEmailto;
  }

  /**
   * @return the failRepeat
   */
  public int getFailRepeat()
  {
    return failRepeat;
  }

  /**
   * @param failRepeat
   *          the failRepeat to set
   */
  public void setFailRepeat(int failRepeat)
  {
    this.failRepeat = failRepeat;
  }

  /**
   * @return the repeatDalay
   */
  public int getRepeatDalay()
  {
    return repeatDalay;
  }

  /**
   * @param repeatDalay
   *          the repeatDalay to set
   */
  public void setRepeatDalay(int repeatDalay)
  {
    this.repeatDalay = repeatDalay;
  }

  /**
   * @return the needLog
   */
  public boolean isNeedLog()
  {
    return needLog;
  }

  /**
   * @param needLog
   *          the needLog to set
   */
  public void setNeedLog(boolean needLog)
  {
    this.needLog = needLog;
  }

  /**
   * @return the repeatTask
   */
  public boolean isRepeatTask()
  {
    return repeatTask;
  }

  /**
   * @param repeatTask
   *          the repeatTask to set
   */
  public void setRepeatTask(boolean repeatTask)
  {
    this.repeatTask = repeatTask;
  }

  /**
   * @return the failNoticeto
   */
  public String getFailNoticeto()
  {
    return failNoticeto;
  }

  /**
   * @param failNoticeto
   *          the failNoticeto to set
   */
  public void setFailNoticeto(String failNoticeto)
  {
    this.failNoticeto = failNoticeto;
  }

  /**
   * @return the noticeto
   */
  public String getNoticeto()
  {
    return noticeto;
  }

  /**
   * @param noticeto
   *          the noticeto to set
   */
  public void setNoticeto(String noticeto)
  {
    this.noticeto = noticeto;
  }

  /**
   * @return the sendNotice
   */
  public boolean isSendNotice()
  {
    return sendNotice;
  }

  /**
   * @param sendNotice
   *          the sendNotice to set
   */
  public void setSendNotice(boolean sendNotice)
  {
    this.sendNotice = sendNotice;
  }

  @Override
  public void run()
  {
    // do the former work
    beforeDoTask();
    // for task log
    Date start = new Date();
    logger.info("Scheduler Task " + this.getFullName() + " start at " + start);
    BB2TaskResult res = this.doTask();
    Date end = new Date();
    logger.info("Scheduler Task " + this.getFullName() + " end at " + end);

    // An empty system marks a task built outside a started system; it runs but writes no log and
    // sends no mail, notices or repeats.
    if ("".equals(system.trim()))
    {
      // pure instance, not system started
    } 
    else
    {
      LogTaskVO vo = null;
      if (needLog)
      {
        // store a task log at system of this task
        vo = new LogTaskVO();
        vo.setName(this.getName());
        vo.setDescription(this.getDescription());
        vo.setStartDate(start);
        vo.setEndDate(end);
        // A null result from doTask is logged as a failure with no comment.
        vo.setSuccess(res != null && res.isSucess());
        vo.setTaskId(ii);
        if (res!=null)
        {
          if (res.isSucess())
          {
            vo.setComments("success: " + res.getContext());
          } 
          else
          {
            vo.setComments("fail: " + res.getContext());
          }
        }
      }
      // Mail goes out only if the address list matching the outcome is set.
      if ((res!=null)&&(res.isSucess() ? BB2Util.isNotEmptyString(emailto) : BB2Util.isNotEmptyString(failEmailto)))
      {
        // mailto is needed
        String timezone = BB2Util.getTimeZoneString(true);
        BB2Notice notice = new BB2Notice();
        notice.setNeedReply(false);
        notice.setSubject(this.getFullName() + " " + start + " " + timezone);
        if (res.isSucess())
        {
          // Newlines in the task context become HTML breaks because the body is HTML.
          notice.setNoticeText("<font color=blue size=3 face=\"Courier New, Courier, monospace\">" + this.getFullName() + " runs success at " + start + " " + timezone + " <br>"
                               + "</font><font color=blue size=2 face=\"Courier New, Courier, monospace\">  Log: <br>" + res.getContext().replaceAll("\n", "<br>"));
          notice.setSentTo(emailto.split(";"));
        } 
        else
        {
          notice.setNoticeText("<font color=red size=3 face=\"Courier New, Courier, monospace\">" + this.getFullName() + " fails to run at " + start + " " + timezone + " <br>"
                               + "</font><font color=blue size=2 face=\"Courier New, Courier, monospace\">  Log: <br>" + res.getContext().replaceAll("\n", "<br>"));
          notice.setSentTo(failEmailto.split(";"));
        }
        try
        {
          BB2TaskMailer.getMailer(system).send(notice);
        } 
        catch (Exception e)
        {
          // A mail failure is recorded in the task log comment instead of stopping the run, so the
          // log entry and repeat handling still happen.
          if (vo != null)
            vo.setComments(vo.getComments() + ";sendMain fail!");
        }
      }
      // send notice
      if ((res!=null)&&(this.sendNotice)&&(res.isSucess() ? BB2Util.isNotEmptyString(noticeto) : BB2Util.isNotEmptyString(failNoticeto)))
      {
        String timezone = BB2Util.getTimeZoneString(true);
        Message message = new Message();
        message.setSendDate(new Date());
        message.setSubject(this.getFullName() + " " + start + " " + timezone);
        message.setSendFrom("admin");
        message.setSendUsername("admin");
        if (res.isSucess())
        {
          message.setContext("<font color=blue size=4 face=\"Courier New, Courier, monospace\">" + this.getFullName() + " runs success at " + start + " " + timezone + " <br>"
                               + "</font><font color=blue size=3 face=\"Courier New, Courier, monospace\">  Log: <br>" + res.getContext().replaceAll("\n", "<br>"));
          message.setReceiver(noticeto);
        } 
        else
        {
          message.setReceiver(failNoticeto);
          message.setContext("<font color=red size=4 face=\"Courier New, Courier, monospace\">" + this.getFullName() + " fails to run at " + start + " " + timezone + " <br>"
                               + "</font><font color=blue size=3 face=\"Courier New, Courier, monospace\">  Log: <br>" + res.getContext().replaceAll("\n", "<br>"));
        }
        // Status is set only after the receiver, since it is derived from it.
        message.setStatus(BB2Util.initMessageStatus(message.getReceiver()));
        BB2TaskNoticer.getMailer(system).send(message);
      }
      if (needLog)
      {
        // The log is written after mail and notice so it can carry the mail failure note.
        BB2TaskLogger.getLogger(system).log(vo);
      }
      
      // re-run for the task if it is needed
      if (isRepeatTask())
      {
        // A repeat task counts down its own failRepeat and reschedules itself repeatDalay minutes
        // ahead; on success or when the count reaches zero it stops and is unregistered. A
        // negative count keeps retrying, since only zero stops it.
        if (res != null && !res.isSucess() && failRepeat != 0)
        {
          failRepeat--;
          this.adjustTime(this);
        } 
        else
        {
          this.setTime(null);
          BB2TaskRegister.unRegisterRepeatTask(this);
        }
      } 
      else
      {
        // Only an ordinary task spawns a repeat task, and only on failure with a positive
        // failRepeat, so repeats never spawn further repeats.
        if (res != null && !res.isSucess() && failRepeat > 0)
        {
          BB2BaseSchedulerTask task = this.getRepeatTask();
          BB2TaskRegister.registerRepeatTask(this, task);
        }
      }
    }
  }

  /**
   * The copy carries the mail, notice, log and retry settings but not the parameters, dates or ii,
   * and gets a fresh TaskTime that adjustTime then sets.
   */
  public BB2BaseSchedulerTask getRepeatTask()
  {
    // Create a new task for repeat
    BB2BaseSchedulerTask task = BB2ScheduleTaskBuilder.getBB2BaseScheduleTask(this.getClass(), new TaskTime(), system, this.getName(), this.getDescription());
    if (task != null)
    {
      // The repeat flag must be set before adjustTime, which only moves times of repeat tasks.
      task.setRepeatTask(true);
      task.setEmailto(this.getEmailto());
      task.setFailEmailto(this.getFailEmailto());
      task.setFailRepeat(this.getFailRepeat());
      task.setRepeatDalay(this.getRepeatDalay());
      task.setNeedLog(this.isNeedLog());
      task.setSendNotice(this.isSendNotice());
      task.setNoticeto(this.getNoticeto());
      task.setFailNoticeto(this.getFailNoticeto());
      adjustTime(task);
    }
    return task;
  }

  private void adjustTime(BB2BaseSchedulerTask task)
  {
    if (task != null && task.getTime() != null)
    {
      if (task.isRepeatTask())
      {
        Calendar cal = Calendar.getInstance();
        // The delay is read from this instance, not from task; both hold the same value after
        // getRepeatTask copies it. With delay 30 at 10:45 the target is 11:15, carrying into the
        // next day or month as needed.
        cal.add(Calendar.MINUTE, repeatDalay);
        TaskTime rtime = task.getTime();
        rtime.setDate(cal.get(Calendar.DATE) + "");
        rtime.setHour(cal.get(Calendar.HOUR_OF_DAY) + "");
        rtime.setMin(cal.get(Calendar.MINUTE) + "");
        rtime.setDay(cal.get(Calendar.DAY_OF_WEEK) + "");
        // Calendar.MONTH is zero-based, so January is stored as "0".
        rtime.setMonth(cal.get(Calendar.MONTH) + "");
      }
    }
  }

  /**
   * @return the endDate
   */
  public Date getEndDate()
  {
    return endDate;
  }

  /**
   * @param endDate
   *          the endDate to set
   */
  public void setEndDate(Date endDate)
  {
    this.endDate = endDate;
  }

  /**
   * @return the startDate
   */
  public Date getStartDate()
  {
    return startDate;
  }

  /**
   * @param startDate
   *          the startDate to set
   */
  public void setStartDate(Date startDate)
  {
    this.startDate = startDate;
  }

  protected void beforeDoTask()
  {
    // nothing to do
  }

/**
 * @return the ii
 */
public Long getIi()
{
	return ii;
}

/**
 * @param ii the ii to set
 */
public void setIi(Long ii)
{
	this.ii = ii;
}

}
