package co.allelix.solargaps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import co.allelix.solargaps.R;
import co.allelix.solargaps.extensions.PrefsUtilKt;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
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
        StartApp.end();
        server.stop();
    }

    /** The user allows what the app asked for last: turning Bluetooth on, or a permission. */
    protected Activity allow(Activity activity) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult asked = shadow.peekNextStartedActivityForResult();
        if (asked != null && BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(asked.intent.getAction())) {
            app.bluetoothOn();
            shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        } else {
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        }
        return StartApp.settle(activity);
    }

    /** Taps the view and waits for what the app does: returns the activity then on top. */
    protected static Activity tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return StartApp.settle(activity);
    }

    /** The view of the dialog fragment shown under this tag. */
    protected static View dialogView(FragmentActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** Opens the dashboard's speed dial and taps its item: 0 a home, 1 a room, 2 blinds, 3 a scene. */
    protected static void speedDial(Activity dashboard, int item) {
        ViewGroup fab = dashboard.findViewById(R.id.dashboard_fab_menu);
        fab.getChildAt(1).performClick();
        ((ViewGroup) fab.getChildAt(0)).getChildAt(item).performClick();
    }

    /** The user names the room in the dialog for a new room (or a room's new name) and taps its button. */
    protected static void nameTheRoom(FragmentActivity activity, String name) {
        View dialog = dialogView(activity, "CreateRoomFragmentDialog");
        ((TextView) dialog.findViewById(R.id.dialog_create_room_name_edit)).setText(name);
        dialog.findViewById(R.id.dialog_create_room_add_btn).performClick();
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

    /** The user's first home, as the stand-in server's GET /dashboard holds it. */
    protected static JSONObject home() throws Exception {
        return serverDashboard().getJSONArray("homes").getJSONObject(0);
    }

    protected String logIn(String email, String password) throws Exception {
        return app.post("/auth/login", "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}", null).optString("token");
    }
}
