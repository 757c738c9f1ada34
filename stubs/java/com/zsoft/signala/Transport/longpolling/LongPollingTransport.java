// Stand-in for SignalA (LongPollingTransport): names the transport; the in-process stand-in opens no socket.
package com.zsoft.signala.Transport.longpolling;

public class LongPollingTransport {
}
