/*
 * Shows alarm messages as cards, each with a title, a formatted creation time, a "from" label and
 * a capture picture, and turns taps into an enlarged picture or a playback screen.
 * onBindViewHolder fills each card and wires two listeners. A tap on the picture runs a scale
 * animation, then Glide loads the bitmap and a photo dialog opens. A tap on the card's left area
 * goes to onItemClick, which finds a device or NVR channel in GlobalVariable and opens the
 * playback activity for its platform at the message's gmtCreate time. For NVR items the channel
 * comes from the first token of the body, e.g. "[CH3]".
 */
package com.bravavio.ac18pro.module.home.fragment.alarm_msg.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.databinding.ItemMsgWarningBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.gun_ball_playback.PlayBackGunBallActivity;
import com.bravavio.ac18pro.module.gun_ball_playback_lt.LtPlayBackGunBallActivity;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.bean.AlarmRspData;
import com.bravavio.ac18pro.module.home.fragment.alarm_msg.diff.EntityDiffCallback;
import com.bravavio.ac18pro.module.playback_lt.PlaybackPlayerLtActivity2;
import com.bravavio.ac18pro.module.playback_player.PlaybackPlayerActivity2;
import com.bravavio.ac18pro.util.LittleScaleAnimationUtil;
import com.bravavio.ac18pro.view.dialog.DialogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter4.BaseDifferAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.framework.common_lib.util.LogUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class WarningMsgAdapter extends BaseDifferAdapter<AlarmRspData.DataDTO, WarningMsgAdapter.MyViewHolder> {
    public static final String TAG = "WarningMsgAdapter";

    /**
     * Serves as the source of strings, the context for toasts and the starting point for every
     * playback activity, and is held for the adapter's whole lifetime.
     */
    private FragmentActivity activity;

    public WarningMsgAdapter(FragmentActivity activity) {
        // EntityDiffCallback is what the differ base class uses to compare old and new DataDTO
        // items when a new list is submitted.
        super(new EntityDiffCallback());
        this.activity = activity;
    }

    /**
     * One formatter is shared by all adapter instances; with no time zone set, it renders
     * gmtCreate in the device's default zone.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, AlarmRspData.DataDTO item) {
        ItemMsgWarningBinding binding = holder.binding;

        // Appending "" turns a null title into the text "null" instead of passing null to setText.
        binding.tvDetectTitle.setText(item.getTitle() + "");
        binding.tvTime.setText(dateFormat.format(item.getGmtCreate()) + "");


        // An NVR gun-ball item with extData shows the extData nickname, and any other NVR item
        // shows the channel token from its body. A non-NVR item shows the extData nickname, or its
        // own nickname when extData is null.
        if (item.isNvr()) {
            if (item.isGunBall() && item.getExtData() != null) {
                binding.tvDetectDeviceName.setText(activity.getString(R.string.come_from) + item.getExtData().getNickName());
            } else {
                String channel = getChannelName(item, item.getBody());
                binding.tvDetectDeviceName.setText(activity.getString(R.string.come_from) + channel);
            }
        } else {
            if (item.getExtData() != null) {
                binding.tvDetectDeviceName.setText(activity.getString(R.string.come_from) + item.getExtData().getNickName());
            } else {
                binding.tvDetectDeviceName.setText(activity.getString(R.string.come_from) + item.getNickName());
            }

        }


        if (TextUtils.isEmpty(item.getPicUrl())) {
            Uri uri = Uri.parse("res:///" + R.drawable.cameract_placeholder_icon);
            binding.ivCatchPic.setImageURI(uri);
        } else {
            binding.ivCatchPic.setImageURI(Uri.parse(item.getPicUrl()));
        }
        //点击放大
        binding.ivCatchPic.setOnClickListener(v -> {
            // Replacing the listeners on every bind keeps a recycled holder pointed at the item it
            // now shows.
            onItemAnimated(item, binding, v);
        });
        //点击回放
        binding.llItemLeftRootView.setOnClickListener(v -> {
            onItemClick(item, v);
        });


    }

    @Override
    public MyViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view itself;
        // DataBindingUtil returns the binding that MyViewHolder keeps.
        ItemMsgWarningBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.item_msg_warning, parent, false);
        return new MyViewHolder(binding);
    }

    /**
     * Keeps the item's binding so onBindViewHolder reaches its views directly instead of looking
     * them up.
     */
    public class MyViewHolder extends QuickViewHolder {
        private final ItemMsgWarningBinding binding;

        public MyViewHolder(ItemMsgWarningBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 加载抓拍图片并弹出大图对话框
     */
    private void showPhoto(View v, AlarmRspData.DataDTO item, ItemMsgWarningBinding binding, View view) {
        // The dialog opens only from onResourceReady, so a load that fails, including one for an
        // empty URL, shows nothing.
        RequestOptions requestOptions = new RequestOptions()
                .fitCenter();
        Glide.with(v.getContext()).asBitmap().apply(requestOptions).load(item.getPicUrl()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The dialog is built on the card root's context, not on the view passed in.
                DialogUtils.createPhotoViewDialog(binding.getRoot().getContext(), resource).show();
            }
        });
    }

    //缩放动画结束后显示大图
    private void onItemAnimated(AlarmRspData.DataDTO item, ItemMsgWarningBinding binding, View view) {
        // When the animation's callback fires, it hands its view to showPhoto, while the Glide
        // request is tied to the tapped image view's context.
        LittleScaleAnimationUtil.animate(view, 300L, 1.14f, v1 -> showPhoto(view, item, binding, v1));
    }

    private void onItemClick(AlarmRspData.DataDTO item, View v) {
        LogUtils.dTag(TAG, "item click...");
        // For an NVR item that is not a gun-ball, the body token "[CH3]" becomes channel 3. The
        // device whose iotId matches the item is found in GlobalVariable.sAllDevices, and its
        // channel with that number is played on the Ali or LT player.
        if (item.isNvr() && item.isGunBall() == false) {
            String body = item.getBody();
            String chanel = getChannelName(item, body);
            try {
                int channelNumber = getChannelNumber(chanel);
                LogUtils.dTag(TAG, "channelNumber:" + channelNumber);
                for (int i = 0; i < GlobalVariable.sAllDevices.size(); i++) {
                    CommonDevice device = GlobalVariable.sAllDevices.get(i);
                    //找到项目
                    if (device.getIotId().equals(item.getIotId())) {
                        ArrayList<CommonDevice> channelList = device.getChannelList();
                        if (channelList != null) {
                            //遍历通道
                            for (int j = 0; j < channelList.size(); j++) {
                                CommonDevice channelItem = channelList.get(j);
                                if (channelItem.getChannelNumber() == channelNumber) {

                                    if (channelItem.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                                        //平台0的回放
                                        PlaybackPlayerActivity2.startActivity(activity, channelItem.getNickName(), channelItem, item.getGmtCreate());

                                    } else {
                                        //LT平台的回放
                                        PlaybackPlayerLtActivity2.startActivity(activity, channelItem.getNickName(), channelItem, item.getGmtCreate());
                                    }


                                    // Ends only the channel loop; the scan of sAllDevices goes on
                                    // with the next device.
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {

                // Reached by any exception in the block above, such as a body token without "["
                // and "]" or a device whose iotId is null, so the user sees a toast instead of a
                // crash.
                Toast.makeText(activity, activity.getString(R.string.chanel_get_exception), Toast.LENGTH_SHORT).show();
            }
        } else {
            //非NVR通道的项目点击跳转回放
            //判断平台
            CommonDevice device = GlobalVariable.getDeviceByIotId(item.getIotId());
            if (device != null) {
                // A gun-ball sub-device plays through its main device, found by
                // getMainDeviceIotId, with the sub-device's nickname as the title; the return
                // skips the plain playback below.
                if (device.isGunBallSubDevice()) {
                    CommonDevice gunBall = GlobalVariable.getMainDeviceByIotId(device.getMainDeviceIotId());
                    if (gunBall.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                        PlayBackGunBallActivity.startActivity(activity, device.getNickName(), gunBall, item.getGmtCreate());
                    } else {
                        LtPlayBackGunBallActivity.startActivity(activity, device.getNickName(), gunBall, item.getGmtCreate());
                    }

                    return;
                }
                // DEV_TYPE_ALI picks PlaybackPlayerActivity2, and every other platform value goes
                // to the LT player.
                if (device.getPlatform() == CommonDevice.DEV_TYPE_ALI) {
                    //平台0的回放
                    PlaybackPlayerActivity2.startActivity(activity, device.getNickName(), device, item.getGmtCreate());

                } else {
                    //LT平台的回放
                    PlaybackPlayerLtActivity2.startActivity(activity, device.getNickName(), device, item.getGmtCreate());
                }

            } else {
                Toast.makeText(activity, activity.getString(R.string.device_no_find), Toast.LENGTH_SHORT).show();
            }
        }
    }

    //根据body 获取 通道
    private String getChannelName(AlarmRspData.DataDTO item, String body) {

        // Returns the first space-separated token, e.g. "[CH3] motion" gives "[CH3]". An empty
        // body falls back to the extData nickname, or to the item's nickname when there is no
        // extData. A body starting with a space is returned whole.
        LogUtils.dTag(TAG, "body:" + body);
        if (TextUtils.isEmpty(body)) {
            return item.getExtData() != null ? item.getExtData().getNickName() : item.getNickName();
        }
        String[] start = body.split(" ");
        if (TextUtils.isEmpty(start[0])) {
            return body;
        } else {
            // A body with no space splits into a single element, so the whole body comes back,
            // e.g. "[CH3]" gives "[CH3]".
            return start[0];
        }
    }

    /**
     * 获取通道号，解析 [CHn] 中的 n
     */
    private int getChannelNumber(String chanelFull) {
        // The first "[" and the first "]" bound the tag, so "[CH3] motion" gives "CH3". A missing
        // "]" makes indexOf return -1 and substring throw, and onItemClick catches that.
        String channelTag = chanelFull.substring(chanelFull.indexOf("[") + 1, chanelFull.indexOf("]"));//CH3
        // replaceAll treats "CH" as a regex, which here matches only those literal letters.
        String channelNo = channelTag.replaceAll("CH", "");//解析到了是3
        // trim lets a tag like "CH 3" parse as 3; anything non-numeric left over, such as "x" from
        // "CHx", makes parseInt throw NumberFormatException.
        String trimmed = channelNo.trim();
        return Integer.parseInt(trimmed);
    }

}
