/*
 * Shows permissions as a checkable tree for a role. On construction it loads every permission from
 * the server once into two lookup maps. Each install method then clears the tree and rebuilds it
 * from a set of permission ids: it adds each permission and all of its ancestor groups as nodes,
 * then links every node to its parent node. installEditableData loads all permissions and
 * pre-checks a given subset together with its ancestors. getAllCheckedPermissions turns the
 * checked permission nodes back into role-permission records keyed by the current roleId, so
 * setRoleId must be called before reading them.
 */
package bb.gui.security.role;

import bb.common.PermissionVO;
import bb.common.RolePermissionPK;
import bb.common.RolePermissionVO;
import bb.gui.ClientUtil;
import bb.gui.ServerActionException;
import bb.gui.base.BB2Node;
import bb.gui.company.CompanySettingsUtil;
import bb.gui.security.BaseTTree;
import bb.gui.security.SecurityUtil;
import bb.gui.server.SecurityServerActionManager;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Vector;

public class RoleTree extends BaseTTree {
    /**
     * Holds only entries whose isPermission() is true, keyed by permission id. install accepts
     * just these ids and silently ignores any others.
     */
    private HashMap<String, PermissionVO> permissionMap = new HashMap<String, PermissionVO>();
    /**
     * Holds every entry from the server, groups included, keyed by id. It is used to climb from a
     * permission up through its parent ids.
     */
    private HashMap<String, PermissionVO> pathMap = new HashMap<String, PermissionVO>();
    /**
     * Stamped into every key built by getAllCheckedPermissions, and null until setRoleId is
     * called.
     */
    private String roleId;

    /**
     * Loads the permission maps first so that every later install call can resolve ids. Only an
     * editable tree gets tristate check boxes and selection mode 4.
     */
    public RoleTree(boolean editable) {
        initData();
        this.setBackground(Color.white);
        this.setForeground(Color.red);
        this.setRootVisible(false);
        if (editable) {
            this.setEnableTristateCheckBox(true);
            this.setTTreeSelectionMode(4);
        }
        // Siblings sort by display name, which begins with the permission id (see
        // getNameFromPermission), so ordering follows the id first.
        this.setSortComparator(new Comparator() {
            public int compare(Object o1, Object o2) {
                BB2Node node1 = (BB2Node) o1;
                BB2Node node2 = (BB2Node) o2;

                return node1.getName().compareTo(node2.getName());
            }
        });
    }

    /**
     * Clears the tree and rebuilds it from every real permission, then checks each permission in
     * set along with every ancestor node up to the top. A permission that install skipped has no
     * node, so getElementByID yields null and nothing is checked for it. A null or empty set
     * leaves everything unchecked.
     */
    public void installEditableData(Collection<PermissionVO> set) {
        this.getDataBox().clear();
        install(permissionMap.keySet());

        if (set != null && !set.isEmpty()) {
            for (PermissionVO permission : set) {
                BB2Node node = (BB2Node) this.getDataBox().getElementByID(permission.getPermissionId());
                while (node != null) {
                    if (!node.isSelected()) node.setSelected(true);
                    node = (BB2Node) node.getParent();
                }
            }
        }
        this.expand(1);
    }

    /**
     * Builds one RolePermissionVO for each checked node whose permission is real. Checked group
     * nodes are skipped, so only real permission ids are returned, each paired with the current
     * roleId.
     */
    public Set<RolePermissionVO> getAllCheckedPermissions() {
        HashSet<RolePermissionVO> set = new HashSet<RolePermissionVO>();
        for (Object o : this.getDataBox().getAllElements()) {
            BB2Node node = (BB2Node) o;
            PermissionVO permission = ((PermissionVO) node.getUserObject());
            if (node.isSelected() && permission.isPermission()) {
                RolePermissionVO v = new RolePermissionVO();
                RolePermissionPK pk = new RolePermissionPK();
                pk.setPermissionId(permission.getPermissionId());
                pk.setRoleId(roleId);
                v.setPk(pk);
                set.add(v);
            }
        }
        return set;
    }

    /**
     * Builds the display label as the id followed by its localized description in parentheses. For
     * id ADD_CUSTOMER the lookup key is PermissionDescription.ADD_CUSTOMER, and the label reads
     * ADD_CUSTOMER(description).
     */
    public static String getNameFromPermission(PermissionVO permission) {
        String result = permission.getPermissionId();
        result += "(" + SecurityUtil.getString("PermissionDescription." + result) + ")";
        return result;
    }

    /**
     * Adds nodes for the given ids without clearing anything; every public caller clears the data
     * box first. Ids missing from permissionMap, such as groups or unknown ids, are ignored. A
     * null or empty collection adds nothing and also skips the linking pass.
     */
    private void install(Collection<String> permissionIds) {
        if (permissionIds != null && !permissionIds.isEmpty()) {
            for (String permissionId : permissionIds) {
                PermissionVO permission = permissionMap.get(permissionId);
                if (permission == null) continue;

                // Skip the address permissions that do not belong to the company's address mode
                boolean separateCv = CompanySettingsUtil.isSeparateCVAddress(this);
                // In separate mode the three combined CUSTOMER_VENDOR address ids are dropped.
                // Otherwise the separate customer, vendor and department add, find and update ids
                // are dropped.
                if (separateCv
                        ? !(permissionId.equals("ADD_CUSTOMER_VENDOR_ADDRESS")
                        || permissionId.equals("FIND_CUSTOMER_VENDOR_ADDRESS")
                        || permissionId.equals("UPDATE_CUSTOMER_VENDOR_ADDRESS"))
                        : !(permissionId.equals("ADD_CUSTOMER")
                        || permissionId.equals("ADD_VENDOR")
                        || permissionId.equals("ADD_DEPARTMENT")
                        || permissionId.equals("FIND_CUSTOMER_ADDRESS")
                        || permissionId.equals("FIND_VENDOR_ADDRESS")
                        || permissionId.equals("FIND_DEPARTMENT_ADDRESS")
                        || permissionId.equals("UPDATE_CUSTOMER")
                        || permissionId.equals("UPDATE_VENDOR"))) {
                    // Climbs from the permission itself up its parent chain through pathMap,
                    // adding a node for each level not yet in the tree; the existence check keeps
                    // shared ancestors to a single node. Example: C with parent B, B with parent
                    // A, and A with no parent yields nodes C, B and A. The loop ends when a parent
                    // id is null or missing from pathMap.
                    String parentId = permission.getPermissionId();
                    while (parentId != null) {
                        PermissionVO pathVo = pathMap.get(parentId);
                        if (pathVo == null) {
                            parentId = null;
                            continue;
                        }
                        parentId = pathVo.getParentId();
                        if (this.getDataBox().getElementByID(pathVo.getPermissionId()) == null) {
                            BB2Node node = new BB2Node(pathVo.getPermissionId());
                            node.setUserObject(pathVo);
                            node.setName(getNameFromPermission(pathVo));
                            this.getDataBox().addElement(node);
                        }
                    }
                }
            }

            // This second pass runs only after all nodes exist, so a parent added late in the
            // first pass still receives its children. A node whose parent id has no node stays
            // unattached.
            for (Object o : this.getDataBox().getAllElements()) {
                BB2Node node = (BB2Node) o;
                PermissionVO permission = ((PermissionVO) node.getUserObject());
                String parentId = permission.getParentId();
                if (parentId != null) {
                    BB2Node parentNode = (BB2Node) this.getDataBox().getElementByID(parentId);
                    if (parentNode != null) parentNode.addChild(node);
                }
            }
        }
    }

    /**
     * Shows the permissions a role already holds by taking each permission id from the keys,
     * installing those ids and expanding every level. Elements must be RolePermissionVO. A null or
     * empty set leaves the tree empty.
     */
    public void installRolePermissionData(Set permissionSet) {
        this.getDataBox().clear();

        ArrayList<String> list = new ArrayList<String>();
        if (permissionSet != null && !permissionSet.isEmpty()) {
            for (Object o : permissionSet) {
                RolePermissionVO rolePermission = (RolePermissionVO) o;
                list.add(rolePermission.getPk().getPermissionId());
            }
            install(list);
        }
        this.expandAll();
    }

    /**
     * Wraps the single id in a one-element collection.
     */
    public void installPermissionData(String permissionId) {
        Vector<String> permissionIds = new Vector<String>();
        permissionIds.add(permissionId);
        installPermissionData(permissionIds);
    }

    /**
     * Replaces the tree content with the given ids and their ancestor groups.
     */
    public void installPermissionData(Collection<String> permissionIds) {
        this.getDataBox().clear();
        install(permissionIds);
        this.expand(1);
    }

    /**
     * Fills both maps from a single server fetch; a group entry lands only in pathMap.
     */
    private void initData() {
        Collection<PermissionVO> permissions = getAllPermission();
        for (PermissionVO permission : permissions) {
            pathMap.put(permission.getPermissionId(), permission);
            if (permission.isPermission()) permissionMap.put(permission.getPermissionId(), permission);
        }
    }

    /**
     * Requests all permissions starting at index 0 with Integer.MAX_VALUE as the length. On
     * ServerActionException it shows the error and returns null.
     */
    public Collection<PermissionVO> getAllPermission() {
        Collection<PermissionVO> permissions = null;
        try {
            permissions = SecurityServerActionManager.getInstance().findAllPermission(false, 0, Integer.MAX_VALUE);
        }
        catch (ServerActionException e) {
            ClientUtil.showException(e);
        }
        return permissions;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    /**
     * Always reports white, whatever value setBackground received.
     */
    public Color getBackground() {
        return Color.white;
    }
}
