package com.velsatix.cliplark;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.BackendServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.UpdateFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Runs the app as a user would, under Robolectric: the backend stand-in, the real CliplarkApp and
 * MainActivity, signed out as a new user's app opens; prints the screen, then follows stdin commands: copy TEXT, tap LABEL, type TEXT,
 * open CLIPID, share TEXT, show. Not a test (kept out of Surefire); AppMain runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {UpdateFixture.ArchiveReader.class, UpdateFixture.SystemSession.class})
public class AppLauncher {
    @Test
    public void run() throws Exception {
        BackendServer server = new BackendServer();
        System.setProperty("cliplark.backend", server.url());
        // -Dcliplark.update=N: the update feed offers build N of this app (README).
        Long build = Long.getLong("cliplark.update");
        if (build != null) {
            UpdateFixture.offer(RuntimeEnvironment.getApplication(), server, build);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.windowFocusChanged(true);
        Activity activity = controller.get();
        settle();
        print(activity);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String command = line.trim();
            String arg = command.contains(" ") ? command.substring(command.indexOf(' ') + 1) : "";
            if (command.startsWith("copy ")) {
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("", arg));
                controller.windowFocusChanged(false);
                controller.windowFocusChanged(true);
            } else if (command.startsWith("tap ")) {
                View view = find(activity.getWindow().getDecorView(), arg);
                if (view == null) {
                    System.out.println("no view shows «" + arg + "»");
                } else {
                    clickable(view).performClick();
                }
            } else if (command.startsWith("type ")) {
                EditText field = activity.getCurrentFocus() instanceof EditText ? (EditText) activity.getCurrentFocus() : firstField(activity.getWindow().getDecorView());
                if (field == null) {
                    System.out.println("no text field");
                } else {
                    field.requestFocus();
                    field.append(arg);
                }
            } else if (command.startsWith("open ")) {
                controller.newIntent(new Intent(activity, MainActivity.class).putExtra("open", arg));
            } else if (command.startsWith("share ")) {
                controller.newIntent(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, arg));
            } else if (!command.equals("show") && !command.isEmpty()) {
                System.out.println("commands: copy TEXT, tap LABEL, type TEXT, open CLIPID, share TEXT, show");
                continue;
            }
            settle();
            print(activity);
        }
        // The user closes the app: its screen is taken down (it stops recomposing).
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Runs posted work, and lets IO work finish, until things are quiet. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(40);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void print(Activity activity) {
        System.out.println("----");
        for (String line : lines(activity.findViewById(android.R.id.content))) {
            System.out.println(line);
        }
        System.out.flush();
    }

    public static List<String> lines(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof EditText) {
            out.add("[" + ((EditText) view).getText() + "]");
        } else if (view instanceof CompoundButton) {
            out.add(((CompoundButton) view).isChecked() ? "[x]" : "[ ]");
        } else if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view.getContentDescription() != null) {
            out.add("(" + view.getContentDescription() + ")");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean row = group instanceof LinearLayout && ((LinearLayout) group).getOrientation() == LinearLayout.HORIZONTAL;
            StringBuilder joined = new StringBuilder();
            for (int i = 0; i < group.getChildCount(); i++) {
                List<String> child = lines(group.getChildAt(i));
                if (row) {
                    for (String part : child) {
                        joined.append(joined.length() > 0 ? "  " : "").append(part);
                    }
                } else {
                    out.addAll(child);
                }
            }
            if (row && joined.length() > 0) {
                out.add(joined.toString());
            }
        }
        return out;
    }

    static View find(View view, String label) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((view instanceof TextView && ((TextView) view).getText().toString().equals(label)) || label.contentEquals(view.getContentDescription() == null ? "" : view.getContentDescription())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view itself or the nearest ancestor that takes clicks. */
    static View clickable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.hasOnClickListeners()) {
                return v;
            }
        }
        return view;
    }

    static EditText firstField(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstField(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
