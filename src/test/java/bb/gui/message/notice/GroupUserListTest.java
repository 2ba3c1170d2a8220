/*
 * Runs two headless checks. The Group Users list for G1 must count and return only G1's users, not
 * those of G10, whose name begins with G1. NoticeUtil's private readFile must report false for a
 * serialized list holding an object of another class. The add helper creates a group on the server
 * when it is missing and then adds one user, so it can be called again for the same group.
 */
package bb.gui.message.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

import bb.common.GroupUserPK;
import bb.common.GroupUserVO;
import bb.common.UserGroupVO;
import bb.gui.server.CompanySettingServerActionManager;
import bb.login.ClientTestServer;

/**
 * The users added to a notice group are listed under it (Group Users), and only those: a group
 * whose name starts with the same letters keeps its own. Runs headless.
 */
public class GroupUserListTest {

	static { System.setProperty("java.awt.headless", "true"); }

	@Test
	public void aGroupListsItsOwnUsers() throws Exception {
		// Default login, with no company name; unlike the other classes, its result is not
		// asserted.
		ClientTestServer.login();
		add("G1", "admin");
		add("G1", "bob");
		// G10 shares the prefix G1; carol must not show up under G1.
		add("G10", "carol");
		final UserGroupHomePage.GroupUserListUI[] ui = new UserGroupHomePage.GroupUserListUI[1];
		// Built on the event thread with invokeAndWait; the one-element array carries the object
		// out of the lambda, which can only capture effectively final locals.
		SwingUtilities.invokeAndWait(() -> ui[0] = new UserGroupHomePage.GroupUserListUI("G1"));
		assertEquals(2, ui[0].getTotalCount());
		List<String> users = new ArrayList<String>();
		for (Object vo : ui[0].queryFromServer(0, 30))
			users.add(((GroupUserVO) vo).getPk().getUserName());
		// The order admin then bob is part of the assertion, since the list's toString is
		// compared.
		assertEquals("[admin, bob]", users.toString());
	}

	@Test
	public void aNoticeFileHoldingAnotherClassIsNotRead() throws Exception {
		File file = File.createTempFile("notices", ".bak");
		ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
		// A java.awt.Point inside an ArrayList, written with standard Java serialization.
		out.writeObject(new ArrayList<Object>(Arrays.asList(new java.awt.Point(1, 2))));
		out.close();
		// readFile is private, so it is reached by reflection; the null target passed to invoke
		// means it is called as a static method.
		Method read = NoticeUtil.class.getDeclaredMethod("readFile", File.class, List.class);
		read.setAccessible(true);
		assertFalse((Boolean) read.invoke(null, file, new ArrayList<Object>()));
		file.delete();
	}

	private static void add(String group, String user) throws Exception {
		CompanySettingServerActionManager server = CompanySettingServerActionManager.getInstance();
		// The group is created only on the first call; the second add for G1 reuses it.
		if (!server.isUserGroupExist(group)) {
			UserGroupVO vo = new UserGroupVO();
			vo.setId(group);
			vo.setOwner("admin");
			server.addUserGroup(vo);
		}
		GroupUserPK pk = new GroupUserPK();
		pk.setUserGroup(group);
		pk.setUserName(user);
		GroupUserVO vo = new GroupUserVO();
		vo.setPk(pk);
		server.addGroupUser(vo);
	}
}
