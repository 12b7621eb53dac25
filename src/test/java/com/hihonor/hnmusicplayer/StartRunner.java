// Start runner (not among the tests; run on its own): mvn -B test -Dtest=StartRunner -Dmusic=DIR [-Dintent=view|pick|get_content]
// Does the host's part: copies DIR's files (audio and lyrics), subfolders kept, into shared storage; starts SplashActivity as the
// launcher does (or with another app's intent: VIEW of the first file, PICK or GET_CONTENT of audio/*); grants the
// permissions the gate asks for; follows to the next screen; prints the texts it shows and saves its screenshot.
package com.hihonor.hnmusicplayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import com.hihonor.hnmusicplayer.host.HostTest;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class StartRunner extends HostTest {
    @Test public void start() throws Exception {
        String music = System.getProperty("music");
        List<Uri> songs = music == null || music.isEmpty() ? List.of() : copyMusic(new File(music));
        Intent intent = switch (System.getProperty("intent", "")) {
            case "view" -> new Intent(Intent.ACTION_VIEW).setDataAndType(songs.get(0), "audio/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            case "pick" -> new Intent(Intent.ACTION_PICK).setType("audio/*");
            case "get_content" -> new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*").addCategory(Intent.CATEGORY_OPENABLE);
            default -> launcherIntent();
        };
        Activity screen = start(intent);
        System.out.println("Audio files copied: " + songs.size());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String t : texts(screen)) System.out.println("  " + t);
        System.out.println("Screenshot: " + screenshot(screen, new File("target/start-screen.png")));
    }
}
