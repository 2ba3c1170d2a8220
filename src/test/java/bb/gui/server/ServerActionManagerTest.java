/*
 * Starts an HttpServer on a free loopback port at /core/FacadeServlet and points ClientContext at
 * it. Its handler deserializes each ServerAction into last, records the Cookie header, sets a
 * session cookie and writes back answer. Each test sets answer, calls a SalesServerActionManager
 * method, then checks the module, method name, arguments, argument types, sort order, returned
 * value or thrown exception. The fields are static and volatile because the handler runs on the
 * server's thread while the assertions run on the test thread.
 */
package bb.gui.server;

import static org.junit.Assert.*;

import bb.common.*;
import bb.gui.ClientContext;
import bb.gui.ServerActionException;
import bb.gui.swing.ExceptionWorker;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.util.*;
import org.junit.*;

/**
 * What a manager method puts on the wire (decision 5): its own name, its arguments, the types it
 * gave or else the arguments' runtime classes; and what FacadeWrapper does with the answer. A
 * stand-in facade on a free local port reads the serialized ServerAction and answers.
 */
public class ServerActionManagerTest {

	private static HttpServer server;
	private static volatile ServerAction last;
	private static volatile String lastCookie;
	private static volatile Object answer;
	private final SalesServerActionManager sales = SalesServerActionManager.getInstance();

	@BeforeClass
	public static void startFacade() throws Exception {
		// Port 0 lets the system pick a free port, read back below through getAddress().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/core/FacadeServlet", exchange -> {
			try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
				last = (ServerAction) in.readObject();
			} catch (ClassNotFoundException e) {
				throw new IOException(e);
			}
			lastCookie = exchange.getRequestHeaders().getFirst("Cookie");
			// The client should send this session cookie on its next request, as
			// runtimeClassesWhenNoTypesGiven checks.
			exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=s1; Path=/core");
			// A length of 0 sends the body chunked, of any length.
			exchange.sendResponseHeaders(200, 0);
			try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
				// A null answer is written as a serialized null.
				out.writeObject(answer);
			}
		});
		server.start();
		ClientContext.setHost("127.0.0.1");
		ClientContext.setPort(String.valueOf(server.getAddress().getPort()));
	}

	@AfterClass
	public static void stopFacade() {
		// Puts the client back on localhost:2025 so later tests do not call a stopped server.
		server.stop(0);
		ClientContext.setHost("localhost");
		ClientContext.setPort("2025");
	}

	@Before
	public void noAnswer() { answer = null; }

	private static void assertSent(String method, Object[] args, Class[] types) {
		assertEquals("SalesAccess", last.getModule());
		assertEquals(method, last.getMethodName());
		assertArrayEquals(args, last.getArgs());
		assertArrayEquals(types, last.getArgTypes());
	}

	@Test
	public void runtimeClassesWhenNoTypesGiven() throws Exception {
		sales.getQuoteById("QT1");
		assertSent("getQuoteById", new Object[] { "QT1" }, new Class[] { String.class });
		sales.findQuoteByAddressId("C1", 30, 15);
		assertSent("findQuoteByAddressId", new Object[] { "C1", 30, 15 },
				new Class[] { String.class, Integer.class, Integer.class });
		sales.getQuoteById(null);
		// A null argument carries a null type, having no runtime class.
		assertSent("getQuoteById", new Object[] { null }, new Class[] { null });
		assertEquals("the session cookie goes back", "JSESSIONID=s1", lastCookie);
	}

	@Test
	public void givenTypesWinOverRuntimeClasses() throws Exception {
		List<QuoteItemVO> items = new ArrayList<QuoteItemVO>();
		sales.updateQuote(items);
		assertSent("updateQuote", new Object[] { items }, new Class[] { List.class });
		PartPK pk = new PartPK("P1", "PART");
		sales.initQuoteItem(null, pk, BigDecimal.ONE, true);
		assertSent("initQuoteItem", new Object[] { null, pk, BigDecimal.ONE, true },
				new Class[] { QuoteVO.class, PartPK.class, BigDecimal.class, Boolean.class });
		sales.findAllQuotes(60, 30);
		// findAllQuotes gives primitive int.class itself, whereas findQuoteByAddressId, giving
		// none, sends Integer.class.
		assertSent("findAllQuotes", new Object[] { 60, 30 }, new Class[] { int.class, int.class });
	}

	@Test
	public void answerComesBackAndSortOrderGoesWithOneCallOnly() throws Exception {
		OrderBy order = new OrderBy();
		order.setOrderBy(new LinkedHashMap<String, String>(Collections.singletonMap("qtNumber", "desc")));
		// The sort order set here travels with the next call only; the second call must carry
		// none.
		ServerActionUtil.setOrderBy(order);
		answer = 7;
		assertEquals(7, sales.getAllQuoteCount());
		assertSent("getAllQuoteCount", new Object[0], new Class[0]);
		assertEquals(order.getOrderBy(), last.getOrderBy().getOrderBy());
		answer = null;
		// A null answer to a count call comes back as 0.
		assertEquals(0, sales.getAllOpenQuotesCount());
		assertNull(last.getOrderBy());
	}

	@Test
	public void whatTheBeanThrowsIsThrownOnTheClient() throws Exception {
		// The manager unwraps the InvokeException the server returns and throws
		// ServerActionException carrying the BizException's reason.
		answer = new InvokeException(new BizException("QUOTE", new Reason("QUOTE_NOT_FOUND")));
		try {
			sales.getQuoteById("QT9");
			fail("the bean's exception must reach the caller");
		} catch (ServerActionException e) {
			assertEquals("QUOTE_NOT_FOUND", new ExceptionWorker(e).getBB2Reason().getReason());
		}
	}
}
