package com.bravavio.ac18pro.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bravavio.ac18pro.App;
import com.bravavio.ac18pro.util.device.bean.EventMsg;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * Started by WeChat with its answer to the app's request: the code of a granted sign-in goes to the
 * login screen (event LTP2P_LOGIN_WITH_WEIXIN_CODE).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.mWxApi.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new EventMsg(EventMsg.LTP2P_LOGIN_WITH_WEIXIN_CODE, ((SendAuth.Resp) resp).code));
        }
    }
}
