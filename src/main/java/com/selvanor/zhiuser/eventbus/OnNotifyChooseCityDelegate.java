package com.selvanor.zhiuser.eventbus;

/**
 * Event carrying a chosen city and its query type ("city", "district" or a saved value).
 */
public class OnNotifyChooseCityDelegate {

    private String cityName;
    private String cityType;

    public OnNotifyChooseCityDelegate(String cityName, String cityType) {
        this.cityName = cityName;
        this.cityType = cityType;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityType() {
        return cityType;
    }

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }
}
