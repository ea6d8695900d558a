/*
 * Records where a page was opened from as three strings (fromPage, fromPosition and uuid), each
 * null until its setter runs.
 */
package cn.garbevel.common.bean;

import java.io.Serializable;

public class TransmitModel implements Serializable {

    /**
     * Key-name constants. Nothing in this class reads them, and they are separate from the three
     * fields below.
     */
    public static final String TRANSMIT_MODEL = "transmit_model";

    public static final String FROM_PAGE = "from_page";
    public static final String FROM_POSITION = "from_position";
    public static final String FROM_UUID = "from_uuid";


    public String getFromPage() {
        return fromPage;
    }

    public void setFromPage(String fromPage) {
        this.fromPage = fromPage;
    }

    public String getFromPosition() {
        return fromPosition;
    }

    public void setFromPosition(String fromPosition) {
        this.fromPosition = fromPosition;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    private String fromPage; //来源页面
    private String fromPosition; //来源页面位置
    private String uuid;

}
