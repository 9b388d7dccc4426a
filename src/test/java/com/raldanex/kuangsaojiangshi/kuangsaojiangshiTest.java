/*
 * Robolectric tests that start the activity and catch each report it sends on a local HTTP server
 * bound to the manifest reportUrl's port. They compare the decoded query strings in the order they
 * arrive. Reports collect in a blocking queue, so each test first drains the start report and then
 * polls for the next one.
 */
package com.raldanex.kuangsaojiangshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.billing.sdkplus.info.DeviceInfo;
import com.billing.sdkplus.listener.PurchaseListener;
import com.billing.sdkplus.plus.BillingPlus;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class kuangsaojiangshiTest {
	/**
	 * Shared middle of every expected query, built from the manifest's placeholder ids.
	 */
	private static final String IDS = "pcId=pc-placeholder&chanelCode=channel-placeholder&";
	private final BlockingQueue<String> reports = new LinkedBlockingQueue<>();
	private HttpServer server;

	@Before
	public void listen() throws Exception {
		// Taking the port from the same reportUrl that ReportTask reads puts the server where the
		// reports go.
		int port = URI.create(new DeviceInfo(RuntimeEnvironment.getApplication()).getReportUrl()).getPort();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			// getQuery is decoded, so expected strings compare against plain values rather than
			// percent escapes.
			reports.add(exchange.getRequestURI().getQuery());
			// A length of -1 sends no body, so each report gets response code 200.
			exchange.sendResponseHeaders(200, -1);
			exchange.close();
		});
		server.start();
	}

	@After
	public void stop() throws Exception {
		// Waits for queued report tasks and threads before the server stops, so a late report
		// still finds it listening.
		Play.settle();
		server.stop(0);
	}

	private String report() throws InterruptedException {
		// Returns null after ten seconds, so a missing report fails the assertion instead of
		// hanging the test.
		return reports.poll(10, TimeUnit.SECONDS);
	}

	private kuangsaojiangshi start() {
		return Robolectric.buildActivity(kuangsaojiangshi.class).setup().get();
	}

	private void assertEvent(String eventId, String eventData) throws InterruptedException {
		// Game events are type 5 with empty paycode and payPrice.
		assertEquals("type=5&" + IDS + "paycode=&payPrice=&eventId=" + eventId + "&sdkId=sdk-placeholder&eventData=" + eventData, report());
	}

	private boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(msg));
	}

	@Test
	public void firstStartActivatesLaterStartsReportType2() throws Exception {
		start();
		// The first start sends type 1 and a later start sends type 2, so the choice depends on
		// state kept between starts.
		assertEquals("type=1&" + IDS + "paycode=0&payPrice=0&eventId=0&sdkId=sdk-placeholder&eventData=0", report());
		start();
		assertEquals("type=2&" + IDS + "paycode=0&payPrice=0&eventId=0&sdkId=sdk-placeholder&eventData=0", report());
	}

	@Test
	public void buyingReportsTheRequestAndRewardsTheGame() throws Exception {
		start();
		// Drains the start report so the next poll sees the purchase event.
		report();
		kuangsaojiangshi.sishiluobofufei();
		assertEvent("8", "1");
		Play.settle();
		assertTrue(logged("game", "sishiluobo"));
	}

	@Test
	public void levelEventsNameBonusAndEndlessLevels() throws Exception {
		start();
		report();
		kuangsaojiangshi.tongjijinruguan(1);
		kuangsaojiangshi.tongjijinruguan(2);
		kuangsaojiangshi.tongjijinruguan(5);
		// Level 1 is reported as jiangliguan, level 2 as wujinguan and any other level by its
		// number.
		assertEvent("1", "jiangliguan");
		assertEvent("1", "wujinguan");
		assertEvent("1", "5");
	}

	@Test
	public void supremePackPurchaseReportsOnlyOneOrTwo() throws Exception {
		start();
		report();
		kuangsaojiangshi.tongjizhizunlibaoshifougoumai(3);
		kuangsaojiangshi.tongjizhizunlibaoshifougoumai(2);
		// The call with 3 sends nothing, so the first report seen is the one for 2.
		assertEvent("18", "2");
	}

	@Test
	public void webPageOpensAViewIntent() {
		kuangsaojiangshi activity = start();
		kuangsaojiangshi.kaiwangye("http://127.0.0.1/x");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://127.0.0.1/x", intent.getDataString());
	}

	@Test
	public void doPayReportsOrdersBySmsAndTellsTheCallback() throws Exception {
		kuangsaojiangshi activity = start();
		report();
		List<String> results = new ArrayList<>();
		BillingPlus.getInstance().doPay(activity, "8", "6", (paid, paycode) -> results.add(paid + " " + paycode));
		// doPay reports the order as type 3 before placing the SMS order.
		assertEquals("type=3&" + IDS + "paycode=8&payPrice=6&eventId=0&sdkId=sdk-placeholder&eventData=0", report());
		// The SMS billing class answers every order unpaid, so the callback first sees false.
		assertTrue(logged("PurchaseListener", "smsCode=30000770474422;paid=false"));
		assertEquals(List.of("false 8"), results);
		Play.settle();
		// An unpaid result sends no type 4 report.
		assertTrue(reports.isEmpty());
		// Calling the listener directly gives a paid result; its type 4 report reuses the paycode
		// and price that doPay stored.
		new PurchaseListener(activity).onBillingFinish(true, "30000770474422");
		assertEquals("type=4&" + IDS + "paycode=8&payPrice=6&eventId=0&sdkId=sdk-placeholder&eventData=0", report());
		assertEquals(List.of("false 8", "true 8"), results);
	}
}
