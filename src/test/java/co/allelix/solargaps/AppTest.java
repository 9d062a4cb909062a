package co.allelix.solargaps;

import android.app.Activity;
import android.widget.TextView;

import co.allelix.solargaps.extensions.PrefsUtilKt;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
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

    /** A GET of the stand-in server's path with the user's token, as the app sends it. */
    protected static Response serverGet(String path, String token) throws Exception {
        return new OkHttpClient().newCall(new Request.Builder().url("http://localhost:8080" + path)
                .header("Authorization", "Bearer " + token).build()).execute();
    }

    /** What the stand-in server's GET /dashboard holds for the user signed in to the app. */
    protected static JSONObject serverDashboard() throws Exception {
        return new JSONObject(serverGet("/dashboard", PrefsUtilKt.getAccessToken(RuntimeEnvironment.getApplication())).body().string());
    }

    protected String logIn(String email, String password) throws Exception {
        return app.post("/auth/login", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}", null).optString("token");
    }
}
