/*
 * Connects a FilterPriceItemBean to a two-thumb SeekBarPressure and two price labels, converting
 * between prices and percent progress. TMALL and JD use MAX_PRICE_LARGE as the top of the scale,
 * and every other shop type uses MAX_PRICE. bind copies the bean's range onto the bar. Dragging
 * writes the new range straight back into that same bean and rebuilds the request string returned
 * by getPriceParam. bind must run before the first progress callback, since the listener writes
 * into priceItem.
 */
package com.cd673.app.common.filter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cd673.app.R;
import com.cd673.app.base.view.BaseView;
import com.cd673.app.common.bean.ShopType;
import com.cd673.app.common.view.SeekBarPressure;

import zuo.biao.library.util.StringUtil;

public class PriceFilterView extends BaseView<FilterPriceItemBean> {

    private static final String SEPARATOR = "_";

    /**
     * These ceilings are static but not final, so changing one changes the scale for every
     * instance.
     */
    public static int MAX_PRICE_LARGE = 300000;
    public static int MAX_PRICE = 100000;

    private TextView lowPriceView;
    private TextView highPriceView;
    private SeekBarPressure seekBar;

    private FilterPriceItemBean priceItem;
    /**
     * Copied from the bound bean in bind; it alone decides which ceiling and which open-ended
     * label are used.
     */
    private ShopType shopType;

    /**
     * Set only by the progress listener. bind leaves it unchanged, so getPriceParam returns null
     * until the bar reports a change.
     */
    private String selectedPriceParam;

    public PriceFilterView(Activity activity, Resources resources) {
        super(activity, resources);
    }

    @Override
    public View createView(LayoutInflater inflater) {
        convertView = inflater.inflate(R.layout.view_shop_filter_item_price, null);
        lowPriceView = findViewById(R.id.tv_low);
        highPriceView = findViewById(R.id.tv_high);
        seekBar = findViewById(R.id.seek);

        seekBar.setOnSeekBarChangeListener(new SeekBarPressure.OnSeekBarChangeListener() {

            @Override
            public void onStartTrackingTouch() {

            }

            @Override
            public void onProgressChanged(SeekBarPressure seekBarPressure, double progressLow, double progressHigh) {
                // The int cast truncates. Example: progressLow = 25 for TMALL gives
                // 300000 * 25 / 100 = 75000.
                if (shopType == ShopType.TMALL || shopType == ShopType.JD) {
                    // The values go into the bean passed to bind, not a copy, so the caller's
                    // object holds the new range without a separate read.
                    priceItem.low = (int) (MAX_PRICE_LARGE * progressLow / 100);
                    priceItem.high = (int) (MAX_PRICE_LARGE * progressHigh / 100);//max 30w

                    lowPriceView.setText(StringUtil.getString(priceItem.low));

                    // Below 100 percent the upper price is shown as a number. At 100 percent a
                    // fixed open-ended label is shown, to match the param that omits the upper
                    // bound.
                    if (progressHigh < 100) {
                        highPriceView.setText(StringUtil.getString(priceItem.high));
                    } else {
                        highPriceView.setText("30万以上");
                    }
                } else {
                    priceItem.low = (int) (MAX_PRICE * progressLow / 100);
                    priceItem.high = (int) (MAX_PRICE * progressHigh / 100);//max 10w

                    lowPriceView.setText(StringUtil.getString(priceItem.low));

                    if (progressHigh < 100) {
                        highPriceView.setText(StringUtil.getString(priceItem.high));
                    } else {
                        highPriceView.setText("10万以上");
                    }

                }

                // At full progress the upper end is open, so only the lower bound is sent.
                // Example: low 20000 at progressHigh = 100 gives "p20000"; progressHigh = 50
                // with MAX_PRICE gives "p20000_p50000".
                if (progressHigh == 100) {
                    selectedPriceParam = "p" + priceItem.low;
                } else {
                    selectedPriceParam = "p" + priceItem.low + SEPARATOR + "p" + priceItem.high;
                }
            }

            @Override
            public void onStopTrackingTouch() {
            }

        });
        return convertView;
    }

    @Override
    public void bind(FilterPriceItemBean model) {
        if (model == null) {
            return;
        }
        this.priceItem = model;
        shopType = model.shopType;

        if (shopType == ShopType.TMALL || shopType == ShopType.JD) {
            lowPriceView.setText(StringUtil.getString(model.low));

            // A high equal to the ceiling shows the open-ended label, as when dragging. For
            // example, TMALL with low 75000 and high 300000 gives progress 25 and 100.
            if (model.high == MAX_PRICE_LARGE) {
                highPriceView.setText("30万以上");
            } else {
                highPriceView.setText(StringUtil.getString(model.high));
            }
            // Multiplying by 100.0 forces floating division. For example, low 5000 with MAX_PRICE
            // gives 5000 * 100.0 / 100000 = 5.0, where integer math on small values could drop the
            // fraction.
            seekBar.setProgressLow(model.low * 100.0 / MAX_PRICE_LARGE);
            seekBar.setProgressHigh(model.high * 100.0 / MAX_PRICE_LARGE);
        } else {
            lowPriceView.setText(StringUtil.getString(model.low));
            if (model.high == MAX_PRICE) {
                highPriceView.setText("10万以上");
            } else {
                highPriceView.setText(StringUtil.getString(model.high));
            }

            seekBar.setProgressLow(model.low * 100.0 / MAX_PRICE);
            seekBar.setProgressHigh(model.high * 100.0 / MAX_PRICE);
        }


    }

    public String getPriceParam() {
        return selectedPriceParam;
    }

    /**
     * Moves both thumbs to the full range. It does not touch priceItem or selectedPriceParam
     * directly; those change only if the seek bar reports a progress change.
     */
    public void resetSeekBar() {
        seekBar.setProgressLow(0);
        seekBar.setProgressHigh(100);
    }
}
