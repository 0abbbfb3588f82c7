// Stand-in for the phone: the host's part for a person. It runs the app's activities under Robolectric the way
// Android would (starting what the app starts, dropping what it finishes, handing results back), taps and types
// into views, and reads the visible texts of the top window. It is also the phone's own parts the app asks for: the
// permission prompt, the camera and gallery, the location fix, paired Bluetooth printers, the launcher icons.
// Used by stubs/device's Device and by the tests.
package baping.device;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.request.Request;
import com.lzy.okgo.OkGo;

import io.reactivex.plugins.RxJavaPlugins;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

public class Phone {
    /** Work handed to RxJava's threads (the app's requests) that has not run yet: counts as under way. */
    private static final AtomicInteger rxWork = new AtomicInteger();

    static {
        RxJavaPlugins.setScheduleHandler(run -> {
            rxWork.incrementAndGet();
            return () -> {
                try {
                    run.run();
                } finally {
                    rxWork.decrementAndGet();
                }
            };
        });
    }

    /** What Activity.requestPermissions starts: the system's permission prompt. */
    private static final String PROMPT = "android.content.pm.action.REQUEST_PERMISSIONS";

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toastsShown;
    private int serviceStarts;
    private Intent outside, outsideShown;
    private final List<ShadowActivity.PermissionsRequest> answered = new ArrayList<>();
    /** What each connection to a printer received (its socket's far end), until read. */
    private static final List<InputStream> printers = Collections.synchronizedList(new ArrayList<>());

    /** The phone's Bluetooth (robolectric.properties): each connection gets a socket of its own, as on a phone. */
    @Implements(BluetoothDevice.class)
    public static class Printers extends ShadowBluetoothDevice {
        @Implementation
        protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            super.createRfcommSocketToServiceRecord(uuid); // the permission check
            BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
            printers.add(shadowOf(socket).getOutputStreamSink());
            return socket;
        }
    }

    public Phone start(Class<? extends Activity> launcher) {
        // A person's phone is in touch mode: no view holds the focus (and eats the back key) until touched.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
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
        tap(textOrId, 0);
    }

    /** Taps the n-th (from 0) shown view of that text or id name, e.g. the button of a list's n-th row. */
    public void tap(String textOrId, int n) {
        View v = find(textOrId, false, n);
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) { // a row of a ListView or GridView
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                settle();
                return;
            }
            v = (View) v.getParent();
        }
        v.performClick();
        settle();
    }

    /**
     * Presses and holds the shown view whose text or id name is the given one (e.g. a list row), then lifts the
     * finger: as on a phone, a long press the app does not consume is followed by a click.
     */
    public void longPress(String textOrId) {
        View v = find(textOrId, false, 0);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        if (!v.performLongClick()) v.performClick();
        settle();
    }

    /** Taps the link with the given text inside a shown text. */
    public void tapLink(String text) {
        List<View> all = new ArrayList<>();
        views(root(), all);
        for (View v : all) {
            if (!(v instanceof TextView) || !(((TextView) v).getText() instanceof Spanned)) continue;
            Spanned s = (Spanned) ((TextView) v).getText();
            for (ClickableSpan link : s.getSpans(0, s.length(), ClickableSpan.class)) {
                if (text.equals(s.subSequence(s.getSpanStart(link), s.getSpanEnd(link)).toString())) {
                    link.onClick(v);
                    settle();
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no link shown is called " + text);
    }

    /** That other app's screen closes with a result for the screen that opened it. */
    public void answer(int resultCode, Intent data) {
        shadowOf(current()).receiveResult(outside, resultCode, data);
        settle();
    }

    /** The camera or gallery the app opened answers with the given image file (the camera writes it where asked). */
    public void pick(File image) throws IOException {
        if (outside == null) throw new IllegalStateException("no camera or gallery is open");
        Uri to = outside.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        if (to != null) Files.copy(image.toPath(), new File(to.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        answer(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** The permissions the system's prompt asks for over the current screen, or null when none is shown. */
    public String[] permissionPrompt() {
        ShadowActivity.PermissionsRequest asked = current() == null ? null : shadowOf(current()).getLastRequestedPermission();
        return asked == null || answered.contains(asked) ? null : asked.requestedPermissions;
    }

    /** The person allows or denies what the prompt asks; the answer goes back to the screen that asked. */
    public void permit(boolean allow) {
        ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
        if (permissionPrompt() == null) throw new IllegalStateException("no permission prompt is shown");
        answered.add(asked);
        int[] results = new int[asked.requestedPermissions.length];
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        else Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        Intent answer = new Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        shadowOf(current()).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode,
                Activity.RESULT_OK, answer); // as Activity.requestPermissions' own result comes back
        settle();
    }

    /** The phone's GPS has a fix at the given place (the last known one, and an update to those listening). */
    public void locate(double latitude, double longitude) {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        shadowOf(locations).simulateLocation(here);
        settle();
    }

    /** Pairs a Bluetooth printer with the phone. */
    public BluetoothDevice pairPrinter(String name, String address) {
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance(address);
        shadowOf(printer).setName(name);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(printer);
        shadowOf(adapter).setBondedDevices(bonded);
        return printer;
    }

    /** What the paired printers received since last asked (ESC/POS text in GBK, its commands left out). */
    public String printed() throws IOException, InterruptedException {
        StringBuilder paper = new StringBuilder();
        for (int i = 0; i < 20 && printers.isEmpty(); i++) Thread.sleep(50); // the print runs on its own thread
        while (!printers.isEmpty()) {
            InputStream in = printers.remove(0);
            for (int i = 0; i < 20 && in.available() == 0; i++) Thread.sleep(50);
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            while (in.available() > 0) {
                got.write(in.readNBytes(in.available()));
                Thread.sleep(50);
            }
            paper.append(new String(got.toByteArray(), Charset.forName("GBK")).replaceAll("\\e.", ""));
        }
        return paper.toString();
    }

    /**
     * Closes the app and opens it again from the launcher icon with the given label (null: the app's own), on the same
     * stored data.
     */
    public void reopen(String label) {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        String want = label != null ? label : String.valueOf(app.getApplicationInfo().loadLabel(pm));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo icon : pm.queryIntentActivities(main, 0)) {
            if (!want.equals(String.valueOf(icon.loadLabel(pm)))) continue;
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (!stack.get(i).get().isDestroyed()) stack.get(i).pause().stop().destroy();
            }
            stack.clear();
            try {
                start(Class.forName(icon.activityInfo.name).asSubclass(Activity.class));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        throw new IllegalArgumentException("no launcher icon is called " + want);
    }

    /** Types into the shown edit box whose id name or hint is the given one. */
    public void type(String idOrHint, String text) {
        type(idOrHint, 0, text);
    }

    /** Types into the n-th (from 0) shown edit box of that id name or hint. */
    public void type(String idOrHint, int n, String text) {
        ((EditText) find(idOrHint, true, n)).setText(text);
        settle();
    }

    /** Taps the n-th row (from 0) of the shown list whose id name is the given one. */
    public void tapRow(String listId, int n) {
        ((RecyclerView) find(listId, false, 0)).findViewHolderForAdapterPosition(n).itemView.performClick();
        settle();
    }

    /** The keyboard's action key (enter / search) in the shown edit box whose id name or hint is the given one. */
    public void enter(String idOrHint) {
        enter(idOrHint, 0);
    }

    /** The keyboard's action key in the n-th (from 0) shown edit box of that id name or hint (e.g. a number picker's). */
    public void enter(String idOrHint, int n) {
        EditText box = (EditText) find(idOrHint, true, n);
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
        View v = id != null ? find(id, false, 0) : scrolling(down);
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

    /** The largest shown view that scrolls that way; at the top, the largest that scrolls (to pull it to refresh). */
    private View scrolling(boolean down) {
        List<View> all = new ArrayList<>();
        views(root(), all);
        View way = null, any = null;
        for (View v : all) {
            if (!(v instanceof ViewGroup)) continue; // lists, pages and pagers; not a text that scrolls its lines
            if (v.canScrollVertically(down ? -1 : 1) && (way == null || area(v) > area(way))) way = v;
            if (v.canScrollVertically(1) && (any == null || area(v) > area(any))) any = v;
        }
        if (way == null && (!down || any == null)) throw new IllegalArgumentException("nothing shown scrolls further");
        return way != null ? way : any;
    }

    private static int area(View v) {
        return v.getWidth() * v.getHeight();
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
        String[] prompt = permissionPrompt();
        if (prompt != null) sb.append("(permission prompt) ").append(String.join(", ", prompt)).append(": allow|deny\n");
        if (outside != null && outside != outsideShown) sb.append("(other app) ").append(outside.toUri(0)).append('\n');
        outsideShown = outside;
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
            boolean changed = launchStarted() | dropFinished() | runServices();
            boolean busy = OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0 || rxWork.get() > 0;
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
            if (PROMPT.equals(intent.getAction())) continue; // the permission prompt: see permissionPrompt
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

    /** Services the app starts run as Android would run them. */
    private boolean runServices() {
        Application app = RuntimeEnvironment.getApplication();
        boolean changed = false;
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            try {
                Class<? extends Service> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(cls, intent).create().startCommand(0, ++serviceStarts);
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

    /** The n-th shown view named key: those with that id name first, then those with that text or hint. */
    private View find(String key, boolean editable, int n) {
        List<View> all = new ArrayList<>();
        views(root(), all);
        List<View> found = new ArrayList<>();
        for (View v : all) {
            if (editable && !(v instanceof EditText)) continue;
            if (key.equals(idName(v))) found.add(v);
        }
        for (View v : all) {
            if (editable && !(v instanceof EditText)) continue;
            if (v instanceof TextView && !found.contains(v)) {
                TextView t = (TextView) v;
                if (key.equals(String.valueOf(t.getText()).trim()) || key.equals(String.valueOf(t.getHint()).trim())) found.add(v);
            }
        }
        if (found.size() <= n) throw new IllegalArgumentException("nothing shown is called " + key + (n > 0 ? " #" + n : ""));
        return found.get(n);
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
            Object load = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
            if (load instanceof Request && ((Request) load).isComplete()) { // a picture that came from the network
                Drawable d = ((ImageView) view).getDrawable();
                out.add("[" + idName(view) + "] (picture " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight() + ")");
            }
            if (!(view instanceof TextView)) continue;
            TextView t = (TextView) view;
            String text = String.valueOf(t.getText()).trim();
            if (view instanceof CompoundButton) text = (text + (((CompoundButton) view).isChecked() ? " (on)" : " (off)")).trim();
            if (text.isEmpty() && t.getHint() != null) text = "(" + t.getHint() + ")";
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
