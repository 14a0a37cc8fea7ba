package com.valdelor.shares;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as a person would: the manifest's launcher activity with the real Application,
 * against the local backend stand-in (started here unless -Drun.server names one). It then follows
 * -Drun.steps, a ';'-separated path such as "tap:loginButton;type:accountInput=13800000000;wait:2000;back",
 * where tap and type take a view's id name, "click:Some text" taps the view showing that text as a finger
 * would (the nearest of it and its parents that listens: a list row, a menu item), "swipe:pager" turns
 * a pager to its next page, "hold:Some text=1500" holds a finger on that view, and "type:etCode=$sms" types the code the backend stand-in sent. The
 * topmost window (a dialog) is searched first. The device's part is played by {@link Device}: the
 * person allows what the app asks for, and the device is at -Drun.location ("latitude,longitude",
 * default Beijing's Haidian district) with a geocoder that knows the app's cities and a photo in its gallery.
 * After every step it prints the screen as text; at the end it saves target/screenshots/run.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    /** Before the Application exists: its container builds the clients from the server setting. */
    @BeforeClass
    public static void server() {
        TestServer.start();
    }

    @Test
    public void run() throws Exception {
        AppDriver.newProcess();
        Device.allowAll();
        Device.placeAt(System.getProperty("run.location", Device.POSITION));
        Device.photoInGallery();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(context, found.get(0).activityInfo.name);
        Class<? extends Activity> type = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, launch).setup();
        current = controller.get();
        idle(1000);
        print("start");
        String steps = System.getProperty("run.steps", "");
        for (String step : steps.split(";")) {
            if (step.isEmpty()) continue;
            Activity top = current = topActivity(current);
            String verb = step.substring(0, step.indexOf(':') < 0 ? step.length() : step.indexOf(':'));
            String arg = step.indexOf(':') < 0 ? "" : step.substring(step.indexOf(':') + 1);
            switch (verb) {
                case "tap": press(byId(top, arg)); break;
                case "click": press(listening(showing(top, arg))); break;
                case "type": {
                    String[] kv = arg.split("=", 2);
                    String text = kv.length > 1 ? kv[1] : "";
                    // "$sms" is the code the backend stand-in last sent to the phone typed in etPhone.
                    if (text.equals("$sms")) text = TestServer.backend().lastSmsCode(((EditText) byId(top, "etPhone")).getText().toString());
                    ((EditText) byId(top, kv[0])).setText(text);
                    break;
                }
                case "swipe": {
                    // The next page of a pager, as a swipe to the left would show it.
                    View v = byId(top, arg);
                    if (v instanceof ViewPager2) ((ViewPager2) v).setCurrentItem(((ViewPager2) v).getCurrentItem() + 1, false);
                    else throw new IllegalArgumentException(arg + " is no pager");
                    break;
                }
                case "hold": {
                    // A finger held on the view showing the text for the given time, as on a shutter.
                    String[] kv = arg.split("=", 2);
                    hold(showing(top, kv[0]), Long.parseLong(kv[1]));
                    break;
                }
                case "wait": break;
                case "back": {
                    // The back key closes the topmost dialog first, then goes back a screen.
                    List<Dialog> shown = dialogs(top);
                    if (shown.isEmpty()) top.onBackPressed(); else shown.get(0).onBackPressed();
                    break;
                }
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            idle(verb.equals("wait") ? Long.parseLong(arg) : 500);
            print(step);
        }
        screenshot(current = topActivity(current));
    }

    /** Lets the main looper and the background work (network, coroutines) run for a while. */
    static void idle(long millis) throws InterruptedException {
        // The app's clock (SystemClock) only moves when the looper is told to: it follows real time
        // here, by the time each round really took (a busy app's round takes longer than its sleep),
        // so countdowns and delayed posts run while the network answers arrive.
        long last = System.currentTimeMillis(), end = last + millis;
        do {
            Thread.sleep(50);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        } while (last < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds a finger on the view for the time given, then lifts it. */
    static void hold(View v, long millis) throws InterruptedException {
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0));
        idle(millis);
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0));
    }

    /** The activity each started one was started from, and the intent of each started for a result. */
    private static final Map<Activity, Activity> openedFrom = new HashMap<>();
    private static final Map<Activity, Intent> forResult = new HashMap<>();

    /**
     * The activity on top: a finished one gives way to the one it was started from, which gets its
     * result, and a started one is built, as the system would.
     */
    static Activity topActivity(Activity first) {
        Activity top = first;
        while (top.isFinishing() && openedFrom.containsKey(top)) {
            Activity below = openedFrom.remove(top);
            Intent request = forResult.remove(top);
            if (request != null) shadowOf(below).receiveResult(request, shadowOf(top).getResultCode(), shadowOf(top).getResultIntent());
            top = below;
        }
        ShadowActivity.IntentForResult next;
        while ((next = shadowOf(top).getNextStartedActivityForResult()) != null) {
            shadowOf(top).getNextStartedActivity();
            if (next.intent.getComponent() == null) {
                // An implicit intent (settings, another app): nothing of this app's opens.
                System.out.println("(opens outside the app: " + next.intent + ")");
                continue;
            }
            try {
                Activity started = Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent).setup().get();
                openedFrom.put(started, top);
                if (next.requestCode >= 0) forResult.put(started, next.intent);
                top = started;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return top;
    }

    static View byId(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        for (View root : roots(activity)) {
            View v = shownWithId(root, id);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view with id " + name);
    }

    /** The first shown view with the id in the tree (a list's rows repeat their ids, some hidden). */
    static View shownWithId(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shownWithId(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The windows on screen, topmost first: the activity's shown dialogs (a dialog fragment's, a picker's), then the activity. */
    static List<View> roots(Activity activity) {
        List<View> roots = new ArrayList<>();
        for (Dialog dialog : dialogs(activity)) roots.add(dialog.getWindow().getDecorView());
        roots.add(activity.getWindow().getDecorView());
        return roots;
    }

    /** The activity's shown dialogs, topmost first. */
    static List<Dialog> dialogs(Activity activity) {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            while (owner instanceof ContextWrapper && !(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
            if (owner == activity && dialog.isShowing() && dialog.getWindow() != null) shown.add(dialog);
        }
        Collections.reverse(shown);
        return shown;
    }

    static View byText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view showing the text in the topmost window that has one. */
    static View showing(Activity top, String text) {
        for (View root : roots(top)) {
            View v = byText(root, text);
            if (v != null) return v;
        }
        throw new IllegalArgumentException("no view shows " + text);
    }

    /** Where a finger on the view lands: the view, or the first of its parents that takes clicks (a list row, a tab). */
    static View listening(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners() || v.isClickable()) return v;
        }
        return view;
    }

    /** A finger's tap: the view's click listener, else a touch down and up (a tab, a view that reads gestures). */
    static void press(View v) throws InterruptedException {
        if (v.hasOnClickListeners()) v.performClick(); else hold(v, 50);
    }

    /** The first text in a view's tree, shown or not (a toast's own view is not attached). */
    static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String found = firstText(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * The texts the view draws now (text drawn on a canvas, as bullets are, is no TextView). Needs
     * Robolectric's legacy graphics, whose canvas keeps what was drawn on it.
     */
    public static List<String> drawnTexts(View view) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
        return texts;
    }

    static void print(String title) {
        System.out.println("== " + title);
        for (View root : roots(current = topActivity(current))) dump(root, "");
        // A toast shown since the last step, as a person would see it float over the screen.
        if (ShadowToast.shownToastCount() > toastsSeen) System.out.println("toast \"" + toastText() + "\"");
        toastsSeen = ShadowToast.shownToastCount();
    }

    /** The latest toast's words: its text, or the first text of its own view (a styled toast). */
    static CharSequence toastText() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        if (text == null && ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null) {
            text = firstText(ShadowToast.getLatestToast().getView());
        }
        return text;
    }

    private static int toastsSeen;

    /** The activity on top, as far as the steps have gone. */
    private static Activity current;

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            if (v.getId() != View.NO_ID && v.getId() >= 0x7f000000) id = " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException ignored) {
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    /** Draws the screen, then its shown dialogs over it, each placed by its window's gravity and dimming what is behind. */
    static void screenshot(Activity activity) throws Exception {
        View screen = activity.getWindow().getDecorView();
        Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(b);
        screen.draw(canvas);
        List<Dialog> shown = dialogs(activity);
        Collections.reverse(shown);
        for (Dialog dialog : shown) {
            View window = dialog.getWindow().getDecorView();
            WindowManager.LayoutParams at = dialog.getWindow().getAttributes();
            if ((at.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (at.dimAmount * 255), 0, 0, 0));
            Rect place = new Rect();
            Gravity.apply(at.gravity == 0 ? Gravity.CENTER : at.gravity, window.getWidth(), window.getHeight(), new Rect(0, 0, b.getWidth(), b.getHeight()), at.x, at.y, place);
            canvas.save();
            canvas.translate(place.left, place.top);
            window.draw(canvas);
            canvas.restore();
        }
        new File("target/screenshots").mkdirs();
        try (OutputStream out = new FileOutputStream("target/screenshots/run.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screenshots/run.png");
    }
}
