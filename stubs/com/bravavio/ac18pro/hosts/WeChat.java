// Stand-in for the WeChat app (package com.tencent.mm) and its sign-in server, for the served WeChat
// SDK: the tests register the package (with no signature) and open this screen with the intent the SDK
// sends to WeChat. An authorisation (SendAuth) is answered at the asking app's
// <package>.wxapi.WXEntryActivity with a new code for the signed-in WeChat user `user`, which
// AccountHost turns back into that user as WeChat's server does; other requests (a share, a
// mini-program launch) are taken with no answer.
package com.bravavio.ac18pro.hosts;

import android.app.Activity;
import android.content.ContextWrapper;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class WeChat extends Activity {
    public static final String PACKAGE = "com.tencent.mm";
    /** The WeChat user signed in to WeChat. */
    public static String user = "wx-user";
    // authorisation code -> the WeChat user it was made for
    private static final Map<String, String> codes = new ConcurrentHashMap<>();

    /** The WeChat user the code was made for, or null. */
    static String userOf(String code) {
        return codes.get(code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle request = getIntent().getExtras();
        if (request.getInt("_wxapi_command_type") == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.state = new SendAuth.Req(request).state;
            resp.code = UUID.randomUUID().toString().replace("-", "");
            codes.put(resp.code, user);
            MMessageActV2.Args answer = new MMessageActV2.Args();
            answer.targetPkgName = request.getString(ConstantsAPI.APP_PACKAGE);
            answer.bundle = new Bundle();
            resp.toBundle(answer.bundle);
            answer.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
            MMessageActV2.send(new ContextWrapper(this) {
                @Override
                public String getPackageName() {
                    return PACKAGE;
                }
            }, answer);
        }
        finish();
    }
}
