/*
 * Abstract Fragment subclass that adds no members of its own.
 */
package com.hihonor.hnmusicplayer.view.fragments;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
}
