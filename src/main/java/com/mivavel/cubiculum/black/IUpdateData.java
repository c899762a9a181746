/*
 * Callback contract that pushes friend lists, friend requests, own images, name, status and
 * messages to a listener, plus triggers for update, offline and ping.
 */
package com.mivavel.cubiculum.black;

public interface IUpdateData {

	public void updateData(FriendInfo[] friends, FriendInfo[] friendReqs, String userLocalImage, String userLocalImageSmall,String name, String status);
	public void updateMSGData(MessageInfo[] messages);
	public void doUpdate();
	public void doOffline();
	public void updateMessages();
	public void getMsg();
	public void getFriends();
	public void ping();
	
}
