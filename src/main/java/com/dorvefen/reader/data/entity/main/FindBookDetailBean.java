/*
 * Serializable detail record whose getters sometimes transform the stored value. Counters and
 * lengths are stored as strings and parsed by ConverterUtil on every get, and share_img and
 * show_url read as "" when null. getContent and getLittle_content both pass their text through
 * parseHtml4Img. That method rewrites the HTML and refills the shared imgUrlList, so the list
 * holds only the URLs from whichever of the two getters ran last.
 */
package com.dorvefen.reader.data.entity.main;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.galsatra.baselibs.utils.ConverterUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * @desc：说说详情实体
 */
public class FindBookDetailBean implements Serializable {

    private int is_sign_up;
    private long look_rate;
    private static final long serialVersionUID = -6876634940634145374L;
    /**
     * id : 6
     * name : shuo2shuo
     * img : /upload/image/20181229/ab2e15461969089.jpg
     * little_content : aaa
     * content : sssss
     * audio_length : 8.2"
     * video_address :
     * video_length :
     * createtime : 1545905078
     * point_num : 3
     * comment_num : 0
     * is_vip : 1
     * is_coll : 0
     * is_point : 0
     */

    private String img;
    private String share_img;
    private String id;              //id
    private String name;            //标题
    private String little_content;  //小标题
    private String content;         //文本内容
    private String audio_address;   //音频地址
    private String audio_length;    //音频长度
    private String video_address;   //视频地址
    private String video_length;    //视频时长
    private String createtime;      //发布时间
    private String point_num;       //威望点数
    private String comment_num;     //评论数量
    private int is_vip;            //是否是VIP
    private int is_coll;            //是否收藏
    private int is_point;           //是否点赞
    private String share_content;       //说说分享出来小标题
    /**
     * 1:图文，2：语音+图文，3：视频+图文
     */
    private String show_type;
    private String sub_name;
    /**
     * test_audio_length : 0
     * test_video_length : null
     * try_type : 1
     */

    private String test_audio_length;
    private String test_video_length;
    /**
     * These int values match the TryType constants, CAN = 1 and NOT_CAN = 2.
     */
    private int try_type;           //1:可以试听，2：不能试听
    private String show_url;
    /**
     * Starts as an empty list. Each getContent or getLittle_content call clears and refills it,
     * and setImgUrlList swaps in the list those calls write to.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();

    public long getLook_rate() {
        return look_rate;
    }

    public void setLook_rate(long look_rate) {
        this.look_rate = look_rate;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Returns "" instead of null, so callers building share text always get a string. An
     * explicitly stored value is returned unchanged.
     */
    public String getShare_img() {
        return share_img == null ? "" : share_img;
    }

    public int getIs_sign_up() {
        return is_sign_up;
    }

    public void setIs_sign_up(int is_sign_up) {
        this.is_sign_up = is_sign_up;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    private String look_length;

    /**
     * The stored string is parsed with ConverterUtil.toLong on each call, not once when it is set.
     */
    public long getLook_length() {
        return ConverterUtil.toLong(look_length);
    }

    public void setLook_length(String look_length) {
        this.look_length = look_length;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    /**
     * Returns content after parseHtml4Img rather than the raw value. The stored field is never
     * modified, so repeated calls reparse from the same input and give the same output.
     */
    public String getContent() {
        return parseHtml4Img(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * This getter also clears imgUrlList. Calling it after getContent replaces the URLs gathered
     * from content with those found in little_content.
     */
    public String getLittle_content() {
        return parseHtml4Img(little_content);
    }

    public void setLittle_content(String little_content) {
        this.little_content = little_content;
    }

    public String getAudio_address() {
        return audio_address;
    }

    public void setAudio_address(String audio_address) {
        this.audio_address = audio_address;
    }

    /**
     * The count is stored as text and parsed through ConverterUtil.toInt on every read. The setter
     * takes the string form. getComment_num works the same way.
     */
    public int getPoint_num() {
        return ConverterUtil.toInt(point_num);
    }

    public void setPoint_num(String point_num) {
        this.point_num = point_num;
    }

    public int getComment_num() {
        return ConverterUtil.toInt(comment_num);
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public long getAudio_length() {
        return ConverterUtil.toLong(audio_length);
    }

    public void setAudio_length(String audio_length) {
        this.audio_length = audio_length;
    }

    public String getVideo_address() {
        return video_address;
    }

    public void setVideo_address(String video_address) {
        this.video_address = video_address;
    }

    /**
     * Unlike getAudio_length, this returns the stored string without parsing. getTest_video_length
     * also returns its raw string, while getTest_audio_length parses to a long.
     */
    public String getVideo_length() {
        return video_length;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_coll() {
        return is_coll;
    }

    public void setIs_coll(int is_coll) {
        this.is_coll = is_coll;
    }

    public int getIs_point() {
        return is_point;
    }

    public void setIs_point(int is_point) {
        this.is_point = is_point;
    }

    public long getTest_audio_length() {
        return ConverterUtil.toLong(test_audio_length);
    }

    public void setTest_audio_length(String test_audio_length) {
        this.test_audio_length = test_audio_length;
    }

    public String getTest_video_length() {
        return test_video_length;
    }

    public void setTest_video_length(String test_video_length) {
        this.test_video_length = test_video_length;
    }

    public int getTry_type() {
        return try_type;
    }

    public void setTry_type(int try_type) {
        this.try_type = try_type;
    }

    /**
     * Like getShare_img, this turns a null field into "" so callers need no null check.
     */
    public String getShow_url() {
        return show_url == null ? "" : show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    /**
     * When the field is null, returns a new empty list that is not stored. Otherwise it returns
     * the field itself. Edits to a returned list change this bean, and the next parseHtml4Img call
     * clears them.
     */
    public ArrayList<String> getImgUrlList() {
        if (null == imgUrlList) {
            return new ArrayList<>();
        }
        return imgUrlList;
    }

    public void setImgUrlList(ArrayList<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    /**
     * Clears imgUrlList first. For non-empty html, it passes the text to Jsoup.a and loops over
     * what m("img") returns. Each non-empty d("src") value is appended to imgUrlList, and b is
     * then called with "onclick" and a window.open string built from that value.
     */
    private String parseHtml4Img(String html) {
        imgUrlList.clear();
        String htmlstr = html;
        try {

            // TextUtils.isEmpty treats null and "" alike. Both skip parsing, return the input
            // unchanged and leave the list empty.
            if (!TextUtils.isEmpty(htmlstr)) {
                Document document = Jsoup.a(htmlstr);
                Elements elements = document.m("img");
                for (Element element : elements) {
                    String url = element.d("src");
                    if (!TextUtils.isEmpty(url)) {
                        imgUrlList.add(url);
                        // Example: a url of "/a.jpg" produces the string window.open("/a.jpg").
                        // %1$s refers to the first format argument, url.
                        element.b("onclick", String.format("window.open(\"%1$s\")", url));
                    }
                }
                // This runs only when nothing threw. On an exception the original html is
                // returned, and imgUrlList may still hold the URLs added before the failure.
                htmlstr = document.toString();
            }
        } catch (Exception e) {
            LogUtils.a(e.getMessage());
        }
        return htmlstr;
    }

}
