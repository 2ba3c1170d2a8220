/*
 * Contract for a search pane input that holds one value of any type.
 */
package bb.gui.swing;

/**
 * An input of a home page search pane whose value is read and set as a whole.
 */
public interface HomePageBrowsePane {

	public Object getValue();

	public void setValue(Object value);
}
