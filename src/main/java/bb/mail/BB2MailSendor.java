/*
 * Sends a BB2Mail over SMTP through JavaMail. sendMail copies the system properties, overlays
 * host, port and auth flag, and opens a session with an authenticator built from the mail's
 * credentials. It then builds a multipart message whose first part is the body and whose later
 * parts are the non-empty attachments. send tries the transport up to three times and throws
 * BB2MessagingException with SEND_MAIL_ERROR after the third failure. testSmtpConnect is a
 * separate static check that opens and closes an SMTP connection and reports the outcome as a
 * boolean.
 */
package bb.mail;

import bb.common.BB2AttachFile;
import bb.common.BB2MessagingException;
import bb.common.BIZReason;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.mail.BodyPart;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.internet.MimeUtility;

import org.apache.log4j.Logger;

/**
 * 邮件发送器
 *
 */
public class BB2MailSendor {

    private static Logger logger = Logger.getLogger(BB2MailSendor.class);

    private static final String SMTP_HOST_PROPERTY = "mail.smtp.host";
    private static final String SMTP_PORT_PROPERTY = "mail.smtp.port";
    private static final String SMTP_AUTH_PROPERTY = "mail.smtp.auth";
    /**
     * Set once by the constructor and only read. If it is null, sendMail returns without doing
     * anything.
     */
    private BB2Mail mail;
    
    public BB2MailSendor(BB2Mail mail) {
        this.mail = mail;
    }
    
    /**
     * Any MessagingException raised while building the message is rethrown as
     * BB2MessagingException with SEND_MAIL_ERROR.
     */
    public void sendMail() throws BB2MessagingException {
        if (mail == null) {
            return;
        }
        // This is a copy of the JVM-wide property object. Host, port and auth settings written
        // here apply only to this mail's session.
        Properties prop = (Properties) System.getProperties().clone(); // 获得系统属性
        prop.setProperty(SMTP_HOST_PROPERTY, mail.getHost());
        if (mail.getPort() > 0) {
            prop.setProperty(SMTP_PORT_PROPERTY, mail.getPort()+"");
        }
        if (mail.isRequireAuth()) {
            prop.setProperty(SMTP_AUTH_PROPERTY, "true"); // 需要认证
        } else {
            // Auth is set explicitly both ways because the properties are copied from the system
            // properties. Otherwise a "true" left there would carry over.
            prop.setProperty(SMTP_AUTH_PROPERTY, "false"); // 不需要认证
        }
        // Created whether or not requireAuth is set. The mail.smtp.auth value written above
        // decides if it is used.
        BB2MailAuthenticator auth = new BB2MailAuthenticator(mail.getUserName(), mail.getPassword()); // 进行邮件服务器用户认证
        // getInstance makes a new session on each call rather than the shared default, so one
        // mail's host and auth settings don't reach another.
        Session session = Session.getInstance(prop, auth);
        Message msg = new MimeMessage(session);

        //--- 会话对象 ---
        try {
            if (mail.getSendFrom() != null) {
                msg.setFrom(mail.getSendFrom());
            }
            if (mail.getSendTo() != null && mail.getSendTo().length > 0) {
                msg.setRecipients(Message.RecipientType.TO, mail.getSendTo());
            }
            if (mail.getCopyTo() != null && mail.getCopyTo().length > 0) {
                msg.setRecipients(Message.RecipientType.CC, mail.getCopyTo());
            }
            msg.setSubject(mail.getSubject());
            // The body is always the first part, so even a mail without attachments goes out as a
            // multipart holding one part.
            BodyPart part = new MimeBodyPart();
            
            part.setContent(mail.getText(), mail.getContextType());
            MimeMultipart multParts = new MimeMultipart();

            multParts.addBodyPart(part);
            if (mail.getAttach() != null && mail.getAttach().size() > 0) {
                List list = mail.getAttach();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    BB2AttachFile element = (BB2AttachFile)it.next();
                    byte[] data = element.getFile();
                    // For example, with three attachments where the second has empty data, the
                    // message gets three parts: the text, then the first and third files.
                    if (data != null && data.length > 0) {
                        // Non-ASCII names become a UTF-8 base64 encoded-word so they survive in
                        // the header. Blank or null names become "".
                        String filename = encodeMimeText(element.getFilename());
                        PdfByteArrayDataSource source = new PdfByteArrayDataSource(data, filename);
                        BodyPart attachPart = new MimeBodyPart();
                        attachPart.setDataHandler(new DataHandler(source));
                        attachPart.setFileName(source.getName());
                        multParts.addBodyPart(attachPart);
                    }
                }
            }
            msg.setContent(multParts);
            msg.setSentDate(mail.getSendDate());
            msg.saveChanges();
        //--- 发送消息 ---
            send(msg);
        } catch (MessagingException ex) {
            throw new BB2MessagingException(BIZReason.SEND_MAIL_ERROR);
        }
    }

    /**
     * 发送邮件，重试3次
     * @param msg Message
     */
    private void send(Message msg) throws BB2MessagingException {
        if (msg == null)
            return;
        // Attempts run with i = 0, 1 and 2, with no pause between them. A failure at 0 or 1 is
        // only logged and the loop tries again. A failure at 2 throws, and a success at any step
        // returns.
        for(int i = 0; i < 3; i++){
            try {
                Transport.send(msg);
                return;
            } catch (MessagingException e) {
                logger.error("Send Mail Error", e);
                e.printStackTrace();
                if(i == 2){
                    throw new BB2MessagingException(BIZReason.SEND_MAIL_ERROR);
                }
            }
        }
    }
    
    /**
     * Returns true only if connect succeeds. A failure while closing is just logged and still
     * counts as success.
     */
    public static boolean testSmtpConnect(String host, int port, boolean isRequireAuth, String userName,
            String password) throws BB2MessagingException {
        Properties prop = (Properties) System.getProperties().clone(); // 获得系统属性
        prop.setProperty(SMTP_HOST_PROPERTY, host);
        if (port > 0) {
            prop.setProperty(SMTP_PORT_PROPERTY, port+"");
        }
        // Unlike sendMail, auth is never set to "false" here. A "true" in the system properties
        // stays in effect.
        if (isRequireAuth) {
            prop.setProperty(SMTP_AUTH_PROPERTY, "true");
        }
        BB2MailAuthenticator auth = new BB2MailAuthenticator(userName, password);
        Session session = Session.getInstance(prop, auth);
        try {
            Transport trans = session.getTransport("smtp");
            // Connects with the explicit host, port and credentials, so a port of 0 or less is
            // passed as is. Any exception while connecting counts as failure.
            trans.connect(host, port, userName, password);
            try {
                trans.close();
            } catch (MessagingException closeEx) {
                logger.warn("Close SMTP transport error", closeEx);
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    
    private static String encodeMimeText(String value) {
        if (value == null || "".equals(value.trim()))
            return "";
        String encoded;
        try {
            // MimeUtility returns pure-ASCII text such as "report.pdf" unchanged. If UTF-8 is
            // reported as unsupported, the raw value is used instead.
            encoded = MimeUtility.encodeText(value, "UTF-8", "B");
        } catch (UnsupportedEncodingException e) {
            encoded = value;
        }
        return encoded;
    }
}
