/*
 * Order-detail response parsed by fastjson. It carries the same OrderConfirmData and pay block as
 * the confirm response, plus logistics as an untyped Object, waitPay and paid as raw maps, and
 * orderFlow, which maps a step number to its step. Both methods only read orderFlow: one picks the
 * step to show as the current status, the other returns the steps in key order. Neither method
 * changes the map.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.cd673.app.common.bean.CustomVipServiceInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 *
 *      我的订单详情
 */
public class OrderDetailResult implements Serializable {

    @JSONField(name = "orderData")
    public OrderConfirmData orderData;

    @JSONField(name = "address")
    public List<OrderConfirmAddressInfo> address;

    /**
     * 物流信息
     */
    @JSONField(name = "logistics")
    public Object logistics;

    @JSONField(name = "kf")
    public CustomVipServiceInfo kf;

    @JSONField(name = "orderFlow")
    public Map<Integer, OrderDetailOrderFlowInfo> orderFlow;

    @JSONField(name = "pay")
    public OrderConfirmPayData pay;

    @JSONField(name = "waitPay")
    public Map<String, Object> waitPay;

    @JSONField(name = "paid")
    public Map<String, Object> paid;

    /**
     * The loop follows the order in which values() yields entries, and that order depends on the
     * map type fastjson built. With several finished steps, the result is the last one yielded,
     * which is not necessarily the one with the highest key.
     */
    public OrderDetailOrderFlowInfo getOrderRecentTradeStatus() {
        if (orderFlow != null) {
            Collection<OrderDetailOrderFlowInfo> values = orderFlow.values();
            // An empty map returns null, the same as a null map.
            if (values == null || values.isEmpty()) {
                return null;
            }
            OrderDetailOrderFlowInfo info = null;
            OrderDetailOrderFlowInfo finishInfo = null;
            // Steps with FLOW_FUTURE or any other status are ignored.
            for (OrderDetailOrderFlowInfo value : values) {
                if (value.status == OrderDetailOrderFlowInfo.FLOW_ING) {
                    info = value;
                } else if (value.status == OrderDetailOrderFlowInfo.FLOW_FINISH) {
                    finishInfo = value;
                }
            }
            // An in-progress step wins over a finished one, whichever was met first.
            if (info != null) {
                return info;
            } else {
                return finishInfo;
            }
        }
        return null;
    }

    /**
     * 按orderFlow的key排序, 只保留status为0、1、2的流程
     */
    public List<OrderDetailOrderFlowInfo> getCorrectOrderDetailOrderFlowInfo() {
        // Always returns a list, which is empty when orderFlow is null or empty.
        List<OrderDetailOrderFlowInfo> values = new ArrayList<>();
        if (orderFlow != null && !orderFlow.isEmpty()) {
            List<Integer> flowKeys = new ArrayList<>();
            for (Integer key : orderFlow.keySet()) {
                flowKeys.add(key);
            }
            // Keys are sorted numerically, so key 10 comes after key 9 and not after key 1.
            Collections.sort(flowKeys);
            for (Integer key : flowKeys) {
                OrderDetailOrderFlowInfo flowItem = orderFlow.get(key);
                // Null entries and statuses outside 0 to 2 are dropped. For example, {2: ING, 1:
                // FINISH, 3: status 5} gives [step 1, step 2].
                if (flowItem != null && (flowItem.status == OrderDetailOrderFlowInfo.FLOW_FINISH || flowItem.status == OrderDetailOrderFlowInfo.FLOW_FUTURE || flowItem.status == OrderDetailOrderFlowInfo.FLOW_ING)) {
                    values.add(flowItem);
                }
            }
        }
        return values;
    }
}
