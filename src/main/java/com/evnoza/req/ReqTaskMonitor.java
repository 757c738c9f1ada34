/*
 * Lazily created singleton that hands each RequestWrap to a cached thread pool. The pool reuses
 * idle threads and starts new ones as needed. Its threads are daemons, so pending requests never
 * keep the JVM alive.
 */
package com.evnoza.req;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 请求任务管理: 在后台线程上运行RequestWrap
 */
public class ReqTaskMonitor {
	private static ReqTaskMonitor instance;
	private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "ReqTask");
			t.setDaemon(true);
			return t;
		}
	});

	/**
	 * Synchronized so that concurrent first calls still build only one instance.
	 */
	public static synchronized ReqTaskMonitor getInstance() {
		if (instance == null) {
			instance = new ReqTaskMonitor();
		}
		return instance;
	}

	public void addReqTask(RequestWrap task, int n) {
		executor.execute(task);
	}
}
