/*
 * Records one logged user action: who acted, by user name, true name and employee id; what was
 * done to which target; a comment; a byte type code; and the time of the action.
 */
package bb.common;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object for an operation log.
 */
public class OperationLogVO extends VO implements Serializable {

	private Long id;
	private String userName = "";
	private String trueName = "";
	private String employeeID = "";
	/**
	 * A primitive byte, so it defaults to 0 and holds only -128 through 127. Unlike the
	 * wrapper-typed id, it can never be null.
	 */
	private byte type;
	private String action = "";
	private String target = "";
	private String comment = "";
	/**
	 * Nothing here stamps the time, so it stays null until setActionTime is called.
	 */
	private Date actionTime;

	public OperationLogVO() {
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getEmployeeID() {
		return employeeID;
	}

	public void setEmployeeID(String employeeID) {
		this.employeeID = employeeID;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Date getActionTime() {
		return actionTime;
	}

	public void setActionTime(Date actionTime) {
		this.actionTime = actionTime;
	}
}
