/*
 * Lists the audio files stored on a device reached through a shared PanelDevice, and lets the user
 * select, delete or add them using XML commands built here and sent by PrivateProtocolUtil.
 * initData re-initializes the panel device, then loadData sends a listing query (command 1021);
 * reFreshUi turns the parsed AudioFileResponse into mFilesList, and loadUserList draws it. Tapping
 * a row returns its path as the result, and tapping its right icon removes the row locally and
 * sends a delete (command 1024). Adding audio either opens RecordAudioActivity or synthesizes text
 * to an MP3. MyRun uploads that MP3 on a single worker thread as a header, 4 KB body packets and
 * an end packet, then reloads the list, and the new file is found by comparing its path against
 * the previous listing.
 */
package com.bravavio.ac18pro.module.change_audio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.constant.AppConstant;
import com.bravavio.ac18pro.databinding.ActivityManageRoomsListBinding;
import com.bravavio.ac18pro.global_data.GlobalVariable;
import com.bravavio.ac18pro.module.change_audio.bean.NetSDK_FileTransport;
import com.bravavio.ac18pro.module.record_audio.RecordAudioActivity;
import com.bravavio.ac18pro.util.protocol.PrivateProtocolUtil;
import com.bravavio.ac18pro.util.protocol.TranscodeUtils;
import com.bravavio.ac18pro.util.protocol.bean.AudioFileResponse;
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.bravavio.ac18pro.view.setting.SettingsItem;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.quarotec.txt2voicesynthesizer.OnlineText2Voice;
import com.framework.common_lib.base.BaseActivity;
import com.framework.common_lib.ui.toast.ToastUtil;
import com.framework.common_lib.util.LogUtils;
import com.kongzue.dialog.v3.MessageDialog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The generic arguments bind the view binding (mViewBinding) and the view model that BaseActivity
 * supplies; getViewLayoutId and getViewModel tell the base class which layout and view model class
 * to use.
 */
public class IPCAudioFilesManageActivity extends BaseActivity<ActivityManageRoomsListBinding, IPCAudioFilesManageViewModel> {

    public static final String TAG = IPCAudioFilesManageActivity.class.getSimpleName();
    /**
     * Intent extra key for the serialized CommonDevice. It is also used when launching
     * RecordAudioActivity, so both screens read the device under the same key.
     */
    public static final String intent_key_device = "device";
    /**
     * Request code for RecordAudioActivity; onActivityResult reloads the list only for this code
     * together with RESULT_OK.
     */
    private static final int REC_AUDIO_REQ_CODE = 99;
    /**
     * Rows currently shown. reFreshUi rebuilds it from each device listing, onArrowClick trims it
     * before sending a delete, and loadUserList renders it.
     */
    List<AudioFileResponse.DUserItem> mFilesList = new ArrayList<>();
    /**
     * Path of the chosen file. It starts from the ARG_SELECT_AUDIO_FILE extra, is drawn with the
     * select icon and is refused by onArrowClick for deletion.
     */
    private String mSelectedPath;
    private CommonDevice mCommonDevice;
    /**
     * Listing request XML, rebuilt on every loadData call and sent by realLoadData.
     */
    private String mReqFileXml;
    /**
     * Looked up in GlobalVariable.sPanelDeviceMap by the device's iot id; every command on this
     * screen goes through it, and each send path checks isInit first.
     */
    private PanelDevice panelDevice;
    boolean mTestAudioMark = false;//语音转换标记
    /**
     * Holds the concatenated file paths of the last listing, not a single name; reFreshUi searches
     * it to tell which listed path is new.
     */
    String mTestAudioFileName = "";//测试语音文件

    /**
     * Created only after a successful panel init; because it has a single thread, uploads run one
     * at a time and off the UI thread.
     */
    private ExecutorService executorService;
    private AudioFileResponse audioFileResponse;

    @Override
    public int getViewLayoutId() {
        return R.layout.activity_manage_rooms_list;
    }

    @Override
    public Class<IPCAudioFilesManageViewModel> getViewModel() {
        return IPCAudioFilesManageViewModel.class;
    }

    @Override
    public void initData() {
        mViewBinding.idToolbarNormal.toolbarTitle.setText(getString(R.string.audio_files));
        mViewBinding.emptyTip.setText(R.string.no_audio);
        mSelectedPath = getIntent().getStringExtra("ARG_SELECT_AUDIO_FILE");

        // Assumes the device extra is present, since its iot id is read straight away to find the
        // panel device.
        mCommonDevice = (CommonDevice) getIntent().getSerializableExtra(intent_key_device);
        panelDevice = GlobalVariable.sPanelDeviceMap.get(mCommonDevice.getIotId());
        //可能未初始化，重新初始化
        if (panelDevice != null) {
            if (panelDevice.isInit()) {
                panelDevice.uninit();
            }
            panelDevice.init(this, (success, data) -> {
                LogUtils.dTag(TAG, "panelDevice init:" + success + ",data:" + data);
                if (success) {
                    // Order matters here: the executor, spinner, TTS engine and local save folder
                    // are all set up before loadData issues the listing query.
                    executorService = Executors.newSingleThreadExecutor();//单例线程池
                    mViewBinding.waitSpinView.show();//开始加载数据
                    OnlineText2Voice.getInstance().initEngine(this);
                    checkPerm();
                    loadData();
                } else {
                    Toast.makeText(this, getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }

    }

    /**
     * Only makes sure the local audio save folder exists; mkdir creates a single level, so the
     * parent folder must already exist.
     */
    private void checkPerm() {
        String audioPath = AppConstant.AUDIO_FILE_SAVE_PATH;
        File file = new File(audioPath);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * Rebuilds the listing request and queries the device, initializing the PanelDevice first if
     * it is not ready; a failed init closes the screen. Called on first load, after a recording,
     * and from the upload thread once an upload ends.
     */
    private void loadData() {

        mReqFileXml = makeOEMMP3FilesReqXml();
        if (panelDevice == null) {
            Toast.makeText(this, getString(R.string.tip_get_config_timeout), Toast.LENGTH_SHORT).show();
            return;
        }
        if (panelDevice.isInit()) {
            realLoadData();
        } else {
            panelDevice.init(this, (success, data) -> {
                if (!success) {
                    ToastUtil.showShort(getString(R.string.tip_get_config_timeout));
                    finish();
                } else {
                    realLoadData();
                }
            });
        }
    }

    @Override
    public void initListener() {
        mViewBinding.idToolbarNormal.mainToolbarIvLeft.setOnClickListener(view -> finish());
        mViewBinding.addAudio.setOnClickListener(v -> showChoice());
    }

    /**
     * Clears the container and re-adds one SettingsItem for each entry in mFilesList, showing the
     * empty view when the list is empty. Each item carries its DUserItem, which the two click
     * handlers read back as the view tag.
     */
    public void loadUserList() {
        int res;
        mViewBinding.idRoomsListContainer.removeAllViews();
        if (mFilesList.size() == 0) {
            mViewBinding.emptyView.setVisibility(View.VISIBLE);
        } else {
            mViewBinding.emptyView.setVisibility(View.GONE);
        }


        for (AudioFileResponse.DUserItem item : mFilesList) {
            // Icon priority: the selected path shows the select mark even when it is a default
            // file; other paths starting with /opt show a blank icon because they cannot be
            // deleted; every other path shows the red delete icon that onArrowClick acts on.
            if (item.devno.equals(mSelectedPath)) res = R.drawable.select;
            else if (item.devno.startsWith("/opt")) res = R.drawable.empty;
            else res = R.drawable.delete_red;

            mViewBinding.idRoomsListContainer.addView(new SettingsItem(this).initMine(R.drawable.audio_file, item.userid, "", true)
                    .setRootPaddingTopBottom(10, 10)
                    .setLeftIconSize(48, 48)
                    .setTextContentSize(14)
                    .setIvRightIcon(res)
                    .setRightIconSize(48, 32)
                    .setOnRootClickListener(view -> onRootClickListener(view), item)
                    .setOnArrowClickListener(view -> onArrowClick(view), item)
            );


        }

    }

    /**
     * 设备初始化完成后删除文件
     */
    private void onDevnoResult(String devno, boolean result, Object object)
    {
        // Receives the result of the panel init started by onArrowClick; the delete is sent only
        // when that init succeeded.
        if (!result) {
            Toast.makeText(this, getString(R.string.get_device_info_ecception), Toast.LENGTH_SHORT).show();
        } else {
            sendData(devno);
        }

    }

    /**
     * Right-icon tap. It deletes the file unless it is a default /opt file or the selected one,
     * matching the icons that loadUserList shows.
     */
    private void onArrowClick(View v) {

        try {
            AudioFileResponse.DUserItem tag = (AudioFileResponse.DUserItem) v.getTag();
            if (tag.devno.startsWith("/opt"))//默认文件不能删除
                return;
            if (tag.devno.equals(mSelectedPath))//当前选中文件不能删除
                return;
            final String devno = tag.devno;
            TranscodeUtils.gb2312ToUtf8(devno);
            try {
                // The row is removed and the list redrawn before the device answers, so a failed
                // delete only shows once the list is loaded again.
                mFilesList.remove(tag);
                loadUserList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Sends the delete at once when the panel is ready; otherwise it initializes the panel
            // first and sends from onDevnoResult.
            if (panelDevice.isInit()) {
                sendData(devno);
            } else {
                panelDevice.init(this, (b, d) -> onDevnoResult(devno, b, d));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRootClickListener(View v) {
        try {
            // Row tap: stores the path, returns it under FILE_NAME with result code 1 (not
            // RESULT_OK) and closes the screen.
            AudioFileResponse.DUserItem tag = (AudioFileResponse.DUserItem) v.getTag();
            mSelectedPath = tag.devno;
            loadUserList();
            Intent data = new Intent();
            data.putExtra("FILE_NAME", tag.devno);
            setResult(1, data);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onSendDataResult(boolean result, Object object)
    {

    }

    /**
     * Wraps the FileName request XML in a SYSTEM_CONTROL_MESSAGE with command 1024 and sends it;
     * the callback ignores the outcome, since the row was already removed.
     */
    private void sendData(String devno)
    {
        String reqXml =makeDelFileReqXml(devno);
        LogUtils.dTag(TAG, "reqXml:" + reqXml);

        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1024, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 1024, IPCAudioFilesManageActivity::onSendDataResult);
    }

    private static void onUploadEndResult(boolean result, Object object)
    {

    }

    private static void onUploadBodyResult(boolean result, Object object)
    {

    }

    private static void onUploadHeaderResult(boolean result, Object object)
    {

    }

    private static void onReFreshUiResult(boolean result, Object object)
    {

    }

    /**
     * Sends listing command 1021 tagged audio_query. On success the callback casts its object to
     * AudioFileResponse, so the protocol layer must return that type.
     */
    private void realLoadData() {
        //获取语音资源文件
        LogUtils.dTag(TAG, "reqXml:" + mReqFileXml);
        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 1021, mReqFileXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil.p2PSendXml("audio_query", panelDevice, messages.getBytes(), 1021, (result, object) ->
        {
            if (result) {
                // The spinner is hidden on both outcomes; on failure the list already drawn stays
                // unchanged.
                mViewBinding.waitSpinView.hide();
                audioFileResponse = (AudioFileResponse) object;
                reFreshUi((AudioFileResponse) object);//刷新界面
            } else {
                mViewBinding.waitSpinView.hide();
                ToastUtil.showShort(getString(R.string.tip_get_config_timeout));
            }
        });
    }

    /**
     * Rebuilds mFilesList from the response. When a TTS upload is pending, it first picks out the
     * new file, asks the device to play it and makes it the selection.
     */
    private void reFreshUi(AudioFileResponse object)
    {
        if (object == null)
        {
            return;
        }
        int userCount = 0;
        int defCount = 0;
        int recordCount = 0;
        AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO responseParamDto = object.getXmlTopsee().getMessageBody().getResponseParam();
        // The reported count is only logged; the size of the file list drives everything below.
        String fileCount = responseParamDto.getFileCount();
        List<AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO> filesDtoList = responseParamDto.getRecordFile();
        LogUtils.dTag(TAG, "fileCount:" + fileCount + ",recordFile size:" + filesDtoList.size());
        for (int i = 0; i < filesDtoList.size(); i++)
        {
            AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO recorddto = filesDtoList.get(i);
            LogUtils.dTag(TAG, recorddto.getFilePath() + "--" + recorddto.getFileDuration() + "--" + recorddto.getFileLength());
        }
        mFilesList.clear();//清空
        if (mTestAudioMark)//测试语音
        {
            for (AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO recorddto : responseParamDto.getRecordFile())
            {
                // A path counts as known when it appears inside the previous listing's
                // concatenated paths, and a path containing upload.mp3 always counts as new.
                // Example: the previous paths are /opt/ch/a.mp3 and /tmp/oem/mp3/tts1.mp3, and the
                // new listing adds /tmp/oem/mp3/tts2.mp3. The first two are found in the string
                // and skipped; the third is not, so it is played and selected, and the loop stops
                // at that first new path.
                if (mTestAudioFileName.contains(recorddto.getFilePath()) && !recorddto.getFilePath().contains("upload.mp3"))//包含不做处理
                {

                } else
                {
                    //1、自动选中测试的文件 2、发送播放该语音文件的协议
                    if (panelDevice.isInit())
                    {
                        // Command 0x043b (1083) carries a FileName with PlayTimes 1, sent only if
                        // the panel is still initialized.
                        String reqXml = makeAudioTextReqXml(recorddto.getFilePath());
                        LogUtils.dTag(TAG, "reqXml:" + reqXml);
                        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(), "SYSTEM_CONTROL_MESSAGE", 0x043b, reqXml);
                        LogUtils.dTag(TAG, "messages:" + messages);
                        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), 0x043b, IPCAudioFilesManageActivity::onReFreshUiResult);
                    }else
                    {
                        Toast.makeText(this, getString(R.string.tip_get_config_timeout), Toast.LENGTH_SHORT).show();
                    }
                    // The new file becomes the selection and the pending result, but the screen
                    // stays open; the redraw at the end of this method shows it with the select
                    // icon.
                    mSelectedPath = recorddto.getFilePath();
                    Intent data = new Intent();
                    data.putExtra("FILE_NAME", mSelectedPath);
                    setResult(1, data);
                    break;
                }
            }
            // Cleared even when no new path was found, so only the first listing after an upload
            // is examined.
            mTestAudioMark = false;
        }

        // Rebuilt below by concatenating every path in this listing, for the comparison after the
        // next upload.
        mTestAudioFileName = "";
        for (AudioFileResponse.XMLTOPSEEDTO.MESSAGEBODYDTO.RESPONSEPARAMDTO.RECORDFILEDTO recordfiledto : filesDtoList)
        {
            AudioFileResponse.DUserItem item = new AudioFileResponse.DUserItem();
            item.devno = recordfiledto.getFilePath();
            // Labels are numbered per category in listing order. For example, two default files
            // and one TTS file become def_audio 1, def_audio 2 and user_record_audio 1. Default
            // detection here uses the /opt/ch/ prefix, while the icon choice in loadUserList uses
            // the wider /opt prefix.
            if (recordfiledto.getFilePath().startsWith("/opt/ch/"))//默认语音文件
            {
                defCount++;
                item.userid = getString(R.string.def_audio) + defCount;
            } else if (recordfiledto.getFilePath().startsWith("/tmp/oem/mp3/tts"))//语音+mp3合成语音
            {
                recordCount++;
                item.userid = getString(R.string.user_record_audio) + recordCount;
            } else//用户上传语音文件
            {
                userCount++;
                item.userid = getString(R.string.user_audio) + userCount;
            }
            mFilesList.add(item);
            mTestAudioFileName += recordfiledto.getFilePath();
        }
        loadUserList();//刷新显示界面
    }

    /**
     * Runs on the executor thread. It sends the start packet with the OEM MP3 type, the local path
     * and the size, waits 3 s for the device to get ready, then streams the body; it does not wait
     * for the header result.
     */
    private void startUploadMp3FileHeader(File attachedFile) {

        //文件头部协议  1022
        File file = new File(attachedFile.getAbsolutePath());
        long fileSize = file.length();
        //组包协议
        String reqXml = NetSDK_FileTransport.getStartSendXmlBody(NetSDK_FileTransport.UPLOAD_OEM_MP3_FILE_TYPE, file.getAbsolutePath(), fileSize);
        LogUtils.dTag(TAG, "reqXml:" + reqXml);

        String messages = PrivateProtocolUtil.generateAJNormalConfigString(mCommonDevice.getChannelNumber(),
                "SYSTEM_CONTROL_MESSAGE", PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_START, reqXml);
        LogUtils.dTag(TAG, "messages:" + messages);
        PrivateProtocolUtil.p2PSendXml(panelDevice, messages.getBytes(), PrivateProtocolUtil.Define.CMD_UP_LOAD_FILE_START, IPCAudioFilesManageActivity::onUploadHeaderResult);

        SystemClock.sleep(3000);//设备端处理

        //文件体部协议
        startUploadMp3FileBody(file);

    }

    /**
     * Splits the file into packets of at most 4096 bytes, each tagged with its byte offset, with a
     * 100 ms pause after each send.
     */
    private void startUploadMp3FileBody(File file) {

        try {
            File fileMp3 = new File(file.getAbsolutePath());
            long fileSize = fileMp3.length();//当前的文件长度

            long pos = 0;//开始位置
            long max_length = 4 * 1024;//最大4K
            //分包
            BufferedInputStream in = new BufferedInputStream(new FileInputStream(fileMp3));
            byte[] temp = new byte[(int) max_length];
            int readCount = 0; // 每次读取字节
            boolean isRead;
            while (pos < fileSize) {
                //每次读取字节设为0
                readCount = 0;
                //是否继续读数据标记
                isRead = true;

                // 循环读取，是否能读到max_length个字节
                while ((readCount < max_length) && isRead) {
                    // read may return fewer bytes than asked for, so this inner loop keeps filling
                    // temp until it holds 4096 bytes or the stream reports its end with -1.
                    int available = in.read(temp, readCount, (int) (max_length - readCount));
                    if (available >= 0) {
                        readCount += available;
                    } else {
                        // 读完退出循环
                        isRead = false;
                    }
                }
                // Stops when nothing more could be read, for instance if the file shrank after its
                // length was taken, so no empty body packet is sent from here.
                if (readCount == 0)
                    break;

                LogUtils.dTag(TAG, "上传数据体：起始：" + pos + "--->结尾：" + (pos + readCount));
                //发送数据
                //生成xml协议  99999
                byte[] stream = NetSDK_FileTransport.getSendDataXml(mCommonDevice.getChannelNumber(), pos, temp, readCount);
                LogUtils.dTag(TAG, "stream:" + new String(stream));
                // Only the first readCount bytes of the reused buffer are packed. Example: a
                // 10000-byte file goes out at offsets 0 (4096 bytes), 4096 (4096) and 8192 (1808),
                // followed by the end packet at offset 10000.
                PrivateProtocolUtil.p2PSendXml(panelDevice, stream, 99999, IPCAudioFilesManageActivity::onUploadBodyResult);
                //更新发送位置
                pos += readCount;

                Thread.currentThread().getName();
                SystemClock.sleep(100);
            }
            //now发送结束
            //生成xml协议  99999
            //发送完成0
            byte[] stream = NetSDK_FileTransport.getSendDataXml(mCommonDevice.getChannelNumber(), pos, "".getBytes(), 0);
            // A zero-length packet at the final offset marks the end of the upload, sent with the
            // same command number as the body packets.
            LogUtils.dTag(TAG, "发送结束 0 stream:" + new String(stream));
            PrivateProtocolUtil.p2PSendXml(panelDevice, stream, 99999, IPCAudioFilesManageActivity::onUploadEndResult);

            SystemClock.sleep(200);
            try {
                // After a short wait the local MP3 is deleted and the list is reloaded; that
                // listing is where reFreshUi finds and selects the uploaded file.
                fileMp3.delete();
            } catch (Exception e) {
                e.printStackTrace();
            }
            loadData();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放语音资源文件
     *
     * @param fileName file path
     * @return req xml
     */
    private String makeAudioTextReqXml(String fileName) {
        // Builds a single REQUEST_PARAM element with FileName and PlayTimes set to 1, serialized
        // with gb2312 as the declared encoding and no XML declaration; any builder or transform
        // error yields an empty string.
        try {

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();
            Element requestParam = document.createElement("REQUEST_PARAM");
            document.appendChild(requestParam);
            requestParam.setAttribute("FileName", fileName);
            requestParam.setAttribute("PlayTimes", "1");
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);

            transformer.transform(new DOMSource(document),
                    new StreamResult(printWriter));

            return stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.dTag(TAG, "onActivityResult resultCode:" + resultCode + ",requestCode:" + requestCode);
        // Only a successful recording for REC_AUDIO_REQ_CODE triggers a reload; other codes and
        // cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REC_AUDIO_REQ_CODE:
                    loadData();
                    break;
            }
        }
    }


    /**
     * 上传合成的语音文件到设备端
     */
    public class MyRun implements Runnable {

        private String pcm_path;

        /**
         * The path comes from the synthesis callback; run checks again that the file exists, since
         * it may be gone by the time the task runs.
         */
        public MyRun(String pcm_path) {
            this.pcm_path = pcm_path;
        }

        @Override
        public void run() {
            File file = new File(pcm_path);
            if (!file.exists()) {
                return;
            }
            // The whole header, body and end sequence, sleeps included, runs here on the executor
            // thread.
            startUploadMp3FileHeader(file);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown stops new tasks but lets queued uploads run to the end; the executor is null
        // when the panel init never succeeded.
        if (executorService != null) {
            if (!executorService.isShutdown()) {
                executorService.shutdown();
            }
        }

    }



    /**
     * 获取录音文件xml
     *
     * @return req xml
     */
    private String makeOEMMP3FilesReqXml() {
        // Requests page 0 of OEMMP3 media with search mode 0, SCHEDULE record mode and stream 0,
        // serialized the same way as the other request builders; an error yields an empty string.
        try {

            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();
            Element requestParam = document.createElement("REQUEST_PARAM");
            document.appendChild(requestParam);
            requestParam.setAttribute("SearchMode", String.valueOf(0));
            requestParam.setAttribute("RecordMode", "SCHEDULE");
            requestParam.setAttribute("MediaType", "OEMMP3");
            requestParam.setAttribute("StreamIndex", "0");
            requestParam.setAttribute("Page", "0");
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);

            transformer.transform(new DOMSource(document),
                    new StreamResult(printWriter));

            return stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 删除文件xml
     *
     * @param devno file path
     * @return req xml
     */
    private String makeDelFileReqXml(String devno) {
        // Only the FileName attribute is sent, holding the device path exactly as listed.
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document document = builder.newDocument();
            Element requestParam = document.createElement("REQUEST_PARAM");
            document.appendChild(requestParam);
            requestParam.setAttribute("FileName", devno);

            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.ENCODING, "gb2312");
            transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);

            transformer.transform(new DOMSource(document),
                    new StreamResult(printWriter));

            return stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Opens a small choice dialog: one option leads to text-to-speech, the other to recording.
     */
    private void showChoice() {
        final Dialog dialog;
        final View updateView = LayoutInflater.from(this).inflate(R.layout.dialog_text_to_choice, null);
        TextView change_audio = updateView.findViewById(R.id.tv_text_to_audio);
        TextView record_audio = updateView.findViewById(R.id.tv_record_audio);
        dialog = new Dialog(this);
        dialog.setContentView(updateView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.show();
        // 获取对话框所在的窗体
        Window dialogWindow = dialog.getWindow();
        int windowWidth = getResources().getDisplayMetrics().widthPixels; // 窗口宽度
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // The dialog is 58% of the screen width, so a 1080 px wide screen gives 626 px; its height
        // follows its content.
        layoutParams.width = (int) (windowWidth * (0.58));
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setAttributes(layoutParams);

        change_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                String[] speaker = new String[2];
                speaker[0] = getString(R.string.male_voice);
                speaker[1] = getString(R.string.female_voice);
                final View content = LayoutInflater.from(IPCAudioFilesManageActivity.this).inflate(R.layout.dialog_text_to_speech, null, false);
                SjLineEdit editText = content.findViewById(R.id.text_input);
                Spinner spSpeaker = content.findViewById(R.id.sp_speaker);
                spSpeaker.setAdapter(new ArrayAdapter(IPCAudioFilesManageActivity.this, android.R.layout.simple_list_item_1, speaker));

                editText.initTextInput(R.string.text_to);
                // Text is capped at 160 characters before it reaches synthesis.
                editText.setMaxInputLen(160);
                editText.getLeftTextView().setTextColor(getResources().getColor(R.color.black_2));
                MessageDialog dl = MessageDialog.show(IPCAudioFilesManageActivity.this, getString(R.string.text_to_speech), "", getString(R.string.ok), getString(R.string.cancel));
                dl.setCustomView(content).setOnOkButtonClickListener((baseDialog, v1) -> {

                    String inputStr = editText.getInputString();
                    if (TextUtils.isEmpty(inputStr)) {
                        Toast.makeText(IPCAudioFilesManageActivity.this, R.string.speech_text, Toast.LENGTH_SHORT).show();
                        // Returning true on empty input keeps the dialog open under the dialog
                        // library's click-listener contract; the false return below lets it close
                        // once synthesis has been started.
                        return true;
                    } else
                    {
                        mViewBinding.waitSpinView.show();
                        mTestAudioMark = true;//标记为测试语音
                        // Every synthesis writes the same local tts.mp3, which the upload deletes
                        // when it finishes.
                        String savePath = AppConstant.AUDIO_FILE_SAVE_PATH + File.separator + "tts.mp3";//语音文件名称和存储地址
                        String tSpeaker;
                        // Spinner position 0, the male voice, maps to speaker xiaoyu; any other
                        // position maps to xiaoyan.
                        if (spSpeaker.getSelectedItemPosition() == 0) {
                            tSpeaker = "xiaoyu";
                        } else {
                            tSpeaker = "xiaoyan";
                        }
                        LogUtils.dTag(TAG, "tts file savePath:" + savePath + ",speaker:" + tSpeaker + ",inputStr:" + inputStr);
                        boolean ret = OnlineText2Voice.getInstance().SynthesizerToFile(inputStr, tSpeaker, savePath, new OnlineText2Voice.SynthesizerProgress() {
                            @Override
                            public void onSynthesizerComplete(boolean isCancel, String data) {
                                if (!isCancel) {
                                    //上传该文件
                                    File file = new File(data);
                                    // Only a non-empty output file is queued for upload on the
                                    // single worker thread.
                                    if (file.exists() && file.length() > 0) {
                                        executorService.execute(new MyRun(data));
                                    }
                                } else {
                                    // A failed synthesis deletes its file and ends the spinner shown above.
                                    new File(data).delete();
                                    runOnUiThread(() -> mViewBinding.waitSpinView.hide());
                                    ToastUtil.showShort(getString(R.string.tts_fail));
                                }
                            }

                            @Override
                            public void onSynthesizerProgress(int i) {
                                LogUtils.dTag(TAG, "语音转换进度：" + i);
                            }
                        });
                        // A false return is treated as an immediate failure, so the spinner is
                        // hidden and the failure is shown here rather than in the callback.
                        if (!ret) {
                            mViewBinding.waitSpinView.hide();
                            Toast.makeText(IPCAudioFilesManageActivity.this, R.string.tts_fail, Toast.LENGTH_SHORT).show();
                        }
                    }
                    return false;
                });
            }
        });
        record_audio.setOnClickListener(v -> onRecordAudioClick(dialog, v));
    }

    /**
     * Opens RecordAudioActivity with the same device; when it returns RESULT_OK, onActivityResult
     * reloads the list.
     */
    private void onRecordAudioClick(Dialog dialog, View v) {
        dialog.dismiss();
        Intent intent = new Intent(this, RecordAudioActivity.class);
        intent.putExtra(IPCAudioFilesManageActivity.intent_key_device, mCommonDevice);
        startActivityForResult(intent, REC_AUDIO_REQ_CODE);
    }
}
