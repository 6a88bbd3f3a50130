/*
 * Builds the shop-list filter model and turns the user's choices back into a query string.
 * fillFilterInfo takes a FilterInfo whose raw label lists are already loaded. Depending on the
 * ShopType, it wraps them into titled FilterItemBean sections, adds sections built from the filter
 * enums, and sets a default price range. Each enum builder maps an enum's values, in declaration
 * order, to labels keyed by type and shown by description. After the user selects options,
 * buildFilterString reads the same sections back in a fixed order and joins the selected keys with
 * ShopListConstants.separator.
 */
package com.cd673.app.shop;

import android.text.TextUtils;

import com.cd673.app.common.bean.CommonLabelBean;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.filter.FilterHelper;
import com.cd673.app.common.filter.FilterInfo;
import com.cd673.app.common.filter.FilterItemBean;
import com.cd673.app.common.filter.FilterPriceItemBean;
import com.cd673.app.common.filter.PriceFilterView;
import com.cd673.app.shop.bean.filterenum.CommonShopScore;
import com.cd673.app.shop.bean.filterenum.JDShopScore;
import com.cd673.app.shop.bean.filterenum.ShopBrandCategory;
import com.cd673.app.shop.bean.filterenum.ShopCertifyType;
import com.cd673.app.shop.bean.filterenum.ShopCommentRate;
import com.cd673.app.shop.bean.filterenum.ShopSort;
import com.cd673.app.shop.bean.filterenum.ShopVirtualRate;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选数据初始化、构建、获取筛选字符串
 */

public class ShopFilterBuilder extends FilterHelper{

    /**
     * Must run before buildFilterString, because it creates the sections that method reads. It
     * only assigns the fields for the branches taken and never clears the others, so sections set
     * for an earlier shop type stay on a reused FilterInfo. Only the tag section passes true as
     * the last createItem argument. This matches buildFilterString, which reads tags with
     * getMultiSelectedKeys and every other section with getSingleSelectedKey.
     */
    public static void fillFilterInfo(ShopType shopType,FilterInfo filterInfo){

        filterInfo.regionFilter = createItem("所在地区",filterInfo.region,false);

        filterInfo.cateFilter = createItem("店铺类目",filterInfo.cate,false);

        filterInfo.goodsTagFilter = createItem("店铺标签",filterInfo.goodsTag,true);

        // TAOBAO and TAOBAOC get certification, level, comment-rate and virtual-rate sections;
        // every other type, OTHERS included, gets mall type, trademark class, brand category and
        // taxpayer sections instead.
        if(shopType == ShopType.TAOBAO || shopType == ShopType.TAOBAOC){
            filterInfo.certifyFilter = certifyFilter();

            filterInfo.goodsLevelFilter = createItem("店铺等级",filterInfo.goodsLevel,false);

            filterInfo.commentFilter = commentRateFilter();

            filterInfo.virtualFilter = virtualRateFilter();
        }else{
            //商城类型
            filterInfo.goodsTypeFilter = createItem("商城类型",filterInfo.goodsType,false);
            //商标分类
            filterInfo.brandTypeFilter = createBrandTypeItem();

            filterInfo.brandCategoryFilter = brandCategoryFilter();

            //纳税人资质
            filterInfo.goodsTaxpayerFilter = createItem("纳税人资质",filterInfo.goodsTaxpayer,false);
        }

        // OTHERS is the only type given a platform section, which buildFilterString reads back
        // with a k prefix.
        if(shopType == ShopType.OTHERS) {
            filterInfo.storeTypeFilter = createItem("所在平台", filterInfo.storeType, false);
        }

        // JD uses its own score options; all other types share CommonShopScore under the same
        // title.
        if(shopType == ShopType.JD){
            filterInfo.scoreTypeFilter = jdScoreFilter();
        }else{
            filterInfo.scoreTypeFilter = commonScoreFilter();
        }

        // The default range spans 0 to the type's ceiling, so buildFilterString emits only the low
        // bound until the user lowers the upper one. JD is stored as TMALL here, which puts both
        // on the larger MAX_PRICE_LARGE ceiling.
        FilterPriceItemBean priceItemBean = new FilterPriceItemBean();
        if(shopType == ShopType.TMALL || shopType == ShopType.JD) {
            priceItemBean.shopType = ShopType.TMALL;
            priceItemBean.low = 0;
            priceItemBean.high = PriceFilterView.MAX_PRICE_LARGE;
        }else{
            priceItemBean.shopType = ShopType.TAOBAO;
            priceItemBean.low = 0;
            priceItemBean.high = PriceFilterView.MAX_PRICE;
        }
        filterInfo.priceFilter = priceItemBean;
    }
    //商标分类
    public static FilterItemBean brandCategoryFilter(){
        // Each ShopBrandCategory value becomes one single-choice label, in enum order.
        // buildFilterString appends the selected key with no prefix, so the type string alone
        // forms its segment.
        List<CommonLabelBean> brandCategoryList = new ArrayList<>();
        for(ShopBrandCategory brandCategory:ShopBrandCategory.values()){
            CommonLabelBean brandCategoryBean = new CommonLabelBean();
            brandCategoryBean.labelKey = brandCategory.type;
            brandCategoryBean.labelValue = brandCategory.description;
            brandCategoryList.add(brandCategoryBean);
        }
        FilterItemBean brandCategoryItem = new FilterItemBean();
        brandCategoryItem.title = "商标分类";
        brandCategoryItem.labelList = brandCategoryList;
        brandCategoryItem.isMultiChoice = false;
        return brandCategoryItem;
    }
    /**
     * 京东动态评分
     */
    public static FilterItemBean jdScoreFilter(){
        // Same mapping over JDShopScore; the selected key goes into the query string with no
        // prefix.
        List<CommonLabelBean> scoreList = new ArrayList<>();
        for(JDShopScore score:JDShopScore.values()){
            CommonLabelBean scoreBean = new CommonLabelBean();
            scoreBean.labelKey = score.type;
            scoreBean.labelValue = score.description;
            scoreList.add(scoreBean);
        }
        FilterItemBean scoreItem = new FilterItemBean();
        scoreItem.title = "动态评分";
        scoreItem.labelList = scoreList;
        scoreItem.isMultiChoice = false;
        return scoreItem;
    }
    /**
     * 其它店铺动态评分
     */
    public static FilterItemBean commonScoreFilter(){
        // Same mapping over CommonShopScore, used for every type except JD.
        List<CommonLabelBean> scoreList = new ArrayList<>();
        for(CommonShopScore score:CommonShopScore.values()){
            CommonLabelBean scoreBean = new CommonLabelBean();
            scoreBean.labelKey = score.type;
            scoreBean.labelValue = score.description;
            scoreList.add(scoreBean);
        }
        FilterItemBean scoreItem = new FilterItemBean();
        scoreItem.title = "动态评分";
        scoreItem.labelList = scoreList;
        scoreItem.isMultiChoice = false;
        return scoreItem;
    }
    //店铺认证
    public static FilterItemBean certifyFilter(){
        // Built only for TAOBAO and TAOBAOC; the chosen certification type is joined with no
        // prefix.
        List<CommonLabelBean> certifyList = new ArrayList<>();
        for(ShopCertifyType certify:ShopCertifyType.values()){
            CommonLabelBean certifyBean = new CommonLabelBean();
            certifyBean.labelKey = certify.type;
            certifyBean.labelValue = certify.description;
            certifyList.add(certifyBean);
        }
        FilterItemBean certifyType = new FilterItemBean();
        certifyType.title = "店铺认证";
        certifyType.labelList = certifyList;
        certifyType.isMultiChoice = false;
        return certifyType;
    }
    //好评率
    public static FilterItemBean commentRateFilter(){
        // Comment-rate options for TAOBAO and TAOBAOC, joined with no prefix after the price
        // segment.
        List<CommonLabelBean> commentRateList = new ArrayList<>();
        for(ShopCommentRate commentRate:ShopCommentRate.values()){
            CommonLabelBean commentRateBean = new CommonLabelBean();
            commentRateBean.labelKey = commentRate.type;
            commentRateBean.labelValue = commentRate.description;
            commentRateList.add(commentRateBean);
        }
        FilterItemBean commentRateItem = new FilterItemBean();
        commentRateItem.title = "好评率";
        commentRateItem.labelList = commentRateList;
        commentRateItem.isMultiChoice = false;
        return commentRateItem;
    }
    //虚拟占比
    public static FilterItemBean virtualRateFilter(){
        // Virtual-rate options for TAOBAO and TAOBAOC; its segment follows the comment-rate
        // segment.
        List<CommonLabelBean> virtualRateList = new ArrayList<>();
        for(ShopVirtualRate virtualRate:ShopVirtualRate.values()){
            CommonLabelBean virtualRateBean = new CommonLabelBean();
            virtualRateBean.labelKey = virtualRate.type;
            virtualRateBean.labelValue = virtualRate.description;
            virtualRateList.add(virtualRateBean);
        }
        FilterItemBean virtualRateItem = new FilterItemBean();
        virtualRateItem.title = "虚拟占比";
        virtualRateItem.labelList = virtualRateList;
        virtualRateItem.isMultiChoice = false;
        return virtualRateItem;
    }

    /**
     * Returns only the labels, not a FilterItemBean, so callers supply their own title and choice
     * mode; the sort choice is not read by buildFilterString.
     */
    public static List<CommonLabelBean> sortLabels(){
        List<CommonLabelBean> sortLabels = new ArrayList<>();
        for(ShopSort sort : ShopSort.values()){
            CommonLabelBean label = new CommonLabelBean();
            label.labelKey = sort.type;
            label.labelValue = sort.description;
            sortLabels.add(label);
        }
        return sortLabels;
    }

    /**
     * Lists every ShopType, OTHERS included, in enum order, keyed by its type string.
     */
    public static List<CommonLabelBean> shopTypeLabels(){
        List<CommonLabelBean> shopTypeLabels = new ArrayList<>();
        for(ShopType shopType:ShopType.values()){
            CommonLabelBean typeBean = new CommonLabelBean();
            typeBean.labelKey = shopType.type;
            typeBean.labelValue = shopType.description;
            shopTypeLabels.add(typeBean);
        }
        return shopTypeLabels;
    }

    /**
     * Each section adds at most one segment, in the fixed order below, and an empty or null
     * selection adds none. A null FilterInfo gives an empty string. Example with separator "-":
     * region key 5, category key 3, no other choice, and the default TAOBAO range from 0 to
     * MAX_PRICE give the list [a5, c3, p0], joined as a5-c3-p0.
     */
    public static String buildFilterString(FilterInfo filterInfo) {
        List<String> list = new ArrayList<>();
        if(filterInfo != null){
            FilterItemBean certifyType = filterInfo.certifyFilter;
            String certifyParam = getSingleSelectedKey(certifyType);
            if(!TextUtils.isEmpty(certifyParam)) {
                list.add(certifyParam);
            }

            FilterItemBean storeType = filterInfo.storeTypeFilter;
            String storeTypeParam = getSingleSelectedKey(storeType);
            if (!TextUtils.isEmpty(storeTypeParam)) {
                // Platform, region, category and mall-type keys get the letters k, a, c and t in
                // front.
                list.add("k" + storeTypeParam);
            }

            FilterItemBean regionFilter = filterInfo.regionFilter;
            String region = getSingleSelectedKey(regionFilter);
            if(!TextUtils.isEmpty(region)) {
                list.add("a" + region);
            }

            FilterItemBean cateFilter = filterInfo.cateFilter;
            String cateParam = getSingleSelectedKey(cateFilter);
            if(!TextUtils.isEmpty(cateParam)) {
                list.add("c" + cateParam);
            }
            FilterItemBean goodsType = filterInfo.goodsTypeFilter;
            String goodsTypeParam = getSingleSelectedKey(goodsType);
            if(!TextUtils.isEmpty(goodsTypeParam)) {
                list.add("t" + goodsTypeParam);
            }

            FilterItemBean brandType = filterInfo.brandTypeFilter;
            String brandTypeParam = getSingleSelectedKey(brandType);
            if(!TextUtils.isEmpty(brandTypeParam)) {
                list.add(brandTypeParam);
            }

            FilterItemBean levelType = filterInfo.goodsLevelFilter;
            String levelTypeParam = getSingleSelectedKey(levelType);
            if(!TextUtils.isEmpty(levelTypeParam)) {
                // Level keys are prefixed with l.
                list.add( "l" + levelTypeParam);
            }

            FilterItemBean scoreType = filterInfo.scoreTypeFilter;
            String scoreParam = getSingleSelectedKey(scoreType);
            if(!TextUtils.isEmpty(scoreParam)) {
                list.add(scoreParam);
            }

            FilterItemBean goodsTag = filterInfo.goodsTagFilter;
            // All chosen tags come back as one string built with the g prefix, and that string
            // forms a single segment.
            String goodsTagParam = getMultiSelectedKeys(goodsTag,"g");
            if(!TextUtils.isEmpty(goodsTagParam)) {
                list.add(goodsTagParam);
            }

            String priceParam = "";
            FilterPriceItemBean price = filterInfo.priceFilter;
            // The price segment is written whenever a price section exists, and the upper bound is
            // added only when it is below the ceiling for its type. Example: with low 100 and high
            // 500, if 500 is below the ceiling the segment is p100_p500; at or above the ceiling
            // it is just p100.
            if(price != null){
                // TMALL and JD compare against MAX_PRICE_LARGE; every other type, including the
                // TAOBAO value set by fillFilterInfo, compares against MAX_PRICE.
                if(price.shopType == ShopType.TMALL || price.shopType == ShopType.JD){
                    if(price.high < PriceFilterView.MAX_PRICE_LARGE){
                        priceParam = "p" + price.low + "_p" + price.high;
                    }else{
                        priceParam = "p" + price.low;
                    }
                }else{
                    if(price.high < PriceFilterView.MAX_PRICE){
                        priceParam = "p" + price.low + "_p" + price.high;
                    }else{
                        priceParam = "p" + price.low;
                    }
                }
                if(!TextUtils.isEmpty(priceParam)) {
                    list.add(priceParam);
                }
            }

            FilterItemBean comment = filterInfo.commentFilter;
            String commentRate = getSingleSelectedKey(comment);
            if(!TextUtils.isEmpty(commentRate)) {
                list.add(commentRate);
            }

            FilterItemBean virtual = filterInfo.virtualFilter;
            String virtualRate = getSingleSelectedKey(virtual);
            if(!TextUtils.isEmpty(virtualRate)) {
                list.add(virtualRate);
            }

            FilterItemBean taxpayerType = filterInfo.goodsTaxpayerFilter;
            String taxpayerTypeParam = getSingleSelectedKey(taxpayerType);
            if(!TextUtils.isEmpty(taxpayerTypeParam)) {
                // Taxpayer keys are prefixed with z.
                list.add("z" + taxpayerTypeParam);
            }

            FilterItemBean brandCategory = filterInfo.brandCategoryFilter;
            String brandCategoryKey = getSingleSelectedKey(brandCategory);
            if(!TextUtils.isEmpty(brandCategoryKey)) {
                list.add(brandCategoryKey);
            }
        }

        // TextUtils.join returns an empty string for an empty list, so making no selection yields
        // an empty string.
        return TextUtils.join(ShopListConstants.separator, list);
    }
}
