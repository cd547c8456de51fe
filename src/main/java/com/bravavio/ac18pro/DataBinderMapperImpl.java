/*
 * Maps this module's layout resources to their ViewDataBinding classes for the AndroidX data
 * binding library, and maps tag strings and BR indices back to ids and names. The static block
 * fills INTERNAL_LAYOUT_ID_LOOKUP, which takes each R.layout id to a dense internal number from 1
 * to 172. getDataBinder reads a layout id, rejects views with no tag, and picks one of four
 * internalGetViewDataBinding methods by block of 50. That method checks the view tag against one
 * exact "layout/<name>_0" string and then constructs the binding. getLayoutId and
 * convertBrIdToString read two nested holder tables, and collectDependencies returns the mappers
 * of two other modules. A layout binds only while its constant, its table entries and its switch
 * case agree.
 */
package com.bravavio.ac18pro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.databinding.ActivityAboutBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByBleBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByLanTipsBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByWifiBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByWifiDoubleBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByWireGuideBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAddDeviceByWireTipsBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAdvanceSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAfterSalesBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAlarmMsgBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAlarmSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityAudioSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityBasicSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityBindAccountBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityBindDeviceBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityCloudAuthorizationBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityConfigNetworkBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityCustomAlarmVoiceBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityDefenderAlarmTimeSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityDevSortBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityDeviceInfoBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityDeviceListDebugBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityDeviceLocationBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityDeviceMigrateBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityDeviceScanQrBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityDeviceServiceLayoutBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityDeviceShareBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityEasyToolsBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityFeedbackBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityFirmwareUpdateBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityForgetPasswordBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityFriendPermissionBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityG4ConfigSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityGroupAddBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityGroupManagerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityGroupSelectDevBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityGroupSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityHomeBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityHumandetectSet2BindingImpl;
import com.bravavio.ac18pro.databinding.ActivityHumandetectSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityImgAdjustBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityIpcSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLanDeviceListBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLanDeviceRealPlayerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLanPlaybackBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLightAlarmTimeSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLightSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerFullScreenBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerGunBallLtBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLivePlayerLtBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLocalCamConnectionTipBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLoginBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLtCardPlaybackBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityLtPlaybackGunBallBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityMaintainConfigBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityManageRoomsListBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityMobileNetInfoBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityModifyFriendPermissionBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityMsgPushSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityMsgSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNetSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNetWorkSpeedBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNetworkLogBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrAlarmPushSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrChannelSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrInfoBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrMainDeviceInfoBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrSafeSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrSubIpcInfoBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityNvrTmpLoginPwdGenBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityOsdsettingsBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityOverStepDrawBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityOverstepSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPermissionSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPersonCenterBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPhotoViewPlayerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPlaybackGunBallBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPlaybackPlayer2BindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPlaybackPlayerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPlaybackPlayerLtBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPowerManagerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPrivacyCoverBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPtzConfigBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityPushAlarmTimeSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityQuickPreviewBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityRecConfigSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityRecordAudioBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityRegDeviceByBleConnectionBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityRegDeviceConnectionBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityRegionDraw3BindingImpl;
import com.bravavio.ac18pro.databinding.ActivityRegionDrawBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityRegisterBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityResetDeviceTipsBindingImpl;
import com.bravavio.ac18pro.databinding.ActivitySearchDeviceByLanBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityShareDeviceByAccountBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityShareTranSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivitySplashBindingImpl;
import com.bravavio.ac18pro.databinding.ActivitySplashForeignBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityStepOverSet2BindingImpl;
import com.bravavio.ac18pro.databinding.ActivitySystemSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityTestLtplayerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityToolDiskCalculatorBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityUserCenterBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityUserQrBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityVideoCameraSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityVideoEncodeBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityVideoPlayerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityVideoRecorderSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityVoiceAlarmTimeSetBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityWebEngineerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityWebPlayerBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityWechatBindPhoneBindingImpl;
import com.bravavio.ac18pro.databinding.ActivityWifiSettingBindingImpl;
import com.bravavio.ac18pro.databinding.DialogBanPermissionBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentAlarmMsgBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentCardPlaybackBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentCloudPlaybackBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentCloudWebPlayerBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentDeviceListBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentLocalStorageBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentLtCardPlaybackBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentLtCloudPlaybackBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentMallBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentMineBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentMonitorBindingImpl;
import com.bravavio.ac18pro.databinding.FragmentQuickPreviewBindingImpl;
import com.bravavio.ac18pro.databinding.GunBallBottomLayoutHomeBindingImpl;
import com.bravavio.ac18pro.databinding.GunBallBottomLayoutPtzBindingImpl;
import com.bravavio.ac18pro.databinding.GunBallBottomLayoutSetBindingImpl;
import com.bravavio.ac18pro.databinding.GunBallBottomLayoutTalkBindingImpl;
import com.bravavio.ac18pro.databinding.ItemAdDetailBindingImpl;
import com.bravavio.ac18pro.databinding.ItemChangeGroupNameBindingImpl;
import com.bravavio.ac18pro.databinding.ItemCloudAdsConvenientBindingImpl;
import com.bravavio.ac18pro.databinding.ItemCloudAdsDataEncodeBindingImpl;
import com.bravavio.ac18pro.databinding.ItemCloudAdsExpansionBindingImpl;
import com.bravavio.ac18pro.databinding.ItemCloudAdsOpenBindingImpl;
import com.bravavio.ac18pro.databinding.ItemCloudAdsPreventLossBindingImpl;
import com.bravavio.ac18pro.databinding.ItemDeviceBigBindingImpl;
import com.bravavio.ac18pro.databinding.ItemDeviceGunBallBigBindingImpl;
import com.bravavio.ac18pro.databinding.ItemDeviceGunBallSmallBindingImpl;
import com.bravavio.ac18pro.databinding.ItemDeviceLocationPushMsgBindingImpl;
import com.bravavio.ac18pro.databinding.ItemDeviceNvrBindingImpl;
import com.bravavio.ac18pro.databinding.ItemDeviceSmallBindingImpl;
import com.bravavio.ac18pro.databinding.ItemDeviceSubBindingImpl;
import com.bravavio.ac18pro.databinding.ItemFlowAdsBindingImpl;
import com.bravavio.ac18pro.databinding.ItemGroupAddDeviceBindingImpl;
import com.bravavio.ac18pro.databinding.ItemGroupDevSortBindingImpl;
import com.bravavio.ac18pro.databinding.ItemGroupManagerBindingImpl;
import com.bravavio.ac18pro.databinding.ItemGroupSettingBindingImpl;
import com.bravavio.ac18pro.databinding.ItemLocalStorageBindingImpl;
import com.bravavio.ac18pro.databinding.ItemMsgWarningBindingImpl;
import com.bravavio.ac18pro.databinding.ItemNetworkLogApiBindingImpl;
import com.bravavio.ac18pro.databinding.ItemNetworkLogDeviceBindingImpl;
import com.bravavio.ac18pro.databinding.ItemNvrChannelSelectBindingImpl;
import com.bravavio.ac18pro.databinding.ItemOfPlaybackAlarmListBindingImpl;
import com.bravavio.ac18pro.databinding.ItemOfPlaybackGunBallAlarmListBindingImpl;
import com.bravavio.ac18pro.databinding.ItemOfStorageListBindingImpl;
import com.bravavio.ac18pro.databinding.ItemPbNvrChannelSelectBindingImpl;
import com.bravavio.ac18pro.databinding.ItemQuickPreviewBindingImpl;
import com.bravavio.ac18pro.databinding.LayoutChangeZoomBindingImpl;
import com.bravavio.ac18pro.databinding.LayoutCloudAdBindingImpl;
import com.bravavio.ac18pro.databinding.LayoutDownloadingSdForamtBindingImpl;
import com.bravavio.ac18pro.databinding.LayoutG4AdBindingImpl;
import com.bravavio.ac18pro.databinding.LayoutNvrChannelBottomDialogBindingImpl;
import com.bravavio.ac18pro.databinding.PlaybackLtPlayerViewBindingImpl;
import com.bravavio.ac18pro.databinding.PopLocalShowModeBindingImpl;
import com.bravavio.ac18pro.databinding.RecModeSetActivityBindingImpl;
import com.bravavio.ac18pro.databinding.SdcardSetActivityBindingImpl;
import com.bravavio.ac18pro.databinding.ToolbarNormalBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper so the data binding library can ask this module which binding class
 * belongs to a layout. Instances hold no fields of their own, and every method reads only static
 * tables. Any number of instances therefore behave alike, and constructing one costs nothing
 * beyond the one-time class initialization that fills INTERNAL_LAYOUT_ID_LOOKUP.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of this module's layouts". If this constant were 0,
   * activity_about would look absent, and getDataBinder would return null for it instead of
   * reaching its switch case.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  /**
   * The numbers follow the ASCII order of the layout file names: activity_add_device sorts right
   * after activity_about, so it takes 2. Inserting a layout anywhere in this order shifts every
   * later number by one, and can move a layout across a block boundary of 50.
   */
  private static final int LAYOUT_ACTIVITYADDDEVICE = 2;

  /**
   * With the value 3, getDataBinder computes (3 - 1) / 50 = 0, so this constant's case must live
   * in internalGetViewDataBinding0. The same holds for every value from 1 to 50.
   */
  private static final int LAYOUT_ACTIVITYADDDEVICEBYBLE = 3;

  private static final int LAYOUT_ACTIVITYADDDEVICEBYLANTIPS = 4;

  private static final int LAYOUT_ACTIVITYADDDEVICEBYWIFI = 5;

  /**
   * activity_add_device_by_wifi_double comes right after activity_add_device_by_wifi because the
   * shorter name is a prefix of the longer one, so 6 follows 5. The two still get separate tags,
   * cases and binding classes.
   */
  private static final int LAYOUT_ACTIVITYADDDEVICEBYWIFIDOUBLE = 6;

  private static final int LAYOUT_ACTIVITYADDDEVICEBYWIREGUIDE = 7;

  private static final int LAYOUT_ACTIVITYADDDEVICEBYWIRETIPS = 8;

  /**
   * activity_advance_setting follows the activity_add_device_* names because, after the shared
   * "ad", the letter d sorts before v. All eight add-device layouts therefore hold 2 to 8, ahead
   * of it.
   */
  private static final int LAYOUT_ACTIVITYADVANCESETTING = 9;

  private static final int LAYOUT_ACTIVITYAFTERSALES = 10;

  /**
   * activity_alarm_msg shares its stem with fragment_alarm_msg at 118, but the two are separate
   * layouts with different numbers, tags and binding classes. They also fall in different switch
   * methods: 11 in the first, 118 in the third.
   */
  private static final int LAYOUT_ACTIVITYALARMMSG = 11;

  private static final int LAYOUT_ACTIVITYALARMSETTING = 12;

  private static final int LAYOUT_ACTIVITYAUDIOSET = 13;

  private static final int LAYOUT_ACTIVITYBASICSETTING = 14;

  private static final int LAYOUT_ACTIVITYBINDACCOUNT = 15;

  /**
   * activity_bind_device takes 16 after activity_bind_account at 15 because a sorts before d. The
   * two are bound independently.
   */
  private static final int LAYOUT_ACTIVITYBINDDEVICE = 16;

  private static final int LAYOUT_ACTIVITYCLOUDAUTHORIZATION = 17;

  private static final int LAYOUT_ACTIVITYCONFIGNETWORK = 18;

  private static final int LAYOUT_ACTIVITYCUSTOMALARMVOICE = 19;

  private static final int LAYOUT_ACTIVITYDEFENDERALARMTIMESET = 20;

  /**
   * activity_dev_sort takes 21, ahead of activity_device_info at 22. In ASCII the underscore after
   * "dev" (0x5F) sorts before the letter i (0x69).
   */
  private static final int LAYOUT_ACTIVITYDEVSORT = 21;

  /**
   * Because of the rule noted for 21, the device_* layouts from 22 to 28 all sit after
   * activity_dev_sort even though "device" reads as the longer word.
   */
  private static final int LAYOUT_ACTIVITYDEVICEINFO = 22;

  private static final int LAYOUT_ACTIVITYDEVICELISTDEBUG = 23;

  private static final int LAYOUT_ACTIVITYDEVICELOCATION = 24;

  private static final int LAYOUT_ACTIVITYDEVICEMIGRATE = 25;

  private static final int LAYOUT_ACTIVITYDEVICESCANQR = 26;

  private static final int LAYOUT_ACTIVITYDEVICESERVICELAYOUT = 27;

  private static final int LAYOUT_ACTIVITYDEVICESHARE = 28;

  private static final int LAYOUT_ACTIVITYEASYTOOLS = 29;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 30;

  private static final int LAYOUT_ACTIVITYFIRMWAREUPDATE = 31;

  private static final int LAYOUT_ACTIVITYFORGETPASSWORD = 32;

  private static final int LAYOUT_ACTIVITYFRIENDPERMISSION = 33;

  /**
   * activity_g4_config_setting sorts after activity_friend_permission because g follows f at the
   * first differing character. The digit later in the name does not affect its place.
   */
  private static final int LAYOUT_ACTIVITYG4CONFIGSETTING = 34;

  private static final int LAYOUT_ACTIVITYGROUPADD = 35;

  private static final int LAYOUT_ACTIVITYGROUPMANAGER = 36;

  private static final int LAYOUT_ACTIVITYGROUPSELECTDEV = 37;

  private static final int LAYOUT_ACTIVITYGROUPSETTING = 38;

  /**
   * activity_home sits at 39, in the first block, since (39 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYHOME = 39;

  /**
   * activity_humandetect_set and activity_humandetect_set2 keep separate numbers (40 and 41),
   * separate cases and separate binding classes. The plain name sorts first because it is a prefix
   * of the other.
   */
  private static final int LAYOUT_ACTIVITYHUMANDETECTSET = 40;

  /**
   * The 2 is part of the layout name, so it also appears in the tag
   * "layout/activity_humandetect_set2_0" and in the binding class name. Nothing here relates this
   * layout to number 40.
   */
  private static final int LAYOUT_ACTIVITYHUMANDETECTSET2 = 41;

  private static final int LAYOUT_ACTIVITYIMGADJUST = 42;

  private static final int LAYOUT_ACTIVITYIPCSETTING = 43;

  private static final int LAYOUT_ACTIVITYLANDEVICELIST = 44;

  private static final int LAYOUT_ACTIVITYLANDEVICEREALPLAYER = 45;

  private static final int LAYOUT_ACTIVITYLANPLAYBACK = 46;

  private static final int LAYOUT_ACTIVITYLIGHTALARMTIMESET = 47;

  private static final int LAYOUT_ACTIVITYLIGHTSET = 48;

  private static final int LAYOUT_ACTIVITYLIVEPLAYERFULLSCREEN = 49;

  /**
   * 50 is the last value routed to internalGetViewDataBinding0, because (50 - 1) / 50 = 0. Any
   * layout numbered 50 or below must have its case in that method; otherwise the method falls
   * through to its null return.
   */
  private static final int LAYOUT_ACTIVITYLIVEPLAYERGUNBALL = 50;

  /**
   * (51 - 1) / 50 = 1, so the case for 51 heads internalGetViewDataBinding1 rather than following
   * 50 in the first method, even though the two layout names are neighbours.
   */
  private static final int LAYOUT_ACTIVITYLIVEPLAYERGUNBALLLT = 51;

  /**
   * activity_live_player_gun_ball_lt (51) comes before activity_live_player_lt (52) because, after
   * "activity_live_player_", g sorts before l.
   */
  private static final int LAYOUT_ACTIVITYLIVEPLAYERLT = 52;

  private static final int LAYOUT_ACTIVITYLOCALCAMCONNECTIONTIP = 53;

  /**
   * activity_local_cam_connection_tip gets 53 and activity_login gets 54 because "loc" sorts
   * before "log". activity_lt_card_playback then follows at 55 because o sorts before t.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 54;

  private static final int LAYOUT_ACTIVITYLTCARDPLAYBACK = 55;

  private static final int LAYOUT_ACTIVITYLTPLAYBACKGUNBALL = 56;

  private static final int LAYOUT_ACTIVITYMAINTAINCONFIG = 57;

  private static final int LAYOUT_ACTIVITYMANAGEROOMSLIST = 58;

  private static final int LAYOUT_ACTIVITYMOBILENETINFO = 59;

  private static final int LAYOUT_ACTIVITYMODIFYFRIENDPERMISSION = 60;

  private static final int LAYOUT_ACTIVITYMSGPUSHSET = 61;

  private static final int LAYOUT_ACTIVITYMSGSETTING = 62;

  private static final int LAYOUT_ACTIVITYNETSET = 63;

  /**
   * The constant drops the underscores of activity_net_work_speed, so it reads almost like its
   * neighbour built from activity_network_log at 65. The tag strings and R.layout names keep the
   * underscores, and all matching goes by those, not by this constant's spelling.
   */
  private static final int LAYOUT_ACTIVITYNETWORKSPEED = 64;

  private static final int LAYOUT_ACTIVITYNETWORKLOG = 65;

  private static final int LAYOUT_ACTIVITYNVRALARMPUSHSETTING = 66;

  private static final int LAYOUT_ACTIVITYNVRCHANNELSETTING = 67;

  private static final int LAYOUT_ACTIVITYNVRINFO = 68;

  private static final int LAYOUT_ACTIVITYNVRMAINDEVICEINFO = 69;

  private static final int LAYOUT_ACTIVITYNVRSAFESET = 70;

  private static final int LAYOUT_ACTIVITYNVRSETTING = 71;

  private static final int LAYOUT_ACTIVITYNVRSUBIPCINFO = 72;

  private static final int LAYOUT_ACTIVITYNVRTMPLOGINPWDGEN = 73;

  /**
   * activity_osdsettings has no underscore inside "osdsettings", so its tag is
   * "layout/activity_osdsettings_0", and R.layout.activity_osdsettings is spelled the same way.
   */
  private static final int LAYOUT_ACTIVITYOSDSETTINGS = 74;

  /**
   * activity_over_step_draw takes 75, ahead of activity_overstep_set at 76, because the underscore
   * after "over" sorts before the letter s.
   */
  private static final int LAYOUT_ACTIVITYOVERSTEPDRAW = 75;

  /**
   * The two names differ in underscores as well as in their last word. Only the exact layout name
   * in the tag decides which case accepts a view.
   */
  private static final int LAYOUT_ACTIVITYOVERSTEPSET = 76;

  private static final int LAYOUT_ACTIVITYPERMISSIONSET = 77;

  private static final int LAYOUT_ACTIVITYPERSONCENTER = 78;

  private static final int LAYOUT_ACTIVITYPHOTOVIEWPLAYER = 79;

  private static final int LAYOUT_ACTIVITYPLAYBACKGUNBALL = 80;

  private static final int LAYOUT_ACTIVITYPLAYBACKPLAYER = 81;

  /**
   * The digit 2 (0x32) sorts before the underscore (0x5F), so activity_playback_player2 takes 82
   * ahead of activity_playback_player_lt at 83. activity_playback_player itself, being a prefix of
   * both, takes 81.
   */
  private static final int LAYOUT_ACTIVITYPLAYBACKPLAYER2 = 82;

  /**
   * All three playback_player layouts, 81 to 83, fall in the second block because (81 - 1) / 50
   * and (83 - 1) / 50 both give 1.
   */
  private static final int LAYOUT_ACTIVITYPLAYBACKPLAYERLT = 83;

  private static final int LAYOUT_ACTIVITYPOWERMANAGER = 84;

  private static final int LAYOUT_ACTIVITYPRIVACYCOVER = 85;

  private static final int LAYOUT_ACTIVITYPTZCONFIG = 86;

  private static final int LAYOUT_ACTIVITYPUSHALARMTIMESET = 87;

  private static final int LAYOUT_ACTIVITYQUICKPREVIEW = 88;

  private static final int LAYOUT_ACTIVITYRECCONFIGSETTING = 89;

  private static final int LAYOUT_ACTIVITYRECORDAUDIO = 90;

  private static final int LAYOUT_ACTIVITYREGDEVICEBYBLECONNECTION = 91;

  private static final int LAYOUT_ACTIVITYREGDEVICECONNECTION = 92;

  private static final int LAYOUT_ACTIVITYREGIONDRAW = 93;

  /**
   * activity_region_draw3 follows activity_region_draw (93) as 94 because the shorter name is its
   * prefix. It is a separate layout with its own binding class.
   */
  private static final int LAYOUT_ACTIVITYREGIONDRAW3 = 94;

  private static final int LAYOUT_ACTIVITYREGISTER = 95;

  private static final int LAYOUT_ACTIVITYRESETDEVICETIPS = 96;

  private static final int LAYOUT_ACTIVITYSEARCHDEVICEBYLAN = 97;

  private static final int LAYOUT_ACTIVITYSHAREDEVICEBYACCOUNT = 98;

  /**
   * activity_share_tran_setting (99) comes after activity_share_device_by_account (98) because d
   * sorts before t.
   */
  private static final int LAYOUT_ACTIVITYSHARETRANSETTING = 99;

  /**
   * 100 is the last value of the second block, because (100 - 1) / 50 = 1. This case closes
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 100;

  /**
   * (101 - 1) / 50 = 2 routes this value, and every value up to 150, to
   * internalGetViewDataBinding2.
   */
  private static final int LAYOUT_ACTIVITYSPLASHFOREIGN = 101;

  /**
   * activity_step_over_set2 has no plain counterpart in this table. The 2 is simply part of its
   * name and appears in its tag and binding class as well.
   */
  private static final int LAYOUT_ACTIVITYSTEPOVERSET2 = 102;

  private static final int LAYOUT_ACTIVITYSYSTEMSETTING = 103;

  private static final int LAYOUT_ACTIVITYTESTLTPLAYER = 104;

  private static final int LAYOUT_ACTIVITYTOOLDISKCALCULATOR = 105;

  private static final int LAYOUT_ACTIVITYUSERCENTER = 106;

  private static final int LAYOUT_ACTIVITYUSERQR = 107;

  private static final int LAYOUT_ACTIVITYVIDEOCAMERASET = 108;

  private static final int LAYOUT_ACTIVITYVIDEOENCODE = 109;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 110;

  private static final int LAYOUT_ACTIVITYVIDEORECORDERSET = 111;

  private static final int LAYOUT_ACTIVITYVOICEALARMTIMESET = 112;

  private static final int LAYOUT_ACTIVITYWEBENGINEER = 113;

  private static final int LAYOUT_ACTIVITYWEBPLAYER = 114;

  private static final int LAYOUT_ACTIVITYWECHATBINDPHONE = 115;

  /**
   * activity_wifi_setting at 116 is the last of the activity_ names, which fill 1 to 116 without a
   * gap.
   */
  private static final int LAYOUT_ACTIVITYWIFISETTING = 116;

  /**
   * Names starting with dialog_, fragment_, gun_, item_ and later letters all sort after
   * activity_, so the first of them takes 117, right after 116.
   */
  private static final int LAYOUT_DIALOGBANPERMISSION = 117;

  /**
   * fragment_* layouts take 118 to 129. All fall in the third block, because (118 - 1) / 50 and
   * (129 - 1) / 50 both give 2.
   */
  private static final int LAYOUT_FRAGMENTALARMMSG = 118;

  private static final int LAYOUT_FRAGMENTCARDPLAYBACK = 119;

  private static final int LAYOUT_FRAGMENTCLOUDPLAYBACK = 120;

  private static final int LAYOUT_FRAGMENTCLOUDWEBPLAYER = 121;

  private static final int LAYOUT_FRAGMENTDEVICELIST = 122;

  private static final int LAYOUT_FRAGMENTLOCALSTORAGE = 123;

  private static final int LAYOUT_FRAGMENTLTCARDPLAYBACK = 124;

  private static final int LAYOUT_FRAGMENTLTCLOUDPLAYBACK = 125;

  private static final int LAYOUT_FRAGMENTMALL = 126;

  private static final int LAYOUT_FRAGMENTMINE = 127;

  private static final int LAYOUT_FRAGMENTMONITOR = 128;

  private static final int LAYOUT_FRAGMENTQUICKPREVIEW = 129;

  /**
   * The four gun_ball_bottom_layout_* constants take consecutive numbers 130 to 133, in the order
   * home, ptz, set, talk, and all four sit in internalGetViewDataBinding2.
   */
  private static final int LAYOUT_GUNBALLBOTTOMLAYOUTHOME = 130;

  private static final int LAYOUT_GUNBALLBOTTOMLAYOUTPTZ = 131;

  private static final int LAYOUT_GUNBALLBOTTOMLAYOUTSET = 132;

  private static final int LAYOUT_GUNBALLBOTTOMLAYOUTTALK = 133;

  /**
   * item_* layouts occupy 134 to 162 and span the boundary at 150, so their cases are split
   * between internalGetViewDataBinding2 and internalGetViewDataBinding3.
   */
  private static final int LAYOUT_ITEMADDETAIL = 134;

  private static final int LAYOUT_ITEMCHANGEGROUPNAME = 135;

  private static final int LAYOUT_ITEMCLOUDADSCONVENIENT = 136;

  private static final int LAYOUT_ITEMCLOUDADSDATAENCODE = 137;

  private static final int LAYOUT_ITEMCLOUDADSEXPANSION = 138;

  private static final int LAYOUT_ITEMCLOUDADSOPEN = 139;

  private static final int LAYOUT_ITEMCLOUDADSPREVENTLOSS = 140;

  private static final int LAYOUT_ITEMDEVICEBIG = 141;

  private static final int LAYOUT_ITEMDEVICEGUNBALLBIG = 142;

  private static final int LAYOUT_ITEMDEVICEGUNBALLSMALL = 143;

  private static final int LAYOUT_ITEMDEVICELOCATIONPUSHMSG = 144;

  private static final int LAYOUT_ITEMDEVICENVR = 145;

  private static final int LAYOUT_ITEMDEVICESMALL = 146;

  private static final int LAYOUT_ITEMDEVICESUB = 147;

  private static final int LAYOUT_ITEMFLOWADS = 148;

  private static final int LAYOUT_ITEMGROUPADDDEVICE = 149;

  /**
   * item_group_dev_sort at 150 is the last case of the third block: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_ITEMGROUPDEVSORT = 150;

  /**
   * 151 opens the last block: (151 - 1) / 50 = 3. So item_group_manager's case heads
   * internalGetViewDataBinding3, while item_group_dev_sort at 150 stays in the third method.
   */
  private static final int LAYOUT_ITEMGROUPMANAGER = 151;

  private static final int LAYOUT_ITEMGROUPSETTING = 152;

  private static final int LAYOUT_ITEMLOCALSTORAGE = 153;

  private static final int LAYOUT_ITEMMSGWARNING = 154;

  private static final int LAYOUT_ITEMNETWORKLOGAPI = 155;

  private static final int LAYOUT_ITEMNETWORKLOGDEVICE = 156;

  /**
   * item_nvr_channel_select (157) and item_pb_nvr_channel_select (161) are separate layouts. The
   * pb_ prefix moves the second one after item_of_* in sort order.
   */
  private static final int LAYOUT_ITEMNVRCHANNELSELECT = 157;

  private static final int LAYOUT_ITEMOFPLAYBACKALARMLIST = 158;

  private static final int LAYOUT_ITEMOFPLAYBACKGUNBALLALARMLIST = 159;

  private static final int LAYOUT_ITEMOFSTORAGELIST = 160;

  private static final int LAYOUT_ITEMPBNVRCHANNELSELECT = 161;

  private static final int LAYOUT_ITEMQUICKPREVIEW = 162;

  /**
   * Layout names that start with layout_ give constants with LAYOUT_ twice, as in
   * LAYOUT_LAYOUTCHANGEZOOM. The first LAYOUT_ is the prefix every constant here shares.
   */
  private static final int LAYOUT_LAYOUTCHANGEZOOM = 163;

  private static final int LAYOUT_LAYOUTCLOUDAD = 164;

  private static final int LAYOUT_LAYOUTDOWNLOADINGSDFORAMT = 165;

  private static final int LAYOUT_LAYOUTG4AD = 166;

  private static final int LAYOUT_LAYOUTNVRCHANNELBOTTOMDIALOG = 167;

  /**
   * playback_lt_player_view sorts among the p names, after every layout_ name, so it takes 168.
   */
  private static final int LAYOUT_PLAYBACKLTPLAYERVIEW = 168;

  private static final int LAYOUT_POPLOCALSHOWMODE = 169;

  /**
   * rec_mode_set_activity ends in "activity" rather than starting with it, so it sorts among the r
   * names at 170, far from the activity_ block.
   */
  private static final int LAYOUT_RECMODESETACTIVITY = 170;

  private static final int LAYOUT_SDCARDSETACTIVITY = 171;

  /**
   * 172 is the highest value and also the number of entries in INTERNAL_LAYOUT_ID_LOOKUP and in
   * InnerLayoutIdLookup. (172 - 1) / 50 = 3, so getDataBinder's four cases reach it. A value of
   * 201 would give 4, which no case handles, and getDataBinder would then return null.
   */
  private static final int LAYOUT_TOOLBARNORMAL = 172;

  /**
   * Maps R.layout ids to the constants above. SparseIntArray stores primitive int pairs with
   * sorted keys, so get is a binary search with no boxing, and get on an absent key yields 0. The
   * initial capacity of 172 matches the number of put calls in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(172);

  static {
    // Runs once, at class initialization, before any method of this class can read the table. Each
    // put pairs one layout's resource id with its internal number. A layout missing here makes
    // getDataBinder return null for it even though its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_by_ble, LAYOUT_ACTIVITYADDDEVICEBYBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_by_lan_tips, LAYOUT_ACTIVITYADDDEVICEBYLANTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_by_wifi, LAYOUT_ACTIVITYADDDEVICEBYWIFI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_by_wifi_double, LAYOUT_ACTIVITYADDDEVICEBYWIFIDOUBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_by_wire_guide, LAYOUT_ACTIVITYADDDEVICEBYWIREGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_device_by_wire_tips, LAYOUT_ACTIVITYADDDEVICEBYWIRETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_advance_setting, LAYOUT_ACTIVITYADVANCESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_after_sales, LAYOUT_ACTIVITYAFTERSALES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_msg, LAYOUT_ACTIVITYALARMMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_setting, LAYOUT_ACTIVITYALARMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_set, LAYOUT_ACTIVITYAUDIOSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_basic_setting, LAYOUT_ACTIVITYBASICSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_account, LAYOUT_ACTIVITYBINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_bind_device, LAYOUT_ACTIVITYBINDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cloud_authorization, LAYOUT_ACTIVITYCLOUDAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_network, LAYOUT_ACTIVITYCONFIGNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_alarm_voice, LAYOUT_ACTIVITYCUSTOMALARMVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_defender_alarm_time_set, LAYOUT_ACTIVITYDEFENDERALARMTIMESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dev_sort, LAYOUT_ACTIVITYDEVSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_info, LAYOUT_ACTIVITYDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_list_debug, LAYOUT_ACTIVITYDEVICELISTDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_location, LAYOUT_ACTIVITYDEVICELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_migrate, LAYOUT_ACTIVITYDEVICEMIGRATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_scan_qr, LAYOUT_ACTIVITYDEVICESCANQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_service_layout, LAYOUT_ACTIVITYDEVICESERVICELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_device_share, LAYOUT_ACTIVITYDEVICESHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_easy_tools, LAYOUT_ACTIVITYEASYTOOLS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_firmware_update, LAYOUT_ACTIVITYFIRMWAREUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_password, LAYOUT_ACTIVITYFORGETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_friend_permission, LAYOUT_ACTIVITYFRIENDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_g4_config_setting, LAYOUT_ACTIVITYG4CONFIGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_add, LAYOUT_ACTIVITYGROUPADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_manager, LAYOUT_ACTIVITYGROUPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_select_dev, LAYOUT_ACTIVITYGROUPSELECTDEV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_setting, LAYOUT_ACTIVITYGROUPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_humandetect_set, LAYOUT_ACTIVITYHUMANDETECTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_humandetect_set2, LAYOUT_ACTIVITYHUMANDETECTSET2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_img_adjust, LAYOUT_ACTIVITYIMGADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ipc_setting, LAYOUT_ACTIVITYIPCSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lan_device_list, LAYOUT_ACTIVITYLANDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lan_device_real_player, LAYOUT_ACTIVITYLANDEVICEREALPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lan_playback, LAYOUT_ACTIVITYLANPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_alarm_time_set, LAYOUT_ACTIVITYLIGHTALARMTIMESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_light_set, LAYOUT_ACTIVITYLIGHTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_player_full_screen, LAYOUT_ACTIVITYLIVEPLAYERFULLSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_player_gun_ball, LAYOUT_ACTIVITYLIVEPLAYERGUNBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_player_gun_ball_lt, LAYOUT_ACTIVITYLIVEPLAYERGUNBALLLT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_player_lt, LAYOUT_ACTIVITYLIVEPLAYERLT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_local_cam_connection_tip, LAYOUT_ACTIVITYLOCALCAMCONNECTIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lt_card_playback, LAYOUT_ACTIVITYLTCARDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lt_playback_gun_ball, LAYOUT_ACTIVITYLTPLAYBACKGUNBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintain_config, LAYOUT_ACTIVITYMAINTAINCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_rooms_list, LAYOUT_ACTIVITYMANAGEROOMSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_net_info, LAYOUT_ACTIVITYMOBILENETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_modify_friend_permission, LAYOUT_ACTIVITYMODIFYFRIENDPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_push_set, LAYOUT_ACTIVITYMSGPUSHSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_setting, LAYOUT_ACTIVITYMSGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_set, LAYOUT_ACTIVITYNETSET);
    // The key is R.layout.activity_net_work_speed, with an underscore between net and work.
    // Reading the constant name alone would not show that.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_net_work_speed, LAYOUT_ACTIVITYNETWORKSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_log, LAYOUT_ACTIVITYNETWORKLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_alarm_push_setting, LAYOUT_ACTIVITYNVRALARMPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_channel_setting, LAYOUT_ACTIVITYNVRCHANNELSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_info, LAYOUT_ACTIVITYNVRINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_main_device_info, LAYOUT_ACTIVITYNVRMAINDEVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_safe_set, LAYOUT_ACTIVITYNVRSAFESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_setting, LAYOUT_ACTIVITYNVRSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_sub_ipc_info, LAYOUT_ACTIVITYNVRSUBIPCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nvr_tmp_login_pwd_gen, LAYOUT_ACTIVITYNVRTMPLOGINPWDGEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_osdsettings, LAYOUT_ACTIVITYOSDSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_over_step_draw, LAYOUT_ACTIVITYOVERSTEPDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_overstep_set, LAYOUT_ACTIVITYOVERSTEPSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission_set, LAYOUT_ACTIVITYPERMISSIONSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_center, LAYOUT_ACTIVITYPERSONCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_view_player, LAYOUT_ACTIVITYPHOTOVIEWPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playback_gun_ball, LAYOUT_ACTIVITYPLAYBACKGUNBALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playback_player, LAYOUT_ACTIVITYPLAYBACKPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playback_player2, LAYOUT_ACTIVITYPLAYBACKPLAYER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_playback_player_lt, LAYOUT_ACTIVITYPLAYBACKPLAYERLT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_manager, LAYOUT_ACTIVITYPOWERMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_privacy_cover, LAYOUT_ACTIVITYPRIVACYCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ptz_config, LAYOUT_ACTIVITYPTZCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_alarm_time_set, LAYOUT_ACTIVITYPUSHALARMTIMESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quick_preview, LAYOUT_ACTIVITYQUICKPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rec_config_setting, LAYOUT_ACTIVITYRECCONFIGSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_record_audio, LAYOUT_ACTIVITYRECORDAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reg_device_by_ble_connection, LAYOUT_ACTIVITYREGDEVICEBYBLECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reg_device_connection, LAYOUT_ACTIVITYREGDEVICECONNECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_region_draw, LAYOUT_ACTIVITYREGIONDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_region_draw3, LAYOUT_ACTIVITYREGIONDRAW3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_register, LAYOUT_ACTIVITYREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_device_tips, LAYOUT_ACTIVITYRESETDEVICETIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_device_by_lan, LAYOUT_ACTIVITYSEARCHDEVICEBYLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_device_by_account, LAYOUT_ACTIVITYSHAREDEVICEBYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share_tran_setting, LAYOUT_ACTIVITYSHARETRANSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_foreign, LAYOUT_ACTIVITYSPLASHFOREIGN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_step_over_set2, LAYOUT_ACTIVITYSTEPOVERSET2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_system_setting, LAYOUT_ACTIVITYSYSTEMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_test_ltplayer, LAYOUT_ACTIVITYTESTLTPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tool_disk_calculator, LAYOUT_ACTIVITYTOOLDISKCALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_center, LAYOUT_ACTIVITYUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_qr, LAYOUT_ACTIVITYUSERQR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_camera_set, LAYOUT_ACTIVITYVIDEOCAMERASET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_encode, LAYOUT_ACTIVITYVIDEOENCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_recorder_set, LAYOUT_ACTIVITYVIDEORECORDERSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_voice_alarm_time_set, LAYOUT_ACTIVITYVOICEALARMTIMESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_engineer, LAYOUT_ACTIVITYWEBENGINEER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_player, LAYOUT_ACTIVITYWEBPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wechat_bind_phone, LAYOUT_ACTIVITYWECHATBINDPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wifi_setting, LAYOUT_ACTIVITYWIFISETTING);
    // Keys are this module's R.layout values. A layout id from another module, such as one handled
    // by the mappers from collectDependencies, is absent here and reads back as 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ban_permission, LAYOUT_DIALOGBANPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alarm_msg, LAYOUT_FRAGMENTALARMMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_card_playback, LAYOUT_FRAGMENTCARDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_playback, LAYOUT_FRAGMENTCLOUDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cloud_web_player, LAYOUT_FRAGMENTCLOUDWEBPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_device_list, LAYOUT_FRAGMENTDEVICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_storage, LAYOUT_FRAGMENTLOCALSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lt_card_playback, LAYOUT_FRAGMENTLTCARDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lt_cloud_playback, LAYOUT_FRAGMENTLTCLOUDPLAYBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mall, LAYOUT_FRAGMENTMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_monitor, LAYOUT_FRAGMENTMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_quick_preview, LAYOUT_FRAGMENTQUICKPREVIEW);
    // The four gun_ball_bottom_layout entries are ordinary layouts in this table. Each needs its
    // own put, case and tag like any other.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gun_ball_bottom_layout_home, LAYOUT_GUNBALLBOTTOMLAYOUTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gun_ball_bottom_layout_ptz, LAYOUT_GUNBALLBOTTOMLAYOUTPTZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gun_ball_bottom_layout_set, LAYOUT_GUNBALLBOTTOMLAYOUTSET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gun_ball_bottom_layout_talk, LAYOUT_GUNBALLBOTTOMLAYOUTTALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ad_detail, LAYOUT_ITEMADDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_change_group_name, LAYOUT_ITEMCHANGEGROUPNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_ads_convenient, LAYOUT_ITEMCLOUDADSCONVENIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_ads_data_encode, LAYOUT_ITEMCLOUDADSDATAENCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_ads_expansion, LAYOUT_ITEMCLOUDADSEXPANSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_ads_open, LAYOUT_ITEMCLOUDADSOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_cloud_ads_prevent_loss, LAYOUT_ITEMCLOUDADSPREVENTLOSS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_big, LAYOUT_ITEMDEVICEBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_gun_ball_big, LAYOUT_ITEMDEVICEGUNBALLBIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_gun_ball_small, LAYOUT_ITEMDEVICEGUNBALLSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_location_push_msg, LAYOUT_ITEMDEVICELOCATIONPUSHMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_nvr, LAYOUT_ITEMDEVICENVR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_small, LAYOUT_ITEMDEVICESMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_sub, LAYOUT_ITEMDEVICESUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_flow_ads, LAYOUT_ITEMFLOWADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_add_device, LAYOUT_ITEMGROUPADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_dev_sort, LAYOUT_ITEMGROUPDEVSORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_manager, LAYOUT_ITEMGROUPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_group_setting, LAYOUT_ITEMGROUPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_local_storage, LAYOUT_ITEMLOCALSTORAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_msg_warning, LAYOUT_ITEMMSGWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_network_log_api, LAYOUT_ITEMNETWORKLOGAPI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_network_log_device, LAYOUT_ITEMNETWORKLOGDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_nvr_channel_select, LAYOUT_ITEMNVRCHANNELSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_of_playback_alarm_list, LAYOUT_ITEMOFPLAYBACKALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_of_playback_gun_ball_alarm_list, LAYOUT_ITEMOFPLAYBACKGUNBALLALARMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_of_storage_list, LAYOUT_ITEMOFSTORAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_pb_nvr_channel_select, LAYOUT_ITEMPBNVRCHANNELSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_quick_preview, LAYOUT_ITEMQUICKPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_change_zoom, LAYOUT_LAYOUTCHANGEZOOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_cloud_ad, LAYOUT_LAYOUTCLOUDAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_downloading_sd_foramt, LAYOUT_LAYOUTDOWNLOADINGSDFORAMT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_g4_ad, LAYOUT_LAYOUTG4AD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nvr_channel_bottom_dialog, LAYOUT_LAYOUTNVRCHANNELBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playback_lt_player_view, LAYOUT_PLAYBACKLTPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_local_show_mode, LAYOUT_POPLOCALSHOWMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rec_mode_set_activity, LAYOUT_RECMODESETACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sdcard_set_activity, LAYOUT_SDCARDSETACTIVITY);
    // After this last put the table holds 172 entries, one for each constant from 1 to 172.
    // Because none is missing, getDataBinder's block arithmetic lands every entry in some switch
    // case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar_normal, LAYOUT_TOOLBARNORMAL);
  }

  /**
   * Handles internal numbers 1 to 50. For a known number, it compares the view's tag with the one
   * exact string that layout's root carries and, on a match, constructs that layout's binding
   * class with the given component and root view. A wrong tag is not passed to another case or
   * mapper; it ends in IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case block either returns or throws, so none falls through into the next case even
    // though none has a break.
    switch(internalId) {
      // Number 1 reaches here because (1 - 1) / 50 = 0 in getDataBinder. Each case below follows
      // the same three steps: check the tag, construct the binding, or throw.
      case  LAYOUT_ACTIVITYABOUT: {
        // Calling equals on the literal rather than on tag works for any Object: a tag that is not
        // a String, or a String naming another layout, fails the test. Only the _0 form is
        // accepted, so a root tagged with the same name ending in _1 would throw below.
        if ("layout/activity_about_0".equals(tag)) {
          // A new binding object is created on every call, and this method keeps no reference to
          // it. Any reuse of bindings is up to the caller.
          return new ActivityAboutBindingImpl(component, view);
        }
        // Reached when the number says activity_about but the tag differs. The message appends the
        // tag through string concatenation, so a null tag would print as "null", but getDataBinder
        // rejects a null tag before calling here.
        throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
      }
      // Number 2 gives (2 - 1) / 50 = 0. Only the tag literal and the class differ from the case
      // above.
      case  LAYOUT_ACTIVITYADDDEVICE: {
        if ("layout/activity_add_device_0".equals(tag)) {
          return new ActivityAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICEBYBLE: {
        if ("layout/activity_add_device_by_ble_0".equals(tag)) {
          return new ActivityAddDeviceByBleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_by_ble is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICEBYLANTIPS: {
        if ("layout/activity_add_device_by_lan_tips_0".equals(tag)) {
          return new ActivityAddDeviceByLanTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_by_lan_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICEBYWIFI: {
        // equals compares the whole string, so the tag of activity_add_device_by_wifi_double,
        // which shares this prefix, does not satisfy this case. Only
        // "layout/activity_add_device_by_wifi_0" does.
        if ("layout/activity_add_device_by_wifi_0".equals(tag)) {
          return new ActivityAddDeviceByWifiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_by_wifi is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICEBYWIFIDOUBLE: {
        // This literal is longer than the one at 5 by "_double". A view of either layout is
        // accepted only by its own case.
        if ("layout/activity_add_device_by_wifi_double_0".equals(tag)) {
          return new ActivityAddDeviceByWifiDoubleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_by_wifi_double is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICEBYWIREGUIDE: {
        if ("layout/activity_add_device_by_wire_guide_0".equals(tag)) {
          return new ActivityAddDeviceByWireGuideBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_by_wire_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDDEVICEBYWIRETIPS: {
        if ("layout/activity_add_device_by_wire_tips_0".equals(tag)) {
          return new ActivityAddDeviceByWireTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_device_by_wire_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADVANCESETTING: {
        if ("layout/activity_advance_setting_0".equals(tag)) {
          return new ActivityAdvanceSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_advance_setting is invalid. Received: " + tag);
      }
      // 10 gives (10 - 1) / 50 = 0, like every case in this method.
      case  LAYOUT_ACTIVITYAFTERSALES: {
        if ("layout/activity_after_sales_0".equals(tag)) {
          return new ActivityAfterSalesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_after_sales is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALARMMSG: {
        // This tag names activity_alarm_msg only. A fragment_alarm_msg root, tagged
        // "layout/fragment_alarm_msg_0", is handled by number 118 in the third method.
        if ("layout/activity_alarm_msg_0".equals(tag)) {
          return new ActivityAlarmMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alarm_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALARMSETTING: {
        if ("layout/activity_alarm_setting_0".equals(tag)) {
          return new ActivityAlarmSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alarm_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUDIOSET: {
        if ("layout/activity_audio_set_0".equals(tag)) {
          return new ActivityAudioSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_audio_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASICSETTING: {
        if ("layout/activity_basic_setting_0".equals(tag)) {
          return new ActivityBasicSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_basic_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDACCOUNT: {
        if ("layout/activity_bind_account_0".equals(tag)) {
          return new ActivityBindAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBINDDEVICE: {
        if ("layout/activity_bind_device_0".equals(tag)) {
          return new ActivityBindDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_bind_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOUDAUTHORIZATION: {
        if ("layout/activity_cloud_authorization_0".equals(tag)) {
          return new ActivityCloudAuthorizationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cloud_authorization is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIGNETWORK: {
        if ("layout/activity_config_network_0".equals(tag)) {
          return new ActivityConfigNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_config_network is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMALARMVOICE: {
        if ("layout/activity_custom_alarm_voice_0".equals(tag)) {
          return new ActivityCustomAlarmVoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_alarm_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEFENDERALARMTIMESET: {
        if ("layout/activity_defender_alarm_time_set_0".equals(tag)) {
          return new ActivityDefenderAlarmTimeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_defender_alarm_time_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVSORT: {
        // The tag keeps the underscore of activity_dev_sort, which is what separates it from the
        // "layout/activity_device_..." tags further down.
        if ("layout/activity_dev_sort_0".equals(tag)) {
          return new ActivityDevSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dev_sort is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEINFO: {
        // activity_device_info's tag starts the device_ group of tags, cases 22 to 28.
        if ("layout/activity_device_info_0".equals(tag)) {
          return new ActivityDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICELISTDEBUG: {
        if ("layout/activity_device_list_debug_0".equals(tag)) {
          return new ActivityDeviceListDebugBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_list_debug is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICELOCATION: {
        if ("layout/activity_device_location_0".equals(tag)) {
          return new ActivityDeviceLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_location is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICEMIGRATE: {
        if ("layout/activity_device_migrate_0".equals(tag)) {
          return new ActivityDeviceMigrateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_migrate is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESCANQR: {
        if ("layout/activity_device_scan_qr_0".equals(tag)) {
          return new ActivityDeviceScanQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_scan_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESERVICELAYOUT: {
        if ("layout/activity_device_service_layout_0".equals(tag)) {
          return new ActivityDeviceServiceLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_service_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESHARE: {
        if ("layout/activity_device_share_0".equals(tag)) {
          return new ActivityDeviceShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEASYTOOLS: {
        if ("layout/activity_easy_tools_0".equals(tag)) {
          return new ActivityEasyToolsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_easy_tools is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFIRMWAREUPDATE: {
        if ("layout/activity_firmware_update_0".equals(tag)) {
          return new ActivityFirmwareUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_firmware_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPASSWORD: {
        if ("layout/activity_forget_password_0".equals(tag)) {
          return new ActivityForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDPERMISSION: {
        if ("layout/activity_friend_permission_0".equals(tag)) {
          return new ActivityFriendPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYG4CONFIGSETTING: {
        if ("layout/activity_g4_config_setting_0".equals(tag)) {
          return new ActivityG4ConfigSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_g4_config_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPADD: {
        if ("layout/activity_group_add_0".equals(tag)) {
          return new ActivityGroupAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_add is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPMANAGER: {
        if ("layout/activity_group_manager_0".equals(tag)) {
          return new ActivityGroupManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPSELECTDEV: {
        if ("layout/activity_group_select_dev_0".equals(tag)) {
          return new ActivityGroupSelectDevBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_select_dev is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPSETTING: {
        if ("layout/activity_group_setting_0".equals(tag)) {
          return new ActivityGroupSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHOME: {
        // activity_home's case sits in the middle of the first block. Its number, 39, maps through
        // (39 - 1) / 50 = 0.
        if ("layout/activity_home_0".equals(tag)) {
          return new ActivityHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHUMANDETECTSET: {
        // The literal ends in "_set_0", so a view tagged for activity_humandetect_set2 fails here.
        // That holds even if the number were mismatched, because the throw below fires before any
        // wrong binding is built.
        if ("layout/activity_humandetect_set_0".equals(tag)) {
          return new ActivityHumandetectSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_humandetect_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHUMANDETECTSET2: {
        // This case is the counterpart to 40: its tag carries "set2", and it builds
        // ActivityHumandetectSet2BindingImpl.
        if ("layout/activity_humandetect_set2_0".equals(tag)) {
          return new ActivityHumandetectSet2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_humandetect_set2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIMGADJUST: {
        if ("layout/activity_img_adjust_0".equals(tag)) {
          return new ActivityImgAdjustBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_img_adjust is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIPCSETTING: {
        if ("layout/activity_ipc_setting_0".equals(tag)) {
          return new ActivityIpcSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ipc_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANDEVICELIST: {
        if ("layout/activity_lan_device_list_0".equals(tag)) {
          return new ActivityLanDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lan_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANDEVICEREALPLAYER: {
        if ("layout/activity_lan_device_real_player_0".equals(tag)) {
          return new ActivityLanDeviceRealPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lan_device_real_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLANPLAYBACK: {
        if ("layout/activity_lan_playback_0".equals(tag)) {
          return new ActivityLanPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lan_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIGHTALARMTIMESET: {
        if ("layout/activity_light_alarm_time_set_0".equals(tag)) {
          return new ActivityLightAlarmTimeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_alarm_time_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIGHTSET: {
        if ("layout/activity_light_set_0".equals(tag)) {
          return new ActivityLightSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_light_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEPLAYERFULLSCREEN: {
        // The full_screen variant has its own tag and binding class, so it is matched
        // independently of the other live_player layouts.
        if ("layout/activity_live_player_full_screen_0".equals(tag)) {
          return new ActivityLivePlayerFullScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_player_full_screen is invalid. Received: " + tag);
      }
      // Number 50 is the last case of this method. (50 - 1) / 50 = 0, while 51 would compute to 1
      // and go to internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYLIVEPLAYERGUNBALL: {
        if ("layout/activity_live_player_gun_ball_0".equals(tag)) {
          return new ActivityLivePlayerGunBallBindingImpl(component, view);
        }
        // The throw names the layout by its file name, not by the constant, so the message can be
        // matched against the tag directly.
        throw new IllegalArgumentException("The tag for activity_live_player_gun_ball is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the 50 cases. Through getDataBinder, which
    // sends only 1 to 50 here and whose table holds only those numbers in that range, this return
    // is not reached.
    return null;
  }

  /**
   * Handles internal numbers 51 to 100 with the same check, construct or throw pattern as
   * internalGetViewDataBinding0. getDataBinder calls it when (id - 1) / 50 = 1.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // 51 opens this block: (51 - 1) / 50 = 1. The tag differs from number 50's only by the
      // trailing "_lt" before "_0", and equals tells them apart.
      case  LAYOUT_ACTIVITYLIVEPLAYERGUNBALLLT: {
        if ("layout/activity_live_player_gun_ball_lt_0".equals(tag)) {
          return new ActivityLivePlayerGunBallLtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_player_gun_ball_lt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLIVEPLAYERLT: {
        // activity_live_player_lt's tag lacks the gun_ball segment, so a view from number 51
        // cannot be taken by this case.
        if ("layout/activity_live_player_lt_0".equals(tag)) {
          return new ActivityLivePlayerLtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_player_lt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCALCAMCONNECTIONTIP: {
        if ("layout/activity_local_cam_connection_tip_0".equals(tag)) {
          return new ActivityLocalCamConnectionTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_local_cam_connection_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        // activity_login maps to 54: (54 - 1) / 50 = 1 brings it here.
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLTCARDPLAYBACK: {
        if ("layout/activity_lt_card_playback_0".equals(tag)) {
          return new ActivityLtCardPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lt_card_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLTPLAYBACKGUNBALL: {
        if ("layout/activity_lt_playback_gun_ball_0".equals(tag)) {
          return new ActivityLtPlaybackGunBallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lt_playback_gun_ball is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTAINCONFIG: {
        if ("layout/activity_maintain_config_0".equals(tag)) {
          return new ActivityMaintainConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_maintain_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEROOMSLIST: {
        if ("layout/activity_manage_rooms_list_0".equals(tag)) {
          return new ActivityManageRoomsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_rooms_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMOBILENETINFO: {
        if ("layout/activity_mobile_net_info_0".equals(tag)) {
          return new ActivityMobileNetInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mobile_net_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODIFYFRIENDPERMISSION: {
        if ("layout/activity_modify_friend_permission_0".equals(tag)) {
          return new ActivityModifyFriendPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_modify_friend_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSGPUSHSET: {
        if ("layout/activity_msg_push_set_0".equals(tag)) {
          return new ActivityMsgPushSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_push_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSGSETTING: {
        if ("layout/activity_msg_setting_0".equals(tag)) {
          return new ActivityMsgSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETSET: {
        if ("layout/activity_net_set_0".equals(tag)) {
          return new ActivityNetSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_net_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWORKSPEED: {
        // The tag is "layout/activity_net_work_speed_0", with underscores that the constant name
        // hides. A view tagged "layout/activity_network_speed_0" would throw.
        if ("layout/activity_net_work_speed_0".equals(tag)) {
          return new ActivityNetWorkSpeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_net_work_speed is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNETWORKLOG: {
        // activity_network_log's tag has no underscore inside "network". Compare this with the tag
        // of case 64 just above.
        if ("layout/activity_network_log_0".equals(tag)) {
          return new ActivityNetworkLogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_network_log is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRALARMPUSHSETTING: {
        if ("layout/activity_nvr_alarm_push_setting_0".equals(tag)) {
          return new ActivityNvrAlarmPushSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_alarm_push_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRCHANNELSETTING: {
        if ("layout/activity_nvr_channel_setting_0".equals(tag)) {
          return new ActivityNvrChannelSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_channel_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRINFO: {
        if ("layout/activity_nvr_info_0".equals(tag)) {
          return new ActivityNvrInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRMAINDEVICEINFO: {
        if ("layout/activity_nvr_main_device_info_0".equals(tag)) {
          return new ActivityNvrMainDeviceInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_main_device_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRSAFESET: {
        if ("layout/activity_nvr_safe_set_0".equals(tag)) {
          return new ActivityNvrSafeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_safe_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRSETTING: {
        if ("layout/activity_nvr_setting_0".equals(tag)) {
          return new ActivityNvrSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRSUBIPCINFO: {
        if ("layout/activity_nvr_sub_ipc_info_0".equals(tag)) {
          return new ActivityNvrSubIpcInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_sub_ipc_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNVRTMPLOGINPWDGEN: {
        if ("layout/activity_nvr_tmp_login_pwd_gen_0".equals(tag)) {
          return new ActivityNvrTmpLoginPwdGenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nvr_tmp_login_pwd_gen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOSDSETTINGS: {
        // The tag reads "activity_osdsettings" as one word, matching the R.layout name used in
        // both lookup tables.
        if ("layout/activity_osdsettings_0".equals(tag)) {
          return new ActivityOsdsettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_osdsettings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOVERSTEPDRAW: {
        // The tag includes "over_step"; the next case's tag uses "overstep". Each case accepts
        // only its own spelling.
        if ("layout/activity_over_step_draw_0".equals(tag)) {
          return new ActivityOverStepDrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_over_step_draw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOVERSTEPSET: {
        // A view whose tag spells over_step cannot reach ActivityOverstepSetBindingImpl, even
        // though the two constants look alike.
        if ("layout/activity_overstep_set_0".equals(tag)) {
          return new ActivityOverstepSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_overstep_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONSET: {
        if ("layout/activity_permission_set_0".equals(tag)) {
          return new ActivityPermissionSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONCENTER: {
        if ("layout/activity_person_center_0".equals(tag)) {
          return new ActivityPersonCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOVIEWPLAYER: {
        if ("layout/activity_photo_view_player_0".equals(tag)) {
          return new ActivityPhotoViewPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photo_view_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYBACKGUNBALL: {
        if ("layout/activity_playback_gun_ball_0".equals(tag)) {
          return new ActivityPlaybackGunBallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_playback_gun_ball is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYBACKPLAYER: {
        // activity_playback_player (81) accepts only its exact tag. The "2" and "_lt" variants
        // below have their own cases.
        if ("layout/activity_playback_player_0".equals(tag)) {
          return new ActivityPlaybackPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_playback_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYBACKPLAYER2: {
        // 82 gives (82 - 1) / 50 = 1. The "2" is inside the tag before "_0", giving "player2_0".
        if ("layout/activity_playback_player2_0".equals(tag)) {
          return new ActivityPlaybackPlayer2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_playback_player2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYBACKPLAYERLT: {
        // The tag carries "_lt" before "_0", which separates this layout from numbers 81 and 82.
        if ("layout/activity_playback_player_lt_0".equals(tag)) {
          return new ActivityPlaybackPlayerLtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_playback_player_lt is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPOWERMANAGER: {
        if ("layout/activity_power_manager_0".equals(tag)) {
          return new ActivityPowerManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_power_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRIVACYCOVER: {
        if ("layout/activity_privacy_cover_0".equals(tag)) {
          return new ActivityPrivacyCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_privacy_cover is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPTZCONFIG: {
        if ("layout/activity_ptz_config_0".equals(tag)) {
          return new ActivityPtzConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ptz_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUSHALARMTIMESET: {
        if ("layout/activity_push_alarm_time_set_0".equals(tag)) {
          return new ActivityPushAlarmTimeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_alarm_time_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUICKPREVIEW: {
        if ("layout/activity_quick_preview_0".equals(tag)) {
          return new ActivityQuickPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quick_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECCONFIGSETTING: {
        if ("layout/activity_rec_config_setting_0".equals(tag)) {
          return new ActivityRecConfigSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rec_config_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORDAUDIO: {
        if ("layout/activity_record_audio_0".equals(tag)) {
          return new ActivityRecordAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_record_audio is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGDEVICEBYBLECONNECTION: {
        if ("layout/activity_reg_device_by_ble_connection_0".equals(tag)) {
          return new ActivityRegDeviceByBleConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reg_device_by_ble_connection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGDEVICECONNECTION: {
        if ("layout/activity_reg_device_connection_0".equals(tag)) {
          return new ActivityRegDeviceConnectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reg_device_connection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGIONDRAW: {
        if ("layout/activity_region_draw_0".equals(tag)) {
          return new ActivityRegionDrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_region_draw is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGIONDRAW3: {
        // activity_region_draw3 is number 94 and builds ActivityRegionDraw3BindingImpl. A tag
        // without the 3 belongs to case 93.
        if ("layout/activity_region_draw3_0".equals(tag)) {
          return new ActivityRegionDraw3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_region_draw3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREGISTER: {
        if ("layout/activity_register_0".equals(tag)) {
          return new ActivityRegisterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESETDEVICETIPS: {
        if ("layout/activity_reset_device_tips_0".equals(tag)) {
          return new ActivityResetDeviceTipsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reset_device_tips is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHDEVICEBYLAN: {
        if ("layout/activity_search_device_by_lan_0".equals(tag)) {
          return new ActivitySearchDeviceByLanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_device_by_lan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHAREDEVICEBYACCOUNT: {
        if ("layout/activity_share_device_by_account_0".equals(tag)) {
          return new ActivityShareDeviceByAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_device_by_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHARETRANSETTING: {
        if ("layout/activity_share_tran_setting_0".equals(tag)) {
          return new ActivityShareTranSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_tran_setting is invalid. Received: " + tag);
      }
      // Number 100 is the last case of this method: (100 - 1) / 50 = 1.
      case  LAYOUT_ACTIVITYSPLASH: {
        // activity_splash and activity_splash_foreign are split across methods: 100 is here, while
        // 101 falls in internalGetViewDataBinding2.
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder, which only passes numbers 51 to 100 here, and every one
    // of them has a case above.
    return null;
  }

  /**
   * Handles internal numbers 101 to 150, which run from the last activity_ layouts through
   * dialog_, fragment_, gun_ball and the first item_ layouts. getDataBinder calls it when (id - 1)
   * / 50 = 2.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // 101 opens this block: (101 - 1) / 50 = 2.
      case  LAYOUT_ACTIVITYSPLASHFOREIGN: {
        // The tag ends in "splash_foreign_0", so activity_splash's view, tagged
        // "layout/activity_splash_0", cannot satisfy this case.
        if ("layout/activity_splash_foreign_0".equals(tag)) {
          return new ActivitySplashForeignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_foreign is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTEPOVERSET2: {
        if ("layout/activity_step_over_set2_0".equals(tag)) {
          return new ActivityStepOverSet2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_step_over_set2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSYSTEMSETTING: {
        if ("layout/activity_system_setting_0".equals(tag)) {
          return new ActivitySystemSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_system_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTESTLTPLAYER: {
        if ("layout/activity_test_ltplayer_0".equals(tag)) {
          return new ActivityTestLtplayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_test_ltplayer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOOLDISKCALCULATOR: {
        if ("layout/activity_tool_disk_calculator_0".equals(tag)) {
          return new ActivityToolDiskCalculatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tool_disk_calculator is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERCENTER: {
        if ("layout/activity_user_center_0".equals(tag)) {
          return new ActivityUserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSERQR: {
        if ("layout/activity_user_qr_0".equals(tag)) {
          return new ActivityUserQrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_user_qr is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOCAMERASET: {
        if ("layout/activity_video_camera_set_0".equals(tag)) {
          return new ActivityVideoCameraSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_camera_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOENCODE: {
        if ("layout/activity_video_encode_0".equals(tag)) {
          return new ActivityVideoEncodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_encode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAYER: {
        if ("layout/activity_video_player_0".equals(tag)) {
          return new ActivityVideoPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEORECORDERSET: {
        if ("layout/activity_video_recorder_set_0".equals(tag)) {
          return new ActivityVideoRecorderSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_recorder_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVOICEALARMTIMESET: {
        if ("layout/activity_voice_alarm_time_set_0".equals(tag)) {
          return new ActivityVoiceAlarmTimeSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_voice_alarm_time_set is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBENGINEER: {
        if ("layout/activity_web_engineer_0".equals(tag)) {
          return new ActivityWebEngineerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_engineer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBPLAYER: {
        if ("layout/activity_web_player_0".equals(tag)) {
          return new ActivityWebPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_player is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWECHATBINDPHONE: {
        if ("layout/activity_wechat_bind_phone_0".equals(tag)) {
          return new ActivityWechatBindPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wechat_bind_phone is invalid. Received: " + tag);
      }
      // activity_wifi_setting, number 116, is the last activity_ case.
      case  LAYOUT_ACTIVITYWIFISETTING: {
        if ("layout/activity_wifi_setting_0".equals(tag)) {
          return new ActivityWifiSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_wifi_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBANPERMISSION: {
        // The first tag here that does not begin "layout/activity_". The "layout/" part stays the
        // same for every tag in this mapper.
        if ("layout/dialog_ban_permission_0".equals(tag)) {
          return new DialogBanPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ban_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTALARMMSG: {
        // fragment_alarm_msg (118) has its own tag and class. Its activity_ namesake is case 11 in
        // internalGetViewDataBinding0.
        if ("layout/fragment_alarm_msg_0".equals(tag)) {
          return new FragmentAlarmMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_alarm_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDPLAYBACK: {
        if ("layout/fragment_card_playback_0".equals(tag)) {
          return new FragmentCardPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOUDPLAYBACK: {
        if ("layout/fragment_cloud_playback_0".equals(tag)) {
          return new FragmentCloudPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOUDWEBPLAYER: {
        if ("layout/fragment_cloud_web_player_0".equals(tag)) {
          return new FragmentCloudWebPlayerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cloud_web_player is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEVICELIST: {
        if ("layout/fragment_device_list_0".equals(tag)) {
          return new FragmentDeviceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_device_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOCALSTORAGE: {
        if ("layout/fragment_local_storage_0".equals(tag)) {
          return new FragmentLocalStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_local_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLTCARDPLAYBACK: {
        if ("layout/fragment_lt_card_playback_0".equals(tag)) {
          return new FragmentLtCardPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lt_card_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLTCLOUDPLAYBACK: {
        if ("layout/fragment_lt_cloud_playback_0".equals(tag)) {
          return new FragmentLtCloudPlaybackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lt_cloud_playback is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMALL: {
        // fragment_mall maps to 126: (126 - 1) / 50 = 2.
        if ("layout/fragment_mall_0".equals(tag)) {
          return new FragmentMallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mall is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMONITOR: {
        if ("layout/fragment_monitor_0".equals(tag)) {
          return new FragmentMonitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_monitor is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTQUICKPREVIEW: {
        if ("layout/fragment_quick_preview_0".equals(tag)) {
          return new FragmentQuickPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_quick_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_GUNBALLBOTTOMLAYOUTHOME: {
        // The four gun_ball_bottom_layout_* tags share everything up to the last word, so each
        // equals test depends on that word: home, ptz, set or talk.
        if ("layout/gun_ball_bottom_layout_home_0".equals(tag)) {
          return new GunBallBottomLayoutHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gun_ball_bottom_layout_home is invalid. Received: " + tag);
      }
      case  LAYOUT_GUNBALLBOTTOMLAYOUTPTZ: {
        if ("layout/gun_ball_bottom_layout_ptz_0".equals(tag)) {
          return new GunBallBottomLayoutPtzBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gun_ball_bottom_layout_ptz is invalid. Received: " + tag);
      }
      case  LAYOUT_GUNBALLBOTTOMLAYOUTSET: {
        if ("layout/gun_ball_bottom_layout_set_0".equals(tag)) {
          return new GunBallBottomLayoutSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gun_ball_bottom_layout_set is invalid. Received: " + tag);
      }
      case  LAYOUT_GUNBALLBOTTOMLAYOUTTALK: {
        if ("layout/gun_ball_bottom_layout_talk_0".equals(tag)) {
          return new GunBallBottomLayoutTalkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gun_ball_bottom_layout_talk is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDETAIL: {
        if ("layout/item_ad_detail_0".equals(tag)) {
          return new ItemAdDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHANGEGROUPNAME: {
        if ("layout/item_change_group_name_0".equals(tag)) {
          return new ItemChangeGroupNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_change_group_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLOUDADSCONVENIENT: {
        if ("layout/item_cloud_ads_convenient_0".equals(tag)) {
          return new ItemCloudAdsConvenientBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_ads_convenient is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLOUDADSDATAENCODE: {
        if ("layout/item_cloud_ads_data_encode_0".equals(tag)) {
          return new ItemCloudAdsDataEncodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_ads_data_encode is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLOUDADSEXPANSION: {
        if ("layout/item_cloud_ads_expansion_0".equals(tag)) {
          return new ItemCloudAdsExpansionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_ads_expansion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLOUDADSOPEN: {
        if ("layout/item_cloud_ads_open_0".equals(tag)) {
          return new ItemCloudAdsOpenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_ads_open is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLOUDADSPREVENTLOSS: {
        if ("layout/item_cloud_ads_prevent_loss_0".equals(tag)) {
          return new ItemCloudAdsPreventLossBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_cloud_ads_prevent_loss is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEBIG: {
        // item_device_big is one of several item_device_* layouts, 141 to 147. Each tag must match
        // exactly, so a big layout is never bound as a small one.
        if ("layout/item_device_big_0".equals(tag)) {
          return new ItemDeviceBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_big is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEGUNBALLBIG: {
        if ("layout/item_device_gun_ball_big_0".equals(tag)) {
          return new ItemDeviceGunBallBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_gun_ball_big is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICEGUNBALLSMALL: {
        if ("layout/item_device_gun_ball_small_0".equals(tag)) {
          return new ItemDeviceGunBallSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_gun_ball_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICELOCATIONPUSHMSG: {
        if ("layout/item_device_location_push_msg_0".equals(tag)) {
          return new ItemDeviceLocationPushMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_location_push_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICENVR: {
        if ("layout/item_device_nvr_0".equals(tag)) {
          return new ItemDeviceNvrBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_nvr is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESMALL: {
        if ("layout/item_device_small_0".equals(tag)) {
          return new ItemDeviceSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEVICESUB: {
        if ("layout/item_device_sub_0".equals(tag)) {
          return new ItemDeviceSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_device_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFLOWADS: {
        if ("layout/item_flow_ads_0".equals(tag)) {
          return new ItemFlowAdsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_flow_ads is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPADDDEVICE: {
        if ("layout/item_group_add_device_0".equals(tag)) {
          return new ItemGroupAddDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_add_device is invalid. Received: " + tag);
      }
      // Number 150 is the last case of this method: (150 - 1) / 50 = 2. The next item_group_*
      // layout, number 151, lives in internalGetViewDataBinding3.
      case  LAYOUT_ITEMGROUPDEVSORT: {
        if ("layout/item_group_dev_sort_0".equals(tag)) {
          return new ItemGroupDevSortBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_dev_sort is invalid. Received: " + tag);
      }
    }
    // Not reached through getDataBinder, which only passes 101 to 150 here, and each of those
    // numbers has a case.
    return null;
  }

  /**
   * Handles the remaining internal numbers, 151 to 172: 22 cases, fewer than the 50 in each
   * earlier method because the table ends at 172. getDataBinder calls it when (id - 1) / 50 = 3.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // 151 opens the final block: (151 - 1) / 50 = 3.
      case  LAYOUT_ITEMGROUPMANAGER: {
        if ("layout/item_group_manager_0".equals(tag)) {
          return new ItemGroupManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGROUPSETTING: {
        if ("layout/item_group_setting_0".equals(tag)) {
          return new ItemGroupSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_group_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLOCALSTORAGE: {
        if ("layout/item_local_storage_0".equals(tag)) {
          return new ItemLocalStorageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_local_storage is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMSGWARNING: {
        if ("layout/item_msg_warning_0".equals(tag)) {
          return new ItemMsgWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_msg_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNETWORKLOGAPI: {
        if ("layout/item_network_log_api_0".equals(tag)) {
          return new ItemNetworkLogApiBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_network_log_api is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNETWORKLOGDEVICE: {
        if ("layout/item_network_log_device_0".equals(tag)) {
          return new ItemNetworkLogDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_network_log_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMNVRCHANNELSELECT: {
        // item_nvr_channel_select (157) and item_pb_nvr_channel_select (161) need different tags.
        // The "pb_" segment is what equals uses to keep them apart.
        if ("layout/item_nvr_channel_select_0".equals(tag)) {
          return new ItemNvrChannelSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_nvr_channel_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOFPLAYBACKALARMLIST: {
        if ("layout/item_of_playback_alarm_list_0".equals(tag)) {
          return new ItemOfPlaybackAlarmListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_of_playback_alarm_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOFPLAYBACKGUNBALLALARMLIST: {
        if ("layout/item_of_playback_gun_ball_alarm_list_0".equals(tag)) {
          return new ItemOfPlaybackGunBallAlarmListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_of_playback_gun_ball_alarm_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOFSTORAGELIST: {
        if ("layout/item_of_storage_list_0".equals(tag)) {
          return new ItemOfStorageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_of_storage_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPBNVRCHANNELSELECT: {
        // The tag includes "pb_nvr", so a view tagged for case 157 throws here rather than being
        // bound with this class.
        if ("layout/item_pb_nvr_channel_select_0".equals(tag)) {
          return new ItemPbNvrChannelSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_pb_nvr_channel_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMQUICKPREVIEW: {
        if ("layout/item_quick_preview_0".equals(tag)) {
          return new ItemQuickPreviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_quick_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHANGEZOOM: {
        if ("layout/layout_change_zoom_0".equals(tag)) {
          return new LayoutChangeZoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_change_zoom is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCLOUDAD: {
        if ("layout/layout_cloud_ad_0".equals(tag)) {
          return new LayoutCloudAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_cloud_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDOWNLOADINGSDFORAMT: {
        // The tag spells the layout exactly as "layout_downloading_sd_foramt". Any other spelling
        // of the name fails the comparison and throws.
        if ("layout/layout_downloading_sd_foramt_0".equals(tag)) {
          return new LayoutDownloadingSdForamtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_downloading_sd_foramt is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTG4AD: {
        if ("layout/layout_g4_ad_0".equals(tag)) {
          return new LayoutG4AdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_g4_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNVRCHANNELBOTTOMDIALOG: {
        if ("layout/layout_nvr_channel_bottom_dialog_0".equals(tag)) {
          return new LayoutNvrChannelBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nvr_channel_bottom_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYBACKLTPLAYERVIEW: {
        if ("layout/playback_lt_player_view_0".equals(tag)) {
          return new PlaybackLtPlayerViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for playback_lt_player_view is invalid. Received: " + tag);
      }
      case  LAYOUT_POPLOCALSHOWMODE: {
        if ("layout/pop_local_show_mode_0".equals(tag)) {
          return new PopLocalShowModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pop_local_show_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_RECMODESETACTIVITY: {
        // rec_mode_set_activity's tag starts with "rec_", not "activity_". Matching goes by the
        // full file name, wherever the word "activity" appears in it.
        if ("layout/rec_mode_set_activity_0".equals(tag)) {
          return new RecModeSetActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for rec_mode_set_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SDCARDSETACTIVITY: {
        if ("layout/sdcard_set_activity_0".equals(tag)) {
          return new SdcardSetActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for sdcard_set_activity is invalid. Received: " + tag);
      }
      // Number 172 is the last case overall. (172 - 1) / 50 = 3, so it belongs here.
      case  LAYOUT_TOOLBARNORMAL: {
        if ("layout/toolbar_normal_0".equals(tag)) {
          return new ToolbarNormalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for toolbar_normal is invalid. Received: " + tag);
      }
    }
    // Reached only if internalId is outside 151 to 172. Through getDataBinder, whose case 3 covers
    // ids 151 to 200 and whose table stops at 172, every id passed here has a case.
    return null;
  }

  /**
   * Resolves a single root view to its binding. A layout id unknown to this module gives null
   * without touching the view. A known layout whose root has no tag throws RuntimeException, and a
   * known layout whose tag does not match throws IllegalArgumentException from the chosen block
   * method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key. Layout ids from other modules, or ids
    // without data binding, therefore read as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Internal numbers start at 1, so testing for > 0 separates this module's layouts from absent
    // ones. For those, the method skips straight to the null at the end.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the block method, where the matching case compares it
      // with its literal.
      final Object tag = view.getTag();
      if(tag == null) {
        // Throwing here means that a known layout whose root is untagged fails at once, rather
        // than returning null and leaving the library to try the dependent mappers.
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into blocks of 50, one lookup method per block.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          // Ids 1 to 50: for example, 39 gives (39 - 1) / 50 = 0.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          // Ids 51 to 100: for example, 100 gives 99 / 50 = 1 in integer division.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        case 2: {
          // Ids 101 to 150: for example, 101 gives 100 / 50 = 2.
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
        case 3: {
          // Ids 151 to 172: for example, 172 gives 171 / 50 = 3.
          return internalGetViewDataBinding3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for any layout id this table does not hold, and also if a block index fell outside
    // 0 to 3. With at most 172 entries, that second case does not occur.
    return null;
  }

  /**
   * Handles bindings built from several root views. It returns null for a null or empty array,
   * looks the layout up, and for a known layout requires views[0] to carry a tag. Every path that
   * does not throw ends in null, because no case here constructs a binding from an array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // The length check comes before any index, so views[0] below never sees an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // The same SparseIntArray lookup as in the single-view method, so an absent layoutId gives 0
    // and the tag is not read.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The other entries of the array are never inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message and exception type as in the single-view method, so an untagged root fails
        // the same way through either overload.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned whether or not the layout is known, as long as the tag check passed.
    return null;
  }

  /**
   * Reverse lookup from a root tag string, such as "layout/activity_about_0", to the matching
   * R.layout id. A null tag and an unknown tag both give 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // Returns before the map is read, so a null tag does not trigger InnerLayoutIdLookup's
      // initialization.
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys initializes that nested class, so its 172 puts
    // run on the first getLayoutId call rather than with the outer class.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, so an unknown tag returns 0 instead of throwing
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR index to its property name for the indices 0 to 7 in InnerBrLookup. Any other index
   * returns null, because SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with getLayoutId, the first call here initializes InnerBrLookup and runs its eight puts.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding two new mappers: the library's baseAdapters mapper
   * and the one in com.framework.common_lib. Layouts and BR ids that this class does not map, and
   * for which it returns 0, null or no binding, can be resolved by them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two add calls below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.framework.common_lib.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the BR index-to-name table read by convertBrIdToString. The private constructor
   * keeps it from being instantiated, and its table is built when the class is first used.
   */
  public static class InnerBrLookup {
    /**
     * Initial capacity 8 for the eight entries 0 to 7. SparseArray keeps the int keys sorted and
     * looks them up by binary search.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(8);

    static {
      // Index 0 is _all, the name the data binding library uses for "every property changed". The
      // remaining seven names follow in alphabetical order as 1 to 7.
      sKeys.put(0, "_all");
      sKeys.put(1, "apiInfo");
      sKeys.put(2, "deviceInfo");
      sKeys.put(3, "durationMs");
      sKeys.put(4, "expanded");
      sKeys.put(5, "loading");
      sKeys.put(6, "responseBody");
      sKeys.put(7, "responseStatus");
    }

    /**
     * Private and empty: only the static table is meant to be used.
     */
    private InnerBrLookup() {}
  }

  /**
   * Holder for the tag-to-layout-id table read by getLayoutId. Because the map lives in its own
   * class, it is built only when getLayoutId first reads it with a non-null tag.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A capacity of 172 makes HashMap round its table up to 256 slots, with a resize threshold of
     * 192 at the default load factor of 0.75. The 172 puts below therefore never trigger a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(172);

    static {
      // The fully qualified com.bravavio.ac18pro.R is the same R class the outer static block uses
      // unqualified from this package. The value for each key must match the R.layout id that the
      // outer table maps to the same layout's constant.
      sKeys.put("layout/activity_about_0", com.bravavio.ac18pro.R.layout.activity_about);
      // Keys use the same "layout/<name>_0" strings that the switch cases compare against. If one
      // side changes, getLayoutId and getDataBinder will disagree about that layout.
      sKeys.put("layout/activity_add_device_0", com.bravavio.ac18pro.R.layout.activity_add_device);
      sKeys.put("layout/activity_add_device_by_ble_0", com.bravavio.ac18pro.R.layout.activity_add_device_by_ble);
      sKeys.put("layout/activity_add_device_by_lan_tips_0", com.bravavio.ac18pro.R.layout.activity_add_device_by_lan_tips);
      sKeys.put("layout/activity_add_device_by_wifi_0", com.bravavio.ac18pro.R.layout.activity_add_device_by_wifi);
      sKeys.put("layout/activity_add_device_by_wifi_double_0", com.bravavio.ac18pro.R.layout.activity_add_device_by_wifi_double);
      sKeys.put("layout/activity_add_device_by_wire_guide_0", com.bravavio.ac18pro.R.layout.activity_add_device_by_wire_guide);
      sKeys.put("layout/activity_add_device_by_wire_tips_0", com.bravavio.ac18pro.R.layout.activity_add_device_by_wire_tips);
      sKeys.put("layout/activity_advance_setting_0", com.bravavio.ac18pro.R.layout.activity_advance_setting);
      sKeys.put("layout/activity_after_sales_0", com.bravavio.ac18pro.R.layout.activity_after_sales);
      sKeys.put("layout/activity_alarm_msg_0", com.bravavio.ac18pro.R.layout.activity_alarm_msg);
      sKeys.put("layout/activity_alarm_setting_0", com.bravavio.ac18pro.R.layout.activity_alarm_setting);
      sKeys.put("layout/activity_audio_set_0", com.bravavio.ac18pro.R.layout.activity_audio_set);
      sKeys.put("layout/activity_basic_setting_0", com.bravavio.ac18pro.R.layout.activity_basic_setting);
      sKeys.put("layout/activity_bind_account_0", com.bravavio.ac18pro.R.layout.activity_bind_account);
      sKeys.put("layout/activity_bind_device_0", com.bravavio.ac18pro.R.layout.activity_bind_device);
      sKeys.put("layout/activity_cloud_authorization_0", com.bravavio.ac18pro.R.layout.activity_cloud_authorization);
      sKeys.put("layout/activity_config_network_0", com.bravavio.ac18pro.R.layout.activity_config_network);
      sKeys.put("layout/activity_custom_alarm_voice_0", com.bravavio.ac18pro.R.layout.activity_custom_alarm_voice);
      sKeys.put("layout/activity_defender_alarm_time_set_0", com.bravavio.ac18pro.R.layout.activity_defender_alarm_time_set);
      sKeys.put("layout/activity_dev_sort_0", com.bravavio.ac18pro.R.layout.activity_dev_sort);
      sKeys.put("layout/activity_device_info_0", com.bravavio.ac18pro.R.layout.activity_device_info);
      sKeys.put("layout/activity_device_list_debug_0", com.bravavio.ac18pro.R.layout.activity_device_list_debug);
      sKeys.put("layout/activity_device_location_0", com.bravavio.ac18pro.R.layout.activity_device_location);
      sKeys.put("layout/activity_device_migrate_0", com.bravavio.ac18pro.R.layout.activity_device_migrate);
      sKeys.put("layout/activity_device_scan_qr_0", com.bravavio.ac18pro.R.layout.activity_device_scan_qr);
      sKeys.put("layout/activity_device_service_layout_0", com.bravavio.ac18pro.R.layout.activity_device_service_layout);
      sKeys.put("layout/activity_device_share_0", com.bravavio.ac18pro.R.layout.activity_device_share);
      sKeys.put("layout/activity_easy_tools_0", com.bravavio.ac18pro.R.layout.activity_easy_tools);
      sKeys.put("layout/activity_feedback_0", com.bravavio.ac18pro.R.layout.activity_feedback);
      sKeys.put("layout/activity_firmware_update_0", com.bravavio.ac18pro.R.layout.activity_firmware_update);
      sKeys.put("layout/activity_forget_password_0", com.bravavio.ac18pro.R.layout.activity_forget_password);
      sKeys.put("layout/activity_friend_permission_0", com.bravavio.ac18pro.R.layout.activity_friend_permission);
      sKeys.put("layout/activity_g4_config_setting_0", com.bravavio.ac18pro.R.layout.activity_g4_config_setting);
      sKeys.put("layout/activity_group_add_0", com.bravavio.ac18pro.R.layout.activity_group_add);
      sKeys.put("layout/activity_group_manager_0", com.bravavio.ac18pro.R.layout.activity_group_manager);
      sKeys.put("layout/activity_group_select_dev_0", com.bravavio.ac18pro.R.layout.activity_group_select_dev);
      sKeys.put("layout/activity_group_setting_0", com.bravavio.ac18pro.R.layout.activity_group_setting);
      sKeys.put("layout/activity_home_0", com.bravavio.ac18pro.R.layout.activity_home);
      sKeys.put("layout/activity_humandetect_set_0", com.bravavio.ac18pro.R.layout.activity_humandetect_set);
      sKeys.put("layout/activity_humandetect_set2_0", com.bravavio.ac18pro.R.layout.activity_humandetect_set2);
      sKeys.put("layout/activity_img_adjust_0", com.bravavio.ac18pro.R.layout.activity_img_adjust);
      sKeys.put("layout/activity_ipc_setting_0", com.bravavio.ac18pro.R.layout.activity_ipc_setting);
      sKeys.put("layout/activity_lan_device_list_0", com.bravavio.ac18pro.R.layout.activity_lan_device_list);
      sKeys.put("layout/activity_lan_device_real_player_0", com.bravavio.ac18pro.R.layout.activity_lan_device_real_player);
      sKeys.put("layout/activity_lan_playback_0", com.bravavio.ac18pro.R.layout.activity_lan_playback);
      sKeys.put("layout/activity_light_alarm_time_set_0", com.bravavio.ac18pro.R.layout.activity_light_alarm_time_set);
      sKeys.put("layout/activity_light_set_0", com.bravavio.ac18pro.R.layout.activity_light_set);
      // The tag and R.layout name here are those of case 49 in internalGetViewDataBinding0. A
      // lookup of this tag returns the same id that INTERNAL_LAYOUT_ID_LOOKUP maps to 49.
      sKeys.put("layout/activity_live_player_full_screen_0", com.bravavio.ac18pro.R.layout.activity_live_player_full_screen);
      sKeys.put("layout/activity_live_player_gun_ball_0", com.bravavio.ac18pro.R.layout.activity_live_player_gun_ball);
      sKeys.put("layout/activity_live_player_gun_ball_lt_0", com.bravavio.ac18pro.R.layout.activity_live_player_gun_ball_lt);
      sKeys.put("layout/activity_live_player_lt_0", com.bravavio.ac18pro.R.layout.activity_live_player_lt);
      sKeys.put("layout/activity_local_cam_connection_tip_0", com.bravavio.ac18pro.R.layout.activity_local_cam_connection_tip);
      sKeys.put("layout/activity_login_0", com.bravavio.ac18pro.R.layout.activity_login);
      sKeys.put("layout/activity_lt_card_playback_0", com.bravavio.ac18pro.R.layout.activity_lt_card_playback);
      sKeys.put("layout/activity_lt_playback_gun_ball_0", com.bravavio.ac18pro.R.layout.activity_lt_playback_gun_ball);
      sKeys.put("layout/activity_maintain_config_0", com.bravavio.ac18pro.R.layout.activity_maintain_config);
      sKeys.put("layout/activity_manage_rooms_list_0", com.bravavio.ac18pro.R.layout.activity_manage_rooms_list);
      sKeys.put("layout/activity_mobile_net_info_0", com.bravavio.ac18pro.R.layout.activity_mobile_net_info);
      sKeys.put("layout/activity_modify_friend_permission_0", com.bravavio.ac18pro.R.layout.activity_modify_friend_permission);
      sKeys.put("layout/activity_msg_push_set_0", com.bravavio.ac18pro.R.layout.activity_msg_push_set);
      sKeys.put("layout/activity_msg_setting_0", com.bravavio.ac18pro.R.layout.activity_msg_setting);
      sKeys.put("layout/activity_net_set_0", com.bravavio.ac18pro.R.layout.activity_net_set);
      // The key keeps the underscore of "net_work", exactly as the switch case's literal does, so
      // getLayoutId finds the layout only under that spelling.
      sKeys.put("layout/activity_net_work_speed_0", com.bravavio.ac18pro.R.layout.activity_net_work_speed);
      sKeys.put("layout/activity_network_log_0", com.bravavio.ac18pro.R.layout.activity_network_log);
      sKeys.put("layout/activity_nvr_alarm_push_setting_0", com.bravavio.ac18pro.R.layout.activity_nvr_alarm_push_setting);
      sKeys.put("layout/activity_nvr_channel_setting_0", com.bravavio.ac18pro.R.layout.activity_nvr_channel_setting);
      sKeys.put("layout/activity_nvr_info_0", com.bravavio.ac18pro.R.layout.activity_nvr_info);
      sKeys.put("layout/activity_nvr_main_device_info_0", com.bravavio.ac18pro.R.layout.activity_nvr_main_device_info);
      sKeys.put("layout/activity_nvr_safe_set_0", com.bravavio.ac18pro.R.layout.activity_nvr_safe_set);
      sKeys.put("layout/activity_nvr_setting_0", com.bravavio.ac18pro.R.layout.activity_nvr_setting);
      sKeys.put("layout/activity_nvr_sub_ipc_info_0", com.bravavio.ac18pro.R.layout.activity_nvr_sub_ipc_info);
      sKeys.put("layout/activity_nvr_tmp_login_pwd_gen_0", com.bravavio.ac18pro.R.layout.activity_nvr_tmp_login_pwd_gen);
      sKeys.put("layout/activity_osdsettings_0", com.bravavio.ac18pro.R.layout.activity_osdsettings);
      sKeys.put("layout/activity_over_step_draw_0", com.bravavio.ac18pro.R.layout.activity_over_step_draw);
      sKeys.put("layout/activity_overstep_set_0", com.bravavio.ac18pro.R.layout.activity_overstep_set);
      sKeys.put("layout/activity_permission_set_0", com.bravavio.ac18pro.R.layout.activity_permission_set);
      sKeys.put("layout/activity_person_center_0", com.bravavio.ac18pro.R.layout.activity_person_center);
      sKeys.put("layout/activity_photo_view_player_0", com.bravavio.ac18pro.R.layout.activity_photo_view_player);
      sKeys.put("layout/activity_playback_gun_ball_0", com.bravavio.ac18pro.R.layout.activity_playback_gun_ball);
      sKeys.put("layout/activity_playback_player_0", com.bravavio.ac18pro.R.layout.activity_playback_player);
      sKeys.put("layout/activity_playback_player2_0", com.bravavio.ac18pro.R.layout.activity_playback_player2);
      sKeys.put("layout/activity_playback_player_lt_0", com.bravavio.ac18pro.R.layout.activity_playback_player_lt);
      sKeys.put("layout/activity_power_manager_0", com.bravavio.ac18pro.R.layout.activity_power_manager);
      sKeys.put("layout/activity_privacy_cover_0", com.bravavio.ac18pro.R.layout.activity_privacy_cover);
      sKeys.put("layout/activity_ptz_config_0", com.bravavio.ac18pro.R.layout.activity_ptz_config);
      sKeys.put("layout/activity_push_alarm_time_set_0", com.bravavio.ac18pro.R.layout.activity_push_alarm_time_set);
      sKeys.put("layout/activity_quick_preview_0", com.bravavio.ac18pro.R.layout.activity_quick_preview);
      sKeys.put("layout/activity_rec_config_setting_0", com.bravavio.ac18pro.R.layout.activity_rec_config_setting);
      sKeys.put("layout/activity_record_audio_0", com.bravavio.ac18pro.R.layout.activity_record_audio);
      sKeys.put("layout/activity_reg_device_by_ble_connection_0", com.bravavio.ac18pro.R.layout.activity_reg_device_by_ble_connection);
      sKeys.put("layout/activity_reg_device_connection_0", com.bravavio.ac18pro.R.layout.activity_reg_device_connection);
      sKeys.put("layout/activity_region_draw_0", com.bravavio.ac18pro.R.layout.activity_region_draw);
      sKeys.put("layout/activity_region_draw3_0", com.bravavio.ac18pro.R.layout.activity_region_draw3);
      sKeys.put("layout/activity_register_0", com.bravavio.ac18pro.R.layout.activity_register);
      sKeys.put("layout/activity_reset_device_tips_0", com.bravavio.ac18pro.R.layout.activity_reset_device_tips);
      sKeys.put("layout/activity_search_device_by_lan_0", com.bravavio.ac18pro.R.layout.activity_search_device_by_lan);
      sKeys.put("layout/activity_share_device_by_account_0", com.bravavio.ac18pro.R.layout.activity_share_device_by_account);
      sKeys.put("layout/activity_share_tran_setting_0", com.bravavio.ac18pro.R.layout.activity_share_tran_setting);
      sKeys.put("layout/activity_splash_0", com.bravavio.ac18pro.R.layout.activity_splash);
      sKeys.put("layout/activity_splash_foreign_0", com.bravavio.ac18pro.R.layout.activity_splash_foreign);
      sKeys.put("layout/activity_step_over_set2_0", com.bravavio.ac18pro.R.layout.activity_step_over_set2);
      sKeys.put("layout/activity_system_setting_0", com.bravavio.ac18pro.R.layout.activity_system_setting);
      sKeys.put("layout/activity_test_ltplayer_0", com.bravavio.ac18pro.R.layout.activity_test_ltplayer);
      sKeys.put("layout/activity_tool_disk_calculator_0", com.bravavio.ac18pro.R.layout.activity_tool_disk_calculator);
      sKeys.put("layout/activity_user_center_0", com.bravavio.ac18pro.R.layout.activity_user_center);
      sKeys.put("layout/activity_user_qr_0", com.bravavio.ac18pro.R.layout.activity_user_qr);
      sKeys.put("layout/activity_video_camera_set_0", com.bravavio.ac18pro.R.layout.activity_video_camera_set);
      sKeys.put("layout/activity_video_encode_0", com.bravavio.ac18pro.R.layout.activity_video_encode);
      sKeys.put("layout/activity_video_player_0", com.bravavio.ac18pro.R.layout.activity_video_player);
      sKeys.put("layout/activity_video_recorder_set_0", com.bravavio.ac18pro.R.layout.activity_video_recorder_set);
      sKeys.put("layout/activity_voice_alarm_time_set_0", com.bravavio.ac18pro.R.layout.activity_voice_alarm_time_set);
      sKeys.put("layout/activity_web_engineer_0", com.bravavio.ac18pro.R.layout.activity_web_engineer);
      sKeys.put("layout/activity_web_player_0", com.bravavio.ac18pro.R.layout.activity_web_player);
      sKeys.put("layout/activity_wechat_bind_phone_0", com.bravavio.ac18pro.R.layout.activity_wechat_bind_phone);
      sKeys.put("layout/activity_wifi_setting_0", com.bravavio.ac18pro.R.layout.activity_wifi_setting);
      // The first key outside the activity_ names. Entries keep the same alphabetical order as the
      // outer table, but a HashMap does not depend on insertion order for lookups.
      sKeys.put("layout/dialog_ban_permission_0", com.bravavio.ac18pro.R.layout.dialog_ban_permission);
      sKeys.put("layout/fragment_alarm_msg_0", com.bravavio.ac18pro.R.layout.fragment_alarm_msg);
      sKeys.put("layout/fragment_card_playback_0", com.bravavio.ac18pro.R.layout.fragment_card_playback);
      sKeys.put("layout/fragment_cloud_playback_0", com.bravavio.ac18pro.R.layout.fragment_cloud_playback);
      sKeys.put("layout/fragment_cloud_web_player_0", com.bravavio.ac18pro.R.layout.fragment_cloud_web_player);
      sKeys.put("layout/fragment_device_list_0", com.bravavio.ac18pro.R.layout.fragment_device_list);
      sKeys.put("layout/fragment_local_storage_0", com.bravavio.ac18pro.R.layout.fragment_local_storage);
      sKeys.put("layout/fragment_lt_card_playback_0", com.bravavio.ac18pro.R.layout.fragment_lt_card_playback);
      sKeys.put("layout/fragment_lt_cloud_playback_0", com.bravavio.ac18pro.R.layout.fragment_lt_cloud_playback);
      sKeys.put("layout/fragment_mall_0", com.bravavio.ac18pro.R.layout.fragment_mall);
      sKeys.put("layout/fragment_mine_0", com.bravavio.ac18pro.R.layout.fragment_mine);
      sKeys.put("layout/fragment_monitor_0", com.bravavio.ac18pro.R.layout.fragment_monitor);
      sKeys.put("layout/fragment_quick_preview_0", com.bravavio.ac18pro.R.layout.fragment_quick_preview);
      sKeys.put("layout/gun_ball_bottom_layout_home_0", com.bravavio.ac18pro.R.layout.gun_ball_bottom_layout_home);
      sKeys.put("layout/gun_ball_bottom_layout_ptz_0", com.bravavio.ac18pro.R.layout.gun_ball_bottom_layout_ptz);
      sKeys.put("layout/gun_ball_bottom_layout_set_0", com.bravavio.ac18pro.R.layout.gun_ball_bottom_layout_set);
      sKeys.put("layout/gun_ball_bottom_layout_talk_0", com.bravavio.ac18pro.R.layout.gun_ball_bottom_layout_talk);
      sKeys.put("layout/item_ad_detail_0", com.bravavio.ac18pro.R.layout.item_ad_detail);
      sKeys.put("layout/item_change_group_name_0", com.bravavio.ac18pro.R.layout.item_change_group_name);
      sKeys.put("layout/item_cloud_ads_convenient_0", com.bravavio.ac18pro.R.layout.item_cloud_ads_convenient);
      sKeys.put("layout/item_cloud_ads_data_encode_0", com.bravavio.ac18pro.R.layout.item_cloud_ads_data_encode);
      sKeys.put("layout/item_cloud_ads_expansion_0", com.bravavio.ac18pro.R.layout.item_cloud_ads_expansion);
      sKeys.put("layout/item_cloud_ads_open_0", com.bravavio.ac18pro.R.layout.item_cloud_ads_open);
      sKeys.put("layout/item_cloud_ads_prevent_loss_0", com.bravavio.ac18pro.R.layout.item_cloud_ads_prevent_loss);
      sKeys.put("layout/item_device_big_0", com.bravavio.ac18pro.R.layout.item_device_big);
      sKeys.put("layout/item_device_gun_ball_big_0", com.bravavio.ac18pro.R.layout.item_device_gun_ball_big);
      sKeys.put("layout/item_device_gun_ball_small_0", com.bravavio.ac18pro.R.layout.item_device_gun_ball_small);
      sKeys.put("layout/item_device_location_push_msg_0", com.bravavio.ac18pro.R.layout.item_device_location_push_msg);
      sKeys.put("layout/item_device_nvr_0", com.bravavio.ac18pro.R.layout.item_device_nvr);
      sKeys.put("layout/item_device_small_0", com.bravavio.ac18pro.R.layout.item_device_small);
      sKeys.put("layout/item_device_sub_0", com.bravavio.ac18pro.R.layout.item_device_sub);
      sKeys.put("layout/item_flow_ads_0", com.bravavio.ac18pro.R.layout.item_flow_ads);
      sKeys.put("layout/item_group_add_device_0", com.bravavio.ac18pro.R.layout.item_group_add_device);
      sKeys.put("layout/item_group_dev_sort_0", com.bravavio.ac18pro.R.layout.item_group_dev_sort);
      // item_group_manager is the first layout of the fourth block in the outer table. This map
      // has no blocks and holds all 172 keys in one table.
      sKeys.put("layout/item_group_manager_0", com.bravavio.ac18pro.R.layout.item_group_manager);
      sKeys.put("layout/item_group_setting_0", com.bravavio.ac18pro.R.layout.item_group_setting);
      sKeys.put("layout/item_local_storage_0", com.bravavio.ac18pro.R.layout.item_local_storage);
      sKeys.put("layout/item_msg_warning_0", com.bravavio.ac18pro.R.layout.item_msg_warning);
      sKeys.put("layout/item_network_log_api_0", com.bravavio.ac18pro.R.layout.item_network_log_api);
      sKeys.put("layout/item_network_log_device_0", com.bravavio.ac18pro.R.layout.item_network_log_device);
      sKeys.put("layout/item_nvr_channel_select_0", com.bravavio.ac18pro.R.layout.item_nvr_channel_select);
      sKeys.put("layout/item_of_playback_alarm_list_0", com.bravavio.ac18pro.R.layout.item_of_playback_alarm_list);
      sKeys.put("layout/item_of_playback_gun_ball_alarm_list_0", com.bravavio.ac18pro.R.layout.item_of_playback_gun_ball_alarm_list);
      sKeys.put("layout/item_of_storage_list_0", com.bravavio.ac18pro.R.layout.item_of_storage_list);
      sKeys.put("layout/item_pb_nvr_channel_select_0", com.bravavio.ac18pro.R.layout.item_pb_nvr_channel_select);
      sKeys.put("layout/item_quick_preview_0", com.bravavio.ac18pro.R.layout.item_quick_preview);
      sKeys.put("layout/layout_change_zoom_0", com.bravavio.ac18pro.R.layout.layout_change_zoom);
      sKeys.put("layout/layout_cloud_ad_0", com.bravavio.ac18pro.R.layout.layout_cloud_ad);
      sKeys.put("layout/layout_downloading_sd_foramt_0", com.bravavio.ac18pro.R.layout.layout_downloading_sd_foramt);
      sKeys.put("layout/layout_g4_ad_0", com.bravavio.ac18pro.R.layout.layout_g4_ad);
      sKeys.put("layout/layout_nvr_channel_bottom_dialog_0", com.bravavio.ac18pro.R.layout.layout_nvr_channel_bottom_dialog);
      sKeys.put("layout/playback_lt_player_view_0", com.bravavio.ac18pro.R.layout.playback_lt_player_view);
      sKeys.put("layout/pop_local_show_mode_0", com.bravavio.ac18pro.R.layout.pop_local_show_mode);
      sKeys.put("layout/rec_mode_set_activity_0", com.bravavio.ac18pro.R.layout.rec_mode_set_activity);
      sKeys.put("layout/sdcard_set_activity_0", com.bravavio.ac18pro.R.layout.sdcard_set_activity);
      // After this put the map holds 172 keys, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. A
      // layout present in only one of the two tables would resolve in only one direction.
      sKeys.put("layout/toolbar_normal_0", com.bravavio.ac18pro.R.layout.toolbar_normal);
    }

    /**
     * Private and empty, like InnerBrLookup's constructor: only the static map is used.
     */
    private InnerLayoutIdLookup() {}
  }
}
