/*
 * Declares the Retrofit contract the app uses to reach its backend. Each annotated method maps one
 * HTTP verb and path to a request whose reply comes wrapped in HttpResult for a single object or
 * HttpListResult for a list. Calls tied to an account pass the session token as a per-call "token"
 * header, and several also pass an "xfrom" header, so callers need those values in hand before
 * invoking them. The path constants at the top feed the annotations of related endpoints so they
 * share one spelling. Every method returns an RxJava Observable except refreshToken, which returns
 * a plain Retrofit Call that can be run synchronously with execute().
 */
package com.zalnenia.library.http;

import com.zalnenia.library.bean.MsgInfo;
import com.zalnenia.library.bean.Token;
import com.zalnenia.library.bean.active.ActiveInfoEntity;
import com.zalnenia.library.bean.active.AdvertConfigEntity;
import com.zalnenia.library.bean.active.DiscountInfo;
import com.zalnenia.library.bean.active.ReceiveVipEntity;
import com.zalnenia.library.bean.audio.AgeEntity;
import com.zalnenia.library.bean.audio.AudioSeasonEntity;
import com.zalnenia.library.bean.audio.AudioSongEntity;
import com.zalnenia.library.bean.audio.AudioTypeEntity;
import com.zalnenia.library.bean.book.BookListEntity;
import com.zalnenia.library.bean.category.DocuTypeEntity;
import com.zalnenia.library.bean.child.ChildInfo;
import com.zalnenia.library.bean.classroom.GetStarBody;
import com.zalnenia.library.bean.classroom.MedalEntity;
import com.zalnenia.library.bean.classroom.StarEntity;
import com.zalnenia.library.bean.classroom.course.MonthClassEntity;
import com.zalnenia.library.bean.classroom.course.WeekClassEntity;
import com.zalnenia.library.bean.collect.AddCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectEntity;
import com.zalnenia.library.bean.collect.AudioCollectResult;
import com.zalnenia.library.bean.collect.CollectEntity;
import com.zalnenia.library.bean.collect.CollectResult;
import com.zalnenia.library.bean.config.LaunchConfigEntity;
import com.zalnenia.library.bean.config.SysConfigEntity;
import com.zalnenia.library.bean.custom.ChildIpEntity;
import com.zalnenia.library.bean.custom.CustomAttrsEntity;
import com.zalnenia.library.bean.custom.HobbyTypeEntity;
import com.zalnenia.library.bean.english.EnglishClass;
import com.zalnenia.library.bean.english.EnglishCustom;
import com.zalnenia.library.bean.home.HomeDataEntity;
import com.zalnenia.library.bean.home.HomeSkinEntity;
import com.zalnenia.library.bean.http.HttpListResult;
import com.zalnenia.library.bean.http.HttpResult;
import com.zalnenia.library.bean.log.ApiLogEntity;
import com.zalnenia.library.bean.log.DlnaLogEntity;
import com.zalnenia.library.bean.log.LaunchLogEntity;
import com.zalnenia.library.bean.log.LogConfigEntity;
import com.zalnenia.library.bean.log.PayLogEntity;
import com.zalnenia.library.bean.log.PlayLogEntity;
import com.zalnenia.library.bean.log.StartPlayEntity;
import com.zalnenia.library.bean.media.AccompanyExt;
import com.zalnenia.library.bean.media.UploadEntity;
import com.zalnenia.library.bean.pay.HwCheckOrderBody;
import com.zalnenia.library.bean.pay.OrderEntity;
import com.zalnenia.library.bean.pay.OrderIdEntity;
import com.zalnenia.library.bean.pay.PlayStatsInfo;
import com.zalnenia.library.bean.pay.RequestOrderBody;
import com.zalnenia.library.bean.pay.ThirdSignEntity;
import com.zalnenia.library.bean.playsheet.CustomPlaySheetEntity;
import com.zalnenia.library.bean.playsheet.HomeCustomEntity;
import com.zalnenia.library.bean.playsheet.IPCustomEntity;
import com.zalnenia.library.bean.question.LearnDay;
import com.zalnenia.library.bean.question.QuestionEntity;
import com.zalnenia.library.bean.search.KeywordEntity;
import com.zalnenia.library.bean.search.SearchCountEntity;
import com.zalnenia.library.bean.search.SearchDramaEntity;
import com.zalnenia.library.bean.setting.CustomEntity;
import com.zalnenia.library.bean.setting.SettingEntity;
import com.zalnenia.library.bean.setting.SettingServiceInfo;
import com.zalnenia.library.bean.sing.SingBindEntity;
import com.zalnenia.library.bean.sing.SingEpisodeEntity;
import com.zalnenia.library.bean.sing.SingPkgEntity;
import com.zalnenia.library.bean.sing.SingPlayUrlEntity;
import com.zalnenia.library.bean.sing.SingRecordEntity;
import com.zalnenia.library.bean.update.UpdateEntity;
import com.zalnenia.library.bean.user.BindUserInfo;
import com.zalnenia.library.bean.user.GlobalUserInfo;
import com.zalnenia.library.bean.user.LogOssEntity;
import com.zalnenia.library.bean.user.LoginUserInfo;
import com.zalnenia.library.bean.user.RestTimeEntity;
import com.zalnenia.library.bean.user.UserDeviceEntity;
import com.zalnenia.library.bean.video.CacheListEntity;
import com.zalnenia.library.bean.video.CacheRecordEntity;
import com.zalnenia.library.bean.video.DramaInfoEntity;
import com.zalnenia.library.bean.video.EpisodeEntity;
import com.zalnenia.library.bean.video.ExcellentClubEntity;
import com.zalnenia.library.bean.video.HobbyEntity;
import com.zalnenia.library.bean.video.IpContentEntity;
import com.zalnenia.library.bean.video.IpDetailEntity;
import com.zalnenia.library.bean.video.IpDramaEntity;
import com.zalnenia.library.bean.video.PkgEntity;
import com.zalnenia.library.bean.video.PlayAuthEntity;
import com.zalnenia.library.bean.video.PlayDmIdsEntity;
import com.zalnenia.library.bean.video.PlayParentEntity;
import com.zalnenia.library.bean.video.PlayRecordEntity;
import com.zalnenia.library.bean.video.PlayResInfo;
import com.zalnenia.library.bean.video.ScreeningEntity;
import com.zalnenia.library.bean.video.WeekTopInfo;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation of this interface at runtime. Because nearly every method
 * returns io.reactivex.Observable, the Retrofit instance needs an RxJava 2 call adapter, or calls
 * to those methods fail. Paths with a leading slash resolve against the host root and drop any
 * path in the base URL, while paths without one are appended to it. With a base URL ending in
 * /api/, coreapp/video becomes /api/coreapp/video, but /coreapp/ipList stays /coreapp/ipList.
 */
public interface ApiService {
    String DRAMA_LIST = "coreapp/dramaList";
    /**
     * Shared by getEpisodeDataSss and getEpisodeData, which hit the same path with different query
     * sets, so editing this value moves both requests at once.
     */
    String EPISODE_LIST = "coreapp/video";
    /**
     * Path for getHomeListData, whose Cache-Control header computes max-age as 60*60*24*28 =
     * 2,419,200 seconds, that is 28 days.
     */
    String HOME_URL = "coreapp/appHpV9";
    /**
     * The only constant here with a leading slash, so getIpDramaList resolves against the host
     * root rather than under the base URL's path like the other constants.
     */
    String IP_LIST = "/coreapp/ipList";
    /**
     * Path of getPlayAdCacheV5, which takes the same token, id, type and definition inputs as
     * getPlayAdV5 and returns the same PlayAuthEntity shape.
     */
    String PLAY_AD_CACHE_V5 = "coreapp/playAdCacheV5";
    /**
     * Path of getPlayAdV5. Its Domain-Name header value repeats the final path segment, a pairing
     * the other play endpoints follow as well.
     */
    String PLAY_AD_V5 = "coreapp/playAdV5";
    /**
     * Holds the same path text that getPlayAuthV5 writes out as a literal in its own annotation,
     * so changing this constant alone leaves that request's URL unchanged.
     */
    String PLAY_AUTH_V5 = "coreapp/playAuthV5";
    /**
     * Path of getPlayDownV5, the download-side variant of the play address lookup with identical
     * inputs.
     */
    String PLAY_DOWN_V5 = "coreapp/playDownV5";
    /**
     * Path of getSongHomeData, which returns HomeDataEntity cards like getHomeListData but takes
     * no age filter.
     */
    String SONG_HOME_URL = "coreapp/appHpSongs";

    /**
     * 登录获取验证码
     */
    @POST("ucapp/sms")
    Observable<HttpResult<MsgInfo>> getSmsCode(@Body Map<String, String> map);

    /**
     * 微信登录
     */
    @POST("ucapp/wxappLogin")
    Observable<HttpResult<LoginUserInfo>> wxappLogin(@Body Map<String, String> map);

    /**
     * 手机号登录
     */
    @POST("ucapp/mobileLogin")
    Observable<HttpResult<LoginUserInfo>> mobileLogin(@Body Map<String, String> map);

    /**
     * 第三方登录
     */
    @POST("ucapp/bindThird")
    Observable<HttpResult<LoginUserInfo>> bindThird(@Header("token") String token, @Body Map<String, String> params);

    /**
     * 登出
     */
    @POST("/ucapp/udLogout")
    Observable<HttpResult<MsgInfo>> udLogout(@Header("token") String token, @Body Map<String, String> params);

    /**
     * 获取用户信息
     */
    @GET("ucapp/getUser")
    Observable<HttpResult<BindUserInfo>> getUserInfo(@Header("token") String token);

    /**
     * 华为登录
     */
    @POST("ucapp/huaweiLogin")
    Observable<HttpResult<LoginUserInfo>> checkBindHuaWei(@Header("xfrom") String xfrom, @Body Map<String, String> params);

    /**
     * 小米登录
     */
    @POST("ucapp/xiaomiLogin")
    Observable<HttpResult<LoginUserInfo>> checkBindXiaoMi(@Header("xfrom") String xfrom, @Body Map<String, String> params);

    /**
     * 华为绑定
     */
    @POST("ucapp/huaweiBindMobile")
    Observable<HttpResult<LoginUserInfo>> bindHuaWei(@Header("token") String token, @Body Map<String, String> params);

    /**
     * 小米绑定
     */
    @POST("ucapp/xiaomiBindMobile")
    Observable<HttpResult<LoginUserInfo>> bindXiaoMi(@Header("token") String token, @Body Map<String, String> params);

    /**
     * 同步用户信息
     */
    @GET("ucapp/sync")
    Observable<HttpResult<GlobalUserInfo>> syncUserInfo(@Header("token") String token);

    /**
     * 刷新token
     */
    @Headers({"Domain-Name: fast"})
    @POST("ucapp/refreshToken")
    Call<HttpResult<Token>> refreshToken(@Header("token") String token, @Body Map<String, String> body);

    /**
     * 验证原手机号
     */
    @POST("ucapp/verifyOldMobile")
    Observable<HttpResult<MsgInfo>> verifyOldMobile(@Header("token") String token, @Body Map<String, String> params);

    /**
     * 修改手机号
     */
    @POST("ucapp/mobileModify")
    Observable<HttpResult<MsgInfo>> mobileModify(@Header("token") String token, @Body Map<String, String> params);

    /**
     * 绑定手机号
     */
    @POST("ucapp/bindMobile")
    Observable<HttpResult<LoginUserInfo>> bindMobile(@Header("token") String token, @Body Map<String, String> params);

    /**
     * 获取孩子信息
     */
    @GET("ucapp/getChild")
    Observable<HttpResult<ChildInfo>> getChildInfo(@Header("token") String token);

    /**
     * 修改孩子信息
     */
    @POST("ucapp/saveChild")
    Observable<HttpResult<ChildInfo>> saveChildInfo(@Header("token") String token, @Body ChildInfo body);

    /**
     * 获取自定义属性类型
     */
    @GET("/ucapp/getAttrs")
    Observable<HttpListResult<CustomEntity>> getCustomAttrs(@Header("token") String token);

    /**
     * 获取自定义属性值
     */
    @GET("/ucapp/getAttrsExtend")
    Observable<HttpResult<CustomAttrsEntity>> getCustomAttrsExtend(@Header("token") String token);

    /**
     * 修改孩子自定义属性类型
     */
    @POST("/ucapp/saveAttr")
    Observable<HttpResult<MsgInfo>> saveChildAttr(@Header("token") String token, @Body Map<String, String> params);

    /**
     * 保存自定义属性
     */
    @POST("/ucapp/saveAttr")
    Observable<HttpResult<MsgInfo>> saveAttr(@Header("token") String token, @Body Map<String, String> params);

    /**
     * 获取设置详情
     */
    @GET("ucapp/setting")
    Observable<HttpResult<SettingEntity>> getSetting(@Header("token") String token);

    /**
     * 修改设置详情
     */
    @POST("ucapp/setting")
    Observable<HttpResult<MsgInfo>> saveSetting(@Header("token") String token, @Body SettingEntity body);

    /**
     * 反馈
     */
    @POST("ucapp/feedback")
    Observable<HttpResult<MsgInfo>> feedback(@Header("token") String token, @Body Map<String, String> params);

    /**
     * 获取客服信息
     */
    @GET("/coreapp/feedBack")
    Observable<HttpResult<SettingServiceInfo>> getServiceInfo();

    /**
     * 获取最新应用版本
     */
    @GET("/coreapp/getVersion")
    Observable<HttpResult<UpdateEntity>> appUpdate(@Header("token") String token);

    /************************************ 首页 ****************************************/

    /**
     * 获取首页皮肤
     */
    @GET("coreapp/mainVisual")
    Observable<HttpResult<HomeSkinEntity>> getHomeSkin();

    /**
     * 获取首页数据【卡片形式】
     */
    @GET(HOME_URL)
    @Headers({"Cache-Control: public, max-age=" + 60 * 60 * 24 * 28})
    Observable<HttpListResult<HomeDataEntity>> getHomeListData(@Query("applyAge") int age);

    /**
     * 获取首页定制数据
     */
    @GET("/coreapp/appHpCustom")
    Observable<HttpResult<HomeCustomEntity>> getHomeCustom(@Header("token") String token,
                                                           @Query("xfrom") String xfrom,
                                                           @Query("lang") String lang);

    /**
     * 通过ip获取剧集列表
     */
    @GET(DRAMA_LIST)
    @Headers({"Domain-Name: dramaList"})
    Observable<HttpListResult<EpisodeEntity>> getVideoListByIp(
            @Query("ipId") int ipId,
            @Query("lang") int lang,
            @Query("limit") int limit,
            @Query("offset") int offset
    );

    /************************************ 视频 ****************************************/

    /**
     * 获取视频信息
     */
    @GET("/coreapp/dramaInfo")
    Observable<HttpResult<DramaInfoEntity>> getDramaInfo(@Query("dramaId") int dramaId);

    /**
     * 批量获取剧集信息
     */
    @GET("/coreapp/batchDramas")
    Observable<HttpListResult<EpisodeEntity>> batchDramasInfo(@Query("sIds") String sIds, @Query("lang") int lang);

    /**
     * 获取视频播放地址
     */
    @GET(PLAY_AD_V5)
    @Headers({"Domain-Name: playAdV5"})
    Observable<HttpResult<PlayAuthEntity>> getPlayAdV5(
            @Header("token") String token,
            @Query("id") int dramaId,
            @Query("type") int vipType,
            @Query("definition") String definition
    );

    /**
     * 获取视频播放地址【缓存】
     */
    @GET(PLAY_AD_CACHE_V5)
    @Headers({"Domain-Name: playAdCacheV5"})
    Observable<HttpResult<PlayAuthEntity>> getPlayAdCacheV5(
            @Header("token") String token,
            @Query("id") int dramaId,
            @Query("type") int vipType,
            @Query("definition") String definition
    );

    /**
     * 视频下载获取播放地址
     */
    @GET(PLAY_DOWN_V5)
    @Headers({"Domain-Name: playDownV5"})
    Observable<HttpResult<PlayAuthEntity>> getPlayDownV5(
            @Header("token") String token,
            @Query("id") int dramaId,
            @Query("type") int vipType,
            @Query("definition") String definition);

    /**
     * 获取视频播放地址
     */
    @GET("coreapp/playAuthV5")
    @Headers({"Domain-Name: playAuthV5"})
    Observable<HttpResult<PlayAuthEntity>> getPlayAuthV5(
            @Header("token") String token,
            @Query("id") int videoId,
            @Query("type") int type,
            @Query("definition") String definition);

    /**
     * Same inputs and result type as getPlayAuthV5, with its own path and Domain-Name value.
     * Retrofit sends the token as a header and the rest as query parameters in declaration order,
     * so (token, 42, 1, "hd") requests coreapp/playScrV5?id=42&type=1&definition=hd. A null
     * definition is left out of the query string entirely.
     */
    @GET("coreapp/playScrV5")
    @Headers({"Domain-Name: playScrV5"})
    Observable<HttpResult<PlayAuthEntity>> getPlayScrV5(
            @Header("token") String token,
            @Query("id") int videoId,
            @Query("type") int type,
            @Query("definition") String definition);

    /**
     * 获取播放记录
     */
    @GET("dcapp/getUprc")
    Observable<HttpListResult<PlayRecordEntity>> getPlayRecord(@Header("token") String token, @Query("entrance") int entrance);

    /**
     * 上传播放记录
     */
    @Headers({"Domain-Name: postPlayRecord"})
    @POST("dcapp/reportUprc")
    Observable<HttpResult<MsgInfo>> postPlayRecord(@Header("token") String token, @Body PlayParentEntity body);

    /**
     * 删除播放记录
     */
    @POST("dcapp/delUprc")
    Observable<HttpResult<MsgInfo>> deletePlayRecord(@Header("token") String token, @Body PlayDmIdsEntity body);

    /**
     * 批量上传缓存列表
     */
    @POST("dcapp/reportUdrc")
    Observable<HttpResult<MsgInfo>> postCacheList(@Header("token") String token, @Body CacheListEntity body);

    /**
     * 批量上传单集缓存
     */
    @POST("dcapp/saveUdrc")
    Observable<HttpResult<MsgInfo>> postCacheRecord(@Header("token") String token, @Body CacheRecordEntity body);

    /**
     * 获取IP播放列表
     */
    @GET(EPISODE_LIST)
    @Headers({"Domain-Name: episodeList"})
    Observable<HttpListResult<EpisodeEntity>> getEpisodeDataSss(@Query("limit") int limit,
                                                                @Query("type") int type,
                                                                @Query("customId") int customId,
                                                                @Query("offset") int offect);

    /**
     * Hits the same EPISODE_LIST path as getEpisodeDataSss but names the content by id instead of
     * type and customId. Offset and limit use bare names here, not the page.-prefixed names other
     * list endpoints take, so each method's query names must match its own endpoint.
     */
    @GET(EPISODE_LIST)
    @Headers({"Domain-Name: episodeList"})
    Observable<HttpListResult<EpisodeEntity>> getEpisodeData(@Query("id") int id,
                                                             @Query("limit") int limit,
                                                             @Query("offset") int offset);

    /**
     * 获取屏显设置信息
     */

    @GET("coreapp/screeningsList")
    Observable<HttpResult<ScreeningEntity>> getScreeningList();

    /**
     * 获取IP及系列
     */
    @GET(IP_LIST)
    @Headers({"Cache-Control: public, max-age=" + 60 * 60 * 24 * 28, "Domain-Name: ipList"})
    Observable<HttpListResult<IpDramaEntity>> getIpDramaList(@Query("applyAge") String applyAge,
                                                             @Query("lang") int lang,
                                                             @Query("page.offset") int offset,
                                                             @Query("page.limit") int limit,
                                                             @Query("initiationId") String initiationId);


    /**
     * 获取节目单ip
     */
    @GET("/coreapp/ipForCustom")
    Observable<HttpListResult<IPCustomEntity>> getIPListForCustom(@Header("token") String token,
                                                                  @Query("xfrom") String xfrom,
                                                                  @Query("lang") String lang);


    /**
     * 获取畅销排行榜
     */
    @GET("/coreapp/weekTopPlay")
            Observable<HttpResult<WeekTopInfo>> getTopList(@Query("type") int type, @Query("applyAge") int applyAge);

    //获取儿童体验时间
    @GET("ucapp/obtainRestTime")
    Observable<HttpResult<RestTimeEntity>> obtainRestTime(@Header("token") String token);

    /************************************ 轻松亲子 ****************************************/

    /**
     * 获取儿歌年龄枚举
     */
    @GET("/coreapp/ageEnum")
    Observable<HttpListResult<AgeEntity>> getAgeEnum(@Query("page.offset") int offset);

    /**
     * 通过年龄获取儿歌专辑
     */
    @GET("/coreapp/albumList")
    Observable<HttpListResult<AudioSeasonEntity>> getAlbumList(@Query("page.offset") int offset,
                                                               @Query("page.limit") int limit,
                                                               @Query("audioType") String audioType,
                                                               @Query("applyAge") String applyAge);

    /**
     * 通过年龄获取儿歌列表
     */
    @GET("/coreapp/allAudio")
    Observable<HttpListResult<AudioSeasonEntity>> getAudioList(@Query("page.offset") int offset,
                                                               @Query("page.limit") int limit,
                                                               @Query("audioType") String audioType);

    /**
     * 热播
     */
    @GET("/coreapp/songsByTopic")
    Observable<HttpListResult<AudioSongEntity>> getSongsByTopic(@Query("type") int topicId,
                                                                @Query("page.offset") int offset,
                                                                @Query("page.limit") int limit
    );

    /**
     * 我喜欢的儿歌
     */
    @GET("/coreapp/myLikeAudioSong")
    Observable<HttpListResult<AudioSongEntity>> getSongsByMyLike(@Header("token") String token,
                                                                 @Query("page.offset") int offset,
                                                                 @Query("page.limit") int limit);

    /**
     * 获取儿歌类型
     */
    @GET("/coreapp/audioTypeList")
    Observable<HttpListResult<AudioTypeEntity>> getAudioType();

    /**
     * 获取儿歌首页信息
     */
    @GET(SONG_HOME_URL)
    @Headers({"Cache-Control: public, max-age=" + 60 * 60 * 24 * 28,
            "Domain-Name: home"})
    Observable<HttpListResult<HomeDataEntity>> getSongHomeData();

    /**
     * Posts to /ucapp/active with no body and no token header, so this method itself supplies no
     * user or device data. Retrofit still issues it as a POST carrying an empty body.
     */
    @Headers({"Domain-Name: notify_active"})
    @POST("/ucapp/active")
    Observable<HttpResult<MsgInfo>> notifyActive();

    /**
     * 查询活跃度数据
     */

    @GET("/dcapp/playStats")
    Observable<HttpResult<PlayStatsInfo>> getPlayStats(@Header("token") String token);


    /**
     * 获取专辑集简介（获取儿歌播放链接关联查询）
     */
    @GET("/coreapp/songList")
    Observable<HttpListResult<AudioSongEntity>> getSongList(@Query("audioInfoId") String id);

    /**
     * 收藏专辑
     */
    @POST("/ucapp/addCollectionV2")
    Observable<HttpResult<MsgInfo>> addCollection(@Header("token") String token, @Body AddCollectEntity body);

    /**
     * 删除收藏专辑
     */
    @POST("/ucapp/delCollectionV2")
    Observable<HttpResult<MsgInfo>> delCollection(@Header("token") String token, @Body AddCollectEntity body);

    /**
     * 批量删除收藏
     */
    @POST("/ucapp/batchDelCollection")
    Observable<HttpResult<MsgInfo>> batchDelCollection(@Header("token") String token, @Body Map<String, String> body);

    /**
     * 判断视频是否已收藏
     */
    @GET("/ucapp/judgeCollection")
    Observable<HttpResult<CollectResult>> judgeCollection(@Header("token") String token,
                                                          @Query("collType") int collType,
                                                          @Query("contentId") int contentId);

    /**
     * 批量查询收藏结果
     */
    @GET("/ucapp/batchQueryCollection")
    Observable<HttpResult<AudioCollectResult>> batchQueryCollection(@Header("token") String token,
                                                                    @Query("collType") int collType,
                                                                    @Query("contentIds") String contentIds);

    /**
     * 获取视频收藏列表
     */
    @GET("/ucapp/myVideoVdCollection")
    Observable<HttpListResult<CollectEntity>> getCollectList(
            @Header("token") String token,
            @Query("offset") int offset,
            @Query("limit") int limit);

    /**
     * 获取视频收藏剧集
     */
    @GET("/ucapp/myVideoDmCollection")
    Observable<HttpListResult<CollectEntity.VideoDmVOSBean>> getCollectEpisodes(
            @Header("token") String token,
            @Query("vdId") int vdId);

    /**
     * 获取儿歌收藏列表
     */
    @GET("/ucapp/myAudioAlbumCollection")
    Observable<HttpListResult<AudioCollectEntity>> getAudioCollectList(@Header("token") String token,
                                                                       @Query("offset") int offset,
                                                                       @Query("limit") int limit);

    /**
     * 获取儿歌收藏歌曲
     */
    @GET("/ucapp/myAudioSongCollection")
    Observable<HttpListResult<AudioCollectEntity.AudioSongVOSBean>> getCollectSongs(@Header("token") String token,
                                                                                    @Query("albumId") int albumId);

    /**
     * 提交log日志文件
     */
    @GET("/dcapp/stsAuth")
    Observable<HttpResult<LogOssEntity>> getSendLogOss();

    /**
     * 开机礼品
     */
    @POST("/ucapp/giveVip")
    Observable<HttpResult<ReceiveVipEntity>> receiveVip(@Header("token") String token, @Query("ver") String ver);

    /**
     * 获取广告活动配置
     */
    @GET("/ucapp/adList")
    Observable<HttpResult<AdvertConfigEntity>> getActiveConfig(@Header("token") String token, @Query("v") String v);

    /**
     * 查询活跃度口令
     */
    @GET("/ucapp/queryPromotion")
    Observable<HttpResult<ActiveInfoEntity>> queryActive();

    /**
     * 获取裂变优惠信息
     */
    @GET("/ucapp/obtainFissionDiscount")
    Observable<HttpResult<DiscountInfo>> queryDiscountActive(@Header("token") String token, @Query("promotionId") String promotionId);

    /**
     * Returns the nested IpContentEntity.VideoTypes type in a single-object wrapper, chosen by the
     * type and lang query values. Unlike most coreapp paths in this section, it has no leading
     * slash and so resolves under the base URL's path.
     */
    @GET("coreapp/getDocuByType")
    Observable<HttpResult<IpContentEntity.VideoTypes>> getDocuVideoInfo(@Query("type") int type, @Query("lang") int lang);

    /**
     * Takes no arguments and returns the DocuTypeEntity list. Retrofit sends the path text exactly
     * as written, so it must keep the server's spelling.
     */
    @GET("coreapp/getDoucType")
    Observable<HttpListResult<DocuTypeEntity>> getDocuType();

    /**
     * 兴趣分类查询全部IP及系列
     */
    @GET("/coreapp/childIps")
    Observable<HttpListResult<ChildIpEntity>> getChildIpList(@Query("applyAge") int age);

    /**
     * 兴趣分类
     */
    @GET("/coreapp/queryInitSts")
    Observable<HttpListResult<HobbyTypeEntity>> getHobbyTypeList(@Query("applyAge") int age);

    /**
     * 根据年龄查询兴趣分类对应的ip及系列
     */
    @GET("/coreapp/initiationIpList")
    Observable<HttpListResult<HobbyEntity>> getHobbyIpList(@Query("applyAge") int age, @Query("lang") int lang);

    /**
     * 根据兴趣分类ID查询对应的ip及系列
     */
    @GET("/coreapp/initiationIpListById")
    Observable<HttpResult<HobbyEntity>> getHobbyIpListById(@Query("initiationId") int initiationId, @Query("lang") int lang);

    /**
     * 获取IP的详情
     */
    @GET("/coreapp/ipDetail")
    Observable<HttpResult<IpDetailEntity>> getIpDetail(@Query("ipId") int ipId, @Query("lang") int lang, @Query("isEn") int isEn);

    /**
     * 获取IP内容
     */
    @GET("coreapp/ipInfo/{id}")
    Observable<HttpResult<IpContentEntity>> getIpContentData(@Path("id") int id, @Query("lang") int lang);

    /**
     * SSS节目单定制--IP详情
     */
    @GET("/coreapp/ipCustom")
    Observable<HttpResult<IpDetailEntity>> getSssIpDetail(@Query("type") int type);

    /**
     * 热搜
     */
    @GET("/coreapp/entryList")
    Observable<HttpListResult<KeywordEntity>> searchKeyword(@Query("key") String key);

    /**
     * ip搜索
     */
    @GET("/coreapp/searchCount")
    Observable<HttpResult<SearchCountEntity>> getSearchCount(@Query("key") String key, @Query("entryStr") String entryStr);

    /**
     * 搜索剧集
     */
    @GET("/coreapp/searchDrama")
    Observable<HttpListResult<SearchDramaEntity>> searchDrama(@Query("key") String key,
                                                              @Query("entryStr") String entryStr,
                                                              @Query("page.offset") int offset,
                                                              @Query("page.limit") int limit);

    /**
     * 搜索儿歌
     */
    @GET("/coreapp/searchSong")
    Observable<HttpListResult<SearchDramaEntity>> searchSong(@Query("key") String key,
                                                             @Query("entryStr") String entryStr,
                                                             @Query("page.offset") int offset,
                                                             @Query("page.limit") int limit);

    /**
     * 搜索专辑
     */
    @GET("/coreapp/searchAlbum")
    Observable<HttpListResult<SearchDramaEntity>> searchAlbum(@Query("key") String key,
                                                              @Query("entryStr") String entryStr,
                                                              @Query("page.offset") int offset,
                                                              @Query("page.limit") int limit);

    /**
     * Fourth member of the search family with searchDrama, searchSong and searchAlbum. All four
     * take identical key, entryStr and page.offset/page.limit inputs and return the same
     * SearchDramaEntity list, differing only in path.
     */
    @GET("/coreapp/searchSeason")
    Observable<HttpListResult<SearchDramaEntity>> searchSeason(@Query("key") String key,
                                                               @Query("entryStr") String entryStr,
                                                               @Query("page.offset") int offset,
                                                               @Query("page.limit") int limit);

    /**
     * 获取专辑相关推荐
     */
    @GET("/coreapp/spanIp")
    Observable<HttpListResult<EpisodeEntity>> getSpanIpList(@Query("contentPackageId") int id);

    //Englishclass
    @GET("/coreapp/englishClassify")
    Observable<HttpListResult<EnglishClass>> getEnglishClass();

    /**
     *   英语启蒙
     *
     */
    @GET("/coreapp/englishCustom")
    Observable<HttpListResult<EnglishCustom>> getEnglishCustom(@Query("id") int id);

    /**
     *  首次赠送VIP
     *
     */
    @POST("/ucapp/sendFirstVip")
    Observable<HttpResult<MsgInfo>> hasFreeVip(@Header("token") String token);

    /**
     * Unlike the other methods that take both headers, xfrom comes before token here. Both are
     * Strings, so swapping them at a call site still compiles but sends each value under the other
     * header name.
     */
    @GET("coreapp/learnDayNum")
    Observable<HttpResult<LearnDay>> getLearnDay(@Header("xfrom") String xfrom, @Header("token") String token);

    /**
     * 获取用户与设备信息
     */
    @GET("/ucapp/queryUdInfo")
    Observable<HttpResult<UserDeviceEntity>> queryUdInfo(@Header("token") String token);

    /**
     * 在线更新
     */
    @GET("/ucapp/sysConfV2")
    @Headers({"Domain-Name: sysConf"})
    Observable<HttpResult<SysConfigEntity>> sysConf(@Header("token") String token, @Query("udMd5") String udMd5, @Query("osCode") String osCode, @Query("udNameMd5") String udNameMd5);

    /**
     * 开启页接口
     */
    @GET("/coreapp/loadConfig")
    Observable<HttpResult<LaunchConfigEntity>> getLoadConfig();


    /**
     * 创建视频上传
     *
     */
    @GET("coreapp/uploadAuth")
    Observable<HttpResult<UploadEntity>> getUploadVideoAuth(@Header("token") String token, @Query("FileSize") String FileSize, @Query("Title") String Title, @Query("FileName") String FileName, @Query("accompanyId") int id);

    /**
     * 刷新视频上传凭证
     *
     */
    @GET("coreapp/uploadAuth")
    Observable<HttpResult<UploadEntity>> ReflashUploadVideoAuth(@Header("token") String token, @Query("videoId") String videoId);


    /**
     * 上传成功后通知后台
     *
     */
    @POST("coreapp/userVideoCallback")
    Observable<HttpResult<UploadEntity>> RemindSuccess(@Query("no") String no, @Query("duration") long Duration);

    /**
     * 卓越俱乐部：查看和参与活动
     */
    @GET("/coreapp/excellentClub")
    Observable<HttpResult<ExcellentClubEntity>> getExcellentClub();

    /**
     * 查询用户已有的卓越徽章
     */
    @GET("/ucapp/myMedals")
    Observable<HttpListResult<MedalEntity>> getMyMedals(@Header("token") String token, @Query("type") int sign,
                                                        @Query("applyAge") int applyAge);
    /**
     * 进入当前周班课
     */

    @GET("/coreapp/classByWeek")
    Observable<HttpResult<WeekClassEntity>> getClassListByWeek(@Header("token") String token,
                                                               @Query("applyAge") int applyAge,
                                                               @Query("weekNum") int weekNum,
                                                               @Query("classBegin") String classBegin,
                                                               @Query("classEnd") String classEnd);
    /**
     * 查询周班课
     */
    @GET("/coreapp/classByCycle")
    Observable<HttpListResult<WeekClassEntity>> getClassByCycle(@Header("token") String token,
                                                                @Query("applyAge") int applyAge,
                                                                @Query("cycleNum") String classBegin);
    /**
     * 进入课程获取打星
     */

    @POST("coreapp/classRewards")
    Observable<HttpResult<StarEntity>> getStar(@Header("token") String token,
                                               @Header("xfrom") String xfrom, @Body GetStarBody starBody);
    /**
     * 进入月班课
     * */

    @GET("/coreapp/classByMonth")
    Observable<HttpListResult<MonthClassEntity>> getMonthList(@Header("token") String token,
                                                              @Query("applyAge") int applyAge,
                                                              @Query("year") int year);

    /*
     * 获取进入问答节目单
     * */
    @GET("coreapp/classByDay")
    Observable<HttpResult<QuestionEntity>> getQuestion(@Header("token") String token,
                                                       @Query("id") int id);

    /**
     * 收藏调用
     */
    @POST("/ucapp/addCollectionById")
    Observable<HttpResult<MsgInfo>> addCollectionById(@Header("token") String token, @Body Map<String, String> body);

    /**
     * 删除收藏(视频)
     */
    @POST("/ucapp/delCollectionById")
    Observable<HttpResult<MsgInfo>> delCollectionById(@Header("token") String token, @Body Map<String, String> body);

    /**
     * 批量查询收藏(视频)
     */
    @POST("/ucapp/batchQueryCollectionAlbumOrVd")
    Observable<HttpResult<AudioCollectResult>> batchQueryCollectionById(@Header("token") String token,
                                                                        @Body Map<String, String> body);

    /**
     * Parameterless GET that returns a PkgEntity list. The request carries no token, age, language
     * or paging filter.
     */
    @GET("/coreapp/pastConPackage")
    Observable<HttpListResult<PkgEntity>> getPkgList();

    /**
     * Takes applyAge, contentPackageId and lang, all ints. The contentPackageId query name is
     * shared with getSpanIpList and getAudioPkgList, so the same package id value fits all three
     * lookups.
     */
    @GET("/coreapp/conPackageList")
    Observable<HttpListResult<IpDramaEntity>> getConPkgList(@Query("applyAge") int applyAge,
                                                            @Query("contentPackageId") int id,
                                                            @Query("lang") int lang
    );

    /**
     * Pages picture books for one ipId using the bare limit and offset names. Limit is the second
     * argument and offset the third, the reverse of getCollectList's offset-then-limit order; both
     * are ints, so a swap compiles silently.
     */
    @GET("coreapp/getPicBook")
    Observable<HttpListResult<BookListEntity>> getPicBook(@Query("ipId") int ipId,
                                                          @Query("limit") int limit,
                                                          @Query("offset") int offset);

    /**
     * Fetches one BookListEntity by ipId and book id in an HttpResult, whereas getPicBook returns
     * the same type wrapped as a list.
     */
    @GET("/coreapp/getPicBookById")
    Observable<HttpResult<BookListEntity>> getPicBookById(@Query("ipId") int ipId,
                                                          @Query("id") int id);

    /**
     * Audio counterpart of getConPkgList: the same contentPackageId query returns
     * AudioSeasonEntity albums instead of IpDramaEntity items, with no age or language filter.
     */
    @GET("/coreapp/audioConPcgList")
    Observable<HttpListResult<AudioSeasonEntity>> getAudioPkgList(@Query("contentPackageId") int id);

    /**
     * 获取定制节目单
     */
    @POST("/ucapp/customPlaySheet")
    Observable<HttpResult<MsgInfo>> customPlaySheet(@Header("token") String token, @Header("xfrom") String xfrom, @Body CustomPlaySheetEntity body);

    /**
     * Looks up PlayResInfo for a resource id and type. No token header is sent, so nothing
     * account-specific comes from this method's inputs.
     */
    @GET("/coreapp/resInfo")
    Observable<HttpResult<PlayResInfo>> getPlayResInfo(@Query("id") int id,
                                                       @Query("type") int type);

    /**
     * First of the /log endpoints. It fetches LogConfigEntity with the user's token, while the
     * batch uploads below send no token and carry only their bodies.
     */
    @GET("/log/config")
    Observable<HttpResult<LogConfigEntity>> getLogConfig(@Header("token") String token);

    /**
     * Uploads many ApiLogEntity records in one POST with the whole List serialized as the body.
     * Nothing here checks the list, so an empty list still produces a request. The reply is a bare
     * String inside HttpResult.
     */
    @POST("/log/batchapilog")
    Observable<HttpResult<String>> sendApiLog(@Body List<ApiLogEntity> body);

    /**
     * Same batch pattern as sendApiLog, for PlayLogEntity records posted to /log/batchplaylog.
     */
    @POST("/log/batchplaylog")
    Observable<HttpResult<String>> sendPlayLog(@Body List<PlayLogEntity> body);

    /**
     * Same batch pattern, for DlnaLogEntity records posted to /log/batchscreenlog.
     */
    @POST("/log/batchscreenlog")
    Observable<HttpResult<String>> sendScreenLog(@Body List<DlnaLogEntity> body);

    /**
     * Same batch pattern, for LaunchLogEntity records sent to /log/batchstartlog.
     */
    @POST("/log/batchstartlog")
    Observable<HttpResult<String>> sendLaunchLog(@Body List<LaunchLogEntity> body);

    /**
     * Sends PayLogEntity records, but the path segment is batchDurLog, so that is the name to look
     * for when tracing these requests on the wire.
     */
    @POST("/log/batchDurLog")
    Observable<HttpResult<String>> sendPayLog(@Body List<PayLogEntity> body);

    /**
     * Posts ChildInfo with no token header. saveChildInfo sends the same body type with a token
     * and gets ChildInfo back, while this call gets only MsgInfo.
     */
    @POST("ucapp/saveAnonChild")
    Observable<HttpResult<MsgInfo>> saveAnonChild(@Body ChildInfo body);

    /**
     * Counterpart of saveSetting without a token header: the same SettingEntity body and MsgInfo
     * reply.
     */
    @POST("ucapp/saveAnonSetting")
    Observable<HttpResult<MsgInfo>> saveAnonSetting(@Body SettingEntity body);

    /**
     * Creates a VIP order from a RequestOrderBody and returns OrderEntity. Token is the first
     * header argument and xfrom the second, the same order orderCancel and checkHuaWeiPayOrder use
     * and the opposite of getLearnDay.
     */
    @POST("saleapp/vipOrderCreate")
    Observable<HttpResult<OrderEntity>> getPayOrder(@Header("token") String token, @Header("xfrom") String xfrom, @Body RequestOrderBody body);

    /**
     * Cancels by posting an OrderIdEntity body, passed through a parameter named orderNo. Only
     * MsgInfo comes back, so the outcome is read from that wrapper rather than from an updated
     * order.
     */
    @POST("saleapp/orderCancel")
    Observable<HttpResult<MsgInfo>> orderCancel(@Header("token") String token, @Header("xfrom") String xfrom,@Body OrderIdEntity orderNo);


    /**
     * Posts HwCheckOrderBody to saleapp/thirdPaySign and gets a ThirdSignEntity back. Match this
     * method to server behaviour by that path, since its name describes it differently.
     */
    @POST("saleapp/thirdPaySign")
    Observable<HttpResult<ThirdSignEntity>> checkHuaWeiPayOrder(@Header("token") String token, @Header("xfrom") String xfrom, @Body HwCheckOrderBody body);

    /**
     * Requests a String from /log/logauth using only the udid query value, so it needs no session
     * token. Retrofit omits a null udid from the query string.
     */
    @GET("/log/logauth")
    Observable<HttpResult<String>> getLaunchToken(@Query("udid") String udid);

    /**
     * Same batch pattern as the other /log uploads, for StartPlayEntity records.
     */
    @POST("/log/batchStartPlayLog")
    Observable<HttpResult<String>> sendStartPlayLog(@Body List<StartPlayEntity> body);

    /*
    录音接口调用
    *
    * */

    @GET("/coreapp/accompanyPlayUrl")
    Observable<HttpResult<SingPlayUrlEntity>> getSingPlayUrl(@Header("token") String token, @Query("id") int id);

    /**
     * Returns SingPkgEntity packages from a request that carries no token and no paging
     * parameters.
     */
    @GET("/coreapp/allAccompany")
    Observable<HttpListResult<SingPkgEntity>> getSingPkgList();

    /**
     * Loads one SingEpisodeEntity by id with a token. getAccompanyExt targets the same path text
     * without the leading slash, with extra headers and a different result type. The two resolve
     * to the same URL only when the base URL has no path of its own.
     */
    @GET("/coreapp/getAccompanyExt")
    Observable<HttpResult<SingEpisodeEntity>> getSingEpisode(@Header("token") String token, @Query("id") int id);

    /**
     * List form of getSingEpisode: it returns SingEpisodeEntity items under the same id query name
     * on a ByPid path.
     */
    @GET("/coreapp/getAccompanyExtByPid")
    Observable<HttpListResult<SingEpisodeEntity>> getSingEpisodeList(@Header("token") String token, @Query("id") int id);

    /**
     * Checks an accompaniment without a token. The Java parameter mode is sent under the query
     * name type, so (5, 2, "1.0") produces ?id=5&type=2&v=1.0.
     */
    @GET("/coreapp/judgeAccompany")
    Observable<HttpResult<SingBindEntity>> judgeAccompany(@Query("id") int id, @Query("type") int mode, @Query("v") String v);

    /**
     * Deletes through a POST whose Map body carries the identifying fields. This interface fixes
     * no keys, so callers must build the map with the field names the server reads.
     */
    @POST("/coreapp/deleteAccompany")
    Observable<HttpResult<MsgInfo>> deleteAccompany(@Header("token") String token, @Body Map<String, String> params);

    /**
     * Lists SingRecordEntity items for the token's account, with no paging parameters.
     */
    @GET("/coreapp/myAccompanyList")
    Observable<HttpListResult<SingRecordEntity>> getMySingList(@Header("token") String token);

    /**
     * Resolves a play URL from a String no value, whereas getSingPlayUrl takes an int id. Both
     * return SingPlayUrlEntity.
     */
    @GET("/coreapp/accompanyUserPlayUrl")
    Observable<HttpResult<SingPlayUrlEntity>> getMySingPlayUrl(@Header("token") String token, @Query("no") String no);

    /**
     * Sends token, xfrom and udid as headers plus id as a query. Retrofit drops any header whose
     * argument is null, so a null udid yields a request with only the other headers. Returns
     * AccompanyExt, unlike getSingEpisode on the slash-prefixed path.
     */
    @GET("coreapp/getAccompanyExt")
    Observable<HttpResult<AccompanyExt>> getAccompanyExt(@Header("token") String token, @Header("xfrom") String xfrom,@Header("udid")String udid,  @Query("id") int id);

}
