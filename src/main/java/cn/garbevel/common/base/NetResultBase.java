package cn.garbevel.common.base;

import java.io.Serializable;

/**
 * 
 * 描述：结果基类
 *
 */
public class NetResultBase implements Serializable {

	/** 结果码 */
	int ret;

	/**
	 * getRet
	 *
	 * @return int
	 */
	public int getRet() {
		return ret;
	}

	/**
	 * isSuccess
	 *
	 * @return boolean ret == 1
	 */
	public boolean isSuccess() {
		// Only ret == 1 counts as success; 0, negative values and any other code are failures.
		return ret == 1;
	}

	/**
	 * setRet
	 *
	 * @param ret
	 */
	public void setRet(int ret) {
		this.ret = ret;
	}

	@Override
	public String toString() {
		return "NetResultBase{" + "ret=" + ret + '}';
	}
}
