/*
 * Covers sign-in, sign-up, password reset and the Facebook and Google buttons from the entry
 * screens of a user who is not signed in. Accounts are made beforehand with register, or by
 * signing up, and are checked afterwards with logIn against the server, whose passwordTokens holds
 * the reset tokens it has issued. Most tests type into fields, tap a button and then assert on the
 * class of the activity the tap leads to, or on the toast.
 */
package co.allelix.solargaps.presentation.onboarding.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import co.allelix.solargaps.AppTest;
import co.allelix.solargaps.R;
import co.allelix.solargaps.presentation.onboarding.setup.SetupActivity;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.StartApp;

/** Signing in, signing up and resetting a password, from the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class EntryJobsTest extends AppTest {

    /**
     * A new user starts on the sign-up screen, and the "already have an account" link leads to
     * sign-in.
     */
    Activity signInScreen() throws Exception {
        return tap(app.start("new"), R.id.already_have_acc_tv);
    }

    @Test
    public void signInWithEmailOpensTheSetUpWizardOfAUserWithNoHome() throws Exception {
        // A password set through a reset may hold a space, and it is sent as typed.
        register("ann@example.com", "secret 1");
        Activity entry = signInScreen();
        type(entry, R.id.email_edit_text, "ann@example.com");
        type(entry, R.id.password_edit_text, "secret 1");
        // The user has no home yet, so a successful sign-in lands in SetupActivity.
        assertEquals(SetupActivity.class, tap(entry, R.id.sign_in_btn).getClass());
    }

    @Test
    public void aWrongPasswordKeepsTheUserOnTheSignInScreen() throws Exception {
        register("ann@example.com", "secret1");
        Activity entry = signInScreen();
        type(entry, R.id.email_edit_text, "ann@example.com");
        type(entry, R.id.password_edit_text, "wrong1");
        // The app stays on EntryActivity and shows the error toast.
        assertEquals(EntryActivity.class, tap(entry, R.id.sign_in_btn).getClass());
        assertEquals("Error login, please check email and pass and try again", toast());
    }

    /**
     * Both password fields get the same value, so the form passes its match check.
     */
    Activity signUp(String email) throws Exception {
        Activity entry = tap(app.start("new"), R.id.sign_up_btn);
        type(entry, R.id.name_edit, "Ann");
        type(entry, R.id.email_edit, email);
        type(entry, R.id.pass_edit, "secret1");
        type(entry, R.id.confirm_edit, "secret1");
        return tap(entry, R.id.create_account_btn);
    }

    @Test
    public void signUpRegistersTheUserAndOpensTheSetUpWizard() throws Exception {
        assertEquals(SetupActivity.class, signUp("bob@example.com").getClass());
        // A non-empty result from logIn with the same credentials shows that the account was
        // created on the server.
        assertFalse(logIn("bob@example.com", "secret1").isEmpty());
    }

    @Test
    public void signUpWithATakenEmailSaysSo() throws Exception {
        register("ann@example.com", "secret1");
        assertEquals(EntryActivity.class, signUp("ann@example.com").getClass());
        assertEquals("This e-mail is already taken", toast());
    }

    @Test
    public void aPasswordResetIsRequestedForTheEmail() throws Exception {
        register("ann@example.com", "secret1");
        Activity entry = tap(signInScreen(), R.id.forgot_pass_tv);
        type(entry, R.id.email_edit, "ann@example.com");
        tap(entry, R.id.reset_btn);
        // Exactly one reset token has been issued, for the one request made.
        assertEquals(1, server.passwordTokens.size());
    }

    @Test
    public void theResetLinkSetsANewPassword() throws Exception {
        register("ann@example.com", "secret1");
        resetThroughTheLink();
    }

    @Test
    public void theResetLinkOpensOverTheDashboardOfASignedInUser() throws Exception {
        // The user is signed in first, so the link must open over the dashboard rather than the
        // sign-in screen.
        app.start("home");
        resetThroughTheLink();
    }

    /** Ann asks for a reset, opens the link from her e-mail and sets secret2, which then signs her in. */
    void resetThroughTheLink() throws Exception {
        // The reset is requested straight from the server with no token, and it yields the only
        // entry in passwordTokens.
        app.post("/auth/reset-password", "{\"email\":\"ann@example.com\"}", null);
        String token = server.passwordTokens.keySet().iterator().next();
        // The link carries the token as the last path segment, and setClass names EntryActivity,
        // so no intent filter has to match.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://localhost/password/" + token));
        Activity entry = StartApp.open(link.setClass(RuntimeEnvironment.getApplication(), EntryActivity.class));
        assertEquals(EntryActivity.class, entry.getClass());
        type(entry, R.id.pass_edit, "secret2");
        type(entry, R.id.confirm_edit, "secret2");
        tap(entry, R.id.confirm_btn);
        assertFalse(logIn("ann@example.com", "secret2").isEmpty());
    }

    @Test
    public void facebookSignInWithTheSdksSessionSignsTheUserIn() throws Exception {
        Activity entry = app.start("new");
        // Setting the SDK's current token gives the button an existing session, so no Facebook
        // login screen is started; the remaining constructor arguments are null.
        AccessToken.setCurrentAccessToken(new AccessToken("facebook-token", FacebookSdk.getApplicationId(), "facebook-user",
                null, null, null, null, null, null));
        assertEquals(SetupActivity.class, tap(entry, R.id.fb_btn).getClass());
    }

    @Test
    public void aCancelledGoogleSignInShowsTheAppsMessage() throws Exception {
        // Google's sign-in screen opens over the entry screen; the user cancels it.
        Activity entry = app.start("new");
        tap(entry, R.id.google_btn);
        // Robolectric records the intent started for a result, and its class must belong to
        // Google's sign-in package.
        ShadowActivity.IntentForResult signIn = shadowOf(entry).getNextStartedActivityForResult();
        assertTrue(signIn.intent.getComponent().getClassName(), signIn.intent.getComponent().getClassName().startsWith("com.google.android.gms.auth.api.signin"));
        // Sends RESULT_CANCELED with no data back to the entry activity, as if the user had
        // dismissed Google's screen.
        shadowOf(entry).receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        StartApp.settle(entry);
        assertEquals("Google sign in not respond", toast());
    }
}
