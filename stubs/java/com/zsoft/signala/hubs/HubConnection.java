// Stand-in for SignalA (HubConnection): an in-process hub connection, no socket. Start goes
// Connecting -> Connected, Stop goes to Disconnected, each change reported to OnStateChanged;
// the hub's pushes arrive as OnMessage(json) calls.
package com.zsoft.signala.hubs;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;
import android.content.OperationApplicationException;

import com.zsoft.signala.ConnectionState;
import com.zsoft.signala.Transport.StateBase;
import com.zsoft.signala.Transport.longpolling.LongPollingTransport;

public abstract class HubConnection {
	private final Map<String, String> headers = new HashMap<String, String>();
	private StateBase currentState = new StateBase(ConnectionState.Disconnected);

	public HubConnection(String url, Context context, LongPollingTransport transport) {
	}

	public abstract void OnError(Exception exception);

	public abstract void OnMessage(String message);

	public abstract void OnStateChanged(StateBase oldState, StateBase newState);

	public void addHeader(String name, String value) {
		headers.put(name, value);
	}

	public HubProxy CreateHubProxy(String hubName) throws OperationApplicationException {
		if (currentState.getIsRunning())
			throw new OperationApplicationException("Hub proxies must be created before the connection starts");
		return new HubProxy(this, hubName);
	}

	public StateBase getCurrentState() {
		return currentState;
	}

	/**
	 * Both state changes happen at once on the calling thread here, whereas SignalA connects over
	 * the network and reports Connected later.
	 */
	public void Start() {
		if (currentState.getIsRunning())
			return;
		setState(ConnectionState.Connecting);
		setState(ConnectionState.Connected);
	}

	public void Stop() {
		if (currentState.getIsRunning())
			setState(ConnectionState.Disconnected);
	}

	private void setState(ConnectionState state) {
		StateBase oldState = currentState;
		currentState = new StateBase(state);
		OnStateChanged(oldState, currentState);
	}
}
