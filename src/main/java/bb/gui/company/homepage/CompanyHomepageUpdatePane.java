package bb.gui.company.homepage;

import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.base.ClientUI;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.BB2UIButton;
import bb.gui.swing.ButtonPane;
import bb.gui.swing.ButtonPaneFactory;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import twaver.DataBoxSelectionEvent;
import twaver.DataBoxSelectionListener;
import twaver.Element;
import twaver.TDataBox;
import twaver.tree.TTree;

/**
 * The editor of the company home page: its pages and links in a tree, the element chosen in the
 * form beside it; pages and links are added under the element chosen (or at the top) and removed,
 * and the home page is saved on the server.
 */
public class CompanyHomepageUpdatePane extends ClientUI {

	/**
	 * Holds every page and link; the tree shows it, and saving writes it out whole.
	 */
	private TDataBox box = new TDataBox();

	private TTree tree = new TTree(box);

	private FreeHomeUpdatePanel form = new FreeHomeUpdatePanel();

	private ButtonPane buttonPane = ButtonPaneFactory.createButtonPane("help|close");

	private BB2UIButton btnAddPage = new BB2UIButton(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.AddPage"));

	private BB2UIButton btnAddLink = new BB2UIButton(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.AddLink"));

	private BB2UIButton btnDelete = new BB2UIButton(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Delete"));

	private BB2UIButton btnApply = new BB2UIButton(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Apply"));

	private BB2UIButton btnSave = new BB2UIButton(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Save"));

	/**
	 * @param data the home page as the server stores it
	 * @param myId the page to start on ("" for the top)
	 */
	public CompanyHomepageUpdatePane(byte[] data, Object myId) {
		setTitle(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.Title"));
		try {
			// readData clears the box first, so a read failure leaves the editor empty after the
			// error is shown.
			HomepageNetwork.readData(box, data);
		} catch (IOException e) {
			ClientUtil.showException(e);
		}
		tree.setRootVisible(false);
		JScrollPane treeScroll = new JScrollPane(tree);
		treeScroll.setPreferredSize(new Dimension(250, 300));
		JPanel formPane = new JPanel(new BorderLayout());
		formPane.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		formPane.add(form, BorderLayout.NORTH);
		JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, treeScroll, formPane);
		split.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		add(split, BorderLayout.CENTER);
		buttonPane.getLeftButtonPane().add(btnAddPage);
		buttonPane.getLeftButtonPane().add(btnAddLink);
		buttonPane.getLeftButtonPane().add(btnDelete);
		buttonPane.getLeftButtonPane().add(btnApply);
		buttonPane.getLeftButtonPane().add(btnSave);
		add(buttonPane, BorderLayout.SOUTH);

		// The form always follows the last element selected, and is cleared when nothing is
		// selected.
		box.getSelectionModel().addDataBoxSelectionListener(new DataBoxSelectionListener() {
			public void selectionChanged(DataBoxSelectionEvent event) {
				form.setElement(box.getLastSelectedElement());
			}
		});
		btnAddPage.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				BB2SubNetwork page = new BB2SubNetwork(newId());
				// A new page's myId is the text of its own id, which select and the stored form
				// use to find it.
				page.putClientProperty("myId", String.valueOf(page.getID()));
				page.setName(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.NewPage"));
				add(page);
			}
		});
		btnAddLink.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				DocumentNode link = new DocumentNode(newId());
				link.setName(CompanySettingsUtil.getString("CompanyHomepageUpdatePane.NewLink"));
				// New links start as web links with an empty URL.
				link.setLinkType(LinkType.TYPE_WEB_LINK);
				add(link);
			}
		});
		btnDelete.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				Element element = box.getLastSelectedElement();
				// Nothing is removed without a selection and a yes from the user.
				if (element != null && CommonUI.showYesNoConfirm(CompanyHomepageUpdatePane.this,
						CompanySettingsUtil.getString("CompanyHomepageUpdatePane.DeleteElement", element.getName()))) {
					box.removeElement(element);
				}
			}
		});
		btnApply.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The tree shows element names, so it is repainted after the form writes them
				// back.
				form.apply();
				tree.repaint();
			}
		});
		btnSave.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				save();
			}
		});
		// Expanding first makes the page chosen by myId visible in the tree once it is selected.
		tree.expandAll();
		// A null myId is treated like "", which selects nothing.
		select(myId == null ? "" : myId.toString());
		ClientUtil.setupWindow(this);
	}

	/**
	 * Starts from the current time in milliseconds and counts up past ids the box already holds:
	 * if 1000 and 1001 are taken, 1002 is returned.
	 */
	private String newId() {
		long id = System.currentTimeMillis();
		while (box.getElementByID(String.valueOf(id)) != null) {
			id++;
		}
		return String.valueOf(id);
	}

	/**
	 * Adds the element into the page chosen (the page of the link chosen), else at the top.
	 */
	private void add(Element element) {
		// A selected link is replaced by its parent page; that parent may be null, which puts the
		// new element at the top.
		Element selected = box.getLastSelectedElement();
		if (selected != null && !(selected instanceof BB2SubNetwork)) {
			selected = selected.getParent();
		}
		if (selected != null) {
			element.setParent(selected);
		}
		box.addElement(element);
		tree.expandAll();
		// The new element is selected, so the form shows it at once for editing.
		box.getSelectionModel().setSelection(element);
	}

	/**
	 * Only pages are matched, by their "myId" property; when no page matches, the selection stays
	 * as it was.
	 */
	private void select(String myId) {
		if (myId == null || myId.length() == 0) {
			return;
		}
		for (Object o : box.getAllElements()) {
			Element element = (Element) o;
			if (element instanceof BB2SubNetwork && myId.equals(element.getClientProperty("myId"))) {
				box.getSelectionModel().setSelection(element);
				return;
			}
		}
	}

	private void save() {
		// The form is applied first, so edits not yet applied are saved too.
		form.apply();
		try {
			CompanySettingServerActionManager.getInstance().updateCompanyHome(HomepageNetwork.writeData(box));
			CommonUI.showSuccess(this);
		} catch (Exception e) {
			ClientUtil.showException(this, e);
		}
	}
}
