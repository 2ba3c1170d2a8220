/*
 * Wires the print-logo list to the server: add and edit open a PrintLogoEditPane in a dialog,
 * delete removes the logo by its name, and there is no detail view. Printing code fetches logos
 * through getPrintLogoVOfromName, which fills a static cache shared by all instances. Every
 * successful add, replace or delete here empties that cache, as does a call of clearCache from
 * CacheManager, so the next lookup goes to the server again.
 */
package bb.gui.company.printlogo;

import bb.common.PrintLogoVO;
import bb.gui.CacheManager;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.AddUI;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.DisplayTextField;
import bb.gui.swing.FileChooserManager;
import bb.gui.swing.TableLayout;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * List actions for the logos printed on documents (rows are PrintLogoVO, keyed by logo name), and
 * the logo a printout uses by its name ("Detail", "Report", "Label"). The logos read for printing
 * are kept until clearCache runs or a logo is added, replaced or deleted here.
 */
public class PrintLogoActionManager extends AbstractActionManager {

	/**
	 * The names the printouts ask for.
	 */
	static final String[] LOGO_NAMES = new String[] { "Detail", "Report", "Label" };

	/**
	 * Offered in the file chooser of the edit pane; it filters only the chooser, and add() checks
	 * no extension.
	 */
	private static final FileFilter LOGO_FILTER = new FileNameExtensionFilter(
			"Logo (*.jpg, *.jpeg, *.gif, *.png, *.bmp, *.pdf)", "jpg", "jpeg", "gif", "png", "bmp", "pdf");

	/**
	 * The logos read for printing by name; a name the server has no logo for is kept as null.
	 */
	private static Map<String, PrintLogoVO> logoCache = new HashMap<String, PrintLogoVO>();

	static {
		// The method is named here as a string, "clearCache", so it has to match the static method
		// below.
		CacheManager.registerCache(PrintLogoActionManager.class, "clearCache");
	}

	public PrintLogoActionManager(AbstractListUI ui) {
		super(ui);
	}

	/**
	 * Synchronized like the lookup below, so a clear never interleaves with a lookup filling the
	 * map.
	 */
	public static synchronized void clearCache() {
		logoCache.clear();
	}

	/**
	 * The logo (with its file) stored under the name, or null when there is none or it cannot be
	 * read from the server.
	 */
	public static synchronized PrintLogoVO getPrintLogoVOfromName(String logoName) {
		// containsKey rather than a null check: a name already found to have no logo is answered
		// from the cache without asking the server.
		if (logoCache.containsKey(logoName)) {
			return logoCache.get(logoName);
		}
		PrintLogoVO vo = null;
		try {
			vo = CompanySettingServerActionManager.getInstance().getPrintLogoByName(logoName);
		} catch (ServerActionException e) {
			// Printing goes on without the logo; the lookup is tried again next time.
			return null;
		}
		// Only an answered lookup is cached, a null answer included; a failed one leaves the name
		// uncached.
		logoCache.put(logoName, vo);
		return vo;
	}

	@Override
	protected ClientUI getAddUI() {
		// With a null name the pane adds a new logo, under a name chosen or typed in it.
		return AddUI.createAddDialog(new PrintLogoEditPane(null),
				CompanySettingsUtil.getString("PrintLogoActionManager.AddPrintLogo"), true);
	}

	@Override
	protected ClientUI getEditUI(Object o) throws ServerActionException {
		PrintLogoVO vo = (PrintLogoVO) o;
		// The pane gets only the name; it replaces that logo's file, and the name cannot be
		// changed.
		return AddUI.createAddDialog(new PrintLogoEditPane(vo.getLogoName()),
				CompanySettingsUtil.getString("PrintLogoActionManager.UpdatePrintLogo", vo.getLogoName()), true);
	}

	/**
	 * A logo has no detail window; its row is all there is to show.
	 */
	@Override
	protected ClientUI getDetailUI(Object o) throws ServerActionException {
		return null;
	}

	@Override
	protected boolean hasDetailUI() {
		return false;
	}

	@Override
	protected boolean isDeletable() {
		return true;
	}

	@Override
	protected void deleteVO(Object o) throws ServerActionException {
		CompanySettingServerActionManager.getInstance().deletePrintLogo(((PrintLogoVO) o).getLogoName());
		// Reached only when the delete did not throw; the cache is then emptied so printing asks
		// the server again.
		clearCache();
	}

	/**
	 * The form that stores a logo file under a name: a new logo, or (with the name given) the file
	 * of that logo replaced.
	 */
	static class PrintLogoEditPane extends AddActionPane {

		/**
		 * Offers the names the printouts ask for; init makes it editable when adding, so another
		 * name can be typed too.
		 */
		private JComboBox cbLogoName = new JComboBox(LOGO_NAMES);

		private DisplayTextField txtLogoName = new DisplayTextField();

		private DisplayTextField txtFile = new DisplayTextField();

		private BB2UIButton btnFile = new BB2UIButton(CompanySettingsUtil.getString("PrintLogoActionManager.ChooseFile"));

		private String logoName;

		/**
		 * The file last chosen; it stays null until the chooser returns one, and add() refuses to
		 * save without it.
		 */
		private File file;

		/**
		 * @param logoName the logo whose file is replaced, or null to add a logo
		 */
		PrintLogoEditPane(String logoName) {
			this.logoName = logoName;
			init();
		}

		private void init() {
			setLayout(new BorderLayout());
			JPanel pane = new JPanel(new TableLayout(10, 5, true));
			pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("PrintLogoVO.LogoName"))));
			// Adding shows the combo box; replacing shows the fixed name in a display field.
			if (logoName == null) {
				cbLogoName.setEditable(true);
				pane.add(cbLogoName);
			} else {
				txtLogoName.setText(logoName);
				pane.add(txtLogoName);
			}
			pane.add(new JLabel(ClientUtil.getRequisiteLabelString(CompanySettingsUtil.getString("PrintLogoActionManager.File"))));
			JPanel filePane = new JPanel(new BorderLayout(5, 0));
			filePane.add(txtFile, BorderLayout.CENTER);
			filePane.add(btnFile, BorderLayout.EAST);
			pane.add(filePane);
			add(pane, BorderLayout.CENTER);
			btnFile.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// A cancelled choice (null) keeps the earlier file and text.
					File selected = FileChooserManager.getSelectedFile(PrintLogoEditPane.this, new FileFilter[] { LOGO_FILTER });
					if (selected != null) {
						file = selected;
						txtFile.setText(selected.getAbsolutePath());
					}
				}
			});
		}

		@Override
		public boolean add() throws Exception {
			String name = logoName;
			if (name == null) {
				// The combo's value, typed or chosen, is trimmed; a blank name is refused before
				// any file is read.
				name = ClientUtil.getStringFromObject(cbLogoName.getSelectedItem()).trim();
				if (name.length() == 0) {
					CommonUI.showInputRequied(this, CompanySettingsUtil.getString("PrintLogoVO.LogoName"));
					return false;
				}
			}
			// Also refuses a chosen path that is no longer a regular file, for example one deleted
			// since, or a directory.
			if (file == null || !file.isFile()) {
				CommonUI.showInputRequied(this, CompanySettingsUtil.getString("PrintLogoActionManager.File"));
				return false;
			}
			byte[] data;
			try {
				// The whole file is read into memory; its byte count becomes the logo's length.
				data = Files.readAllBytes(file.toPath());
			} catch (IOException e) {
				ClientUtil.showException(this, e);
				return false;
			}
			String fileName = file.getName();
			int dot = fileName.lastIndexOf('.');
			PrintLogoVO vo = new PrintLogoVO();
			vo.setLogoName(name);
			// The extension after the last dot, lower-cased: "Logo.PNG" gives "png", and a name
			// with no dot gives "".
			vo.setExtension(dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase());
			vo.setLength(Long.valueOf(data.length));
			vo.setLastChangeDate(new Date());
			vo.setLogo(data);
			CompanySettingServerActionManager manager = CompanySettingServerActionManager.getInstance();
			// Only when adding: a name already stored is refused with a message, so adding never
			// overwrites a logo; the server is asked after the file has been read.
			if (logoName == null && manager.getPrintLogoInfoByName(name) != null) {
				CommonUI.showMessage(this, CompanySettingsUtil.getString("PrintLogoActionManager.LogoAlreadyExist", name));
				return false;
			}
			if (logoName == null) {
				manager.addPrintLogo(vo);
			} else {
				manager.updatePrintLogo(vo);
			}
			// Reached only after the server call returned; emptying the cache makes printouts pick
			// up the new file.
			clearCache();
			return true;
		}

		@Override
		public ClientUI getFollowingUI() throws Exception {
			return null;
		}
	}
}
