package com.finance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.finance.stubserver.ApiServer;

import java.util.function.BooleanSupplier;

/** Starts the API stand-in for a test and waits for replies that arrive on the main looper. */
public final class TestSupport {
	private TestSupport() {
	}

	/** A fresh stand-in on a free port, with the app's server.url setting pointed at it. */
	public static ApiServer startServer() throws Exception {
		ApiServer server = ApiServer.start(0);
		System.setProperty("server.url", server.url());
		return server;
	}

	/** Idles the main looper until the condition holds; fails after ten seconds. */
	public static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}
}
