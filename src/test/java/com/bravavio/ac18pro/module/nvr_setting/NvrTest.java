package com.bravavio.ac18pro.module.nvr_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.ipc_setting.Settings;
import com.bravavio.ac18pro.module.nvr_channel_setting.NvrChannelSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** An NVR in the device list: its settings hub, renaming it and its channel settings. */
@RunWith(RobolectricTestRunner.class)
public class NvrTest {
    @Test
    public void theNvrIsRenamedFromItsSettingsAndANameWithASpaceIsRefused() throws Exception {
        Settings.signedIn("nvr1@mail.example");
        Journey.bindLtCamera("GID-NVR-1", "aiot_nvr04", "yard");
        CommonDevice nvr = Settings.listed("yard");
        assertTrue(nvr.isNVR());
        // the device list's "settings" menu item
        NvrSettingActivity.startActivity(Settings.home, nvr);
        NvrSettingActivity hub = Journey.open(Settings.home, NvrSettingActivity.class);
        assertEquals("yard", ((TextView) hub.findViewById(R.id.tvDeviceNickName)).getText().toString());

        Journey.click(hub, R.id.llDeviceRename);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = editText(dialog.getWindow().getDecorView());
        name.setText("back yard");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(hub.getString(R.string.tip_empty_space), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        name.setText("backyard");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Journey.waitFor(() -> Settings.isListed("backyard"));

        Journey.click(hub, R.id.llChannelSet);
        NvrChannelSettingActivity channels = Journey.open(hub, NvrChannelSettingActivity.class);
        assertTrue(((TextView) channels.findViewById(R.id.toolbar_title)).getText().toString().startsWith("backyard"));
    }

    private static EditText editText(android.view.View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            EditText found = editText(((android.view.ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
