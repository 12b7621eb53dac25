/*
 * Declares the Room database that holds songs, lyrics, playlists and playlist-song links, plus
 * four views computed from the songs table. It hands out one shared instance, built on first
 * request, and callers reach the tables through the DAOs on that instance. Opening a version 1
 * file runs MIGRATION_1_2. The migration rebuilds songs with default values on favorite_time and
 * is_invalid, then recreates the views that read it.
 */
package com.hihonor.hnmusicplayer.model.db

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * 音乐数据库
 */
@Database(
    entities = [LyricsEntity::class,
        SongEntity::class,
        PlaylistEntity::class,
        PlaylistSongRel::class],
    views = [ArtistCount::class, AlbumCount::class, FolderCount::class, Playinglist::class],
    version = 2, exportSchema = false
)
abstract class AudioPlayerDatabase : RoomDatabase() {
    /**
     * Room generates these accessors; each DAO runs its queries against this database instance.
     */
    abstract fun songDao(): SongDao
    abstract fun playlistDao(): PlaylistDao
    abstract fun playingDao(): PlayingDao

    companion object {
        private val TAG = AudioPlayerDatabase::class.java.simpleName

        private var instance: AudioPlayerDatabase? = null

        @Synchronized
        fun getInstance(context: Context): AudioPlayerDatabase {
            // The let block runs only while instance is null. It builds and stores the database,
            // then returns from getInstance itself; otherwise control falls through to the return
            // below.
            instance ?: let {
                // Uses the application context so the cached database does not hold on to the
                // caller's context. The name audio_player_database is the database file name on
                // the device.
                instance = Room.databaseBuilder(context.applicationContext,
                    AudioPlayerDatabase::class.java,
                    "audio_player_database")
                    .addCallback(
                        object : Callback() {
                            // Room calls this only when the database file is first created, not on
                            // later opens or migrations; here it only logs.
                            override fun onCreate(db: SupportSQLiteDatabase) {
                                super.onCreate(db)
                                Log.d(TAG, "onCreate: audio_player_database")
                            }
                        }
                    ).addMigrations(MIGRATION_1_2).build()
                return instance!!
            }
            return instance!!
        }

        /**
         * The database is version 2 and no destructive fallback is configured, so opening a
         * version 1 file depends on this migration being registered.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            // favorite_time is left out of the copy below, so every migrated row takes its default
            // of 0. Every other column listed in the INSERT keeps its old value, including _id, so
            // playlist links keep pointing at the same songs.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Create the new table.
                database.execSQL("""CREATE TABLE IF NOT EXISTS songs_temp (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                            media_id INTEGER NOT NULL, title TEXT NOT NULL, duration INTEGER NOT NULL,
                            data TEXT NOT NULL, data_parent TEXT NOT NULL, size INTEGER NOT NULL,
                            album_id INTEGER NOT NULL, album_name TEXT NOT NULL, artist_id INTEGER NOT NULL,
                            artist_name TEXT NOT NULL, album_artist TEXT, date_added INTEGER NOT NULL,
                            play_count INTEGER NOT NULL, visit_time INTEGER NOT NULL, is_favorite INTEGER NOT NULL,
                            favorite_time INTEGER NOT NULL DEFAULT 0, is_hidden INTEGER NOT NULL, is_invalid INTEGER NOT NULL DEFAULT 0)""")

                // Copy the data from the old table into the new table.
                database.execSQL("""INSERT INTO songs_temp (_id, media_id, title, duration, data, data_parent, size,
                        album_id, album_name, artist_id, artist_name, album_artist, date_added, play_count, visit_time,
                        is_favorite, is_hidden, is_invalid) SELECT _id, media_id, title, duration, data, data_parent, size,
                        album_id, album_name, artist_id, artist_name, album_artist, date_added, play_count, visit_time,
                        is_favorite, is_hidden, is_invalid FROM songs""".trimMargin())
                // Drop old views before the old table, so the rename below meets no view that reads
                // a missing table.
                database.execSQL("DROP VIEW IF EXISTS artist_count")
                database.execSQL("DROP VIEW IF EXISTS album_count")
                database.execSQL("DROP VIEW IF EXISTS folder_count")
                database.execSQL("DROP VIEW IF EXISTS playing_list")
                // Remove the old table.
                database.execSQL("DROP TABLE songs")
                // Rename temp table to songs
                database.execSQL("ALTER TABLE songs_temp RENAME TO songs")
                // Views are recreated after the rename so they read the rebuilt songs table. Each
                // CREATE VIEW must match its @DatabaseView text, or Room's schema check rejects
                // the database.
                // Create new views
                database.execSQL("CREATE VIEW `artist_count` AS SELECT COUNT(*) as count, artist_name FROM songs WHERE is_hidden != 1 GROUP BY artist_name")
                // This view selects * from songs, so it must be recreated after the rebuilt table
                // exists for its columns to come from the new schema.
                database.execSQL("CREATE VIEW `album_count` AS SELECT COUNT(*) as count, * FROM songs WHERE is_hidden != 1 GROUP BY album_name, artist_name")
                database.execSQL("CREATE VIEW `folder_count` AS SELECT COUNT(*) as count, data_parent FROM songs WHERE is_hidden != 1 GROUP BY data_parent")
                // Unlike the other views, this one filters with is_hidden = 0 and not != 1. It
                // joins songs to playlist_song_relation by matching song_id to _id.
                database.execSQL("CREATE VIEW `playing_list` AS SELECT * FROM songs, playlist_song_relation WHERE song_id = _id AND is_hidden = 0")
            }
        }
    }
}
