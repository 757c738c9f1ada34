// Stand-in for SignalA (HubProxy): calls on a hub of an in-process connection. A call on a connected
// hub succeeds and is kept in invocations ({method, args}); otherwise the callback gets the error.
package com.zsoft.signala.hubs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;

import com.zsoft.signala.ConnectionState;

public class HubProxy {
	public final List<Object[]> invocations = new CopyOnWriteArrayList<Object[]>();
	private final HubConnection connection;
	private final String hubName;

	HubProxy(HubConnection connection, String hubName) {
		this.connection = connection;
		this.hubName = hubName;
	}

	public void Invoke(String method, JSONArray args, HubInvokeCallback callback) {
		if (connection.getCurrentState().getState() != ConnectionState.Connected) {
			callback.OnError(new IllegalStateException(hubName + "." + method + ": the connection is not connected"));
			return;
		}
		invocations.add(new Object[] { method, args });
		callback.OnResult(true, "");
	}
}
