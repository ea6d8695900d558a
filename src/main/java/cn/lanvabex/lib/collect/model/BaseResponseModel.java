/*
 * Base class for server responses that carry a ret code. isSuccess is true only when ret is
 * exactly 1, so the default 0 and any other value count as failure.
 */
package cn.lanvabex.lib.collect.model;

/**
 * 功能描述: 收集响应数据基类
 */
public class BaseResponseModel extends BaseModel {

    /**
     * The field has package access, so classes in this package can set it directly as well as
     * through setRet.
     */
    int ret;

    public int getRet() {
        return ret;
    }

    public boolean isSuccess() {
        return ret == 1;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    @Override
    public String toString() {
        return "BaseResponseModel{" +
                "ret=" + ret +
                '}';
    }
}
