package com.next.fresh.util;

import android.support.v4.app.Fragment;

/**
 * Base of the tab and list fragments; each binds its own views in onCreateView.
 */
public class BaseFragment extends Fragment {
}
