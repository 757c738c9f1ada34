// Stand-in for SignalA (HubInvokeCallback): the outcome of a hub method call.
package com.zsoft.signala.hubs;

public interface HubInvokeCallback {
	void OnResult(boolean succeeded, String response);

	void OnError(Exception ex);
}
