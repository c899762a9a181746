package com.mivavel.cubiculum.black;

public class MessageController {
	private static MessageInfo[] messagesInfo = null;

	// Stores the received messages
	public static void setMessagesInfo(MessageInfo messageInfo[]) {
		messagesInfo = messageInfo;
	}

	// Returns the first stored message, if any
	public static MessageInfo checkMessage(String username) {
		// The username argument is ignored. The result is null when nothing is stored or the array
		// is empty.
		MessageInfo messageInfo = null;
		if (messagesInfo != null) {
			if (messagesInfo.length > 0) {
				messageInfo = messagesInfo[0];
			}
		}

		return messageInfo;
	}

	// Returns the first stored message, if any
	public static MessageInfo getMessageInfo(String username) {
		// The username argument is ignored here too, so this returns the same element as
		// checkMessage.
		MessageInfo message = null;

		if (messagesInfo != null) {
			if (messagesInfo.length > 0) {
				message = messagesInfo[0];
			}
		}

		return message;
	}

	public static MessageInfo[] getMessagesInfo() {
		return messagesInfo;
	}
}
