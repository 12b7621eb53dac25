// Stand-in for Android's file descriptors where the JVM under Robolectric differs: Android's java.io.FileDescriptor keeps its
// number in the field "descriptor" (the JVM's in "fd"), which OtherPlayer reads; Robolectric's ParcelFileDescriptor lacks
// fromFd; and Robolectric's MediaPlayer knows a descriptor by the file it names (Linux's /proc/self/fd).
package com.hihonor.hnmusicplayer.host;

import android.os.ParcelFileDescriptor;
import com.hihonor.hnmusicplayer.viewmodel.playback.service.player.OtherPlayer;
import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowParcelFileDescriptor;
import org.robolectric.shadows.util.DataSource;

public class DescriptorStandIn {
    static int number(FileDescriptor fd) throws ReflectiveOperationException {
        java.lang.reflect.Field f = FileDescriptor.class.getDeclaredField("fd");
        f.setAccessible(true);
        return f.getInt(fd);
    }

    static File file(int fd) throws IOException { return Files.readSymbolicLink(Path.of("/proc/self/fd/" + fd)).toFile(); }

    static void install() {
        DataSource.setFileDescriptorTransform((fd, offset) -> {
            try { return file(number(fd)).getPath(); } catch (Exception e) { return fd + "" + offset; }
        });
    }

    @Implements(OtherPlayer.class)
    public static class AndroidField {
        @Implementation protected int fileDescriptorGetFd(FileDescriptor fd) throws ReflectiveOperationException { return number(fd); }
    }

    @Implements(ParcelFileDescriptor.class)
    public static class FromFd extends ShadowParcelFileDescriptor {
        @Implementation protected static ParcelFileDescriptor fromFd(int fd) throws IOException {
            return ParcelFileDescriptor.open(file(fd), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }
}
