package cn.garbevel.common.bean;

/**
 * 作品发布器参数
 *
 */
public class ProductVideoArgBean extends ProductEntryArgBean {


}
