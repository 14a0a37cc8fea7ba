package com.valdelor.shares;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the program as a person would: the manifest's launcher activity with the real Application,
 * against the local backend stand-in (started here unless -Drun.server names one). It then follows
 * -Drun.steps, a ';'-separated path such as "tap:loginButton;type:accountInput=13800000000;wait:2000;back",
 * where tap and type take a view's id name and "click:Some text" taps the view showing that text.
 * After every step it prints the screen as text; at the end it saves target/screenshots/run.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RunApp {

    public static void main(String[] args) {
        System.exit(JUnitCore.runClasses(RunApp.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        TestServer.start();
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(launch, 0);
        launch.setClassName(context, found.get(0).activityInfo.name);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class, launch).setup();
        current = controller.get();
        idle(1000);
        print("start");
        String steps = System.getProperty("run.steps", "");
        for (String step : steps.split(";")) {
            if (step.isEmpty()) continue;
            Activity top = current = topActivity(current);
            View root = top.getWindow().getDecorView();
            String verb = step.substring(0, step.indexOf(':') < 0 ? step.length() : step.indexOf(':'));
            String arg = step.indexOf(':') < 0 ? "" : step.substring(step.indexOf(':') + 1);
            switch (verb) {
                case "tap": byId(top, arg).performClick(); break;
                case "click": {
                    View v = byText(root, arg);
                    if (v == null) throw new IllegalArgumentException("no view shows " + arg);
                    v.performClick();
                    break;
                }
                case "type": {
                    String[] kv = arg.split("=", 2);
                    ((EditText) byId(top, kv[0])).setText(kv.length > 1 ? kv[1] : "");
                    break;
                }
                case "wait": break;
                case "back": top.onBackPressed(); break;
                default: throw new IllegalArgumentException("unknown step " + step);
            }
            idle(verb.equals("wait") ? Long.parseLong(arg) : 500);
            print(step);
        }
        screenshot((current = topActivity(current)).getWindow().getDecorView());
    }

    /** Lets the main looper and the background work (network, coroutines) run for a while. */
    static void idle(long millis) throws InterruptedException {
        long end = SystemClock.uptimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while (SystemClock.uptimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Activity topActivity(Activity first) {
        Intent next;
        Activity top = first;
        while ((next = shadowOf(top).getNextStartedActivity()) != null) {
            try {
                top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return top;
    }

    static View byId(Activity activity, String name) {
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        View v = activity.getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view with id " + name);
        return v;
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

    static void print(String title) {
        System.out.println("== " + title);
        dump((current = topActivity(current)).getWindow().getDecorView(), "");
    }

    /** The activity on top, as far as the steps have gone. */
    private static Activity current;

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            if (v.getId() != View.NO_ID) id = " #" + v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException ignored) {
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + id + text);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    static void screenshot(View view) throws Exception {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        new File("target/screenshots").mkdirs();
        try (OutputStream out = new FileOutputStream("target/screenshots/run.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/screenshots/run.png");
    }
}
