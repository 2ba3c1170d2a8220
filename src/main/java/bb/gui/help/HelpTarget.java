/*
 * Declares the one method that help buttons call to learn which help page to open.
 */
package bb.gui.help;

/**
 * A window part that has a page in the help: its key names the page.
 */
public interface HelpTarget {

    String getHelpKey();
}
