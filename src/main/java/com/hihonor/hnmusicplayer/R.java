package com.hihonor.hnmusicplayer;

/**
 * 资源类
 */
public class R {

    /**
     * Color definitions
     */
    public static abstract class color {
        public static int black = 2131099690;
        public static int fragment_background_color = 2131099794;
        public static int gray_500 = 2131099803;
        public static int gray_501 = 2131099804;
        public static int gray_800 = 2131099813;
        public static int lyrics_fade_color = 2131099830;
        public static int lyrics_present_color = 2131099831;
        public static int lyrics_time_color = 2131099832;
        public static int main_color = 2131100149;
        public static int primary_text = 2131100317;
        public static int red_100 = 2131100326;
        public static int secondary_text_main_activity = 2131100342;
        public static int transparent = 2131100364;
        public static int white_100 = 2131100366;
    }

    /**
     * dimension definitions.
     */
    public static abstract class dimen {
        public static int activity_driver_mode_move_limit_dimen = 2131165270;
        public static int activity_driver_mode_move_threshold_dimen = 2131165271;
        public static int activity_driver_mode_outline_bottom_margin_dimen = 2131165272;
        public static int dialog_playing_list_peek_height_dimen = 2131165346;
        public static int dialog_playing_list_subtract_height_dimen = 2131165347;
        public static int dp_11 = 2131165354;
        public static int dp_16 = 2131165360;
        public static int dp_2 = 2131165363;
        public static int dp_20 = 2131165364;
        public static int dp_24 = 2131165365;
        public static int dp_32 = 2131165369;
        public static int dp_4 = 2131165370;
        public static int dp_73 = 2131165378;
        public static int dp_8 = 2131165379;
        public static int fragment_bottom_playbar_artist_text_dimen = 2131165386;
        public static int fragment_bottom_playbar_title_text_dimen = 2131165395;
        public static int lyrics_line_space_size = 2131165424;
        public static int lyrics_padding = 2131165425;
        public static int lyrics_present_size = 2131165426;
        public static int lyrics_time_size = 2131165427;
        public static int lyrics_time_width = 2131165428;
        public static int notification_image_size = 2131165823;
        public static int notification_round_dimen = 2131165830;
        public static int refresh_view_height = 2131165844;
        public static int scanner_popup_window_y_offset = 2131165845;
        public static int toast_y_offset = 2131165863;
        public static int widget_launcher_player_image_round_dimen = 2131165874;
        public static int widget_launcher_player_image_size = 2131165875;
    }

    /**
     * Drawables.
     */
    public static abstract class drawable {
        public static int add_new_playlist = 2131230813;
        public static int default_artist = 2131230834;
        public static int default_audio_art = 2131230835;
        public static int default_bottom_cover = 2131230838;
        public static int default_cover = 2131230839;
        public static int default_cover_bg = 2131230840;
        public static int help_arrow1 = 2131230850;
        public static int help_arrow2 = 2131230851;
        public static int ic_back = 2131230855;
        public static int ic_bottom_pause = 2131230856;
        public static int ic_bottom_play = 2131230857;
        public static int ic_classic_play_bar_pause = 2131230868;
        public static int ic_classic_play_bar_play = 2131230869;
        public static int ic_close_dark = 2131230872;
        public static int ic_default_album = 2131230873;
        public static int ic_favorite = 2131230876;
        public static int ic_favorite_black = 2131230877;
        public static int ic_favorite_border = 2131230878;
        public static int ic_favorite_border_black = 2131230879;
        public static int ic_min_play_bar_pause = 2131230891;
        public static int ic_min_play_bar_play = 2131230892;
        public static int ic_mute = 2131230897;
        public static int ic_pause = 2131230899;
        public static int ic_pause_black = 2131230900;
        public static int ic_pause_notification_black = 2131230901;
        public static int ic_play = 2131230902;
        public static int ic_play_black = 2131230903;
        public static int ic_play_mode_order = 2131230904;
        public static int ic_play_mode_order_notification = 2131230905;
        public static int ic_play_mode_repeat_all = 2131230906;
        public static int ic_play_mode_repeat_all_notification = 2131230907;
        public static int ic_play_mode_repeat_one = 2131230908;
        public static int ic_play_mode_repeat_one_notification = 2131230909;
        public static int ic_play_mode_shuffle = 2131230910;
        public static int ic_play_mode_shuffle_notification = 2131230911;
        public static int ic_play_next = 2131230913;
        public static int ic_play_next_black = 2131230914;
        public static int ic_play_notification_black = 2131230915;
        public static int ic_play_prev_black = 2131230919;
        public static int ic_playing_list_dialog_slide_down = 2131230923;
        public static int ic_playing_list_dialog_slide_up = 2131230924;
        public static int ic_playing_list_dialog_slideing = 2131230925;
        public static int ic_playlist_name = 2131230928;
        public static int ic_scan_success = 2131230939;
        public static int ic_scanner = 2131230940;
        public static int ic_select_all_off = 2131230945;
        public static int ic_select_all_on = 2131230946;
        public static int ic_solve_close = 2131230948;
        public static int ic_speaker = 2131230952;
    }

    /**
     * Anim resouces.
     */
    public static abstract class anim {
        public static int local_audios_refresh = 2130771997;
        public static int slide_in_bottom = 2130772001;
        public static int slide_no_bottom = 2130772002;
        public static int slide_out_bottom = 2130772003;
    }

    /**
     * String definitions.
     */
    public static abstract class string {
        public static int action_play_mode_order = 2131820572;
        public static int action_play_mode_repeatall = 2131820573;
        public static int action_play_mode_repeatone = 2131820574;
        public static int action_play_mode_shuffle = 2131820575;
        public static int add_song_to_playlist = 2131820577;
        public static int add_to_fav_list = 2131820578;
        public static int add_to_my_favor = 2131820579;
        public static int add_to_playlist_next = 2131820582;
        public static int add_to_playlist_title = 2131820583;
        public static int add_to_playlist_when_play = 2131820584;
        public static int after_10_minute = 2131820585;
        public static int after_20_minute = 2131820586;
        public static int after_30_minute = 2131820587;
        public static int after_60_minute = 2131820588;
        public static int agree = 2131820589;
        public static int alarm_ringtone = 2131820590;
        public static int album = 2131820591;
        public static int audio_effect_classical = 2131820598;
        public static int audio_effect_dance = 2131820599;
        public static int audio_effect_disable = 2131820600;
        public static int audio_effect_flat = 2131820601;
        public static int audio_effect_folk = 2131820602;
        public static int audio_effect_heavy_metal = 2131820603;
        public static int audio_effect_hip_hop = 2131820604;
        public static int audio_effect_jazz = 2131820605;
        public static int audio_effect_normal = 2131820606;
        public static int audio_effect_pop = 2131820607;
        public static int audio_effect_rock = 2131820608;
        public static int back = 2131820610;
        public static int cancel = 2131820620;
        public static int cancel_favorite = 2131820621;
        public static int cancel_select_all = 2131820622;
        public static int close = 2131820629;
        public static int collect = 2131820632;
        public static int collected = 2131820633;
        public static int create_playlist = 2131820637;
        public static int delete = 2131820640;
        public static int delete_song_from_play_list_confirm_sub_msg = 2131820641;
        public static int delete_success = 2131820642;
        public static int dialog_playback_controls_playlist = 2131820643;
        public static int dialog_playback_controls_playlist_count = 2131820645;
        public static int driver_mode = 2131820646;
        public static int favorite = 2131820654;
        public static int folder = 2131820656;
        public static int help = 2131820657;
        public static int help_item_content_add_favorite = 2131820658;
        public static int help_item_content_custom_multiply_playback = 2131820659;
        public static int help_item_content_desktop_card = 2131820660;
        public static int help_item_content_driving_mode = 2131820661;
        public static int help_item_content_personal_song_list = 2131820662;
        public static int help_item_content_scan_for_audios = 2131820663;
        public static int help_item_content_search_filter_sort = 2131820664;
        public static int help_item_content_timed_shutdown = 2131820665;
        public static int help_item_title_add_favorite = 2131820666;
        public static int help_item_title_custom_multiply_playback = 2131820667;
        public static int help_item_title_desktop_card = 2131820668;
        public static int help_item_title_driving_mode = 2131820669;
        public static int help_item_title_personal_song_list = 2131820670;
        public static int help_item_title_scan_for_audios = 2131820671;
        public static int help_item_title_search_filter_sort = 2131820672;
        public static int help_item_title_timed_shutdown = 2131820673;
        public static int hide = 2131820674;
        public static int input_playlist_name = 2131820679;
        public static int internal_storage = 2131820680;
        public static int make_sure = 2131820708;
        public static int more_option = 2131820731;
        public static int multi_screen_interaction = 2131820770;
        public static int music = 2131820771;
        public static int music_common_string_no_permission_to_open_permission = 2131820773;
        public static int new_playlist = 2131820776;
        public static int no_lyric = 2131820779;
        public static int no_select = 2131820781;
        public static int not_support_scan_files_details = 2131820786;
        public static int notification_ringtone = 2131820789;
        public static int pause = 2131820797;
        public static int play = 2131820798;
        public static int play_all_count = 2131820799;
        public static int play_bar_style_circular = 2131820801;
        public static int play_bar_style_square = 2131820802;
        public static int play_speed_times_0_5 = 2131820805;
        public static int play_speed_times_0_75 = 2131820806;
        public static int play_speed_times_1 = 2131820807;
        public static int play_speed_times_1_25 = 2131820808;
        public static int play_speed_times_1_5 = 2131820809;
        public static int play_speed_times_2 = 2131820810;
        public static int playback_by_speed_times = 2131820811;
        public static int playback_progress = 2131820812;
        public static int playback_progress_percent = 2131820813;
        public static int playing_list_empty = 2131820816;
        public static int playing_notification_description = 2131820817;
        public static int playing_notification_name = 2131820818;
        public static int playlist = 2131820819;
        public static int prompt_msg_of_agree = 2131820823;
        public static int prompt_msg_of_hidden = 2131820824;
        public static int remove_all_playing_songs = 2131820825;
        public static int rename = 2131820826;
        public static int same_name_playlist = 2131820827;
        public static int scan_local_songs = 2131820829;
        public static int scanner_back_to_first_page = 2131820831;
        public static int scanner_scanning = 2131820832;
        public static int search_bar_hint = 2131820834;
        public static int select_all = 2131820836;
        public static int select_one_song = 2131820839;
        public static int select_playing_speed_times = 2131820840;
        public static int set_as_ringtone = 2131820842;
        public static int set_as_ringtone_permission = 2131820843;
        public static int set_as_ringtone_permission_prompt = 2131820844;
        public static int set_ringtone_failed_prompt = 2131820845;
        public static int set_ringtone_prompt = 2131820846;
        public static int singer = 2131820850;
        public static int song_default_title = 2131820851;
        public static int songs = 2131820852;
        public static int sort_order_by_added_time = 2131820854;
        public static int sort_order_by_playing_count = 2131820855;
        public static int sort_order_by_singer = 2131820856;
        public static int sort_order_by_song_name = 2131820857;
        public static int sort_order_manually = 2131820858;
        public static int speed_0_5 = 2131820861;
        public static int speed_0_75 = 2131820862;
        public static int speed_1 = 2131820863;
        public static int speed_1_25 = 2131820864;
        public static int speed_1_5 = 2131820865;
        public static int speed_2_0 = 2131820866;
        public static int timed_close = 2131820874;
        public static int turn_off_screen_rotation = 2131820875;
        public static int turn_on_screen_rotation = 2131820876;
        public static int unknown_artist_name = 2131820877;
        public static int unplayable_media_file = 2131820878;
        public static int volume = 2131820881;
    }

    public static abstract class mipmap {
        public static int music_player_launcher = 2131623942;
    }

    public static abstract class array {
        public static int timed_close_list = 2130903040;
    }

    public static abstract class integer {
        public static int lyrics_animation_period = 2131361801;
    }

    public static abstract class styleable {
        public static int LyricsView_animationPeriod;
        public static int LyricsView_defaultLabel = 1;
        public static int LyricsView_defaultLabelBold = 2;
        public static int LyricsView_defaultLabelColor = 3;
        public static int LyricsView_defaultLabelSize = 4;
        public static int LyricsView_fadeBold = 5;
        public static int LyricsView_fadeColor = 6;
        public static int LyricsView_fadeEdgePercent = 7;
        public static int LyricsView_fadeSize = 8;
        public static int LyricsView_gravity = 9;
        public static int LyricsView_lineSpaceSize = 10;
        public static int LyricsView_padding = 11;
        public static int LyricsView_presentBold = 12;
        public static int LyricsView_presentColor = 13;
        public static int LyricsView_presentSize = 14;
        public static int LyricsView_timeBold = 15;
        public static int LyricsView_timeColor = 16;
        public static int LyricsView_timeSize = 17;
        public static int LyricsView_timeWidth = 18;
        public static int RefreshLayout_reset_duration;

        public static int[] CircularImageView = {2130968576, 2130968577};

        /**
         * Attributes for LyricsView widget.
         */
        public static int[] LyricsView = {2130968631, 2130968878, 2130968879, 2130968880, 2130968881, 2130968986,
                2130968987, 2130968988, 2130968989, 2130969047, 2130969203, 2130969332, 2130969386, 2130969387,
                2130969388, 2130969616, 2130969617, 2130969618, 2130969619};

        public static int[] RefreshLayout = {2130969408};
    }

    public static abstract class style {
        public static int alertDialogStyle = 2131887151;
    }

    /**
     * layout resources.
     */
    public static abstract class layout {
        public static int activity_driver_mode = 2131492892;
        public static int activity_main = 2131492893;
        public static int activity_oneplaylist = 2131492894;
        public static int activity_playback = 2131492895;
        public static int activity_playlist = 2131492896;
        public static int activity_scanner = 2131492897;
        public static int activity_search = 2131492898;
        public static int activity_splash = 2131492899;
        public static int dialog_confirm = 2131492917;
        public static int dialog_driver_mode = 2131492918;
        public static int dialog_hide = 2131492919;
        public static int dialog_pick_song = 2131492921;
        public static int dialog_playing_list = 2131492922;
        public static int dialog_playing_option = 2131492923;
        public static int dialog_playlist = 2131492926;
        public static int dialog_select_confirm = 2131492927;
        public static int dialog_set_order = 2131492928;
        public static int dialog_song_delete = 2131492929;
        public static int dialog_song_effect = 2131492930;
        public static int dialog_song_setting = 2131492931;
        public static int fragment_add_song = 2131492933;
        public static int fragment_album = 2131492934;
        public static int fragment_album_detail = 2131492935;
        public static int fragment_artist_detail = 2131492936;
        public static int fragment_artists = 2131492937;
        public static int fragment_bottom_playbar = 2131492938;
        public static int fragment_classic_playbar = 2131492939;
        public static int fragment_detail_edit = 2131492941;
        public static int fragment_edit = 2131492942;
        public static int fragment_favorite = 2131492943;
        public static int fragment_folder = 2131492944;
        public static int fragment_folder_detail = 2131492945;
        public static int fragment_help = 2131492946;
        public static int fragment_lyrics = 2131492947;
        public static int fragment_manual_sort = 2131492948;
        public static int fragment_mini_playbar = 2131492949;
        public static int fragment_playback = 2131492950;
        public static int fragment_playback_circular_cover = 2131492951;
        public static int fragment_playback_square_cover = 2131492952;
        public static int fragment_scan_filter = 2131492953;
        public static int fragment_scan_local_audios = 2131492954;
        public static int fragment_scanner_select_folder = 2131492955;
        public static int fragment_scanning = 2131492956;
        public static int fragment_search = 2131492957;
        public static int fragment_solve_song = 2131492958;
        public static int fragment_songs = 2131492959;
        public static int fragment_songs_detail_edit = 2131492960;
        public static int item_add_songs = 2131492962;
        public static int item_album = 2131492963;
        public static int item_artists = 2131492964;
        public static int item_edit_songs = 2131492967;
        public static int item_folder = 2131492968;
        public static int item_help_content = 2131492969;
        public static int item_manual_songs = 2131492970;
        public static int item_menu = 2131492971;
        public static int item_playback_playlist = 2131492972;
        public static int item_playlist = 2131492973;
        public static int item_playlist_song = 2131492974;
        public static int item_results = 2131492976;
        public static int item_scanner_folder = 2131492977;
        public static int item_solve_album = 2131492979;
        public static int item_solve_artist = 2131492980;
        public static int item_song_effect = 2131492981;
        public static int item_songs = 2131492982;
        public static int item_text_single_lines = 2131492983;
        public static int layout_notification = 2131492984;
        public static int layout_playback_information = 2131492985;
        public static int layout_playback_middlebar = 2131492986;
        public static int pop_menu = 2131493049;
        public static int pop_top_menu = 2131493050;
        public static int pop_top_menu_en = 2131493051;
        public static int select_confirm_lines = 2131493068;
        public static int tab_layout_text = 2131493074;
        public static int toast_default = 2131493090;
        public static int unsupport_scanner_popwindow_view = 2131493091;
        public static int view_scale_header = 2131493092;
        public static int widget_launcher_player = 2131493094;
    }

    /**
     * Plural string definitions.
     */
    public static abstract class plurals {
        public static int confirm_delete_num_song_menu = 2131755008;
        public static int delete_album_confirm_main_msg = 2131755009;
        public static int delete_artist_confirm_main_msg = 2131755010;
        public static int delete_song_from_play_list_confirm_main_msg = 2131755011;
        public static int filter_result_after_scan = 2131755012;
        public static int not_scan_less_than_num_seconds_songs = 2131755014;
        public static int not_show_less_than_num_duration_file = 2131755015;
        public static int num_has_selected = 2131755016;
        public static int num_song = 2131755017;
        public static int play_all_count_music = 2131755018;
        public static int playback_progress_hours = 2131755019;
        public static int playback_progress_minutes = 2131755020;
        public static int playback_progress_seconds = 2131755021;
        public static int scanner_simple_scan_have_scan = 2131755024;
        public static int selected_total = 2131755025;
        public static int total_count_of_albums = 2131755026;
        public static int total_count_of_folders = 2131755027;
        public static int total_count_of_playlist = 2131755028;
        public static int total_count_of_singers = 2131755029;
        public static int total_count_of_songs = 2131755030;
    }

    /**
     * Menu definitions.
     */
    public static abstract class menu {
        public static int more_action = 2131558400;
        public static int search_menu = 2131558401;
        public static int select_song_more_menu = 2131558402;
    }

    /**
     * View id definitions.
     */
    public static abstract class id {
        public static int actionClear = 2131296306;
        public static int actionClose = 2131296307;
        public static int actionContainerBlank = 2131296309;
        public static int actionFavorite = 2131296310;
        public static int actionList = 2131296311;
        public static int actionNext = 2131296313;
        public static int actionPlayPause = 2131296314;
        public static int actionRemove = 2131296316;
        public static int actionRotate = 2131296318;
        public static int action_favorite = 2131296331;
        public static int action_next = 2131296338;
        public static int action_play_pause = 2131296339;
        public static int action_prev = 2131296340;
        public static int action_scanFilterFragment_to_scannerSelectFolderFragment = 2131296342;
        public static int action_scanLocalAudiosFragment_to_scanFilterFragment = 2131296343;
        public static int action_scanLocalAudiosFragment_to_scanningFragment = 2131296344;
        public static int add_favorite = 2131296349;
        public static int add_list_iv = 2131296350;
        public static int add_list_ll = 2131296351;
        public static int add_list_tv = 2131296352;
        public static int add_song_fcv = 2131296353;
        public static int add_song_rv = 2131296354;
        public static int agree_button = 2131296355;
        public static int album_RecyclerView = 2131296356;
        public static int album_name = 2131296357;
        public static int album_number = 2131296358;
        public static int art_name = 2131296368;
        public static int artistInfoContainer = 2131296369;
        public static int artistName = 2131296370;
        public static int artists_RecyclerView = 2131296373;
        public static int artists_name = 2131296374;
        public static int audio_refresh = 2131296377;
        public static int back = 2131296382;
        public static int back_button = 2131296383;
        public static int bottom_bar = 2131296390;
        public static int bottom_border = 2131296391;
        public static int bottom_btn = 2131296392;
        public static int bottom_buttons = 2131296393;
        public static int bottom_margin_bar = 2131296394;
        public static int bottom_padding_bar = 2131296396;
        public static int btnImageMoreAction = 2131296398;
        public static int btn_back = 2131296399;
        public static int btn_cancel = 2131296400;
        public static int btn_confirm = 2131296401;
        public static int btn_select = 2131296402;
        public static int btn_select_all = 2131296403;
        public static int btn_select_all_text = 2131296404;
        public static int btn_songs_favorite = 2131296405;
        public static int btn_songs_setting = 2131296406;
        public static int buttonLine = 2131296408;
        public static int button_middle_line = 2131296410;
        public static int cancel = 2131296411;
        public static int cancel_button = 2131296413;
        public static int cancel_favorite_ll = 2131296414;
        public static int cancel_favorite_ll_iv = 2131296415;
        public static int cancel_favorite_tv = 2131296416;
        public static int cancel_iv = 2131296417;
        public static int cancle_create = 2131296418;
        public static int center_vertical_line = 2131296422;
        public static int choose_folders_button = 2131296432;
        public static int circle_visualizer = 2131296435;
        public static int common_RecyclerView = 2131296442;
        public static int confirm_button = 2131296445;
        public static int content = 2131296447;
        public static int count_text_view = 2131296452;
        public static int cover_overlay = 2131296454;
        public static int currentLyric = 2131296455;
        public static int delete = 2131296465;
        public static int delete_button = 2131296466;
        public static int delete_iv = 2131296467;
        public static int delete_layout = 2131296468;
        public static int delete_ll = 2131296469;
        public static int delete_ll_iv = 2131296470;
        public static int delete_rename = 2131296471;
        public static int delete_select_all = 2131296472;
        public static int delete_tv = 2131296473;
        public static int describe = 2131296475;
        public static int detail = 2131296481;
        public static int detail_edit_RecyclerView = 2131296482;
        public static int divider = 2131296490;
        public static int drag_iv = 2131296497;
        public static int favorite_RecyclerView = 2131296513;
        public static int favorite_ll = 2131296514;
        public static int favorite_ll_iv = 2131296515;
        public static int favorite_tv = 2131296516;
        public static int filter_by_duration = 2131296521;
        public static int filter_by_duration_detail = 2131296522;
        public static int filter_by_duration_layout = 2131296523;
        public static int folderName = 2131296528;
        public static int folder_list = 2131296529;
        public static int folder_name = 2131296530;
        public static int folder_path = 2131296531;
        public static int fragmentContainer = 2131296533;
        public static int fragmentFolderRecyclerView = 2131296534;
        public static int fragmentFolderText = 2131296535;
        public static int fragment_common = 2131296537;
        public static int fragment_container = 2131296538;
        public static int fragment_container2 = 2131296539;
        public static int fragment_detail_container = 2131296541;
        public static int help = 2131296552;
        public static int help_Contents = 2131296553;
        public static int help_back = 2131296554;
        public static int help_content = 2131296555;
        public static int help_title = 2131296556;
        public static int hide = 2131296557;
        public static int icon = 2131296563;
        public static int image = 2131296570;
        public static int imageContainer = 2131296571;
        public static int image_album = 2131296572;
        public static int image_artists = 2131296573;
        public static int image_music = 2131296574;
        public static int img_card = 2131296576;
        public static int infoContainer = 2131296578;
        public static int item_line = 2131296586;
        public static int item_radio = 2131296587;
        public static int item_sub_text = 2131296588;
        public static int item_text = 2131296589;
        public static int iv_confirm = 2131296591;
        public static int largeIcon = 2131296595;
        public static int last_line_v = 2131296596;
        public static int line = 2131296600;
        public static int logo = 2131296607;
        public static int lyrics_view = 2131296609;
        public static int main_view = 2131296610;
        public static int menu_rv = 2131296633;
        public static int menu_tv = 2131296634;
        public static int more_iv = 2131296644;
        public static int more_ll = 2131296645;
        public static int more_tv = 2131296646;
        public static int name = 2131296676;
        public static int newCount = 2131296687;
        public static int newName = 2131296688;
        public static int newPicture = 2131296689;
        public static int new_list_tv = 2131296690;
        public static int new_song_tv = 2131296691;
        public static int nextLyric = 2131296692;
        public static int next_iv = 2131296693;
        public static int next_ll = 2131296694;
        public static int next_tv = 2131296695;
        public static int no_list_iv = 2131296697;
        public static int no_list_rl = 2131296698;
        public static int no_list_tv = 2131296699;
        public static int no_song_iv = 2131296700;
        public static int no_song_rl = 2131296701;
        public static int no_songs = 2131296702;
        public static int ok = 2131296709;
        public static int one_play_cl = 2131296713;
        public static int option = 2131296714;
        public static int options = 2131296715;
        public static int playList = 2131296731;
        public static int playListScan = 2131296732;
        public static int playPauseContainer = 2131296733;
        public static int playToolbar = 2131296734;
        public static int playToolbar_ll = 2131296735;
        public static int play_all = 2131296736;
        public static int play_all_button = 2131296737;
        public static int play_count_iv = 2131296738;
        public static int play_count_tv = 2131296739;
        public static int play_iv = 2131296740;
        public static int play_next = 2131296741;
        public static int play_status = 2131296742;
        public static int playback_left_button = 2131296746;
        public static int playback_right_button = 2131296749;
        public static int playback_top_bar = 2131296750;
        public static int playerImageCoverContainer = 2131296754;
        public static int playlist_name_tv = 2131296755;
        public static int popup_text = 2131296756;
        public static int progressBarContainer = 2131296763;
        public static int radio1 = 2131296768;
        public static int radio2 = 2131296769;
        public static int radio3 = 2131296770;
        public static int radio4 = 2131296771;
        public static int radioGroup = 2131296772;
        public static int recyclerView = 2131296775;
        public static int recycler_view_1 = 2131296777;
        public static int refresh_anim = 2131296778;
        public static int relativeLayout = 2131296779;
        public static int rename_iv = 2131296780;
        public static int rename_ll = 2131296781;
        public static int res_album_name = 2131296782;
        public static int res_artists_name = 2131296783;
        public static int res_song_name = 2131296785;
        public static int resource_exists = 2131296786;
        public static int resource_not_exists = 2131296787;
        public static int root_layout = 2131296793;
        public static int scan_audio_duration_end = 2131296803;
        public static int scan_audio_duration_slider = 2131296804;
        public static int scan_audio_duration_start = 2131296805;
        public static int scan_files_param = 2131296806;
        public static int scan_icon = 2131296807;
        public static int scan_local_song = 2131296808;
        public static int scan_nav_fragment = 2131296809;
        public static int scanner_begin_btn = 2131296812;
        public static int scanner_filter_btn = 2131296813;
        public static int scanner_not_support_layout = 2131296814;
        public static int search = 2131296822;
        public static int searchView = 2131296823;
        public static int search_fragment_container = 2131296829;
        public static int search_hit_tv = 2131296831;
        public static int select_all = 2131296838;
        public static int select_all_iv = 2131296839;
        public static int select_all_ll = 2131296840;
        public static int select_all_tv = 2131296841;
        public static int select_scan_folder = 2131296843;
        public static int select_scan_folder_detail = 2131296844;
        public static int select_scan_folder_view = 2131296845;
        public static int selected = 2131296846;
        public static int setting = 2131296850;
        public static int sheet_box = 2131296851;
        public static int sheet_count = 2131296852;
        public static int showContent = 2131296854;
        public static int show_hidden_songs = 2131296858;
        public static int show_hidden_songs_detail = 2131296859;
        public static int show_hidden_songs_layout = 2131296860;
        public static int slideImage = 2131296864;
        public static int solve_ll = 2131296871;
        public static int solve_out_ll = 2131296872;
        public static int solve_rl = 2131296873;
        public static int solve_select_all_iv = 2131296874;
        public static int solve_select_all_ll = 2131296875;
        public static int solve_select_all_tv = 2131296876;
        public static int songInfoContainer = 2131296879;
        public static int songView = 2131296881;
        public static int song_counts = 2131296882;
        public static int song_list = 2131296884;
        public static int song_name = 2131296885;
        public static int song_number = 2131296886;
        public static int song_playing_status = 2131296887;
        public static int songsNumber = 2131296888;
        public static int songs_RecyclerView = 2131296889;
        public static int songs_detail_edit_RecyclerView = 2131296890;
        public static int songs_rv = 2131296891;
        public static int sort_iv = 2131296892;
        public static int sort_type_button = 2131296893;
        public static int speaker_icon = 2131296895;
        public static int speed = 2131296897;
        public static int storagePath = 2131296916;
        public static int sub_title = 2131296918;
        public static int sub_title_info = 2131296919;
        public static int subtitle = 2131296922;
        public static int switch_hidden_key = 2131296924;
        public static int switch_key = 2131296925;
        public static int test = 2131296940;
        public static int text = 2131296945;
        public static int textView = 2131296952;
        public static int text_artists_count = 2131296955;
        public static int text_artists_name = 2131296956;
        public static int text_content_1 = 2131296957;
        public static int text_content_2 = 2131296958;
        public static int title = 2131296969;
        public static int title_text = 2131296973;
        public static int tl_table = 2131296974;
        public static int tool = 2131296976;
        public static int tool_add_iv = 2131296977;
        public static int tool_bar = 2131296978;
        public static int tool_confirm = 2131296979;
        public static int tool_ll = 2131296980;
        public static int tool_more_iv = 2131296981;
        public static int tool_search_iv = 2131296982;
        public static int tool_title = 2131296983;
        public static int update_text_view = 2131297000;
        public static int view_pager = 2131297004;
        public static int volume_bar = 2131297011;
        public static int vp_content = 2131297012;
    }
}
