/*
 * Maps Android layout resource ids and root-view tag strings to concrete binding classes for the
 * data binding runtime. A static SparseIntArray turns each R.layout id into an internal number
 * from 1 to 33. getDataBinder switches on that number, checks the root view's tag, and constructs
 * the matching binding class. Two more static tables answer the reverse questions: getLayoutId
 * turns a tag string back into an R.layout id, and convertBrIdToString turns a binding-variable
 * index into its name. Each table is filled once in a static initializer and only read after that
 * within this class.
 */
package com.hihonor.hnmusicplayer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hihonor.hnmusicplayer.databinding.ActivityDriverModeBindingImpl;
import com.hihonor.hnmusicplayer.databinding.ActivityDriverModeBindingLandImpl;
import com.hihonor.hnmusicplayer.databinding.ActivityOneplaylistBindingImpl;
import com.hihonor.hnmusicplayer.databinding.ActivityPlaybackBindingImpl;
import com.hihonor.hnmusicplayer.databinding.ActivityPlaylistBindingImpl;
import com.hihonor.hnmusicplayer.databinding.ActivitySearchBindingImpl;
import com.hihonor.hnmusicplayer.databinding.DialogPlayingListBindingImpl;
import com.hihonor.hnmusicplayer.databinding.DialogPlayingOptionBindingImpl;
import com.hihonor.hnmusicplayer.databinding.DialogSongDeleteBindingImpl;
import com.hihonor.hnmusicplayer.databinding.DialogSongEffectBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentAddSongBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentAlbumBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentAlbumDetailBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentArtistDetailBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentArtistsBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentBottomPlaybarBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentClassicPlaybarBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentDetailEditBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentEditBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentFavoriteBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentFolderBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentFolderDetailBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentLyricsBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentManualSortBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentMiniPlaybarBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentPlaybackBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentPlaybackCircularCoverBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentPlaybackSquareCoverBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentSearchBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentSolveSongBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentSongsBindingImpl;
import com.hihonor.hnmusicplayer.databinding.FragmentSongsDetailEditBindingImpl;
import com.hihonor.hnmusicplayer.databinding.LayoutPlaybackInformationBindingImpl;
import com.hihonor.hnmusicplayer.databinding.LayoutPlaybackMiddlebarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the androidx DataBinderMapper whose overrides supply lookups for this app's layouts,
 * while collectDependencies names one more mapper to consult.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for a missing
   * key and getDataBinder treats any value above 0 as a known layout. Each number must be unique,
   * must be put into INTERNAL_LAYOUT_ID_LOOKUP, and must have its own case in the switch in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYDRIVERMODE = 1;

  private static final int LAYOUT_ACTIVITYONEPLAYLIST = 2;

  private static final int LAYOUT_ACTIVITYPLAYBACK = 3;

  private static final int LAYOUT_ACTIVITYPLAYLIST = 4;

  private static final int LAYOUT_ACTIVITYSEARCH = 5;

  private static final int LAYOUT_DIALOGPLAYINGLIST = 6;

  private static final int LAYOUT_DIALOGPLAYINGOPTION = 7;

  private static final int LAYOUT_DIALOGSONGDELETE = 8;

  private static final int LAYOUT_DIALOGSONGEFFECT = 9;

  private static final int LAYOUT_FRAGMENTADDSONG = 10;

  private static final int LAYOUT_FRAGMENTALBUM = 11;

  private static final int LAYOUT_FRAGMENTALBUMDETAIL = 12;

  private static final int LAYOUT_FRAGMENTARTISTDETAIL = 13;

  private static final int LAYOUT_FRAGMENTARTISTS = 14;

  private static final int LAYOUT_FRAGMENTBOTTOMPLAYBAR = 15;

  private static final int LAYOUT_FRAGMENTCLASSICPLAYBAR = 16;

  private static final int LAYOUT_FRAGMENTDETAILEDIT = 17;

  private static final int LAYOUT_FRAGMENTEDIT = 18;

  private static final int LAYOUT_FRAGMENTFAVORITE = 19;

  private static final int LAYOUT_FRAGMENTFOLDER = 20;

  private static final int LAYOUT_FRAGMENTFOLDERDETAIL = 21;

  private static final int LAYOUT_FRAGMENTLYRICS = 22;

  private static final int LAYOUT_FRAGMENTMANUALSORT = 23;

  private static final int LAYOUT_FRAGMENTMINIPLAYBAR = 24;

  private static final int LAYOUT_FRAGMENTPLAYBACK = 25;

  private static final int LAYOUT_FRAGMENTPLAYBACKCIRCULARCOVER = 26;

  private static final int LAYOUT_FRAGMENTPLAYBACKSQUARECOVER = 27;

  private static final int LAYOUT_FRAGMENTSEARCH = 28;

  private static final int LAYOUT_FRAGMENTSOLVESONG = 29;

  private static final int LAYOUT_FRAGMENTSONGS = 30;

  private static final int LAYOUT_FRAGMENTSONGSDETAILEDIT = 31;

  private static final int LAYOUT_LAYOUTPLAYBACKINFORMATION = 32;

  private static final int LAYOUT_LAYOUTPLAYBACKMIDDLEBAR = 33;

  /**
   * Keyed by R.layout resource id, with the internal numbers above as values, and sized for its 33
   * entries. It is public and mutable, so a put from elsewhere would change which ids
   * getDataBinder accepts.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each internal constant gets one entry. A layout left out here makes getDataBinder return
    // null for it even though a switch case exists. The driver mode layout has a single entry
    // despite having two tag variants, because both variants share one resource id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_driver_mode, LAYOUT_ACTIVITYDRIVERMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_oneplaylist, LAYOUT_ACTIVITYONEPLAYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playback, LAYOUT_ACTIVITYPLAYBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playlist, LAYOUT_ACTIVITYPLAYLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_playing_list, LAYOUT_DIALOGPLAYINGLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_playing_option, LAYOUT_DIALOGPLAYINGOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_song_delete, LAYOUT_DIALOGSONGDELETE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_song_effect, LAYOUT_DIALOGSONGEFFECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_song, LAYOUT_FRAGMENTADDSONG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album, LAYOUT_FRAGMENTALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_album_detail, LAYOUT_FRAGMENTALBUMDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_artist_detail, LAYOUT_FRAGMENTARTISTDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_artists, LAYOUT_FRAGMENTARTISTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bottom_playbar, LAYOUT_FRAGMENTBOTTOMPLAYBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_classic_playbar, LAYOUT_FRAGMENTCLASSICPLAYBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_edit, LAYOUT_FRAGMENTDETAILEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit, LAYOUT_FRAGMENTEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite, LAYOUT_FRAGMENTFAVORITE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_folder, LAYOUT_FRAGMENTFOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_folder_detail, LAYOUT_FRAGMENTFOLDERDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lyrics, LAYOUT_FRAGMENTLYRICS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_manual_sort, LAYOUT_FRAGMENTMANUALSORT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mini_playbar, LAYOUT_FRAGMENTMINIPLAYBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playback, LAYOUT_FRAGMENTPLAYBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playback_circular_cover, LAYOUT_FRAGMENTPLAYBACKCIRCULARCOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_playback_square_cover, LAYOUT_FRAGMENTPLAYBACKSQUARECOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_solve_song, LAYOUT_FRAGMENTSOLVESONG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_songs, LAYOUT_FRAGMENTSONGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_songs_detail_edit, LAYOUT_FRAGMENTSONGSDETAILEDIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_playback_information, LAYOUT_LAYOUTPLAYBACKINFORMATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_playback_middlebar, LAYOUT_LAYOUTPLAYBACKMIDDLEBAR);
  }

  /**
   * Lists the other mappers the runtime may consult besides this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the mapper from the androidx data binding baseAdapters package as the only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding in two steps: resource id to internal number, then internal number plus the
   * root view's tag to a binding class. Example: for layoutId R.layout.fragment_album the lookup
   * yields 11, the switch reaches LAYOUT_FRAGMENTALBUM, and a tag of "layout/fragment_album_0"
   * produces a new FragmentAlbumBindingImpl built on that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id yields 0 from SparseIntArray.get instead of an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the layout is not one of this mapper's, so control goes straight to the final
    // return null and the tag is never read.
    if(localizedLayoutId > 0) {
      // The root view's tag names the resource folder and the layout, and this is how variants
      // that share one resource id are told apart.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any variant. It fails with
      // a RuntimeException rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws an IllegalArgumentException that quotes
      // the received tag, so no case falls through to the return null below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDRIVERMODE: {
          // activity_driver_mode is the only layout with two variants. A tag from the layout-land
          // folder builds the landscape binding class, and a tag from the plain layout folder
          // builds the default class. Both tags resolve to the same resource id, so the id alone
          // cannot choose between them.
          if ("layout-land/activity_driver_mode_0".equals(tag)) {
            return new ActivityDriverModeBindingLandImpl(component, view);
          }
          if ("layout/activity_driver_mode_0".equals(tag)) {
            return new ActivityDriverModeBindingImpl(component, view);
          }
          // A non-null tag that matches neither variant is rejected here, and the tag is included
          // in the message. An example is a tag naming a different layout.
          throw new IllegalArgumentException("The tag for activity_driver_mode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONEPLAYLIST: {
          // Each layout from here on has a single variant and accepts exactly one tag, compared
          // with equals, so a tag with a different folder or suffix is rejected.
          if ("layout/activity_oneplaylist_0".equals(tag)) {
            return new ActivityOneplaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_oneplaylist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYBACK: {
          if ("layout/activity_playback_0".equals(tag)) {
            return new ActivityPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYLIST: {
          if ("layout/activity_playlist_0".equals(tag)) {
            return new ActivityPlaylistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_playlist is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYINGLIST: {
          if ("layout/dialog_playing_list_0".equals(tag)) {
            return new DialogPlayingListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_playing_list is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPLAYINGOPTION: {
          if ("layout/dialog_playing_option_0".equals(tag)) {
            return new DialogPlayingOptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_playing_option is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSONGDELETE: {
          if ("layout/dialog_song_delete_0".equals(tag)) {
            return new DialogSongDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_song_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSONGEFFECT: {
          if ("layout/dialog_song_effect_0".equals(tag)) {
            return new DialogSongEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_song_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDSONG: {
          if ("layout/fragment_add_song_0".equals(tag)) {
            return new FragmentAddSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_song is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUM: {
          if ("layout/fragment_album_0".equals(tag)) {
            return new FragmentAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTALBUMDETAIL: {
          if ("layout/fragment_album_detail_0".equals(tag)) {
            return new FragmentAlbumDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTISTDETAIL: {
          if ("layout/fragment_artist_detail_0".equals(tag)) {
            return new FragmentArtistDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_artist_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTARTISTS: {
          if ("layout/fragment_artists_0".equals(tag)) {
            return new FragmentArtistsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_artists is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMPLAYBAR: {
          if ("layout/fragment_bottom_playbar_0".equals(tag)) {
            return new FragmentBottomPlaybarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_playbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLASSICPLAYBAR: {
          if ("layout/fragment_classic_playbar_0".equals(tag)) {
            return new FragmentClassicPlaybarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_classic_playbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILEDIT: {
          if ("layout/fragment_detail_edit_0".equals(tag)) {
            return new FragmentDetailEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDIT: {
          if ("layout/fragment_edit_0".equals(tag)) {
            return new FragmentEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITE: {
          if ("layout/fragment_favorite_0".equals(tag)) {
            return new FragmentFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLDER: {
          if ("layout/fragment_folder_0".equals(tag)) {
            return new FragmentFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLDERDETAIL: {
          if ("layout/fragment_folder_detail_0".equals(tag)) {
            return new FragmentFolderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_folder_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLYRICS: {
          if ("layout/fragment_lyrics_0".equals(tag)) {
            return new FragmentLyricsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lyrics is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMANUALSORT: {
          if ("layout/fragment_manual_sort_0".equals(tag)) {
            return new FragmentManualSortBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_manual_sort is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINIPLAYBAR: {
          if ("layout/fragment_mini_playbar_0".equals(tag)) {
            return new FragmentMiniPlaybarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mini_playbar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYBACK: {
          if ("layout/fragment_playback_0".equals(tag)) {
            return new FragmentPlaybackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYBACKCIRCULARCOVER: {
          // The circular and square cover layouts have separate resource ids and separate binding
          // classes. Which one is built therefore depends on the layoutId passed in, not on the
          // tag.
          if ("layout/fragment_playback_circular_cover_0".equals(tag)) {
            return new FragmentPlaybackCircularCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playback_circular_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLAYBACKSQUARECOVER: {
          if ("layout/fragment_playback_square_cover_0".equals(tag)) {
            return new FragmentPlaybackSquareCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_playback_square_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new FragmentSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOLVESONG: {
          if ("layout/fragment_solve_song_0".equals(tag)) {
            return new FragmentSolveSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_solve_song is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONGS: {
          if ("layout/fragment_songs_0".equals(tag)) {
            return new FragmentSongsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_songs is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSONGSDETAILEDIT: {
          if ("layout/fragment_songs_detail_edit_0".equals(tag)) {
            return new FragmentSongsDetailEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_songs_detail_edit is invalid. Received: " + tag);
        }
        // The two layout_ entries hold the last internal numbers, 32 and 33. Adding a layout takes
        // four steps: a new constant, an entry in INTERNAL_LAYOUT_ID_LOOKUP, a case in this
        // switch, and a tag in InnerLayoutIdLookup.
        case  LAYOUT_LAYOUTPLAYBACKINFORMATION: {
          if ("layout/layout_playback_information_0".equals(tag)) {
            return new LayoutPlaybackInformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_playback_information is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPLAYBACKMIDDLEBAR: {
          if ("layout/layout_playback_middlebar_0".equals(tag)) {
            return new LayoutPlaybackMiddlebarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_playback_middlebar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every known id
    // either returns or throws inside the switch.
    return null;
  }

  /**
   * Overload for a binding whose layout has several root views, given as an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is never read from an
    // empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id to internal-number step as the single-view overload, with 0 again meaning
    // an unknown layout.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is read; the other views in the array are not examined.
      final Object tag = views[0].getTag();
      // A known layout with an untagged first view throws, as in the single-view method.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No branch in this method constructs a binding. For every input that does not throw, the
    // result is null, including a known layout with a valid tag.
    return null;
  }

  /**
   * Reverses the tag checks in getDataBinder, turning a tag string into its R.layout id, with 0
   * meaning no match.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the map is consulted, so the lookup never receives a null key.
    if (tag == null) {
      return 0;
    }
    // Both "layout-land/activity_driver_mode_0" and "layout/activity_driver_mode_0" give
    // R.layout.activity_driver_mode. A tag missing from the table, such as one without the _0
    // suffix, gives null from HashMap.get, which the next line turns into 0. That null check runs
    // before tmpVal is unboxed to int.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding-variable index into its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. So 0 gives "_all", 1 gives "viewModel", and
    // any other index, such as 2 or -1, returns null to the caller.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Holds one static table, filled when this nested class is first initialized, which happens on
   * the first read of sKeys. Being abstract, the class cannot be instantiated.
   */
  public abstract static class InnerBrLookup {
    /**
     * Index-to-name table sized for its two entries and read only by convertBrIdToString.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Index 0 maps to "_all", and index 1 maps to "viewModel", the only other name in this
      // table.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * Holds the tag-to-layout-id table used by getLayoutId. The table is filled when this nested
   * class is first initialized.
   */
  public abstract static class InnerLayoutIdLookup {
    /**
     * Sized 34 for the 34 tags below. That is one more than INTERNAL_LAYOUT_ID_LOOKUP because
     * activity_driver_mode has two tags.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(34);

    static {
      // These tag strings must match exactly the ones compared in getDataBinder. If a layout is
      // renamed in one place but not the other, getLayoutId returns 0 for a tag that getDataBinder
      // accepts, or getDataBinder rejects a tag that getLayoutId resolves.
      sKeys.put("layout-land/activity_driver_mode_0", R.layout.activity_driver_mode);
      // This second driver mode tag maps to the same resource id as the landscape tag above.
      // getLayoutId therefore cannot tell the two variants apart; only getDataBinder does, by
      // comparing the tag itself.
      sKeys.put("layout/activity_driver_mode_0", R.layout.activity_driver_mode);
      sKeys.put("layout/activity_oneplaylist_0", R.layout.activity_oneplaylist);
      sKeys.put("layout/activity_playback_0", R.layout.activity_playback);
      sKeys.put("layout/activity_playlist_0", R.layout.activity_playlist);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/dialog_playing_list_0", R.layout.dialog_playing_list);
      sKeys.put("layout/dialog_playing_option_0", R.layout.dialog_playing_option);
      sKeys.put("layout/dialog_song_delete_0", R.layout.dialog_song_delete);
      sKeys.put("layout/dialog_song_effect_0", R.layout.dialog_song_effect);
      sKeys.put("layout/fragment_add_song_0", R.layout.fragment_add_song);
      sKeys.put("layout/fragment_album_0", R.layout.fragment_album);
      sKeys.put("layout/fragment_album_detail_0", R.layout.fragment_album_detail);
      sKeys.put("layout/fragment_artist_detail_0", R.layout.fragment_artist_detail);
      sKeys.put("layout/fragment_artists_0", R.layout.fragment_artists);
      sKeys.put("layout/fragment_bottom_playbar_0", R.layout.fragment_bottom_playbar);
      sKeys.put("layout/fragment_classic_playbar_0", R.layout.fragment_classic_playbar);
      sKeys.put("layout/fragment_detail_edit_0", R.layout.fragment_detail_edit);
      sKeys.put("layout/fragment_edit_0", R.layout.fragment_edit);
      sKeys.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
      sKeys.put("layout/fragment_folder_0", R.layout.fragment_folder);
      sKeys.put("layout/fragment_folder_detail_0", R.layout.fragment_folder_detail);
      sKeys.put("layout/fragment_lyrics_0", R.layout.fragment_lyrics);
      sKeys.put("layout/fragment_manual_sort_0", R.layout.fragment_manual_sort);
      sKeys.put("layout/fragment_mini_playbar_0", R.layout.fragment_mini_playbar);
      sKeys.put("layout/fragment_playback_0", R.layout.fragment_playback);
      sKeys.put("layout/fragment_playback_circular_cover_0", R.layout.fragment_playback_circular_cover);
      sKeys.put("layout/fragment_playback_square_cover_0", R.layout.fragment_playback_square_cover);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_solve_song_0", R.layout.fragment_solve_song);
      sKeys.put("layout/fragment_songs_0", R.layout.fragment_songs);
      sKeys.put("layout/fragment_songs_detail_edit_0", R.layout.fragment_songs_detail_edit);
      sKeys.put("layout/layout_playback_information_0", R.layout.layout_playback_information);
      sKeys.put("layout/layout_playback_middlebar_0", R.layout.layout_playback_middlebar);
    }
  }
}
