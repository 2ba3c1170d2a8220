/*
 * Holds everything needed to send one message: SMTP host, port, auth flag and credentials, sender,
 * To and Cc addresses, subject, body with its MIME content type, send date and attachments.
 * BB2MailSendor reads these values through the getters to build a session and a message, so a new
 * field only affects sending once it is read there.
 */
package bb.mail;

import bb.common.BB2AttachFile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.mail.Address;
import javax.mail.internet.InternetAddress;

public class BB2Mail implements Serializable {

	/**
	 * Default body type. sendMail passes it unchanged as the content type of the text part, so the
	 * body is labelled with the gbk charset.
	 */
	public static final String TYPE_HTML = "text/html;charset=gbk";
	public static final String TYPE_PLAIN = "text/plain;charset=gbk";
	// 发送人信息
	private InternetAddress sendFrom = null;
	private String subject = "";
	private String text = "";
	private Address [] sendTo = null;
	private Address [] copyTo = null;
	/**
	 * Defaults to when the object was built, so the Date header shows creation time unless it is
	 * set again.
	 */
	private Date sendDate = new Date();
	// 用户名
	private String userName;
	// 密码
	private String password;
	// 邮件内容类型HTML/TEXT
	private String contextType = TYPE_HTML;
	/**
	 * No default. sendMail stores it in a Properties object, which rejects a null value, so it
	 * must be set before sending.
	 */
	private String host;
	/**
	 * sendMail writes mail.smtp.port only when this is above 0. A value of 0 or less leaves
	 * whatever port the system properties or JavaMail supply.
	 */
	private int port = 25;
	private boolean requireAuth = false;
	// 附件
	private ArrayList<BB2AttachFile> attach = null;

	public BB2Mail() {
		super();
	}
	public void setSendFrom(String sendFrom) {
		this.sendFrom = Convertor.convert(sendFrom);
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public void setText(String text) {
		this.text = text;
	}
	/**
	 * The raw list goes through Convertor.convert into an address array. sendMail adds To
	 * recipients only when that array is non-null and non-empty.
	 */
	public void setSendTo(List sendTo) {
		this.sendTo = Convertor.convert(sendTo);
	}
	public void setCopyTo(List copyTo) {
		this.copyTo = Convertor.convert(copyTo);
	}
	public void setSendDate(Date sendDate) {
		this.sendDate = sendDate;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setContextType(String contextType) {
		this.contextType = contextType;
	}
	public void setHost(String host) {
		this.host = host;
	}
	public void setPort(int port) {
		this.port = port;
	}

	public void setRequireAuth(boolean requireAuth) {
		this.requireAuth = requireAuth;
	}
	public InternetAddress getSendFrom() {
		return this.sendFrom;
	}
	public String getSubject() {
		return this.subject;
	}
	public String getText() {
		return this.text;
	}
	public Address [] getSendTo() {
		return this.sendTo;
	}
	public Address[] getCopyTo() {
		return copyTo;
	}
	public Date getSendDate() {
		return sendDate;
	}
	public String getUserName() {
		return this.userName;
	}
	public String getPassword() {
		return this.password;
	}
	public String getContextType() {
		return contextType;
	}
	public String getHost() {
		return host;
	}
	public int getPort() {
		return port;
	}
	public boolean isRequireAuth() {
		return requireAuth;
	}
	public ArrayList<BB2AttachFile> getAttach() {
		return this.attach;
	}
	/**
	 * Kept by reference. A null or empty list adds no attachment parts, and entries whose file
	 * data is null or empty are skipped.
	 */
	public void setAttach(ArrayList<BB2AttachFile> attach) {
		this.attach = attach;
	}
}
