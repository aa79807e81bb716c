package com.zalnenia.client.phone.common;

import android.app.DialogFragment;

/**
 * Base of the app's dialogs. They are shown through the activity's FragmentManager
 * (getFragmentManager()) and build their own Dialog in onCreateDialog.
 */
public class BaseDialogFragment extends DialogFragment {
}
