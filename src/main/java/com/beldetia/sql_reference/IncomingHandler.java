package com.beldetia.sql_reference;

import android.os.Handler;
import android.os.Message;

import com.beldetia.sql_reference.service.ServiceTask;

/**
 * Takes the clients' messages to ServiceTask: register or unregister the Messenger in replyTo,
 * or reset the timers.
 */
public class IncomingHandler extends Handler {
	public static final int MSG_REGISTER_CLIENT = 1;
	public static final int MSG_UNREGISTER_CLIENT = 2;
	public static final int MSG_RESET_TIMERS = 3;

	private final ServiceTask service;

	public IncomingHandler(ServiceTask service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case MSG_REGISTER_CLIENT:
				ServiceTask.clients.add(msg.replyTo);
				break;
			case MSG_UNREGISTER_CLIENT:
				ServiceTask.clients.remove(msg.replyTo);
				break;
			case MSG_RESET_TIMERS:
				ServiceTask.resetTimers(service);
				break;
			default:
				super.handleMessage(msg);
		}
	}
}
