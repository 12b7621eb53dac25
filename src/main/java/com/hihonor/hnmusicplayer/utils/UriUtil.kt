/*
 * Turns content and file URIs into file-system paths, and reads MediaStore rows into plain values
 * or a Song. getPath picks a branch by the URI's authority, using the checks at the bottom of the
 * object. It then either builds the path from the document id or looks it up with the
 * four-argument getDataColumn, which reads the DATA column of the first matching row. getSong and
 * the two-argument getDataColumn each query one row, copy its columns out and turn exceptions into
 * empty results. The object holds no state, so its calls may come in any order.
 */
package com.hihonor.hnmusicplayer.utils

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Log
import androidx.annotation.RequiresApi
import com.hihonor.hnmusicplayer.model.data.Song

object UriUtil {
    /**
     * Cuts the path at its last slash, so "/storage/emulated/0/Music/a.mp3" gives
     * "/storage/emulated/0/Music". A path with no slash makes lastIndexOf return -1, and substring
     * then throws.
     */
    private fun getParentPath(path: String): String {
        return path.substring(0, path.lastIndexOf('/'))
    }

    /**
     * Returns the DATA column of the first row matching selection, or null when there is no
     * cursor, no row or no such column. A null uri throws at the !! below and is not caught here;
     * getPath's catch handles it.
     */
    fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var result: String? = null
        val projection = arrayOf(
            MediaStore.Files.FileColumns.DATA
        )
        context.contentResolver.query(
            uri!!,
            projection,
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA)
                // getColumnIndex gives -1 for an absent column, and this check keeps getString
                // from being called with it.
                if (index != -1) {
                    result = cursor.getString(index)
                }
            }
        }

        return result
    }

    /**
     * Reads _ID and DISPLAY_NAME from the first row as strings, each empty when the column is
     * null. Any exception, a null uri included, is swallowed, and the pair keeps whatever was set
     * before the failure.
     */
    fun getDataColumn(context: Context, uri: Uri?): Pair<String, String> {
        var id = ""
        var displayName = ""
        val projection = arrayOf(
            MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME
        )
        try {
            context.contentResolver.query(
                uri!!,
                projection, null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns._ID)
                    id = (if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)) ?: ""
                    val nameIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME)
                    displayName = (if (cursor.isNull(nameIndex)) null else cursor.getString(nameIndex)) ?: ""
                }
            }
        } catch (e: Exception) {
            /* ignore */
        }
        return id to displayName
    }

    /**
     * Resolves uri to an absolute path, or returns null when no branch matches or any step throws.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT) fun getPath(context: Context, uri: Uri): String? {
        try {
            if (uri.authority != null && DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    // For "primary:Music/a.mp3" the split gives ["primary", "Music/a.mp3"], and
                    // the result is the external storage root plus "/Music/a.mp3". Other volume
                    // types leave this branch and reach the final return null. An id with nothing
                    // after the colon leaves one element, so split[1] throws and the catch returns
                    // null.
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split =
                        docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    if ("primary".equals(type, ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                } else if (isDownloadsDocument(uri)) {
                    return getDataColumn(context, uri, null, null)
                } else if (isMediaDocument(uri)) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split =
                        docId.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    val type = split[0]
                    // For "audio:42" this picks the audio collection and queries it with _id=? and
                    // the argument "42". An unknown type yields a null URI, which throws at the !!
                    // in getDataColumn; the catch then returns null.
                    val contentUri: Uri? = when (type) {
                        "image" -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        "video" -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        "audio" -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        else -> null
                    }
                    return getDataColumn(context, contentUri, "_id=?", arrayOf(split[1]))
                }
            } else {
                if ("content".equals(uri.scheme, ignoreCase = true)) {
                    // Paths from this provider carry the file path after "/root", so
                    // "/root/storage/emulated/0/a.mp3" becomes "/storage/emulated/0/a.mp3" without
                    // a query. Other paths and other content authorities fall back to the DATA
                    // lookup.
                    if ("com.hihonor.filemanager.share.fileprovider" == uri.authority) {
                        val path = uri.path
                        if (path != null && path.startsWith("/root")) {
                            return path.removePrefix("/root")
                        }
                    }
                    return getDataColumn(context, uri, null, null)
                } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                    return uri.path
                }
            }
        } catch (e: Exception) {
            Log.e("UriUtil", "get path exception is " + e.message)
        }
        return null
    }

    /**
     * Builds a Song from the first row of uri, copying each of the eleven projected columns only
     * when it is not null. The id argument sets the song id, while the row's _ID becomes the media
     * id. No cursor, no row, or any exception returns Song.emptySong; that includes a null uri and
     * a DATA path without a slash.
     */
    fun getSong(context: Context, uri: Uri?, id: Long): Song {
        val projection = arrayOf(
            MediaStore.Audio.AudioColumns._ID,
            MediaStore.Audio.AudioColumns.TITLE,
            MediaStore.Audio.AudioColumns.DURATION,
            MediaStore.Audio.AudioColumns.DATA,
            MediaStore.Audio.AudioColumns.SIZE,
            MediaStore.Audio.AudioColumns.ALBUM_ID,
            MediaStore.Audio.AudioColumns.ALBUM,
            MediaStore.Audio.AudioColumns.ARTIST_ID,
            MediaStore.Audio.AudioColumns.ARTIST,
            MediaStore.Audio.AudioColumns.ALBUM_ARTIST,
            MediaStore.Audio.AudioColumns.DATE_ADDED
        )

        val songBuilder = Song.Builder()
        try {
            context.contentResolver.query(
                uri!!,
                projection, null, null, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    songBuilder.setId(id)
                    var columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID)
                    if (!cursor.isNull(columnIndex)) {
                        songBuilder.setMediaId(cursor.getLong(columnIndex))
                    }
                    columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE)
                    if (!cursor.isNull(columnIndex)) {
                        songBuilder.setTitle(cursor.getString(columnIndex))
                    }
                    columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION)
                    if (!cursor.isNull(columnIndex)) {
                        songBuilder.setDuration(cursor.getLong(columnIndex))
                    }
                    columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA)
                    if (!cursor.isNull(columnIndex)) {
                        val data = cursor.getString(columnIndex)
                        songBuilder.setData(data).setDataParent(getParentPath(data))
                    }
                    columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE)
                    if (!cursor.isNull(columnIndex)) {
                        songBuilder.setSize(cursor.getLong(columnIndex))
                    }
                    columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ID)
                    if (!cursor.isNull(columnIndex)) {
                        songBuilder.setAlbumId(cursor.getLong(columnIndex))
                    }
                    columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM)
                    if (!cursor.isNull(columnIndex)) {
                        songBuilder.setAlbumName(cursor.getString(columnIndex))
                    }
                    columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST_ID)
                    if (!cursor.isNull(columnIndex)) {
                        songBuilder.setArtistId(cursor.getLong(columnIndex))
                    }
                    columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST)
                    if (!cursor.isNull(columnIndex)) {
                        songBuilder.setArtistName(cursor.getString(columnIndex))
                    }
                    columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM_ARTIST)
                    if (!cursor.isNull(columnIndex)) {
                        songBuilder.setAlbumArtist(cursor.getString(columnIndex))
                    }
                    columnIndex = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATE_ADDED)
                    if (!cursor.isNull(columnIndex)) {
                        songBuilder.setDateAdded(cursor.getLong(columnIndex))
                    }
                    // Returning from inside use still closes the cursor.
                    return songBuilder.build()
                }
            }
        } catch (e: Exception) { /* ignore */
        }
        return Song.emptySong
    }

    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * True only for content URIs from this provider whose path starts with "/cache". A null path
     * compares as not true, which gives false.
     */
    fun isFileProviderCache(uri: Uri): Boolean {
        if ("content".equals(uri.scheme, ignoreCase = true)) {
                return "com.hihonor.filemanager.share.fileprovider" == uri.authority &&
                         uri.path?.startsWith("/cache") == true
            }
        return false
    }

    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }
}
