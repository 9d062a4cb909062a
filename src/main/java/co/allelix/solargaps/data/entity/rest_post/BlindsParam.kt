/*
 * Wraps a list of BlindPost items in one object, so they travel as a single value.
 */
package co.allelix.solargaps.data.entity.rest_post

import co.allelix.solargaps.data.entity.rest.BlindPost

data class BlindsParam (var blinds: List<BlindPost>)
