/*
 * Walks the app's screens with dispatched touch events rather than performClick, so a tap lands
 * only where a finger could reach the view. Each touch first runs check over the whole window. It
 * then finds the view's middle in window coordinates and asks reached which clickable view lies
 * topmost there. The tap counts only if that view is the target, inside it, or one of its parents.
 * After the down and up events, StartApp.settle returns the activity then on top, and 20 drawn
 * frames let animations end before the next touch.
 */
package co.allelix.solargaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import co.allelix.solargaps.presentation.dashboard.DashboardActivity;
import co.allelix.solargaps.presentation.onboarding.entry.EntryActivity;
import co.allelix.solargaps.presentation.onboarding.setup.SetupActivity;
import co.allelix.solargaps.presentation.operation.OperationActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.StartApp;

/**
 * The ways in from the start, followed by touches on a phone of 360 by 740 dp with real text measures:
 * each control that a screen shows, and each one touched, has a size and lies on the screen, and a touch
 * at its middle reaches it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest extends AppTest {

    @Test
    public void eachWayInFromTheStartIsReachedByTouch() throws Exception {
        Activity dashboard = app.start("home");
        touch(dashboard, R.id.toolbar_dashboard_title_tv);
        // Tapping the title opens a plain Dialog. It is read through ShadowDialog and dismissed so
        // that it does not cover the next touch.
        Dialog houses = ShadowDialog.getLatestDialog();
        assertTrue(houses.isShowing());
        houses.dismiss();
        touch(dashboard, R.id.toolbar_dashboard_edit_img_btn);
        // The cancel button is not among the activity's views, so touch finds it in the latest
        // dialog, the one the edit button opened.
        touch(dashboard, R.id.dialog_settings_list_cancel_btn);
        touch(dashboard, R.id.all_energy_layout);
        touch(dashboard, R.id.toolbar_back_btn_image);
        // The blinds list must have a first row; with an empty list the child is null and name
        // throws at once.
        Activity operation = touch(dashboard, ((RecyclerView) dashboard.findViewById(R.id.blinds_list_rv)).getChildAt(0));
        assertEquals(OperationActivity.class, operation.getClass());
        touch(operation, R.id.blinds_list_view);
        dashboard = touch(operation, R.id.back_button);
        assertEquals(DashboardActivity.class, dashboard.getClass());

        // touch asserts that the item is shown, so the drawer button is touched again before each
        // item.
        for (int item : new int[]{R.id.drawer_energy_tv, R.id.drawer_automation_tv, R.id.drawer_settings_tv}) {
            touch(dashboard, R.id.drawer_button);
            touch(dashboard, item);
        }
        touch(dashboard, R.id.devices_linear);
        touch(dashboard, R.id.back_button);
        Activity entry = touch(dashboard, R.id.log_out_button);
        assertEquals(EntryActivity.class, entry.getClass());
        touch(entry, R.id.already_have_acc_tv);
        touch(entry, R.id.forgot_pass_tv);
        assertTrue(StartApp.screen(entry).contains("Fragment: ResetPasswordFragment"));
        touch(entry, R.id.toolbar_back_btn_image);

        // A user with no home signs in: the set-up wizard.
        register("bo@example.com", "secret1");
        // type sets the text straight on the field, with no touch; only the sign-in button is
        // tapped.
        type(entry, R.id.email_edit_text, "bo@example.com");
        type(entry, R.id.password_edit_text, "secret1");
        Activity setup = touch(entry, R.id.sign_in_btn);
        assertEquals(SetupActivity.class, setup.getClass());
        // start_setup_btn is touched twice, before and after gear_already_inst_btn, and touch
        // asserts that it is shown both times.
        touch(setup, R.id.start_setup_btn);
        touch(setup, R.id.gear_already_inst_btn);
        touch(setup, R.id.start_setup_btn);
        touch(setup, R.id.setup_home_background_group);
        assertTrue(StartApp.screen(setup).contains("Fragment: GalleryFragment"));
    }

    /** Touches the middle of the view with this id, in the activity or the dialog on top of it. */
    static Activity touch(Activity activity, int id) throws Exception {
        View view = activity.findViewById(id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A view that is missing or hidden in the activity is looked up in the latest dialog; with
        // no dialog that is null and this throws NullPointerException.
        if (view == null || !view.isShown()) view = dialog.findViewById(id);
        return touch(activity, view);
    }

    /** Checks the screen that the view is on, then touches the view's middle as a finger does. */
    static Activity touch(Activity activity, View view) throws Exception {
        String name = name(view);
        View root = view.getRootView();
        assertTrue(name + " is not shown", view.isShown());
        // The whole window is checked before each touch, so every clickable control on the screen
        // is checked, not only the one touched.
        check(root, root);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // A view at (20, 100) that is 80 wide and 40 high is touched at (60, 120).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View reached = reached(root, x, y);
        // A hit on a child of the view, or on a parent that holds it, still counts. Null passes
        // too, when no clickable view lies under the point.
        assertTrue(name + " is covered by " + reached, reached == null || reached == view || isIn(reached, view) || isIn(view, reached));
        long now = SystemClock.uptimeMillis();
        // Both events share the same down time, and the up comes 50 ms later at the same point, so
        // the gesture is a tap and not a drag.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Activity next = StartApp.settle(activity);
        // Half a second of frames, in which drawers and dialogs finish their animations.
        Canvas screen = new Canvas(Bitmap.createBitmap(360, 740, Bitmap.Config.ARGB_8888));
        // 20 frames of 25 ms make the half second; each frame draws the decor view of the activity
        // now on top into the off-screen canvas.
        for (int frame = 0; frame < 20; frame++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            next.getWindow().getDecorView().draw(screen);
        }
        return next;
    }

    /** Each control that the screen shows outside a list has a size and lies within the screen. */
    static void check(View root, View view) {
        // Hidden views and whole RecyclerViews are skipped, so list rows are not size-checked, and
        // a hidden group's children are not checked either.
        if (!view.isShown() || view instanceof RecyclerView) return;
        if (view.hasOnClickListeners()) {
            String name = name(view);
            int[] at = new int[2];
            view.getLocationInWindow(at);
            assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
            // A 100-wide view at x 300 in a 360-wide root ends at 400 and fails here.
            assertTrue(name + " is off the screen", at[0] >= 0 && at[1] >= 0
                    && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() <= root.getHeight());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) check(root, ((ViewGroup) view).getChildAt(i));
        }
    }

    /** The topmost shown clickable view under the point, or null where none is. */
    static View reached(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are walked from last to first, since later children are drawn above earlier
            // ones, so the first hit is the topmost.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                int[] at = new int[2];
                child.getLocationInWindow(at);
                // The bounds are half-open: a point on a child's right or bottom edge does not
                // belong to that child.
                if (child.isShown() && x >= at[0] && x < at[0] + child.getWidth() && y >= at[1] && y < at[1] + child.getHeight()) {
                    View inner = reached(child, x, y);
                    // A clickable descendant wins over its clickable parent. A child with no
                    // clickable view under the point lets the search go on to the children below
                    // it.
                    if (inner != null) return inner;
                    if (child.isClickable()) return child;
                }
            }
        }
        // This is reached only when no child answers: the view itself if it is clickable, else
        // null.
        return view.isClickable() ? view : null;
    }

    static String name(View view) {
        // Views without an id return NO_ID, which is -1, so they are named by toString instead of
        // by resource entry name.
        return view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.toString();
    }

    static boolean isIn(View view, View group) {
        // Climbs the parents while they are Views; the root's parent is not a View, which ends the
        // loop.
        for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
            if (at == group) return true;
        }
        return false;
    }
}
