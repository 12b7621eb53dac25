/*
 * Shows the current track's lyrics, title and artist, and keeps the lyrics view in step with
 * playback. The data comes from MediaSessionHelper in two ways. updateLyricsInfo pulls the cached
 * lyrics, position and metadata whenever the fragment starts or resumes. The controller callback
 * pushes pause, progress, seek and newly loaded lyrics while it is subscribed. The subscription is
 * added in onStart and onResume only if it is not already present, and it is removed in onPause.
 */
package com.hihonor.hnmusicplayer.view.fragments

import android.os.Bundle
import android.util.Log
import android.view.View
import com.google.android.material.textview.MaterialTextView
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.databinding.FragmentLyricsBinding
import com.hihonor.hnmusicplayer.model.data.Lyrics
import com.hihonor.hnmusicplayer.utils.ArtistUtils
import com.hihonor.hnmusicplayer.utils.LyricsUtil
import com.hihonor.hnmusicplayer.view.helper.MediaSessionHelper
import com.hihonor.hnmusicplayer.view.lyrics.LyricsView
import androidx.fragment.app.Fragment

/**
 * When onLyricsClick is left at its null default, onViewCreated passes null to setOnClickListener.
 */
class PlaybackLyricsFragment(private val onLyricsClick: View.OnClickListener? = null) :
    Fragment(R.layout.fragment_lyrics) {

    private lateinit var binding: FragmentLyricsBinding
    private var lyrics: LyricsView? = null
    private var title: MaterialTextView? = null
    private var artistName: MaterialTextView? = null

    private val mediaSessionControllerCallback = object : MediaSessionHelper.ControllerCallback {

        // This flag is set when lyrics are loaded and cleared by the next seek. As a result, only
        // the first seek after a load calls updateTime with false as its second argument, and
        // every other seek passes true.
        private var onLyricsLoadedSeek = false

        override fun onPause() {
            lyrics?.onPause()
        }

        override fun onProgressUpdate(position: Long, duration: Long) {
            lyrics?.updateTime(position)
        }

        override fun onLyricsLoaded(id: String?, duration: Long, text: String) {
            Log.d(PlaybackLyricsFragment::class.java.simpleName, "onLyricsLoaded")
            setTitleInfo()
            // A null id is passed on to the parser as an empty string.
            val parsedLyrics = LyricsUtil.parseLyrics(text, duration, id ?: "")
            onLyricsLoadedSeek = true

            this@PlaybackLyricsFragment.onLyricsLoaded(parsedLyrics)
        }

        override fun onSeek() {
            lyrics?.updateTime(MediaSessionHelper.current, !onLyricsLoadedSeek)
            onLyricsLoadedSeek = false
        }
    }

    /**
     * With null or empty lyrics, this shows the no-lyric label, replaces the click listener with
     * one that does nothing and resets the view. Otherwise it installs the lyrics and attaches
     * onLyricsClick when one was given. If it is called before onViewCreated, the !! below throws
     * and the catch only logs it.
     */
    fun onLyricsLoaded(lyrics: Lyrics?) {
        try {
            if (lyrics == null || lyrics.isEmpty()) {
                this.lyrics!!.setDefaultLabel(getString(R.string.no_lyric))
                this.lyrics?.setOnClickListener {
                }
                this.lyrics?.reset()
            } else {
                this.lyrics?.installLyrics(lyrics)
                onLyricsClick?.let {
                    this.lyrics?.setOnClickListener(it)
                }
            }
        } catch (e: Exception) {
            Log.e(
                PlaybackLyricsFragment::class.java.simpleName,
                "onLyricsLoaded occurred an exception " + e.message
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // The check avoids a second subscription, because onStart and onResume both run when the
        // fragment returns to the foreground.
        if (!MediaSessionHelper.isSubscribeControllerEvent(mediaSessionControllerCallback)) {
            MediaSessionHelper.subscribeControllerEvent(mediaSessionControllerCallback)
        }
        updateLyricsInfo()
    }

    override fun onPause() {
        MediaSessionHelper.unSubscribeControllerEvent(mediaSessionControllerCallback)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentLyricsBinding.bind(view)
        lyrics = binding.lyricsView
        title = binding.title
        artistName = binding.artistName
        lyrics!!.setDefaultLabel(getString(R.string.no_lyric))
        lyrics!!.setOnClickListener(onLyricsClick)
    }

    override fun onStart() {
        super.onStart()
        if (!MediaSessionHelper.isSubscribeControllerEvent(mediaSessionControllerCallback)) {
            MediaSessionHelper.subscribeControllerEvent(mediaSessionControllerCallback)
        }
        updateLyricsInfo()
    }

    fun updateLyricsInfo() {
        onLyricsLoaded(MediaSessionHelper.lyrics)
        lyrics?.updateTime(MediaSessionHelper.current, true)
        setTitleInfo()
    }

    fun setTitleInfo() {
        Log.d(PlaybackLyricsFragment::class.java.simpleName, "setTitleInfo")
        title?.text = MediaSessionHelper.title
        artistName?.let { ArtistUtils.setArtistName(it, MediaSessionHelper.artist) }
    }
}
