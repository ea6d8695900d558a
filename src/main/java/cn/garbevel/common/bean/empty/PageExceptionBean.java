package cn.garbevel.common.bean.empty;

/**
 * 页面异常的Bean
 */
public class PageExceptionBean {
}
