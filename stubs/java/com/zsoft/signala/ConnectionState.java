// Stand-in for SignalA (ConnectionState): the states of a hub connection.
package com.zsoft.signala;

public enum ConnectionState {
	Connecting, Connected, Disconnected
}
