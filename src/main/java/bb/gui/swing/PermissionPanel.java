/*
 * Wraps a component in a BorderLayout panel, or puts in its place a "****" field that cannot be
 * edited or focused, sized like the component, when the permission is missing. Every check goes
 * through containPermission, which keeps the server's granted permission ids in a static set tied
 * to the company and user name and reloads it when either changes. The price and cost helpers are
 * that check applied to fixed ids.
 */
package bb.gui.swing;

import bb.common.PermissionVO;
import bb.gui.ClientContext;
import bb.gui.server.SecurityServerActionManager;

import java.awt.BorderLayout;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Holds a component that shows a guarded value (a price, a cost): the component itself when the
 * user has the permission, a masked field otherwise. Its static methods answer whether the user
 * logged in holds a permission, and mask price and cost texts for users who may not see them.
 * The user's permissions are the ones the server grants (SecurityServerActionManager
 * findAllPermission with onlyActive true), read once per login; when they cannot be read no
 * permission is held.
 */
public class PermissionPanel extends JPanel {

	/** The permission to see prices. */
	private static final String PRICE_PERMISSION = "VIEW_PRICE";

	/** The permission to see costs. */
	private static final String COST_PERMISSION = "VIEW_INVENTORY_COST";

	/** What stands in place of a value the user may not see. */
	private static final String MASK = "****";

	/**
	 * Shared by all instances and only touched inside the synchronized containPermission; null
	 * until the first check.
	 */
	private static Set<String> permissions = null;
	/**
	 * The company/user key the cached set belongs to; a different login forces a reload.
	 */
	private static String permissionsOwner = null;

	public PermissionPanel(String permission, JComponent component) {
		// The permission is checked once, when the panel is built, so later changes in permissions
		// do not alter a panel that already exists.
		this(containPermission(permission), component);
	}

	public PermissionPanel(boolean havePermission, JComponent component) {
		super(new BorderLayout());
		setOpaque(false);
		if (havePermission) {
			add(component, BorderLayout.CENTER);
		} else {
			JTextField masked = new JTextField(MASK);
			masked.setEditable(false);
			masked.setFocusable(false);
			masked.setToolTipText(null);
			// Copying the preferred size keeps the surrounding layout the same whether the real
			// component or the mask is shown.
			masked.setPreferredSize(component.getPreferredSize());
			add(masked, BorderLayout.CENTER);
		}
	}

	public static PermissionPanel getPermissionPanel(boolean havePermission, JComponent component) {
		return new PermissionPanel(havePermission, component);
	}

	public static PermissionPanel getPricePanel(JComponent component) {
		return new PermissionPanel(havePricePermission(), component);
	}

	public static PermissionPanel getCostPanel(JComponent component) {
		return new PermissionPanel(haveCostPermission(), component);
	}

	public static boolean havePricePermission() {
		return containPermission(PRICE_PERMISSION);
	}

	public static boolean haveCostPermission() {
		return containPermission(COST_PERMISSION);
	}

	/**
	 * The text when the user may see prices, the mask otherwise.
	 */
	public static String getPrice(String text) {
		return havePricePermission() ? text : MASK;
	}

	/**
	 * The text when the user may see costs, the mask otherwise.
	 */
	public static String getCost(String text) {
		return haveCostPermission() ? text : MASK;
	}

	/**
	 * Whether the user logged in holds the permission.
	 */
	public static synchronized boolean containPermission(String permission) {
		// Company "A" and user "u" give "A/u"; a switch to another user or company makes this
		// differ and triggers loadPermissions.
		String owner = ClientContext.getCompany() + "/" + ClientContext.getUserName();
		if (permissions == null || !owner.equals(permissionsOwner)) {
			// A failed load still stores an empty set as this owner's, so there is no retry until
			// the login changes.
			permissions = loadPermissions();
			permissionsOwner = owner;
		}
		// A null id is never held.
		return permission != null && permissions.contains(permission);
	}

	private static Set<String> loadPermissions() {
		Set<String> set = new HashSet<String>();
		try {
			Collection<PermissionVO> granted = SecurityServerActionManager.getInstance()
					.findAllPermission(true, 0, Integer.MAX_VALUE);
			if (granted != null) {
				for (PermissionVO vo : granted) {
					// Entries that are null, or whose isPermission is false, are skipped.
					if (vo != null && vo.isPermission()) {
						set.add(vo.getPermissionId());
					}
				}
			}
		} catch (Exception e) {
			// On failure the error is printed and the empty set returned, which denies every
			// permission.
			e.printStackTrace();
		}
		return set;
	}
}
