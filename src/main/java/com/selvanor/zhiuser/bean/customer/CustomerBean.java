/*
 * Holds a string key and a list of further CustomerBean objects, so instances can nest into a
 * tree; the list is stored and returned as given.
 */
package com.selvanor.zhiuser.bean.customer;

import java.io.Serializable;
import java.util.List;

public class CustomerBean implements Serializable{

    private String key;
    private List<CustomerBean> mList;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<CustomerBean> getList() {
        return mList;
    }

    public void setList(List<CustomerBean> list) {
        mList = list;
    }
}
