/*
 * Glide target that passes a loaded bitmap to onCompletion with the default flag false. On failure
 * or clearing it hands off to MusicUtils.loadDefaultAlbumImage, which answers with a default
 * bitmap and the flag true.
 */
package com.hihonor.hnmusicplayer.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition

class AlbumImageTarget(private val context: Context, private val onCompletion: (isDefaultAlbumImage: Boolean, bitmap: Bitmap) -> Unit) :
    CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {

    override fun onLoadCleared(placeholder: Drawable?) = MusicUtils.loadDefaultAlbumImage(context, onCompletion)

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        MusicUtils.loadDefaultAlbumImage(context, onCompletion)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        onCompletion(false, resource)
    }
}
