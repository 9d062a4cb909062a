/*
 * Robolectric tests that drive the home set-up wizard through its views, then check the server's
 * copy of the home, the state of each blind in app.blinds and the screen left on top. Every step
 * passes on the Activity that tap or allow returns, so later view lookups go to the screen the
 * last action left. The static helpers addTheFoundBlinds, join and field take the activity to act
 * on, so other tests can reuse them. Server checks go through home() and serverGet, and the screen
 * checks put StartApp.screen's listing in the message so a failure shows what was shown instead.
 */
package co.allelix.solargaps.presentation.onboarding.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import co.allelix.solargaps.AppTest;
import co.allelix.solargaps.R;
import co.allelix.solargaps.extensions.PrefsUtilKt;
import co.allelix.solargaps.presentation.onboarding.setup.setuphome.SetupHomeFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BleBlind;
import standin.StartApp;

/** The set-up wizard: of a signed-in user with no home, and opened from the dashboard of a user with a home. */
@RunWith(RobolectricTestRunner.class)
public class SetupJobsTest extends AppTest {

    @Test
    public void aHomeIsCreatedWithItsFirstRoomAndAPresetBackground() throws Exception {
        Activity setup = tap(app.start("nohome"), R.id.setup_home_tv);
        type(setup, R.id.create_room_edit, "Kitchen");
        type(setup, R.id.home_name_edit, "Home");
        // A zone other than the device's, chosen before the background.
        Spinner zones = setup.findViewById(R.id.time_zone_spinner);
        // Moves one past the current selection and wraps at the end: with 5 zones and 2 selected,
        // 3 is picked; with 4 selected, 0. So the zone differs from the starting one whenever the
        // spinner has two or more entries.
        int picked = (zones.getSelectedItemPosition() + 1) % zones.getCount();
        zones.setSelection(picked);
        StartApp.settle(setup);
        // The expected zone is read from the fragment's time-zone values at the same index, so the
        // assertion compares against the value behind the chosen spinner row rather than its
        // displayed text.
        String zone = ((SetupHomeFragment) ((FragmentActivity) setup).getSupportFragmentManager()
                .findFragmentByTag(SetupActivity.Companion.getSETUP_HOME_FRAGMENT_TAG())).getTimeZonesValues().get(picked);
        setup = tap(setup, R.id.setup_home_background_group);
        RecyclerView photos = setup.findViewById(R.id.photos_rv);
        // Picks the first preset photo; findViewHolderForAdapterPosition gives null until the
        // RecyclerView has laid that row out, so this line relies on the list being laid out by
        // now.
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo_item_img).performClick();
        // Done is tapped on two screens in turn, the second tap on whatever activity the first one
        // left on top.
        setup = tap(tap(setup, R.id.toolbar_done_tv), R.id.toolbar_done_tv);

        // The access token the app stored authorises the direct server request for the background
        // below.
        String token = PrefsUtilKt.getAccessToken(RuntimeEnvironment.getApplication());
        JSONObject home = home();
        assertEquals("Home", home.getString("name"));
        assertEquals("Kitchen", home.getJSONArray("rooms").getJSONObject(0).getString("name"));
        assertEquals(zone, home.getString("timeZone"));
        // A 200 for the home's background path shows the server now holds a background for this
        // home.
        assertEquals(200, serverGet("/homes/" + home.getString("id") + "/background", token).code());
        assertTrue(StartApp.screen(setup).toString(), StartApp.screen(setup).contains("Fragment: WelcomeFragment"));
    }

    @Test
    public void theInstallationGuideLeadsOnToSettingUpTheHome() throws Exception {
        Activity setup = tap(app.start("nohome"), R.id.start_setup_btn);
        assertTrue(StartApp.screen(setup).toString(), StartApp.screen(setup).contains("  " + setup.getString(R.string.installation1)));
        // Saying the gear is already installed, then starting set-up, must lead to the home form.
        setup = tap(tap(setup, R.id.gear_already_inst_btn), R.id.start_setup_btn);
        assertTrue(StartApp.screen(setup).toString(), StartApp.screen(setup).contains("Fragment: SetupHomeFragment"));
    }

    @Test
    public void aRoomAddedInTheWizardOfAnExistingHomeIsChosenForItsBlinds() throws Exception {
        Activity dashboard = app.start("home");
        speedDial(dashboard, 2);
        FragmentActivity setup = (FragmentActivity) tap(StartApp.settle(dashboard), R.id.setup_home_tv);
        tap(setup, R.id.add_room_layout);
        nameTheRoom(setup, "Bedroom");
        StartApp.settle(setup);
        ((RecyclerView) setup.findViewById(R.id.rooms_rv)).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The two allow calls answer the two permission requests that come before the connect
        // screen.
        Activity connect = allow(allow(tap(StartApp.settle(setup), R.id.start_setup_btn)));

        assertEquals("Bedroom", home().getJSONArray("rooms").getJSONObject(1).getString("name"));
        // The connect screen must name the room that was tapped, so blinds go into that room.
        assertEquals("Bedroom", ((TextView) connect.findViewById(R.id.room_name_tv)).getText().toString());
    }

    /** Adds each blind that the connect step found, then taps Done: returns the activity then on top. */
    static Activity addTheFoundBlinds(Activity connect) throws Exception {
        RecyclerView found = connect.findViewById(R.id.not_connected_blinds);
        // The loop relies on each add removing the blind from this list, so position 0 is always
        // the next blind; a blind that stayed listed would be clicked forever.
        while (found.getAdapter().getItemCount() > 0) {
            found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_button_image).performClick();
            // Settling after each click lets the adapter update before its count is read again.
            StartApp.settle(connect);
        }
        return tap(connect, R.id.connection_done_btn);
    }

    @Test
    public void theBlindsFoundOverBluetoothAreRegisteredInTheNewHomesRoom() throws Exception {
        Activity setup = tap(app.start("nohome"), R.id.setup_home_tv);
        type(setup, R.id.create_room_edit, "Kitchen");
        type(setup, R.id.home_name_edit, "Home");
        // Start at the connect step; the user allows location, then Bluetooth.
        Activity connect = allow(allow(tap(tap(setup, R.id.toolbar_done_tv), R.id.start_setup_btn)));
        // Exactly two blinds must be listed before any is added.
        assertEquals(2, ((RecyclerView) connect.findViewById(R.id.not_connected_blinds)).getAdapter().getItemCount());
        Activity next = addTheFoundBlinds(connect);

        String room = home().getJSONArray("rooms").getJSONObject(0).toString();
        // Each blind must appear by serial number in the room's JSON, and its selections count
        // must be exactly 1.
        for (BleBlind blind : app.blinds) {
            assertTrue(room, room.contains("\"serialNumber\":\"" + blind.serialNumber + "\""));
            assertEquals(1, blind.selections);
        }
        assertTrue(StartApp.screen(next).toString(), StartApp.screen(next).contains("Fragment: WelcomeFragment"));
    }

    /** Taps the first network of the Wi-Fi step and connects with this password. */
    static void join(Activity wifi, String password) throws Exception {
        ((RecyclerView) wifi.findViewById(R.id.wifi_rv)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.wifi_item).performClick();
        // The password prompt is taken to be the newest dialog; the cast fails if it is not a
        // support AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // field finds the password box by walking the dialog's views, so the test does not depend
        // on the box's id.
        field(dialog.getWindow().getDecorView()).setText(password);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.settle(wifi);
    }

    /**
     * Depth-first search that returns the view itself if it is an EditText, else the first
     * EditText found among its children in order, else null.
     */
    static EditText field(View view) {
        if (view instanceof EditText) return (EditText) view;
        // The instanceof test in the loop condition ends the loop at once for a view that is not a
        // group, before any cast.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText field = field(((ViewGroup) view).getChildAt(i));
            if (field != null) return field;
        }
        return null;
    }

    @Test
    public void aRoomsNewBlindsJoinTheWifiWithItsPasswordAndNotWithAWrongOne() throws Exception {
        // Settings, Blinds, the room: the wizard's connect step for that room.
        FragmentActivity dashboard = (FragmentActivity) app.start("home");
        tap(dashboard, R.id.toolbar_dashboard_edit_img_btn);
        dialogView(dashboard, "settings_list_dialog").findViewById(R.id.blinds_settings_tv).performClick();
        StartApp.settle(dashboard);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        Activity connect = allow(allow(StartApp.settle(dashboard)));
        Activity wifi = tap(addTheFoundBlinds(connect), R.id.start_setup_btn);
        // Two networks must be offered before any join is tried.
        assertEquals(2, ((RecyclerView) wifi.findViewById(R.id.wifi_rv)).getAdapter().getItemCount());

        // A wrong password must bring up the connection error dialog and leave every blind's
        // joined value null.
        join(wifi, "wrongpass1");
        TextView error = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(wifi.getString(R.string.ap_connection_err), error.getText().toString());
        for (BleBlind blind : app.blinds) assertNull(blind.joined);

        // Joining again with the right password must set every blind's joined value to "Home".
        join(wifi, "sunshine1");
        for (BleBlind blind : app.blinds) assertEquals("Home", blind.joined);
        // The first room's blindsOrder must list each serial number, so the new blinds were saved
        // into that room.
        String order = home().getJSONArray("rooms").getJSONObject(0).getJSONArray("blindsOrder").toString();
        for (BleBlind blind : app.blinds) assertTrue(order, order.contains(blind.serialNumber));
        assertTrue(StartApp.screen(wifi).toString(), StartApp.screen(wifi).contains("Fragment: WelcomeFragment"));
    }
}
