package bb.gui.print;

/**
 * A printable window that can also be printed with the company's print templates of one type
 * (one of Constant.PrintTemplateType).
 */
public interface TemplatePrintableDetailUI extends PrintableDetailUI {

	public String getTemplatePrintType();
}
