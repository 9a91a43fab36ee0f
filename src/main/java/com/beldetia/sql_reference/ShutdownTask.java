package com.beldetia.sql_reference;

import com.beldetia.sql_reference.service.ServiceTask;

import java.util.TimerTask;

/**
 * Ends the service; resetTimers cancels it, so it runs only when no reset came in time.
 */
public class ShutdownTask extends TimerTask {
	private final ServiceTask service;

	public ShutdownTask(ServiceTask service) {
		this.service = service;
	}

	@Override
	public void run() {
		ServiceTask.getHandler(service).post(service::stopSelf);
	}
}
