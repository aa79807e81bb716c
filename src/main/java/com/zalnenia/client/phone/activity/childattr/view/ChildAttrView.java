/*
 * Screen side of the child attribute flow: receives hobby types, child IPs and the save result,
 * and shows or hides a loading indicator around requests.
 */
package com.zalnenia.client.phone.activity.childattr.view;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.custom.ChildIpEntity;
import com.zalnenia.library.bean.custom.HobbyTypeEntity;

import java.util.List;

public interface ChildAttrView {
    void onHobbyTypes(List<HobbyTypeEntity> entities);

    void onChildIps(List<ChildIpEntity> entities);

    void onAttrSaved(MsgInfo entities);
    void showLoading();
    void hideLoading();
}
