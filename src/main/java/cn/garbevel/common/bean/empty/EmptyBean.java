package cn.garbevel.common.bean.empty;

/**
 * 空页面显示 数据Bean
 */
public class EmptyBean {
}
