/*
 * Holds a whole question thread as flat fields. It covers the asker and the first question, the
 * first reply, and an optional follow-up question with its reply, each with its own time, text and
 * images. Flags such as is_first_reply and is_second_ask mark which parts are present. Rewards
 * come as a total plus a list of rewarder portraits, and have_thumbs and have_collect give the
 * viewer's own state. All flags and counts are strings.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import java.util.List;

/**
 * A question with its reply, follow-up question and follow-up reply, the rewards and the user's
 * thumb and collect state.
 */
public class QuestionDetail {

    private String id;
    /**
     * The asker's id, kept apart from id, which is the question's own id.
     */
    private String user_id;
    private String title;
    /**
     * The closed flag is text, so compare it as a string, not as a boolean.
     */
    private String is_close;
    private List<String> labels;
    /**
     * nickname and nick_name are two separate fields that differ only by an underscore, and
     * portrait and head_pic are likewise separate. Mixing up either pair binds the wrong value.
     */
    private String nickname;
    private String portrait;
    /**
     * All times here are strings in the format the answer uses, and nothing in this class parses
     * them.
     */
    private String first_ask_time;
    /**
     * The text of the first question. Its pictures are in first_imgs, which may be null or empty.
     */
    private String first_problem;
    private List<String> first_imgs;
    /**
     * This reply flag is read separately from first_reply, and nothing in this class checks that
     * the two agree.
     */
    private String is_first_reply;
    private String nick_name;
    private String head_pic;
    private String first_reply_time;
    private String first_reply;
    private List<String> first_reply_imgs;
    /**
     * The follow-up question has a flag, a time, text and images, in the same shape as the first
     * question.
     */
    private String is_second_ask;
    private String second_ask_time;
    private String second_problem;
    private List<String> second_imgs;
    /**
     * The follow-up reply has the same shape as the first reply, but it has no name or picture
     * fields of its own.
     */
    private String is_second_reply;
    private String second_reply_time;
    private String second_reply;
    private List<String> second_reply_imgs;
    /**
     * The reward total is text kept separately from reward_list. It is not derived from that list,
     * so it can differ from the number of portraits.
     */
    private String reward;
    /**
     * Each Reward carries only a portrait string, and this list may be null or empty.
     */
    private List<Reward> reward_list;
    /**
     * The viewer's own thumb and collect state are stored as text. Nothing here changes them, so
     * code that toggles either state must update these strings itself.
     */
    private String have_thumbs;
    private String have_collect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIs_close() {
        return is_close;
    }

    public void setIs_close(String is_close) {
        this.is_close = is_close;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getFirst_ask_time() {
        return first_ask_time;
    }

    public void setFirst_ask_time(String first_ask_time) {
        this.first_ask_time = first_ask_time;
    }

    public String getFirst_problem() {
        return first_problem;
    }

    public void setFirst_problem(String first_problem) {
        this.first_problem = first_problem;
    }

    public List<String> getFirst_imgs() {
        return first_imgs;
    }

    public void setFirst_imgs(List<String> first_imgs) {
        this.first_imgs = first_imgs;
    }

    public String getIs_first_reply() {
        return is_first_reply;
    }

    public void setIs_first_reply(String is_first_reply) {
        this.is_first_reply = is_first_reply;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getFirst_reply_time() {
        return first_reply_time;
    }

    public void setFirst_reply_time(String first_reply_time) {
        this.first_reply_time = first_reply_time;
    }

    public String getFirst_reply() {
        return first_reply;
    }

    public void setFirst_reply(String first_reply) {
        this.first_reply = first_reply;
    }

    public List<String> getFirst_reply_imgs() {
        return first_reply_imgs;
    }

    public void setFirst_reply_imgs(List<String> first_reply_imgs) {
        this.first_reply_imgs = first_reply_imgs;
    }

    public String getIs_second_ask() {
        return is_second_ask;
    }

    public void setIs_second_ask(String is_second_ask) {
        this.is_second_ask = is_second_ask;
    }

    public String getSecond_ask_time() {
        return second_ask_time;
    }

    public void setSecond_ask_time(String second_ask_time) {
        this.second_ask_time = second_ask_time;
    }

    public String getSecond_problem() {
        return second_problem;
    }

    public void setSecond_problem(String second_problem) {
        this.second_problem = second_problem;
    }

    public List<String> getSecond_imgs() {
        return second_imgs;
    }

    public void setSecond_imgs(List<String> second_imgs) {
        this.second_imgs = second_imgs;
    }

    public String getIs_second_reply() {
        return is_second_reply;
    }

    public void setIs_second_reply(String is_second_reply) {
        this.is_second_reply = is_second_reply;
    }

    public String getSecond_reply_time() {
        return second_reply_time;
    }

    public void setSecond_reply_time(String second_reply_time) {
        this.second_reply_time = second_reply_time;
    }

    public String getSecond_reply() {
        return second_reply;
    }

    public void setSecond_reply(String second_reply) {
        this.second_reply = second_reply;
    }

    public List<String> getSecond_reply_imgs() {
        return second_reply_imgs;
    }

    public void setSecond_reply_imgs(List<String> second_reply_imgs) {
        this.second_reply_imgs = second_reply_imgs;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public List<Reward> getReward_list() {
        return reward_list;
    }

    public void setReward_list(List<Reward> reward_list) {
        this.reward_list = reward_list;
    }

    public String getHave_thumbs() {
        return have_thumbs;
    }

    public void setHave_thumbs(String have_thumbs) {
        this.have_thumbs = have_thumbs;
    }

    public String getHave_collect() {
        return have_collect;
    }

    public void setHave_collect(String have_collect) {
        this.have_collect = have_collect;
    }

    /**
     * One rewarder, reduced to a single portrait string.
     */
    public static class Reward {

        private String user_portrait;

        public String getUser_portrait() {
            return user_portrait;
        }

        public void setUser_portrait(String user_portrait) {
            this.user_portrait = user_portrait;
        }
    }
}
