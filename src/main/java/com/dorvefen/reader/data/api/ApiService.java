/*
 * Declares the app's server endpoints as a Retrofit interface, in which each method stands for one
 * HTTP call and returns an RxJava Observable of BaseHttpResult wrapping that call's payload type.
 * Most calls are form-encoded POSTs, and the session token is sent as an ordinary "token" form
 * field on each request, not as a header. Paging, ids and type selectors are passed as strings,
 * while uploadUserAvLength sends int values that become text form values and identifies the user
 * by user_id instead of a token. verificationUrl takes a complete URL at call time through @Url,
 * so it ignores the fixed relative paths that every other method uses.
 */
package com.dorvefen.reader.data.api;

import com.dorvefen.reader.data.entity.BaseEmptyEntity;
import com.dorvefen.reader.data.entity.login.UserInfo;
import com.dorvefen.reader.data.entity.main.BookCatBean;
import com.dorvefen.reader.data.entity.main.CheckVersionBean;
import com.dorvefen.reader.data.entity.main.CollectDoBean;
import com.dorvefen.reader.data.entity.main.CommentListBean;
import com.dorvefen.reader.data.entity.main.CommentPointBean;
import com.dorvefen.reader.data.entity.main.FindBookDetailBean;
import com.dorvefen.reader.data.entity.main.FindListBean;
import com.dorvefen.reader.data.entity.main.InvationShareBean;
import com.dorvefen.reader.data.entity.main.LearnBookCategoryBean;
import com.dorvefen.reader.data.entity.main.MessageBean;
import com.dorvefen.reader.data.entity.main.MessageListBean;
import com.dorvefen.reader.data.entity.main.MineCollectionEntity;
import com.dorvefen.reader.data.entity.main.MineMyFriendEntity;
import com.dorvefen.reader.data.entity.main.MyMedalBean;
import com.dorvefen.reader.data.entity.main.MyPriceListsBean;
import com.dorvefen.reader.data.entity.main.MySignData;
import com.dorvefen.reader.data.entity.main.PersonalBean;
import com.dorvefen.reader.data.entity.main.PlayHistoryBean;
import com.dorvefen.reader.data.entity.main.PlayListBean;
import com.dorvefen.reader.data.entity.main.PointDoBean;
import com.dorvefen.reader.data.entity.main.QiniuTokenBean;
import com.dorvefen.reader.data.entity.main.ResHomeIndex;
import com.dorvefen.reader.data.entity.main.SignDoBean;
import com.dorvefen.reader.data.entity.main.StudyLineProjectList;
import com.dorvefen.reader.data.entity.main.StudyProjectList;
import com.dorvefen.reader.data.entity.main.StudyProjects;
import com.dorvefen.reader.data.entity.main.UserInfoIndex;
import com.dorvefen.reader.data.entity.main.VipIndex;
import com.galsatra.baselibs.net.BaseHttpResult;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ApiService {


    //检测更新
    @POST("public/update/checkVersion")
    @FormUrlEncoded
    Observable<BaseHttpResult<CheckVersionBean>> checkVersion(@Field("type") String type,
                                                              @Field("client_type") String client_type,
                                                              @Field("from_type") String from_type,
                                                              @Field("version_code") String version_code);


    //验证码检测
    @GET()
    Observable<BaseHttpResult<BaseEmptyEntity>> verificationUrl(@Url String verificationUrl);

    //获取验证码
    @POST("public/sms/sendCode")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> getPhoneCode(@Field("mobile") String mobile,
                                                             @Field("type") String type,
                                                             @Field("user_type") String user_type);

    //注册
    @POST("public/register/reg")
    @FormUrlEncoded
    Observable<BaseHttpResult<UserInfo>> registerReg(@Field("mobile") String mobile,
                                                     @Field("pwd") String pwd,
                                                     @Field("code") String code,
                                                     @Field("client_type") String client_type,
                                                     @Field("user_type") String user_type,
                                                     @Field("from_twid") String from_twid);

    //登录
    @POST("public/login/user_login")
    @FormUrlEncoded
    Observable<BaseHttpResult<UserInfo>> userLogin(@Field("mobile") String mobile,
                                                   @Field("pwd") String pwd,
                                                   @Field("client_type") String client_type);


    //忘记密码
    @POST("public/login/forget_psw")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> forgetPsw(@Field("mobile") String mobile,
                                                          @Field("pwd") String pwd,
                                                          @Field("code") String code,
                                                          @Field("user_type") String user_type);

    //快捷登录
    @POST("public/login/user_fast_login")
    @FormUrlEncoded
    Observable<BaseHttpResult<UserInfo>> userFastLogin(@Field("mobile") String mobile,
                                                       @Field("code") String code,
                                                       @Field("client_type") String client_type);

    //第三方登录
    @POST("public/login/oAuthLogin")
    @FormUrlEncoded
    Observable<BaseHttpResult<UserInfo>> oAuthLogin(@Field("client_type") String client_type,
                                                    @Field("auth_type") String auth_type,
                                                    @Field("oauth_param") String oauth_param,
                                                    @Field("open_id") String open_id);

    //绑定手机
    @POST("public/login/oAuthBind")
    @FormUrlEncoded
    Observable<BaseHttpResult<UserInfo>> oAuthBind(@Field("mobile") String mobile,
                                                   @Field("user_type") String user_type,
                                                   @Field("client_type") String client_type,
                                                   @Field("auth_type") String auth_type,
                                                   @Field("bind_type") String bind_type,
                                                   @Field("pwd") String pwd,
                                                   @Field("oauth_param") String oauth_param,
                                                   @Field("open_id") String open_id,
                                                   @Field("code") String code,
                                                   @Field("nickname") String nickname,
                                                   @Field("portrait") String portrait);


    //修改密码
    @POST("public/user/updateUserPsw")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> updatePwd(@Field("token") String token,
                                                          @Field("old_psw") String old_psw,
                                                          @Field("new_psw") String new_psw);

    //修改手机号
    @POST("public/user/updateMobile")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> updateMobile(@Field("token") String token,
                                                             @Field("mobile") String mobile,
                                                             @Field("code") String code);


    //修改信息
    @POST("public/user/updateUserInfo")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> updateUserInfo(@Field("token") String token,
                                                               @Field("portrait") String portrait,
                                                               @Field("nickname") String nickname,
                                                               @Field("email") String email,
                                                               @Field("gender") String gender,
                                                               @Field("birthday") String birthday,
                                                               @Field("job_name") String job_name,
                                                               @Field("book_type_id") String book_type_id,
                                                               @Field("book_type_name") String book_type_name,
                                                               @Field("province") String province,
                                                               @Field("province_name") String province_name,
                                                               @Field("city") String city,
                                                               @Field("city_name") String city_name,
                                                               @Field("area") String area,
                                                               @Field("area_name") String area_name,
                                                               @Field("address") String address,
                                                               @Field("is_open_sign") String is_open_sign,
                                                               @Field("is_marry") String is_marry,
                                                               @Field("share_img") String share_img);
    //首页
    @POST("public/study/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<LearnBookCategoryBean>> leanBookIndex(@Field("token") String token);

    //首页
    @POST("public/study_dbl/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<LearnBookCategoryBean>> leanCourseIndex(@Field("token") String token);

    //VIP首页
    @POST("user/vip/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<VipIndex>> getVipAction(@Field("token") String token);

    //列表
    @POST("public/home/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<FindListBean>> findHomeIndex(@Field("name") String name,
                                                           @Field("page") String page,
                                                           @Field("pagesize") String pagesize,
                                                           @Field("token") String token);

    //增加热度
    @POST("public/home/add_hot_num")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> onFindAddHotNum(@Field("token") String token,
                                                                @Field("id") String id);

    //书籍详情
    @POST("public/study/book_info")
    @FormUrlEncoded
    Observable<BaseHttpResult<FindBookDetailBean>> getBookInfo(@Field("token") String token,
                                                               @Field("id") String id);

    //项目详情
    @POST("public/study/project_info")
    @FormUrlEncoded
    Observable<BaseHttpResult<FindBookDetailBean>> getProjectInfo(@Field("token") String token,
                                                                  @Field("id") String id);

    //增加热度
    @POST("public/study/add_hot_num")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> onLearnAddHotNum(@Field("token") String token,
                                                                 @Field("type") String type,
                                                                 @Field("id") String id);

    //书籍目录
    @POST("public/study/projects")
    @FormUrlEncoded
    Observable<BaseHttpResult<StudyProjects>> studyProjets(@Field("token") String token);

    //书籍上传浏览信息
    @POST("public/user_length/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<String>> uploadUserAvLength(@Field("user_id") String user_id,
                                                          @Field("av_id") String av_id,
                                                          @Field("av_type") int av_type,
                                                          @Field("av_length") int av_length,
                                                          @Field("start_point") int start_point,
                                                          @Field("end_point") int end_point);

    //添加反馈意见
    @POST("public/feedback/addFeedback")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> addFeedback(@Field("token") String token,
                                                            @Field("desc") String desc);

    //增加浏览足迹
    @POST("user/home/add_look")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> addHomeAddLook(@Field("token") String token,
                                                               @Field("type") String type,
                                                               @Field("id") String id,
                                                               @Field("length") String length);

    //增加播放列表
    @POST("user/home/add_listen")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> addHomeListen(@Field("token") String token,
                                                              @Field("type") String type,
                                                              @Field("ids") String ids);

    //查询用户信息
    @POST("public/user/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<UserInfoIndex>> getUserInfo(@Field("token") String token);

    //签到
    @POST("user/user/sign_do")
    @FormUrlEncoded
    Observable<BaseHttpResult<SignDoBean>> toSignDo(@Field("token") String token);

    //退出登录
    @POST("public/user/logout")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> loginOut(@Field("token") String token,
                                                         @Field("client_type") String client_type);

    //资讯详情
    @POST("public/home/news_info")
    @FormUrlEncoded
    Observable<BaseHttpResult<FindBookDetailBean>> getHomeNewsInfo(@Field("token") String token,
                                                                   @Field("id") String id);

    //资讯评论列表
    @POST("public/home/comment_list")
    @FormUrlEncoded
    Observable<BaseHttpResult<CommentListBean>> getCommentList(@Field("token") String token,
                                                               @Field("id") String id,
                                                               @Field("page") String page,
                                                               @Field("pagesize") String pagesize);

    //评论
    @POST("user/home/comment")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> goComment(@Field("token") String token,
                                                          @Field("type") String type,
                                                          @Field("id") String id,
                                                          @Field("content") String content);

    //收藏
    @POST("user/home/collectDo")
    @FormUrlEncoded
    Observable<BaseHttpResult<CollectDoBean>> goCollectDoBean(@Field("token") String token,
                                                              @Field("type") String type,
                                                              @Field("id") String id);

    //评论点赞
    @POST("user/home/comment_point")
    @FormUrlEncoded
    Observable<BaseHttpResult<CommentPointBean>> goCommentPoint(@Field("token") String token,
                                                                @Field("type") String type,
                                                                @Field("id") String id);

    //点赞
    @POST("user/home/pointDo")
    @FormUrlEncoded
    Observable<BaseHttpResult<PointDoBean>> goPointDo(@Field("token") String token,
                                                      @Field("type") String type,
                                                      @Field("id") String id);

    //获取个人信息
    @POST("user/user/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<PersonalBean>> getPersonalData(@Field("token") String token);

    //获取我的奖励列表
    @POST("user/user/myPriceLists")
    @FormUrlEncoded
    Observable<BaseHttpResult<MyPriceListsBean>> myPriceLists(@Field("token") String token,
                                                              @Field("form_type") String form_type,
                                                              @Field("page") String page,
                                                              @Field("pagesize") String pagesize);

    //获取我的播放列表
    @POST("user/user/listen_list")
    @FormUrlEncoded
    Observable<BaseHttpResult<PlayListBean>> getUserListenList(@Field("token") String token,
                                                               @Field("type") String type,
                                                               @Field("page") String page,
                                                               @Field("pagesize") String pagesize);

    //获取我的足迹列表
    @POST("user/user/look_list")
    @FormUrlEncoded
    Observable<BaseHttpResult<PlayHistoryBean>> getPlayHistroyList(@Field("token") String token,
                                                                   @Field("page") String page,
                                                                   @Field("pagesize") String pagesize,
                                                                   @Field("type") String type);

    //查询绑定书籍 好友的
    @POST("user/user/books")
    @FormUrlEncoded
    Observable<BaseHttpResult<StudyProjectList>> getFriendBooks(@Field("id") String id,
                                                                @Field("token") String token);


    //获取课程类别
    @POST("public/study_dbl/book_cat")
    Observable<BaseHttpResult<BookCatBean>> courseStudyBookCat();

    //获取课程列表
    @POST("public/study_dbl/book_list")
    @FormUrlEncoded
    Observable<BaseHttpResult<StudyProjectList>> courseStudyBookList(@Field("type") String type,
                                                                     @Field("type_id") String type_id,
                                                                     @Field("page") String page,
                                                                     @Field("pagesize") String pagesize,
                                                                     @Field("name") String name,
                                                                     @Field("order_by") String order_by);


    //获取书籍类别
    @POST("public/study/book_cat")
    Observable<BaseHttpResult<BookCatBean>> studyBookCat();

    //获取书籍列表
    @POST("public/study/book_list")
    @FormUrlEncoded
    Observable<BaseHttpResult<StudyProjectList>> studyBookList(@Field("type") String type,
                                                               @Field("type_id") String type_id,
                                                               @Field("page") String page,
                                                               @Field("pagesize") String pagesize,
                                                               @Field("name") String name,
                                                               @Field("order_by") String order_by);


    //获取项目列表
    @POST("public/study/project_list")
    @FormUrlEncoded
    Observable<BaseHttpResult<StudyLineProjectList>> studyProjectList(@Field("type") String type,
                                                                      @Field("type_id") String type_id,
                                                                      @Field("page") String page,
                                                                      @Field("pagesize") String pagesize,
                                                                      @Field("name") String name,
                                                                      @Field("order_by") String order_by);


    //获取我的好友
    @POST("user/user/myFriends")
    @FormUrlEncoded
    Observable<BaseHttpResult<MineMyFriendEntity>> getMyFriend(@Field("token") String token);

    //我的签到
    @POST("user/user/mySign")
    @FormUrlEncoded
    Observable<BaseHttpResult<MySignData>> getMySignData(@Field("token") String token);

    //我的收藏
    @POST("user/user/myColl")
    @FormUrlEncoded
    Observable<BaseHttpResult<MineCollectionEntity>> myCollection(@Field("token") String token,
                                                                  @Field("type") String type,
                                                                  @Field("page") String page,
                                                                  @Field("pagesize") String pagesize);


    //获取书籍评论列表
    @POST("public/study/comment_list")
    @FormUrlEncoded
    Observable<BaseHttpResult<CommentListBean>> getStudyCommentList(@Field("token") String token,
                                                                    @Field("type") String type,
                                                                    @Field("id") String id,
                                                                    @Field("page") String page,
                                                                    @Field("pagesize") String pagesize);

    //书籍分享
    @POST("user/home/transmit")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> shareTransmit(@Field("token") String token,
                                                              @Field("type") String type,
                                                              @Field("id") String id);


    //清除播放列表
    @POST("user/user/del_listen")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> delListen(@Field("token") String token);

    //清除浏览足迹
    @POST("user/user/del_look")
    @FormUrlEncoded
    Observable<BaseHttpResult<BaseEmptyEntity>> cleanDelLook(@Field("token") String token);

    //获取qiniuToken
    @POST("public/qiniu/getToken")
    Observable<BaseHttpResult<QiniuTokenBean>> uploadHead();

    //获取我的勋章
    @POST("user/user/myMedal")
    @FormUrlEncoded
    Observable<BaseHttpResult<MyMedalBean>> myMedal(@Field("token") String token);

    //获取消息列表
    @POST("public/message/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<MessageBean>> getMessageList(@Field("token") String token,
                                                           @Field("last_id") String last_id);

    //获取系统消息列表
    @POST("user/user/message_list")
    @FormUrlEncoded
    Observable<BaseHttpResult<MessageListBean>> userMessageList(@Field("token") String token);

    //获取系统分享数据列表
    @POST("public/Share/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<InvationShareBean>> onInvationShare(@Field("token") String token);

    //获取官方 首页区域互动
    @POST("public/other/index")
    @FormUrlEncoded
    Observable<BaseHttpResult<ResHomeIndex>> otherIndex(@Field("type") String type);


}
