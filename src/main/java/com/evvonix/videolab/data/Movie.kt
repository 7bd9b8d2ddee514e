/*
 * A Gson-mapped movie record whose name and thumbnail are computed on each access; for example, id
 * 0 gives the name "Video 1".
 */
package com.evvonix.videolab.data

import com.google.gson.annotations.SerializedName

data class Movie(
    @SerializedName("id") val id: Int,
    @SerializedName("picture_id") val picture_id: String,
    @SerializedName("url") val url: String
) {
    val name: String
        get() = "Video ${id + 1}"
    val thumbnail: String
        get() = "https://i.vimeocdn.com/video/${this.picture_id}_295x166.jpg"
}
