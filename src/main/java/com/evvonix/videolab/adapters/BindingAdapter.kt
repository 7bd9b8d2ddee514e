/*
 * Data-binding adapters that let layouts set an ImageView's picture from an attribute string. Both
 * pass the string to Picasso, and a null or empty value leaves the current image untouched.
 */
package com.evvonix.videolab.adapters

import android.net.Uri
import android.util.Log
import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.squareup.picasso.Picasso

const val TAG = "BindingAdapter"

@BindingAdapter("imageFromSrc")
fun bindImageFromAssets(view: ImageView, imageSrc: String?) {
    if (!imageSrc.isNullOrEmpty()) {
        Log.d(TAG, "ImageSrc = $imageSrc")
        Picasso.get().load(Uri.parse(imageSrc)).into(view)
    }
}

@BindingAdapter("imageFromUrl")
fun bindImageFromUrl(view: ImageView, imageUrl: String?) {
    if (!imageUrl.isNullOrEmpty()) {
        Log.i(TAG, imageUrl)
        Picasso.get().load(imageUrl).into(view)
    }
}
