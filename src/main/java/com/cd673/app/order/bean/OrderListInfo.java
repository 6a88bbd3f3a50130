/*
 * Order-list payload. fastjson fills the raw list and three status lookup tables, and
 * classifyOrderByStatus then splits the list into five bucket lists by each order's status code.
 */
package com.cd673.app.order.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *
 *      我的订单
 */
public class OrderListInfo implements Serializable {

    @JSONField(name = "list")
    public List<OrderInfo> list;

    @JSONField(name = "orderStatus")
    public Map<String, String> orderStatus;

    @JSONField(name = "orderSubTbStatus")
    public Map<String, String> orderSubTbStatus;

    @JSONField(name = "orderSubTmStatus")
    public List<String> orderSubTmStatus;

    /**
     * The buckets start empty and are only appended to, so calling classifyOrderByStatus twice
     * adds every order a second time.
     */
    public List<OrderInfo> waitingList = new ArrayList<>();
    public List<OrderInfo> payedList = new ArrayList<>();
    public List<OrderInfo> passList = new ArrayList<>();
    public List<OrderInfo> finishList = new ArrayList<>();
    public List<OrderInfo> cancelList = new ArrayList<>();

    public void classifyOrderByStatus() {
        // A null or empty list leaves all five buckets empty.
        if (list == null || list.isEmpty()) {
            return;
        }
        for (OrderInfo orderInfo : list) {
            // An OrderStatus value with no case here matches nothing, so that order joins no
            // bucket.
            switch (OrderStatus.valueOfStatus(orderInfo.status)) {
                case WAITING_PAY:
                    waitingList.add(orderInfo);
                    break;
                case PAYED:
                    payedList.add(orderInfo);
                    break;
                case PASSING:
                    passList.add(orderInfo);
                    break;
                case FINISH:
                    finishList.add(orderInfo);
                    break;
                case CANCELED:
                    cancelList.add(orderInfo);
                    break;
            }
        }

    }
}
