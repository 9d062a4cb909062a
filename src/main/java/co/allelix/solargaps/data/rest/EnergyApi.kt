/*
 * Declares one authenticated query for energy statistics over a time range, grouped as the groupBy
 * string asks.
 */
package co.allelix.solargaps.data.rest

import co.allelix.solargaps.data.entity.rest.EnergyGroupedByTime

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface EnergyApi {
    @GET("/energy")
    fun getEnergyStatistics(@Header("Authorization") authToken: String,
                            @Query("timeFrom") from: String,
                            @Query("timeTo") to: String,
                            @Query("groupBy") groupBy: String,
                            @Query("blinds") blindsId: String?): Single<List<EnergyGroupedByTime>>
}
