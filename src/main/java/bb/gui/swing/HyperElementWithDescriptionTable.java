/*
 * Builds an HTML tooltip for each row from labelled texts that subclasses supply by overriding
 * getDescriptionForRow; it gives none here, so the superclass tooltip is used. The translated
 * labels work both as headings in the tooltip and as the keys of each row's map of texts.
 */
package bb.gui.swing;

import bb.gui.base.BB2Node;
import bb.gui.i18n.BB2Translator;

import java.awt.event.MouseEvent;
import java.util.Map;

import twaver.Element;

/**
 * A table of order items whose rows carry longer texts besides their columns: the description,
 * comments, notes and serials of each item (getDescriptionForRow, by the labels below). They are
 * shown as the row's tooltip and printed under the row.
 */
public class HyperElementWithDescriptionTable extends HyperElementTable {

	/**
	 * Translated once, when the class loads; getDescriptionForRow's map must use these same
	 * strings as keys, or getToolTipText finds no texts.
	 */
	public static final String description = BB2Translator.getString("HyperElementWithDescriptionTable.Description");
	public static final String comments = BB2Translator.getString("HyperElementWithDescriptionTable.Comments");
	public static final String notes = BB2Translator.getString("HyperElementWithDescriptionTable.Notes");
	public static final String serials = BB2Translator.getString("HyperElementWithDescriptionTable.Serials");

	/**
	 * The texts of a row by label (description, comments, notes, serials); those it has only. None
	 * here.
	 */
	public Map<String, String> getDescriptionForRow(BB2Node node) {
		return null;
	}

	public String getDescription() {
		return description;
	}

	public String getComments() {
		return comments;
	}

	public String getNotes() {
		return notes;
	}

	public String getSerials() {
		return serials;
	}

	/**
	 * Labels are tried in a fixed order and empty texts are skipped: with only comments "x" and
	 * notes "y", the result is <html>, the bold comments label, x, <br>, the bold notes label, y
	 * and </html>.
	 */
	public String getToolTipText(MouseEvent e) {
		Element element = getElementByRowIndex(rowAtPoint(e.getPoint()));
		if (element instanceof BB2Node) {
			Map<String, String> texts = getDescriptionForRow((BB2Node) element);
			if (texts != null && !texts.isEmpty()) {
				StringBuilder sb = new StringBuilder("<html>");
				for (String label : new String[] { description, comments, notes, serials }) {
					String text = texts.get(label);
					if (text != null && text.length() > 0) {
						// 6 is the length of "<html>", so this asks whether any text has been
						// added yet; <br> goes only between entries.
						if (sb.length() > 6) {
							sb.append("<br>");
						}
						sb.append("<b>").append(escape(label)).append("</b> ").append(escape(text));
					}
				}
				// When every text was empty, nothing was added, and the superclass tooltip is used
				// instead.
				if (sb.length() > 6) {
					return sb.append("</html>").toString();
				}
			}
		}
		return super.getToolTipText(e);
	}

	/**
	 * & is replaced first so the &lt; and &gt; added after it are not escaped again; line breaks
	 * become <br> so texts keep their lines in HTML.
	 */
	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>");
	}
}
