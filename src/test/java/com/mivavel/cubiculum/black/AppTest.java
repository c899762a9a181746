package com.mivavel.cubiculum.black;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.mivavel.cubiculum.black.service.IMService;
import com.mivavel.cubiculum.black.service.SocketOperator;
import com.mivavel.cubiculum.black.utils.C;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import chatserver.ChatServer;

/** Runs each test with the chat server from stubs/ on this machine and the app's statics reset. */
public abstract class AppTest {
    protected Application app;
    protected ChatServer server;
    private final List<ServiceController<IMService>> services = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = ChatServer.start(0);
        System.setProperty(SocketOperator.SERVER_SETTING, server.url());
        NotificationUpdater.setUPD(null);
        FriendController.setActiveFriend(null);
        ProfileController.setProfileView(false);
        UserController.user = null;
        UserController.pass = null;
        IMService.USERNAME = null;
        imageTransporter.ImageCode = "";
    }

    @After
    public void stopServer() {
        for (ServiceController<IMService> service : services) {
            service.destroy();
        }
        server.stop();
    }

    /** A started IMService that bindService hands to the app's screens. */
    protected IMService service() {
        ServiceController<IMService> controller = Robolectric.buildService(IMService.class).create();
        services.add(controller);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, IMService.class), controller.get().onBind(null));
        return controller.get();
    }

    /** The look picker has been through once, so UserAuthentication shows the log-in form. */
    protected void pastFirstRun() {
        app.getSharedPreferences(C.APPCONSTANTS.SHARED_PREF_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean(C.KEYS.KEY_FIRSTRUN, false).commit();
    }

    /** The drawable resource that an image view shows. */
    protected static int resId(ImageView view) {
        return shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getCreatedFromResId();
    }

    /** The drawable resource behind a view. */
    protected static int backgroundId(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Another user's message, sent straight to the chat server. */
    protected static void send(String from, String pass, String to, String text) {
        new SocketOperator().sendHttpRequest("action=sendMessage&username=" + from
                + "&password=" + pass + "&to=" + to + "&message=" + text);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for answers that come from other threads. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("condition not met within 5 s");
    }
}
