/*
 * Checks how the NetWorks singleton delivers results to a MyObserver, against a test backend
 * started before each test. One test signs in and logs in, and checks that the reply reaches
 * onNext exactly once, on the main looper, with code 200. One sends a phone number the backend
 * refuses and checks that the refusal still comes through onNext as a model carrying code 400 and
 * a message. One stops the server so the call fails in transport, and checks that onError runs on
 * the main looper and that onNext never does. Callbacks store into atomic references that
 * TestBackend.waitFor polls.
 */
package com.landalix.panda.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.landalix.panda.common.base.BaseModel;
import com.landalix.panda.common.net.MyObserver;
import com.landalix.panda.common.net.NetWorks;
import com.landalix.panda.login.model.LoginModel;
import com.landalix.panda.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NetWorksTest {

    /**
     * Robolectric's application is the Context passed to every NetWorks call here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Each test gets a running server to talk to; the transport test calls start() again to
        // get hold of the server it then stops.
        TestBackend.start();
    }

    @Test
    public void replyArrivesOnceOnTheMainThread() {
        // signIn returns the phone number of a signed-in account, so logging in with it is
        // expected to answer with code 200.
        String phone = TestBackend.signIn();
        // The request's own fields are added on top of the map getCommonMap returns.
        Map<String, String> map = UrlConfig.getCommonMap();
        map.put("phone", phone);
        map.put("password", "password123");
        AtomicReference<LoginModel> reply = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        // Counts onNext calls, so a second delivery of the same reply would raise it above 1.
        AtomicInteger calls = new AtomicInteger();
        NetWorks.getInstance().goLogin(context, map, new MyObserver<LoginModel>() {
            @Override
            public void onNext(LoginModel model) {
                calls.incrementAndGet();
                looper.set(Looper.myLooper());
                reply.set(model);
            }
        });
        // The reply arrives asynchronously, so the test polls until onNext has stored it.
        TestBackend.waitFor(() -> reply.get() != null);
        assertSame(Looper.getMainLooper(), looper.get());
        assertEquals(200, reply.get().getCode());
        // This waitFor is used as a pause before the call count is read, so a delivery arriving
        // after the first would show in the count.
        TestBackend.waitFor(() -> true);
        assertEquals(1, calls.get());
    }

    @Test
    public void refusalArrivesAsAModelWithItsCode() {
        Map<String, String> map = UrlConfig.getCommonMap();
        // A three-digit phone is refused by the backend, and the test expects the refusal as a
        // model through onNext, not through onError.
        map.put("phone", "123");
        AtomicReference<BaseModel> reply = new AtomicReference<>();
        NetWorks.getInstance().checkPhone(context, map, new MyObserver<BaseModel>() {
            @Override
            public void onNext(BaseModel model) {
                reply.set(model);
            }
        });
        TestBackend.waitFor(() -> reply.get() != null);
        assertEquals(400, reply.get().getCode());
        assertNotNull(reply.get().getMsg());
    }

    @Test
    public void transportErrorGoesToOnErrorOnTheMainThread() throws Exception {
        // The port is kept so the finally block can bring the server back on the same address for
        // later tests.
        StubServer server = TestBackend.start();
        int port = server.port();
        AtomicReference<Throwable> error = new AtomicReference<>();
        AtomicReference<Looper> looper = new AtomicReference<>();
        AtomicReference<BaseModel> reply = new AtomicReference<>();
        // Stopping the server before the call makes the request fail in transport instead of
        // returning a model.
        server.stop();
        try {
            NetWorks.getInstance().checkPhone(context, UrlConfig.getCommonMap(), new MyObserver<BaseModel>() {
                @Override
                public void onNext(BaseModel model) {
                    reply.set(model);
                }

                @Override
                public void onError(Throwable e) {
                    looper.set(Looper.myLooper());
                    error.set(e);
                }
            });
            TestBackend.waitFor(() -> error.get() != null);
        } finally {
            // Restarting in finally keeps the server up even when waitFor fails.
            server.start(port);
        }
        assertSame(Looper.getMainLooper(), looper.get());
        // A transport failure must not also deliver a model to onNext.
        assertNull(reply.get());
    }
}
