/*
 * Gives every DAO one set of helpers for running HQL and native SQL on the database of its
 * account's company. A call first finds or builds that company's SessionFactory and then goes
 * through run. Inside the thread's open unit of work, run reuses the unit's session and
 * transaction for the company; otherwise it opens a session, commits and closes. HQL flows through
 * hqlList and bind, native SQL through sqlWork, parseParameters and readRows on the session's
 * connection. Both list paths may try the client's sort order from applyOrderBy first and retry
 * without it, and convert and BeanTransformer turn raw values into the types callers expect.
 */
package bb.access.dao;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.rowset.serial.SerialBlob;

import org.apache.log4j.Logger;
import org.hibernate.Hibernate;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.impl.AbstractQueryImpl;
import org.hibernate.jdbc.Work;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.metadata.ClassMetadata;
import org.hibernate.tool.hbm2ddl.SchemaUpdate;
import org.hibernate.transform.ResultTransformer;
import org.hibernate.transform.Transformers;
import org.hibernate.type.Type;
import org.hibernate.type.TypeResolver;

import bb.access.po.PVFactory;
import bb.common.DBAccessException;
import bb.common.OrderBy;
import bb.common2.BB2Account;
import bb.common2.BB2Logger;
import bb.login.FacadeServlet;

/**
 * Base of the data access objects. A DAO works for one account; the account's system is the
 * company, whose database of the same name the DAO reads and writes through Hibernate (one
 * SessionFactory per company, built on first use from hibernate.cfg.xml and bb-server.properties;
 * building it updates the schema from the mappings and runs bb-seed.sql). HQL runs through
 * Hibernate; native SQL runs on the session's JDBC connection, its columns read by position.
 * <p>
 * Every call runs in the unit of work the thread has open (beginUnitOfWork / endUnitOfWork, which
 * the server's facade puts around each call), or else in a transaction of its own that commits at
 * its end or rolls back on failure. Failures come out as DBAccessException, with the Hibernate or
 * JDBC exception as its cause.
 * <p>
 * HashMap/Map parameters bind the named parameters (:NAME) of the query; an array or collection
 * value binds a list. firstIndex/maxLength page a result; a maxLength of 0 or less (or
 * Integer.MAX_VALUE) means all rows. The list queries (query, queryWithSqlWithOrderBy,
 * nativeSqlQuery, the transformer and map queries) put the client's sort order
 * (FacadeServlet.getOrderBy) in front of their own; the WithOutOrderBy ones, the single-object and
 * the count queries do not. The boolean needFilter some overloads take is kept for their callers:
 * BaseDao applies no row filter of its own.
 */
public class BaseDao {

	/** The settings file: on the class path, or in the working directory, whose copy wins. */
	private static final String SETTINGS_FILE = "bb-server.properties";
	/**
	 * Read from the class path only; a missing file means no seeding.
	 */
	private static final String SEED_FILE = "bb-seed.sql";
	/**
	 * The table this class maps to marks a schema as a company database in getAvailableSystems.
	 */
	private static final String COMPANY_CLASS = "bb.access.po.Company";
	/**
	 * The vendor error code runSeed passes over without a warning.
	 */
	private static final int ER_NO_SUCH_TABLE = 1146;
	/** So the schema update looks for the mapped tables in the company's database only. */
	private static final String URL_OPTIONS = "?nullDatabaseMeansCurrent=true";

	private static final Logger log = Logger.getLogger(BaseDao.class);
	/**
	 * Loaded lazily once, under the class lock, and never reloaded for the server's life.
	 */
	private static Properties settings;
	/**
	 * Shared by all companies. Its URL property is rewritten for each factory build, so it is set
	 * and used only while its lock is held.
	 */
	private static Configuration configuration;
	/**
	 * Keyed by database name (the lower-cased system), and guarded by its own monitor; a company's
	 * factory is added only after its schema update and seed have run.
	 */
	private static final Map<String, SessionFactory> factories = new HashMap<String, SessionFactory>();
	/**
	 * Absent when the thread has no open unit of work; each call then runs in its own transaction.
	 */
	private static final ThreadLocal<UnitOfWork> units = new ThreadLocal<UnitOfWork>();

	protected BB2Logger logger = BB2Logger.buildLogger(getClass().getName());

	/**
	 * May be null, which makes getSystem null, and every database call then fails in databaseName
	 * with INVALID_SYSTEM.
	 */
	private final BB2Account account;

	public BaseDao(BB2Account account) {
		this.account = account;
	}

	public BB2Account getBB2Account() {
		return account;
	}

	public String getSystem() {
		return account == null ? null : account.getSystem();
	}

	public String getLanguage() {
		return account == null ? null : account.getLanguage();
	}

	// ------------------------------------------------------------------ settings and factories

	/**
	 * The server settings: bb-server.properties from the class path, overridden by a file of that
	 * name in the working directory, each key overridden in turn by a system property of the same
	 * name (-Dbb.jdbc.url=...).
	 */
	public static synchronized Properties getSettings() {
		if (settings == null) {
			Properties p = new Properties();
			// The class path copy is loaded first so the working-directory file, loaded second,
			// overrides its keys.
			InputStream in = BaseDao.class.getClassLoader().getResourceAsStream(SETTINGS_FILE);
			try {
				if (in != null)
					p.load(in);
				// Resolved against the working directory, so where the server is started from
				// decides whether this copy is found.
				File local = new File(SETTINGS_FILE);
				if (local.isFile()) {
					InputStream fin = new FileInputStream(local);
					try {
						p.load(fin);
					} finally {
						fin.close();
					}
				}
			} catch (IOException e) {
				// A read failure is only logged: whatever was loaded before it is kept, and the
				// system property overrides still apply.
				log.warn("cannot read " + SETTINGS_FILE, e);
			} finally {
				close(in);
			}
			// Only keys already present in a file are overridden here; a system property for a key
			// the files lack is picked up later by setting().
			for (String name : p.stringPropertyNames()) {
				String value = System.getProperty(name);
				if (value != null)
					p.setProperty(name, value);
			}
			// Assigned only after all overrides are applied, so the settings are never seen
			// half-built.
			settings = p;
		}
		return settings;
	}

	private static String setting(String name, String fallback) {
		String value = getSettings().getProperty(name);
		if (value == null)
			value = System.getProperty(name);
		// A found value is trimmed; the fallback is returned as given.
		return value == null ? fallback : value.trim();
	}

	private static String jdbcUrlBase() {
		String base = setting("bb.jdbc.url", "jdbc:mariadb://127.0.0.1:3306/");
		return base.endsWith("/") ? base : base + "/";
	}

	private static synchronized Configuration getConfiguration() {
		if (configuration == null) {
			// configure() reads hibernate.cfg.xml from the class path; the credentials from the
			// settings then replace whatever that file says.
			Configuration cfg = new Configuration().configure();
			cfg.setProperty(Environment.USER, setting("bb.jdbc.user", "root"));
			cfg.setProperty(Environment.PASS, setting("bb.jdbc.password", ""));
			// Mappings are built up front so getAvailableSystems can ask for the company class
			// mapping before any factory exists.
			cfg.buildMappings();
			configuration = cfg;
		}
		return configuration;
	}

	/** The database of a company: its system name, trimmed and in lower case. */
	private static String databaseName(String system) throws DBAccessException {
		// " Acme " becomes "acme". An empty, null or dashed name such as "acme-db" is rejected,
		// because only letters, digits, _ and $ pass, and the name goes straight into the JDBC URL
		// and the factory map.
		String db = system == null ? "" : system.trim().toLowerCase();
		if (!db.matches("[a-z0-9_$]+"))
			throw new DBAccessException("INVALID_SYSTEM");
		return db;
	}

	/**
	 * The SessionFactory of a company, built once its database answers: the schema is brought up
	 * to date with the mappings (hbm2ddl update) and the seed SQL runs, then the factory is kept
	 * for the server's life.
	 */
	static SessionFactory getSessionFactory(String system) throws DBAccessException {
		String db = databaseName(system);
		synchronized (factories) {
			SessionFactory factory = factories.get(db);
			if (factory != null)
				return factory;
			// Each company's database is named in the URL, so a factory's connections and the
			// native database() call refer to that company.
			String url = jdbcUrlBase() + db + URL_OPTIONS;
			try {
				// A database that does not answer fails here, before the shared configuration is
				// touched. Nothing is cached, so the next call tries again.
				DriverManager.getConnection(url, setting("bb.jdbc.user", "root"), setting("bb.jdbc.password", "")).close();
			} catch (SQLException e) {
				throw new DBAccessException(e);
			}
			try {
				Configuration cfg = getConfiguration();
				// The URL is shared state on the one configuration, so setting it, updating the
				// schema and building the factory happen under one lock.
				synchronized (cfg) {
					cfg.setProperty(Environment.URL, url);
					SchemaUpdate update = new SchemaUpdate(cfg);
					// Not printed, but applied to the database. Errors are collected rather than
					// thrown, so a partial update is only logged and the factory is still built.
					update.execute(false, true);
					for (Object e : update.getExceptions())
						log.warn("schema update of " + db + ": " + e);
					// The factory takes the URL set above, so it stays tied to this company even
					// after the configuration's URL changes again.
					factory = cfg.buildSessionFactory();
				}
			} catch (RuntimeException e) {
				throw new DBAccessException(e);
			}
			// The seed runs after the schema update, so its statements find the mapped tables. It
			// throws nothing, so a bad seed never keeps a factory out of the map.
			runSeed(factory, db);
			factories.put(db, factory);
			return factory;
		}
	}

	/**
	 * Runs bb-seed.sql statement by statement (statements end with a semicolon at the end of a
	 * line; lines starting with -- are comments). A statement on a table that is not mapped yet is
	 * skipped; other failures are logged.
	 */
	private static void runSeed(SessionFactory factory, final String db) {
		InputStream in = BaseDao.class.getClassLoader().getResourceAsStream(SEED_FILE);
		if (in == null)
			return;
		StringBuilder text = new StringBuilder();
		try {
			// The seed file is read as UTF-8 whatever the platform charset.
			Reader r = new InputStreamReader(in, "UTF-8");
			char[] buf = new char[4096];
			for (int n; (n = r.read(buf)) > 0;)
				text.append(buf, 0, n);
		} catch (IOException e) {
			log.warn("cannot read " + SEED_FILE, e);
			return;
		} finally {
			close(in);
		}
		final List<String> statements = new ArrayList<String>();
		StringBuilder current = new StringBuilder();
		// Example: the lines "insert into t values (1);", "-- note" and "update t set a = 2;" give
		// two statements, each without its final semicolon.
		for (String line : text.toString().split("\r?\n")) {
			if (line.trim().startsWith("--"))
				continue;
			current.append(line).append('\n');
			// Only a semicolon at the end of a line closes a statement, so a statement may span
			// lines and may hold a semicolon mid-line.
			if (line.trim().endsWith(";")) {
				String s = current.toString().trim();
				statements.add(s.substring(0, s.length() - 1));
				current.setLength(0);
			}
		}
		// Text left after the last semicolon still runs as one last statement.
		if (current.toString().trim().length() > 0)
			statements.add(current.toString().trim());
		// A session of its own, outside any unit of work, so the seed commits independently of the
		// caller.
		Session session = factory.openSession();
		try {
			session.doWork(new Work() {
				public void execute(Connection connection) throws SQLException {
					for (String sql : statements) {
						// One statement object per statement, so a failing one is logged and the
						// rest still run.
						Statement st = connection.createStatement();
						try {
							st.execute(sql);
						} catch (SQLException e) {
							if (e.getErrorCode() != ER_NO_SUCH_TABLE)
								log.warn("seed of " + db + ": " + e.getMessage());
						} finally {
							st.close();
						}
					}
					// The session has no transaction here, so the connection's own commit is
					// needed when autocommit is off; with autocommit on, each statement has
					// already been committed.
					if (!connection.getAutoCommit())
						connection.commit();
				}
			});
		} catch (HibernateException e) {
			log.warn("seed of " + db + " failed", e);
		} finally {
			session.close();
		}
	}

	/**
	 * Opens the databases of all available companies at server start, so their schemas are
	 * brought up to date before the first call.
	 */
	public static void init() {
		// A company that fails is logged, and the others are still opened.
		for (String system : getAvailableSystems()) {
			try {
				getSessionFactory(system);
			} catch (DBAccessException e) {
				log.error("cannot open the database of " + system, e);
			}
		}
	}

	/**
	 * The companies the server serves: the databases that hold the company table, and those
	 * opened since the server started.
	 */
	public static Set<String> getAvailableSystems() {
		// Sorted and without duplicates. Companies already opened are included even when the
		// schema lookup below fails.
		Set<String> systems = new TreeSet<String>();
		synchronized (factories) {
			systems.addAll(factories.keySet());
		}
		try {
			PersistentClass company = getConfiguration().getClassMapping(COMPANY_CLASS);
			// Without a company mapping no schema can be recognised, so only the opened companies
			// are returned.
			if (company == null)
				return systems;
			// Connects to the base URL without a database, so information_schema lists the tables
			// of every schema on the server.
			Connection c = DriverManager.getConnection(jdbcUrlBase(), setting("bb.jdbc.user", "root"),
					setting("bb.jdbc.password", ""));
			try {
				PreparedStatement ps = c.prepareStatement(
						"select table_schema from information_schema.tables where table_name = ?");
				// The table name comes from the mapping, so renaming the company table in the
				// mapping also changes how company databases are found.
				ps.setString(1, company.getTable().getName());
				ResultSet rs = ps.executeQuery();
				while (rs.next())
					systems.add(rs.getString(1));
				rs.close();
				ps.close();
			} finally {
				c.close();
			}
		} catch (SQLException e) {
			log.warn("cannot list the company databases: " + e.getMessage());
		} catch (RuntimeException e) {
			log.warn("cannot list the company databases", e);
		}
		return systems;
	}

	// ------------------------------------------------------------------ units of work

	/** The sessions (one per company) of a unit of work open on a thread. */
	private static final class UnitOfWork {
		/**
		 * Counts begin calls not yet matched by an end on this thread.
		 */
		int depth;
		/**
		 * Sticky: once any end passes false, the outermost end rolls back every session.
		 */
		boolean rollbackOnly;
		/**
		 * In the order the companies were first used, which is also the order they are committed
		 * in.
		 */
		final Map<String, Session> sessions = new LinkedHashMap<String, Session>();
	}

	/**
	 * Opens a unit of work on this thread: the DAO calls until endUnitOfWork share one session and
	 * transaction per company, so they commit or roll back together and lazy associations load
	 * until its end. Units nest; only the outermost end commits.
	 */
	public static void beginUnitOfWork() {
		UnitOfWork unit = units.get();
		if (unit == null) {
			unit = new UnitOfWork();
			units.set(unit);
		}
		// Every begin must be matched by exactly one end on the same thread, or the unit never
		// commits and its sessions stay open.
		unit.depth++;
	}

	/**
	 * Ends the unit of work of this thread: commits its transactions (commit true) or rolls them
	 * back, and closes its sessions. A nested end only counts down (a false one makes the outer end
	 * roll back). A failed commit rolls back and throws.
	 */
	public static void endUnitOfWork(boolean commit) throws DBAccessException {
		UnitOfWork unit = units.get();
		if (unit == null)
			return;
		// Set before the depth check, so an inner end with false still makes the outer end roll
		// back.
		if (!commit)
			unit.rollbackOnly = true;
		if (--unit.depth > 0)
			return;
		// Removed before committing, so the thread starts fresh even when a commit below throws.
		units.remove();
		DBAccessException failure = null;
		for (Session session : unit.sessions.values()) {
			Transaction tx = session.getTransaction();
			try {
				// After the first failed commit, the remaining sessions are rolled back; sessions
				// committed before it stay committed.
				if (!unit.rollbackOnly && failure == null)
					tx.commit();
				else if (tx.isActive())
					tx.rollback();
			} catch (RuntimeException e) {
				failure = new DBAccessException(e);
				// The failed transaction is rolled back too, and the session is closed in any
				// case.
				rollback(tx);
			} finally {
				closeSession(session);
			}
		}
		// Thrown only after every session is closed, so no connection stays open on a failed end.
		if (failure != null)
			throw failure;
	}

	/**
	 * Flushes the pending changes of the thread's unit of work for this company to the database.
	 */
	public void flushCurrentSession() throws DBAccessException {
		UnitOfWork unit = units.get();
		if (unit == null)
			return;
		// Nothing to flush when no unit is open or this company has not been used in it yet;
		// outside a unit, every write already flushes and commits in its own call.
		Session session = unit.sessions.get(databaseName(getSystem()));
		if (session == null)
			return;
		try {
			session.flush();
		} catch (RuntimeException e) {
			throw new DBAccessException(e);
		}
	}

	/**
	 * Runs the invoker with the session of the thread's unit of work, or in a transaction of its own.
	 */
	public Object execute(HibernateInvoker invoker) throws DBAccessException {
		return run(invoker, false);
	}

	private Object run(HibernateInvoker invoker, boolean write) throws DBAccessException {
		// Looked up first, even inside a unit, so the company's schema is ready before the first
		// session opens.
		SessionFactory factory = getSessionFactory(getSystem());
		UnitOfWork unit = units.get();
		if (unit != null) {
			String db = databaseName(getSystem());
			Session session = unit.sessions.get(db);
			// The company's session is opened with its transaction begun on its first use in the
			// unit, and kept until endUnitOfWork.
			if (session == null) {
				session = factory.openSession();
				try {
					// A session whose transaction cannot begin is closed rather than stored, so
					// the unit never holds a session without a transaction.
					session.beginTransaction();
				} catch (RuntimeException e) {
					closeSession(session);
					throw new DBAccessException(e);
				}
				unit.sessions.put(db, session);
			}
			try {
				// The transaction stays open on failure. The exception goes to the caller, who
				// decides how the unit ends.
				return invoker.invoke(session);
			} catch (RuntimeException e) {
				// After a failed write, the session's pending state is cleared, so later calls in
				// the unit do not flush what the failed write left behind.
				if (write)
					session.clear();
				throw new DBAccessException(e);
			}
		}
		// No unit on this thread: one session and one transaction for this call alone.
		Session session = factory.openSession();
		Transaction tx = null;
		try {
			tx = session.beginTransaction();
			Object result = invoker.invoke(session);
			tx.commit();
			return result;
		} catch (RuntimeException e) {
			rollback(tx);
			throw new DBAccessException(e);
		} catch (DBAccessException e) {
			rollback(tx);
			throw e;
		} finally {
			closeSession(session);
		}
	}

	private static void rollback(Transaction tx) {
		try {
			// tx is null when beginTransaction itself failed. A rollback failure is only logged,
			// so it cannot hide the exception already under way.
			if (tx != null && tx.isActive())
				tx.rollback();
		} catch (RuntimeException e) {
			log.warn("rollback failed", e);
		}
	}

	private static void closeSession(Session session) {
		try {
			// Close failures are logged, not thrown, so they never replace a result or the
			// exception being thrown.
			if (session.isOpen())
				session.close();
		} catch (RuntimeException e) {
			log.warn("closing a session failed", e);
		}
	}

	private static void close(InputStream in) {
		try {
			if (in != null)
				in.close();
		} catch (IOException e) {
			// nothing left to do
		}
	}

	// ------------------------------------------------------------------ persistent objects

	/**
	 * Stores a new persistent object and returns it (with its generated key, if any). The key is
	 * the one the caller knows (null when the database assigns it); the mapping knows where it
	 * is, so it is not needed here.
	 */
	public Object add(final Object po, Object key) throws DBAccessException {
		return run(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				// key is not used: save assigns or reads the identifier as the mapping says.
				session.save(po);
				// Flushing here makes the generated key available and brings constraint errors out
				// of this call rather than out of a later one.
				session.flush();
				return po;
			}
		}, true);
	}

	public Object add(Object po, Object key, boolean needFilter) throws DBAccessException {
		return add(po, key);
	}

	/**
	 * Writes a changed persistent object: one of this unit of work as it is, any other (e.g. made
	 * from a value object) merged onto the stored row.
	 */
	public void update(final Object po) throws DBAccessException {
		run(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				// An object this session does not hold, such as one findPoByPk returned outside a
				// unit, is merged: its state is copied onto the stored row's object, and the
				// argument itself stays detached.
				if (!session.contains(po))
					session.merge(po);
				// Flushed at once so the write reaches the database inside this call.
				session.flush();
				return null;
			}
		}, true);
	}

	/** Deletes the stored row of a persistent object; nothing happens if there is none. */
	public void delete(final Object po) throws DBAccessException {
		run(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				Object target = po;
				if (!session.contains(po)) {
					// Hibernate.getClass looks through a proxy to the mapped class, whose metadata
					// gives the identifier.
					Class c = Hibernate.getClass(po);
					ClassMetadata meta = session.getSessionFactory().getClassMetadata(c);
					Serializable id = meta.getIdentifier(po, (org.hibernate.engine.SessionImplementor) session);
					// A detached object is deleted through the row loaded by its identifier; a
					// null identifier or a missing row deletes nothing.
					target = id == null ? null : session.get(c, id);
				}
				if (target != null) {
					session.delete(target);
					session.flush();
				}
				return null;
			}
		}, true);
	}

	/** Deletes the row of the given class and key; nothing happens if there is none. */
	public void deletePO(final Class c, final Serializable pk) throws DBAccessException {
		run(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				// Loaded first, so a missing key deletes nothing rather than failing.
				Object po = session.get(c, pk);
				if (po != null) {
					session.delete(po);
					session.flush();
				}
				return null;
			}
		}, true);
	}

	/** The value object of the row of the given class and key, or null. */
	public Object findByPk(final Class c, final Serializable pk) throws DBAccessException {
		return execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				Object po = session.get(c, pk);
				// The value object is made while the session is open, so lazy properties it reads
				// can still load.
				return po == null ? null : PVFactory.getInstance().getVO(po);
			}
		});
	}

	/** The persistent object of the given class and key, or null. */
	public Object findPoByPk(final Class c, final Serializable pk) throws DBAccessException {
		return execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				return session.get(c, pk);
			}
		});
	}

	public boolean isExist(Class c, Serializable pk) throws DBAccessException {
		// A null key answers false without a query.
		return pk != null && findPoByPk(c, pk) != null;
	}

	// ------------------------------------------------------------------ HQL

	public List query(String hql) throws DBAccessException {
		return hqlList(hql, null, 0, 0, true, null);
	}

	public List query(String hql, Map params) throws DBAccessException {
		return hqlList(hql, params, 0, 0, true, null);
	}

	public List query(String hql, int firstIndex, int maxLength) throws DBAccessException {
		return hqlList(hql, null, firstIndex, maxLength, true, null);
	}

	public List query(String hql, Map params, int firstIndex, int maxLength) throws DBAccessException {
		return hqlList(hql, params, firstIndex, maxLength, true, null);
	}

	public List query(String hql, Map params, int firstIndex, int maxLength, boolean needFilter)
			throws DBAccessException {
		return hqlList(hql, params, firstIndex, maxLength, true, null);
	}

	public List queryWithOutOrderBy(String hql, Map params) throws DBAccessException {
		return hqlList(hql, params, 0, 0, false, null);
	}

	public List queryWithOutOrderBy(String hql, Map params, int firstIndex, int maxLength)
			throws DBAccessException {
		return hqlList(hql, params, firstIndex, maxLength, false, null);
	}

	public List queryWithOutOrderBy(String hql, Map params, int firstIndex, int maxLength, boolean needFilter)
			throws DBAccessException {
		return hqlList(hql, params, firstIndex, maxLength, false, null);
	}

	/** The first row of the query (an object, a value or an Object[]), or null. */
	public Object queryObject(String hql) throws DBAccessException {
		return queryObject(hql, null);
	}

	public Object queryObject(String hql, Map params) throws DBAccessException {
		// Only one row is read, and the client's sort order is not applied, so "first" follows the
		// query's own order by, if it has one.
		List list = hqlList(hql, params, 0, 1, false, null);
		return list.isEmpty() ? null : list.get(0);
	}

	/** The first persistent object the query returns, or null. */
	public Object getPo(String hql, Map params) throws DBAccessException {
		return queryObject(hql, params);
	}

	/** The value object of the first persistent object the query returns, or null. */
	public Object getVo(final String hql, final Map params) throws DBAccessException {
		return execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				Query q = session.createQuery(hql);
				bind(q, params);
				q.setMaxResults(1);
				List list = q.list();
				// A null first row gives null rather than a value object.
				return list.isEmpty() || list.get(0) == null ? null : PVFactory.getInstance().getVO(list.get(0));
			}
		});
	}

	/**
	 * The count a query gives: the value of a "select count(...)" query (or max, min, sum, avg;
	 * 0 when null), or the number of rows of any other query (of groups, for a query with group by).
	 */
	public int getCount(final String hql, final Map params) throws DBAccessException {
		// Looked for in the masked text, so a group by inside a subquery or a string does not
		// count.
		final boolean grouped = find(mask(hql), "\\bgroup\\s+by\\b") >= 0;
		// Anchored at the start: "select count(*) from Message m" counts, while "select m.id,
		// count(*) from ..." does not.
		final boolean counting = Pattern.compile("^\\s*select\\s+(count|max|min|sum|avg)\\s*\\(", Pattern.CASE_INSENSITIVE)
				.matcher(hql).find();
		Object n = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				Query q = session.createQuery(hql);
				bind(q, params);
				List list = q.list();
				// Example: a list of [5L] from a count query gives 5. A query with no aggregate,
				// or one grouped by sender with three senders, gives its row count: 3 for the
				// grouped one.
				if (grouped || !counting || list.isEmpty())
					return list.size();
				Object v = list.get(0);
				// With more than one selected column the row is an Object[], whose first value is
				// taken.
				if (v instanceof Object[])
					v = ((Object[]) v)[0];
				// A null aggregate such as max over no rows gives 0.
				return v instanceof Number ? ((Number) v).intValue() : 0;
			}
		});
		return ((Number) n).intValue();
	}

	/** The count of a query, or of all rows of an entity when given its bare name ("Tool"). */
	public int getObjectCount(String hql) throws DBAccessException {
		// Only a bare word is expanded: "Tool" becomes "select count(*) from Tool", while "Tool t"
		// is run as it is.
		if (hql.trim().matches("\\w+"))
			hql = "select count(*) from " + hql.trim();
		return getCount(hql, null);
	}

	/** Whether the query finds anything: a count above zero, or at least one row. */
	public boolean isExist(String hql, Map params) throws DBAccessException {
		return getCount(hql, params) > 0;
	}

	/** Runs an HQL update or delete (AccountGLDao overrides it). */
	public void update(String hql, HashMap map) throws DBAccessException {
		updateByHql(hql, map);
	}

	public int updateByHql(final String hql, final Map params) throws DBAccessException {
		Object n = run(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				// Pending session changes are flushed first, so the bulk statement sees them. The
				// statement changes rows directly, and objects already loaded in the session keep
				// their old state.
				session.flush();
				Query q = session.createQuery(hql);
				bind(q, params);
				// The number of rows the statement changed.
				return q.executeUpdate();
			}
		}, true);
		return ((Number) n).intValue();
	}

	/** Runs an HQL update or delete statement. */
	public int update(String hql, Map params) throws DBAccessException {
		return updateByHql(hql, params);
	}

	public int update(String hql) throws DBAccessException {
		return updateByHql(hql, null);
	}

	/** Runs an HQL delete statement. */
	public int delete(String hql, Map params) throws DBAccessException {
		return updateByHql(hql, params);
	}

	public int delete(String hql) throws DBAccessException {
		return updateByHql(hql, null);
	}

	/**
	 * Rows of an HQL query made into objects of resultClass: each select alias ("x.y as name") sets
	 * the property of that name, converted to its type. For a plain class (String, a number, a
	 * date) the rows are the single selected values.
	 */
	public List findByHqlTransformer(String hql, Class resultClass) throws DBAccessException {
		return hqlList(hql, null, 0, 0, true, new BeanTransformer(resultClass));
	}

	public List findByHqlTransformer(String hql, Map params, Class resultClass) throws DBAccessException {
		return hqlList(hql, params, 0, 0, true, new BeanTransformer(resultClass));
	}

	public List findByHqlTransformer(String hql, Class resultClass, int firstIndex, int maxLength)
			throws DBAccessException {
		return hqlList(hql, null, firstIndex, maxLength, true, new BeanTransformer(resultClass));
	}

	public List findByHqlTransformer(String hql, Map params, Class resultClass, int firstIndex, int maxLength)
			throws DBAccessException {
		return hqlList(hql, params, firstIndex, maxLength, true, new BeanTransformer(resultClass));
	}

	public List findByHqlTransformer(String hql, Map params, Class resultClass, int firstIndex, int maxLength,
			boolean needFilter) throws DBAccessException {
		return hqlList(hql, params, firstIndex, maxLength, true, new BeanTransformer(resultClass));
	}

	/** The first row of findByHqlTransformer, or null. */
	public Object getObjectByHqlTransformer(String hql, Map params, Class resultClass) throws DBAccessException {
		List list = hqlList(hql, params, 0, 1, false, new BeanTransformer(resultClass));
		return list.isEmpty() ? null : list.get(0);
	}

	/** Rows of an HQL query as maps from select alias to value. */
	public List queryMap(String hql, Map params, int firstIndex, int maxLength) throws DBAccessException {
		return hqlList(hql, params, firstIndex, maxLength, true, Transformers.ALIAS_TO_ENTITY_MAP);
	}

	private List hqlList(final String hql, final Map params, final int firstIndex, final int maxLength,
			boolean ordered, final ResultTransformer transformer) throws DBAccessException {
		// applyOrderBy returns the same String object when it adds nothing, so the identity test
		// below tells whether a sort order was added.
		final String sortedHql = ordered ? applyOrderBy(hql, true) : hql;
		Object list = execute(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				if (sortedHql != hql) {
					try {
						return hqlList(session, sortedHql, params, firstIndex, maxLength, transformer);
					} catch (HibernateException e) {
						// The retry runs without the client's order, in the same session and,
						// inside a unit, the same transaction.
						log.debug("the client's sort order does not fit the query, it is left out: " + e.getMessage());
					}
				}
				return hqlList(session, hql, params, firstIndex, maxLength, transformer);
			}
		});
		return (List) list;
	}

	private static List hqlList(Session session, String hql, Map params, int firstIndex, int maxLength,
			ResultTransformer transformer) {
		Query q = session.createQuery(hql);
		bind(q, params);
		// A first index of 0 or less starts at the first row.
		if (firstIndex > 0)
			q.setFirstResult(firstIndex);
		// 0, a negative length and Integer.MAX_VALUE all mean no row limit.
		if (maxLength > 0 && maxLength != Integer.MAX_VALUE)
			q.setMaxResults(maxLength);
		if (transformer != null)
			q.setResultTransformer(transformer);
		return q.list();
	}

	/**
	 * Binds the parameters the query names; an array or collection binds a list (an empty one
	 * matches nothing), and a value of another type than the parameter's is converted to it.
	 */
	private static void bind(Query q, Map params) {
		if (params == null)
			return;
		// The query's own parameter names drive the loop, so extra map keys are ignored; a name
		// the map lacks stays unbound, and Hibernate fails on it when the query runs.
		for (String name : q.getNamedParameters()) {
			if (!params.containsKey(name))
				continue;
			Object value = params.get(name);
			// The expected type is only available from AbstractQueryImpl; without it, values are
			// bound unconverted.
			Type expected = q instanceof AbstractQueryImpl
					? ((AbstractQueryImpl) q).getParameterMetadata().getNamedParameterExpectedType(name) : null;
			Class target = expected == null ? null : expected.getReturnedClass();
			// byte[] and char[] are single binary or text values, not lists.
			if (value != null && value.getClass().isArray() && !(value instanceof byte[]) && !(value instanceof char[]))
				value = toList(value);
			if (value instanceof Collection) {
				Collection values = (Collection) value;
				if (values.isEmpty()) {
					// An empty list is bound as one null, so "x in (:IDS)" compares with null and
					// matches no row.
					q.setParameter(name, null);
				} else {
					List converted = new ArrayList();
					for (Object v : values)
						converted.add(target == null ? v : convert(v, target));
					// The whole list is typed by its first element.
					Type own = ownType(converted.get(0), target);
					if (own == null)
						q.setParameterList(name, converted);
					else
						q.setParameterList(name, converted, own);
				}
			} else {
				Object converted = target == null ? value : convert(value, target);
				Type own = ownType(converted, target);
				if (own == null)
					q.setParameter(name, converted);
				else
					q.setParameter(name, converted, own);
			}
		}
	}

	/**
	 * The type of the value itself, where it is not of the type the query expects there (a string
	 * compared with an entity or a date property): the value is then bound as it is.
	 */
	private static Type ownType(Object value, Class expected) {
		// Example: expected Long with value "42" converts to 42L, an instance, so the default
		// typing is used. Expected Long with "abc" stays a String, so it is bound with String's
		// own type.
		if (value == null || expected == null || box(expected).isInstance(value))
			return null;
		// The type is chosen from the value's class name alone.
		return TYPES.heuristicType(value.getClass().getName());
	}

	private static final TypeResolver TYPES = new TypeResolver();

	private static List toList(Object array) {
		List list = new ArrayList();
		for (int i = 0, n = Array.getLength(array); i < n; i++)
			list.add(Array.get(array, i));
		return list;
	}

	// ------------------------------------------------------------------ native SQL

	/**
	 * Escapes a value for use inside a single-quoted SQL string literal.
	 * @param value the value to escape
	 * @return the escaped value
	 */
	protected static String sqlLiteral(String value) {
		// Null is passed through, so concatenation yields the text 'null' inside the quotes rather
		// than an SQL NULL.
		if (value == null) {
			return null;
		}
		// Doubling each backslash and single quote keeps the value inside its literal, e.g. O'Neil
		// becomes O''Neil.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public List queryWithSqlWithOrderBy(String sql, Map params) throws DBAccessException {
		return sqlRows(sql, params, null, 0, 0, true);
	}

	public List queryWithSqlWithOrderBy(String sql, Map params, Map scalarTypes, int firstIndex,
			int maxLength) throws DBAccessException {
		return sqlRows(sql, params, scalarTypes, firstIndex, maxLength, true);
	}

	public List queryWithSqlWithOutOrderBy(String sql, Map params) throws DBAccessException {
		return sqlRows(sql, params, null, 0, 0, false);
	}

	public List queryWithSqlWithOutOrderBy(String sql, Map params, Map scalarTypes, int firstIndex,
			int maxLength) throws DBAccessException {
		return sqlRows(sql, params, scalarTypes, firstIndex, maxLength, false);
	}

	public List nativeSqlQuery(String sql, Map params, int firstIndex, int maxLength) throws DBAccessException {
		return sqlRows(sql, params, null, firstIndex, maxLength, true);
	}

	/** The first row of a native query (its value when it has one column), or null. */
	public Object queryObjectWithSql(String sql) throws DBAccessException {
		return queryObjectWithSql(sql, null);
	}

	public Object queryObjectWithSql(String sql, Map params) throws DBAccessException {
		// The row limit of 1 goes into the SQL as a limit clause through page.
		List rows = sqlRows(sql, params, null, 0, 1, false);
		if (rows.isEmpty())
			return null;
		Object row = rows.get(0);
		return row instanceof Object[] && ((Object[]) row).length == 1 ? ((Object[]) row)[0] : row;
	}

	/**
	 * The count a native query gives: its first value as an int (0 for none), or for a query with
	 * group by the number of its rows.
	 */
	public int getSqlCount(String sql) throws DBAccessException {
		return getSqlCount(sql, null);
	}

	public int getSqlCount(String sql, Map params) throws DBAccessException {
		// Example: "select dept, count(*) from emp group by dept" becomes "select count(*) from
		// (select dept, count(*) from emp group by dept) bb_count", which gives the number of
		// groups.
		if (find(mask(sql), "\\bgroup\\s+by\\b") >= 0)
			sql = "select count(*) from (" + sql + ") bb_count";
		Object value = queryObjectWithSql(sql, params);
		// A BigInteger or Long count becomes an Integer. A first value that is no number stays
		// unconverted and gives 0, as does no row at all.
		Object n = convert(value, Integer.class);
		return n instanceof Integer ? ((Integer) n).intValue() : 0;
	}

	public int getSqlCount(String sql, Map params, boolean needFilter) throws DBAccessException {
		return getSqlCount(sql, params);
	}

	/** Runs a native insert, update, delete or other statement; returns the rows it changed. */
	public int updateBySql(String sql) throws DBAccessException {
		return updateBySql(sql, null);
	}

	public int updateBySql(final String sql, final Map params) throws DBAccessException {
		Object n = sqlWork(new SqlWork() {
			public Object run(Connection c) throws SQLException {
				List<Object> values = new ArrayList<Object>();
				// Named parameters become JDBC placeholders, and their values are collected in
				// placeholder order.
				PreparedStatement ps = c.prepareStatement(parseParameters(sql, params, values));
				try {
					setValues(ps, values);
					ps.execute();
					// The update count is -1 when the statement returns rows, which is reported
					// here as 0.
					return Math.max(ps.getUpdateCount(), 0);
				} finally {
					ps.close();
				}
			}
		}, true);
		return ((Number) n).intValue();
	}

	/** Rows of a native query as maps from column label to value. */
	public List queryMapWithSql(String sql, Map params, int firstIndex, int maxLength) throws DBAccessException {
		return sqlMaps(sql, params, null, firstIndex, maxLength, true);
	}

	public List queryMapWithSql(String sql, Map params, Map scalarTypes, int firstIndex, int maxLength,
			boolean needFilter) throws DBAccessException {
		return sqlMaps(sql, params, scalarTypes, firstIndex, maxLength, true);
	}

	/** The first row of a native query as a map from column label to value, or null. */
	public Map queryMapObjectWithSql(String sql, Map params, Map scalarTypes) throws DBAccessException {
		List rows = sqlMaps(sql, params, scalarTypes, 0, 1, false);
		return rows.isEmpty() ? null : (Map) rows.get(0);
	}

	/** Rows of a native query made into objects of resultClass, by column label (see findByHqlTransformer). */
	public List findBySqlTransformer(String sql, Map params, Class resultClass) throws DBAccessException {
		return findBySqlTransformer(sql, params, null, resultClass, 0, 0);
	}

	public List findBySqlTransformer(String sql, Map params, Class resultClass, int firstIndex, int maxLength)
			throws DBAccessException {
		return findBySqlTransformer(sql, params, null, resultClass, firstIndex, maxLength);
	}

	public List findBySqlTransformer(String sql, Map params, Map scalarTypes, Class resultClass)
			throws DBAccessException {
		return findBySqlTransformer(sql, params, scalarTypes, resultClass, 0, 0);
	}

	public List findBySqlTransformer(String sql, Map params, Map scalarTypes, Class resultClass,
			int firstIndex, int maxLength) throws DBAccessException {
		List rows = sqlMaps(sql, params, scalarTypes, firstIndex, maxLength, true);
		BeanTransformer transformer = new BeanTransformer(resultClass);
		List result = new ArrayList(rows.size());
		try {
			for (Object row : rows) {
				Map m = (Map) row;
				result.add(transformer.transformTuple(m.values().toArray(), (String[]) m.keySet().toArray(new String[0])));
			}
		} catch (RuntimeException e) {
			throw new DBAccessException(e);
		}
		return result;
	}

	/** Whether the company's database has a table of that name. */
	public boolean isTableExist(final String tableName) throws DBAccessException {
		Object found = sqlWork(new SqlWork() {
			public Object run(Connection c) throws SQLException {
				// database() names the company's database, because the session's connection URL
				// names it.
				PreparedStatement ps = c.prepareStatement(
						"select count(*) from information_schema.tables where table_schema = database() and table_name = ?");
				try {
					ps.setString(1, tableName);
					ResultSet rs = ps.executeQuery();
					return rs.next() && rs.getInt(1) > 0;
				} finally {
					ps.close();
				}
			}
		}, false);
		return Boolean.TRUE.equals(found);
	}

	/** Native SQL runs on the JDBC connection of the session, after its pending changes are flushed. */
	private interface SqlWork {
		Object run(Connection c) throws SQLException;
	}

	private Object sqlWork(final SqlWork work, boolean write) throws DBAccessException {
		return run(new HibernateInvoker() {
			public Object invoke(Session session) throws HibernateException {
				// Flushed first, so native SQL sees what earlier calls of this session have not
				// yet written.
				session.flush();
				// Work.execute returns nothing, so its result travels out through this array.
				final Object[] result = new Object[1];
				session.doWork(new Work() {
					public void execute(Connection connection) throws SQLException {
						result[0] = work.run(connection);
					}
				});
				return result[0];
			}
		}, write);
	}

	/**
	 * Rows of a native query: an Object[] per row, or the value itself when one column is
	 * selected. scalarTypes (Hibernate types by column alias, else in select order) type the columns; without
	 * them a column comes as Hibernate gives it for its SQL type (BIGINT as BigInteger, DECIMAL as
	 * BigDecimal, text as String, DATETIME as Timestamp ...).
	 */
	private List sqlRows(String sql, Map params, Map scalarTypes, int firstIndex, int maxLength,
			boolean ordered) throws DBAccessException {
		List<Object[]> rows = new ArrayList<Object[]>();
		sqlQuery(sql, params, scalarTypes, firstIndex, maxLength, ordered, rows, null);
		List result = new ArrayList(rows.size());
		// A one-column row becomes its bare value, so "select id from t" gives a list of ids
		// rather than one-element arrays.
		for (Object[] row : rows)
			result.add(row.length == 1 ? row[0] : row);
		return result;
	}

	private List sqlMaps(String sql, Map params, Map scalarTypes, int firstIndex, int maxLength,
			boolean ordered) throws DBAccessException {
		List<Object[]> rows = new ArrayList<Object[]>();
		List<String> labels = new ArrayList<String>();
		sqlQuery(sql, params, scalarTypes, firstIndex, maxLength, ordered, rows, labels);
		List result = new ArrayList(rows.size());
		for (Object[] row : rows) {
			Map m = new LinkedHashMap();
			// Keys are column labels in select order; when two columns share a label, the later
			// value replaces the earlier under the first position.
			for (int i = 0; i < row.length; i++)
				m.put(labels.get(i), row[i]);
			result.add(m);
		}
		return result;
	}

	private void sqlQuery(final String sql, final Map params, Map scalarTypes, final int firstIndex,
			final int maxLength, boolean ordered, final List<Object[]> rows, final List<String> labels)
			throws DBAccessException {
		final String sortedSql = ordered ? applyOrderBy(sql, false) : sql;
		// A column whose label is a key of scalarTypes takes that type. Any other column takes the
		// type at its position in the map's iteration order, if the map has that many.
		final Type[] types = scalarTypes == null ? new Type[0]
				: (Type[]) scalarTypes.values().toArray(new Type[scalarTypes.size()]);
		// A scalar type named by a column's alias is that column's type, whatever the map's order.
		final Map<String, Type> named = new HashMap<String, Type>();
		if (scalarTypes != null)
			for (Object e : scalarTypes.entrySet())
				named.put(String.valueOf(((Map.Entry) e).getKey()).toLowerCase(), (Type) ((Map.Entry) e).getValue());
		sqlWork(new SqlWork() {
			public Object run(Connection c) throws SQLException {
				// The ordered query is tried first; any SQLException, including a missing
				// parameter, sends it to the plain query.
				if (sortedSql != sql) {
					try {
						readRows(c, page(sortedSql, firstIndex, maxLength), params, types, named, rows, labels);
						return null;
					} catch (SQLException e) {
						log.debug("the client's sort order does not fit the query, it is left out: " + e.getMessage());
						// Rows and labels from the failed attempt are dropped, so the retry's
						// result does not mix with them.
						rows.clear();
						if (labels != null)
							labels.clear();
					}
				}
				readRows(c, page(sql, firstIndex, maxLength), params, types, named, rows, labels);
				return null;
			}
		}, false);
	}

	private static String page(String sql, int firstIndex, int maxLength) {
		// 0, a negative length and Integer.MAX_VALUE all mean every row.
		boolean all = maxLength <= 0 || maxLength == Integer.MAX_VALUE;
		if (firstIndex <= 0 && all)
			return sql;
		String masked = mask(sql);
		// A trailing lock clause must follow the limit, so the head is cut before it and the lock
		// clause is appended again at the end.
		int lock = find(masked, "\\b(for\\s+update|lock\\s+in\\s+share\\s+mode)\\b");
		String head = lock < 0 ? sql : sql.substring(0, lock);
		// A query with its own top-level limit is wrapped: "select * from t limit 5" paged 0, 2
		// becomes "select * from (select * from t limit 5) bb_page limit 0, 2".
		if (find(lock < 0 ? masked : masked.substring(0, lock), "\\blimit\\b") >= 0)
			head = "select * from (" + head + ") bb_page";
		// Offset first, then count. When all rows after the offset are wanted, the long literal
		// stands in for the count: first index 20 and length 0 give "limit 20,
		// 18446744073709551615".
		return head + " limit " + Math.max(firstIndex, 0) + ", " + (all ? "18446744073709551615" : String.valueOf(maxLength))
				+ (lock < 0 ? "" : " " + sql.substring(lock));
	}

	private static void readRows(Connection c, String sql, Map params, Type[] types, Map<String, Type> named,
			List<Object[]> rows, List<String> labels) throws SQLException {
		List<Object> values = new ArrayList<Object>();
		PreparedStatement ps = c.prepareStatement(parseParameters(sql, params, values));
		try {
			setValues(ps, values);
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData md = rs.getMetaData();
			int n = md.getColumnCount();
			// Labels are collected once per query, and they hold the select aliases, not the
			// underlying column names.
			if (labels != null)
				for (int i = 1; i <= n; i++)
					labels.add(md.getColumnLabel(i));
			while (rs.next()) {
				Object[] row = new Object[n];
				for (int i = 1; i <= n; i++) {
					Type type = named.get(md.getColumnLabel(i).toLowerCase());
					// A type named by label wins over a positional one; with neither, the SQL type
					// of the column decides.
					row[i - 1] = readValue(rs, i, md.getColumnType(i), type != null ? type : i <= types.length ? types[i - 1] : null);
				}
				rows.add(row);
			}
			rs.close();
		} finally {
			ps.close();
		}
	}

	private static Object readValue(ResultSet rs, int i, int sqlType, Type type) throws SQLException {
		if (type != null) {
			String name = type.getName();
			Class c = type.getReturnedClass();
			// The Hibernate type name "date" reads a java.sql.Date and "time" a java.sql.Time; any
			// other Date-valued type reads a Timestamp.
			if ("date".equals(name))
				return rs.getDate(i);
			if ("time".equals(name))
				return rs.getTime(i);
			if (java.util.Date.class.isAssignableFrom(c))
				return rs.getTimestamp(i);
			// Blob content is copied into a SerialBlob, so it stays readable after the connection
			// goes back.
			if (Blob.class.isAssignableFrom(c)) {
				byte[] bytes = rs.getBytes(i);
				return bytes == null ? null : new SerialBlob(bytes);
			}
			if (byte[].class.equals(c))
				return rs.getBytes(i);
			// Other types read the raw object and convert it to the type's class; null stays null.
			Object value = rs.getObject(i);
			return value == null ? null : convert(value, c);
		}
		switch (sqlType) {
		case Types.CHAR:
		case Types.VARCHAR:
		case Types.LONGVARCHAR:
		case Types.NCHAR:
		case Types.NVARCHAR:
		case Types.LONGNVARCHAR:
		case Types.CLOB:
			return rs.getString(i);
		// BIGINT comes back as BigInteger whatever class the driver returns, so callers see one
		// class for it.
		case Types.BIGINT: {
			Object value = rs.getObject(i);
			return value == null ? null : convert(value, BigInteger.class);
		}
		case Types.DECIMAL:
		case Types.NUMERIC:
			return rs.getBigDecimal(i);
		case Types.INTEGER: {
			Object value = rs.getObject(i);
			return value == null ? null : convert(value, Integer.class);
		}
		case Types.SMALLINT: {
			Object value = rs.getObject(i);
			return value == null ? null : convert(value, Short.class);
		}
		case Types.TINYINT: {
			Object value = rs.getObject(i);
			return value == null ? null : convert(value, Byte.class);
		}
		case Types.BIT:
		case Types.BOOLEAN: {
			// Primitive getters give 0 or false for SQL NULL, so wasNull turns that back into
			// null.
			boolean value = rs.getBoolean(i);
			return rs.wasNull() ? null : Boolean.valueOf(value);
		}
		case Types.DOUBLE: {
			double value = rs.getDouble(i);
			return rs.wasNull() ? null : Double.valueOf(value);
		}
		case Types.FLOAT:
		case Types.REAL: {
			float value = rs.getFloat(i);
			return rs.wasNull() ? null : Float.valueOf(value);
		}
		case Types.DATE:
			return rs.getDate(i);
		case Types.TIME:
			return rs.getTime(i);
		case Types.TIMESTAMP:
			return rs.getTimestamp(i);
		case Types.BLOB:
		case Types.BINARY:
		case Types.VARBINARY:
		case Types.LONGVARBINARY:
			return rs.getBytes(i);
		default:
			return rs.getObject(i);
		}
	}

	/**
	 * Replaces the named parameters (:NAME) of a native statement by JDBC placeholders and collects
	 * their values in order; an array or collection value becomes a list of placeholders (an empty
	 * one a single null). Text in quotes and comments is left alone, as is MariaDB's := operator.
	 */
	private static String parseParameters(String sql, Map params, List<Object> values) throws SQLException {
		// Example: "select * from t where a = :A and b in (:B) and c = ':X'" with A=1 and B=[2,3]
		// gives "select * from t where a = ? and b in (?, ?) and c = ':X'", with values [1, 2, 3].
		StringBuilder out = new StringBuilder(sql.length());
		int n = sql.length();
		for (int i = 0; i < n; i++) {
			char c = sql.charAt(i);
			// Quoted text is copied unchanged, so a colon inside quotes or backticks is never
			// taken as a parameter.
			if (c == '\'' || c == '"' || c == '`') {
				int j = i + 1;
				while (j < n) {
					char d = sql.charAt(j);
					// A backslash escapes the next character inside ' and " quotes but not inside
					// backticks.
					if (d == '\\' && c != '`') {
						j += 2;
						continue;
					}
					if (d == c) {
						// A doubled quote character stays inside the quoted text: 'O''Neil' is one
						// literal.
						if (j + 1 < n && sql.charAt(j + 1) == c) {
							j += 2;
							continue;
						}
						break;
					}
					j++;
				}
				// An unclosed quote runs to the end of the text and is copied as it is.
				j = Math.min(j, n - 1);
				out.append(sql, i, j + 1);
				i = j;
			} else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-') {
				// A -- comment is copied up to and including its line end, or to the end of the
				// text.
				int j = sql.indexOf('\n', i);
				j = j < 0 ? n - 1 : j;
				out.append(sql, i, j + 1);
				i = j;
			} else if (c == ':' && i + 1 < n && Character.isJavaIdentifierStart(sql.charAt(i + 1))
					&& (i == 0 || sql.charAt(i - 1) != ':')) {
				// A colon preceded by another colon, or followed by something other than an
				// identifier start (such as "="), is copied as plain text.
				int j = i + 1;
				while (j < n && Character.isJavaIdentifierPart(sql.charAt(j)))
					j++;
				String name = sql.substring(i + 1, j);
				// Unlike bind, a named parameter missing from the map is an error here.
				if (params == null || !params.containsKey(name))
					throw new SQLException("no value for the parameter :" + name);
				Object value = params.get(name);
				if (value != null && value.getClass().isArray() && !(value instanceof byte[]))
					value = toList(value);
				if (value instanceof Collection) {
					Collection list = (Collection) value;
					// An empty list becomes a single placeholder bound to null, so "in (:IDS)"
					// matches no row.
					if (list.isEmpty()) {
						out.append('?');
						values.add(null);
					} else {
						for (Iterator it = list.iterator(); it.hasNext();) {
							out.append('?');
							values.add(it.next());
							if (it.hasNext())
								out.append(", ");
						}
					}
				} else {
					out.append('?');
					values.add(value);
				}
				// The loop resumes after the last character of the parameter name.
				i = j - 1;
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}

	private static void setValues(PreparedStatement ps, List<Object> values) throws SQLException {
		for (int i = 0; i < values.size(); i++) {
			Object v = values.get(i);
			// A plain java.util.Date is sent as a Timestamp so its time of day is kept; the
			// java.sql date types are sent as they are.
			if (v instanceof java.util.Date && !(v instanceof java.sql.Date) && !(v instanceof java.sql.Time)
					&& !(v instanceof Timestamp))
				v = new Timestamp(((java.util.Date) v).getTime());
			else if (v instanceof Character || v instanceof Enum)
				v = v.toString();
			// Characters and enums were turned into their toString text above; everything else
			// goes to setObject as it is.
			ps.setObject(i + 1, v);
		}
	}

	// ------------------------------------------------------------------ value conversion

	/**
	 * Converts a value to the given type where the two differ only in representation (numbers of
	 * other classes, text and numbers, text and characters, dates); other values are returned as
	 * they are.
	 */
	public static Object convert(Object value, Class type) {
		// A null value or a null type returns the value as it is.
		if (value == null || type == null)
			return value;
		if (type.isPrimitive())
			type = box(type);
		// Checked after boxing, so converting to int.class accepts an Integer unchanged.
		if (type.isInstance(value))
			return value;
		// A boolean becomes 1 or 0 before the number conversion: true to Long gives 1L.
		if (value instanceof Boolean && (Number.class.isAssignableFrom(type)))
			value = ((Boolean) value) ? 1 : 0;
		if (value instanceof Character && type != String.class)
			value = value.toString();
		// Bytes are decoded with the platform's default charset.
		if (type == String.class)
			return value instanceof byte[] ? new String((byte[]) value) : value.toString();
		// Empty text converts to null; otherwise the first character is used: "yes" gives 'y'.
		if (type == Character.class)
			return value.toString().length() == 0 ? null : Character.valueOf(value.toString().charAt(0));
		if (type == Boolean.class) {
			if (value instanceof Number)
				return ((Number) value).intValue() != 0;
			// "1", "true" and "y" in any case are true; any other text, including "yes", is false.
			String s = value.toString().trim();
			return "1".equals(s) || "true".equalsIgnoreCase(s) || "y".equalsIgnoreCase(s);
		}
		if (Number.class.isAssignableFrom(type)) {
			BigDecimal d;
			// Every number goes through BigDecimal, so text such as " 12.50 " converts as well.
			if (value instanceof BigDecimal)
				d = (BigDecimal) value;
			else if (value instanceof BigInteger)
				d = new BigDecimal((BigInteger) value);
			else if (value instanceof Number)
				d = new BigDecimal(value.toString());
			else {
				String s = value.toString().trim();
				// Blank text converts to null, while text that is no number comes back unchanged:
				// "abc" to Integer gives "abc".
				if (s.length() == 0)
					return null;
				try {
					d = new BigDecimal(s);
				} catch (NumberFormatException e) {
					return value;
				}
			}
			if (type == BigDecimal.class)
				return d;
			if (type == BigInteger.class)
				return d.toBigInteger();
			if (type == Long.class)
				return d.longValue();
			// Narrowing truncates the fraction and keeps the low bits on overflow: 12.9 gives 12,
			// and 3000000000 gives -1294967296.
			if (type == Integer.class)
				return d.intValue();
			if (type == Short.class)
				return d.shortValue();
			if (type == Byte.class)
				return d.byteValue();
			if (type == Double.class)
				return d.doubleValue();
			if (type == Float.class)
				return d.floatValue();
			// A Number subclass not listed above, such as AtomicLong, gets the value back
			// unconverted.
			return value;
		}
		// Dates convert through their milliseconds, so any nanoseconds beyond the millisecond are
		// lost.
		if (value instanceof java.util.Date) {
			long t = ((java.util.Date) value).getTime();
			if (type == java.sql.Date.class)
				return new java.sql.Date(t);
			if (type == Timestamp.class)
				return new Timestamp(t);
			if (type == java.sql.Time.class)
				return new java.sql.Time(t);
			if (type == java.util.Date.class)
				return new java.util.Date(t);
		}
		return value;
	}

	private static Class box(Class c) {
		if (c == int.class)
			return Integer.class;
		if (c == long.class)
			return Long.class;
		if (c == double.class)
			return Double.class;
		if (c == float.class)
			return Float.class;
		if (c == boolean.class)
			return Boolean.class;
		if (c == short.class)
			return Short.class;
		if (c == byte.class)
			return Byte.class;
		if (c == char.class)
			return Character.class;
		return c;
	}

	/**
	 * Makes a row into an object of the result class by alias: each alias sets the writable property
	 * of that name (case ignored if no exact match), its value converted to the property's type.
	 * Aliases without a property are skipped. A plain result class takes the first value.
	 */
	private static final class BeanTransformer implements ResultTransformer {

		private static final long serialVersionUID = 1L;

		private final Class resultClass;
		/**
		 * Filled lazily on the first alias and kept for this transformer, which is made fresh for
		 * each query.
		 */
		private Map<String, PropertyDescriptor> properties;

		BeanTransformer(Class resultClass) {
			this.resultClass = resultClass;
		}

		private boolean plain() {
			// For these classes each row becomes its first value converted, and aliases are
			// ignored.
			return resultClass.isPrimitive() || resultClass == String.class || Number.class.isAssignableFrom(resultClass)
					|| java.util.Date.class.isAssignableFrom(resultClass) || resultClass == Boolean.class
					|| resultClass == Character.class;
		}

		private PropertyDescriptor property(String alias) {
			if (properties == null) {
				properties = new HashMap<String, PropertyDescriptor>();
				try {
					BeanInfo info = Introspector.getBeanInfo(resultClass);
					for (PropertyDescriptor pd : info.getPropertyDescriptors())
						if (pd.getWriteMethod() != null) {
							// Stored under the exact name and under its lower case, but the
							// lower-case key never replaces an exact entry, so alias "PARTNUMBER"
							// reaches property partNumber through "partnumber".
							properties.put(pd.getName(), pd);
							if (!properties.containsKey(pd.getName().toLowerCase()))
								properties.put(pd.getName().toLowerCase(), pd);
						}
				} catch (java.beans.IntrospectionException e) {
					throw new HibernateException(e);
				}
			}
			PropertyDescriptor pd = properties.get(alias);
			return pd != null ? pd : properties.get(alias.toLowerCase());
		}

		public Object transformTuple(Object[] tuple, String[] aliases) {
			if (plain())
				return tuple.length == 0 ? null : convert(tuple[0], resultClass);
			Object bean;
			try {
				// Needs a public no-argument constructor; otherwise the row fails as a
				// HibernateException.
				bean = resultClass.newInstance();
			} catch (Exception e) {
				throw new HibernateException("cannot make a " + resultClass.getName(), e);
			}
			for (int i = 0; i < tuple.length; i++) {
				if (aliases == null || i >= aliases.length || aliases[i] == null)
					continue;
				PropertyDescriptor pd = property(aliases[i]);
				if (pd == null)
					continue;
				Object value = convert(tuple[i], pd.getPropertyType());
				// A null for a primitive property is skipped, so the property keeps its default
				// rather than the setter call failing.
				if (value == null && pd.getPropertyType().isPrimitive())
					continue;
				try {
					pd.getWriteMethod().invoke(bean, value);
				} catch (Exception e) {
					throw new HibernateException("cannot set " + resultClass.getSimpleName() + "." + pd.getName()
							+ " to " + value, e);
				}
			}
			return bean;
		}

		public List transformList(List collection) {
			return collection;
		}
	}

	// ------------------------------------------------------------------ the client's sort order

	private static final Pattern FIELD = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)*");
	/**
	 * Words that may follow a table or a select expression without being an alias; aliases() and
	 * selectItems() drop them.
	 */
	private static final Set<String> KEYWORDS = new TreeSet<String>(java.util.Arrays.asList("where", "left",
			"right", "inner", "outer", "cross", "join", "on", "order", "group", "having", "limit", "union", "set",
			"fetch", "with", "as", "select", "from", "and", "or", "natural", "straight_join", "for", "lock", "asc",
			"desc", "end", "by"));

	/**
	 * Puts the client's sort order (FacadeServlet.getOrderBy: property or column to "asc"/"desc";
	 * a key may list several, comma-separated, and may start with the client's "bb2." prefix) in
	 * front of the query's own order by. A key is used as "alias.x" when its alias is one of the
	 * query's, else by the select item whose alias or last name part is the key's last part, else
	 * (a bare name) on the query's first alias or as it is. Keys that fit none are left out; if
	 * the result does not run, the query runs without them.
	 */
	static String applyOrderBy(String query, boolean hql) {
		OrderBy orderBy = FacadeServlet.getOrderBy();
		if (orderBy == null || orderBy.getOrderBy() == null || orderBy.getOrderBy().isEmpty())
			return query;
		// Searches run on the masked text, so subqueries and strings never match, while positions
		// still line up with the original query.
		String masked = mask(query);
		int from = find(masked, "\\bfrom\\b");
		if (from < 0)
			return query;
		List<String> aliases = aliases(masked, from, hql);
		List<String[]> items = selectItems(query, masked, from);
		List<String> terms = new ArrayList<String>();
		for (Map.Entry<String, String> e : orderBy.getOrderBy().entrySet()) {
			if (e.getKey() == null)
				continue;
			// Any direction other than "desc", ignoring case and blanks, means ascending.
			String dir = "desc".equalsIgnoreCase(e.getValue() == null ? "" : e.getValue().trim()) ? "desc" : "asc";
			for (String key : e.getKey().split(",")) {
				// Example: the key "bb2.m.sendDate" becomes "m.sendDate"; blanks inside a key are
				// removed first.
				String field = key.replaceAll("\\s+", "");
				if (field.startsWith("bb2."))
					field = field.substring(4);
				// A key that is not a dotted name is skipped, so only plain names reach the order
				// by.
				if (!FIELD.matcher(field).matches())
					continue;
				String term = resolve(field, aliases, items, hql);
				// A term already added with the same direction is not added twice.
				if (term != null && !terms.contains(term + " " + dir))
					terms.add(term + " " + dir);
			}
		}
		if (terms.isEmpty())
			return query;
		String clause = join(terms);
		// The last top-level order by is found; client terms go right after it so they sort first:
		// "from Message m order by m.id desc" with sendDate desc becomes "... order by m.sendDate
		// desc, m.id desc".
		Matcher existing = Pattern.compile("\\border\\s+by\\b", Pattern.CASE_INSENSITIVE).matcher(masked);
		int at = -1, end = -1;
		while (existing.find()) {
			at = existing.start();
			end = existing.end();
		}
		if (at >= 0)
			return query.substring(0, end) + " " + clause + ", " + query.substring(end);
		// In native SQL without its own order by, the clause has to come before the limit.
		int limit = hql ? -1 : find(masked, "\\blimit\\b");
		if (limit >= 0)
			return query.substring(0, limit) + " order by " + clause + " " + query.substring(limit);
		return query + " order by " + clause;
	}

	private static String resolve(String field, List<String> aliases, List<String[]> items, boolean hql) {
		int dot = field.indexOf('.');
		// A dotted key whose first part is one of the query's aliases is used unchanged.
		if (dot > 0 && containsIgnoreCase(aliases, field.substring(0, dot)))
			return field;
		String last = field.substring(field.lastIndexOf('.') + 1);
		// In HQL the select expression itself is used, in SQL its alias: for "select p.partNumber
		// as num from Part p", the key "num" gives "p.partNumber" in HQL and "num" in SQL.
		for (String[] item : items)
			if (item[1] != null && item[1].equalsIgnoreCase(last))
				return hql ? item[0] : item[1];
		// Otherwise a plain select expression whose last name part equals the key's: the key
		// "x.partNumber" resolves to "p.partNumber".
		for (String[] item : items) {
			String expr = item[0];
			if (FIELD.matcher(expr).matches()
					&& (expr.equalsIgnoreCase(last) || expr.toLowerCase().endsWith("." + last.toLowerCase())))
				return expr;
		}
		// A dotted key that fits nothing above is dropped.
		if (dot > 0)
			return null;
		// A bare name goes on the first alias in HQL ("sendDate" to "m.sendDate"), and stays as it
		// is in SQL.
		if (hql && !aliases.isEmpty())
			return aliases.get(0) + "." + field;
		return field;
	}

	private static boolean containsIgnoreCase(List<String> list, String s) {
		for (String x : list)
			if (x.equalsIgnoreCase(s))
				return true;
		return false;
	}

	private static String join(List<String> terms) {
		StringBuilder sb = new StringBuilder();
		for (String t : terms) {
			if (sb.length() > 0)
				sb.append(", ");
			sb.append(t);
		}
		return sb.toString();
	}

	/**
	 * The query with the text in quotes and in parentheses blanked out, so that what is left is the
	 * top level of the query at the same positions.
	 */
	static String mask(String query) {
		// Example: "select a from (select b) t where c = 'x, y'" keeps its length, with the
		// parentheses, their content and the quoted text turned into blanks.
		char[] out = query.toCharArray();
		int depth = 0;
		char quote = 0;
		for (int i = 0; i < out.length; i++) {
			char c = out[i];
			if (quote != 0) {
				// A backslash and the character it escapes are blanked together, so an escaped
				// quote does not end the string.
				if (c == '\\' && quote != '`' && i + 1 < out.length) {
					out[i] = ' ';
					out[++i] = ' ';
					continue;
				}
				if (c == quote)
					quote = 0;
				out[i] = ' ';
				continue;
			}
			if (c == '\'' || c == '"' || c == '`') {
				quote = c;
				out[i] = ' ';
			} else if (c == '(') {
				depth++;
				out[i] = ' ';
			} else if (c == ')') {
				// Depth never drops below zero, so a stray ")" does not unmask the text after it.
				depth = Math.max(depth - 1, 0);
				out[i] = ' ';
			} else if (depth > 0) {
				out[i] = ' ';
			}
		}
		return new String(out);
	}

	/** The position of the first match of a regular expression (case ignored) in the text, or -1. */
	static int find(String text, String regex) {
		Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(text);
		return m.find() ? m.start() : -1;
	}

	/**
	 * The aliases the query gives its entities or tables after the top-level from; in native SQL a
	 * table's own name counts as well.
	 */
	private static List<String> aliases(String masked, int from, boolean hql) {
		List<String> aliases = new ArrayList<String>();
		// Captures the name after from, join, join fetch or a comma, with an optional [as] alias:
		// "from Message m, Part p" gives [m, p].
		Matcher m = Pattern.compile("(?:\\bfrom\\s+|\\bjoin\\s+(?:fetch\\s+)?|,\\s*)([A-Za-z_][\\w.]*)(?:\\s+(?:as\\s+)?([A-Za-z_]\\w*))?",
				Pattern.CASE_INSENSITIVE).matcher(masked);
		// The search starts at the top-level from, so commas in the select list are not read as
		// tables.
		m.region(from, masked.length());
		while (m.find()) {
			String alias = m.group(2);
			// An alias that is a keyword is not one: in "from Message where ...", "where" is
			// dropped and Message gets no alias.
			if (alias != null && !KEYWORDS.contains(alias.toLowerCase()))
				aliases.add(alias);
			// In native SQL, a table's bare name also counts, since columns may be prefixed with
			// it; a schema-qualified name does not.
			if (!hql && m.group(1).indexOf('.') < 0 && !KEYWORDS.contains(m.group(1).toLowerCase()))
				aliases.add(m.group(1));
		}
		return aliases;
	}

	/** The select items of the top level: {expression, alias or null}. */
	private static List<String[]> selectItems(String query, String masked, int from) {
		List<String[]> items = new ArrayList<String[]>();
		Matcher select = Pattern.compile("^\\s*select\\s+(distinct\\s+)?", Pattern.CASE_INSENSITIVE).matcher(masked);
		// Only a select that starts the query and ends before its from counts; an HQL query
		// beginning with from has no items.
		if (!select.find() || select.end() > from)
			return items;
		int start = select.end();
		// Items are split at the top-level commas of the masked text, but their text is taken from
		// the original query.
		for (int i = start; i <= from; i++) {
			if (i == from || masked.charAt(i) == ',') {
				String item = query.substring(start, i).trim();
				start = i + 1;
				if (item.length() == 0)
					continue;
				Matcher as = Pattern.compile("^(.*?)\\s+(?:as\\s+)?([A-Za-z_]\\w*)$", Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
						.matcher(item);
				// "count(*) as n" gives {count(*), n}, while "m.id" has no alias and gives {m.id,
				// null}. A trailing keyword such as "end" is not taken as an alias.
				if (as.matches() && !KEYWORDS.contains(as.group(2).toLowerCase()) && !as.group(1).trim().endsWith("."))
					items.add(new String[] { as.group(1).trim(), as.group(2) });
				else
					items.add(new String[] { item, null });
			}
		}
		return items;
	}
}
