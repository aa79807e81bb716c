/*
 * Carries one launch record made of eighteen String values and a private Long id. Every field
 * except id is public, so callers can read and write the values directly or through the matching
 * getters and setters, which only read and assign. toString renders all nineteen fields in
 * declaration order as a single line.
 */
package com.zalnenia.client.phone.entity;

public class GreenLaunchLogEntity {
    /**
     * The only private field, reachable from outside only through getId and setId; it stays null
     * until set.
     */
    private Long id;
    /**
     * Public, like every field below it, so direct assignment skips the setter; because the
     * setters only assign, both routes leave the object in the same state.
     */
    public String terminal_category;
    public String device_info;
    public String device_type;
    public String os_version;
    public String channel_id;
    public String user_id;
    public String user_phone;
    public String user_status;
    public String app_version;
    /**
     * Held as a String, so no time format is enforced here; whatever text is set is what toString
     * prints.
     */
    public String start_time;
    public String start_kind;
    public String push_id;
    public String network_environment;
    public String isp;
    /**
     * The memory values are strings too, so comparing or summing them means parsing them first.
     */
    public String total_memory;
    public String free_memory;
    public String environment;
    public String imei;

    /**
     * Leaves every field null, for callers that fill the record afterwards.
     */
    public GreenLaunchLogEntity() {
    }

    /**
     * Assigns all nineteen values in parameter order with no validation; since every parameter
     * after id is a String, swapping two arguments still compiles and stores them in the wrong
     * fields.
     */
    public GreenLaunchLogEntity(Long id, String terminal_category, String device_info, String device_type, String os_version,
            String channel_id, String user_id, String user_phone, String user_status, String app_version, String start_time,
            String start_kind, String push_id, String network_environment, String isp, String total_memory, String free_memory,
            String environment, String imei) {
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
        this.start_time = start_time;
        this.start_kind = start_kind;
        this.push_id = push_id;
        this.network_environment = network_environment;
        this.isp = isp;
        this.total_memory = total_memory;
        this.free_memory = free_memory;
        this.environment = environment;
        this.imei = imei;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTerminal_category() {
        return this.terminal_category;
    }

    public void setTerminal_category(String terminal_category) {
        this.terminal_category = terminal_category;
    }

    public String getDevice_info() {
        return this.device_info;
    }

    public void setDevice_info(String device_info) {
        this.device_info = device_info;
    }

    public String getDevice_type() {
        return this.device_type;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public String getOs_version() {
        return this.os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getChannel_id() {
        return this.channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getUser_id() {
        return this.user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_phone() {
        return this.user_phone;
    }

    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }

    public String getUser_status() {
        return this.user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getApp_version() {
        return this.app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getStart_time() {
        return this.start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getStart_kind() {
        return this.start_kind;
    }

    public void setStart_kind(String start_kind) {
        this.start_kind = start_kind;
    }

    public String getPush_id() {
        return this.push_id;
    }

    public void setPush_id(String push_id) {
        this.push_id = push_id;
    }

    public String getNetwork_environment() {
        return this.network_environment;
    }

    public void setNetwork_environment(String network_environment) {
        this.network_environment = network_environment;
    }

    public String getIsp() {
        return this.isp;
    }

    public void setIsp(String isp) {
        this.isp = isp;
    }

    public String getTotal_memory() {
        return this.total_memory;
    }

    public void setTotal_memory(String total_memory) {
        this.total_memory = total_memory;
    }

    public String getFree_memory() {
        return this.free_memory;
    }

    public void setFree_memory(String free_memory) {
        this.free_memory = free_memory;
    }

    public String getEnvironment() {
        return this.environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public String getImei() {
        return this.imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * Builds one line with id unquoted and each string wrapped in single quotes, so a null string
     * prints as user_id='null' while a null id prints as id=null. A field added to the class shows
     * up here only if it is also added to this concatenation.
     */
    @Override
    public String toString() {
        return "GreenLaunchLogEntity{" +
                "id=" + id +
                ", terminal_category='" + terminal_category + '\'' +
                ", device_info='" + device_info + '\'' +
                ", device_type='" + device_type + '\'' +
                ", os_version='" + os_version + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", user_phone='" + user_phone + '\'' +
                ", user_status='" + user_status + '\'' +
                ", app_version='" + app_version + '\'' +
                ", start_time='" + start_time + '\'' +
                ", start_kind='" + start_kind + '\'' +
                ", push_id='" + push_id + '\'' +
                ", network_environment='" + network_environment + '\'' +
                ", isp='" + isp + '\'' +
                ", total_memory='" + total_memory + '\'' +
                ", free_memory='" + free_memory + '\'' +
                ", environment='" + environment + '\'' +
                ", imei='" + imei + '\'' +
                '}';
    }
}
