package com.hihonor.hnmusicplayer;

/**
 类型
 */
public enum Constants$SORT_ORDER_TYPE{
/**
 * Declaration order fixes ordinal(), so reordering changes any ordinal-based use.
 */
ORDER_BY_TITLE,
ORDER_BY_ARTIST,
ORDER_BY_ALBUM,
ORDER_BY_MANUAL,
ORDER_BY_DATE_ADDED,
ORDER_BY_FAVORITE_ADDED,
ORDER_BY_PLAY_COUNT,

}
