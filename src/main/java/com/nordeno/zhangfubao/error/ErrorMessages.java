/*
 * Maps numeric error codes to message strings from the app's resources. getErrorMessage switches
 * over a fixed set of codes grouped in ranges, from 1–6 up to 1600–1601, and returns the looked-up
 * string. Any code not listed gives an empty string. The two boxed constants hold codes that the
 * switch does not cover, so they also map to the empty string.
 */
package com.nordeno.zhangfubao.error;

import android.content.Context;

import com.nordeno.zhangfubao.R;

public class ErrorMessages {
    /**
     * Boxed Integer 210 (0xd2); the switch has no case for it, so getErrorMessage returns an empty
     * string for this code.
     */
    public static final Object code210 = 0xd2;
    /**
     * Boxed Integer 209 (0xd1), which is likewise absent from the switch.
     */
    public static final Object code209 = 0xd1;

    /**
     * Each matching case calls context.getResources(), so context must be non-null for a listed
     * code. An unlisted code never touches context and returns the empty string even when context
     * is null.
     */
    public static String getErrorMessage(Context context, int code) {
        // Stays empty when no case matches, e.g. for codes 0, 7, 209, 303 or any negative value,
        // so callers get an empty string and never null.
        String detail = "";
        switch (code) {
            // Code 2 is also the value that AsyncLoader.onError answers with a relogin, not an
            // error message, while a user is logged in.
            case 1:
                // Every case looks up one R.string id and then breaks. When adding a code, give it
                // its own break, or control would fall into the next code's lookup and return that
                // string instead.
                detail = context.getResources().getString(R.string.server_maintain);
                break;
            case 2:
                detail = context.getResources().getString(R.string.outline_and_relogin);
                break;
            case 3:
                detail = context.getResources().getString(R.string.param_error);
                break;
            case 4:
                detail = context.getResources().getString(R.string.no_authen_to_perform);
                break;
            case 5:
                detail = context.getResources().getString(R.string.authcode_illegal);
                break;
            case 6:
                detail = context.getResources().getString(R.string.error_password);
                break;
            // The 101–112 range shares several strings with the 201–205 range: 102 and 204, 105
            // and 202, 107 and 201, and 108 and 205 each map to the same resource.
            case 101:
                detail = context.getResources().getString(R.string.user_param_error);
                break;
            case 102:
                detail = context.getResources().getString(R.string.email_is_null);
                break;
            case 103:
                detail = context.getResources().getString(R.string.email_format_error);
                break;
            case 104:
                detail = context.getResources().getString(R.string.email_registerd);
                break;
            case 105:
                detail = context.getResources().getString(R.string.user_name_is_null);
                break;
            case 106:
                detail = context.getResources().getString(R.string.user_name_is_exist);
                break;
            case 107:
                detail = context.getResources().getString(R.string.password_is_null);
                break;
            case 108:
                detail = context.getResources().getString(R.string.phone_num_is_null);
                break;
            case 109:
                detail = context.getResources().getString(R.string.phone_format_error);
                break;
            case 110:
                detail = context.getResources().getString(R.string.user_is_exist);
                break;
            case 111:
                detail = context.getResources().getString(R.string.authen_code_is_null);
                break;
            case 112:
                detail = context.getResources().getString(R.string.authen_code_error);
                break;
            case 201:
                detail = context.getResources().getString(R.string.password_is_null);
                break;
            case 202:
                detail = context.getResources().getString(R.string.user_name_is_null);
                break;
            case 203:
                detail = context.getResources().getString(R.string.username_or_password_error);
                break;
            case 204:
                detail = context.getResources().getString(R.string.email_is_null);
                break;
            case 205:
                detail = context.getResources().getString(R.string.phone_num_is_null);
                break;
            case 206:
                detail = context.getResources().getString(R.string.user_is_bound);
                break;
            case 207:
                detail = context.getResources().getString(R.string.illegal_perform);
                break;
            case 208:
                detail = context.getResources().getString(R.string.account_bound_other_user);
                break;
            // Codes 209 and 210 are skipped between 208 and 211, so they fall through to the empty
            // result, as the constants above do.
            case 211:
                detail = context.getResources().getString(R.string.str_device_reg_over);
                break;
            // 300–302 and 310–312 are two separate blocks; codes 303 to 309 have no case.
            case 300:
                detail = context.getResources().getString(R.string.str_activity_prasied);
                break;
            case 301:
                detail = context.getResources().getString(R.string.str_activity_notPrasied);
                break;
            case 302:
                detail = context.getResources().getString(R.string.str_activity_joined);
                break;
            case 310:
                detail = context.getResources().getString(R.string.str_organNot_exists);
                break;
            case 311:
                detail = context.getResources().getString(R.string.str_organ_prasied);
                break;
            case 312:
                detail = context.getResources().getString(R.string.str_0rganNot_prasied);
                break;
            // 400, 500–501 and 600–604 are separate groups; numbers between them, such as 502 or
            // 605, return empty.
            case 400:
                detail = context.getResources().getString(R.string.str_status_prasied);
                break;
            case 500:
                detail = context.getResources().getString(R.string.unauthen);
                break;
            case 501:
                detail = context.getResources().getString(R.string.authening);
                break;
            case 600:
                detail = context.getResources().getString(R.string.unbind_this_phone);
                break;
            case 601:
                detail = context.getResources().getString(R.string.emain_is_unbound);
                break;
            case 602:
                detail = context.getResources().getString(R.string.user_name_error);
                break;
            case 603:
                detail = context.getResources().getString(R.string.phone_num_error);
                break;
            case 604:
                detail = context.getResources().getString(R.string.phone_num_is_unbound);
                break;
            // 900 and 1000 are single codes, followed by the block 1200–1202.
            case 900:
                detail = context.getResources().getString(R.string.str_approvedUser_exist);
                break;
            case 1000:
                detail = context.getResources().getString(R.string.str_follow_exists);
                break;
            case 1200:
                detail = context.getResources().getString(R.string.str_info_delete);
                break;
            case 1201:
                detail = context.getResources().getString(R.string.str_info_liked);
                break;
            case 1202:
                detail = context.getResources().getString(R.string.str_info_saved);
                break;
            // The 1300 block is sparse: 1300, 1301, 1306, 1308, 1309, 1311 and 1312 have cases,
            // while 1302–1305, 1307 and 1310 return empty.
            case 1300:
                detail = context.getResources().getString(R.string.str_product_deleted);
                break;
            case 1301:
                detail = context.getResources().getString(R.string.str_product_attented);
                break;
            case 1306:
                detail = context.getResources().getString(R.string.str_product_subscribe_over);
                break;
            case 1308:
                detail = context.getResources().getString(R.string.str_product_subscribe_by_others);
                break;
            case 1309:
                detail = context.getResources().getString(R.string.str_release_product_duplicate);
                break;
            case 1311:
                detail = context.getResources().getString(R.string.str_benefit_subscribed);
                break;
            case 1312:
                detail = context.getResources().getString(R.string.str_buyback_subscribed);
                break;
            // The blocks 1400–1402, 1500–1501 and 1600–1601 close the table; any code above 1601
            // returns empty.
            case 1400:
                detail = context.getResources().getString(R.string.str_recomment_user_reged);
                break;
            case 1401:
                detail = context.getResources().getString(R.string.str_recomment_user_be_recommented);
                break;
            case 1402:
                detail = context.getResources().getString(R.string.str_recomment_user_recommented);
                break;
            case 1500:
                detail = context.getResources().getString(R.string.str_law_isdeleted);
                break;
            case 1501:
                detail = context.getResources().getString(R.string.str_law_favored);
                break;
            case 1600:
                detail = context.getResources().getString(R.string.str_course_isdeleted);
                break;
            case 1601:
                detail = context.getResources().getString(R.string.str_course_favored);
                break;
        }
        return detail;
    }
}
