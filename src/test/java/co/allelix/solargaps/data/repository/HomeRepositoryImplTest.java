/*
 * Serves one canned dashboard from MockWebServer to a HomeRepositoryImpl built by hand from
 * NetworkModule and DataModule. It then reads the dashboard back from the database and checks that
 * homes, rooms, blinds and scenes keep their fields. requestDashboard stores the response and
 * getDashboard reads the stored copy, so the two calls must run in that order.
 */
package co.allelix.solargaps.data.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import co.allelix.solargaps.data.db.GapsDatabase;
import co.allelix.solargaps.data.db.entity.BlindDb;
import co.allelix.solargaps.data.db.entity.HomeDb;
import co.allelix.solargaps.data.db.entity.RoomDb;
import co.allelix.solargaps.data.db.entity.SceneDb;
import co.allelix.solargaps.data.di.DataModule;
import co.allelix.solargaps.data.di.NetworkModule;
import co.allelix.solargaps.data.rest.DashboardApi;

import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeRepositoryImplTest {

    /**
     * The room's blindsOrder lists S2 before S1, yet the test expects S1 at index 0, the order of
     * the blinds array.
     */
    static final String DASHBOARD = "{\"user\":{\"id\":\"u1\",\"email\":\"ann@example.com\",\"token\":\"t\",\"fullName\":\"Ann\"},"
            + "\"homes\":[{\"id\":\"h1\",\"name\":\"Home\",\"timeZone\":\"Europe/Kiev\",\"location\":{\"lat\":50.4,\"lng\":30.5},"
            + "\"rooms\":[{\"id\":\"r1\",\"name\":\"Kitchen\",\"blindsOrder\":[\"S2\",\"S1\"],\"blinds\":["
            + blind("S1", "10", "20") + "," + blind("S2", "30", "40") + "]}],"
            + "\"scenes\":[{\"id\":\"sc1\",\"name\":\"Morning\",\"iconImage\":\"sun\",\"isActive\":true,"
            + "\"relations\":{\"blindsSerialNumbers\":[\"S1\"],\"roomsIds\":[\"r1\"],\"hasAllHomeBlinds\":false},"
            + "\"aggregatedBlindsSerialNumbers\":[\"S1\"],\"action\":{\"tilt\":5,\"roll\":60,\"state\":\"OPEN\"},"
            + "\"trigger\":{\"firstDate\":\"2019-05-01T07:00:00+03:00\",\"recurrence\":[1,3],\"isEnabled\":true}}]}]}";

    /**
     * Tilt and roll are sent as JSON strings, and each blind's name is its serial. Apart from
     * those, every blind built here shares the same address, token, versions and state.
     */
    static String blind(String serial, String tilt, String roll) {
        return "{\"serialNumber\":\"" + serial + "\",\"ipAddress\":\"127.0.0.1\",\"hardwareVersion\":\"1\",\"firmwareVersion\":\"2\","
                + "\"localTime\":\"\",\"name\":\"" + serial + "\",\"token\":\"bt\",\"availableFirmwareVersion\":\"3\","
                + "\"state\":{\"value\":\"IDLE\",\"props\":{\"sceneName\":\"Morning\"}},\"position\":{\"tilt\":\"" + tilt + "\",\"roll\":\"" + roll + "\"}}";
    }

    /**
     * A new server is made for each test instance, and it answers with the responses enqueued on
     * it, in order.
     */
    MockWebServer server = new MockWebServer();
    HomeRepositoryImpl repository;

    @Before
    public void setUp() throws Exception {
        // The base_url setting points at port 8080 of this machine.
        server.start(8080);
        Context context = RuntimeEnvironment.getApplication();
        NetworkModule network = new NetworkModule();
        Retrofit retrofit = network.provideRetrofit$app_release(context,
                network.provideOkHttp$app_release(network.provideRequestLogInterceptor$app_release()),
                network.provideGson$app_release());
        DataModule data = new DataModule();
        GapsDatabase db = data.provideDb(context);
        // Every API comes from the same Retrofit instance, and both DAOs come from one database.
        repository = new HomeRepositoryImpl(context, network.provideHomeApi(retrofit), network.provideDashboardApi(retrofit),
                db.getDashboardDao(), db.getImageDao(), network.provideSceneAcpi(retrofit), network.provideEnergyAcpi(retrofit));
    }

    @After
    public void tearDown() throws Exception {
        // Shutting down frees the port for the next test's start.
        server.shutdown();
    }

    @Test
    public void dashboardFromServerIsStoredAndReadBackFromTheDatabase() throws Exception {
        server.enqueue(new MockResponse().setBody(DASHBOARD));
        // blockingGet waits for the request and the database write; an HTTP or parse error is
        // rethrown here.
        repository.requestDashboard().subscribeOn(Schedulers.io()).blockingGet();

        HomeDb home = repository.getDashboard().subscribeOn(Schedulers.io()).blockingGet().getListHomes().get(0);
        assertEquals("Home", home.getName());
        assertEquals("Europe/Kiev", home.getTimeZone());
        assertEquals(50.4f, home.getLocation().getLat(), 0.001f);

        RoomDb room = home.getRoom().get(0);
        assertEquals("Kitchen", room.getName());
        assertEquals(2, room.getBlind().size());
        BlindDb blind = room.getBlind().get(0);
        assertEquals("S1", blind.getSerialNumber());
        assertEquals("10", blind.getTilt());
        assertEquals("20", blind.getRoll());
        // The state's value and its props come back through getStateDb, stored along with the
        // blind.
        assertEquals("IDLE", blind.getStateDb().getValue());
        assertEquals("Morning", blind.getStateDb().getPropsDb().getSceneName());

        SceneDb scene = home.getScene().get(0);
        assertEquals("Morning", scene.getName());
        assertEquals("sun", scene.getIcon());
        assertEquals(Arrays.asList("S1"), scene.getRelations().getBlindsSerialNumbers());
        assertEquals(Arrays.asList("r1"), scene.getRelations().getRoomsIds());
        // Roll is a boxed Integer, so the expected value is boxed too for assertEquals(Object,
        // Object).
        assertEquals(Integer.valueOf(60), scene.getAction().getRoll());
        assertEquals(Arrays.asList(1, 3), scene.getTrigger().getRecurrence());
        // isEnabled returns a Boolean, compared as an object with Boolean.TRUE.
        assertEquals(Boolean.TRUE, scene.getTrigger().isEnabled());
    }
}
