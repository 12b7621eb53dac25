// Stand-in for Android's media scanner (Robolectric's MediaScannerConnection only records the paths and never calls back):
// a Robolectric shadow that indexes the audio files under each path (a file, or a folder and its subfolders) into the
// media provider stand-in and calls back with the path and its content uri, as Android does.
package com.hihonor.hnmusicplayer.host;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.util.Arrays;
import java.util.regex.Pattern;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MediaScannerConnection.class)
public class MediaScannerStandIn {
    public static final Pattern AUDIO = Pattern.compile("(?i).+\\.(mp3|wav|flac|ogg|oga|opus|m4a|aac|amr|awb|wma|mid|midi|mka|ape)");

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        for (String path : paths) {
            Uri uri = scan(context, new File(path));
            if (callback != null) callback.onScanCompleted(path, uri);
        }
    }

    /** Indexes f (and, for a folder, the audio files and folders under it); gives f's content uri, null if f is missing. */
    public static Uri scan(Context context, File f) {
        if (!f.exists()) return null;
        File[] children = f.listFiles();
        if (children != null) {
            Arrays.sort(children);
            for (File c : children) if (c.isDirectory() || AUDIO.matcher(c.getName()).matches()) scan(context, c);
        }
        ContentValues v = new ContentValues();
        v.put("_data", f.getAbsolutePath());
        boolean audio = f.isFile() && AUDIO.matcher(f.getName()).matches();
        return context.getContentResolver().insert(
                audio ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external"), v);
    }
}
