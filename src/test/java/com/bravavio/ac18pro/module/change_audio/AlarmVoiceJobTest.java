package com.bravavio.ac18pro.module.change_audio;

import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.CAPS;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.alarmSettings;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.camera;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.cameraConfig;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.openRegion;
import static com.bravavio.ac18pro.module.alarm_setting.AlarmSteps.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.custom_alarm_voice.CustomAlarmVoiceActivity;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The alarm voice of region intrusion: chosen from the camera's audio files, or made from text and uploaded. */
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

    @Test
    public void aVoiceMadeFromTextIsUploadedToTheCameraAndSet() throws Exception {
        RegionInvadeSetActivity3 region = openRegion(alarmSettings("voice2@mail.example", CAPS + ",arming_audiodesc"));
        CustomAlarmVoiceActivity voice = page(region, R.id.llAudioFileSet, CustomAlarmVoiceActivity.class).get();
        Spinner texts = voice.findViewById(R.id.spinner_voice_list);
        texts.setSelection(2);
        Journey.settle();
        Journey.click(voice, R.id.btn_upload);
        Journey.waitFor(() -> cameraConfig(808).contains("FileName=\"/tmp/oem/mp3/upload.mp3\""));

        // The camera lists the uploaded voice with the text it was made from.
        String files = camera("SYSTEM_CONTROL_MESSAGE", 1021, "<REQUEST_PARAM SearchMode=\"0\" MediaType=\"OEMMP3\"/>");
        assertTrue(files, files.contains("FilePath=\"/tmp/oem/mp3/upload.mp3\"") && !files.contains("UnicodeDesc=\"\"/></RESPONSE_PARAM>"));
    }
}
