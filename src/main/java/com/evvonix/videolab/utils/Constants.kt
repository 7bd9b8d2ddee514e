package com.evvonix.videolab.utils

const val MOVIE_DATA_FILENAME = "movie.json"

const val GAME_ID = "YOUR_GAME_ID"
const val BANNER_ID = "banner"
/**
 * The interstitial placement that the view holder checks before showing an ad.
 */
const val INTERSTITIAL_ID = "video"
