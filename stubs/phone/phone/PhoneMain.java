/*
 * Stand-in for the phone, from the command line: starts the backend stand-in on a free localhost
 * port, then the real App and the manifest's launcher activity under Robolectric, and follows typed
 * commands on standard input, one a line: screen, tap ID-or-TEXT, type ID TEXT, back, wait MS,
 * shot FILE.png, quit. stubs/phone/run starts it.
 */
package phone;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhoneMain {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(PhoneMain.class, "use"));
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void use() throws Exception {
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
    }
}
