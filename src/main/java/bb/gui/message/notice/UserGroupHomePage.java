/*
 * Builds the notice user-group page: one tab with two groups of entries, one for the groups
 * themselves and one for their members, each leading to an add form or a paged list. The add forms
 * upper-case the group id, check it through CompanySettingServerActionManager, send a UserGroupVO
 * or GroupUserVO to it, and then hand over a GroupUserListUI of the group they touched. The lists
 * fetch pages and counts from the same manager, and open the same forms from their own add action.
 */
package bb.gui.message.notice;

import bb.common.GroupUserPK;
import bb.common.GroupUserVO;
import bb.common.UserGroupVO;
import bb.gui.ClientContext;
import bb.gui.ClientUtil;
import bb.gui.CommonUI;
import bb.gui.ServerActionException;
import bb.gui.base.AbstractActionManager;
import bb.gui.base.AbstractListUI;
import bb.gui.base.AddActionPane;
import bb.gui.base.AddUI;
import bb.gui.base.BaseHomePage;
import bb.gui.base.ClientUI;
import bb.gui.hr.EmployeePickerPane;
import bb.gui.message.MessageUtil;
import bb.gui.server.CompanySettingServerActionManager;
import bb.gui.swing.TableLayout;
import bb.gui.swing.homepage.HomePageAddPane;
import bb.gui.swing.homepage.HomePageBaseSearchPane;
import bb.gui.swing.homepage.HomePageGroupPane;
import bb.gui.swing.homepage.HomePageSingleRowSearchPane;

import java.util.Collection;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * The home page of the user groups notices are sent to: groups of the user or of the whole company
 * (system groups) and their members, added, listed and removed.
 */
public class UserGroupHomePage extends BaseHomePage {

	public UserGroupHomePage() {
		super(2);
		setTitle(MessageUtil.getString("NoticeCenterUI.NoticeUserGroupManagement"));
		// The first entry of each group is added with no pane, only a title.
		HomePageGroupPane group = getTabPane(0).getGroupPane(0);
		group.addSearchPane(null, MessageUtil.getString("UserGroupHomePage.UserGroups"));
		group.addSearchPane(new HomePageAddPane() {
			public AddActionPane getAddActionPane() {
				return new AddUserGroupPane();
			}

			public String getAddUiTitle() {
				return MessageUtil.getString("UserGroupHomePage.AddUserGroup");
			}
		});
		// "My groups" and "system groups" open the same list class; the flag chooses which server
		// queries it runs.
		group.addSearchPane(new HomePageBaseSearchPane(MessageUtil.getString("UserGroupHomePage.MyUserGroups")) {
			public ClientUI getSearchResultUI() {
				return new UserGroupListUI(false);
			}
		});
		group.addSearchPane(new HomePageBaseSearchPane(MessageUtil.getString("UserGroupHomePage.SystemUserGroups")) {
			public ClientUI getSearchResultUI() {
				return new UserGroupListUI(true);
			}
		});
		group = getTabPane(0).getGroupPane(1);
		group.addSearchPane(null, MessageUtil.getString("UserGroupHomePage.GroupUsers"));
		group.addSearchPane(new HomePageAddPane() {
			public AddActionPane getAddActionPane() {
				// Opened from the page, the member form starts with an empty group field; a member
				// list passes its own group instead.
				return new AddGroupUserPane("");
			}

			public String getAddUiTitle() {
				return MessageUtil.getString("UserGroupHomePage.AddGroupUser");
			}
		});
		// Unlike the add forms, the search text is only trimmed, not upper-cased, so spaces alone
		// count as no group.
		group.addSearchPane(new HomePageSingleRowSearchPane(MessageUtil.getString("UserGroupHomePage.UserGroup"), new JTextField(10),
				MessageUtil.getString("UserGroupHomePage.SearchGroupUsers")) {
			public ClientUI getSearchResultUI() {
				return new GroupUserListUI(((JTextField) getComponent()).getText().trim());
			}
		});
	}

	/**
	 * The form that adds a user group of the user (or a system group).
	 */
	static class AddUserGroupPane extends AddActionPane {

		private JLabel lbId = new JLabel(MessageUtil.getString("UserGroupHomePage.UserGroup"));
		private JTextField txtId = new JTextField(20);
		private JTextField txtDescription = new JTextField();
		private JCheckBox cbSystemGroup = new JCheckBox(MessageUtil.getString("UserGroupHomePage.SystemGroup"));

		AddUserGroupPane() {
			setLayout(new TableLayout(10, 5));
			add(lbId);
			add(txtId);
			add(new JLabel(MessageUtil.getString("UserGroupHomePage.Description")));
			add(txtDescription);
			add(new JLabel());
			cbSystemGroup.setOpaque(false);
			add(cbSystemGroup);
			ClientUtil.setRequisiteLabel(lbId);
		}

		/**
		 * Returns true only after the server add call, and false when the id is empty or already
		 * taken. Fields are trimmed first, so an id of blanks is caught as empty.
		 */
		public boolean add() throws Exception {
			ClientUtil.trimWindowTextFields(this);
			if (ClientUtil.isNullString(lbId.getText(), txtId, this)) {
				return false;
			}
			// Upper-cased once here and used for both the existence check and the stored id:
			// "sales" is checked and stored as "SALES".
			String id = txtId.getText().toUpperCase();
			if (CompanySettingServerActionManager.getInstance().isUserGroupExist(id)) {
				CommonUI.showMessage(this, MessageUtil.getString("UserGroupHomePage.UserGroupExist", id));
				return false;
			}
			UserGroupVO vo = new UserGroupVO();
			vo.setId(id);
			// The group is owned by the client's current user name.
			vo.setOwner(ClientContext.getUserName());
			vo.setDescription(txtDescription.getText());
			vo.setSystemGroup(cbSystemGroup.isSelected());
			CompanySettingServerActionManager.getInstance().addUserGroup(vo);
			return true;
		}

		public ClientUI getFollowingUI() {
			// Upper-cased again, so the list opened matches the id that add stored.
			return new GroupUserListUI(txtId.getText().toUpperCase());
		}
	}

	/**
	 * The form that adds a user to a user group.
	 */
	static class AddGroupUserPane extends AddActionPane {

		private JLabel lbGroup = new JLabel(MessageUtil.getString("UserGroupHomePage.UserGroup"));
		private JTextField txtGroup = new JTextField(20);
		private JLabel lbUser = new JLabel(MessageUtil.getString("UserGroupHomePage.UserName"));
		private EmployeePickerPane txtUser = new EmployeePickerPane(true, false, true);
		private EmployeePickerPane txtEmployee = new EmployeePickerPane(true, false, false);
		private JTextField txtEmail = new JTextField();

		AddGroupUserPane(String userGroup) {
			setLayout(new TableLayout(10, 5));
			txtGroup.setText(userGroup);
			add(lbGroup);
			add(txtGroup);
			add(lbUser);
			add(txtUser);
			add(new JLabel(MessageUtil.getString("UserGroupHomePage.EmployeeID")));
			add(txtEmployee);
			add(new JLabel(MessageUtil.getString("UserGroupHomePage.Email")));
			add(txtEmail);
			ClientUtil.setRequisiteLabel(lbGroup);
			ClientUtil.setRequisiteLabel(lbUser);
		}

		/**
		 * Same shape as AddUserGroupPane.add, except the group must already exist. Group and user
		 * name are required; employee id and email may be empty.
		 */
		public boolean add() throws Exception {
			ClientUtil.trimWindowTextFields(this);
			if (ClientUtil.isNullString(lbGroup.getText(), txtGroup, this)
					|| ClientUtil.isNullString(lbUser.getText(), txtUser.getTextField(), this)) {
				return false;
			}
			String group = txtGroup.getText().toUpperCase();
			if (!CompanySettingServerActionManager.getInstance().isUserGroupExist(group)) {
				CommonUI.showMessage(this, MessageUtil.getString("UserGroupHomePage.UserGroupNotExist", group));
				return false;
			}
			// The group and user name form the key; employee id and email are plain values.
			GroupUserPK pk = new GroupUserPK();
			pk.setUserGroup(group);
			pk.setUserName(txtUser.getText().trim());
			GroupUserVO vo = new GroupUserVO();
			vo.setPk(pk);
			vo.setEmployeeId(txtEmployee.getText().trim());
			vo.setEmail(txtEmail.getText());
			CompanySettingServerActionManager.getInstance().addGroupUser(vo);
			return true;
		}

		public ClientUI getFollowingUI() {
			// Shows the members of the group just added to, upper-cased as stored.
			return new GroupUserListUI(txtGroup.getText().toUpperCase());
		}
	}

	/**
	 * The user groups of the user, or the system groups; groups are added and removed here.
	 */
	static class UserGroupListUI extends AbstractListUI {

		/**
		 * Set once in the constructor; it picks the title and both server queries, so one list
		 * never mixes system groups with the user's own.
		 */
		private boolean system;

		UserGroupListUI(boolean system) {
			super(false);
			this.system = system;
			String title = MessageUtil.getString(system ? "UserGroupHomePage.SystemUserGroups" : "UserGroupHomePage.MyUserGroups");
			setTitle(title);
			setHeaderTitle(title);
		}

		protected Class getVOClass() {
			return UserGroupVO.class;
		}

		protected AbstractActionManager createActionManager() {
			// Rows can be added and deleted but not edited; opening a row shows that group's
			// members.
			return new AbstractActionManager(this) {
				protected ClientUI getAddUI() {
					return AddUI.createAddDialog(new AddUserGroupPane(), MessageUtil.getString("UserGroupHomePage.AddUserGroup"));
				}

				protected ClientUI getDetailUI(Object vo) {
					return new GroupUserListUI(((UserGroupVO) vo).getId());
				}

				protected boolean isUpdateable() {
					return false;
				}

				protected boolean isDeletable() {
					return true;
				}

				protected void deleteVO(Object vo) throws ServerActionException {
					CompanySettingServerActionManager.getInstance().deleteUserGroup((UserGroupVO) vo);
				}
			};
		}

		/**
		 * firstIndex and length page the query. getTotalCount must count the same set, so both
		 * branch on system in the same way.
		 */
		public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
			return system ? CompanySettingServerActionManager.getInstance().findSystemUserGroup(firstIndex, length)
					: CompanySettingServerActionManager.getInstance().findGroupsBySelf(firstIndex, length);
		}

		public int getTotalCount() throws ServerActionException {
			return system ? CompanySettingServerActionManager.getInstance().getSystemUserGroupCount()
					: CompanySettingServerActionManager.getInstance().getGroupCountBySelf();
		}
	}

	/**
	 * The users of a user group (of every group for none); users are added and removed here.
	 */
	static class GroupUserListUI extends AbstractListUI {

		private String userGroup;

		GroupUserListUI(String userGroup) {
			super(false);
			// Null becomes "", so the title and the server queries never see null; a group "SALES"
			// gives the group-users heading followed by " SALES".
			this.userGroup = userGroup == null ? "" : userGroup;
			String title = MessageUtil.getString("UserGroupHomePage.GroupUsers") + " " + this.userGroup;
			setTitle(title);
			setHeaderTitle(title);
		}

		protected Class getVOClass() {
			return GroupUserVO.class;
		}

		protected AbstractActionManager createActionManager() {
			// Members can only be added and deleted, several rows at once; there is no detail
			// window (hasDetailUI false, getDetailUI null).
			return new AbstractActionManager(this) {
				protected ClientUI getAddUI() {
					// The add dialog starts with this list's group filled in.
					return AddUI.createAddDialog(new AddGroupUserPane(userGroup), MessageUtil.getString("UserGroupHomePage.AddGroupUser"));
				}

				protected ClientUI getDetailUI(Object vo) {
					return null;
				}

				protected boolean hasDetailUI() {
					return false;
				}

				protected boolean isUpdateable() {
					return false;
				}

				protected boolean isDeletable() {
					return true;
				}

				protected boolean canDeleteMultipleRow() {
					return true;
				}

				protected void deleteVO(Object vo) throws ServerActionException {
					CompanySettingServerActionManager.getInstance().deleteGroupUser((GroupUserVO) vo);
				}
			};
		}

		public Collection queryFromServer(int firstIndex, int length) throws ServerActionException {
			// The first argument is always "" here. The count below takes the same two arguments,
			// so the pages and the total agree.
			return CompanySettingServerActionManager.getInstance().findGroupUserList("", userGroup, firstIndex, length);
		}

		public int getTotalCount() throws ServerActionException {
			return CompanySettingServerActionManager.getInstance().getGroupUserCount("", userGroup);
		}
	}
}
