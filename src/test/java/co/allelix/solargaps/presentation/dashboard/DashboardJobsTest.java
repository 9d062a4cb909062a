package co.allelix.solargaps.presentation.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import co.allelix.solargaps.AppTest;
import co.allelix.solargaps.R;
import co.allelix.solargaps.extensions.PrefsUtilKt;
import co.allelix.solargaps.presentation.operation.OperationActivity;

import com.woxthebox.draglistview.DragListView;

import java.lang.reflect.Field;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StartApp;

/** The dashboard of a user with a home, a blind and a scene. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest extends AppTest {

    String token() {
        return PrefsUtilKt.getAccessToken(RuntimeEnvironment.getApplication());
    }

    JSONObject home() throws Exception {
        return serverDashboard().getJSONArray("homes").getJSONObject(0);
    }

    static View item(Activity activity, int list, int position) {
        RecyclerView rv = activity.findViewById(list);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theDashboardShowsTheHomeAndASwipeRefreshesIt() throws Exception {
        Activity dashboard = app.start("home");
        assertTrue(StartApp.screen(dashboard).contains("  Home"));
        app.post("/homes/" + home().getString("id") + "/rooms", "{\"name\":\"Bedroom\"}", token());

        SwipeRefreshLayout swipe = dashboard.findViewById(R.id.swipe_to_refresh);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        StartApp.settle(dashboard);
        assertTrue(StartApp.screen(dashboard).toString(), StartApp.screen(dashboard).contains("  Bedroom"));
    }

    @Test
    public void activatingASceneMovesItsBlinds() throws Exception {
        Activity dashboard = app.start("home");
        item(dashboard, R.id.scenes_list_rv, 0).findViewById(R.id.scene_item).performClick();
        StartApp.settle(dashboard);
        JSONObject position = home().getJSONArray("rooms").getJSONObject(0).getJSONArray("blinds").getJSONObject(0).getJSONObject("position");
        assertEquals("80", position.getString("roll"));
        assertEquals("30", position.getString("tilt"));
    }

    @Test
    public void aBlindIsRolledFromItsOperationScreen() throws Exception {
        Activity operation = StartApp.settle(tapItem(app.start("home"), R.id.blinds_list_rv, R.id.blind_item));
        assertEquals(OperationActivity.class, operation.getClass());
        // Released above the top of the window: fully rolled out.
        View blinds = operation.findViewById(R.id.blinds_list_view);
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
        StartApp.settle(dashboard);
        RecyclerView rows = ((DragListView) dashboard.findViewById(R.id.settings_drag_list_view)).getRecyclerView();
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setting_item_name_tv).performClick();
        StartApp.settle(dashboard);
        return dashboard;
    }

    @Test
    public void aRoomIsRenamedFromTheSettingsOfRooms() throws Exception {
        FragmentActivity dashboard = editFirstOf((FragmentActivity) app.start("home"), R.id.rooms_settings_tv);
        View dialog = dialogView(dashboard, "CreateRoomFragmentDialog");
        ((TextView) dialog.findViewById(R.id.dialog_create_room_name_edit)).setText("Pantry");
        dialog.findViewById(R.id.dialog_create_room_add_btn).performClick();
        StartApp.settle(dashboard);
        assertEquals("Pantry", home().getJSONArray("rooms").getJSONObject(0).getString("name"));
    }

    @Test
    public void anEditedSceneIsUpdatedOnTheServer() throws Exception {
        FragmentActivity dashboard = editFirstOf((FragmentActivity) app.start("home"), R.id.scenes_settings_tv);
        type(dashboard, R.id.create_scene_name_edit, "Dawn");
        tap(dashboard, R.id.done_button);
        assertEquals("Dawn", home().getJSONArray("scenes").getJSONObject(0).getString("name"));
        assertEquals("Scene successfully updated", toast());
    }

    @Test
    public void theSpeedDialCreatesARoom() throws Exception {
        FragmentActivity dashboard = (FragmentActivity) app.start("home");
        ViewGroup fab = dashboard.findViewById(R.id.dashboard_fab_menu);
        fab.getChildAt(1).performClick();
        ((ViewGroup) fab.getChildAt(0)).getChildAt(1).performClick();
        StartApp.settle(dashboard);
        View dialog = dialogView(dashboard, "CreateRoomFragmentDialog");
        ((TextView) dialog.findViewById(R.id.dialog_create_room_name_edit)).setText("Bedroom");
        dialog.findViewById(R.id.dialog_create_room_add_btn).performClick();
        StartApp.settle(dashboard);
        assertEquals("Bedroom", home().getJSONArray("rooms").getJSONObject(1).getString("name"));
    }

    @Test
    public void aSceneIsCreatedForTheChosenBlinds() throws Exception {
        Activity dashboard = app.start("home");
        ViewGroup fab = dashboard.findViewById(R.id.dashboard_fab_menu);
        fab.getChildAt(1).performClick();
        ((ViewGroup) fab.getChildAt(0)).getChildAt(3).performClick();
        StartApp.settle(dashboard);
        type(dashboard, R.id.create_scene_name_edit, "Evening");
        tap(dashboard, R.id.add_blind_area);
        ((CheckBox) item(dashboard, R.id.devices_rv, 0).findViewById(R.id.blind_checkbox)).setChecked(true);
        tap(dashboard, R.id.done_btn);
        ((CheckBox) dashboard.findViewById(R.id.max_ef_check)).setChecked(true);
        tap(dashboard, R.id.done_button);
        assertEquals("Evening", home().getJSONArray("scenes").getJSONObject(1).getString("name"));
    }

    static Activity tapItem(Activity activity, int list, int view) {
        item(activity, list, 0).findViewById(view).performClick();
        return activity;
    }
}
