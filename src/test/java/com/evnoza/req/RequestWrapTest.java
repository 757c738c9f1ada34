/*
 * Drives RequestWrap through ReqTaskMonitor and checks which message code and RspData reach a
 * Handler on the main looper. The requests go either to the ApiServer that TestSupport starts or
 * to a small in-process HttpServer. send queues a request, and reply clears the captured list,
 * idles the looper until the handler has recorded a message, and checks the first code. The
 * server.url system property points requests at whichever server the test started, and the hit
 * count shows the hosts written in the URLs are not the ones contacted. tearDown releases any held
 * handler, stops both servers and clears the property.
 */
package com.evnoza.req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evnoza.req.param.LoginReq;
import com.finance.TestSupport;
import com.finance.stubserver.ApiServer;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RequestWrap through BasicRequest and ReqTaskMonitor: replies of the stand-in and the error paths. */
@RunWith(RobolectricTestRunner.class)
public class RequestWrapTest {
	/**
	 * Course id sent as the parameter of the op 5 requests; PkScreensTest uses the same value as
	 * its CID.
	 */
	private static final String COURSE = "b944e8f1-5d5b-4eca-aec1-277abb54682d";
	/**
	 * Each handler message as {what, obj}, in arrival order; it is only filled while the tests
	 * idle the main looper themselves.
	 */
	private final List<Object[]> got = new ArrayList<Object[]>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			got.add(new Object[] { msg.what, msg.obj });
		}
	};
	private ApiServer server;
	private HttpServer tiny;
	/**
	 * Requests the tiny server received. The failure test expects three (fail, bad and slow),
	 * because the address-less request and the request aborted before run never reach it.
	 */
	private final AtomicInteger hits = new AtomicInteger();
	/**
	 * Counted down once the slow request is inside the handler, so the abort happens while the
	 * request is in flight.
	 */
	private final CountDownLatch arrived = new CountDownLatch(1);
	/**
	 * Holds the slow handler for at most ten seconds.
	 */
	private final CountDownLatch release = new CountDownLatch(1);

	@After
	public void tearDown() {
		// Released before the servers stop, so a handler still blocked on the slow request can
		// return.
		release.countDown();
		if (server != null) {
			server.stop();
		}
		if (tiny != null) {
			tiny.stop(0);
		}
		// Cleared so a later test does not inherit a server.url that points at a stopped port.
		System.clearProperty("server.url");
	}

	/**
	 * Builds the wrap with the application context and the capturing handler, and queues it on the
	 * ReqTaskMonitor singleton with 1 as the second argument; the wrap is returned so a test can
	 * abort it or poll isOver.
	 */
	private RequestWrap send(Object param, String url, int op) {
		RequestWrap wrap = new RequestWrap(RuntimeEnvironment.getApplication(), handler, param, url, op);
		ReqTaskMonitor.getInstance().addReqTask(wrap, 1);
		return wrap;
	}

	/**
	 * Clearing first keeps a reply to an earlier call from being read; a reply that never comes
	 * fails after the ten-second limit of TestSupport.waitFor.
	 */
	private RspData reply(Object param, String url, int op, int what) {
		got.clear();
		send(param, url, op);
		TestSupport.waitFor(() -> !got.isEmpty());
		assertEquals(what, got.get(0)[0]);
		return (RspData) got.get(0)[1];
	}

	private static LoginReq login(String phone, String code) {
		LoginReq req = new LoginReq();
		req.setPhoneNUmber(phone);
		req.setPhoneVC(code);
		return req;
	}

	@Test
	public void repliesOfTheStandInReachTheHandlerWhateverTheCodesHost() throws Exception {
		server = TestSupport.startServer();
		// Op 5 with COURSE is expected to return topic classes; login with code 1234 fills the
		// person info, while code 0000 still arrives as RQST_NOR but without it.
		RspData topics = reply(COURSE, "https://m.training.example/api/app.ashx?op=5", 5, RequestWrap.RQST_NOR);
		assertEquals("会计法律制度", topics.getTopicClassifyInfosList().get(0).getCatName());
		RspData user = reply(login("13800000001", "1234"), "http://m.app.example/api/app.ashx?op=0", 0, RequestWrap.RQST_NOR);
		assertEquals("张三", user.getPersonInfo().getNickName());
		assertEquals("13800000001", user.getPersonInfo().getPhone());
		RspData refused = reply(login("13800000001", "0000"), "http://m.app.example/api/app.ashx?op=0", 0, RequestWrap.RQST_NOR);
		assertNull(refused.getPersonInfo());
	}

	@Test
	public void failuresArriveAsTheirCodes() throws Exception {
		// Port 0 lets the system pick a free port, which is read back through getAddress when
		// server.url is set.
		tiny = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		tiny.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange ex) throws java.io.IOException {
				hits.incrementAndGet();
				// The query picks the behaviour: op=fail answers 500, op=slow blocks until
				// released, and anything else answers 200, always with a body that is not JSON.
				String q = ex.getRequestURI().getQuery();
				byte[] body = "not json".getBytes("UTF-8");
				if (q.equals("op=slow")) {
					arrived.countDown();
					try {
						release.await(10, TimeUnit.SECONDS);
					} catch (InterruptedException e) {
						return;
					}
				}
				ex.sendResponseHeaders(q.equals("op=fail") ? 500 : 200, body.length);
				ex.getResponseBody().write(body);
				ex.close();
			}
		});
		tiny.start();
		System.setProperty("server.url", "http://127.0.0.1:" + tiny.getAddress().getPort());
		String api = "http://m.app.example/api/app.ashx";

		// A 500 is expected as code 5 and an unparsable 200 body as code 0, each carrying error
		// data; a URL that is not an address comes back as RQST_NET_NO_AVAI.
		assertNotNull(reply(COURSE, api + "?op=fail", 5, 5).getErrData());
		assertNotNull(reply(COURSE, api + "?op=bad", 5, 0).getErrData());
		reply(COURSE, "no address", 5, RequestWrap.RQST_NET_NO_AVAI);

		got.clear();
		RequestWrap aborted = send(COURSE, api + "?op=slow", 5);
		// The abort only happens once the server holds the request, and the wait ends when the
		// wrap reports itself over.
		assertTrue(arrived.await(10, TimeUnit.SECONDS));
		aborted.abortRequest();
		TestSupport.waitFor(aborted::isOver);
		// A wrap aborted before run is run directly on this thread and must send nothing.
		RequestWrap early = new RequestWrap(RuntimeEnvironment.getApplication(), handler, COURSE, api + "?op=bad", 5);
		early.abortRequest();
		early.run();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(got.isEmpty());
		assertEquals(3, hits.get());

		// Binding and then closing a socket gives a port with nothing listening; a request there
		// is expected to come back as code 4.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("server.url", "http://127.0.0.1:" + closed.getLocalPort());
		closed.close();
		reply(COURSE, api + "?op=5", 5, 4);

		// With no active network the request is expected to fail as RQST_NET_NO_AVAI.
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		reply(COURSE, api + "?op=5", 5, RequestWrap.RQST_NET_NO_AVAI);
	}
}
