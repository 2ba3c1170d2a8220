/*
 * Marks a one-record printable window that also prints with templates, naming the template type it
 * uses.
 */
package bb.gui.print;

import bb.gui.base.DetailUI;

/**
 * A printable window that can also be printed with the company's print templates of one type
 * (one of Constant.PrintTemplateType). Such a window shows one record (DetailUI).
 */
public interface TemplatePrintableDetailUI extends PrintableDetailUI, DetailUI {

	public String getTemplatePrintType();
}
