package co.allelix.solargaps.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import co.allelix.solargaps.AppTest;
import co.allelix.solargaps.R;
import co.allelix.solargaps.presentation.onboarding.entry.EntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.StartApp;

/** The settings of a user with a home and a blind, opened from the dashboard's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends AppTest {

    Activity settings() throws Exception {
        Activity dashboard = tap(app.start("home"), R.id.drawer_button);
        return tap(dashboard, R.id.drawer_settings_tv);
    }

    @Test
    public void settingsShowTheProfile() throws Exception {
        Activity settings = settings();
        assertEquals("Ann", ((TextView) settings.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("ann@example.com", ((TextView) settings.findViewById(R.id.email_tv)).getText().toString());
    }

    @Test
    public void logOutReturnsToTheSignInScreen() throws Exception {
        Activity entry = tap(settings(), R.id.log_out_button);
        assertEquals(EntryActivity.class, entry.getClass());
        assertTrue(StartApp.screen(entry).contains("Fragment: SignInFragment"));
    }

    @Test
    public void resettingTheDevicesRemovesThemFromTheHome() throws Exception {
        tap(tap(settings(), R.id.devices_linear), R.id.reset_devices_button);
        assertFalse(serverDashboard().toString().contains("SG-1001"));
    }

    @Test
    public void updatingAllBlindsUpdatesTheirFirmware() throws Exception {
        Activity updates = tap(settings(), R.id.updates_linear);
        tap(updates, R.id.update_all_button);
        assertTrue(serverDashboard().toString().contains("\"firmwareVersion\":\"1.1\""));
    }

    @Test
    public void editingTheProfileRenamesTheUser() throws Exception {
        Activity profile = tap(settings(), R.id.edit_image);
        type(profile, R.id.name_edit, "Anna");
        tap(profile, R.id.save_tv);
        assertTrue(serverDashboard().toString().contains("\"fullName\":\"Anna\""));
    }

    @Test
    public void changingThePasswordLetsTheUserSignInWithTheNewOne() throws Exception {
        Activity profile = tap(tap(settings(), R.id.edit_image), R.id.change_password_linear);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.change_pass_edit)).setText("secret2");
        ((TextView) dialog.findViewById(R.id.change_password_confirm_edit)).setText("secret2");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.settle(profile);
        assertFalse(logIn("ann@example.com", "secret2").isEmpty());
    }
}
