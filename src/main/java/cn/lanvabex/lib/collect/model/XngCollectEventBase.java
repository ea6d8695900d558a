package cn.lanvabex.lib.collect.model;

/**
 * Written from its caller (the class was missing): the type of XngCollectModel's event data.
 */
public class XngCollectEventBase extends BaseModel {
}
