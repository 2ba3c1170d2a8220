/*
 * Plain holder that a caller fills through setters and that a sender reads; every field stays null
 * until its setter runs.
 */
package bb.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A bug report to mail: subject and text, the sender copied in, the receivers as one
 * ";"-separated string, and optional attachments.
 */
public class BB2BugNotice implements Serializable {

	private String subject;
	private String content;
	private String sendFrom;
	/**
	 * BB2Notice keeps its receivers as an array, but here they stay one string, and the reader has
	 * to split it.
	 */
	private String sendTo;
	/**
	 * Null until set. The list is kept by reference, so changes made to it after the call still
	 * show.
	 */
	private ArrayList<BB2AttachFile> attach;

	public BB2BugNotice() {
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSendFrom() {
		return sendFrom;
	}

	public void setSendFrom(String sendFrom) {
		this.sendFrom = sendFrom;
	}

	public String getSendTo() {
		return sendTo;
	}

	public void setSendTo(String sendTo) {
		this.sendTo = sendTo;
	}

	public ArrayList<BB2AttachFile> getAttach() {
		return attach;
	}

	public void setAttach(ArrayList<BB2AttachFile> attach) {
		this.attach = attach;
	}
}
