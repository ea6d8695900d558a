/*
 * Collects the server endpoint URLs the app calls, as string constants built by appending a
 * versioned path to a host prefix inherited from ApiHost. Most entries use baseUrl, while the
 * customer-message file upload uses a separate cusmsgBaseUrl. Callers read a constant from the
 * nested ApiPaths interface and pass it to whatever code performs the request. Changing a host in
 * ApiHost therefore moves every path built on it at once.
 */
package app.api;

import api.ApiHost;

/**
 * Extending ApiHost is what puts baseUrl and cusmsgBaseUrl in scope, unqualified, for the nested
 * interface; the class declares no members besides ApiPaths.
 */
public final class ApiConstants extends ApiHost {

  /**
   * Interface fields are implicitly public static final, so each URL is concatenated once when
   * ApiPaths is initialized and cannot be reassigned; a host value changed afterwards is not
   * reflected in these strings.
   */
  public interface ApiPaths {
    String wxLogin = baseUrl + "/v1/account/wx_login";
    String wxLoginQrcode = baseUrl + "/v1/account/wx_login/qrcode";
    String wxLoginCheckTicket = baseUrl + "/v1/account/wx_login/check_ticket";
    String login = baseUrl + "/v1/account/login";
    String logout = baseUrl + "/v1/account/logout";
    String deleteAccount = baseUrl +  "/v1/account/del";
    String refreshToken = baseUrl + "/v1/account/refresh_token";
    String accountInfo = baseUrl + "/v1/account/info";
    /**
     * The version segment (v1, v2 or v3) is written into each constant, so moving one endpoint to
     * a new version means editing only that string; copyRedo targets v3 while the neighbouring
     * account calls stay on v1.
     */
    String copyRedo = baseUrl + "/v3/album/copy_redo";
    String accountProfile = baseUrl + "/v1/account/profile";
    String fansSubscribe = baseUrl + "/v1/fans/subscribe";
    String fansUnsubscribe = baseUrl + "/v1/fans/unsubscribe";
    String addProfileTrends = baseUrl + "/v1/profile/add_trends";
    String delProfileTrends = baseUrl + "/v1/profile/del_trends";
    String deleteAlbum = baseUrl + "/v1/album/del";
    String deleteGraphicAlbum = baseUrl + "/v1/album/del_graphic";
    String profileUserTopics = baseUrl + "/v1/profile/user_topics";
    String addAlbumPraise = baseUrl + "/v1/praise/add_album";
    String delAlbumPraise = baseUrl + "/v1/praise/del_album";
    String addCommentPraise = baseUrl + "/v1/praise/add_comment";
    String delCommentPraise = baseUrl + "/v1/praise/del_comment";
    String profileCities = baseUrl + "/v1/profile/cities";
    String topicByIp = baseUrl + "/v1/profile/topic_by_ip";
    String updateRegion = baseUrl + "/v1/profile/update_region";
    String updateTopicsOrder = baseUrl + "/v1/profile/update_topics_order";
    String featuredAlbums = baseUrl + "/v2/album/featured";
    String featuredHistoryBest = baseUrl + "/v1/album/featured_history_best";
    String featuredRanking = baseUrl + "/v1/album/featured_ranking";
    String handpickedFeatured = baseUrl + "/v1/album/handpicked_featured";
    String recommendTrends = baseUrl + "/v2/trends/recommend";
    String userFavorTrends = baseUrl + "/v1/favor/user_trends";
    String commentByProductId = baseUrl + "/v1/comment/by_product_id";
    /**
     * albumDetail and albumDetailV3 differ only in the version segment, so a caller selects the
     * version by picking the constant.
     */
    String albumDetail = baseUrl + "/v1/album/detail";
    String albumDetailV3 = baseUrl + "/v3/album/detail";
    String albumPraise = baseUrl + "/v1/album/praise";
    String addComment = baseUrl + "/v1/comment/add";
    String delComment = baseUrl + "/v1/comment/del";
    /**
     * Builds exactly the same URL as fansSubscribe, and the next line matches fansUnsubscribe;
     * editing one string of either pair leaves its twin unchanged.
     */
    String fansSubscribeAlt = baseUrl + "/v1/fans/subscribe";
    String fansUnsubscribeAlt = baseUrl + "/v1/fans/unsubscribe";
    String reportCategories = baseUrl + "/v1/report/categories";
    String reportAdd = baseUrl + "/v1/report/add";
    String customerMessages = baseUrl +"/v1/customer/messages";
    String customerAddFeedback = baseUrl + "/v1/customer/add_feedback";
    String hotMessages = baseUrl + "/v1/message/hot";
    String praisesAndSharesMessages = baseUrl + "/v1/message/praises_and_shares";
    String sysMessages = baseUrl + "/v2/message/sys";
    String unreadCount = baseUrl + "/v1/message/unread_count";
    String subOrFansList = baseUrl + "/v1/fans/sub_or_fans";
    String albumUserTrends = baseUrl + "/v1/album/user_trends";
    /**
     * This is the only entry built on cusmsgBaseUrl instead of baseUrl, so file messages go to
     * whichever host ApiHost assigns there, and its path carries no version segment.
     */
    String cusmsgPostFileMsg = cusmsgBaseUrl + "/cusmsg/post_file_msg";
    String upgradeLatest = baseUrl + "/v1/op/upgrade/latest";
    String npsSubmitReply = baseUrl + "/v1/nps/submit_reply";
    String pushAddDeviceInfo = baseUrl + "/v1/push/add_device_info";
    String interestSexList = baseUrl + "/v1/interest/get_sex_list";
    String interestSetList = baseUrl + "/v1/interest/set_interest_list";
    String interestGetList = baseUrl + "/v1/interest/get_interest_list";
    /**
     * The phone-binding endpoints all share the /v1/account/binding/ prefix under baseUrl.
     */
    String bindingIsBindingPhone = baseUrl + "/v1/account/binding/is_binding_phone_num";
    String bindingCountryCode = baseUrl + "/v1/account/binding/get_country_code";
    String bindingSendPhoneCode = baseUrl + "/v1/account/binding/send_phone_num_verification_code";
    String bindingPhoneByVerificationCode = baseUrl + "/v1/account/binding/binding_phone_num_by_verification_code";
    String bindingPhoneByUmToken = baseUrl + "/v1/account/binding/binding_phone_num_by_um_token";
    String bindingCheckBindedPhone = baseUrl + "/v1/account/binding/check_binded_phone_num";
    String bindingAccountInfo = baseUrl + "/v1/account/binding/get_account_binding_info";
    String profileCommonComments = baseUrl + "/v1/comment/list_profile_common_comment";
    String profileSecondComments = baseUrl + "/v1/comment/list_profile_second_comment";
    String profileHotComments = baseUrl + "/v1/comment/list_profile_hot_comment";
    String oneProfileCommentInfo = baseUrl + "/v1/comment/one_profile_comment_info";
    String isFavor = baseUrl + "/v1/favor/is_favor";
    String addFavor = baseUrl + "/v1/favor/add";
    String mineFavor = baseUrl + "/v1/favor/mine";
    String delFavor = baseUrl + "/v1/favor/del";
    String messageCatalog = baseUrl + "/v1/message/catalog";
    /**
     * The three search endpoints share the /v1/search/ prefix, with album and user searches at
     * separate paths.
     */
    String searchAlbum = baseUrl + "/v1/search/album";
    String searchUser = baseUrl + "/v1/search/user";
    String searchInfo = baseUrl + "/v1/search/get_search_info";
    String countPlay = baseUrl + "/v1/count/play";
  }
}
