/*
 * Keeps a local copy of the user's homes, rooms, blinds and scenes in sync with the server and
 * serves reads from that copy. requestDashboard fetches the full dashboard and, on success, clears
 * the cached tables and rewrites them through insertInDb. The nested lists are flattened into
 * per-parent rows and join rows. buildDashboardModel later reassembles them for getDashboard and
 * the flattening getters. Background images follow a separate cache-first path keyed by home id,
 * and the other scene, home and energy methods pass straight through to the REST APIs with a token
 * header.
 */
package co.allelix.solargaps.data.repository

import android.content.Context
import android.util.Log

import co.allelix.solargaps.data.db.DashboardDao
import co.allelix.solargaps.data.db.ImageDao
import co.allelix.solargaps.data.db.entity.ActionDb
import co.allelix.solargaps.data.db.entity.BlindDb
import co.allelix.solargaps.data.db.entity.BlindRecurenceForScene
import co.allelix.solargaps.data.db.entity.BlindSerialNumberForScene
import co.allelix.solargaps.data.db.entity.DashboardDb
import co.allelix.solargaps.data.db.entity.HomeDb
import co.allelix.solargaps.data.db.entity.ImageDb
import co.allelix.solargaps.data.db.entity.LocationDb
import co.allelix.solargaps.data.db.entity.PropsDb
import co.allelix.solargaps.data.db.entity.RelationsDb
import co.allelix.solargaps.data.db.entity.RoomDb
import co.allelix.solargaps.data.db.entity.RoomIdsForScene
import co.allelix.solargaps.data.db.entity.SceneDb
import co.allelix.solargaps.data.db.entity.StateDb
import co.allelix.solargaps.data.db.entity.TriggerDb
import co.allelix.solargaps.data.entity.rest.Dashboard
import co.allelix.solargaps.data.entity.rest.EnergyGroupedByTime
import co.allelix.solargaps.data.entity.rest.RoomExpanded
import co.allelix.solargaps.data.entity.rest.Scene
import co.allelix.solargaps.data.entity.rest_post.HomeParam
import co.allelix.solargaps.data.entity.rest_post.HomeUpdateParam
import co.allelix.solargaps.data.entity.rest_post.SceneParam
import co.allelix.solargaps.data.rest.DashboardApi
import co.allelix.solargaps.data.rest.EnergyApi
import co.allelix.solargaps.data.rest.HomeApi
import co.allelix.solargaps.data.rest.SceneApi
import co.allelix.solargaps.extensions.FileUtils
import co.allelix.solargaps.extensions.getTokenHeader
import co.allelix.solargaps.extensions.putEmail
import co.allelix.solargaps.extensions.putName
import co.allelix.solargaps.extensions.putUserId

import com.crashlytics.android.Crashlytics

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Holds no mutable state of its own; all persistence goes through dashDao and imageDao, and
 * context supplies the token header and the stored user profile.
 */
class HomeRepositoryImpl(
    val context: Context,
    val homeApi: HomeApi,
    val dashboardApi: DashboardApi,
    val dashDao: DashboardDao,
    val imageDao: ImageDao,
    val sceneApi: SceneApi,
    val energyApi: EnergyApi
) : HomeRepository {

    /**
     * The token header is read when this method is called, not when the returned stream is
     * subscribed, so a stream built before a login change still carries the old header.
     */
    override fun createHome(home: HomeParam) = homeApi.createHome(context.getTokenHeader(), home)

    override fun editHome(homeId: String, homeUpdateParam: HomeUpdateParam) =
        homeApi.editHome(context.getTokenHeader(), homeId, homeUpdateParam)

    /**
     * Builds one delete call per id and merges them, so the calls run together and the result
     * completes once all have completed. An empty list completes at once, and a repeated id is
     * deleted twice.
     */
    override fun deleteHome(homesIdList: List<String>): Completable {
        val list = ArrayList<Completable>()
        for (homeId in homesIdList) {
            list.add(homeApi.deleteHome(context.getTokenHeader(), homeId))
        }
        return Completable.merge(list)
    }

    /**
     * The cache write in doOnSuccess has no scheduler, so it runs on the thread that delivers the
     * response, before the value reaches downstream. A failed write is logged in putDashboardToDb
     * and never turns this Single into an error.
     */
    override fun requestDashboard(): Single<Dashboard> {
        return dashboardApi.getDashBoard(context.getTokenHeader())
            .doOnSuccess {
                putDashboardToDb(it)
                Log.i("onxDashboard", "$it")
            }
            .doOnError { Log.i("onxDashboardErr", "$it") }
    }

    /**
     * mergeWith subscribes to the upload and to the local cache write together; the result
     * completes only after both finish and fails if either fails.
     */
    override fun uploadBackground(homeId: String, path: String): Completable {
        return homeApi.addBackground(
                context.getTokenHeader(),
                homeId,
                FileUtils.getImageForUpload(context, path, "backgroundImage")
            ).mergeWith(putImageToDb(homeId, path))
    }

    /**
     * Nothing is read until subscription. Then the file at path is loaded, compressed and upserted
     * under homeId, which replaces any image cached for that home.
     */
    private fun putImageToDb(homeId: String, path: String): Completable {
        return Completable.fromCallable {

            imageDao.upsertByReplacement(
                listOf(
                    ImageDb(
                        homeId, FileUtils.compressImage(
                            FileUtils.getByteArrayFromPath(context, path)
                        )
                    )
                )
            )
        }
    }

    /**
     * Subscribes on the spot and swallows errors after logging them, so callers cannot observe
     * whether the cache was rewritten.
     */
    private fun putDashboardToDb(dashboard: Dashboard) {
        Crashlytics.log(Log.DEBUG, "HomeRepository", "put Dashboard to Db")
        insertInDb(dashboard)
            .subscribe(
                {
                    Crashlytics.log(Log.DEBUG, "HomeRepository", "Dashboard successfully written to db")
                    Log.i("onxWriteToDb", "success")
                },
                {
                    it.printStackTrace()
                    Crashlytics.logException(it)
                    Log.i("onxWriteToDbError", "$it")
                }
            )
    }

    /**
     * Clears every dashboard table first, so the cache mirrors exactly the latest response rather
     * than merging with older data. The list fields of HomeDb are stored empty because rooms and
     * scenes go into their own rows keyed by home id.
     */
    private fun insertInDb(dashboard: Dashboard): Completable {
        return Completable.fromCallable {
            Log.i("onxDashboard", "dashboard: $dashboard")
            clearDb()

            dashboard.homes?.forEach { home ->
                val homeDb = HomeDb(
                    id = home.id,
                    name = home.name,
                    room = emptyList(),
                    location = LocationDb(
                        lat = home.location!!.lat,
                        lng = home.location!!.lng
                    ),
                    scene = emptyList(),
                    timeZone = home.timeZone ?: ""
                )
                dashDao.insertHomes(homeDb)
                val homeId = home.id
                home.rooms?.forEach { room ->
                    insertRoomInDb(room, homeId)
                }
                home.scenes?.forEach { scene ->
                    insertSceneInDb(scene, homeId)
                }
            }

            // The profile is saved after all homes, so a response with null homes still clears the
            // cache and updates the user fields.
            context.putName(dashboard.user.fullName)
            context.putEmail(dashboard.user.email)
            context.putUserId(dashboard.user.id)
        }
    }

    /**
     * The room row is stored with an empty blind list. Each blind is written as its own row
     * carrying roomId, which getBlindsForRoom uses to rebuild the list.
     */
    private fun insertRoomInDb(room: RoomExpanded, homeId: String) {
        dashDao.insertRooms(
            RoomDb(
                id = room.id,
                homeId = homeId,
                name = room.name,
                blind = emptyList()
            )
        )
        val roomId = room.id
        // A blind whose state has no props gets an empty scene name rather than a null one.
        room.blinds?.forEach { blind ->
            dashDao.insertBlindsForRoom(
                BlindDb(
                    serialNumber = blind.serialNumber,
                    roomId = roomId,
                    ipAddress = blind.ipAddress,
                    hardwareVersion = blind.hardwareVersion,
                    firmwareVersion = blind.firmwareVersion,
                    localTime = blind.localTime,
                    name = blind.name,
                    token = blind.token,
                    tilt = blind.position.tilt,
                    roll = blind.position.roll,
                    stateDb = StateDb(
                        value = blind.state.value,
                        propsDb = PropsDb(
                            sceneName = blind.state.props.let { props -> if (props != null) props.sceneName else "" }
                        )
                    ),
                    availableFirmwareVersion = blind.availableFirmwareVersion
                )
            )
        }
    }

    /**
     * The scene row keeps its relations and recurrence lists empty. Blind serials, room ids and
     * recurrence days each become separate rows keyed by sceneId, and buildDashboardModel
     * reattaches them. A missing trigger still produces a TriggerDb with an empty firstDate.
     */
    private fun insertSceneInDb(scene: Scene, homeId: String?) {
        dashDao.insertScenesForHome(
            SceneDb(
                id = scene.id,
                homeId = homeId,
                name = scene.name,
                relations = RelationsDb(
                    blindsSerialNumbers = emptyList(),
                    roomsIds = emptyList(),
                    hasAllHomeBlinds = scene.relations.hasAllHomeBlinds
                ),
                action = ActionDb(
                    tilt = scene.action?.tilt,
                    roll = scene.action?.roll,
                    state = scene.action?.state
                ),
                trigger = TriggerDb(
                    firstDate = scene.trigger?.firstDate ?: "",
                    recurrence = emptyList(),
                    isEnabled = scene.trigger?.isEnabled
                ),
                icon = scene.iconImage,
                isActive = scene.isActive
            )
        )
        val sceneId = scene.id

        scene.relations.blindsSerialNumbers?.forEach { serial ->
            dashDao.insertBlindSerialNumberForScene(BlindSerialNumberForScene(serial, sceneId))
        }
        scene.relations.roomsIds?.forEach { roomId ->
            dashDao.insertRoomIdsForScene(RoomIdsForScene(roomId, sceneId))
        }
        // Each recurrence entry is converted with toInt() and stored as one row, so the order and
        // any repeats are kept as received.
        scene.trigger?.recurrence?.forEach { day ->
            dashDao.insertBlindRecurenceForScene(
                BlindRecurenceForScene(
                    day.toInt(),
                    sceneId
                )
            )
        }
    }

    /**
     * Deletes in the reverse of insertInDb's write order: scene join rows, scenes, blinds, rooms,
     * then homes.
     */
    private fun clearDb() {
        Crashlytics.log(Log.DEBUG, "HomeRepository", "clear Db")
        dashDao.deleteRecurence()
        dashDao.deleteRoomsIdsForScene()
        dashDao.deleteBlindsSerialsForScene()
        dashDao.deleteScenes()
        dashDao.deleteBlinds()
        dashDao.deleteRooms()
        dashDao.deletehomeDb()
    }

    /**
     * Reads only the local cache and never the network. The model is rebuilt on every
     * subscription, so it reflects the last successful requestDashboard.
     */
    override fun getDashboard(): Single<DashboardDb> {
        return Single.fromCallable { buildDashboardModel() }
    }

    override fun activateScene(sceneId: String) =
        sceneApi.activateScene(context.getTokenHeader(), sceneId)

    override fun deleteScene(sceneIdList: List<String>): Completable {
        val list = ArrayList<Completable>()
        for (sceneId in sceneIdList) {
            list.add(sceneApi.deleteScene(context.getTokenHeader(), sceneId))
        }
        return Completable.merge(list)
    }

    /**
     * Chooses between two endpoints rather than sending the flag, so enabling and disabling are
     * separate server calls.
     */
    override fun enableScene(sceneId: String, enabled: Boolean) = if (enabled)
        sceneApi.enableScene(context.getTokenHeader(), sceneId) else
        sceneApi.disableScene(context.getTokenHeader(), sceneId)

    /**
     * Issues one query for homes and then nested queries per home, room and scene. It fills the
     * list fields of the loaded entities in place. For example, 2 homes with 3 rooms and 1 scene
     * each cost 1 + 2×2 + 6 + 2×3 = 17 queries.
     */
    private fun buildDashboardModel(): DashboardDb {
        val homesList = dashDao.getAllHomes()

        homesList.forEach {
            val roomsList = dashDao.getRoomsForHome(it.id)
            val sceneList = dashDao.getScenesForHome(it.id)

            roomsList.forEach {
                it.blind = dashDao.getBlindsForRoom(it.id)

                Log.i("onxDashboard", "room - $it")
            }

            sceneList.forEach {
                val recList = dashDao.getBlindRecurenceForScene(it.id)
                val serialList = dashDao.getBlindSerialNumbersForScene(it.id)
                val roomIdsList = dashDao.getRoomIdsForScene(it.id)

                // The !! rely on insertInDb always storing a RelationsDb and a TriggerDb for every
                // scene; a null in either throws and fails the calling Single.
                it.relations!!.blindsSerialNumbers = getStringsFromSerials(serialList)
                it.trigger!!.recurrence = getIntsFromRecs(recList)
                it.relations!!.roomsIds = getStringsFromIds(roomIdsList)
            }

            it.room = roomsList
            it.scene = sceneList
        }

        return DashboardDb(homesList)
    }

    /**
     * This helper and the two below it copy one field out of each join row, keeping the order in
     * which the DAO returned them.
     */
    private fun getIntsFromRecs(list: List<BlindRecurenceForScene>): List<Int> {
        return (ArrayList<Int>()).also {
            list.forEach { item ->
                it.add(item.recurence)
            }
        }
    }

    private fun getStringsFromSerials(list: List<BlindSerialNumberForScene>): List<String> {
        return (ArrayList<String>()).also {
            list.forEach { item ->
                it.add(item.serialNumber)
            }
        }
    }

    private fun getStringsFromIds(list: List<RoomIdsForScene>): List<String> {
        return (ArrayList<String>()).also {
            list.forEach { item ->
                it.add(item.roomId)
            }
        }
    }

    /**
     * Rebuilds the whole model, scenes included, just to collect rooms across all homes in home
     * order.
     */
    override fun getAllRooms(): Single<List<RoomDb>> {
        return Single.fromCallable {
            val rooms = ArrayList<RoomDb>()
            buildDashboardModel().listHomes?.forEach {
                rooms.addAll(it.room)
            }
            rooms
        }
    }

    /**
     * Flattens blinds home by home and room by room, so the list order follows room order within
     * each home.
     */
    override fun getAllBlinds(): Single<List<BlindDb>> {
        return Single.fromCallable {
            val blinds = ArrayList<BlindDb>()
            buildDashboardModel().listHomes?.forEach { home ->
                home.room.forEach { room ->
                    blinds.addAll(room.blind)
                }
            }
            blinds
        }
    }

    /**
     * Labels each blind with its room name and its 1-based position in that room. Two blinds in
     * "Kitchen" become "Kitchen 1" and "Kitchen 2", numbering restarts in every room, and two
     * rooms sharing a name yield identical labels.
     */
    override fun getAllBlindsWithRoomName(): Single<List<Pair<String, BlindDb>>> {
        return Single.fromCallable {
            val blinds = ArrayList<Pair<String, BlindDb>>()
            buildDashboardModel().listHomes?.forEach { home ->
                home.room.forEach { room ->
                    room.blind.forEachIndexed { i, blind -> blinds.add(Pair("${room.name} ${i+1}", blind)) }
                }
            }
            blinds
        }
    }

    override fun getEnergyStatistics(
        timeFrom: String, timeTo: String, groupBy: String, blinds: String
    ): Single<List<EnergyGroupedByTime>> {
        // The blinds selection is passed to the API as a single string, so any joining of several
        // blinds has to be done by the caller.
        return energyApi.getEnergyStatistics(context.getTokenHeader(), timeFrom, timeTo, groupBy, blinds)
    }

    override fun createScene(homeId: String, sceneParam: SceneParam) =
        sceneApi.createScene(context.getTokenHeader(), homeId, sceneParam)

    override fun updateScene(sceneId: String, sceneParam: SceneParam) =
        sceneApi.updateScene(context.getTokenHeader(), sceneId, sceneParam)

    /**
     * Upserts by replacement, so saving again for the same home overwrites the earlier image.
     */
    internal fun saveBackgroundImage(image: ImageDb) {
        imageDao.upsertByReplacement(listOf(image))
    }

    /**
     * Looks up the cache first and uses only the first row found. An empty array stands for no
     * cached row and sends the flow to the download branch.
     */
    override fun getHomeBack(homeId: String): Single<ByteArray> {
        return Single.fromCallable {
            val images = imageDao.findByIds(listOf(homeId))
            if (images.isNotEmpty()) {
                images[0].data
            } else {
                byteArrayOf()
            }
        }.flatMap {
            // no cached image: download it, compress it and cache it
            if (it.isEmpty()) {
                // The download is compressed and cached synchronously inside map. The compressed
                // bytes are returned, so a first call and later cached calls hand back the same
                // data.
                homeApi.getBackground(context.getTokenHeader(), homeId).map {
                    val bytes = it.bytes()
                    val compressedImage = FileUtils.compressImage(bytes)
                    val image = ImageDb(homeId, compressedImage)
                    saveBackgroundImage(image)
                    return@map compressedImage
                }
            } else {
                Single.just(it)
            }
        }
            .doOnError { Log.e("onxBackground", "error $it") }
    }
}
