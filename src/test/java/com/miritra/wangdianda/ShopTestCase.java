/*
 * Base for the Robolectric tests. Before each test it starts a MockWebServer whose dispatcher logs
 * every request and hands it to a new ShopServer, and it points AppConfig.baseUrl at that server
 * so the app's HTTP calls reach it. The helpers start activities, collect the intents those
 * activities start, run the main looper until a condition holds, and render views and toasts as
 * text for assertions. The server has to be running before any activity starts, which @Before
 * ensures, and it is shut down after each test.
 */
package com.miritra.wangdianda;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miritra.wangdianda.business.view.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.shop.client.config.AppConfig;
import okhttp3.mockwebserver.*;
import shopserver.ShopServer;

/** Each test runs against a fresh stub shop server, with AppConfig.baseUrl pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestCase {
    public final MockWebServer server = new MockWebServer();
    /** The paths (slashes collapsed) and bodies of the requests that the server has had. */
    public final StringBuffer requests = new StringBuffer();
    /**
     * While true, every request gets code 200 with an empty list and ShopServer is skipped; the
     * request is still logged.
     */
    public boolean emptyReplies;

    @Before
    public void startServer() throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        // A new ShopServer per test, so users and granted coupons never carry over from one test
        // to the next.
        ShopServer shop = new ShopServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // The body is read from a clone so the buffer stays whole for ShopServer, which
                // reads it again. requests is a StringBuffer because this runs on the server's
                // threads while the tests read the log.
                requests.append(r.getPath().replaceAll("/+", "/")).append(' ').append(r.getBody().clone().readUtf8()).append('\n');
                return emptyReplies ? new MockResponse().setBody("{\"code\":200,\"data\":{\"list\":[]}}") : shop.dispatch(r);
            }
        });
        server.start();
        // Set after start, since url needs the bound port.
        AppConfig.getInstance().baseUrl = server.url("/").toString();
    }

    @After
    public void stopServer() throws IOException {
        server.shutdown();
    }

    public static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The intent of the next activity that the app started. */
    public static Intent nextStarted() {
        // Runs pending main-looper work first, so that a start posted by a click is recorded. Each
        // call consumes one started intent and gives null when none is left.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 10 ms of looper time plus 10 ms of real wait, about five seconds,
        // after which the test fails without a message.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            LockSupport.parkNanos(10_000_000);
        }
        fail();
    }

    /** One line per visible view: class, id name and text, indented by depth. */
    public static String tree(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Resource ids are above 0xffffff; -1 and generated ids are not and have no entry name, so
        // they are left out.
        String id = view.getId() > 0xffffff ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // Quoting the text lets a test match a whole text, such as "3" for the badge.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        StringBuilder out = new StringBuilder(indent + view.getClass().getSimpleName() + id + text + "\n");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(tree(((ViewGroup) view).getChildAt(i), indent + "  "));
        }
        return out.toString();
    }

    /** The latest toast's view (utilcode's toasts draw their own). */
    public static String latestToast() {
        // Gives an empty string when no toast was shown, so contains checks fail rather than
        // throw.
        return ShadowToast.getLatestToast() == null ? "" : tree(ShadowToast.getLatestToast().getView(), "");
    }
}
