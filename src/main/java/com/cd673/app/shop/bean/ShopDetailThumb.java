/*
 * One thumbnail of a goods detail, linked by goods_id and pointing at thumb_path. is_delete and
 * thumbType stay raw Strings.
 */
package com.cd673.app.shop.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ShopDetailThumb implements Serializable {

    @JSONField(name = "id")
    public String id;
    @JSONField(name = "goods_id")
    public String goodsId;
    @JSONField(name = "thumb_path")
    public String thumbPath;
    @JSONField(name = "is_delete")
    public String isDelete;
    @JSONField(name = "thumbType")
    public String thumbType;
}
