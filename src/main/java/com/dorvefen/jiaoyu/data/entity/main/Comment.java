/*
 * Holds one entry of a threaded comment list as plain string fields, plus a list of child entries
 * of the same type, so one object can carry a whole subtree. Data enters only through the setters
 * and leaves through the getters, which never hand back null. Each String getter turns a missing
 * value into an empty string, and getSons turns a missing list into a new empty list. Nothing here
 * validates, parses or links the fields to one another.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class structure. Adding,
 * removing or retyping a field therefore makes Comment objects serialized earlier unreadable by
 * the new class, and the nested sons are written together with their parent.
 */
public class Comment implements Serializable {

    private String id;
    private String course_type;
    private String course_id;
    private String commen_user_id;
    private String commen_content;
    private String reply_user_id;
    private String reply_content;
    private String comment_or_reply;
    private String pid;
    private String reply_id;
    private String reply_type;
    private String status;
    /**
     * Counts such as praise and sons_count are kept as text. A caller needing a number must parse
     * the getter result, and because an unset value comes back as "", Integer.parseInt on it
     * throws NumberFormatException rather than yielding 0.
     */
    private String praise;
    private String add_time;
    private String commen_user;
    private String portrait;
    /**
     * sons_count is stored apart from sons, and no code here keeps the two in step, so a count of
     * "3" can sit beside an empty or absent sons list.
     */
    private String sons_count;
    private String reply_user;
    private String replied_user;
    private String nickname;
    private String reply_portrait;
    private String replied_portrait;
    /**
     * The is_ flags are strings, so checks must compare text with equals, and an unset flag reads
     * as "" rather than any false-like value.
     */
    private String is_praise;
    private String is_replied_official;
    private String is_reply_official;
    private String is_commen_official;
    private String is_official;
    private String is_top;
    /**
     * Each child is itself a Comment that may have its own sons, so code that walks this list
     * recursively descends as deep as the data nests.
     */
    private List<Comment> sons;

    public String getId() {
        // Mapping null to "" means callers cannot tell an unset id from one set to the empty
        // string, and the same holds for every String getter below.
        return id == null ? "" : id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourse_type() {
        return course_type == null ? "" : course_type;
    }

    public void setCourse_type(String course_type) {
        this.course_type = course_type;
    }

    public String getCourse_id() {
        return course_id == null ? "" : course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public String getCommen_user_id() {
        return commen_user_id == null ? "" : commen_user_id;
    }

    public void setCommen_user_id(String commen_user_id) {
        this.commen_user_id = commen_user_id;
    }

    public String getCommen_content() {
        return commen_content == null ? "" : commen_content;
    }

    public void setCommen_content(String commen_content) {
        this.commen_content = commen_content;
    }

    public String getReply_user_id() {
        return reply_user_id == null ? "" : reply_user_id;
    }

    public void setReply_user_id(String reply_user_id) {
        this.reply_user_id = reply_user_id;
    }

    public String getReply_content() {
        return reply_content == null ? "" : reply_content;
    }

    public void setReply_content(String reply_content) {
        this.reply_content = reply_content;
    }

    public String getPid() {
        return pid == null ? "" : pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getReply_id() {
        return reply_id == null ? "" : reply_id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getComment_or_reply() {
        return comment_or_reply == null ? "" : comment_or_reply;
    }

    public void setComment_or_reply(String comment_or_reply) {
        this.comment_or_reply = comment_or_reply;
    }

    public String getReply_type() {
        return reply_type == null ? "" : reply_type;
    }

    public void setReply_type(String reply_type) {
        this.reply_type = reply_type;
    }

    public String getStatus() {
        return status == null ? "" : status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPraise() {
        return praise == null ? "" : praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getAdd_time() {
        return add_time == null ? "" : add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getCommen_user() {
        return commen_user == null ? "" : commen_user;
    }

    public void setCommen_user(String commen_user) {
        this.commen_user = commen_user;
    }

    public String getPortrait() {
        return portrait == null ? "" : portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getSons_count() {
        return sons_count == null ? "" : sons_count;
    }

    public void setSons_count(String sons_count) {
        this.sons_count = sons_count;
    }

    public List<Comment> getSons() {
        // The fallback list is new on each call and is not stored, so adding to the result while
        // sons is null changes nothing here; use setSons to attach children.
        return sons == null ? new ArrayList<>() : sons;
    }

    public void setSons(List<Comment> sons) {
        // The list is kept by reference, so later changes to the caller's list show up in this
        // object.
        this.sons = sons;
    }

    public String getReply_user() {
        return reply_user == null ? "" : reply_user;
    }

    public void setReply_user(String reply_user) {
        this.reply_user = reply_user;
    }

    public String getReplied_user() {
        return replied_user == null ? "" : replied_user;
    }

    public void setReplied_user(String replied_user) {
        this.replied_user = replied_user;
    }

    public String getNickname() {
        return nickname == null ? "" : nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIs_praise() {
        return is_praise == null ? "" : is_praise;
    }

    public void setIs_praise(String is_praise) {
        this.is_praise = is_praise;
    }

    public String getReplied_portrait() {
        return replied_portrait == null ? "" : replied_portrait;
    }

    public void setReplied_portrait(String replied_portrait) {
        this.replied_portrait = replied_portrait;
    }

    public String getReply_portrait() {
        return reply_portrait == null ? "" : reply_portrait;
    }

    public void setReply_portrait(String reply_portrait) {
        this.reply_portrait = reply_portrait;
    }

    public String getIs_top() {
        return is_top == null ? "" : is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getIs_commen_official() {
        return is_commen_official == null ? "" : is_commen_official;
    }

    public void setIs_commen_official(String is_commen_official) {
        this.is_commen_official = is_commen_official;
    }

    public String getIs_replied_official() {
        return is_replied_official == null ? "" : is_replied_official;
    }

    public void setIs_replied_official(String is_replied_official) {
        this.is_replied_official = is_replied_official;
    }

    public String getIs_reply_official() {
        return is_reply_official == null ? "" : is_reply_official;
    }

    public void setIs_reply_official(String is_reply_official) {
        this.is_reply_official = is_reply_official;
    }

    public String getIs_official() {
        return is_official == null ? "" : is_official;
    }

    public void setIs_official(String is_official) {
        this.is_official = is_official;
    }
}
