/*
 * Shows the company home page as a network view that is loaded from a byte array fetched from the
 * server. The constructor places the toolbar north, with only BB2NavigateManager's back and
 * forward buttons; the network goes in a padded center panel and the buttons go south. It then
 * loads the home data through setVO, which fills the data box, links sub-networks back to this
 * window and sets tooltips on document nodes. The update button opens an editor tab built from
 * freshly fetched data.
 */
package bb.gui.company.homepage;

import bb.gui.AbstractMainUI;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BaseHomePage;
import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.main.MainUITreePane;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import twaver.TDataBox;
import twaver.network.TNetwork;
import twaver.network.background.ColorBackground;

public class CompanyHomepageUI extends BaseHomePage implements DetailUI {
	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help,refresh,edit|close");

	private TDataBox box = new TDataBox();
	private HomepageNetwork network = new HomepageNetwork(box);
	/**
	 * The last byte array passed to setVO, kept even when it is null.
	 */
	byte[] data = null;
	BB2NavigateManager manager = new BB2NavigateManager(this);
	FreeHomePanel panel = new FreeHomePanel("/free/free_home.xml");
	FreeHomeUpdatePanel upanel = new FreeHomeUpdatePanel();

	/**
	 * If the server load fails, an error is shown and the window is still set up, with an empty
	 * network.
	 */
	public CompanyHomepageUI() {
		super(null);
		setTitle(CompanySettingsUtil.getString("CompanyHomePage.CompanyHomePage"));

		setLayout(new BorderLayout());
		add(buttonPane, BorderLayout.SOUTH);
		JPanel parent = new JPanel(new BorderLayout());
		parent.setBorder(BorderFactory.createEmptyBorder(0, 10, 0, 10));
		parent.add(network, BorderLayout.CENTER);
		add(parent, BorderLayout.CENTER);
		add(network.getToolbar(), BorderLayout.NORTH);
		// The toolbar is cleared so that only the navigation buttons remain.
		network.getToolbar().removeAll();
		network.getToolbar().add(manager.getBackButton());
		network.getToolbar().add(manager.getForwardButton());

		buttonPane.getUpdateButton().addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e) {
				showUpdate();
			}
		});
		byte[] dataInit = null;
		try {
			dataInit = CompanySettingServerActionManager.getInstance().getCompanyHome();
			setVO(dataInit);
		} catch (ServerActionException e) {
			ClientUtil.showException(e);
		}

		ClientUtil.setupWindow(this);
	}

	/**
	 * Null data skips loading, but the white background is still applied. If an IOException is
	 * thrown, an error is shown and elements loaded before the failure stay in the box.
	 */
	public void setVO(byte[] data) {
		this.data = data;
		if (data != null) {
			try {
				ClientUtil.setDataBoxByJarDataForHomePage(network.getDataBox(), data);
				for (Object o : network.getDataBox().getAllElements()) {
					if (o instanceof BB2SubNetwork)
						((BB2SubNetwork) o).setCompanyHomepageUI(this);

					if (o instanceof DocumentNode) {
						DocumentNode node = (DocumentNode) o;
						// Only web links with a non-empty URL get a tooltip; every other document
						// node gets "", which replaces any earlier tooltip.
						if (node.getLinkType() == LinkType.TYPE_WEB_LINK && !ClientUtil.isNullObject(node.getURL())) {
							node.setToolTipText(node.getURL());
						} else {
							node.setToolTipText("");
						}
					}
				}

			} catch (IOException ex) {
				ClientUtil.showException(this, ex);
			}
		}
		network.setBackground(new ColorBackground(Color.white));
	}

	/**
	 * Fetches fresh bytes instead of using the stored data. It passes the current sub-network's
	 * "myId" property, or "" at the top level, and opens the editor as a tab in the main window.
	 * The cast throws if the current sub-network is not a BB2SubNetwork.
	 */
	private void showUpdate() {
		try {
			byte[] data = CompanySettingServerActionManager.getInstance().getCompanyHome();
			BB2SubNetwork sub = (BB2SubNetwork) network.getCurrentSubNetwork();
			ClientUI ui = null;
			if (sub != null)
				ui = new CompanyHomepageUpdatePane(data, sub.getClientProperty("myId"));
			else
				ui = new CompanyHomepageUpdatePane(data, "");
			AbstractMainUI.getInstance().showTab(ui);
		} catch (ServerActionException e) {
			ClientUtil.showException(this, e);
		}
	}

	@Override
	public Object getLookUpPK(String text) {
		return null;
	}

	@Override
	public Object retrieveVO(Object key) throws ServerActionException {

		CompanySettingServerActionManager.clearCache(); // 确保打开公司首页时清空了所有相关的缓存信息
		
		// Also drops the main tree's cached home page for this class, so the next view is rebuilt
		// from the refetched data.
		MainUITreePane.clearHomepageCache(CompanyHomepageUI.class.getName());
		
		return CompanySettingServerActionManager.getInstance().getCompanyHome();
	}

	public BB2NavigateManager getManager() {
		return manager;
	}

	public TNetwork getNetwork() {
		return network;
	}
}
