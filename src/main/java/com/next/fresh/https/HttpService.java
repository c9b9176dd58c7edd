/*
 * Retrofit turns each declaration into a request against the base URL set in Http: @GET methods
 * send no body, @FormUrlEncoded ones send their @Field values as a form, and the @Multipart ones
 * send whatever parts the caller puts in the map. Each argument is a String or a part map, so
 * callers pass numbers as text, as with book_list(index + ""). Nothing runs until the returned
 * Call is enqueued or executed, and the reply is read by Gson into the bean named in the Call
 * type.
 */
package com.next.fresh.https;

import com.next.fresh.Bean.*;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

/**
 * The shop server's calls. Every reply is {"code","msg","data"}; "200" is success, "501" a dead session.
 */
public interface HttpService {

    // 首页、分类、商品、套餐
    @GET("api/homeGoodsClass")
    Call<HomeBean> homeGoodsClass();

    @GET("api/adlist")
    Call<BannerBean> adlist();

    @FormUrlEncoded
    @POST("api/goods_exists")
    Call<Bean2> goods_exists(@Field("goodsId") String goodsId);

    /**
     * flashsale and commend_list page the same way as book_list, with the page number as text.
     */
    @FormUrlEncoded
    @POST("api/flashsale")
    Call<LimitedTimeBean> flashsale(@Field("page") String page);

    @FormUrlEncoded
    @POST("api/commend_list")
    Call<HotBean> commend_list(@Field("page") String page);

    /**
     * page counts from 1; YuDingActivity sends its index, which is "1" after a refresh.
     */
    @FormUrlEncoded
    @POST("api/book_list")
    Call<YuDingBean> book_list(@Field("page") String page);

    @FormUrlEncoded
    @POST("api/redpaper")
    Call<RedpaperBean> redpaper(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/edition")
    Call<BanBenHaoBean> edition(@Field("type") String type);

    @FormUrlEncoded
    @POST("api/nextClassList")
    Call<LeftClassBean> nextClassList(@Field("classId") String classId);

    /**
     * Arguments are positional: classId first, then page.
     */
    @FormUrlEncoded
    @POST("api/secondClassList")
    Call<SecondClassListBean> secondClassList(@Field("classId") String classId, @Field("page") String page);

    @FormUrlEncoded
    @POST("api/getGoodsList")
    Call<RightClassBean> getGoodsList(@Field("classId") String classId, @Field("page") String page,
                                      @Field("sale") String sale, @Field("price") String price,
                                      @Field("keyword") String keyword);

    /**
     * Here token comes before goodsId, while getmenuInfo takes id before token; each call site
     * must keep the right order, because both are plain Strings and a swap still compiles.
     */
    @FormUrlEncoded
    @POST("api/getgoodsInfo")
    Call<ClassDetailsBean> getgoodsInfo(@Field("token") String token, @Field("goodsId") String goodsId);

    @FormUrlEncoded
    @POST("api/getmenuInfo")
    Call<GetmenuInfoBean> getmenuInfo(@Field("id") String id, @Field("token") String token);

    @GET("api/service_phone")
    Call<ServicePhoneBean> service_phone();

    // 购物车
    @FormUrlEncoded
    @POST("api/addCart")
    Call<Bean2> addCart(@Field("token") String token, @Field("num") String num, @Field("goodsId") String goodsId,
                        @Field("specId") String specId, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/getShopCar")
    Call<GouWuCheBean> getShopCar(@Field("token") String token);

    /**
     * Sends cartId alone, without the token.
     */
    @FormUrlEncoded
    @POST("api/deleteCart")
    Call<Bean2> deleteCart(@Field("cartId") String cartId);

    // 订单、优惠券、支付
    @Multipart
    @POST("api/createOrder")
    Call<CreateOrderBean> createOrder(@PartMap Map<String, RequestBody> map);

    @FormUrlEncoded
    @POST("api/pay")
    Call<ZhifubaoBean> pay(@Field("orderId") String orderId, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/wxpay")
    Call<WeiXinBean> wxpay(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/orderlist")
    Call<OrderListBean> orderlist(@Field("token") String token, @Field("page") String page, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/orderInfo")
    Call<OrderInfoBean> orderInfo(@Field("orderId") String orderId);

    /**
     * Takes only orderId; like delete_order and check_order below, no token field goes with it.
     */
    @FormUrlEncoded
    @POST("api/cancel_order")
    Call<Bean2> cancel_order(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/delete_order")
    Call<Bean2> delete_order(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/check_order")
    Call<Bean2> check_order(@Field("orderId") String orderId);

    /**
     * Four form fields in this order: token, kind, state, total.
     */
    @FormUrlEncoded
    @POST("api/voucherList")
    Call<MyCarBean> voucherList(@Field("token") String token, @Field("kind") String kind,
                                @Field("state") String state, @Field("total") String total);

    // 地址
    @FormUrlEncoded
    @POST("api/getAddressList")
    Call<MyAdressBean> getAddressList(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/addAddress")
    Call<Bean2> addAddress(@Field("token") String token, @Field("name") String name, @Field("mobile") String mobile,
                           @Field("areaId") String areaId, @Field("cityId") String cityId,
                           @Field("districtId") String districtId, @Field("detail") String detail,
                           @Field("isDefault") String isDefault, @Field("addressId") String addressId);

    @FormUrlEncoded
    @POST("api/deleteAddress")
    Call<Bean2> deleteAddress(@Field("addressId") String addressId);

    @GET("api/areaList")
    Call<AreaListBean> areaList();

    // 用户、登录
    @FormUrlEncoded
    @POST("api/login")
    Call<loginBean> login(@Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/userInfo")
    Call<PerSonBean> userInfo(@Field("token") String token);

    /**
     * The map keys become the part names; text values can be built with Http.toRequestBodyOfText.
     */
    @Multipart
    @POST("api/changeuserInfo")
    Call<Bean2> changeuserInfo(@PartMap Map<String, RequestBody> map);

    @FormUrlEncoded
    @POST("api/invent_code")
    Call<Bean2> invent_code(@Field("token") String token, @Field("code") String code);

    @FormUrlEncoded
    @POST("api/invent")
    Call<YaoqingBean> invent(@Field("token") String token);

    /**
     * type picks the purpose of the code; LoginActivity sends "1".
     */
    @FormUrlEncoded
    @POST("api/getcode")
    Call<Bean2> getcode(@Field("mobile") String mobile, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/change_mobile")
    Call<Bean2> change_mobile(@Field("token") String token, @Field("mobile") String mobile, @Field("code") String code);

    /**
     * code is the WeChat auth code produced by the SendAuth request that LoginActivity sends.
     */
    @FormUrlEncoded
    @POST("api/wxlogin")
    Call<WeiXinShouQuanBean> wxlogin(@Field("code") String code);

    @FormUrlEncoded
    @POST("api/wx_register")
    Call<WeiXinPhoneBean> wx_register(@Field("openid") String openid, @Field("mobile") String mobile,
                                      @Field("code") String code, @Field("access_token") String accessToken);

    @FormUrlEncoded
    @POST("api/advice")
    Call<Bean2> advice(@Field("token") String token, @Field("content") String content);

    // 收藏
    @FormUrlEncoded
    @POST("api/addCollect")
    Call<Bean2> addCollect(@Field("token") String token, @Field("goodsId") String goodsId, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/deleteCollect")
    Call<Bean2> deleteCollect(@Field("token") String token, @Field("goodsId") String goodsId, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/getCollectList")
    Call<GetCollectListBean> getCollectList(@Field("token") String token, @Field("page") String page);

    // 消息、文章
    @FormUrlEncoded
    @POST("api/messageList")
    Call<MessageBean> messageList(@Field("token") String token);

    @FormUrlEncoded
    @POST("api/messageDetail")
    Call<MessageDetailsBean> messageDetail(@Field("token") String token, @Field("type") String type, @Field("page") String page);

    @FormUrlEncoded
    @POST("api/article")
    Call<ArticleBean> article(@Field("id") String id);
}
