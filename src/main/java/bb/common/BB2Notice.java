/*
 * Plain serializable holder that a caller fills through setters before handing it on to be mailed.
 * Nothing here checks addresses or makes sure the required parts are present. Receivers and copies
 * are arrays, unlike the single string in BB2BugNotice. All object fields start null and needReply
 * starts false.
 */
package bb.common;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A notice to mail out: receivers and copies, subject and text, the order it is about, the
 * link (host, message number, validate code) the receiver can follow, and optional attachments.
 * With needReply and no sender set, the mail goes out from the sending user's own address.
 */
public class BB2Notice implements Serializable {

	private String subject;
	private String sendFrom;
	/**
	 * An array of receiver addresses, kept by reference. Both the field and its accessors are
	 * named sentTo, not sendTo.
	 */
	private String[] sentTo;
	/**
	 * Null until set, so a reader must allow for a notice with no copies.
	 */
	private String[] copyTo;
	private String noticeText;
	private String orderNumber;
	/**
	 * Host name, message number and validate code are each set on their own, and nothing here
	 * makes sure all three are present together.
	 */
	private String hostName;
	private String messageNumber;
	private String validateCode;
	/**
	 * A primitive, so it stays false unless setNeedReply(true) is called.
	 */
	private boolean needReply;
	/**
	 * Null until set; the list is kept by reference, not copied.
	 */
	private ArrayList<BB2AttachFile> attach;

	public BB2Notice() {
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSendFrom() {
		return sendFrom;
	}

	public void setSendFrom(String sendFrom) {
		this.sendFrom = sendFrom;
	}

	public String[] getSentTo() {
		return sentTo;
	}

	public void setSentTo(String[] sentTo) {
		this.sentTo = sentTo;
	}

	public String[] getCopyTo() {
		return copyTo;
	}

	public void setCopyTo(String[] copyTo) {
		this.copyTo = copyTo;
	}

	public String getNoticeText() {
		return noticeText;
	}

	public void setNoticeText(String noticeText) {
		this.noticeText = noticeText;
	}

	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getHostName() {
		return hostName;
	}

	public void setHostName(String hostName) {
		this.hostName = hostName;
	}

	public String getMessageNumber() {
		return messageNumber;
	}

	public void setMessageNumber(String messageNumber) {
		this.messageNumber = messageNumber;
	}

	public String getValidateCode() {
		return validateCode;
	}

	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	public boolean isNeedReply() {
		return needReply;
	}

	public void setNeedReply(boolean needReply) {
		this.needReply = needReply;
	}

	public ArrayList<BB2AttachFile> getAttach() {
		return attach;
	}

	public void setAttach(ArrayList<BB2AttachFile> attach) {
		this.attach = attach;
	}
}
