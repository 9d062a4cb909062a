/*
 * Starts the app as a user would and checks the first screen for a new user, for a signed-in user
 * with a home, and for a saved token that the server rejects. StartApp.screen lists the activity,
 * its fragments and the visible texts, and the tests check that list for entries.
 */
package co.allelix.solargaps.presentation.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import co.allelix.solargaps.AppTest;
import co.allelix.solargaps.extensions.PrefsUtilKt;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.StartApp;

/** The app started from SplashScreen, as a user starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenStartTest extends AppTest {

    @Test
    public void aNewUserSeesTheSignInScreen() throws Exception {
        List<String> screen = StartApp.screen(app.start("new"));
        assertTrue(screen.toString(), screen.contains("Activity: EntryActivity"));
        assertTrue(screen.toString(), screen.contains("Fragment: SignInFragment"));
    }

    @Test
    public void aSignedInUserWithAHomeSeesTheDashboard() throws Exception {
        List<String> screen = StartApp.screen(app.start("home"));
        assertTrue(screen.toString(), screen.contains("Activity: DashboardActivity"));
        assertTrue(screen.toString(), screen.contains("  Home"));
    }

    @Test
    public void aTokenThatTheServerRefusesOffersToTryAgain() throws Exception {
        // An access token the server doesn't know is saved before SplashScreen opens, so the first
        // authenticated request fails.
        PrefsUtilKt.putAccessToken(RuntimeEnvironment.getApplication(), "unknown");
        StartApp.open(new Intent(RuntimeEnvironment.getApplication(), SplashScreen.class));
        // The failure shows an alert whose positive button offers a retry.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Try again", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }
}
