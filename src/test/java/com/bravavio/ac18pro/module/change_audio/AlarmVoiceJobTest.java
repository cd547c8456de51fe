package com.bravavio.ac18pro.module.change_audio;

import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.CAPS;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.alarmSettings;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.cameraConfig;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.openRegion;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The alarm voice of region intrusion, chosen from the camera's audio files. */
@RunWith(RobolectricTestRunner.class)
public class AlarmVoiceJobTest {

    @Test
    public void aVoiceChosenFromTheCamerasFilesIsSetOnTheCamera() throws Exception {
        RegionInvadeSetActivity3 region = openRegion(alarmSettings("voice1@mail.example", CAPS));
        Journey.click(region, R.id.llAudioFileSet);
        Intent toFiles = Journey.next(region);
        IPCAudioFilesManageActivity files = Robolectric.buildActivity(IPCAudioFilesManageActivity.class, toFiles).setup().get();
        ViewGroup rows = files.findViewById(R.id.id_rooms_list_container);
        Journey.waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.ll_root).performClick();
        Journey.settle();
        assertEquals(1, shadowOf(files).getResultCode());
        shadowOf(region).receiveResult(toFiles, 1, shadowOf(files).getResultIntent());
        Journey.waitFor(() -> cameraConfig(808).contains("FileName=\"/opt/ch/warning.mp3\""));
    }
}
