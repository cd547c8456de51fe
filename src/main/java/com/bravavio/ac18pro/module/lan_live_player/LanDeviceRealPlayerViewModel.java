/*
 * Turns camera control requests for a live channel into short XML command strings and passes each
 * one, together with its LanPlayChannel, to ptzCtrl on the shared LanDeviceManager instance. The
 * methods keep no state. Each call sends at most one command, so the caller decides when each
 * action starts and when stop is sent.
 */
package com.bravavio.ac18pro.module.lan_live_player;

import com.bravavio.ac18pro.module.lan_device.util.LanDeviceManager;
import com.framework.common_lib.base.BaseViewModel;

public class LanDeviceRealPlayerViewModel extends BaseViewModel {
    public final static String TAG = "LanDeviceRealPlayerViewModel";

    //ptz focus
    public void ptzFocusIn(LanPlayChannel playChannel)
    {
        // Focus and iris commands carry only a command name, with no speed fields, unlike the
        // direction moves in sendDirection.
        String xmlCmd = "<xml><cmd>FocusNearAutoOff</cmd></xml>";
        LanDeviceManager.getInstance().ptzCtrl(playChannel,xmlCmd);
    }

    public void ptzFocusOut(LanPlayChannel playChannel)
    {
        String xmlCmd = "<xml><cmd>FocusFarAutoOff</cmd></xml>";
        LanDeviceManager.getInstance().ptzCtrl(playChannel,xmlCmd);
    }

    public void ptzIrisIn(LanPlayChannel playChannel)
    {
        String xmlCmd = "<xml><cmd>IrisCloseAutoOff</cmd></xml>";
        LanDeviceManager.getInstance().ptzCtrl(playChannel,xmlCmd);
    }

    public void ptzIrisOut(LanPlayChannel playChannel)
    {
        String xmlCmd = "<xml><cmd>IrisOpenAutoOff</cmd></xml>";
        LanDeviceManager.getInstance().ptzCtrl(playChannel,xmlCmd);
    }

    public void ptzPresentCall(LanPlayChannel playChannel,int presetId)
    {
        // The preset number is written as a plain decimal, so presetId 3 gives <preset>3</preset>;
        // there is no range check, and any int, including a negative one, is sent as it is.
        String xmlCmd = String.format("<xml><cmd>callpreset</cmd><preset>%d</preset></xml>", presetId);
        LanDeviceManager.getInstance().ptzCtrl(playChannel,xmlCmd);
    }

    public void ptzPresentSet(LanPlayChannel playChannel,int presetId)
    {
        // Built like a preset call but with the setpreset command and a constant flag of 1 after
        // the preset number.
        String xmlCmd = String.format("<xml><cmd>setpreset</cmd><preset>%d</preset><flag>1</flag></xml>", presetId);
        LanDeviceManager.getInstance().ptzCtrl(playChannel,xmlCmd);
    }

    public void ptzZoomIn(LanPlayChannel playChannel)
    {
        // Zoom commands, like focus and iris, send only the command name.
        String xmlCmd = "<xml><cmd>zoomtele</cmd></xml>";
        LanDeviceManager.getInstance().ptzCtrl(playChannel,xmlCmd);
    }

    public void ptzZoomOut(LanPlayChannel playChannel)
    {
        String xmlCmd = "<xml><cmd>zoomwide</cmd></xml>";
        LanDeviceManager.getInstance().ptzCtrl(playChannel,xmlCmd);
    }

    public void sendDirection(LanPlayChannel playChannel,int ac)
    {
        // ac chooses the action: 0 is stop, 1 is up, 2 is down, 3 is left and 4 is right. Any
        // other value falls through every branch and sends nothing. Each move uses a fixed pan and
        // tilt speed of 10, while stop carries no speed at all.
        if(ac == 0)
        {
            String xmlCmd = "<xml><cmd>stop</cmd></xml>";
            LanDeviceManager.getInstance().ptzCtrl(playChannel,xmlCmd);
        }
        else if(ac == 1)
        {
            String xmlCmd = "<xml><cmd>up</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>";
            LanDeviceManager.getInstance().ptzCtrl(playChannel,xmlCmd);
        }
        else if(ac == 2)
        {
            String xmlCmd = "<xml><cmd>down</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>";
            LanDeviceManager.getInstance().ptzCtrl(playChannel,xmlCmd);
        }
        else if(ac == 3)
        {
            String xmlCmd = "<xml><cmd>left</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>";
            LanDeviceManager.getInstance().ptzCtrl(playChannel,xmlCmd);
        }
        else if(ac == 4)
        {
            String xmlCmd = "<xml><cmd>right</cmd><panspeed>10</panspeed><tiltspeed>10</tiltspeed></xml>";
            LanDeviceManager.getInstance().ptzCtrl(playChannel,xmlCmd);
        }
    }
}
