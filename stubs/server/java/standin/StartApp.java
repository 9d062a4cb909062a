package standin;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import co.allelix.solargaps.R;
import co.allelix.solargaps.extensions.PrefsUtilKt;
import co.allelix.solargaps.presentation.onboarding.SplashScreen;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does, from the launcher activity SplashScreen with the application GapsApp, on
 * Robolectric (the app's host here), against the REST stand-in and with the stand-in blinds of {@link BleBlind}
 * in range, and prints what the user then sees: each activity that opens, its fragments and the texts on the
 * screen. Run by the README's start command;
 * -Dstart.user picks the user: new (no token stored: the sign-in screen), nohome (signed in, no home: the
 * set-up wizard) or home (signed in, with a home, a blind and a scheduled scene: the dashboard).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    final OkHttpClient http = new OkHttpClient();
    /** The services that the app started and has not stopped, by class. */
    static final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
    /** What the app opened outside itself: a share sheet, the Bluetooth prompt. */
    public static final List<Intent> outside = new ArrayList<>();
    /** The blinds in range over Bluetooth LE, placed when the app starts. */
    public List<BleBlind> blinds = new ArrayList<>();

    @Test
    public void start() throws Exception {
        RestServer server = new RestServer();
        server.start();
        try {
            Activity shown = start(System.getProperty("start.user", "new"));
            print(shown);
        } finally {
            end();
            server.stop();
        }
    }

    /** Signs the user in as the app would have before (when not new), then starts the app; returns the last activity. */
    public Activity start(String user) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (!user.equals("new")) {
            JSONObject registered = post("/auth/register", "{\"email\":\"ann@example.com\",\"password\":\"secret1\",\"fullName\":\"Ann\"}", null);
            String token = registered.getString("token");
            if (user.equals("home")) {
                JSONObject home = post("/homes", "{\"name\":\"Home\",\"rooms\":[{\"name\":\"Kitchen\"}],\"location\":{\"lat\":50.4,\"lng\":30.5},\"timeZone\":\"Europe/Kiev\"}", token);
                // The background that the app uploads when none is picked.
                try (InputStream house = app.getResources().openRawResource(R.drawable.house)) {
                    http.newCall(new Request.Builder().url(url("/homes/" + home.getString("id") + "/background")).header("Authorization", "Bearer " + token)
                            .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("image", "house.png",
                                    RequestBody.create(MediaType.parse("image/png"), house.readAllBytes())).build()).build()).execute().close();
                }
                String roomId = home.getJSONArray("roomRespons").getJSONObject(0).getString("id");
                post("/rooms/" + roomId + "/blinds", "[{\"serialNumber\":\"SG-1001\"}]", token);
                post("/homes/" + home.getString("id") + "/scenes", "{\"name\":\"Morning\",\"iconImage\":\"morning\","
                        + "\"relations\":{\"blindsSerialNumbers\":[],\"roomsIds\":[],\"hasAllHomeBlinds\":true},\"action\":{\"tilt\":30,\"roll\":80,\"state\":\"OPEN\"},"
                        + "\"trigger\":{\"firstDate\":\"2019-05-01T07:00:00+0000\",\"recurrence\":[1,2,3,4,5],\"isEnabled\":true}}", token);
            }
            PrefsUtilKt.putAccessToken(app, token);
        }
        blinds = BleBlind.place(app);
        return open(new Intent(app, SplashScreen.class));
    }

    /**
     * What the system does when the user lets the app turn Bluetooth on: the adapter is on, its scanner
     * sees the blinds in range, and the apps hear of the change.
     */
    public void bluetoothOn() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        for (BleBlind blind : blinds) blind.advertise(adapter.getBluetoothLeScanner());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.STATE_OFF)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
    }

    /**
     * The app's process ends: its services are destroyed, and what it held in memory goes (FileProvider
     * keeps the directories of its paths, which differ from run to run here).
     */
    public static void end() throws Exception {
        for (ServiceController<? extends Service> service : services.values()) service.destroy();
        services.clear();
        outside.clear();
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /** Opens the activity of the intent as Android would, on a device where the app is installed. */
    public static Activity open(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An installed app is signed; Robolectric's package has no signature of its own.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{new Signature("00")};
        // As Android does at a start, the content providers of the manifest are created (Robolectric
        // leaves them until first use); the Facebook SDK initialises itself in one of them.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return settle(Robolectric.buildActivity(type, intent).setup().get());
    }

    /**
     * Runs the main looper while the app's background requests finish, opens each activity that the app
     * starts (what only another app or the system answers goes to {@link #outside}), and creates, starts
     * and stops its services as the app asks (Robolectric only records these); returns the activity on top.
     */
    public static Activity settle(Activity activity) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (int quiet = 0; quiet < 40; quiet++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                quiet = 0;
            } else if (next != null) {
                outside.add(next);
            }
            Intent started = shadowOf(app).getNextStartedService();
            if (started != null && started.getComponent() != null && started.getComponent().getPackageName().equals(app.getPackageName())) {
                String name = started.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService(Class.forName(name).asSubclass(Service.class), started).create());
                }
                services.get(name).withIntent(started).startCommand(0, 1);
                quiet = 0;
            }
            Intent stopped = shadowOf(app).getNextStoppedService();
            if (stopped != null && services.containsKey(stopped.getComponent().getClassName())) {
                services.remove(stopped.getComponent().getClassName()).destroy();
            }
            Thread.sleep(50);
        }
        return activity;
    }

    static String url(String path) {
        return "http://localhost:" + Integer.getInteger("standin.port", 8080) + path;
    }

    public JSONObject post(String path, String json, String token) throws Exception {
        Request.Builder request = new Request.Builder().url(url(path))
                .post(RequestBody.create(MediaType.parse("application/json"), json));
        if (token != null) request.header("Authorization", "Bearer " + token);
        String body = http.newCall(request.build()).execute().body().string();
        return body.isEmpty() ? new JSONObject() : new JSONObject(body.startsWith("[") ? "{}" : body);
    }

    /** The activity, its fragments and the texts on the screen. */
    public static List<String> screen(Activity activity) {
        List<String> lines = new ArrayList<>();
        lines.add("Activity: " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment.isVisible()) lines.add("Fragment: " + fragment.getClass().getSimpleName());
            }
        }
        texts(activity.getWindow().getDecorView(), lines);
        return lines;
    }

    private static void texts(View view, List<String> lines) {
        if (!view.isShown()) return;
        if (view instanceof EditText) {
            lines.add("  field: " + ((EditText) view).getHint());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            lines.add("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), lines);
        }
    }

    static void print(Activity activity) {
        for (String line : screen(activity)) System.out.println(line);
    }
}
