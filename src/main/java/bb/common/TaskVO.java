/*
 * Holds a task definition as plain properties with no validation; the schedule parts are opaque
 * strings stored exactly as given. Text fields start as empty strings, while ii and both dates
 * start null, so a new TaskVO returns "" for any unset text but null for its id and run window.
 * Retry behavior rests on two ints that default to 0 and two booleans that default to false.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for a scheduled task: its schedule fields (month, date, day, hour, minute as text),
 * the run window, and the mail and notice settings the scheduler registers it with.
 */
public class TaskVO extends VO implements Serializable {

	/**
	 * A Long, so null marks a task that has no ii yet; compare values with equals rather than ==,
	 * since boxed Longs outside the small cached range are distinct objects.
	 */
	private Long ii;
	/**
	 * The "" defaults mean the getters return non-null text until a setter is passed null; the
	 * setters do not turn null back into "".
	 */
	private String name = "";
	private String description = "";
	private String comments = "";
	/**
	 * Held as strings and stored untouched; nothing here checks them against any numeric range.
	 */
	private String tmonth = "";
	private String tdate = "";
	private String tday = "";
	private String thrs = "";
	private String tmin = "";
	private String params = "";
	private String emailto = "";
	private String failEmailto = "";
	/**
	 * Both are primitive ints starting at 0, so an unset count or delay cannot be told apart from
	 * an explicit 0, and negative values are stored without complaint.
	 */
	private int failRepeat;
	private int repeatDelay;
	private boolean needLog;
	/**
	 * Both dates start null, and the getters return the same Date instances the setters received,
	 * so editing a returned date changes this task.
	 */
	private Date startDate;
	private Date endDate;
	private boolean sendNotice;
	/**
	 * Each receiver field is a single string stored as given; nothing here splits or validates it.
	 */
	private String noticeReceivers = "";
	private String failNoticeReceivers = "";

	public TaskVO() {
	}

	public Long getIi() {
		return ii;
	}

	public void setIi(Long ii) {
		this.ii = ii;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getComments() {
		return comments;
	}

	public void setComments(String comments) {
		this.comments = comments;
	}

	public String getTmonth() {
		return tmonth;
	}

	public void setTmonth(String tmonth) {
		this.tmonth = tmonth;
	}

	public String getTdate() {
		return tdate;
	}

	public void setTdate(String tdate) {
		this.tdate = tdate;
	}

	public String getTday() {
		return tday;
	}

	public void setTday(String tday) {
		this.tday = tday;
	}

	public String getThrs() {
		return thrs;
	}

	public void setThrs(String thrs) {
		this.thrs = thrs;
	}

	public String getTmin() {
		return tmin;
	}

	public void setTmin(String tmin) {
		this.tmin = tmin;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getEmailto() {
		return emailto;
	}

	public void setEmailto(String emailto) {
		this.emailto = emailto;
	}

	public String getFailEmailto() {
		return failEmailto;
	}

	public void setFailEmailto(String failEmailto) {
		this.failEmailto = failEmailto;
	}

	public int getFailRepeat() {
		return failRepeat;
	}

	public void setFailRepeat(int failRepeat) {
		this.failRepeat = failRepeat;
	}

	public int getRepeatDelay() {
		return repeatDelay;
	}

	public void setRepeatDelay(int repeatDelay) {
		this.repeatDelay = repeatDelay;
	}

	public boolean isNeedLog() {
		return needLog;
	}

	public void setNeedLog(boolean needLog) {
		this.needLog = needLog;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public boolean isSendNotice() {
		return sendNotice;
	}

	public void setSendNotice(boolean sendNotice) {
		this.sendNotice = sendNotice;
	}

	public String getNoticeReceivers() {
		return noticeReceivers;
	}

	public void setNoticeReceivers(String noticeReceivers) {
		this.noticeReceivers = noticeReceivers;
	}

	public String getFailNoticeReceivers() {
		return failNoticeReceivers;
	}

	public void setFailNoticeReceivers(String failNoticeReceivers) {
		this.failNoticeReceivers = failNoticeReceivers;
	}
}
