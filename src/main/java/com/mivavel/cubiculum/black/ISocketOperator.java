/*
 * Contract for listening on a port, uploading a file to a URL and posting HTTP data, with port
 * numbers and status returned as ints.
 */
package com.mivavel.cubiculum.black;

public interface ISocketOperator {
	public int startListening(int port);
	public int uploadFile(String imagePath, String toUrl);
	public String sendHttpRequest(String postData);
	public int getListeningPort();
	public void stopListening();
	public void exit();
}
