/*
 * Runs a bound service that clients reach through a Messenger backed by an IncomingHandler holding
 * this instance. onCreate schedules a ShutdownTask to run four minutes later on a Timer. The
 * static accessors give other classes access to the private timer and task fields. resetTimers
 * sends code 201 to every registered client, cancels the shutdown timer and starts a PeriodicTask
 * every 30 seconds. A static running flag tracks whether an instance is between onCreate and
 * onDestroy.
 */
package com.beldetia.sql_reference.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.beldetia.sql_reference.IncomingHandler;
import com.beldetia.sql_reference.PeriodicTask;
import com.beldetia.sql_reference.ShutdownTask;

import java.util.ArrayList;
import java.util.Timer;

public class ServiceTask extends Service {
	private ShutdownTask shutdownTask;
	/**
	 * Raw list of Messenger objects shared across instances; reads cast each entry, and entries
	 * whose send throws RemoteException are dropped.
	 */
	public static ArrayList clients = new ArrayList();
	private static boolean running = false;
	
	public static Handler getHandler(ServiceTask service) {
		return service.handler;
	}
	
	public static void setTimer(ServiceTask service, Timer timer) {
		service.timer = timer;
	}
	
	public static Timer getTimer(ServiceTask service) {
		return service.timer;
	}
	
	public static Timer getPeriodicTimer(ServiceTask service) {
		return service.periodicTimer;
	}

	public static void setShutdownTask(ServiceTask service, ShutdownTask shutdownTask) {
		service.shutdownTask = shutdownTask;
	}
	
	public static ShutdownTask getShutdownTask(ServiceTask service) {
		return service.shutdownTask;
	}
	
	public static PeriodicTask getPeriodicTask(ServiceTask service) {
		return service.periodicTask;
	}
	
	private Handler handler = new Handler();
	private Timer timer = null;
	private PeriodicTask periodicTask;
	private Timer periodicTimer = null;
	
	final Messenger messenger = new Messenger(new IncomingHandler(this));
	
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}
	
	public static void resetTimers(ServiceTask service) {
		// Walking from the end lets remove(i) drop an entry without shifting the indexes still to
		// be visited.
		for(int i = clients.size()-1; i >= 0; i--) {
			try {
				Messenger messenger = (Messenger)clients.get(i);
				// message code 201 tells clients the timers have ended
				messenger.send(Message.obtain(null, 201));
			} catch (RemoteException e) {
				clients.remove(i);
			}
		}
		// Expects onCreate to have set timer and shutdownTask; a cancelled Timer cannot be reused,
		// so a new periodic Timer is made below.
		service.timer.cancel();
		service.shutdownTask.cancel();
		
		service.periodicTimer = new Timer();
		service.periodicTask = new PeriodicTask(service);
		// Starts at once with no delay, then repeats every 30000 ms, i.e. every 30 seconds.
		service.periodicTimer.scheduleAtFixedRate(service.periodicTask, 0 , 30000);
	}
	
	public static void notifyClients() {
		for(int i = clients.size()-1; i >= 0; i--) {
			try {
				Messenger messenger = (Messenger)clients.get(i);
				messenger.send(Message.obtain(null, 201));
			} catch (RemoteException e) {
				clients.remove(i);
			}
		}
	}
	
	public void onCreate() {
		if(timer != null)
			timer.cancel();
		else {
			timer = new Timer();
			shutdownTask = new ShutdownTask(this);
		}
		// 4*60*1000 = 240000 ms, so the shutdown task runs four minutes after creation.
		timer.schedule(shutdownTask, 4*60*1000);
		running = true;
	}
	
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}
	
	public void onDestroy() {
		super.onDestroy();
		// Stops each timer and its task so neither runs after the service is gone.
		if(periodicTimer != null) {
			periodicTimer.cancel();
			if(periodicTask != null) 
				periodicTask.cancel();
		}
		if(timer != null) {
			timer.cancel();
			if(shutdownTask != null)
				shutdownTask.cancel();
		}
		running = false;
	}

	public static boolean isRunning() {
		return running;
	}
}
