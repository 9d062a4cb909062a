package co.allelix.solargaps.presentation.onboarding.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import co.allelix.solargaps.AppTest;
import co.allelix.solargaps.R;
import co.allelix.solargaps.extensions.PrefsUtilKt;
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.SetupHomeFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StartApp;

/** The set-up wizard of a signed-in user with no home. */
@RunWith(RobolectricTestRunner.class)
public class SetupJobsTest extends AppTest {

    @Test
    public void aHomeIsCreatedWithItsFirstRoomAndAPresetBackground() throws Exception {
        Activity setup = tap(app.start("nohome"), R.id.setup_home_tv);
        type(setup, R.id.create_room_edit, "Kitchen");
        type(setup, R.id.home_name_edit, "Home");
        // A zone other than the device's, chosen before the background.
        Spinner zones = setup.findViewById(R.id.time_zone_spinner);
        int picked = (zones.getSelectedItemPosition() + 1) % zones.getCount();
        zones.setSelection(picked);
        StartApp.settle(setup);
        String zone = ((SetupHomeFragment) ((FragmentActivity) setup).getSupportFragmentManager()
                .findFragmentByTag(SetupActivity.Companion.getSETUP_HOME_FRAGMENT_TAG())).getTimeZonesValues().get(picked);
        setup = tap(setup, R.id.setup_home_background_group);
        RecyclerView photos = setup.findViewById(R.id.photos_rv);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo_item_img).performClick();
        setup = tap(tap(setup, R.id.toolbar_done_tv), R.id.toolbar_done_tv);

        String token = PrefsUtilKt.getAccessToken(RuntimeEnvironment.getApplication());
        JSONObject home = serverDashboard().getJSONArray("homes").getJSONObject(0);
        assertEquals("Home", home.getString("name"));
        assertEquals("Kitchen", home.getJSONArray("rooms").getJSONObject(0).getString("name"));
        assertEquals(zone, home.getString("timeZone"));
        assertEquals(200, serverGet("/homes/" + home.getString("id") + "/background", token).code());
        assertTrue(StartApp.screen(setup).toString(), StartApp.screen(setup).contains("Fragment: WelcomeFragment"));
    }
}
