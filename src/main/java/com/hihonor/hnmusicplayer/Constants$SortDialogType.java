package com.hihonor.hnmusicplayer;

/**
 * Exactly two values, each naming the page whose sort dialog opens.
 */
public enum Constants$SortDialogType {
    //歌曲页面的排序弹框
    DIALOG_SONGS_FRAGMENT,
    //我喜欢页面的排序弹框
    DIALOG_FAVOR_FRAGMENT
}
