/*
 * Builds the auth, home and blinds repositories and the local sockets manager by calling the
 * provider methods of NetworkModule, DataModule and RepositoryModule by hand. They run against a
 * RestServer started before each test and stopped after it. get and run block on the io scheduler,
 * so each repository call finishes, or throws, before the next line. Four of the five tests start
 * from signUpWithHome. The socket test then reads the blind's address from the dashboard and polls
 * the server's copy of the blind until it changes.
 */
package co.allelix.solargaps.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import co.allelix.solargaps.data.db.GapsDatabase;
import co.allelix.solargaps.data.db.entity.BlindDb;
import co.allelix.solargaps.data.db.entity.HomeDb;
import co.allelix.solargaps.data.di.DataModule;
import co.allelix.solargaps.data.di.NetworkModule;
import co.allelix.solargaps.data.di.RepositoryModule;
import co.allelix.solargaps.data.entity.rest.EnergyGroupedByTime;
import co.allelix.solargaps.data.entity.rest.HomeWithRooms;
import co.allelix.solargaps.data.entity.rest.HttpErrorBody;
import co.allelix.solargaps.data.entity.rest.Location;
import co.allelix.solargaps.data.entity.rest.User;
import co.allelix.solargaps.data.entity.rest.BlindPost;
import co.allelix.solargaps.data.entity.rest_post.BlindsParam;
import co.allelix.solargaps.data.entity.rest_post.HomeParam;
import co.allelix.solargaps.data.entity.rest_post.LoginCredentialsParam;
import co.allelix.solargaps.data.entity.rest_post.RegisterCredentialsParam;
import co.allelix.solargaps.data.entity.rest_post.RoomParam;
import co.allelix.solargaps.extensions.PrefsUtilKt;

import com.google.gson.Gson;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.HttpException;
import retrofit2.Retrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.RestServer;

/** The data layer as the Dagger modules join it, against the stand-ins for the app's server and a blind. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {
    RestServer server = new RestServer();
    Context context;
    GapsDatabase db;
    AuthRepository auth;
    HomeRepository homes;
    BlindsRepository blinds;
    LocalSocketsManager sockets;

    @Before
    public void setUp() throws Exception {
        server.start();
        context = RuntimeEnvironment.getApplication();
        NetworkModule network = new NetworkModule();
        Retrofit retrofit = network.provideRetrofit$app_release(context,
                network.provideOkHttp$app_release(network.provideRequestLogInterceptor$app_release()),
                network.provideGson$app_release());
        db = new DataModule().provideDb(context);
        RepositoryModule repositories = new RepositoryModule();
        auth = repositories.provideAuthRepository(network.provideAuthApi(retrofit), context);
        homes = repositories.provideHomeRepository(context, network.provideHomeApi(retrofit), network.provideDashboardApi(retrofit),
                db.getDashboardDao(), db.getImageDao(), network.provideSceneAcpi(retrofit), network.provideEnergyAcpi(retrofit));
        // The blinds repository is given the home repository. The blinds repository and the
        // sockets manager each get their own blinds API from the same Retrofit.
        blinds = repositories.provideBlindsRepository(context, network.provideBlindsAPi(retrofit), homes);
        sockets = repositories.provideLocalSocketsManager(context, network.provideBlindsAPi(retrofit));
    }

    @After
    public void tearDown() throws Exception {
        // The sockets are destroyed before the server stops, while their peer is still running.
        sockets.destroy();
        server.stop();
    }

    <T> T get(Single<T> single) {
        // RxJava's blockingGet rethrows a RuntimeException, such as Retrofit's HttpException,
        // unwrapped, which lets the tests catch HttpException directly.
        return single.subscribeOn(Schedulers.io()).blockingGet();
    }

    void run(Completable completable) {
        completable.subscribeOn(Schedulers.io()).blockingAwait();
    }

    /** Signs up a user, keeps the token as the app does, and creates a home with one room. */
    HomeWithRooms signUpWithHome() {
        User user = get(auth.register(new RegisterCredentialsParam("ann@example.com", "secret1", "Ann")));
        PrefsUtilKt.putAccessToken(context, user.getToken());
        return get(homes.createHome(new HomeParam("Home", Collections.singletonList(new RoomParam("Kitchen")),
                new Location(50.4f, 30.5f), "Europe/Kiev")));
    }

    @Test
    public void registerThenLogIn() {
        User user = get(auth.register(new RegisterCredentialsParam("ann@example.com", "secret1", "Ann")));
        // Logging in must return the same token that registration gave.
        assertEquals(user.getToken(), get(auth.login(new LoginCredentialsParam("ann@example.com", "secret1"))).getToken());

        try {
            get(auth.login(new LoginCredentialsParam("ann@example.com", "wrong")));
            fail();
        } catch (HttpException e) {
            // A wrong password is expected to give 401; fail() catches a login that succeeds.
            assertEquals(401, e.code());
        }
        try {
            get(auth.register(new RegisterCredentialsParam("ann@example.com", "other", null)));
            fail();
        } catch (HttpException e) {
            // Registering the same e-mail again is expected to give 409, even with another
            // password and a null full name.
            assertEquals(409, e.code());
        }
    }

    @Test
    public void homeWithRoomAndBackgroundComesBackThroughTheDashboard() throws Exception {
        HomeWithRooms home = signUpWithHome();
        File image = File.createTempFile("background", ".jpg");
        // Four bytes are enough, since only a non-empty result is checked later.
        Files.write(image.toPath(), new byte[]{1, 2, 3, 4});
        run(homes.uploadBackground(home.getId(), image.getPath()));

        get(homes.requestDashboard());
        HomeDb stored = get(homes.getDashboard()).getListHomes().get(0);
        assertEquals("Home", stored.getName());
        assertEquals("Kitchen", stored.getRoom().get(0).getName());

        // A device with no cached image downloads the background from the server.
        run(Completable.fromAction(() -> db.getImageDao().deleteImages()));
        // deleteImages goes through run on the io scheduler, like the other calls here;
        // getHomeBack must still return a non-empty byte array afterwards.
        assertTrue(get(homes.getHomeBack(home.getId())).length > 0);
    }

    @Test
    public void energyStatisticsAreGroupedAndSummed() throws Exception {
        HomeWithRooms home = signUpWithHome();
        run(blinds.registerBlind(home.getRoomRespons().get(0).getId(),
                new BlindsParam(Arrays.asList(new BlindPost("SG-1001"), new BlindPost("SG-1002")))));

        // One day in 1h steps gives 24 buckets, with bucket i starting at hour i. The empty last
        // argument does not narrow the blinds, since bucket 12 sums both.
        List<EnergyGroupedByTime> day = get(homes.getEnergyStatistics("2019-05-01T00:00:00Z", "2019-05-02T00:00:00Z", "1h", ""));
        assertEquals(24, day.size());
        assertEquals("2019-05-01T12:00:00Z", day.get(12).getTime());
        // Bucket 12 must equal the summed readings of both blinds whose time starts with that
        // hour, read from the CSV.
        assertEquals(readings("SG-1001", "2019-05-01T12") + readings("SG-1002", "2019-05-01T12"), day.get(12).getEnergy(), 0.01);
        // Hours are not dropped from the list: bucket 3 is present and expected to hold 0.
        assertEquals(0f, day.get(3).getEnergy(), 0f);

        // With step 30d the range gives one bucket, and the comma-ended list restricts it to
        // SG-1002.
        List<EnergyGroupedByTime> month = get(homes.getEnergyStatistics("2019-05-01T00:00:00Z", "2019-05-31T00:00:00Z", "30d", "SG-1002,"));
        assertEquals(1, month.size());
        assertEquals(readings("SG-1002", "2019-05"), month.get(0).getEnergy(), 0.01);
    }

    /** The sum of the stand-in's readings of a blind whose time starts with prefix. */
    static float readings(String serial, String prefix) throws Exception {
        // Each line is split into serial, time and value. Only lines whose serial matches and
        // whose time starts with prefix reach parseFloat.
        float sum = 0;
        // The path is relative to the directory the tests run from.
        for (String line : Files.readAllLines(Paths.get("stubs/data/energy.csv"))) {
            String[] reading = line.split(",");
            if (reading[0].equals(serial) && reading[1].startsWith(prefix)) sum += Float.parseFloat(reading[2]);
        }
        return sum;
    }

    @Test
    public void controlThroughLocalSocketsReachesTheBlind() throws Exception {
        HomeWithRooms home = signUpWithHome();
        run(blinds.registerBlind(home.getRoomRespons().get(0).getId(), new BlindsParam(Arrays.asList(new BlindPost("SG-1001")))));
        BlindDb blind = get(homes.requestDashboard().flatMap(d -> homes.getAllBlinds())).get(0);

        run(sockets.startSockets(Arrays.asList(blind.getSerialNumber()), Arrays.asList(blind.getIpAddress())));
        LocalSockets socket = sockets.getConnects().get(0);
        // Polls up to 100 times every 50 ms, about five seconds, for the socket to connect; the
        // assert after it fails if it never does.
        for (int i = 0; i < 100 && !socket.getSockets().connected(); i++) Thread.sleep(50);
        assertTrue(socket.getSockets().connected());
        // The command is sent with tilt 40 and roll 70, and its effect is seen only through the
        // server's dashboard below.
        run(sockets.sendCommand(40, 70));

        String tilt = "";
        // Each round refreshes the dashboard from the server and reads the stored blind. Roll is
        // checked only once tilt has reached 40, for up to about five seconds.
        for (int i = 0; i < 100 && !tilt.equals("40"); i++) {
            Thread.sleep(50);
            get(homes.requestDashboard());
            BlindDb moved = get(homes.getAllBlinds()).get(0);
            tilt = moved.getTilt();
            if (tilt.equals("40")) assertEquals("70", moved.getRoll());
        }
        assertEquals("40", tilt);
    }

    @Test
    public void resetOfAnUnknownBlindFailsWithItsSerial() {
        signUpWithHome();
        try {
            run(blinds.resetAllBlinds(Collections.singletonList("SG-9999")));
            fail();
        } catch (HttpException e) {
            assertEquals(404, e.code());
            // The 404 body is parsed with Gson and must name the unknown serial.
            HttpErrorBody body = new Gson().fromJson(readBody(e), HttpErrorBody.class);
            assertEquals(Collections.singletonList("SG-9999"), body.getBlindsSerialnumbers());
        }
    }

    /**
     * errorBody().string() can throw IOException; wrapping it in AssertionError lets readBody be
     * used inside an expression.
     */
    static String readBody(HttpException e) {
        try {
            return e.response().errorBody().string();
        } catch (java.io.IOException io) {
            throw new AssertionError(io);
        }
    }
}
