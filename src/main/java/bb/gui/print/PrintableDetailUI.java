/*
 * Declares what a window hands over for printing; the pane's settings reach a TemplateGenerator
 * through its package-private setPrintSettingPane.
 */
package bb.gui.print;

/**
 * A window whose record can be printed from its print button: it gives the print settings pane
 * (null to print at once), the generator of the printout (made with those settings) and the data
 * its print templates are filled with (null when it has no template printing).
 */
public interface PrintableDetailUI {

	public PrintSettingPane getConcretSettingPane();

	public TemplateGenerator getConcretGenerator();

	public Object[] getTemplatePrintData();
}
