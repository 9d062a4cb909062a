/*
 * Top-level string constants for fragment tags, key strings and a house id; lookups compare these
 * string values, so any two places that must match need to use the same constant.
 */
package co.allelix.solargaps.extensions

val HOUSE_FRAGMENT_TAG = "house_fragment_tag"
val ENERGY_STATISTICS_FRAGMENT_TAG = "energy_statistics_fragment_tag"
val DEVICES_FRAGMENT_TAG = "devicesfragmenttag"
val AUTOMATION_FRAGMENT_TAG = "automationFragmentTag"
val SETUP_STEP_KEY = "setupStepKey"
val ROOM_NAME_KEY = "roomNameKey"
val ROOM_ID_KEY = "setupStepKey"
val EXISTING_BLINDS_KEY = "existing_blinds_key"
val CREATE_SCENE_FRAGMENT_TAG = "createscenefragmenttag"
val GALLERY_FRAGMENT_TAG = "galleryfragmenttag"
val MAIN_SETTINGS_FRAGMENT_TAG = "mainsettingsfragmenttag"
val TERMS_FRAGMENT_TAG = "mainsettingsfragmenttag"
val ROLL_FRAGMENT_TAG = "rollfragmenttag"
val CHOOSE_BLINDS_FRAGMENT = " chooseblindsfragmenttag"
val HRBS_SETTINGS_FRAGMENT_TAG = "hrbs_settings_fragmenttag"
val UPDATES_FRAGMENT_TAG = "updatesfragmenttag"
val CREATE_HOME_FRAGMENT_TAG = "createhomefragmenttag"
val TILT_FRAGMENT_TAG = "tiltfragmenttag"
val SHARE_ENERGY_FRAGMENT = "shareEnergyFragment"
val WELCOME_FRAGMENT_TAG = "welcome_fragment_tag"


/**
 * CacheImage.clearCache removes exactly these two keys, so an image cached under any other key
 * survives clearing.
 */
val HOME_IMAGE_CACHE_KEY = "homeImageCacheKey"
val PROFILE_IMAGE_CACHE_KEY = "profileImageCacheKey"
val HOUSE_ID = "houseId"

val EDIT_PROFILE_FRAGMENT_TAG = "editProfileFragmnetTag"
