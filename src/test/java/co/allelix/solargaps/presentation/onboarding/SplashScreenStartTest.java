package co.allelix.solargaps.presentation.onboarding;

import static org.junit.Assert.assertTrue;

import co.allelix.solargaps.AppTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
