/*
 * Holds one playback log record as a flat set of String values plus a private Long id. A caller
 * either passes every value at once through the long constructor, whose parameter order matches
 * the field declaration order, or starts from the empty constructor and fills fields through the
 * setters or directly, since every field except id is public. No method converts, checks or
 * combines values: times, lengths, positions and status flags stay text in whatever form the
 * caller supplied. Each getter and setter touches only its own field, so a field never set reads
 * back as null.
 */
package com.zalnenia.client.phone.entity;

public class GreenPlayLogEntity
{
    /**
     * The only private field. It has no initial value, so it stays null until the long constructor
     * or setId gives it one.
     */
    private Long id;//数据id
    /**
     * Every field from here down is a public String. Writing one directly has the same effect as
     * calling its setter, because the setters add no checks.
     */
    public String terminal_category;//终端分类名
    public String device_info; //设备信息
    public String device_type;  // 设备型号
    public String os_version; //版本号
    public String channel_id; //渠道号
    public String user_id; //用户ID
    public String user_phone; //用户手机号
    public String user_status; //用户状态
    public String app_version; //应用版本号
    public String network_environment; //网络环境
    public String isp; //isp
    public String environment; //环境
    public String imei; //唯一ID
    public String view_source; //观看入口
    public String content_type; //内容类型
    public String age; //年龄
    /**
     * Kept as plain text; nothing in this class checks that it holds an address.
     */
    public String video_ip; // IP
    public String video_season; // 第几季
    public String video_episode; //第几集
    public String vid; //vid
    /**
     * Stored as a string rather than a number or date, so sorting or subtracting these times needs
     * the caller to parse them in the format the record's producer used.
     */
    public String log_record_time; //创建时间
    public String decode_type; //解码类型  软解硬解
    public String operate_type; //操作类型
    public String is_play_status; //播放状态
    /**
     * Like the other duration and time fields here, no unit or format is fixed by this class;
     * whoever fills the record decides it, and readers must agree with that choice.
     */
    public String video_length; // 视频时长
    /**
     * A yes/no value held as text. The exact spellings used for yes and no are set by callers and
     * not checked here.
     */
    public String is_skip; //视频是否跳过广告
    public String end_position; //结束时间   播放时长
    public String play_total_time; //播放总时长
    public String play_start_time; //播放开始时间
    public String cdn_name; //cdn名称
    public String buffer_type; //缓冲类型
    public String buffer_start_time; //缓冲开始时间；
    public String buffer_end_time; //缓冲结束时间；
    public String sharpness; //清晰度

    public String error_in_play; //play 播放时播放出错

    /**
     * These four values have no description of their own in the code. In the constructor they come
     * after error_in_play and before dlna_state, and any non-text value must be turned into a
     * string by the caller first.
     */
    public String what;
    public String extra;
    public String errorStr;
    public String errorPos;

    public String dlna_state;  //投屏状态
    public String dlna_operate; //投屏操作类型

    /**
     * Copies each argument straight into the field of the same name, in declaration order, with no
     * null checks or trimming. Because every parameter after id is a String, the compiler cannot
     * catch two swapped arguments, so a caller must count positions. For example, the 35th String
     * after id is error_in_play and the 36th is what.
     */
    public GreenPlayLogEntity(Long id, String terminal_category, String device_info, String device_type, String os_version, String channel_id, String user_id, String user_phone, String user_status,
                              String app_version, String network_environment, String isp, String environment, String imei, String view_source,String content_type, String age, String video_ip, String video_season,
                              String video_episode, String vid, String log_record_time, String decode_type, String operate_type, String is_play_status, String video_length,
                              String is_skip, String end_position, String play_total_time, String play_start_time, String cdn_name,
                              String buffer_type, String buffer_start_time, String buffer_end_time, String sharpness,String error_in_play
            , String what, String extra, String errorStr, String errorPos
            ,String dlna_state,String dlna_operate) {
        this.id = id;
        this.terminal_category = terminal_category;
        this.device_info = device_info;
        this.device_type = device_type;
        this.os_version = os_version;
        this.channel_id = channel_id;
        this.user_id = user_id;
        this.user_phone = user_phone;
        this.user_status = user_status;
        this.app_version = app_version;
        this.network_environment = network_environment;
        this.isp = isp;
        this.environment = environment;
        this.imei = imei;
        this.view_source = view_source;
        this.content_type = content_type;
        this.age = age;
        this.video_ip = video_ip;
        this.video_season = video_season;
        this.video_episode = video_episode;
        this.vid = vid;
        this.log_record_time = log_record_time;
        this.decode_type = decode_type;
        this.operate_type = operate_type;
        this.is_play_status = is_play_status;
        this.video_length = video_length;
        this.is_skip = is_skip;
        this.end_position = end_position;
        this.play_total_time = play_total_time;
        this.play_start_time = play_start_time;
        this.cdn_name = cdn_name;
        this.buffer_type = buffer_type;
        this.buffer_start_time = buffer_start_time;
        this.buffer_end_time = buffer_end_time;
        this.sharpness = sharpness;

        this.error_in_play = error_in_play;

        this.what = what;
        this.extra = extra;
        this.errorStr = errorStr;
        this.errorPos = errorPos;

        this.dlna_state = dlna_state;
        this.dlna_operate = dlna_operate;
    }

    /**
     * Leaves every field null, id included. A caller using this form must set each value it needs,
     * and anything it skips stays null when the record is read.
     */
    public GreenPlayLogEntity() {
    }

    /**
     * Returns the boxed value as stored, so a record that never received an id gives null rather
     * than zero. Unboxing that result into a long throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which clears an id set earlier.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * From here on, each accessor reads or writes exactly one field and nothing else. The
     * underscore in a field name carries into its accessor name, as in getTerminal_category.
     */
    public String getTerminal_category() {
        return terminal_category;
    }

    public void setTerminal_category(String terminal_category) {
        this.terminal_category = terminal_category;
    }

    public String getDevice_info() {
        return device_info;
    }

    public void setDevice_info(String device_info) {
        this.device_info = device_info;
    }

    public String getDevice_type() {
        return device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_phone() {
        return user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    /**
     * The accessors do not follow field order. user_status, app_version, environment and imei are
     * declared near the top, but their getters and setters come further down, after the buffer
     * fields.
     */
    public String getNetwork_environment() {
        return network_environment;
    }

    public void setNetwork_environment(String network_environment) {
        this.network_environment = network_environment;
    }

    public String getIsp() {
        return isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public String getView_source() {
        return view_source;
    }

    public void setView_source(String view_source) {
        this.view_source = view_source;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getVideo_ip() {
        return video_ip;
    }

    public void setVideo_ip(String video_ip) {
        this.video_ip = video_ip;
    }

    public String getVideo_season() {
        return video_season;
    }

    public void setVideo_season(String video_season) {
        this.video_season = video_season;
    }

    public String getVideo_episode() {
        return video_episode;
    }

    public void setVideo_episode(String video_episode) {
        this.video_episode = video_episode;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getLog_record_time() {
        return log_record_time;
    }

    public void setLog_record_time(String log_record_time) {
        this.log_record_time = log_record_time;
    }

    public String getDecode_type() {
        return decode_type;
    }

    public void setDecode_type(String decode_type) {
        this.decode_type = decode_type;
    }

    public String getOperate_type() {
        return operate_type;
    }

    public void setOperate_type(String operate_type) {
        this.operate_type = operate_type;
    }

    /**
     * Returns the status string unchanged. Any test of whether playback is running has to compare
     * this text itself, since the class offers no boolean form.
     */
    public String getIs_play_status() {
        return is_play_status;
    }

    public void setIs_play_status(String is_play_status) {
        this.is_play_status = is_play_status;
    }

    public String getVideo_length() {
        return video_length;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    public String getIs_skip() {
        return is_skip;
    }

    public void setIs_skip(String is_skip) {
        this.is_skip = is_skip;
    }

    /**
     * Returns whatever the caller stored. The class gives this field no fixed meaning between an
     * end time and a played duration, so readers must follow the producer's convention.
     */
    public String getEnd_position() {
        return end_position;
    }

    public void setEnd_position(String end_position) {
        this.end_position = end_position;
    }

    public String getPlay_total_time() {
        return play_total_time;
    }

    public void setPlay_total_time(String play_total_time) {
        this.play_total_time = play_total_time;
    }

    public String getPlay_start_time() {
        return play_start_time;
    }

    public void setPlay_start_time(String play_start_time) {
        this.play_start_time = play_start_time;
    }

    public String getCdn_name() {
        return cdn_name;
    }

    public void setCdn_name(String cdn_name) {
        this.cdn_name = cdn_name;
    }

    public String getBuffer_type() {
        return buffer_type;
    }

    public void setBuffer_type(String buffer_type) {
        this.buffer_type = buffer_type;
    }

    public String getBuffer_start_time() {
        return buffer_start_time;
    }

    public void setBuffer_start_time(String buffer_start_time) {
        this.buffer_start_time = buffer_start_time;
    }

    public String getBuffer_end_time() {
        return buffer_end_time;
    }

    public void setBuffer_end_time(String buffer_end_time) {
        this.buffer_end_time = buffer_end_time;
    }

    /**
     * Accessors for the four fields declared among the user and network values are placed here,
     * after the buffer accessors.
     */
    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getSharpness() {
        return sharpness;
    }

    public void setSharpness(String sharpness) {
        this.sharpness = sharpness;
    }

    /**
     * The accessors for the four undescribed error values follow. Like the rest, they pass values
     * through unchanged.
     */
    public String getWhat() {
        return what;
    }

    public void setWhat(String what) {
        this.what = what;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getErrorStr() {
        return errorStr;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }

    public String getErrorPos() {
        return errorPos;
    }

    public void setErrorPos(String errorPos) {
        this.errorPos = errorPos;
    }

    public String getDlna_state() {
        return dlna_state;
    }

    public void setDlna_state(String dlna_state) {
        this.dlna_state = dlna_state;
    }

    public String getDlna_operate() {
        return dlna_operate;
    }

    public void setDlna_operate(String dlna_operate) {
        this.dlna_operate = dlna_operate;
    }

    /**
     * error_in_play is declared before what, extra, errorStr and errorPos, but its accessors come
     * last in the class.
     */
    public String getError_in_play() {
        return error_in_play;
    }

    public void setError_in_play(String error_in_play) {
        this.error_in_play = error_in_play;
    }
}
