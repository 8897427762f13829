/*
 * Stand-in for the phone, from the command line: starts the backend stand-in on a free localhost
 * port, then the real App and the manifest's launcher activity under Robolectric, and follows typed
 * commands on standard input, one a line: screen, tap ID-or-TEXT, type ID TEXT, back, wait MS,
 * shot FILE.png, quit. stubs/phone/run starts it.
 *
 * It keeps the device's storage between runs in target/phone-data: the app's data dir (shared_prefs,
 * databases, files) in app/, restored by DeviceStorage before App.onCreate runs, and the backend
 * stand-in's state in backend.json (its users, tokens and uploads), saved when the commands end.
 * The backend's port is new at every start: in the kept preferences (the server setting, cached
 * replies, the avatar) its address is kept as {base} and made the new one on restoring.
 */
package phone;

import android.content.Context;

import backend.BackendServer;

import com.valrelix.sz.App;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Prefs;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PhoneMain.DeviceStorage.class)
public class PhoneMain {
    static final File KEPT = new File("target/phone-data");
    /** The backend's address in this run. */
    static String server;

    /**
     * Stand-in for the device's storage (PhoneMain only): the real App, whose data dir is first
     * filled with what the last run left, so App.onCreate finds the saved user.
     */
    public static class DeviceStorage extends App {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            server = BackendServer.start();
            copy(new File(KEPT, "app").toPath(), base.getDataDir().toPath(), "{base}", server);
        }
    }

    /** Copies a tree; in the preference files (.xml) the text find becomes put. */
    static void copy(Path from, Path to, String find, String put) {
        if (!Files.isDirectory(from)) {
            return;
        }
        try (Stream<Path> files = Files.walk(from)) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Path target = to.resolve(from.relativize(f).toString());
                if (Files.isDirectory(f)) {
                    Files.createDirectories(target);
                } else if (f.toString().endsWith(".xml")) {
                    Files.writeString(target, Files.readString(f).replace(find, put));
                } else {
                    Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        if (new File(KEPT, "backend.json").isFile()) {
            System.setProperty("backend.seed", new File(KEPT, "backend.json").getPath());
        }
        Result result = new JUnitCore().run(Request.method(PhoneMain.class, "use"));
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void use() throws Exception {
        // App.onCreate has run by now; the first request comes after the address is set.
        Prefs.putString("server_url", server);
        Phone phone = new Phone().start();
        System.out.println("phone ready: " + phone.top().getClass().getName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null && !line.trim().equals("quit")) {
            System.out.println("> " + line);
            try {
                String reply = phone.command(line);
                if (!reply.isEmpty()) {
                    System.out.println(reply);
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
        }
        save();
    }

    /** Keeps the app's data dir and the backend's state for the next run. */
    private static void save() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        // Preferences written with apply() reach their file here at the latest.
        app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().commit();
        File kept = new File(KEPT, "app");
        if (kept.isDirectory()) {
            try (Stream<Path> old = Files.walk(kept.toPath())) {
                old.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
        }
        copy(app.getDataDir().toPath(), kept.toPath(), server, "{base}");
        BackendServer.save(new File(KEPT, "backend.json").getPath());
        System.out.println("saved the phone's storage in " + KEPT);
    }
}
