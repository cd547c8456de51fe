/*
 * Walks the region intrusion alarm voice row through two screens: the camera's audio file list,
 * and the custom voice screen. Each result is checked on the camera by querying its config and its
 * OEM MP3 file list. A voice is chosen from the factory files, deleted, made by text-to-speech, or
 * recorded from a shadowed microphone. Each recording's length is read from its WAV header so that
 * the uploaded FileLength can be compared byte for byte. The helpers share the setup:
 * addToFileList opens the list with its add dialog, microphone grants permissions and installs the
 * audio source, and spoken and recorded wait on the recording file. Two tests force a failure and
 * require the spinner to be hidden and a toast shown.
 */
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

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.bravavio.ac18pro.Journey;
import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.module.alarm_setting.AlarmSteps;
import com.bravavio.ac18pro.module.custom_alarm_voice.CustomAlarmVoiceActivity;
import com.bravavio.ac18pro.module.record_audio.RecordAudioActivity;
import com.bravavio.ac18pro.module.region_invade_set.RegionInvadeSetActivity3;
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.aliyun.iot.aep.sdk.apiclient.IoTCloud;
import com.zlw.main.recorderlib.RecordManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The alarm voice of region intrusion: chosen from or deleted among the camera's audio files, or made from text or recorded and uploaded. */
@RunWith(RobolectricTestRunner.class)
public class AlarmVoiceJobTest {

    @Test
    public void aVoiceChosenFromTheCamerasFilesIsSetOnTheCamera() throws Exception {
        // With only CAPS, the audio row leads to the file list. The tests that add
        // arming_audiodesc get the custom voice screen instead.
        RegionInvadeSetActivity3 region = openRegion(alarmSettings("voice1@mail.example", CAPS));
        Journey.click(region, R.id.llAudioFileSet);
        // The intent is kept so that the file list's result can later be handed back to region
        // intrusion under the same request.
        Intent toFiles = Journey.next(region);
        // Robolectric does not launch activities that are started, so the file list is built from
        // the captured intent.
        IPCAudioFilesManageActivity files = Robolectric.buildActivity(IPCAudioFilesManageActivity.class, toFiles).setup().get();
        ViewGroup rows = files.findViewById(R.id.id_rooms_list_container);
        // The two rows are the camera's factory voices; the second one is chosen.
        Journey.waitFor(() -> rows.getChildCount() == 2);
        rows.getChildAt(1).findViewById(R.id.ll_root).performClick();
        // Choosing a row ends the list with result code 1.
        Journey.waitFor(() -> shadowOf(files).getResultCode() == 1);
        // receiveResult delivers that code and the list's result intent to region intrusion,
        // matched to the request by its intent.
        shadowOf(region).receiveResult(toFiles, 1, shadowOf(files).getResultIntent());
        // The camera's config must name /opt/ch/warning.mp3, the file of the chosen row.
        Journey.waitFor(() -> cameraConfig(808).contains("FileName=\"/opt/ch/warning.mp3\""));
    }

    @Test
    public void aVoiceUploadedEarlierIsDeletedFromTheCamerasFiles() throws Exception {
        RegionInvadeSetActivity3 region = openRegion(alarmSettings("voice4@mail.example", CAPS));
        // This search request lists the camera's OEM MP3 files; it is reused below to check the
        // deletion.
        String search = "<REQUEST_PARAM SearchMode=\"0\" MediaType=\"OEMMP3\"/>";
        // The header of an earlier upload puts the voice among the camera's files.
        camera("SYSTEM_CONTROL_MESSAGE", 1022, "<REQUEST_PARAM FileType=\"99\" FilePath=\"/sdcard/old.mp3\" FileLength=\"0\"/>");
        Journey.click(region, R.id.llAudioFileSet);
        IPCAudioFilesManageActivity files = Journey.open(region, IPCAudioFilesManageActivity.class);
        ViewGroup rows = files.findViewById(R.id.id_rooms_list_container);
        // The earlier upload adds a third row after the two factory voices.
        Journey.waitFor(() -> rows.getChildCount() == 3);
        // The right icon of that row deletes the voice.
        rows.getChildAt(2).findViewById(R.id.iv_right_icon).performClick();
        // The camera lists the upload under /tmp/oem/mp3/ with its own file name, not its /sdcard
        // path. The wait ends once that entry is gone.
        Journey.waitFor(() -> !camera("SYSTEM_CONTROL_MESSAGE", 1021, search).contains("/tmp/oem/mp3/old.mp3"));
        // The list must drop back to the two factory rows.
        assertEquals(2, rows.getChildCount());
    }

    @Test
    public void aVoiceMadeFromTextIsUploadedToTheCameraAndSet() throws Exception {
        // Adding arming_audiodesc to the capabilities sends the audio row to the custom voice
        // screen.
        RegionInvadeSetActivity3 region = openRegion(alarmSettings("voice2@mail.example", CAPS + ",arming_audiodesc"));
        // page taps the row and builds the screen it starts; get() returns the activity.
        CustomAlarmVoiceActivity voice = page(region, R.id.llAudioFileSet, CustomAlarmVoiceActivity.class).get();
        Spinner texts = voice.findViewById(R.id.spinner_voice_list);
        // The short preset: the stand-in speaks raw PCM (3.2 KB a letter), which the screen uploads 4 KB a second.
        texts.setSelection(4);
        // Lets the spinner's selection callbacks run before the selected item is read.
        Journey.settle();
        // The selection must be the fifth entry of the spinner_string array.
        assertEquals(voice.getResources().getStringArray(R.array.spinner_string)[4], texts.getSelectedItem());
        Journey.click(voice, R.id.btn_upload);
        // After the upload, the camera's config names upload.mp3, so the made voice is also set as
        // the alarm voice.
        Journey.waitFor(() -> cameraConfig(808).contains("FileName=\"/tmp/oem/mp3/upload.mp3\""));

        // The camera lists the uploaded voice with the text it was made from.
        String files = camera("SYSTEM_CONTROL_MESSAGE", 1021, "<REQUEST_PARAM SearchMode=\"0\" MediaType=\"OEMMP3\"/>");
        // The reply must not end on an entry with an empty UnicodeDesc, which would be a file
        // listed without its text.
        assertTrue(files, files.contains("FilePath=\"/tmp/oem/mp3/upload.mp3\"") && !files.contains("UnicodeDesc=\"\"/></RESPONSE_PARAM>"));
    }

    @Test
    public void aVoiceRecordedOnThePhoneIsUploadedToTheCamera() throws Exception {
        RegionInvadeSetActivity3 region = openRegion(alarmSettings("voice3@mail.example", CAPS + ",arming_audiodesc"));
        CustomAlarmVoiceActivity voice = page(region, R.id.llAudioFileSet, CustomAlarmVoiceActivity.class).get();
        // The microphone is set up before recording starts, so the recorder reads the tone.
        microphone(voice);
        Journey.click(voice, R.id.cl_record_voice);
        View talk = voice.findViewById(R.id.iv_talk);
        // Pressing the talk button starts recording and releasing it stops recording. The down and
        // up events are 300 ms apart.
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Waiting for data past the header between press and release keeps the recording from
        // being empty.
        spoken();
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 0, 0, 0));
        long recorded = recorded();
        // More than 44 bytes means the file holds samples beyond the WAV header.
        assertTrue(recorded > 44);
        Journey.click(voice, R.id.btn_upload1);

        // The camera holds the whole recording under the custom voice's name, set as the alarm voice.
        Journey.waitFor(() -> cameraConfig(808).contains("FileName=\"/tmp/oem/mp3/upload.mp3\""));
        String files = camera("SYSTEM_CONTROL_MESSAGE", 1021, "<REQUEST_PARAM SearchMode=\"0\" MediaType=\"OEMMP3\"/>");
        // FileLength must equal the local file size, so the camera received the whole recording.
        assertTrue(files, files.contains("FilePath=\"/tmp/oem/mp3/upload.mp3\" FileLength=\"" + recorded + "\""));
    }

    /** The length of the phone's recording, once the recorder has finished it (its WAV header then holds its data length) and told the screen. */
    private static long recorded() {
        // The file the recorder writes to.
        File wav = new File(RecordManager.getInstance().getRecordRealPath());
        Journey.waitFor(() -> {
            try (java.io.RandomAccessFile in = new java.io.RandomAccessFile(wav, "r")) {
                // Offset 40 of a canonical 44-byte WAV header holds the data chunk size, stored
                // little-endian. RandomAccessFile reads big-endian, hence reverseBytes.
                in.seek(40);
                // Finished means the header's data size equals the file length minus 44. For
                // example, a 3244-byte file must hold 3200 there.
                return wav.length() > 44 && Integer.reverseBytes(in.readInt()) == wav.length() - 44;
            } catch (java.io.IOException e) {
                // While the recorder is still finishing, the file can be missing or shorter than
                // the header. readInt then throws, which here only means "not yet".
                return false;
            }
        });
        // Lets the screen handle the recorder's finish before the length is taken.
        Journey.settle();
        return wav.length();
    }

    @Test
    public void aVoiceRecordedOnTheRecordPageIsUploadedAndListed() throws Exception {
        IPCAudioFilesManageActivity files = addToFileList("voice5@mail.example");
        ViewGroup rows = files.findViewById(R.id.id_rooms_list_container);
        // The add dialog's record option starts the record page.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_record_audio).performClick();
        // The intent is kept so the record page's result can be matched back to the list.
        Intent toRecord = Journey.next(files);
        RecordAudioActivity record = Robolectric.buildActivity(RecordAudioActivity.class, toRecord).setup().get();
        microphone(record);
        // Held down, the microphone records until it is let go.
        View mic = record.findViewById(R.id.ivMic);
        // A long click starts recording, and the ACTION_UP event below stops it.
        mic.performLongClick();
        spoken();
        mic.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 0, 0, 0));
        long recorded = recorded();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Journey.waitFor(record::isFinishing);
        // Only the record page's result code goes back to the list; the data intent is null.
        shadowOf(files).receiveResult(toRecord, shadowOf(record).getResultCode(), null);

        // The camera holds the whole recording, and the list shows it as the first user voice.
        Journey.waitFor(() -> rows.getChildCount() == 3);
        String held = camera("SYSTEM_CONTROL_MESSAGE", 1021, "<REQUEST_PARAM SearchMode=\"0\" MediaType=\"OEMMP3\"/>");
        // The recording is held as record.wav, with a FileLength equal to the local size.
        assertTrue(held, held.contains("FilePath=\"/tmp/oem/mp3/record.wav\" FileLength=\"" + recorded + "\""));
        // The label is the user_audio string with "1" appended, marking the first user voice.
        assertEquals(files.getString(R.string.user_audio) + 1, ((TextView) rows.getChildAt(2).findViewById(R.id.tv_text_content)).getText().toString());
    }


    @Test
    public void aVoiceMadeFromTextOnTheFileListIsUploadedAndChosen() throws Exception {
        IPCAudioFilesManageActivity files = addToFileList("voice6@mail.example");
        ViewGroup rows = files.findViewById(R.id.id_rooms_list_container);
        // The add dialog's text-to-audio option opens a dialog with a text field.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_to_audio).performClick();
        AlertDialog speech = (AlertDialog) ShadowDialog.getLatestDialog();
        ((SjLineEdit) speech.findViewById(R.id.text_input)).setContent("Leave the yard");
        speech.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Once uploaded, the new voice is listed, chosen as the page's result, and held by the camera.
        Journey.waitFor(() -> shadowOf(files).getResultIntent() != null);
        // The FILE_NAME extra carries the camera path of the new voice.
        assertEquals("/tmp/oem/mp3/tts.mp3", shadowOf(files).getResultIntent().getStringExtra("FILE_NAME"));
        // The new row is labelled with the user_record_audio string followed by "1".
        assertEquals(files.getString(R.string.user_record_audio) + 1, ((TextView) rows.getChildAt(2).findViewById(R.id.tv_text_content)).getText().toString());
        String held = camera("SYSTEM_CONTROL_MESSAGE", 1021, "<REQUEST_PARAM SearchMode=\"0\" MediaType=\"OEMMP3\"/>");
        // A FileLength of "0" anywhere in the list would be a file held empty.
        assertTrue(held, held.contains("FilePath=\"/tmp/oem/mp3/tts.mp3\"") && !held.contains("FileLength=\"0\""));
    }

    @Test
    public void aFileListThatCannotBeReadStopsTheSpinnerAndSaysSo() throws Exception {
        RegionInvadeSetActivity3 region = openRegion(alarmSettings("voice7@mail.example", CAPS));
        Journey.click(region, R.id.llAudioFileSet);
        // The page is only created, not started, so the handover below happens before the page
        // queries the camera.
        ActivityController<IPCAudioFilesManageActivity> files = Robolectric.buildActivity(IPCAudioFilesManageActivity.class, Journey.next(region)).create();
        // the camera goes to another account once the page is linked to it, so its file query fails
        IoTCloud.get().handOver(AlarmSteps.iotId, IoTCloud.get().identityId, "someone-else");
        // Running the remaining lifecycle steps now makes the page query the camera it is no
        // longer allowed to read.
        files.start().resume().visible();
        // The timeout toast is the page's message for the failed query.
        Journey.waitFor(() -> files.get().getString(R.string.tip_get_config_timeout).equals(ShadowToast.getTextOfLatestToast()));
        // The waiting spinner must be hidden, not left spinning.
        assertEquals(View.GONE, files.get().findViewById(R.id.wait_spin_view).getVisibility());
    }

    @Test
    public void aVoiceThatCannotBeMadeFromTextStopsTheSpinnerAndSaysSo() throws Exception {
        IPCAudioFilesManageActivity files = addToFileList("voice8@mail.example");
        // a folder where the voice file goes (gone after this test) makes the text-to-speech engine fail
        File folder = new File(AppConstant.AUDIO_FILE_SAVE_PATH, "tts.mp3/x");
        // mkdirs must succeed, or the failure this test depends on would not be in place.
        assertTrue(folder.mkdirs());
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_to_audio).performClick();
            AlertDialog speech = (AlertDialog) ShadowDialog.getLatestDialog();
            ((SjLineEdit) speech.findViewById(R.id.text_input)).setContent("Leave the yard");
            speech.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The tts_fail toast reports the failed conversion.
            Journey.waitFor(() -> files.getString(R.string.tts_fail).equals(ShadowToast.getTextOfLatestToast()));
            // The spinner must be hidden after the failure.
            assertEquals(View.GONE, files.findViewById(R.id.wait_spin_view).getVisibility());
        } finally {
            // Deletes x first and then tts.mp3, because File.delete removes only empty folders.
            // Both deletes must succeed.
            assertTrue(folder.delete() && folder.getParentFile().delete());
        }
    }

    /** The camera's file list (its two factory voices) from region intrusion, its add dialog open. */
    private static IPCAudioFilesManageActivity addToFileList(String account) throws Exception {
        // Uses CAPS without arming_audiodesc, so the row leads to the file list.
        RegionInvadeSetActivity3 region = openRegion(alarmSettings(account, CAPS));
        IPCAudioFilesManageActivity files = page(region, R.id.llAudioFileSet, IPCAudioFilesManageActivity.class).get();
        ViewGroup rows = files.findViewById(R.id.id_rooms_list_container);
        // The two rows are the factory voices; adding starts only after they load.
        Journey.waitFor(() -> rows.getChildCount() == 2);
        // The add dialog this opens is the one callers reach through ShadowDialog.getLatestDialog.
        Journey.click(files, R.id.addAudio);
        return files;
    }

    /** Waits until the recording holds sound past its header. */
    private static void spoken() {
        // 44 bytes is the WAV header, so any larger file holds samples.
        Journey.waitFor(() -> new File(RecordManager.getInstance().getRecordRealPath()).length() > 44);
    }

    /** The phone's microphone, allowed to the app, gives a tone at the pace of 8-bit audio at 16 kHz. */
    private static void microphone(Activity screen) {
        // Grants recording and storage, so the screens can record without asking.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // Sleeps 1 ms for every 16 bytes, which paces reads at 16000 bytes a second.
                    // For example, a 1600-byte read takes 100 ms.
                    Thread.sleep(size / 16);
                } catch (InterruptedException e) {
                    // An interrupted read returns no bytes.
                    return 0;
                }
                // Fills the buffer with a ramp of 32 steps of 8 that repeats, so the samples are
                // never all silence.
                for (int i = 0; i < size; i++) data[offset + i] = (byte) (i % 32 * 8);
                // Every read fills the whole requested size.
                return size;
            }
        });
    }
}
