/*
 * Shows a home's energy statistics as a bar chart, with totals and a CSV export that can be
 * shared. The fragment sends requests through a presenter and gets results back through view
 * callbacks. On view creation it requests the dashboard and energy totals; onGetDashboard then
 * picks the home, gathers its blind serial numbers into blindsForStats and requests today's hourly
 * statistics, which arrive in onEnergyStatisticsGet or onGetStatisticsError and are drawn by
 * setData. The period toggle, the back and forward arrows and the room dialog all call
 * calculateDateTime, which also rewrites the date label, and then call requestEnergyStatistics.
 * The period type, grouping, blind list and date offset are shared fields that both requests and
 * chart layout read.
 */
package co.allelix.solargaps.presentation.energy

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.support.constraint.Group
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.content.FileProvider
import android.support.v7.app.AlertDialog
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import co.allelix.solargaps.R
import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.entity.dashboard.BlindEnergy
import co.allelix.solargaps.data.entity.dashboard.EnergyModel
import co.allelix.solargaps.data.entity.rest.EnergyGroupedByTime
import co.allelix.solargaps.extensions.ENERGY_STATISTICS_FRAGMENT_TAG
import co.allelix.solargaps.extensions.DateAxisValueFormatter
import co.allelix.solargaps.extensions.EnergyAxisValueFormatter
import co.allelix.solargaps.extensions.ISO8601mapper
import co.allelix.solargaps.presentation.dashboard.DashboardActivity
import co.allelix.solargaps.presentation.dashboard.SettingsListFragmentDialog
import co.allelix.solargaps.presentation.energy.di.EnergyComponent

import com.csvreader.CsvWriter
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.MPPointF
import com.savvyapps.togglebuttonlayout.Toggle
import com.savvyapps.togglebuttonlayout.ToggleButtonLayout

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar

import javax.inject.Inject

/**
 * Acts as the presenter's view and as the chart's selection listener, and its host activity must
 * implement EnergyFragmentListener. Most callbacks dereference view!! and dashboard!!, so they are
 * only valid while the view exists and after the dashboard has arrived.
 */
class EnergyStatisticsFragments : Fragment(), EnergyFragmentPresenter.EnergyFragmentView,
        OnChartValueSelectedListener {

    /**
     * Holds the last list passed to onEnergyStatisticsGet, and it is what the CSV export writes.
     * It stays null until the first successful answer, and exportData treats null and empty the
     * same.
     */
    var energyStatisticListForShare: List<EnergyGroupedByTime>? = null
    /**
     * This field and countDateForwardBtn are set equal after every arrow press, so together they
     * act as one signed period offset from the current period. For example, two back presses from
     * 0 give -2, and one forward press then gives -1.
     */
    var countDateBackBtn = 0
    var countDateForwardBtn = 0
    /**
     * Holds one of the *_TYPE constants. While it is empty, calculateDateTime matches no branch
     * and returns two empty strings, and fillDateAboveChart leaves the label unchanged.
     */
    var calendarDateType: String = ""
    /**
     * Holds one of the GROUP_BY_* constants. It is sent with each request and also selects the
     * axis granularity and bar width.
     */
    var calendarGroupBy: String = ""
    /**
     * Holds the serial numbers of the selected blinds, each followed by a comma; for blinds "A1"
     * and "B2" it is "A1,B2,". Code that appends to it must clear it first, or serials would
     * repeat.
     */
    var blindsForStats: String = ""
    /**
     * Stays null until onGetDashboard runs, and the `!!` reads elsewhere in the class depend on it
     * being set.
     */
    var dashboard: DashboardDb? = null
    /**
     * Indexes dashboard.listHomes, so it must be a valid index into that list.
     */
    var homeId: Int = 0
    var settingsListFragmentDialog: SettingsListFragmentDialog? = null

    @Inject
    lateinit var energyFragmentPresenter: EnergyFragmentPresenter<EnergyFragmentPresenter.EnergyFragmentView>

    lateinit var mChart: BarChart
    /**
     * This is null only when the fragment has no arguments. When arguments exist but lack the key,
     * Bundle.getInt returns 0.
     */
    val house: Int? by lazy { arguments?.getInt(HOME_ID_KEY) }
    /**
     * The cast is made on first access, so a host activity that does not implement
     * EnergyFragmentListener throws ClassCastException at that point.
     */
    val fragmentListener by lazy { activity as EnergyFragmentListener }

    /**
     * Both adapters are created lazily, on first use after attachment, and every dialog builder
     * clears them and refills them before use.
     */
    val housesArrayAlertAdapter by lazy {
        ArrayAdapter<String>(
                context, R.layout.house_alert_dialog_item,
                R.id.dashboard_houses_alert_dialog_list)
    }

    val roomsArrayAlertAdapter by lazy {
        ArrayAdapter<String>(
                context!!, R.layout.house_alert_dialog_item,
                R.id.dashboard_houses_alert_dialog_list)
    }

    /**
     * Computed once on first access. If it is null, injection is skipped, and setView then reads
     * the presenter while it is still uninitialized.
     */
    val energyComponent: EnergyComponent? by lazy(EnergyComponentProvider)

    /**
     * A single rectangle is reused for every selection so that no new object is allocated each
     * time.
     */
    protected var mOnValueSelectedRectF = RectF()

    /**
     * Set by createFile and read by exportData right after, so a failed write prevents sending the
     * email.
     */
    private var exportFileWritten = false


    /**
     * Injection runs here, before onViewCreated, because onViewCreated calls the presenter
     * straight away.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.statistics_fragment, container, false)
        daggerInit()
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dashboard answer is what starts the first chart, through onGetDashboard and then
        // createFirstChart.
        energyFragmentPresenter.requestDashboard()

        energyFragmentPresenter.requestEnergy()

        mChart = view.findViewById(R.id.statistics_graph)

        // The day toggle is marked before initDateToggleBtn registers its listener, so this call
        // does not start a request.
        view.findViewById<ToggleButtonLayout>(R.id.statistics_graph_toggle_button_layout).setToggled(R.id.toggle_day, true)

        initDateToggleBtn()

        // Blocks taps until the first chart has been drawn or an error has arrived.
        disableDateToggle(true)

        view.findViewById<ImageView>(R.id.drawer_button).setOnClickListener {
            (activity as DashboardActivity).openDrawer()
        }

        view.findViewById<ImageView>(R.id.statistics_share_btn).setOnClickListener {
            checkPermission()
        }
        view.findViewById<Group>(R.id.toolbar_dashboard_houses_group).setOnClickListener {
            buildHousesAlertDialog().show()
        }
        view.findViewById<ImageView>(R.id.toolbar_dashboard_edit_img_btn).setOnClickListener {
            settingsListFragmentDialog = SettingsListFragmentDialog()
            settingsListFragmentDialog?.setTargetFragment(this, CREATE_ROOM_REQUEST_CODE)
            settingsListFragmentDialog?.show(fragmentManager, SETTINGS_LIST_DIALOG)
        }
        // The back and forward buttons reuse the current period type and grouping, and only move
        // the offset by one period.
        view.findViewById<ImageView>(R.id.statistics_date_back_btn).setOnClickListener {
            countDateBackBtn--
            countDateForwardBtn = countDateBackBtn
            val datePair = calculateDateTime(calendarDateType, countDateBackBtn)
            energyFragmentPresenter.requestEnergyStatistics(datePair.first, datePair.second, calendarGroupBy, blindsForStats)
        }
        view.findViewById<ImageView>(R.id.statistics_date_forward_btn).setOnClickListener {
            countDateForwardBtn++
            countDateBackBtn = countDateForwardBtn
            val datePair = calculateDateTime(calendarDateType, countDateForwardBtn)
            energyFragmentPresenter.requestEnergyStatistics(datePair.first, datePair.second, calendarGroupBy, blindsForStats)
        }
        // Opens the room chooser in statistics mode, so the empty lists passed here are never
        // filled.
        view.findViewById<Group>(R.id.stats_all_rooms_group_btn).setOnClickListener {
            buildRoomsAlertDialog(false, ArrayList(), ArrayList())
        }
    }

    /**
     * Each toggle resets the offset to the current period and sets the type and grouping together:
     * day uses 1h, week and month use 1d, and year uses 30d. It blocks taps until setData or the
     * error path unblocks them.
     */
    fun initDateToggleBtn() {
        view!!.findViewById<ToggleButtonLayout>(R.id.statistics_graph_toggle_button_layout).setOnToggledListener { toggle: Toggle, onOff: Boolean ->
            // the stub swallows clicks while the statistics are loading
            view!!.findViewById<View>(R.id.energy_screen_stub).setOnClickListener { }
            // Hides any earlier error message and shows the spinner until the answer arrives.
            view!!.findViewById<TextView>(R.id.statistics_getting_data_error_tv).visibility = View.INVISIBLE
            view!!.findViewById<ProgressBar>(R.id.graph_progress_bar).visibility = View.VISIBLE
            countDateBackBtn = 0
            countDateForwardBtn = 0

            when (toggle.id) {
                R.id.toggle_day -> {
                    calendarDateType = DAY_TYPE
                    calendarGroupBy = GROUP_BY_1H
                    val datePair = calculateDateTime(DAY_TYPE, 0)
                    energyFragmentPresenter.requestEnergyStatistics(datePair.first, datePair.second, GROUP_BY_1H, blindsForStats)
                }
                R.id.toggle_week -> {
                    calendarDateType = WEEK_TYPE
                    calendarGroupBy = GROUP_BY_1D
                    val datePair = calculateDateTime(WEEK_TYPE, 0)
                    energyFragmentPresenter.requestEnergyStatistics(datePair.first, datePair.second, GROUP_BY_1D, blindsForStats)
                }
                R.id.toggle_month -> {
                    calendarDateType = MONTH_TYPE
                    calendarGroupBy = GROUP_BY_1D
                    val datePair = calculateDateTime(MONTH_TYPE, 0)
                    energyFragmentPresenter.requestEnergyStatistics(datePair.first, datePair.second, GROUP_BY_1D, blindsForStats)
                }
                R.id.toggle_year -> {
                    calendarDateType = YEAR_TYPE
                    calendarGroupBy = GROUP_BY_30D
                    val datePair = calculateDateTime(YEAR_TYPE, 0)
                    energyFragmentPresenter.requestEnergyStatistics(datePair.first, datePair.second, GROUP_BY_30D, blindsForStats)
                }
            }
            disableDateToggle(true)
        }

    }

    /**
     * When the argument is true, the stub over the controls becomes clickable and swallows taps;
     * when it is false, taps reach the controls again.
     */
    private fun disableDateToggle(isDisabled: Boolean) {
        view!!.findViewById<View>(R.id.energy_screen_stub).isClickable = isDisabled
    }


    /**
     * Builds the ISO 8601 start and end of the period that lies countToAdd periods from now, using
     * the default time zone. As a side effect it rewrites the date label from the calendarDateType
     * field rather than from dateType, so callers set that field first.
     */
    fun calculateDateTime(dateType: String, countToAdd: Int): Pair<String, String> {
        val dateFrom = GregorianCalendar()
        val dateTo = GregorianCalendar()
        var timeFrom = ""
        var timeTo = ""
        when (dateType) {
            // Covers midnight to 23:59 of the target day. For example, with countToAdd -1 the
            // range is yesterday 00:00 to 23:59.
            DAY_TYPE -> {
                // fromDateCal
                dateFrom[Calendar.HOUR_OF_DAY] = 0
                dateFrom[Calendar.MINUTE] = 0
                dateFrom[Calendar.SECOND] = 0
                dateFrom[Calendar.MILLISECOND] = 0
                // The day shift is applied after the time fields are zeroed, which keeps the start
                // at midnight.
                dateFrom.add(Calendar.DAY_OF_MONTH, countToAdd)
                // toDateCal
                dateTo[Calendar.HOUR_OF_DAY] = 0
                dateTo[Calendar.MINUTE] = 0
                dateTo[Calendar.SECOND] = 0
                dateTo[Calendar.MILLISECOND] = 0
                dateTo.add(Calendar.DAY_OF_MONTH, countToAdd)
                // Moving forward one day and then back one minute ends the range at 23:59 on the
                // same day.
                dateTo.add(Calendar.DAY_OF_MONTH, 1)
                dateTo.add(Calendar.MINUTE, -1)

                timeFrom = ISO8601mapper.fromCalendar(dateFrom)
                timeTo = ISO8601mapper.fromCalendar(dateTo)
                Log.i("onxEnergyStats", "DAY: timeFrom: $timeFrom, timeTo: $timeTo, currentTime: ${ISO8601mapper.fromCalendar(Calendar.getInstance())}")
            }
            // Setting DAY_OF_WEEK to Monday while Monday is the first day of the week moves to the
            // Monday of the current week. The range then runs from that Monday 08:00 to the next
            // Monday 08:00, and each offset step shifts it by 7 days.
            WEEK_TYPE -> {
                // fromDateCal
                dateFrom.firstDayOfWeek = Calendar.MONDAY
                dateFrom[Calendar.DAY_OF_WEEK] = dateFrom.firstDayOfWeek
                dateFrom[Calendar.HOUR_OF_DAY] = 0
                dateFrom[Calendar.MINUTE] = 0
                dateFrom[Calendar.SECOND] = 0
                dateFrom[Calendar.MILLISECOND] = 0
                // Mon (00 - 08)
                dateFrom.add(Calendar.HOUR_OF_DAY, 8)
                // A week offset is applied as 7 days for each step, so -1 gives the previous
                // Monday.
                dateFrom.add(Calendar.DAY_OF_MONTH, countToAdd * 7)
                // toDateCal
                dateTo.firstDayOfWeek = Calendar.MONDAY
                dateTo[Calendar.DAY_OF_WEEK] = dateTo.firstDayOfWeek
                dateTo[Calendar.HOUR_OF_DAY] = 8
                dateTo[Calendar.MINUTE] = 0
                dateTo[Calendar.SECOND] = 0
                dateTo[Calendar.MILLISECOND] = 0
                dateTo.add(Calendar.DAY_OF_MONTH, countToAdd * 7)
                // The end is 7 days after the start Monday, so both ends fall at 08:00 on a
                // Monday.
                dateTo.add(Calendar.DAY_OF_MONTH, 7)

                timeFrom = ISO8601mapper.fromCalendar(dateFrom)
                timeTo = ISO8601mapper.fromCalendar(dateTo)
                Log.i("onxEnergyStats", "WEEK: timeFrom: $timeFrom, timeTo: $timeTo, currentTime: ${ISO8601mapper.fromCalendar(Calendar.getInstance())}")
            }
            // The month is shifted before the day is set to 1, so a date such as the 31st cannot
            // overflow into the wrong month. The range runs from the 1st at 08:00 to the last day
            // at 23:59.
            MONTH_TYPE -> {
                // fromDateCal
                dateFrom.add(Calendar.MONTH, countToAdd)
                dateFrom[Calendar.DAY_OF_MONTH] = 1
                dateFrom[Calendar.HOUR_OF_DAY] = 0
                dateFrom[Calendar.MINUTE] = 0
                dateFrom[Calendar.SECOND] = 0
                dateFrom[Calendar.MILLISECOND] = 0
                dateFrom.add(Calendar.HOUR_OF_DAY, 8)
                // toDateCal
                dateTo.add(Calendar.MONTH, countToAdd)
                dateTo[Calendar.DAY_OF_MONTH] = 1
                dateTo[Calendar.HOUR_OF_DAY] = 0
                dateTo[Calendar.MINUTE] = 0
                dateTo[Calendar.SECOND] = 0
                dateTo[Calendar.MILLISECOND] = 0
                // Adding the month's actual number of days to the 1st lands on the 1st of the next
                // month, and the minute subtraction below pulls it back to 23:59 on the last day.
                // For example, a 28-day February ends on the 28th at 23:59.
                dateTo.add(Calendar.DAY_OF_MONTH, dateTo.getActualMaximum(Calendar.DAY_OF_MONTH))
                dateTo.add(Calendar.MINUTE, -1)

                timeFrom = ISO8601mapper.fromCalendar(dateFrom)
                timeTo = ISO8601mapper.fromCalendar(dateTo)
                Log.i("onxEnergyStats", "MONTH: timeFrom: $timeFrom, timeTo: $timeTo, currentTime: ${ISO8601mapper.fromCalendar(Calendar.getInstance())}, countToAdd: $countToAdd")
            }
            // Covers Jan 1 at 01:00 to Dec 31 at 23:00 of the shifted year.
            YEAR_TYPE -> {
                dateFrom[Calendar.MONTH] = Calendar.JANUARY
                dateFrom[Calendar.DAY_OF_MONTH] = 1
                dateFrom[Calendar.HOUR_OF_DAY] = 1
                dateFrom[Calendar.MINUTE] = 0
                dateFrom[Calendar.SECOND] = 0
                dateFrom[Calendar.MILLISECOND] = 0
                // Years are shifted as whole calendar years, so Jan 1 stays Jan 1 whatever the
                // year lengths.
                dateFrom.add(Calendar.YEAR, countToAdd)

                // Setting month and day before the year shift keeps Dec 31 valid, because December
                // always has 31 days.
                dateTo[Calendar.MONTH] = Calendar.DECEMBER
                dateTo[Calendar.DAY_OF_MONTH] = 31
                dateTo[Calendar.HOUR_OF_DAY] = 23
                dateTo[Calendar.MINUTE] = 0
                dateTo[Calendar.SECOND] = 0
                dateTo[Calendar.MILLISECOND] = 0
                dateTo.add(Calendar.YEAR, countToAdd)

                timeFrom = ISO8601mapper.fromCalendar(dateFrom)
                timeTo = ISO8601mapper.fromCalendar(dateTo)
                Log.i("onxEnergyStats", "YEAR: timeFrom: $timeFrom, timeTo: $timeTo, currentTime: ${ISO8601mapper.fromCalendar(Calendar.getInstance())}, countToAdd: $countToAdd")
            }
        }
        // The label is written with the Calendar objects themselves, not with the ISO strings.
        fillDateAboveChart(dateFrom, dateTo)
        return Pair(timeFrom, timeTo)
    }

    /**
     * Uses the default locale for month names. The day view shows "MMM dd, yyyy" of the start, and
     * the other views show "start - end" with the year of the end date, so a week that crosses New
     * Year shows the new year.
     */
    fun fillDateAboveChart(dateFrom: Calendar, dateTo: Calendar) {
        val dateSimpleFormat = SimpleDateFormat("MMM dd")
        val yearSimpleFormat = SimpleDateFormat("yyyy")
        if (calendarDateType == DAY_TYPE) {
            val toDate = dateSimpleFormat.format(dateFrom.time)
            view!!.findViewById<TextView>(R.id.stats_date_tv).text = toDate + ", " + yearSimpleFormat.format(dateFrom.time)
        } else if (calendarDateType == WEEK_TYPE) {
            val fromDate = dateSimpleFormat.format(dateFrom.time)
            val toDate = dateSimpleFormat.format(dateTo.time)
            view!!.findViewById<TextView>(R.id.stats_date_tv).text = "$fromDate - $toDate, ${yearSimpleFormat.format(dateTo.time)}"
        } else if (calendarDateType == MONTH_TYPE) {
            val fromDate = dateSimpleFormat.format(dateFrom.time)
            val toDate = dateSimpleFormat.format(dateTo.time)
            view!!.findViewById<TextView>(R.id.stats_date_tv).text = "$fromDate - $toDate, ${yearSimpleFormat.format(dateTo.time)}"
        } else if (calendarDateType == YEAR_TYPE) {
            val fromDate = dateSimpleFormat.format(dateFrom.time)
            val toDate = dateSimpleFormat.format(dateTo.time)
            view!!.findViewById<TextView>(R.id.stats_date_tv).text = "$fromDate - $toDate, ${yearSimpleFormat.format(dateTo.time)}"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The requests start again in onViewCreated.
        energyFragmentPresenter.destroy()
    }

    override fun onEnergyGet(energyModel: EnergyModel) {
        // Both figures are shown with two decimals in the default locale's number format.
        view!!.findViewById<TextView>(R.id.watt_statics_all_generated_tv).text = DecimalFormat("0.00").format(energyModel.total).toString()
        view!!.findViewById<TextView>(R.id.watt_real_time_generated_tv).text = DecimalFormat("0.00").format(calculateRealTimeEnergy(energyModel.blinds)).toString()
    }

    /**
     * Sums the current energy of every blind, and returns 0.0 for an empty list.
     */
    private fun calculateRealTimeEnergy(blinds: List<BlindEnergy>): Double {
        var energy = 0.0
        for (blindEnergy in blinds) {
            energy += blindEnergy.energy
        }
        return energy
    }

    /**
     * Keeps the dashboard, passes it to the host, chooses the home index (the argument, or
     * FIRST_HOME when there are no arguments) and then starts the background image and first chart
     * requests.
     */
    override fun onGetDashboard(dashboard: DashboardDb) {
        this.dashboard = dashboard
        fragmentListener.onGetDashboard(dashboard)
        Log.i("Dashboard", "dashboard: $dashboard")
        homeId = if (house != null) house!! else FIRST_HOME
        energyFragmentPresenter.requestBackground(dashboard.listHomes[homeId].id)
        // This must run after homeId is set, because createFirstChart reads the blinds of
        // dashboard.listHomes[homeId].
        createFirstChart()

        view!!.findViewById<TextView>(R.id.toolbar_dashboard_title_tv).text = dashboard.listHomes[homeId].name
        housesArrayAlertAdapter.notifyDataSetChanged()
        // The call refills the houses adapter with the new home names, and the dialog is built
        // again whenever the toolbar group is tapped.
        buildHousesAlertDialog()
    }

    /**
     * Appends the serial of every blind in every room of the current home to blindsForStats
     * without clearing it first, then requests today's statistics grouped by hour. The room dialog
     * clears the field before it calls this.
     */
    fun createFirstChart() {
        for (room in dashboard!!.listHomes[homeId].room) {
            for (i in room.blind.indices) {
                blindsForStats += room.blind[i].serialNumber + ","
            }
        }

        calendarDateType = DAY_TYPE
        calendarGroupBy = GROUP_BY_1H
        val datePair = calculateDateTime(calendarDateType, 0)
        energyFragmentPresenter.requestEnergyStatistics(datePair.first, datePair.second,
                calendarGroupBy, blindsForStats)
    }

    override fun onEnergyStatisticsGet(energyStatisticList: List<EnergyGroupedByTime>) {
        // Saved before the empty check, so an empty answer makes the export show its "not
        // available" toast.
        energyStatisticListForShare = energyStatisticList
        if (energyStatisticList.isEmpty()) {
            view!!.findViewById<TextView>(R.id.statistics_getting_data_error_tv).text = resources.getString(R.string.no_data_available)
            view!!.findViewById<TextView>(R.id.statistics_getting_data_error_tv).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.statistics_getting_data_error_tv).visibility = View.INVISIBLE
        }
        view!!.findViewById<ProgressBar>(R.id.graph_progress_bar).visibility = View.INVISIBLE
        // Turns the axes back on if the error path turned them off.
        if (mChart.xAxis.isEnabled == false || mChart.axisRight.isEnabled == false) {
            mChart.xAxis.isEnabled = true
            mChart.axisRight.isEnabled = true
        }
        Log.i("onxEnergyStats", "enrgyList: $energyStatisticList")
        var totalEnergyInArray = 0F
        for (energy in energyStatisticList) {
            Log.i("onxEnergyStats", "energy: ${energy.energy}, time: ${energy.time}")
            totalEnergyInArray += energy.energy
        }
        // Converting the float to a string before making the BigDecimal keeps the printed value,
        // and rounding half up to zero decimals turns 12.5 into "13".
        view!!.findViewById<TextView>(R.id.watt_stats_under_graph_tv).text =
                BigDecimal(totalEnergyInArray.toString()).setScale(0, BigDecimal.ROUND_HALF_UP).toString()

        when (calendarDateType) {
            DAY_TYPE -> view!!.findViewById<TextView>(R.id.saved_energy_tv).text = this.resources.getString(R.string.saved_this_day)
            WEEK_TYPE -> view!!.findViewById<TextView>(R.id.saved_energy_tv).text = this.resources.getString(R.string.saved_this_week)
            MONTH_TYPE -> view!!.findViewById<TextView>(R.id.saved_energy_tv).text = this.resources.getString(R.string.saved_this_month)
            YEAR_TYPE -> view!!.findViewById<TextView>(R.id.saved_energy_tv).text = this.resources.getString(R.string.saved_this_year)
        }
        // setData, reached through createEnergyBarChart, is what unblocks the controls on this
        // path.
        mChart.invalidate()
        createEnergyBarChart(energyStatisticList)
    }

    /**
     * Unblocks the controls first, shows the error text and "~~" as the total, hides both axes and
     * still draws whatever list the presenter passed in.
     */
    override fun onGetStatisticsError(energyStatisticList: List<EnergyGroupedByTime>) {
        disableDateToggle(false)
        view!!.findViewById<ProgressBar>(R.id.graph_progress_bar).visibility = View.INVISIBLE
        view!!.findViewById<TextView>(R.id.statistics_getting_data_error_tv).text = resources.getString(R.string.data_getting_error)
        view!!.findViewById<TextView>(R.id.statistics_getting_data_error_tv).visibility = View.VISIBLE
        view!!.findViewById<TextView>(R.id.watt_stats_under_graph_tv).text = "~~"
        when (calendarDateType) {
            DAY_TYPE -> view!!.findViewById<TextView>(R.id.saved_energy_tv).text = this.resources.getString(R.string.saved_this_day)
            WEEK_TYPE -> view!!.findViewById<TextView>(R.id.saved_energy_tv).text = this.resources.getString(R.string.saved_this_week)
            MONTH_TYPE -> view!!.findViewById<TextView>(R.id.saved_energy_tv).text = this.resources.getString(R.string.saved_this_month)
            YEAR_TYPE -> view!!.findViewById<TextView>(R.id.saved_energy_tv).text = this.resources.getString(R.string.saved_this_year)
        }
        mChart.xAxis.isEnabled = false
        mChart.axisRight.isEnabled = false
        mChart.invalidate()
        createEnergyBarChart(energyStatisticList)
    }

    /**
     * BitmapFactory.decodeByteArray returns null for bytes it cannot decode, which leaves the
     * ImageView with no bitmap.
     */
    override fun onBackgroundGet(byteArray: ByteArray) {
        view!!.findViewById<ImageView>(R.id.statics_background_img).setImageBitmap(
                BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size))
        view!!.findViewById<View>(R.id.gray_transparent_overlap).visibility = View.VISIBLE
    }

    /**
     * Must run before any presenter call, because the presenter field is filled by injection.
     */
    private fun daggerInit() {
        energyComponent?.inject(this)
        energyFragmentPresenter.setView(this)
    }

    /**
     * Configures the chart, axes, legend and marker for the current type and grouping, then fills
     * it through setData. A null list throws at the final `!!`.
     */
    fun createEnergyBarChart(energyStatisticList: List<EnergyGroupedByTime>?) {
        mChart.setOnChartValueSelectedListener(this)

        mChart.setFitBars(true) // make the x-axis fit exactly all bars
        mChart.setDrawBarShadow(false)
        mChart.setDrawValueAboveBar(true)
        mChart.description.isEnabled = false

        // scaling can now only be done on x- and y-axis separately
        mChart.setMaxVisibleValueCount(10)
        mChart.setPinchZoom(false)
        mChart.setDrawGridBackground(false)

        val dateAxisFormatter = DateAxisValueFormatter(calendarDateType)
        val xAxis = mChart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setDrawGridLines(false)
        xAxis.setCenterAxisLabels(false)
        xAxis.setAvoidFirstLastClipping(false)
        xAxis.isGranularityEnabled = true

        xAxis.labelCount = 6
        xAxis.valueFormatter = dateAxisFormatter

        val energyAxisFormatter = EnergyAxisValueFormatter()

        val rightAxis = mChart.axisRight
        rightAxis.setDrawGridLines(false)
        rightAxis.setLabelCount(8, false)
        rightAxis.valueFormatter = energyAxisFormatter
        rightAxis.spaceTop = 5f
        rightAxis.axisMinimum = 0f

        val leftAxis = mChart.axisLeft
        leftAxis.setDrawLabels(false)
        leftAxis.axisMinimum = 0f
        leftAxis.isEnabled = false


        val l = mChart.legend
        l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
        l.horizontalAlignment = Legend.LegendHorizontalAlignment.LEFT
        l.orientation = Legend.LegendOrientation.HORIZONTAL
        l.setDrawInside(false)
        l.form = Legend.LegendForm.SQUARE
        l.formSize = 9f
        l.textSize = 11f
        l.xEntrySpace = 4f
        l.isEnabled = false

        // In the day view, x values are epoch milliseconds, so one hour is 3,600,000. The other
        // views use entry indexes, so their step is 1.
        if (calendarGroupBy == GROUP_BY_1H) {
            xAxis.granularity = 3600000f
        } else if (calendarGroupBy == GROUP_BY_1D) {
            if (calendarDateType == WEEK_TYPE) {
                xAxis.granularity = 1.0f
            } else if (calendarDateType == MONTH_TYPE) {
                xAxis.granularity = 1.0f
            }
        } else if (calendarGroupBy == GROUP_BY_30D) {
            xAxis.granularity = 1.0f
        }
        // The marker shows the selected entry using the same date formatter as the x axis.
        val mv = XYMarkerView(context!!, dateAxisFormatter)
        mv.chartView = mChart
        mChart.marker = mv
        Log.i("qwe", "CreateEnergyBarChart")
        setData(energyStatisticList!!)

    }

    /**
     * Turns each record into a bar: the x value is the parsed timestamp in the day view and the
     * list index otherwise, and the y value is the energy rounded to two decimals. When the chart
     * already has a data set, that set is reused and resized; otherwise a new one is built. Either
     * way the controls are unblocked at the end.
     */
    private fun setData(energyStatisticList: List<EnergyGroupedByTime>) {
        val values = ArrayList<BarEntry>()
        for (i in energyStatisticList.indices) {
            var timeInMillis = getTimeInMills(energyStatisticList[i].time)
            val energy = energyStatisticList[i].energy

            if (calendarDateType == DAY_TYPE) {
                // DecimalFormat uses the locale's decimal separator, so the comma is replaced
                // before parsing. For example, 1.234 formats as "1,23" in a comma locale and
                // parses to 1.23.
                val stringFloat = DecimalFormat("0.00").format(energyStatisticList[i].energy)
                val floatNum = stringFloat.replace(",", ".").toFloat()
                values.add(BarEntry(timeInMillis, floatNum))
            } else {
                val stringFloat = DecimalFormat("0.00").format(energyStatisticList[i].energy)
                val floatNum = stringFloat.replace(",", ".").toFloat()
                values.add(BarEntry(i.toFloat(), floatNum))
            }
        }
        mChart.xAxis.mEntries = floatArrayOf()

        // From the second answer onward, the existing set keeps its colours and only its values
        // and bar width change. The 1h width is 0.6 of the 3,600,000 ms granularity, and the
        // index-based views use 0.9 or 0.6 of one index step.
        if (mChart.data != null && mChart.data.dataSetCount > 0) {
            val set1 = mChart.data.getDataSetByIndex(0) as BarDataSet
            set1.values = values
            if (calendarGroupBy == GROUP_BY_1H) {
                mChart.data.setBarWidth(2160000f)
            } else if (calendarGroupBy == GROUP_BY_1D) {
                mChart.data.setBarWidth(if (calendarDateType == WEEK_TYPE) .9f else .6f)
            } else if (calendarGroupBy == GROUP_BY_30D) {
                mChart.data.setBarWidth(.9f)
            }
            Log.i("qwe", "NOT NULL, groupBy: $calendarGroupBy")
            // The data object recalculates its bounds first, and then the chart rebuilds its axes
            // from those bounds.
            mChart.data.notifyDataChanged()
            mChart.notifyDataSetChanged()
        } else {
            val set1: BarDataSet
            // Built with an empty label, since the legend is disabled anyway.
            set1 = BarDataSet(values, "")
            set1.setBarBorderColor(ContextCompat.getColor(context!!, R.color.black))
            set1.setDrawIcons(true)
            set1.color = ContextCompat.getColor(context!!, R.color.blue)


            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)

            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            if (calendarGroupBy == GROUP_BY_1H) {
                data.setBarWidth(2160000f)
            } else if (calendarGroupBy == GROUP_BY_1D) {
                data.setBarWidth(51840000f)
            } else if (calendarGroupBy == GROUP_BY_30D) {
                data.setBarWidth(1555200000f)
            }
            Log.i("qwe", "NULL, groupBy: $calendarGroupBy")

            mChart.data = data
            mChart.invalidate()
        }

        mChart.invalidate()
        disableDateToggle(false)
    }

    /**
     * Parses a timestamp without a zone, so SimpleDateFormat reads it in the device's default time
     * zone and with the current locale. A string that does not match the pattern makes parse
     * throw.
     */
    private fun getTimeInMills(time: String): Float {
        val currentLocale = context!!.resources.configuration.locale
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", currentLocale)
        val timeZone = dashboard!!.listHomes[homeId].timeZone
        val date = dateFormatter.parse(time)
        return date.time.toFloat()
    }

    /**
     * A null entry means nothing is selected, so nothing is done. Otherwise it computes the bar's
     * bounds into the reused rectangle and its on-screen position, logs them, and returns the
     * position to MPPointF's pool once it is no longer used.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        if (e == null) return


        val bounds = mOnValueSelectedRectF
        mChart.getBarBounds(e as BarEntry, bounds)
        val position = mChart.getPosition(e, YAxis.AxisDependency.LEFT)

        Log.i("bounds", bounds.toString())
        Log.i("position", position.toString())

        Log.i("x-index",
                "low: " + mChart.lowestVisibleX + ", high: "
                        + mChart.highestVisibleX)

        MPPointF.recycleInstance(position)

    }

    override fun onNothingSelected() {}


    /**
     * Implemented by the host activity, which receives the dashboard, home changes, blind editing
     * and chosen settings lists.
     */
    interface EnergyFragmentListener {
        fun onGetDashboard(dashboard: DashboardDb)
        fun onEditBlindsClicked(roomId: String)
        fun onChangeHome(fragment: String, position: Int, createNewFragment: Boolean)
        fun onSettingsChosen(settingObjectName: Int, names: ArrayList<String>, ids: ArrayList<String>, roomIdAndName: Pair<String, String>)
    }

    /**
     * Refills the adapter with every home name, one entry per home, in list order, so the tapped
     * position is the home's index when passed to onChangeHome. A null dashboard gives an empty
     * list.
     */
    private fun buildHousesAlertDialog(): AlertDialog.Builder {
        val houseAlertDialog = AlertDialog.Builder(context!!)
        houseAlertDialog.setTitle(resources?.getString(R.string.homes))
        housesArrayAlertAdapter.clear()
        dashboard?.listHomes?.forEach {
            housesArrayAlertAdapter.addAll(it.name)
        }
        houseAlertDialog.setNegativeButton(resources?.getString(R.string.cancel)) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }
        houseAlertDialog.setAdapter(housesArrayAlertAdapter) { dialog: DialogInterface, position: Int ->
            val selectedItem = housesArrayAlertAdapter.getItem(position)
            fragmentListener.onChangeHome(ENERGY_STATISTICS_FRAGMENT_TAG, position, false)
            dialog.dismiss()
        }
        return houseAlertDialog
    }

    /**
     * Shows the current home's rooms. In blind-edit mode a tap passes that room's blind names and
     * serials to onSettingsChosen. In statistics mode a tap replaces blindsForStats, requests
     * today's hourly statistics and updates the room label.
     */
    private fun buildRoomsAlertDialog(editBlindsSettingsClicked: Boolean, listOfSettingsObjNames: ArrayList<String>,
                                      listOfSettingsObjIds: ArrayList<String>) {
        val roomAlertDialog = AlertDialog.Builder(context!!)
        roomAlertDialog.setTitle(resources.getString(R.string.choose_room))
        roomsArrayAlertAdapter.clear()

        // In both modes a null dashboard, home list or room list throws NullPointerException.
        if (editBlindsSettingsClicked) {
            dashboard?.listHomes?.get(homeId)?.room?.forEach {
                roomsArrayAlertAdapter.add(it.name)
            } ?: throw NullPointerException()
        } else {
            // When the label already reads "all rooms", the list holds only room names. Otherwise
            // "all rooms" is added as the first entry, and the room positions shift by one.
            if (view!!.findViewById<TextView>(R.id.stats_all_rooms_tv).text == resources.getString(R.string.all_rooms)) {
                dashboard?.listHomes?.get(homeId)?.room?.forEach {
                    roomsArrayAlertAdapter.add(it.name)
                } ?: throw NullPointerException()
            } else {
                roomsArrayAlertAdapter.add(resources.getString(R.string.all_rooms))
                dashboard?.listHomes?.get(homeId)?.room?.forEach {
                    roomsArrayAlertAdapter.add(it.name)
                } ?: throw NullPointerException()
            }
        }
        roomAlertDialog.setNegativeButton(resources.getString(R.string.cancel)) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
        }

        roomAlertDialog.setAdapter(roomsArrayAlertAdapter) { dialog: DialogInterface, position: Int ->
            if (editBlindsSettingsClicked) {
                // The lists passed in are filled here and handed to the host along with the room's
                // id and name.
                dashboard?.listHomes!![homeId].room[position].blind.forEach {
                    listOfSettingsObjNames.add(it.name!!)
                    listOfSettingsObjIds.add(it.serialNumber)
                }
                val roomId = dashboard?.listHomes!![homeId].room[position].id
                val roomName = dashboard?.listHomes!![homeId].room[position].name
                fragmentListener.onSettingsChosen(R.string.blinds, listOfSettingsObjNames, listOfSettingsObjIds, Pair(roomId, roomName))
            } else {
                // Cleared before any branch, because both createFirstChart and the loops below
                // append to it.
                blindsForStats = ""
                // For example, with rooms Kitchen and Hall and the label reading "Kitchen", the
                // list is [all rooms, Kitchen, Hall], so a tap on position 2 selects room index 1,
                // which is Hall.
                if (roomsArrayAlertAdapter.getItem(0) == resources.getString(R.string.all_rooms)
                        && position == 0) {
                    // Selecting "all rooms" rebuilds the list from every blind in the home and
                    // requests the day view.
                    createFirstChart()
                    view!!.findViewById<TextView>(R.id.stats_all_rooms_tv).text = resources.getString(R.string.all_rooms)
                } else if (roomsArrayAlertAdapter.getItem(0) == resources.getString(R.string.all_rooms)
                        && position != 0) {
                    Log.i("EnergyStats", "${dashboard?.listHomes!![homeId]}, selectedRoom: ${dashboard?.listHomes!![homeId].room[position - 1]}")
                    // Position 0 is the "all rooms" entry, so room indexes here are position - 1.
                    val selectedRoom = dashboard?.listHomes?.get(homeId)?.room?.get(position - 1) ?: throw NullPointerException()
                    // A room with no blinds leaves blindsForStats empty, and the request is still
                    // sent with that empty string.
                    if (selectedRoom.blind.isNotEmpty()) {
                        for (blind in dashboard!!.listHomes[homeId].room[position - 1].blind) {
                            blindsForStats += blind.serialNumber + ","
                        }
                    }
                    // Choosing a room resets the period to today grouped by hour, whatever period
                    // was active before.
                    calendarDateType = DAY_TYPE
                    calendarGroupBy = GROUP_BY_1H
                    val datePair = calculateDateTime(calendarDateType, 0)
                    energyFragmentPresenter.requestEnergyStatistics(datePair.first, datePair.second,
                            calendarGroupBy, blindsForStats)
                    view!!.findViewById<TextView>(R.id.stats_all_rooms_tv).text = selectedRoom.name
                } else if (roomsArrayAlertAdapter.getItem(0) != resources.getString(R.string.all_rooms)) {
                    Log.i("EnergyStats", "${dashboard?.listHomes!![homeId]}, selectedRoom: ${dashboard?.listHomes!![homeId].room[position]}")
                    val selectedRoom = dashboard?.listHomes?.get(homeId)?.room?.get(position) ?: throw NullPointerException()
                    if (selectedRoom.blind.isNotEmpty()) {
                        for (blind in dashboard?.listHomes?.get(homeId)?.room?.get(position)?.blind ?: throw NullPointerException()) {
                            blindsForStats += blind.serialNumber + ","
                        }
                    }
                    calendarDateType = DAY_TYPE
                    calendarGroupBy = GROUP_BY_1H
                    val datePair = calculateDateTime(calendarDateType, 0)
                    energyFragmentPresenter.requestEnergyStatistics(datePair.first, datePair.second,
                            calendarGroupBy, blindsForStats)
                    view!!.findViewById<TextView>(R.id.stats_all_rooms_tv).text = selectedRoom.name
                }
            }
            dialog.dismiss()
        }
        roomAlertDialog.show()
    }

    /**
     * Export runs at once only when the permission is already granted. Otherwise the runtime
     * request is made, and its grant comes back to onRequestPermissionsResult.
     */
    private fun checkPermission() {
        // On devices that grant permissions at install time, checkSelfPermission reports the
        // manifest grant and the export runs straight away.
        val perms = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
        if (ContextCompat.checkSelfPermission(context!!, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            exportData()
        } else {
            requestPermissions(perms, WRITE_EXT_STORAGE_PERMS_REQUEST_CODE)
        }
    }

    /**
     * Exports the last statistics list. The email is sent only after a successful write, so an
     * IOException ends the flow at the toast shown by createFile.
     */
    private fun exportData() {
        if (energyStatisticListForShare.isNullOrEmpty()) {
            Toast.makeText(context, "Graphs not available", Toast.LENGTH_LONG).show()
        } else {
            createFile(energyStatisticListForShare!!)
            if (exportFileWritten) sendByEmail("SolarGaps.csv")
        }
    }

    /**
     * Overwrites SolarGaps.csv at the external storage root. On IOException the error is logged
     * and shown, and no email is sent.
     */
    private fun createFile(energyList: List<EnergyGroupedByTime>?) {

        try {
            //Open the writer object
            val extStr = Environment.getExternalStorageDirectory()
            val str = extStr.absolutePath
            val fp = File(str)
            fp.mkdir()
            val fname = "SolarGaps.csv"
            val f = File(fp, fname)
            val fw = FileWriter(f, false)
            // '\n' is given as the delimiter, so each energy value lands on its own line. Only the
            // energy values are written, not their times.
            val write = CsvWriter(fw, '\n')


            if (energyList != null) {
                energyList.forEach {
                    write.write(it.energy.toString())
                }
                write.endRecord()
            }

            //Close the writer object
            write.close()
            exportFileWritten = true
        } catch (e: IOException) {
            exportFileWritten = false
            Log.d("onxExportTest", e.toString())
            Toast.makeText(context, "Could not write the export file", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Builds a SEND_MULTIPLE intent carrying one content URI for the named file at the storage
     * root, with an email subject, and lets the user pick the app. The authority
     * "<package>.share.provider" must match a FileProvider declared for the app, or getUriForFile
     * throws.
     */
    private fun sendByEmail(fileNames: String) {
        val localIntent = Intent("android.intent.action.SEND_MULTIPLE")
        val localArrayList = java.util.ArrayList<Uri>()
        val filePath = Environment.getExternalStorageDirectory()
        val str = filePath.absolutePath
        val fp = File(str, fileNames)
        localArrayList.add(FileProvider.getUriForFile(activity!!, activity!!.applicationContext.packageName + ".share.provider", fp))
        localIntent.type = "vnd.android.cursor.dir/email"
        localIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, localArrayList)
        localIntent.putExtra(Intent.EXTRA_SUBJECT, "SolarGaps")
        startActivity(Intent.createChooser(localIntent, "Send email..."))
    }

    /**
     * After a grant, checkPermission passes its check and runs the export. A denial, or an empty
     * result when the request was cancelled, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == WRITE_EXT_STORAGE_PERMS_REQUEST_CODE && grantResults.isNotEmpty()
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermission()
        }
    }

    /**
     * The requestCode alone selects which list to build for the host; resultCode and data are not
     * read. The homes, rooms and scenes branches pass names and ids to onSettingsChosen, and the
     * blinds branch first asks for a room.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val listOfSettingsObjNames: ArrayList<String> = ArrayList()
        val listOfSettingsObjIds: ArrayList<String> = ArrayList()
        when (requestCode) {
            SETTINGS_HOMES_REQUEST_CODE -> {
                Log.i("settingsHRBS", "HOMES SETTINGS REQUEST")
                listOfSettingsObjNames.clear()
                listOfSettingsObjIds.clear()
                // Lists every home, not only the current one, and sends an empty room pair.
                for (home in dashboard!!.listHomes) {
                    listOfSettingsObjNames.add(home.name)
                    listOfSettingsObjIds.add(home.id)
                }
                fragmentListener.onSettingsChosen(R.string.homes, listOfSettingsObjNames, listOfSettingsObjIds, Pair("", ""))
            }
            SETTINGS_ROOMS_REQUEST_CODE -> {
                listOfSettingsObjNames.clear()
                listOfSettingsObjIds.clear()
                // Lists the rooms of the current home only.
                for (room in dashboard!!.listHomes[homeId].room) {
                    listOfSettingsObjNames.add(room.name)
                    listOfSettingsObjIds.add(room.id)
                }
                fragmentListener.onSettingsChosen(R.string.rooms, listOfSettingsObjNames, listOfSettingsObjIds, Pair("", ""))
            }
            SETTINGS_BLINDS_REQUEST_CODE -> {
                listOfSettingsObjNames.clear()
                listOfSettingsObjIds.clear()
                val listOfBlindsIps: ArrayList<String> = ArrayList()
                val builder = AlertDialog.Builder(context!!)
                builder.setTitle(resources.getString(R.string.choose_room))
                roomsArrayAlertAdapter.clear()
                dashboard?.listHomes?.get(homeId)?.room?.forEach {
                    roomsArrayAlertAdapter.add(it.name)
                } ?: throw NullPointerException()
                builder.setNegativeButton(resources.getString(R.string.cancel)) { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }
                // A tap collects the chosen room's blind names, serials and IP addresses, and the
                // `!!` reads throw on a blind missing a name or IP. It then asks the host to edit
                // blinds for that room's id.
                builder.setAdapter(roomsArrayAlertAdapter) { dialog: DialogInterface, position: Int ->
                    listOfBlindsIps.clear()
                    dashboard?.listHomes?.get(homeId)?.room?.get(position)?.blind?.forEach {
                        listOfSettingsObjNames.add(it.name!!)
                        listOfSettingsObjIds.add(it.serialNumber)
                        listOfBlindsIps.add(it.ipAddress!!)
                    } ?: throw NullPointerException()
                    val roomId = dashboard?.listHomes!![homeId].room[position].id
                    val roomName = dashboard?.listHomes!![homeId].room[position].name
                    fragmentListener.onEditBlindsClicked(roomId)
                    dialog.dismiss()
                }
                builder.show()
            }
            SETTINGS_SCENES_REQUEST_CODE -> {
                listOfSettingsObjNames.clear()
                listOfSettingsObjIds.clear()
                // The `!!` throws if any scene has a null name.
                for (scene in dashboard!!.listHomes[homeId].scene) {
                    listOfSettingsObjNames.add(scene.name!!)
                    listOfSettingsObjIds.add(scene.id)
                }
                fragmentListener.onSettingsChosen(R.string.scenes, listOfSettingsObjNames, listOfSettingsObjIds, Pair("", ""))
            }
        }
    }

    companion object {
        /**
         * The default home index, used when the fragment has no arguments.
         */
        val FIRST_HOME = 0
        val HOME_ID_KEY = "home_id_key"
        val REQUEST_HOME_CODE = -1
        val CREATE_ROOM_REQUEST_CODE = 1
        val SETTINGS_HOMES_REQUEST_CODE = 2
        val SETTINGS_ROOMS_REQUEST_CODE = 3
        val SETTINGS_BLINDS_REQUEST_CODE = 4
        val SETTINGS_SCENES_REQUEST_CODE = 5
        val WRITE_EXT_STORAGE_PERMS_REQUEST_CODE = 11
        val SETTINGS_LIST_DIALOG = "settings_list_dialog"
        /**
         * These type strings are compared by equality with calendarDateType to pick date ranges,
         * labels, granularity and bar widths.
         */
        val DAY_TYPE = "day_type"
        val WEEK_TYPE = "week_type"
        val MONTH_TYPE = "month_type"
        val YEAR_TYPE = "year_type"
        /**
         * These grouping values are sent unchanged to requestEnergyStatistics, and they also
         * choose the axis granularity and bar width.
         */
        val GROUP_BY_1H = "1h"
        val GROUP_BY_1D = "1d"
        val GROUP_BY_30D = "30d"
        /**
         * Stores the home index under HOME_ID_KEY, where the house property reads it, so the value
         * must be a valid index into the dashboard's home list.
         */
        fun newInstance(home_id: Int) =
                EnergyStatisticsFragments().apply {
                    val args = Bundle()
                    args.putInt(HOME_ID_KEY, home_id)
                    arguments = args
                }
    }
}
