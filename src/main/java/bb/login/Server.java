/*
 * Starts the application server. main opens the companies' databases through CompanyContext and
 * reads the port from BaseDao's settings. It then builds an embedded Jetty server that serves
 * FacadeServlet and DocumentServlet in one session context, starts it, starts the scheduled tasks,
 * and blocks until Jetty stops. All tasks share one daemon scheduler thread, so their runs never
 * overlap, and each run is wrapped in a BaseDao unit of work by perform. start must come before
 * getPort so that the connector is open, and stop shuts the tasks down before Jetty.
 */
package bb.login;

import bb.access.dao.BaseDao;
import bb.common.DBAccessException;
import bb.common2.CompanyContext;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import javax.naming.Context;

import org.apache.log4j.Logger;
import org.eclipse.jetty.server.NetworkConnector;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.jboss.standin.HostContextFactory;
import org.jboss.varia.scheduler.Schedulable;

/**
 * The server's start: opens the companies' databases, serves FacadeServlet at /core/FacadeServlet
 * on the port of the settings (bb.server.port of bb-server.properties, 2025 by default) and runs
 * the scheduled tasks as their JBoss host did, each call inside a unit of work.
 */
public class Server {

	private static final Logger log = Logger.getLogger(Server.class);

	public static final String SERVLET_PATH = "/core/FacadeServlet";

	/** How long a session stays logged in without calls: a working day. */
	private static final int SESSION_SECONDS = 8 * 60 * 60;

	/** The scheduled tasks (class name) and the seconds between their runs. */
	private static final Object[][] TASKS = { { "bb.scheduler.BB2TaskScheduler", 60 },
			{ "bb.timecardscheduler.TimeCardLogOff", 300 } };

	/**
	 * Built once in the constructor, so its handler and servlets are fixed before start.
	 */
	private final org.eclipse.jetty.server.Server jetty;
	/**
	 * Stays null until startTasks runs, which is why stop checks it.
	 */
	private ScheduledExecutorService tasks;

	/**
	 * A server for the port (0: any free port), not started yet.
	 */
	public Server(int port) {
		// Port 0 lets Jetty choose a free port, which getPort reads back after start.
		jetty = new org.eclipse.jetty.server.Server(port);
		// SESSIONS gives the context a session handler, which the timeout on the next line needs:
		// 8*60*60 = 28800 seconds.
		ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
		context.setContextPath("/");
		context.getSessionHandler().setMaxInactiveInterval(SESSION_SECONDS);
		context.addServlet(FacadeServlet.class, SERVLET_PATH);
		context.addServlet(DocumentServlet.class, DocumentServlet.SERVLET_PATH);
		jetty.setHandler(context);
	}

	public static void main(String[] args) throws Exception {
		// The JNDI factory is set only when none was given on the command line, so a -D setting
		// wins, and it is in place before initServer runs.
		if (System.getProperty(Context.INITIAL_CONTEXT_FACTORY) == null)
			System.setProperty(Context.INITIAL_CONTEXT_FACTORY, HostContextFactory.class.getName());
		CompanyContext.initServer();
		CompanyContext.setReady(true);
		// trim drops stray spaces around the property value; a value that is not a number makes
		// parseInt throw, and main ends before anything is served.
		String port = BaseDao.getSettings().getProperty("bb.server.port", "2025").trim();
		Server server = new Server(Integer.parseInt(port));
		server.start();
		// Tasks start only after Jetty is up.
		server.startTasks();
		System.out.println("bb server: serving " + SERVLET_PATH + " on port " + server.getPort());
		// join holds main here; the scheduler thread is a daemon, so Jetty alone keeps the JVM
		// alive.
		server.jetty.join();
	}

	public void start() throws Exception {
		jetty.start();
	}

	/**
	 * The port served on.
	 */
	public int getPort() {
		// The first connector is the one the constructor's port created; its local port is the one
		// actually bound, for example the free port chosen for 0.
		return ((NetworkConnector) jetty.getConnectors()[0]).getLocalPort();
	}

	/**
	 * Runs each scheduled task at its interval, the first runs at the start of the next minute.
	 */
	public void startTasks() {
		tasks = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
			public Thread newThread(Runnable r) {
				Thread t = new Thread(r, "bb-scheduler");
				// As a daemon this thread never keeps the JVM running on its own once Jetty has
				// stopped.
				t.setDaemon(true);
				return t;
			}
		});
		// Delay to the next whole minute: 42.5 seconds into a minute the remainder is 42500, so
		// the first run comes 17500 ms later; exactly on a minute the delay is a full 60000.
		long delay = 60000 - System.currentTimeMillis() % 60000;
		for (Object[] task : TASKS) {
			final Schedulable schedulable;
			try {
				// Each task class needs a public no-argument constructor; a class that cannot be
				// loaded or made is logged and skipped, and the other tasks are still scheduled.
				schedulable = (Schedulable) Class.forName((String) task[0]).getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				log.error("cannot make the scheduled task " + task[0], e);
				continue;
			}
			// Seconds to milliseconds: 60 becomes 60000 and 300 becomes 300000.
			long period = ((Integer) task[1]).longValue() * 1000;
			// Fixed rate on a single thread: a run that overruns its period makes the next runs
			// start late, never in parallel.
			tasks.scheduleAtFixedRate(new Runnable() {
				public void run() {
					perform(schedulable);
				}
			}, delay, period, TimeUnit.MILLISECONDS);
		}
	}

	/**
	 * One run of a task inside a unit of work, committed when it returns; the schedule goes on
	 * after a failure.
	 */
	private static void perform(Schedulable task) {
		// done stays false when a failure is caught, so endUnitOfWork gets false for that run.
		// Catching here matters because an exception escaping run would make the executor suppress
		// all later runs of that task.
		boolean done = false;
		BaseDao.beginUnitOfWork();
		try {
			// The remaining-repetitions argument is -1; BB2TaskScheduler.perform does not read it.
			task.perform(new Date(), -1);
			done = true;
		} catch (RuntimeException e) {
			log.error("scheduled task " + task.getClass().getName() + " failed", e);
		} catch (LinkageError e) {
			log.error("scheduled task " + task.getClass().getName() + " failed", e);
		} finally {
			try {
				// A failed commit is only logged, so the schedule goes on after it as well.
				BaseDao.endUnitOfWork(done);
			} catch (DBAccessException e) {
				log.error("scheduled task " + task.getClass().getName() + " could not commit", e);
			}
		}
	}

	public void stop() throws Exception {
		// shutdownNow interrupts a running task and drops the pending runs before Jetty stops.
		if (tasks != null)
			tasks.shutdownNow();
		jetty.stop();
	}
}
