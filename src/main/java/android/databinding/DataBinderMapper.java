package android.databinding;

import android.view.View;

import com.zenralix.meetyou.R;
import com.zenralix.meetyou.databinding.*;

/**
 * Maps each layout of the app to its binding class, as a data binding build generates it.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_daily_reward:
                return ActivityDailyRewardBinding.bind(view, bindingComponent);
            case R.layout.activity_edit:
                return ActivityEditBinding.bind(view, bindingComponent);
            case R.layout.activity_filter:
                return ActivityFilterBinding.bind(view, bindingComponent);
            case R.layout.activity_fragment:
                return ActivityFragmentBinding.bind(view, bindingComponent);
            case R.layout.activity_interstitialad:
                return ActivityInterstitialadBinding.bind(view, bindingComponent);
            case R.layout.activity_login_selector:
                return ActivityLoginSelectorBinding.bind(view, bindingComponent);
            case R.layout.activity_selected:
                return ActivitySelectedBinding.bind(view, bindingComponent);
            case R.layout.activity_setting:
                return ActivitySettingBinding.bind(view, bindingComponent);
            case R.layout.default_refresh_view:
                return DefaultRefreshViewBinding.bind(view, bindingComponent);
            case R.layout.dialog_chose_age:
                return DialogChoseAgeBinding.bind(view, bindingComponent);
            case R.layout.dialog_chose_age_range:
                return DialogChoseAgeRangeBinding.bind(view, bindingComponent);
            case R.layout.dialog_coins_not_enough:
                return DialogCoinsNotEnoughBinding.bind(view, bindingComponent);
            case R.layout.dialog_feature_success:
                return DialogFeatureSuccessBinding.bind(view, bindingComponent);
            case R.layout.dialog_reprot_user:
                return DialogReportUserBinding.bind(view, bindingComponent);
            case R.layout.dialog_upload_photo:
                return DialogUploadPhotoBinding.bind(view, bindingComponent);
            case R.layout.fragment_signin_main:
                return FragmentSigninMainBinding.bind(view, bindingComponent);
            case R.layout.fragment_signin_reset_passwd:
                return FragmentSigninResetPasswdBinding.bind(view, bindingComponent);
            case R.layout.fragment_signup_bio_info:
                return FragmentSignupBioInfoBinding.bind(view, bindingComponent);
            case R.layout.fragment_signup_more_info:
                return FragmentSignupMoreInfoBinding.bind(view, bindingComponent);
            case R.layout.fragment_signup_profiles_info:
                return FragmentSignupProfilesInfoBinding.bind(view, bindingComponent);
            case R.layout.fragment_signup_social_info:
                return FragmentSignupSocialInfoBinding.bind(view, bindingComponent);
            case R.layout.item_bio_page:
                return ItemBioPageBinding.bind(view, bindingComponent);
            case R.layout.item_edit:
                return ItemEditBinding.bind(view, bindingComponent);
            case R.layout.item_edit_name:
                return ItemEditNameBinding.bind(view, bindingComponent);
            case R.layout.item_edit_view:
                return ItemEditViewBinding.bind(view, bindingComponent);
            case R.layout.item_edit_wheel:
                return ItemEditWheelBinding.bind(view, bindingComponent);
            case R.layout.item_foot_view:
                return ItemFootViewBinding.bind(view, bindingComponent);
            case R.layout.item_selected:
                return ItemSelectedBinding.bind(view, bindingComponent);
            case R.layout.item_setting_view:
                return ItemSettingViewBinding.bind(view, bindingComponent);
            case R.layout.layout_title:
                return LayoutTitleBinding.bind(view, bindingComponent);
            case R.layout.loading_layout:
                return LoadingLayoutBinding.bind(view, bindingComponent);
            case R.layout.main_tab_view:
                return MainTabViewBinding.bind(view, bindingComponent);
            case R.layout.me_view:
                return MeViewBinding.bind(view, bindingComponent);
            case R.layout.tool_bar_feature_layout:
                return ToolBarFeatureLayoutBinding.bind(view, bindingComponent);
            case R.layout.tool_bar_layout:
                return ToolBarLayoutBinding.bind(view, bindingComponent);
            case R.layout.activity_detail:
                return ActivityDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_feature_me:
                return ActivityFeatureMeBinding.bind(view, bindingComponent);
            case R.layout.activity_main:
                return ActivityMainBinding.bind(view, bindingComponent);
            case R.layout.activity_shop:
                return ActivityShopBinding.bind(view, bindingComponent);
            case R.layout.activity_vip:
                return ActivityVipBinding.bind(view, bindingComponent);
            case R.layout.all_user_view:
                return AllUserViewBinding.bind(view, bindingComponent);
            case R.layout.detail_view:
                return DetailViewBinding.bind(view, bindingComponent);
            case R.layout.dialog_five_rating:
                return DialogFiveRatingBinding.bind(view, bindingComponent);
            case R.layout.dialog_share:
                return DialogShareBinding.bind(view, bindingComponent);
            case R.layout.dialog_unlock:
                return DialogUnlockBinding.bind(view, bindingComponent);
            case R.layout.fragment_liked:
                return FragmentLikedBinding.bind(view, bindingComponent);
            case R.layout.fragment_popular_result:
                return FragmentPopularResultBinding.bind(view, bindingComponent);
            case R.layout.fragment_signup_basic_info:
                return FragmentSignupBasicInfoBinding.bind(view, bindingComponent);
            case R.layout.fragment_signup_tags_info:
                return FragmentSignupTagsInfoBinding.bind(view, bindingComponent);
            case R.layout.fragment_tag_result:
                return FragmentTagResultBinding.bind(view, bindingComponent);
            case R.layout.fragment_upload_photo:
                return FragmentUploadPhotoBinding.bind(view, bindingComponent);
            case R.layout.home_header_view:
                return HomeHeaderViewBinding.bind(view, bindingComponent);
            case R.layout.item_liked_viewd_view:
                return ItemLikedViewedViewBinding.bind(view, bindingComponent);
            case R.layout.item_me_default_view:
                return ItemMeDefaultViewBinding.bind(view, bindingComponent);
            case R.layout.item_popular_result_view:
                return ItemPopularResultViewBinding.bind(view, bindingComponent);
            case R.layout.item_search_result:
                return ItemSearchResultBinding.bind(view, bindingComponent);
            case R.layout.item_search_result_view:
                return ItemSearchResultViewBinding.bind(view, bindingComponent);
            case R.layout.item_self_info_view:
                return ItemSelfInfoViewBinding.bind(view, bindingComponent);
            case R.layout.item_self_view:
                return ItemSelfViewBinding.bind(view, bindingComponent);
            case R.layout.item_shop:
                return ItemShopBinding.bind(view, bindingComponent);
            case R.layout.item_tags_page:
                return ItemTagsPageBinding.bind(view, bindingComponent);
            case R.layout.item_user_view:
                return ItemUserViewBinding.bind(view, bindingComponent);
            case R.layout.layout_photo_select:
                return LayoutPhotoSelectBinding.bind(view, bindingComponent);
            case R.layout.popular_view:
                return PopularViewBinding.bind(view, bindingComponent);
            case R.layout.search_view:
                return SearchViewBinding.bind(view, bindingComponent);
            case R.layout.item_tags_view:
                return TagsViewBinding.bind(view, bindingComponent);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_daily_reward_0":
                return R.layout.activity_daily_reward;
            case "layout/activity_edit_0":
                return R.layout.activity_edit;
            case "layout/activity_filter_0":
                return R.layout.activity_filter;
            case "layout/activity_fragment_0":
                return R.layout.activity_fragment;
            case "layout/activity_interstitialad_0":
                return R.layout.activity_interstitialad;
            case "layout/activity_login_selector_0":
                return R.layout.activity_login_selector;
            case "layout/activity_selected_0":
                return R.layout.activity_selected;
            case "layout/activity_setting_0":
                return R.layout.activity_setting;
            case "layout/default_refresh_view_0":
                return R.layout.default_refresh_view;
            case "layout/dialog_chose_age_0":
                return R.layout.dialog_chose_age;
            case "layout/dialog_chose_age_range_0":
                return R.layout.dialog_chose_age_range;
            case "layout/dialog_coins_not_enough_0":
                return R.layout.dialog_coins_not_enough;
            case "layout/dialog_feature_success_0":
                return R.layout.dialog_feature_success;
            case "layout/dialog_reprot_user_0":
                return R.layout.dialog_reprot_user;
            case "layout/dialog_upload_photo_0":
                return R.layout.dialog_upload_photo;
            case "layout/fragment_signin_main_0":
                return R.layout.fragment_signin_main;
            case "layout/fragment_signin_reset_passwd_0":
                return R.layout.fragment_signin_reset_passwd;
            case "layout/fragment_signup_bio_info_0":
                return R.layout.fragment_signup_bio_info;
            case "layout/fragment_signup_more_info_0":
                return R.layout.fragment_signup_more_info;
            case "layout/fragment_signup_profiles_info_0":
                return R.layout.fragment_signup_profiles_info;
            case "layout/fragment_signup_social_info_0":
                return R.layout.fragment_signup_social_info;
            case "layout/item_bio_page_0":
                return R.layout.item_bio_page;
            case "layout/item_edit_0":
                return R.layout.item_edit;
            case "layout/item_edit_name_0":
                return R.layout.item_edit_name;
            case "layout/item_edit_view_0":
                return R.layout.item_edit_view;
            case "layout/item_edit_wheel_0":
                return R.layout.item_edit_wheel;
            case "layout/item_foot_view_0":
                return R.layout.item_foot_view;
            case "layout/item_selected_0":
                return R.layout.item_selected;
            case "layout/item_setting_view_0":
                return R.layout.item_setting_view;
            case "layout/layout_title_0":
                return R.layout.layout_title;
            case "layout/loading_layout_0":
                return R.layout.loading_layout;
            case "layout/main_tab_view_0":
                return R.layout.main_tab_view;
            case "layout/me_view_0":
                return R.layout.me_view;
            case "layout/tool_bar_feature_layout_0":
                return R.layout.tool_bar_feature_layout;
            case "layout/tool_bar_layout_0":
                return R.layout.tool_bar_layout;
            case "layout/activity_detail_0":
                return R.layout.activity_detail;
            case "layout/activity_feature_me_0":
                return R.layout.activity_feature_me;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_shop_0":
                return R.layout.activity_shop;
            case "layout/activity_vip_0":
                return R.layout.activity_vip;
            case "layout/all_user_view_0":
                return R.layout.all_user_view;
            case "layout/detail_view_0":
                return R.layout.detail_view;
            case "layout/dialog_five_rating_0":
                return R.layout.dialog_five_rating;
            case "layout/dialog_share_0":
                return R.layout.dialog_share;
            case "layout/dialog_unlock_0":
                return R.layout.dialog_unlock;
            case "layout/fragment_liked_0":
                return R.layout.fragment_liked;
            case "layout/fragment_popular_result_0":
                return R.layout.fragment_popular_result;
            case "layout/fragment_signup_basic_info_0":
                return R.layout.fragment_signup_basic_info;
            case "layout/fragment_signup_tags_info_0":
                return R.layout.fragment_signup_tags_info;
            case "layout/fragment_tag_result_0":
                return R.layout.fragment_tag_result;
            case "layout/fragment_upload_photo_0":
                return R.layout.fragment_upload_photo;
            case "layout/home_header_view_0":
                return R.layout.home_header_view;
            case "layout/item_liked_viewd_view_0":
                return R.layout.item_liked_viewd_view;
            case "layout/item_me_default_view_0":
                return R.layout.item_me_default_view;
            case "layout/item_popular_result_view_0":
                return R.layout.item_popular_result_view;
            case "layout/item_search_result_0":
                return R.layout.item_search_result;
            case "layout/item_search_result_view_0":
                return R.layout.item_search_result_view;
            case "layout/item_self_info_view_0":
                return R.layout.item_self_info_view;
            case "layout/item_self_view_0":
                return R.layout.item_self_view;
            case "layout/item_shop_0":
                return R.layout.item_shop;
            case "layout/item_tags_page_0":
                return R.layout.item_tags_page;
            case "layout/item_user_view_0":
                return R.layout.item_user_view;
            case "layout/layout_photo_select_0":
                return R.layout.layout_photo_select;
            case "layout/popular_view_0":
                return R.layout.popular_view;
            case "layout/search_view_0":
                return R.layout.search_view;
            case "layout/item_tags_view_0":
                return R.layout.item_tags_view;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static class InnerBrLookup {
        static String[] sKeys = new String[]{"_all", "actionHandler", "activity", "detailCallback", "detailModel", "editWheel", "featureHandler", "featureInfo", "filterHandler", "filterItem", "handler", "info", "mePresenter", "model", "presenter", "shopItem", "tagsPage", "userInfo", "viewModel"};
    }
}
