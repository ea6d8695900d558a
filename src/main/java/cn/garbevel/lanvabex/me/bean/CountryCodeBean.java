/*
 * Groups of countries: each DataBean has a key and its list of countries, each with a name and a
 * numeric calling code. Only CountriesBean has a constructor, so callers can build rows
 * themselves, such as the heading rows.
 */
package cn.garbevel.lanvabex.me.bean;

import java.util.List;

import cn.garbevel.common.base.NetResultBase;

/**
 * The country calling codes in groups (/v1/account/binding/get_country_code). A group's heading row
 * is a CountriesBean with code 0.
 */
public class CountryCodeBean extends NetResultBase {
    private List<DataBean> data;
    private String msg;

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public static class DataBean {
        private String key;
        private List<CountriesBean> countries;

        public String getKey() {
            return key;
        }

        public List<CountriesBean> getCountries() {
            return countries;
        }

        public static class CountriesBean {
            private String name;
            /**
             * Stored as a number, so +86 is kept as 86, without the plus sign or any leading
             * zeros.
             */
            private int code;

            public CountriesBean(String name, int code) {
                this.name = name;
                this.code = code;
            }

            public String getName() {
                return name;
            }

            public int getCode() {
                return code;
            }
        }
    }
}
