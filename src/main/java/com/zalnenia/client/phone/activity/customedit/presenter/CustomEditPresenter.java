/*
 * Drives the custom play sheet edit screen: it loads the IP list through the model, sorts it and
 * keeps it as allItems, then shows either that full list or a filtered copy holding only seasons
 * with lang 2. It also turns the user's selection into a CustomPlaySheetEntity and asks the model
 * to save it. As the model's callback, it receives load and save results and updates the view. The
 * count of checked IPs is recomputed whenever a list is shown.
 */
package com.zalnenia.client.phone.activity.customedit.presenter;

import android.util.Log;

import com.zalnenia.client.phone.activity.customedit.model.CustomPlaySheetModelImpl;
import com.zalnenia.client.phone.activity.customedit.view.CustomEditView;
import com.zalnenia.library.bean.playsheet.CustomPlaySheetEntity;
import com.zalnenia.library.bean.playsheet.IPCustomEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CustomEditPresenter implements CustomEditCallback {
    private List<IPCustomEntity> filteredItems;//筛选后的动画列表
    /**
     * Set only by a successful load; filtered views are built from it, and showFullList needs it
     * to be non-null.
     */
    private List<IPCustomEntity> allItems;//全部的动画列表
    private CustomPlaySheetModelImpl model;
    private CustomEditView v;

    public CustomEditPresenter(CustomEditView view) {
        this.v = view;
        model = new CustomPlaySheetModelImpl();
    }


    public void loadPlaySheet() {
        v.showLoading();
        // The error view is hidden before the request, so a retry clears the previous failure
        // screen.
        v.hideErrorView();
        model.loadIpList(this);
    }

    /**
     * Each selected IP becomes one ListBean: type 1 sends only its id, type 2 sends its id plus
     * the ids of its checked seasons, and any other type is skipped. Example: items of types 1, 0
     * and 2, where the last has season A checked and season B unchecked, give two beans, and the
     * second carries only A.
     */
    public void saveSelection(List<IPCustomEntity> seletedItem) {
        v.showLoading();
        // A null or empty selection ends here with no toast and no request.
        if (seletedItem == null || seletedItem.isEmpty()) {
            v.hideLoading();
            return;
        }
        CustomPlaySheetEntity playSheet = new CustomPlaySheetEntity();
        List<CustomPlaySheetEntity.ListBean> list = null;
        for (IPCustomEntity item : seletedItem) {
            if (item.getCheckedType() == 1) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                CustomPlaySheetEntity.ListBean bean = new CustomPlaySheetEntity.ListBean();
                bean.setCheckedType(1);
                bean.setId(item.getId());
                list.add(bean);
            } else if (item.getCheckedType() == 2) {
                Log.d("savePlayCustom", "type=2");
                //保存季的选择
                if (list == null) {
                    list = new ArrayList<>();
                }
                CustomPlaySheetEntity.ListBean bean = new CustomPlaySheetEntity.ListBean();
                bean.setCheckedType(2);
                bean.setId(item.getId());
                List<IPCustomEntity.VdsBean> vds = item.getVds();
                // An IP without seasons gets no vds set; if it has seasons but none are checked,
                // vdsList stays null and null is set.
                if (vds != null && !vds.isEmpty()) {

                    Log.d("savePlayCustom", "add season");
                    List<CustomPlaySheetEntity.ListBean.VdsBean> vdsList = null;
                    for (IPCustomEntity.VdsBean bean2 : vds) {
                        if (bean2.getHasChecked() == 1) {
                            if (vdsList == null) {
                                vdsList = new ArrayList<>();
                            }
                            CustomPlaySheetEntity.ListBean.VdsBean vdsBean = new CustomPlaySheetEntity.ListBean.VdsBean();
                            vdsBean.setId(bean2.getId());
                            vdsList.add(vdsBean);
                        }
                    }
                    bean.setVds(vdsList);
                }
                list.add(bean);
            }
        }
        // If every item had type 0 or another unsaved type, list is still null, so the user is
        // told the play sheet is empty and nothing is sent.
        if (list == null || list.isEmpty()) {
            Log.d("saveCustom", "empty selected");
            //提示信息
            v.hideLoading();
            v.showToast("播单为空，请选择后再保存");
        } else {
            playSheet.setList(list);
            model.savePlaySheet(playSheet, this);
        }
    }


    public void showFilteredList() {
        // Rebuilt from allItems on every call, so its checked types are recomputed from the
        // current hasChecked flags.
        filteredItems = filterSeasonItems();
        v.showFilteredItems(filteredItems);
        updateCheckedCount(filteredItems);

    }

    public void showFullList() {
        v.showAllItems(allItems);
        updateCheckedCount(allItems);
    }

    /**
     * 筛选出含有 lang 为 2 的季的动画，只保留这些季
     *
     * @return 筛选后的列表，全部列表为空时返回空列表
     */
    private List<IPCustomEntity> filterSeasonItems() {
        if (allItems == null || allItems.isEmpty()) {
            return new ArrayList<>();
        }
        // For each IP, temp collects its lang 2 seasons and itemEntity is a new copy created at
        // the first match; IPs with no such season are left out.
        List<IPCustomEntity> tempList = new ArrayList<>();

        for (IPCustomEntity item : allItems) {
            List<IPCustomEntity.VdsBean> vds = item.getVds();
            if (vds == null) {
                continue;
            }
            List<IPCustomEntity.VdsBean> temp = null;
            IPCustomEntity itemEntity = null;
            int count = 0;
            for (IPCustomEntity.VdsBean seasonItemData : vds) {
                if (seasonItemData.getLang() == 2) {
                    if (temp == null) {
                        temp = new ArrayList<>();
                    }
                    if (itemEntity == null) {
                        itemEntity = new IPCustomEntity();
                    }
                    if (seasonItemData.getHasChecked() == 1) {
                        count++;
                    }
                    itemEntity.setCheckedType(item.getCheckedType());
                    itemEntity.setHeadImg(item.getHeadImg());
                    itemEntity.setId(item.getId());
                    itemEntity.setName(item.getName());
                    itemEntity.setSeasonCount(item.getSeasonCount());

                    // The same VdsBean objects are added, not copies, so checking a season in the
                    // filtered view also changes it in allItems.
                    temp.add(seasonItemData);
                    itemEntity.setVds(temp);
                }

            }
            if (itemEntity != null) {
                // count is compared with the seasonCount copied from the full IP, not with the
                // number of lang 2 seasons. Example: an IP with 4 seasons, 2 of them lang 2 and
                // both checked, gives count 2, which is not 4, so it gets type 2.
                if (count == 0) {
                    itemEntity.setCheckedType(0);

                } else if (count == itemEntity.getSeasonCount()) {
                    itemEntity.setCheckedType(1);
                } else {
                    itemEntity.setCheckedType(2);
                }
                tempList.add(itemEntity);
            }

        }

        return tempList;
    }

    /**
     * 更新已选按钮上动画的数量显示
     */
    private void updateCheckedCount(List<IPCustomEntity> list) {
        int count = 0;
        // Types 1 and 2 both count as checked. Example: types 1, 0 and 2 give showCheckedCount(2,
        // 3).
        int length = list.size();
        for (int i = 0; i < length; i++) {
            if (list.get(i).getCheckedType() == 1 || list.get(i).getCheckedType() == 2) {
                count++;
            }
        }
        v.showCheckedCount(count, length);
    }


    @Override
    public void onLoadSuccess(List<IPCustomEntity> itemDatas) {
        // For a null list nothing is stored or shown, so allItems keeps its previous value and the
        // loading indicator stays up.
        if (itemDatas != null) {
            for (IPCustomEntity item : itemDatas) {
                if (item.getVds() != null) {
                    // seasonCount is taken from the full season list here; every later full or
                    // partial decision compares against it.
                    item.setSeasonCount(item.getVds().size());
                } else {
                    item.setSeasonCount(0);
                }
            }
            //按照选择状态，选中的动画放前面，未选中放后面
            Collections.sort(itemDatas, new Comparator<IPCustomEntity>() {
                @Override
                public int compare(IPCustomEntity o1, IPCustomEntity o2) {
                    // The comparator only separates type 0 from nonzero types, so 1 and 2 compare
                    // equal. Collections.sort is stable, so types 0, 2, 1, 0 become 2, 1, 0, 0,
                    // keeping the order within each group.
                    if (o1.getCheckedType() == o2.getCheckedType()) {
                        return 0;
                    } else if (o1.getCheckedType() != 0 && o2.getCheckedType() == 0) {
                        return -1;
                    } else if (o1.getCheckedType() == 0 && o2.getCheckedType() != 0) {
                        return 1;
                    }
                    return 0;
                }
            });

            // The sorted list itself is stored, so later edits to its entities are what
            // filterSeasonItems reads.
            allItems = itemDatas;
            v.hideLoading();
            v.showAllItems(itemDatas);
            updateCheckedCount(itemDatas);
        }

    }

    @Override
    public void onLoadError() {
        v.hideLoading();
        // The error view stays until loadPlaySheet runs again, which hides it.
        v.showErrorView();
    }

    @Override
    public void onSaveSuccess() {
        v.hideLoading();
        v.showSaveSuccess();
    }

    @Override
    public void onSaveError() {
        v.hideLoading();
        v.showToast("保存播单失败，请重试");

    }


}
