/*
 * Robolectric tests that open settings from the dashboard drawer and check each settings job
 * against the server's state or the screen it leads to. Most tests begin with settings(), which
 * taps the drawer button and then its settings entry. leftBeforeTheServerAnswers holds the
 * server's monitor while the user clicks and goes back, and swaps RxJava's global error handler
 * for a list so that errors raised after leaving are returned rather than thrown. It resets the
 * plugins afterwards so later tests keep the default handler. newEmailLink builds the confirmation
 * link from the first e-mail token the server holds, which the e-mail test then delivers itself.
 */
package co.allelix.solargaps.presentation.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import co.allelix.solargaps.AppTest;
import co.allelix.solargaps.R;
import co.allelix.solargaps.presentation.dashboard.DashboardActivity;
import co.allelix.solargaps.presentation.onboarding.entry.EntryActivity;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.StartApp;

/** The settings of a user with a home and a blind, opened from the dashboard's drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest extends AppTest {

    /**
     * Returns the settings activity that the second tap leaves, reached from the dashboard's
     * drawer.
     */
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
        // Checking the class first makes the test fail clearly on any other activity before the
        // fragment is searched for.
        assertEquals(EntryActivity.class, entry.getClass());
        assertTrue(StartApp.screen(entry).contains("Fragment: SignInFragment"));
    }

    @Test
    public void resettingTheDevicesRemovesThemFromTheHome() throws Exception {
        tap(tap(settings(), R.id.devices_linear), R.id.reset_devices_button);
        // The reset must remove "SG-1001" from the server's dashboard, the same check the
        // leave-early test makes.
        assertFalse(serverDashboard().toString().contains("SG-1001"));
    }

    /** The user taps the control, then goes back before the server answers; returns what the app crashed on. */
    List<Throwable> leftBeforeTheServerAnswers(Activity screen, View control) throws Exception {
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go to this list instead of the default handler, which would
        // pass them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // The server answers only after the user has gone back, and then the app takes its answer.
            synchronized (server) {
                control.performClick();
                tap(screen, R.id.back_button);
            }
            // Outside the block the lock is free again; reading the dashboard and settling give
            // the app's pending work the chance to finish against the screen it left.
            serverDashboard();
            StartApp.settle(screen);
        } finally {
            // Resetting in finally restores the default handler even when a tap throws, so no
            // later test collects errors silently.
            RxJavaPlugins.reset();
        }
        return crashes;
    }

    @Test
    public void leavingTheUpdatesOrDevicesBeforeTheServerAnswersDoesNotCrashTheApp() throws Exception {
        Activity updates = tap(settings(), R.id.updates_linear);
        // Comparing the list's text with "[]" makes a failure print the errors that were caught.
        assertEquals("[]", leftBeforeTheServerAnswers(updates, updates.findViewById(R.id.update_all_button)).toString());

        Activity devices = tap(updates, R.id.devices_linear);
        // Position 1 is taken as the first blind's row; its reset link is the control tapped
        // before going back.
        View resetFirstBlind = ((RecyclerView) devices.findViewById(R.id.devices_rv)).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.reset_tv);
        assertEquals("[]", leftBeforeTheServerAnswers(devices, resetFirstBlind).toString());
        // The reset must still reach the server even though the devices screen was left first.
        assertFalse(serverDashboard().toString().contains("SG-1001"));
    }

    @Test
    public void updatingAllBlindsUpdatesTheirFirmware() throws Exception {
        Activity updates = tap(settings(), R.id.updates_linear);
        tap(updates, R.id.update_all_button);
        // After update all, the server's dashboard must show firmware version 1.1.
        assertTrue(serverDashboard().toString().contains("\"firmwareVersion\":\"1.1\""));
    }

    @Test
    public void editingTheProfileRenamesTheUser() throws Exception {
        Activity profile = tap(settings(), R.id.edit_image);
        type(profile, R.id.name_edit, "Anna");
        tap(profile, R.id.save_tv);
        assertTrue(serverDashboard().toString().contains("\"fullName\":\"Anna\""));
    }

    /** The user changes the e-mail on the profile to this one; returns the link that the server mails to it. */
    Intent newEmailLink(Activity dashboard, String email) throws Exception {
        Activity profile = tap(dashboard, R.id.edit_image);
        type(profile, R.id.email_edit, email);
        tap(profile, R.id.save_tv);
        // Takes the first pending token the server holds; with more than one pending, which is
        // taken depends on the map's iteration order.
        String token = server.emailTokens.keySet().iterator().next();
        // Builds the view intent for the confirmation path with that token, for the test to
        // deliver itself.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/email/" + token));
    }

    @Test
    public void aNewEmailIsConfirmedFromTheLinkSentToIt() throws Exception {
        Intent link = newEmailLink(settings(), "anna@example.com");
        // setClass sends the link straight to DashboardActivity instead of leaving the target to
        // intent resolution.
        Activity dashboard = StartApp.open(link.setClass(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        assertTrue(serverDashboard().toString().contains("\"email\":\"anna@example.com\""));

        // A second link reaches the dashboard that is open (singleTask): it is the one handled.
        link = newEmailLink(tap(dashboard, R.id.drawer_settings_tv), "ann.b@example.com");
        // onNewIntent is protected, so it is called by reflection on the open dashboard, as the
        // system would for a singleTask activity already running.
        ReflectionHelpers.callInstanceMethod(Activity.class, dashboard, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, link));
        StartApp.settle(dashboard);
        assertTrue(serverDashboard().toString().contains("\"email\":\"ann.b@example.com\""));
    }

    @Test
    public void aPickedPhotoBecomesTheAvatar() throws Exception {
        Activity profile = tap(tap(settings(), R.id.edit_image), R.id.add_photo_view);
        Uri photo = Uri.parse("content://media/photo/1");
        // The content resolver shadow serves three bytes for this URI, so the app can read the
        // picked photo.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(new byte[]{7, 7, 7}));
        Intent picker = shadowOf(profile).getNextStartedActivityForResult().intent;
        // The picker the profile started is answered with RESULT_OK and the photo's URI, as a
        // gallery app would answer.
        shadowOf(profile).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(photo));
        tap(StartApp.settle(profile), R.id.save_tv);
        // A fresh sign-in with the unchanged password gives the token for the avatar request; a
        // 200 shows an avatar was stored.
        assertEquals(200, serverGet("/user/avatar", logIn("ann@example.com", "secret1")).code());
    }

    @Test
    public void changingThePasswordLetsTheUserSignInWithTheNewOne() throws Exception {
        Activity profile = tap(tap(settings(), R.id.edit_image), R.id.change_password_linear);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.change_pass_edit)).setText("secret2");
        ((TextView) dialog.findViewById(R.id.change_password_confirm_edit)).setText("secret2");
        // Both password fields hold the same value before the positive button is pressed.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartApp.settle(profile);
        // A non-empty result from signing in with the new password shows the change reached the
        // server.
        assertFalse(logIn("ann@example.com", "secret2").isEmpty());
    }

    @Test
    public void theTermsOfUseShowTheirText() throws Exception {
        Activity terms = tap(settings(), R.id.terms_linear);
        String text;
        // The raw terms are read as UTF-8 and compared trimmed, so whitespace at either end does
        // not fail the test.
        try (InputStream in = terms.getResources().openRawResource(R.raw.terms)) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertEquals(text.trim(), ((TextView) terms.findViewById(R.id.terms_tv)).getText().toString().trim());
    }

    @Test
    public void theHelpCentreAndContactSupportOpen() throws Exception {
        Activity settings = settings();
        // Both taps start from the same settings activity, so the second check does not depend on
        // going back from the first.
        assertTrue(StartApp.screen(tap(settings, R.id.help_linear)).contains("Activity: HelpCenterActivity"));
        assertTrue(StartApp.screen(tap(settings, R.id.support_linear)).contains("Activity: RequestListActivity"));
    }
}
