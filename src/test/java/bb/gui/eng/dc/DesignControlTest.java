/*
 * The class setup logs in as a separate company, adds part DCP-100 and stores a document location
 * of type EDC_DOC in a temporary directory. The single test adds a design control through the
 * form's fields, finds it among the open ones, and uploads a document tied to it by number. It
 * then loads the control's documents into the table, downloads the file, updates its comments and
 * deletes it. Each step uses the number or the agent that the step before it returned.
 */
package bb.gui.eng.dc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.Collection;
import java.util.Date;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.common.DesignControlDocumentVO;
import bb.common.DesignControlListResult;
import bb.common.MiscDocAgent;
import bb.common.MiscDocumentSettingVO;
import bb.common.PartPK;
import bb.common.PartVO;
import bb.gui.base.BB2Node;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.EngServerActionManager;
import bb.login.ClientTestServer;

/**
 * Design control against a started server and a fresh company (bbdesigncontroltest), headless: the
 * Add Design Control form stores a design control of a part, which the open design controls list
 * finds; a document uploaded to it as the upload dialog sends it comes back with the design control,
 * and the document table's agent opens, updates and deletes it.
 */
public class DesignControlTest {

	static { System.setProperty("java.awt.headless", "true"); }

	/**
	 * A company of its own keeps the open list down to what this class adds.
	 */
	private static final String COMPANY = "bbdesigncontroltest";

	@BeforeClass
	public static void startServer() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		CompanySettingServerActionManager.clearCache();
		PartVO part = new PartVO();
		part.setPk(new PartPK("DCP-100", "P/A"));
		part.setDescription("Widget housing");
		// The form below refers to this part by number, and the list reports its description.
		EngServerActionManager.getInstance().addPart(part);
		// as the Set Up of the missing-settings error stores it
		MiscDocumentSettingVO store = new MiscDocumentSettingVO();
		store.setDocumentType("EDC_DOC");
		// Uploads need a place to store the file, so an EDC_DOC location is set up first.
		store.setLocalPath(Files.createTempDirectory("edc").toString());
		CompanySettingServerActionManager.getInstance().addMiscDocSetting(store);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		CompanySettingServerActionManager.clearCache();
	}

	@Test
	public void anAddedDesignControlIsListedAndKeepsItsDocuments() throws Exception {
		DesignControlAddPane add = new DesignControlAddPane();
		add.txtPartNumber.setText("DCP-100");
		add.txtEngineer.setText("Alice Wong");
		add.txtDescription.setText("Housing redesign");
		// add() returns true once stored and leaves the new control in add.dc, which holds the
		// number used from here on.
		assertTrue(add.add());
		String number = add.dc.getDesignControlNumber();
		Collection<DesignControlListResult> open = EngServerActionManager.getInstance().findOpenDCs(0, 30);
		// The company is fresh, so the one added is the only open one.
		assertEquals(1, open.size());
		DesignControlListResult listed = open.iterator().next();
		assertEquals(number, listed.getDcNumber());
		assertEquals("Widget housing", listed.getPartDescription());
		assertEquals("Alice Wong", listed.getProjectEngineer());
		assertNotNull(listed.getOpenDate());

		// as DesignControlDocumentItemAddUI sends the chosen file
		byte[] content = "Design input: 5 kg load".getBytes("UTF-8");
		MiscDocAgent agent = new MiscDocAgent();
		agent.setDocument(content);
		agent.setDocName("spec");
		agent.setExtension("txt");
		// The length is the byte count of the UTF-8 content, 23 for this text.
		agent.setDocLength(content.length);
		agent.setDocumentDate(new Date());
		agent.setDocDescription("Design input");
		agent.setComments("rev 1");
		// The order number ties the document to this design control.
		agent.setOrderNumber(number);
		// The upload answers with the control's documents, one so far.
		assertEquals(1, EngServerActionManager.getInstance().uploadDCDoc(agent).size());

		DesignControlDocumentTable table = new DesignControlDocumentTable(null);
		table.installTableData(EngServerActionManager.getInstance().getDCByDcNumber(number).getEdcDocuments());
		DesignControlDocumentVO row = (DesignControlDocumentVO) ((BB2Node) table.getDataBox().getAllElements().get(0))
				.getUserObject();
		assertEquals("spec", row.getDocName());
		assertEquals("Design input", row.getDocDescription());
		// The agent is rebuilt from the table row alone, as the table does when opening a
		// document.
		MiscDocAgent stored = DesignControlDocumentTable.createAgent(row);
		assertArrayEquals(content, EngServerActionManager.getInstance().downloadDCDoc(stored));
		stored.setComments("rev 2");
		Collection<DesignControlDocumentVO> docs = EngServerActionManager.getInstance().updateDCDoc(stored);
		assertEquals("rev 2", docs.iterator().next().getComments());
		// Changing the comments leaves the stored bytes as they were.
		assertArrayEquals(content, EngServerActionManager.getInstance().downloadDCDoc(stored));
		// Deleting answers with the documents left, none.
		assertEquals(0, EngServerActionManager.getInstance().deleteDCDoc(stored).size());
	}
}
