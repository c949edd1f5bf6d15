/*
 * Drives the app through Robolectric for the tests. server() resets the ShopServer backend and
 * EventBus before each test, and login and follow move from one started activity to the next.
 * waitFor is the one wait loop that every other helper builds on: it advances the main looper in
 * 100 ms steps of simulated time, then checks its condition. Because of that, helpers such as
 * follow, row and pull do their polling or scrolling inside the condition. Screens are read as
 * text through texts and collect, which skip any subtree that is not shown.
 */
package com.braritra.shophelper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.braritra.shophelper.ui.activity.LoginActivity;
import com.braritra.shophelper.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

import backend.ShopServer;

/**
 * Drives the app as Android would under Robolectric: follows the activities it starts and waits for
 * the stand-in backend's answers to reach the main thread.
 */
public final class AppDriver {
    /**
     * The tests log in with DEVELOP_PHONE for the reduced develop guider screens and with
     * SERVICE_PHONE for the full service guider screens, both using PASSWORD.
     */
    public static final String DEVELOP_PHONE = "13800000000";
    public static final String SERVICE_PHONE = "13900000000";
    public static final String PASSWORD = "abc123";

    /**
     * Only static helpers, so the class is never instantiated.
     */
    private AppDriver() {
    }

    /**
     * The stand-in backend, running and back at its starting data, not busy. The sandbox keeps static
     * state between tests, so the screens of earlier tests are taken off EventBus with its sticky events.
     */
    public static ShopServer server() {
        ShopServer server = ShopServer.start();
        // reset and setBusy(false) undo any data changes and busy mode an earlier test left, so
        // each test starts from the same data that the expected ids and counts rely on.
        server.reset();
        server.setBusy(false);
        EventBus bus = EventBus.getDefault();
        // Clearing the three maps by reflection drops every subscriber and sticky event at once;
        // without it, fragments from earlier tests would still receive events posted in this one.
        for (String field : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            ((Map<?, ?>) ReflectionHelpers.getField(bus, field)).clear();
        }
        return server;
    }

    /** Runs the main looper, letting time pass, until the condition holds (or fails after 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        // The 10 s limit is wall-clock time, not the looper's simulated time, so a condition that
        // never holds fails after about 10 real seconds however much simulated time has passed.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling for 100 ms of simulated time runs the posted and delayed work due in that
            // window. The condition is checked only afterwards, so waitFor(() -> true) runs
            // exactly one such step.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                // A short real sleep gives work on other threads, such as calls to the backend,
                // time to post their answers before the next step.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        // Each call takes the returned intent off Robolectric's queue of started activities, so
        // the next call returns the one after it.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app starts an activity of the given class, then creates and resumes it. */
    public static <T extends Activity> T follow(Class<T> type) {
        // One-element array so the lambda can hand the matching intent back out.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // Intents for other classes are taken off the queue and dropped during the search, so
            // later calls can no longer see them.
            while ((intent = nextStarted()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        // found[0] is always set here, because waitFor returns only after the condition returned
        // true.
        return open(type, found[0]);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible; the idle that
        // follows runs the work those callbacks posted before the caller reads any views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> type) {
        // Opens with a plain explicit intent that carries no extras.
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Logs in through LoginActivity as the app's user does and returns the main screen it opens. */
    public static MainActivity login(String phone) {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.username)).setText(phone);
        ((EditText) login.findViewById(R.id.password)).setText(PASSWORD);
        // The click sends the login request; follow then waits through the answer until
        // MainActivity is asked to start.
        login.findViewById(R.id.sign_in_button).performClick();
        return follow(MainActivity.class);
    }

    /** Scrolls the list down (loading more pages) until a row shows the text. */
    public static View row(RecyclerView rv, String text) {
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) {
                    row[0] = rv.getChildAt(i);
                    return true;
                }
            }
            // Asking for the position just past the last visible row scrolls by one row per step,
            // which lets the adapter load further pages; the next step lays out the new rows. With
            // no rows visible the position is -1 + 1 = 0.
            rv.scrollToPosition(((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition() + 1);
            return false;
        });
        return row[0];
    }

    /** The text a TextView shows. */
    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The text of the TextView with this id under root. */
    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        // Searches from the decor view so ids anywhere in the window are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(Dialog dialog, int id) {
        return text(dialog.getWindow().getDecorView(), id);
    }

    /** Clicks a view, then lets the click debouncer reset. */
    public static void click(View view) {
        view.performClick();
        // One looper step of 100 ms after the click, so the next click in the test is accepted.
        waitFor(() -> true);
    }

    /** Pulls the swipe layout down as a finger would, once it is no longer refreshing. */
    public static void pull(View view) {
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) view;
        // Waits for any earlier refresh to end first, so that this drag starts a new one.
        waitFor(() -> !swipe.isRefreshing());
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // The finger goes down at y=10, then 25 moves from y=30 to y=990 in 40-pixel steps, then
        // lifts at y=1010: far enough to trigger a refresh on release.
        for (int y = 30; y <= 1010; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 1010, 0));
        // If the drag did not trigger a refresh, the test fails here, before the listener is
        // called by hand.
        assertTrue(swipe.isRefreshing());
        // the listener is called at the end of the spinner's view animation, which ends only in drawn
        // frames (none under Robolectric): call the listener the layout holds
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /** The visible texts under a view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not shown hides its whole subtree, so the walk stops here; texts come out
        // depth-first in child order.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are skipped so that blank labels add no empty lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
