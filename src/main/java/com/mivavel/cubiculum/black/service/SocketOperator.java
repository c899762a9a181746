package com.mivavel.cubiculum.black.service;

import com.mivavel.cubiculum.black.ISocketOperator;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reaches the chat server over HTTP. Its address is the system property "cubiculum.server",
 * which points at this machine by default.
 */
public class SocketOperator implements ISocketOperator {
	public static final String SERVER_SETTING = "cubiculum.server";
	private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";

	/**
	 * Posts the form data and returns the server's answer, or null when the server can't be
	 * reached.
	 */
	public String sendHttpRequest(String postData) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(
					System.getProperty(SERVER_SETTING, DEFAULT_SERVER)).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(postData.getBytes("UTF-8"));
			out.close();
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream answer = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				answer.write(buffer, 0, n);
			}
			in.close();
			return answer.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	public int startListening(int port) {
		return 0;
	}

	public int uploadFile(String imagePath, String toUrl) {
		return 0;
	}

	public int getListeningPort() {
		return 0;
	}

	public void stopListening() {
	}

	public void exit() {
	}
}
