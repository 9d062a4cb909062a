package co.allelix.solargaps;

import android.app.Activity;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import standin.RestServer;
import standin.StartApp;

/** Runs the app as a user does, against the stand-in server, for the tests of its jobs. */
public abstract class AppTest {
    protected final RestServer server = new RestServer();
    protected final StartApp app = new StartApp();

    @Before
    public void startServer() throws Exception {
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Taps the view and waits for what the app does: returns the activity then on top. */
    protected static Activity tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return StartApp.settle(activity);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected void register(String email, String password) throws Exception {
        app.post("/auth/register", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\",\"fullName\":\"Ann\"}", null);
    }

    protected String logIn(String email, String password) throws Exception {
        return app.post("/auth/login", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}", null).optString("token");
    }
}
