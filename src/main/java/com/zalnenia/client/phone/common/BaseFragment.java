package com.zalnenia.client.phone.common;

import android.support.v4.app.Fragment;

/**
 * Base of the course week pages, which inflate and bind their own view in onCreateView.
 */
public class BaseFragment extends Fragment {
}
