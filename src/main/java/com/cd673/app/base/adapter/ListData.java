/*
 * Contract for adapters whose item list can be replaced, appended to, cleared and read.
 */
package com.cd673.app.base.adapter;

import java.util.List;

public interface ListData<T> {


    public void setData(List<T> list);//设置数据

    public void clear();

    public void addData(List<T> list);//追加数据(加载更多等)

    public List<T> getData();


}
