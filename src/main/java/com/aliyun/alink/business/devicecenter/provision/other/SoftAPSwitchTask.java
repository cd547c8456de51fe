/*
 * Sends the soft-AP "switch AP" request that hands the target Wi-Fi credentials, bind token and
 * optional region to a device over CoAP. The single run method reads and writes state kept on the
 * shared SoftAPConfigStrategy: config params, random, AES key, flags, and the current request with
 * its message id. Steps run in a fixed order: encrypt the password, bail out on stop, lost Wi-Fi
 * or Wi-Fi recovery, build params and payload, then cancel the previous request and send a new
 * one.
 */
package com.aliyun.alink.business.devicecenter.provision.other;

import android.net.NetworkInfo;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.add.ProtocolVersion;
import com.aliyun.alink.business.devicecenter.api.add.RegionInfo;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigCenter;
import com.aliyun.alink.business.devicecenter.channel.coap.CoAPClient;
import com.aliyun.alink.business.devicecenter.channel.coap.request.CoapRequestPayload;
import com.aliyun.alink.business.devicecenter.config.phoneap.AlinkAESHelper;
import com.aliyun.alink.business.devicecenter.log.ALog;
import com.aliyun.alink.business.devicecenter.provision.other.softap.SoftAPConfigStrategy;
import com.aliyun.alink.business.devicecenter.utils.MapUtils;
import com.aliyun.alink.business.devicecenter.utils.PermissionCheckerUtils;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPConstant;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;

import java.util.Map;

public class SoftAPSwitchTask implements Runnable {
    public final SoftAPConfigStrategy strategy;

    public SoftAPSwitchTask(SoftAPConfigStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void run() {
        // 加密 Wi-Fi 密码，密码为空时传空串
        String strPwdOrToken = this.strategy.mConfigParams.password;
        if (TextUtils.isEmpty(strPwdOrToken)) {
            strPwdOrToken = "";
        } else {
            // The password goes through AlinkAESHelper.encrypt128CBC with the strategy's random
            // and AES key; the same random is also sent as a plain param.
            strPwdOrToken = AlinkAESHelper.encrypt128CBC(strPwdOrToken, this.strategy.mRandom, this.strategy.securityAesKey);
        }

        // After a stop, the outstanding request and the task are both cancelled, so nothing more
        // is sent.
        if (this.strategy.provisionHasStopped.get()) {
            this.strategy.cancelRequest(this.strategy.getDeviceInfoRequest, this.strategy.deviceInfoCoapMessageId);
            this.strategy.cancelTask();
            return;
        }

        // This returns without cancelling the request or task, unlike the stop and recovery
        // branches.
        if (this.strategy.mCurrentWiFiState != NetworkInfo.State.CONNECTED) {
            ALog.d(SoftAPConfigStrategy.TAG, "WiFi disconnected, ignore send.");
            return;
        }

        // The recovery exit needs all three conditions; it also clears isSendingConnectInfo before
        // cancelling.
        if (this.strategy.needRecoverWifi()
                && !ProvisionConfigCenter.getInstance().ignoreLocationPermissionCheck()
                && PermissionCheckerUtils.hasLocationAccess(this.strategy.mContext)) {
            this.strategy.isSendingConnectInfo.set(false);
            this.strategy.cancelRequest(this.strategy.getDeviceInfoRequest, this.strategy.deviceInfoCoapMessageId);
            this.strategy.cancelTask();
            return;
        }

        // 拼装配网路由参数
        String regionType = null;
        String regionContent = null;
        RegionInfo regionInfo = this.strategy.mConfigParams.regionInfo;
        if (regionInfo != null) {
            // A non-empty MQTT URL wins and gives regionType "1". Otherwise shortRegionId 3 gives
            // type "0" with content "3", and a negative id leaves both null.
            if (!TextUtils.isEmpty(regionInfo.mqttUrl)) {
                ALog.d(SoftAPConfigStrategy.TAG, "provision with full url " + regionInfo.mqttUrl);
                regionType = "1";
                regionContent = regionInfo.mqttUrl;
            } else {
                ALog.d(SoftAPConfigStrategy.TAG, "provision with region id: " + regionInfo.shortRegionId);
                if (regionInfo.shortRegionId > -1) {
                    regionType = "0";
                    regionContent = String.valueOf(regionInfo.shortRegionId);
                }
            }
        }
        if (null == regionType) {
            ALog.d(SoftAPConfigStrategy.TAG, "provision with no region info.");
        }

        // tokenType is "0" when sendAppToken2DeviceAB is set, else "1". security carries the
        // NO_PRODUCT version only when the protocol version matches it, else null. Nullable values
        // go through addKVNoN.
        Map<String, String> params = new MapUtils<String, String>(2)
                .addKV("ssid", this.strategy.mConfigParams.ssid)
                .addKV("passwd", strPwdOrToken)
                .addKV("random", this.strategy.mRandom)
                .addKVNoN("bssid", this.strategy.configWifiBssid)
                .addKVNoN("security", ProtocolVersion.NO_PRODUCT.getVersion().equals(this.strategy.mConfigParams.protocolVersion) ? ProtocolVersion.NO_PRODUCT.getVersion() : null)
                .addKV("token", this.strategy.mConfigParams.bindToken)
                .addKV("tokenType", "" + (this.strategy.sendAppToken2DeviceAB.get() ? 0 : 1))
                .addKVNoN("regionType", regionType)
                .addKVNoN("regionContent", regionContent)
                .build();

        //payload
        CoapRequestPayload payload = new CoapRequestPayload().new Builder()
                .version(this.strategy.mConfigParams.protocolVersion)
                .params(params)
                .method("awss.device.softap.switchap")
                .build();

        // send
        this.strategy.cancelRequest(this.strategy.getDeviceInfoRequest, this.strategy.deviceInfoCoapMessageId);
        // The previous request was cancelled first, so only one switch request is tracked at a
        // time. This one is a non-confirmable GET sent as multicast.
        this.strategy.getDeviceInfoRequest = new AlcsCoAPRequest(AlcsCoAPConstant.Code.GET, AlcsCoAPConstant.Type.NON);
        this.strategy.getDeviceInfoRequest.setPayload(payload.toString());
        this.strategy.getDeviceInfoRequest.setMulticast(1);
        // The target is the strategy's broadcast IP on the standard CoAP port 5683.
        String uri = this.strategy.getBroadcastIp() + ":5683/sys/awss/device/softap/switchap";
        this.strategy.getDeviceInfoRequest.setURI(uri);
        ALog.d(SoftAPConfigStrategy.TAG, "coap uri=" + uri);
        // The returned message id is stored so later cancelRequest calls can target this send.
        // Responses are handled by SwitchApCallback, which receives this task.
        this.strategy.deviceInfoCoapMessageId = CoAPClient.getInstance().sendRequest(this.strategy.getDeviceInfoRequest, new SwitchApCallback(this));
    }
}
