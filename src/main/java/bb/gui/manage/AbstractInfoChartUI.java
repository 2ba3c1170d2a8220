/*
 * Gives the info center chart windows a common base that can reload and print, and returns no
 * template print data for any chart window.
 */
package bb.gui.manage;

import bb.gui.base.ClientUI;
import bb.gui.base.DetailUI;
import bb.gui.print.PrintableDetailUI;

/**
 * Base of the chart windows of the info centers: a window part that loads its figures again
 * (DetailUI) and prints its chart (PrintableDetailUI); charts have no print templates.
 */
public abstract class AbstractInfoChartUI extends ClientUI implements DetailUI, PrintableDetailUI {

	public Object[] getTemplatePrintData() {
		return null;
	}
}
