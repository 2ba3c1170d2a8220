package bb.gui.company.init;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.swing.JComboBox;
import javax.swing.JProgressBar;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.dao.BaseDao;
import bb.access.dao.TaxAccountDao;
import bb.common.AccountingSettingsVO;
import bb.common.AccountsChartVO;
import bb.common.AllPartDocumentsPK;
import bb.common.AllPartDocumentsVO;
import bb.common.BB2Document;
import bb.common.CompanyVO;
import bb.common.Constant;
import bb.common.CurrencyVO;
import bb.common.DocumentServerVO;
import bb.common.PartTypeVO;
import bb.common2.BB2Account;
import bb.gui.ClientContext;
import bb.gui.addr.cv.CVAddressActionManager;
import bb.gui.base.PreferencesUI;
import bb.gui.company.acc.setup.PageInventoryCostMethodPane;
import bb.gui.company.acc.setup.PageValueAddedTaxPane;
import bb.gui.company.acc.setup.SetupUI;
import bb.gui.doc.DocumentUtil;
import bb.gui.server.AccountingServerActionManager;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.server.DocumentServerActionManager;
import bb.gui.swing.AccountPickPane;
import bb.login.ClientTestServer;
import sun.misc.Unsafe;
import twaver.tree.TTree;

/**
 * A new company (bbnewcotest, its name longer than an address id) set up as the set-up wizard and
 * Accounting Setup do it, over the client's wire to a started server, then read as the first-commit
 * screens read it: the GL home page's style, Company Settings' check of the company ID, the as-of
 * aging's company-wide AR and AP accounts, a part's Documents tab (whose addresses carry no
 * password), the sales VAT the Value Added Tax page turns on. Runs headless; nothing is shown.
 */
public class NewCompanySetupTest {

	static { System.setProperty("java.awt.headless", "true"); }

	private static final String COMPANY = "bbnewcotest";

	@BeforeClass
	public static void startServerAndLogin() throws Exception {
		assertTrue(ClientTestServer.login(COMPANY));
		CompanySettingServerActionManager.clearCache();
		// what the wizard's general page stores when USD is typed as the company's currency
		CompanySettingServerActionManager manager = CompanySettingServerActionManager.getInstance();
		CurrencyVO usd = new CurrencyVO();
		usd.setCurrency("USD");
		usd.setSymbol("USD");
		usd.setExchange(BigDecimal.ONE);
		manager.addCurrency(usd);
		CompanyVO co = manager.getCompanySettings();
		co.setCurrency("USD");
		manager.updateCompanySettings(co);
		CompanySettingServerActionManager.clearCache();
	}

	@AfterClass
	public static void stopServer() throws Exception {
		CompanySettingServerActionManager.clearCache();
	}

	@Test
	public void glHomePageFindsTheStyleTheWizardShows() throws Exception {
		// GLHomePage: getAccountingConfiguration().getGlStyle().equals(CNSTYLE)
		assertEquals(Constant.GLStyle.ENSTYLE, CompanySettingServerActionManager.getInstance().getAccountingConfiguration().getGlStyle());
	}

	@Test
	public void wizardMakesTheCompanysOwnAddress() throws Exception {
		WizardGeneralPane page = new WizardGeneralPane();
		page.initUIData();
		assertTrue(page.saveUIData());
		String id = CompanySettingServerActionManager.getInstance().getCompanySettings().getId();
		assertEquals("BBNEWCOTES", id);
		// UWCompanyPane.beforeLeave with the ID unchanged
		assertTrue(CVAddressActionManager.isAddressExistent(id, Constant.CVAddressType.ALL));
		// saved again (Back, then Next) it keeps the one address
		assertTrue(page.saveUIData());
	}

	@Test
	public void asOfAgingReadsTheAccountsAccountingSetupSets() throws Exception {
		// ArApAccountTable: the AR and the AP account of the company's currency
		CompanySettingServerActionManager.getInstance().updateCurrencyById("USD", "1200", true);
		CompanySettingServerActionManager.getInstance().updateCurrencyById("USD", "2100", false);
		assertEquals(0, AccountingServerActionManager.getInstance().getAccountAgingTotalResultCount(null, null, true, new Date()));
		assertEquals(0, AccountingServerActionManager.getInstance().getAPAgingTotalResultCount(null, null, true, new Date()));
	}

	@Test
	public void aPartsDocumentIsUploadedOnceItsTypeIsSetUpAndComesBack() throws Exception {
		// the Document Type list of UploadDocumentUI (DocumentTypeComboBox)
		List<String> types = new ArrayList<String>();
		for (PartTypeVO type : CompanySettingServerActionManager.getInstance().findAllDocumentType())
			types.add(type.getPartType());
		assertTrue(types.toString(), types.contains("P/A"));
		File file = File.createTempFile("DOC1_A_en", ".pdf");
		Files.write(file.toPath(), "the spec of DOC1".getBytes("UTF-8"));
		BB2Document upload = new BB2Document("DOC1", "A", "en", "P/A");
		upload.setComments("");
		// no document setting for P/A yet: the server refuses it and the upload is not done
		CountDownLatch refused = new CountDownLatch(1);
		DocumentUtil.uploadDocument(upload, "pdf", new FileInputStream(file),
				new JProgressBar(), "PUBLIC", refused::countDown);
		assertFalse("a refused upload was done", refused.await(3, TimeUnit.SECONDS));
		// what the Add Document Setting the upload window offers saves: P/A kept on the server's disk
		DocumentServerVO setting = new DocumentServerVO();
		setting.setDocumentType("P/A");
		setting.setLocalPath(Files.createTempDirectory("partdocs").toString());
		CompanySettingServerActionManager.getInstance().addDocumentServerSettings(setting);
		// done once stored: the part's window, refreshed then, lists it
		final Collection<?>[] listed = new Collection<?>[1];
		final CountDownLatch done = new CountDownLatch(1);
		DocumentUtil.uploadDocument(upload, "pdf", new FileInputStream(file),
				new JProgressBar(), "PUBLIC", () -> {
					try {
						listed[0] = DocumentServerActionManager.getInstance().findPartDocumentByPartNumber("DOC1", 0, 10);
					} catch (Exception e) {
						throw new IllegalStateException(e);
					}
					done.countDown();
				});
		assertTrue("the upload was not done", done.await(20, TimeUnit.SECONDS));
		assertEquals(1, listed[0].size());
		// and it downloads back as it went up
		AllPartDocumentsVO doc = new AllPartDocumentsVO();
		doc.setPk(new AllPartDocumentsPK());
		doc.getPk().setPartNumber("DOC1");
		doc.getPk().setDocumentType("P/A");
		doc.getPk().setDocVersion("A");
		doc.getPk().setLanguage("en");
		doc.setExtension("pdf");
		try (InputStream in = new URL(DocumentUtil.getDownloadAddress() + DocumentUtil.generateUrlParameters(doc)).openStream()) {
			assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
		}
	}

	@Test
	public void aDocumentsAddressCarriesNoPassword() throws Exception {
		String typed = ClientContext.getPassword();
		ClientContext.setPassword("secret1");
		try {
			AllPartDocumentsVO doc = new AllPartDocumentsVO();
			doc.setPk(new AllPartDocumentsPK());
			doc.getPk().setPartNumber("DOC1");
			doc.getPk().setDocumentType("P/A");
			doc.getPk().setDocVersion("A");
			doc.getPk().setLanguage("en");
			doc.setExtension("pdf");
			String address = DocumentUtil.getDownloadAddress() + DocumentUtil.generateUrlParameters(doc);
			assertFalse(address, address.contains("secret1"));
		} finally {
			ClientContext.setPassword(typed);
		}
	}

	@Test
	public void valueAddedTaxPageTurnsSalesVATOnWithItsAccountAndOffWhenEmptied() throws Exception {
		AccountsChartVO chart = new AccountsChartVO();
		chart.setAccountNumber("2200");
		chart.setAccountType("LC");
		chart.setDebitOrCredit("C");
		chart.setDescription("Sales tax");
		AccountingServerActionManager.getInstance().addAccountsChart(chart);
		// System > Accounting Setup > Value Added Tax: Sales VAT 2200, Save
		PageValueAddedTaxPane page = new PageValueAddedTaxPane(setupUI());
		accountFields(page).get(1).setText("2200");
		assertTrue(page.commit());
		assertEquals("YES", CompanySettingServerActionManager.getInstance().getAccountingSettings().getSoVAT());
		BaseDao.beginUnitOfWork();
		try {
			// what the sales VAT postings read: all the tax to the rate-0 account
			assertEquals("2200", new TaxAccountDao(BB2Account.getInstance(COMPANY)).getZeroSalesTaxAccount());
		} finally {
			BaseDao.endUnitOfWork(false);
		}
		// reopened it shows the account; emptied and saved, sales VAT is off and the field stays empty
		page = new PageValueAddedTaxPane(setupUI());
		assertEquals("2200", accountFields(page).get(1).getText());
		accountFields(page).get(1).setText("");
		assertTrue(page.commit());
		assertEquals("", CompanySettingServerActionManager.getInstance().getAccountingSettings().getSoVAT());
		assertEquals("", accountFields(new PageValueAddedTaxPane(setupUI())).get(1).getText());
	}

	@Test
	public void inventoryCostMethodPageKeepsTheVarianceAccountsOfStandardCost() throws Exception {
		// System > Accounting Setup > Inventory Cost Method: Standard, price variance 5100, usage 5200, Save
		PageInventoryCostMethodPane page = new PageInventoryCostMethodPane(setupUI());
		List<AccountPickPane> fields = accountFields(page);
		((JComboBox) fields.get(0).getParent().getComponent(1)).setSelectedItem("STANDARD");
		fields.get(0).setText("5100");
		fields.get(1).setText("5200");
		assertTrue(page.commit());
		// what the payables of received POs, Deal with Variance and the disassembly GL read
		AccountingSettingsVO vo = CompanySettingServerActionManager.getInstance().getAccountingSettings();
		assertEquals("STANDARD", vo.getInventoryValuation());
		assertEquals("5100", vo.getDirectMaterialPriceVarianceAccount());
		assertEquals("5200", vo.getDirectMaterialUsageVarianceAccount());
		// reopened it shows them
		fields = accountFields(new PageInventoryCostMethodPane(setupUI()));
		assertEquals("5100", fields.get(0).getText());
		assertEquals("5200", fields.get(1).getText());
	}

	/**
	 * The Accounting Setup window the pages belong to. Built as the app builds it, it sizes itself
	 * to the main window, which a headless run cannot make; a page only marks its check results on
	 * the window's tree, so the window is made without its constructor and given just that tree.
	 */
	private static SetupUI setupUI() throws Exception {
		Field unsafe = Unsafe.class.getDeclaredField("theUnsafe");
		unsafe.setAccessible(true);
		SetupUI ui = (SetupUI) ((Unsafe) unsafe.get(null)).allocateInstance(SetupUI.class);
		Field tree = PreferencesUI.class.getDeclaredField("tree");
		tree.setAccessible(true);
		tree.set(ui, new TTree());
		return ui;
	}

	/** The page's account fields in the order it shows them. */
	private static List<AccountPickPane> accountFields(Container container) {
		List<AccountPickPane> fields = new ArrayList<AccountPickPane>();
		for (Component c : container.getComponents())
			if (c instanceof AccountPickPane)
				fields.add((AccountPickPane) c);
			else if (c instanceof Container)
				fields.addAll(accountFields((Container) c));
		return fields;
	}
}
