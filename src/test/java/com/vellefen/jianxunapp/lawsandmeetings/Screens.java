package com.vellefen.jianxunapp.lawsandmeetings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.vellefen.jianxunapp.AppTestSupport;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Steps the law library and meeting tests share: reading what a screen shows, following it to the next one. */
final class Screens {

    private Screens() {
    }

    /** Every text the views under ROOT show, in layout order. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE ends the walk for its whole subtree, so texts under a hidden
        // parent are never listed.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out, so blank labels don't appear in the list or in failure
        // messages.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /** Whether a view under ROOT shows TEXT. */
    static boolean shows(View root, String text) {
        // Only a whole-text match counts; a text that merely contains TEXT does not.
        return texts(root).contains(text);
    }

    /** The visible view under ROOT that shows TEXT. */
    static View find(View root, String text) {
        // Depth-first in child order, so when two views show the same text, the one earlier in
        // layout order is returned.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view that shows TEXT (or its nearest clickable parent) and lets the click settle. */
    static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text + " in " + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        click(view);
    }

    /** Scrolls LIST until a row shows TEXT and clicks that row. */
    static void clickRow(android.support.v7.widget.RecyclerView list, String text) {
        // One position per step: scrollToPosition only takes effect at the next layout, so the
        // list is measured and laid out at a fixed 480×800 before rows are searched.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            shadowOf(Looper.getMainLooper()).idle();
            if (find(list, text) != null) {
                click(list, text);
                return;
            }
        }
        // Also reached when the adapter has no items.
        throw new AssertionError("no row shows " + text);
    }

    /** Clicks a view and idles the main looper (ButterKnife's debouncer is released by a posted runnable). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The activity FROM started last, built and shown. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    /** The activity FROM started last, built and shown, with its controller. */
    static <T extends Activity> org.robolectric.android.controller.ActivityController<T> open(Activity from, Class<T> type) {
        // An activity started from the application context is recorded on the application, so that
        // record is read first. Each read consumes the intent it returns.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) intent = shadowOf(from).getNextStartedActivity();
        // On a type mismatch the intent has already been consumed, so it cannot be read again.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Lays LIST out again so that its rows exist after a change. */
    static void layout(android.support.v7.widget.RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // Twice the height used in clickRow, so more rows are bound without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
    }

    /** Lets answers in flight arrive (half a second of main-looper turns). */
    static void settle() {
        // 25 turns × 20 ms ≈ 0.5 s. The sleep gives other threads time to post their answers, and
        // idle runs what they posted.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The started intent for TYPE that FROM left, or null. */
    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) intent = shadowOf(from).getNextStartedActivity();
        // Returns null on a mismatch, but the intent it read is consumed all the same.
        return intent != null && type.getName().equals(intent.getComponent().getClassName()) ? intent : null;
    }

    /** Sets the wheels of the picker dialog shown last to VALUES (in order) and confirms it. */
    static void pick(int... values) {
        // Throws ClassCastException if the latest dialog is not an AlertDialog.
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        wheels(dialog.getWindow().getDecorView(), wheels);
        // Wheels are set in layout order. More values than wheels throws; fewer leaves the
        // remaining wheels as they were.
        for (int i = 0; i < values.length; i++) wheels.get(i).setValue(values[i]);
        ((android.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void wheels(View view, List<NumberPicker> found) {
        if (view instanceof NumberPicker) {
            found.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) wheels(group.getChildAt(i), found);
        }
    }

    /** The view of the dialog fragment the activity shows, or null. */
    static View dialogFragment(android.support.v7.app.AppCompatActivity activity) {
        // Idles first so that pending fragment transactions are committed before the fragments are
        // listed.
        shadowOf(Looper.getMainLooper()).idle();
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // A dialog fragment whose view is not yet created is skipped.
            if (f instanceof android.support.v4.app.DialogFragment && f.getView() != null) return f.getView();
        }
        return null;
    }

    /** Waits until a view under ROOT shows TEXT. */
    static void waitShows(View root, String text) {
        AppTestSupport.waitFor(() -> shows(root, text));
    }
}
