/*
 * Shows the home page as a network and opens a link when it is double-clicked, either in the
 * desktop browser or as a client action code. The static readData and writeData turn the box into
 * the stored form and back. That form is a zip whose "homepage.xml" holds one "element" for each
 * element, in box order, carrying its kind, id, name, icon, tooltip and parent id. A page also
 * carries its myId, and a link its type and URL. Reading first creates all the elements and only
 * then links them to their parents, so the order of the lines does not matter.
 */
package bb.gui.company.homepage;

import bb.gui.ClientUtil;

import free.OperateCodeManager;

import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import twaver.Element;
import twaver.Node;
import twaver.TDataBox;
import twaver.network.TNetwork;

/**
 * The company home page drawn as a diagram: its pages (BB2SubNetwork) open on a double click, its
 * links (DocumentNode) open their web page or client window. The home page is stored on the server
 * as a zip holding "homepage.xml", one "element" for each element in order: its kind ("page",
 * "link" or "node"), id, name, icon, tooltip, parent id and, for a link, its type and URL; a page
 * carries its "myId".
 */
public class HomepageNetwork extends TNetwork {

	/**
	 * The only zip entry that is read or written.
	 */
	private static final String ENTRY = "homepage.xml";

	public HomepageNetwork(TDataBox box) {
		super(box);
		addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				// Only double clicks on links act here; other elements are left to the network.
				if (e.getClickCount() == 2) {
					Element element = getElementAt(e.getX(), e.getY());
					if (element instanceof DocumentNode) {
						open((DocumentNode) element);
					}
				}
			}
		});
	}

	/**
	 * Opens what the link names.
	 */
	private void open(DocumentNode node) {
		String url = node.getURL() == null ? "" : node.getURL().trim();
		// A link with a blank URL does nothing.
		if (url.length() == 0) {
			return;
		}
		try {
			if (node.getLinkType() == LinkType.TYPE_WEB_LINK) {
				// Without desktop support a web link silently does nothing.
				if (Desktop.isDesktopSupported()) {
					// Text with no "://" is opened as http, so an address typed without a scheme
					// still works.
					Desktop.getDesktop().browse(new URI(url.indexOf("://") > 0 ? url : "http://" + url));
				}
			} else if (node.getLinkType() == LinkType.TYPE_ACTION_CODE) {
				OperateCodeManager.getInstance().doAction(url);
			}
		} catch (Exception ex) {
			// Errors from the browser, the URI or the action code are shown to the user, not
			// thrown.
			ClientUtil.showException(this, ex);
		}
	}

	/**
	 * Puts the elements of the stored home page into the box, in place of those it holds.
	 */
	public static void readData(TDataBox box, byte[] data) throws IOException {
		// The box is cleared even when there is nothing to read, so null or empty data gives an
		// empty home page.
		box.clear();
		if (data == null || data.length == 0) {
			return;
		}
		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
		try {
			ZipEntry entry;
			// Other entries are skipped; a zip without "homepage.xml" leaves the box empty.
			while ((entry = zip.getNextEntry()) != null) {
				if (ENTRY.equals(entry.getName())) {
					read(box, zip);
					return;
				}
			}
		} finally {
			zip.close();
		}
	}

	private static void read(TDataBox box, InputStream in) throws IOException {
		Document doc;
		try {
			doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
		} catch (Exception e) {
			// Parse failures are turned into IOException so readData has one kind of error.
			throw new IOException(e.getMessage());
		}
		NodeList list = doc.getElementsByTagName("element");
		// Parents are linked in a second pass, because a parent may come after its child in the
		// list.
		Map<String, Element> byId = new HashMap<String, Element>();
		Map<Element, String> parents = new HashMap<Element, String>();
		for (int i = 0; i < list.getLength(); i++) {
			org.w3c.dom.Element x = (org.w3c.dom.Element) list.item(i);
			String id = x.getAttribute("id");
			String kind = x.getAttribute("kind");
			Element element;
			if ("page".equals(kind)) {
				element = new BB2SubNetwork(id);
				element.putClientProperty("myId", x.getAttribute("myId"));
			} else if ("link".equals(kind)) {
				DocumentNode node = new DocumentNode(id);
				try {
					node.setLinkType(Integer.parseInt(x.getAttribute("linkType")));
				} catch (NumberFormatException e) {
					// A missing or bad linkType gives a link of type none, not an error.
					node.setLinkType(LinkType.TYPE_NONE);
				}
				node.setURL(x.getAttribute("url"));
				element = node;
			} else {
				// Any other kind, "node" included, becomes a plain Node.
				element = new Node(id);
			}
			element.setName(x.getAttribute("name"));
			// An empty icon attribute leaves the icon unset, matching how writeData stores null as
			// "".
			if (x.getAttribute("icon").length() > 0) {
				element.setIcon(x.getAttribute("icon"));
			}
			element.setToolTipText(x.getAttribute("tooltip"));
			byId.put(id, element);
			if (x.getAttribute("parent").length() > 0) {
				parents.put(element, x.getAttribute("parent"));
			}
		}
		for (Map.Entry<Element, String> e : parents.entrySet()) {
			Element parent = byId.get(e.getValue());
			// An unknown parent id or one pointing to the element itself leaves it at the top.
			if (parent != null && parent != e.getKey()) {
				e.getKey().setParent(parent);
			}
		}
		// Elements go into the box in document order, after all parents are set.
		for (int i = 0; i < list.getLength(); i++) {
			box.addElement(byId.get(((org.w3c.dom.Element) list.item(i)).getAttribute("id")));
		}
	}

	/**
	 * The home page of the box, as the server stores it.
	 */
	public static byte[] writeData(TDataBox box) throws IOException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			org.w3c.dom.Element root = doc.createElement("homepage");
			doc.appendChild(root);
			for (Object o : box.getAllElements()) {
				Element element = (Element) o;
				org.w3c.dom.Element x = doc.createElement("element");
				x.setAttribute("id", String.valueOf(element.getID()));
				x.setAttribute("name", element.getName() == null ? "" : element.getName());
				x.setAttribute("icon", element.getIcon() == null ? "" : element.getIcon());
				x.setAttribute("tooltip", element.getToolTipText() == null ? "" : element.getToolTipText());
				// The parent is stored by id, which readData resolves again through byId.
				x.setAttribute("parent", element.getParent() == null ? "" : String.valueOf(element.getParent().getID()));
				if (element instanceof BB2SubNetwork) {
					x.setAttribute("kind", "page");
					Object myId = element.getClientProperty("myId");
					x.setAttribute("myId", myId == null ? "" : myId.toString());
				} else if (element instanceof DocumentNode) {
					x.setAttribute("kind", "link");
					x.setAttribute("linkType", String.valueOf(((DocumentNode) element).getLinkType()));
					x.setAttribute("url", ((DocumentNode) element).getURL());
				} else {
					x.setAttribute("kind", "node");
				}
				root.appendChild(x);
			}
			ByteArrayOutputStream xml = new ByteArrayOutputStream();
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			// Indented UTF-8 output; the indentation does not change what readData reads.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
			transformer.transform(new DOMSource(doc), new StreamResult(xml));
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ZipOutputStream zip = new ZipOutputStream(out);
			zip.putNextEntry(new ZipEntry(ENTRY));
			zip.write(xml.toByteArray());
			// The entry is closed and then the zip, so the bytes are complete before toByteArray.
			zip.closeEntry();
			zip.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			// Parser and transformer failures are rethrown as IOException; an IOException keeps
			// its own type.
			throw new IOException(e.getMessage());
		}
	}
}
