/*
 * Wraps a SignalR hub connection over long polling for one Android context. startSignalA builds
 * the connection, its ChatHub proxy and its request headers when none exist yet, then starts it.
 * stopSignalA stops the connection, and sendMessage invokes the hub's Send method with two string
 * arguments. Connection errors and incoming messages appear as long toasts, while invoke results
 * and state changes are ignored.
 */
package com.finance.tools;

import android.content.Context;
import android.content.OperationApplicationException;
import android.widget.Toast;

import com.zsoft.signala.Transport.StateBase;
import com.zsoft.signala.Transport.longpolling.LongPollingTransport;
import com.zsoft.signala.hubs.HubConnection;
import com.zsoft.signala.hubs.HubInvokeCallback;
import com.zsoft.signala.hubs.HubProxy;

import org.json.JSONArray;

public class ClientTools {
	Context mContext;
	 private static final String HUB_URL = "http://203.0.113.10/signalr";

	 private HubConnection con;
	private HubProxy hub = null;

	
	public ClientTools(Context context){
		mContext = context;
	}

	private void beginConnect(){
		// This connection object is created once and is reused by every later start and stop call.
		con = new HubConnection(HUB_URL,mContext, new LongPollingTransport()) {
			@Override
		    public void OnError(final Exception exception) {
				Toast.makeText(ClientTools.this.mContext, "On error: "+exception.getMessage(), Toast.LENGTH_LONG).show();
			}
			
			@Override
		    public void OnMessage(String message) {
				Toast.makeText(ClientTools.this.mContext, "Message: "+message, Toast.LENGTH_LONG).show();
			}
			
			@Override
		    public void OnStateChanged(StateBase oldState, StateBase newState) {

			}
		};

		con.addHeader("UserID", "aaaaaaaaaaaaaaa");
		con.addHeader("Pwd", "");
		
		try {
			// If proxy creation throws, the exception is only printed and hub stays null.
			hub = (HubProxy) con.CreateHubProxy("ChatHub");
		} catch (OperationApplicationException e) {
			e.printStackTrace();
		}
	}
	
	public void startSignalA() {
		// Connects first when there is no connection yet; stop and send do nothing until then.
		if(con==null)
			beginConnect();
		if(con!=null){
        	con.Start();
		}
	}
	
	public void stopSignalA() {
		if(con!=null){
			con.Stop();
		}
	}
	
    public void sendMessage() {
    	if(con!=null){
            JSONArray jsonArray = new JSONArray();
        	// The hub method receives its arguments in order, taken from this JSON array.
        	jsonArray.put("jr");
            jsonArray.put("您好");
    		
    	        hub.Invoke("Send", jsonArray, new HubInvokeCallback() {
    	            @Override  
    	            public void OnResult(boolean succeeded, String response) { 
    	            }
    	            @Override
    	            public void OnError(Exception ex) { 
    	            }
    	        });
        
    	}
    }	
	
}
