/*
 * Drives ServiceTask through its bound Messenger under Robolectric. Each test builds and creates
 * the service, wraps the binder from onBind in a Messenger, and sends it register, unregister and
 * reset messages, idling the main looper after each so the service has handled it. Clients are
 * Messengers whose handlers record each reply's what code into a list, and the assertions compare
 * those lists. The static client registry is emptied before each test because it outlives any one
 * service instance. The service is destroyed after each test.
 */
package com.beldetia.sql_reference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.beldetia.sql_reference.service.ServiceTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ServiceTaskTest {
    private ServiceController<ServiceTask> controller;
    private Messenger service;

    @Before
    public void bind() {
        // ServiceTask.clients is static, so without clearing it a Messenger registered in an
        // earlier test would still receive replies here.
        ServiceTask.clients.clear();
        controller = Robolectric.buildService(ServiceTask.class).create();
        // Calling onBind directly yields the binder without a real bind; wrapping it gives the
        // test a sender whose messages reach the service.
        service = new Messenger(controller.get().onBind(new Intent()));
    }

    @After
    public void destroy() {
        controller.destroy();
    }

    private static Messenger client(List<Integer> received) {
        // Replies are handled on the main looper, so they reach the list only when the test idles
        // that looper.
        return new Messenger(new Handler(Looper.getMainLooper(), m -> received.add(m.what)));
    }

    private void send(int what, Messenger replyTo) throws Exception {
        Message message = Message.obtain(null, what);
        message.replyTo = replyTo;
        service.send(message);
        // Idling makes the message get handled before send returns, so the service sees messages
        // in the order the test sends them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registeredClientIsToldOnResetAndAgainByThePeriodicTask() throws Exception {
        List<Integer> received = new ArrayList<>();
        send(IncomingHandler.MSG_REGISTER_CLIENT, client(received));
        send(IncomingHandler.MSG_RESET_TIMERS, null);
        // Only the first reply follows the reset directly; the second comes from the periodic
        // task, so the test polls until both have arrived.
        TestSupport.await(() -> received.size() >= 2);
        assertEquals(List.of(201, 201), received);
    }

    @Test
    public void unregisteredClientIsNotToldOnReset() throws Exception {
        List<Integer> kept = new ArrayList<>();
        List<Integer> gone = new ArrayList<>();
        Messenger leaving = client(gone);
        send(IncomingHandler.MSG_REGISTER_CLIENT, client(kept));
        send(IncomingHandler.MSG_REGISTER_CLIENT, leaving);
        send(IncomingHandler.MSG_UNREGISTER_CLIENT, leaving);
        send(IncomingHandler.MSG_RESET_TIMERS, null);
        // Waiting for the kept client's two replies gives the leaving client the same chance to
        // receive, so its empty list shows it was really dropped.
        TestSupport.await(() -> kept.size() >= 2);
        assertEquals(List.of(), gone);
    }

    @Test
    public void shutdownTaskStopsTheServiceWhenNoResetCame() {
        // Running the task directly skips its delay; no reset message is sent in this test.
        ServiceTask.getShutdownTask(controller.get()).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
    }
}
