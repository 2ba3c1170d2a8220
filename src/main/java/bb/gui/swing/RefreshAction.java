/*
 * Takes no arguments, so an implementation carries whatever record it acts on itself.
 */
package bb.gui.swing;

/**
 * What to do after a window has been refreshed (ClientUtil.invokeRefresh), e.g. open the record
 * just changed.
 */
public interface RefreshAction {

	public void actionPerformed();
}
