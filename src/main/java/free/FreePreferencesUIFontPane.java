/*
 * Builds a preferences panel where the user picks a font family from a list of every font name and
 * a size from a fixed list, with a centered sample label below that re-renders in the chosen pair.
 * A selection change in either list calls updateFont, which only changes the preview. Nothing is
 * stored until apply writes the name and size through ClientUtil and FreeUtil and re-fonts the
 * LoginUI component tree. reset selects a language-dependent default family and size 12 without
 * saving.
 */
package free;

import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.FreeFontStyleFactory;
import bb.gui.IFreeFontStyle;
import bb.gui.base.PreferencesPane;
import bb.gui.i18n.BB2Translator;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * 字体名，显示大小选择面板，包括中英文字体，显示大小
 */
public class FreePreferencesUIFontPane extends JPanel implements PreferencesPane {

	JList listFontName = new JList(ClientUtil.getAllFontNames());

	/**
	 * Style used by every Font built here; nothing in this class changes it, so all of them are
	 * plain.
	 */
	int fontStyle = Font.PLAIN;

	JLabel lbPreview = new JLabel(BB2Translator.getString("PreferencesUIDisplayPane.AaBbYyZz123"), SwingConstants.CENTER);

	/**
	 * Sizes are strings, so the current size must be matched as text, e.g. 12 becomes "12"; a
	 * value not in this list makes JList clear the selection.
	 */
	String[] sizes = { "8", "9", "10", "11", "12", "14", "16", "18" };
	JList listFontSize = new JList(sizes);

	public FreePreferencesUIFontPane() {
		super();
		this.setLayout(new BorderLayout());
		// Pre-selects the first size before the saved size is looked up below.
		listFontSize.setSelectedIndex(0);

		listFontSize.setSelectedValue(FreeUtil.getFontSize() + "", true);

		// Registered after the initial size selection, so the preview first gets a font when the
		// name selection below fires updateFont.
		listFontSize.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				updateFont();
			}
		});

		listFontSize.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		JScrollPane listFontSizeScroll = new JScrollPane(listFontSize);

		listFontSizeScroll.setPreferredSize(new Dimension(100, 100));
		this.add(listFontSizeScroll, BorderLayout.EAST);

		lbPreview.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

		this.add(new JScrollPane(listFontName), BorderLayout.CENTER);
		this.add(lbPreview, BorderLayout.SOUTH);
		listFontName.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				updateFont();
			}
		});

		/*
		 * 选中对应的字体
		 */
		String fontName = ClientUtil.getClientProperty(FreeUtil.MY_FONT_NAME_KEY);
		// A stored font-name property takes priority over FreeUtil's current name; if the chosen
		// name is not in the list, the name list ends with no selection.
		if (fontName != null) {
			listFontName.setSelectedValue(fontName, true);
		} else {
			listFontName.setSelectedValue(FreeUtil.getFontName(), true);
		}
		Font font = new Font(fontName, this.fontStyle, FreeUtil.getFont12Plain().getSize());
		listFontName.setFont(font);
		ClientUtil.setupWindow(this);
	}

	private void updateFont() {
		// Either list can have no selection, e.g. after an unmatched setSelectedValue; the preview
		// then keeps its previous font.
		if (listFontName.getSelectedValue() == null || listFontSize.getSelectedValue() == null) {
			return;
		}
		String fontName = listFontName.getSelectedValue().toString();
		// Parses the size text, e.g. "14" gives 14.
		int fontSize = Integer.valueOf(listFontSize.getSelectedValue().toString());
		Font font = new Font(fontName, this.fontStyle, fontSize);
		lbPreview.setFont(font);
	}

	public boolean apply() {
		String fontName = (String) listFontName.getSelectedValue();
		this.putClientProperty("NeedReLogin", true);
		ClientUtil.putMyFontName(fontName);

		Object sizeValue = listFontSize.getSelectedValue();
		// With no size selected, FreeUtil's current size is reused, so the saved size stays the
		// same.
		int fontSize = sizeValue != null ? Integer.valueOf(sizeValue.toString()) : FreeUtil.getFontSize();

		FreeUtil.setFontSize(fontSize);
		// Persists the size as text under FreeUtil.MY_FONT_SIZE.
		ClientUtil.saveClientProperty(FreeUtil.MY_FONT_SIZE, fontSize + "");

		/*
		 * 立刻生效
		 */
		ClientUtil.updateComponentTreeFont(LoginUI.getInstance(), ClientContext.getLocale());
		// Re-lays out the login window after its fonts change.
		LoginUI.getInstance().revalidate();
		return true;
	}

	public void reset() {
		String languageCode = ClientContext.getLanguageCode();
		IFreeFontStyle style = FreeFontStyleFactory.getInstance(languageCode);
		String fontName = null;
		// Any language code containing "zh" in any case, e.g. "zh_CN", gets the Chinese default
		// family; all others get the English one.
		if (languageCode.toLowerCase().contains("zh")) {
			fontName = style.getCnDefaultFontName();
		} else {
			fontName = style.getEnDefaultFontName();
		}
		listFontName.setSelectedValue(fontName, true);

		// Only the selections change here; nothing is saved until apply.
		listFontSize.setSelectedValue("12", true);
	}
}
