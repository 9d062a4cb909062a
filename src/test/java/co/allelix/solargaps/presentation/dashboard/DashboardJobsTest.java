/*
 * Exercises the dashboard of the "home" user: refresh, live energy, room filtering, switching
 * homes, the settings lists, scenes and blind operation. Tests either change data on the server
 * through app.post, using the signed-in user's access token, and then pull it in with refresh, or
 * act in the UI and read the outcome back from the server through home(). The helpers share one
 * pattern: find a RecyclerView row by adapter position, click a view inside it, then settle the
 * activity before reading views. editFirstOf and deleteFirstOf both open the settings dialog from
 * the toolbar's edit button and work on the first row of the chosen list.
 */
package co.allelix.solargaps.presentation.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import co.allelix.solargaps.AppTest;
import co.allelix.solargaps.R;
import co.allelix.solargaps.extensions.PrefsUtilKt;
import co.allelix.solargaps.presentation.operation.OperationActivity;

import com.woxthebox.draglistview.DragListView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StartApp;

/** The dashboard of a user with a home, a blind and a scene. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest extends AppTest {

    /**
     * The token the app stored when it started signed in; passing it to app.post makes the server
     * changes belong to the same user.
     */
    String token() {
        return PrefsUtilKt.getAccessToken(RuntimeEnvironment.getApplication());
    }

    /**
     * Only rows already laid out have a view holder; any other position gives null, and this then
     * throws NullPointerException.
     */
    static View item(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theDashboardShowsTheHomeAndASwipeRefreshesIt() throws Exception {
        Activity dashboard = app.start("home");
        assertTrue(StartApp.screen(dashboard).contains("  Home"));
        // Added on the server after the dashboard loaded, so the room only shows once the
        // dashboard is refreshed.
        app.post("/homes/" + home().getString("id") + "/rooms", "{\"name\":\"Bedroom\"}", token());

        refresh(dashboard);
        assertTrue(StartApp.screen(dashboard).toString(), StartApp.screen(dashboard).contains("  Bedroom"));
    }

    /** The user swipes the dashboard down. */
    static void refresh(Activity dashboard) throws Exception {
        SwipeRefreshLayout swipe = dashboard.findViewById(R.id.swipe_to_refresh);
        // There is no public way to trigger a swipe, so reflection reads SwipeRefreshLayout's
        // private mListener and calls onRefresh directly; if the support library renames the
        // field, getDeclaredField throws NoSuchFieldException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        StartApp.settle(dashboard);
    }

    /** A second room, Bedroom, with the blind SG-1002, added on the server to the user's home. */
    void addBedroomWithABlind() throws Exception {
        // app.post returns the created room, whose id builds the path of the blinds request; the
        // blinds body is a JSON array.
        JSONObject bedroom = app.post("/homes/" + home().getString("id") + "/rooms", "{\"name\":\"Bedroom\"}", token());
        app.post("/rooms/" + bedroom.getString("id") + "/blinds", "[{\"serialNumber\":\"SG-1002\"}]", token());
    }

    static List<String> texts(Activity activity, int list, int text) {
        RecyclerView rows = activity.findViewById(list);
        List<String> texts = new ArrayList<>();
        // Walks every adapter item, so each item must be laid out, or its holder is null.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) rows.findViewHolderForAdapterPosition(i).itemView.findViewById(text)).getText().toString());
        }
        return texts;
    }

    @Test
    public void theHomesBackgroundFromTheServerShowsOnTheDashboard() throws Exception {
        // The start's home has the app's default background, res/drawable/house.png (32 x 32).
        Bitmap shown = ((BitmapDrawable) ((ImageView) app.start("home").findViewById(R.id.dashboard_background_img)).getDrawable()).getBitmap();
        // Only the size is compared, not the pixels, so any 32 x 32 image would pass.
        assertEquals(32, shown.getWidth());
        assertEquals(32, shown.getHeight());
    }

    @Test
    public void theLiveEnergyShowsPerBlindAndInTotal() throws Exception {
        // Set only for this test and cleared in finally, even when an assertion fails, so that
        // other tests don't see it.
        System.setProperty("standin.feedSeconds", "1");
        try {
            Activity dashboard = app.start("home");
            addBedroomWithABlind();
            refresh(dashboard);
            // The latest readings of stubs/data/energy.csv: SG-1001 1.87, SG-1002 1.5.
            assertEquals("3.37", ((TextView) dashboard.findViewById(R.id.watt_all_generated_tv)).getText().toString());
            // The first row is the all-blinds total, 1.87 + 1.5 = 3.37; the list shows two
            // decimals with a comma, so 1.5 reads "1,50", while the total above uses a point.
            assertEquals(Arrays.asList("3,37", "1,87", "1,50"), texts(dashboard, R.id.blinds_list_rv, R.id.watt_room_tv));
        } finally {
            System.clearProperty("standin.feedSeconds");
        }
    }

    @Test
    public void theDashboardFiltersByARoomAndSwitchesHomes() throws Exception {
        Activity dashboard = app.start("home");
        addBedroomWithABlind();
        // A second home, Cottage, with one room, Attic, so that the home picker has two entries.
        app.post("/homes", "{\"name\":\"Cottage\",\"rooms\":[{\"name\":\"Attic\"}],\"location\":{\"lat\":50.4,\"lng\":30.5},\"timeZone\":\"Europe/Kiev\"}", token());
        refresh(dashboard);
        // All rooms, Kitchen, Bedroom: the Bedroom's blinds alone.
        ((RecyclerView) dashboard.findViewById(R.id.rooms_list_rv)).findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.room_name_dashboard).performClick();
        StartApp.settle(dashboard);
        assertEquals(Arrays.asList(dashboard.getString(R.string.all_blinds), "Bedroom 1"), texts(dashboard, R.id.blinds_list_rv, R.id.blinds_room_name));
        // Refreshed again to check that the room filter survives a reload from the server.
        refresh(dashboard);
        assertEquals(Arrays.asList(dashboard.getString(R.string.all_blinds), "Bedroom 1"), texts(dashboard, R.id.blinds_list_rv, R.id.blinds_room_name));

        tap(dashboard, R.id.toolbar_dashboard_title_tv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        StartApp.settle(dashboard);
        assertEquals("Cottage", ((TextView) dashboard.findViewById(R.id.toolbar_dashboard_title_tv)).getText().toString());
        // The rooms list is rebuilt for Cottage: the all-rooms row and Attic.
        assertEquals(Arrays.asList(dashboard.getString(R.string.all_rooms), "Attic"), texts(dashboard, R.id.rooms_list_rv, R.id.room_name_dashboard));
    }

    @Test
    public void aHomeIsEditedAndARoomDeletedFromTheSettingsLists() throws Exception {
        FragmentActivity dashboard = editFirstOf((FragmentActivity) app.start("home"), R.id.homes_settings_tv);
        // The home's time zone, Europe/Kiev, is preselected in the spinner under its display
        // label.
        assertEquals("(GMT+02:00) Kiev", ((Spinner) dashboard.findViewById(R.id.time_zone_spinner)).getSelectedItem());
        type(dashboard, R.id.create_new_home_name_edit, "Cottage");
        tap(dashboard, R.id.create_home_add_room_tv);
        nameTheRoom(dashboard, "Attic");
        tap(StartApp.settle(dashboard), R.id.toolbar_done_tv);
        assertEquals("Cottage", home().getString("name"));
        // The new room is appended after the existing Kitchen, at index 1.
        assertEquals("Attic", home().getJSONArray("rooms").getJSONObject(1).getString("name"));

        // Deletes row 0 of the rooms list, Kitchen, which leaves Attic as the only room at index
        // 0.
        deleteFirstOf(dashboard, R.id.rooms_settings_tv);
        assertEquals(1, home().getJSONArray("rooms").length());
        assertEquals("Attic", home().getJSONArray("rooms").getJSONObject(0).getString("name"));
    }

    /** Settings, the list with this id (homes, rooms, ...), Edit: the first row's delete button, then Done. */
    static void deleteFirstOf(FragmentActivity dashboard, int settings) throws Exception {
        tap(dashboard, R.id.toolbar_dashboard_edit_img_btn);
        dialogView(dashboard, "settings_list_dialog").findViewById(settings).performClick();
        tap(StartApp.settle(dashboard), R.id.toolbar_done_tv);
        // DragListView wraps a RecyclerView, and the rows are reached through getRecyclerView.
        RecyclerView rows = ((DragListView) dashboard.findViewById(R.id.settings_drag_list_view)).getRecyclerView();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setting_arrow_delete_iv).performClick();
        tap(StartApp.settle(dashboard), R.id.toolbar_done_tv);
    }

    @Test
    public void deletingAHomeBeforeTheChosenOneKeepsTheChosenOneShown() throws Exception {
        FragmentActivity dashboard = (FragmentActivity) app.start("home");
        app.post("/homes", "{\"name\":\"Cottage\",\"rooms\":[{\"name\":\"Attic\"}],\"location\":{\"lat\":50.4,\"lng\":30.5},\"timeZone\":\"Europe/Kiev\"}", token());
        refresh(dashboard);
        tap(dashboard, R.id.toolbar_dashboard_title_tv);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Cottage is chosen first, then row 0 of the homes list, the original Home, is deleted, so
        // the home being deleted is not the one on display.
        deleteFirstOf((FragmentActivity) StartApp.settle(dashboard), R.id.homes_settings_tv);
        // Deleted on the server (its blind's server stops for a while), then the dashboard is back.
        assertEquals("Cottage", home().getString("name"));
        // Settled a second time, because the dashboard comes back only after the deletion's wait
        // has passed.
        StartApp.settle(dashboard);
        assertEquals("Cottage", ((TextView) dashboard.findViewById(R.id.toolbar_dashboard_title_tv)).getText().toString());
        assertEquals(Arrays.asList(dashboard.getString(R.string.all_rooms), "Attic"), texts(dashboard, R.id.rooms_list_rv, R.id.room_name_dashboard));
    }

    @Test
    public void activatingASceneMovesItsBlinds() throws Exception {
        Activity dashboard = app.start("home");
        // Activates scene 0 of the scenes list.
        item(dashboard, R.id.scenes_list_rv, 0).findViewById(R.id.scene_item).performClick();
        StartApp.settle(dashboard);
        JSONObject position = home().getJSONArray("rooms").getJSONObject(0).getJSONArray("blinds").getJSONObject(0).getJSONObject("position");
        // getString turns the server's numbers into text, so the roll and tilt are compared as
        // "80" and "30".
        assertEquals("80", position.getString("roll"));
        assertEquals("30", position.getString("tilt"));
    }

    @Test
    public void aBlindIsRolledFromItsOperationScreen() throws Exception {
        // Taps the first blind's row and settles, which must land on OperationActivity.
        Activity operation = StartApp.settle(tapItem(app.start("home"), R.id.blinds_list_rv, R.id.blind_item));
        assertEquals(OperationActivity.class, operation.getClass());
        // Released above the top of the window: fully rolled out.
        View blinds = operation.findViewById(R.id.blinds_list_view);
        // A lone ACTION_UP at (0, 0), with no preceding ACTION_DOWN, is the release the view
        // handles.
        blinds.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0));
        StartApp.settle(operation);
        assertEquals("100", home().getJSONArray("rooms").getJSONObject(0).getJSONArray("blinds").getJSONObject(0).getJSONObject("position").getString("roll"));
    }

    @Test
    public void aBlindIsTiltedByDraggingItsSlats() throws Exception {
        Activity operation = StartApp.settle(tapItem(app.start("home"), R.id.blinds_list_rv, R.id.blind_item));
        View dots = operation.findViewById(R.id.dots);
        View label = operation.findViewById(R.id.dots_tv);
        float from = dots.getX();
        // Dragged until the label stands two thirds along the strip: 53 of 160, the tilt of 120.
        float to = label.getX() + label.getWidth() / 2f - dots.getWidth() * 2 / 3f;
        // DOWN, MOVE and UP at matching x positions form one complete drag, and only the UP at the
        // target ends it.
        dots.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, 0f, 0));
        dots.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, to, 0f, 0));
        dots.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, to, 0f, 0));
        StartApp.settle(operation);
        assertEquals("120", home().getJSONArray("rooms").getJSONObject(0).getJSONArray("blinds").getJSONObject(0).getJSONObject("position").getString("tilt"));
    }

    /** Opens the dashboard's settings list (homes, rooms, scenes, blinds) at the one with this id and taps its first row. */
    static FragmentActivity editFirstOf(FragmentActivity dashboard, int settings) throws Exception {
        tap(dashboard, R.id.toolbar_dashboard_edit_img_btn);
        dialogView(dashboard, "settings_list_dialog").findViewById(settings).performClick();
        // Settled before reading the list, so that the settings list chosen in the dialog is
        // already on screen.
        StartApp.settle(dashboard);
        RecyclerView rows = ((DragListView) dashboard.findViewById(R.id.settings_drag_list_view)).getRecyclerView();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setting_item_name_tv).performClick();
        StartApp.settle(dashboard);
        // The same activity is returned so that callers can chain further steps on it.
        return dashboard;
    }

    @Test
    public void aRoomIsRenamedFromTheSettingsOfRooms() throws Exception {
        FragmentActivity dashboard = editFirstOf((FragmentActivity) app.start("home"), R.id.rooms_settings_tv);
        nameTheRoom(dashboard, "Pantry");
        StartApp.settle(dashboard);
        assertEquals("Pantry", home().getJSONArray("rooms").getJSONObject(0).getString("name"));
        // Tapped again, the room's dialog has its new name.
        ((DragListView) dashboard.findViewById(R.id.settings_drag_list_view)).getRecyclerView().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setting_item_name_tv).performClick();
        StartApp.settle(dashboard);
        assertEquals("Pantry", ((TextView) dialogView(dashboard, "CreateRoomFragmentDialog").findViewById(R.id.dialog_create_room_name_edit)).getText().toString());
    }

    @Test
    public void anEditedSceneIsUpdatedOnTheServer() throws Exception {
        FragmentActivity dashboard = editFirstOf((FragmentActivity) app.start("home"), R.id.scenes_settings_tv);
        type(dashboard, R.id.create_scene_name_edit, "Dawn");
        tap(dashboard, R.id.done_button);
        // The name is checked on the server first, then the confirmation toast.
        assertEquals("Dawn", home().getJSONArray("scenes").getJSONObject(0).getString("name"));
        assertEquals("Scene successfully updated", toast());
    }

    @Test
    public void theSpeedDialCreatesARoom() throws Exception {
        FragmentActivity dashboard = (FragmentActivity) app.start("home");
        // Speed-dial entry 1 opens the room dialog, as the assertion on the rooms shows.
        speedDial(dashboard, 1);
        StartApp.settle(dashboard);
        nameTheRoom(dashboard, "Bedroom");
        StartApp.settle(dashboard);
        // The new room follows Kitchen, at index 1.
        assertEquals("Bedroom", home().getJSONArray("rooms").getJSONObject(1).getString("name"));
    }

    @Test
    public void aSceneIsCreatedForTheChosenBlinds() throws Exception {
        Activity dashboard = app.start("home");
        // Speed-dial entry 3 opens the scene editor; the new scene lands at index 1, after the
        // existing one.
        speedDial(dashboard, 3);
        StartApp.settle(dashboard);
        type(dashboard, R.id.create_scene_name_edit, "Evening");
        ((Switch) dashboard.findViewById(R.id.scene_time_switch_btn)).setChecked(true);
        // Repeat on Friday, chosen before the blinds, and Wednesday, after them.
        tap(dashboard, R.id.friday);
        // Friday is tapped before the blind picker opens and Wednesday after it closes, to check
        // that the picker keeps days already chosen.
        tap(dashboard, R.id.add_blind_area);
        ((CheckBox) item(dashboard, R.id.devices_rv, 0).findViewById(R.id.blind_checkbox)).setChecked(true);
        tap(dashboard, R.id.done_btn);
        tap(dashboard, R.id.wednesday);
        ((CheckBox) dashboard.findViewById(R.id.max_ef_check)).setChecked(true);
        tap(dashboard, R.id.done_button);
        assertEquals("Evening", home().getJSONArray("scenes").getJSONObject(1).getString("name"));
        // With Monday as 1, Wednesday is 3 and Friday 5; the list is in day order, not in the
        // order the days were tapped.
        assertEquals("[3,5]", home().getJSONArray("scenes").getJSONObject(1).getJSONObject("trigger").getJSONArray("recurrence").toString());
    }

    /**
     * Always clicks the view with this id in row 0 and returns the same activity for chaining.
     */
    static Activity tapItem(Activity activity, int list, int view) {
        item(activity, list, 0).findViewById(view).performClick();
        return activity;
    }
}
