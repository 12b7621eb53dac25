// Stand-in for the platform's equaliser effect, which Robolectric gives no presets: it reports the presets of Android's
// default equaliser library (names, count); bands, levels and the chosen preset stay Robolectric's.
package com.hihonor.hnmusicplayer.host;

import android.media.audiofx.Equalizer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

@Implements(Equalizer.class)
public class EqualizerStandIn extends ShadowEqualizer {
    public static final String[] PRESETS = {"Normal", "Classical", "Dance", "Flat", "Folk", "Heavy Metal", "Hip Hop", "Jazz", "Pop", "Rock"};
    private static final int PARAM_NUM_PRESETS = 7, PARAM_GET_PRESET_NAME = 8;

    @Override protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer key) {
        ByteBuffer k = key.duplicate().order(ByteOrder.nativeOrder());
        if (k.getInt(0) == PARAM_NUM_PRESETS)
            return Optional.of(ByteBuffer.allocate(2).order(ByteOrder.nativeOrder()).putShort(0, (short) PRESETS.length));
        if (k.getInt(0) == PARAM_GET_PRESET_NAME && k.limit() >= 8)
            return Optional.of(ByteBuffer.wrap((PRESETS[k.getInt(4)] + "\0").getBytes(StandardCharsets.ISO_8859_1)));
        return super.getDefaultParameter(key);
    }
}
