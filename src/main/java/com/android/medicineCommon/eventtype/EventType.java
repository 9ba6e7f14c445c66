package com.android.medicineCommon.eventtype;

import de.greenrobot.event.EventBus;

/**
 * Registers and unregisters event bus subscribers, and the chat events that the message senders
 * post.
 */
public class EventType {

	/** Registers the subscriber once; a second call for the same subscriber does nothing. */
	public static void registerEventBus(Object subscriber) {
		if (!EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().register(subscriber);
		}
	}

	public static void unRegisterEventBus(Object subscriber) {
		if (EventBus.getDefault().isRegistered(subscriber)) {
			EventBus.getDefault().unregister(subscriber);
		}
	}

	/** The user asked to send again the message with this local id. */
	public static class ET_MessageReSend {
		public String msgId;

		public ET_MessageReSend(String msgId) {
			this.msgId = msgId;
		}
	}

	/** The message with this local id was sent (or failed for good). */
	public static class ET_MessageSendFinished {
		public String msgLocalId;

		public ET_MessageSendFinished(String msgLocalId) {
			this.msgLocalId = msgLocalId;
		}
	}
}
