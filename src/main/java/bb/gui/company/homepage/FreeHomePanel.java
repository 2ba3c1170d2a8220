/*
 * Fills a three-column grid with link buttons read from an XML class-path resource. The
 * constructor parses every "link" element and builds a button for it with createLink. Pressing a
 * button passes its code to OperateCodeManager. A missing or null resource leaves the panel empty.
 */
package bb.gui.company.homepage;

import bb.gui.swing.LinkButton;

import free.OperateCodeManager;

import java.awt.Component;
import java.awt.GridLayout;
import java.io.InputStream;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The client's own home links, read from an XML resource: one "link" element for each, with its
 * "name", the action code it runs ("code") and an optional "icon" resource. Without the resource
 * the panel is empty.
 */
public class FreeHomePanel extends JPanel {

	public FreeHomePanel(String resource) {
		// Any number of rows, three columns, 10-pixel gaps.
		super(new GridLayout(0, 3, 10, 10));
		setOpaque(false);
		InputStream in = resource == null ? null : FreeHomePanel.class.getResourceAsStream(resource);
		if (in == null) {
			return;
		}
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			NodeList links = doc.getElementsByTagName("link");
			for (int i = 0; i < links.getLength(); i++) {
				Element link = (Element) links.item(i);
				// Missing attributes come back as "", so a link with no icon attribute simply has
				// no icon.
				add(createLink(link.getAttribute("name"), link.getAttribute("code"), link.getAttribute("icon")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// The stream is closed whether or not parsing worked.
				in.close();
			} catch (Exception e) {
				// nothing more to read
			}
		}
	}

	private static LinkButton createLink(String name, final String code, String icon) {
		LinkButton button = new LinkButton() {
			public void actionPerfomed(Component parent) {
				OperateCodeManager.getInstance().doAction(code);
			}
		};
		button.setText(name);
		// The icon is set only when it names a resource that exists; otherwise the button shows
		// text alone.
		if (icon != null && icon.length() > 0 && FreeHomePanel.class.getResource(icon) != null) {
			button.setIcon(new ImageIcon(FreeHomePanel.class.getResource(icon)));
		}
		return button;
	}
}
