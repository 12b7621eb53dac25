/*
 * Turns timed lyric lines such as [mm:ss.xx]text, with optional hours, into LyricsItem entries
 * keyed by an offset in milliseconds. One parseLyrics overload reads a file, picks its charset
 * with UniversalDetector and stores the raw text in rawData as rowId|fileName|content. The other
 * takes that packed string, or plain lyric text, and rebuilds the id, file name and items without
 * reading the disk. Both overloads pass every line to parseLine, and lines that do not match the
 * pattern are dropped.
 */
package com.hihonor.hnmusicplayer.utils

import android.util.Log
import com.hihonor.hnmusicplayer.model.data.Lyrics
import com.hihonor.hnmusicplayer.model.data.LyricsItem
import java.io.File
import java.io.FileInputStream
import java.nio.charset.Charset
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.mozilla.universalchardet.UniversalDetector

class LyricsUtil {
    companion object {
        private const val TAG = "LyricsUtil"
        /**
         * Group 1 is the whole timestamp, 3 hours (optional), 4 minutes, 5 seconds, 7 the fraction
         * digits and 8 the text. A line with a timestamp but no text does not match.
         */
        private const val LYRICS_PATTERN = "\\[(((\\d{1,2}):)?(\\d{1,2}):(\\d{1,2})(\\.(\\d{1,3}))?)]+(.+)"

        /**
         * Only the first 1024 bytes are sampled. An empty file, an unknown encoding or a read
         * error all leave the UTF-8 default in place.
         */
        private fun fileCharsetDetect(path: String): String {
            var cpName = "UTF-8"
            try {
                FileInputStream(File(path)).use { workFile ->
                    val buff = ByteArray(1024)
                    val readStatus = workFile.read(buff)

                    if (readStatus != -1) {
                        val detector = UniversalDetector(null)
                        detector.handleData(buff, 0, readStatus)
                        detector.dataEnd()
                        val charset = detector.detectedCharset
                        detector.reset()
                        // 未检测出编码时沿用UTF-8
                        if (charset != null) {
                            cpName = charset
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
            Log.d(TAG, "charset is $cpName")
            return cpName
        }

        /**
         * Pads the fraction with zeros and keeps three digits, treating it as decimal seconds. For
         * example, "5" becomes "500" (500 ms) and "12" becomes "120"; a missing fraction gives 0.
         */
        private fun formatMs(s: String?): Long {
            val str = (s ?: "") + "0000"
            return str.substring(0, 3).toLongOrNull() ?: 0
        }

        private fun Matcher.toLong(groupIndex: Int) = group(groupIndex)?.toLongOrNull() ?: 0

        /**
         * Example: [01:02.5] has no hour group, so it gives 0 + 60000 + 2000 + 500 = 62500 ms.
         */
        private fun toMs(hh: Long, mm: Long, ss: Long, ls: Long) = hh * 3600 * 1000 + mm * 60 * 1000 + ss * 1000 + ls

        internal fun parseLine(line: String?): LyricsItem? {
            val pattern = Pattern.compile(LYRICS_PATTERN)
            val matcher = pattern.matcher(line)
            // matches() requires the whole line to fit the pattern, so a leading space or a line
            // without a timestamp returns null.
            if (!matcher.matches()) return null
            return LyricsItem(
                    toMs(
                            matcher.toLong(3),
                            matcher.toLong(4),
                            matcher.toLong(5),
                            formatMs(matcher.group(7))
                    ),
                    matcher.group(1) ?: "",
                    matcher.group(8) ?: ""
            )
        }

        fun parseLyrics(rowId: Long, fileName: String?): Lyrics {
            Log.d(TAG, "parseLyrics from session")
            val lyrics = Lyrics()
            lyrics.id = rowId
            lyrics.fileName = fileName
            // A missing or empty path returns a Lyrics with only the id and file name set.
            if (fileName.isNullOrEmpty() || !File(fileName).exists()) return lyrics
            // read full file content
            val cpName = fileCharsetDetect(fileName)
            val rawContent = StringBuilder()
            try {
                // The detected name can be one Charset.forName rejects; that exception is caught
                // below and logged, and the Lyrics is returned with whatever was added.
                File(fileName).forEachLine(Charset.forName(cpName)) {
                    parseLine(it)?.let { item: LyricsItem ->
                        lyrics.add(item)
                    }
                    rawContent.append(it).append("\n")
                }
            } catch (e: Exception) {
                Log.e(TAG, e.message.toString())
            }
            // rawData packs id, path and text with "|" separators, in the layout the other
            // parseLyrics overload unpacks.
            if (rawContent.isNotEmpty()) lyrics.rawData = "$rowId|$fileName|$rawContent"
            return lyrics
        }

        fun parseLyrics(src: String, rowId: Long, fileName: String?): Lyrics {
            Log.d(TAG, "parseLyrics")
            val lyrics = Lyrics().apply {
                id = rowId
                this.fileName = fileName
            }
            if (src.isEmpty()) return lyrics

            // read only content
            val content = StringBuilder()
            // Text without "|" is treated as plain lyric content, and the id and file name passed
            // in are kept.
            if (src.contains("|")) {
                val parts = src.split("|")
                if (parts.size > 1) {
                    try {
                        // If the first field is not a number, toLong throws before the id or file
                        // name is changed. The whole source is then parsed as content.
                        lyrics.id = parts[0].toLong()
                        lyrics.fileName = parts[1]
                        // remove parts [0] & [1] then join others to content!
                        for (i in 2 until parts.size) {
                            content.append(parts[i]).append("|")
                        }
                        if (content.isNotEmpty()) content.setLength(content.length - 1)
                    } catch (e: Exception) {
                        Log.i(TAG, "parseLyrics error ${e.message}")
                        content.clear().append(src)
                    }
                }
            } else {
                content.append(src)
            }

            content.toString().split("\n").forEach { line ->
                parseLine(line)?.let { lyricsItem ->
                    lyrics.add(lyricsItem)
                }
            }
            return lyrics
        }
    }
}
