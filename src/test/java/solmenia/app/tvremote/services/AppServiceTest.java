/*
 * Checks that AppService serves HTTP 200 on the port set in R.integer.server_port once it is
 * created. A second service created after the first is destroyed must get the same port and answer
 * again, which can only happen if destroy released it.
 */
package solmenia.app.tvremote.services;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import tv.remote.control.lg.R;

import static org.junit.Assert.assertEquals;

/** AppService serves the mirror page on its port while it runs, and frees the port when it stops. */
@RunWith(RobolectricTestRunner.class)
public class AppServiceTest {
    @Test
    public void servesTheMirrorPageOnItsPort() throws Exception {
        int port = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.server_port);
        ServiceController<AppService> service = Robolectric.buildService(AppService.class).create();
        assertEquals(200, get(port));
        service.destroy();

        ServiceController<AppService> again = Robolectric.buildService(AppService.class).create();
        assertEquals(200, get(port));
        again.destroy();
    }

    /**
     * Polls the root URL for up to 50 tries, with a 1 s connect timeout and a 100 ms pause after
     * each failure, since the server may not be listening yet. It returns the first response code
     * it gets. If every try fails, it throws the last IOException.
     */
    private static int get(int port) throws Exception {
        IOException last = null;
        for (int i = 0; i < 50; i++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/").openConnection();
                connection.setConnectTimeout(1000);
                return connection.getResponseCode();
            } catch (IOException e) {
                last = e;
                Thread.sleep(100);
            }
        }
        throw last;
    }
}
