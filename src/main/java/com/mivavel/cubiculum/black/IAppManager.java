/*
 * Contract for the app's central service: login and sign-up, sending messages and delivery
 * reports, friend requests and removal, profile and image updates, and online state. Several
 * methods declare UnsupportedEncodingException, so implementations encode text before sending it.
 * The interface also declares two shared lists, which every implementation and caller reach as the
 * same objects.
 */
package com.mivavel.cubiculum.black;

import android.graphics.Bitmap;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public interface IAppManager {
	
	public void setUserName(String userName);
	public void setUserImage();
	/**
	 * Two sendMessage overloads: this one returns nothing, and the other also takes a type and
	 * numeric id and returns a String.
	 */
	public void sendMessage(String receiver, String message, String id);
	public boolean isNetworkConnected();
	public void offline() throws UnsupportedEncodingException;
	public void online() throws UnsupportedEncodingException;
	public void loginNow();
	public void updateGPSID(String id) throws UnsupportedEncodingException;
	public String sendMessage(String receiver, String friend, String message, String type, int sendId) throws UnsupportedEncodingException;
	public String authenticateUser(String mobile, String pass) throws UnsupportedEncodingException;
	public String signUpUser(String mobile, String password, String echo, String echoPass,String email,String pass, String answer, String question);
	public String fetchContactDetails(String mobile)throws UnsupportedEncodingException;
	public String addNewFriendRequest(String name);
	public String sendFriendsReqsResponse(String user, String req);
	public String removeFriend(String username, String friendname) throws UnsupportedEncodingException;
	public void sendDeliveryReport(String report, String id)throws UnsupportedEncodingException;
	public void exit();
	public void doBroadcast();
	public void sendChatState(String user, String status);
    public void uploadPic(String user, String uint8ToString);
	public void updateOwnImage(String string);
	public void getOnlineFriends();
	/**
	 * getUserName and getUsername are separate methods differing only in case.
	 */
	public String getUserName();
	public Bitmap getUserImage();
    public boolean isUserAuthenticated();
    public String getUsername();
    public String getUserKey();
    public String getUserMobile();
    public void messageReceived(MessageInfo[] messages);
    public void logOffNow();
    public String getLastRawFriendList();
	
	public void sendStatusMsg(String putMSG_U,String user);
	
	
	/**
	 * Interface fields are implicitly public static final, so these list references cannot be
	 * replaced but their contents can change from anywhere.
	 */
	public static  ArrayList<String> usersName = new ArrayList<String>();
	public static  ArrayList<String> mesgs = new ArrayList<String>();
	public void setNillArrays();
	public String updateProfile(String fullname, String mobileu, String statusU, String picU, String unameU, String email, String namechange,String birthday);
	public void getPendingMsg();
	public boolean isConnected();
    void sendResponse(String friend, String msg);
}
