/*
 * Prints each permission's name as it is granted, between the app's own log lines, so the order of
 * requests and what the app logs after each can be read from the output.
 */
package welrebex.selfie.com;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Starts the app on its host, as the README says, grants each permission as it is asked and prints the app's log. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        ShadowLog.stream = System.out;
        AppHost.newDevice(true);
        main activity = AppHost.launch().get();
        for (int i = 0; i < 3; i++) {
            System.out.println("Asked and granted: " + AppHost.answer(activity, true));
        }
    }
}
