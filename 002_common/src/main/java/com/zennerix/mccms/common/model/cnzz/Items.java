/*
 * Holds one visit record as 21 mutable fields with plain accessors. Only firsttime and time are
 * Date; the other 19 fields, including lasttime and rtime, are kept as raw Strings. Whatever fills
 * this object must therefore convert values for those two Date fields, and callers must parse any
 * other field they treat as a number, flag or time. No accessor validates, trims or defaults its
 * value.
 */
package com.zennerix.mccms.common.model.cnzz;

import java.util.Date;

public class Items {


    /**
     * The underscore is kept in the accessor names (getCnzz_eid, setCnzz_eid), so JavaBeans-style
     * mapping sees the property as cnzz_eid, not cnzzEid.
     */
    private String cnzz_eid;

    /**
     * This is a Date while lasttime is a String, so comparing first and last times needs the
     * caller to parse lasttime first.
     */
    private Date firsttime;

    private String firstfrom;

    /**
     * Stays a String, so no date conversion happens on set or get.
     */
    private String lasttime;

    /**
     * This is one of only two Date fields; a mapper filling this object must turn the incoming
     * value into a Date here.
     */
    private Date time;

    private String system;

    private String browser;

    private String location;

    private String isp;

    private String ip;

    /**
     * Stored as text rather than a boolean or number, so callers compare the string itself.
     */
    private String newuv;

    private String rtime;

    private String sessionid;

    private String msystem;

    private String searchkey;

    private String referer;

    private String resource;

    /**
     * Like cnzz_eid, the underscore carries into getUser_agent and setUser_agent, so the mapped
     * property name is user_agent.
     */
    private String user_agent;

    private String showp;

    private String sdepth;

    private String lg;

    /**
     * Setters store the argument as given, so null and empty strings pass through unchanged.
     */
    public void setCnzz_eid(String cnzz_eid){
        this.cnzz_eid = cnzz_eid;
    }
    public String getCnzz_eid(){
        return this.cnzz_eid;
    }
    public void setFirsttime(Date firsttime){
        this.firsttime = firsttime;
    }
    public Date getFirsttime(){
        return this.firsttime;
    }
    public void setFirstfrom(String firstfrom){
        this.firstfrom = firstfrom;
    }
    public String getFirstfrom(){
        return this.firstfrom;
    }
    public void setLasttime(String lasttime){
        this.lasttime = lasttime;
    }
    public String getLasttime(){
        return this.lasttime;
    }
    public void setTime(Date time){
        this.time = time;
    }
    public Date getTime(){
        return this.time;
    }
    public void setSystem(String system){
        this.system = system;
    }
    public String getSystem(){
        return this.system;
    }
    public void setBrowser(String browser){
        this.browser = browser;
    }
    public String getBrowser(){
        return this.browser;
    }
    public void setLocation(String location){
        this.location = location;
    }
    public String getLocation(){
        return this.location;
    }
    public void setIsp(String isp){
        this.isp = isp;
    }
    public String getIsp(){
        return this.isp;
    }
    public void setIp(String ip){
        this.ip = ip;
    }
    public String getIp(){
        return this.ip;
    }
    public void setNewuv(String newuv){
        this.newuv = newuv;
    }
    public String getNewuv(){
        return this.newuv;
    }
    public void setRtime(String rtime){
        this.rtime = rtime;
    }
    public String getRtime(){
        return this.rtime;
    }
    public void setSessionid(String sessionid){
        this.sessionid = sessionid;
    }
    public String getSessionid(){
        return this.sessionid;
    }
    public void setMsystem(String msystem){
        this.msystem = msystem;
    }
    public String getMsystem(){
        return this.msystem;
    }
    public void setSearchkey(String searchkey){
        this.searchkey = searchkey;
    }
    public String getSearchkey(){
        return this.searchkey;
    }
    public void setReferer(String referer){
        this.referer = referer;
    }
    public String getReferer(){
        return this.referer;
    }
    public void setResource(String resource){
        this.resource = resource;
    }
    public String getResource(){
        return this.resource;
    }
    public void setUser_agent(String user_agent){
        this.user_agent = user_agent;
    }
    public String getUser_agent(){
        return this.user_agent;
    }
    public void setShowp(String showp){
        this.showp = showp;
    }
    public String getShowp(){
        return this.showp;
    }
    public void setSdepth(String sdepth){
        this.sdepth = sdepth;
    }
    public String getSdepth(){
        return this.sdepth;
    }
    public void setLg(String lg){
        this.lg = lg;
    }
    public String getLg(){
        return this.lg;
    }
}
