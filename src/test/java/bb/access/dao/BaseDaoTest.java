/*
 * Checks BaseDao's paging and counts, its use of the sort order set through
 * FacadeServlet.setOrderBy, and the rollback of a unit of work, all on a database dropped and made
 * again before the tests. Every test adds users named test0, test1 and so on, and the @After step
 * deletes them and clears the sort order, so each test starts with none.
 */
package bb.access.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import bb.access.po.BizboxUser;
import bb.common.OrderBy;
import bb.common2.BB2Account;
import bb.login.FacadeServlet;

/**
 * Paging, counting, the client's sort order and the unit of work of BaseDao, against the MariaDB
 * database bbtest (made anew; the company "bbtest").
 */
public class BaseDaoTest {

	private static BaseDao dao;

	@BeforeClass
	public static void createDatabase() throws Exception {
		Properties settings = BaseDao.getSettings();
		Connection c = DriverManager.getConnection(settings.getProperty("bb.jdbc.url"),
				settings.getProperty("bb.jdbc.user"), settings.getProperty("bb.jdbc.password"));
		// Drop and create run on a connection opened from the same settings BaseDao reads, so each
		// run starts from an empty bbtest schema.
		c.createStatement().execute("drop database if exists bbtest");
		c.createStatement().execute("create database bbtest character set utf8mb4");
		c.close();
		dao = new BaseDao(BB2Account.getInstance("bbtest"));
	}

	@After
	public void clean() throws Exception {
		// The sort order is held per thread; left set, it would reorder the queries of the next
		// test run on this thread.
		FacadeServlet.setOrderBy(null);
		dao.updateBySql("delete from BizboxUser where userName like 'test%'");
	}

	private static void addUsers(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			BizboxUser user = new BizboxUser();
			user.setUserName("test" + i);
			user.setTrueName("Test " + i);
			dao.add(user, user.getUserName());
		}
	}

	@Test
	public void pagesAndCounts() throws Exception {
		addUsers(5);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("NAME", "test%");
		// Five users, test0 to test4, sorted by name; the page starts at index 1 and holds two
		// rows, so its first row is test1.
		List page = dao.query("from BizboxUser u where u.userName like :NAME order by u.userName", params, 1, 2);
		assertEquals(2, page.size());
		assertEquals("test1", ((BizboxUser) page.get(0)).getUserName());
		assertEquals(5, dao.getCount("select count(*) from BizboxUser u where u.userName like :NAME", params));
		assertEquals(5, dao.getSqlCount("select count(*) from BizboxUser where userName like :NAME", params));
		// With no sort order, a start index of 3 and a page size of 10, only two of the five rows
		// remain past index 3.
		List rows = dao.queryWithSqlWithOrderBy("select userName, trueName from BizboxUser where userName like :NAME",
				params, null, 3, 10);
		assertEquals(2, rows.size());
	}

	@Test
	public void appliesTheClientsSortOrder() throws Exception {
		addUsers(3);
		LinkedHashMap<String, String> columns = new LinkedHashMap<String, String>();
		columns.put("u.userName", "desc");
		OrderBy orderBy = new OrderBy();
		orderBy.setOrderBy(columns);
		// Neither query has an order by of its own. The column names the alias u, which both
		// queries declare, and desc puts test2 first.
		FacadeServlet.setOrderBy(orderBy);
		List users = dao.query("from BizboxUser u where u.userName like 'test%'");
		assertEquals("test2", ((BizboxUser) users.get(0)).getUserName());
		List names = dao.queryWithSqlWithOrderBy("select u.userName from BizboxUser u where u.userName like 'test%'", null);
		assertEquals("test2", names.get(0));
	}

	@Test
	public void unitOfWorkRollsBackTogether() throws Exception {
		// Both adds run inside one unit of work, and ending it with false must undo them together,
		// so no test row is left.
		BaseDao.beginUnitOfWork();
		try {
			addUsers(2);
			throw new IllegalStateException("the call fails after two adds");
		} catch (IllegalStateException e) {
			BaseDao.endUnitOfWork(false);
		}
		assertFalse(dao.isExist(BizboxUser.class, "test0"));
		assertEquals(0, dao.getSqlCount("select count(*) from BizboxUser where userName like 'test%'"));
	}
}
