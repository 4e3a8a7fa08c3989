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
