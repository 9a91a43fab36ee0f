package com.beldetia.sql_reference;

import com.beldetia.sql_reference.service.ServiceTask;

import java.util.TimerTask;

/**
 * Tells the registered clients on the service's thread each time the periodic timer fires.
 */
public class PeriodicTask extends TimerTask {
	private final ServiceTask service;

	public PeriodicTask(ServiceTask service) {
		this.service = service;
	}

	@Override
	public void run() {
		ServiceTask.getHandler(service).post(ServiceTask::notifyClients);
	}
}
