/*
 * The update module's fragment that the home screen adds to its mxmaincontent container: the
 * module's banner list, as BannerFragment loads and shows it.
 */
package com.dratara.mxupdeteandroid;

public class AaFragment extends BannerFragment {
}
