// Stand-in for SignalA (Transport.StateBase): a hub connection's state.
package com.zsoft.signala.Transport;

import com.zsoft.signala.ConnectionState;

public class StateBase {
	private final ConnectionState state;

	public StateBase(ConnectionState state) {
		this.state = state;
	}

	public ConnectionState getState() {
		return state;
	}

	public boolean getIsRunning() {
		return state != ConnectionState.Disconnected;
	}
}
