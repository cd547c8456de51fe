// Stand-in for the Aliyun IoT AEP SDK's LoginBusiness (sign-in with an Aliyun account). The app
// never signs in through it, so no session is held: isLogin answers false.
package com.aliyun.iot.aep.sdk.login;

public class LoginBusiness {
    private static boolean login;

    public static boolean isLogin() {
        return login;
    }

    public static void logout(ILogoutCallback callback) {
        login = false;
        if (callback != null) callback.onLogoutSuccess();
    }
}
