package bb.login;

import javax.servlet.http.HttpServlet;

import bb.common.OrderBy;

/**
 * The server's entry point for the client's calls (/core/FacadeServlet). For now it holds only the
 * sort order of the call being served, which the DAOs apply to their list queries; the servlet's
 * handling of the calls is added later.
 */
public class FacadeServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final ThreadLocal<OrderBy> orderBy = new ThreadLocal<OrderBy>();

	/**
	 * The client's sort order for the call this thread serves, or null.
	 */
	public static OrderBy getOrderBy() {
		return orderBy.get();
	}

	public static void setOrderBy(OrderBy value) {
		if (value == null)
			orderBy.remove();
		else
			orderBy.set(value);
	}
}
