/*
 * Opens the Umeng social library's share panel for a web link, using the given title and
 * description and the app launcher icon as the thumbnail. The panel offers six targets. The
 * callback reports only success or failure to the user, through short toasts, and ignores start
 * and cancel.
 */
package com.cd673.app.share;

import android.app.Activity;

import com.cd673.app.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import zuo.biao.library.util.ToastUtil;

public class ShareHelper {

    /**
     * Each link prefix ends in an id query parameter, so appending an id gives the page url to
     * pass to share.
     */
    public static final String SHOP_DETAIL_URL = "https://m.marketplace.example/shopDetail.html?id=";
    public static final String DEMAND_DETAIL_URL = "https://m.marketplace.example/demandDetail.html?id=";

    public static void share(final Activity activity, String url, String title, String content) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);//描述

        UMImage image = new UMImage(activity, R.drawable.ic_launcher);
        web.setThumb(image);

        ShareAction shareAction = new ShareAction(activity).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                        SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.ALIPAY, SHARE_MEDIA.SINA)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {}

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        ToastUtil.showShortToast(activity, "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable throwable) {
                        // The failure toast adds the throwable's message after the failure text.
                        ToastUtil.showShortToast(activity, "分享失败" + throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {}
                });
        shareAction.open();
    }
}
