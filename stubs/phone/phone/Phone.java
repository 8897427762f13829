/*
 * Stand-in for the phone. A device is not rebuilt: this runs the real app under Robolectric and
 * plays the parts a phone plays around it: an activity stack (starts, results, back, finishing,
 * singleTask and clear-task flags), the screen, taps and typing, the clock, a gallery that answers
 * a pick with one picture, and screenshots. PhoneMain drives it from typed commands; the tests
 * drive it through the same methods.
 */
package phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

public class Phone {

    /**
     * One start as the app made it: the activity that started it (null for a start from the
     * application), the target within it that waits for the result (a fragment's name, or null for
     * the activity itself) and the request code (-1 for none).
     */
    static final class Start {
        final Activity from;
        final Intent intent;
        final String target;
        final int requestCode;

        Start(Activity from, Intent intent, String target, int requestCode) {
            this.from = from;
            this.intent = intent;
            this.target = target;
            this.requestCode = requestCode;
        }
    }

    /** One running activity, and the start that made it. */
    static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final Start start;

        Entry(ActivityController<? extends Activity> controller, Start start) {
            this.controller = controller;
            this.activity = controller.get();
            this.start = start;
        }
    }

    public final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();
    /** Intents that no activity of the app answers (a dial, a share to another app...). */
    public final List<Intent> outside = new ArrayList<>();
    private int toastsSeen = ShadowToast.shownToastCount();
    /** The app's starts not yet followed, in the order it made them. */
    private final List<Start> started = Collections.synchronizedList(new ArrayList<>());
    /** The phone that started a screen last. */
    private static Phone current;

    public Phone() {
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Context who, Intent intent, Bundle options) {
                // A test may hold more than one phone: each follows the starts of its own screens,
                // and the one in use last takes the application's.
                if (who instanceof Activity ? find((Activity) who) == null : current != Phone.this) {
                    return null;
                }
                // Called inside the start, just after Robolectric noted it: its note for this
                // intent is this start's own target and request code.
                Object noted = ReflectionHelpers.callInstanceMethod(Shadow.extract(instrumentation), "getTargetAndRequestCodeForIntent",
                        ReflectionHelpers.ClassParameter.from(Intent.class, intent));
                started.add(new Start(who instanceof Activity ? (Activity) who : null, intent,
                        ReflectionHelpers.getField(noted, "target"), ReflectionHelpers.getField(noted, "requestCode")));
                return null;
            }
        });
    }

    /** Starts the launcher activity of the manifest. */
    public Phone start() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        ActivityInfo info = found.get(0).activityInfo;
        return start(main.setClassName(info.packageName, info.name));
    }

    public Phone start(Intent intent) {
        current = this;
        launch(new Start(null, intent, null, -1));
        settle();
        return this;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    @SuppressWarnings("unchecked")
    private void launch(Start start) {
        Intent intent = start.intent;
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app.getPackageManager());
        }
        // An intent that no activity resolves is only noted in outside here, where Android would
        // throw ActivityNotFoundException from the start.
        if (component == null || !component.getPackageName().equals(app.getPackageName())) {
            outside(start);
            return;
        }
        Class<? extends Activity> type;
        int launchMode = ActivityInfo.LAUNCH_MULTIPLE;
        try {
            type = (Class<? extends Activity>) Class.forName(component.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity " + component, e);
        }
        try {
            // An activity missing from the manifest is still started here, as a standard one,
            // where Android would throw ActivityNotFoundException.
            launchMode = app.getPackageManager().getActivityInfo(component, 0).launchMode;
        } catch (Exception e) {
            // Not in the manifest: a plain activity.
        }
        // Clears the stack whenever this flag is set, while Android heeds it only together with
        // FLAG_ACTIVITY_NEW_TASK.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                remove(stack.size() - 1, false);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            // With FLAG_ACTIVITY_CLEAR_TOP on a standard activity this reuses the old instance
            // through onNewIntent; Android, unless FLAG_ACTIVITY_SINGLE_TOP is set too, finishes
            // that instance and creates a new one.
            boolean reuse = launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                    || (launchMode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1);
            if (reuse && e.activity.getClass() == type) {
                while (stack.size() - 1 > i) {
                    remove(stack.size() - 1, false);
                }
                e.controller.newIntent(intent);
                e.controller.resume();
                return;
            }
        }
        Activity previous = top();
        if (previous != null) {
            stack.get(stack.size() - 1).controller.pause();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        Entry entry = new Entry(controller, start);
        stack.add(entry);
        controller.setup();
        controller.visible();
        // The previous activity is always stopped here, even under a translucent or dialog-themed
        // activity, which Android leaves only paused.
        if (previous != null && stack.contains(find(previous))) {
            find(previous).controller.stop();
        }
    }

    private Entry find(Activity activity) {
        for (Entry e : stack) {
            if (e.activity == activity) {
                return e;
            }
        }
        return null;
    }

    /** What a phone does with an intent the app doesn't answer itself. */
    private void outside(Start start) {
        outside.add(start.intent);
        if (Intent.ACTION_PICK.equals(start.intent.getAction()) && start.from != null && start.requestCode >= 0) {
            // The gallery: one picture, chosen at once.
            Uri picture = Uri.fromFile(picture());
            deliver(start, Activity.RESULT_OK, new Intent().setData(picture));
        }
    }

    /** Hands a result to the very activity and target that asked for it, under its request code. */
    private void deliver(Start start, int resultCode, Intent data) {
        shadowOf(start.from).internalCallDispatchActivityResult(start.target, start.requestCode, resultCode, data);
    }

    /** A small picture the gallery offers. */
    public File picture() {
        File file = new File(app.getCacheDir(), "gallery.png");
        if (!file.exists()) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF6FA8DC);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return file;
    }

    private void remove(int index, boolean deliver) {
        Entry e = stack.remove(index);
        if (deliver && e.start.requestCode >= 0 && find(e.start.from) != null) {
            ShadowActivity finished = shadowOf(e.activity);
            deliver(e.start, finished.getResultCode(), finished.getResultIntent());
        }
        e.controller.pause().stop().destroy();
    }

    /** Runs what is due: the main looper, started activities, finished ones and their results. */
    public void settle() {
        for (int round = 0; round < 50; round++) {
            ShadowLooper.idleMainLooper();
            boolean changed = false;
            while (!started.isEmpty()) {
                launch(started.remove(0));
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (i < stack.size() && stack.get(i).activity.isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    remove(i, true);
                    if (wasTop && !stack.isEmpty()) {
                        Entry now = stack.get(stack.size() - 1);
                        now.controller.restart().start().resume();
                    }
                    changed = true;
                }
            }
            if (!changed) {
                return;
            }
        }
    }

    /** Lets the clock run for ms, in small steps, with real time for the network's threads. */
    public void waitMs(long ms) {
        for (long done = 0; done < ms; done += 20) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            settle();
        }
    }

    /** Waits (up to 10 s of real time) until a view with this id name or text shows. */
    public boolean waitFor(String idOrText) {
        for (int i = 0; i < 500; i++) {
            if (findView(idOrText) != null) {
                return true;
            }
            waitMs(20);
        }
        return false;
    }

    /** The newest dialog showing over the top screen (a dialog stays with the screen that shows it). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && c == top()) {
                return d;
            }
        }
        return null;
    }

    private PopupMenu popup() {
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        return p != null && shadowOf(p).isShowing() ? p : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        Dialog d = dialog();
        if (d != null) {
            roots.add(d.getWindow().getDecorView());
        }
        if (top() != null) {
            roots.add(top().getWindow().getDecorView());
        }
        return roots;
    }

    public View findView(String idOrText) {
        for (View root : roots()) {
            View v = find(root, idOrText);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private View find(View v, String idOrText) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (idOrText.equals(idName(v)) || (v instanceof TextView && idOrText.contentEquals(((TextView) v).getText()))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), idOrText);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** Taps a view (by id name or text, or ID/N: that view's Nth child), a popup-menu item or an options-menu item by title. */
    public void tap(String idOrText) {
        PopupMenu popup = popup();
        if (popup != null) {
            MenuItem item = byTitle(popup.getMenu(), idOrText);
            if (item != null) {
                shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
                popup.dismiss();
                settle();
                return;
            }
        }
        View v = findView(idOrText);
        int slash = idOrText.lastIndexOf('/');
        View parent = v == null && slash > 0 && idOrText.substring(slash + 1).matches("\\d+")
                ? findView(idOrText.substring(0, slash)) : null;
        if (parent instanceof ViewGroup) {
            v = ((ViewGroup) parent).getChildAt(Integer.parseInt(idOrText.substring(slash + 1)));
        }
        if (v == null) {
            Menu options = top() == null ? null : shadowOf(top()).getOptionsMenu();
            MenuItem item = options == null ? null : byTitle(options, idOrText);
            if (item == null) {
                throw new IllegalArgumentException("nothing to tap: " + idOrText);
            }
            // Goes straight to the activity's onOptionsItemSelected, so unlike a device's menu no
            // fragment's onOptionsItemSelected gets the item.
            top().onOptionsItemSelected(item);
            settle();
            return;
        }
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        (target.isClickable() ? target : v).performClick();
        settle();
    }

    private MenuItem byTitle(Menu menu, String title) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && (title.contentEquals(String.valueOf(item.getTitle())) || title.equals(idName(item.getItemId())))) {
                return item;
            }
        }
        return null;
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return null;
        }
    }

    /** Types into a text field, or gives a rating bar that many stars. */
    public void type(String id, String text) {
        View v = findView(id);
        if (v instanceof RatingBar) {
            ((RatingBar) v).setRating(Float.parseFloat(text));
            settle();
            return;
        }
        if (!(v instanceof EditText)) {
            throw new IllegalArgumentException("no text field: " + id);
        }
        ((EditText) v).setText(text);
        settle();
    }

    public void back() {
        Dialog d = dialog();
        PopupMenu popup = popup();
        if (popup != null) {
            popup.dismiss();
        } else if (d != null) {
            d.onBackPressed();
        } else if (top() != null) {
            top().onBackPressed();
        }
        settle();
    }

    /** The top screen's visible views, a line each: class, id name, text, state. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        if (top() != null) {
            out.append("[").append(top().getClass().getName()).append("]\n");
        }
        PopupMenu popup = popup();
        if (popup != null) {
            out.append("popup menu:\n");
            for (int i = 0; i < popup.getMenu().size(); i++) {
                out.append("  item \"").append(popup.getMenu().getItem(i).getTitle()).append("\"\n");
            }
        }
        Menu options = top() == null ? null : shadowOf(top()).getOptionsMenu();
        if (options != null) {
            for (int i = 0; i < options.size(); i++) {
                if (options.getItem(i).isVisible()) {
                    out.append("menu item \"").append(options.getItem(i).getTitle()).append("\"\n");
                }
            }
        }
        for (View root : roots()) {
            if (root != roots().get(roots().size() - 1)) {
                out.append("dialog:\n");
            }
            dump(root, 0, out);
        }
        return out.toString();
    }

    private void dump(View v, int depth, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = idName(v);
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || (text != null && text.length() > 0) || v.isClickable()) {
            StringBuilder line = new StringBuilder();
            for (int i = 0; i < depth; i++) {
                line.append(' ');
            }
            line.append(v.getClass().getSimpleName());
            if (id != null) {
                line.append(" #").append(id);
            }
            if (text != null && text.length() > 0) {
                line.append(" \"").append(text.toString().replace('\n', ' ')).append('"');
            }
            if (!v.isEnabled()) {
                line.append(" [disabled]");
            }
            if (v instanceof Checkable && ((Checkable) v).isChecked()) {
                line.append(" [checked]");
            }
            out.append(line).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                dump(g.getChildAt(i), depth + 1, out);
            }
        }
    }

    /** Toasts shown since the last call. */
    public List<String> toasts() {
        List<String> texts = new ArrayList<>();
        List<Toast> shown = shadowOf(app).getShownToasts();
        for (int i = toastsSeen; i < shown.size(); i++) {
            Object text = ReflectionHelpers.getField(Shadow.extract(shown.get(i)), "text");
            texts.add(String.valueOf(text));
        }
        toastsSeen = shown.size();
        return texts;
    }

    /** Draws the top screen (and a dialog over it) into a PNG file. */
    public void shot(File file) throws Exception {
        View decor = top().getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1);
        int h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View dv = d.getWindow().getDecorView();
            canvas.save();
            canvas.translate(Math.max(0, (w - dv.getWidth()) / 2f), Math.max(0, (h - dv.getHeight()) / 2f));
            dv.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Follows one typed command and returns what the phone shows in reply. */
    public String command(String line) throws Exception {
        String[] words = line.trim().split("\\s+", 3);
        String reply = "";
        switch (words[0]) {
            case "":
                break;
            case "screen":
                reply = screen();
                break;
            case "tap":
                tap(line.trim().substring(4).trim());
                break;
            case "type":
                type(words[1], words.length > 2 ? words[2] : "");
                break;
            case "back":
                back();
                break;
            case "wait":
                waitMs(Long.parseLong(words[1]));
                break;
            case "shot":
                shot(new File(words[1]));
                reply = "saved " + words[1];
                break;
            default:
                reply = "commands: screen, tap ID-or-TEXT, type ID TEXT, back, wait MS, shot FILE.png, quit";
        }
        StringBuilder out = new StringBuilder(reply);
        for (String toast : toasts()) {
            out.append(out.length() > 0 ? "\n" : "").append("toast: ").append(toast);
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            out.append("\n(not on the main looper)");
        }
        return out.toString();
    }
}
