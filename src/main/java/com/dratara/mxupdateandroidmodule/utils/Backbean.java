/*
 * Callback that passes two lists of strings: banner images and download links.
 */
package com.dratara.mxupdateandroidmodule.utils;

import java.util.List;

public interface Backbean {

    public void Callblackbean(List<String> blackbeanImagelist,List<String> blackbeandownlist);

}
