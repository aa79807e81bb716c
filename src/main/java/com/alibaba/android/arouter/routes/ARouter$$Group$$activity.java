/*
 * Registers every screen route of the "activity" group into a lookup table that the caller
 * supplies, keyed by path string. The only method, loadInto, does all the work, with one put per
 * route. Each value is a RouteMeta built from RouteType.ACTIVITY, the target Activity class, the
 * path, the group name "activity", an optional map from parameter name to an integer code, and the
 * constants -1 and Integer.MIN_VALUE. Nothing is read back or stored in fields, so the caller's
 * map is the only state involved. Routes become findable by path only after the caller has passed
 * a non-null map to loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zalnenia.client.phone.activity.active.ActiveActivity;
import com.zalnenia.client.phone.activity.active.ActiveActivityV2;
import com.zalnenia.client.phone.activity.audio.AudioDetailActivity;
import com.zalnenia.client.phone.activity.audio.AudioListActivity;
import com.zalnenia.client.phone.activity.book.BookActivity;
import com.zalnenia.client.phone.activity.cache.v2.CacheAudioFinishActivity;
import com.zalnenia.client.phone.activity.cache.v2.CacheAudioQueueActivity;
import com.zalnenia.client.phone.activity.cache.v2.CacheEpisodeV2Activity;
import com.zalnenia.client.phone.activity.cache.v2.CacheQueueV2Activity;
import com.zalnenia.client.phone.activity.cache.v2.CacheV2Activity;
import com.zalnenia.client.phone.activity.childinfo.ChildInfoActivity;
import com.zalnenia.client.phone.activity.childinfo.ChildInfoV2Activity;
import com.zalnenia.client.phone.activity.classroom.course.AllCourseActivity;
import com.zalnenia.client.phone.activity.classroom.course.CourseDetailActivity;
import com.zalnenia.client.phone.activity.classroom.course.CourseListActivity;
import com.zalnenia.client.phone.activity.classroom.course.CourseListV2Activity;
import com.zalnenia.client.phone.activity.classroom.medal.MedalShareActivity;
import com.zalnenia.client.phone.activity.classroom.medal.MyMedalsActivity;
import com.zalnenia.client.phone.activity.classroom.play.CoursePlayActivity;
import com.zalnenia.client.phone.activity.classroom.qa.QaActivity;
import com.zalnenia.client.phone.activity.classroom.qa.ShareActivity;
import com.zalnenia.client.phone.activity.collect.v2.CollectAlbumActivity;
import com.zalnenia.client.phone.activity.collect.v2.CollectV2Activity;
import com.zalnenia.client.phone.activity.collect.v2.CollectVideoActivity;
import com.zalnenia.client.phone.activity.customedit.PlayCustomEditActivity;
import com.zalnenia.client.phone.activity.customedit.PlayCustomEditSeasonActivity;
import com.zalnenia.client.phone.activity.english.EnglishCustomActivity;
import com.zalnenia.client.phone.activity.game.GameActivity;
import com.zalnenia.client.phone.activity.game.HelpActivity;
import com.zalnenia.client.phone.activity.history.HistoryV2Activity;
import com.zalnenia.client.phone.activity.home.HomeV2Activity;
import com.zalnenia.client.phone.activity.homecustom.HomeCustomActivity;
import com.zalnenia.client.phone.activity.login.LoginActivity;
import com.zalnenia.client.phone.activity.login.LoginV2Activity;
import com.zalnenia.client.phone.activity.login.PhoneLoginActivity;
import com.zalnenia.client.phone.activity.login.PhoneLoginV2Activity;
import com.zalnenia.client.phone.activity.media.AudioProviewActivity;
import com.zalnenia.client.phone.activity.media.AudioRecordActivity;
import com.zalnenia.client.phone.activity.media.SingSaveActivity;
import com.zalnenia.client.phone.activity.media.VideoPlayActivity;
import com.zalnenia.client.phone.activity.music.MusicPlayerActivity;
import com.zalnenia.client.phone.activity.music.SongHomeActivity;
import com.zalnenia.client.phone.activity.pay.PayActivity;
import com.zalnenia.client.phone.activity.pay.PayActivityV2;
import com.zalnenia.client.phone.activity.pkg.PkgListActivity;
import com.zalnenia.client.phone.activity.play.PlayerActivity1;
import com.zalnenia.client.phone.activity.search.SearchActivity;
import com.zalnenia.client.phone.activity.setting.SecondView.CustomerActivity;
import com.zalnenia.client.phone.activity.setting.SecondView.DeviceManagerActivity;
import com.zalnenia.client.phone.activity.setting.SecondView.EyesSettingActivity;
import com.zalnenia.client.phone.activity.setting.SecondView.KidsInfoActivity;
import com.zalnenia.client.phone.activity.setting.SecondView.PlaySettingActivity;
import com.zalnenia.client.phone.activity.setting.SecondView.UserManagerActivity;
import com.zalnenia.client.phone.activity.setting.SettingV2Activity;
import com.zalnenia.client.phone.activity.setting.TestNetActivity;
import com.zalnenia.client.phone.activity.sing.MySingPlayActivity;
import com.zalnenia.client.phone.activity.sing.MySingV2Activity;
import com.zalnenia.client.phone.activity.sing.SingListActivity;
import com.zalnenia.client.phone.activity.splash.SplashActivity;
import com.zalnenia.client.phone.activity.subject.ContentPkgActivity;
import com.zalnenia.client.phone.activity.subject.HobbyDetailActivity;
import com.zalnenia.client.phone.activity.subject.SubjectDetailActivity;
import com.zalnenia.client.phone.activity.subject.SubjectListActivity;
import com.zalnenia.client.phone.activity.subject.SubjectNormalDetailActivity;
import com.zalnenia.client.phone.activity.subject.SubjectSssV2DetailActivity;
import com.zalnenia.client.phone.activity.top.WeekTopActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements IRouteGroup so that this group can be asked to add its routes to a shared map. It
 * declares no fields, so every instance behaves the same and repeated calls give the same mapping.
 */
public class ARouter$$Group$$activity implements IRouteGroup {

  /**
   * Adds one entry per statement to atlas, 66 in all, without clearing or reading anything already
   * there. Map.put replaces a value whose key is already present, so a second call leaves the same
   * 66 keys, each bound to a newly built RouteMeta. A null atlas throws NullPointerException at
   * the first put, before any entry is added.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the third argument of RouteMeta.build hold the same path string here. The
    // path starts with /activity/, which matches the group name "activity" passed as the fourth
    // argument. The parameter map is an anonymous HashMap subclass filled by an instance
    // initializer, so a new map object is created for this entry on every call.
    atlas.put("/activity/active", RouteMeta.build(RouteType.ACTIVITY, ActiveActivity.class, "/activity/active", "activity", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    // Declares the same single parameter, "url" with code 8, as /activity/active, but uses its own
    // path and target class. Both screens stay registered side by side, and a caller picks one
    // only by the path it asks for.
    atlas.put("/activity/active2.0", RouteMeta.build(RouteType.ACTIVITY, ActiveActivityV2.class, "/activity/active2.0", "activity", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    // A route that declares no parameters passes null as the fifth argument rather than an empty
    // map. The trailing -1 and Integer.MIN_VALUE (-2147483648) are the same in every entry of this
    // method.
    atlas.put("/activity/all/course", RouteMeta.build(RouteType.ACTIVITY, AllCourseActivity.class, "/activity/all/course", "activity", null, -1, -2147483648));
    // Declares seven parameters, each name paired with an integer code. classBegin, classEnd and
    // learnday are 8 here and on the other class routes that list them, classEntity and
    // questionEntity are 11, and starTotal is 3.
    atlas.put("/activity/answer/question", RouteMeta.build(RouteType.ACTIVITY, QaActivity.class, "/activity/answer/question", "activity", new HashMap<String, Integer>() {{put("classBegin", 8); put("classEnd", 8); put("showType", 3); put("classEntity", 11); put("learnday", 8); put("starTotal", 3); put("questionEntity", 11); }}, -1, -2147483648));
    // A HashMap keeps no insertion order, so putting newType before audioId has no effect on the
    // resulting map. Both are coded 3.
    atlas.put("/activity/audio/detail", RouteMeta.build(RouteType.ACTIVITY, AudioDetailActivity.class, "/activity/audio/detail", "activity", new HashMap<String, Integer>() {{put("newType", 3); put("audioId", 3); }}, -1, -2147483648));
    atlas.put("/activity/audio/list", RouteMeta.build(RouteType.ACTIVITY, AudioListActivity.class, "/activity/audio/list", "activity", new HashMap<String, Integer>() {{put("classId", 3); put("resourceId", 3); put("title", 8); }}, -1, -2147483648));
    atlas.put("/activity/audio_preview", RouteMeta.build(RouteType.ACTIVITY, AudioProviewActivity.class, "/activity/audio_preview", "activity", new HashMap<String, Integer>() {{put("coverUrl", 8); put("mPath", 8); put("dmId", 3); put("mName", 8); put("isComplete", 8); }}, -1, -2147483648));
    // Uses dmId with code 3, the same code it has on /activity/audio_preview and
    // /activity/video_play.
    atlas.put("/activity/audio_record", RouteMeta.build(RouteType.ACTIVITY, AudioRecordActivity.class, "/activity/audio_record", "activity", new HashMap<String, Integer>() {{put("dmId", 3); }}, -1, -2147483648));
    // Six parameters: ipId and id are coded 3, while fileSize, fileUrl, pageId and bookId are
    // coded 8.
    atlas.put("/activity/book", RouteMeta.build(RouteType.ACTIVITY, BookActivity.class, "/activity/book", "activity", new HashMap<String, Integer>() {{put("ipId", 3); put("fileSize", 8); put("fileUrl", 8); put("id", 3); put("pageId", 8); put("bookId", 8); }}, -1, -2147483648));
    atlas.put("/activity/cache/audio/finish", RouteMeta.build(RouteType.ACTIVITY, CacheAudioFinishActivity.class, "/activity/cache/audio/finish", "activity", new HashMap<String, Integer>() {{put("audioName", 8); put("audioId", 3); }}, -1, -2147483648));
    atlas.put("/activity/cache/audio/queue", RouteMeta.build(RouteType.ACTIVITY, CacheAudioQueueActivity.class, "/activity/cache/audio/queue", "activity", null, -1, -2147483648));
    // viewSourceType has code 3 here and on /activity/player1. coverUrl, seasonName and ipName
    // share code 8 with the other routes that declare those names.
    atlas.put("/activity/cache/episode/v2", RouteMeta.build(RouteType.ACTIVITY, CacheEpisodeV2Activity.class, "/activity/cache/episode/v2", "activity", new HashMap<String, Integer>() {{put("coverUrl", 8); put("seasonId", 3); put("seasonName", 8); put("viewSourceType", 3); put("ipName", 8); }}, -1, -2147483648));
    atlas.put("/activity/cache/queue/v2", RouteMeta.build(RouteType.ACTIVITY, CacheQueueV2Activity.class, "/activity/cache/queue/v2", "activity", null, -1, -2147483648));
    atlas.put("/activity/cache/season", RouteMeta.build(RouteType.ACTIVITY, CacheV2Activity.class, "/activity/cache/season", "activity", null, -1, -2147483648));
    // Code 0 first appears here, for isGuide. Elsewhere in this method it pairs only with names
    // such as isFromHome, isFromCustom, isFromDetail, fromTv, isEmptyData, checkHandShark,
    // isSwitchEpisodeState and isFromPlayer.
    atlas.put("/activity/child", RouteMeta.build(RouteType.ACTIVITY, ChildInfoActivity.class, "/activity/child", "activity", new HashMap<String, Integer>() {{put("isGuide", 0); put("homeDataEntities", 11); }}, -1, -2147483648));
    // This v2 route registers no parameter map, while /activity/child declares isGuide and
    // homeDataEntities. Each path carries its own metadata, so the two routes do not share
    // declared names.
    atlas.put("/activity/child/v2", RouteMeta.build(RouteType.ACTIVITY, ChildInfoV2Activity.class, "/activity/child/v2", "activity", null, -1, -2147483648));
    // Repeats four of the parameter codes of /activity/answer/question and adds "time" with code
    // 8.
    atlas.put("/activity/class/share", RouteMeta.build(RouteType.ACTIVITY, ShareActivity.class, "/activity/class/share", "activity", new HashMap<String, Integer>() {{put("classBegin", 8); put("classEnd", 8); put("classEntity", 11); put("time", 8); put("questionEntity", 11); }}, -1, -2147483648));
    atlas.put("/activity/collect/album", RouteMeta.build(RouteType.ACTIVITY, CollectAlbumActivity.class, "/activity/collect/album", "activity", new HashMap<String, Integer>() {{put("sourceType", 3); put("id", 3); put("title", 8); }}, -1, -2147483648));
    atlas.put("/activity/collect/season", RouteMeta.build(RouteType.ACTIVITY, CollectV2Activity.class, "/activity/collect/season", "activity", null, -1, -2147483648));
    atlas.put("/activity/collect/video", RouteMeta.build(RouteType.ACTIVITY, CollectVideoActivity.class, "/activity/collect/video", "activity", new HashMap<String, Integer>() {{put("id", 3); put("title", 8); }}, -1, -2147483648));
    atlas.put("/activity/content/package", RouteMeta.build(RouteType.ACTIVITY, ContentPkgActivity.class, "/activity/content/package", "activity", new HashMap<String, Integer>() {{put("pkgName", 8); put("pkgId", 3); put("viewSource", 8); }}, -1, -2147483648));
    atlas.put("/activity/course/detail", RouteMeta.build(RouteType.ACTIVITY, CourseDetailActivity.class, "/activity/course/detail", "activity", new HashMap<String, Integer>() {{put("classBegin", 8); put("classEnd", 8); put("curDate", 8); put("classEntity", 11); put("starTotal", 3); }}, -1, -2147483648));
    // The v1 course list declares classBegin, classEnd and type, while the v2 route on the next
    // line passes null.
    atlas.put("/activity/course/list", RouteMeta.build(RouteType.ACTIVITY, CourseListActivity.class, "/activity/course/list", "activity", new HashMap<String, Integer>() {{put("classBegin", 8); put("classEnd", 8); put("type", 3); }}, -1, -2147483648));
    atlas.put("/activity/course/list/v2", RouteMeta.build(RouteType.ACTIVITY, CourseListV2Activity.class, "/activity/course/list/v2", "activity", null, -1, -2147483648));
    // Declares the same six names and codes as /activity/answer/question, without showType.
    atlas.put("/activity/cr_video_play", RouteMeta.build(RouteType.ACTIVITY, CoursePlayActivity.class, "/activity/cr_video_play", "activity", new HashMap<String, Integer>() {{put("classBegin", 8); put("classEnd", 8); put("classEntity", 11); put("learnday", 8); put("starTotal", 3); put("questionEntity", 11); }}, -1, -2147483648));
    atlas.put("/activity/device/manager", RouteMeta.build(RouteType.ACTIVITY, DeviceManagerActivity.class, "/activity/device/manager", "activity", null, -1, -2147483648));
    atlas.put("/activity/english", RouteMeta.build(RouteType.ACTIVITY, EnglishCustomActivity.class, "/activity/english", "activity", null, -1, -2147483648));
    atlas.put("/activity/eyes/setting", RouteMeta.build(RouteType.ACTIVITY, EyesSettingActivity.class, "/activity/eyes/setting", "activity", null, -1, -2147483648));
    atlas.put("/activity/game", RouteMeta.build(RouteType.ACTIVITY, GameActivity.class, "/activity/game", "activity", new HashMap<String, Integer>() {{put("gameUrl", 8); put("title", 8); }}, -1, -2147483648));
    atlas.put("/activity/help", RouteMeta.build(RouteType.ACTIVITY, HelpActivity.class, "/activity/help", "activity", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    atlas.put("/activity/history", RouteMeta.build(RouteType.ACTIVITY, HistoryV2Activity.class, "/activity/history", "activity", null, -1, -2147483648));
    atlas.put("/activity/hobby/detail", RouteMeta.build(RouteType.ACTIVITY, HobbyDetailActivity.class, "/activity/hobby/detail", "activity", new HashMap<String, Integer>() {{put("viewSource", 8); put("initiationId", 3); }}, -1, -2147483648));
    // Code 10 occurs only for pushParams, here and on /activity/new_home.
    atlas.put("/activity/homecustom", RouteMeta.build(RouteType.ACTIVITY, HomeCustomActivity.class, "/activity/homecustom", "activity", new HashMap<String, Integer>() {{put("isFromHome", 0); put("pushParams", 10); }}, -1, -2147483648));
    atlas.put("/activity/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/login", "activity", null, -1, -2147483648));
    // Declares the same mobile and type codes as the v2 phone-login route that follows, so both
    // login screens accept the same parameter set.
    atlas.put("/activity/login/phone", RouteMeta.build(RouteType.ACTIVITY, PhoneLoginActivity.class, "/activity/login/phone", "activity", new HashMap<String, Integer>() {{put("mobile", 8); put("type", 3); }}, -1, -2147483648));
    atlas.put("/activity/login/phone/v2", RouteMeta.build(RouteType.ACTIVITY, PhoneLoginV2Activity.class, "/activity/login/phone/v2", "activity", new HashMap<String, Integer>() {{put("mobile", 8); put("type", 3); }}, -1, -2147483648));
    atlas.put("/activity/login/v2", RouteMeta.build(RouteType.ACTIVITY, LoginV2Activity.class, "/activity/login/v2", "activity", null, -1, -2147483648));
    // The single parameter medalEntity takes code 11, the code also used for classEntity,
    // questionEntity, homeDataEntities, loginUserInfo, collectIds and entityList.
    atlas.put("/activity/medal/share", RouteMeta.build(RouteType.ACTIVITY, MedalShareActivity.class, "/activity/medal/share", "activity", new HashMap<String, Integer>() {{put("medalEntity", 11); }}, -1, -2147483648));
    atlas.put("/activity/music/music_player", RouteMeta.build(RouteType.ACTIVITY, MusicPlayerActivity.class, "/activity/music/music_player", "activity", new HashMap<String, Integer>() {{put("isFromDetail", 0); put("audioId", 3); put("id", 3); put("viewSource", 3); put("classType", 3); }}, -1, -2147483648));
    atlas.put("/activity/my/medals", RouteMeta.build(RouteType.ACTIVITY, MyMedalsActivity.class, "/activity/my/medals", "activity", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    // Mixes three codes in one map. pushParams is 10, loginUserInfo and homeDataEntities are 11,
    // and isFromCustom is 0.
    atlas.put("/activity/new_home", RouteMeta.build(RouteType.ACTIVITY, HomeV2Activity.class, "/activity/new_home", "activity", new HashMap<String, Integer>() {{put("pushParams", 10); put("loginUserInfo", 11); put("isFromCustom", 0); put("homeDataEntities", 11); }}, -1, -2147483648));
    // Code 4 appears only for firstStartTime, here and on /activity/pay2.0. The two pay routes
    // declare identical three-entry parameter maps.
    atlas.put("/activity/pay", RouteMeta.build(RouteType.ACTIVITY, PayActivity.class, "/activity/pay", "activity", new HashMap<String, Integer>() {{put("checkHandShark", 0); put("firstStartTime", 4); put("url", 8); }}, -1, -2147483648));
    atlas.put("/activity/pay2.0", RouteMeta.build(RouteType.ACTIVITY, PayActivityV2.class, "/activity/pay2.0", "activity", new HashMap<String, Integer>() {{put("checkHandShark", 0); put("firstStartTime", 4); put("url", 8); }}, -1, -2147483648));
    atlas.put("/activity/pkg/list", RouteMeta.build(RouteType.ACTIVITY, PkgListActivity.class, "/activity/pkg/list", "activity", null, -1, -2147483648));
    atlas.put("/activity/play/setting", RouteMeta.build(RouteType.ACTIVITY, PlaySettingActivity.class, "/activity/play/setting", "activity", null, -1, -2147483648));
    atlas.put("/activity/playcustomedit", RouteMeta.build(RouteType.ACTIVITY, PlayCustomEditActivity.class, "/activity/playcustomedit", "activity", new HashMap<String, Integer>() {{put("isEmptyData", 0); }}, -1, -2147483648));
    // Code 9 is used only by seasonList in this whole method. isEmptyData keeps the 0 it has on
    // /activity/playcustomedit.
    atlas.put("/activity/playcustomedit_season", RouteMeta.build(RouteType.ACTIVITY, PlayCustomEditSeasonActivity.class, "/activity/playcustomedit_season", "activity", new HashMap<String, Integer>() {{put("seasonList", 9); put("isEmptyData", 0); }}, -1, -2147483648));
    // The largest parameter map here, with 17 names. A HashMap with the default capacity of 16 and
    // load factor 0.75 resizes when its size passes 12, so this initializer doubles the table to
    // 32 on the thirteenth put.
    atlas.put("/activity/player1", RouteMeta.build(RouteType.ACTIVITY, PlayerActivity1.class, "/activity/player1", "activity", new HashMap<String, Integer>() {{put("dramaId", 3); put("fromTv", 0); put("seasonIds", 8); put("viewSourceType", 3); put("pageId", 8); put("type", 3); put("customId", 3); put("ipName", 8); put("cacheId", 3); put("coverUrl", 8); put("ipId", 3); put("seasonId", 3); put("seasonName", 8); put("isSwitchEpisodeState", 0); put("pkgId", 3); put("collectIds", 11); put("viewSource", 8); }}, -1, -2147483648));
    atlas.put("/activity/search", RouteMeta.build(RouteType.ACTIVITY, SearchActivity.class, "/activity/search", "activity", null, -1, -2147483648));
    atlas.put("/activity/setting/childinfo", RouteMeta.build(RouteType.ACTIVITY, KidsInfoActivity.class, "/activity/setting/childinfo", "activity", null, -1, -2147483648));
    atlas.put("/activity/setting/customer", RouteMeta.build(RouteType.ACTIVITY, CustomerActivity.class, "/activity/setting/customer", "activity", null, -1, -2147483648));
    atlas.put("/activity/settingV2", RouteMeta.build(RouteType.ACTIVITY, SettingV2Activity.class, "/activity/settingV2", "activity", null, -1, -2147483648));
    // ipId has code 3 on every route that declares it: book, player1, sing/list and the subject
    // detail routes.
    atlas.put("/activity/sing/list", RouteMeta.build(RouteType.ACTIVITY, SingListActivity.class, "/activity/sing/list", "activity", new HashMap<String, Integer>() {{put("ipId", 3); }}, -1, -2147483648));
    atlas.put("/activity/sing/mine", RouteMeta.build(RouteType.ACTIVITY, MySingV2Activity.class, "/activity/sing/mine", "activity", null, -1, -2147483648));
    // coverUrl, no and name are 8, position is 3, and entityList is 11.
    atlas.put("/activity/sing/mine/player", RouteMeta.build(RouteType.ACTIVITY, MySingPlayActivity.class, "/activity/sing/mine/player", "activity", new HashMap<String, Integer>() {{put("coverUrl", 8); put("no", 8); put("entityList", 11); put("name", 8); put("position", 3); }}, -1, -2147483648));
    atlas.put("/activity/sing/save", RouteMeta.build(RouteType.ACTIVITY, SingSaveActivity.class, "/activity/sing/save", "activity", new HashMap<String, Integer>() {{put("coverUrl", 8); put("accompanyNo", 8); put("mName", 8); }}, -1, -2147483648));
    atlas.put("/activity/song/home", RouteMeta.build(RouteType.ACTIVITY, SongHomeActivity.class, "/activity/song/home", "activity", null, -1, -2147483648));
    atlas.put("/activity/splash", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/activity/splash", "activity", null, -1, -2147483648));
    // The subject detail routes from here down share ipId as 3 and pageId and viewSource as 8. The
    // next two detail routes add further names on top of these.
    atlas.put("/activity/subject/detail", RouteMeta.build(RouteType.ACTIVITY, SubjectDetailActivity.class, "/activity/subject/detail", "activity", new HashMap<String, Integer>() {{put("ipId", 3); put("pageId", 8); put("viewSource", 8); }}, -1, -2147483648));
    atlas.put("/activity/subject/list", RouteMeta.build(RouteType.ACTIVITY, SubjectListActivity.class, "/activity/subject/list", "activity", new HashMap<String, Integer>() {{put("pkgId", 3); }}, -1, -2147483648));
    // Adds isFromPlayer with code 0, seasonId with code 3 and currentInitiationNo with code 8.
    atlas.put("/activity/subject/normal/detail", RouteMeta.build(RouteType.ACTIVITY, SubjectNormalDetailActivity.class, "/activity/subject/normal/detail", "activity", new HashMap<String, Integer>() {{put("isFromPlayer", 0); put("ipId", 3); put("seasonId", 3); put("pageId", 8); put("currentInitiationNo", 8); put("viewSource", 8); }}, -1, -2147483648));
    // Like /activity/subject/normal/detail but without seasonId, and adds customId and classType,
    // both with code 3.
    atlas.put("/activity/subject/normalv2/detail", RouteMeta.build(RouteType.ACTIVITY, SubjectSssV2DetailActivity.class, "/activity/subject/normalv2/detail", "activity", new HashMap<String, Integer>() {{put("isFromPlayer", 0); put("ipId", 3); put("pageId", 8); put("currentInitiationNo", 8); put("customId", 3); put("viewSource", 8); put("classType", 3); }}, -1, -2147483648));
    atlas.put("/activity/testnet", RouteMeta.build(RouteType.ACTIVITY, TestNetActivity.class, "/activity/testnet", "activity", null, -1, -2147483648));
    atlas.put("/activity/user/manager", RouteMeta.build(RouteType.ACTIVITY, UserManagerActivity.class, "/activity/user/manager", "activity", null, -1, -2147483648));
    atlas.put("/activity/video_play", RouteMeta.build(RouteType.ACTIVITY, VideoPlayActivity.class, "/activity/video_play", "activity", new HashMap<String, Integer>() {{put("dmId", 3); put("pageId", 8); }}, -1, -2147483648));
    // The last put. Every key in this method is distinct, so an empty atlas ends with exactly 66
    // entries. Any key that was already present is overwritten rather than added.
    atlas.put("/activity/week/top", RouteMeta.build(RouteType.ACTIVITY, WeekTopActivity.class, "/activity/week/top", "activity", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
  }
}
