package com.selvanor.zhiuser;

import com.selvanor.zhiuser.bean.AddressBean;
import com.selvanor.zhiuser.bean.UserInfoBean;
import com.selvanor.zhiuser.bean.customer.CustomerBean;

import java.util.List;

/**
 * App-wide state: the city the nearby lists query (with its query type "city" or "district"), the
 * signed-in user's info, and the province/city list and FAQ tree that MyApplication loads at start.
 */
public class Const {

    public static String city = "南通市";
    public static String city_queryType = "city";
    public static UserInfoBean userInfoBean = new UserInfoBean();
    public static List<AddressBean> addressBeans;
    public static List<CustomerBean> customerBeanList;
}
