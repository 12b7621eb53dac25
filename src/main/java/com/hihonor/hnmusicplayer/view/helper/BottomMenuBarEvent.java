/*
 * Callbacks for a bottom menu bar to query and change selection and navigate back; two defaults do
 * nothing or return (0, 0).
 */
package com.hihonor.hnmusicplayer.view.helper;

import java.util.List;

import kotlin.Pair;

public interface BottomMenuBarEvent {
    boolean isSelectAll();

    void selectAll();

    List getSelects();

    void back();

    void backToActivity();

    void setSelectedTitle();

    default void solveBottomLayout() {
    }

    default Pair<Integer, Integer> getTypeAndSize() {
        return new Pair<>(0, 0);
    }
}
