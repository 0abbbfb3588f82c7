// Stand-in for the phone: the host's part for a person. It runs the app's activities under Robolectric the way
// Android would (starting what the app starts, dropping what it finishes, handing results back), taps and types
// into views, and reads the visible texts of the top window. Used by stubs/device's Device and by the tests.
package baping.device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class Phone {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsShown;
    private Intent outside;

    public Phone start(Class<? extends Activity> launcher) {
        stack.add(Robolectric.buildActivity(launcher).setup());
        settle();
        return this;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Lets the clock run on by the given time, as a person waiting would. */
    public void waitFor(Duration time) {
        ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
    }

    /** Taps the shown view whose text or id name is the given one (a dialog's first, else the screen's). */
    public void tap(String textOrId) {
        View v = find(textOrId, false);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** Presses and holds the shown view whose text or id name is the given one (e.g. a list row). */
    public void longPress(String textOrId) {
        View v = find(textOrId, false);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        settle();
    }

    /** Answers the latest request for another app's screen (a gallery, a camera) as the person there would. */
    public void answer(int resultCode, Intent data) {
        shadowOf(current()).receiveResult(outside, resultCode, data);
        settle();
    }

    /** Types into the shown edit box whose id name or hint is the given one. */
    public void type(String idOrHint, String text) {
        ((EditText) find(idOrHint, true)).setText(text);
        settle();
    }

    /** The back key, to the top dialog or else the current activity. */
    public void back() {
        Dialog dialog = dialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) dialog.dispatchKeyEvent(key);
            else current().dispatchKeyEvent(key);
        }
        settle();
    }

    /** The visible texts of the top window, one a line, with the view's id name where it has one. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        collect(root(), out);
        return out;
    }

    public String screen() {
        Activity a = current();
        StringBuilder sb = new StringBuilder("== " + (a == null ? "(no activity)" : a.getClass().getSimpleName())
                + (dialog() != null ? " + dialog" : "") + " ==\n");
        for (String t : texts()) sb.append(t).append('\n');
        if (ShadowToast.shownToastCount() > toastsShown) sb.append("(toast) ").append(toast()).append('\n');
        toastsShown = ShadowToast.shownToastCount();
        return sb.toString();
    }

    /** The text of the latest toast. */
    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Runs the main thread until the app is quiet: no request under way, no activity left to start or drop. */
    public void settle() {
        int quiet = 0;
        for (int round = 0; round < 500 && quiet < 5; round++) {
            ShadowLooper.idleMainLooper();
            boolean changed = launchStarted() | dropFinished();
            boolean busy = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0;
            quiet = changed || busy ? 0 : quiet + 1;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private boolean launchStarted() {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
            if (intent.getComponent() == null) { // another app's screen (dialer, share, map): not here
                outside = intent;
                continue;
            }
            try {
                Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
                stack.add(Robolectric.buildActivity(cls, intent).setup());
                changed = true;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return changed;
    }

    private boolean dropFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            Activity a = c.get();
            if (!a.isFinishing() && !a.isDestroyed()) continue;
            stack.remove(i);
            if (i > 0 && i == stack.size()) {
                Activity caller = stack.get(i - 1).get();
                if (shadowOf(a).getResultIntent() != null || shadowOf(a).getResultCode() != 0) {
                    shadowOf(caller).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                stack.get(i - 1).resume();
            }
            if (!a.isDestroyed()) c.pause().stop().destroy();
            changed = true;
        }
        return changed;
    }

    /** The top dialog the current activity shows, if any. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && ownerOf(d) == current()) return d;
        }
        return null;
    }

    private static Activity ownerOf(Dialog d) {
        Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : d.getOwnerActivity();
    }

    private View root() {
        Dialog d = dialog();
        if (d != null) return d.getWindow().getDecorView();
        Activity a = current();
        return a == null ? null : a.getWindow().getDecorView();
    }

    private View find(String key, boolean editable) {
        List<View> all = new ArrayList<>();
        views(root(), all);
        for (View v : all) {
            if (editable && !(v instanceof EditText)) continue;
            if (key.equals(idName(v))) return v;
        }
        for (View v : all) {
            if (editable && !(v instanceof EditText)) continue;
            if (v instanceof TextView) {
                TextView t = (TextView) v;
                if (key.equals(String.valueOf(t.getText()).trim()) || key.equals(String.valueOf(t.getHint()).trim())) return v;
            }
        }
        throw new IllegalArgumentException("nothing shown is called " + key);
    }

    private static void views(View v, List<View> out) {
        if (v == null || !v.isShown()) return;
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) views(g.getChildAt(i), out);
        }
    }

    private static void collect(View v, List<String> out) {
        List<View> all = new ArrayList<>();
        views(v, all);
        for (View view : all) {
            if (!(view instanceof TextView)) continue;
            TextView t = (TextView) view;
            String text = String.valueOf(t.getText()).trim();
            if (text.isEmpty() && view instanceof EditText && t.getHint() != null) text = "(" + t.getHint() + ")";
            if (text.isEmpty()) continue;
            String id = idName(view);
            out.add(id == null ? text : "[" + id + "] " + text);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
