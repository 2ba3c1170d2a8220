/*
 * Edits one home page element at a time: setElement copies its name, tooltip, icon and, for a
 * link, type and URL into the fields and enables only those that apply; apply writes the fields
 * back. The two are used as a pair by the editor, and nothing changes the element until apply is
 * called.
 */
package bb.gui.company.homepage;

import bb.gui.company.CompanySettingsUtil;
import bb.gui.swing.TableLayout;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;

import twaver.Element;

/**
 * The form that edits an element of the company home page: its name, tooltip and icon, and for a
 * link what it opens.
 */
public class FreeHomeUpdatePanel extends JPanel {

	private JTextField txtName = new JTextField(25);
	private JTextField txtToolTip = new JTextField();
	private JTextField txtIcon = new JTextField();
	/**
	 * The items are the Integer type codes themselves, so the selected item can be cast straight
	 * back to an int type.
	 */
	private JComboBox cbLinkType = new JComboBox(new Integer[] { LinkType.TYPE_NONE, LinkType.TYPE_WEB_LINK, LinkType.TYPE_ACTION_CODE });
	private JTextField txtURL = new JTextField();

	private Element element = null;

	public FreeHomeUpdatePanel() {
		super(new TableLayout(10, 5));
		add(new JLabel(CompanySettingsUtil.getString("FreeHomeUpdatePanel.Name")));
		add(txtName);
		add(new JLabel(CompanySettingsUtil.getString("FreeHomeUpdatePanel.ToolTip")));
		add(txtToolTip);
		add(new JLabel(CompanySettingsUtil.getString("FreeHomeUpdatePanel.Icon")));
		add(txtIcon);
		add(new JLabel(CompanySettingsUtil.getString("FreeHomeUpdatePanel.LinkType")));
		add(cbLinkType);
		add(new JLabel(CompanySettingsUtil.getString("FreeHomeUpdatePanel.URL")));
		add(txtURL);
		// The renderer shows each code's label from LinkType.getLabel instead of its number.
		cbLinkType.setRenderer(new DefaultListCellRenderer() {
			public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
					boolean cellHasFocus) {
				super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
				if (value instanceof Integer) {
					setText(LinkType.getLabel((Integer) value));
				}
				return this;
			}
		});
		// Starts with no element, so every field is empty and disabled.
		setElement(null);
	}

	/**
	 * Shows the element to edit (nothing for null).
	 */
	public void setElement(Element element) {
		this.element = element;
		// Link type and URL are only shown and enabled for links; pages and plain nodes show none
		// and "".
		boolean link = element instanceof DocumentNode;
		txtName.setText(element == null || element.getName() == null ? "" : element.getName());
		txtToolTip.setText(element == null || element.getToolTipText() == null ? "" : element.getToolTipText());
		txtIcon.setText(element == null || element.getIcon() == null ? "" : element.getIcon());
		cbLinkType.setSelectedItem(link ? ((DocumentNode) element).getLinkType() : LinkType.TYPE_NONE);
		txtURL.setText(link ? ((DocumentNode) element).getURL() : "");
		txtName.setEnabled(element != null);
		txtToolTip.setEnabled(element != null);
		txtIcon.setEnabled(element != null);
		cbLinkType.setEnabled(link);
		txtURL.setEnabled(link);
	}

	/**
	 * Puts the form into the element shown.
	 */
	public void apply() {
		// Without an element shown, apply does nothing.
		if (element == null) {
			return;
		}
		element.setName(txtName.getText().trim());
		// A blank icon field clears the icon (null) instead of storing "".
		element.setIcon(txtIcon.getText().trim().length() == 0 ? null : txtIcon.getText().trim());
		if (element instanceof DocumentNode) {
			DocumentNode node = (DocumentNode) element;
			node.setLinkType((Integer) cbLinkType.getSelectedItem());
			node.setURL(txtURL.getText().trim());
			// A web link with a URL gets the URL as its tooltip, and the typed tooltip is ignored;
			// for example, after apply the tooltip equals the URL field.
			if (node.getLinkType() == LinkType.TYPE_WEB_LINK && node.getURL().length() > 0) {
				node.setToolTipText(node.getURL());
				return;
			}
		}
		element.setToolTipText(txtToolTip.getText().trim());
	}
}
