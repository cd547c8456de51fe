/*
 * Shows a dialog anchored to the bottom of the screen that lets the user pick one existing group
 * for a single device, and reports the choice to an OnActionListener. onCreate inflates the
 * layout, positions the window and then calls initViews. initViews builds the coloured title,
 * takes copies of the group data held in GroupDataUtil, turns it into GroupSelectBean rows through
 * covertData and wires the buttons through setupListeners. The rows list is shared by three users:
 * the adapter, the row-click handler that keeps at most one row selected, and the OK handler that
 * reads the selection.
 */
package com.bravavio.ac18pro.module.group.fragment.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.group.bean.DeviceGroupInfo;
import com.bravavio.ac18pro.module.group.fragment.adapter.GroupDialogAdapter;
import com.bravavio.ac18pro.module.group.fragment.bean.GroupSelectBean;
import com.bravavio.ac18pro.module.group.module.group_manage.bean.Group;
import com.bravavio.ac18pro.module.group.util.GroupDataUtil;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChangeGroupDialog extends AppCompatDialog {
    private TextView tvTitle;
    private RecyclerView rvGroup;
    private MaterialButton btnCancel;
    private MaterialButton btnOk;
    /**
     * The device being moved: its nickname goes into the title and its device id decides which
     * group row starts out selected.
     */
    private final CommonDevice device;
    private GroupDialogAdapter changeGroupNameDialogAdapter;
    private final OnActionListener actionListener;
    /**
     * Copies of the GroupDataUtil lists made in initViews; these same copies are handed to onOk,
     * so the listener gets the data the rows were built from.
     */
    private ArrayList<DeviceGroupInfo> copyDeviceGroupInfos;
    private ArrayList<String> copyGroupNames;
    /**
     * Row list given to the adapter; the click handler flips its select flags in place, and the OK
     * handler scans the same objects.
     */
    private List<GroupSelectBean> groupSelectBeans;
    private GroupSelectBean selectedGroup = null;

    public ChangeGroupDialog(Context context, CommonDevice device, OnActionListener actionListener) {
        super(context, R.style.BottomSheetDialog);
        this.device = device;
        this.actionListener = actionListener;
    }

    /**
     * Builds one row per group, in group order. A row is marked selected when any of the group's
     * items has a cloud id equal to this device's id, and it carries the group's item count. A
     * null or empty list gives an empty list of rows.
     */
    private List<GroupSelectBean> covertData(ArrayList<Group> groups) {
        ArrayList<GroupSelectBean> groupSelectBeans = new ArrayList<>();
        if (groups == null || groups.isEmpty()) {
            return groupSelectBeans;
        }
        for (int i = 0; i < groups.size(); i++) {
            Group group = groups.get(i);
            List<DeviceGroupInfo> deviceGroupInfos = group.getItems();
            int deviceCount = 0;
            boolean isSelect = false;
            // A group with null or no items keeps count 0 and is never preselected.
            if (deviceGroupInfos != null && !deviceGroupInfos.isEmpty()) {
                deviceCount = deviceGroupInfos.size();
                boolean isHaveDevice = false;
                for (int i1 = 0; i1 < deviceGroupInfos.size(); i1++) {
                    DeviceGroupInfo deviceGroupInfo = deviceGroupInfos.get(i1);
                    // Example: a group with three items, one of whose cloud ids equals the device
                    // id, yields count 3 and isSelect true; the loop does not stop early, so later
                    // items are still checked.
                    if (deviceGroupInfo.getCloudID().equals(device.getDeviceId())) {
                        isHaveDevice = true;
                    }
                }
                isSelect = isHaveDevice;
            }
            groupSelectBeans.add(new GroupSelectBean(group.getTitle(), false, deviceCount, isSelect));
        }
        return groupSelectBeans;
    }

    private void initViews() {
        tvTitle = findViewById(R.id.tvTitle);
        rvGroup = findViewById(R.id.rvGroup);
        btnCancel = findViewById(R.id.btnCancel);
        btnOk = findViewById(R.id.btnOk);

        // The resource colour is split into its red, green and blue parts so it can be written as
        // a #RRGGBB font colour; alpha is dropped. For example, 51, 51, 51 becomes "#333333".
        int colorInt = ContextCompat.getColor(getContext(), R.color.title_text_color);
        int red = Color.red(colorInt);
        int green = Color.green(colorInt);
        int blue = Color.blue(colorInt);

        StringBuilder sb = new StringBuilder();
        sb.append("将设备 <font color=\"");
        String colorStr = String.format("#%02X%02X%02X", red, green, blue);
        sb.append(colorStr);
        sb.append("\">[");
        // The nickname is inserted into the HTML as it is, so any markup characters in it are read
        // by Html.fromHtml.
        sb.append(device.getNickName());
        sb.append("] </font>");
        sb.append("移动到");
        String showTxt = sb.toString();
        tvTitle.setText(Html.fromHtml(showTxt, Html.FROM_HTML_MODE_LEGACY));

        changeGroupNameDialogAdapter = new GroupDialogAdapter();
        rvGroup.setLayoutManager(new LinearLayoutManager(getContext()));
        rvGroup.setAdapter(changeGroupNameDialogAdapter);

        // 获取分组信息
        HashMap<String, CommonDevice> deviceCommonDeviceMap = new HashMap<>(GroupDataUtil.deviceMapByCloudId);
        copyGroupNames = new ArrayList<>(GroupDataUtil.groupNames);
        copyDeviceGroupInfos = new ArrayList<>(GroupDataUtil.deviceGroupInfos);

        // 根据读取到的分组信息制作groups的数据
        ArrayList<Group> groups = GroupDataUtil.makeGroupsData(deviceCommonDeviceMap, copyGroupNames, copyDeviceGroupInfos);
        groupSelectBeans = covertData(groups);

        changeGroupNameDialogAdapter.setData(groupSelectBeans);

        setupListeners();
    }

    private void setupListeners() {
        // 取消按钮
        btnCancel.setOnClickListener(v -> {
            dismiss();
            if (actionListener != null) {
                actionListener.onCancel();
            }
        });

        // 确定按钮
        btnOk.setOnClickListener(v -> {
            dismiss();
            // Picks the selected row; if several rows were flagged, the last one wins. When no row
            // is selected, onOk is not called.
            for (int i = 0; i < groupSelectBeans.size(); i++) {
                GroupSelectBean groupSelectBean = groupSelectBeans.get(i);
                if (groupSelectBean.isSelect()) {
                    selectedGroup = groupSelectBean;
                }
            }
            if (selectedGroup != null && actionListener != null) {
                actionListener.onOk(device, selectedGroup.getGroupName(), copyGroupNames, copyDeviceGroupInfos);
            }
        });

        // 选择分组的监听
        changeGroupNameDialogAdapter.setItemChildClickListener((childView, position, isChecked) -> {
            // The bean is read before the reset loop so it can be re-flagged with the checkbox
            // state afterwards. This keeps at most one row selected; unchecking a row leaves none
            // selected.
            GroupSelectBean checkedBean = groupSelectBeans.get(position);

            // 先将所有条目设置为未选中状态
            for (int i = 0; i < groupSelectBeans.size(); i++) {
                GroupSelectBean groupSelectBean = groupSelectBeans.get(i);
                groupSelectBean.setSelect(false);
            }

            // 再将当前选中条目设置为选中状态
            checkedBean.setSelect(isChecked);
            // Refreshes every row, because the reset may have cleared a checkmark on a row other
            // than the one clicked.
            changeGroupNameDialogAdapter.notifyDataSetChanged();
        });

        // 新建分组的监听
        changeGroupNameDialogAdapter.setOnItemNewGroupListener(() -> {
            // The new-group entry closes this dialog and hands the device to the listener so group
            // creation can happen elsewhere.
            dismiss();
            if (actionListener != null) {
                actionListener.goAddGroup(device);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews runs, because initViews looks up views with
        // findViewById.
        setContentView(R.layout.dialog_change_group);

        // 设置对话框属性
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Anchors the window to the bottom at full width and content height, giving the
            // bottom-sheet look.
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);

            // 设置动画
            window.setWindowAnimations(R.style.BottomSheetAnimation);
        }

        initViews();
    }

    /**
     * Callbacks from the dialog: onOk receives the device, the chosen group's name and the copied
     * group lists.
     */
    public interface OnActionListener {
        void onOk(CommonDevice selectDevice, String groupName, List<String> groupNames, List<DeviceGroupInfo> deviceGroupInfos);
        void onCancel();
        void goAddGroup(CommonDevice device);
    }
}
