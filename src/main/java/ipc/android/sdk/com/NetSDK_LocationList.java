package ipc.android.sdk.com;

import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;

import java.util.ArrayList;

/**
 * The preset (location) list a camera answers to message 504.
 */
public class NetSDK_LocationList {
    private ArrayList<PrePointBean> prePointList;

    public ArrayList<PrePointBean> getPrePointList() {
        return prePointList;
    }
}
