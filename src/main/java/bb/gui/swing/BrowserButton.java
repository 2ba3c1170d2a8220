/*
 * Makes a compact, non-focusable icon button with a translated detail tooltip. An icon-only button
 * is kept at least 20 pixels in each direction and at least as wide as it is tall.
 */
package bb.gui.swing;

import bb.gui.IconStore;
import bb.gui.i18n.BB2Translator;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.Icon;

/**
 * The small square button beside a field that opens more about it (details, a picker).
 */
public class BrowserButton extends BB2UIButton {

	public BrowserButton() {
		this(IconStore.BROWSE_ICON);
	}

	public BrowserButton(Icon icon) {
		super(icon);
		setMargin(new Insets(0, 0, 0, 0));
		// Not focusable, so clicking it leaves keyboard focus in the field beside it.
		setFocusable(false);
		setToolTipText(BB2Translator.getString("BrowserButton.Click_for_detail_information"));
	}

	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		if (getText() == null || getText().length() == 0) {
			// Example: an icon-only size of 16x18 gives side 20 and height 20; a size of 26x18
			// gives 26x20.
			int side = Math.max(20, Math.max(size.width, size.height));
			return new Dimension(side, Math.max(20, size.height));
		}
		return size;
	}
}
