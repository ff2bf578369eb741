/*
 * Text-driven harness around Robolectric. main runs the single play test through JUnit; that test
 * opens the launcher activity, then passes each stdin line to step and prints screen after it.
 * step acts on the activity in current and afterwards moves current to any activity the app
 * started, so commands and view lookups follow the app across screens. The other test classes
 * reuse start, step, view and text directly.
 */
package zenlevel.vacationkingdomtrivia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.time.Duration;

/**
 * The start: launches the manifest's launcher activity under Robolectric and plays the phone's
 * part from standard input, a line each: tap <view id name>, key menu, key back,
 * wait <seconds>, shot <file.png>. After each line it prints the foreground activity and each
 * shown view that has an id. Run from the project's root: mvn -q test-compile exec:java < commands
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppDriver {

    /**
     * The activity that commands and lookups act on, null until start runs. A finished activity
     * stays current unless it started another one.
     */
    Activity current;

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppDriver.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit code is 0 only when the test passed, so a script can detect a crash in the app.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws IOException {
        start();
        System.out.print(screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                step(line.trim());
                System.out.print(screen());
            }
        }
    }

    /** Opens the manifest's launcher activity. */
    void start() {
        Context app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    private void open(Intent intent) {
        try {
            // Only the component's class name is used; an intent with no explicit component throws
            // a NullPointerException here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible, so the views are laid out
            // and shown when it returns.
            current = Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    View view(String idName) {
        // An unknown id name resolves to 0, which matches no view, so this returns null and text
        // then throws.
        return current.findViewById(current.getResources().getIdentifier(idName, "id", current.getPackageName()));
    }

    String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    void step(String line) throws IOException {
        // Splits only at the first run of spaces, so the argument keeps any inner spaces: "shot my
        // file.png" gives arg "my file.png".
        String[] words = line.split(" +", 2);
        String arg = words.length > 1 ? words[1] : "";
        // A tap on an unknown or missing id falls through to "not understood".
        if (words[0].equals("tap") && view(arg) != null) {
            try {
                // checkedPerformClick throws when the view is not shown or not enabled; the
                // message is printed and play goes on.
                shadowOf(view(arg)).checkedPerformClick();
            } catch (RuntimeException e) {
                System.out.println(arg + ": " + e.getMessage());
            }
        } else if (line.equals("key menu") || line.equals("key back")) {
            int code = arg.equals("menu") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK;
            current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
            current.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        } else if (words[0].equals("wait")) {
            // Runs every main-looper task that falls due within the span. A missing or non-numeric
            // argument throws and ends the run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(arg)));
        } else if (words[0].equals("shot")) {
            View decor = current.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, and the class's NATIVE graphics
            // mode makes draw produce real pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(arg)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } else {
            System.out.println("not understood: " + line);
        }
        // follow the activity that the app started
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next != null) {
            open(next);
        }
    }

    String screen() {
        // The header reads like "[PlayScreen]", or "[PlayScreen, closed]" once finish was called
        // without another activity being started.
        StringBuilder out = new StringBuilder("[" + current.getClass().getSimpleName() + (current.isFinishing() ? ", closed]\n" : "]\n"));
        describe(current.getWindow().getDecorView(), out);
        return out.toString();
    }

    private void describe(View view, StringBuilder out) {
        // Returning here skips a hidden view's whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Lists only ids from the app's own package (high byte 0x7f); framework ids and unset ids
        // are skipped.
        if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
            out.append("  ").append(view.getResources().getResourceEntryName(view.getId()));
            if (view instanceof TextView) {
                TextView text = (TextView) view;
                // The colour is printed as RGB without alpha: 0xFFFF0000 prints as #FF0000.
                out.append(String.format(" \"%s\" #%06X %s", text.getText(), text.getCurrentTextColor() & 0xFFFFFF,
                        text.isEnabled() ? "enabled" : "disabled"));
            }
            out.append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
