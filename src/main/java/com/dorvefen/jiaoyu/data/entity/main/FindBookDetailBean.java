/*
 * Holds the detail data of one item: text and HTML content, media addresses and lengths, counters,
 * user-state flags and sharing fields. Most values are stored as strings. Some getters convert
 * them to long or int through ConverterUtil, or map null to "" (collect_num also maps "0" to ""),
 * while others return the raw field, which may be null. The two content getters run the HTML
 * through parseHtml4Img, which rewrites img tags and refills imgUrlList as a side effect, so
 * imgUrlList reflects whichever content getter ran last.
 */
package com.dorvefen.jiaoyu.data.entity.main;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.galsatra.baselibs.utils.ConverterUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class FindBookDetailBean implements Serializable {
    private static final long serialVersionUID = -6876634940634145374L;
    private String id;
    private String name;
    private String show_type;
    private String content;
    private String little_content;
    private String sub_name;
    private String audio_address;// 音频地址
    private String video_address;// 视频地址
    private String video_length;
    private String audio_length;
    private String look_length;
    /**
     * Stored directly as a long, unlike look_length, which is kept as a string and converted on
     * read.
     */
    private long look_rate;
    private String point_num;// 赞
    private String comment_num;// 评论总数
    private String collect_num;//收藏数量
    private String createtime;
    private int is_vip;
    private int is_coll;
    private int is_sign_up;//是否报名过
    private int is_point;

    private String test_video_length;
    private String test_audio_length;

    private String poster_img;//海报

    private int try_type;

    private String show_url;

    private String project_type_id;
    private String price;// 定价
    /**
     * Initialized at construction so that parseHtml4Img has a list to clear. It must not be null
     * when getContent or getLittle_content runs, because clear() is called outside the try block.
     */
    private ArrayList<String> imgUrlList = new ArrayList<>();

    private String to_type;

    private String vip_type;

    private String hot_num;//人气
    private String type_name;

    private String share_img;//分享图标
    private String share_content;
    private String img;

    public long getLook_rate() {
        return look_rate;
    }

    public void setLook_rate(long look_rate) {
        this.look_rate = look_rate;
    }

    public String getImg() {
        // Returns the raw field, which can be null, unlike getShare_img and getPoster_img, which
        // map null to "".
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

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

    public long getLook_length() {
        // The setter takes the string form while this getter returns a long, so callers write text
        // and read a number.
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

    public String getContent() {
        // Returns a rewritten copy on each call rather than the stored text, and replaces
        // imgUrlList with the images found in content. Calling getLittle_content afterwards
        // replaces the list again with that field's images.
        return parseHtml4Img(content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLittle_content() {
        // Same processing as getContent, applied to little_content, and it also resets imgUrlList.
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

    public int getPoint_num() {
        // point_num and comment_num are stored as strings and read as int, so the getter and
        // setter types differ.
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
        // Converted to long on read, while getTest_video_length returns its string unconverted.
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

    public String getShow_url() {
        return show_url == null ? "" : show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    public String getProject_type_id() {
        return project_type_id == null ? "" : project_type_id;
    }

    public void setProject_type_id(String project_type_id) {
        this.project_type_id = project_type_id;
    }

    public String getPrice() {
        return price == null ? "" : price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public ArrayList<String> getImgUrlList() {
        // Returns the stored list itself when set, so its contents change each time a content
        // getter runs parseHtml4Img.
        return imgUrlList == null ? new ArrayList<>() : imgUrlList;
    }

    public void setImgUrlList(ArrayList<String> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public String getTo_type() {
        return to_type == null ? "" : to_type;
    }

    public void setTo_type(String to_type) {
        this.to_type = to_type;
    }

    public String getVip_type() {
        return vip_type == null ? "" : vip_type;
    }

    public void setVip_type(String vip_type) {
        this.vip_type = vip_type;
    }

    public String getType_name() {
        return type_name == null ? "" : type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public String getPoster_img() {
        return poster_img == null ? "" : poster_img;
    }

    public void setPoster_img(String poster_img) {
        this.poster_img = poster_img;
    }

    //解析html中包含图片的问题
    private String parseHtml4Img(String inputHtml) {
        // Clearing first means empty input leaves the list empty, and a failure partway through
        // leaves only the URLs gathered before it, never images from an earlier call.
        imgUrlList.clear();
        try {
            if (!TextUtils.isEmpty(inputHtml)) {
                // Jsoup.parse treats the input as a full HTML document, so the result carries
                // html, head and body wrappers even for a fragment; for example, <p><img
                // src="a.png"></p> comes back wrapped in <html><head></head><body>.
                Document doc = Jsoup.parse(inputHtml);
                Elements elements = doc.select("img");
                for (Element element : elements) {
                    // attr returns "" when src is missing, so images without a source are neither
                    // listed nor given an onclick.
                    String imgUrl = element.attr("src");
                    if (!TextUtils.isEmpty(imgUrl)) {
                        imgUrlList.add(imgUrl);
                        // %1$s is the first format argument, so a src of a.png yields onclick
                        // window.open("a.png").
                        element.attr("onclick", String.format("window.open(\"%1$s\")", imgUrl));
                    }
                }
                // The serialized document, including the added onclick attributes, replaces the
                // original text.
                return doc.toString();
            }
        } catch (Exception e) {
            // Any parse or selection failure is logged by its message only, and execution falls
            // through to return the original input.
            LogUtils.a(e.getMessage());
        }
        // Reached for null or empty input and after an exception; the input is returned unchanged,
        // null included.
        return inputHtml;
    }

    public String getHot_num() {
        return hot_num == null ? "" : hot_num;
    }

    public void setHot_num(String hot_num) {
        this.hot_num = hot_num;
    }

    public String getCollect_num() {
        // Both a missing value and "0" read as "", so a zero count shows as nothing; for example,
        // "0" gives "" and "12" gives "12".
        return collect_num == null || collect_num.equals("0") ? "" : collect_num;
    }

    public void setCollect_num(String collect_num) {
        this.collect_num = collect_num;
    }
}
