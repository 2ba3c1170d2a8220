package bb.gui.swing.homepage;

/**
 * A home page input pane that gathers all its inputs into one agent (the search conditions of a
 * report). A single-row search pane holding one hands the agent to the result list, which shows a
 * copy of the pane laid out in one row.
 */
public interface HomePageAgentPane {

	/**
	 * The conditions the inputs hold now.
	 */
	public Object getAgent();

	/**
	 * Fills the inputs from the conditions.
	 */
	public void setAgent(Object agent);

	/**
	 * Lays the inputs out side by side, to fit the search strip of a list.
	 */
	public void changeToHorizontalLayout();
}
