/*
 * Sends one HTTP request and keeps the raw reply bytes. setRqParams stores the address and body,
 * and connecteTarget runs the whole exchange, returning one numbered result for each stage.
 * getRspContent returns the bytes, which are set only when the result is 8. abortRequest may run
 * on another thread while connecteTarget is blocked.
 */
package com.evnoza.req;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一次HTTP请求: 有请求体时POST(JSON, UTF-8), 否则GET. 设置了系统属性server.url时, 请求发往该地址的
 * 协议、主机和端口, 保留原地址的路径和参数.
 */
public class BasicRequest {
	private String url;
	private String body;
	private byte[] rspContent;
	/**
	 * Volatile so that a thread calling abortRequest sees the connection opened by the thread
	 * running connecteTarget.
	 */
	private volatile HttpURLConnection conn;

	public void setRqParams(String url, String body, int type) {
		this.url = url;
		this.body = body;
	}

	/**
	 * 1 地址为空, 2 地址错误, 3 请求体错误, 4 请求异常, 5 返回码不是200, 6 读取异常, 7 解析异常, 8 成功
	 */
	public int connecteTarget() {
		if (url == null) {
			return 1;
		}
		URL target;
		try {
			target = new URL(url);
			String server = System.getProperty("server.url");
			if (server != null && server.length() > 0) {
				URL s = new URL(server);
				// getFile keeps both path and query, so only scheme, host and port are replaced; a
				// server.url without a port gives -1, and the URL then uses the scheme's default
				// port.
				target = new URL(s.getProtocol(), s.getHost(), s.getPort(), target.getFile());
			}
		} catch (MalformedURLException e) {
			return 2;
		}
		byte[] data = null;
		if (body != null) {
			try {
				// Parsed only as a check: a body that is not a JSON object, such as an empty
				// string or a JSON array, ends with 3.
				new JSONObject(body);
				data = body.getBytes("UTF-8");
			} catch (Exception e) {
				return 3;
			}
		}
		int code;
		try {
			conn = (HttpURLConnection) target.openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (data != null) {
				conn.setDoOutput(true);
				conn.setRequestMethod("POST");
				conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(data);
				out.close();
			}
			code = conn.getResponseCode();
		} catch (Exception e) {
			return 4;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			// Any status but 200, including other 2xx codes, gives 5; the finally block still
			// disconnects on this path.
			if (code != 200) {
				return 5;
			}
			InputStream in = conn.getInputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				bytes.write(buf, 0, n);
			}
			in.close();
		} catch (Exception e) {
			return 6;
		} finally {
			conn.disconnect();
		}
		try {
			// A strict decoder throws on malformed bytes where new String would substitute
			// characters, so invalid UTF-8 gives 7 and rspContent is not set.
			Charset.forName("UTF-8").newDecoder().decode(ByteBuffer.wrap(bytes.toByteArray()));
		} catch (Exception e) {
			return 7;
		}
		rspContent = bytes.toByteArray();
		return 8;
	}

	public byte[] getRspContent() {
		return rspContent;
	}

	public void abortRequest() {
		HttpURLConnection c = conn;
		if (c != null) {
			c.disconnect();
		}
	}
}
