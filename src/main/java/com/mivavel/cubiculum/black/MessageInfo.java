/*
 * Holds one message as public string fields, plus extra-key constants; Messaging reads a
 * broadcast's sender under "from" and its text under "text".
 */
package com.mivavel.cubiculum.black;

public class MessageInfo {
	// The user that has just sent a message to us
	public String userid;
	public String msgID;
	public String sendt;
	public String readdate;
	public String read;
	public String messagetext;
	public String mob;

	public static final String MESSAGE_LIST = "messageList";
	public static final String USERID = "from";
	public static final String SENDT = "sendt";
	public static final String READDATE = "date";
	public static final String READ = "read";
	public static final String MESSAGETEXT = "text";
	public static final String MOB = "mob";
	public static final String MSGID = "msgID";

}
