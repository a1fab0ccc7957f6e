/*
 * Declares, as a Retrofit interface, every HTTP call the app makes. The calls cover login and
 * registration, comments, questions, courses and books, listening history, VIP, coupons and gift
 * cards. Each method maps to a path resolved against the Retrofit base URL, and POST methods with
 * fields send those fields form-encoded. The parsed reply arrives as a BaseHttpResult wrapping the
 * typed payload, emitted by an RxJava 2 Observable that sends the request only when subscribed.
 * The interface holds no state: most callers pass the user token in explicitly as a field, some
 * endpoints send none, and only verificationUrl uses GET, taking a full URL through @Url.
 */
package com.dorvefen.jiaoyu.data.api;

import androidx.annotation.Nullable;

import com.dorvefen.jiaoyu.data.entity.BaseEmptyEntity;
import com.dorvefen.jiaoyu.data.entity.login.UserInfo;
import com.dorvefen.jiaoyu.data.entity.main.ActivityInfo;
import com.dorvefen.jiaoyu.data.entity.main.AppListEntity;
import com.dorvefen.jiaoyu.data.entity.main.BookCatBean;
import com.dorvefen.jiaoyu.data.entity.main.BookDetail;
import com.dorvefen.jiaoyu.data.entity.main.BookType;
import com.dorvefen.jiaoyu.data.entity.main.BookTypeDetailList;
import com.dorvefen.jiaoyu.data.entity.main.CheckVersionBean;
import com.dorvefen.jiaoyu.data.entity.main.CollectDoBean;
import com.dorvefen.jiaoyu.data.entity.main.Comment;
import com.dorvefen.jiaoyu.data.entity.main.CommentListBean;
import com.dorvefen.jiaoyu.data.entity.main.CommentPointBean;
import com.dorvefen.jiaoyu.data.entity.main.CoursePrice;
import com.dorvefen.jiaoyu.data.entity.main.CustomerService;
import com.dorvefen.jiaoyu.data.entity.main.DailyShare;
import com.dorvefen.jiaoyu.data.entity.main.Day21Bean;
import com.dorvefen.jiaoyu.data.entity.main.EliteBean;
import com.dorvefen.jiaoyu.data.entity.main.FindBookDetailBean;
import com.dorvefen.jiaoyu.data.entity.main.FindListBean;
import com.dorvefen.jiaoyu.data.entity.main.FindTab;
import com.dorvefen.jiaoyu.data.entity.main.H5PayResult;
import com.dorvefen.jiaoyu.data.entity.main.InvationShareBean;
import com.dorvefen.jiaoyu.data.entity.main.InviteBean;
import com.dorvefen.jiaoyu.data.entity.main.InviteResult;
import com.dorvefen.jiaoyu.data.entity.main.LearnBookCategoryBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnIndex;
import com.dorvefen.jiaoyu.data.entity.main.LearnPlayListBean;
import com.dorvefen.jiaoyu.data.entity.main.LearnProject;
import com.dorvefen.jiaoyu.data.entity.main.MessageBean;
import com.dorvefen.jiaoyu.data.entity.main.MessageBean2;
import com.dorvefen.jiaoyu.data.entity.main.MessageListBean;
import com.dorvefen.jiaoyu.data.entity.main.MineCollectionEntity;
import com.dorvefen.jiaoyu.data.entity.main.MineComment;
import com.dorvefen.jiaoyu.data.entity.main.MineFriends;
import com.dorvefen.jiaoyu.data.entity.main.MineMyFriendEntity;
import com.dorvefen.jiaoyu.data.entity.main.MinePraise;
import com.dorvefen.jiaoyu.data.entity.main.MyMedalBean;
import com.dorvefen.jiaoyu.data.entity.main.MyPriceListsBean;
import com.dorvefen.jiaoyu.data.entity.main.MyQuestionEntity;
import com.dorvefen.jiaoyu.data.entity.main.MySignData;
import com.dorvefen.jiaoyu.data.entity.main.NewsCount;
import com.dorvefen.jiaoyu.data.entity.main.OffLineBean;
import com.dorvefen.jiaoyu.data.entity.main.PaidProject;
import com.dorvefen.jiaoyu.data.entity.main.PersonalBean;
import com.dorvefen.jiaoyu.data.entity.main.PlayHistoryBean;
import com.dorvefen.jiaoyu.data.entity.main.PlayListBean;
import com.dorvefen.jiaoyu.data.entity.main.PointDoBean;
import com.dorvefen.jiaoyu.data.entity.main.QaEntity;
import com.dorvefen.jiaoyu.data.entity.main.QaGiveTag;
import com.dorvefen.jiaoyu.data.entity.main.QaMyCollEntity;
import com.dorvefen.jiaoyu.data.entity.main.QaTag;
import com.dorvefen.jiaoyu.data.entity.main.QiniuTokenBean;
import com.dorvefen.jiaoyu.data.entity.main.QuestionDetail;
import com.dorvefen.jiaoyu.data.entity.main.ResHomeIndex;
import com.dorvefen.jiaoyu.data.entity.main.ShareUrl;
import com.dorvefen.jiaoyu.data.entity.main.SignDoBean;
import com.dorvefen.jiaoyu.data.entity.main.StudyLineProjectList;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjectList;
import com.dorvefen.jiaoyu.data.entity.main.StudyProjects;
import com.dorvefen.jiaoyu.data.entity.main.UserAskQaInfo;
import com.dorvefen.jiaoyu.data.entity.main.UserInfoIndex;
import com.dorvefen.jiaoyu.data.entity.main.VipIndex;
import com.dorvefen.jiaoyu.data.entity.main.VipRecord;
import com.dorvefen.jiaoyu.data.entity.main.gift.CardExchangeRecord;
import com.dorvefen.jiaoyu.data.entity.main.gift.GiftCard;
import com.dorvefen.jiaoyu.data.entity.main.gift.MyGiftCard;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 *
 * 网络请求接口
 *
 * post 时请加上 @FormUrlEncoded
 * get  只需要@Url自定义Url即可
 */
public interface ApiService {
    /**
     * 校验版本
     * */
    @FormUrlEncoded
    @POST("public/update/checkVersion")
    Observable<BaseHttpResult<CheckVersionBean>> checkVersion(@Field("type") String appCompatActivity, @Field("client_type") String androidClientType, @Field("from_type") String type, @Field("version_code") String version_code);

    /**用户登录*/
    @FormUrlEncoded
    @POST("public/login/user_login")
    Observable<BaseHttpResult<UserInfo>> userLogin(@Field("mobile") String mobile, @Field("pwd") String password, @Field("client_type") String clientType);

    /**第三方登录*/
    @FormUrlEncoded
    @POST("public/login/oAuthLogin")
    Observable<BaseHttpResult<UserInfo>> oAuthLogin(@Field("client_type") String clientType, @Field("auth_type") String weChat, @Field("oauth_param") String code, @Field("open_id") String openId);

    /**第三方认证资料补全*/
    @FormUrlEncoded
    @POST("public/login/oAuthBind")
    Observable<BaseHttpResult<UserInfo>> oAuthBind(@Field("mobile") String mobile, @Field("user_type") String phone, @Field("client_type") String clientType, @Field("auth_type") String accType, @Field("bind_type") String clientId,
                                                   @Field("pwd") String psw, @Field("oauth_param") String oauthParam, @Field("open_id") String openId, @Field("code") String code,
                                                   @Field("nickname") String nickname, @Field("portrait") String portrait);

    /**通过token验证是否已经登了*/
    @FormUrlEncoded
    @POST("public/user/user_status")
    Observable<BaseHttpResult<UserInfo>> getUserStatus(@Field("token") String token);

    /**获取验证码*/
    @FormUrlEncoded
    @POST("public/sms/sendCode")
    Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(@Field("mobile") String phone, @Field("type") String type, @Field("user_type") String userType);

    /**注册*/
    @FormUrlEncoded
    @POST("public/register/reg")
    Observable<BaseHttpResult<UserInfo>> registerReg(@Field("mobile") String phone,
                                                     @Field("pwd") String psw,
                                                     @Field("code") String code,
                                                     @Field("client_type") String androidClientType,
                                                     @Field("user_type") String userType,
                                                     @Field("from_twid") String fromTwid);

    /**忘记密码*/
    @FormUrlEncoded
    @POST("public/login/forget_psw")
    Observable<BaseHttpResult<BaseEmptyEntity>> forgetPsw(@Field("mobile") String phone, @Field("pwd") String psw, @Field("code") String code, @Field("user_type") String type);

    /**登陆广告活动信息*/
    @FormUrlEncoded
    @POST("public/message/popup")
    Observable<BaseHttpResult<List<ActivityInfo>>> getActivityInfo(@Field("token") String token);

    /**退出登录*/
    @FormUrlEncoded
    @POST("public/user/logout")
    Observable<BaseHttpResult<BaseEmptyEntity>> loginOut(@Field("token") String token, @Field("client_type") String androidClientType);

    /**快速登录*/
    @FormUrlEncoded
    @POST("public/login/user_fast_login")
    Observable<BaseHttpResult<UserInfo>> userFastLogin(@Field("mobile") String mobile, @Field("code") String code, @Field("client_type") String androidClientType);

    /**找书  筛选*/
    @FormUrlEncoded
    @POST("public/home/index")
    Observable<BaseHttpResult<FindListBean>> findHomeIndex(@Field("name") String name,
                                                          @Field("page") String page,
                                                          @Field("pagesize") String pagesize, @Field("token") String token);

    /**留言列表*/
    @FormUrlEncoded
    @POST("public/home/comment_list")
    Observable<BaseHttpResult<CommentListBean>> getCommentList(@Field("token") String token,
                                                               @Field("id") String id,
                                                               @Field("page") String page,
                                                               @Field("pagesize") String pagesize);

    /**添加留言评论*/
    @FormUrlEncoded
    @POST("public/building_commen/comment_or_reply")
    Observable<BaseHttpResult<BaseEmptyEntity>> addComment(@Field("type") String type, @Field("course_id") String id, @Field("content") String comment, @Field("comment_or_reply") String commentOrReply);

    /**对评论评论（评论评论的留言list）*/
    @FormUrlEncoded
    @POST("public/building_commen/comment_list")
    Observable<BaseHttpResult<List<Comment>>> getCommentList(@Field("type") String type, @Field("id") String id);

    /**评论留言列表*/
    @FormUrlEncoded
    @POST("public/building_commen/all_comment")
    Observable<BaseHttpResult<Comment>> getCommentDetailList(@Field("id") String id);

    /**添加回复*/
    @FormUrlEncoded
    @POST("public/building_commen/comment_or_reply")
    Observable<BaseHttpResult<BaseEmptyEntity>> commentOrReply(@Field("reply_id") String id, @Field("content") String content, @Field("comment_or_reply") String commentOrReply);

    /**评论留言点赞*/
    @FormUrlEncoded
    @POST("public/building_commen/comment_praise")
    Observable<BaseHttpResult<BaseEmptyEntity>> commentPraise(@Field("id") String id, @Field("type") String type);

    /**个人中心首页*/
    @FormUrlEncoded
    @POST("user/user/index")
    Observable<BaseHttpResult<PersonalBean>> getPersonalData(@Field("token") String token);

    /**
     * Sends token and last_id as form fields to public/message/index and parses the reply as
     * MessageBean. It shares its name with the next method, which takes only the token, posts to
     * public/message/index1 and yields MessageBean2. Java picks between the two by argument count
     * alone, so adding or dropping last_id at a call site changes both the endpoint and the result
     * type. Retrofit sends last_id as the text it is given, and if it is null the field is left
     * out of the body rather than sent empty.
     */
    @FormUrlEncoded
    @POST("public/message/index")
    Observable<BaseHttpResult<MessageBean>> getMessageList(@Field("token") String token,
                                                           @Field("last_id") String last_id);

    /**
     * This one-argument overload of getMessageList goes to a different path, index1, and yields a
     * different payload type, MessageBean2. A caller must therefore choose the overload that
     * matches the data it needs, not just the arguments it happens to have. The request carries no
     * page, pagesize or cursor, so every call asks for the same thing for a given token. Whatever
     * the server returns for index1 is all this call can deliver.
     */
    @FormUrlEncoded
    @POST("public/message/index1")
    Observable<BaseHttpResult<MessageBean2>> getMessageList(@Field("token") String token);

    /**我的中心 -- 通知  是否有新消息*/
    @POST("public/building_commen/have_new_message")
    Observable<BaseHttpResult<NewsCount>> getNewsCount();

    /**我的中心 -- 通知 -- 留言  留言评论列表*/
    @FormUrlEncoded
    @POST("public/building_commen/reply_list")
    Observable<BaseHttpResult<MineComment>> getMineComment(@Field("page") int page);

    /**我的中心 -- 通知 -- 留言  点赞数据列表*/
    @FormUrlEncoded
    @POST("public/building_commen/praise_list")
    Observable<BaseHttpResult<MinePraise>> getMinePraiseList(@Field("page") int page);

    /**个人中心——我的提问*/
    @FormUrlEncoded
    @POST("public/asks/my_ask_list")
    Observable<BaseHttpResult<MyQuestionEntity>> getMyQaList(@Field("page") int cp);

    /**个人中心——我的提问 收藏数据*/
    @FormUrlEncoded
    @POST("public/asks/collect_list")
    Observable<BaseHttpResult<QaMyCollEntity>> getMyQaCollList(@Field("page") int cp);

    /**个人中心 -- 问题墙*/
    @FormUrlEncoded
    @POST("public/asks/problems_list")
    Observable<BaseHttpResult<QaEntity>> getQaList(@Field("labels") String labels, @Field("page") int cp, @Field("type") String type);

    /**问题墙标签*/
    @FormUrlEncoded
    @POST("public/asks/integral_list")
    Observable<BaseHttpResult<List<QaTag>>> getQaTag(@Field("type") String s);

    /**问题墙赠送积分数据*/
    @FormUrlEncoded
    @POST("public/asks/integral_list")
    Observable<BaseHttpResult<List<QaGiveTag>>> getQaGive(@Field("type") String s);

    /**问题墙 点赞 收藏**/
    @FormUrlEncoded
    @POST("public/asks/collect_or_thumbs")
    Observable<BaseHttpResult<BaseEmptyEntity>> qaCollOrThumb(@Field("type") String type, @Field("id") String problem_id);

    /**问题墙 取消 点赞 收藏**/
    @FormUrlEncoded
    @POST("public/asks/delete_collect_or_thumbs")
    Observable<BaseHttpResult<BaseEmptyEntity>> qaCancelCollOrThumb(@Field("type") String type, @Field("id") String problem_id);

    /**问题详情*/
    @FormUrlEncoded
    @POST("public/asks/problem_detail")
    Observable<BaseHttpResult<QuestionDetail>> getQuestionDetail(@Field("id") String id);

    /**打赏问题*/
    @FormUrlEncoded
    @POST("public/asks/reward")
    Observable<BaseHttpResult<BaseEmptyEntity>> questionGive(@Field("id") String id, @Field("integral") String integral);

    /**提问后判断是否积分充足*/
    @POST("public/asks/integral_hint")
    Observable<BaseHttpResult<UserAskQaInfo>> checkNeedScore();

    /**提问*/
    @FormUrlEncoded
    @POST("public/asks/publish_problem")
    Observable<BaseHttpResult<BaseEmptyEntity>> addQuestion(@Field("token") String token,
                                                            @Field("type") String type,
                                                            @Field("question") String question,
                                                            @Field("imgs") String imgs,
                                                            @Field("title") String title,
                                                            @Field("labels") String labels);

    /**追问*/
    @FormUrlEncoded
    @POST("public/asks/publish_problem")
    Observable<BaseHttpResult<BaseEmptyEntity>> addQuestionSecond(@Field("id") String id,
                                                                  @Field("type") String type,
                                                                  @Field("question") String question,
                                                                  @Field("imgs") String imgs);

    /**关闭问题*/
    @FormUrlEncoded
    @POST("public/asks/close_problem")
    Observable<BaseHttpResult<BaseEmptyEntity>> closeQuestion(@Field("id") String id, @Field("token") String token);

    /**获取分享地址*/
    @FormUrlEncoded
    @POST("public/share/index1")
    Observable<BaseHttpResult<ShareUrl>> getShareUrl(@Field("token") String token);

    /**首页课程更新*/
    @FormUrlEncoded
    @POST("public/study/projects")
    Observable<BaseHttpResult<StudyProjects>> studyProjets(@Field("token") String token);

    /**课程列表*/
    @FormUrlEncoded
    @POST("public/study/project_list")
    Observable<BaseHttpResult<StudyLineProjectList>> studyProjectList(@Field("type") String type,
                                                                      @Field("type_id") String project_type_id,
                                                                      @Field("page") String page,
                                                              @Field("pagesize") String pagesize,
                                                              @Field("name") String key_word,
                                                              @Field("order_by") String sort);

    /**见书列表*/
    @FormUrlEncoded
    @POST("public/study/book_list")
    Observable<BaseHttpResult<StudyProjectList>> studyBookList(
                                                      @Field("type") String project_type,
                                                      @Field("type_id") String type_id,
                                                      @Field("page") String page,
                                                      @Field("pagesize") String pagesize,
                                                      @Field("name") String key_word,
                                                      @Field("order_by") String sort
    );

    /**见书分类*/
    @POST("public/study/book_cat")
    Observable<BaseHttpResult<BookCatBean>> studyBookCat();


    /**除开见书的见书分类*/
    @POST("public/study_dbl/book_cat")
    Observable<BaseHttpResult<BookCatBean>> courseStudyBookCat();
    /**除开见书的见书分类  list*/
    @FormUrlEncoded
    @POST("public/study_dbl/book_list")
    Observable<BaseHttpResult<StudyProjectList>> courseStudyBookList(
            @Field("type") String project_type,
            @Field("type_id") String type_id,
            @Field("page") String page,
            @Field("pagesize") String pagesize,
            @Field("name") String key_word,
            @Field("order_by") String sort
    );

    /**见书分类首页*/
    @FormUrlEncoded
    @POST("public/study/index")
    Observable<BaseHttpResult<LearnBookCategoryBean>> leanBookIndex(@Field("token") String token);


    /**课程分类首页*/
    @FormUrlEncoded
    @POST("public/study_dbl/index")
    Observable<BaseHttpResult<LearnBookCategoryBean>> leanCourseIndex(@Field("token") String token);


    /**精品课详情*/
    @FormUrlEncoded
    @POST("public/study/project_info")
    Observable<BaseHttpResult<FindBookDetailBean>> getProjectInfo(@Field("token") String token, @Field("id") String id);

    /**找书详情*/
    @FormUrlEncoded
    @POST("public/study/book_info")
    Observable<BaseHttpResult<FindBookDetailBean>> getBookInfo(@Field("token") String token, @Field("id") String id);

    /**首页动态详情*/
    @FormUrlEncoded
    @POST("public/home/news_info")
    Observable<BaseHttpResult<FindBookDetailBean>> getHomeNewsInfo(@Field("token") String token, @Field("id") String id);

    /**清空看见历史*/
    @FormUrlEncoded
    @POST("user/user/del_look")
    Observable<BaseHttpResult<BaseEmptyEntity>> cleanDelLook(@Field("token") String token);

    /**清空听见历史*/
    @FormUrlEncoded
    @POST("user/user/del_listen")
    Observable<BaseHttpResult<BaseEmptyEntity>> delListen(@Field("token") String token);

    /** 我的朋友*/
    @FormUrlEncoded
    @POST("user/user/myFriends")
    Observable<BaseHttpResult<MineMyFriendEntity>> getMyFriend(@Field("token") String token);

    /**我的朋友 新的逻辑*/
    @FormUrlEncoded
    @POST("user/user/new_myFriends")
    Observable<BaseHttpResult<LinkedHashMap<String,List<MineFriends>>>> getMyFriendNew(@Field("token") String token, @Field("type") String type);


    /** 朋友的书籍*/
    @FormUrlEncoded
    @POST("user/user/books")
    Observable<BaseHttpResult<StudyProjectList>> getFriendBooks(@Field("id") String toUserId, @Field("token") String token);

    /** 我的打卡数据*/
    @FormUrlEncoded
    @POST("user/user/mySign")
    Observable<BaseHttpResult<MySignData>> getMySignData(@Field("token") String token);

    /**
     * Posts only the token to user/user/message_list, which uses the user/ path prefix rather than
     * the public/message paths above, and parses the reply as MessageListBean. No page, pagesize
     * or last_id field is declared, so the request gives the server no way to ask for a later
     * slice of the list. A null token drops the only field, and the request goes out with an empty
     * form body.
     */
    @FormUrlEncoded
    @POST("user/user/message_list")
    Observable<BaseHttpResult<MessageListBean>> userMessageList(@Field("token") String token);

    /**线下课*/
    @FormUrlEncoded
    @POST("user/user/offline_project")
    Observable<BaseHttpResult<List<OffLineBean>>> getOfflineProject(@Field("token") String token);

    /**已付费专辑*/
    @FormUrlEncoded
    @POST("public/user/pay_project")
    Observable<BaseHttpResult<LinkedHashMap<String, PaidProject.Item>>> getPaidProject(@Field("token") String token);

    /**用户信息*/
    @FormUrlEncoded
    @POST("public/user/index")
    Observable<BaseHttpResult<UserInfoIndex>> getUserInfo(@Field("token") String token);

    /**听见列表*/
    @FormUrlEncoded
    @POST("user/user/listen_list")
    Observable<BaseHttpResult<PlayListBean>> getUserListenList(@Field("token") String token, @Field("type") String type,
                                                              @Field("page") String page,
                                                              @Field("pagesize") String pagesize);

    /** 看见历史  听见历史*/
    @FormUrlEncoded
    @POST("user/user/look_list")
    Observable<BaseHttpResult<PlayHistoryBean>> getPlayHistroyList(@Field("token") String token,
                                                                   @Field("page") String page,
                                                                   @Field("pagesize") String pagesize,
                                                                   @Field("type") String type);

    /** 统计看见次数 */
    @FormUrlEncoded
    @POST("user/home/add_look")
    Observable<BaseHttpResult<BaseEmptyEntity>> addHomeAddLook(@Field("token") String token,
                                                               @Field("type") String type,
                                                               @Field("id") String id,
                                                               @Field("length") String length);

    /**
     * Posts token, type and ids to user/home/add_listen and gets back nothing beyond the
     * BaseHttpResult wrapper around BaseEmptyEntity. Unlike addHomeAddLook just above, which sends
     * a single id plus a length, this call sends no duration. ids travels as one form field
     * exactly as given, so any joining of several ids into one string must happen before the call.
     * Nothing is sent until the returned Observable is subscribed, so a caller that ignores the
     * Observable records nothing.
     */
    @FormUrlEncoded
    @POST("user/home/add_listen")
    Observable<BaseHttpResult<BaseEmptyEntity>> addHomeListen(@Field("token") String token, @Field("type") String type, @Field("ids") String ids);

    /**个人中心 福利（常问问题）*/
    @FormUrlEncoded
    @POST("public/other/index")
    Observable<BaseHttpResult<ResHomeIndex>> otherIndex(@Field("type") String type);

    /**赠送操作*/
    @FormUrlEncoded
    @POST("public/user/give")
    Observable<BaseHttpResult<InviteResult>> getInviteResult(@Field("token") String token);

    /**邀请朋友*/
    @FormUrlEncoded
    @POST("public/user/friend_img")
    Observable<BaseHttpResult<InviteBean>> getInviteInfo(@Field("token") String token);

    /**首页动态*/
    @FormUrlEncoded
    @POST("public/home/index1")
    Observable<BaseHttpResult<List<FindListBean.RowsBean>>> getRecommendDetail(@Field("news_type_id") String typeId,
                                                                               @Field("page") int cp);

    /**发现详情*/
    @FormUrlEncoded
    @POST("public/home/index1")
    Observable<BaseHttpResult<FindListBean>> getFindDetail(@Field("news_type_id") String typeId,
                                                                   @Field("page") int cp);



    /**添加反馈信息*/
    @FormUrlEncoded
    @POST("public/feedback/addFeedback")
    Observable<BaseHttpResult<BaseEmptyEntity>> addFeedback(@Field("token") String token,
                                                            @Field("desc") String desc);

    /**21天课程价格*/
    @POST("public/h5/Register/day_vip")
    Observable<BaseHttpResult<CoursePrice>> getDay21Price();

    /**精品课*/
    @POST("public/h5/Register/elite_vip")
    Observable<BaseHttpResult<CoursePrice>> getElitePrice();

    @POST("user/cards/exchange_list")
    Observable<BaseHttpResult<AppListEntity<CardExchangeRecord>>> getExchangedCardRecord();

    @POST("public/home/customer_service")
    Observable<BaseHttpResult<CustomerService>> getCustomerService();

    /**
     * Argument-free POST to public/home/first_tab that parses the reply as one FindTab object, not
     * a list. Any list of tabs must therefore live inside FindTab itself. Changing the return type
     * to a List would require the server reply to be a JSON array at the top level of the payload.
     */
    @POST("public/home/first_tab")
    Observable<BaseHttpResult<FindTab>> getFindTabs();

    /**
     * 根据AppClientId进行别名推送
     */
    @FormUrlEncoded
    @POST("public/youmeng/php/src/Sms/sendAndroidCustomizedcast")
    Observable<BaseHttpResult<BaseEmptyEntity>> sendAndroidCustomizedcast(@Field("alias") String alias, @Field("alias_type") String aliasType);

    /**
     * 请求自定义Url
     * */
    @GET
    Observable<BaseHttpResult<BaseEmptyEntity>> verificationUrl(@Url String url);

    /**每日分享图*/
    @POST("public/home/card")
    Observable<BaseHttpResult<LinkedHashMap<String,DailyShare>>> getDailyShares();

    /**添加首页分享点赞数据*/
    @FormUrlEncoded
    @POST("public/home/add_hot_num")
    Observable<BaseHttpResult<BaseEmptyEntity>> onFindAddHotNum(@Field("token") String token,
                                                              @Field("id") String id);


    /**上传听见看见的时长*/
    @FormUrlEncoded
    @POST("public/user_length/index")
    Observable<BaseHttpResult<String>> uploadUserAvLength(@Field("user_id") String user_id,
                                                          @Field("av_id") String av_id,
                                                          @Field("av_type") int av_type,
                                                          @Field("av_length") int av_length,
                                                          @Field("start_point") int start_point,
                                                          @Field("end_point") int end_point
                                                          );

    /**获取精品课界面最近停留列表*/
    @FormUrlEncoded
    @POST("public/learn/learn_index1")
    Observable<BaseHttpResult<LearnIndex>> getLearnIndex(@Field("token") String token);

    /**获取bookType*/
    @FormUrlEncoded
    @POST("public/learn/splendid")
    Observable<BaseHttpResult<BookType>> getBookType(@Field("token") String token);

    /**获取听见列表*/
    @FormUrlEncoded
    @POST("public/learn/learn_list")
    Observable<BaseHttpResult<List<LearnPlayListBean>>> getListenPlayList(@Field("token") String token,
                                                                          @Field("type") String type,
                                                                          @Field("project_type_id") String project_type_id);

    /**听见列表添加播放数 */
    @FormUrlEncoded
    @POST("public/learn/str_play_num")
    Observable<BaseHttpResult<BaseEmptyEntity>> addStrPlayNum(@Field("id") String id);

    /**获取精品课等界面列表*/
    @FormUrlEncoded
    @POST("public/learn/project_list")
    Observable<BaseHttpResult<LearnProject>> getLearnProjectList(@Field("project_type_id") String project_type_id);

    /**21天列表*/
    @FormUrlEncoded
    @POST("public/learn/day_lists")
    Observable<BaseHttpResult<Day21Bean>> getLearnTypeList(@Field("token") String token, @Field("type_id") int type);

    /**精品课*/
    @FormUrlEncoded
    @POST("public/learn/elite_lists")
    Observable<BaseHttpResult<EliteBean>> getEliteList(@Field("token") String token, @Field("project_type_id") String project_type_id);

    @FormUrlEncoded
    @POST("public/learn/learn_info")
    Observable<BaseHttpResult<LearnProject>> getLearnInfo(@Field("token") String token, @Field("id") String id, @Field("type") String type);

    /**
     *  获取专辑分类的所有学习详情*/
    @FormUrlEncoded
    @POST("public/learn/all_info")
    Observable<BaseHttpResult<BookDetail>> getBookTypeDetailInfo(@Field("token") String token, @Field("type") String type, @Field("id") String id);

    /**
     * Posts token, id and type to public/learn/type_info and parses a BookTypeDetailList. Its
     * parameter order matches getLearnInfo but not getBookTypeDetailInfo right above, which takes
     * type before id and hits public/learn/all_info for a BookDetail. When moving a caller between
     * these two methods, the two String arguments must be reordered. Otherwise the server receives
     * the id under type and the type under id, with no compile error to show it.
     */
    @FormUrlEncoded
    @POST("public/learn/type_info")
    Observable<BaseHttpResult<BookTypeDetailList>> getBookTypeDetailList(@Field("token") String token, @Field("id") String id, @Field("type") String type);

    /**学习内容添加热度统计*/
    @FormUrlEncoded
    @POST("public/study/add_hot_num")
    Observable<BaseHttpResult<BaseEmptyEntity>> onLearnAddHotNum(@Field("token") String token,
                                                                 @Field("type") String type,
                                                                 @Field("id") String id);

    /**获取邀请分享信息*/
    @FormUrlEncoded
    @POST("public/Share/index")
    Observable<BaseHttpResult<InvationShareBean>> onInvationShare(@Field("token") String token);

    /**
     * Asks public/h5/wxh5_pay/index2 about a payment order, sending only its out_trade_no, and
     * parses the outcome as H5PayResult. No token is sent, so the request identifies the order by
     * that one value alone. Each subscription sends a single request and emits a single result.
     * Checking the status again means subscribing again or calling the method again, because the
     * Observable does not repeat on its own.
     */
    @FormUrlEncoded
    @POST("public/h5/wxh5_pay/index2")
    Observable<BaseHttpResult<H5PayResult>> refreshOrderStatus(@Field("out_trade_no") String orderId);

    /** 获取 学习版块 评论列表*/
    @FormUrlEncoded
    @POST("public/study_dbl/comment_list")
    Observable<BaseHttpResult<CommentListBean>> getStudyCommentList(@Field("token") String token, @Field("type") String type, @Field("id") String id,  @Field("page") String page,
                                                         @Field("pagesize") String pagesize);

    /**收藏*/
    @FormUrlEncoded
    @POST("user/home/collectDo")
    Observable<BaseHttpResult<CollectDoBean>> goCollectDoBean(@Field("token") String token, @Field("type") String type, @Field("id") String id);

    /**点赞*/
    @FormUrlEncoded
    @POST("user/home/pointDo")
    Observable<BaseHttpResult<PointDoBean>> goPointDo(@Field("token") String token, @Field("type") String type, @Field("id") String id);

    /**评论点赞*/
    @FormUrlEncoded
    @POST("user/home/comment_point")
    Observable<BaseHttpResult<CommentPointBean>> goCommentPoint(@Field("token") String token, @Field("type") String type, @Field("id") String id);

    /**评论*/
    @FormUrlEncoded
    @POST("user/home/comment")
    Observable<BaseHttpResult<BaseEmptyEntity>> goComment(@Field("token") String token, @Field("type") String type, @Field("id") String id,  @Field("content") String content);

    /**分享转发*/
    @FormUrlEncoded
    @POST("user/home/transmit")
    Observable<BaseHttpResult<BaseEmptyEntity>> shareTransmit(@Field("token") String token, @Field("type") String type, @Field("id") String id);


    /** 打卡*/
    @FormUrlEncoded
    @POST("user/user/sign_do")
    Observable<BaseHttpResult<SignDoBean>> toSignDo(@Field("token") String token, @Field("type") @Nullable String phone);

    /**我的勋章/user/user/myMedal*/
    @FormUrlEncoded
    @POST("user/user/myMedal")
    Observable<BaseHttpResult<MyMedalBean>> myMedal(@Field("token") String token);

    /**我的收藏*/
    @FormUrlEncoded
    @POST("user/user/new_myColl")
    Observable<BaseHttpResult<MineCollectionEntity>> myCollection(@Field("token") String token, @Field("type") String type,
                                                                  @Field("page") String page,
                                                                  @Field("pagesize") String pagesize);


    /**
     * 获取VIP活动
     * token  string 用户token
     * */
    @FormUrlEncoded
    @POST("user/vip/index")
    Observable<BaseHttpResult<VipIndex>> getVipAction(@Field("token") String token);

    /**VIP记录*/
    @FormUrlEncoded
    @POST("user/user/vip_record")
    Observable<BaseHttpResult<List<VipRecord>>> getVipRecord(@Field("token") String token, @Field("user_id") String userId);

    /**
     * Sends the same two fields as getVipRecord and returns the same List of VipRecord, but posts
     * to user/user/vip_record1. The two methods have identical signatures apart from the name, so
     * the path is the only thing that tells them apart. A caller switched from one to the other
     * gets whatever that path returns, with no type error to flag a different shape or content.
     */
    @FormUrlEncoded
    @POST("user/user/vip_record1")
    Observable<BaseHttpResult<List<VipRecord>>> getVipRecord_2(@Field("token") String token, @Field("user_id") String userId);

    /**我的优惠券*/
    @FormUrlEncoded
    @POST("user/user/myPriceLists")
    Observable<BaseHttpResult<MyPriceListsBean>> myPriceLists(@Field("token") String token,@Field("form_type") String fromType,
                                                              @Field("page") String page,
                                                              @Field("pagesize") String pagesize);

    /**
     * 修改密码
     * */
    @FormUrlEncoded
    @POST("public/user/updateUserPsw")
    Observable<BaseHttpResult<BaseEmptyEntity>> updatePwd(@Field("token") String token, @Field("old_psw") String oldPsw, @Field("new_psw") String newPsw);

    /**更换手机号*/
    @FormUrlEncoded
    @POST("public/user/updateMobile")
    Observable<BaseHttpResult<BaseEmptyEntity>> updateMobile(@Field("token") String token, @Field("mobile") String mobile,  @Field("code") String code);

    /**上传用户头像七牛token*/
    @POST("public/qiniu/getToken")
    Observable<BaseHttpResult<QiniuTokenBean>> uploadHead();

    /**修改用户信息*/
    @FormUrlEncoded
    @POST("public/user/updateUserInfo")
    Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo(@Field("token") String token, @Field("portrait") String portrait, @Field("nickname") String nickname,
                                                               @Field("email") String email, @Field("gender") String gender, @Field("birthday") String birthday,
                                                               @Field("job_name") String jobName, @Field("book_type_id") String book_type_id,
                                                               @Field("book_type_name") String book_type_name, @Field("province") String province, @Field("province_name") String province_name,
                                                               @Field("city") String city, @Field("city_name") String city_name, @Field("area") String area, @Field("area_name") String area_name,
                                                               @Field("address") String address, @Field("is_open_sign") String is_open_sign, @Field("is_marry") String is_marry,
                                                               @Field("share_img") String share_img,
                                                               @Field("user_type") String userType, @Field("user_job") String userJob);

    /**礼品卡列表*/
    @POST("user/cards/card_list")
    Observable<BaseHttpResult<List<GiftCard>>> getGiftCardList();

    /**礼品卡详情*/
    @FormUrlEncoded
    @POST("user/cards/card_detail")
    Observable<BaseHttpResult<GiftCard>> getGiftCardDetail(@Field("id") String cardId);

    /** 兑换礼品卡*/
    @FormUrlEncoded
    @POST("user/cards/exchange_code")
    Observable<BaseHttpResult<BaseEmptyEntity>> exchangeCard(@Field("code") String code);

    /**我的礼品卡*/
    @FormUrlEncoded
    @POST("user/cards/my_cards")
    Observable<BaseHttpResult<MyGiftCard>> getMyGiftCards(@Field("type") int type,
                                                          @Field("page") int page);

    /**礼品分享卡片*/
    @FormUrlEncoded
    @POST("user/cards/give_detail")
    Observable<BaseHttpResult<MyGiftCard.Detail>> getCardGiveDetail(@Field("id") String cardId);

    /**设置分享卡片为分享*/
    @FormUrlEncoded
    @POST("user/cards/is_share")
    Observable<BaseHttpResult<BaseEmptyEntity>> setCardShared(@Field("id") String id);

    /** 分享卡片留言*/
    @FormUrlEncoded
    @POST("user/cards/add_give_advice")
    Observable<BaseHttpResult<HashMap<String, Object>>> addGiveAdvice(@Field("id") String id,
                                                                     @Field("give_advice") String adviceStr);

    /**
     * Argument-free POST to public/learn/card_img whose payload is an untyped HashMap of String to
     * Object, like addGiveAdvice above. Nothing here fixes the keys or the value types, so callers
     * must look up keys by string and cast the values themselves. The concrete Java types of those
     * values depend on the converter the Retrofit instance uses. A key that is absent or holds
     * another type only shows up at the caller, as a null or a ClassCastException.
     */
    @POST("public/learn/card_img")
    Observable<BaseHttpResult<HashMap<String,Object>>> getCardImg();
}
