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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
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

    /** Lets the clock run on by the given time, as a person waiting would: animations end, a frame is drawn. */
    public void waitFor(Duration time) {
        ShadowLooper.idleMainLooper(time.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        endAnimations(root());
        draw(root());
        settle();
    }

    /** One frame drawn in software, as the screen would be: scrolling views (a pager turning a page) move on. */
    private static void draw(View root) {
        if (root == null || root.getWidth() == 0 || root.getHeight() == 0) return;
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888)));
    }

    /**
     * Robolectric runs a view's animation but draws no frames, so the view itself is never told that it ended (as a
     * pull-to-refresh spinner must be before the list reloads); tells it, as drawing would.
     */
    private static void endAnimations(View root) {
        List<View> all = new ArrayList<>();
        views(root, all);
        for (View v : all) {
            List<Animation> started = shadowOf(v).getAnimations();
            if (started.isEmpty() || !started.get(started.size() - 1).hasEnded()) continue;
            shadowOf(v).clearAnimations();
            try {
                java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                end.setAccessible(true);
                end.invoke(v);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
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

    /** The keyboard's action key (enter / search) in the shown edit box whose id name or hint is the given one. */
    public void enter(String idOrHint) {
        EditText box = (EditText) find(idOrHint, true);
        box.requestFocus();
        shadowOf(current()).setCurrentFocus(box); // Robolectric keeps the activity's focus apart
        box.onEditorAction(box.getImeOptions() & EditorInfo.IME_MASK_ACTION);
        settle();
    }

    /**
     * A finger drawn over most of the shown view's height: down (as to pull a list to refresh) or up (to see further
     * down a list).
     */
    public void swipe(String id, boolean down) {
        View v = find(id, false);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f;
        float from = at[1] + v.getHeight() * (down ? 0.1f : 0.9f), dy = v.getHeight() * (down ? 0.8f : -0.8f);
        long t0 = android.os.SystemClock.uptimeMillis();
        View root = v.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + i * 50, MotionEvent.ACTION_MOVE, x, from + dy * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 1000, MotionEvent.ACTION_UP, x, from + dy, 0));
        settle();
    }

    /** The latest request for another app's screen (map, dialer, share sheet), or null. */
    public Intent outside() {
        return outside;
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
