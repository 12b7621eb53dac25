/*
 * Groups two enums: the orders a list can be sorted by, and which page a sort dialog belongs to.
 */
package com.hihonor.hnmusicplayer;

public final class Constants {
/**
 类型
 */
public enum SORT_ORDER_TYPE{
ORDER_BY_TITLE,
ORDER_BY_ARTIST,
ORDER_BY_ALBUM,
ORDER_BY_MANUAL,
ORDER_BY_DATE_ADDED,
ORDER_BY_FAVORITE_ADDED,
ORDER_BY_PLAY_COUNT,

}

public enum SortDialogType {
    //歌曲页面的排序弹框
    DIALOG_SONGS_FRAGMENT,
    //我喜欢页面的排序弹框
    DIALOG_FAVOR_FRAGMENT
}
}
