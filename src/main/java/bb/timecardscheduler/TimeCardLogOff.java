/*
 * Logs off open work-center time cards automatically for every available system, each time the
 * JBoss scheduler fires. The scheduler callback starts a new thread; for each system, run loads
 * the company settings, today's company logoff times and the "maxwctimes" limit, then checks every
 * time card against them. A card is logged off when it has been on for more than maxwctimes hours,
 * or when a logoff time for today has passed since the card went on. A work center's own
 * app_logoff times take precedence over the company times. Each data helper joins an active
 * transaction or starts its own, prints any exception and returns what it has so far, often null.
 */
package bb.timecardscheduler;

import bb.access.dao.AppStoreDao;
import bb.access.dao.BaseDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.TimeCardDao;
import bb.access.po.Company;
import bb.biz.man.timeCards.executer.LogOffTimeCardsExecuter;
import bb.common.BB2Util;
import bb.common.WorkOrderItemTimeDetailVO;
import bb.common.WorkOrderTimeCardVO;
import bb.common2.BB2Account;
import bb.common2.BB2Logger;

import java.math.BigDecimal;
import java.sql.Time;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import org.jboss.varia.scheduler.Schedulable;

public class TimeCardLogOff implements Schedulable, Runnable {
	public static BB2Logger logger = BB2Logger.buildLogger(TimeCardLogOff.class
			.getName());
	/**
	 * Starts a new instance on its own thread so the scheduler callback returns at once while the
	 * sweep runs in the background.
	 */
	public void perform(Date currentTime, long remainingRepetitions)
	{
		logger.info("BB2 Time Card LogOff Scheduler Manager runs at "
				+ currentTime + " remaining repetitions: "
				);
		System.out.println(" ------------------- logoff time card ----------------------  isRunning:");
		Thread thread = new Thread(new TimeCardLogOff());
		thread.start();
		
	}
	
	
	public void run(){
		try
		{
			Set<String> systems = BaseDao.getAvailableSystems();
			// If there are no systems, nothing is done; a blank system name, a missing account or
			// missing company settings each skip only that system.
			if (systems == null || systems.isEmpty())
				return;
			for (String system : systems)
			{
				if (BB2Util.isEmptyString(system))
					continue;
				BB2Account account = BB2Account.getInstance(system);
				if (account == null)
					continue;
				Company company = null;
				try
				{
					company = getCompany(account);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				if (company == null)
				{
					continue;
				}			
				Set<Date> coTimes = null;
				if (BB2Util.isNotEmptyString(company.getWorkTimePeriod()))
				{
					// Company logoff times are worked out once per system, for today's weekday,
					// and reused for every card whose work center has no times of its own.
					coTimes = getCoTime(company.getWorkTimePeriod());
				}
				
				BigDecimal maxWcTimes = BigDecimal.ZERO;
				// The custom property must be a BigDecimal when present; when it is absent, the
				// limit stays zero and the hours check is skipped.
				Object objMaxWcTime = company.getCustomProperties().get("maxwctimes");
				if(objMaxWcTime != null){
					maxWcTimes = (BigDecimal) objMaxWcTime;
				}
				
				// The DAO is called with arguments 0 and 1500; a null or empty list moves the loop
				// on to the next system.
				List list = findAllTimeCards(account);
				if (list == null || list.size() < 1)
					continue;				
				Iterator iter = list.iterator();
				// The counter only numbers the console lines for cards that go over the hours
				// limit.
				int i = 1;
				while (iter.hasNext())
				{
					WorkOrderTimeCardVO woit = (WorkOrderTimeCardVO) iter.next();
					if (woit == null || woit.getTimeOn() == null)
						continue;
					
					Date timeOn = woit.getTimeOn();
					// With maxwctimes 8, the limit is 8 × 3,600,000 = 28,800,000 ms, so a card on
					// for longer than that is logged off and the continue skips its schedule
					// check.
					if(maxWcTimes != null && maxWcTimes.compareTo(BigDecimal.ZERO) >0){
						long nowmilTime =  System.currentTimeMillis();
						long logonMillTime = timeOn.getTime();
						BigDecimal multi = new BigDecimal(60*60*1000);
						if(nowmilTime - logonMillTime  > (maxWcTimes.multiply(multi)).intValue() )
						{
							System.out.println( (i++)  +"--------nowTime :"+nowmilTime + " ;logon:"+timeOn+"; logonMillTime:"+logonMillTime);
							System.out.println("--------total :"+(nowmilTime - logonMillTime )+" WC:"+woit.getWorkCenter());
							try
							{
								logOffTimeCard(woit, account);
								continue;
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
					
					// Cards whose work center and company both lack logoff times for today are
					// left on.
					Set<Date> dates = getScheduleTimes(account,woit.getWorkCenter(), coTimes);
					if (dates == null || dates.size() < 1)
						continue;		
					for(Date scheDate : dates){
						// Suppose a card went on at 07:50, the times are 12:00 and 17:00, and it
						// is now 13:00: only 12:00 qualifies. If two times qualify, the logoff is
						// attempted twice, and the second call goes through the existence check in
						// logOffTimeCard.
						if(scheDate.before(new Date()) && scheDate.after(timeOn)){
							try
							{
								logOffTimeCard(woit, account);
							}
							catch (Exception e)
							{
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Logs off one card and returns the detail record from the executer. When the woit and woic
	 * tables both carry app_m2_job_id, the card's job id is copied onto the returned woic row.
	 */
	private WorkOrderItemTimeDetailVO logOffTimeCard(
			WorkOrderTimeCardVO vo,BB2Account account)
			throws Exception
	{
		Object obj = null;
		UserTransaction tx = null;
		boolean newTransaction = false;
		try
		{
			InitialContext ic = new InitialContext();
			tx = (javax.transaction.UserTransaction) ic
					.lookup("UserTransaction");
			// newTransaction records whether this method owns the transaction, so that it commits
			// or rolls back only a transaction it began itself.
			if (tx.getStatus() != Status.STATUS_ACTIVE)
			{
				tx.begin();
				newTransaction = true;
			}
			if (vo == null)
				return null;
			Long pk = vo.getIi();
			// If the card no longer exists, the method commits its own transaction and returns
			// null without running the executer.
			boolean isExist = new TimeCardDao(account).isTimeCardsExist(pk);
			if(!isExist) {
				if (newTransaction)
				{
					tx.commit();
				}
				return null;
			}
			
			AppStoreDao dao = new AppStoreDao(account);
			String colmunName = "app_m2_job_id";
			boolean isM2 = dao.isAppTableColumnExist("woit", colmunName)
        				&& dao.isAppTableColumnExist("woic", colmunName);
			String jobID = "";
			if(isM2){
				String sql = " select "+colmunName+" from woit where ii = "+vo.getIi();
				jobID = (String)dao.queryObjectWithSql(sql);
			}
		
			obj = (new LogOffTimeCardsExecuter(vo,account)).execute();
			
			// The job id is copied only when it is non-empty and the executer returned a
			// WorkOrderItemTimeDetailVO; the new row is matched by its ii value.
			if(isM2 && BB2Util.isNotEmptyString(jobID) && obj != null){
				if(obj instanceof WorkOrderItemTimeDetailVO){
					WorkOrderItemTimeDetailVO returnvo = (WorkOrderItemTimeDetailVO)obj;					
					String sql = " update woic set woic."+colmunName+"=:JOBID where ii = :II ";
					HashMap params = new HashMap();
					params.put("JOBID", jobID);
					params.put("II", returnvo.getIi());
					dao.updateAppData(sql,params);	
				}
			}
			
			
			if (newTransaction)
			{
				tx.commit();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (tx != null && newTransaction)
			{
				try
				{
					tx.rollback();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		// An exception raised after the executer has run still returns its result, because obj was
		// already set.
		return (WorkOrderItemTimeDetailVO) obj;
	}
	
	/**
	 * Uses the same join-or-begin transaction pattern to read the company settings; on any
	 * exception it returns null, and run then skips that system.
	 */
	private Company getCompany(BB2Account account)
			throws Exception
	{
		Company po = null;
		UserTransaction tx = null;
		boolean newTransaction = false;
		try
		{
			InitialContext ic = new InitialContext();
			tx = (javax.transaction.UserTransaction) ic
					.lookup("UserTransaction");
			if (tx.getStatus() != Status.STATUS_ACTIVE)
			{
				tx.begin();
				newTransaction = true;
			}
			
			CompanySettingsDao dao = new CompanySettingsDao(account);
			po = dao.getCompanySettingsPO();
						
			if (newTransaction)
			{
				tx.commit();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (tx != null && newTransaction)
			{
				try
				{
					tx.rollback();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		return po;
	}
	
	/**
	 * Reads the time cards inside its own transaction when none is active; on an exception it
	 * returns null.
	 */
	private List findAllTimeCards(BB2Account account)
			throws Exception
	{
		UserTransaction tx = null;
		List list = null;
		boolean newTransaction = false;
		try
		{
			InitialContext ic = new InitialContext();
			tx = (javax.transaction.UserTransaction) ic
					.lookup("UserTransaction");
			if (tx.getStatus() != Status.STATUS_ACTIVE)
			{
				tx.begin();
				newTransaction = true;
			}
			
			TimeCardDao dao = new TimeCardDao(account);
			list = dao.findAllTimeCards(0, 1500);
			
			
			if (newTransaction)
			{
				tx.commit();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (tx != null && newTransaction)
			{
				try
				{
					tx.rollback();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		return list;
	}
	
	/**
	 * Returns the work center's app_logoff value, or null when that column does not exist or the
	 * query fails; single quotes in the name are doubled before it goes into the SQL literal.
	 */
	private String getWCLogOffTimeById(BB2Account account,String wc) throws Exception
	{
		UserTransaction tx = null;
		String strLogfOffTime = null;
		boolean newTransaction = false;
		try
		{
			InitialContext ic = new InitialContext();
			tx = (javax.transaction.UserTransaction) ic
					.lookup("UserTransaction");
			if (tx.getStatus() != Status.STATUS_ACTIVE)
			{
				tx.begin();
				newTransaction = true;
			}
			
			AppStoreDao dao = new AppStoreDao(account);
			String colmunName = "app_logoff";
			boolean hasLogOff = dao.isAppTableColumnExist("wc", colmunName);
			if(hasLogOff){
				// escape quotes so the work center name cannot break out of the literal
				String safeWc = wc == null ? null : wc.replace("'", "''");
				String sql = " select "+colmunName+" from wc where wc = '"+safeWc+"' ";
				strLogfOffTime = (String)dao.queryObjectWithSql(sql);
			}			
			
			if (newTransaction)
			{
				tx.commit();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			if (tx != null && newTransaction)
			{
				try
				{
					tx.rollback();
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}
		}
		return strLogfOffTime;
	}
	
	/**
	 * The work center's times win whenever they parse to at least one time; otherwise the company
	 * set is returned, which may be null.
	 */
	private Set<Date> getScheduleTimes(BB2Account account,String wc,Set<Date> coTimes)
	throws Exception
	{
		
		String wcTimes = getWCLogOffTimeById(account, wc);
		Set<Date> dates = getDateTimeByStr(wcTimes);
		if(dates != null && dates.size()>0) return dates;			
		return coTimes;
		
	}
	
	/**
	 * Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the period string must key
	 * its groups with those same numbers.
	 */
	private Set<Date> getCoTime(String timePeriod)
	{
		if(BB2Util.isEmptyString(timePeriod))
			return null;
		HashMap<Integer,String> coTimesMap = getTimeList(timePeriod);
		if(coTimesMap == null || coTimesMap.size() < 1)
			return null;
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		int week = cal.get(Calendar.DAY_OF_WEEK);
		String coTimes = coTimesMap.get(week);
		return getDateTimeByStr(coTimes);
	}
	
	/**
	 * Takes "2<08:00-12:00,13:00-17:00>" and maps 2 to "12:00;17:00". '<' turns the buffered
	 * digits into the key, '-' and ';' throw away what was buffered, so only the time after each
	 * dash is kept, and ',' or '>' stores the buffer. A non-numeric key throws
	 * NumberFormatException.
	 */
	private HashMap<Integer,String>  getTimeList(String timePeriod){
		HashMap<Integer,String> coTimesMap = new HashMap<Integer,String>();
		int len = timePeriod.length();
		StringBuffer buffer = new StringBuffer();
		String temp = null;
		int index = 0;
		for(int i = 0; i< len ; i++ ){
			char c = timePeriod.charAt(i);
			if(c == '<'){
				index = Integer.parseInt(buffer.toString());
				buffer.delete(0, buffer.length());
			}
			else if(c == ',' || c =='>'){
				temp = buffer.toString();
				if(BB2Util.isNotEmptyString(temp)){
					String str = coTimesMap.get(index);
					if(BB2Util.isNotEmptyString(str)){
						str = str + ";"+temp;
						coTimesMap.put(index, str);
					}else{
						coTimesMap.put(index, temp);	
					}
				}
				buffer.delete(0, buffer.length());
			}
			else if(c == '-' || c ==';'){
				buffer.delete(0, buffer.length());
			}
			else
				buffer.append(c);
		}
		return coTimesMap;
	}
		
	/**
	 * Turns "12:00;17:00" into today's dates at 12:00:00 and 17:00:00; duplicate times fall
	 * together in the HashSet.
	 */
	private Set<Date> getDateTimeByStr(String strTimes)
	{
		if(BB2Util.isEmptyString(strTimes)) return null;
		String[] times = strTimes.split(";");
		if(times.length < 1) return null;
		
		Set<Date>  dateSet =  new HashSet<Date>();
		for (int i =0 ; i<  times.length;i++)
		{
			String stime = times[i];
			// Time.valueOf needs hh:mm:ss, so a bare "17:00" becomes "17:00:00"; any other shape
			// throws IllegalArgumentException.
			if(stime.split(":").length == 2){
				stime = stime + ":00";
			}
			
			Time t = Time.valueOf(stime);
			if(t != null){
				Calendar cal1 = Calendar.getInstance(); //init  time
				cal1.setTime(t);
				
				Calendar cal2 = Calendar.getInstance();
				// Only the hour, minute and second are copied onto a calendar for the current
				// moment, so the date is today's and the milliseconds are those of the current
				// instant.
				cal2.set(Calendar.HOUR_OF_DAY, cal1.get(Calendar.HOUR_OF_DAY));
				cal2.set(Calendar.MINUTE, cal1.get(Calendar.MINUTE));
				cal2.set(Calendar.SECOND, cal1.get(Calendar.SECOND));
				Date date = cal2.getTime();
				dateSet.add(date);
				
			}
		}
		return dateSet;
	}
}
