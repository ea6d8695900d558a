/*
 * Adds nothing beyond the inherited TransmitModel field, giving a concrete ProductEntryArgBean.
 */
package cn.garbevel.common.bean;

public class ProductLiveArgBean extends ProductEntryArgBean {
    
}
