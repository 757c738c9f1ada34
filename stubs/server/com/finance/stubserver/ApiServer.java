/*
 * Starts a JDK HttpServer on the loopback address and loads seed.json from the classpath into one
 * in-memory JSON object that every request shares. Each request's op number comes from the query
 * string and its body is parsed as JSON, and both go to Ops; a null result gives 404 and a thrown
 * runtime exception gives 500, both with an empty body.
 */
package com.finance.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's API server: answers /api/app.ashx?op=N on 127.0.0.1 with the JSON that
 * RequestWrap parses, worked out by Ops on a fresh copy of seed.json loaded at every start.
 */
public class ApiServer {
	private final HttpServer http;
	private final Ops ops;

	private ApiServer(HttpServer http, Ops ops) {
		this.http = http;
		this.ops = ops;
	}

	public static ApiServer start(int port) throws IOException {
		InputStream in = ApiServer.class.getResourceAsStream("/seed.json");
		JsonObject db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		in.close();
		final Ops ops = new Ops(db);
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/api/app.ashx", ex -> answer(ops, ex));
		http.start();
		return new ApiServer(http, ops);
	}

	private static void answer(Ops ops, HttpExchange ex) throws IOException {
		int op = -1;
		String query = ex.getRequestURI().getRawQuery();
		for (String kv : query == null ? new String[0] : query.split("&")) {
			if (kv.startsWith("op=")) {
				try {
					op = Integer.parseInt(kv.substring(3));
				} catch (NumberFormatException e) {
					op = -1;
				}
			}
		}
		JsonObject rq;
		try {
			rq = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (RuntimeException e) {
			rq = new JsonObject();
		}
		JsonElement rsp = null;
		int code;
		try {
			rsp = ops.answer(op, rq);
			code = rsp == null ? 404 : 200;
		} catch (RuntimeException e) {
			e.printStackTrace();
			code = 500;
		}
		byte[] out = rsp == null ? new byte[0] : rsp.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
		if (out.length > 0) {
			ex.getResponseBody().write(out);
		}
		ex.close();
	}

	public String url() {
		return "http://127.0.0.1:" + http.getAddress().getPort();
	}

	/** The live data, for a test that needs a state the app cannot make (e.g. a newer AppVersion). */
	public JsonObject data() {
		return ops.db;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("API stand-in at " + server.url() + "/api/app.ashx?op=N");
	}
}
