/*
 * Drives the schedules and energy screens, opened from the dashboard's drawer, and checks what
 * reaches the server, the statistics labels or the share sheet. The class-level setup writes a
 * temporary CSV of three readings and sets the system property standin.energy to its path before
 * any test runs. The class teardown clears the property after all tests, so every test in this
 * class sees the same readings. Each test starts at the home dashboard through fromDrawer or a
 * direct tap, settles the activity, and asserts on a TextView, the server's dashboard or the bytes
 * that shared() reads back.
 */
package co.allelix.solargaps.presentation.automation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import co.allelix.solargaps.AppTest;
import co.allelix.solargaps.R;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StartApp;

/** The schedules and the energy statistics, opened from the dashboard's drawer. */
@RunWith(RobolectricTestRunner.class)
public class AutomationAndEnergyJobsTest extends AppTest {

    /**
     * Readings of today, so that the statistics of the day show them, and of the Sunday that ends last
     * week (weeks start on Monday), which is never today.
     */
    @BeforeClass
    public static void readingsOfToday() throws Exception {
        File readings = File.createTempFile("energy", ".csv");
        // The system zone's current offset, such as "+02:00" (or "Z" for UTC), is appended so the
        // written times stand for local wall-clock hours.
        String offset = ZoneId.systemDefault().getRules().getOffset(java.time.Instant.now()).toString();
        // The hour is left as %s so that the same day yields the 10:00 and 11:00 timestamps below.
        String day = LocalDate.now() + "T%s:00:00" + offset;
        // previousOrSame(MONDAY) gives this week's Monday, or today if it is Monday, and one day
        // less is last week's Sunday; on a Wednesday that is three days back, so it never falls on
        // today.
        String lastSunday = LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)).minusDays(1) + "T10:00:00" + offset;
        // A header and three rows for SG-1001: 5.25 at 10 and 7.5 at 11 today, and 2 on last
        // Sunday.
        Files.write(readings.toPath(), Arrays.asList("serialNumber,time,energy",
                "SG-1001," + String.format(day, "10") + ",5.25", "SG-1001," + String.format(day, "11") + ",7.5",
                "SG-1001," + lastSunday + ",2"));
        // Set in @BeforeClass so that the path is in place before any test starts the app.
        System.setProperty("standin.energy", readings.getPath());
    }

    @AfterClass
    public static void defaultReadings() {
        // Cleared after the class so later test classes don't read this temporary file.
        System.clearProperty("standin.energy");
    }

    /**
     * Starts the signed-in "home" user, opens the drawer and taps the item with this id, returning
     * whatever activity that second tap yields.
     */
    Activity fromDrawer(int item) throws Exception {
        return tap(tap(app.start("home"), R.id.drawer_button), item);
    }

    @Test
    public void switchingAScheduleOffDisablesItsTrigger() throws Exception {
        Activity automation = fromDrawer(R.id.drawer_automation_tv);
        RecyclerView scenes = automation.findViewById(R.id.all_scenes_rv);
        ((Switch) scenes.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.scene_switch)).setChecked(false);
        StartApp.settle(automation);
        // Checks the serialized server dashboard rather than the view, so the switch must have
        // reached the server.
        assertTrue(serverDashboard().toString().contains("\"isEnabled\":false"));
    }

    @Test
    public void theStatisticsOfTheDaySumItsReadings() throws Exception {
        Activity energy = fromDrawer(R.id.drawer_energy_tv);
        // Today's readings are 5.25 + 7.5 = 12.75, shown rounded as "13"; the Sunday reading of 2
        // is left out because it is never today.
        assertEquals("13", ((TextView) energy.findViewById(R.id.watt_stats_under_graph_tv)).getText().toString());
    }

    @Test
    public void lastWeeksStatisticsRunFromMondayThroughSunday() throws Exception {
        Activity energy = fromDrawer(R.id.drawer_energy_tv);
        ((ViewGroup) energy.findViewById(R.id.statistics_graph_toggle_button_layout)).getChildAt(1).performClick();
        tap(StartApp.settle(energy), R.id.statistics_date_back_btn);
        assertEquals("2", ((TextView) energy.findViewById(R.id.watt_stats_under_graph_tv)).getText().toString());
    }

    /** What the app hands to the share sheet that it opened last: the stream of its intent, read as another app would. */
    static byte[] shared() throws Exception {
        // The last intent the app sent outside is taken as the chooser, and the share intent it
        // wraps sits under EXTRA_INTENT.
        Intent chooser = StartApp.outside.get(StartApp.outside.size() - 1);
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Object stream = share.getExtras().get(Intent.EXTRA_STREAM);
        // EXTRA_STREAM holds a single Uri for ACTION_SEND and a list for ACTION_SEND_MULTIPLE; in
        // the list case only the first stream is read.
        Uri uri = stream instanceof Uri ? (Uri) stream : ((List<Uri>) stream).get(0);
        // Read through the content resolver as a receiving app would, and try-with-resources
        // closes the stream.
        try (InputStream in = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void theStatisticsAreSharedAsACsvFileOfTheBars() throws Exception {
        allow(tap(fromDrawer(R.id.drawer_energy_tv), R.id.statistics_share_btn));
        // The day's hourly bars, one value a line: 10 and 11 o'clock hold the readings.
        assertTrue(new String(shared(), StandardCharsets.UTF_8).contains("\n5.25\n7.5\n"));
    }

    @Test
    public void anEnergyCardIsSharedAsAnImage() throws Exception {
        Activity card = tap(tap(app.start("home"), R.id.all_energy_layout), R.id.share_btn);
        byte[] png = shared();
        // Bytes 1 to 3 of a PNG signature are the ASCII letters "PNG" (byte 0 is 0x89), which is
        // enough to tell the shared file is a PNG image.
        assertEquals("PNG", new String(png, 1, 3, StandardCharsets.US_ASCII));
        assertTrue(StartApp.screen(card).contains("Fragment: ShareEnergyFragment"));
    }

    @Test
    public void theEnergyCardsKeepTheirOwnNamesWhenAnotherIsChosen() throws Exception {
        Activity share = tap(app.start("home"), R.id.all_energy_layout);
        RecyclerView cards = share.findViewById(R.id.cards_rv);
        // Choosing card 1 must leave the labels of cards 0 and 2 unchanged.
        cards.findViewHolderForAdapterPosition(1).itemView.performClick();
        StartApp.settle(share);
        List<String> names = new ArrayList<>();
        // Reads the first three card labels in adapter order; each of these positions must be laid
        // out.
        for (int i = 0; i < 3; i++) {
            names.add(((TextView) cards.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.card_tv)).getText().toString());
        }
        assertEquals(Arrays.asList("Phone", "Fridge", "Floor lamp"), names);
    }
}
