package com.vellefen.jianxunapp.logs;

import static com.vellefen.jianxunapp.AppTestSupport.openModule;
import static com.vellefen.jianxunapp.AppTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.vellefen.jianxunapp.R;
import com.vellefen.jianxunapp.common.widget.Loader;
import com.vellefen.jianxunapp.common.widget.calendarview.Calendar;
import com.vellefen.jianxunapp.common.widget.calendarview.CalendarView;
import com.vellefen.jianxunapp.common.widget.dialog.EdtOrTxtDialog;
import com.vellefen.jianxunapp.module.main.ProjectMainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps of the log tests: the module's calendar, started screens, drop-down lists. */
final class LogSteps {

    /**
     * Only screens built by start() are in this map; back() on any other activity throws
     * NullPointerException.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new HashMap<>();

    private LogSteps() {
    }

    /** The log module once the template TEMPLATENAME is chosen and its month has loaded. */
    static ProjectMainActivity openLog(String moduleName, String templateName) {
        ProjectMainActivity main = openModule(moduleName);
        TextView module = main.findViewById(R.id.tv_buildlog_module);
        // The month has loaded only once the template name shows and no loading dialog remains.
        waitFor(() -> templateName.equals(module.getText().toString()) && Loader.progressDialog == null);
        return main;
    }

    static CalendarView calendarOf(ProjectMainActivity main) {
        CalendarView view = main.findViewById(R.id.bl_calendarView_jf);
        // The module's layouts use one of two ids for the calendar.
        return view != null ? view : (CalendarView) main.findViewById(R.id.sv_calendarView_jf);
    }

    static Calendar today(ProjectMainActivity main) {
        CalendarView view = calendarOf(main);
        // Today means the calendar's current day, not a date the test computes itself.
        return calendar(view.getCurYear(), view.getCurMonth(), view.getCurDay());
    }

    /** A day as yyyy-MM-dd. */
    static Calendar calendar(String date) {
        String[] ymd = date.split("-");
        // Each part is parsed as a number, so leading zeros don't matter; a date in any other
        // shape throws.
        return calendar(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]), Integer.parseInt(ymd[2]));
    }

    private static Calendar calendar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        return c;
    }

    /** Taps the day on the module's calendar (as its month view does) and opens what it starts. */
    static Activity open(ProjectMainActivity main, Calendar day) {
        try {
            // onDayClick is private. If it is renamed, or its parameters change, this fails at run
            // time with AssertionError.
            Method click = CalendarView.class.getDeclaredMethod("onDayClick", int.class, int.class, int.class);
            click.setAccessible(true);
            click.invoke(calendarOf(main), day.getYear(), day.getMonth(), day.getDay());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // The day click may start its screen only after an answer arrives.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return started(main);
    }

    /** The days the module's calendar marks as written. */
    @SuppressWarnings("unchecked")
    static List<Calendar> marked(ProjectMainActivity main) {
        try {
            Field field = CalendarView.class.getDeclaredField("schemeDate");
            field.setAccessible(true);
            // Returns the calendar's own list, not a copy, so it reflects later marks too.
            return (List<Calendar>) field.get(calendarOf(main));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen FROM started last, created and resumed. */
    static Activity started(Activity from) {
        // Consumes the intent; if nothing was started, this throws NullPointerException.
        return start(shadowOf(from).getNextStartedActivity());
    }

    /** The screen started last from anywhere (a screen's entry called with the application). */
    static Activity started() {
        // A screen started through the application context is recorded on the application, not on
        // any activity.
        return start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Activity start(Intent intent) {
        try {
            // The screen's type comes from the intent's component, so the caller casts it to the
            // screen it expects.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen shows again, as when the one above it closes. */
    static void back(Activity activity) {
        // Pause then resume runs onResume again, as when a screen above this one closes.
        CONTROLLERS.get(activity).pause().resume();
    }

    /** Taps FIELD until its drop-down shows: the screen opens it only once its list has loaded. */
    static void dropDown(View field) {
        // The popup that was latest before the taps is remembered, so an earlier drop-down that
        // still shows does not count.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitFor(() -> {
            PopupWindow latest = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (latest != before && latest.isShowing()) return true;
            field.performClick();
            return false;
        });
    }

    /** Picks the row with this text in the drop-down list that is showing. */
    static void pick(String text) {
        // Acts on the popup shown last.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.rv_spinerpop);
        waitFor(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (text.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_item_project)).getText().toString())) {
                rows.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Only rows that are bound, and so visible, are searched.
        throw new AssertionError("no row " + text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void type(View view, int id, String text) {
        ((EditText) view.findViewById(id)).setText(text);
    }

    /** The screen FROM started for a result: FILL acts on it, and what it gives back goes to FROM. */
    static void result(Activity from, Consumer<Activity> fill) {
        Intent ask = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity asked = start(ask);
        fill.accept(asked);
        // The asked screen's result code and intent are passed back as it left them, even if FILL
        // never set a result.
        shadowOf(from).receiveResult(ask, shadowOf(asked).getResultCode(), shadowOf(asked).getResultIntent());
    }

    static boolean dialogShown(AppCompatActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Any EdtOrTxtDialog among the fragments counts, whether or not its view has been
            // created.
            if (f instanceof EdtOrTxtDialog) return true;
        }
        return false;
    }
}
