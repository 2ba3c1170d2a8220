/*
 * Each test takes an account from CompanyTestSupport, runs executers and DAO calls inside
 * CompanyTestSupport.call, and reads results back through new DAOs. The two document tests first
 * store a MiscDocumentSettingVO for their document type, with a local path under the system temp
 * folder. The upload, download and delete executers are expected to follow that setting when
 * placing files. The last test then points its setting at an FTP server running on a local thread,
 * so it can watch the download's socket; the server socket is closed in a finally block whether or
 * not the checks pass.
 */
package bb.biz.company;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import bb.access.dao.BB2CommonDao;
import bb.access.dao.CompanySettingsDao;
import bb.access.dao.RefDocDao;
import bb.access.po.PVFactory;
import bb.access.po.Refdoc;
import bb.biz.common.executer.AddMessageExecuter;
import bb.biz.common.executer.AddRefdocExecuter;
import bb.biz.common.executer.DeleteMessageExecuer;
import bb.biz.common.executer.UpdateRefdocExecuter;
import bb.common.BB2RefdocPK;
import bb.common.MessageAgent;
import bb.common.MiscDocAgent;
import bb.common.MiscDocumentSettingVO;
import bb.common.OrderDocumentVO;
import bb.common.RefdocVO;
import bb.common.SalesOrderDocumentVO;
import bb.common2.BB2Account;
import bb.doc.FTPOrderDocDownloadExecuter;
import bb.doc.FTPOrderDocUploadExecuter;
import bb.doc.FTPSODocDeleteExecuter;
import bb.doc.FTPSODocDownloadExecuter;
import bb.doc.FTPSODocUploadExecuter;

/**
 * A short message is sent and deleted by its receiver; two order items are linked and the link's
 * quantity changed; a file is attached to a sales order (kept in a folder of the server), fetched,
 * replaced by a shorter one, replaced and deleted. A message without receivers is refused. An
 * order's file fetched from an FTP server that lacks it is refused, and the connection is ended.
 */
public class MessageRefdocAndDocumentTest {

	@Test
	public void sendsAndDeletesAMessage() throws Exception {
		final BB2Account account = CompanyTestSupport.account();
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				MessageAgent agent = new MessageAgent();
				agent.setReceivers("admin;bob");
				agent.setSubject("Hello");
				agent.setContext("Text");
				return new AddMessageExecuter(agent, account).execute();
			}
		});
		assertEquals("STRING_CAN_NOT_BE_EMPTY", CompanyTestSupport.refusal(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				// A MessageAgent with nothing set has no receivers, which is refused as an empty
				// string.
				return new AddMessageExecuter(new MessageAgent(), account).execute();
			}
		}));
		final BB2CommonDao dao = new BB2CommonDao(account);
		// Two receivers were named, yet only one unread received message is expected for this
		// account.
		assertEquals(1, dao.getUnreadReceivedMessagesCount());
		// The id is taken from the first unread message; next throws if none is listed.
		final Long id = dao.findUnreadReceivedMessages(0, 10).iterator().next().getId();
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				// The checks after the delete expect the message to drop out of the unread count
				// while still being readable by its id.
				return new DeleteMessageExecuer(id, true, account).execute();
			}
		});
		assertEquals(0, dao.getUnreadReceivedMessagesCount());
		assertEquals("bob", dao.getMessage(id).getReceiver());
	}

	@Test
	public void linksTwoOrderItems() throws Exception {
		final BB2Account account = CompanyTestSupport.account();
		RefdocVO link = (RefdocVO) CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				// Order numbers rc1 and sh1 are given in lower case, with item numbers 001 and 002
				// and a quantity of 3; the link is expected back with SH1 upper-cased.
				return new AddRefdocExecuter(new BB2RefdocPK("rc1", "001", "sh1", "002"), new BigDecimal("3"), account)
						.execute();
			}
		});
		assertEquals("SH1", link.getTorderNumber());
		assertEquals("REF_DOC_LINK_TO_NOT_EXIST_ORDER", CompanyTestSupport.refusal(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				// W404 is never created, so the link is refused for pointing at an order that does
				// not exist; this constructor form leaves out the quantity.
				return new AddRefdocExecuter(new BB2RefdocPK("RC1", "001", "W404", "001"), account).execute();
			}
		}));
		final Refdoc stored = new RefDocDao(account).getRefdocPo(new BB2RefdocPK("RC1", "001", "SH1", "002"));
		stored.setQty(new BigDecimal("5"));
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				// The stored PO is turned into a VO and back into a new PO, so the update receives
				// a separate object that carries the changed quantity of 5.
				return new UpdateRefdocExecuter((Refdoc) PVFactory.getInstance().getPO(PVFactory.getInstance().getVO(stored)),
						account).execute();
			}
		});
		assertEquals(0, new BigDecimal("5").compareTo(new RefDocDao(account).getRefdocPo(
				new BB2RefdocPK("RC1", "001", "SH1", "002")).getQty()));
	}

	@Test
	public void attachesFetchesAndDeletesASalesOrderFile() throws Exception {
		final BB2Account account = CompanyTestSupport.account();
		final File folder = new File(System.getProperty("java.io.tmpdir"), "bbbizcotest-so-docs");
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				MiscDocumentSettingVO setting = new MiscDocumentSettingVO();
				setting.setDocumentType("SO_DOC");
				// With saveToFtp false, the files are expected in the local path and not on an FTP
				// server.
				setting.setSaveToFtp(false);
				setting.setLocalPath(folder.getPath());
				return new CompanySettingsDao(account).addMiscDocSetting(setting);
			}
		});
		List docs = (List) CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				MiscDocAgent agent = new MiscDocAgent();
				agent.setOrderNumber("so1");
				agent.setDocName("spec.pdf");
				agent.setDocDescription("Spec");
				agent.setDocument(new byte[] { 1, 2, 3 });
				// The result lists the order's documents; the single entry carries the control
				// number ii that the later steps use.
				return new FTPSODocUploadExecuter(agent, account).execute();
			}
		});
		assertEquals(1, docs.size());
		final SalesOrderDocumentVO doc = (SalesOrderDocumentVO) docs.get(0);
		assertEquals("SO1", doc.getSoNumber());
		// The file name joins the upper-cased order number, the control number and the extension
		// of the document name: for ii 5, SO1_5.pdf.
		assertTrue(new File(folder, "SO1_" + doc.getIi() + ".pdf").isFile());
		byte[] content = (byte[]) CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				MiscDocAgent agent = new MiscDocAgent();
				agent.setControlNumber(doc.getIi());
				// Only the control number is set, so the download finds the document by it alone.
				return new FTPSODocDownloadExecuter(agent, account).execute();
			}
		});
		assertArrayEquals(new byte[] { 1, 2, 3 }, content);
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				MiscDocAgent agent = new MiscDocAgent();
				agent.setOrderNumber("SO1");
				agent.setControlNumber(doc.getIi());
				agent.setDocName("spec.pdf");
				// Giving the existing control number makes this upload replace the document, so
				// the file shrinks from three bytes to one.
				agent.setDocument(new byte[] { 7 });
				return new FTPSODocUploadExecuter(agent, account).execute();
			}
		});
		assertEquals(1, new File(folder, "SO1_" + doc.getIi() + ".pdf").length());
		CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				MiscDocAgent agent = new MiscDocAgent();
				agent.setOrderNumber("SO1");
				agent.setControlNumber(doc.getIi());
				// The new name ends in .txt, so the replacement is expected to move the file from
				// the .pdf name to a .txt name.
				agent.setDocName("spec2.txt");
				agent.setDocument(new byte[] { 9 });
				return new FTPSODocUploadExecuter(agent, account).execute();
			}
		});
		assertFalse(new File(folder, "SO1_" + doc.getIi() + ".pdf").exists());
		assertTrue(new File(folder, "SO1_" + doc.getIi() + ".txt").isFile());
		List left = (List) CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				MiscDocAgent agent = new MiscDocAgent();
				agent.setControlNumber(doc.getIi());
				// The delete returns the documents that remain, which are none once the only one
				// is removed.
				return new FTPSODocDeleteExecuter(agent, account).execute();
			}
		});
		assertEquals(0, left.size());
		assertFalse(new File(folder, "SO1_" + doc.getIi() + ".txt").exists());
	}

	@Test
	public void anOrderFileFetchedFromAnFtpServerEndsItsConnection() throws Exception {
		final BB2Account account = CompanyTestSupport.account();
		final File folder = new File(System.getProperty("java.io.tmpdir"), "bbbizcotest-pf-docs");
		// The setting returned here is kept so the same object can be switched to FTP and stored
		// again further down.
		final MiscDocumentSettingVO setting = (MiscDocumentSettingVO) CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				MiscDocumentSettingVO setting = new MiscDocumentSettingVO();
				setting.setDocumentType("PF_DOC");
				setting.setSaveToFtp(false);
				setting.setLocalPath(folder.getPath());
				return new CompanySettingsDao(account).addMiscDocSetting(setting);
			}
		});
		List docs = (List) CompanyTestSupport.call(new CompanyTestSupport.Call() {
			public Object run() throws Exception {
				MiscDocAgent agent = new MiscDocAgent();
				agent.setDocType("PF_DOC");
				agent.setOrderNumber("pf1");
				agent.setDocName("form.pdf");
				agent.setDocument(new byte[] { 1, 2, 3 });
				return new FTPOrderDocUploadExecuter(agent, account).execute();
			}
		});
		// The download later asks for this control number.
		final Long ii = ((OrderDocumentVO) docs.get(0)).getIi();
		// an FTP server that lets the user in but has no such file; it notes when the client leaves
		final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		final CountDownLatch left = new CountDownLatch(1);
		Thread ftp = new Thread() {
			public void run() {
				try (Socket client = server.accept()) {
					// A client that neither quits nor closes makes readLine throw after 20
					// seconds, which skips the countdown.
					client.setSoTimeout(20000);
					BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), "US-ASCII"));
					OutputStream out = client.getOutputStream();
					out.write("220 ready\r\n".getBytes("US-ASCII"));
					String line;
					while ((line = in.readLine()) != null) {
						// Only the first word is matched, in upper case, so a line such as USER
						// ftpuser reduces to USER.
						String command = line.split(" ")[0].toUpperCase();
						// Login, CWD and TYPE succeed, but every other command gets 502, so no
						// file can be fetched.
						String reply = command.equals("USER") ? "331 password" : command.equals("PASS") ? "230 in"
								: command.equals("CWD") ? "250 ok" : command.equals("TYPE") ? "200 ok"
								: command.equals("QUIT") ? "221 bye" : "502 no";
						out.write((reply + "\r\n").getBytes("US-ASCII"));
						if (command.equals("QUIT"))
							break;
					}
					// Reached both after QUIT and when readLine returns null because the client
					// closed its side of the connection.
					left.countDown();
				} catch (Exception e) {
					// the client never left
				}
			}
		};
		// As a daemon, the thread does not keep the JVM alive if it stays blocked.
		ftp.setDaemon(true);
		ftp.start();
		try {
			CompanyTestSupport.call(new CompanyTestSupport.Call() {
				public Object run() throws Exception {
					setting.setSaveToFtp(true);
					setting.setServerIp("127.0.0.1");
					setting.setServerPort(String.valueOf(server.getLocalPort()));
					setting.setUserName("ftpuser");
					setting.setUserPassword("ftppass");
					setting.setFtpPath("/");
					// The setting now points at the local server, so the download below goes over
					// FTP and not to the local folder.
					return new CompanySettingsDao(account).updateMiscDocSetting(setting);
				}
			});
			assertEquals("FTP_OPERATION_FAILED", CompanyTestSupport.refusal(new CompanyTestSupport.Call() {
				public Object run() throws Exception {
					MiscDocAgent agent = new MiscDocAgent();
					agent.setDocType("PF_DOC");
					agent.setControlNumber(ii);
					return new FTPOrderDocDownloadExecuter(agent, account).execute();
				}
			}));
			// The client gets ten seconds to quit or close; a failed download that keeps its
			// session open leaves the latch at one, and the test fails here.
			assertTrue("the download left its FTP connection open", left.await(10, TimeUnit.SECONDS));
		} finally {
			// Closing the server socket also makes an accept that is still blocked throw, which
			// ends the thread.
			server.close();
		}
	}
}
