/*
 * Holds the fixed server endpoints as string constants: the API handler, a login prefix ending in
 * "op=" for appending an operation, a SignalR endpoint and an image base path.
 */
package com.evnoza.req;

/**
 * 服务器地址
 */
public class ServerInfo {
	// 服务器地址
	public static final String SERVER_ADDR ="http://m.server.example/api/app.ashx";
	public static final String LOGIN_URL ="http://m.server.example/api/app.ashx?op=";
	public static final String SIGNALR_URL = "http://m.server.example/signalr";

    public static final String SUBJECTIMGPATH = "http://m.server.example/AppData/";
	
}
