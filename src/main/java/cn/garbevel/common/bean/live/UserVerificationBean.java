/*
 * Serializable holder of an approval status code and a token string, with two status constants to
 * compare the code against.
 */
package cn.garbevel.common.bean.live;

import java.io.Serializable;

public class UserVerificationBean implements Serializable {

    /**
     * An unset approve_status reads as 0, which matches neither constant.
     */
    public static final int STATUS_PASS = 1;
    public static final int STATUS_FAIL = -1;

    /**
     * approve_status 审核状态：-1 拒绝，1 通过
     * token 连麦sdk凭证
     */

    private int approve_status;
    private String token;

    public int getApprove_status() {
        return approve_status;
    }

    public String getToken() {
        return token;
    }

    public void setApprove_status(int approve_status) {
        this.approve_status = approve_status;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
