/*
 * Declares the app's Retrofit HTTP endpoints. A Retrofit instance turns each method into a Call,
 * which can be executed or enqueued only once and must be cloned to repeat. Multipart methods send
 * each named @Part as a form field, while GET methods put their @Query values in the URL. Many
 * methods share one path, such as sell/get-data or sell/getNegotiations, and differ only in the
 * values sent and the declared result type the reply is parsed into. Boxed Integer, Float or
 * object parameters may be null and are then left out of the request, while primitives are always
 * sent.
 */
package com.cyvilia.mandionline;

import com.cyvilia.mandionline.models.BuyHistoryModel;
import com.cyvilia.mandionline.models.BuyHistoryModelSingle;
import com.cyvilia.mandionline.models.CategoryModel;
import com.cyvilia.mandionline.models.ChequeModel;
import com.cyvilia.mandionline.models.CityModel;
import com.cyvilia.mandionline.models.CountModel;
import com.cyvilia.mandionline.models.CountryModel;
import com.cyvilia.mandionline.models.CountsModel;
import com.cyvilia.mandionline.models.ExpenceModel;
import com.cyvilia.mandionline.models.FilterModel;
import com.cyvilia.mandionline.models.LExpences;
import com.cyvilia.mandionline.models.LadgerModel;
import com.cyvilia.mandionline.models.MainCategoryModel;
import com.cyvilia.mandionline.models.MultiChequeModel;
import com.cyvilia.mandionline.models.NegotiationListModel;
import com.cyvilia.mandionline.models.NegotiationModel;
import com.cyvilia.mandionline.models.NotiGroupModel;
import com.cyvilia.mandionline.models.PakingModel;
import com.cyvilia.mandionline.models.ProductSellModel;
import com.cyvilia.mandionline.models.RemarksModel;
import com.cyvilia.mandionline.models.RequestResultModel;
import com.cyvilia.mandionline.models.SCModel;
import com.cyvilia.mandionline.models.SellHistoryModel;
import com.cyvilia.mandionline.models.SellHistoryModelSingle;
import com.cyvilia.mandionline.models.SizeModel;
import com.cyvilia.mandionline.models.SubCategoryModel;
import com.cyvilia.mandionline.models.SubUserModel;
import com.cyvilia.mandionline.models.SummaryModel;
import com.cyvilia.mandionline.models.TradeMarkModel;
import com.cyvilia.mandionline.models.TypeModel;
import com.cyvilia.mandionline.models.User;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiInterface {

    /**
     * The server sees part names, not Java parameter names: sQty is sent as "sqty". The files
     * list carries no name, so each element must be a MultipartBody.Part holding its own form
     * name; an empty list adds no file parts.
     */
    @Multipart
    @POST("buy/savequote")
    Call<ResponseBody> savequote(@Part("id") int id, @Part("mcategory") int mCategory,
                                 @Part("category") int tCategory,
                                 @Part("sbcategory") int subCategory,
                                 @Part("type") int type, @Part("size") int size,
                                 @Part("trademark") int trademark, @Part("orcountry") int orCountry,
                                 @Part("remarks") int remarks, @Part("cyear") RequestBody cyear,
                                 @Part("slocation") int sLocation,
                                 @Part("packing") int packing, @Part("mqty") int mQty,
                                 @Part("qty") int qty, @Part("sqty") Float sQty,
                                 @Part("unit") RequestBody unit,
                                 @Part("ptype") Integer ptype, @Part("cprice") Float cprice,
                                 @Part("dprice") Float dprice, @Part("duedays") Integer duedays, @Part("user") RequestBody user,
                                 @Part("sbuser") RequestBody sbuser, @Part("life") RequestBody life,
                                 @Part List<MultipartBody.Part> files);



    /**
     * gwt is boxed and dropped when null, but ded is primitive and always sent, so 0 goes out as a
     * real value. exp travels as one part holding an LExpences object, encoded by the Retrofit
     * instance's converter. The unnamed files list must hold self-named parts.
     */
    @Multipart
    @POST("buy/weight-request")
    Call<ResponseBody> uploadBill(@Part("member") RequestBody mMember, @Part("sbmember") RequestBody sbMember, @Part("id") int id,
                                  @Part("qty") int qty, @Part("gwt") Float gwt, @Part("ded") float ded,
                                  @Part("exp") LExpences exp, @Part List<MultipartBody.Part> files);

    @POST("sell/post/save")
    @Multipart
    Call<ResponseBody> upload(@Part("mcategory") int mCategory, @Part("category") int tCategory, @Part("sbcategory") int subCategory,
                              @Part("type") int type, @Part("size") int size, @Part("trademark") int trademark,
                              @Part("orcountry") int orCountry, @Part("remarks") int remarks, @Part("cyear") RequestBody cyear,
                              @Part("slocation") int sLocation, @Part("packing") int packing, @Part("mqty") int mQty, @Part("sqty") Float sQty,
                              @Part("unit") RequestBody unit, @Part("ptype") Integer ptype, @Part("cprice") Float cprice, @Part("dprice") Float dprice,
                              @Part("duedays") Integer duedays, @Part("user") RequestBody user, @Part("sbuser") RequestBody sbuser,
                              @Part List<MultipartBody.Part> files);

    /**
     * Uses the same buy/search path as product below, but with GET. The keyword travels in the
     * query string, and a null keyword drops the parameter.
     */
    @GET("buy/search")
    Call<List<Product>> productSearchByKeyword(@Query("searchbykeyword") String searchKeyword);

    /**
     * page is always sent. The whole FilterModel goes as one "search" part, encoded by the
     * Retrofit instance's converter rather than as separate fields.
     */
    @Multipart
    @POST("buy/search")
    Call<List<Product>> product(@Part("page") int mpage, @Part("search") FilterModel filterModel);

    /**
     * Takes no parameters, so every call sends an identical request.
     */
    @GET("Sell/search")
    Call<List<ProductSellModel>> productSell();

    /**
     * The String and int overloads hit the same URL. Retrofit writes the int as decimal text, so
     * id 7 and id "7" produce identical requests, and only the String form can omit id by passing
     * null.
     */
    @GET("sell/get-data")
    Call<List<CategoryModel>> getCategoryModel(@Query("type") String type, @Query("id") String cid);

    @GET("sell/get-data")
    Call<List<CategoryModel>> getCategoryModel(@Query("type") String type, @Query("id") int cid);

    @GET("sell/get-data")
    Call<List<SubCategoryModel>> getSubCategoryModel(@Query("type") String type, @Query("id") int cid);

    @GET("sell/get-data")
    Call<List<MainCategoryModel>> getMainCategoryModel(@Query("type") String type, @Query("id") int cid);

    @GET("sell/get-data")
    Call<List<SubCategoryModel>> getSubCategoryModel(@Query("type") String type, @Query("id") String cid);

    /**
     * Only the type selector is sent, and the reply is parsed as plain strings rather than model
     * objects.
     */
    @GET("sell/get-data")
    Call<List<String>> getCyearModel(@Query("type") String type);

    @GET("sell/get-data")
    Call<List<RemarksModel>> getRemarksModel(@Query("type") String type, @Query("id") int cid);

    /**
     * Returns one Integer for a full product selection. gettypeinfo and getRateTypeModel send
     * identical query keys, so only the type value passed tells their requests apart. "type" is
     * the lookup selector, while "types" carries the product type id.
     */
    @GET("sell/get-data")
    Call<Integer> gettypeinfo(@Query("type") String type,@Query("mcategory") int mcategory, @Query("category") int category, @Query("sbcategory") int sbcategory, @Query("types") int types, @Query("size") int size, @Query("trademark") int trademark, @Query("orcountry") int orcountry);

    @GET("sell/get-data")
    Call<Integer> getRateTypeModel(@Query("type") String type,@Query("mcategory") int mcategory, @Query("category") int category, @Query("sbcategory") int sbcategory, @Query("types") int types, @Query("size") int size, @Query("trademark") int trademark, @Query("orcountry") int orcountry);

    /**
     * Follows the same overload pattern as getCategoryModel: the String id can be null to omit it,
     * while the int id is always sent.
     */
    @GET("sell/get-data")
    Call<List<TypeModel>> getTypeModel(@Query("type") String type, @Query("id") String cid);

    @GET("sell/get-data")
    Call<List<TypeModel>> getTypeModel(@Query("type") String type, @Query("id") int cid);

    @GET("sell/get-data")
    Call<List<SizeModel>> getSizeModel(@Query("type") String type, @Query("id") String cid);

    @GET("sell/get-data")
    Call<List<SizeModel>> getSizeModel(@Query("type") String type, @Query("id") int cid);

    @GET("sell/get-data")
    Call<List<TradeMarkModel>> getTradeMarkModel(@Query("type") String type, @Query("id") int cid);

    @GET("sell/get-data")
    Call<List<CountryModel>> getCountryModel(@Query("type") String type, @Query("id") int cid);

    /**
     * Unlike getCountryModel, this takes id as a String, so it can carry text an int cannot, or
     * null to leave id out.
     */
    @GET("sell/get-data")
    Call<List<CountryModel>> getCountryMulti(@Query("type") String type, @Query("id") String cid);

    @GET("sell/get-data")
    Call<List<CityModel>> getCityModel(@Query("type") String type);

    /**
     * Parsed as a single CountModel object rather than a list.
     */
    @GET("sell/get-data")
    Call<CountModel> getcounts(@Query("type") String type, @Query("id") int cid);

    @GET("sell/get-data")
    Call<List<PakingModel>> getPackingModel(@Query("type") String type);

    /**
     * All three fields are RequestBody parts, so callers wrap the strings themselves. The reply is
     * parsed into a User.
     */
    @POST("login")
    @Multipart
    Call<User> login(@Part("username") RequestBody username,
                         @Part("password") RequestBody password,
                         @Part("deviceid") RequestBody deviceid);

    @POST("logout")
    @Multipart
    Call<String> logout(@Part("username") RequestBody username,
                        @Part("deviceid") RequestBody deviceid);

    @GET("user/notifications/updated")
    Call<List<NotifiactionData>> getUpdatedNotification(@Query("user") String id);


    /**
     * Takes the user id as a String under the "user" key, like getUpdatedNotification. The count
     * arrives as a bare Integer.
     */
    @GET("user/notifications/unread")
    Call<Integer> getNotificationCount(@Query("user") String id);

    //Guest Login
    @GET("user/guest-login")
    Call<String> guestLogin(@Query("lattitude") String lattitude,
                            @Query("longitude") String longitude,
                            @Query("Phone") String phone);


    /**
     * Fetches detail for one notification id through POST. id is primitive and always sent, while
     * user is a caller-built RequestBody.
     */
    @POST("user/notifications")
    @Multipart
    Call<List<NotifiactionData>> getNotificationDetail(@Part("id") int id,
                                                       @Part("user") RequestBody user);

    /**
     * Shares the user/personal-info path with updateuser but reads with GET. A null sbmember is
     * left out of the query.
     */
    @GET("user/personal-info")
    Call<User> getUserInfo(@Query("member") String member,@Query("sbmember") String sbmember);


    /**
     * status is boxed, so a null status is omitted and only member, sbmember and perms are posted.
     */
    @POST("user/updatePermission")
    @Multipart
    Call<String> updateperm(@Part("member") RequestBody member,@Part("sbmember") RequestBody sbmember,@Part("perms") RequestBody perms,@Part("status") Integer status);

    /**
     * The Java names fromtime and totime are not what the server sees; the parts go out as "from"
     * and "to", alongside adays.
     */
    @POST("user/updatetiming")
    @Multipart
    Call<String> updatetiming(@Part("member") RequestBody member,@Part("from") RequestBody fromtime,@Part("to") RequestBody totime,@Part("adays") RequestBody adays);

    /**
     * status is a primitive int and always sent. The raw ResponseBody comes back unparsed and
     * should be closed after reading.
     */
    @GET("user/setonline")
    Call<ResponseBody> setOnline(@Query("member") String member,@Query("sbmember") String sbmember,@Query("status") int status);


    /**
     * Sends the old, new and confirm passwords as separate parts. Nothing here compares password
     * with cpassword.
     */
    @POST("user/change-password")
    @Multipart
    Call<ResponseBody> changePassword(@Part("member") RequestBody member,@Part("sbmember") RequestBody sbmember,@Part("opassword") RequestBody opassword,@Part("password") RequestBody password,@Part("cpassword") RequestBody cpassword);

    /**
     * photo is a self-named MultipartBody.Part. Passing null leaves it out, so the request can
     * carry phone alone.
     */
    @POST("user/personal-info")
    @Multipart
    Call<ResponseBody> updateuser(@Part("member") RequestBody member,@Part("sbmember") RequestBody sbmember,@Part("phone") RequestBody phone,@Part MultipartBody.Part photo);

    /**
     * Accept and reject differ only in the trailing path segment, 1 or 0. Both post bid and cqty
     * and parse the reply as RequestResultModel.
     */
    @POST("buy/accept-request/1")
    @Multipart
    Call<RequestResultModel> AcceptBuyRequest(@Part("member") RequestBody mMember, @Part("sbmember") RequestBody sbMember, @Part("bid") int id,
                                              @Part("cqty") int cqty);

    @POST("buy/accept-request/0")
    @Multipart
    Call<RequestResultModel> RejectBuyRequest(@Part("member") RequestBody mMember, @Part("sbmember") RequestBody sbMember, @Part("bid") int id,
                                              @Part("cqty") int cqty);

    /**
     * Uses the same 1/0 path rule as AcceptBuyRequest, but without cqty.
     */
    @POST("buy/accept-approval/1")
    @Multipart
    Call<RequestResultModel> AcceptChangedBuyRequest(@Part("member") RequestBody mMember, @Part("sbmember") RequestBody sbMember, @Part("bid") int id);

    @POST("buy/accept-approval/0")
    @Multipart
    Call<RequestResultModel> RejectChangedBuyRequest(@Part("member") RequestBody mMember, @Part("sbmember") RequestBody sbMember, @Part("bid") int id);

    /**
     * deactiveTrade, deactiveoffer and deactiveQuote each post an id with one member part, named
     * seller, buyer and member respectively.
     */
    @POST("sell/deactive-trade")
    @Multipart
    Call<String> deactiveTrade(@Part("seller") RequestBody seller,@Part("id") int id);

    @POST("sell/deactiveoffer")
    @Multipart
    Call<String> deactiveoffer(@Part("buyer") RequestBody buyer,@Part("id") int id);

    @POST("sell/deactiveQuote")
    @Multipart
    Call<String> deactiveQuote(@Part("member") RequestBody member,@Part("id") int id);

    /**
     * type goes as a RequestBody text part here, while id and tradeid are primitives and always
     * present.
     */
    @POST("buy/acceptoffer")
    @Multipart
    Call<String> acceptoffer(@Part("buyer") RequestBody buyer,@Part("sbbuyer") RequestBody sbbuyer,@Part("type") RequestBody type,@Part("id") int id,@Part("tradeid") int tradeid);

    /**
     * makeFavorite, confirmFavorite and romveFavorite post the same three parts and differ only by
     * path. atype is always sent.
     */
    @POST("user/favorite/make")
    @Multipart
    Call<String> makeFavorite(@Part("tradeid") int id,@Part("member") RequestBody member,@Part("atype") int atype);

    @POST("user/favorite/confirm")
    @Multipart
    Call<String> confirmFavorite(@Part("tradeid") int id,@Part("member") RequestBody member,@Part("atype") int atype);

    @POST("user/favorite/remove")
    @Multipart
    Call<String> romveFavorite(@Part("tradeid") int id,@Part("member") RequestBody member,@Part("atype") int atype);

    /**
     * Favorites come back as Product objects, the same type buy/search returns.
     */
    @GET("user/favorite/list")
    Call<List<Product>> listFavorite(@Query("member") String member);

    @POST("user/removeUser")
    @Multipart
    Call<String> removeUser(@Part("member") RequestBody member,@Part("sbmember") RequestBody sbmember);

    @GET("user/getsubusers")
    Call<List<SubUserModel>> getsubusers(@Query("member") String member,@Query("sbmember") String sbmember);

    /**
     * Four methods share sell/getNegotiations and differ in the query keys sent. This one sends
     * member and type. updateNegotiations sends key, id, value and type. The last two send member,
     * tradeid and type but parse into different model lists.
     */
    @GET("sell/getNegotiations")
    Call<List<Product>> listNego(@Query("member") String member,@Query("type") String type);

    @GET("sell/getNegotiations")
    Call<String> updateNegotiations(@Query("key") String key,@Query("id") int id, @Query("value") int value,@Query("type") String type);

    @GET("sell/getNegotiations")
    Call<List<NegotiationModel>> getNegotiations(@Query("member") String member,@Query("tradeid") int tradeid,@Query("type") String type);

    @GET("sell/getNegotiations")
    Call<List<NegotiationListModel>> getNegotiationList(@Query("member") String member,@Query("tradeid") int tradeid,@Query("type") String type);

    /**
     * tradeid is boxed, so null removes it. The reply is a list even for a single trade.
     */
    @GET("buy/single-trade")
    Call<List<Product>> getProductSingle(@Query("tradeid") Integer id);

    @POST("sell/deleteNegotiation")
    @Multipart
    Call<String> deleteNegotiation(@Part("member") RequestBody member, @Part("id") Integer id);

    /**
     * rating is a boxed Float and dropped when null, while member and id are always posted.
     */
    @POST("sell/buyer-acknowledge-dispute")
    @Multipart
    Call<ResponseBody> acknowledgeDispute(@Part("member")RequestBody mMember, @Part("id") int id, @Part("rating") Float rating);

    @POST("sell/seller-confirmation")
    @Multipart
    Call<ResponseBody> sellerconfirmation(@Part("member")RequestBody mMember, @Part("id") int id);

    /**
     * Uses the same path as sellerconfirmation, adding sbmember, ddays as a String part, and a
     * list of self-named file parts. An empty list adds no files.
     */
    @POST("sell/seller-confirmation")
    @Multipart
    Call<ResponseBody> sellerconfirmation2(@Part("member")RequestBody mMember,@Part("sbmember")RequestBody sbMember, @Part("id") int id, @Part("ddays") String ddays, @Part List<MultipartBody.Part> files);

    /**
     * Each dispute pairs an int flag that is always sent with an optional value. dunit and dweight
     * are Float and dquality is a RequestBody, and each is left out when null. disputeUnit and
     * dunit are distinct part names.
     */
    @POST("buy/buyer-confirmation")
    @Multipart
    Call<ResponseBody> buyerConfirmation(@Part("member")RequestBody mMember, @Part("sbmember")RequestBody sbMember,
                                         @Part("id") int id, @Part("delivery") int delivery, @Part("rating") Float rating,
                                         @Part("disputeUnit") int dUnit, @Part("dunit") Float dunit,
                                         @Part("disputeWeight") int dWeight, @Part("dweight") Float dweight,
                                         @Part("disputeQuality") int dQuality, @Part("dquality") RequestBody dquality,
                                         @Part List<MultipartBody.Part> files);

    /**
     * rating is optional as a boxed Float, and files must be self-named parts, as in savequote.
     */
    @POST("sell/seller-payment-confirmation")
    @Multipart
    Call<ResponseBody> paymentConfirmation(@Part("member")RequestBody mMember,@Part("sbmember")RequestBody sbMember, @Part("id") int id, @Part("rating") Float rating, @Part List<MultipartBody.Part> files);

    /**
     * Sends a trade request as GET with every value in the URL. qty goes as a String, and ddays is
     * omitted when null.
     */
    @GET("buy/trade-request")
    Call<String> buy(@Query("id") int id, @Query("type") String type,@Query("user") String user, @Query("sbuser") String sbuser, @Query("qty") String qty, @Query("ddays") Integer ddays);

    /**
     * cprice is primitive and always sent, but dprice, ddays, ptype, type and qty are boxed and
     * dropped when null. The Java sbuser parameter is posted under sbbuyer.
     */
    @POST("sell/setNegotiation")
    @Multipart
    Call<String> setNegotiation(@Part("seller")RequestBody mMember, @Part("tradeid") int tradeid, @Part("cprice") float cprice, @Part("dprice") Float dprice, @Part("ddays") Integer ddays, @Part("ptype") Integer ptype, @Part("sbseller") RequestBody sbseller, @Part("buyer") RequestBody buyer, @Part("sbbuyer") RequestBody sbuser, @Part("type") Integer type, @Part("qty") Integer qty);

    /**
     * Posts the new rate for trade id. The Java ddays parameter is sent as duedays.
     */
    @POST("sell/change-rate")
    @Multipart
    Call<String> changeRate(@Part("seller")RequestBody mMember, @Part("id") int id, @Part("cprice") float cprice, @Part("dprice") Float dprice, @Part("duedays") Integer ddays, @Part("ptype") Integer ptype);

    /**
     * Takes four separate file parts, each a self-named MultipartBody.Part or null to skip it.
     * tradeid, ptype, cprice, dprice and duedays are likewise omitted when null.
     */
    @POST("sell/edit")
    @Multipart
    Call<ResponseBody> Edit(@Part("tradeid") Integer tradeid, @Part("ptype") Integer ptype, @Part("cprice") Float cprice, @Part("dprice") Float dprice,
                            @Part("duedays") Integer duedays, @Part("member") RequestBody member,
                            @Part MultipartBody.Part file1, @Part MultipartBody.Part file2,
                            @Part MultipartBody.Part file3, @Part MultipartBody.Part file4);

    /**
     * suggestions and usuggestions both take a hint and return plain strings; they differ only in
     * path.
     */
    @GET("user/suggestion")
    Call<List<String>> suggestions(@Query("hint") String hint);

    @GET("user/usuggestion")
    Call<List<String>> usuggestions(@Query("hint") String hint);


    /**
     * Returns one LadgerModel chosen by member plus the ttype and ltype selectors sent in the
     * query.
     */
    @GET("ledger/loadledger")
    Call<LadgerModel> getLadger(@Query("member") String member, @Query("ttype") String ttype, @Query("ltype") String ltype);

    @GET("ledger/getservicecharges")
    Call<SCModel> getSC(@Query("id") int id);

    @GET("ledger/getledgerSummary")
    Call<SummaryModel> getLedgerSummary(@Query("member") String member);

    /**
     * Shares the loadCheques path with getTodayCheques. The reply is parsed into ChequeModel here
     * and MultiChequeModel there, so the ctype and dtype passed need to yield a reply of that
     * shape.
     */
    @GET("Cheques/loadCheques")
    Call<List<ChequeModel>> getCheques(@Query("member") String member, @Query("ctype") String ctype, @Query("dtype") String dtype);

    @GET("Cheques/loadCheques")
    Call<List<MultiChequeModel>> getTodayCheques(@Query("member") String member, @Query("ctype") String ctype, @Query("dtype") String dtype);

    /**
     * dt is a primitive int, so dtype is always present. The result type is ArrayList rather than
     * List.
     */
    @GET("sell/expense-type")
    Call<ArrayList<ExpenceModel>> getExpances(@Query("dtype") int dt);

    @GET("buy/getbuyingcounts")
    Call<CountsModel> getbuyingcount(@Query("member") String member);

    @GET("sell/getsellingcounts")
    Call<CountsModel> getsellingcount(@Query("member") String member);

    /**
     * Sends lang along with member, seller and tradeid, and parses the reply as a single String.
     */
    @GET("buy/confirmtiming")
    Call<String> confirmtiming(@Query("member") String member,@Query("seller") String seller,@Query("tradeid") int tradeid,@Query("lang") String lang);

    /**
     * myBuingtrades parses into Product, while the three similar my... methods below parse into
     * ProductSellModel.
     */
    @GET("buy/myBuyingTrades")
    Call<List<Product>> myBuingtrades(@Query("member") String member);

    @GET("sell/mySellingTrades")
    Call<List<ProductSellModel>> mySelllingtrades(@Query("member") String member);

    @GET("buy/myBuyingQuotes")
    Call<List<ProductSellModel>> myBuyingQuotes(@Query("member") String member);

    @GET("sell/mySellingQuotes")
    Call<List<ProductSellModel>> mySellingQuotes(@Query("member") String member);

    @GET("buy/getCatImg")
    Call<String> getCatImage(@Query("cid") int cid);

    /**
     * tradeid is always sent, and the result comes back as a String.
     */
    @GET("buy/checkDuplicateQuote")
    Call<String> checkDuplicateQuote(@Query("member") String member, @Query("tradeid") int tradeid);

    /**
     * getSold and getSoldUrdu take no parameters and differ only in path.
     */
    @GET("Sell/getsold")
    Call<String> getSold();

    @GET("Sell/getsoldurdu")
    Call<String> getSoldUrdu();

    /**
     * Both single-history lookups send id as an int and user as a String. The buy and sell
     * versions parse into separate model types.
     */
    @GET("buy/buying-history-single")
    Call<BuyHistoryModelSingle> getSingleBuyHistory(@Query("id") int id, @Query("user") String user);

    @GET("sell/selling-history-single")
    Call<SellHistoryModelSingle> getSingleSellHistory(@Query("id") int id, @Query("user") String user);

    /**
     * Paged history: page is always posted, while status and dstatus are boxed and left out when
     * null. The member part is named buyer here and seller in getSellHistory.
     */
    @POST("buy/buying-history")
    @Multipart
    Call<List<BuyHistoryModel>> getBuyHistory(@Part("buyer") RequestBody mMember, @Part("page") int page, @Part("status") Integer status, @Part("dstatus") Integer dstatus);

    @POST("sell/selling-history")
    @Multipart
    Call<List<SellHistoryModel>> getSellHistory(@Part("seller") RequestBody SMember, @Part("page") int page, @Part("status") Integer status, @Part("dstatus") Integer dstatus);

    @GET("sell/getsinglequote")
    Call<ProductSellModel> getSingleQute(@Query("id") Integer id);

    /**
     * Adds bid to the id that getSingleQute sends. Both parse a single ProductSellModel.
     */
    @GET("sell/getsingleoffer")
    Call<ProductSellModel> getSingleOffer(@Query("id") Integer id, @Query("bid") Integer bid);

    /**
     * The four notification list methods post user plus an always-present page. The sell and buy
     * versions return grouped NotiGroupModel lists, and the quote versions return flat
     * NotifiactionData lists.
     */
    @POST("user/notifications-sell")
    @Multipart
    Call<List<NotiGroupModel>> getNotificationSell(@Part("user") RequestBody user, @Part("page") int page);

    @POST("user/notifications-buy")
    @Multipart
    Call<List<NotiGroupModel>> getNotificationBuy(@Part("user") RequestBody user, @Part("page") int page);

    @POST("user/buynotifquotes")
    @Multipart
    Call<List<NotifiactionData>> getNotificationBuyQuotes(@Part("user") RequestBody user, @Part("page") int page);

    @POST("user/sellnotifquotes")
    @Multipart
    Call<List<NotifiactionData>> getNotificationSellQuotes(@Part("user") RequestBody user, @Part("page") int page);

    /**
     * life carries the trade life, e.g. "30 minutes"; ptype is primitive here and always sent,
     * unlike on upload.
     */
    @POST("buy/post/save")
    @Multipart
    Call<ResponseBody> uploadBuy(@Part("mcategory") int mCategory, @Part("category") int tCategory, @Part("sbcategory") int subCategory,
                                 @Part("type") int type, @Part("mqty") int mQty, @Part("ptype") int ptype, @Part("life") RequestBody life,
                                 @Part("size") int size, @Part("trademark") int trademark, @Part("remarks") int remarks,
                                 @Part("orcountry") int orCountry, @Part("user") RequestBody user,
                                 @Part("sbuser") RequestBody sbuser);

}
