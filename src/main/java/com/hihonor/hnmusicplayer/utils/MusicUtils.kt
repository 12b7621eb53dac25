/*
 * Loads album art for songs and supplies fallback images when none can be read. Art comes either
 * from the picture embedded in the audio file, read with MediaMetadataRetriever, or from the media
 * store album-art content uri. The callback loaders report whether the bitmap they hand back is a
 * default. Two default bitmaps are cached here: defaultAlbumCover, set by loadDefaultAlbumCover,
 * and defaultAlbumImage, set when Glide finishes decoding default_audio_art. getDefaultAlbumCover
 * needs loadDefaultAlbumCover to have run first, or its non-null assertion throws.
 */
package com.hihonor.hnmusicplayer.utils

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.WorkerThread
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Song
import java.io.Closeable
import java.io.InputStream

object MusicUtils {
    private val TAG = MusicUtils::class.java.simpleName
    private const val USE_GLIDE_LOAD = false
    /**
     * When true, the ImageView loader checks the song file for an embedded picture before it tries
     * the album-art uri.
     */
    private const val USE_MEDIA_METADATA_RETRIEVER = true
    /**
     * Bitmap of default_cover, and the first choice in loadDefaultAlbumImageAgain.
     */
    private var defaultAlbumCover: Bitmap? = null
    /**
     * Cached Glide result for default_audio_art, reset to null when Glide clears that load.
     */
    private var defaultAlbumImage: Bitmap? = null

    @JvmStatic
    private fun close(closeable: Closeable?) {
        // Any exception from close is swallowed, so cleanup cannot replace the caller's result.
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }

    @JvmStatic
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        // A drawable with no intrinsic size reports -1, which makes createBitmap throw.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // Drawables that are not fully opaque need an alpha channel, so they get ARGB_8888; opaque
        // ones use RGB_565 at half the bytes per pixel.
        val config = if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        val bitmap = Bitmap.createBitmap(width, height, config)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    @JvmStatic
    fun getCoverUri(albumId: Long): Uri {
        val sArtworkUri = "content://media/external/audio/albumart".toUri()
        return ContentUris.withAppendedId(sArtworkUri, albumId)
    }

    @JvmStatic
    fun getCoverUri(song: Song): Uri {
        val sArtworkUri = "content://media/external/audio/albumart".toUri()
        return ContentUris.withAppendedId(sArtworkUri, song.albumId)
    }

    @JvmStatic
    fun getDefaultAlbumCover(): Bitmap = defaultAlbumCover!!

    @JvmStatic
    @WorkerThread
    fun loadAlbumImage(context: Context, albumArtUri: Uri): Bitmap? {
        var inputStream: InputStream? = null
        val contentResolver = context.contentResolver
        val bfo = BitmapFactory.Options()
        // A sample size of 1 decodes at full resolution, and ARGB_8888 keeps alpha.
        bfo.inSampleSize = 1
        bfo.inJustDecodeBounds = false
        bfo.inPreferredConfig = Bitmap.Config.ARGB_8888
        var bitmap: Bitmap? = null
        try {
            inputStream = contentResolver.openInputStream(albumArtUri)
            // A missing file throws from openInputStream and undecodable data makes decodeStream
            // return null; either way the result is null.
            bitmap = BitmapFactory.decodeStream(inputStream, null, bfo)
        } catch (e: Exception) {
            Log.w(TAG, "load album image. " + e.message)
        }
        // The catch does not return, so the stream is closed on both the success and the failure
        // paths.
        close(inputStream)
        return bitmap
    }

    @JvmStatic
    fun loadAlbumImage(context: Context, song: Song, onCompletion: (isDefaultAlbumImage: Boolean, bitmap: Bitmap) -> Unit) {
        // The placeholder song has no file, so it goes straight to the default cover.
        if (song.id == Song.emptySong.id) {
            loadDefaultAlbumImageAgain(context, onCompletion)
            return
        }
        Log.d(TAG, "load album image by media metadata retriever")
        // Uses song.data as a file path through the MediaMetadataRetriever overload.
        val bitmap = loadAlbumImage(context, song.data)
        if (bitmap != null) {
            if (bitmap.width > 0 && bitmap.height > 0) {
                onCompletion(false, bitmap)
                return
            }
            // unusable image, free it before falling back to the default
            bitmap.recycle()
        }
        // Reached when no embedded picture decoded or it had zero size; the callback then gets the
        // default with the flag true.
        loadDefaultAlbumImageAgain(context, onCompletion)
    }

    @JvmStatic
    fun loadDefaultAlbumCover(context: Context) {
        val drawable = context.getDrawable(R.drawable.default_cover)!!
        defaultAlbumCover = drawableToBitmap(drawable)
    }

    @JvmStatic
    fun loadDefaultAlbumImage(context: Context, onCompletion: (isDefaultAlbumImage: Boolean, bitmap: Bitmap) -> Unit) {
        var bitmap = defaultAlbumImage
        if (bitmap != null) {
            // load album image from cache
            onCompletion(true, bitmap)
            return
        }

        // The first call loads default_audio_art asynchronously at its original size, and the
        // callback waits until Glide answers.
        Glide.with(context)
            .asBitmap()
            .load(R.drawable.default_audio_art)
            .into(object : CustomTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                // Once Glide clears the load, the cached bitmap is dropped and the callback
                // receives the default_cover bitmap instead.
                override fun onLoadCleared(placeholder: Drawable?) {
                    defaultAlbumImage = null
                    loadDefaultAlbumImageAgain(context, onCompletion)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    loadDefaultAlbumImageAgain(context, onCompletion)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    defaultAlbumImage = resource
                    onCompletion(true, resource)
                }
            })
    }

    @JvmStatic
    private fun loadDefaultAlbumImageAgain(context: Context, function: (isDefaultAlbumImage: Boolean, bitmap: Bitmap) -> Unit) {
        var bitmap = defaultAlbumCover
        if (bitmap == null) {
            val drawable = context.getDrawable(R.drawable.default_cover)!!
            bitmap = drawableToBitmap(drawable)
        }
        if (bitmap != null) {
            function(true, bitmap)
        } else {
            Log.e(TAG, "load default album image error.")
        }
    }

    @WorkerThread
    fun loadAlbumImage(context: Context, path: String): Bitmap? {
        val mmr = MediaMetadataRetriever()
        var bitmap: Bitmap? = null
        try {
            mmr.setDataSource(path)
            val albumImageBuffer = mmr.embeddedPicture
            if (albumImageBuffer != null) {
                bitmap = BitmapFactory.decodeByteArray(albumImageBuffer, 0, albumImageBuffer.size)
            }
        } catch (e: Exception) {
            Log.w(TAG, "load album image. " + e.message)
        }
        try {
            mmr.release()
        } catch (e: Exception) {
            Log.w(TAG, "load album image. " + e.message)
        }
        try {
            mmr.close()
        } catch (e: Exception) {
            Log.w(TAG, "load album image. " + e.message)
        }
        return bitmap
    }

    /**
     * Returns early for a destroyed Activity, because Glide refuses to start a load for one.
     */
    fun loadAlbumImage(iv: ImageView, albumId: Long, song: Song? = Song.emptySong) {
        if (iv.context == null) {
            Log.e(TAG, "Parent context can't be null")
            return
        } else if (iv.context is Activity && (iv.context as Activity).isDestroyed) {
            Log.e(TAG, "Parent activity destroyed")
            return
        }

        Log.d(TAG, "load album image by glide $albumId")

        // With a non-empty song path, a file that cannot be opened or has no embedded picture
        // shows ic_default_album and stops. Files with a picture go on to the album-art uri, and
        // the embedded bytes themselves are not displayed.
        if (USE_MEDIA_METADATA_RETRIEVER && !song?.data.isNullOrEmpty()) {
            val mmr = MediaMetadataRetriever()
            try {
                mmr.setDataSource(song!!.data)
            } catch (e: Exception) {
                // Released here because the finally below is not reached on this path.
                mmr.release()
                Glide.with(iv)
                    .load(R.drawable.ic_default_album)
                    .into(iv)
                return
            }
            val buffer: ByteArray? = try {
                mmr.embeddedPicture
            } finally {
                mmr.release()
            }
            if (buffer == null) {
                Log.w(TAG, "load default album image by glide.")
                Glide.with(iv)
                    .load(R.drawable.ic_default_album)
                    .into(iv)
                return
            }
        }
        val data = song?.data
        if (data.isNullOrEmpty()) {
            Log.w(TAG, "loadAlbumImage song is null")
        } else {
            Log.d(TAG, "embedded album image found. Load from content resolver")
        }
        val uri = getCoverUri(albumId)
        try {
            // probe the cover uri first so a missing cover falls back to the default image
            val contentResolver = iv.context.contentResolver
            // When the album has no art, openInputStream throws and the catch shows the default
            // image.
            val inputStream = contentResolver.openInputStream(uri)
            // The probe stream is closed at once, and Glide opens the uri itself.
            inputStream?.close()
            Glide.with(iv)
                .load(uri)
                .centerCrop()
                .into(iv)
        } catch (e: Exception) {
            Log.w(TAG, "load album image by glide. " + e.message)
            Glide.with(iv)
                .load(R.drawable.ic_default_album)
                .into(iv)
        }
    }

    fun loadBitmapFromDrawable(context: Context, @DrawableRes drawableRes: Int): Bitmap {
        // The non-null assertion throws if no drawable is returned.
        val drawable = context.getDrawable(drawableRes)!!
        return drawableToBitmap(drawable)
    }
}
